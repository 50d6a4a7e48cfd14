/*
 * Renders the header of another user's profile space: the live, chat, follow and VIP buttons, plus
 * a collapsible horizontal strip of recommended users. Clicks and scrolls go to a
 * SpaceUserPresenter, and the presenter calls back into this view through SpaceAttentionCallback
 * to set follow state, live entry and the recommendation list. Recommendations are kept in
 * RecommendUserCache, keyed by user ID, and refreshed from it on resume when pendingRefresh was
 * set. Follow changes made here are broadcast as eUpdateRelation events, which this view also
 * receives to update matching cards. EventBus registration follows window attach and detach, while
 * the EventCenter listener is added in the constructor and removed in onDestroySpace.
 */
package com.vv51.mvbox.my.newspace.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.my.BaseSpaceView;
import com.vv51.mvbox.my.newspace.interesteduser.HorizontalSlideResetView;
import com.vv51.mvbox.repository.entities.LiveInfo;
import com.vv51.mvbox.repository.entities.http.RecommendUserRsp;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

import logging.Logger;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import tracking.EventTracker;

import space.SpacePresenter;

import events.EventArgs;
import events.EventListener;
import events.RelationUpdateEvent;

import spaceview.SpaceAttentionCallback;
import spaceview.SpaceUserPresenter;

import recommenduser.RecommendUserAdapter;
import recommend.RecommendUserCache;

import userstatus.UserStatusEvent;

public class OtherSpaceView extends BaseSpaceView implements HorizontalSlideResetView.ScrollListener, SpaceAttentionCallback {
    /**
     * True while the recommendation strip is open; toggleInterestedUsers flips it only when it
     * reaches its end, so its early returns leave the state unchanged.
     */
    private boolean expanded;
    private View interestedUserContainer;
    private ImageView liveImage, chatImage, attentionImage;
    private ImageView recommendToggleView;
    /**
     * Set once the ViewStub has been inflated; after that the strip is shown and hidden by
     * visibility instead of being inflated again.
     */
    private boolean interestedUserInflated;
    private SpaceUserPresenter presenter;
    private RecyclerView interestedUserRecycler;
    private LinearLayout moreInterestedLayout;
    private Logger logger = Logger.getLogger(getClass());
    private View fanDivider;
    private TextView liveGuardText = null;
    /**
     * Set by the "more" button or a horizontal scroll on the strip, and cleared in onResumeSpace
     * only once the cache has updated users to apply.
     */
    private boolean pendingRefresh;
    private ViewStub interestedUserStub;
    private View marginView;
    private TextView interestedUserText;
    private EventCenter eventCenter;
    private RecommendUserAdapter recommendAdapter;
    private LinearLayoutManager recommendLayoutManager;
    private List<RecommendUserRsp.RecommendUserInfo> recommendedUsers;

    /**
     * Rows hidden by hideMediaViews when the shown user is a media user.
     */
    private int[] hiddenViewIds = {R.id.rl_space_user_level, R.id.rl_space_user_medal, R.id.rl_space_user_info, R.id.rl_space_user_hobby,
            R.id.rl_space_user_album, R.id.iv_space_head_vip, R.id.rl_space_head_rank_count, };

    /**
     * Kept in a field so the same instance can be passed to addListener in initViews and to
     * removeListener in onDestroySpace.
     */
    private EventListener eventListener = (id, args) -> onRelationUpdate(id, args);

    public OtherSpaceView(Context context) {
        super(context);
        initViews(context, null);
    }

    public OtherSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public OtherSpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public void updateRecommendItem(RecommendUserAdapter.RecommendUserHolder holder, RecommendUserRsp.RecommendUserInfo bean){
        recommendAdapter.updateItem(holder, bean);
    }

    /**
     * Collapses the strip when removing the item leaves the adapter empty, so an empty strip is
     * never left open.
     */
    public void removeRecommendItem(int position, long userID) {
        recommendAdapter.removeItem(position, userID);

        if (recommendAdapter.getItemCount() == 0) {
            toggleInterestedUsers(false);
        }
    }

