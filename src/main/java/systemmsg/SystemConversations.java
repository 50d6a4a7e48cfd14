package systemmsg;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The conversations with the program's own accounts (system messages, recommendations) as the
 * social service holds them: which are shown, whether any is unread, and marking them read.
 */
public final class SystemConversations {

    private SystemConversations() {
    }

    private static ISocialServiceManager socialService() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ISocialServiceManager.class);
    }

    /** The social service's conversations that the filter takes, in the service's order. */
    public static List<SocialChatOtherUserInfo> load(Predicate<SocialChatOtherUserInfo> filter) {
        List<SocialChatOtherUserInfo> result = new ArrayList<>();
        ISocialServiceManager service = socialService();
        List<SocialChatOtherUserInfo> all = service == null ? null : service.getSocialChatOtherUserInfos();
        if (all != null) {
            for (SocialChatOtherUserInfo info : new ArrayList<>(all)) {
                if (info.getToUserId() != null && filter.test(info)) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    public static boolean hasUnread(List<SocialChatOtherUserInfo> conversations) {
        for (SocialChatOtherUserInfo info : conversations) {
            if (info.getMessageCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /** Sets the unread count of each conversation to 0 and saves the changed ones. */
    public static void markRead(List<SocialChatOtherUserInfo> conversations) {
        List<SocialChatOtherUserInfo> read = new ArrayList<>();
        for (SocialChatOtherUserInfo info : conversations) {
            if (info.getMessageCount() > 0) {
                info.setMessageCount(0);
                read.add(info);
            }
        }
        ISocialServiceManager service = socialService();
        if (service != null && !read.isEmpty()) {
            service.updateSocialChatOtherUserInfos(read, true);
        }
    }
}
