/*
 * Starts the app from its launch intent and lets the welcome screen hand over to the main screen.
 * From there it opens three dialog screens the way their callers do: a confirm dialog made by the
 * builder, the birthday picker through startActivityForResult, and the crop screen through
 * WebViewHelper. Each dialog is built by open from the intent the application last saw started.
 * Results are read from the shadow activity, so no caller's onActivityResult runs.
 */
package com.vv51.mvbox.selfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;


/** The shared dialog screens, opened from the main screen the way their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @Test
    public void dialogsShowWhatTheyAreGivenAndAnswerThePick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent reaches WelcomeActivity as a device start would. The five-second
        // idle lets it start its next screen, and that intent is used to build MainActivity.
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        idle(5);
        ActivityController<MainActivity> mainController =
                Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity());
        // Set before setup, so every lifecycle call made by setup already sees the activity as not
        // the task root.
        shadowOf(mainController.get()).setIsTaskRoot(false);
        MainActivity main = mainController.setup().get();
        idle(3);
        // Drops the intents queued during startup, so each getNextStartedActivity below returns
        // the screen just opened and open's class check holds.
        shadowOf(app).clearNextStartedActivities();

        // a confirm dialog, as GroupCareButton builds one: title, text, OK and cancel
        final DialogActivity[] confirmed = new DialogActivity[1];
        DialogActivity.DialogBuilder builder = DialogActivity.DialogBuilder.create(DialogActivity.DialogType.DEFAULT, main);
        builder.setTitle("Hint").setDescribe("Follow and remove from the blacklist?")
                .addConfirm("OK").addCancel("Cancel")
                .setDefaultCallback(new DialogActivity.DefaultCallback() {
                    @Override
                    public void confirm(DialogActivity dialog) {
                        // The dialog is stored in a one-element array because a local captured by
                        // the anonymous class must be effectively final. assertSame below compares
                        // it with the opened screen.
                        confirmed[0] = dialog;
                        builder.disMiss();
                    }

                    @Override
                    public void cancel(DialogActivity dialog) {
                        builder.disMiss();
                    }
                });
        // show only starts DialogActivity from main; nothing is on screen until open builds it
        // from that intent.
        builder.show();
        DialogActivity dialog = open(DialogActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("Hint", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Follow and remove from the blacklist?", ((TextView) dialog.findViewById(R.id.tv_confirm_song)).getText().toString());
        assertTrue(dialog.findViewById(R.id.rl_confirm).isShown());
        assertTrue(dialog.findViewById(R.id.rl_shadow_online).isShown());
        dialog.findViewById(R.id.rl_confirm).performClick();
        assertSame(dialog, confirmed[0]);
        assertTrue(dialog.isFinishing());

        // the birthday picker answers the picked date
        main.startActivityForResult(new Intent(main, DatePickerDialogActivity.class), 1100);
        // Year index 90 gives 1990 because the wheel starts at 1900. Day index 20 comes back as
        // "21", but month index 4 comes back as "4", so only the day is shifted by one.
        DatePickerDialogActivity picker = open(DatePickerDialogActivity.class, shadowOf(app).getNextStartedActivity());
        ((WheelView) picker.findViewById(R.id.wv_my_birthday_year)).setCurrentItem(1990 - 1900);
        ((WheelView) picker.findViewById(R.id.wv_my_birthday_month)).setCurrentItem(4);
        ((WheelView) picker.findViewById(R.id.wv_my_birthday_day)).setCurrentItem(20);
        picker.findViewById(R.id.my_set_birthday_confirm).performClick();
        assertTrue(picker.isFinishing());
        ShadowActivity shadowPicker = shadowOf(picker);
        // The result code is the request code 1100 that main passed, not RESULT_OK.
        assertEquals(1100, shadowPicker.getResultCode());
        Intent date = shadowPicker.getResultIntent();
        assertEquals("1990", date.getStringExtra("year"));
        assertEquals("4", date.getStringExtra("month"));
        assertEquals("21", date.getStringExtra("day"));

        // the 31st picked in January becomes the last day when February is picked
        main.startActivityForResult(new Intent(main, DatePickerDialogActivity.class), 1100);
        // Month index 0 with day index 30 is 31 January. Switching the month to index 1, February
        // 1990 with 28 days, pulls the day back, so "1" and "28" come back.
        picker = open(DatePickerDialogActivity.class, shadowOf(app).getNextStartedActivity());
        ((WheelView) picker.findViewById(R.id.wv_my_birthday_year)).setCurrentItem(1990 - 1900);
        ((WheelView) picker.findViewById(R.id.wv_my_birthday_month)).setCurrentItem(0);
        ((WheelView) picker.findViewById(R.id.wv_my_birthday_day)).setCurrentItem(30);
        ((WheelView) picker.findViewById(R.id.wv_my_birthday_month)).setCurrentItem(1);
        picker.findViewById(R.id.my_set_birthday_confirm).performClick();
        date = shadowOf(picker).getResultIntent();
        assertEquals("1", date.getStringExtra("month"));
        assertEquals("28", date.getStringExtra("day"));

        // a web page's picture goes to the crop screen, which shows it with its frame
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 64 by 64 PNG is written so the crop screen has an image it can decode at the
            // file URI.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // as the web page does with the gallery's answer, from the page in the main screen's tab
        BaseFragmentActivity page = (BaseFragmentActivity) main.getLocalActivityManager().getCurrentActivity();
        // The page passed in is the tab's current activity, taken from main's
        // LocalActivityManager.
        WebViewHelper.startCropImage(new Intent().setData(Uri.fromFile(picture)), 1.938f, page, null);
        NewCropImageActivity crop = open(NewCropImageActivity.class, shadowOf(app).getNextStartedActivity());
        assertFalse(crop.isFinishing());
        assertEquals(View.VISIBLE, crop.findViewById(R.id.im_crop_view).getVisibility());
        crop.findViewById(R.id.tv_cancel_crop).performClick();
        assertTrue(crop.isFinishing());
    }

    /**
     * Fails at once if nothing was started or the wrong screen was. It then builds the activity as
     * main was built, not as task root, and idles one second for posted setup work.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        T activity = controller.setup().get();
        idle(1);
        return activity;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
