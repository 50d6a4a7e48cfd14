/*
 * Starts PublishActivity directly from its class after the launcher's five seconds of start-up,
 * idles for one second, and checks that the category selector shows the gallery string. Clicking
 * the selector and idling again must add a dialog fragment tagged ConfirmDialog whose list's first
 * row reads the same string. The sheet is then dismissed and the title's start container clicked,
 * which must finish the activity.
 */
package com.mirato.tg.publish.pages.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The publish page (the route "/publish/main_activity" names PublishActivity; its route table also
 * names pages that are not in the tree, so the page is started by its class): the media list under
 * its category, whose sheet lists the categories; back closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @Test
    public void publishPageListsTheGalleryAndItsCategories() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class,
                new Intent(app, PublishActivity.class)).setup().get();
        // One second of looper time lets the page load its list and set the category text before
        // it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView category = activity.findViewById(R.id.list_cate_select);
        assertEquals(app.getString(R.string.publish_gallery), category.getText().toString());

        category.performClick();
        // The click only posts the dialog fragment; idling adds it to the manager so the tag
        // lookup finds it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertNotNull(sheet);
        ListView options = ((AlertDialog) sheet.getDialog()).getListView();
        // getView with a null convertView asks the adapter for a new row view, cast here to
        // TextView; the row is read without being laid out.
        assertEquals(app.getString(R.string.publish_gallery),
                ((TextView) options.getAdapter().getView(0, null, options)).getText().toString());

        sheet.dismiss();
        activity.findViewById(R.id.start_container).performClick();
        assertTrue(activity.isFinishing());
    }
}
