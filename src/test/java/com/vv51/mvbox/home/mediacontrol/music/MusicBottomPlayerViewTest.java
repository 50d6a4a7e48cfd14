/*
 * Checks that the bottom player's play button pauses a playing song. A proxy stands in for the
 * music scheduler's player core and keeps a playing flag; the test plants it in the scheduler,
 * confirms the global song list manager reports playing, clicks the button and expects the manager
 * to report stopped.
 */
package com.vv51.mvbox.home.mediacontrol.music;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.home.mediacontrol.recentplay.RecentPlayActivity;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.player.MediaPlayerCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * The music tab's bottom player: a tap on its play button while a song plays pauses the song.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicBottomPlayerViewTest {

    @Test
    public void playButtonPausesThePlayingSong() {
        RecentPlayActivity page = Robolectric.buildActivity(RecentPlayActivity.class).setup().get();
        // A one-element array, so the proxy's lambda can change the flag it captures.
        boolean[] playing = {true};
        MediaPlayerCore player = (MediaPlayerCore) Proxy.newProxyInstance(MediaPlayerCore.class.getClassLoader(),
                new Class<?>[]{MediaPlayerCore.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isPlaying":
                            return playing[0];
                        case "pause":
                            playing[0] = false;
                            return true;
                        case "play":
                            playing[0] = true;
                            return null;
                        default:
                            // Other calls get false or 0 where the method returns boolean or int,
                            // since a null there could not be unboxed; everything else gets null.
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                    }
                });
        IMusicScheudler scheduler = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(IMusicScheudler.class);
        // Replaces the scheduler's player core field through reflection, so the playing state
        // checked below is read from the proxy.
        ReflectionHelpers.setField(scheduler, "m_UbPlayerCoreMusic", player);
        assertTrue(GlobalSongListManager.getInstance().isPlaying());

        MusicBottomPlayerView view = new MusicBottomPlayerView(page);
        view.start();
        view.findViewById(R.id.iv_play_btn).performClick();

        assertFalse(GlobalSongListManager.getInstance().isPlaying());
    }
}
