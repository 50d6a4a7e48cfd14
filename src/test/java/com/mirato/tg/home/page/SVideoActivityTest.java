/*
 * Robolectric test of SVideoActivity. After app startup it opens the page with a title and a data
 * id, and checks that SVideoFragment fills the container, the title is shown and the page list is
 * empty. It then closes the page with the title bar's start button, recreates a second instance
 * and counts that instance's SVideoFragments.
 */
package com.mirato.tg.home.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import i3.SVideoFragment;

/** The small-video page: its title from the "bundle" extra; its feed asks the server (none here, so no pages); back closes it. */
@RunWith(RobolectricTestRunner.class)
public class SVideoActivityTest {

    @Test
    public void showsTitleAndClosesOnBack() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Bundle bundle = new Bundle();
        bundle.putString("title", "Videos");
        // The title travels inside a nested Bundle under the bundle extra, not as a top-level
        // string extra.
        Intent intent = new Intent(app, SVideoActivity.class).putExtra("bundle", bundle).putExtra("data_id", "c1");
        ActivityController<SVideoActivity> controller = Robolectric.buildActivity(SVideoActivity.class, intent).setup();
        SVideoActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SVideoFragment);
        TitleBar titleBar = activity.findViewById(R.id.svideo_titlebar);
        assertEquals("Videos", ((android.widget.TextView) titleBar.findViewById(R.id.title_tv)).getText().toString());
        // No server answers here, so the page list has no items.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.svideo_pages)).getAdapter().getItemCount());

        titleBar.findViewById(R.id.start_container).performClick();
        assertTrue(activity.isFinishing());
        // Drives the first instance all the way to destroyed before the second one is built.
        controller.pause().stop().destroy();

        // Recreated from its saved state (as on a rotation), the page still holds one video list.
        ActivityController<SVideoActivity> rotated = Robolectric.buildActivity(SVideoActivity.class, intent).setup();
        // recreate() saves the instance state, destroys the activity and builds it again from that
        // state. A count of exactly one shows the restored fragment is not joined by a second one
        // added anew.
        rotated.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rotated.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SVideoFragment).count());
    }
}
