package com.vv51.mvbox.vpn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvetec.ang.AngApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VPN page in the app's main process: a failing remote status load is only logged. */
@RunWith(RobolectricTestRunner.class)
public class VpnActivityTest {

    @Test
    public void aFailingRemoteStatusLoadLeavesThePageOpen() {
        VpnActivity activity = Robolectric.buildActivity(VpnActivity.class).setup().get();
        assertTrue(activity.isSelfPackage());
        AngApplication vpnApplication = AngApplication.instance;
        // Without the VPN core's application the load throws.
        AngApplication.instance = null;
        try {
            activity.onServiceCreated();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            AngApplication.instance = vpnApplication;
        }
        assertFalse(activity.isFinishing());
    }
}
