package systemmsg;

import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import java.util.List;

/** The system messages page (SystemMsgActivity) as its presenter sees it. */
public interface SystemMsgView {

    void onSystemMessagesLoaded(List<SocialChatOtherUserInfo> systemMsgList);

    void onCleanUnReadCount();
}
