/*
 * Launching the make-same page for a sticker prop starts an intent that names that activity. The
 * test opens the page from that intent and checks that the prop's name is in the header. Pressing
 * the make-same button then starts the recording page. That page is tagged with
 * "propsvideoaggregate" as the page it came from. Both starts are read in turn from the
 * application shadow's queue of started activities, so each read must follow the action that
 * caused it.
 */
package com.vv51.mvbox.svideo.pages.makesame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.creator.CreatorActivity;
import com.vv51.mvbox.repository.entities.SVideoPropListInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A sticker prop's make-same page opens with the prop in its head; its make-same button starts recording with it. */
@RunWith(RobolectricTestRunner.class)
public class SVideoMakeSamePropActivityTest {

    @Test
    public void thePropPageShowsThePropAndMakesTheSame() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMain();

        SVideoPropListInfo prop = new SVideoPropListInfo();
        prop.setPropID(7);
        prop.setName("Cat ears");
        // The last argument is a source tag. What matters here is that the call records a started
        // intent rather than opening the page at once.
        SVideoMakeSamePropActivity.launchByPropInfo(main, prop, "test");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SVideoMakeSamePropActivity.class.getName(), intent.getComponent().getClassName());
        SVideoMakeSamePropActivity page = open(SVideoMakeSamePropActivity.class, intent);
        assertFalse(page.isFinishing());
        // The prop's name set above is shown in the page's head.
        assertEquals("Cat ears", ((TextView) page.findViewById(R.id.tv_svideo_mts_prop_name)).getText().toString());

        // The make-same action starts recording with this prop.
        page.findViewById(R.id.iv_svido_makesame_action).performClick();
        // Gives the click's follow-up work time to run before the next started intent is read.
        idle(3);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CreatorActivity.class.getName(), next.getComponent().getClassName());
        // The FromPage extra tells the recorder that it was entered from a prop's aggregate page.
        assertEquals("propsvideoaggregate", next.getStringExtra("FromPage"));
    }
}
