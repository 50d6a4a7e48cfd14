/*
 * Serves one free country and one member country from LocalJsonServer. It opens the main screen
 * once its first request has reached the server, then follows the drawer's server row into
 * SwitchCountryActivity. The list loads off the main thread, so the test polls until two rows
 * exist. It then checks the request path, the region info dialog and subscribe card shown to an
 * unpaid user, and the subscribe page the member row starts. Last, the free row must finish the
 * screen and store the selection both in memory and in the server store.
 */
package com.valviza.unblock.free.accelerator.top.selectcountry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.MainViewModel;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.NetServerListBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.valviza.unblock.free.accelerator.top.main.AcceleratorMain;
import com.valviza.unblock.free.accelerator.top.main.MainActivity;
import com.vv51.mvbox.conf.LocalJsonServer;
import org.robolectric.RobolectricTestRunner;

import app.config2.ConfigStore;

/**
 * The server-country list (the drawer's "select_line" opens it): the countries the server lists are shown,
 * a members' country asks an unpaid user to subscribe, a free one becomes the selection.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchCountryActivityTest {

    /**
     * The reply has retCode 1000, a "free" group holding Japan with resource 1, and a "vip" group
     * holding Germany, marked member, with resource 2.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"result\":{"
            + "\"free\":[{\"displayName\":\"Japan\",\"speed\":9999,\"linkInfoList\":[{\"resourceID\":1,\"linkCountryCode\":\"JP\"}]}],"
            + "\"vip\":[{\"displayName\":\"Germany\",\"member\":true,\"speed\":9999,\"linkInfoList\":[{\"resourceID\":2,\"linkCountryCode\":\"DE\"}]}]}}");

    @Test
    public void listsTheServersCountriesAndAFreeOneBecomesTheSelection() throws InterruptedException {
        MainActivity main = AcceleratorMain.open(server);
        AcceleratorMain.drawerRow(main, R.string.menu_server).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        SwitchCountryActivity activity = Robolectric.buildActivity(SwitchCountryActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Up to 100 rounds 20 ms apart, about 2 seconds; each round drains the looper and lays the
        // list out, because rows appear as children only after layout.
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
        }
        // The request this screen sent must be the country-list endpoint.
        assertEquals("/app/link/getCountryLinkInfoList.htm", server.query());

        // First visit: what the screen offers; an unpaid user sees the subscribe card.
        assertNotNull(activity.getSupportFragmentManager()
                .findFragmentByTag(RegionInfoDialog.Companion.class.getCanonicalName()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_server_subscribe_card).getVisibility());

        row(activity, "Germany").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The subscribe page is compared by its class name as a string.
        assertEquals("com.valviza.unblock.free.accelerator.top.subscribe.GoogleSubscribeActivity",
                started.getComponent().getClassName());

        row(activity, "Japan").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a free country closes the list at once.
        assertTrue(activity.isFinishing());
        Object selected = MainViewModel.ServerState.selectedServer().getValue();
        assertEquals("Japan", ((NetServerListBean.Entry.ServerEntry) selected).getDisplayName());
        // The stored selection must include the display name, so the choice is written to the
        // server store as well as to the shared state.
        assertTrue(ConfigStore.INSTANCE.getServerStore().decodeString("server_net_country_select").contains("Japan"));
    }

    /**
     * Searches only rows already laid out; it relies on the polling loop above having measured and
     * laid out the list.
     */
    private static View row(SwitchCountryActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares against the CharSequence directly, with no toString.
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
