package ns;

import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper;

/** Takes the remote VPN service's state (RemoteStatusProvider.load) into the shown VPN state. */
public final class RemoteStatusHandler {

    private RemoteStatusHandler() {
    }

    public static void onStatus(Integer state) {
        V2RayConnectHelper.INSTANCE.setVpnState(state);
    }
}
