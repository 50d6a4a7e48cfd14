/*
 * Shows a replaceable error or empty-state view inside this frame and forwards clicks on its
 * direct children to one listener. showErrorView makes the frame visible, inflates the given
 * layout once and attaches it. hideErrorView hides the frame and detaches that cached view. Later
 * calls reuse the cached view, so the first layout id and the top padding in force at that moment
 * stay fixed.
 */
package com.vv51.mvbox.topic.choosetopic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * @desc 话题错误提示控件
 */
public class TopicErrorView extends FrameLayout implements View.OnClickListener {
    /**
     * The view inflated by the first showErrorView call, kept after hideErrorView so it can be
     * attached again.
     */
    private ViewGroup errorView;
    private OnErrorClickListener errorClickListener;
    //错误图标文字距离顶部的高度
    private int topHeight = ResourceUtil.getDimen(R.dimen.dp_70);

    public TopicErrorView(@NonNull Context context) {
        this(context, null);
    }

    public TopicErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates only while nothing is cached, so a different resId on a later call is ignored. The
     * layout's root must be a LinearLayout because of the cast below. Only its direct children get
     * the click listener, not nested views.
     */
    private View inflateErrorView(@LayoutRes int resId) {
        if (errorView == null) {
            errorView = (ViewGroup) LayoutInflater.from(getContext()).inflate(resId, this, false);
            errorView.setPadding(0, topHeight, 0, 0);
            ((LinearLayout) errorView).setGravity(Gravity.CENTER_HORIZONTAL);
            int childCount = errorView.getChildCount();
            for (int index = 0; index < childCount; index ++) {
                View child = errorView.getChildAt(index);
                child.setOnClickListener(this);
            }
        }
        return errorView;
    }


    public void hideErrorView() {
        setVisibility(GONE);
        // Detaches from whichever FrameLayout holds the view, but keeps the reference for the next
        // showErrorView.
        if (errorView != null && errorView.getParent() != null) {
            ((FrameLayout) errorView.getParent()).removeView(errorView);
        }
    }

    public void showDefaultErrorView() {
        showErrorView(R.layout.item_topic_homepage_error);
    }

    /**
     * Visibility is set first, so a repeat call while the view is already attached still shows the
     * frame before returning early.
     */
    public void showErrorView(@LayoutRes int resId) {
        setVisibility(VISIBLE);
        if (errorView != null && errorView.getParent() != null) {
            return;
        }
        View view = inflateErrorView(resId);
        if (view != null) {
            addView(errorView);
        }
    }

    @Override
    public void onClick(View v) {
        if (errorClickListener != null) {
            errorClickListener.onClick(v);
        }
    }

    public void setOnErrorClickListener(OnErrorClickListener listener) {
        errorClickListener = listener;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    /**
     * Extends View.OnClickListener so a plain click lambda can be passed to
     * setOnErrorClickListener.
     */
    public interface OnErrorClickListener extends OnClickListener {}
}
