package dao;

import com.vv51.mvbox.db2.module.ChatMessageInfo;
import com.vv51.mvbox.society.chat.ChatMessageConverter;

import socialdb.ChatMessageTable;

/** Reads back a stored private chat message in its database form. */
public class ChatMessageDao {

    private static final ChatMessageDao INSTANCE = new ChatMessageDao();

    private final ChatMessageTable table = new ChatMessageTable();

    public static ChatMessageDao getInstance() {
        return INSTANCE;
    }

    /** The stored row of the message (same users and message id), or null. */
    public ChatMessageInfo queryChatMessage(ChatMessageInfo message) {
        return ChatMessageConverter.toDbMessage(
                table.queryChatMessage(message.getUserId(), message.getToUserId(), message.getM_lMsgId()));
    }
}
