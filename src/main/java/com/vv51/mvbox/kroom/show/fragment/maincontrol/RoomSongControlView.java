/*
 * A sliding song control bar with a fold button plus channel, play/pause, stop and mid-show
 * buttons, whose clicks reach a SongControlListener with the current state values. Folding moves
 * the whole view right by the button row's width through translationX, and unfolding returns it to
 * 0. Both moves are posted to the button row's queue and guarded by the folded flag. hideHandler
 * folds the bar 3 seconds after a button is used, or after a slide-in that asks for hiding. A
 * one-time hint popup beside the mid-show button depends on a persisted "shown" flag, and event
 * message 129 is posted when the hint is dismissed or was already shown.
 */
package com.vv51.mvbox.kroom.show.fragment.maincontrol;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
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

    private Logger log = Logger.create(getClass());
    private ImageView foldImage;
    private ImageView channelImage;
    private ImageView playPauseImage;
    private ImageView stopImage;
    private ImageView midShowImage;
    private LinearLayout buttonsLayout;

    /**
     * Duration in milliseconds for both slide animations.
     */
    private final int animDuration = 300;
    private boolean folded = false;

    /**
     * The state values songChannel, playState and midShowState use 1 to select the first icon, and
     * each is handed to the listener unchanged.
     */
    private int songChannel = 1;
    private int playState = 1;

    private int midShowState = 1;
    private MidPromptPopupWindow midPromptWindow;
    private Animator slideAnimator;
    /**
     * Set once the preference lookup result has been handled, so later showMidPrompt calls on this
     * instance stop before querying again.
     */
    private boolean midPromptShown = false;

    private SongControlListener songControlListener;

    // any message folds the bar away (auto-hide after inactivity)
    private Handler hideHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            postSlideOut(true);
            return true;
        }
    });

    /**
     * Each button is debounced at 500 ms. Play/pause and stop share lastPlayClick, so a stop click
     * at t=1300 after a play click at t=1000 (300 is not > 500) is ignored.
     */
    private View.OnClickListener clickListener = new OnClickListener() {

        private long lastChannelClick = 0;
        private long lastPlayClick = 0;
        private long lastMidShowClick = 0;

        @Override
        public void onClick(View v) {
            long now = System.currentTimeMillis();
            int id = v.getId();
            // The fold button toggles without scheduling an auto-fold, so a bar opened this way
            // stays open.
            if (id == R.id.iv_room_song_control_fold) {
                dismissMidPrompt();
                toggleFold(true);
            } else if (id == R.id.iv_room_song_control_song_channel) {
                if (now - lastChannelClick > 500) {
                    lastChannelClick = now;
                    if (songControlListener != null) {
                        songControlListener.onChannelClick(songChannel);
                    }
                    // Clearing first keeps at most one pending fold message, so each click
                    // restarts the 3-second countdown.
                    hideHandler.removeCallbacksAndMessages(null);
                    hideHandler.sendEmptyMessageDelayed(0, 3000);
                }
            } else if (id == R.id.iv_room_song_control_song_play_pause) {
                if (now - lastPlayClick > 500) {
                    lastPlayClick = now;

                    log.print("play btn click mIOnClickListener=" + songControlListener);

                    if (songControlListener != null) {
                        songControlListener.onPlayPauseClick(playState);
                    }
                    dismissMidPrompt();
                    hideHandler.removeCallbacksAndMessages(null);
                    hideHandler.sendEmptyMessageDelayed(0, 3000);
                }
            } else if (id == R.id.iv_room_song_control_song_stop) {
                if (now - lastPlayClick > 500) {
                    lastPlayClick = now;
                    if (songControlListener != null) {
                        songControlListener.onStopClick();
                    }
                    dismissMidPrompt();
                    hideHandler.removeCallbacksAndMessages(null);
                    hideHandler.sendEmptyMessageDelayed(0, 3000);
                }
            } else if (id == R.id.iv_room_song_control_mid_show) {
                if (now - lastMidShowClick > 500) {
                    lastMidShowClick = now;
                    if (songControlListener != null) {
                        songControlListener.onMidShowClick(midShowState);
                    }
                    dismissMidPrompt();
                    hideHandler.removeCallbacksAndMessages(null);
                    hideHandler.sendEmptyMessageDelayed(0, 3000);
                }
            }
        }
    };

    public RoomSongControlView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public RoomSongControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RoomSongControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.k_view_song_control, this);
        foldImage = (ImageView) findViewById(R.id.iv_room_song_control_fold);
        channelImage = (ImageView) findViewById(R.id.iv_room_song_control_song_channel);
        playPauseImage = (ImageView) findViewById(R.id.iv_room_song_control_song_play_pause);
        stopImage = (ImageView) findViewById(R.id.iv_room_song_control_song_stop);
        midShowImage = (ImageView) findViewById(R.id.iv_room_song_control_mid_show);
        buttonsLayout = (LinearLayout) findViewById(R.id.v_room_song_control_btns);

        foldImage.setOnClickListener(clickListener);
        channelImage.setOnClickListener(clickListener);
        playPauseImage.setOnClickListener(clickListener);
        stopImage.setOnClickListener(clickListener);
        midShowImage.setOnClickListener(clickListener);

        setMidShowButtonVisible(false);
        setStopBtnVisible(false);
    }

    /**
     * Cancels any running slide so two animators never drive translationX at once. folded becomes
     * true right away, before the animation ends, and pending auto-fold messages are dropped since
     * the bar is already folding.
     */
    private void slideOut(boolean needAnim) {
        if (folded) {
            return;
        }
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
        // The offset equals the button row's width at the moment the slide runs.
        final float transX = buttonsLayout.getWidth();
        if (needAnim) {
            slideAnimator = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), transX);
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setFoldImageViewSrc(R.drawable.kroom_main_control_song_bar_pop);
                    postResetTranslation();
                }

            });
            slideAnimator.setDuration(animDuration);
            slideAnimator.start();
        } else {
            setTranslationX(transX);
            setFoldImageViewSrc(R.drawable.kroom_main_control_song_bar_pop);
            postResetTranslation();
        }
        hideHandler.removeCallbacksAndMessages(null);
        folded = true;
    }

    /**
     * Button visibility changes alter the row's width. Posting lets layout run first, and then
     * snapOffscreen re-applies the new width to a folded bar.
     */
    private void postResetTranslation() {
        buttonsLayout.post(() -> RoomSongControlView.this.snapOffscreen());
    }

    /**
     * Only acts when the view is shifted (translationX > 0). Example: folded at a 300 px row
     * width, hiding the stop button shrinks the row to 240, so the offset becomes 240.
     */
    private void snapOffscreen() {
        if (getTranslationX() > 0) {
            setTranslationX(buttonsLayout.getWidth());
        }
    }

    /**
     * needHide schedules the 3-second auto-fold, and the mid-show hint is only attempted once the
     * bar is fully in place.
     */
    private void slideIn(final boolean needAnim, final boolean needHide) {
        if (!folded) {
            return;
        }
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
        if (needAnim) {
            slideAnimator = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), 0);
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setFoldImageViewSrc(R.drawable.kroom_main_control_song_bar_fold);
                    if (needHide) {
                        hideHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                    showMidPrompt();
                }
            });
            slideAnimator.setDuration(animDuration);
            slideAnimator.start();
        } else {
            setTranslationX(0);
            setFoldImageViewSrc(R.drawable.kroom_main_control_song_bar_fold);
            if (needHide) {
                hideHandler.sendEmptyMessageDelayed(0, 3000);
            }
            showMidPrompt();
        }
        folded = false;
    }

    /**
     * Unfolding through this method always passes needHide false, so no auto-fold follows.
     */
    public void toggleFold(boolean needAnim) {
        if (folded) {
            postSlideIn(needAnim, false);
        } else {
            postSlideOut(needAnim);
        }
    }
    public void postSlideIn(final boolean needAnim,final boolean needHide) {
        if (foldImage == null) {
            return;
        }
        buttonsLayout.post(() -> {
            slideIn(needAnim, needHide);
        });
    }

    /**
     * The hint is dismissed immediately, before the posted slide runs.
     */
    public void postSlideOut(final boolean needAnim) {
        if (foldImage == null) {
            return;
        }
        dismissMidPrompt();
        buttonsLayout.post(() -> {
            slideOut(needAnim);
        });
    }
    
    private void setFoldImageViewSrc(int id) {
        foldImage.setImageResource(id);
    }

    /**
     * State 1 shows the first icon and may show the hint. Any other value shows the second icon
     * and removes the hint.
     */
    public void setMidShowState(int state) {
        this.midShowState = state;
        if (state == 1) {
            midShowImage.setImageResource(R.drawable.ui_ktvroom_icon_lntonationdevice_nor);
            showMidPrompt();
        } else {
            midShowImage.setImageResource(R.drawable.ui_ktvroom_icon_lntonationdevice_pre);
            dismissMidPrompt();
        }
    }

    public void setMidShowButtonVisible(boolean show) {
        midShowImage.setVisibility(show ? VISIBLE : GONE);
        postResetTranslation();
        if (!show) {
            dismissMidPrompt();
        }
    }

    public void setPlayState(int state) {
        this.playState = state;
        if (state == 1) {
            playPauseImage.setImageResource(R.drawable.ui_ktvroom_icon_play);
        } else {
            playPauseImage.setImageResource(R.drawable.ui_ktvroom_icon_suspend);
        }
    }

    /**
     * Only 1 makes the button visible; any other value sets it to GONE.
     */
    public void setPlayBtnVisible(int visi) {
        playPauseImage.setVisibility(1 == visi ? VISIBLE : GONE);
        postResetTranslation();
    }

    public boolean getPlayBtnVisible(){
        return playPauseImage.getVisibility() == VISIBLE;
    }

    public void setStopBtnVisible(boolean isVisi) {
        stopImage.setVisibility(isVisi ? VISIBLE : GONE);
        postResetTranslation();
    }

    public void setSongChannel(int channel) {
        this.songChannel = channel;
        if (channel == 1) {
            channelImage.setImageResource(R.drawable.ui_ktvroom_icon_originalsinging);
        } else {
            channelImage.setImageResource(R.drawable.ui_ktvroom_icon_originalsinging_pre);
        }
    }

    /**
     * Becoming VISIBLE unfolds without animation or auto-fold. Becoming GONE or INVISIBLE drops
     * the pending fold and the hint.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            postSlideIn(false, false);
        } else if (visibility == GONE || visibility == INVISIBLE) {
            hideHandler.removeCallbacksAndMessages(null);
            dismissMidPrompt();
        }
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type; it does not replace the
     * view's own click listener.
     */
    public void setOnClickListener(SongControlListener listener) {
        songControlListener = listener;
    }

    // shows the one-time hint next to the mid-show button
    private void showMidPrompt() {
        // These checks are repeated inside the callback because the preference value arrives
        // asynchronously and the view may have changed by then.
        if (folded) {
            return;
        }
        if (midPromptShown) {
            return;
        }
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (midShowImage.getVisibility() != VISIBLE) {
            return;
        }
        if (midShowState != 1) {
            return;
        }

        // The preference store holds a single "shown" flag, so the hint appears at most once for
        // as long as that flag persists.
        SharedPrefs sp = VVSharedPreferencesManager.getMmkv("RoomSongControlView_Mid_Prompt");
        sp.getBoolean("shown", false).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean shown) {
                if (folded) {
                    return;
                }
                if (midPromptShown) {
                    return;
                }
                if (getVisibility() != VISIBLE) {
                    return;
                }
                if (midShowImage.getVisibility() != VISIBLE) {
                    return;
                }
                if (!shown) {
                    dismissMidPrompt();
                    midPromptWindow = new MidPromptPopupWindow(getContext());

                    midPromptWindow.setDismissListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            dismissMidPrompt();
                        }
                    });
                    // Offsets of -33 dp and -68 dp shift the popup left and up from the anchor's
                    // normal drop-down position.
                    int offsetX = -DensityUtil.dp2px(getContext(), 33);
                    int offsetY = -DensityUtil.dp2px(getContext(), 68);
                    PopupWindowCompat.showAsDropDown(midPromptWindow,
                            midShowImage, offsetX, offsetY, Gravity.START);
                    sp.edit().putBoolean("shown", true).apply();
                } else {
                    // When the hint was already shown, the same event 129 that a dismissal sends
                    // is posted, so receivers get one signal either way.
                    EventBus.getInstance().post(new EventMessage(129));
                }
                midPromptShown = true;
            }
        });
    }

    /**
     * Event 129 is posted only when a visible popup is actually closed. Clearing the field makes
     * repeated calls do nothing.
     */
    private void dismissMidPrompt() {
        if (midPromptWindow != null && midPromptWindow.isShowing()) {
            midPromptWindow.dismiss();
            midPromptWindow = null;
            EventBus.getInstance().post(new EventMessage(129));
        }
    }

    /**
     * Drops pending fold messages so the handler does not slide a detached view, and closes the
     * popup along with its anchor.
     */
    @Override
    protected void onDetachedFromWindow() {
        hideHandler.removeCallbacksAndMessages(null);
        dismissMidPrompt();

        super.onDetachedFromWindow();
    }

    public interface SongControlListener {
        void onChannelClick(int channel);
        void onMidShowClick(int midShowState);
        void onPlayPauseClick(int playState);
        void onStopClick();
    }

    /**
     * A transparent, non-focusable popup that ignores outside touches; only a tap on its content
     * triggers the supplied dismiss listener.
     */
    private static class MidPromptPopupWindow extends PopupWindow {

        private View contentView;

        public MidPromptPopupWindow(Context context) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(false);
            setFocusable(false);
            setBackgroundDrawable(new ColorDrawable(0));

            contentView = LayoutInflater.from(context).inflate(R.layout.k_view_song_control_mid_prompt,
                    null);
            setContentView(contentView);
        }

        void setDismissListener(OnClickListener onClickListener) {
            contentView.setOnClickListener(onClickListener);
        }
    }
}
