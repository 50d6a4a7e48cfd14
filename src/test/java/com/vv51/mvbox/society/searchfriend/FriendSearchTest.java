/*
 * Reaches the main screen as a launch does, through the welcome page, then opens the input page
 * from it and, through start104, the results page. Every page is built with setup and then given
 * three simulated seconds of main-looper time so delayed work settles.
 */
package com.vv51.mvbox.society.searchfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import extras.SearchExtras;

/**
 * Searching for a friend: the input page's button turns from cancel to search as words are typed;
 * the results page opens for the words, titled with them, and its back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendSearchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void typedWordsOpenTheResultsPage() {
        MainActivity main = startProgram();

        SearchFriendInputActivity input = open(SearchFriendInputActivity.class, new Intent(main, SearchFriendInputActivity.class));
        Button control = input.findViewById(R.id.btn_search_control);
        assertEquals(app.getString(R.string.cancel), control.getText().toString());
        ((EditText) input.findViewById(R.id.et_search_text)).setText("singer");
        // setText notifies the field's text watchers at once, so the label changes with no idling.
        assertEquals(app.getString(R.string.search), control.getText().toString());

        // The results page is started directly; the intent this records on the main screen is read
        // back next.
        SearchFriendActivity.start104(main, "1", "singer", 3, false);
        Intent results = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchFriendActivity.class.getName(), results.getComponent().getClassName());
        // The words travel as the KEYWORD extra.
        assertEquals("singer", results.getStringExtra(SearchExtras.Keys.KEYWORD));
        SearchFriendActivity page = open(SearchFriendActivity.class, results);
        assertEquals("singer", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    private MainActivity startProgram() {
        // The package's launch intent, as the launcher would send it, opens the welcome page.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        idle();
        // The main screen started by the welcome page is captured on the application's shadow and
        // built into a controller.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity());
        shadowOf(main.get()).setIsTaskRoot(false);
        main.setup();
        idle();
        return main.get();
    }

    /**
     * Builds any page from an intent, marked as not first in its task, runs it through create,
     * start and resume, then idles.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /**
     * Advances the main looper's clock by three seconds, running every task that falls due,
     * delayed ones included.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
