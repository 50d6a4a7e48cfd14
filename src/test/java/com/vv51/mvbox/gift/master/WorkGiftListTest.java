/*
 * Drives the work player open for a song and checks that the gift list it asks the local server
 * for ends up in the gift service. The song is played through MediaPlayerUtil, and the activity
 * that call starts is opened as the player page. The test then polls the gift manager for id 7
 * while letting queued work run. Last, it checks the gift's name and that a gift list query was
 * made.
 */
package com.vv51.mvbox.gift.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.home.gift.IGiftManager;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.player.discoverplayer.DiscoverPlayerActivity;
import com.vv51.mvbox.repository.entities.GiftInfoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gift list as the work player loads it (GiftMaster.loadWorkGift as the player opens): the
 * server's gifts (here on this machine) are asked for and known to the gift service by id.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkGiftListTest {

    /**
     * One gift, id 7 named Rose, which the polling loop and the asserts below look for.
     */
    @Rule
    public LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"gifts\":[{\"giftID\":7,\"giftName\":\"Rose\",\"giftType\":1}]}");

    @Test
    public void thePlayerLoadsTheGiftList() throws Exception {
        TestPages.openMain();
        Application app = RuntimeEnvironment.getApplication();
        Song song = SongFactory.create(true);
        song.setId(2002);
        song.setFileTitle("Moon River");
        MediaPlayerUtil.playSong(app, song);
        // The player intent is the one playSong started on the application; TestPages.open builds
        // the page from it.
        Intent next = shadowOf(app).getNextStartedActivity();
        TestPages.open(DiscoverPlayerActivity.class, next);

        IGiftManager gifts = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IGiftManager.class);
        GiftInfoBean rose = null;
        // Up to 50 rounds of a 100 ms sleep plus an idle step, about 5 s in all; the loop ends at
        // the first round where gift 7 is known.
        for (int i = 0; i < 50 && rose == null; i++) {
            Thread.sleep(100);
            TestPages.idle(1);
            rose = gifts.getGiftInfo(7L);
        }
        // The failure message lists the server's queries, showing what was asked if the gift never
        // arrived.
        assertNotNull(server.queries().toString(), rose);
        assertEquals("Rose", rose.getGiftName());
        assertTrue(server.queries().stream().anyMatch(q -> q.contains("gift/common/list.htm")));
    }
}
