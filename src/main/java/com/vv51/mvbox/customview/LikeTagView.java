/*
 * Lays out a list of tag labels in a horizontal flow, optionally ending with a plus button.
 * setLikeTags only stores the list; createView then rebuilds every child from it, inflating one
 * item per tag with its text passed through ContentDecoder.decode and appending the plus view
 * last. The plus view's click listener is stored so it applies whether set before or after
 * createView.
 */
package com.vv51.mvbox.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.HorizontalFlowLayout;

import codec.ContentDecoder;

import java.util.List;

public class LikeTagView extends HorizontalFlowLayout {

    private List<String> mLikeTags;
    private OnClickListener mPlusViewClickListener;

    private View mPlusView;

    public LikeTagView(Context context) {
        super(context);
    }


    public LikeTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void createView(boolean isShowPlus) {
        // Clears children first so repeated calls do not duplicate tags; a null list leaves the
        // layout empty and adds no plus view either.
        removeAllViews();
        if (mLikeTags == null) {
            return;
        }
        for (String tag : mLikeTags) {
            View view = View.inflate(getContext(), R.layout.item_like_tag, null);
            TextView tvTag = view.findViewById(R.id.tv_like_tag);
            tvTag.setText(ContentDecoder.decode(tag));
            addView(view);
        }

        if (isShowPlus) {
            mPlusView = View.inflate(getContext(), R.layout.item_like_plus, null);
            addView(mPlusView);
            // Uses the stored listener so one set before this call still reaches the new plus
            // view.
            mPlusView.setOnClickListener(mPlusViewClickListener);
        }
    }

    public void setLikeTags(List<String> mLikeTags) {
        this.mLikeTags = mLikeTags;
    }

    public void setPlusViewOnClickListener(OnClickListener listener) {
        this.mPlusViewClickListener = listener;
        // Also updates an already built plus view, so the calling order relative to createView
        // does not matter.
        if (mPlusView != null) {
            mPlusView.setOnClickListener(listener);
        }
    }

}
