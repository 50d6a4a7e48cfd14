package pushparser;

import android.content.Intent;

import com.vv51.mvbox.launchapp.manufacturepush.ManFacturePushMessage;

/**
 * Reads a push message from a launch intent: NotificationActivity passes the payload's tmsg and tid
 * as extras. An intent without them carries no push message.
 */
public final class PushMessageParser {

    private static final PushMessageParser INSTANCE = new PushMessageParser();

    private PushMessageParser() {
    }

    public static PushMessageParser getInstance() {
        return INSTANCE;
    }

    public ManFacturePushMessage parse(Intent intent) {
        if (intent == null) {
            return null;
        }
        String msg = intent.getStringExtra("tmsg");
        String targetId = intent.getStringExtra("tid");
        if (msg == null && targetId == null) {
            return null;
        }
        return new ManFacturePushMessage(msg, targetId);
    }
}
