/*
 * Shows search history entries as clickable tags inside the foldable flow layout.
 * setSearchHistoryTags stores at most 20 entries, and refreshTags rebuilds one inflated tag per
 * stored entry. A tap on a tag's text hands its entry to the listener. After each layout pass the
 * listener also receives isWithinFoldLimit, so it can tell whether the tags overflow the folded
 * rows. onLayout calls the listener without a null check, so it has to be set before the first
 * layout.
 */
package com.vv51.mvbox.musicbox.newsearch.history;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.module.SearchHistoryInfo;
import com.vv51.mvbox.R;

import java.util.List;

public class SearchHistoryTagView extends FoldableHorizontalFlowLayout {
    public interface SearchHistoryTagClickListener {
        void onTagClick(SearchHistoryInfo searchHistoryInfo);

        void onFoldStateChanged(final boolean isLessThanLineNumFolded);
    }

    private SearchHistoryTagClickListener clickListener;
    private List<SearchHistoryInfo> tags;
    private float textSize;

    /**
     * With more than 20 entries this returns a subList view backed by the caller's list, so
     * clearTags later removes those first 20 from the caller's list as well. With 20 or fewer it
     * returns the caller's list itself.
     */
    private List<SearchHistoryInfo> limitTags(List<SearchHistoryInfo> tags) {
        if (tags.size() > 20) {
            tags = tags.subList(0, 20);
        }
        return tags;
    }

    private void onTagClicked(SearchHistoryInfo searchHistoryInfo, View v) {
        clickListener.onTagClick(searchHistoryInfo);
    }

    public void clearTags() {
        removeAllViews();
        // The stored list is shared with the caller, as limitTags explains, so clearing it also
        // changes the caller's data.
        if (tags != null) tags.clear();
    }

    /**
     * Has to be called after setSearchHistoryTags before the tags appear. Removing the old views
     * first prevents duplicates and also resets withinFoldLimit.
     */
    public void refreshTags() {
        removeAllViews();
        if (tags == null) return;
        for (final SearchHistoryInfo tag : tags
        ) {
            View view = View.inflate(getContext(), R.layout.layout_tag_search_history, null);
            TextView tagNameView = view.findViewById(R.id.tv_search_history_tag);
            tagNameView.setText(tag.getKeyword());
            // The default textSize of 0 keeps the layout's own size; positive values are applied
            // in sp.
            if (textSize > 0) {
                tagNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            // The click is bound to the text view, not to the whole inflated tag.
            tagNameView.setOnClickListener(v -> {
                onTagClicked(tag, v);
            });
            addView(view);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        logger.info("isLessThanLineNumFolded : " + isWithinFoldLimit());
        // Runs on every layout pass, so the listener can receive the same state repeatedly.
        clickListener.onFoldStateChanged(isWithinFoldLimit());
    }

    public SearchHistoryTagView(Context context) {
        super(context);
    }

    public SearchHistoryTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHistoryTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSearchHistoryTagClickListener(SearchHistoryTagClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSearchHistoryTags(List<SearchHistoryInfo> tags) {
        // A null list is ignored and the previous tags are kept; the views are not rebuilt until
        // refreshTags runs.
        if (tags == null) return;
        this.tags = limitTags(tags);
    }

    public void setTextSize(float size) {
        textSize = size;
    }
}
