package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.ExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Checks that releasing GlobalBgVideoPlayerHelper ends its ExoPlayer's playback thread, running
 * under a plain Application. The private player field is read by reflection to reach the playback
 * looper's thread, which must be alive before stopPlayback and release are called. The join waits
 * at most 5 s, so a thread that keeps running fails the test instead of hanging it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlobalBgVideoPlayerReleaseTest {

    @Test
    public void releaseEndsThePlaybackThread() throws Exception {
        GlobalBgVideoPlayerHelper helper = new GlobalBgVideoPlayerHelper(RuntimeEnvironment.getApplication());
        Field field = GlobalBgVideoPlayerHelper.class.getDeclaredField("player");
        field.setAccessible(true);
        Thread playback = ((ExoPlayer) field.get(helper)).getPlaybackLooper().getThread();
        assertTrue(playback.isAlive());

        helper.stopPlayback();
        helper.release();

        playback.join(5000);
        assertFalse(playback.isAlive());
    }
}
