package com.vv51.mvbox.society.chat;

import logging.Logger;

/** Sends the chat message that tells a user someone began to follow them. */
public class ChatMessageSender {
    private static final Logger logger = Logger.create(ChatMessageSender.class);

    /**
     * The follow message's chat type and content are not in the tree (the chat message model has no
     * follow kind): nothing is sent.
     */
    public void sendAttentionMessage(long sourceUserId, long targetId) {
        logger.info("sendAttentionMessage(): no follow message kind, %d follows %d", sourceUserId, targetId);
    }
}
