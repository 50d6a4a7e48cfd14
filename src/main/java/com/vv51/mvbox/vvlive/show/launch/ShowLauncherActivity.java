/*
 * Hosts a ShowLauncher built from the launch intent's extras, but only after checking that a user
 * is logged in and that no anchor-side live is already running. Every exit path goes through
 * finishLauncher, which closes the activity and clears ShowMaster's go-to-show-activity status.
 * The launcher reports back through an ActionParams listener, whose dismiss and error callbacks
 * also finish. The activity forwards its pause, resume and destroy callbacks to the launcher.
 */
package com.vv51.mvbox.vvlive.show.launch;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

@Route(path = "/businessFeed/ShowLauncherActivity")
public class ShowLauncherActivity extends BaseFragmentActivity {
    private logging.Logger log = logging.Logger.create(ShowLauncherActivity.class);

    private ViewGroup rootView;
    private ShowLauncher launcher;

    /**
     * Finishes first and then resets the ShowMaster flag, so the flag is cleared on each early
     * exit in onCreate as well as when the launcher dismisses itself or fails.
     */
    private void finishLauncher() {
        finish();
        ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
        showMaster.setGotoShowActivityStatus(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);

        // A non-null saved state means the activity is being recreated; it closes instead of
        // starting a second launch.
        if (savedInstanceState != null) {
            finishLauncher();
            return;
        }

        rootView = (FrameLayout) findViewById(android.R.id.content);

        try {
            LoginManager mLoginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            // A missing LoginManager is treated the same as having no logged-in user.
            if (mLoginManager == null || !mLoginManager.hasAnyUserLogin()) {
                log.warn("loginManager null! or no login");
                finishLauncher();
                return;
            }

            // Both conditions must hold: a nonzero live id with getAnchorType() true ends the
            // launch, while a nonzero id with false lets it continue.
            if (showMaster.getLiveId() != 0 && showMaster.getAnchorType()) {
                log.warn("already living!");
                finishLauncher();
                return;
            }
        } catch (Exception ex) {
            log.error("onCreate exception", ex);
            finishLauncher();
            return;
        }

        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            log.warn("intent null!");
            finishLauncher();
            return;
        }

        // The factory chooses the launcher from the extras; a null result means none applies and
        // the activity closes.
        launcher = ShowLauncherFactory.create(this, intent.getExtras());
        if (launcher == null) {
            log.warn("Launcher null");
            finishLauncher();
            return;
        }
        launcher.setListener(new ShowLauncher.ActionParams() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void dismiss() {
                // The stack trace comes from a fresh exception and only serves to log where the
                // dismiss was triggered from.
                log.warn("dismiss, finish" + Log.getStackTraceString(new Exception()));
                finishLauncher();
            }

            @Override
            public void error() {
                log.warn("error, finish" + Log.getStackTraceString(new Exception()));
                finishLauncher();
            }
        });
        launcher.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // launcher stays null when onCreate exited early, so this and the pause and resume
        // forwards are skipped in that case.
        if (launcher != null) {
            launcher.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (launcher != null) {
            launcher.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (launcher != null) {
            launcher.resume();
        }
    }

    @Override
    public String pageName() {
        return "livelauncher";
    }
}
