package spaceview;

import com.vv51.mvbox.module.SpaceUser;

import space.SpaceView;

/** Another user's space head as its presenter (SpaceUserPresenter) drives it: the follow state and the recommended users. */
public interface SpaceAttentionCallback extends SpaceView {

    SpaceUser getSpaceUser();

    void toggleInterestedUsers(boolean needEventTrace);

    /** status: 0 none, 1 following, 2 mutual, 3 followed by them; notFromInit: the user changed it. */
    void updateAttentionState(int status, boolean notFromInit, boolean showToast);

    void updateFollowState(int status, boolean notFromInit);

    void setSpecialAttention(int value);
}
