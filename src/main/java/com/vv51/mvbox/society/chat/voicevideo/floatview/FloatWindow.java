/*
 * Shows a draggable floating call notice in its own window through WindowManager and keeps its
 * position in a shared FloatWindowStateHolder. The create factory builds the view, picks a voice
 * or video CallState from the holder's call type, fills the texts and then snaps the window to the
 * nearest side. Dragging moves the window along x with y pinned to the top offset. A release
 * within touch slop counts as a click, and a longer release animates the window to an edge frame
 * by frame. A click starts a call after a permission check, shows a notice when the current page
 * blocks calls, or goes to the listener when no call state is set.
 */
package com.vv51.mvbox.society.chat.voicevideo.floatview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.my.newspace.scan.ScanQRCodeActivity;
import com.vv51.mvbox.playwith.newhand.NewHandTouchLayout;
import com.vv51.mvbox.society.chat.voicevideo.call.ChatVideoCallActivity;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.TextViewHelper;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

import dialog.ConfirmDialog;

import dialogmanager.ConfirmDialogManager;

import floatcall.FloatViewListener;

import voicecall.CallPermissionChecker;

import kotlin.Unit;

import dialoglistener.DialogActionListener;

public class FloatWindow extends FrameLayout {
    /**
     * Shared with CallState instances and later windows: position, the pending flag and the call
     * state are written here so they outlive this view.
     */
    private FloatWindowStateHolder stateHolder;

    private static logging.Logger log = logging.Logger.forTag("FloatWindow");
    private View rootView = null;
    /**
     * True while an edge animation runs; onTouchEvent swallows every touch until the final frame
     * clears it.
     */
    private boolean anchoring = false;
    /**
     * Touch-down point inside the view; rawX minus offsetX keeps the finger on the same spot of
     * the window while dragging.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Raw screen point at touch-down, compared with rawX/rawY on release to tell a tap from a
     * drag.
     */
    private float downRawX;
    private float downRawY;
    private float rawX;
    private float rawY;

    /**
     * Gates every updateViewLayout call made by AnchorAnimator; while false, frames are neither
     * applied nor rescheduled.
     */
    private boolean showing = false;

    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;

    private FloatViewListener listener;

    private TextView nameView;
    private TextView actionView;
    private ImageView iconView;


    private NewHandTouchLayout touchLayout;
    private View contentView;

    /**
     * Last notice dialog shown, kept so dismissDialog can close it.
     */
    private DialogFragment dialog;

    private BroadcastReceiver receiver;


    /**
     * The holder's activity is the view context, so it must be set before construction; initView
     * also reads it for the window service and the inflater.
     */
    public FloatWindow(FloatWindowStateHolder stateHolder) {
        super(stateHolder.getActivity());
        this.stateHolder = stateHolder;
        initView();
    }

    private void onContentClicked(View view) {
        onViewClicked();
    }

    /**
     * Called back by TextViewHelper when the view starts hidden. The pending flag makes the touch
     * layout's 300 ms show run only once until reset clears it; touchLayout must already be
     * assigned by findViews when this runs.
     */
    private void revealView() {
        rootView.setVisibility(View.VISIBLE);

        if (!stateHolder.isPending()) {
            stateHolder.setPending(true);
            touchLayout.show(300L);
        }
    }

    /**
     * Confirm handler for the notice dialog; it does nothing and returns Unit to fit the Kotlin
     * function type.
     */
    private static Unit getCallConfig() {
        return Unit.INSTANCE;
    }

    /**
     * Debounced by isFastClick. Without a call state the click is reported and passed to the
     * listener; with one, the state chooses between starting a call and showing a notice.
     */
    private void onViewClicked() {
        if (!DensityUtil.isFastClick()) {
            if (stateHolder.getCallState() == null) {
                StatReporter4.reportFloatClick(stateHolder);
                if (listener != null) {
                    listener.onFloatViewClicked(this);
                }
            } else {
                stateHolder.getCallState().handleCall();
            }

        }
    }

    private void sendVoiceEvent(long callId) {
        // The room code comes from the holder and is 6 when no blocking page applies.
        statistics.EventTracker.voiceCallEvent().setCallId(callId).setRoomCode(stateHolder.getSilentRoomCode()).submit();

    }

    private void sendVideoEvent(long callId) {
        statistics.EventTracker.videoCallEvent().setCallId(callId).setRoomCode(stateHolder.getSilentRoomCode()).submit();
    }

    /**
     * Single-button notice: the empty cancel text leaves only the confirm button, and the shown
     * dialog is stored for dismissDialog.
     */
    private void showNoticeDialog(String notice) {
        ConfirmDialog dialog = new ConfirmDialog(notice);
        dialog.setConfirmText(ResourceUtil.getString(R.string.got_it));
        dialog.setCancelText("");
        dialog.setOnConfirm(FloatWindow::getCallConfig);
        this.dialog = ConfirmDialogManager.INSTANCE.show(stateHolder.getActivity(), dialog, new DialogActionListener());
    }


