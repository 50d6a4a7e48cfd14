package com.mirato.tg.personal.youractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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

/** The "your comments" page, opened by its start from a page of the program: its title, its list; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Test
    public void opensWithItsListAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<WelcomeActivity> from = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        CommentActivity.Companion.start(from.get());
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !CommentActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TitleBar titleBar = page.findViewById(R.id.title_bar);
        assertEquals(app.getString(R.string.i18n_Comment_1718956945274), titleBar.getTitleTv().getText().toString());
        RecyclerView list = page.findViewById(R.id.my_comment_post_list_view);
        assertTrue(list.getAdapter() instanceof CommentAdapter);
        titleBar.getStartContainer().performClick();
        assertTrue(page.isFinishing());
    }
}
