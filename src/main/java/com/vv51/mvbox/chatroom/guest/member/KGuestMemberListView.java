/*
 * Shows guest seats in a RecyclerView grid and records where each seat's head image sits on screen
 * for the expression presenter. initView creates a PicsTable presenter, a NativeSongDao adapter
 * and a four-span ChatRoomGuestMemberLayoutManager, then asks the presenter to load guests.
 * showGuestMembers, refreshAdapter and refreshGiftPosition update the adapter from outside. After
 * each layout pass, refreshMicPositions rebuilds the guest list from the presenter's mic states,
 * sorted by seat index. Through two posted steps it pairs each child view with a seat index and
 * stores that view's window position. putShrinkMicPositions instead gives every guest seat one
 * supplied point.
 */
package com.vv51.mvbox.chatroom.guest.member;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import seat.ReInTable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.kroom.guest.member.GuestMember;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.util.DensityUtil2;

import com.vv51.mvbox.R;

import display.DensityUtils;

import expression.MicExpressionPresenter;
import expression.MicPositionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger;

import settings.SettingsManager;

import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.freso.tools.RecyclerBinder;

public class KGuestMemberListView extends LinearLayout implements PicManager {
    private logging.Logger logger = logging.Logger.create(getClass());

    /**
     * Created in initView. setPresenter replaces it, and onDestroy is called on whichever
     * presenter is held when the view detaches.
     */
    private NewFindDataTable presenter;
    private NativeSongDao adapter;
    private ChatRoomGuestMemberLayoutManager layoutManager;
    private RecyclerView listView;
    /**
     * Optional for putMicPositionInfo, which does nothing while it is null; putShrinkMicPositions
     * requires it to be set first.
     */
    private MicExpressionPresenter interactionExpressionPresenter;

    public KGuestMemberListView(Context context) {
        super(context);
        initView(context, null);
    }

    public KGuestMemberListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public KGuestMemberListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void putMicPositionInfo(View view, int position) {
        if (interactionExpressionPresenter == null) return;
        final View headView = view.findViewById(R.id.bsd_item_k_room_guest_member_head_icon);
        interactionExpressionPresenter.putMicPosition(position, createPositionInfo(position, getViewPositionInWindow(headView)));
    }

    private void putMicPositions(RecyclerView listView, List<GuestMember> guestMembers) {
        // Child i is paired with the i-th member of the index-sorted list, so children must be in
        // adapter order starting at the first member. A null member ends the loop.
        for (int i = 0; i < listView.getChildCount(); i++) {
            final GuestMember memberItem = guestMembers.get(i);
            if (memberItem == null) {
                return;
            }
            int position = memberItem.getMicState().getIndex();
            logger.infoFormat("putMicPositionInfo position is %d", position);
            final View view = listView.getChildAt(i);
            postMicPosition(view, position);
        }
    }

    private void postMicPosition(final View view, final int position) {
        // Measuring is deferred to the item view's message queue rather than done inside the
        // layout callback.
        view.post(() -> putMicPositionInfo(view, position));
    }

    private void releasePresenter() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Keeps only guest seats from the presenter's mic states and sorts them by ascending seat
     * index. Equal indexes keep their original order because Collections.sort is stable.
     */
    private List<GuestMember> getGuestMembers() {
        List<GuestMember> guestMembers = new ArrayList<>();
        List<MicState> micStateList = presenter.getMicInfo().getStates();
        for (MicState guestMicState : micStateList) {
            if (guestMicState.isGuestSeat()) {
                logger.info("guestMicState userID = " + guestMicState.getMic_user().getUserID());
                GuestMember item = new GuestMember();
                item.setMicState(guestMicState);
                guestMembers.add(item);
            }
        }
        Collections.sort(guestMembers, (item1, item2) -> compareByIndex(item1, item2));
        return guestMembers;
    }

    private static int compareByIndex(GuestMember item1, GuestMember item2) {
        if (item1.getMicState().getIndex() < item2.getMicState().getIndex()) {
            return -1;
        } else if (item1.getMicState().getIndex() > item2.getMicState().getIndex()) {
            return 1;
        }
        return 0;
    }

    private MicPositionInfo createPositionInfo(int position, int[] viewPosition) {
        return new MicPositionInfo(position, viewPosition[0], viewPosition[1]);
    }