    /**
     * Follows the finger on x only; y is reset to the top offset on every move, so vertical drags
     * have no effect. Example: rawX 500 with a touch-down 40 px inside the view gives x = 460. The
     * position is mirrored into the holder so a later window can restore it.
     */
    private void updateViewPosition() {
        layoutParams.x = (int) (rawX - offsetX);
        layoutParams.y = ScreenUtils.getTopOffset(VVApplication.getApplicationLike());
        stateHolder.setPosX(layoutParams.x);
        stateHolder.setPosY(layoutParams.y);
        log.print("updateViewPosition xPos = " + layoutParams.x + "; y_pos = " + layoutParams.y);
        windowManager.updateViewLayout(FloatWindow.this, layoutParams);
    }

    /**
     * Order matters: setParams must run before anything reads layoutParams, refreshView needs the
     * call state set by setCallType, and showing must be true or the anchor animation never moves
     * the window. anchorToSide is posted rather than called because it reads getWidth, which is
     * zero until the view has been laid out.
     */
    static public FloatWindow create(FloatWindowStateHolder stateHolder, WindowManager.LayoutParams windowParams) {
        FloatWindow window = new FloatWindow(stateHolder);
        window.setCallType(stateHolder.getCallType());
        window.setParams(windowParams);
        window.refreshView();
        window.setIsShowing(true);
        window.post(window::anchorToSide);
        return window;
    }

