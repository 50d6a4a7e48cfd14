/*
 * Shows a list of tag strings as child views in a horizontal flow layout, in one of two styles.
 * setFamilyTags, and for the recommend style setRecommendClickListener, must be called before
 * createView, which rebuilds every child from the list. Recommend items carry their tag and share
 * one click listener. Add-show items remove themselves, and their string from the list, when
 * clicked.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;

import java.util.List;

public class FamilyTagView extends HorizontalFlowLayout {

    private List<String> m_FamilyTags;

    private OnClickListener m_RecommendClickListener;

    public FamilyTagView(Context context) {
        super(context);
    }

    public FamilyTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FamilyTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With no list set, this only clears the children. Any viewType other than RECOMMEND_TAG uses
     * the add-show layout.
     */
    public void createView(int viewType) {
        removeAllViews();
        if (m_FamilyTags == null) {
            return;
        }
        int layoutRes = viewType == FamilyTagStyle.RECOMMEND_TAG ? R.layout.item_recommend_tag : R.layout.item_addshow_tag;
        for (final String tag : m_FamilyTags) {
            final View view = View.inflate(getContext(), layoutRes, null);
            TextView tvItem = (TextView) view.findViewById(R.id.tv_edit_tag);
            tvItem.setText(tag);
            if (viewType == FamilyTagStyle.RECOMMEND_TAG) {
                // The tag is stored under a resource key so that the shared listener can tell
                // which tag was clicked.
                view.setTag(R.id.tag_family_recommend_tag, tag);
                view.setOnClickListener(m_RecommendClickListener);
            } else {
                setupAddShow(view, tag);
            }
            addView(view);
        }
    }

    private void setupAddShow(final View view, final String tag) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This changes the list object the caller passed in. With duplicate strings, only
                // the first equal entry is removed.
                m_FamilyTags.remove(tag);
                removeView(view);
            }
        });
    }

    public void setFamilyTags(List<String> familyTags) {
        m_FamilyTags = familyTags;
    }

    public void setRecommendClickListener(OnClickListener recommendClickListener) {
        m_RecommendClickListener = recommendClickListener;
    }

    public static class FamilyTagStyle {
        /** 推荐标签 */
        public static final int RECOMMEND_TAG = 1;

        public static final int ADDSHOW_TAG = 2;
    }
}
