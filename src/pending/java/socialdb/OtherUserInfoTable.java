package socialdb;

import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import java.util.List;

import rx.Observable;

/** The user's conversations as the social process keeps them (one row per user and other user). */
public class OtherUserInfoTable extends SocialTable<SocialChatOtherUserInfo> {

    public OtherUserInfoTable() {
        super("social_other_user_info", SocialChatOtherUserInfo.class,
                "userId TEXT", "toUserId TEXT", "lastTime INTEGER", "messageCount INTEGER");
    }

    /** The conversations with unread messages, newest first. */
    public Observable<List<SocialChatOtherUserInfo>> queryNotReadOtherUserInfos(String userId) {
        return Observable.fromCallable(() -> query("userId=? and messageCount>0", new String[]{userId}, "lastTime desc", 0));
    }

    public SocialChatOtherUserInfo queryOtherUserInfo(String userId, String toUserId) {
        return queryOne("userId=? and toUserId=?", userId, toUserId);
    }

    /** The time of the conversation's last message, 0 when there is none. */
    public long queryOtherUserInfoLastTime(String userId, String toUserId) {
        SocialChatOtherUserInfo info = queryOtherUserInfo(userId, toUserId);
        return info == null ? 0 : info.getLastTime();
    }

    public boolean updateOtherUserInfo(SocialChatOtherUserInfo info) {
        return save(toValues(info, info.getUserId(), info.getToUserId(), info.getLastTime(), info.getMessageCount()),
                "userId=? and toUserId=?", info.getUserId(), info.getToUserId());
    }
}
