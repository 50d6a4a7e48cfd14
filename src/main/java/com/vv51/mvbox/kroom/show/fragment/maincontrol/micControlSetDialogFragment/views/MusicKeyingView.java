/*
 * Keying-control view that holds a KeyingPresenter supplied from outside and reports readiness
 * through an initialized flag that starts false.
 */
package com.vv51.mvbox.kroom.show.fragment.maincontrol.micControlSetDialogFragment.views;

import android.widget.FrameLayout;

import com.vv51.mvbox.vvlive.selfview.SeekBarRelativeLayout;

import nq.KeyingPresenter;

public class MusicKeyingView extends FrameLayout implements PlayControlCallback<KeyingPresenter> {

    private SeekBarRelativeLayout processSeekBar;

    private KeyingPresenter presenter;

    private boolean initialized = false;

    protected MusicKeyingView() {
        super(null);
    }

    /**
     * Does nothing while processSeekBar is null.
     */
    private void setProcessEnable(boolean b) {
        if (processSeekBar != null)
            processSeekBar.setEnabled(b);
    }

    /**
     * No work is done on resume.
     */
    @Override
    public void onResume() {
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Stores the presenter as given.
     */
    @Override
    public void setPresenter(KeyingPresenter presenter) {
        this.presenter = presenter;
    }
}
