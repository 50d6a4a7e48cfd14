/*
 * Base for feed page activities that logs each lifecycle callback after calling super, tagging it
 * with the instance's toString so separate instances can be told apart in the log.
 */
package com.vv51.mvbox.feedpage;

import android.app.VvTabChildActivity;
import android.content.Intent;
import android.os.Bundle;

import logging.Logger;

public abstract class BaseFeedPageActivity extends VvTabChildActivity {

    private static final Logger log = Logger.getLogger("BaseFeedPageActivity");

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Logged when an existing instance receives a new intent instead of a fresh one being
        // created.
        log.info("onNewIntent: " + this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        log.info("onStart: " + this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        log.info("onResume: " + this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        log.info("onPause: " + this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        log.info("onStop: " + this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        log.info("onDestroy: " + this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.info("onCreate: " + this);
    }
}
