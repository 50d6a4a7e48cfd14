package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.module.NetSong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Adds a LyricPage for a song into a FragmentActivity's content under the tag page, recreates the
 * activity, and looks the page up again by that tag. Recreation restores a new fragment instance,
 * so the title and singer shown, joined by a newline, must survive it. The page's root view is
 * read directly as a TextView, and the test runs under a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LyricPageTest {

    @Test
    public void recreatedPageShowsItsSong() {
        NetSong song = new NetSong();
        song.setFileTitle("Moon River");
        song.setSinger("Audrey");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LyricPage.newInstance(song), "page").commitNow();

        controller.recreate();

        LyricPage page = (LyricPage) controller.get().getSupportFragmentManager().findFragmentByTag("page");
        assertEquals("Moon River\nAudrey", ((TextView) page.getView()).getText().toString());
    }
}
