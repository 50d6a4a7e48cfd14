package tasks;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper;

import config.TimeoutConfig;
import logging.Logger;
import proxy.AppStorage;

/**
 * Runs when the screen has stayed off for the screen-off timeout (ScreenReceiver schedules it).
 * Guess: what it does is not in the tree; it stops the VPN, when the timeout is switched on and
 * the VPN runs, so that an unattended connection does not go on.
 */
public class ScreenOffTask implements Runnable {

    private static final Logger log = Logger.getLogger(ScreenOffTask.class);

    @Override
    public void run() {
        if (!TimeoutConfig.getScreenOffTimeout().getFirst()) {
            log.info("screen off: timeout off, VPN kept");
            return;
        }
        if (!V2RayConnectHelper.INSTANCE.isVpnRunning()) {
            return;
        }
        log.info("screen off: stopping the VPN");
        AppStorage.stopVpnService(AcceleratorApplication.getApplicationLike());
    }
}
