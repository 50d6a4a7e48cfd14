package com.vv51.mvbox.kroom.show.fragment.maincontrol.linkmic.invitelinkmiclist;

import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;

/**
 * The invite-to-mic pages' presenter: it gives the pages their users (setUsers, appendUsers ...) and
 * pages further. The room's audience and online lists have no request in the tree, so nothing
 * implements it yet.
 */
public interface InviteMicPresenter {
    /** The next page of the room's users. */
    void loadMore();

    /** The next page of the online users (the real-time invite page). */
    void loadMoreOnline();

    /** A user's invite button was tapped on a page that has no mic line to invite to. */
    void inviteUser(KRoomUser user);
}
