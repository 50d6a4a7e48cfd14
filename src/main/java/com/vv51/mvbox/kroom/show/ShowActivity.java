/*
 * Hosts a single room fragment in a portrait, screen-on container and passes it the enter token
 * from the intent extras, or -1 when the extra is absent. A restored instance closes at once
 * instead of rebuilding. Repeat launches through onNewIntent either resume the same room directly
 * or go through an RxJava stream throttled to 100 ms, whose subscriber forwards the intent and its
 * token to the fragment. The stream is built at construction and unsubscribed in onDestroy, and
 * back presses and activity results are routed to the fragment.
 */
package com.vv51.mvbox.kroom.show;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import kroomcore.FragmentController;
import kroomcore.KRoomFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.util.ActivityHelper;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import com.vv51.mvbox.R;

import java.util.concurrent.TimeUnit;

import logging.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import roomstate.ActivityClassRegistry;

@StatusBarStyle(statusColor = "black",type = StatusBarType.KROOM_ACTIVITY)
@Route(path = "/businessFeed/kroomShowActivity")
public class ShowActivity extends BaseFragmentActivity
{
    private static final Logger logger = Logger.getLogger(ShowActivity.class);
    private KRoomFragment roomFragment;

    private FragmentController fragmentController;

    private Subscriber<? super Intent> subscriber;

    /**
     * Subscribing here runs the OnSubscribe at once, which keeps the emitter in the subscriber
     * field for onNewIntent to push into. throttleFirst passes the first intent and drops any
     * others within the next 100 ms, so a burst of launches reaches the fragment once.
     */
    private Subscription subscription = Observable.create(new Observable.OnSubscribe<Intent>()
                                                                    {
                                                                        @Override
                                                                        public void call(Subscriber<? super Intent> subscriber)
                                                                        {
                                                                            ShowActivity.this.subscriber = subscriber;
                                                                        }
                                                                    }
    ).throttleFirst(100L, TimeUnit.MILLISECONDS)
                                                  .subscribe(new Subscriber<Intent>()
                                                  {
                                                      @Override
                                                      public void onCompleted()
                                                      {
                                                      }

                                                      @Override
                                                      public void onError(Throwable e)
                                                      {
                                                          logger.error(e);
                                                      }

                                                      @Override
                                                      public void onNext(Intent to)
                                                      {
                                                          logger.info("===> close 0 onNewIntent, thread id: " + Thread.currentThread().getId());
                                                          // The super call is made from the subscriber, so the
                                                          // platform sees only the throttled intents; the
                                                          // fragment then gets the new token, or -1 when the
                                                          // extra is missing.
                                                          ShowActivity.super.onNewIntent(to);
                                                          roomFragment.updateEnterToken(to.getLongExtra("key_enter_token", -1L));
                                                      }
                                                  }
                                                  );

    @Override
    public String pageName(){
        return "roompage";
    }

    private void showRoomFragment() {
        // Any earlier fragment is removed before the new one is added, so the container holds at
        // most one room fragment.
        removeRoomFragment();

        roomFragment = KRoomFragment.newInstance(getIntent().getLongExtra("key_enter_token", -1L));
        fragmentController.addFragment(R.id.fl_activity_container, roomFragment);
    }

    private void removeRoomFragment() {
        if (roomFragment != null) {
            fragmentController.removeFragment(roomFragment);
            roomFragment = null;
        }
    }

    /**
     * Locks the screen to portrait and keeps the display on while this window is shown.
     */
    private void setupWindow() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void finish() {
        logger.info("finish");
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.info("onActivityResult, " + requestCode);
        if(roomFragment != null) roomFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logger.info("showactivity ===> close 0 onCreate " + this + " taskId = " + getTaskId());

        // Counted in before the early return, since onDestroy counts every instance out.
        ActivityHelper.onActivityCreated();
        // A non-null state means the system recreated the activity; it finishes instead of
        // restoring, before any layout, controller or fragment is created.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_container);

        setupWindow();

        fragmentController = new FragmentController(this);

        showRoomFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logger.info("showactivity ===> onDestroy " + this + " taskId = " + getTaskId());
        // Stops the throttled stream so no further intents reach the fragment after destruction.
        subscription.unsubscribe();
        ActivityHelper.onActivityDestroyed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the fragment and super.onKeyDown is skipped, so the activity's own
        // back handling does not run from here and the fragment decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            roomFragment.handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 目标房间即当前房间且登录用户一致时，直接恢复房间
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // Same room means the pending room ID in ActivityClassRegistry equals the current one, a
        // user is logged in, and that user is the one recorded for the room. The fragment then
        // resumes with the new token, and the throttled path, including super.onNewIntent, is
        // skipped.
        if (ActivityClassRegistry.getInstance().getmAboutToEnterRoomId() == ActivityClassRegistry.getInstance().getRoomID()
                && loginManager.hasAnyUserLogin()
                && ActivityClassRegistry.getInstance().getLoginUserID() == loginManager.getLoginAccountId()) {
            roomFragment.resumeWithEnterToken(intent.getLongExtra("key_enter_token", -1L));
            return;
        }

        logger.info("showactivity ===> onNewIntent " + this + " taskId = " + getTaskId());
        // Any other intent goes into the throttled stream set up in the field initializer.
        subscriber.onNext(intent);
    }
}
