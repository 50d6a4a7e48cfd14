/*
 * Seeds the stored traffic record, opens the VPN tab through VpnTab and inspects the menu fragment
 * it hosts. The first half runs with no logged-in user. It covers the traffic row, the traffic
 * child fragment placed in fl_traffic, and three rows, each checked by the intent it starts. The
 * second half saves the cached user with a name and drains the main looper. The subscribe row must
 * then replace the traffic row, so the menu follows user changes without being reopened.
 */
package com.valviza.unblock.free.accelerator.top.main.startegy.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.startegy.countryspeed.CountryRoadsActivity;
import com.valviza.unblock.free.accelerator.top.main.startegy.traffic.TrafficFragment;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean;
import com.valviza.unblock.free.accelerator.top.startapp.StartAppActivity;
import com.valviza.unblock.free.accelerator.top.subscribe.SubscribePreviewActivity;
import com.vv51.mvbox.vpn.VpnActivity;
import com.vv51.mvbox.vpn.VpnTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config2.ConfigStore;
import flow.TrafficFlowManager;
import globalmenu.GlobalMenuStrategy;
import rc.MmkvHelper;

/**
 * The accelerator's menu page, under the VPN tab's connect button: without a login it shows the
 * free-traffic row and the strategy's panels; its line row opens the line list, the premium row the
 * subscription preview, the start-app row the app list; a login turns the row into the
 * subscription's.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    @Test
    public void showsTheFreeTrafficRowAndPanelsThenTheSubscriptionAfterALogin() {
        AcceleratorApplication.getInstance();
        // canUseFlow is 1048576 bytes, 1MB, and the single localUseFlow entry is 524288 bytes,
        // 512KB, which is why the traffic row below must read "512KB/1MB".
        ConfigStore.INSTANCE.getConfigStore().encode(TrafficFlowManager.KEY_REDUCE_FLOW,
                "{\"canUseFlow\":1048576,\"localUseFlow\":{\"1\":524288}}");
        VpnActivity activity = VpnTab.open();
        MenuFragment fragment = VpnTab.menu(activity);
        View view = fragment.requireView();
        // isShown is true only when the view and every ancestor are visible, so this proves the
        // menu page is on screen, not merely created.
        assertTrue(view.isShown());
        assertTrue(activity.findViewById(R.id.iv_vpn_guid_connect).isShown());

        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_menu_traffic).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rl_menu_subscribe).getVisibility());
        assertEquals("512KB/1MB", ((TextView) view.findViewById(R.id.tv_traffic)).getText().toString());
        TrafficFragment traffic = (TrafficFragment) fragment.getChildFragmentManager()
                .findFragmentByTag(GlobalMenuStrategy.TAG_TRAFFIC);
        assertNotNull(traffic);
        // The panel's parent id shows the strategy placed the traffic fragment inside fl_traffic.
        assertTrue(((View) traffic.requireView().getParent()).getId() == R.id.fl_traffic);

        view.findViewById(R.id.rl_select_line).performClick();
        // Each click is checked right after it is made, so each started intent belongs to the
        // click just before it.
        Intent started = VpnTab.started(activity);
        assertEquals(CountryRoadsActivity.class.getName(), started.getComponent().getClassName());

        view.findViewById(R.id.regions_premium_button).performClick();
        assertEquals(SubscribePreviewActivity.class.getName(), VpnTab.started(activity).getComponent().getClassName());
        view.findViewById(R.id.rl_start_app).performClick();
        assertEquals(StartAppActivity.class.getName(), VpnTab.started(activity).getComponent().getClassName());

        UserBean user = MmkvHelper.INSTANCE.getCachedUser();
        // Only the username changes on the cached user; saving it is the change the menu must
        // react to.
        user.getResult().setUsername("someone");
        MmkvHelper.INSTANCE.saveUser(user);
        // The saved-user update reaches the menu through the main looper, so it is drained before
        // the rows are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_menu_subscribe).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rl_menu_traffic).getVisibility());
    }
}
