/*
 * Two tests of the comments page. The first starts CommentActivity through its companion start
 * from the launcher and builds it from the recorded intent. It checks the title bar's text, that
 * the list's adapter is a CommentAdapter, and that tapping the title bar's start container
 * finishes the page. The second uses no launcher: it runs on a plain Application, gives a
 * CommentAdapter one post, creates and binds the holder for position 0, and reads the name view
 * inside the binding's comment view.
 */
package com.mirato.tg.personal.youractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.repository.entities.MyCommentPostBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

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
        // Earlier starts by the launcher are dropped until the intent for CommentActivity is
        // found, or null if none was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !CommentActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // Lets work posted during set-up run before the title and list are read.
        shadowOf(Looper.getMainLooper()).idle();
        TitleBar titleBar = page.findViewById(R.id.title_bar);
        assertEquals(app.getString(R.string.i18n_Comment_1718956945274), titleBar.getTitleTv().getText().toString());
        RecyclerView list = page.findViewById(R.id.my_comment_post_list_view);
        assertTrue(list.getAdapter() instanceof CommentAdapter);
        titleBar.getStartContainer().performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    @Config(application = Application.class)
    public void rowShowsTheNameOfTheUserBesideTheAvatar() {
        Application app = RuntimeEnvironment.getApplication();
        MyCommentPostBean post = new MyCommentPostBean();
        post.setUserId(5);
        post.setUserNickName("Lena");
        post.setObjContent("Sunrise at the pier");
        CommentAdapter adapter = new CommentAdapter();
        // The list holds one post at position 0; the flag true is passed as submitData takes it.
        adapter.submitData(Collections.singletonList(post), true);
        // A bare FrameLayout is the parent and 0 the view type; the holder is created and bound by
        // hand, without a RecyclerView.
        CommentAdapter.Holder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        // The lookup goes through commentView, so the check is on the name inside the row's
        // comment view.
        TextView name = holder.getBinding().commentView.findViewById(R.id.tv_name);
        assertEquals("Lena", name.getText().toString());
    }
}
