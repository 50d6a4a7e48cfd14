/*
 * Screen that wires a chorus view and callback into a ChatInputController: onCreate creates both,
 * attaches them and then starts the controller, and onDestroy stops it before detaching them. A
 * restored instance closes at once instead of rebuilding.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;

import chorusimpl.ChorusCallbackImpl;
import chorusimpl.ChorusViewImpl;

import chorusapi.ChatInputController;
import chorusapi.ChorusCallback;
import chorusapi.ChorusView;

import logging.Logger;

public class MusicChorusEnterActivity extends BaseFragmentActivity {
    Logger logger = Logger.getLogger(getClass());
    private ChorusView chorusView;
    private ChorusCallback chorusCallback;
    private ChatInputController chorusPresenter;

    private void init() {
        logger.log("init");
        chorusView = new ChorusViewImpl(this);
        chorusCallback = new ChorusCallbackImpl(this);
        chorusPresenter = new ChatInputController();
        chorusPresenter.attachView(chorusView);
        chorusPresenter.attachCallback(chorusCallback);
        chorusPresenter.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system recreated this activity; it closes instead, so init
        // never runs and the three fields stay null.
        if (null != savedInstanceState) {
            finish();
            return;
        }
        init();
    }

    @Override
    public String pageName() {
        return "musicchorus";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when onCreate returned early; stop runs before both detach calls.
        if (null != chorusPresenter) {
            chorusPresenter.stop();
            chorusPresenter.detachView(chorusView);
            chorusPresenter.detachCallback(chorusCallback);
        }
    }
}
