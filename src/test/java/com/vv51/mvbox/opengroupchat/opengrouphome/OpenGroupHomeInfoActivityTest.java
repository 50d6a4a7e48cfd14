/*
 * Starts the program, opens a group home from the intent that start() sends, and passes a parsed
 * group reply straight to onGroupInfoLoaded rather than loading one. The home must show the name,
 * the place and a visible edit button. The edit click starts the editor for a result, and the
 * editor, opened from that same intent, must show the same name and place. Clearing the place in
 * the editor swaps its text for the not-set tip and hides the delete button.
 */
package com.vv51.mvbox.opengroupchat.opengrouphome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.repository.entities.http.OpenGroupInfoRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * An open group's home page: the group's info as its presenter hands it shows on the page; its
 * manager's edit button opens the info editor with the group's info, where the place can be cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenGroupHomeInfoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void managerOpensTheEditorFromTheGroupHome() {
        MainActivity main = startProgram();
        // The group id 42 matches the groupId in the reply passed in below.
        OpenGroupHomeInfoActivity.start(main, 42L);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenGroupHomeInfoActivity.class.getName(), intent.getComponent().getClassName());
        OpenGroupHomeInfoActivity home = open(OpenGroupHomeInfoActivity.class, intent);

        // The reply is parsed with fastjson into the response type the page takes; with this
        // groupMember entry the edit button is expected to be visible.
        home.onGroupInfoLoaded(JSON.parseObject("{\"retCode\":1000,\"result\":{\"groupId\":42,\"groupIdExt\":4242,"
                + "\"name\":\"Night Singers\",\"categoryName\":\"Music\",\"categoryId\":3,\"address\":\"Lisbon\","
                + "\"description\":\"We sing\",\"memberCount\":12,\"maxMemberCount\":500,\"ownerUserId\":7,"
                + "\"groupMember\":{\"role\":1,\"flag\":0}}}", OpenGroupInfoRsp.class));
        idle();
        assertEquals("Night Singers", text(home, R.id.open_group_home_name_tv));
        assertEquals("Lisbon", text(home, R.id.open_group_home_loaction_show_tv));
        View edit = home.findViewById(R.id.open_group_home_manger_edit_tv);
        assertEquals(View.VISIBLE, edit.getVisibility());

        edit.performClick();
        ShadowActivity.IntentForResult editorIntent = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(OpenGroupEditInfoActivity.class.getName(), editorIntent.intent.getComponent().getClassName());
        // The editor must be started with request code 100.
        assertEquals(100, editorIntent.requestCode);
        OpenGroupEditInfoActivity editor = open(OpenGroupEditInfoActivity.class, editorIntent.intent);
        assertEquals("Night Singers", text(editor, R.id.open_group_edit_name_show_iv));
        assertEquals("Lisbon", text(editor, R.id.open_group_edit_location_show_iv));

        editor.findViewById(R.id.open_group_location_delete_iv).performClick();
        // The place text is compared with the string resource itself, so rewording that resource
        // needs no change here.
        assertEquals(app.getString(R.string.open_group_info_no_set_tip), text(editor, R.id.open_group_edit_location_show_iv));
        assertEquals(View.GONE, editor.findViewById(R.id.open_group_location_delete_iv).getVisibility());
    }

    /**
     * Casts the found view to TextView; an id that is missing or not a TextView fails the test
     * with an exception rather than an assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds WelcomeActivity from the launch intent and then the MainActivity it started, and
     * returns that MainActivity so it can launch the group home.
     */
    private MainActivity startProgram() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        idle();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity());
        shadowOf(main.get()).setIsTaskRoot(false);
        main.setup();
        idle();
        return main.get();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