    /**
     * The callType of 1 or 2 is passed to the permission check. On success the call screen opens
     * from the holder's activity, and a ScanQRCodeActivity host is finished after that; with no
     * activity nothing opens. A failed check is only reported.
     */
    private void startCall(int callType) {
        CallPermissionChecker.getInstance().checkPermission(new permission.ContactTable.PermissionCallback() {
            @Override
            public void onSuccess() {
                Activity activity = stateHolder.getActivity();
                if (activity != null) {
                    ChatVideoCallActivity.startCall(activity, false);
                    if (activity instanceof ScanQRCodeActivity) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onFail() {
                StatReporter4.reportFailure("createVoiceCall", "check permission failed");
            }
        }, callType);
    }

    /**
     * Records both the in-view offset and the screen point; rawX/rawY start equal to the down
     * point, so a release with no move reads as a tap.
     */
    private void onTouchDown(MotionEvent event) {
        offsetX = event.getX();
        offsetY = event.getY();
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        rawX = event.getRawX();
        rawY = event.getRawY();
    }

    private void onTouchMove(MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();
        updateViewPosition();
    }

    /**
     * Movement within the system touch slop on both axes counts as a click; anything larger snaps
     * to an edge. Example: with a 16 px slop, a 10 px wiggle is a click and a 30 px horizontal
     * drag anchors.
     */
    private void onTouchUp() {
        if (Math.abs(downRawX - rawX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && Math.abs(downRawY - rawY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            onViewClicked();
        } else {
            anchorToSide();
        }
    }

    /**
     * A current call id of -1 means no call is active, and no event is sent. The video check runs
     * first, so at most one event goes out per click.
     */
    private void notifyCallEvent() {
        long callId = callsession.CallSessionManager.getCurrentCallId();
        if (callId == -1) {
            return;
        }
        if (stateHolder.isVideoCall()) {
            sendVideoEvent(callId);
        } else if (stateHolder.isVoiceCall()) {
            sendVoiceEvent(callId);
        }
    }

    /**
     * Two click paths: the touch layout callback goes to the listener's onTouchLayoutCallback,
     * while the content view goes through onViewClicked like a tap.
     */
    private void bindListeners() {
        touchLayout.setCallback(this::notifyViewClicked);
        contentView.setOnClickListener(this::onContentClicked);
    }


    /**
     * On the first show for this holder the root stays invisible until TextViewHelper calls
     * revealView; once pending is set, later windows appear at once. This runs before findViews,
     * so it must not use the found views directly.
     */
    private void initTouchAnimation() {
        boolean alreadyShown = stateHolder.isPending();

        this.rootView.setVisibility(alreadyShown ? View.VISIBLE : View.INVISIBLE);

        if (!alreadyShown) {
            TextViewHelper helper = new TextViewHelper(rootView);
            helper.setCallback(this::revealView);
            helper.apply();
        }
    }

    /**
     * Inflates with a null parent and then adds the root to this FrameLayout; listeners are bound
     * last because they need the views set in findViews.
     */
    private void initView() {
        Context context = stateHolder.getActivity();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = LayoutInflater.from(context).inflate(context.getResources().getLayout(R.layout.message_floating_view), null);


        initTouchAnimation();
        findViews();

        addView(rootView);


        bindListeners();
    }

    private void findViews() {
        touchLayout = rootView.findViewById(R.id.ntl_touch_layout);

        nameView = rootView.findViewById(R.id.tv_floating_name);

        actionView = rootView.findViewById(R.id.tv_floating_action);
        iconView = rootView.findViewById(R.id.iv_floating);
        contentView = rootView.findViewById(R.id.cl_content);

    }

    private void notifyViewClicked() {
        if (listener != null) {
            listener.onTouchLayoutCallback(this);
        }
    }

    public void setParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setIsShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * Closes the dialog only while it is still added, so calling this again, or after the dialog
     * has closed, does nothing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
    }

    /**
     * Clears the showing flag, which stops AnchorAnimator from touching the window and ends its
     * frame loop.
     */
    public void resetAnchoring() {
        this.showing = false;
    }

    /**
     * Null notice text keeps the current name text. The icon and action text come from the call
     * state, so with no state they stay as inflated.
     */
    public void refreshView() {
        if (stateHolder.getNoticeText() != null) {
            nameView.setText(stateHolder.getNoticeText());
        }
        CallState state = stateHolder.getCallState();
        if (state != null) {
            state.updateCallView();
        }
    }

    /**
     * Picks the target edge from the view's centre: the left half goes to x = 0 and the right half
     * to x = screenWidth - width. Example: screen 1080, width 200, x 700 gives a centre of 800 >
     * 540, so offsetX = 1080 - 700 - 200 = 180. Duration scales with the larger offset, 600 ms per
     * full width or 900 ms per full height, so 180 px gives 100 ms.
     */
    public void anchorToSide() {
        anchoring = true;
        int screenWidth = DensityUtil2.getScreenWidth(VVApplication.getApplicationLike());
        int screenHeight = DensityUtil2.getScreenHeight(VVApplication.getApplicationLike());
        log.printf("anchorToSide screenWidth: %s, screenHeight: %s", screenWidth, screenHeight);


        int offsetX;
        int xCenter = layoutParams.x + getWidth() / 2;
        if (xCenter <= getWidth() / 2) {
            offsetX = -layoutParams.x;
        } else if (xCenter > (screenWidth / 2)) {
            if (xCenter >= screenWidth - getWidth() / 2) {
                offsetX = screenWidth - layoutParams.x - getWidth();
            } else {
                offsetX = screenWidth - layoutParams.x - getWidth();
            }
        } else {
            offsetX = -layoutParams.x;
        }

        // offsetY would pull the window back inside the screen vertically, but the animator sets y
        // to the top offset on each frame, so here it only affects the duration.
        int offsetY = 0;
        if (layoutParams.y < 0) {
            offsetY = -layoutParams.y;
        } else if (layoutParams.y + getHeight() >= screenHeight) {
            offsetY = screenHeight - layoutParams.y - getHeight();
        }

        int animTime;
        if (Math.abs(offsetX) > Math.abs(offsetY)) {
            animTime = (int) (600 * ((float) offsetX / screenWidth));
        } else {
            animTime = (int) (900 * ((float) offsetY / screenHeight));
        }
        // offsetX is negative for moves to the left, so the sign is dropped after the ratio is
        // taken; a duration of 0 makes the first frame the final one.
        animTime = Math.abs(animTime);

        long startTime = System.currentTimeMillis();
        post(new AnchorAnimator(animTime, offsetX, offsetY, startTime));

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int screenWidth = DensityUtil2.getScreenWidth(VVApplication.getApplicationLike());
        int screenHeight = DensityUtil2.getScreenHeight(VVApplication.getApplicationLike());

        // Rotation re-places the window by comparing its x with a threshold: half the width in
        // portrait, half the height in landscape.
        int xScreenThreshold = screenWidth / 2;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            xScreenThreshold = screenHeight / 2;
        }

        int oldX = screenHeight * stateHolder.getPosX() / screenWidth;
        //如果悬浮窗的Left边在新换的view的中线以外,则安装新横竖屏模式换算下位置
        if (layoutParams.x < xScreenThreshold) {
            // After a rotation the window snaps straight to x = 0 or x = screenWidth - width, with
            // no animation, and y goes back to the top offset.
            layoutParams.x = 0;
        } else {
            layoutParams.x = screenWidth - getWidth();
        }
        layoutParams.y = ScreenUtils.getTopOffset(VVApplication.getApplicationLike());
        stateHolder.setPosX(layoutParams.x);
        stateHolder.setPosY(layoutParams.y);
        windowManager.updateViewLayout(FloatWindow.this, layoutParams);

    }

    /**
     * Posted runnable that moves x from the start captured in its constructor to start plus
     * deltaX, about every 16 ms along an accelerate-decelerate curve, while y is set to the top
     * offset on each frame. Example: with a duration of 100 ms and deltaX 180, at 50 ms the
     * fraction is 0.5, the curve gives 0.5, and x = start + 90.
     */
    private class AnchorAnimator implements Runnable {
        private int duration;//动画时长
        private int deltaX;
        private int deltaY;
        private int startX;
        private int startY;
        private long startTime;//开始时间
        private Interpolator interpolator;//插值器

        public AnchorAnimator(int duration, int deltaX, int deltaY, long startTime) {
            this.duration = duration;
            this.startTime = startTime;
            this.interpolator = new AccelerateDecelerateInterpolator();
            this.deltaX = deltaX;
            this.deltaY = deltaY;
            // The start is read when the animator is built, so it must be built while layoutParams
            // still holds the position before the animation.
            this.startX = layoutParams.x;
            this.startY = layoutParams.y;
        }

        @Override
        public void run() {
            // Final frame: lands exactly on start + deltaX, so rounding in the interpolation
            // cannot leave the window short. It then clears anchoring and does not reschedule.
            if (System.currentTimeMillis() >= startTime + duration) {
                anchoring = false;
                layoutParams.x = startX + deltaX;
                stateHolder.setPosX(layoutParams.x);
                if (FloatWindow.this.showing) {
                    windowManager.updateViewLayout(FloatWindow.this, layoutParams);
                }
                return;
            }
            float tempTime = (System.currentTimeMillis() - startTime) / (float) duration;
            float interpolatorVal = interpolator.getInterpolation(tempTime);

            layoutParams.x = startX + (int) (interpolatorVal * deltaX);
            layoutParams.y = ScreenUtils.getTopOffset(VVApplication.getApplicationLike());
            stateHolder.setPosX(layoutParams.x);
            stateHolder.setPosY(layoutParams.y);
            // Frames are only applied and rescheduled while showing is true; if it was cleared,
            // the loop stops where it is.
            if (FloatWindow.this.showing) {
                windowManager.updateViewLayout(FloatWindow.this, layoutParams);
                FloatWindow.this.postDelayed(this, 16);
            }

        }
    }

    /**
     * 1 maps to voice and 2 to video. Any other value stores null, which sends clicks to the
     * listener instead of starting a call.
     */
    public void setCallType(int type) {
        CallState state = null;
        if (type == 1) {
            state = new FloatWindow.VoiceCallState();
        }

        if (type == 2) {
            state = new FloatWindow.VideoCallState();
        }

        stateHolder.setCallState(state);
    }

    public void setFloatViewListener(FloatViewListener listener) {
        this.listener = listener;
    }


    /**
     * Inner class, so each state is tied to the window that created it and drives that window's
     * views and dialogs even while it sits in the shared holder.
     */
    abstract class CallState {

        /**
         * In a silent room no call starts: a notice naming the blocking page is shown when the
         * holder has a label, and the event is still reported. Otherwise the call is started first
         * and then reported.
         */
        void handleCall() {
            if (stateHolder.isInSilentRoom()) {
                String text = stateHolder.getSilentRoomText();
                if (!TextUtils.isEmpty(text)) {
                    String notice = String.format(ResourceUtil.getString(R.string.message_chat_call_cannot_answer_notice), text);
                    showNoticeDialog(notice);
                }
                notifyCallEvent();
            } else {
                onCallAction();
                notifyCallEvent();
            }
        }

        abstract void onCallAction();

        abstract void updateCallView();
    }

    class VoiceCallState extends CallState {

        @Override
        void onCallAction() {
            startCall(1);
        }

        @Override
        void updateCallView() {
            iconView.setImageResource(R.drawable.ui_message_icon_speechsounds_notice_nor);
            actionView.setText(R.string.i18n_Start_voice_chat);
        }
    }

    class VideoCallState extends CallState {
        @Override
        void onCallAction() {
            startCall(2);
        }

        @Override
        void updateCallView() {
            iconView.setImageResource(R.drawable.ui_message_icon_video_notice_nor);
            actionView.setText(R.string.im_message_chat_call_float_notice);
        }
    }

    /**
     * Unregisters through the holder's activity; the field is nulled so a repeated detach does not
     * unregister twice.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Context context = stateHolder.getActivity();
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Consumes every event. While anchoring, events are ignored entirely so a drag cannot fight
     * the animation; cancel and other actions fall through without effect.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        log.print("onTouchEvent event = " + event.getAction() + "; isAnchoring = " + anchoring);
        if (anchoring) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
        }
        return true;
    }
}
