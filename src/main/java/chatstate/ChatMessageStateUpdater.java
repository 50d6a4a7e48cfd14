package chatstate;

import com.vv51.mvbox.groupchatdb.GroupChatDatabase;

import logging.Logger;

/**
 * Brings the chat messages' states up to date when the message view shows (SocialService). The
 * group chat messages and their states are kept by the main process's database service
 * (DaoBnService), so the social service's process has none of its own to change: it only logs.
 */
public final class ChatMessageStateUpdater {

    private static final Logger LOGGER = Logger.create(ChatMessageStateUpdater.class);

    private ChatMessageStateUpdater() {
    }

    public static void update(GroupChatDatabase database, boolean notify) {
        LOGGER.info("update chat message state, notify = " + notify);
    }
}
