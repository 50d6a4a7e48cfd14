/*
 * Opens two upload dialogs, each on the same 4096-byte file of zeros in the app's cache directory,
 * and wires both to one recorder of callback names. One dialog is closed through its cancel button
 * and the other is dismissed directly. The main looper is then pumped while background work gets
 * real time to run. The check expects exactly one "cancel" and no request at all on the local JSON
 * server.
 */
package com.vv51.mvbox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The upload dialog: cancelled or left while the file's hash is still being made, it uploads nothing. */
@RunWith(RobolectricTestRunner.class)
public class UserPropUploadDialogTest {

    /**
     * Answers any request with a canned JSON body holding a url. The check needs its queries() to
     * stay empty, so any upload that gets this far fails the check.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"url\":\"http://127.0.0.1/prop.mp4\"}");

    /**
     * Both dialogs' callbacks append here. ArrayList.toString renders the entries as "[a, b]", so
     * "[cancel]" means exactly one callback fired across both dialogs.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void cancelledOrLeftBeforeTheHashIsReadyItUploadsNothing() throws Exception {
        BaseFragmentActivity page = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        UserPropUploadDialog cancelled = open(page, "cancelled");
        // Closing through the cancel button should report onCancel. The plain dismiss below must
        // report nothing, or a second entry would appear.
        cancelled.requireDialog().findViewById(R.id.tv_svideo_save_dialog_cancel).performClick();
        UserPropUploadDialog left = open(page, "left");
        left.dismiss();
        // Runs the dismiss transaction now, before settle, so any work it cancels or starts
        // overlaps the waiting period.
        page.getSupportFragmentManager().executePendingTransactions();
        settle();

        assertEquals("[cancel]", heard.toString());
        assertTrue(server.queries().isEmpty());
    }

    private UserPropUploadDialog open(BaseFragmentActivity page, String tag) throws Exception {
        // Both calls write the same path, so the second open rewrites the file with identical
        // content before its dialog starts hashing.
        File prop = new File(page.getCacheDir(), "prop.mp4");
        try (FileOutputStream out = new FileOutputStream(prop)) {
            out.write(new byte[4096]);
        }
        UserPropUploadDialog dialog = UserPropUploadDialog.newInstance();
        dialog.setLocalPath(prop.getAbsolutePath());
        dialog.setSaveCallback(new UserPropUploadDialog.UserPropUploadCallback() {
            @Override
            public void onSuccess(UserPropUploadDialog d, String videoUrl, String bgUrl, String fileMd5, String originalFileMd5, int type) {
                heard.add("success");
            }

            @Override
            public void onCancel(UserPropUploadDialog d) {
                heard.add("cancel");
            }

            @Override
            public void onFailure(UserPropUploadDialog d) {
                heard.add("failure");
            }
        });
        dialog.show(page.getSupportFragmentManager(), tag);
        // show only queues a fragment transaction. Executing it here makes requireDialog usable
        // right after open returns.
        page.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    /** Lets the hash and any upload it would start run their course. */
    private static void settle() throws InterruptedException {
        // 40 rounds of a 50 ms real sleep give background threads at least two seconds. Each idle
        // then runs whatever they posted back to the main looper.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
