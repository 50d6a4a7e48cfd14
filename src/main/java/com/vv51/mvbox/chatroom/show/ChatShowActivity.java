/*
 * Hosts a single room fragment in a portrait, screen-on activity. onCreate finishes at once when
 * the activity is recreated from saved state. Otherwise it acquires a screen wake lock and adds a
 * KRoomFragment built from the intent's enter token. A new intent resumes the existing fragment
 * directly when the about-to-enter room, the current room and the logged-in user all match. Any
 * other intent is pushed into an Rx stream that lets through only the first intent in each 100 ms
 * window; that stream forwards it to the base onNewIntent and updates the fragment's enter token.
 * onDestroy unsubscribes the stream and releases the wake lock if it was acquired.
 */
package com.vv51.mvbox.chatroom.show;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import kroomcore.FragmentController;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ScreenWakeHelper;

import com.vv51.mvbox.R;

import java.util.concurrent.TimeUnit;

import logging.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import kroomcore.KRoomFragment;

@StatusBarStyle(statusColor = "black",type = StatusBarType.KROOM_ACTIVITY)
public class ChatShowActivity extends BaseFragmentActivity {
    private static final Logger log = Logger.getLogger(ChatShowActivity.class);

    private FragmentController fragmentSwitcher;
    private KRoomFragment roomFragment;
    private boolean screenWakeAcquired;

    private Subscriber<? super Intent> intentEmitter;
    /**
     * Built during field initialization. Observable.create runs its OnSubscribe when subscribe is
     * called here, which stores the subscriber in intentEmitter so onNewIntent can feed intents
     * into the stream.
     */
    private Subscription intentSubscription = Observable.create(new Observable.OnSubscribe<Intent>() {
        @Override
        public void call(Subscriber<? super Intent> subscriber) {
            intentEmitter = subscriber;
        }
    }).throttleFirst(100,TimeUnit.MILLISECONDS).subscribe(new Subscriber<Intent>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            log.error(throwable);
        }

        @Override
        public void onNext(Intent intent) {
            log.info("===> close 0 onNewIntent, thread id: " + Thread.currentThread().getId());

            // The base onNewIntent is called here, not in onNewIntent, so intents dropped by the
            // throttle never reach it.
            ChatShowActivity.super.onNewIntent(intent);
            // Defaults to -1 when the intent carries no enter token.
            roomFragment.updateEnterToken(intent.getLongExtra("key_enter_token", -1));
        }
    });

    private static KShowMaster getKShowMaster(){
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
    }

    /**
     * Any earlier fragment is removed first, so this method leaves only one room fragment in the
     * container.
     */
    private void showRoomFragment() {
        removeRoomFragment();

        roomFragment = KRoomFragment.newInstance(getIntent().getLongExtra("key_enter_token", -1));
        fragmentSwitcher.addFragment(R.id.fl_activity_container, roomFragment);
    }

    private void removeRoomFragment(){
        if(roomFragment != null){
            fragmentSwitcher.removeFragment(roomFragment);
            roomFragment = null;
        }
    }

    private void setupWindow(){
        //禁止旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.info("showactivity ===> close 0 onCreate " + this + " taskId = " + getTaskId());
        // Returning here skips the wake-lock acquire, which leaves screenWakeAcquired false so
        // onDestroy does not release.
        if(savedInstanceState != null){
            finish();
            return;
        }

        ScreenWakeHelper.acquire();
        // This flag pairs the acquire with a single release in onDestroy.
        screenWakeAcquired = true;

        setContentView(R.layout.activity_container);

        setupWindow();

        fragmentSwitcher = new FragmentController(this);
        showRoomFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        log.info("showactivity ===> onDestroy " + this + " taskId = " + getTaskId());
        intentSubscription.unsubscribe();
		if (screenWakeAcquired) {
			screenWakeAcquired = false;
			ScreenWakeHelper.release();
		}

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The room fragment handles back and false is returned, so the default back handling that
        // would finish the activity is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && roomFragment != null) {
            roomFragment.handleBack();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        log.info("onActivityResult, " + requestCode);

        if(roomFragment != null){
            roomFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LoginManager mLoginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // When the same user re-enters the current room, the fragment only gets the new token,
        // bypassing the throttle and the base onNewIntent.
        if((getKShowMaster().getmAboutToEnterRoomId() == getKShowMaster().getRoomID()
                && mLoginManager.hasAnyUserLogin()
                && getKShowMaster().getLoginUserID() == mLoginManager.getLoginAccountId())) {
            roomFragment.resumeWithEnterToken(intent.getLongExtra("key_enter_token", -1));
            return;
        }

        log.info("showactivity ===> onNewIntent " + this + " taskId = " + getTaskId());
        intentEmitter.onNext(intent);
    }

    @Override
    public String pageName() {
        return "roompage";
    }

    @Override
    public void finish() {
        log.info("finish");
        super.finish();
    }
}
