package com.vv51.mvbox.player.record.save;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.dialog.NormalDialogFragment;

import playback.ContactTable;
import services.AppServiceHolder;

/**
 * The save page's base view as its back button uses it: the play control's progress, the
 * recording's length, pausing and leaving. The save page is not in the tree: pausing stops the
 * record screen's current player (no pause of it is in the tree), leaving closes the page.
 */
public class RecordSaveBaseView {

    public final PlayControlView progressView;
    private final BaseFragmentActivity activity;
    private long totalTime;

    public RecordSaveBaseView(BaseFragmentActivity activity, PlayControlView progressView) {
        this.activity = activity;
        this.progressView = progressView;
    }

    /** The recording's length, in seconds. */
    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void pauseRecord() {
        ContactTable player = AppServiceHolder.getInstance().getCurrentPlayer();
        if (player != null) {
            player.stop();
        }
    }

    public void exitRecord() {
        activity.finish();
    }

    public void onDialogCancel(NormalDialogFragment dialog) {
        dialog.dismissAllowingStateLoss();
    }
}
