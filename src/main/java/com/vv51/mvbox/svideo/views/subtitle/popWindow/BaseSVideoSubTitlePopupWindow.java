/*
 * Base popup for subtitle actions. The constructor calls initContentView, which builds the
 * content, and then createPositioner. showWithAnchors asks the positioner to fill an x/y offset
 * from the corners and size of the selected box, then shows the popup centred on the attached view
 * with that offset. Each showAtLocation posts an auto-dismiss on a main-looper handler after
 * dismissDelayMs. dismiss drops the pending posts and notifies the dismiss listener.
 */
package com.vv51.mvbox.svideo.views.subtitle.popWindow;

import android.content.Context;
import android.graphics.PointF;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.vv51.mvbox.vvbase.SHandler;

import subtitlepopup.PopupPositioner;

public abstract class BaseSVideoSubTitlePopupWindow extends PopupWindow {

    protected Context context;
    private PopupPositioner positioner;
    /**
     * The positioner fills this array on every show. With no positioner, the previous offset is
     * reused, starting at 0,0.
     */
    private int[] locationOffset = new int[2];
    private SHandler handler;

    protected int dismissDelayMs = 3000;  // 默认3秒后自动消失
    private DismissListener dismissListener;


    public BaseSVideoSubTitlePopupWindow(Context context) {
        super(context);
        this.context = context;
        // These run inside the superclass constructor, before subclass field initializers, so
        // subclass fields with initializers are not yet set here. The positioner receives this
        // half-built window.
        this.initContentView(context);
        this.positioner = this.createPositioner();
        this.handler = new SHandler(Looper.getMainLooper());
    }

    public abstract void initContentView(Context context);

    public abstract PopupPositioner createPositioner();

    /**
     * The delay is read when the popup is shown, so a subclass can change dismissDelayMs before
     * showing.
     */
    private void scheduleAutoDismiss() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, dismissDelayMs);
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void dismiss() {
        // This removes every pending message on this handler, including the auto-dismiss. The
        // listener is notified on each call, even when the popup was not showing.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void showWithAnchors(View attachedView, PointF selectedTopLeft, PointF selectedTopRight, PointF selectedBottomLeft, PointF selectedBottomRight, int selectedWidth, int selectedHeight) {
        // A repeated show while the popup is visible is ignored, so the auto-dismiss timer is not
        // restarted.
        if (isShowing()) return;
        if (positioner != null) {
            positioner.calculateLocation(attachedView, selectedTopLeft, selectedTopRight, selectedBottomLeft, selectedBottomRight, selectedWidth, selectedHeight, locationOffset);
        }
        showAtLocation(attachedView, Gravity.CENTER, locationOffset[0], locationOffset[1]);
    }

    /**
     * Every show path, including a direct call, schedules the auto-dismiss.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        scheduleAutoDismiss();
    }

    /**
     * Hook that the positioner can drive; it does nothing here.
     */
    public void onArrowAngleChanged(float angle) {}


    public interface DismissListener {
        void onDismiss();
    }
}
