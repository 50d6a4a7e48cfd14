/*
 * Robolectric test of PraiseActivity's likers list. After app startup it opens the list for work
 * 7, waits for the single liker row and checks its follow label. It then clicks the button and
 * waits for the label to change. Both waits poll the looper and lay the list out by hand each
 * round.
 */
package com.mirato.tg.home.page.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirato.tg.home.page.PraiseActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The likers of a work: following one from its row turns the row's button to "Following". */
@RunWith(RobolectricTestRunner.class)
public class WorkPraiseModelTest {

    // One answer for both the likers list and the follow request.
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"relation\":1,"
            + "\"praises\":[{\"userID\":5,\"nickname\":\"Lena\",\"relation\":0}]}");

    @Test
    public void followFromALikerRowShowsFollowing() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent intent = new Intent(app, PraiseActivity.class).putExtra("avId", "7");
        PraiseActivity activity = Robolectric.buildActivity(PraiseActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv_list);
        // Waits until the adapter has an item and the list has a row view, for up to 50 rounds of
        // 100 ms. Measuring and laying out at 1080x1920 each round gives the RecyclerView a pass
        // in which to create rows.
        for (int i = 0; i < 50 && (list.getAdapter().getItemCount() < 1 || list.getChildCount() < 1); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            Thread.sleep(100);
        }
        TextView follow = list.getChildAt(0).findViewById(R.id.follow_tv);
        // The server lists Lena with relation 0, and for that row the button must read the follow
        // label.
        assertEquals(app.getString(R.string.home_follow), follow.getText().toString());

        follow.performClick();
        // The row's button is looked up again each round, since the list may bind the change to a
        // different view.
        for (int i = 0; i < 50 && !app.getString(R.string.i18n_Following).equals(follow.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            Thread.sleep(100);
            follow = list.getChildAt(0).findViewById(R.id.follow_tv);
        }
        // At least the likers request and the follow request reached the server.
        assertTrue(server.queries().toString(), server.queries().size() >= 2);
        assertEquals(app.getString(R.string.i18n_Following), follow.getText().toString());
    }
}
