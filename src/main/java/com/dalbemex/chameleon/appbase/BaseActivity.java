/*
 * Base activity that passes each lifecycle callback to a LifecycleDispatcher, so that listeners
 * registered there can observe the screen. The constructor creates and initializes the dispatcher.
 * It then adds one PageTracker to six listener lists: activity result, create, finish, stop, start
 * and new intent. Pause, resume and destroy are still passed to the dispatcher, but the tracker is
 * not added for them here. Subclasses reach the same dispatcher through the public lifecycleHelper
 * field.
 */
package com.dalbemex.chameleon.appbase;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import lifecycle.LifecycleDispatcher;
import tracker.PageTracker;

public class BaseActivity extends FragmentActivity {

    public final LifecycleDispatcher lifecycleHelper;

    public BaseActivity() {
        lifecycleHelper = new LifecycleDispatcher();
        // init is called before any listener list is touched below.
        lifecycleHelper.init();
        // one tracker receives every lifecycle callback
        final PageTracker pageTracker = new PageTracker(getClass());
        lifecycleHelper.activityResultListeners.add(pageTracker);
        lifecycleHelper.createListeners.add(pageTracker);
        lifecycleHelper.finishListeners.add(pageTracker);
        lifecycleHelper.stopListeners.add(pageTracker);
        lifecycleHelper.startListeners.add(pageTracker);
        lifecycleHelper.newIntentListeners.add(pageTracker);
    }

    @Override
    public void finish() {
        // Listeners are told of finish only after the framework's finish has returned.
        super.finish();
        lifecycleHelper.onFinish();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // As in each override here, super runs first, so listeners see the callback after the
        // framework has handled it.
        super.onActivityResult(requestCode, resultCode, data);
        lifecycleHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The saved state is passed on unchanged, so it is null on a fresh start.
        super.onCreate(savedInstanceState);
        lifecycleHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleHelper.onDestroy();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        lifecycleHelper.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleHelper.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleHelper.onStop();
    }
}
