package space;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.http.OpenGroupShowFirstRsp;
import com.vv51.mvbox.repository.entities.http.QueryMyFamilyRsp;
import com.vv51.mvbox.repository.entities.http.UserAlbumPhotoRsp;

import java.util.List;

/** The head of a user's space (my/my.BaseSpaceView and its kinds), as its presenter drives it. */
public interface SpaceView {

    void setPresenter(SpacePresenter presenter);

    BaseFragmentActivity getActivity();

    /** The user as the server answered: the album, interest and contribution requests follow. */
    void showNetUserInfo(SpaceUser userInfo);

    /** The user as cached: drawn without sending requests. */
    void showLocalUserInfo(SpaceUser userInfo);

    void showUserTip(String text, String userId);

    void showOpenGroupInfo(OpenGroupShowFirstRsp rsp);

    void onFamilyInfo(QueryMyFamilyRsp rsp);

    void onAlbumPhotos(UserAlbumPhotoRsp rsp);

    void showContribution(boolean anchor, String userIcons);

    void setRoomInfo(boolean rankRedPointFlag, RoomInfo roomInfo);

    void setReminder(boolean showReminder);

    void setNewGuestRedPoint(boolean isRed);

    void setRecommendedUserList(List<com.vv51.mvbox.repository.entities.http.RecommendUserRsp.RecommendUserInfo> userList, long userId);

    void onPlayerStateChanged(int from, boolean isMute, boolean isFullScreen);

    void onVoiceChanged(int voice, boolean cameraOn);

    void onLiveRoomStateChanged(boolean isOnLiveRoom);

    /** The owner's wealth level went up (its description and the new tips); only the own space shows it. */
    default void showWealthLevelUpgrade(String desc, String newTips) {
    }

    /** Whether a level award waits for the owner; only the own space shows it. */
    default void setLevelAwardVisible(boolean isVisible) {
    }

    /** The owner's K-room entry (its room, or null when the user has none); only the own space shows it. */
    default void setKRoomEntry(boolean isOpen, RoomInfo roomInfo) {
    }
}
