/*
 * Decides whether small-window or live playback should be muted, based on the current activity and
 * on states inherited from FloatWindowStateHolder. The two public checks share five conditions and
 * differ only in the first: the silent-room state for the small window, the live state for live
 * playback.
 */
package com.vv51.mvbox.vvlive.show.pip;

import android.content.Context;
import android.text.TextUtils;

import com.vv51.mvbox.bigvideo.BigVideoDetailActivity;
import com.vv51.mvbox.justlisten.JustListenActivity;
import com.vv51.mvbox.society.chat.voicevideo.floatview.FloatWindowStateHolder;

public class LivePipMuteHelper extends FloatWindowStateHolder {

    public LivePipMuteHelper(Context context) {
        super(context);
    }

    /**
     * 小窗口模式播放静音控制
     */
    public boolean shouldMuteForPip() {
        // The conditions are joined with short-circuit OR, so later page checks run only when
        // every earlier one is false.
        return isSilentRoomActive()
                || isRecordingPage()
                || isCannotPickUpSmallVideo()
                || isJustListenPage()
                || isBigVideoPage()
                || isSVideoPage();
    }

    public boolean isBigVideoPage() {
        return getActivity() instanceof BigVideoDetailActivity;
    }

    public boolean isSVideoPage() {
        if (getActivity() == null) {
            return false;
        }
        // Matching the fully qualified class name as a string needs no compile-time reference to
        // that activity class; a null activity has already returned false above.
        final String activityClsName = getActivity().getClass().getName();
        final String svideoActivityClsName = "com.mirato.tg.home.page.SVideoActivity";
        if (TextUtils.equals(activityClsName, svideoActivityClsName)) {
            return true;
        }

        return false;
    }

    public boolean isJustListenPage() {
        return getActivity() instanceof JustListenActivity;
    }


    public boolean shouldMuteForLive() {
        return isLive()
                || isRecordingPage()
                || isCannotPickUpSmallVideo()
                || isJustListenPage()
                || isBigVideoPage()
                || isSVideoPage();
    }

}
