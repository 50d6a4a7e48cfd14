/*
 * Starts a loopback HTTP server that counts each request it gets, hands HttpGetHandler a JSON
 * argument whose url points at that server, and waits for the handler's callback answer. The test
 * passes only if the server counted no request and the callback delivered exactly one answer,
 * {"result":2}.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** A page's GET goes only to the app's own hosts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpGetHandlerTest {

    @Test
    public void doesNotFetchFromAnotherHost() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back through getAddress; backlog 0 takes
        // the system default.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Any request is counted before the reply, so even a successful fetch fails the first
        // assertion.
        other.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        // A thread-safe list, since the callback may arrive on a thread other than the test's.
        List<String> answers = new CopyOnWriteArrayList<>();
        try {
            new HttpGetHandler().handle("{\"url\":\"http://127.0.0.1:" + other.getAddress().getPort() + "/\"}",
                    new BridgeCallback() {
                        @Override
                        public void onCallBack(String data) {
                            answers.add(data);
                        }

                        @Override
                        public void callJs(int nResultCode, String strMsg) {
                        }

                        @Override
                        public String getM_strProtocal() {
                            return null;
                        }
                    });
            // Polls at most 100 times, 50 ms apart (about 5 s), idling the main looper so
            // callbacks posted there run; the loop stops at the first answer.
            for (int i = 0; i < 100 && answers.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopping in finally frees the port even when handle throws.
            other.stop(0);
        }
        assertEquals(0, requests.get());
        assertEquals(List.of("{\"result\":2}"), answers);
    }
}
