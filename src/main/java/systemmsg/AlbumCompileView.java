package systemmsg;

import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import java.util.ArrayList;
import java.util.List;

import mj.PlayPermission;

/**
 * The system messages page's presenter: the conversations with the system accounts
 * ({@link SocialChatOtherUserInfo#isSocietySystemUser}) that the social service holds, in its
 * order; clearing marks each of them read.
 */
public class AlbumCompileView implements SystemMsgPresenter {

    private final SystemMsgView view;
    private List<SocialChatOtherUserInfo> messages = new ArrayList<>();

    public AlbumCompileView(SystemMsgView view) {
        this.view = view;
    }

    @Override
    public boolean checkNetwork(boolean showToast) {
        return PlayPermission.check(showToast);
    }

    @Override
    public void loadSystemMessages() {
        messages = SystemConversations.load(SocialChatOtherUserInfo::isSocietySystemUser);
        view.onSystemMessagesLoaded(new ArrayList<>(messages));
    }

    @Override
    public boolean hasUnread() {
        return SystemConversations.hasUnread(messages);
    }

    @Override
    public void clearUnread() {
        SystemConversations.markRead(messages);
        view.onCleanUnReadCount();
    }
}
