/*
 * Shows a one-off guide overlay that dims the parent, leaves a hole over an anchor view and places
 * a description view next to it. The Builder collects the settings, and build() pushes them
 * through setters into the view and its ShowTipBackgroundView. The order in build() matters
 * because the hole is computed as soon as the anchor is set. show() adds the background first and
 * the description view above it, then attaches the overlay to the parent and optionally schedules
 * an automatic dismiss. A click on the close view always dismisses the overlay and calls the
 * callback. A tap on the overlay itself does so only according to the tap flags.
 */
package com.vv51.mvbox.homeleftmenu.guide;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import guide.GuideCloseListener;
import guide.GuideViewContract;

import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.vvbase.SHandler;

public class ShowTipGuideView extends RelativeLayout {

    /**
     * Selects where the description view goes relative to the anchor; a null index places nothing.
     */
    public enum Index {
        TOP, BOTTOM, TOP_RIGHT, BOTTOM_LEFT, TOP_MEDIUM
    }

    private ViewGroup parentView;
    private ShowTipBackgroundView background;

    private GuideViewContract desc;
    private View anchorView;
    private GuideMargins anchorPadding;
    private Index index;
    private GuideMargins descMargin;
    private boolean roundArc;

    private GuideCloseListener closeCallback;

    /**
     * Any value of 0 or below means the overlay stays until it is closed by a tap or by the close
     * view.
     */
    private int dismissDelay = -1;

    /**
     * Boxed; the only constructor is private and build() always assigns both from the Builder's
     * primitives, so they are non-null before any click.
     */
    private Boolean tapToClose;
    private Boolean tapToCloseAndCallback;

    private ShowTipGuideView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        background = new ShowTipBackgroundView(context);

