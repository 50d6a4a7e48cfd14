/*
 * Runs one process-wide sleep timer for the global player on a main-looper Handler.
 * setSelectedOption fixes an end time and posts the tick runnable, which posts itself again each
 * second and reports the time left until it reaches zero. At zero, onTimeUp either pauses playback
 * at once, or, with close-when-complete set and a song playing, registers a completion callback on
 * the scheduler and waits for it. cancel removes the pending tick and any completion wait, and
 * both setSelectedOption and stopPlayback call it before changing the timer.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.alarm;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.player.MediaPlayerCore;

/**
 * The global player's sleep timer: once the chosen time is over, playback pauses; with "close
 * when complete" on, it waits for the playing song to end first. The countdown ticks once a
 * second to the listener (the remaining milliseconds).
 */
public final class GlobalAlarmManager {

    public interface AlarmListener {
        void onRefresh(int remaining);

        void onStop();
    }

    private static final GlobalAlarmManager INSTANCE = new GlobalAlarmManager();
    private static final long TICK = 1000;

    /**
     * Main-looper Handler, so every tick and the listener calls it makes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AlarmTimeOption selectedOption;
    /**
     * Deadline on the SystemClock.elapsedRealtime clock, which keeps counting while the device
     * sleeps and ignores wall-clock changes.
     */
    private long endTime;
    private boolean closeWhenComplete;
    /**
     * True from time-up until the song completes or the timer is cancelled; while it is set,
     * startTimer and needsRestartTimer treat the timer as busy.
     */
    private boolean waitingForComplete;
    private boolean running;
    private AlarmListener alarmListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The time left is recomputed from the deadline on every tick instead of being
            // decremented, so a late tick adds no error to later ones.
            long remaining = endTime - SystemClock.elapsedRealtime();
            if (remaining <= 0) {
                // Cleared before onTimeUp so the timer no longer counts as running while it waits
                // for the song to end.
                running = false;
                onTimeUp();
                return;
            }
            if (alarmListener != null) {
                // The int cast holds remaining times up to Integer.MAX_VALUE ms, about 24.8 days.
                alarmListener.onRefresh((int) remaining);
            }
            handler.postDelayed(this, TICK);
        }
    };

    private final IMusicScheudler.PlayCallback completeCallback = new IMusicScheudler.PlayCallback() {
        @Override
        public void onComplete() {
            // Acts only while the completion wait is still in effect.
            if (waitingForComplete) {
                stopPlayback();
            }
        }
    };

    private GlobalAlarmManager() {
    }

    public static GlobalAlarmManager getInstance() {
        return INSTANCE;
    }

    public AlarmTimeOption getSelectedOption() {
        return selectedOption;
    }

    /** Starts the countdown of the option from now; null turns the timer off. */
    public void setSelectedOption(AlarmTimeOption option) {
        // Cancelling first drops the previous choice's pending tick and completion wait, so two
        // countdowns never run at once.
        cancel();
        selectedOption = option;
        if (option != null) {
            // Example: an option of 1800 seconds gives endTime = now + 1 800 000 ms; the 1000L
            // keeps the product in long arithmetic.
            endTime = SystemClock.elapsedRealtime() + option.getSeconds() * 1000L;
            startTimer();
        }
    }

    public void setCloseWhenComplete(boolean closeWhenComplete) {
        this.closeWhenComplete = closeWhenComplete;
    }

    public boolean isWaitingForComplete() {
        return waitingForComplete;
    }

    /** Whether a time is chosen whose countdown is not running. */
    public boolean needsRestartTimer() {
        return selectedOption != null && !running && !waitingForComplete;
    }

    public void startTimer() {
        // Returns without an option, while a tick loop is already posted (a second post would
        // double the ticks), or while waiting for the song to end.
        if (selectedOption == null || running || waitingForComplete) {
            return;
        }
        running = true;
        // post rather than postDelayed, so the first tick reports the time left at once.
        handler.post(tick);
    }

    public void setAlarmListener(AlarmListener alarmListener) {
        this.alarmListener = alarmListener;
    }

    private void onTimeUp() {
        IMusicScheudler scheduler = scheduler();
        MediaPlayerCore player = scheduler == null ? null : scheduler.getPlayer();
        // With close-when-complete on and music playing, the pause is deferred: completeCallback
        // calls stopPlayback when the song ends.
        if (closeWhenComplete && player != null && player.isPlaying()) {
            waitingForComplete = true;
            scheduler.addPlayCallback(completeCallback);
            if (alarmListener != null) {
                // Reports zero remaining so the display shows the countdown as over while the last
                // song finishes.
                alarmListener.onRefresh(0);
            }
            return;
        }
        stopPlayback();
    }

    private void stopPlayback() {
        IMusicScheudler scheduler = scheduler();
        if (scheduler != null) {
            MediaPlayerCore player = scheduler.getPlayer();
            // pauseResume is called only while the player is playing, so a player that is already
            // paused is left as it is.
            if (player != null && player.isPlaying()) {
                scheduler.pauseResume();
            }
        }
        cancel();
        // With the option cleared, getSelectedOption returns null and needsRestartTimer returns
        // false after the timer has fired.
        selectedOption = null;
        if (alarmListener != null) {
            alarmListener.onStop();
        }
    }

    private void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        // The callback is registered only in onTimeUp, which sets this flag, so removing it is
        // tied to the flag.
        if (waitingForComplete) {
            waitingForComplete = false;
            IMusicScheudler scheduler = scheduler();
            if (scheduler != null) {
                scheduler.removePlayCallback(completeCallback);
            }
        }
    }

    /**
     * Looked up from the service factory on each use; callers handle a null result.
     */
    private static IMusicScheudler scheduler() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IMusicScheudler.class);
    }
}
