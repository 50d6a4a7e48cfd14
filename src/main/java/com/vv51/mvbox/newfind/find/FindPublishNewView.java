/*
 * Shows the side-bar publish popup. showView places the view in a shared shadow FrameLayout from
 * FrameUtil, just below and left of the anchor, then plays the open animation and shows the
 * overlay. A tap on an option goes to PublishListener. A tap on the overlay plays a
 * shrink-and-fade animation, after which the overlay is hidden and onClose is forwarded to the
 * listener. showView stores the context that closeAnim and showActivityShadow use to find the
 * shadow layout, so it has to run before either of them.
 */
package com.vv51.mvbox.newfind.find;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.AbstractBubbleView;
import com.vv51.mvbox.util.DensityUtil;

import u50.FrameUtil;

/**
 *  新发现页面的发布弹框
 */
public class FindPublishNewView extends AbstractBubbleView implements View.OnClickListener {

    /**
     * Set in showView, not in the constructors.
     */
    private Context context;
    private FindPublishView.PublishListener listener;

    public FindPublishNewView(@NonNull Context context, FindPublishView.PublishListener listener) {
        super(context);
        this.listener = listener;
    }

    public FindPublishNewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // This constructor leaves listener null, so option taps do nothing until setClickListener
        // is called.
        super(context, attrs);
    }

    @Override
    public void showView(View anchorView) {
        context = anchorView.getContext();
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // Centers a 160 dp width on the anchor's center, then shifts it 18 dp and 43 dp further
        // left. Example with dp2px scaling by 3, an anchor 40 px wide at x=1000: 20 + 1000 - 240 -
        // 54 - 129 = 597 px.
        int marginLeft = anchorView.getWidth() / 2 + location[0] - DensityUtil.dp2px(context, 160f) / 2 - DensityUtil.dp2px(context, 18f) - DensityUtil.dp2px(context, 43f);
        // Places the popup 2 dp below the anchor's bottom edge.
        int marginTop = anchorView.getHeight() + location[1] + DensityUtil.dp2px(context, 2f);
        // Zero specs are unspecified measure specs. The measured size is kept for closeAnim's
        // pivot.
        measure(0, 0);

        FrameLayout frameLayout = FrameUtil.getShadowLayout(context);
        // Without a shadow layout nothing is shown and no animation runs.
        if(frameLayout == null){
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = marginLeft;
        params.topMargin = marginTop;

        frameLayout.addView(this, params);

        showAnim();
        // 显示遮罩
        showActivityShadow(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_find_publish_new;
    }

    @Override
    protected void initView() {
        setClickable(true);
        View articleView = findViewById(R.id.tv_find_publish_article);
        View dynamicView = findViewById(R.id.tv_find_publish_dynamic);
        View svideoView = findViewById(R.id.tv_find_publish_svideo);

        articleView.setOnClickListener(this);
        dynamicView.setOnClickListener(this);
        svideoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_find_publish_article) {
            listener.publishArticle();
        } else if (id == R.id.tv_find_publish_dynamic) {
            listener.publishDynamic();
        } else if (id == R.id.tv_find_publish_svideo) {
            listener.publishSvideo();
        }
    }

    @Override
    public void closeAnim() {
        final FrameLayout frameLayout = FrameUtil.getShadowLayout(context);
        if(frameLayout == null){
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The pivot is the horizontal center and one tenth of the height, so the view shrinks
        // toward its top, near the anchor.
        setPivotX(width / 2f);
        setPivotY(height / 10f);
        AnimatorSet as = new AnimatorSet();
        // Scales from 1 to 0.3 and fades to transparent over 180 ms.
        as.playTogether(ObjectAnimator.ofFloat(this, "ScaleX", 1, 0.3f),
                ObjectAnimator.ofFloat(this, "ScaleY", 1, 0.3f),
                ObjectAnimator.ofFloat(this, "Alpha", 1, 0));
        as.setDuration(180L);
        as.addListener(new AnimatorListenerAdapter() {
            // A canceled or finished animation both notify the listener and hide the overlay,
            // which also hides this view inside it.
            @Override
            public void onAnimationCancel(Animator animation) {
                FindPublishNewView.this.onClose();
                frameLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                FindPublishNewView.this.onClose();
                frameLayout.setVisibility(GONE);
            }
        });
        as.start();
    }


    @Override
    protected void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    private void onCloseClicked(View view) {
        closeAnim();
    }

    /**
     * Replaces the listener given to the constructor.
     */
    public void setClickListener(FindPublishView.PublishListener listener) {
        this.listener = listener;
    }

    @Override
    public void showActivityShadow(boolean isShown) {
        FrameLayout frameLayout = FrameUtil.getShadowLayout(context);
        if (frameLayout == null) {
            return;
        }
        if (isShown){
            // A tap on the overlay plays the close animation.
            frameLayout.setOnClickListener(this::onCloseClicked);
            frameLayout.setVisibility(VISIBLE);
        }else {
            frameLayout.setVisibility(GONE);
        }

    }
}
