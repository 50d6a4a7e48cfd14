/*
 * Serves one fixed JSON video detail from an HttpServer on a free local port and points the app's
 * server setting at it through a system property. It then opens the big video page with video id
 * 42 and polls until its video view has a play service. The server is started before each test and
 * stopped after it, and the property is cleared so later tests don't reach a closed port. The
 * checks tie the service's video item to the id and file URL the server returned, and expect the
 * service to be preparing.
 */
package com.vv51.mvbox.bigvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.vv51.mvbox.R;
import com.vv51.mvbox.bigvideo.view.BigVideoView;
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

/** The big video page, opened with a video id as startWithId opens it, plays the video the server (here on this machine) describes. */
@RunWith(RobolectricTestRunner.class)
public class BigVideoDetailActivityTest {

    private HttpServer server;
    private String fileUrl;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the second 0 keeps the default backlog.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Built after create so the real port is known; the body below embeds this URL, so the
        // test can compare the URL the page ends up with.
        fileUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/v42.mp4";
        // Every path gets the same answer, whatever request the page makes.
        server.createContext("/", exchange -> {
            byte[] body = ("{\"retCode\":1000,\"videoDetail\":{\"videoId\":42,\"fileWidth\":1280,\"fileHeight\":720,"
                    + "\"vvVideoFileList\":[{\"fileUrl\":\"" + fileUrl + "\",\"fileType\":20,\"fileDesc\":\"SD\"}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count of the body, which the client reads in
            // full.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set only after start, so any request the page makes finds the server listening.
        System.setProperty(AppConfig.SERVER_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        System.clearProperty(AppConfig.SERVER_SETTING);
        server.stop(0);
    }

    @Test
    public void playsTheVideoOfItsId() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigVideoDetailActivity.class);
        intent.putExtra("videoId", 42L);
        intent.putExtra("isShowShareState", false);
        BigVideoDetailActivity page = Robolectric.buildActivity(BigVideoDetailActivity.class, intent).setup().get();
        BigVideoView videoView = page.findViewById(R.id.bvv_vertical_video);
        // Polls at most 100 times. Each round sleeps 50 ms so the server thread can answer, then
        // idles the looper 100 ms to run what the response posted back. If the service is still
        // null after that, assertNotNull below fails.
        for (int i = 0; i < 100 && videoView.getBigVideoPlayService() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(page.isFinishing());
        IBigVideoPlayService service = videoView.getBigVideoPlayService();
        assertNotNull(service);
        // The long 42 passed in the intent comes back from the video item as the string "42".
        assertEquals("42", service.getVideoItem().getVideoId());
        assertEquals(fileUrl, service.getVideoItem().getUrl());
        assertEquals(IBigVideoPlayService.State.Preparing, service.getPlayState());
    }
}
