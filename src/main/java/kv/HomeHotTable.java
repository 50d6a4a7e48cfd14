/*
 * Runs an album page. At construction it links the grid and big-photo fragments to itself. It then
 * loads the user's photos and switches the page between grid and big photo. The calls must come in
 * order: loadAlbum sets album mode, then start fetches photos only in that mode. The result fills
 * this presenter's list, which the big photo reads through PhotoSource, and also the grid's own
 * copy. albumMode and bigPhotoShown decide what back does.
 */
package kv;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SpacePhoto;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.UserAlbumPhotoBean;
import com.vv51.mvbox.repository.entities.http.UserAlbumPhotoRsp;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The space photo album's presenter: the user's photos by getUserPhotos into the grid; a photo of
 * the grid opens big, and back from a big photo opened from the grid returns to the grid.
 */
public class HomeHotTable implements BeautyShapeItem.OnPhotoClickListener, PlayControlCallback.PhotoSource {
    /** The first page of the album (the tree names no page size for it). */
    private static final int PAGE_SIZE = 100;

    private final Logger logger = Logger.createLogger(getClass());
    private final BaseFragmentActivity activity;
    private final CareGroupTable view;
    private final BeautyShapeItem album;
    private final PlayControlCallback bigPhoto;
    private final String userId;
    private final List<SpacePhoto> photos = new ArrayList<>();
    private int currentIndex;
    private boolean albumMode;
    private boolean bigPhotoShown;

    public HomeHotTable(BaseFragmentActivity activity, CareGroupTable view, BeautyShapeItem album, PlayControlCallback bigPhoto, String userId) {
        this.activity = activity;
        this.view = view;
        this.album = album;
        this.bigPhoto = bigPhoto;
        this.userId = userId;
        // From here on, grid taps reach onPhotoClick, and the big photo reads its photos and index
        // from this object.
        album.setOnPhotoClickListener(this);
        bigPhoto.setPhotoSource(this);
    }

    /** The grid is shown; its photos come once the services are up ({@link #start}). */
    public void loadAlbum() {
        albumMode = true;
        bigPhotoShown = false;
        view.hideBigPhoto();
        view.showAlbum();
        view.executePendingTransactions();
    }

    public void start() {
        // Without a prior loadAlbum nothing is fetched, so start on its own leaves the grid empty.
        if (!albumMode) {
            return;
        }
        // Asks for the user's photos with 0 and PAGE_SIZE as the paging arguments. Results are
        // delivered on the main thread because they update views.
        activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getUserPhotos(userId, 0, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserAlbumPhotoRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a log line is written, and the grid keeps what it had.
                        logger.error(e, "getUserPhotos");
                    }

                    @Override
                    public void onNext(UserAlbumPhotoRsp rsp) {
                        List<SpacePhoto> list = new ArrayList<>();
                        // A null, failed or photo-less response still replaces both lists with an
                        // empty one, which clears the grid.
                        if (rsp != null && rsp.isSuccess() && rsp.getSpacephotos() != null) {
                            for (UserAlbumPhotoBean bean : rsp.getSpacephotos()) {
                                list.add(bean.toSpacePhoto());
                            }
                        }
                        // The presenter's list and the grid's copy are separate lists holding the
                        // same photos. The index goes back to the first photo.
                        setPhotos(list, 0);
                        album.setPhotos(list);
                    }
                });
    }

    /**
     * list must not be null. The index is not checked against the list size.
     */
    public void setPhotos(List<SpacePhoto> list, int index) {
        photos.clear();
        photos.addAll(list);
        currentIndex = index;
    }

    public void openBigPhoto() {
        bigPhotoShown = true;
        view.showBigPhoto();
        // In album mode the grid stays under the big photo, so back can reveal it again. Outside
        // album mode the grid is hidden.
        if (!albumMode) {
            view.hideAlbum();
        }
        view.executePendingTransactions();
    }

    public void onBackPressed() {
        // Example: after loadAlbum and a tap, the first back hides only the big photo, and a
        // second back finishes the activity.
        if (bigPhotoShown && albumMode) {
            bigPhotoShown = false;
            view.hideBigPhoto();
            view.executePendingTransactions();
            return;
        }
        activity.finish();
    }

    @Override
    public void onPhotoClick(int position) {
        // The index is set before refreshPhotos, so the big photo pages straight to the tapped
        // photo.
        currentIndex = position;
        openBigPhoto();
        bigPhoto.refreshPhotos();
    }

    @Override
    public List<SpacePhoto> getPhotos() {
        return photos;
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void onBigPhotoClick() {
        // A tap on the big photo acts like back.
        onBackPressed();
    }
}
