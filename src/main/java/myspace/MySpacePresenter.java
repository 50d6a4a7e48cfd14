package myspace;

import android.content.Context;
import android.content.Intent;

import com.mirato.tg.personal.edit.EditProfileFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.PhotoSelectionManager;
import com.vv51.mvbox.collect.MyCollectActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.album.AlbumActivity;
import com.vv51.mvbox.my.MyRecentVisitorsActivity;
import com.vv51.mvbox.my.NativeRecordActivity;
import com.vv51.mvbox.my.recentlymusic.MyMusicLibraryActivity;
import com.vv51.mvbox.my.mymember.BuyVipActivity;
import com.vv51.mvbox.my.my.MySpaceView;
import com.vv51.mvbox.profit.MyProfitActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.society.linkman.OtherAttentionActivity;
import com.vv51.mvbox.society.linkman.OtherFansActivity;
import com.vv51.mvbox.society.searchfriend.SearchFriendInputActivity;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import logging.Logger;
import router.ServiceRouter;
import rx.android.schedulers.AndroidSchedulers;
import space.SpacePresenter;

/**
 * The presenter of the user's own space head (MySpaceView): the logged-in user's requests (open
 * group, album photos) through the http data source, and the pages the head's rows open. Pages the
 * tree has no screen for (level, rank, guard, the head image and hobby editors) are only logged.
 */
public class MySpacePresenter implements SpacePresenter {
    private static final Logger log = Logger.getLogger(MySpacePresenter.class);
    /** The head shows at most six album thumbnails. */
    private static final int ALBUM_PAGE_SIZE = 6;

    private final space.SpaceView view;

    public MySpacePresenter(space.SpaceView view) {
        this.view = view;
    }

    protected BaseFragmentActivity activity() {
        return view.getActivity();
    }

    private LoginManager loginManager() {
        return activity().getServiceProvider(LoginManager.class);
    }

    protected DataSourceHttpApi httpApi() {
        return activity().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public String getUserId() {
        return getLoginUserId();
    }

    @Override
    public String getLoginUserId() {
        LoginManager manager = loginManager();
        String id = manager == null ? null : manager.getStringLoginAccountID();
        return id == null ? "" : id;
    }

    /** The login record is the login manager's UserInfo, not a SpaceUser: none to keep in step. */
    @Override
    public SpaceUser getLoginUser() {
        return null;
    }

    @Override
    public void getFirstShowGroup(long userId) {
        httpApi().getFirstShowGroup(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showOpenGroupInfo, e -> log.error("getFirstShowGroup " + e));
    }

    @Override
    public void requestAlbumPhotos(String userId) {
        httpApi().getUserPhotos(userId, 0, ALBUM_PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onAlbumPhotos, e -> log.error("requestAlbumPhotos " + e));
    }

    /** The contribution list's request is not in the tree; the head keeps its empty art. */
    @Override
    public void requestContribution(String userId) {
        log.info("requestContribution " + userId);
    }

    /** The interest list's request is not in the tree. */
    @Override
    public void requestInterest(String userId) {
        log.info("requestInterest " + userId);
    }

    @Override
    public void onVVNumberClick() {
        log.info("onVVNumberClick");
    }

    @Override
    public void goKRoom(Object roomTag) {
        log.info("goKRoom " + roomTag);
    }

    @Override
    public void goFans() {
        OtherFansActivity.start(activity(), getUserId());
    }

    @Override
    public void goFollows() {
        OtherAttentionActivity.start(activity(), getUserId());
    }

    @Override
    public void goContribution() {
        log.info("goContribution");
    }

    @Override
    public void goLevel() {
        log.info("goLevel");
    }

    @Override
    public void goAlbum() {
        AlbumActivity.startAlbum(activity(), getUserId());
    }

    @Override
    public void goShop(String shopLink) {
        if (!StringUtils.isEmpty(shopLink)) {
            WebPageActivity.openWebPageDefault(activity(), "", shopLink);
        }
    }

    @Override
    public void goFamily(Long familyId) {
        log.info("goFamily " + familyId);
    }

    @Override
    public void goLiveGuard(Context context, String userId) {
        log.info("goLiveGuard " + userId);
    }

    @Override
    public void goRank() {
        log.info("goRank");
    }

    /** The My tab's more button: the settings page, as the own space's title bar opens it. */
    public void gotoMultiple() {
        ServiceRouter.navigate(activity(), "/personal/setting_activity");
    }

    public void pickHeadImage(boolean headIcon) {
        log.info("pickHeadImage " + headIcon);
    }

    public void editSign() {
        log.info("editSign");
    }

    public void editHobby() {
        log.info("editHobby");
    }

    public void openRecord() {
        NativeRecordActivity.launch(activity(), null);
    }

    public void openLibrary() {
        MyMusicLibraryActivity.launch(activity(), "myspace");
    }

    public void openVip() {
        String id = getLoginUserId();
        BuyVipActivity.launch(activity(), StringUtils.isEmpty(id) ? 0L : Long.parseLong(id), "myspace");
    }

    /** The profile editor (the logged-in user's name, description, picture) over the space. */
    public void editUserInfo() {
        PhotoSelectionManager.open(activity(), new EditProfileFragment());
    }

    public void editSchool() {
        log.info("editSchool");
    }

    public void openGuestList() {
        MyRecentVisitorsActivity.launch(activity(), getLoginUserId());
    }

    public void openCollection() {
        MyCollectActivity.launch(activity());
    }

    /** The add-friend icon: the friend search, where the user finds people to add. */
    public void addFriend() {
        start(SearchFriendInputActivity.class);
    }

    public void openProfit() {
        start(MyProfitActivity.class);
    }

    private void start(Class<?> page) {
        activity().startActivity(new Intent(activity(), page));
    }
}
