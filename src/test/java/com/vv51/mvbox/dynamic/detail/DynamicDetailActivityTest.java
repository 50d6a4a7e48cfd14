/*
 * Starts an in-process HTTP server on a free loopback port that answers every path with one fixed
 * JSON body: retCode 1000, a dynamic by Ann, and one comment by Bob. AppConfig.SERVER_SETTING
 * points the app at that server. The page is then launched from the intent that startDynamicDetail
 * records, and the main looper is polled until the loaded data shows. The setup order matters: the
 * property can only be set after start, once the port is known, and it is cleared before the
 * server stops.
 */
package com.vv51.mvbox.dynamic.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** A dynamic's detail page shows the dynamic and its comments as the server (here on this machine) gives them. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port. A backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context catches every request path, so whichever endpoints the page calls, all
        // of them receive the same body.
        server.createContext("/", exchange -> {
            byte[] body = ("{\"retCode\":1000,\"result\":{\"lookedNot\":0,\"blackList\":0},"
                    + "\"tuwen\":{\"state\":1,\"nickName\":\"Ann\",\"userId\":7,\"textInfo\":\"Sunny day at the lake\","
                    + "\"commentNum\":1},"
                    + "\"comments\":[{\"commentId\":5,\"userId\":\"8\",\"nickName\":\"Bob\",\"content\":\"Lovely view\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            // The declared length must be the UTF-8 byte count, not the character count, or the
            // client would read a truncated or stalled body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The chosen port is read back from the bound address because 0 was requested.
        System.setProperty(AppConfig.SERVER_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        System.clearProperty(AppConfig.SERVER_SETTING);
        server.stop(0);
    }

    @Test
    public void showsTheDynamicAndItsComments() throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric does not actually launch the started activity. It records the intent, which
        // is taken out next and used to build the page.
        DynamicDetailActivity.startDynamicDetail(opener, "7", 42L, false, 0, "home");
        Intent intent = shadowOf(opener).getNextStartedActivity();
        DynamicDetailActivity page = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        RecyclerView comments = page.findViewById(R.id.rv_dynamic_detail_comment);
        // Polls up to 100 times, each round sleeping 50 ms of real time and advancing the looper
        // by 100 ms. It stops early once the adapter has items and the dynamic's text is on
        // screen. If both never happen, the assertions below report the failure.
        for (int i = 0; i < 100 && (comments.getAdapter().getItemCount() == 0 || !hasText(page.getWindow().getDecorView(), "Sunny day at the lake")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(page.isFinishing());
        assertTrue(hasText(page.getWindow().getDecorView(), "Sunny day at the lake"));
        assertEquals(1, comments.getAdapter().getItemCount());
        // A RecyclerView only creates child views during measure and layout. Without this exact
        // 1080 by 1920 pass, hasText would find no comment rows to search.
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1080, 1920);
        assertTrue(hasText(comments, "Bob"));
        assertTrue(hasText(comments, "Lovely view"));
    }

    /**
     * Depth-first search over the view tree that returns true at the first TextView whose text
     * matches exactly. contentEquals compares characters, so a styled CharSequence still matches a
     * plain String.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
