/*
 * Loads the login user's album photos into the view, opens the album page for uploads, and sends
 * the checked pictures as the backgrounds of the user's current mic. Each path first resolves the
 * login user id, which is -1 when no one is logged in. Services are looked up through
 * VvServiceProviderFactory on each call. Photos are observed on the main thread before showPhotos;
 * load failures are only logged.
 */
package kroombgpic;

import android.app.Activity;
import android.view.View;

import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicInfo;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpacePhoto;
import com.vv51.mvbox.my.album.AlbumActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.UserAlbumPhotoBean;
import com.vv51.mvbox.repository.entities.http.UserAlbumPhotoRsp;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import java.util.ArrayList;
import java.util.List;

import image.AlbumListAdapter;
import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The mic's background pictures: the login user's album photos are the pictures to pick from; the
 * checked ones are sent to the room as the backgrounds of the user's mic (KShowMaster's selected
 * user images request, the default background when none is checked, as KShowMaster's own mic
 * setting step sends them); the upload opens the user's album page.
 */
public class BgPicPresenterImpl implements BgPicPresenter {

    private static final Logger log = Logger.create(BgPicPresenterImpl.class);
    /**
     * Only the first page of up to 96 photos is requested.
     */
    private static final int PAGE_SIZE = 96;

    private final BgPicView view;

    public BgPicPresenterImpl(BgPicView view) {
        this.view = view;
    }

    @Override
    public void loadPhotos() {
        long userId = getLoginUserId();
        RepositoryService repository = VvServiceProviderFactory.get(RepositoryService.class);
        // With no user or repository, the view still gets an empty list rather than no answer.
        if (userId <= 0 || repository == null) {
            view.showPhotos(new ArrayList<>());
            return;
        }
        repository.getDataSource(DataSourceHttpApi.class)
                .getUserPhotos(String.valueOf(userId), 0, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPhotos, e -> log.error(e, "getUserPhotos"));
    }

    /**
     * A null response or photo list yields an empty list.
     */
    private void onPhotos(UserAlbumPhotoRsp rsp) {
        List<SpacePhoto> photos = new ArrayList<>();
        if (rsp != null && rsp.getSpacephotos() != null) {
            for (UserAlbumPhotoBean bean : rsp.getSpacephotos()) {
                photos.add(bean.toSpacePhoto());
            }
        }
        view.showPhotos(photos);
    }

    @Override
    public void uploadBackground() {
        long userId = getLoginUserId();
        // The album page opens only when the view is itself a View inside an Activity; otherwise
        // the call does nothing.
        if (userId > 0 && view instanceof View && ((View) view).getContext() instanceof Activity) {
            AlbumActivity.startAlbum((Activity) ((View) view).getContext(), String.valueOf(userId));
        }
    }

    @Override
    public void setSelectedBackgrounds(List<String> backgrounds, List<String> covers) {
        KShowMaster showMaster = VvServiceProviderFactory.get(KShowMaster.class);
        long userId = getLoginUserId();
        MicInfo micInfo = showMaster == null ? null : showMaster.getMicInfo();
        MicState micState = micInfo == null ? null : micInfo.getMicStateByUserID(userId);
        RoomInfo roomInfo = showMaster == null ? null : showMaster.getKRoomInfo();
        // Unless the login user holds a mic in the entered room, nothing is sent.
        if (micState == null || roomInfo == null) {
            log.info("setSelectedBackgrounds: the user is on no mic");
            return;
        }
        // Copied, so adding the default does not change the caller's list; covers are not used.
        List<String> images = new ArrayList<>(backgrounds);
        if (images.isEmpty()) {
            images.add(AlbumListAdapter.getInstance().getDefaultUrl());
        }
        // A false return means the request was not sent; it is logged, not retried.
        if (!showMaster.ClientSelectedUserImagesReq(micState.getIndex(), roomInfo.getRoomID(), userId, images)) {
            log.error("setSelectedBackgrounds: the request was not sent");
        }
    }

    private static long getLoginUserId() {
        LoginManager loginManager = VvServiceProviderFactory.get(LoginManager.class);
        // queryUserInfo is checked for null here because it is called again below.
        if (loginManager == null || !loginManager.hasAnyUserLogin() || loginManager.queryUserInfo() == null) {
            return -1;
        }
        return loginManager.queryUserInfo().getUserId();
    }
}
