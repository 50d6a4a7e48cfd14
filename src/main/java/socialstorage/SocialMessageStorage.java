/*
 * Declares the storage calls for chat messages, chat partners, the chat state and not-received
 * dynamics, and leaves how they are kept to its implementations. Every call returns its result
 * directly except the query for partners with unread messages, which hands back an rx Observable
 * the caller must subscribe to.
 */
package socialstorage;

import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;

import java.util.List;

import rx.Observable;

/** Chat messages, chat partners and not-received dynamics of the social service, in one process's database access. */
public interface SocialMessageStorage {

    int insertChatMessageInfos(List<ChatMessageInfo> chatMessageInfos);

    boolean insertNotRecvDynamic(NotRecvDynamic notRecvDynamic);

    Observable<List<SocialChatOtherUserInfo>> queryChatNotReadOtherUserInfos(String selfId);

    SocialChatOtherUserInfo queryChatOtherUserInfo(String userId, String toUserId);

    long queryChatOtherUserInfoLastTime(String userId, String toUserId);

    IPCUserMessageStateInfo queryChatStateInfo(IPCUserMessageStateInfo ipcUserMessageStateInfo);

    NotRecvDynamic queryNotRecvDynamic(String userId);

    boolean updateChatOtherUserInfo(SocialChatOtherUserInfo chatOtherUserInfo);

    boolean updateChatStateInfo(IPCUserMessageStateInfo ipcUserMessageStateInfo);

    boolean updateNotRecvDynamic(NotRecvDynamic notRecvDynamic);
}
