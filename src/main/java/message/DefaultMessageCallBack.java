package message;

import com.vv51.mvbox.kroom.master.proto.rsp.ReplyInfo;

/** The public chat's user taps when no K-room screen is set: they do nothing. */
public class DefaultMessageCallBack implements MessageCallBack {

    private static final DefaultMessageCallBack INSTANCE = new DefaultMessageCallBack();

    public static DefaultMessageCallBack getInstance() {
        return INSTANCE;
    }

    @Override
    public void onUserClick(long userId) {
    }

    @Override
    public void openUserInfo(long userId) {
    }

    @Override
    public void showUserInfo(long userId) {
    }

    @Override
    public void setReplyInfo(ReplyInfo replyInfo) {
    }
}
