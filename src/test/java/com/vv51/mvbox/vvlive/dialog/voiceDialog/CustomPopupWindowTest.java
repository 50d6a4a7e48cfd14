/*
 * Checks that CustomPopupWindow, shown against a view id, drops down directly beneath that view. A
 * plain activity holds a 100×50 view placed 200 px down. The popup is built from a layout and
 * shown with zero offsets, and its window's y must equal the view's top in the window plus its
 * height. A bare Application keeps the program's own application class out of the run.
 */
package com.vv51.mvbox.vvlive.dialog.voiceDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The popup shown as a drop-down from a view of its activity, named by id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomPopupWindowTest {

    @Test
    public void dropsDownBelowTheActivitysView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        anchor.setId(View.generateViewId());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 50);
        lp.topMargin = 200;
        root.addView(anchor, lp);
        activity.setContentView(root);
        // Idling lets layout run, so getLocationInWindow reports the placed position rather than
        // zero.
        shadowOf(Looper.getMainLooper()).idle();

        new CustomPopupWindow.Builder().setContext(activity)
                .setContentView(R.layout.layout_online_user_sort_setting)
                .setWidth(100).setHeight(100).builder()
                .showAsLaction(anchor.getId(), 0, 0, Gravity.START);

        // With the view's top at at[1] and a height of 50, a drop-down puts the popup's top at
        // at[1] + 50. For example, with the content at the window's top that is 200 + 50 = 250.
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's root view carries the WindowManager params it was added with, and y is its
        // vertical position.
        WindowManager.LayoutParams shown = (WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams();
        assertEquals(at[1] + 50, shown.y);
    }
}
