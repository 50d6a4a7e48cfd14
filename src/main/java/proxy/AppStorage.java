package proxy;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/** The proxy's storage key, new server ids and the stop message to the VPN service. */
public class AppStorage {

    /** The MMKV crypt key of the proxy stores: no key is in the tree, so the stores are plain. */
    public static String cryptKey() {
        return null;
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Asks the VPN service to stop: key 4, the service's stop message. */
    public static void stopVpnService(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.belvetec.ang.action.service");
            intent.setPackage(context.getApplicationContext().getPackageName());
            intent.putExtra("key", 4);
            intent.putExtra("content", "");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
