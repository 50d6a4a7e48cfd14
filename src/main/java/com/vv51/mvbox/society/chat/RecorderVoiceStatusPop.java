package com.vv51.mvbox.society.chat;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

/**
 * The window shown in the middle of the chat screen while a voice message is recorded (the input
 * box's hold-to-talk button): the microphone with the recording's volume as its level, and a tip
 * (slide up to cancel, release to cancel, or the seconds left).
 */
public class RecorderVoiceStatusPop {

    private final PopupWindow mPopup;
    private final ImageView mIvVolume;
    private final TextView mTvTip;

    public RecorderVoiceStatusPop(BaseFragmentActivity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        mIvVolume = new ImageView(activity);
        mIvVolume.setImageResource(R.drawable.ui_message_voice_icon_nor);
        mTvTip = new TextView(activity);
        content.addView(mIvVolume);
        content.addView(mTvTip);
        mPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows the window over the activity, centred; anchor is the button held. */
    public void show(BaseFragmentActivity activity, View anchor) {
        mTvTip.setText(R.string.chat_voice_slide_cancel);
        mPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }

    public void dismiss() {
        if (mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    /** The recording's volume, as the microphone's image level; the finger is back in place. */
    public void setVolume(int volume) {
        mIvVolume.setImageLevel(volume);
        mTvTip.setText(R.string.chat_voice_slide_cancel);
    }

    /** The finger moved up far enough: releasing it now cancels the message. */
    public void showCancelTip() {
        mTvTip.setText(R.string.chat_voice_release_cancel);
    }

    /** The recording ends by itself in time seconds. */
    public void showCountDown(int time) {
        mTvTip.setText(mTvTip.getContext().getString(R.string.chat_voice_count_down, time));
    }

    /** The seconds recorded so far. */
    public void updateDuration(int seconds) {
        mTvTip.setText(mTvTip.getContext().getString(R.string.chat_voice_duration, seconds));
    }

    /** The recording was too short to be sent. */
    public void showTooShort() {
        mTvTip.setText(R.string.chat_voice_too_short);
    }
}
