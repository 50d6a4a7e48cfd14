/*
 * Runs the line list end to end with two saved servers. One check address is served by a local
 * HTTP server answering 204. The other points at a port that was bound and then closed, so its
 * check fails. The test waits for both speed results, then checks the order and labels, taps the
 * unmeasured line, and finally picks the automatic line twice. The server_net_list and
 * server_net_select keys and the view model's static state are shared with the app, so the test
 * writes and reads them directly.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.startegy.countryspeed.CountryRoadsActivity;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean;
import com.vv51.mvbox.vpn.VpnActivity;
import com.vv51.mvbox.vpn.VpnTab;
import com.valviza.unblock.free.accelerator.top.main.MainViewModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import app.config2.ConfigStore;
import app.network.PingTester;

/**
 * The line list, from the VPN tab's line row: it lists the saved servers, measures each
 * (its check address answers: a time in ms; it does not: the plain "normal speed") and puts the
 * fastest first; a tapped server is stored as the choice, it becomes the selection and the list closes;
 * choosing the automatic line, also when it is already the choice, closes the list too.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSelectFragmentTest {

    @Test
    public void listsMeasuresAndChoosesAServer() throws Exception {
        // Port 0 lets the system pick a free loopback port, and a backlog of 0 takes the default.
        HttpServer check = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        check.createContext("/", exchange -> {
            // 204 with a length of -1 sends headers and no body, a quick success for the check.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        check.start();
        int closedPort;
        // The socket is bound and then closed, leaving a port where nothing listens for the
        // failing check.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        try {
            ConfigStore.INSTANCE.getServerStore().encode("server_net_list", new JSONArray()
                    .put(new JSONObject().put("resourceID", 8).put("linkName", "Line 8")
                            .put("checkUrl", "http://127.0.0.1:" + closedPort + "/check"))
                    .put(new JSONObject().put("resourceID", 7).put("linkName", "Line 7")
                            .put("checkUrl", "http://127.0.0.1:" + check.getAddress().getPort() + "/check"))
                    .toString());

            VpnActivity tab = VpnTab.open();
            VpnTab.menu(tab).requireView().findViewById(R.id.rl_select_line).performClick();
            CountryRoadsActivity activity = Robolectric.buildActivity(CountryRoadsActivity.class, VpnTab.started(tab)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ServerSelectFragment dialog = (ServerSelectFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(ServerSelectFragment.class.getName());
            RecyclerView list = dialog.binding.recyclerView;
            // Both saved servers are listed before any measurement ends.
            assertEquals(2, list.getAdapter().getItemCount());

            // Polls up to 100 times at 50 ms each, about 5 seconds in all, idling the looper so
            // that results can arrive.
            for (int i = 0; i < 100 && MainViewModel.testSpeedResults.size() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Once both results are in, the shared ping value must read 0.
            assertEquals(Integer.valueOf(0), PingTester.INSTANCE.getPingLiveData().getValue());
            // An explicit measure and a layout at 1080 by 1920 create the row views, so getChildAt
            // can return them.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            TextView firstName = list.getChildAt(0).findViewById(R.id.tv_name);
            TextView firstSpeed = list.getChildAt(0).findViewById(R.id.tv_speed);
            TextView secondSpeed = list.getChildAt(1).findViewById(R.id.tv_speed);
            assertEquals("Line 7", firstName.getText().toString());
            assertTrue(firstSpeed.getText().toString().endsWith("ms"));
            assertEquals(activity.getString(R.string.normal_speed), secondSpeed.getText().toString());

            list.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A default of -1 makes a missing key fail the check.
            assertEquals(8, ConfigStore.INSTANCE.getServerStore().decodeInt("server_net_select", -1));
            assertEquals("Line 8", ((ServerConfigListBean.ServerConfigBean) MainViewModel.ServerState.selectedServer().getValue()).getLinkName());
            // The choice closes the list activity as well as the dialog.
            assertTrue(activity.isFinishing());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(ServerSelectFragment.class.getName()));
            assertFalse(dialog.isAdded());

            // Automatic chosen, then chosen again while it is the choice: the list closes each time.
            for (int i = 0; i < 2; i++) {
                VpnTab.menu(tab).requireView().findViewById(R.id.rl_select_line).performClick();
                // A new activity is built each round, because the previous one is already
                // finishing.
                activity = Robolectric.buildActivity(CountryRoadsActivity.class, VpnTab.started(tab)).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                ((ServerSelectFragment) activity.getSupportFragmentManager().findFragmentByTag(
                        ServerSelectFragment.class.getName())).binding.flServerSelectAuto.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(activity.isFinishing());
            }
            // The default is 8, so this passes only when -1 is actually stored, not when the key
            // has merely been removed.
            assertEquals(-1, ConfigStore.INSTANCE.getServerStore().decodeInt("server_net_select", 8));
        } finally {
            // Stops the local server at once, even if an assertion failed.
            check.stop(0);
        }
    }
}
