/*
 * Covers a recorded work from being saved as a draft to being published. The work is saved and the
 * drafts box is opened. The first draft is opened, which yields the intent for the publish form,
 * and the form is opened from that intent. The test checks the work area loaded for the current
 * session, extends the prefilled caption, and presses publish. It then waits for the publish
 * request to reach a local server that records every query and body.
 */
package com.vv51.mvbox.svideo.pages.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import java.net.URLDecoder;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.svideo.SVideoDrafts;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.pages.publish.NewPublishFragment;
import com.vv51.mvbox.svideo.pages.publish.SVideoNewPublishActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A short video saved as a draft shows in the drafts box; tapping it loads the work and opens its
 * publish form, which shows the work's topic in the caption and publishes the work to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxActivityTest {

    /**
     * Every request gets a reply with retCode 1000, and each query and body is recorded in order
     * for the checks below.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000}");

    @Test
    public void aDraftOpensOnThePublishFormAndIsPublished() throws Exception {
        MainActivity main = openMain();
        // a recorded work, saved as a draft as the record page saves it
        DraftBoxActivity box = SVideoDrafts.saveAndOpenBox(main, "work_sunset", "Sunset");
        ListView drafts = SVideoDrafts.loadedDrafts(box);
        assertNotNull(drafts);
        assertEquals(1, drafts.getCount());
        // Each draft's list item begins with its work folder name.
        assertTrue(String.valueOf(drafts.getAdapter().getItem(0)).startsWith("work_sunset"));

        Intent publish = SVideoDrafts.openFirst(drafts);
        // Publish source 1 marks the form as opened from a draft.
        assertEquals(1, publish.getIntExtra("publish_source", 0));
        SVideoNewPublishActivity publishPage = open(SVideoNewPublishActivity.class, publish);
        assertFalse(publishPage.isFinishing());
        assertTrue(publishPage.getSupportFragmentManager().getFragments().get(0) instanceof NewPublishFragment);
        // Opening the draft loads the work into the work area of the current session. That is
        // where the form reads from and writes to.
        WorkAreaContext loaded = SmallVideoMaster.getWorkAreaBySession(SmallVideoMaster.getSessionId());
        assertEquals("work_sunset", loaded.getWorkFolderName());
        assertEquals("Sunset", loaded.getTopicName());
        assertEquals(WorkAreaContext.WorkMode.RecordVideo, loaded.getWorkMode());

        EditText caption = publishPage.findViewById(R.id.et_publish_caption);
        // The form prefills the caption with the topic as a hashtag followed by a space: "Sunset"
        // becomes "#Sunset ".
        assertEquals("#Sunset ", caption.getText().toString());
        caption.append("by the sea");
        publishPage.findViewById(R.id.btn_publish).performClick();
        // Pressing publish copies the edited caption back into the work area before anything is
        // sent.
        assertEquals("#Sunset by the sea", loaded.getCaption());
        // compiled by the engine and sent on the main thread
        for (int i = 0; i < 50 && server.queries().stream().noneMatch(q -> q.contains("smartvideo/publish.htm")); i++) {
            // Waits up to 50 x 100 ms for a publish query, running main-thread work on each pass.
            Thread.sleep(100);
            idle(1);
        }
        // Queries and bodies are recorded at the same positions, so the index of the publish query
        // picks out its body. The index is -1 if the query never came.
        int sent = server.queries().indexOf(server.queries().stream().filter(q -> q.contains("smartvideo/publish.htm")).findFirst().orElse(null));
        assertTrue(server.queries().toString(), sent >= 0);
        // The body is URL-encoded, so it is decoded before the text is matched.
        String posted = URLDecoder.decode(server.bodies().get(sent), "UTF-8");
        assertTrue(posted, posted.contains("work_sunset") && posted.contains("#Sunset by the sea"));
        // A successful send closes the form.
        assertTrue(publishPage.isFinishing());
    }
}
