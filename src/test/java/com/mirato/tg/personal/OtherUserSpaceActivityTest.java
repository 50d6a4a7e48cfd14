package com.mirato.tg.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.mirato.tg.personal.youractivity.YourActivityFragment;
import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import dialog.ConfirmButton;
import follow.FollowListFragment;
import personalspace.MySpaceMainFragment;
import personalspace.SpacePostsFragment;
import personalspace.PersonalMainFragment;
import session.UserSession;
import y2.AppUtil;

/**
 * The space pages: another user's, as the program opens it (the header's load fails with no server here, so the user is
 * unknown; its title bar's menu; its followers count opens the follow lists), and the signed-in user's own (its own title
 * bar, whose settings menu opens "your updates").
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserSpaceActivityTest {

    private Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        reply.setData(new UserInfo());
        reply.getData().setUserId(7);
        reply.getData().setNickName("vv");
        UserSession.INSTANCE.saveUserInfo(reply);
    }

    @Test
    public void spacePagesShowTheirUsers() throws InterruptedException {
        // The program opens it by AppUtil.openUserHome: its route, the user id as a string extra.
        AppUtil.openUserHome(app, 42L);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherUserSpaceActivity.class.getName(), intent.getComponent().getClassName());
        OtherUserSpaceActivity activity = Robolectric.buildActivity(OtherUserSpaceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PersonalMainFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.other_user_titlebar).getVisibility());
        // The header (PersonalHeaderUIElement and its view model): the failed load's user, the follow button, no chat.
        assertEquals("unknown", ((TextView) activity.findViewById(R.id.uname_tv)).getText().toString());
        assertEquals(app.getString(R.string.personal_follow), ((TextView) activity.findViewById(R.id.tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.action_btn_2).getVisibility());
        // Under the header, the user's posts (PostListUIElement): with no server here the posts request fails and the
        // page says so.
        PersonalMainFragment page = (PersonalMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View posts = null;
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child instanceof SpacePostsFragment) {
                posts = child.requireView();
            }
        }
        TextView postsTitle = posts.findViewById(R.id.error_layout).findViewById(R.id.title);
        for (long end = System.currentTimeMillis() + 20_000;
                !postsTitle.getText().toString().equals(app.getString(R.string.personal_couldnt_load_posts))
                        && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(app.getString(R.string.personal_couldnt_load_posts), postsTitle.getText().toString());
        assertEquals(View.VISIBLE, posts.findViewById(R.id.error_layout).getVisibility());
        assertEquals(app.getString(R.string.personal_posts), ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
        // The title bar (PersonalTitlebarUIElement): another user's menu, copy link, block, report.
        ((TitleBar) activity.findViewById(R.id.other_user_titlebar)).getEndContainer().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, menu.getAdapter().getCount());
        assertEquals(app.getString(R.string.personal_block), ((ConfirmButton) menu.getAdapter().getItem(1)).getText());
        ShadowDialog.getLatestDialog().dismiss();
        // The followers count opens the user's follow lists over the page.
        ((View) activity.findViewById(R.id.fansAmount_tv).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1)
                instanceof FollowListFragment);

        // The signed-in user's own space: its own title bar; its header's load fails too (no server here), and the failed
        // load's user has no id, so the header shows the unknown user.
        MySpaceActivity own = Robolectric.buildActivity(MySpaceActivity.class,
                new Intent(app, MySpaceActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(own.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MySpaceMainFragment);
        assertEquals(View.VISIBLE, own.findViewById(R.id.myself_titlebar).getVisibility());
        assertEquals("unknown", ((TextView) own.findViewById(R.id.uname_tv)).getText().toString());
        // Its settings menu: "your updates" opens that page over the space.
        own.findViewById(R.id.more_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView settings = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(app.getString(R.string.i18n_your_updates), ((ConfirmButton) settings.getAdapter().getItem(1)).getText());
        shadowOf(settings).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(own.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof YourActivityFragment);
    }
}
