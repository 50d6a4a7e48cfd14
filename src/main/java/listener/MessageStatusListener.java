package listener;

import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;

import java.util.List;

/** Hears how a chat message fares: send/upload progress, success, failure, updates, inserts and deletes. */
public interface MessageStatusListener {

    void onStatusDoing(BaseChatMessage message, int progress);

    void onStatusSuccess(BaseChatMessage message);

    void onStatusFail(BaseChatMessage message);

    void onMessageUpdate(BaseChatMessage message);

    void onMessageInserted(BaseChatMessage message);

    void onMessageDelete(boolean isDeleteOne, List<BaseChatMessage> delMessages);
}
