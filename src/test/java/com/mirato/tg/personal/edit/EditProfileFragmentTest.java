/*
 * Checks the profile editor end to end against a LocalJsonServer rule built with one reply. After
 * the launcher's start-up, a user named Ann is stored in the session and SettingActivity is built
 * with one empty area in its extras. EditProfileFragment is opened on it through
 * PhotoSelectionManager. The test reads the name and bio, edits the name, and taps the start
 * container to get the discard dialog. It then dismisses the dialog and taps the end container to
 * save. Finally it polls until the page is removed and the update has reached the server, then
 * checks the body that was sent and the session's user.
 */
package com.mirato.tg.personal.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mirato.tg.personal.setting.SettingActivity;
import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.PhotoSelectionManager;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.repository.entities.DataAreaInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import session.UserSession;

/**
 * The profile edit page shows the signed-in user's name and bio; leaving with a changed name asks to
 * discard it; saving sends the change to the server and the page closes on the user the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileFragmentTest {

    /**
     * queries() and bodies() are read in step: the index of a path in one picks its request body
     * in the other.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"data\":{\"nickName\":\"Bob\",\"description\":\"Hello\",\"photo1\":\"\"}}");

    @Test
    public void showsTheProfileAndAsksBeforeDiscardingChanges() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        UserInfo user = new UserInfo();
        user.setNickName("Ann");
        user.setDescription("Hello");
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        reply.setData(user);
        UserSession.INSTANCE.saveUserInfo(reply);

        // One empty area serves as both the current area and the area list; the activity only
        // hosts the edited page here.
        DataAreaInfo area = new DataAreaInfo();
        ArrayList<DataAreaInfo> areas = new ArrayList<>();
        areas.add(area);
        Intent intent = new Intent(app, SettingActivity.class)
                .putExtra("data_area_info", area)
                .putParcelableArrayListExtra("data_area_list", areas);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        EditProfileFragment page = new EditProfileFragment();
        // The one-second idle lets the fragment transaction and its view set-up run before
        // requireView is called.
        PhotoSelectionManager.open(activity, page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView name = page.requireView().findViewById(R.id.name_tv);
        TextView bio = page.requireView().findViewById(R.id.bio_tv);
        assertEquals("Ann", name.getText().toString());
        assertEquals("Hello", bio.getText().toString());

        // Changing the name from Ann to Bob is what makes the start tap ask about discarding.
        name.setText("Bob");
        page.requireView().findViewById(R.id.start_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DialogFragment discard = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertNotNull(discard);

        discard.dismiss();
        Thread.sleep(600); // taps closer together than that count once
        page.requireView().findViewById(R.id.end_container).performClick();
        // Up to 50 passes, each advancing the looper 100 ms and sleeping 100 ms of real time so
        // the server's thread can answer. The loop stops once the page is gone and the update path
        // has been queried, so it waits at most about ten seconds.
        for (int i = 0; i < 50 && (page.isAdded() || !server.queries().contains("/user/updateProfile")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // If the update was never sent this is -1, and the next assertion fails with the list of
        // queries as its message.
        int sent = server.queries().indexOf("/user/updateProfile");
        assertTrue(server.queries().toString(), sent >= 0);
        // The body is checked as text for the JSON pair, with the body itself as the failure
        // message.
        assertTrue(server.bodies().get(sent), server.bodies().get(sent).contains("\"nickName\":\"Bob\""));
        assertTrue(!page.isAdded());
        assertEquals("Bob", UserSession.INSTANCE.getUserInfo().getNickName());
    }
}
