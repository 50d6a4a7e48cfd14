/*
 * Starts the launcher, has it start the repair tools page, and opens that page from the started
 * intent. Tapping the local file row then shows a BottomItemDialog tagged showUploadFileDialog.
 * The test finds the source labels by walking the dialog's view tree and clicks the row that holds
 * the system source. The page must then have started ACTION_GET_CONTENT for a result with request
 * code 1027, and the dialog's fragment must be gone. The main looper is idled after each step so
 * that posted work runs.
 */
package com.vv51.mvbox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.settings.RepairToolsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The shared bottom item dialog as the repair tools page opens it (its local file row): it shows
 * the two sources it is given, and the one the user picks goes back to the page, which opens the
 * system's file picker for it; the dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomItemDialogTest {

    @Test
    public void showsTheSourcesAndReturnsThePick() {
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity launcher = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Runs what the launcher posted during setup before the repair page is started.
        idle();
        RepairToolsActivity.start(launcher);
        RepairToolsActivity page = Robolectric.buildActivity(RepairToolsActivity.class, started(app)).setup().get();
        idle();

        page.findViewById(R.id.rl_local_file).performClick();
        idle();
        BottomItemDialog dialog = (BottomItemDialog) page.getSupportFragmentManager().findFragmentByTag("showUploadFileDialog");
        assertNotNull(dialog);
        View content = dialog.requireDialog().getWindow().getDecorView();
        // The photos source only has to be present; the system source is the one clicked.
        assertNotNull(withText(content, page.getString(R.string.vvmusic_local_file_photos)));
        View system = withText(content, page.getString(R.string.vvmusic_local_file_system));
        // The row, not its label, takes the click.
        ((View) system.getParent()).performClick();
        idle();

        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(1027, picker.requestCode);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("showUploadFileDialog"));
    }

    /**
     * started: drains the application's started intents and returns the first one for
     * RepairToolsActivity, skipping intents with no component. Each intent read is taken off the
     * queue, and the method throws an AssertionError if no match is found.
     */
    private static Intent started(Application app) {
        idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null
                    && RepairToolsActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("RepairToolsActivity not started");
    }

    /**
     * withText: a depth-first search in child index order that returns the first TextView whose
     * text has the same characters as text, or null when none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the tasks queued on the main looper that are due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
