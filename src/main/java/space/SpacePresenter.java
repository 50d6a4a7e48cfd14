package space;

import android.content.Context;

import com.vv51.mvbox.module.SpaceUser;

/** What a space's head (SpaceView) asks of its presenter: its requests and the pages it opens. */
public interface SpacePresenter {

    /** The id of the user whose space it is. */
    String getUserId();

    /** The logged-in user's id (empty when no one is logged in). */
    String getLoginUserId();

    /** The logged-in user, kept in step with the owner's own space; null when there is none. */
    SpaceUser getLoginUser();

    void getFirstShowGroup(long userId);

    void requestAlbumPhotos(String userId);

    void requestContribution(String userId);

    void requestInterest(String userId);

    void onVVNumberClick();

    void goKRoom(Object roomTag);

    void goFans();

    void goFollows();

    void goContribution();

    void goLevel();

    void goAlbum();

    void goShop(String shopLink);

    void goFamily(Long familyId);

    void goLiveGuard(Context context, String userId);

    void goRank();
}
