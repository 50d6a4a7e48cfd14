/*
 * A song-control bar for a room screen: a row of buttons (channel, play/pause, stop, mid show)
 * beside a fold button, which folds by shifting the whole view right by the row's width and
 * unfolds by returning it to zero translation. The public postShowBar, postHideBar and toggleBar
 * calls queue the private showBar and hideBar onto the button row's message queue. A main-thread
 * handler folds the bar three seconds after an auto-hiding unfold or a button press. Button clicks
 * are throttled and passed to an OnSongControlListener with the current channel, play or mid-show
 * state. A one-time prompt popup for the mid-show button is tracked by a persisted "shown" flag,
 * and event 129 is posted when that prompt is dismissed or was already shown before.
 */
package com.vv51.mvbox.chatroom.show.fragment.maincontrol;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;

import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.util.vvsp.SharedPrefs;

import com.vv51.mvbox.R;

import logging.Logger;

import event.EventMessage;
import event.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class RoomSongControlView extends FrameLayout {
    private ImageView foldImage;
    private ImageView channelImage;
    private ImageView playPauseImage;
    private ImageView stopImage;
    private LinearLayout btnLayout;
    private Logger logger = Logger.create(getClass());
    private OnSongControlListener songControlListener;
    /**
     * Length of both slide animations in milliseconds.
     */
    private final int animDuration = 300;
    /**
     * Set as soon as a fold starts and cleared as soon as an unfold starts, not when the animation
     * ends, so repeated calls during a slide return early.
     */
    private boolean folded = false;
    private Handler handler;
    /**
     * Reported back through onChannelClick; 1 selects the plain original-singing icon.
     */
    private int songChannel = 1;
    /**
     * Reported back through onPlayPauseClick; 1 shows the play icon, any other value the suspend
     * icon.
     */
    private int playState = 1;
    /**
     * Kept so a new slide can cancel one still running instead of two animators driving
     * translationX at once.
     */
    private Animator slideAnimator;
    private ImageView midShowImage;
    /**
     * 1 is the state in which the prompt may appear; other values show the pressed icon and
     * dismiss the prompt.
     */
    private int midShowState = 1;
    private MidPromptPopupWindow midPrompt;
    /**
     * Set once the prompt check has completed, whether or not a popup was shown, so the persisted
     * flag is read at most once per view instance.
     */
    private boolean midPromptShown = false;

    public RoomSongControlView(@NonNull Context context) {
        super(context);
        // The handler ignores the message contents, so any message it gets folds the bar with
        // animation; the shown code only ever sends message 0 with a 3000 ms delay.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                postHideBar(true);
                return true;
            }
        });
        initViews(context);
    }

    public RoomSongControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                postHideBar(true);
                return true;
            }
        });
        initViews(context);
    }

    public RoomSongControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                postHideBar(true);
                return true;
            }
        });
        initViews(context);
    }

    /**
     * Stop and mid-show buttons start hidden, so the row initially holds only channel and
     * play/pause.
     */
    private void initViews(Context context){
        inflate(context, R.layout.k_view_song_control, this);
        foldImage = (ImageView) findViewById(R.id.iv_room_song_control_fold);
        channelImage = (ImageView) findViewById(R.id.iv_room_song_control_song_channel);
        playPauseImage = (ImageView) findViewById(R.id.iv_room_song_control_song_play_pause);
        stopImage = (ImageView) findViewById(R.id.iv_room_song_control_song_stop);
        midShowImage = (ImageView) findViewById(R.id.iv_room_song_control_mid_show);
        btnLayout = (LinearLayout) findViewById(R.id.v_room_song_control_btns);
        foldImage.setOnClickListener(clickListener);
        channelImage.setOnClickListener(clickListener);
        playPauseImage.setOnClickListener(clickListener);
        stopImage.setOnClickListener(clickListener);
        midShowImage.setOnClickListener(clickListener);
        setMidShowButtonVisible(false);
        setStopBtnVisible(false);
    }

    /**
     * Does nothing if already folded; otherwise it slides from the current translation to the row
     * width, so a half-finished unfold continues from where it stopped.
     */
    private void hideBar(boolean animated){
        if(folded)
            return;

        if(slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }

        float btnWidth = btnLayout.getWidth();
        if(animated) {
            slideAnimator = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), btnWidth);
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setFoldImageViewSrc(R.drawable.kroom_main_control_song_bar_pop);
                    // Re-applies the offset after the slide in case the row's width changed while
                    // it ran.
                    postResetTranslation();
                }
            });
            slideAnimator.setDuration(animDuration);
            slideAnimator.start();
        } else {
            setTranslationX(btnWidth);
            setFoldImageViewSrc(R.drawable.kroom_main_control_song_bar_pop);
            postResetTranslation();
        }
        // A pending auto-fold is cleared because the bar is now folding anyway.
        handler.removeCallbacksAndMessages(null);
        folded = true;
    }

    /**
     * Any open mid prompt is dismissed at once, while the fold itself runs later from btnLayout's
     * queue.
     */
    public void postHideBar(final boolean animated){
        if(foldImage == null)
            return;

        dismissMidPrompt();
        btnLayout.post(() -> hideBar(animated));
    }

    /**
     * Called after any button visibility change, because the folded offset is the row's width and
     * that width changes when a button is shown or hidden.
     */
    private void postResetTranslation() {
        btnLayout.post(() -> resetTranslation());
    }

    private void resetTranslation() {
        // Only a view shifted right is touched, so an unfolded bar at translation 0 stays put.
        if(getTranslationX() > 0){
            // 如果存在展开动画还没有完成如何处理？
            setTranslationX(btnLayout.getWidth());
        }
    }

    /**
     * Mirrors hideBar: does nothing if already unfolded, and slides from the current translation
     * back to 0.
     */
    private void showBar(boolean animated, boolean needAutoHide){
        if(!folded)
            return;

        if(slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }

        if(animated) {
            slideAnimator = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), 0);
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setFoldImageViewSrc(R.drawable.kroom_main_control_song_bar_fold);
                    if(needAutoHide)
                        handler.sendEmptyMessageDelayed(0, 3000);
                    showMidPromptIfNeeded();
                }
            });
            slideAnimator.setDuration(animDuration);
            slideAnimator.start();
        } else {
            setTranslationX(0);
            setFoldImageViewSrc(R.drawable.kroom_main_control_song_bar_fold);
            if(needAutoHide)
                handler.sendEmptyMessageDelayed(0, 3000);
            showMidPromptIfNeeded();
        }
        folded = false;
    }

    /**
     * Bails out unless the bar is unfolded, visible, showing the mid-show button in state 1, and
     * no prompt check has completed yet.
     */
    private void showMidPromptIfNeeded() {
        if(folded || midPromptShown || getVisibility() != VISIBLE || midShowImage.getVisibility() != VISIBLE)
            return;
        else if(midShowState != 1)
            return;

        SharedPrefs mmkv = VVSharedPreferencesManager.getMmkv("RoomSongControlView_Mid_Prompt");
        // The stored flag is read asynchronously and delivered on the main thread, so the view's
        // state is checked again inside the callback.
        mmkv.getBoolean("shown", false).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean shown) {
                // 两次判断为了防止异步执行，状态发生改变
                if(folded || midPromptShown || getVisibility() != VISIBLE ||  midShowImage.getVisibility() != VISIBLE)
                    return;

                // When the prompt was never shown, a popup is created and the flag is saved so
                // later instances skip it; otherwise only event 129 is posted.
                if (!shown) {
                    dismissMidPrompt();
                    midPrompt = new MidPromptPopupWindow(getContext());
                    midPrompt.setPromptClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissMidPrompt();
                        }
                    });

                    // Moves the popup 33 dp left and 68 dp up from its drop-down spot below
                    // midShowImage, with start alignment.
                    int xOffset = -DensityUtil.dpToPx(getContext(), 33);
                    int yOffset = -DensityUtil.dpToPx(getContext(), 68);
                    PopupWindowCompat.showAsDropDown(midPrompt, midShowImage, xOffset, yOffset, Gravity.START);
                    mmkv.edit().putBoolean("shown", true).apply();
                } else {
                    EventBus.getInstance().post(new EventMessage(129));
                }
                midPromptShown = true;
            }
        });
    }

    private void setFoldImageViewSrc(int resId){
        foldImage.setImageResource(resId);
    }

    public void postShowBar(final boolean animated, boolean needAutoHide) {
        if(foldImage == null)
            return;
        btnLayout.post(() -> showBar(animated, needAutoHide));
    }

    public boolean getPlayBtnVisible() {
        return playPauseImage.getVisibility() == VISIBLE;
    }

    /**
     * Clears the pending auto-fold and closes the popup so neither outlives the view's window.
     */
    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        dismissMidPrompt();
        super.onDetachedFromWindow();
    }

    /**
     * A hidden button cannot anchor the prompt, so hiding it also dismisses any open popup.
     */
    public void setMidShowButtonVisible(boolean visible) {
        midShowImage.setVisibility(visible ? VISIBLE : GONE);
        postResetTranslation();
        if(!visible)
            dismissMidPrompt();
    }

    /**
     * The icon follows the state; entering state 1 may trigger the first-time prompt, and any
     * other state closes it.
     */
    public void setMidShowState(int state) {
        midShowState = state;
        if(state == 1) {
            midShowImage.setImageResource(R.drawable.ui_ktvroom_icon_lntonationdevice_nor);
            showMidPromptIfNeeded();
        } else {
            midShowImage.setImageResource(R.drawable.ui_ktvroom_icon_lntonationdevice_pre);
            dismissMidPrompt();
        }
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type; the buttons keep
     * their internal clickListener, which forwards to this listener.
     */
    public void setOnClickListener(OnSongControlListener onClickListener){
        this.songControlListener = onClickListener;
    }

    /**
     * Only the value 1 shows the button; any other int hides it.
     */
    public void setPlayBtnVisible(int visible) {
        playPauseImage.setVisibility(1 == visible ? VISIBLE : GONE);
        postResetTranslation();
    }

    public void setPlayState(int playState){
        this.playState = playState;
        if(playState == 1)
            playPauseImage.setImageResource(R.drawable.ui_ktvroom_icon_play);
        else
            playPauseImage.setImageResource(R.drawable.ui_ktvroom_icon_suspend);
    }

    public void setSongChannel(int songChannel){
        this.songChannel = songChannel;
        if(songChannel == 1)
            channelImage.setImageResource(R.drawable.ui_ktvroom_icon_originalsinging);
        else
            channelImage.setImageResource(R.drawable.ui_ktvroom_icon_originalsinging_pre);
    }

    public void setStopBtnVisible(boolean visible) {
        stopImage.setVisibility(visible ? VISIBLE : GONE);
        postResetTranslation();
    }

    /**
     * Becoming visible unfolds the bar at once with no auto-hide; GONE or INVISIBLE cancels the
     * pending fold and closes the prompt.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == VISIBLE){
            postShowBar(false, false);
        }else if(visibility == GONE || visibility == INVISIBLE){
            handler.removeCallbacksAndMessages(null);
            dismissMidPrompt();
        }
    }

    /**
     * Direction is chosen from folded at call time, even though the show or hide runs later from
     * the queue.
     */
    public void toggleBar(boolean animated) {
        if(folded) {
            postShowBar(animated, false);
        }else
            postHideBar(animated);
    }

    /**
     * Each throttled button ignores a click within 500 ms of its last accepted one; stop and
     * play/pause share playClickTime, so playing at 1000 ms and stopping at 1300 ms drops the
     * stop, since 300 is not over 500.
     */
    private OnClickListener clickListener = new OnClickListener() {
        private long channelClickTime = 0;
        private long playClickTime = 0;
        private long midShowClickTime = 0;
        @Override
        public void onClick(View v) {
            long thisTime = System.currentTimeMillis();
            // The fold button toggles with animation and never schedules an auto-fold on
            // unfolding.
            if(v.getId() == R.id.iv_room_song_control_fold){
                dismissMidPrompt();
                toggleBar(true);
            }else if(v.getId() == R.id.iv_room_song_control_song_channel){
                if(thisTime - channelClickTime > 500) {
                    channelClickTime = thisTime;
                    if (songControlListener != null) {
                        songControlListener.onChannelClick(songChannel);
                    }
                    // Restarting the three-second timer after each accepted click keeps the bar
                    // open while the user is pressing buttons.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
            }else if(v.getId() == R.id.iv_room_song_control_song_play_pause){
                if(thisTime - playClickTime > 500) {
                    playClickTime = thisTime;
                    RoomSongControlView.this.logger.info("play btn click mIOnClickListener=" + songControlListener);
                    if (songControlListener != null) {
                        songControlListener.onPlayPauseClick(playState);
                    }
                    dismissMidPrompt();
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
            }else if(v.getId() == R.id.iv_room_song_control_song_stop){
                if(thisTime - playClickTime > 500) {
                    playClickTime = thisTime;
                    if (songControlListener != null) {
                        songControlListener.onStopClick();
                    }
                    dismissMidPrompt();
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
            }else if(v.getId() == R.id.iv_room_song_control_mid_show) {
                if (thisTime - midShowClickTime > 500) {
                    midShowClickTime = thisTime;
                    if (songControlListener != null) {
                        songControlListener.onMidShowClick(midShowState);
                    }
                    dismissMidPrompt();
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
            }
        }
    };

    /**
     * Acts only on a showing popup, drops the reference so a new one is built next time, and posts
     * event 129 to announce it closed.
     */
    private void dismissMidPrompt() {
        if(midPrompt != null && midPrompt.isShowing()) {
            midPrompt.dismiss();
            midPrompt = null;
            EventBus.getInstance().post(new EventMessage(129));
        }
    }

    /**
     * Each click callback receives the state value held when the button was pressed, set earlier
     * through the matching setter.
     */
    public interface OnSongControlListener {
        void onChannelClick(int channel);
        void onStopClick();
        void onPlayPauseClick(int playState);
        void onMidShowClick(int midShowState);
    }

    /**
     * Not focusable and not touchable outside, so touches elsewhere still reach the room screen;
     * the transparent background leaves the inflated layout as the only visible content.
     */
    private static class MidPromptPopupWindow extends PopupWindow {
        private View promptView;

        public MidPromptPopupWindow(Context context) {
            super();
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setOutsideTouchable(false);
            this.setFocusable(false);
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            promptView = LayoutInflater.from(context).inflate(R.layout.k_view_song_control_mid_prompt, null);
            setContentView(promptView);
        }

        /**
         * The listener is set on the inflated content view, so a tap anywhere on the prompt
         * triggers it.
         */
        void setPromptClickListener(OnClickListener clickListener) {
            promptView.setOnClickListener(clickListener);
        }
    }
}