    private int[] getViewPositionInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        logger.infoFormat("view position x is %d, y is %d", location[0], location[1]);
        logger.infoFormat("view width is %d, height is %d", view.getWidth(), view.getHeight());
        // Shift to the centre of a 34dp area inside the view; x is mirrored for right-to-left layouts
        int shake5dp = view.getWidth() - DensityUtils.dip2px(getContext(), 34);
        // Example with 34dp = 51px and a view 60px wide at x = 100: shake5dp = 9, so LTR gives x =
        // 100 + 4 = 104 (integer halving). In RTL on a 1080px screen, x = 1080 - 160 + 4 = 924,
        // measured from the right edge.
        if (SettingsManager.getInstance().isRtl()) {
            location[0] = DensityUtil2.getScreenWidth(getContext()) - (location[0] + view.getWidth()) + shake5dp / 2;
        } else {
            location[0] = location[0] + shake5dp / 2;
        }
        int shake5ddp = view.getHeight() - DensityUtils.dip2px(getContext(), 34);
        // y is converted from window coordinates to a value below the status bar, then moved down
        // by half the height left over after 34dp.
        location[1] = location[1] - StatusBarUtil.getStatusBarHeight() + shake5ddp / 2;
        logger.infoFormat("getViewPositionInWindow x is %d, y is %d", location[0], location[1]);
        return location;
    }

    private void initView(Context context, AttributeSet attrs) {
        presenter = new PicsTable((BaseFragmentActivity) context, this);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ck_guest_member_seat_list, this);
        listView = view.findViewById(R.id.rv_k_room_guest_member_list);
        ((DefaultItemAnimator)listView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new NativeSongDao((BaseFragmentActivity) getContext(), presenter);
        layoutManager = new ChatRoomGuestMemberLayoutManager(getContext(), 4);
        // Each completed layout, including those that follow notifyDataSetChanged, recomputes the
        // seat positions.
        layoutManager.setLayoutCompletedListener(this::refreshMicPositions);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // An item whose adapter position divided by the span count is 0, that is the first
                // row, gets a 15dp bottom gap. With 4 spans this means positions 0 to 3.
                if (parent.getAdapter() != null && parent.getChildAdapterPosition(view)/((GridLayoutManager)parent.getLayoutManager()).getSpanCount() == 0) {
                    outRect.bottom = DensityUtil2.dip2px(listView.getContext(), 15);
                }
            }
        });
        listView.setAdapter(adapter);
        RecyclerBinder.with(listView).bind(adapter);
        showGuestMemberList();
    }

    public void refreshMicPositions() {
        // No positions are recorded while the list is hidden or gone.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        final List<GuestMember> guestMemberItems = getGuestMembers();
        if (guestMemberItems.isEmpty()) return;

        final RecyclerView listView = findViewById(R.id.rv_k_room_guest_member_list);
        listView.post(() -> putMicPositions(listView, guestMemberItems));
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void putShrinkMicPositions(int[] micPositionInfo) {
        List<GuestMember> guestMemberItems = getGuestMembers();
        if (guestMemberItems.isEmpty()) return;
        // Every guest seat gets the same point: the array's first two values as x and y. A null
        // member ends the loop early.
        for (int i = 0; i < guestMemberItems.size(); i++) {
            final GuestMember item = guestMemberItems.get(i);
            if (item == null) {
                return;
            }
            int position = item.getMicState().getIndex();
            logger.infoFormat("putShrinkMicPositionInfo position is %d", position);
            interactionExpressionPresenter.putMicPosition(position, createPositionInfo(position, micPositionInfo));
        }
    }

    @Override
    public void showGuestMembers(List<GuestMember> guestMembers) {
        // An empty list leaves the adapter and span count unchanged and logs the caller's stack
        // trace.
        if (guestMembers.isEmpty()) {
            logger.infoFormat("guestMembers is empty %s", Logger.getStackTraceString(new Throwable()));
            return;
        }
        // Lays members out in two rows. For example, 8 guests give 4 spans, 6 give 3 and 5 give 2
        // by integer division, while 1 guest gives 0, which Math.max raises to 1.
        layoutManager.setSpanCount(Math.max(1, guestMembers.size()/2));
        adapter.setGuestMembers(guestMembers);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(NewFindDataTable presenter) {
        this.presenter = presenter;
    }

    public void showGuestMemberList() {
        logger.info("showGuestMemberList");
        presenter.loadGuestMembers();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePresenter();
    }

    public void setInteractionExpressionPresenter(MicExpressionPresenter expressionPresenter) {
        this.interactionExpressionPresenter = expressionPresenter;
    }

    public void setOnClickSelfMicChangeMicMuteListener(ReInTable.MicMuteListener listener) {
        if (adapter != null) {
            adapter.setOnClickSelfMicChangeMicMuteListener(listener);
        }
    }

    @Override
    public void refreshGiftPosition(MicState state) {
        long userId = state.getMic_user().getUserID();
        int guestMemberPosition = adapter.getPositionByUserId(userId);
        // The position from getPositionByUserId is used only when it lies between 0 and size - 1
        // of the adapter's list. Any other value is logged and no item is refreshed.
        if (guestMemberPosition < 0 || guestMemberPosition > (adapter.getGuestMemberList().size() - 1)) {
            logger.warn("refreshReceiveGift position = " + guestMemberPosition + " is wrong , guestMemberList.size = " + adapter.getGuestMemberList().size());
        } else {
            adapter.notifyItemChanged(guestMemberPosition);
        }
    }

    public void sendMicPositions() {
        if (adapter != null) {
            presenter.sendMicPositions(adapter.getMicPositions());
        }
    }
}
