/*
 * Hosts a full-screen MV playback page that is locked to landscape and hands all playback work to
 * a PlayerController. onCreate builds the layout, closes notifications and creates the controller;
 * later lifecycle callbacks and back presses are forwarded to that controller. A screen-bright
 * wake lock is held between onResume and onPause. Notifications closed in onCreate are restarted
 * in onDestroy.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.notification.NotificationMgr;
import com.vv51.mvbox.util.DrawableUtils;

import logging.Logger;

import com.vv51.mvbox.R;

import playback.PlayerController;


@Route(path = "/businessDiscoverPlayer/mvPlayerActivity")
public class MvPlayerActivity extends BaseFragmentActivity {

    private PlayerController player = null;

    /**
     * wakelock
     */
    private PowerManager.WakeLock wakeLock = null;
    private NotificationMgr notificationMgr;

    /**
     * Creates and acquires a lock only when none is kept, so repeated resumes never stack locks;
     * the field stays set until releaseWakeLock clears it.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            logger.info("Acquiring wake lock");
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getCanonicalName());
            wakeLock.acquire();
        }
    }

    /**
     * Clearing the field after release lets the next onResume create a fresh lock; if no lock is
     * held, nothing happens.
     */
    private void releaseWakeLock() {
        if (null != wakeLock && wakeLock.isHeld()) {
            logger.info("releaseWakeLock");
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not happen from this
        // method.
        player.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseWakeLock();
        player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // the orientation of this activity should always be LANDSCAPE
        // Paired with releaseWakeLock in onPause, this keeps the screen bright only while the page
        // is in the foreground.
        acquireWakeLock();
        player.onResume();
        player.afterResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is still null when onCreate finished early for a restored instance, hence the
        // check.
        if (null != player) {
            player.onDestroy();
        }
        if (null != notificationMgr) {
            // Restores the notifications that onCreate closed.
            notificationMgr.startAll();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private Logger logger = Logger.createLogger(getClass());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a recreated instance is not supported, close it instead
        if (savedInstanceState != null) {
            // Returning here skips the layout, the notification closing and the player creation.
            finish();
            return;
        }
        setContentView(R.layout.activity_player_mvplayer);
        DrawableUtils.setBackground(this, findViewById(R.id.iv_mv_system), R.drawable.volume_mv);
        DrawableUtils.setImage(this, (ImageView) findViewById(R.id.iv_mv_buffer), R.drawable.mv_buffer);
        DrawableUtils.setImage(this, (ImageView) findViewById(R.id.iv_mvlist_image), R.drawable.shuxian);
        notificationMgr = getServiceProvider(NotificationMgr.class);
        notificationMgr.closeAll();
        initPlayer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        logger.info("onConfigurationChanged");

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The landscape request is applied again whenever the window regains focus, in addition to
        // onResume.
        if (hasFocus) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // the orientation of this activity should always be LANDSCAPE
        }
    }

    /**
     * 初始化播放内容
     */
    void initPlayer() {
        logger.info("initPlayPage");
        // The controller receives this activity, and every forwarded lifecycle call goes to this
        // instance.
        player = new PlayerController(this);
    }

    @Override
    public String pageName() {
        return "mvplayer";
    }

    @Override
    protected boolean canExit() {
        return false;
    }

}
