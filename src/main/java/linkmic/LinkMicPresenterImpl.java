/*
 * Turns the show master's remote line state into a list for the view and sends the anchor's answer
 * to an invite. The view is held until destroy; after that, list reads and badge updates are
 * skipped.
 */
package linkmic;

import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.vvlive.bean.LinkMicUserInfo;
import com.vv51.mvbox.vvlive.bean.LinkMicUserInfoReceive;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineRoomInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineState;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import java.util.ArrayList;
import java.util.List;

/**
 * The received invites are the room server's remote line state as the show master keeps it
 * ({@code recved_invites}); answering one is the remote line agree request (a random match's
 * invite: the match agree request of the current match type).
 */
public class LinkMicPresenterImpl implements LinkMicPresenter {
    private final ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    private LinkMicView view;

    public LinkMicPresenterImpl(LinkMicView view) {
        this.view = view;
        // The presenter registers itself with its view at construction.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadList();
    }

    @Override
    public void loadList() {
        if (view == null) {
            return;
        }
        RemoteLineState state = showMaster == null ? null : showMaster.getRemoteLineState();
        // A missing state, or a missing show master, is reported as a failed read. The response
        // turns its null list into an empty one.
        if (state == null) {
            view.onLinkMicListRefreshed(new LinkMicListResponse(false, null));
            return;
        }
        List<LinkMicUserInfo> list = new ArrayList<>();
        if (state.getRecved_invites() != null) {
            for (RemoteLineRoomInfo info : state.getRecved_invites()) {
                // Each received invite is wrapped as a row. A null invite list gives a successful,
                // empty list.
                list.add(new LinkMicUserInfoReceive(info));
            }
        }
        view.onLinkMicListRefreshed(new LinkMicListResponse(true, list));
    }

    @Override
    public void replyInvite(LinkMicUserInfo userInfo, boolean accept) {
        // A rejection is marked on the row itself before any request is sent.
        if (userInfo instanceof LinkMicUserInfoReceive && !accept) {
            ((LinkMicUserInfoReceive) userInfo).setReject(true);
        }
        // A random match is answered by the current match type alone, without live or user ids.
        // userInfo must not be null, since isRandom is read unconditionally.
        if (userInfo.isRandom()) {
            showMaster.ClientRemoteLineMatchAgreeRequest(accept, showMaster.getRemoteLineMatchType());
        } else {
            showMaster.ClientRemoteLineAgreeReq(accept, userInfo.getLiveId(), userInfo.getUserId());
        }
        if (view != null) {
            view.onShowEventRequested();
        }
    }

    @Override
    public void handleInviteAdded(LinkMicUserInfo userInfo) {
        // Only the badge is refreshed here; the list itself is not read again.
        if (view != null) {
            view.onShowEventRequested();
        }
    }

    @Override
    public void destroy() {
        view = null;
    }
}
