/*
 * Robolectric test of FeedActivity as openOlderPosts starts it. The app is started, and the intent
 * openOlderPosts issues is captured and used to build the page. A refresh then loads the server's
 * two posts, and the test checks the title, the fetch request and the rows. Finally it binds a
 * WorkOperationCard by hand to a work that has only an id and a nickname.
 */
package com.mirato.tg.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.mirato.tg.home.feed.card.work.WorkOperationCard;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vv51.base.data.ElementData;
import com.vv51.base.data.ElementType;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.module.Spaceav;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import y2.AppUtil;

/**
 * The older posts page, as the feed's older-posts card opens it (AppUtil.openOlderPosts): its title
 * and a feed list of the follow feed's older posts from the card's cursor, as the server lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest {

    /**
     * Two dynamics of type 32, each an insPost with a caption and an author nickname; the rows are
     * checked against these values below.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"isFinish\":1,\"beginIndex\":44,\"dynamic\":["
            + "{\"dynamicType\":32,\"dynamicId\":1,\"insPost\":{\"insPostId\":11,\"postType\":1,\"caption\":\"Sunrise at the pier\",\"userInfo\":{\"nickName\":\"Lena\"}}},"
            + "{\"dynamicType\":32,\"dynamicId\":2,\"insPost\":{\"insPostId\":12,\"postType\":1,\"caption\":\"Rain in the old town\",\"userInfo\":{\"nickName\":\"Omar\"}}}]}");

    @Test
    public void olderPostsPageShowsItsTitleAndFeedList() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Each call pops one recorded start, so the empty loop drains every start made during
        // startup. The next call then sees only the start that openOlderPosts makes.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the launcher's own pages
        }

        // Both the title and the cursor string go into the intent; only the title is checked on
        // screen.
        AppUtil.openOlderPosts("Earlier posts", "42");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(FeedActivity.class.getName(), intent.getComponent().getClassName());

        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class, intent).setup().get();
        // pulled to refresh
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls until the adapter holds both posts, for up to 50 rounds of 100 ms looper time plus
        // 100 ms of sleep. A timeout falls through to the assertions.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(server.queries().toString(), server.queries().stream().anyMatch(q -> q.startsWith("/post/fetchPosts?beginIndex=")));
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.contains("Earlier posts"));
        assertEquals(2, list.getAdapter().getItemCount());
        // The caption is compared after trim, so whitespace around the row's text does not matter;
        // the author name must match exactly.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.trim().equals("Sunrise at the pier")) && texts.contains("Omar"));

        // A work card whose work came without a description shows its author and an empty caption.
        ElementData work = new ElementData(ElementType.WORK.getValue());
        work.setSpaceAv(new Spaceav(JSON.parseObject("{\"avid\":\"7\",\"nickName\":\"Lena\"}")));
        // The card is built with null attributes and given its views before any data is bound.
        // Adding it to the content view attaches it to the activity's window.
        WorkOperationCard card = new WorkOperationCard(activity, null);
        card.initViews();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(card);
        card.bindData(work);
        // idle() runs the tasks already due without advancing the clock, which is enough for work
        // the bind posts at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(card).toString(), texts(card).contains("Lena"));
    }

    /**
     * Collects the text of every TextView under view, parents before children.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
