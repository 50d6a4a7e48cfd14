package com.vv51.mvbox.traceroute.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The trace test screen: launching with no host asks for one; a host's trace shows the spinner
 * until TraceManager reports its end (here an error or a time-out, as the machine may have no ping).
 */
@RunWith(RobolectricTestRunner.class)
public class TestTraceActivityTest {

    @Test
    public void aTraceRunsUntilTraceManagerEndsIt() throws InterruptedException {
        TestTraceActivity activity = Robolectric.buildActivity(TestTraceActivity.class).setup().get();
        View launch = activity.findViewById(R.id.buttonLaunch);
        View spinner = activity.findViewById(R.id.progressBarPing);

        launch.performClick();
        assertEquals(activity.getString(R.string.no_text), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.editTextPing)).setText("127.0.0.1");
        launch.performClick();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        for (int i = 0; i < 500 && spinner.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
