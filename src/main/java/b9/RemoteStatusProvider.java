package b9;

import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper;

/**
 * The state of the VPN service, which runs in its own (remote) process, as seen from the main
 * process: 3 while the service runs, else 0 (V2RayConnectHelper.getVpnServiceRunningState).
 * Guess from VpnActivity.checkRemoteStatus, its only caller.
 */
public class RemoteStatusProvider {

    public static final RemoteStatusProvider Companion = new RemoteStatusProvider();

    public Integer load() {
        return V2RayConnectHelper.INSTANCE.getVpnServiceRunningState();
    }
}
