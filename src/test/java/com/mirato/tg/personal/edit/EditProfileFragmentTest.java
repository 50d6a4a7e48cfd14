package com.mirato.tg.personal.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mirato.tg.personal.setting.SettingActivity;
import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.PhotoSelectionManager;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.repository.entities.DataAreaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import session.UserSession;

/** The profile edit page shows the signed-in user's name and bio; leaving with a changed name asks to discard it. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileFragmentTest {

    @Test
    public void showsTheProfileAndAsksBeforeDiscardingChanges() {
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

        DataAreaInfo area = new DataAreaInfo();
        ArrayList<DataAreaInfo> areas = new ArrayList<>();
        areas.add(area);
        Intent intent = new Intent(app, SettingActivity.class)
                .putExtra("data_area_info", area)
                .putParcelableArrayListExtra("data_area_list", areas);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        EditProfileFragment page = new EditProfileFragment();
        PhotoSelectionManager.open(activity, page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView name = page.requireView().findViewById(R.id.name_tv);
        TextView bio = page.requireView().findViewById(R.id.bio_tv);
        assertEquals("Ann", name.getText().toString());
        assertEquals("Hello", bio.getText().toString());

        name.setText("Bob");
        page.requireView().findViewById(R.id.start_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog"));
    }
}
