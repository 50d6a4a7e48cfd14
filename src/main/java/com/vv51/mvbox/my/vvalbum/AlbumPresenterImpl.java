/*
 * Paging keeps one cursor, nextIndex. A first-page load resets it, and each answer advances it by
 * the number of photos the answer held. Before each request the retry view is hidden, and loading
 * is shown if asked. Answers and errors come back on the main thread and reach the view with the
 * firstPage flag. A photo tap downloads the URL with OkHttp on an IO thread into a cache file and
 * reports that file, or null, through onCropFinished.
 */
package com.vv51.mvbox.my.vvalbum;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpacePhoto;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.UserAlbumPhotoBean;
import com.vv51.mvbox.repository.entities.http.UserAlbumPhotoRsp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The space photos page's presenter: the logged-in user's photos by getUserPhotos, 30 a page; a
 * photo tapped is fetched into the page's cache folder and handed back as the picked file (the
 * tree has no crop page for it, so the clip ratio is kept but the photo goes back whole).
 */
public class AlbumPresenterImpl implements AlbumPresenter {
    private static final int PAGE_SIZE = 30;

    private final Logger logger = Logger.createLogger(getClass());
    private final BaseFragmentActivity activity;
    private final AlbumView view;
    /**
     * Offset of the next photo to request, counted in photos, not pages: after pages of 30 and 12
     * it is 42.
     */
    private int nextIndex;
    private float clipRatio;
    private int fromPage;

    public AlbumPresenterImpl(BaseFragmentActivity activity, AlbumView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadPhotos(boolean firstPage, boolean showLoading) {
        if (firstPage) {
            nextIndex = 0;
        }
        if (showLoading) {
            view.setLoading(true);
        }
        view.showRetry(false);
        UserInfo user = activity.getServiceProvider(LoginManager.class).queryUserInfo();
        // With nobody logged in, the request goes out with an empty user id.
        String userId = user == null ? "" : String.valueOf(user.getUserId());
        activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getUserPhotos(userId, nextIndex, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> onPhotos(firstPage, rsp), e -> {
                    logger.error(e, "getUserPhotos");
                    view.onLoadError(firstPage);
                    // Only a failed first page offers retry; a failed later page is only reported
                    // to the view.
                    if (firstPage) {
                        view.showRetry(true);
                    }
                });
    }

    private void onPhotos(boolean firstPage, UserAlbumPhotoRsp rsp) {
        List<SpacePhoto> photos = new ArrayList<>();
        if (rsp != null && rsp.getSpacephotos() != null) {
            for (UserAlbumPhotoBean bean : rsp.getSpacephotos()) {
                photos.add(bean.toSpacePhoto());
            }
        }
        // Advanced by what actually came back, so a short or empty page leaves the cursor just
        // past the last photo received.
        nextIndex += photos.size();
        view.onPhotosLoaded(firstPage, photos);
    }

    @Override
    public void onPhotoClick(String picPath) {
        view.setLoading(true);
        // The name comes from the path's hash, so the same URL reuses the same cache file; a hash
        // of 255 gives vvalbum_ff.jpg.
        File file = new File(activity.getCacheDir(), "vvalbum_" + Integer.toHexString(picPath.hashCode()) + ".jpg");
        Observable.fromCallable(() -> fetch(picPath, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.setLoading(false);
                    view.onCropFinished(result);
                }, e -> {
                    logger.error(e, "fetch " + picPath);
                    view.setLoading(false);
                    view.onCropFinished(null);
                });
    }

    private static File fetch(String url, File file) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A failed status or a missing body returns null, which onPhotoClick passes to
            // onCropFinished just as it does after an error.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                // The body is copied in 8 KB chunks. try-with-resources closes the streams and the
                // response even when a write throws, and that exception reaches the error branch.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return file;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setClipRatio(float clipRatio) {
        this.clipRatio = clipRatio;
    }

    @Override
    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }
}
