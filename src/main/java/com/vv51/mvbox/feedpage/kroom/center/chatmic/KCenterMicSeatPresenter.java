package com.vv51.mvbox.feedpage.kroom.center.chatmic;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.feedpage.kroom.center.CenterMicFollower;
import com.vv51.mvbox.kroom.guest.member.GuestSeats;
import com.vv51.mvbox.kroom.master.show.data.MicState;

import java.util.Collections;
import java.util.List;

/**
 * The center page's mic seats: every guest seat of the room, seated or empty, by seat index.
 * After start, the room's mic changes reload the seats and a gift answer redraws the receiver's
 * seat.
 */
public class KCenterMicSeatPresenter extends CenterMicFollower implements ContactTable {

    private final HandlerCallback view;

    public KCenterMicSeatPresenter(BaseFragmentActivity activity, HandlerCallback view) {
        this.view = view;
    }

    @Override
    public void start() {
        follow();
    }

    @Override
    public void requestMicSeats() {
        List<MicState> seats = GuestSeats.of(showMaster);
        Collections.sort(seats, (a, b) -> Integer.compare(a.getIndex(), b.getIndex()));
        view.onMicStatesUpdated(seats);
    }

    @Override
    public void onDestroy() {
        unfollow();
    }

    @Override
    protected void reload() {
        requestMicSeats();
    }

    @Override
    protected void redrawSeat(MicState seat) {
        view.refreshMicItem(seat);
    }
}
