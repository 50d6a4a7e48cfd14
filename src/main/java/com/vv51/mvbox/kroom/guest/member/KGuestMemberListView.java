/*
 * A horizontal strip of guest seats that keeps a list adapter (CareGroupTable) and a presenter
 * (ContactTable) and receives data back through the HandlerCallback methods. showGuestMemberList
 * sets the visible flag, slides the strip in and asks the presenter to load members. Results
 * arrive in updateGuestMembers, which may add an invite placeholder, gives the list to the adapter
 * and posts a GuestMemberVisibleEvent on the event bus. hideGuestMemberList clears the flag, posts
 * the event and slides the strip out. Detaching from the window destroys the presenter.
 */
package com.vv51.mvbox.kroom.guest.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.util.anim.SimpleAnimationListener;

import com.vv51.mvbox.R;

import java.util.List;

import event.EventBus;
import event.GuestMemberVisibleEvent;

import logging.Logger;

/**
 * 嘉宾席布局
 */
public class KGuestMemberListView extends LinearLayout implements HandlerCallback {

    private Logger logger = Logger.create(getClass());

    private CareGroupTable adapter;
    private ContactTable presenter;
    /**
     * The requested state, set before any animation runs, so it can differ from the View's actual
     * visibility while a slide is in progress.
     */
    private boolean visible;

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

    /**
     * Changes the caller's list in place by adding one placeholder at the end. For example, with 8
     * seats, 3 members and inviting allowed, the list grows to 4 items.
     */
    private void addInviteItem(List<GuestMember> guestMembers) {
        logger.info("addInviteUI guestMembers.size = " + guestMembers.size());
        if (needInviteItem(guestMembers)) {
            GuestMember guestMember = new GuestMember();
            guestMember.markInviteItem();
            guestMembers.add(guestMember);
        }
    }

    /**
     * 初始化View
     */
    private void initView(Context context, AttributeSet attrs) {
        // The presenter is created before the adapter because the adapter takes it. The context
        // must be a BaseFragmentActivity, or the cast throws ClassCastException.
        presenter = new BeautyShapeItem((BaseFragmentActivity) context, this);
        // Passing this as the root attaches the inflated layout as children of this LinearLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.k_room_guest_member_seat_list, this);
        RecyclerView rvGuestMemberList = rootView.findViewById(R.id.rv_k_room_guest_member_list);
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) rvGuestMemberList.getItemAnimator();
        // With change animations off, notifyItemChanged in refreshMicItem redraws a seat in place
        // instead of cross-fading it. The cast assumes the RecyclerView still has its default
        // animator.
        itemAnimator.setSupportsChangeAnimations(false);
        adapter = new CareGroupTable((BaseFragmentActivity) getContext(), presenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGuestMemberList.setLayoutManager(layoutManager);
        rvGuestMemberList.setAdapter(adapter);
        RecyclerBinder.from(rvGuestMemberList).bind(adapter);
    }

    private boolean needInviteItem(List<GuestMember> guestMembers) {
        // The member count must be strictly below the seat limit. With a limit of 6 and 6 members,
        // no invite item is added.
        return guestMembers.size() < presenter.getMaxSeatCount() && presenter.canInvite();
    }

    private void postVisibilityEvent() {
        logger.info("postShowGuestMemberEvent visible = " + isVisible());
        EventBus.getInstance().post(new GuestMemberVisibleEvent(isVisible()));
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setPresenter(ContactTable presenter) {
        // Only replaces this view's field. The adapter was given the presenter created in
        // initView.
        this.presenter = presenter;
    }

    @Override
    public void updateGuestMembers(List<GuestMember> guestMembers) {
        // The placeholder is added before the adapter receives the list, so it is drawn as the
        // last seat.
        addInviteItem(guestMembers);
        adapter.setGuestMembers(guestMembers);
        adapter.notifyDataSetChanged();
        // Posted on every update, even while the flag is false.
        postVisibilityEvent();
    }

    @Override
    public void refreshMicItem(MicState guestMicState) {
        long guestID = guestMicState.getMic_user().getUserID();
        int index = adapter.getPositionByUserId(guestID);
        // An index outside 0..size-1 is only logged, with no redraw. With 5 items, both -1 and 5
        // fall here.
        if (index < 0 || index > adapter.getGuestMembers().size() - 1) {
            logger.warn("refreshReceiveGift position = " + index + " is wrong , guestMemberList.size = " + adapter.getGuestMembers().size());
        } else {
            adapter.notifyItemChanged(index);
        }
    }

    public void showGuestMemberList() {
        logger.info("showGuestMemberList");
        // Set before loading, so updateGuestMembers posts true when the results arrive.
        visible = true;
        playShowAnimation();
        presenter.loadGuestMembers();
    }

    /**
     * 隐藏嘉宾列表
     */
    public void hideGuestMemberList() {
        logger.info("hideGuestMemberList isVisible = " + visible);
        // Repeated hides return here, so the event and the animation run only once per show.
        if (!visible) {
            return;
        }
        visible = false;
        // Posted when the hide starts, not when the slide ends.
        postVisibilityEvent();
        // Moves from 0 to 1 times the view's own height on the Y axis, so the strip slides down by
        // its full height in 300 ms.
        Animation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 1);
        hideAnimation.setDuration(300);
        hideAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE, so the strip keeps its layout space for the next
                // show.
                setVisibility(INVISIBLE);
            }
        });
        startAnimation(hideAnimation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The presenter is not recreated, so a view that is detached and reattached keeps a
        // destroyed presenter.
        destroyPresenter();
    }

    private void destroyPresenter() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private void playShowAnimation() {
        // The reverse of the hide: it starts one full height below and slides up to its resting
        // place.
        Animation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
                , 1, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(300);
        showAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible when the animation starts, so the slide is seen from the beginning.
                setVisibility(VISIBLE);
            }
        });
        startAnimation(showAnimation);
    }
}
