/*
 * Walks from the feed's home page to a search result. After the launcher's start-up its queued
 * intents are drained and HomeActivity is built. The pager's third page is selected and the rooms
 * page is polled until its empty text appears, then the visible texts and the first fragment's
 * child fragments are checked. The search button's intent builds HomeSearchActivity, whose tab
 * titles are checked. Inside the server's apply, the search field opens MutableSearchActivity, a
 * keyword is entered, and the post list is polled until the server's reply fills it. texts and
 * collect gather text only from TextViews that are shown.
 */
package com.mirato.tg.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mirato.tg.home.feed.HomeActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import homerooms.HomeRoomsFragmentPage;
import pages.AvIdProvider;

/**
 * The feed's home page with its rooms page (the route /businessHomeMusic/HomeRoomsFragmentPage) as
 * the third tab, and its search button's way to the search page (/search/HomeSearchActivity), where a
 * keyword typed and entered shows the posts that the server finds.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    // the server answers the search (from when the search page is open)
    private final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"data\":{\"retCode\":1000,\"list\":["
            + "{\"insPostId\":801,\"postType\":1,\"caption\":\"Moon over the bay\",\"cover\":\"\"},"
            + "{\"insPostId\":802,\"postType\":1,\"caption\":\"Moonrise\",\"cover\":\"\"}]}}");

    @Test
    public void homePageShowsTheRoomsTabAndOpensTheSearch() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Drains every intent the launcher queued, so the next one taken is the one the search
        // button starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the launcher's own pages
        }

        // Built with no intent; two seconds of idling let its pages and tabs be set up.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager pager = home.findViewById(R.id.home_vp);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages; false selects it without a smooth scroll.
        pager.setCurrentItem(2, false);
        // the rooms page: its hot tab (no server here, so its empty page once the request fails)
        for (int i = 0; i < 50 && !texts(home.getWindow().getDecorView()).contains("No rooms data"); i++) {
            // Each pass advances the looper 100 ms and sleeps 100 ms of real time so a request
            // failing on another thread can come back; at most 50 passes, about ten seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Read again after the loop; if the empty text never appeared, the assertions print the
        // texts that were seen.
        List<String> homeTexts = texts(home.getWindow().getDecorView());
        assertTrue(homeTexts.toString(), homeTexts.contains("Home hot"));
        assertTrue(homeTexts.toString(), homeTexts.contains("No rooms data"));
        // HomeRoomsFragmentPage is looked for among the child fragments of the activity's first
        // fragment, not in the activity's own manager.
        assertTrue(home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof HomeRoomsFragmentPage));

        home.findViewById(R.id.iv_head_search).performClick();
        // Because the queue was drained earlier, this is the intent the search button started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(HomeSearchActivity.class.getName(), intent.getComponent().getClassName());
        final HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the search page's tabs: rooms and posts, nothing searched yet
        List<String> searchTexts = texts(search.getWindow().getDecorView());
        assertTrue(searchTexts.toString(), searchTexts.contains("Tab rooms title"));
        assertTrue(searchTexts.toString(), searchTexts.contains("Post"));

        // The server is applied as a JUnit rule by hand, and the returned statement is evaluated
        // at once, so the search requests are made inside it; Description.EMPTY fills the rule's
        // description argument.
        server.apply(new Statement() {
            @Override
            public void evaluate() throws Throwable {
                search.findViewById(R.id.tv_search).performClick();
                Intent typing = shadowOf(app).getNextStartedActivity();
                assertEquals(MutableSearchActivity.class.getName(), typing.getComponent().getClassName());
                MutableSearchActivity page = Robolectric.buildActivity(MutableSearchActivity.class, typing).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                EditText keyword = page.findViewById(R.id.tv_search);
                keyword.setText("moon");
                // Enter is sent as a key down followed by a key up, the pair a keyboard sends.
                keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                // The posts list is taken from the first of the page's fragments that is an
                // AvIdProvider; get() throws if there is none.
                RecyclerView posts = page.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof AvIdProvider).findFirst().get().requireView().findViewById(R.id.rlv_list);
                // Polls the same way as above until the adapter holds at least one row, at most
                // about ten seconds.
                for (int i = 0; i < 50 && posts.getAdapter().getItemCount() < 1; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(100);
                }
                // The recorded path carries the typed keyword with postType 0, count 50 and page
                // 1.
                assertTrue(server.queries().toString(), server.queries().contains("/search/searchPosts?keyword=moon&postType=0&count=50&page=1"));
                // one row of the grid holds the server's two posts
                assertEquals(1, posts.getAdapter().getItemCount());
            }
        }, Description.EMPTY).evaluate();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only shown views count, so text in hidden pages or tabs is left out; this is what lets
        // the rooms loop wait for the empty text to become visible.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
