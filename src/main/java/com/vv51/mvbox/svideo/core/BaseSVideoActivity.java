/*
 * Base for small-video screens that ties each page to a session id taken from the launching
 * intent. It registers the page with SmallVideoMaster on create, releases it once when the page
 * ends, and closes the page on the close-all event. onCreate runs the subclass hooks in a fixed
 * order: the layout from getLayoutId, then initView, then initData. Subclasses can opt into
 * keeping the screen on while resumed, and into closing on close-all events that carry an
 * argument.
 */
package com.vv51.mvbox.svideo.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.svideo.SmallVideoMaster;

import events.EventArgs;
import events.EventListener;
import logging.Logger;

public abstract class BaseSVideoActivity extends BaseSkinActivity {
    /**
     * Set when the page is released in onPause, so onDestroy does not release it a second time;
     * onResume clears it because the page is live again.
     */
    private boolean sessionEnded;
    private String sessionId;
    protected final Logger log = Logger.forClass(getClass());
    private EventListener eventListener = (eventId, arg) -> onCloseAllEvent(eventId, arg);

    /**
     * Other events, and pages already finishing, are ignored. A close-all with no argument always
     * finishes the page; one with an argument finishes it only if shouldFinishOnCloseAll returns
     * true, which is false by default.
     */
    private void onCloseAllEvent(EventId eventId, EventArgs arg) {
        if (eventId == EventId.eSVideoCloseAll && !isFinishing()) {
            if (arg == null) {
                finish();
            } else if (shouldFinishOnCloseAll()) {
                finish();
            }
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public boolean shouldFinishOnCloseAll() {
        return false;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean shouldKeepScreenOn() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is closed rather than rebuilt, and no listener or page registration
        // happens for it.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // A launch without the SessionId extra throws IllegalArgumentException instead of opening
        // the page.
        if (intent.hasExtra("SessionId")) {
            sessionId = intent.getStringExtra("SessionId");
        } else {
            throw new IllegalArgumentException("Do not set session id");
        }
        // The listener and page registration come before setContentView and the init hooks, so
        // subclass setup already runs inside a registered session.
        getServiceProvider(EventCenter.class).addListener(eventListener);
        log.infoFormat("onCreate sessionId = %s", sessionId);
        SmallVideoMaster.retainPage(sessionId, pageName());
        setContentView(getLayoutId());
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (!sessionEnded) {
            sessionEnded = true;
            SmallVideoMaster.releasePage2(getSessionId(), pageName());
        }
        super.onDestroy();
        getServiceProvider(EventCenter.class).removeListener(eventListener);
        eventListener = null;
    }

    @Override
    protected void onPause() {
        if (isFinishing()) {
            sessionEnded = true;
            SmallVideoMaster.releasePage2(getSessionId(), pageName());
        }
        // Keep-screen-on is cleared on every pause and set again on resume, so it holds only while
        // the page is in the foreground.
        if (shouldKeepScreenOn()) {
            clearKeepScreenOn();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldKeepScreenOn()) {
            setKeepScreenOn();
        }
        sessionEnded = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setKeepScreenOn() {
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void clearKeepScreenOn() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
