/*
 * A follow button for the host of a karaoke room. It inflates a layout, either the one named by
 * the layoutResId attribute or a default, and sends clicks on its text view through fast-click,
 * network and login checks before it issues a follow request. Once the host counts as followed,
 * the button hides itself. The follow state lives in followed and followedUserId and is copied
 * into KShowMaster through setFollowKRoom. Updates come from loadFollowState's server check, from
 * requestFollow's callback, and from EventCenter and EventBus events; EventBus registration
 * happens only in loadFollowState's checking branch, while unregistration happens on detach.
 */
package com.vv51.mvbox.kroom.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.FollowManager;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;

import event.EventBus;
import events.FollowEvent;
import jq.UserIdEvent;

import kq.FollowChangedEvent;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import statistics.EventTracker;

import events.EventArgs;
import events.EventListener;
import events.RelationUpdateEvent;

/**
 * 关注按钮
 */
public class FavoriteButton extends RelativeLayout implements EventListener {

    private TextView careTextView;
    private FollowManager favoriteHelper;
    private BaseFragmentActivity activity;
    private Status status;
    private LoginManager loginManager;

    /**
     * Also set to true when the button is hidden because the room has no real owner or the
     * logged-in user is the anchor, so true can mean "no follow needed" as well as "followed".
     */
    private boolean followed = false;  //当前是否已关注
    /**
     * Set only in refreshState for follow states 1 and 2; loadFollowState compares it with the
     * room owner's id to skip checking the same owner again, and the not-followed branch never
     * resets it.
     */
    private long followedUserId = 0;  //已关注的用户的Id

    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);

    private KShowMaster kShowMaster;  //k歌主播模块接口

    /**
     * The checks run in order and each failure returns early, so no request goes out while offline
     * or logged out.
     */
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            //快速点击检测
            if (DensityUtil.isFastClick()) {
                return;
            }

            //网络检测
            if (!status.isNetAvailable()) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }

            //登录检测
            if (loginManager == null || !loginManager.hasAnyUserLogin()) {
                ActivityUtil.gotoLogin(getContext());
                return;
            }

            requestFollow();
        }
    };

    public FavoriteButton(Context context) {
        super(context);
        initView(context, null);
    }


    public FavoriteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FavoriteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void requestFollow() {

        // On success the statistics are reported first, then the room-level follow request is
        // sent, then visibility is refreshed from the helper; on failure only a toast appears and
        // the state is left unchanged.
        favoriteHelper.follow(new FollowManager.FollowCallback() {
            @Override
            public void onCheckResult(boolean x) {
                refreshState(favoriteHelper);
            }

            @Override
            public void onFollowResult(boolean success) {
                if (success) {
                    reportFollowEvent();
                    sendFollowRequest();
                    refreshState(favoriteHelper);
                } else {
                    ToastUtil.showToast(ResourceUtil.getString(R.string.operate_failed));
                }
            }
        }, 0);
    }

    private void initView(Context context, AttributeSet attrs) {
        int layoutId;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FavoriteButton, 0, 0);
        // -1 marks that no layout attribute was given, and the next lines then fall back to the
        // default layout.
        layoutId = typedArray.getResourceId(R.styleable.FavoriteButton_layoutResId, -1);
        typedArray.recycle();
        layoutId = layoutId == -1 ? R.layout.k_item_care_button : layoutId;
        View view = LayoutInflater.from(context).inflate(layoutId, this);
        careTextView = view.findViewById(R.id.tv_item_k_room_care);
        careTextView.setOnClickListener(clickListener);
        // Requires a BaseFragmentActivity as the context; any other Context type makes this cast
        // throw ClassCastException.
        activity = (BaseFragmentActivity)getContext();
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        kShowMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        favoriteHelper = new FollowManager();
        // Passing false means nothing happens yet if there is no room info or the owner id equals
        // followedUserId, which is still 0 here.
        loadFollowState(false);
    }

    private void refreshState(FollowManager favoriteHelper) {
        // Only states 1 and 2 count as followed; every other value shows the button again.
        if (favoriteHelper.getFollowState() == 1 ||
                favoriteHelper.getFollowState() == 2) {
            setVisibility(GONE);
            followed = true;
            kShowMaster.setFollowKRoom(true);
            // The id comes back as a string and is parsed, so a non-numeric value throws
            // NumberFormatException here.
            followedUserId = Long.parseLong(favoriteHelper.getFollowedUserId());
        } else {
            setVisibility(VISIBLE);
            followed = false;
            kShowMaster.setFollowKRoom(false);
        }
    }


    /**
     * 上报关注事件
     */
    private void reportFollowEvent() {
        EventTracker.createLiveFollowStat()
                .setLocation("lefttop")
                .setFollowType(0)
                .setAnchorId(kShowMaster.getAnchorId())
                .setRoomId(kShowMaster.getRoomID())
                .setLiveId(kShowMaster.getLiveId())
                .report();
    }

    /**
     * 跟后台交互关注请求
     */
    private void sendFollowRequest() {
        // kShowMaster is null-checked but loginManager is not, so a missing login service throws
        // NullPointerException here.
        if(kShowMaster != null && loginManager.hasAnyUserLogin()){
            kShowMaster.ClientFollowReq(kShowMaster.getAnchorId(), kShowMaster.getUserName());
        }
    }

    public boolean getFavoriteBtnStatus() {
        return followed;
    }

    /**
     * 加载房主当前的关注状态
     */
    public void loadFollowState(boolean refresh) {
        RoomInfo roomInfo = kShowMaster.getKRoomInfo();
        // Example: refresh false, owner id 1001, followedUserId 0, so the method continues; after
        // a successful follow sets followedUserId to 1001, later non-refresh calls return here.
        if ((roomInfo == null || followedUserId == roomInfo.getUserID()) && !refresh) {
            return;
        }

        // A null roomInfo reaches this line only when refresh is true, and in that case the button
        // is hidden without asking the server.
        if (roomInfo == null || roomInfo.getRoomType() == Const.KRoomType.NULL.getType()
                || kShowMaster.getAnchorId() == kShowMaster.getLoginUserID()) {
            setVisibility(GONE);
            followed = true;
            kShowMaster.setFollowKRoom(true);
        } else {
            // Registration comes before checkFollow, so the EventBus handlers below are live while
            // the check is pending.
            EventBus.getInstance().register(this);
            favoriteHelper.checkFollow(String.valueOf(kShowMaster.getAnchorId()), new FollowManager.FollowCallback() {
                @Override
                public void onCheckResult(boolean x) {
                    refreshState(favoriteHelper);
                }

                @Override
                public void onFollowResult(boolean success) {

                }
            });
        }
    }


    /**********************
     * 事件总线处理
     ***********************/
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens only for eUpdateRelation and is paired with the removeListener call in
        // onDetachedFromWindow.
        eventCenter.addListener(EventId.eUpdateRelation, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getInstance().unregister(this);
        eventCenter.removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onEvent(EventId id, EventArgs args) {
        // Assumes every delivered args is a RelationUpdateEvent; the anchor id is turned into a
        // string because userId is compared as a string.
        RelationUpdateEvent relationUpdateEvent = (RelationUpdateEvent) args;
        if (relationUpdateEvent.userId.equals(String.valueOf(kShowMaster.getAnchorId()))) {
            // Writes the relation into the helper so that refreshState reads it as the current
            // follow state.
            favoriteHelper.setFollowState(relationUpdateEvent.relation);
            refreshState(favoriteHelper);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // All three must hold: result 0, the target is this room's anchor, and the sender is the
        // logged-in user; unlike refreshState, this path does not set followedUserId.
        if (event.getData().getResult() == 0 && event.getData().getFollowid() == kShowMaster.getAnchorId()
                && event.getData().getSenderid() == kShowMaster.getLoginUserID()) {

            setVisibility(GONE);
            followed = true;
            kShowMaster.getIShowView().setAnchorImage(kShowMaster.getKRoomInfo().getAnchor().getUserImg());
            kShowMaster.setFollowKRoom(followed);

            ToastUtil.showToast(ResourceUtil.getString(R.string.chat_follow_success));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowChangedEvent event) {
        // Only the followed case is handled, so an unfollow event never makes the button visible
        // again.
        if (event.isFollowed() && event.getAnchorId() == kShowMaster.getAnchorId()) {
            setVisibility(GONE);
            followed = true;
            kShowMaster.setFollowKRoom(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserIdEvent event) {
        if (!StringUtils.isEmpty(event.getUserId()) && event.getUserId().equals(String.valueOf(kShowMaster.getAnchorId()))) {
            // refresh true forces a fresh server check even when followedUserId already matches
            // the room owner.
            loadFollowState(true);
        }
    }

}
