package com.vv51.mvbox.vvlive.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import liveroom.ActivityClassFilter;
import liveroom.BridgeStats;

/**
 * Watching a show from a feed: the feed's launcher opens the live room screen for the live, with
 * the feed's extras, and the room screen holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowTransparentActivityTest {

    @Test
    public void aFeedOpensTheLiveRoomForItsLive() {
        BaseFragmentActivity feed = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        PushLiveInfo live = new PushLiveInfo();
        live.setLiveID(5150);
        live.setUserID(77);

        ShowTransparentActivity.startShowActivity(feed, live, "home_live", 3, 7, null, 12L, "{}", "home");

        ShadowActivity.IntentForResult started = shadowOf(feed).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        Intent intent = started.intent;
        assertEquals(ShowTransparentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5150, ((PushLiveInfo) intent.getSerializableExtra("feed_live_info")).getLiveID());
        assertEquals(12L, intent.getLongExtra("feed_channel_id", 0));
        BridgeStats stats = (BridgeStats) intent.getSerializableExtra(ActivityClassFilter.KEY_BRIDGE_STATS);
        assertEquals("home_live", stats.getEntryName());
        assertEquals(5150, ActivityClassFilter.roomSource.get(0).getLiveID());

        ShowTransparentActivity room = Robolectric.buildActivity(ShowTransparentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(room.isFinishing());
        Bundle args = room.getLiveShowFragment().getArguments();
        assertEquals(5150, ((PushLiveInfo) args.getSerializable("feed_live_info")).getLiveID());
        assertEquals("{}", args.getString("feed_video_json"));
    }
}
