/*
 * Lists the members on the mics in a four-column RecyclerView grid, acting as the view for a
 * CenterPageMicMemberPresenter created in initView. The presenter delivers full member lists
 * through onGuestMembersUpdated and single-member refreshes through refreshMicItem. startPresenter
 * starts the presenter and requests members, and destroy hands shutdown to it.
 */
package com.vv51.mvbox.feedpage.kroom.center.topmic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.kroom.guest.member.GuestMember;
import com.vv51.mvbox.kroom.master.show.data.MicState;

import com.vv51.mvbox.R;

import logging.Logger;

import java.util.List;

/**
 * 麦上人列表的容器类
 */

public class CenterPageMicMemberListView extends LinearLayout implements DownloadDao {

    private Logger logger = Logger.forClass(getClass());

    private BeautyShapeItem presenter;

    private CenterPageMicMemberAdapter adapter;

    private RecyclerView recyclerView;

    public CenterPageMicMemberListView(Context context) {
        super(context);
        initView(context, null);
    }

    public CenterPageMicMemberListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CenterPageMicMemberListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The context must be a BaseFragmentActivity, because it is cast to that type for both the
     * presenter and the adapter.
     */
    private void initView(Context context, AttributeSet attrs) {
        presenter = new CenterPageMicMemberPresenter((BaseFragmentActivity) context, this);

        View root = LayoutInflater.from(context).inflate(R.layout.ck_center_page_guest_member_seat_list, this);
        // Change animations are turned off on the default item animator, so notifyItemChanged
        // redraws a cell in place without a cross-fade.
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_k_room_guest_member_list);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CenterPageMicMemberAdapter((BaseFragmentActivity) getContext(), presenter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        RecyclerBinder.with(recyclerView)
                .bind(adapter);
    }

    /**
     * Replaces the whole member list, rebinds every cell, and makes the list visible once data has
     * arrived.
     */
    @Override
    public void onGuestMembersUpdated(List<GuestMember> guestMembers) {
        adapter.setGuestMembers(guestMembers);
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(VISIBLE);
    }

    /**
     * The cell is found by the occupant's user ID. Any index outside 0..size-1, such as -1 for an
     * absent user, is logged and ignored.
     */
    @Override
    public void refreshMicItem(MicState mic_state) {
        long userID = mic_state.getMic_user().getUserID();
        int position = adapter.indexOfUser(userID);
        if (position < 0 || position > adapter.getGuestMembers().size() - 1) {
            logger.warn("refreshReceiveGift position = " + position + " is wrong , guestMemberList.size = " + adapter.getGuestMembers().size());
            return;
        }
        adapter.notifyItemChanged(position);
    }

    public void destroy() {
        presenter.onDestroy();
    }

    /**
     * Only later start, requestMicMembers and onDestroy calls go to the new presenter. The adapter
     * keeps the one it received in initView.
     */
    @Override
    public void setPresenter(BeautyShapeItem presenter) {
        this.presenter = presenter;
    }

    /**
     * start runs before requestMicMembers, so the presenter is started before the first member
     * list is asked for.
     */
    public void startPresenter() {
        presenter.start();
        presenter.requestMicMembers();
    }
}
