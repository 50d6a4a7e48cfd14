package linkstate;

import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.vvlive.bean.LinkMicUserInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineRoomInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineState;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.EventBusManager;
import linkmic.ShowInviteLinkMickView;
import showevent.RemoteLineAgreeNotifyEvent;
import showevent.RemoteLineCancelInviteRspEvent;
import showevent.RemoteLineCancelNotifyEvent;
import showevent.RemoteLineInviteRspEvent;

/**
 * Follows the sent invite for the invite page: after each remote line answer the show master posts
 * (the invite's response, its withdrawal, the invited anchor's answer, the line's end), the invited
 * anchor's state is read from the show master's remote line state (on the line with us: 2; the
 * invite still out: 0; else 1) and the page hears it when it changed. The page makes one for its
 * lifetime.
 */
public class LinkMicObserver {
    private final ShowInviteLinkMickView view;

    public LinkMicObserver(ShowInviteLinkMickView view) {
        this.view = view;
        EventBusManager.getInstance().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoteLineInviteRspEvent event) {
        checkSentInvite();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoteLineCancelInviteRspEvent event) {
        checkSentInvite();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoteLineAgreeNotifyEvent event) {
        checkSentInvite();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoteLineCancelNotifyEvent event) {
        checkSentInvite();
    }

    void checkSentInvite() {
        LinkMicUserInfo user = LinkMicManager.getInstance().getSendedInviteUser();
        if (user == null) {
            return;
        }
        int state = linkStateOf(user.getUserId());
        if (state != user.getLinkState()) {
            user.setLinkState(state);
            view.onLinkStateChanged(user);
        }
    }

    static int linkStateOf(long anchorId) {
        ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);
        RemoteLineState state = showMaster == null ? null : showMaster.getRemoteLineState();
        if (state != null && isAnchor(state.getLined_room(), anchorId)) {
            return LinkMicUserInfo.LINK_STATE_LINK;
        }
        if (state != null && isAnchor(state.getSended_invite(), anchorId)) {
            return LinkMicUserInfo.LINK_STATE_CANCEL;
        }
        return LinkMicUserInfo.LINK_STATE_INVITE;
    }

    private static boolean isAnchor(RemoteLineRoomInfo room, long anchorId) {
        return room != null && room.getAnchorid() == anchorId;
    }
}
