/*
 * Receives share intents and passes them to ShareHandler. When services already exist, it brings
 * the app forward. It then either handles the share at once or, when no user is logged in or a
 * share is already running, just finishes. Otherwise it starts WelcomeActivity and stores the
 * parsed share as pending, with a callback that posts ShareFinishEvent. This activity listens for
 * that event on the main thread and finishes when it arrives.
 */
package com.vv51.mvbox;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vv51.mvbox.login.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import share.ShareFinishEvent;
import share.ShareHandler;

public class HandleShareActivity extends BaseFragmentActivity {

    private boolean hasLoggedInUser() {
        LoginManager loginManager = getServiceProvider(LoginManager.class);
        return loginManager != null && loginManager.hasAnyUserLogin();
    }

    private void finishAfterWelcome() {
        EventBus.getDefault().post(new ShareFinishEvent());
        finish();
    }

    private void bringAppToFront() {
        if (isAppOnForeground()) {
            return;
        }

        PackageManager packageManager = VVApplication.getApplicationLike().getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(VVApplication.getApplicationLike().getPackageName());
        startActivity(launchIntent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This returns before the EventBus registration, so a recreated instance does not receive
        // ShareFinishEvent.
        if (savedInstanceState != null) {
            return;
        }
        EventBus.getDefault().register(this);

        if (VVApplication.getApplicationLike().isServiceCreated()) {
            if (!isAppOnForeground()) {
                bringAppToFront();
            }
            // Either condition ends the activity without handling the intent.
            if (!hasLoggedInUser() || ShareHandler.isSharing()) {
                finish();
            } else {
                ShareHandler.handleShare(getIntent());
            }
        } else {
            Intent welcomeIntent = new Intent(this, WelcomeActivity.class);
            welcomeIntent.putExtra("shareAudio", true);
            startActivity(welcomeIntent);
            // The callback posts ShareFinishEvent before it finishes, so every registered instance
            // of this activity also finishes.
            ShareHandler.setPendingShare(ShareHandler.parseShareIntent(getIntent()), HandleShareActivity.this::finishAfterWelcome);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareFinishEvent event) {
        finish();
    }

    @Override
    public String pageName() {
        return null;
    }
}
