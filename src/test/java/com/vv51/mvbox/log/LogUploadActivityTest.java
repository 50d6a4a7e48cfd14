/*
 * Checks the log upload screen as it is reached through LogUploadActivity.start. A launcher
 * activity is built first so the program's services exist. Start is called on the launcher,
 * started finds the recorded intent, and the screen is built from that intent. Idle runs the main
 * looper between the steps. The screen must show its title string and today's date as
 * year-month-day, and a click on the date row must add the fragment tagged LogChooseTimeFragment.
 */
package com.vv51.mvbox.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;

/**
 * The repair tools' log upload row opens this screen through LogUploadActivity.start: it shows its
 * title and today's date, and the date row opens the day chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadActivityTest {

    @Test
    public void showsTodayAndOpensTheDayChooser() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher creates the program's services; the screen is started from an activity, as the program does.
        Activity launcher = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Lets the launcher's posted start-up work run before the upload screen is requested.
        idle();
        LogUploadActivity.start(launcher);
        // The screen is built from the intent that start produced, so any extras start puts on it
        // reach the screen as they would in the program.
        LogUploadActivity page = Robolectric.buildActivity(LogUploadActivity.class, started(app)).setup().get();
        idle();

        assertEquals(page.getString(R.string.vvmusic_log_upload),
                ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        Calendar now = Calendar.getInstance();
        // Calendar months count from zero, hence the +1, and no part is zero-padded: the fifth day
        // of the third month of a year Y gives Y-3-5.
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-"
                + now.get(Calendar.DAY_OF_MONTH);
        assertEquals(today,
                ((TextView) page.findViewById(R.id.tv_log_upload_choose_time_select_time)).getText().toString());

        page.findViewById(R.id.ll_log_upload_choose_time_select_time).performClick();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("LogChooseTimeFragment"));
    }

    /**
     * Idles first, then drains the recorded starts and returns the first intent whose component
     * names LogUploadActivity. Intents without a component or for another class are dropped. When
     * getNextStartedActivity returns null the list is used up and the test fails.
     */
    private static Intent started(Application app) {
        idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null
                    && LogUploadActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("LogUploadActivity not started");
    }

    private static void idle() {
        // Advances the main looper five seconds in one-second steps, running the tasks that fall
        // due in each step.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
