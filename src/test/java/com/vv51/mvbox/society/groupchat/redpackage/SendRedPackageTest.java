/*
 * Starts the program through the welcome and main screens, then opens the red packet screen for
 * group 7. It fills the amount and count fields, reads the computed total and the send button
 * state, toggles the packet type, and repeats with new figures and then an oversized count. Each
 * start and open step is followed by three seconds of looper time so that queued work finishes
 * before any view is read.
 */
package com.vv51.mvbox.society.groupchat.redpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

/**
 * A group's red packet: the screen opens on a lucky packet (the total is the amount), the switch
 * turns it into a normal one (the total is amount times count), and sending is allowed only within
 * the limits.
 */
@RunWith(RobolectricTestRunner.class)
public class SendRedPackageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void redPacketTotalFollowsItsType() {
        startProgram();

        SendRedPackageActivity send = open(SendRedPackageActivity.class,
                new Intent(app, SendRedPackageActivity.class).putExtra("send_red_package_group_id", 7L));
        EditText amount = send.findViewById(R.id.ed_red_package_total_yuebi);
        EditText count = send.findViewById(R.id.ed_red_package_total_number);
        TextView total = send.findViewById(R.id.tv_red_package_total_yuebi);
        View sendButton = send.findViewById(R.id.tv_red_package_plugin);
        amount.setText("30");
        count.setText("3");
        // On the lucky type the total equals the amount field, so 30 spread over 3 packets still
        // totals 30.
        assertEquals("30", total.getText().toString());
        assertTrue(sendButton.isEnabled());

        send.findViewById(R.id.tv_red_package_current_type).performClick();
        // Switching the type empties the amount field, which is why the new amount is typed after
        // the click.
        assertEquals("", amount.getText().toString());
        amount.setText("10");
        count.setText("3");
        // On the normal type the total is 10 per packet times 3 packets, which gives 30.
        assertEquals("30", total.getText().toString());
        count.setText("1000");
        // A count of 1000 falls outside the allowed limits, so send is disabled even though the
        // amount is valid.
        assertFalse(sendButton.isEnabled());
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
     * Builds any screen from its intent and marks it as not the task root before setup. It then
     * idles 3 s so the screen's loading is done before it is returned.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /**
     * This shared wait runs every main-looper task that falls due within the next 3 s of looper
     * time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
