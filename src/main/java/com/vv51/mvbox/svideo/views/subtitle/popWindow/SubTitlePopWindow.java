/*
 * A two-action subtitle popup with a duration entry and an edit entry, plus an arrow image.
 * onArrowAngleChanged rotates the arrow and pins the content container to either the top or the
 * bottom of the popup. The width is sized for four 14sp characters before each show. Clicks on the
 * two entries are routed by view id to the PopupActionListener, which is also registered as the
 * dismiss listener. A click does not dismiss the popup; the listener receives the window and can
 * dismiss it.
 */
package com.vv51.mvbox.svideo.views.subtitle.popWindow;

import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.utils.ScreenUtils;

import logging.Logger;

import subtitlepopup.PopupPositioner;
import subtitlepopup.SubTitlePopupPositioner;

public class SubTitlePopWindow extends BaseSVideoSubTitlePopupWindow implements View.OnClickListener {

    private ImageView arrowImage;
    private ConstraintLayout containerLayout;
    private ConstraintLayout durationContainer;
    private ConstraintLayout editContainer;
    private PopupActionListener popupListener;

    /**
     * This initializer runs after the base constructor has already called initContentView and
     * createPositioner. The logger is therefore null during both calls.
     */
    private Logger logger = Logger.getLogger(getClass());


    public SubTitlePopWindow(Context context) {
        super(context);
    }

    @Override
    public void onArrowAngleChanged(float angle) {
        // At 180 the arrow is rotated and the container is pinned to the parent's bottom. At 0 it
        // is pinned to the top. Any other angle reapplies the params unchanged. setLayoutParams is
        // needed so the mutated constraints trigger a new layout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) containerLayout.getLayoutParams();
        if (angle == 180f) {
            arrowImage.setRotation(180f);
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
        } else if (angle == 0f) {
            arrowImage.setRotation(0f);
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        }

        containerLayout.setLayoutParams(layoutParams);
    }

    @Override
    public PopupPositioner createPositioner() {
        return new SubTitlePopupPositioner(context, this);
    }

    @Override
    public void initContentView(Context context) {
        // Inflating with a null root drops the root's XML layout params. The popup size therefore
        // comes from setWidth and setHeight.
        View popView = LayoutInflater.from(context).inflate(R.layout.popup_window_subtitle, null);
        setContentView(popView);

        containerLayout = (ConstraintLayout) popView.findViewById(R.id.cl_svideo_subtitle_pop_container);
        durationContainer = (ConstraintLayout) popView.findViewById(R.id.cl_svideo_subtitle_pop_duration);
        editContainer = (ConstraintLayout) popView.findViewById(R.id.cl_svideo_subtitle_pop_edit);
        arrowImage = (ImageView) popView.findViewById(R.id.iv_svideo_subtitle_pop_bg);

        // Both containers share this.onClick, and the handler tells them apart by id.
        durationContainer.setOnClickListener(this);
        editContainer.setOnClickListener(this);

        setFocusable(false);
        setOutsideTouchable(true);
        // This is the starting width; showWithAnchors replaces it on every show.
        setWidth(ScreenUtils.dp2px(context, 105));
        setHeight(ScreenUtils.dp2px(context, 95.5f));
        setAnimationStyle(R.style.popupwindow_animation_style);
        setBackgroundDrawable(null);
    }

    @Override
    public void showWithAnchors(View attachedView, PointF selectedTopLeft, PointF selectedTopRight, PointF selectedBottomLeft, PointF selectedBottomRight, int selectedWidth, int selectedHeight) {
        // This uses the same formula as the single-entry popup, but with a fixed count of 4. For
        // example, with dp2px(50) = 150 and sp2px(14) = 42, the width is 150 + 168 = 318 px.
        setWidth(ScreenUtils.dp2px(context, 50) + ScreenUtils.sp2px(context, 14) * 4);
        super.showWithAnchors(attachedView, selectedTopLeft, selectedTopRight, selectedBottomLeft, selectedBottomRight, selectedWidth, selectedHeight);
    }

    /**
     * The same listener also receives onDismiss from the base dismiss.
     */
    public void setPopupListener(PopupActionListener listener) {
        this.popupListener = listener;
        setDismissListener(listener);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cl_svideo_subtitle_pop_duration) {
            if (popupListener != null) {
                popupListener.onDurationClick(this);
            }
            return;
        }
        if (id == R.id.cl_svideo_subtitle_pop_edit) {
            if (popupListener != null) {
                popupListener.onEditClick(this);
            }
            return;
        }

    }

    /**
     * Each callback receives the popup itself, so the handler can dismiss it or reuse it.
     */
    public interface PopupActionListener extends DismissListener {
        void onEditClick(PopupWindow window);

        void onDurationClick(PopupWindow window);
    }
}
