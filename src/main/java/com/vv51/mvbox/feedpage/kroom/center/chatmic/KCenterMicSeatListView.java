package com.vv51.mvbox.feedpage.kroom.center.chatmic;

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
import com.vv51.mvbox.kroom.master.show.data.MicState;

import com.vv51.mvbox.R;

import logging.Logger;

import java.util.List;

/**
 * 麦位列表
 */

public class KCenterMicSeatListView extends LinearLayout implements HandlerCallback {

    private Logger logger = Logger.forClass(getClass());

    private ContactTable presenter;

    private MicSeatAdapter adapter;

    public KCenterMicSeatListView(Context context) {
        super(context);
        initView(context);
    }


    public KCenterMicSeatListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KCenterMicSeatListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The context must be a BaseFragmentActivity, because both the presenter and the adapter cast
     * it.
     */
    private void initView(Context context) {
        presenter = new KCenterMicSeatPresenter((BaseFragmentActivity) context, this);

        View root = LayoutInflater.from(context).inflate(R.layout.ck_guest_member_seat_list, this);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.rv_k_room_guest_member_list);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new MicSeatAdapter((BaseFragmentActivity) getContext(), presenter);
        // Six seats per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),6));
        recyclerView.setAdapter(adapter);
        RecyclerBinder.with(recyclerView)
            .bind(adapter);
    }

    @Override
    public void onMicStatesUpdated(List<MicState> micStates) {
        // The whole list is rebound on every update.
        adapter.setMicStates(micStates);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshMicItem(MicState mic_state) {
        long userID = mic_state.getMic_user().getUserID();
        int position = adapter.indexOfUser(userID);
        // A user the adapter cannot find, or an index past the current list, is logged and ignored
        // rather than notifying a missing row.
        if (position < 0 || position > adapter.getMicStates().size() - 1) {
            logger.warn("refreshReceiveGift position = " + position + " is wrong , guestMemberList.size = " + adapter.getMicStates().size());
            return;
        }
        // Change animations are turned off at creation, so this redraws the seat in place without
        // the default cross-fade.
        adapter.notifyItemChanged(position);
    }

    public void destroy() {
        presenter.onDestroy();
    }

    @Override
    public void setPresenter(ContactTable presenter) {
        this.presenter = presenter;
    }

    /**
     * The presenter is started before the first seat request.
     */
    public void startPresenter() {
        presenter.start();
        presenter.requestMicSeats();
    }


}
