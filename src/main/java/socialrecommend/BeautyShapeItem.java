package socialrecommend;

import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import java.util.ArrayList;
import java.util.List;

import systemmsg.SystemConversations;

/**
 * The recommendation messages page's presenter: the conversations with the recommending accounts
 * ({@link SocialChatOtherUserInfo#isRecommendUser}) that the social service holds; cleaning marks
 * them read, then the page asks again.
 */
public class BeautyShapeItem implements RecommendPresenter {

    private final AnonymousRelationshipTable view;
    private List<SocialChatOtherUserInfo> conversations = new ArrayList<>();

    public BeautyShapeItem(AnonymousRelationshipTable view) {
        this.view = view;
    }

    @Override
    public void start() {
        refresh();
    }

    @Override
    public void refresh() {
        conversations = SystemConversations.load(SocialChatOtherUserInfo::isRecommendUser);
        view.showData(new ArrayList<>(conversations));
    }

    @Override
    public boolean hasUnread() {
        return SystemConversations.hasUnread(conversations);
    }

    @Override
    public void cleanUnread() {
        SystemConversations.markRead(conversations);
        view.cleanUnreadCount();
    }
}
