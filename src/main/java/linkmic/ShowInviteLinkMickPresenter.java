package linkmic;

import com.vv51.mvbox.vvlive.bean.LinkMicUserInfo;

/** Reads the anchors one may invite to connect, page by page, and sends or withdraws an invite. */
public interface ShowInviteLinkMickPresenter {
    void start();

    void refresh();

    void loadMore();

    void invite(LinkMicUserInfo userInfo);

    void destroy();
}
