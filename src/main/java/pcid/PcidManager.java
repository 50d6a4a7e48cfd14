/*
 * Keeps the group chat messages in memory, keyed by client id, and keeps separate id sets for the
 * sending and uploading marks. Every update and send path ends in saveMessage. The notifying
 * variants then call refreshMessage, which maps the message's status onto one callback of its
 * status listener. All the collections are concurrent, so callers on different threads share them
 * without a lock.
 */
package pcid;

import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;

import listener.MessageStatusListener;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Group chat messages of this process: the saved ones (by client id), the ones being sent and
 * the ones being uploaded. Views learn of a change through the message's status listener.
 */
public class PcidManager {

    private static final PcidManager INSTANCE = new PcidManager();

    /**
     * Keyed by client id, so saving a message whose id is already held replaces the earlier
     * object.
     */
    private final Map<Long, BaseChatMessage> messages = new ConcurrentHashMap<>();
    /**
     * These sets hold only ids, not messages, and marks and removals from any thread need no lock.
     */
    private final Set<Long> sending = ConcurrentHashMap.newKeySet();
    private final Set<Long> uploading = ConcurrentHashMap.newKeySet();
    private volatile String pcid = "";

    public static PcidManager getInstance() {
        return INSTANCE;
    }

    public String getPcid() {
        return pcid;
    }

    public void insertMessage(BaseChatMessage message) {
        saveMessage(message);
    }

    /**
     * This plain form stores the message and tells no listener.
     */
    public void saveMessage(BaseChatMessage message) {
        messages.put(message.getMessageClientId(), message);
    }

    /**
     * The message is stored first, so a listener that is told already finds it saved.
     */
    public void saveMessage(BaseChatMessage message, boolean notify) {
        saveMessage(message);
        if (notify) {
            refreshMessage(message);
        }
    }

    public void updateMessage(BaseChatMessage message) {
        saveMessage(message, true);
    }

    /** Applies the named fields ("messageStatus", "messageExternalContent") and saves. */
    public void updateMessage(BaseChatMessage message, boolean notify, Map<String, Object> fields) {
        // Only values of the expected type are applied: a status held as a Long or a String is
        // ignored, and so is any other key. For example, {"messageStatus": 2} with notify sets
        // status 2, saves, and then reaches onStatusSuccess.
        Object status = fields.get("messageStatus");
        if (status instanceof Integer) {
            message.setMessageStatus((Integer) status);
        }
        Object external = fields.get("messageExternalContent");
        if (external instanceof String) {
            message.setMessageExternalContent((String) external);
        }
        saveMessage(message, notify);
    }

    public void updateMessageExtra(BaseChatMessage message, boolean notify, Map<String, Object> fields) {
        updateMessage(message, notify, fields);
    }

    public void updateMessageBody(BaseChatMessage message, boolean notify) {
        saveMessage(message, notify);
    }

    public void updateMessageStatus(BaseChatMessage message) {
        saveMessage(message, true);
    }

    public void refreshMessage(BaseChatMessage message) {
        MessageStatusListener listener = message.getMessageStatusListener();
        // Without a listener the message is still saved, but nobody hears of the change.
        if (listener == null) {
            return;
        }
        // Status 2 is success and 3 failure; any other is still in progress.
        if (message.getMessageStatus() == 2) {
            listener.onStatusSuccess(message);
        } else if (message.getMessageStatus() == 3) {
            listener.onStatusFail(message);
        } else {
            // Every in-progress report passes 0 as its second argument.
            listener.onStatusDoing(message, 0);
        }
    }

    public void markSending(BaseChatMessage message) {
        sending.add(message.getMessageClientId());
    }

    public void removeFromSending(BaseChatMessage message) {
        sending.remove(message.getMessageClientId());
    }

    public void markUploading(BaseChatMessage message) {
        uploading.add(message.getMessageClientId());
    }

    /**
     * Removing an id that was never marked does nothing.
     */
    public void finishUpload(BaseChatMessage message) {
        uploading.remove(message.getMessageClientId());
    }

    public void sendMessage(BaseChatMessage message) {
        // The id is marked as sending before the save and the notify, so the listener runs after
        // the mark.
        markSending(message);
        saveMessage(message, true);
    }

    public void sendCustomMessage(BaseChatMessage message) {
        sendMessage(message);
    }
}
