/*
 * Follows the same flow as the app-side service but extends the SDK's PushService. Every command,
 * app or data message goes to the superclass handler first and is then written to the log with its
 * content.
 */
package com.vv51.mvbox.socialservice.oppopush;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

import logging.Logger;

public class PushMessageService extends PushService {
    private Logger logger = Logger.getLogger(getClass());

    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        // A null command message still reaches super before this check, and is then logged without
        // details.
        if (commandMessage != null) {
            logger.info("Receive " + "CommandMessage" + commandMessage.toString());
        } else {
            logger.info("Receive " + "CommandMessage");
        }
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        String content = appMessage.getContent();
        logger.info("Receive " + "AppMessage" + content);
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // Passes the application context to super here; the other two callbacks forward the
        // context unchanged.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        String content = sptDataMessage.getContent();
        logger.info("Receive " + "SptDataMessage" + content);
    }

}
