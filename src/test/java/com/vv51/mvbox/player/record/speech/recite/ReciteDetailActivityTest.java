package com.vv51.mvbox.player.record.speech.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A recited text opens its recite screen, with its pages. */
@RunWith(RobolectricTestRunner.class)
public class ReciteDetailActivityTest {

    @Test
    public void aRecitedTextOpensItsReciteScreenWithItsPages() {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        ReciteDetailActivity.startWithIds(player, "", "55");

        Intent next = shadowOf(player).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ReciteDetailActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ReciteDetailActivity> recite = Robolectric.buildActivity(ReciteDetailActivity.class, next);
        shadowOf(recite.get()).setIsTaskRoot(false);
        ReciteDetailActivity activity = recite.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(activity.isFinishing());
        // its pages: the text's recitations and the record list
        List<String> pages = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            pages.add(page.getClass().getSimpleName());
        }
        assertTrue(pages.toString(), pages.contains("RecitePage"));
    }
}
