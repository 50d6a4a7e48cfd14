package session;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;

/** Tells the chat session list that the user's groups changed, and which group is open now. */
public final class AppSessionTracker {

    private static long openGroupId = -1;

    private AppSessionTracker() {
    }

    /** The local sessions are read again. */
    public static void update() {
        fire(EventId.eLocalSession);
    }

    /** The group chat list is read again. */
    public static void notifyChanged() {
        fire(EventId.eUpdateGroupChatList);
    }

    /** The group a screen shows now; -1: none. */
    public static void setGroupId(long groupId) {
        openGroupId = groupId;
    }

    public static long getGroupId() {
        return openGroupId;
    }

    private static void fire(EventId id) {
        EventCenter eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        if (eventCenter != null) {
            eventCenter.fireEvent(id, null);
        }
    }
}
