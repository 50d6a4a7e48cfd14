/*
 * Starts the program through the welcome and main screens, then opens the tag editor for family 5
 * with tag source 2. "ab1" is typed and confirmed; because it contains a digit it is refused, and
 * the box keeps it. "歌手" is then confirmed and accepted, which clears the box. Pressing sure
 * finishes the page with RESULT_OK and hands the tag back under "family_tag_1".
 */
package com.vv51.mvbox.family.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * A member's tag: text with a digit is refused and stays in the box, a Chinese tag is added, and
 * confirming hands it back to the opener.
 */
@RunWith(RobolectricTestRunner.class)
public class EditFamilyTagTest {

    /**
     * Shared by the helpers to build intents and to find the launch intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void memberTagIsCheckedAndHandedBack() {
        startProgram();

        // The family id is put as a long and the source as an int, so the page must read them with
        // matching extra types.
        Intent intent = new Intent(app, EditFamilyTagActivity.class)
                .putExtra("family_id", 5L).putExtra("tag_source", 2);
        ActivityController<EditFamilyTagActivity> controller = Robolectric.buildActivity(EditFamilyTagActivity.class, intent);
        // Set before setup so the page's creation already sees that it is not the task root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        EditFamilyTagActivity tagPage = controller.setup().get();
        idle();
        EditText input = tagPage.findViewById(R.id.ed_edit_family_tag);

        input.setText("ab1");
        tagPage.findViewById(R.id.iv_edit_family_confirm).performClick();
        idle();
        // The refused text is left untouched in the box.
        assertEquals("ab1", input.getText().toString());

        input.setText("歌手");
        tagPage.findViewById(R.id.iv_edit_family_confirm).performClick();
        // No idle is needed here because the accepted tag clears the box synchronously within the
        // click.
        assertEquals("", input.getText().toString());

        tagPage.findViewById(R.id.btn_edit_family_tag_sure).performClick();
        idle();
        ShadowActivity shadow = shadowOf(tagPage);
        assertTrue(tagPage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The first accepted tag comes back under the key ending in 1.
        assertEquals("歌手", shadow.getResultIntent().getStringExtra("family_tag_1"));
    }

    private void startProgram() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        idle();
        // The welcome screen's started intent is taken from the application's shadow and used to
        // build the main screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity());
        shadowOf(main.get()).setIsTaskRoot(false);
        main.setup();
        idle();
    }

    private static void idle() {
        // Advances the looper's clock by three seconds, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
