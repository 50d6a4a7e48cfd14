/*
 * Starts the global play list through its start() helper from a bare activity and checks that the
 * intent names GlobalSongListActivity. It then builds that activity from the intent and lets three
 * seconds of looper time pass. Every shown TextView in the window is gathered, and the Current and
 * Mine tab labels must be among them; the gathered list is the failure message.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The global play list opens from start() with its Current and Mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSongListActivityTest {

    @Test
    public void playListOpensWithItsTabs() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalSongListActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(GlobalSongListActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<GlobalSongListActivity> controller = Robolectric.buildActivity(GlobalSongListActivity.class, intent);
        // Set on the shadow before setup() so the lifecycle runs with the activity not marked as
        // its task's root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        GlobalSongListActivity list = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(list.isFinishing());
        List<String> texts = new ArrayList<>();
        collectTexts(list.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(list.getString(R.string.i18n_Current)));
        assertTrue(texts.toString(), texts.contains(list.getString(R.string.i18n_Mine)));
    }

    /**
     * Depth-first walk that adds the text of each TextView that isShown, meaning it and its
     * ancestors are visible and attached; hidden TextViews add nothing, though the walk still
     * visits every child.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
