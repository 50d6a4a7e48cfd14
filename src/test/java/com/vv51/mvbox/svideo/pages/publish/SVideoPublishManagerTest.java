/*
 * Marks a work folder for publishing, registers a listener on the shared publish manager, and asks
 * the manager to check for pending projects. It then polls until the listener reports a failure.
 * No upload can succeed here, so the marked work should end in exactly one failure, reported under
 * its folder name.
 */
package com.vv51.mvbox.svideo.pages.publish;

import static com.vv51.mvbox.TestPages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import com.vv51.mvbox.repository.entities.http.SVideoPublishRsp;
import com.vv51.mvbox.svideo.SmallVideoMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import publishbean.PublishBean;

/** A listener added to the publish manager hears how a work marked for publishing ends. */
@RunWith(RobolectricTestRunner.class)
public class SVideoPublishManagerTest {

    @Test
    public void addedListenerHearsTheFailedUpload() throws Exception {
        File work = new File(SmallVideoMaster.getWorksDir(), "work_marked");
        // A folder under the works directory with an empty "publish" file inside counts as a work
        // marked for publishing.
        work.mkdirs();
        assertTrue(new File(work, "publish").createNewFile());
        List<String> failed = new ArrayList<>();
        // The manager is a shared single instance, so the callback stays registered for anything
        // else that uses it in this run.
        SVideoPublishManager manager = SVideoPublishManager.getInstance();
        manager.addCallback(new SVideoPublishManager.PublishCallback() {
            @Override
            public void onPublishStart(String workId, PublishBean publishBean) {
            }

            @Override
            public void onPublishProgress(String workId, int progress) {
            }

            @Override
            public void onPublishFailed(String workId) {
                failed.add(workId);
            }

            @Override
            public void onPublishSuccess(String workId, @NonNull SVideoPublishRsp rsp) {
            }
        });

        // The check runs work off the main thread, so the result is awaited below rather than read
        // at once.
        manager.checkPublishProject();
        // Polls at most 50 times at 100 ms, about 5 s. Each pass runs pending main-thread work
        // too, and the loop stops as soon as a failure arrives.
        for (int i = 0; i < 50 && failed.isEmpty(); i++) {
            Thread.sleep(100);
            idle(1);
        }

        // Exactly one failure shows that the marked work was picked up once.
        assertEquals(1, failed.size());
        assertEquals("work_marked", failed.get(0));
    }
}
