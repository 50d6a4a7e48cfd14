/*
 * Starts the program through the welcome and main screens, then opens the contact groups page. It
 * then opens a group's management page built from hand-made extras for group 5, named Friends. On
 * that page it taps the single grid cell, builds the member picker from the intent the tap
 * started, and confirms the picker. Next it edits the name and calls finish, expecting the page to
 * stay open and a dialog screen to be started instead. Every screen is opened with a three second
 * looper wait before its views are read.
 */
package com.vv51.mvbox.society.linkman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.selectcontracts.SelectContractsActivity;
import com.vv51.mvbox.selfview.DialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * A contact group: the groups page offers to create one; a group's management page shows its
 * name, its add cell opens the member picker, and leaving with an unsaved change asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkmanGroupTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void groupManagementPicksMembersAndAsksBeforeLosingChanges() {
        startProgram();

        LinkmanGroupActivity groups = open(LinkmanGroupActivity.class, new Intent(app, LinkmanGroupActivity.class));
        // The groups page's right header must read the create label.
        assertEquals(app.getString(R.string.create), ((TextView) groups.findViewById(R.id.tv_head_right)).getText().toString());

        // The extras give position 1, id 5, name Friends and an empty owner, and the name field
        // must show the name exactly as passed in.
        Intent manage = new Intent(app, LinkmanGroupManagementActivity.class)
                .putExtra("specialPosition", 1).putExtra("groupID", 5)
                .putExtra("groupName", "Friends").putExtra("groupOwner", "");
        LinkmanGroupManagementActivity management = open(LinkmanGroupManagementActivity.class, manage);
        EditText name = management.findViewById(R.id.ed_group_name);
        assertEquals("Friends", name.getText().toString());

        GridView grid = management.findViewById(R.id.gv_group_manage);
        // With no members the grid holds only its add cell. performItemClick with a null view and
        // id 0 is enough to reach the grid's item listener.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent picker = shadowOf(management).getNextStartedActivity();
        assertEquals(SelectContractsActivity.class.getName(), picker.getComponent().getClassName());
        SelectContractsActivity pickerScreen = open(SelectContractsActivity.class, picker);
        // The picker's right header confirms the pick, and even with nothing chosen it closes the
        // picker.
        pickerScreen.findViewById(R.id.tv_head_right).performClick();
        assertTrue(pickerScreen.isFinishing());

        // This is an unsaved change against the Friends the page opened with, so the finish below
        // is expected to ask instead of closing.
        name.setText("Family");
        management.finish();
        // finish left the page open, and the question comes as a started dialog screen.
        assertFalse(management.isFinishing());
        assertEquals(DialogActivity.class.getName(), shadowOf(management).getNextStartedActivity().getComponent().getClassName());
    }

    private void startProgram() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        idle();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity());
        shadowOf(main.get()).setIsTaskRoot(false);
        main.setup();
        idle();
    }

    /**
     * Builds a screen from its intent and marks it as not the task root before setup. It then
     * gives the screen 3 s of looper time before returning it.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /**
     * The 3 s of looper time lets delayed work posted during setup run before the views are
     * checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
