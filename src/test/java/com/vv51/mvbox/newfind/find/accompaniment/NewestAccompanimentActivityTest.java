package com.vv51.mvbox.newfind.find.accompaniment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.AppConfig;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.player.record.RecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The newest accompaniments, opened as start opens them, list the accompaniments a server (here on
 * this machine) gives; a tapped one opens its recording.
 */
@RunWith(RobolectricTestRunner.class)
public class NewestAccompanimentActivityTest {

    private HttpServer server;
    private String query;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().toString();
            byte[] body = ("{\"retCode\":1000,\"songs\":[{\"songID\":\"21\",\"name\":\"Night Song\",\"singerName\":\"Singer Nine\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(AppConfig.SERVER_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        System.clearProperty(AppConfig.SERVER_SETTING);
        server.stop(0);
    }

    @Test
    public void listsAccompanimentsAndSingsOne() throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        NewestAccompanimentActivity.start(opener);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        NewestAccompanimentActivity page = Robolectric.buildActivity(NewestAccompanimentActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.lv_accompaniment);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals(page.getString(R.string.newest_accompaniment), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Night Song", ((Song) list.getAdapter().getItem(0)).getFileTitle());
        assertTrue(query.contains("getAdAccompanyList"));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent record = shadowOf(page).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
    }
}