        // Setting a click listener makes the overlay clickable, so it consumes taps instead of
        // letting them reach the views underneath.
        setOnClickListener(this::onRootClick);
    }

    public void setAnchorCorners(float cornerX, float cornerY) {
        background.setCorners(cornerX, cornerY);
    }

    public void setAnchorPadding(GuideMargins anchorPadding) {
        this.anchorPadding = anchorPadding;

        background.setPadding(anchorPadding);
    }

    public void setCloseCallback(GuideCloseListener closeCallback) {
        this.closeCallback = closeCallback;
    }

    /**
     * Needs parentView from the Builder. A timed dismiss after a manual one calls this a second
     * time.
     */
    public void dismiss() {
        parentView.removeView(this);
    }

    public void setDescMargin(GuideMargins descMargin) {
        this.descMargin = descMargin;
    }

    public void setDismissDelay(int dismissDelay) {
        this.dismissDelay = dismissDelay;
    }

    public void setIndex(Index index) {
        this.index = index;
    }

    /**
     * Meant to be called once: the background is added without being removed first. It is added
     * before the description so that it is drawn underneath it.
     */
    public void show() {
        addView(background);

        positionDesc();

        parentView.addView(this);

        // Posts onDismissDelay on the main looper after dismissDelay milliseconds.
        if (dismissDelay > 0) {
            new SHandler(Looper.getMainLooper())
                    .postDelayed(this::onDismissDelay, dismissDelay);
        }
    }

    public void setTapToClose(boolean tapToClose) {
        this.tapToClose = tapToClose;
    }

    public void setTapToCloseAndCallback(boolean tapToCloseAndCallback) {
        this.tapToCloseAndCallback = tapToCloseAndCallback;
    }

    /**
     * Unlike a tap on the overlay, the close view ignores both tap flags.
     */
    private void onCloseClick(View view) {
        dismiss();

        if (closeCallback != null) {
            closeCallback.onClose();
        }
    }

    private void onDismissDelay() {
        dismiss();
    }

    /**
     * The callback fires only when both flags are true; tapToCloseAndCallback alone neither
     * dismisses nor notifies.
     */
    private void onRootClick(View view) {
        if (tapToClose) {
            dismiss();

            if (tapToCloseAndCallback) {
                if (closeCallback != null) {
                    closeCallback.onClose();
                }
            }
        }
    }

    /**
     * Without a description or an anchor, only the dimmed background is shown. Missing margins
     * default to zeros here. The anchor location is read now, so the anchor must already be on
     * screen and laid out.
     */
    private void positionDesc() {
        if (desc == null) {
            return;
        }

        if (anchorView == null) {
            return;
        }

        if (descMargin == null) {
            descMargin = new GuideMargins();
        }

        if (anchorPadding == null) {
            anchorPadding = new GuideMargins();
        }

        if (desc.getGuideCloseView() != null) {
            desc.getGuideCloseView().setOnClickListener(this::onCloseClick);
        }

        int x, y;
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Places the description below the anchor. For example, with the anchor at y=300, height
        // 60, descMargin top 20 and anchorPadding top 10, topMargin is 390. x starts at the
        // anchor's left edge, shifted right by descMargin.left and left by anchorPadding.left.
        if (index == Index.BOTTOM) {
            y = location[1] + anchorView.getMeasuredHeight() + descMargin.getTop() + anchorPadding.getTop();
            x = location[0] + descMargin.getLeft() - anchorPadding.getLeft();

            layoutParams.topMargin = y;
            layoutParams.leftMargin = x;

            addView(desc.getGuideDescView(), layoutParams);
        } else if (index == Index.TOP) {
            addView(desc.getGuideDescView());
            desc.getGuideDescView().setVisibility(INVISIBLE);

            desc.getGuideDescView().post(() -> positionDescTop(location));
        } else if(index == Index.TOP_RIGHT){
            addView(desc.getGuideDescView());
            desc.getGuideDescView().setVisibility(INVISIBLE);

            desc.getGuideDescView().post(() -> positionDescTopRight(location));
        }else if (index == Index.BOTTOM_LEFT) {
            y = location[1] + anchorView.getMeasuredHeight() + descMargin.getTop() + anchorPadding.getTop();

            layoutParams.topMargin = y;
            layoutParams.rightMargin = descMargin.right;

            addView(desc.getGuideDescView(), layoutParams);
        }else if(index == Index.TOP_MEDIUM) {
            addView(desc.getGuideDescView());
            desc.getGuideDescView().setVisibility(INVISIBLE);

            // A measure spec of 0 means UNSPECIFIED with size 0, so the view measures to its
            // natural size at once and no posted runnable is needed.
            desc.getGuideDescView().measure(0, 0);
            // addView without params gives RelativeLayout.LayoutParams from this layout's
            // defaults, so the cast holds.
            LayoutParams lp = (LayoutParams) desc.getGuideDescView().getLayoutParams();

            int yAxis = location[1] - descMargin.getTop() - anchorPadding.getTop() - desc.getGuideDescView().getMeasuredHeight();
            // Centers the description on the anchor. For example, an anchor at x=100 of width 80
            // with a description 120 wide gives 100 + 40 - 60 = 80.
            int xAxis = location[0] + anchorView.getMeasuredWidth() / 2 - desc.getGuideDescView().getMeasuredWidth() / 2;

            lp.topMargin = yAxis;
            lp.leftMargin = xAxis;

            desc.getGuideDescView().setLayoutParams(lp);
            desc.getGuideDescView().setVisibility(VISIBLE);
        }
    }

    /**
     * Puts the description's bottom edge descMargin.top + anchorPadding.top above the anchor's
     * top. For example, an anchor at y=500, margins 20 and 10 and a description 100 tall give a
     * topMargin of 370.
     */
    private void positionDescTop(int[] location) {
        int y, x;
        LayoutParams lp = (LayoutParams) desc.getGuideDescView().getLayoutParams();

        y = location[1] - descMargin.getTop() - anchorPadding.getTop() - desc.getGuideDescView().getMeasuredHeight();
        x = location[0] + descMargin.getLeft() - anchorPadding.getLeft();

        lp.topMargin = y;
        lp.leftMargin = x;

        desc.getGuideDescView().setLayoutParams(lp);
        desc.getGuideDescView().setVisibility(VISIBLE);
    }

    private void positionDescTopRight(int[] location) {
        int y;
        LayoutParams lp = (LayoutParams) desc.getGuideDescView().getLayoutParams();

        y = location[1] - descMargin.getTop() - anchorPadding.getTop() - desc.getGuideDescView().getMeasuredHeight();
        int x_right = ScreenUtils.getScreenWidth(getContext()) - descMargin.getRight() - descMargin.getLeft();

        lp.topMargin = y;
        lp.rightMargin = descMargin.getRight();
        // -1 is RelativeLayout.TRUE, which pins the description to the parent's right edge with
        // descMargin.right as the gap.
        lp.addRule(ALIGN_PARENT_RIGHT, -1);

        desc.getGuideDescView().setLayoutParams(lp);
        desc.getGuideDescView().setVisibility(VISIBLE);
    }

    public static class Builder {
        private final Context context;

        private ViewGroup parentView;

        private Index index;

        private GuideViewContract desc;

        private View anchorView;
        private GuideMargins descMargin;
        private GuideMargins anchorPadding;
        private float cornerX, cornerY;

        private boolean roundArc;

        /**
         * No Builder method changes this, so build() always passes -1.
         */
        private int dismissDelay = -1;

        private GuideCloseListener closeCallback;
        private boolean tapToClose;
        private boolean tapToCloseAndCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder parentView(ViewGroup view) {
            this.parentView = view;

            return this;
        }

        public Builder desc(GuideViewContract desc) {
            this.desc = desc;

            return this;
        }

        public Builder index(Index index) {
            this.index = index;

            return this;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;

            return this;
        }

        public Builder closeCallback(GuideCloseListener closeCallback) {
            this.closeCallback = closeCallback;

            return this;
        }

        public Builder anchorCorners(float cornerX, float cornerY) {
            this.cornerX = cornerX;
            this.cornerY = cornerY;

            return this;
        }

        public Builder anchorPadding(GuideMargins padding) {
            this.anchorPadding = padding;

            return this;
        }

        public Builder descMargin(GuideMargins descMargin) {
            this.descMargin = descMargin;

            return this;
        }

        public Builder roundArc(boolean roundArc) {
            this.roundArc = roundArc;

            return this;
        }

        public Builder tapToClose(boolean tapToClose) {
            this.tapToClose = tapToClose;

            return this;
        }

        public Builder tapToCloseAndCallback(boolean tapToCloseAndCallback) {
            this.tapToCloseAndCallback = tapToCloseAndCallback;

            return this;
        }

        /**
         * setAnchorPadding and setRoundArc must run before setAnchorView, because the background
         * computes the hole from padding and roundArc inside setAnchor.
         */
        public ShowTipGuideView build() {
            ShowTipGuideView guideView = new ShowTipGuideView(context);

            guideView.setAnchorPadding(anchorPadding);
            guideView.setRoundArc(roundArc);
            guideView.setParentView(parentView);
            guideView.setDesc(desc);
            guideView.setAnchorView(anchorView);
            guideView.setIndex(index);
            guideView.setDescMargin(descMargin);
            guideView.setDismissDelay(dismissDelay);
            guideView.setCloseCallback(closeCallback);
            guideView.setTapToClose(tapToClose);
            guideView.setAnchorCorners(cornerX, cornerY);
            guideView.setTapToCloseAndCallback(tapToCloseAndCallback);

            return guideView;
        }
    }

    /**
     * Fields default to 0. BOTTOM_LEFT reads right directly rather than through getRight.
     */
    public static class GuideMargins {
        private int left, top, right, bottom;

        public GuideMargins() {
        }

        public GuideMargins(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public int getBottom() {
            return bottom;
        }

        public int getLeft() {
            return left;
        }

        public int getRight() {
            return right;
        }

        public int getTop() {
            return top;
        }
    }

    /**
     * The hole is computed once, from the anchor's position at build time. If the anchor moves
     * later, the hole does not follow it.
     */
    private void setAnchorView(View anchorView) {
        this.anchorView = anchorView;

        // Without an anchor no hole is cut and the whole overlay is dimmed.
        if (anchorView != null) {
            background.setAnchor(anchorView);
        }
    }

    private void setDesc(GuideViewContract desc) {
        this.desc = desc;
    }

    private void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    /**
     * Forwarded to the background, which decides at setAnchor time whether the hole becomes
     * arcRect or a plain rect.
     */
    private void setRoundArc(boolean roundArc) {
        this.roundArc = roundArc;

        background.setRoundArcRect(roundArc);
    }
}
