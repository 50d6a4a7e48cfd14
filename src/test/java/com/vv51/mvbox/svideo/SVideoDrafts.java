package com.vv51.mvbox.svideo;

import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.open;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.svideo.core.DraftManager;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.pages.upload.DraftBoxActivity;

import org.robolectric.RuntimeEnvironment;

/** The short video tests' way to a work: a draft saved, listed in the drafts box and opened from it. */
public final class SVideoDrafts {

    private SVideoDrafts() {
    }

    /** A recorded work saved as the record page saves it, and the drafts box opened from the main screen. */
    public static DraftBoxActivity saveAndOpenBox(MainActivity main, String folder, String topic) {
        Application app = RuntimeEnvironment.getApplication();
        BaseFragmentActivity page = (BaseFragmentActivity) main.getLocalActivityManager().getCurrentActivity();
        WorkAreaContext work = new WorkAreaContext(SmallVideoMaster.getStreamingContext(app));
        work.initWorkspaceDefault(folder);
        work.setWorkMode(WorkAreaContext.WorkMode.RecordVideo);
        work.setTopicName(topic);
        assertTrue(DraftManager.saveDraft(work));
        idle(2);
        SmallVideoMaster.openDraftBoxPage(page);
        return open(DraftBoxActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** The box's draft list once the database has been read (on worker threads). */
    public static ListView loadedDrafts(DraftBoxActivity box) throws InterruptedException {
        ListView drafts = find(box.getWindow().getDecorView(), ListView.class, null);
        for (int i = 0; i < 50 && drafts != null && drafts.getCount() == 0; i++) {
            Thread.sleep(100);
            idle(1);
        }
        return drafts;
    }

    /** The first draft tapped: the page it starts once the work is loaded (the publish page). */
    public static Intent openFirst(ListView drafts) throws InterruptedException {
        drafts.performItemClick(drafts.getAdapter().getView(0, null, drafts), 0, 0);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            idle(1);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started;
    }

    /** The first view of the type under the view, with the text when one is given. */
    public static <T extends View> T find(View view, Class<T> type, CharSequence text) {
        if (type.isInstance(view) && (text == null || text.toString().contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
