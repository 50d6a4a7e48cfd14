package com.vv51.mvbox.feedpage.kroom.center.topmic;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.feedpage.kroom.center.CenterMicFollower;
import com.vv51.mvbox.kroom.guest.member.GuestMember;
import com.vv51.mvbox.kroom.guest.member.GuestSeats;
import com.vv51.mvbox.kroom.master.show.data.MicState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The center page's users on the mics: every seat of the room with a user online on it, by seat
 * index. After start, the room's mic changes reload the list and a gift answer redraws the
 * receiver's cell.
 */
public class CenterPageMicMemberPresenter extends CenterMicFollower implements BeautyShapeItem {

    private final DownloadDao view;

    public CenterPageMicMemberPresenter(BaseFragmentActivity activity, DownloadDao view) {
        this.view = view;
    }

    @Override
    public void start() {
        follow();
    }

    @Override
    public void requestMicMembers() {
        List<GuestMember> members = new ArrayList<>();
        for (MicState seat : seats()) {
            if (GuestSeats.isSeated(seat)) {
                GuestMember member = new GuestMember();
                member.setMicState(seat);
                members.add(member);
            }
        }
        Collections.sort(members, (a, b) -> Integer.compare(a.getMicState().getIndex(), b.getMicState().getIndex()));
        view.onGuestMembersUpdated(members);
    }

    @Override
    public void onDestroy() {
        unfollow();
    }

    @Override
    protected void reload() {
        requestMicMembers();
    }

    @Override
    protected void redrawSeat(MicState seat) {
        view.refreshMicItem(seat);
    }
}
