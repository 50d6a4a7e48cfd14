/*
 * Saves an album edit page through the HTTP data source, reading the description, cover URL and
 * category id from the view at send time. Create and update share one outcome: success stops
 * loading and finishes the page, while failure logs, stops loading and shows a save error toast. A
 * cover upload is separate: on a success code it passes the returned URL back to the view, else it
 * toasts an upload failure.
 */
package com.vv51.mvbox.productionalbum.list;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.PhotoUploadRsp;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Saves an album edit page: a new album by createAlbum, an existing one by updateAlbum (name, the
 * page's introduction, cover and category, the tags; shown to all), the page closing when the
 * server took it; a picked cover is uploaded first (as the album create pages do) and its address
 * handed to the page.
 */
public class AlbumEditPresenter implements AlbumContract {

    private static final Logger log = Logger.create(AlbumEditPresenter.class);

    private final AlbumEditView view;
    private final String creatorId;

    public AlbumEditPresenter(Context context, AlbumEditView view, String creatorId) {
        this.view = view;
        this.creatorId = creatorId;
        // Registers itself with the view as soon as it is built.
        view.setPresenter(this);
    }

    @Override
    public void createCollection(String albumId, String name, List<String> workIds) {
        view.setLoading(true);
        // The work ids are copied through toList, so a null list is sent as empty; the second list
        // is always sent empty.
        api().createAlbum(name, view.getDescription(), view.getCoverUrl(), toList(workIds), new ArrayList<>(),
                view.getCategoryId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> saved(), this::failed);
    }

    /** type: the album's type (3 small video); the update request carries no type. */
    @Override
    public void updateCollection(long collectionId, String name, List<String> tags, List<String> workIds, int type) {
        view.setLoading(true);
        // workIds and tags go out as given, with no null check, and the last argument is always 0.
        api().updateAlbum(collectionId, name, view.getDescription(), view.getCoverUrl(), workIds, tags,
                view.getCategoryId(), 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> saved(), this::failed);
    }

    @Override
    public void uploadCoverFile(File coverFile, String userId) {
        view.setLoading(true);
        // The upload's form fields: the file extension, the uploader's id, a fixed dataType of 13
        // and the file length in bytes.
        Map<String, String> map = new HashMap<>();
        map.put("extName", FileUtil.getExtension(coverFile.getAbsolutePath()));
        map.put("userID", userId);
        map.put("dataType", String.valueOf(13));
        map.put("fileSize", String.valueOf(coverFile.length()));
        api().uploadPhotos(coverFile.getAbsolutePath(), map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((PhotoUploadRsp rsp) -> {
                    view.setLoading(false);
                    // Only retCode 1000 hands the URL to the view; any other code gets the same
                    // toast as a network error.
                    if (rsp.getRetCode() == 1000) {
                        view.onCoverUploaded(rsp.getUrl());
                    } else {
                        ToastUtil2.showToast(ResourceUtil.getString(R.string.improve_upload_head_fal));
                    }
                }, e -> {
                    // Both failure paths clear the loading state before the toast, so the page is
                    // never left spinning.
                    view.setLoading(false);
                    ToastUtil2.showToast(ResourceUtil.getString(R.string.improve_upload_head_fal));
                });
    }

    private void saved() {
        view.setLoading(false);
        // Finishing runs only after a successful create or update.
        view.finishActivity();
    }

    private void failed(Throwable e) {
        // The log names the creator id given to the constructor.
        log.error(e, "save album of " + creatorId);
        view.setLoading(false);
        ToastUtil2.showToast(ResourceUtil.getString(R.string.album_save_error));
    }

    private static ArrayList<String> toList(List<String> items) {
        // Always returns a new list, empty for null, so the caller's list is not the one sent.
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    private DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }
}
