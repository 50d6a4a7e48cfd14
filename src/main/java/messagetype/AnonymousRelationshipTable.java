package messagetype;

import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of group chat message classes by message type, consulted by MessageFactory before its
 * built-in mapping. Nothing in the program registers a type, so createMessage gives null.
 */
public class AnonymousRelationshipTable {

    private static final Map<Integer, Class<? extends BaseChatMessage>> sMessages = new HashMap<>();

    public static BaseChatMessage createMessage(int messageType) {
        Class<? extends BaseChatMessage> clazz = sMessages.get(messageType);
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
