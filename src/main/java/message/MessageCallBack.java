package message;

import com.vv51.mvbox.kroom.master.proto.rsp.ReplyInfo;

/** What a K-room screen does when a user in the public chat is tapped (its ShowView may be this). */
public interface MessageCallBack {

    void onUserClick(long userId);

    void openUserInfo(long userId);

    void showUserInfo(long userId);

    /** The public chat's input now replies to this user. */
    void setReplyInfo(ReplyInfo replyInfo);
}
