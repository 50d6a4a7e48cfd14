/*
 * Shows any content in a title-less dialog window placed beside an anchor view. The builder
 * setters only store values, except setTouchOptions, which changes the window at once. show wraps
 * the content in the given frame or a new FrameLayout, measures it, and moves the window above or
 * below the anchor, centred on it horizontally. Without an anchor the window keeps the dialog's
 * default placement and look.
 */
package com.vv51.mvbox.kroom.show.roomgift.giftbubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A bubble over a view: its content placed on the chosen side of the anchor, offset by the given
 * dp, on the other side when it does not fit there (autoPosition).
 */
public class BubbleDialog extends Dialog {

    public enum Position {
        TOP, BOTTOM
    }

    private Position position = Position.TOP;
    private boolean autoPosition;
    private ViewGroup bubbleLayout;
    private View content;
    private View anchorView;
    private int offsetDp;

    public BubbleDialog(Context context) {
        super(context);
        // Requested in the constructor because a window feature must be set before any content,
        // which show adds later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    public BubbleDialog autoPosition() {
        autoPosition = true;
        return this;
    }

    /** The frame around the content; null for a plain one. */
    public BubbleDialog setBubbleLayout(ViewGroup layout) {
        bubbleLayout = layout;
        return this;
    }

    public BubbleDialog setBubbleContent(View content) {
        this.content = content;
        return this;
    }

    public BubbleDialog setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public BubbleDialog setOffset(int offsetDp) {
        this.offsetDp = offsetDp;
        return this;
    }

    /** throughEvent: touches outside reach the screen below; cancelable: a touch outside closes the bubble. */
    public BubbleDialog setTouchOptions(boolean throughEvent, boolean cancelable) {
        Window window = getWindow();
        if (window != null && throughEvent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public void show() {
        ViewGroup frame = bubbleLayout != null ? bubbleLayout : new FrameLayout(getContext());
        if (content != null) {
            // A view can have only one parent, so content still attached from an earlier show or
            // another layout is detached first; addView would throw otherwise.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            frame.addView(content);
        }
        setContentView(frame);
        Window window = getWindow();
        if (window != null && anchorView != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Measured with no limits so its natural size is known before the window is placed.
            frame.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetDp,
                    getContext().getResources().getDisplayMetrics());
            // With the anchor at y=500 and 40 px tall, a 200 px bubble and an 8 dp offset at
            // density 2 (16 px), above is 500-200-16=284 and below is 500+40+16=556. An anchor at
            // y=100 gives above=-116, which autoPosition turns to the bottom.
            int above = location[1] - frame.getMeasuredHeight() - offset;
            int below = location[1] + anchorView.getHeight() + offset;
            boolean top = position == Position.TOP;
            if (autoPosition && top && above < 0) {
                top = false;
            } else if (autoPosition && !top && below + frame.getMeasuredHeight()
                    > getContext().getResources().getDisplayMetrics().heightPixels) {
                top = true;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            // Top-start gravity makes x and y absolute screen coordinates from the top-left
            // corner.
            params.gravity = Gravity.TOP | Gravity.START;
            // Centres the bubble on the anchor: anchor x=300, width 100 and bubble width 200 give
            // 300+(100-200)/2=250.
            params.x = location[0] + (anchorView.getWidth() - frame.getMeasuredWidth()) / 2;
            params.y = top ? above : below;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        super.show();
    }
}
