package com.vv51.mvbox.vvlive.letsong.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.module.SearchHistoryInfo;
import com.vv51.mvbox.selfview.HorizontalFlowLayout;
import com.vv51.mvbox.util.StringUtils;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one inflated chip per search-history entry, each with a keyword label and a delete icon.
 * The tags list mirrors the child views by index, and removeTag relies on this to drop the view at
 * the same position as the entry. The label and the icon both carry the entry as their view tag
 * and share one click listener. The listener can therefore tell the action from the clicked view
 * and the entry from its tag.
 */
public class SearchTagView extends HorizontalFlowLayout {
    /**
     * Kept in the same order as the child views, so an entry's index is also its chip's index.
     */
    private List<SearchHistoryInfo> tags = new ArrayList<>();

    public SearchTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchTagView(Context context) {
        super(context);
    }

    public void clearTags() {
        removeAllViews();
        tags.clear();
    }

    public void removeTag(SearchHistoryInfo info) {
        // indexOf matches by equals. A missing entry gives -1, and then no view is removed. The
        // bounds check keeps removeViewAt within the current children.
        int number = tags.indexOf(info);
        if (number >= 0 && number < getChildCount()) {
            removeViewAt(number);
        }
        tags.remove(info);
    }

    public void setTagList(List<SearchHistoryInfo> list, OnClickListener clickListener) {
        removeAllViews();
        // A null or empty list hides the view after all children have been removed.
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
        } else {
            tags.clear();
            tags.addAll(list);
            setVisibility(VISIBLE);
            for (SearchHistoryInfo info : list) {
                // Inflated with no parent and then attached through addView in list order, which
                // keeps children aligned with tags.
                View layout = View.inflate(getContext(), R.layout.item_let_song_search_record_tag, null);
                TextView tv = (TextView) layout.findViewById(R.id.tv_work_board_tag);
                // The label shows the keyword passed through StringUtils.truncate with a limit of
                // 5; the full entry stays in the view tag.
                tv.setText(StringUtils.truncate(info.getKeyword(), 5));
                tv.setTag(info);
                ImageView delete = (ImageView) layout.findViewById(R.id.iv_delete_tag);
                delete.setTag(info);
                delete.setOnClickListener(clickListener);
                tv.setOnClickListener(clickListener);
                addView(layout);
            }
        }
    }
}
