/*
 * Starts the settings page through ServiceRouter by its route path, then builds it from the intent
 * the router recorded. Rows are found by their visible text among the RecyclerView's laid-out
 * children. The started helper both idles the looper and consumes recorded activity starts, so
 * each check sees only the starts since the last one.
 */
package com.vv51.mvbox.settings.settingup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.settings.SettingsPrivacyActivity;
import com.vv51.mvbox.settings.notificationsettings.NotificationSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import router.ServiceRouter;

/** The settings page opens by its route; its privacy and notifications rows open their pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingUpActivityTest {

    @Test
    public void settingsRowsOpenPrivacyAndNotificationSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent found on the next line shows that this path resolves to SettingUpActivity.
        ServiceRouter.navigate(app, "/businessSetting/SettingUpActivity");
        Intent intent = started(app, SettingUpActivity.class);
        Activity settings = Robolectric.buildActivity(SettingUpActivity.class, intent).setup().get();
        idle();
        // Only the children the RecyclerView has laid out can be searched, so a row scrolled out
        // of view would not be found.
        RecyclerView list = settings.findViewById(R.id.rv_setting_up);

        rowWithText(list, settings.getString(R.string.setting_up_privacy)).performClick();
        // The returned intent is not used; the AssertionError thrown by started is the check.
        started(app, SettingsPrivacyActivity.class);
        rowWithText(list, settings.getString(R.string.setting_up_notification)).performClick();
        started(app, NotificationSettingActivity.class);
    }

    /** The Activity of the given class that the program started. */
    private static Intent started(Application app, Class<? extends Activity> cls) {
        // Idles first, so a navigation posted by the click runs before the queue is read. Starts
        // of other classes are consumed and skipped.
        idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(cls.getName() + " not started");
    }

    private static View rowWithText(RecyclerView list, String text) {
        // Returns the first laid-out row whose subtree holds the text; throws if there is none.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean hasText(View view, String text) {
        // Requires an exact match, not a substring. contentEquals compares against any
        // CharSequence, so styled text in the TextView still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Searches depth-first through the nested children, so the text can sit at any depth in
        // the row.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
