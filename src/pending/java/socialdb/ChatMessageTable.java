package socialdb;

import com.vv51.mvbox.db2.IPCContentValues;
import com.vv51.mvbox.module.ChatMessageInfo;

import java.util.ArrayList;
import java.util.List;

/** The chat messages the social process receives while the main process is not there to take them. */
public class ChatMessageTable extends SocialTable<ChatMessageInfo> {

    public ChatMessageTable() {
        super("social_chat_message", ChatMessageInfo.class,
                "userId TEXT", "otherUserId TEXT", "msgId INTEGER", "createTime INTEGER");
    }

    /** Gives how many were written, or the database's negative result. */
    public int insertChatMessageInfos(List<ChatMessageInfo> infos) {
        List<IPCContentValues> rows = new ArrayList<>();
        for (ChatMessageInfo info : infos) {
            rows.add(toValues(info, info.getUserId(), info.getOtherUserId(), info.getMsgId(), info.getCreateTime()));
        }
        return insert(rows);
    }

    /** The stored message with this id between the two users, or null. */
    public ChatMessageInfo queryChatMessage(String userId, String otherUserId, long msgId) {
        return queryOne("userId = ? AND otherUserId = ? AND msgId = ?", userId, otherUserId, String.valueOf(msgId));
    }
}
