package linkmic;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.bean.LinkMicUserInfo;

/** The anchor's received connect-mic invites page, as its presenter drives it. */
public interface LinkMicView {
    void setPresenter(LinkMicPresenter presenter);

    /** An invite came, was withdrawn or changed (its state says which). */
    void onInviteUserChanged(LinkMicUserInfo userInfo);

    void onLinkMicListLoaded(LinkMicListResponse response);

    void onLinkMicListRefreshed(LinkMicListResponse response);

    void onLinkMicListUpdated(LinkMicListResponse response);

    void refreshData();

    BaseFragmentActivity getFragmentActivity();

    /** The room's connect-mic badge should be brought up to date. */
    void onShowEventRequested();
}
