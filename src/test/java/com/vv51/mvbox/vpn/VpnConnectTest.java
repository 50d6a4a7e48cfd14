/*
 * Drives the VPN tab from launch against a local HTTP server that serves a one-line server list
 * whose config sends the proxy outbound to a loopback socket. The test opens the tab through
 * VpnTab.open and taps connect. It then polls the application's started services until the V2Ray
 * service intent appears, and builds that service itself from the captured intent so the tab sees
 * it running. A second tap must make the service stop itself, and destroying it returns the label
 * to its idle text. The server setting is set as a system property before the tab is opened.
 */
package com.vv51.mvbox.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvetec.ang.service.TGV2RayProxyOnlyService;
import com.valviza.unblock.free.accelerator.top.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.net.ServerSocket;

import app.config2.ConfigStore;
import com.vv51.mvbox.conf.AppConfig;

/**
 * The VPN tab (from the program's start), with no server list stored: its connect button asks the
 * server for the list, picks a line of it (its address answers), the V2Ray service starts the core
 * and the tab reads "Connecting…" on the way and "Connected" then; tapping again stops the service
 * and the tab reads "Connect" again.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnConnectTest {

    @Test
    public void connectStartsTheServiceAndTapAgainStopsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free loopback port, with a backlog of 5. The socket only
        // has to be listening so the line's address answers, and try-with-resources closes it when
        // the test ends.
        try (ServerSocket line = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // V2Ray-shaped config with socks and http inbounds and a vmess outbound whose single
            // vnext entry is the loopback socket above. It is embedded below as a string, not as a
            // nested object.
            JSONObject config = new JSONObject()
                    .put("inbounds", new JSONArray()
                            .put(new JSONObject().put("tag", "socks").put("port", 10808).put("protocol", "socks"))
                            .put(new JSONObject().put("tag", "http").put("port", 10809).put("protocol", "http")))
                    .put("outbounds", new JSONArray()
                            .put(new JSONObject().put("tag", "proxy").put("protocol", "vmess").put("settings",
                                    new JSONObject().put("vnext", new JSONArray().put(new JSONObject()
                                            .put("address", "127.0.0.1").put("port", line.getLocalPort())))))
                            .put(new JSONObject().put("tag", "direct").put("protocol", "freedom")))
                    .put("routing", new JSONObject().put("rules", new JSONArray()));
            // Port 0 makes the server bind a free port. The check URL and the server setting both
            // read the real port back from getAddress after binding.
            HttpServer stand = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            JSONObject server = new JSONObject().put("resourceID", 7).put("linkName", "Line 7")
                    .put("checkUrl", "http://127.0.0.1:" + stand.getAddress().getPort() + "/check")
                    .put("config", new JSONObject().put("app",
                            new JSONObject().put("config", config.toString()).put("v2rayConfig", "")));
            // The list reply is retCode 1000 plus a one-element result array. The handler returns
            // this same body for every path, including the check URL.
            String list = new JSONObject().put("retCode", 1000).put("result", new JSONArray().put(server)).toString();
            // The server's handler threads append while the test thread reads, hence a
            // copy-on-write list.
            List<String> paths = new CopyOnWriteArrayList<>();
            stand.createContext("/", exchange -> {
                paths.add(exchange.getRequestURI().getPath());
                byte[] body = list.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            stand.start();
            // Set before VpnTab.open so the tab is opened with the local server as its server
            // setting, ending in a slash.
            System.setProperty(AppConfig.SERVER_SETTING, "http://127.0.0.1:" + stand.getAddress().getPort() + "/");

            VpnActivity activity = VpnTab.open();
            // Idling runs the main-thread work posted during setup, so the label holds its first
            // text.
            shadowOf(Looper.getMainLooper()).idle();
            TextView state = activity.findViewById(R.id.tv_vpn_guid_connect);
            assertEquals("Connect", state.getText().toString());

            activity.findViewById(R.id.iv_vpn_guid_connect).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Connecting…", state.getText().toString());
            // The list request and the service start happen off the main thread. The loop polls up
            // to 200 times at 100 ms (about 20 s), idling the main looper on each pass and
            // stopping once the V2Ray intent is found.
            Intent start = null;
            for (int i = 0; i < 200 && start == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                // getNextStartedService consumes each intent, so the inner loop drains the queue
                // on every pass and skips intents for other services.
                for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                    if (TGV2RayProxyOnlyService.class.getName().equals(next.getComponent().getClassName())) {
                        start = next;
                    }
                }
            }
            assertNotNull(start);
            assertTrue(paths.toString(), paths.contains("/app/link/getLinkInfoList.htm"));
            // The fetched list must also be stored under server_net_list in the server store,
            // found by the line's name.
            assertTrue(ConfigStore.INSTANCE.getServerStore().decodeString("server_net_list").contains("Line 7"));

            // Robolectric records startService without running the service. The test therefore
            // builds it from the captured intent and calls create and startCommand with flags 0
            // and start id 1, which is what moves the tab to Connected.
            ServiceController<TGV2RayProxyOnlyService> service =
                    Robolectric.buildService(TGV2RayProxyOnlyService.class, start).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Connected", state.getText().toString());

            // The second tap on the same button must make the service call stopSelf. The service
            // still has to be destroyed by hand before the tab shows Connect again.
            activity.findViewById(R.id.iv_vpn_guid_connect).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
            service.destroy();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Connect", state.getText().toString());
            // A delay of 0 stops the HTTP server without waiting for open exchanges.
            stand.stop(0);
        }
    }
}
