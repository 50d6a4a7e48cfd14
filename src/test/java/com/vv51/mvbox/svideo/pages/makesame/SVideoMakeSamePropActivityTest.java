package com.vv51.mvbox.svideo.pages.makesame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.creator.CreatorActivity;
import com.vv51.mvbox.repository.entities.SVideoPropListInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A sticker prop's make-same page opens with the prop in its head; its make-same button starts recording with it. */
@RunWith(RobolectricTestRunner.class)
public class SVideoMakeSamePropActivityTest {

    @Test
    public void thePropPageShowsThePropAndMakesTheSame() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        idle(5);
        ActivityController<MainActivity> mainController =
                Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity());
        shadowOf(mainController.get()).setIsTaskRoot(false);
        MainActivity main = mainController.setup().get();
        idle(3);
        shadowOf(app).clearNextStartedActivities();

        SVideoPropListInfo prop = new SVideoPropListInfo();
        prop.setPropID(7);
        prop.setName("Cat ears");
        SVideoMakeSamePropActivity.launchByPropInfo(main, prop, "test");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SVideoMakeSamePropActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SVideoMakeSamePropActivity> controller = Robolectric.buildActivity(SVideoMakeSamePropActivity.class, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        SVideoMakeSamePropActivity page = controller.setup().get();
        idle(3);
        assertFalse(page.isFinishing());
        assertEquals("Cat ears", ((TextView) page.findViewById(R.id.tv_svideo_mts_prop_name)).getText().toString());

        page.findViewById(R.id.iv_svido_makesame_action).performClick();
        idle(3);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CreatorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("propsvideoaggregate", next.getStringExtra("FromPage"));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
