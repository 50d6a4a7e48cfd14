/*
 * Fills a linear container with one row per editor recommendation, reusing its current row views
 * instead of inflating new ones each time the items change. Each row shows the subtitle and a
 * small-size image. Tapping a row hands its subtitle, link and link type to a HandlerCallback.
 */
package com.vv51.mvbox.society.recommend.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.society.editor_recommendation.EditorRecommendationBean;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import java.util.LinkedList;
import java.util.List;

import recommendlist.HandlerCallback;

public class AddLinearLayout extends LinearLayout
{
    private final LinkedList<View> recycledViews = new LinkedList<>();

    public AddLinearLayout(Context context) {
        super(context);
    }

    /**
     * Moves every current child into the pool in order and then detaches them. The pool is cleared
     * first so rows from an earlier call are not kept.
     */
    private void recycleChildViews() {
        recycledViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            recycledViews.add(getChildAt(i));
        }
        removeAllViews();
    }

    public void setRecommendItems(List<EditorRecommendationBean.EditorRecommendationItemBean> list) {
        recycleChildViews();
        // Null or empty input leaves the container with no rows.
        if (list == null || list.isEmpty()) {
            return;
        }

        for (EditorRecommendationBean.EditorRecommendationItemBean bean : list) {
            // Pooled rows are used first, and a new one is inflated only when the pool runs dry.
            // With 3 old rows and 5 items, 3 are reused and 2 inflated; with 2 items, the third
            // old row stays detached.
            View view = recycledViews.poll();
            if (view == null) {
                // Inflated without attaching so that addView below adds it exactly once.
                view = LayoutInflater.from(getContext()).inflate(R.layout.social_item_add_layout, this, false);
            }
            TextView tv = view.findViewById(R.id.tv_item_social_add);
            BaseSimpleDrawee xIcon = view.findViewById(R.id.iv_item_social_add);

            tv.setText(bean.getSubTitle());
            FrescoImageLoader.loadImage(xIcon, bean.getSubPicTure(), PictureSizeFormatUtil.PictureResolution.SMALL_IMG);

            view.setOnClickListener(new HandlerCallback(bean.getSubTitle(), bean.getSubMessageUrl(), bean.getUrlType()));
            this.addView(view);
        }
    }

    public AddLinearLayout(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AddLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
