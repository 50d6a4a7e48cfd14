package spaceview;

import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.LiveInfo;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

import liveroom.ActivityClassFilter;
import logging.Logger;
import myspace.MySpacePresenter;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The presenter of another user's space head (OtherSpaceView): the space's user is the head's
 * user; follow and unfollow through the http data source, chat, the user's live room, and the
 * login page for a guest. The rows' pages are those of MySpacePresenter.
 */
public class SpaceUserPresenter extends MySpacePresenter {
    private static final Logger log = Logger.getLogger(SpaceUserPresenter.class);

    private final SpaceAttentionCallback view;
    private int followState;
    private int specialAttention;
    private boolean overlayShown;
    private Subscription followRequest;

    public SpaceUserPresenter(SpaceAttentionCallback view) {
        super(view);
        this.view = view;
    }

    /** The space's user's id ("0" before one is shown). */
    @Override
    public String getUserId() {
        SpaceUser user = view.getSpaceUser();
        String id = user == null ? null : user.getUserID();
        return StringUtils.isEmpty(id) ? "0" : id;
    }

    public boolean isLoggedIn() {
        return !StringUtils.isEmpty(getLoginUserId());
    }

    public void toLogin() {
        ActivityUtil.toLogin(activity());
    }

    public void onVipClick() {
        openVip();
    }

    /** The big head image page is not in the tree. */
    public void onHeadIconClick() {
        log.info("onHeadIconClick " + getUserId());
    }

    public void enterLive(LiveInfo liveInfo) {
        if (liveInfo == null) {
            return;
        }
        ActivityClassFilter.startLiveRoom(activity(), PushLiveInfo.toPushLiveInfo(liveInfo), 0, null, 0);
    }

    /** Follows (0 to 1, 3 to 2) or unfollows (1 to 0, 2 to 3) the space's user; the head shows the new state. */
    public void onAttentionClick() {
        if (followRequest != null && !followRequest.isUnsubscribed()) {
            return;
        }
        final boolean follow = followState == 0 || followState == 3;
        final int next = follow ? (followState == 3 ? 2 : 1) : (followState == 2 ? 3 : 0);
        String userId = getUserId();
        followRequest = (follow ? httpApi().followSinger(userId) : httpApi().cancelFollowSinger(userId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    followState = next;
                    view.updateAttentionState(next, true, true);
                }, e -> log.error("onAttentionClick " + e));
    }

    public void onChatClick() {
        SpaceUser user = view.getSpaceUser();
        if (user == null) {
            return;
        }
        SocialChatOtherUserInfo info = new SocialChatOtherUserInfo();
        info.setToUserId(user.getUserID());
        info.setNickName(user.getNickName());
        info.setPhoto(user.getPhoto1());
        SocietyChatActivity.show(activity(), info);
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public int getFollowState() {
        return followState;
    }

    /** The special follow flag of the space's user, as the space page gives it. */
    public void setSpecialAttention(int value) {
        specialAttention = value;
    }

    public int getSpecialAttention() {
        return specialAttention;
    }

    public boolean isOverlayShown() {
        return overlayShown;
    }

    public void setOverlayShown(boolean overlayShown) {
        this.overlayShown = overlayShown;
    }

    public void onDestroy() {
        if (followRequest != null) {
            followRequest.unsubscribe();
            followRequest = null;
        }
    }
}
