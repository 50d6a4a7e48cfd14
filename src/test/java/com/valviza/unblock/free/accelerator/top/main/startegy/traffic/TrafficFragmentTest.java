/*
 * Seeds the traffic record, opens the VPN tab and finds TrafficFragment among the menu fragment's
 * children by GlobalMenuStrategy.TAG_TRAFFIC. It checks the panel at half usage. It then rewrites
 * the record to full usage and posts "traffic_total_update" through AppEvents. After the main
 * looper is drained, the same view must show the new figures, so the panel re-reads the record on
 * that event instead of keeping its first values.
 */
package com.valviza.unblock.free.accelerator.top.main.startegy.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.vv51.mvbox.vpn.VpnActivity;
import com.vv51.mvbox.vpn.VpnTab;

import globalmenu.GlobalMenuStrategy;
import org.robolectric.RobolectricTestRunner;

import app.config2.ConfigStore;
import app.events.AppEvents;
import flow.TrafficFlowManager;

/** The day's traffic panel in the VPN tab's menu page: the allowance and what is used of it; once used up, the hint and the offer of more. */
@RunWith(RobolectricTestRunner.class)
public class TrafficFragmentTest {

    @Test
    public void showsTheDaysTrafficAndFollowsItsUpdates() {
        AcceleratorApplication.getInstance();
        // 524288 used of a 1048576 allowance is half, so progress must be 50 and the description
        // must contain 512KB and 1MB; remindShowFlow is 2097152, 2MB.
        ConfigStore.INSTANCE.getConfigStore().encode(TrafficFlowManager.KEY_REDUCE_FLOW,
                "{\"canUseFlow\":1048576,\"remindShowFlow\":2097152,\"localUseFlow\":{\"1\":524288}}");
        VpnActivity activity = VpnTab.open();
        TrafficFragment fragment = (TrafficFragment) VpnTab.menu(activity).getChildFragmentManager()
                .findFragmentByTag(GlobalMenuStrategy.TAG_TRAFFIC);
        View view = fragment.requireView();
        assertTrue(view.isShown());

        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_traffic).getVisibility());
        assertEquals(50, ((ProgressBar) view.findViewById(R.id.pb_traffic)).getProgress());
        String des = ((TextView) view.findViewById(R.id.tv_traffic_des)).getText().toString();
        assertTrue(des, des.contains("1MB") && des.contains("512KB"));
        assertEquals(activity.getString(R.string.traffic_day_remind_hint),
                ((TextView) view.findViewById(R.id.tv_traffic_hint)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.fl_traffic_more).getVisibility());

        // Usage is raised to 1048576, equal to canUseFlow, so the panel must reach 100 and show
        // the used-up hint and the offer of more traffic.
        ConfigStore.INSTANCE.getConfigStore().encode(TrafficFlowManager.KEY_REDUCE_FLOW,
                "{\"canUseFlow\":1048576,\"remindShowFlow\":2097152,\"localUseFlow\":{\"1\":1048576}}");
        // The payload "{}" carries no figures; the new numbers come only from the record written
        // just above.
        AppEvents.post("traffic_total_update", "{}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(100, ((ProgressBar) view.findViewById(R.id.pb_traffic)).getProgress());
        assertEquals(activity.getString(R.string.traffic_day_hint),
                ((TextView) view.findViewById(R.id.tv_traffic_hint)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.fl_traffic_more).getVisibility());
    }
}
