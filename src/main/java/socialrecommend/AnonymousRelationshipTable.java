package socialrecommend;

import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import java.util.List;

/** The recommendation messages page (RecommendActivity) as its presenter sees it. */
public interface AnonymousRelationshipTable {

    void showData(List<SocialChatOtherUserInfo> list);

    void cleanUnreadCount();
}
