/*
 * Opens a list dialog from a bare caller through the builder and closes it with back and the full
 * pause, stop, destroy sequence. It then reads the class's static m_BuilderList to check that the
 * builder's dialog id is gone.
 */
package com.vv51.mvbox.selfview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** A dialog made with the builder: once its screen is closed, the builder is let go. */
@RunWith(RobolectricTestRunner.class)
public class DialogListViewActivityBuilderTest {

    @Test
    public void closedDialogLetsGoOfItsBuilder() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DialogListViewActivity.DialogBuilder builder = DialogListViewActivity.create(
                DialogListViewActivity.DialogType.DEFAULT, caller).setTitle("Title").show();
        ActivityController<DialogListViewActivity> dialog = Robolectric.buildActivity(
                DialogListViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup();

        dialog.get().onBackPressed();
        dialog.pause().stop().destroy();

        // The map is static, so an entry left behind outlives every activity. The assertion
        // message prints the map, so a failure shows which ids remain.
        Map<Integer, ?> builders = ReflectionHelpers.getStaticField(DialogListViewActivity.class, "m_BuilderList");
        assertTrue(builders.toString(), !builders.containsKey(builder.getDialogId()));
    }
}
