/*
 * Opens the main screen, taps the find tab, and scans the decor view of the activity the tab
 * hosts. The reply JSON is assembled from work() for the talent, interest and newest lists. After
 * waiting for the newest singer to show, the test collects the shown texts, checks the expected
 * strings, and checks that a query held action=36014. It then climbs from the "Interest song" text
 * to the first ancestor with a click listener and clicks it, expecting the discover player to
 * start. waitFor has package access, so other tests in this package can use it.
 */
package com.vv51.mvbox.newfind.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.player.discoverplayer.DiscoverPlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The FIND tab (tapped on the main screen) lists the server's talent, interest and newest works; a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class FindActivityTest {

    /**
     * Two talent works under spaceAvs, one interest work under result.dataList, and one newest
     * work under spaceAv.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"spaceAvs\":[" + work(9001, "Talent song", "Talent singer") + "," + work(9002, "Talent song 2", "Talent singer 2") + "],"
            + "\"result\":{\"dataList\":[" + work(9201, "Interest song", "Interest singer") + "]},"
            + "\"spaceAv\":[" + work(9101, "Newest song", "Newest singer") + "]}");

    /**
     * Builds one work's JSON with every field as a string. The user id is the work id plus one, so
     * 9201 gives "9202".
     */
    private static String work(int id, String name, String singer) {
        return "{\"AVID\":\"" + id + "\",\"name\":\"" + name + "\",\"frontCoverUrl\":\"\",\"fileType\":\"4\","
                + "\"userID\":\"" + (id + 1) + "\",\"nickName\":\"" + singer + "\",\"userPhoto\":\"\"}";
    }

    @Test
    public void findTabListsTheServersWorksAndATapPlaysOne() throws Exception {
        MainActivity main = TestPages.openMain();
        main.findViewById(R.id.fl_find).performClick();
        // The find tab runs its page as an activity inside the main screen's LocalActivityManager,
        // and that page's decor view is the root searched.
        View page = main.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
        // The newest singer is waited for as the sign that the reply has been shown. waitFor
        // returns quietly on timeout, leaving the failure to the asserts.
        waitFor(page, "Newest singer");

        List<TextView> texts = new ArrayList<>();
        collect(page, texts);
        List<String> shown = new ArrayList<>();
        for (TextView text : texts) {
            shown.add(text.getText().toString());
        }
        // containsAll ignores order and repeats, and the message prints every shown text on
        // failure.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Talent song", "Talent singer",
                "Talent song 2", "Interest song", "Interest singer", "Newest song", "Newest singer")));
        assertTrue(server.queries().toString(), server.queries().toString().contains("action=36014"));

        View row = find(texts, "Interest song");
        // Climbs parents until one has a click listener. If no ancestor has one, the climb reaches
        // the top of the tree and throws.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // After the click, pending work is run before the started intent is read.
        TestPages.idle(1);
        Intent started = TestPages.nextStarted();
        assertNotNull(started);
        assertEquals(DiscoverPlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Returns the first TextView whose text equals the given text exactly, or fails with an
     * AssertionError naming the text.
     */
    private static TextView find(List<TextView> texts, String text) {
        for (TextView view : texts) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    /**
     * Adds only views that are shown, meaning the view and all its ancestors are visible. Hidden
     * groups are still descended into, but their children fail isShown.
     */
    private static void collect(View view, List<TextView> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Up to 100 rounds, each rebuilding the shown text list. It returns as soon as an exact match
     * is found, and otherwise returns quietly after about 5 s of sleeps.
     */
    static void waitFor(View page, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<TextView> texts = new ArrayList<>();
            collect(page, texts);
            for (TextView view : texts) {
                if (text.equals(view.getText().toString())) {
                    return;
                }
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
