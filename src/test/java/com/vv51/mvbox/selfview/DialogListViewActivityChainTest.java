/*
 * Configures and shows two list dialogs in a row from one caller through the static initDialog and
 * showDialog pair. Each dialog is built from its started intent, and the first is destroyed only
 * after the second exists. The test then taps confirm on the second.
 */
package com.vv51.mvbox.selfview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that opens the next dialog from its click handler: the first one is destroyed after
 * the second is created, and the second still hands its taps to its own listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogListViewActivityChainTest {

    @Test
    public void nextDialogKeepsListenerAfterPreviousIsDestroyed() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> tapped = new ArrayList<>();
        DialogListViewActivity.initDialog(R.layout.dialog_default, new int[]{R.id.rl_confirm},
                (view, dialog) -> tapped.add("first"));
        DialogListViewActivity.showDialog(caller);
        ActivityController<DialogListViewActivity> first = Robolectric.buildActivity(
                DialogListViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup();

        // Called again while the first dialog is still alive. The test checks that this second
        // listener is the one the second screen uses.
        DialogListViewActivity.initDialog(R.layout.dialog_default, new int[]{R.id.rl_confirm},
                (view, dialog) -> tapped.add("second"));
        DialogListViewActivity.showDialog(caller);
        DialogListViewActivity second = Robolectric.buildActivity(DialogListViewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // This order is what is under test: the first screen is torn down after the second has
        // been created.
        first.pause().stop().destroy();

        second.findViewById(R.id.rl_confirm).performClick();
        // A list holding only "second" shows the first listener was not called.
        assertEquals(List.of("second"), tapped);
    }
}
