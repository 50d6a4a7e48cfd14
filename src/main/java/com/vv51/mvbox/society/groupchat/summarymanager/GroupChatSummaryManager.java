/*
 * Keeps one shared instance that fires the group chat list update event and holds per-session
 * drafts in a concurrent map, so draft calls may come from any thread.
 */
package com.vv51.mvbox.society.groupchat.summarymanager;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The group chats' list summaries: has the list refreshed once new group messages are saved, and
 * keeps each chat's unsent draft by session id.
 */
public class GroupChatSummaryManager {

    private static final GroupChatSummaryManager INSTANCE = new GroupChatSummaryManager();

    private final Map<String, CharSequence> drafts = new ConcurrentHashMap<>();

    public static GroupChatSummaryManager getInstance() {
        return INSTANCE;
    }

    public void refreshSummary() {
        EventCenter eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        // Without an event center, nothing is fired and no error is raised.
        if (eventCenter != null) {
            eventCenter.fireEvent(EventId.eUpdateGroupChatList, null);
        }
    }

    public String getDraft(String sessionId) {
        CharSequence draft = drafts.get(sessionId);
        // A null session id throws here and in saveDraft, since ConcurrentHashMap takes no null
        // keys.
        return draft == null ? null : draft.toString();
    }

    public void saveDraft(String sessionId, CharSequence draft) {
        if (draft == null || draft.length() == 0) {
            // An empty or null draft removes the entry, so getDraft then returns null, not an
            // empty string.
            drafts.remove(sessionId);
        } else {
            drafts.put(sessionId, draft);
        }
    }
}
