/*
 * Hosts the live-show screen. On a fresh launch it enters a live session, sets up a swipe pager
 * and adds a LiveShowFragment built from the launch intent's extras. Activity results, key presses
 * and new intents are then passed on to that fragment. onDestroy exits the session only when the
 * fragment was created, and releases the pager. Page pause and resume are reported to
 * MainPageManager, keyed by this activity's hash code.
 */
package com.vv51.mvbox.vvlive.show;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.morepage.page.swipe.SwipePager;
import com.vv51.mvbox.util.IConstExt;
import com.vv51.mvbox.util.LiveSessionHelper;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvlive.constfile.Const;

import com.vv51.mvbox.R;

import mainpage.MainPageManager;

import events.EventBusManager;

import liveshow.LiveShowFragment;

import liveroom.ActivityClassFilter;

import pageconfig.PageConfig;

@PageConfig(type = 0)
@StatusBarStyle(type = StatusBarType.PIC, needOffsetId = "vs_notify_follow_view")
@Route(path = "/businessFeed/LiveShowActivity")
public class LiveShowActivity extends BaseFragmentActivity {
    private LiveShowFragment liveShowFragment;
    private SwipePager swipePager;

    /**
     * Looks up the IConstExt provider through ARouter; a missing provider counts as disabled, so
     * the feature flag is read only when the lookup succeeds.
     */
    private boolean isExtensionEnabled() {
        IConstExt iConstExt = ARouter.getInstance().navigation(IConstExt.class);
        return iConstExt != null && iConstExt.isFeature60Enabled();
    }

    @Keep
    public void exit() {
        getLiveShowFragment().closeLive(Const.LiveCloseType.AUDIENCE_START_KROOM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LiveShowFragment liveShowFragment = this.liveShowFragment;
        if (liveShowFragment != null) {
            liveShowFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A restored instance finishes at once, so the fragment, session and pager are set up only
        // on a fresh launch; onDestroy then sees a null fragment and skips exitSession.
        if (bundle != null) {
            finish();
            return;
        }
        EventBusManager.getInstance().prepare();
        LiveSessionHelper.enterSession();
        setContentView(R.layout.activity_vv_live_show);
        // The pager is attached to this activity and handed to the fragment before the transaction
        // adds the fragment.
        this.swipePager = new SwipePager(this, getSupportFragmentManager());
        this.swipePager.attach(this);
        this.liveShowFragment = LiveShowFragment.newInstance(getIntent().getExtras());
        this.liveShowFragment.setSwipePager(this.swipePager);
        // commitAllowingStateLoss does not throw if state has already been saved when the
        // transaction commits.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, this.liveShowFragment).commitAllowingStateLoss();
        if (isExtensionEnabled()) {
            PermissionConstants.getInstance().attach(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with enterSession in onCreate: the fragment is non-null only when onCreate got
        // past the restore check.
        if (this.liveShowFragment != null) {
            LiveSessionHelper.exitSession();
        }
        SwipePager swipePager = this.swipePager;
        if (swipePager != null) {
            swipePager.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The fragment decides whether the key gets the default handling; when it declines, false
        // is returned and default processing, such as Back finishing the activity, is skipped.
        if (this.liveShowFragment.shouldPassKeyDown(keyCode, keyEvent)) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Marks the shared live state as in-live and replaces the stored intent, so later
        // getIntent calls see the new extras; the fragment gets those extras both as its arguments
        // and through onNewArguments.
        ActivityClassFilter.getLiveState().setInLive(true);
        setIntent(intent);
        LiveShowFragment liveShowFragment = this.liveShowFragment;
        if (liveShowFragment != null) {
            liveShowFragment.setArguments(intent.getExtras());
            this.liveShowFragment.onNewArguments(intent.getExtras());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // hashCode identifies this page instance, so this pause matches the resume reported in
        // onResume.
        MainPageManager.getInstance().onPagePause(hashCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainPageManager.getInstance().onPageResume(hashCode());
    }

    @Override
    public String pageName() {
        return "liveshow";
    }

    public LiveShowFragment getLiveShowFragment() {
        return this.liveShowFragment;
    }

    // Orientation is always forced to portrait.
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The caller's argument is discarded.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
