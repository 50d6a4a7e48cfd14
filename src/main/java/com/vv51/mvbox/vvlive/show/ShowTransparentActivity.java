/*
 * Extends the live-show screen and adds a static launcher for it. startShowActivity picks the room
 * source and packs the live info and feed extras into a bundle. It then starts the routed show
 * activity for result with request code 100 and reports a live-preview event; if no bundle can be
 * built it logs and clears the go-to-show flag. On creation, audience-login type 22 suppresses the
 * window animation and prepares swipe-back before the parent setup runs.
 */
package com.vv51.mvbox.vvlive.show;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.feedpage.entry.HomePageResultRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

import logging.Logger;

import roomprovider.LiveRoomProvider;

import statistics.EventTracker;

import liveroom.ActivityClassFilter;
import liveroom.BridgeStats;
import routes.RoomNav;

import swipehelper.SwipeBackHelper;

public class ShowTransparentActivity extends LiveShowActivity {
    private static final Logger log = Logger.create(ShowTransparentActivity.class);

    private void handleAudienceLogin() {
        // The type defaults to 1 when the key is absent, so only an explicit 22 takes this path,
        // and null extras skip it entirely.
        if (getIntent().getExtras() != null && getIntent().getExtras().getInt("audience_login_type", 1) == 22) {
            overridePendingTransition(0, 0);
            SwipeBackHelper.prepare(this, done -> onAudienceLoginDone(done));
        }
    }

    public static void startShowActivity(FragmentActivity fragmentActivity, PushLiveInfo pushLiveInfo, String entryName, int entryType, int sourceType, HomePageResultRsp homePageResultRsp, long channelId, String videoJson, String reportSource) {
        // The room source comes from the provider for sourceType; when that yields null, it is
        // initialized from the push info instead.
        ActivityClassFilter.roomSource = LiveRoomProvider.getInstance().getRoomSource(sourceType);
        if (ActivityClassFilter.roomSource == null) {
            ActivityClassFilter.initRoomSource(pushLiveInfo);
        }
        Intent intent = new Intent(fragmentActivity, RoomNav.getShowActivityClass());
        BridgeStats bridgeStats = new BridgeStats();
        bridgeStats.setFlag(false).setLiveInfo(pushLiveInfo).setEntryType(entryType).setEntryName(entryName);
        Bundle bundle = ActivityClassFilter.buildBundle(bridgeStats);
        // A null bundle means the entry could not be built, so nothing is started and no preview
        // is reported.
        if (bundle != null) {
            bundle.putSerializable("home_feed_page_rsp", homePageResultRsp);
            bundle.putSerializable("feed_live_info", pushLiveInfo);
            bundle.putLong("feed_channel_id", channelId);
            bundle.putString("feed_video_json", videoJson);
            // The extras go into the bundle before the start call, so the launched activity
            // receives them together with the bridge stats.
            RoomNav.startForResult((BaseFragmentActivity) fragmentActivity, ActivityClassFilter.buildEntry(pushLiveInfo, entryType, entryName, ""), intent, bundle, 100);
            reportLivePreview(pushLiveInfo.getLiveID(), pushLiveInfo.getUserID(), reportSource);
            return;
        }
        log.log("start ShowActivity fail, parameter error!");
        ActivityClassFilter.getLiveState().setGotoShowActivityStatus(false);
    }

    private static void reportLivePreview(long liveId, long userId, String source) {
        EventTracker.create().setLiveId(liveId + "").setUserId(userId + "").setExtra("").setPage("livepreview").setSource(source).report();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Runs before super.onCreate, so the transition override and swipe-back setup happen ahead
        // of the parent's restore check and content setup.
        handleAudienceLogin();
        super.onCreate(bundle);
    }

    private static void onAudienceLoginDone(boolean done) {
    }
}
