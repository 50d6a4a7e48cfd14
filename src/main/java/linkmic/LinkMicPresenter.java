package linkmic;

import com.vv51.mvbox.vvlive.bean.LinkMicUserInfo;

/** Reads the anchor's received connect-mic invites and answers them. */
public interface LinkMicPresenter {
    void start();

    void loadList();

    void replyInvite(LinkMicUserInfo userInfo, boolean accept);

    void handleInviteAdded(LinkMicUserInfo userInfo);

    void destroy();
}
