/*
 * A flow layout that shows album tags as clickable chips. Callers store a list with setTagList and
 * an optional listener with setListener, then call refreshTags to rebuild the children. A click on
 * a chip passes that tag's text to the listener.
 */
package com.vv51.mvbox.productionalbum.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.AlbumTagsBean;
import com.vv51.mvbox.selfview.HorizontalFlowLayout;

import java.util.List;

/**
 * 作品合集 标签
 *
 */

public class ProductCompilationTagView extends HorizontalFlowLayout {

    private List<AlbumTagsBean> tagList;
    private TagClickListener tagClickListener;

    public ProductCompilationTagView(Context context) {
        super(context);
    }

    public ProductCompilationTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductCompilationTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With no list set, this returns early and leaves any existing chips in place. Otherwise it
     * clears the children and inflates one chip per tag, so repeated calls never duplicate chips,
     * and an empty list leaves the view empty.
     */
    public void refreshTags() {
        if (tagList == null) {
            return;
        }
        removeAllViews();
        for (AlbumTagsBean tag : tagList) {
            View tagItem = View.inflate(getContext(), R.layout.item_compilation_tag, null);
            TextView textView = tagItem.findViewById(R.id.tv_compilation_tag);
            textView.setText(tag.getTag());
            tagItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so a listener set after
                    // refreshTags still works; a null listener makes clicks do nothing.
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(tag.getTag());
                    }
                }
            });
            addView(tagItem);
        }
    }

    public void setListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * Only stores the reference; the screen does not change until refreshTags runs.
     */
    public void setTagList(List<AlbumTagsBean> tagList) {
        this.tagList = tagList;
    }

    public interface TagClickListener {
        void onTagClick(String tag);
    }
}
