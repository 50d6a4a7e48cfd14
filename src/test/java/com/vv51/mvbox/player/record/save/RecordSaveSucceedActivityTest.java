/*
 * Builds a plain host activity and asks the saved page to start from it, then builds the saved
 * page from the very intent that was queued, so the upload key reaches the page through a real
 * intent. The test checks the page's title, its button text and the recommendation fragment. It
 * then clicks the local-recordings link and checks that the intent it starts names the local
 * recordings page and carries the same key, and that the saved page is finishing.
 */
package com.vv51.mvbox.player.record.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.my.NativeRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** After a recording is saved: the page says so and leads to the local recordings for its key. */
@RunWith(RobolectricTestRunner.class)
public class RecordSaveSucceedActivityTest {

    @Test
    public void theSavedPageLeadsToTheLocalRecordings() {
        Activity recorder = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric does not launch the started activity, so start53 only queues an intent on
        // the host's shadow, and the next line reads it from there.
        RecordSaveSucceedActivity.start53(recorder, "upload-42");

        Intent next = shadowOf(recorder).getNextStartedActivity();
        assertNotNull(next);
        ActivityController<RecordSaveSucceedActivity> page = Robolectric.buildActivity(RecordSaveSucceedActivity.class, next);
        // The shadow is told that the page is not the task root before setup runs, as it would not
        // be when opened over the recorder.
        shadowOf(page.get()).setIsTaskRoot(false);
        RecordSaveSucceedActivity activity = page.setup().get();
        // Runs the work the page posted to the main looper during setup, so it has happened before
        // any view or fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.record_success_title),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.record_success_title_complete),
                ((Button) activity.findViewById(R.id.btn_my_save)).getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_record_succeed_guess_your_may_like));

        activity.findViewById(R.id.tv_record_succeed_go_native_record).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("upload-42", records.getStringExtra("upload_key"));
        // The same click that starts the records page also finishes this page.
        assertTrue(activity.isFinishing());
    }
}
