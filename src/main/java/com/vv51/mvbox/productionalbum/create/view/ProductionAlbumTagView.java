/*
 * A flow layout that shows album tag strings as plain labels. setAlbumTags stores the list, and
 * refreshTags rebuilds one inflated label per string.
 */
package com.vv51.mvbox.productionalbum.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.HorizontalFlowLayout;

import java.util.List;

/**
 * 专辑标签
 *
 */

public class ProductionAlbumTagView extends HorizontalFlowLayout {

    private View tagView;
    private OnClickListener tagViewClickListener;
    private List<String> albumTags;

    public ProductionAlbumTagView(Context context) {
        super(context);
    }

    public ProductionAlbumTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductionAlbumTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void refreshTags() {
        // Children are removed before the null check, so a null list empties the view, unlike the
        // compilation tag view, which keeps its old chips.
        removeAllViews();
        if (albumTags == null) {
            return;
        }

        for (String tag : albumTags) {
            View tagItem = View.inflate(getContext(), R.layout.item_album_tag, null);
            TextView textView = tagItem.findViewById(R.id.tv_album_tag);
            textView.setText(tag);
            addView(tagItem);
        }
    }

    public void setAlbumTags(List<String> albumTags) {
        this.albumTags = albumTags;
    }

    /**
     * The listener is stored and applied at once only when tagView is non-null.
     */
    public void setTagViewOnClickListener(OnClickListener listener) {
        this.tagViewClickListener = listener;
        if (tagView != null) {
            tagView.setOnClickListener(listener);
        }
    }
}
