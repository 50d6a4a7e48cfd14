/*
 * Launches the local recordings page through NativeRecordActivity.launch with a null argument and
 * builds it from the started intent. It checks the empty-list text both before and after the
 * controller recreates the activity.
 */
package com.vv51.mvbox.my;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.my.my.NewMyActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The local recordings page keeps showing its list when the system recreates it (a rotation). */
@RunWith(RobolectricTestRunner.class)
public class NativeRecordActivityTest {

    @Test
    public void recreatedPageStillShowsItsList() {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NativeRecordActivity.launch(from, null);
        Intent intent = shadowOf(from).getNextStartedActivity();

        ActivityController<NativeRecordActivity> controller = Robolectric.buildActivity(NativeRecordActivity.class, intent).setup();
        TestPages.idle(1);
        // The text is searched anywhere under the content view, so it does not matter which child
        // shows it.
        assertTrue(NewMyActivityTest.shows(controller.get().findViewById(R.id.content), "No recordings yet"));

        // recreate tears the activity down and builds a new one with saved state, so
        // controller.get() below returns the new instance, not the one checked above.
        controller.recreate();
        TestPages.idle(1);
        assertTrue(NewMyActivityTest.shows(controller.get().findViewById(R.id.content), "No recordings yet"));
    }
}
