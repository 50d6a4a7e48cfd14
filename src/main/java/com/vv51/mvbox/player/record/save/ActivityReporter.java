package com.vv51.mvbox.player.record.save;

import com.vv51.mvbox.BaseFragmentActivity;

import statistics.EventTracker;

/** The save page's reports: back pressed, the quit dialog's answer, where the recording was. */
public class ActivityReporter implements PlayControlReport {

    private final BaseFragmentActivity activity;

    public ActivityReporter(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void reportBackPressed() {
        EventTracker.clickEvent().setPage(activity.pageName()).setType("saveBack").report();
    }

    /** The quit dialog's answer ("0" cancel, "1" confirm) at the played seconds. */
    public void reportQuitDialog(String action, int progress) {
        EventTracker.clickEvent().setPage(activity.pageName()).setType("saveQuit").setAction(action)
                .setExtra(progress).report();
    }

    public void reportClickBack(int progress, long totalTime) {
        EventTracker.clickEvent().setPage(activity.pageName()).setType("saveClickBack").setExtra(progress)
                .setTotalTime(totalTime).report();
    }

    @Override
    public void reportPlayClick(boolean playing) {
        EventTracker.clickEvent().setPage(activity.pageName()).setType("savePlay").setAction(playing ? "1" : "0").report();
    }

    /** A seek of the recording: its length and the time sought to, as shown ("mm:ss"). */
    public void reportSeek(String totalTime, String seekTime) {
        EventTracker.clickEvent().setPage(activity.pageName()).setType("saveSeek").setAction(seekTime)
                .setExtra(totalTime).report();
    }
}
