package linkmic;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.bean.LinkMicUserInfo;
import com.vv51.mvbox.vvlive.bean.LinkMicUserInfoModel;

/** The anchor's invite-to-connect page (the anchors one may invite), as its presenter drives it. */
public interface ShowInviteLinkMickView {
    void setPresenter(ShowInviteLinkMickPresenter presenter);

    /** The first page, read when the page starts. */
    void onDataLoaded(LinkMicUserInfoModel model);

    void onRefreshFinished(LinkMicUserInfoModel model);

    void onLoadMoreFinished(LinkMicUserInfoModel model);

    /** An anchor's row changed its link state (0 invite sent, 1 may be invited, 2 on a link). */
    void onLinkStateChanged(LinkMicUserInfo userInfo);

    /** The room's connect-mic badge should be brought up to date. */
    void postInviteChangeEvent();

    /** Reads the list again. */
    void refresh();

    BaseFragmentActivity getFragmentActivity();
}
