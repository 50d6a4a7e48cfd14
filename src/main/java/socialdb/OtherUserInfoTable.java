package socialdb;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import java.util.List;

import rx.Observable;

/** The user's conversations as the social process keeps them (one row per user and other user). */
public class OtherUserInfoTable extends SocialTable<SocialChatOtherUserInfo> {

    public OtherUserInfoTable() {
        this(null);
    }

    public OtherUserInfoTable(SQLiteDatabase db) {
        super(db, "social_other_user_info", SocialChatOtherUserInfo.class,
                "userId TEXT", "toUserId TEXT", "lastTime INTEGER", "messageCount INTEGER");
    }

    /** The conversations with unread messages, newest first. */
    public Observable<List<SocialChatOtherUserInfo>> queryNotReadOtherUserInfos(String userId) {
        return Observable.fromCallable(() -> query("userId=? and messageCount>0", new String[]{userId}, "lastTime desc", 0));
    }

    /** All the user's conversations, newest first. */
    public List<SocialChatOtherUserInfo> queryOtherUserInfos(String userId) {
        return query("userId=?", new String[]{userId}, "lastTime desc", 0);
    }

    /** A page of every stored conversation (of any user), in the order they were stored. */
    public List<SocialChatOtherUserInfo> queryAllOld(int startIndex, int count) {
        return query(null, null, "Id", startIndex, count);
    }

    public int queryOldCount() {
        return count(null);
    }

    public boolean deleteOtherUserInfo(SocialChatOtherUserInfo info) {
        return delete("userId=? and toUserId=?", info.getUserId(), info.getToUserId()) > 0;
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
