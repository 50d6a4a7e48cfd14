/*
 * Points the app's HTTP data source at a JDK HttpServer on the loopback address. It checks both
 * the request sent for the online-friend list and how the reply is parsed. Before each test the
 * server starts and its URL goes into the SERVER_SETTING system property. Afterwards the property
 * is cleared and the server stopped. The handler records the last request's path and query and
 * answers one fixed JSON body.
 */
package com.vv51.mvbox.repository.datasource.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.AppConfig;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.entities.OnlineFriend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The HTTP source asks the server the config points at (here a server on this machine) and parses its answer. */
@RunWith(RobolectricTestRunner.class)
public class DataSourceHttpApiTest {

    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence an
     * AtomicReference.
     */
    private final AtomicReference<String> asked = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for any free port, and the real port is read back from getAddress
        // for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Keeps the path and the raw, still-encoded query; the test decodes it before
            // comparing.
            asked.set(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery());
            byte[] body = ("{\"retCode\":1000,\"data\":{\"roomDataList\":[{\"nickName\":\"Ann\",\"roomID\":88,"
                    + "\"roomName\":\"Ann's room\",\"roomOnlineCount\":3}]}}").getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the UTF-8 body, matching what is written next.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The property is set here in setup so it is in place before the data source builds its
        // request URL.
        System.setProperty(AppConfig.SERVER_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        // Clearing the property keeps this loopback URL out of later tests in the same JVM.
        System.clearProperty(AppConfig.SERVER_SETTING);
        server.stop(0);
    }

    @Test
    public void onlineFriendsComeFromTheConfiguredServer() throws Exception {
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        AtomicReference<List<OnlineFriend>> friends = new AtomicReference<>();
        // The error callback throws an AssertionError carrying the request's error.
        api.getGjOnlineFriendRsp(1, 30).subscribe(friends::set, e -> { throw new AssertionError(e); });
        // Polls up to 100 times, sleeping 50 ms and idling the main looper each round, since the
        // result may be delivered on the main thread.
        for (int i = 0; i < 100 && friends.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The arguments 1 and 30 show up in the decoded query as parameter=[1,30] on the rank-list
        // path.
        assertEquals("/api/room/rank/gjGetRoomOnlineFriendRankList.htm?parameter=[1,30]",
                URLDecoder.decode(asked.get(), "UTF-8"));
        assertNotNull(friends.get());
        assertEquals(1, friends.get().size());
        // The served entry's nickName and roomID 88 must come through parsing onto the
        // OnlineFriend.
        assertEquals("Ann", friends.get().get(0).getNickName());
        assertEquals(88, friends.get().get(0).getRoomID());
    }
}
