/*
 * Hosts a guard-ranking fragment for the user whose id arrives in the "userId" intent extra.
 * onCreate builds the fragment from that extra, makes the fragment's finish callback close this
 * activity, and places the fragment in the layout container. pageName reads the same extra on its
 * own to tell whether the shown user is the one logged in.
 */
package com.vv51.mvbox.vvlive.guard;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;

import com.vv51.mvbox.R;

import logging.Logger;

@Route(path = "/businessFeed/LiveGuardActivity")
public class LiveGuardActivity extends BaseFragmentActivity {
    private LiveGuardFragment guardFragment;
    private Logger log = Logger.getLogger(getClass());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated with saved state it finishes at once instead of
        // rebuilding, so a second fragment is never attached over a restored one.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_live_guard);
        // A missing extra gives 0 as the user id.
        guardFragment = LiveGuardFragment.newInstance(getIntent().getLongExtra("userId", 0L), "");
        guardFragment.setOnFinishListener(new LiveGuardFragment.OnFinishListener() {
            @Override
            public void onFinish(LiveGuardFragment whoFinish) {
                log.write("finish");
                LiveGuardActivity.this.finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_live_guard_fragment, guardFragment)
            .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public String pageName() {
        // Returns "taguardrank" when the application, its service factory or the login manager is
        // unavailable, when no user is logged in, or when the logged-in id differs from the extra.
        // Only a match returns "myguardrank": a logged-in id of 42 with an extra of 42 gives
        // "myguardrank", while a missing extra (0) gives "taguardrank".
        if (VVApplication.getApplicationLike() == null
                || VVApplication.getApplicationLike().getServiceFactory() == null) {
            return "taguardrank";
        }

        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(LoginManager.class);
        if (loginManager == null) {
            return "taguardrank";
        }

        if (loginManager.hasAnyUserLogin()) {
            if (loginManager.queryUserInfo().getUserId() == getIntent().getLongExtra("userId", 0L)) {
                return "myguardrank";
            }
        }

        return "taguardrank";
    }

}