    /**
     * Every button except the recommendation toggle shares clickListener; the toggle always calls
     * toggleInterestedUsers(false).
     */
    private void bindClickListeners() {
        headWidget.setOnClickListener(clickListener);
        liveImage.setOnClickListener(clickListener);
        chatImage.setOnClickListener(clickListener);
        vipImage.setOnClickListener(clickListener);
        attentionImage.setOnClickListener(clickListener);
        recommendToggleView.setOnClickListener(v ->
        onRecommendToggleClick(v));
    }

    /**
     * Checks run in a fixed order: double-click guard, then VIP (works offline and without login),
     * then network, then head icon (works without login), then login. Only live, follow, chat and
     * "more" need all of them.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (DensityUtil.isFastDoubleClick()) {
                return;
            }
            if (v.getId() == R.id.iv_space_head_vip) {
                presenter.onVipClick();
                return;
            }

            if (!status.isNetAvailable()) {
                // 当前无网络
                ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }

            if (v.getId() == R.id.bsd_space_head_icon) {
                presenter.onHeadIconClick();
                return;
            }
            if (!presenter.isLoggedIn()) {
                presenter.toLogin();
                return;
            }
            int id = v.getId();
            if (id == R.id.iv_space_head_other_live) {
                // The tag is the LiveInfo that setLiveInfo stored on this icon.
                LiveInfo liveInfo = (LiveInfo) v.getTag();
                presenter.enterLive(liveInfo);
            } else if (id == R.id.space_head_attented_iv) {
                presenter.onAttentionClick();
            } else if (id == R.id.space_head_chat_iv) {
                presenter.onChatClick();
            } else if (id == R.id.space_more_interested_user_layout) {
                // Opening more recommendations only sets a flag; the new list is pulled from the
                // cache in onResumeSpace when the user returns.
                setPendingRefresh();
            }
        }
    };

    private void registerEventListener() {
        if (eventCenter != null) {
            eventCenter.addListener(EventId.eUpdateRelation, eventListener);
        }
    }

    private void setPendingRefresh() {
        pendingRefresh = true;
    }

    private void releasePresenter() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Runs after the base class has bound the user, so these rows stay hidden for media users even
     * if the base class made them visible.
     */
    private void hideMediaViews(SpaceUser user) {
        if (user.isMediaUser()) {
            for (int h : hiddenViewIds) {
                View v = interestedUserContainer.findViewById(h);
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Order matters: the layout must be inflated and bound before the views are looked up, and the
     * presenter must exist before the click listeners can call into it.
     */
    private void initViews(Context context, AttributeSet attr) {
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        registerEventListener();
        // Inflating with this view as root attaches the layout and returns this view, so
        // interestedUserContainer is this view itself.
        interestedUserContainer = LayoutInflater.from(context).inflate(R.layout.item_space_other_head_info_new, this);

        bindViews(interestedUserContainer, context, attr);
        fanDivider = interestedUserContainer.findViewById(R.id.view_space_fan_divide);
        liveImage = (ImageView) interestedUserContainer.findViewById(R.id.iv_space_head_other_live);
        chatImage = (ImageView) interestedUserContainer.findViewById(R.id.space_head_chat_iv);
        liveGuardText = (TextView) interestedUserContainer.findViewById(R.id.tv_space_head_live_guard);
        attentionImage = (ImageView) interestedUserContainer.findViewById(R.id.space_head_attented_iv);
        recommendToggleView = interestedUserContainer.findViewById(R.id.space_recommended_user_iv);
        liveGuardText.setText(context.getResources().getString(R.string.other_space_live));

        recommendToggleView = interestedUserContainer.findViewById(R.id.space_recommended_user_iv);
        interestedUserStub = interestedUserContainer.findViewById(R.id.space_interested_user_viewstub);
        marginView = interestedUserContainer.findViewById(R.id.view);
        presenter = new SpaceUserPresenter(this);
        setPresenter(presenter);
        bindClickListeners();
    }

    /**
     * ViewStub.inflate can run only once, which is why the caller guards it with
     * interestedUserInflated; the inflated strip is brought to the front so it draws over its
     * siblings.
     */
    private void inflateInterestedUsers() {
        View inflated = interestedUserStub.inflate();
        interestedUserRecycler = inflated.findViewById(R.id.space_interested_user_rv);
        setListener((ViewGroup) inflated);
        moreInterestedLayout = inflated.findViewById(R.id.space_more_interested_user_layout);
        interestedUserText = inflated.findViewById(R.id.space_interested_user_tv);
        moreInterestedLayout.setOnClickListener(clickListener);
        inflated.bringToFront();

    }

    @Override
    public BaseFragmentActivity getActivity() {
        // Uses the context from inflation, which must be a BaseFragmentActivity for this cast to
        // succeed.
        return (BaseFragmentActivity) interestedUserContainer.getContext();
    }

    private void onRelationUpdate(EventId eventId, EventArgs args){
        applyRelationUpdate(args);
    }

    private void onRecommendToggleClick(View v) {
        toggleInterestedUsers(false);
    }

    public RecommendUserAdapter getAdapter() {
        return recommendAdapter;
    }

    /**
     * Needs the inflated strip, so toggleInterestedUsers calls it right after
     * inflateInterestedUsers. The adapter is fed the recommendedUsers list stored by
     * setRecommendedUserList.
     */
    public void setupRecommendList() {
        int rightMargin = DensityUtil2.dp2px(interestedUserContainer.getContext(), 8);
        int firstLeftMargin = DensityUtil2.dp2px(interestedUserContainer.getContext(), 15);
        interestedUserRecycler.setItemViewCacheSize(15);
        recommendAdapter = new RecommendUserAdapter(presenter);
        recommendAdapter.setContext(interestedUserContainer.getContext());
        recommendLayoutManager = new LinearLayoutManager(interestedUserContainer.getContext(), RecyclerView.HORIZONTAL, false);
        interestedUserRecycler.setLayoutManager(recommendLayoutManager);
        interestedUserRecycler.setAdapter(recommendAdapter);
        // Spacing per item: the first item at position 0 gets 15dp on the left and every item gets
        // 8dp on the right, so the row starts indented and each card is separated from the next.
        interestedUserRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int viewPosition = interestedUserRecycler.getChildAdapterPosition(view);
                int left = viewPosition == 0 ? firstLeftMargin : 0;
                outRect.set(left, 0, rightMargin, 0);
            }
        });
        recommendAdapter.setData(recommendedUsers);
        // Exposure is reported only when a scroll comes to rest, not for each frame of the scroll.
        interestedUserRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportRecommendExposure();
                }
            }
        });
    }

    /**
     * Reports each card currently visible, from the first to the last visible position, capped by
     * the data size. For example, with visible positions 2 to 4 and 4 items, it reports items 2
     * and 3. The reported position comes from the cache's order for this space user, not from the
     * adapter position, and cards absent from the cache are skipped.
     */
    private void reportRecommendExposure() {
        if (recommendedUsers != null && (recommendAdapter == null || recommendAdapter.getDataCount() != 0)) {
            int viewPosition = recommendLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = recommendLayoutManager.findLastVisibleItemPosition();
            for (int i = viewPosition; i <= lastPosition && i < recommendAdapter.getData().size(); i++) {
                RecommendUserRsp.RecommendUserInfo bean = recommendAdapter.getData().get(i);
                if (bean != null) {
                    int position = RecommendUserCache.indexOf(bean.getUserID(), Long.parseLong(presenter.getUserId()));
                    if (position >= 0) {
                        // reported positions start at 1
                        EventTracker.recommendUserExposure().setPosition(position + 1).setUserId(bean.getUserID() + "")
                                .setSource("recommend").report();
                    }
                }
            }
        }
    }

    /**
     * Collapse branch: runs only when the strip is open and needEventTrace is false, and it
     * restores the 15dp margin. Otherwise the expand branch runs: it stops if there is no list,
     * the adapter is empty, or the title is already showing. It inflates and sets up the list on
     * first use, pushes the view below down to 173dp, and reports "down" only when needEventTrace
     * is false.
     */
    @Override
    public void toggleInterestedUsers(boolean needEventTrace) {
            RelativeLayout.LayoutParams viewLayoutParams = (RelativeLayout.LayoutParams) marginView.getLayoutParams();
            if (expanded && !needEventTrace) {
                viewLayoutParams.topMargin = DensityUtil2.dp2px(interestedUserContainer.getContext(), 15);
                interestedUserStub.setVisibility(GONE);
                interestedUserText.setVisibility(GONE);
                recommendToggleView.setImageResource(R.drawable.ui_personage_personage_btn_open_nor);
            } else {
                if (recommendedUsers == null) {
                    return;
                }

                if (recommendAdapter != null && recommendAdapter.getDataCount() == 0) {
                    return;
                }
                if (interestedUserText != null && interestedUserText.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (!interestedUserInflated) {
                    inflateInterestedUsers();

                    setupRecommendList();
                    // The "more" entry appears only when there are over 15 recommendations; for
                    // example, 15 users hides it and 16 shows it.
                    if (recommendedUsers.size() <= 15) {
                        moreInterestedLayout.setVisibility(GONE);
                    }
                    interestedUserInflated = true;
                } else {
                    interestedUserStub.setVisibility(VISIBLE);
                    interestedUserText.setVisibility(VISIBLE);
                }
                recommendToggleView.setImageResource(R.drawable.ui_personage_personage_btn_open_pre);
                viewLayoutParams.topMargin = DensityUtil2.dp2px(interestedUserContainer.getContext(), 173);
                if (!needEventTrace) {
                    EventTracker.spaceAction().setAction("down").setUserId(presenter.getUserId()).report();
                }
            }
            marginView.setLayoutParams(viewLayoutParams);
            expanded = !expanded;
    }

    @Override
    public void setRecommendedUserList(List<RecommendUserRsp.RecommendUserInfo> recommendedUsers, long targetUserID) {
        if (recommendedUsers.size() == 0) {
            return;
        }
        recommendToggleView.setVisibility(VISIBLE);
        this.recommendedUsers = recommendedUsers;
        RecommendUserCache.putUsers(recommendedUsers, targetUserID);
        if (recommendAdapter != null) {
            recommendAdapter.setData(this.recommendedUsers);
        }
    }

    @Override
    public void onDestroySpace() {
        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Registering for EventBus lets onEventMainThread receive UserStatusEvent while this view
        // is attached.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        releasePresenter();
        super.onDetachedFromWindow();
    }

    /**
     * Checks only direct children, so a HorizontalSlideResetView nested deeper does not get
     * onScroll wired.
     */
    private void setListener(ViewGroup parentView) {
        for (int i = 0; i < parentView.getChildCount(); ++i) {
            if (parentView.getChildAt(i) instanceof HorizontalSlideResetView) {
                ((HorizontalSlideResetView) parentView.getChildAt(i)).setScrollListener(this);
            }
        }
    }

    @Override
    public void setLiveInfo(boolean haveLive, LiveInfo info) {
        super.setLiveInfo(haveLive, info);
        final int liveVisible = haveLive && isActivityReady() && canLook() ? View.VISIBLE : View.GONE;
        liveImage.setVisibility(liveVisible);
        liveImage.setTag(info);

    }

    @Override
    public void setKRoomEntry(boolean isInLive, RoomInfo liveInfo) {
        super.setKRoomEntry(isInLive, liveInfo);
        final int liveVisible = isInLive && isActivityReady() && canLook() ? View.VISIBLE : View.GONE;
        goKroomImage.setVisibility(liveVisible == View.VISIBLE ? VISIBLE : GONE);
        goKroomImage.setTag(liveInfo);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserStatusEvent event) {
        updateFollowState(event.getFollowState(), false);
        presenter.setFollowState(event.getFollowState());
    }

    @Override
    public void setPresenter(SpacePresenter presenter) {
        super.setPresenter(this.presenter);
    }

    @Override
    public void onScroll() {
        if (!status.isNetAvailable()) {
            // 当前无网络
            ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
            return;
        }
        if (!presenter.isLoggedIn()) {
            presenter.toLogin();
            return;
        }
        setPendingRefresh();
    }

    @Override
    public void onPauseSpace() {
        if (RecommendUserCache.getCacheKey() != 0) {
            RecommendUserCache.clear();
        }
        if (recommendToggleView != null) {
            recommendToggleView.setVisibility(GONE);
        }
        if (!expanded) {
            return;
        }

        toggleInterestedUsers(false);
    }

    /**
     * Broadcasts the new status for the space user; this view's own eventListener receives it too
     * and updates the matching cached card.
     */
    private void fireRelationEvent(int status) {
        EventCenter eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        RelationUpdateEvent relationUpdate = new RelationUpdateEvent(presenter.getUserId(), status);
        eventCenter.fireEvent(EventId.eUpdateRelation, relationUpdate);
    }

    @Override
    protected void showUserInfo(SpaceUser user, boolean forceUpdate) {
        super.showUserInfo(user, forceUpdate);
        hideMediaViews(user);
        showMediaViews(user);
    }

    private void showMediaViews(SpaceUser user) {
        if (user.isMediaUser()) {
            fanDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the first cached recommendation whose ID matches the event's user for this space user,
     * sets its follow value, then redraws the whole adapter. It does nothing until both the cache
     * list and the adapter exist.
     */
    private void applyRelationUpdate(EventArgs args){
        RelationUpdateEvent relationUpdate = (RelationUpdateEvent) args;
        List<RecommendUserRsp.RecommendUserInfo> list =  RecommendUserCache.getUsers(Long.parseLong(presenter.getUserId()));
        if (list == null || recommendAdapter == null) {
            return;
        }

        for (int i = 0; i < list.size(); ++i) {
            if (Long.parseLong(relationUpdate.userId) == list.get(i).getUserID()) {
                list.get(i).setFoucs(relationUpdate.relation);
                break;
            }
        }
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateAttentionState(int status, boolean notFromInit, boolean showToast) {
        if (status == 0) {
            if (showToast) {
                ToastUtil.show(ResourceUtil.getString(R.string.space_attent_cancel));
            }
            attentionImage.setImageResource(R.drawable.ui_personage_personage_btn_follow_nor);
        } else if (status == 1) {
            if (showToast) {
                ToastUtil.show(ResourceUtil.getString(R.string.space_attent_signal));
            }
            attentionImage.setImageResource(R.drawable.ui_personage_personage_btn_alreadyconcerned_nor);
        } else if (status == 2) {
            if (showToast) {
                ToastUtil.show(ResourceUtil.getString(R.string.space_attent_signal));
            }
            attentionImage.setImageResource(R.drawable.ui_personage_personage_btn_mutualattention_nor);
        } else if (status == 3) {
            if (showToast) {
                ToastUtil.show(ResourceUtil.getString(R.string.space_attent_cancel));
            }
            attentionImage.setImageResource(R.drawable.ui_personage_personage_btn_huiguan_nor);

        }
        if (notFromInit) {
            EventTracker.spaceAction().setAction("follow").setUserId(presenter.getUserId()).setStatus(status).report();
            EventTracker.followAction().setUserId(presenter.getUserId()).setTargetId(presenter.getUserId()).setSource(0).setCancel(status != 0 ? 0 : 1).report();
            fireRelationEvent(status);
        }
    }

    @Override
    public void updateFollowState(int status, boolean notFromInit) {
        // A toast is shown only for user-driven changes, never during initial binding.
        updateAttentionState(status, notFromInit, notFromInit);
    }

    @Override
    public void onResumeSpace() {
        if (pendingRefresh) {
            if (RecommendUserCache.hasUpdate(Long.parseLong(presenter.getUserId())) && recommendAdapter != null) {
                List<RecommendUserRsp.RecommendUserInfo> temp = RecommendUserCache.getUpdatedUsers(Long.parseLong(presenter.getUserId()));
                recommendAdapter.setData(temp);
                if (temp.isEmpty()) {
                    toggleInterestedUsers(false);
                }

                pendingRefresh = false;
            }
        }
    }

    @Override
    public void setSpecialAttention(int value) {
        presenter.setSpecialAttention(value);
    }

    @Override
    public boolean isOverlayShown() {
        boolean old = presenter.isOverlayShown();
        presenter.setOverlayShown(false);
        return old;
    }
}
