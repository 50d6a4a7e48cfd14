package com.vv51.mvbox.svideo.pages.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.DraftManager;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.pages.publish.NewPublishFragment;
import com.vv51.mvbox.svideo.pages.publish.SVideoNewPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A short video saved as a draft shows in the drafts box; tapping it loads the work and opens its publish page. */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxActivityTest {

    @Test
    public void aDraftOpensOnThePublishPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMain();
        BaseFragmentActivity page = (BaseFragmentActivity) main.getLocalActivityManager().getCurrentActivity();

        // a recorded work, saved as a draft as the record page saves it
        WorkAreaContext work = new WorkAreaContext(SmallVideoMaster.getStreamingContext(app));
        work.initWorkspaceDefault("work_sunset");
        work.setWorkMode(WorkAreaContext.WorkMode.RecordVideo);
        work.setTopicName("Sunset");
        assertTrue(DraftManager.saveDraft(work));
        idle(2);

        SmallVideoMaster.openDraftBoxPage(page);
        DraftBoxActivity box = open(DraftBoxActivity.class, shadowOf(app).getNextStartedActivity());
        ListView drafts = find(box.getWindow().getDecorView(), ListView.class);
        assertNotNull(drafts);
        // the database is written and read on worker threads
        for (int i = 0; i < 50 && drafts.getCount() == 0; i++) {
            Thread.sleep(100);
            idle(1);
        }
        assertEquals(1, drafts.getCount());
        assertTrue(String.valueOf(drafts.getAdapter().getItem(0)).startsWith("work_sunset"));

        drafts.performItemClick(drafts.getAdapter().getView(0, null, drafts), 0, 0);
        Intent publish = null;
        for (int i = 0; i < 50 && publish == null; i++) {
            Thread.sleep(100);
            idle(1);
            publish = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(1, publish.getIntExtra("publish_source", 0));
        SVideoNewPublishActivity publishPage = open(SVideoNewPublishActivity.class, publish);
        assertFalse(publishPage.isFinishing());
        assertTrue(publishPage.getSupportFragmentManager().getFragments().get(0) instanceof NewPublishFragment);
        WorkAreaContext loaded = SmallVideoMaster.getWorkAreaBySession(SmallVideoMaster.getSessionId());
        assertEquals("work_sunset", loaded.getWorkFolderName());
        assertEquals("Sunset", loaded.getTopicName());
        assertEquals(WorkAreaContext.WorkMode.RecordVideo, loaded.getWorkMode());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
