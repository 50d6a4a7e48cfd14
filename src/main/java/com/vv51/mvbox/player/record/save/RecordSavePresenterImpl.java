package com.vv51.mvbox.player.record.save;

import services.AppServiceHolder;

/**
 * The save page's presenter: leaving without saving drops the recording (the record screen's
 * players and handlers are released) and closes the record screen. The save page itself is not in
 * the tree.
 */
public class RecordSavePresenterImpl implements RecordSavePresenter {

    @Override
    public void onQuitConfirmed() {
        AppServiceHolder holder = AppServiceHolder.getInstance();
        holder.releaseRecord();
        if (holder.getRecordActivity() != null) {
            holder.getRecordActivity().finish();
        }
    }
}
