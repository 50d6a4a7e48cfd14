/*
 * Drives the avatar step of sign-up under Robolectric. The launcher activity is built first and
 * the main looper is idled for five seconds so its start-up work runs, then a user with no fields
 * set is saved to the session. After that EditAvatarActivity is built. The test clicks the
 * next-step button and reads the two rows of the dialog tagged ConfirmDialog. It picks the second
 * row, checks the intent that was started, and finally clicks skip.
 */
package com.mirato.tg.personal.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.mirato.tg.personal.avatar.AvatarPhotoFragment;
import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TgFragmentCompatActivity;
import com.vv51.mvbox.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import session.UserSession;

/** The sign-up's avatar page: its button offers library and camera; the camera opens the picker page; skip leaves. */
@RunWith(RobolectricTestRunner.class)
public class EditAvatarActivityTest {

    @Test
    public void offersLibraryAndCameraAndSkips() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Running the launcher's posted start-up tasks on the paused main looper comes before the
        // session is touched, so they cannot overwrite the user saved next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        reply.setData(new UserInfo());
        // The user is stored before the avatar page is built, so the session is not empty when the
        // page sets itself up.
        UserSession.INSTANCE.saveUserInfo(reply);

        EditAvatarActivity activity = Robolectric.buildActivity(EditAvatarActivity.class,
                new Intent(app, EditAvatarActivity.class)).setup().get();
        activity.findViewById(R.id.tv_next_step).performClick();
        // The click only posts the dialog fragment's transaction; idling runs it, so the fragment
        // can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choices = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        ListView list = ((AlertDialog) choices.getDialog()).getListView();
        assertEquals(2, list.getAdapter().getCount());

        // Index 1 is the second of the two options (the camera); the adapter's own view for that
        // row is passed as the clicked view.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(TgFragmentCompatActivity.class.getName(), picker.getComponent().getClassName());
        // The intent's int extra "fragment" is a key into the companion's fragment map; the
        // default 0 is used if the extra is absent.
        assertTrue(TgFragmentCompatActivity.Companion.getFragmentMap()
                .get(picker.getIntExtra("fragment", 0)) instanceof AvatarPhotoFragment);

        activity.findViewById(R.id.skip_tv).performClick();
        assertTrue(activity.isFinishing());
    }
}
