/*
 * Extends the push SDK's AppPushService. Each of its three processMessage callbacks, for command,
 * app and data messages, first lets the SDK do its own handling and then logs the message it
 * received.
 */
package com.vv51.mvbox.socialservice.oppopush;

import android.content.Context;

import com.heytap.mcssdk.AppPushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

import logging.Logger;

public class AppPushMessageService extends AppPushService {
    private Logger logger = Logger.getLogger(getClass());

    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        // Only this callback checks for null; a null command message is logged by its type name
        // alone.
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
        // Data messages hand the SDK the application context rather than the context passed in.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        String content = sptDataMessage.getContent();
        logger.info("Receive " + "SptDataMessage" + content);
    }

}
