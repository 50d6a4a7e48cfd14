package com.vv51.mvbox.player.record.save;

/** The save page's presenter as its back button sees it. */
public interface RecordSavePresenter {

    /** The user confirmed leaving the save page without saving. */
    void onQuitConfirmed();
}
