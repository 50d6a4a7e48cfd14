package com.vv51.mvbox.player.record.save;

import android.content.Context;

import com.vv51.mvbox.module.RecordParams;

import logging.Logger;

/**
 * Noise reduction of the saved work: the switch's state is kept while the page is open and
 * written to the record effect settings ({@link RecordParams#getRecordShouldUsedSP}) on commit.
 * The save screen's mixer it would switch is not in the tree. The key "denoise" is the upload
 * parameters' name for it.
 */
public class NsPresenterImpl implements NsPresenter {

    static final String KEY_NS = "denoise";
    private static final Logger log = Logger.create(NsPresenterImpl.class);

    private final NsView view;
    private boolean nsOpen;

    public NsPresenterImpl(Context context, NsView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setDefaultNsUI(RecordParams.getRecordShouldUsedSP().getBoolean(KEY_NS, false));
    }

    @Override
    public void setNsOpen(boolean open) {
        nsOpen = open;
    }

    @Override
    public void onNsSwitchClicked(boolean open) {
        log.info("ns switch clicked: " + open);
    }

    @Override
    public void commitNsStatus(boolean open) {
        nsOpen = open;
        RecordParams.getRecordShouldUsedSP().edit().putBoolean(KEY_NS, open).apply();
    }
}
