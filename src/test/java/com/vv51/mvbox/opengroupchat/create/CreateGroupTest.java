/*
 * Starts the program from its launch intent, then follows the create-group path screen by screen.
 * Each started intent is read from a shadow, checked for its target and extras, and opened with
 * open(), so every screen is built from exactly the intent the previous one sent. The type screen
 * is closed by a touch on its back button rather than a click call. open(), startProgram() and
 * tap() each end with idle(), so every step sees the posted work of the one before.
 */
package com.vv51.mvbox.opengroupchat.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.newselectcontacts.NewSelectContactsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Creating a group: the friends' group button opens the contact picker on its create page, which
 * offers a public group; that opens the public group's type screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void friendsGroupPickerLeadsToThePublicGroupTypes() {
        startProgram();

        CreateOpenGroupChatActivity create = open(CreateOpenGroupChatActivity.class,
                new Intent(app, CreateOpenGroupChatActivity.class).putExtra("from_page", 0));
        create.findViewById(R.id.friends_group_create_complete).performClick();
        Intent picker = shadowOf(create).getNextStartedActivity();
        assertEquals(NewSelectContactsActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(0, picker.getIntExtra("fromPage", -1));
        // The picker's static pendingCallback must already be set by the time the picker intent is
        // sent.
        assertNotNull(NewSelectContactsActivity.pendingCallback);

        NewSelectContactsActivity pickerScreen = open(NewSelectContactsActivity.class, picker);
        assertEquals(View.VISIBLE, pickerScreen.findViewById(R.id.ll_create_group_view).getVisibility());
        pickerScreen.findViewById(R.id.tv_create_public_group).performClick();
        // The public group option starts the type screen for a result, with from_type_key 0.
        Intent types = shadowOf(pickerScreen).getNextStartedActivityForResult().intent;
        assertEquals(OpenGroupChatTypeActivity.class.getName(), types.getComponent().getClassName());
        assertEquals(0, types.getIntExtra("from_type_key", -1));

        OpenGroupChatTypeActivity typeScreen = open(OpenGroupChatTypeActivity.class, types);
        assertFalse(typeScreen.isFinishing());

        // A tap on the screen's back button closes it, also while the types are not loaded.
        tap(typeScreen, typeScreen.findViewById(R.id.open_group_type_back_iv));
        assertTrue(typeScreen.isFinishing());
    }

    /**
     * Sends a down event and then an up event 50 ms later at the view's centre through the
     * activity's dispatchTouchEvent, so the touch takes the window's path to the view; a 48 by 48
     * view at (20, 40) in the window is touched at (44, 64).
     */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        activity.dispatchTouchEvent(down);
        activity.dispatchTouchEvent(up);
        // Both events came from obtain(), so they go back to its pool once dispatched.
        down.recycle();
        up.recycle();
        idle();
    }

    /**
     * WelcomeActivity is built from the package's launch intent, and after idling, MainActivity is
     * built from the intent Welcome started; the task-root flag is set before setup so creation
     * already sees it.
     */
    private void startProgram() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        idle();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity());
        shadowOf(main.get()).setIsTaskRoot(false);
        main.setup();
        idle();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs main-looper tasks due within 3 s of looper time; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
