/*
 * Plays a song from RecentPlayActivity, shows that page through DialogUtil.onActivityShow, and
 * looks for the global float player among the views added to windows. floatInWindow reads that
 * list from WindowManagerGlobal by reflection, as the test holds no other reference to the float.
 * The test checks the float is attached and clicks its close button. It then checks that the song
 * list manager records a user stop and that the float is gone from the window list.
 */
package com.vv51.mvbox.home.mediacontrol.globalfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.home.mediacontrol.globalfloat.view.GlobalFloatPlayerView;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.home.mediacontrol.recentplay.RecentPlayActivity;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.DialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * While the music scheduler holds a song (MediaPlayerUtil.play), the page DialogUtil.onActivityShow names (as the music
 * tab does) gets the global float player in a window over it; its close stops the song and takes
 * the float away.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalFloatPlayerTest {

    /**
     * Calls WindowManagerGlobal.getInstance and reads its private mViews list, the root views
     * added through WindowManager; returns the first GlobalFloatPlayerView there, or null.
     */
    private static GlobalFloatPlayerView floatInWindow() {
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(GlobalFloatPlayerTest.class.getClassLoader(), "android.view.WindowManagerGlobal"),
                "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        for (View view : views) {
            if (view instanceof GlobalFloatPlayerView) {
                return (GlobalFloatPlayerView) view;
            }
        }
        return null;
    }

    @Test
    public void floatShowsOverThePageAndClosesTheSong() {
        RecentPlayActivity page = Robolectric.buildActivity(RecentPlayActivity.class).setup().get();
        Song song = SongFactory.create(true);
        song.setFileTitle("Night Song");
        MediaPlayerUtil.play(page, song);
        IMusicScheudler scheduler = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(IMusicScheudler.class);
        // Queued main-thread work has to run before the scheduler reports the song as its current
        // one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Night Song", scheduler.getSongAsync().getFileTitle());

        DialogUtil.onActivityShow(page);
        // Idling runs any work the show call queued, so the float is in the window list before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();

        GlobalFloatPlayerView floatView = floatInWindow();
        assertNotNull(floatView);
        assertTrue(floatView.isAttachedToWindow());

        floatView.findViewById(R.id.iv_global_float_song_player_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(GlobalSongListManager.getInstance().isUserStopped());
        // Null means the float view has been taken out of its window.
        assertNull(floatInWindow());
    }
}
