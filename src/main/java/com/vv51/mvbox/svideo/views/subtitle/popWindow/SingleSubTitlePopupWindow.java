/*
 * A popup with a single edit entry. Before each show, its width is recomputed from the length of
 * its text. Tapping the edit area calls the click listener and then dismisses the popup, and that
 * same listener also receives onDismiss. Arrow angles 0 and 180 swap between two background
 * images, which is how the arrow direction is shown.
 */
package com.vv51.mvbox.svideo.views.subtitle.popWindow;

import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.utils.ScreenUtils;

import subtitlepopup.PopupPositioner;
import subtitlepopup.SubTitlePopupPositioner;

public class SingleSubTitlePopupWindow extends BaseSVideoSubTitlePopupWindow {

    private ImageView bgTopImage;
    private ImageView bgImage;
    private TextView editionText;
    private ConstraintLayout editContainer;
    private ClickListener clickListener;

    public SingleSubTitlePopupWindow(Context context) {
        super(context);
    }

    /**
     * onClick runs before dismiss, so the listener sees onClick and then onDismiss.
     */
    private void onEditClicked(View v) {
        if (clickListener != null) {
            clickListener.onClick();
        }
        dismiss();
    }

    /**
     * Only exactly 0 and 180 are handled. Any other angle leaves whichever background is currently
     * showing. At 180 the top background is used.
     */
    @Override
    public void onArrowAngleChanged(float angle) {
        if (angle == 0f) {
            bgTopImage.setVisibility(View.GONE);
            bgImage.setVisibility(View.VISIBLE);
        } else if (angle == 180f) {
            bgImage.setVisibility(View.GONE);
            bgTopImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public PopupPositioner createPositioner() {
        return new SubTitlePopupPositioner(context, this);
    }

    /**
     * The base constructor calls this before this class's constructor body runs. The fields set
     * here keep their values because they have no initializers.
     */
    @Override
    public void initContentView(Context context) {
        View popView = LayoutInflater.from(context).inflate(R.layout.popup_window_single_subtitle, null);
        setContentView(popView);

        editionText = (TextView) popView.findViewById(R.id.tv_svideo_subtitle_pop_edition);
        bgTopImage = (ImageView) popView.findViewById(R.id.iv_svideo_subtitle_pop_bg_top);
        bgImage = (ImageView) popView.findViewById(R.id.iv_svideo_subtitle_pop_bg);

        editContainer = (ConstraintLayout) popView.findViewById(R.id.cl_svideo_subtitle_pop_edit);
        editContainer.setOnClickListener(v -> onEditClicked(v));

        setFocusable(false);
        setOutsideTouchable(true);
        // This 134x52.55dp size is only the starting size, since showWithAnchors overwrites the
        // width. The null background leaves only the layout's images to draw.
        setWidth(ScreenUtils.dp2px(context, 134));
        setHeight(ScreenUtils.dp2px(context, 52.55f));
        setAnimationStyle(R.style.popupwindow_animation_style);
        setBackgroundDrawable(null);
    }

    @Override
    public void showWithAnchors(View attachedView, PointF selectedTopLeft, PointF selectedTopRight, PointF selectedBottomLeft, PointF selectedBottomRight, int selectedWidth, int selectedHeight) {
        // The width is 50dp plus 14sp for each character of the text. For example, if dp2px(50) is
        // 150 and sp2px(14) is 42, a two-character label gives 150 + 84 = 234 px. The count is
        // String length, so a surrogate pair counts as two.
        int count = editionText.getText().length();
        setWidth(ScreenUtils.dp2px(context, 50) + ScreenUtils.sp2px(context, 14) * count);
        super.showWithAnchors(attachedView, selectedTopLeft, selectedTopRight, selectedBottomLeft, selectedBottomRight, selectedWidth, selectedHeight);
    }

    /**
     * A null content or a missing text view is ignored, and the previous text stays.
     */
    public void setEditionText(String content) {
        if (editionText != null && content != null) {
            editionText.setText(content);
        }
    }

    /**
     * The same object is also registered as the base DismissListener.
     */
    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
        setDismissListener(listener);
    }

    public interface ClickListener extends DismissListener {
        void onClick();
    }
}
