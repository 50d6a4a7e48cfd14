/*
 * Saves and restores the chat state as one row per logged-in user. The state's fields are copied
 * into a JSON object, which is stored whole in the json column, with the user id as the lookup
 * key. Reading copies the fields back into the caller's state object, so when no row exists that
 * object is left unchanged.
 */
package socialdb;

import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.util.HttpResponseChecker;

/** The chat state the main process last sent to the social process, kept for the logged-in user. */
public class ChatStateTable extends SocialTable<JSONObject> {

    public ChatStateTable() {
        this(null);
    }

    public ChatStateTable(SQLiteDatabase db) {
        super(db, "social_chat_state", JSONObject.class, "userId TEXT");
    }

    /** Fills the given state from the saved one (left as it is when none was saved) and gives it back. */
    public IPCUserMessageStateInfo queryChatStateInfo(IPCUserMessageStateInfo state) {
        // The row is found by the login user id at call time, so a state saved under one login is
        // not returned after the user changes.
        JSONObject saved = queryOne("userId=?", HttpResponseChecker.getLoginUserId());
        if (saved != null) {
            // getIntValue gives 0 for any key the saved object lacks, so a field missing from an
            // older row is reset to 0.
            state.setMessageState(saved.getIntValue("messageState"));
            state.setTransitionType(saved.getIntValue("transitionType"));
            state.setTransitionStep(saved.getIntValue("transitionStep"));
            state.setMaxChatMessages(saved.getIntValue("maxChatMessages"));
            state.setPendingFlag(saved.getIntValue("pendingFlag"));
            state.setEventState(saved.getIntValue("eventState"));
            state.setChatCount(saved.getIntValue("chatCount"));
            state.setChatMessagesFromString(saved.getString("chatMessages"));
        }
        return state;
    }

    public boolean updateChatStateInfo(IPCUserMessageStateInfo state) {
        JSONObject row = new JSONObject();
        row.put("messageState", state.getMessageState());
        row.put("transitionType", state.getTransitionType());
        row.put("transitionStep", state.getTransitionStep());
        row.put("maxChatMessages", state.getMaxChatMessages());
        row.put("pendingFlag", state.getPendingFlag());
        row.put("eventState", state.getEventState());
        row.put("chatCount", state.getChatCount());
        row.put("chatMessages", state.getChatMessagesString());
        String userId = HttpResponseChecker.getLoginUserId();
        // save updates the user's row or inserts one when none matches, so repeated saves do not
        // add rows.
        return save(toValues(row, userId), "userId=?", userId);
    }
}
