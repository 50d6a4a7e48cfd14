package com.vv51.mvbox.musicbox.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.AppConfig;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.musicbox.space.view.title.SingerSpaceTitleView;
import com.vv51.mvbox.repository.entities.ArtistInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** A singer's page, opened with the singer as ActivityUtil.openArtist opens it, lists the songs the server (here on this machine) gives for the singer. */
@RunWith(RobolectricTestRunner.class)
public class MusicBoxSingerSpaceActivityTest {

    private HttpServer server;
    private String query;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().toString();
            byte[] body = ("{\"retCode\":1000,\"songs\":[{\"songID\":\"11\",\"name\":\"First Song\",\"singerName\":\"Singer Seven\"},"
                    + "{\"songID\":\"12\",\"name\":\"Second Song\",\"singerName\":\"Singer Seven\"}]}")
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
    public void listsTheSingersSongs() throws Exception {
        ArtistInfoBean artist = new ArtistInfoBean();
        artist.setArtistId(7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicBoxSingerSpaceActivity.class);
        intent.putExtra("music_singer_intent", artist);
        MusicBoxSingerSpaceActivity page = Robolectric.buildActivity(MusicBoxSingerSpaceActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.lv_singer_songs);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(page.isFinishing());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("First Song", ((Song) list.getAdapter().getItem(0)).getFileTitle());
        assertEquals("Singer Seven", ((SingerSpaceTitleView) page.findViewById(R.id.singer_space_title)).getTitle().getText().toString());
        assertTrue(query.contains("getOriginalSongs"));
    }
}
