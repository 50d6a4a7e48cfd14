package proxy;

import android.content.Context;
import android.content.Intent;

/**
 * Messages to the VPN service process: the broadcast "com.belvetec.ang.action.service" inside the
 * app's package with the message's key and content (as VpnServiceStartAction sends its restart).
 */
public final class ServiceMessenger {

    private ServiceMessenger() {
    }

    public static void send(Context context, int key, String content) {
        Intent intent = new Intent("com.belvetec.ang.action.service");
        intent.setPackage(context.getApplicationContext().getPackageName());
        intent.putExtra("key", key);
        intent.putExtra("content", content);
        context.sendBroadcast(intent);
    }
}
