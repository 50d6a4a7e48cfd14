/*
 * Acts as a pass-through entry point for incoming deep links. On a fresh start it checks whether
 * services are already up and whether the link points to the room the user is already in or a post
 * is being published. If so, it only brings the app to the front; otherwise it forwards the link
 * and extras to WelcomeActivity. In both cases it finishes at once, using a stay animation.
 */
package com.vv51.mvbox;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.base.arouter.path.IPublishRouterService;
import com.vv51.mvbox.difference.IAppsFlyerService;
import com.vv51.mvbox.kroom.master.show.KShowMaster;

import logging.Logger;

public class HandleRefluxActivity extends BaseFragmentActivity {

    private final Logger logger = Logger.create(getClass());

    /**
     * Copies the incoming URI and extras onto a new intent for WelcomeActivity.
     */
    private void deliverRefluxToWelcome() {
        Intent startActivityIntent = getIntent();
        Intent deliverIntent = new Intent(this, WelcomeActivity.class);
        Uri data = startActivityIntent.getData();
        if (data != null) {
            // A timeStamp query parameter with the current milliseconds is added, so the forwarded
            // URI differs on each delivery even when the incoming link repeats.
            deliverIntent.setData(data.buildUpon().appendQueryParameter("timeStamp", String.valueOf(System.currentTimeMillis())).build());
        }
        Bundle extras = startActivityIntent.getExtras();
        if (extras != null) {
            deliverIntent.putExtras(extras);
        }
        logger.info("deliverRefluxToWelcome data=" + data + ", dataWithTimeStamp=" + deliverIntent.getData() + ", extras=" + extras);
        startActivity(deliverIntent);
    }

    /**
     * Expects deep_link_sub1 to hold a JSON object whose param field is itself a JSON string with
     * a roomID field. For example, {"param":"{\"roomID\":\"42\"}"} gives "42". A missing query
     * parameter, or a failure anywhere along the chain, gives null.
     */
    private String parseRoomIdFromDeepLink(Intent intent) {
        String roomId = null;
        try {
            Uri uri = intent != null ? intent.getData() : null;
            String deepLink = uri != null ? uri.getQueryParameter("deep_link_sub1") : null;
            if (deepLink != null) {
                JSONObject json = JSON.parseObject(deepLink);
                String paramString = json.getString("param");
                roomId = JSON.parseObject(paramString).getString("roomID");
            }
        } catch (Exception e) {
            logger.error(e);
        }
        return roomId;
    }

    private boolean isInKRoom() {
        String refluxRoomId = parseRoomIdFromDeepLink(getIntent());
        KShowMaster kShowMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        // The room id is compared as text with the master's current id, and a null parsed id never
        // matches. The user must also already be logged into that room.
        boolean isInKRoom = TextUtils.equals(refluxRoomId, "" + kShowMaster.getRoomID()) && kShowMaster.isAlreadyLoginRoom();
        logger.info("isInKRoom alreadyLoginRoom = " + isInKRoom +
            ",   currentRoomId = " + kShowMaster.getRoomID() + "， refluxRoomId = " + refluxRoomId);
        return isInKRoom;
    }

    private boolean isPublishingPost() {
        boolean isPublishing = ARouter.getInstance().navigation(IPublishRouterService.class).isPublishing();
        logger.info("isPublishingPost publishing = " + isPublishing);
        return isPublishing;
    }

    /**
     * Does nothing when the app is already in the foreground; otherwise it starts the package's
     * launch intent.
     */
    private void bringAppToFront() {
        if (isAppOnForeground()) {
            return;
        }

        PackageManager packageManager = VVApplication.getApplicationLike().getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(VVApplication.getApplicationLike().getPackageName());
        startActivity(launchIntent);
    }

    /**
     * Every finish path uses the stay animation for the entering screen and no exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity is recreated from saved state, no routing is done and finish is not
        // called here.
        if (savedInstanceState != null) {
            return;
        }

        // isServiceCreated is checked first, so isInKRoom and isPublishingPost, which fetch
        // services, run only once services exist.
        if (VVApplication.getApplicationLike().isServiceCreated() && (isInKRoom() || isPublishingPost())) {
            IAppsFlyerService appsFlyerService = ARouter.getInstance().navigation(IAppsFlyerService.class);
            // Tracking is turned on only when the service exists and tracking is currently off.
            if (appsFlyerService != null && !appsFlyerService.isTrackingEnabled()) {
                appsFlyerService.setTrackingEnabled(true);
            }
            bringAppToFront();
            finish();
        } else {
            deliverRefluxToWelcome();
            finish();
        }
    }

    @Override
    public String pageName() {
        return null;
    }
}
