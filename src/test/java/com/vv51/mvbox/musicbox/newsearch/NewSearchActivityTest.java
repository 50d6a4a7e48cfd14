/*
 * Runs its own HttpServer on a free loopback port and points AppConfig.SERVER_SETTING at it,
 * answering every path with one JSON body that holds both the recommended words and the video
 * results. The test starts NewSearchActivity with 5L and rain and waits for the two words. It lays
 * out the word RecyclerView so its children exist, clicks the second word, then waits for the
 * result list. It also checks that two search clicks still leave one result row, that the first
 * back returns to the words, and that the second back finishes the page.
 */
package com.vv51.mvbox.musicbox.newsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The small-video search, opened as the video page opens it (start with the video and its word),
 * shows the words a server (here on this machine) recommends; a tapped word lists the videos found
 * for it, and back goes back to the words.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {

    private HttpServer server;
    /**
     * Each request URI in arrival order. The last entry is the most recent request.
     */
    private final List<String> queries = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().toString());
            // The same body answers every request, so both the words request and the video search
            // find their fields in it.
            byte[] body = ("{\"retCode\":1000,\"searchWords\":[{\"searchWord\":\"rain dance\"},{\"searchWord\":\"rain song\"}],"
                    + "\"smartVideos\":[{\"title\":\"Dancing in the rain\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as the content length, and closing the exchange ends
            // the response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set after start so the real port is known. The base URL ends with a slash.
        System.setProperty(AppConfig.SERVER_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        // Cleared first so no later test sees a base URL that points at a stopped server.
        System.clearProperty(AppConfig.SERVER_SETTING);
        server.stop(0);
    }

    /**
     * Polls up to 100 times: 50 ms of real sleep lets network threads work, then 100 ms of
     * main-looper time delivers their results. It returns quietly if done never holds, which
     * leaves the assertions to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void searchesFromTheRecommendedWords() throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        NewSearchActivity.start(opener, 5L, "rain");
        Intent intent = shadowOf(opener).getNextStartedActivity();
        NewSearchActivity page = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();
        RecyclerView words = page.findViewById(R.id.rv_small_video_search_words);
        waitFor(() -> words.getAdapter().getItemCount() > 0);

        assertEquals("rain", ((EditText) page.findViewById(R.id.et_small_video_search)).getText().toString());
        assertEquals(2, words.getAdapter().getItemCount());

        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its item views,
        // so that child 1 exists for the click.
        words.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        words.layout(0, 0, 1080, 1920);
        // Child 1 is the second word, rain song, which the search box must show afterwards.
        words.getChildAt(1).performClick();
        ListView results = page.findViewById(R.id.lv_small_video_search_result);
        waitFor(() -> results.getAdapter().getCount() > 0);

        assertEquals("rain song", ((EditText) page.findViewById(R.id.et_small_video_search)).getText().toString());
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals("Dancing in the rain", results.getAdapter().getItem(0));
        // The newest request must be the video search, which is recognised by its smartVideo part.
        assertTrue(queries.get(queries.size() - 1).contains("smartVideo"));

        // the search button tapped twice lists the videos found once
        int asked = queries.size();
        View searchButton = page.findViewById(R.id.tv_small_video_search);
        searchButton.performClick();
        searchButton.performClick();
        // Waits until both clicks have reached the server and rows exist. The five extra rounds
        // below then give a late second answer time to land before the count is checked.
        waitFor(() -> queries.size() >= asked + 2 && results.getAdapter().getCount() > 0);
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The served body has a single video, so a count of 2 would mean the second answer was
        // appended to the first.
        assertEquals(1, results.getAdapter().getCount());

        // The first back hides the results and shows the words again without closing the page.
        page.onBackPressed();
        assertEquals(View.VISIBLE, words.getVisibility());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
