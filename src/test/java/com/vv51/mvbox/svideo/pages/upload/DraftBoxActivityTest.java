package com.vv51.mvbox.svideo.pages.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;

import android.content.Intent;
import android.widget.ListView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.svideo.SVideoDrafts;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.pages.publish.NewPublishFragment;
import com.vv51.mvbox.svideo.pages.publish.SVideoNewPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A short video saved as a draft shows in the drafts box; tapping it loads the work and opens its publish page. */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxActivityTest {

    @Test
    public void aDraftOpensOnThePublishPage() throws Exception {
        MainActivity main = openMain();
        // a recorded work, saved as a draft as the record page saves it
        DraftBoxActivity box = SVideoDrafts.saveAndOpenBox(main, "work_sunset", "Sunset");
        ListView drafts = SVideoDrafts.loadedDrafts(box);
        assertNotNull(drafts);
        assertEquals(1, drafts.getCount());
        assertTrue(String.valueOf(drafts.getAdapter().getItem(0)).startsWith("work_sunset"));

        Intent publish = SVideoDrafts.openFirst(drafts);
        assertEquals(1, publish.getIntExtra("publish_source", 0));
        SVideoNewPublishActivity publishPage = open(SVideoNewPublishActivity.class, publish);
        assertFalse(publishPage.isFinishing());
        assertTrue(publishPage.getSupportFragmentManager().getFragments().get(0) instanceof NewPublishFragment);
        WorkAreaContext loaded = SmallVideoMaster.getWorkAreaBySession(SmallVideoMaster.getSessionId());
        assertEquals("work_sunset", loaded.getWorkFolderName());
        assertEquals("Sunset", loaded.getTopicName());
        assertEquals(WorkAreaContext.WorkMode.RecordVideo, loaded.getWorkMode());
    }
}
