/*
 * Adds VPN connection details to a report body: vpn_server_connected always, and the server
 * address and port only when that flag is true. In the main process these come from
 * V2RayConnectHelper's stopping state and proxy address. In other processes, any selected server
 * that decodes from shared multi-process storage counts as connected.
 */
package statistics;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.v2ray.V2RayConnectHelper;
import com.belvetec.ang.dto.ServerConfig;

import kotlin.Pair;
import proxy.AppStorage;
import proxy.ProxyConfig;

/**
 * 获取VPN连接的相关信息
 */
public class VpnInfoHelper {

    /**
     * Opened lazily on the first non-main-process call and reused after that.
     */
    public static MMKV mmkv = null;

    public static void addVpnInfo(JSONObject body) {
        boolean isMainProcess = AcceleratorApplication.instance.isMainProcess();

        boolean stopAble = false;
        String ip = "";
        int port = 0;

        if (isMainProcess) {
            stopAble = V2RayConnectHelper.INSTANCE.isVpnStopping();
            Pair<String, Integer> configInfo = V2RayConnectHelper.INSTANCE.getProxyServerAddress();
            ip = configInfo.getFirst();
            port = configInfo.getSecond();

        } else {
            // Multi-process mode lets this process read the selected server written by other
            // processes; the encryption key comes from AppStorage.cryptKey().
            if (mmkv == null) {
                mmkv = MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE, AppStorage.cryptKey());
            }
            String serverName = mmkv.decodeString("SELECTED_SERVER", "");
            ServerConfig currentServerConfig = ProxyConfig.decodeServerConfig(serverName);

            Pair<String, Integer> configInfo = null;
            if (currentServerConfig != null) {
                configInfo = new Pair<>(currentServerConfig.getV2rayPointDomain(), currentServerConfig.getV2rayPointPort());
            }
            if (configInfo != null) {
                // A server name that decodes to no config leaves the flag false, so no address or
                // port is added.
                stopAble = true;
                ip = configInfo.getFirst();
                port = configInfo.getSecond();

            }
        }
        body.put("vpn_server_connected", stopAble);
        if(stopAble){
            body.put("vpn_server_address",ip);
            body.put("vpn_server_port",port);
        }

    }
}
