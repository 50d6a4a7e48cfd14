package com.vv51.mvbox.util;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.UploadItem;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Uploads the pictures picked for the user's photo album one after the other
 * (DataSourceHttpApi.uploadPhotos) and reports each item with its index and result code (1000 when
 * the server took it, 1042 when the request failed). pause holds the next item back until resume.
 * The form fields are named after the item's members (UploadItem.toParams): the server's names
 * are not in the tree.
 */
public final class UploadManager {

    public interface UploadListener {
        void onProgress(UploadItem uploadItem);
    }

    private static final UploadManager INSTANCE = new UploadManager();

    private UploadListener listener;
    private List<UploadItem> items;
    private int next;
    private boolean paused;
    private boolean running;
    private Subscription subscription;

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void upload(Context context, List<UploadItem> uploadItems) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        running = false;
        items = uploadItems;
        next = 0;
        paused = false;
        uploadNext();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        if (!running) {
            uploadNext();
        }
    }

    private void uploadNext() {
        if (paused || items == null || next >= items.size()) {
            return;
        }
        UploadItem item = items.get(next);
        item.setIndex(next++);
        Map<String, String> params = item.toParams();
        running = true;
        subscription = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).uploadPhotos(item.getFile().getAbsolutePath(), params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    item.setNetSite(rsp.getUrl());
                    finished(item, String.valueOf(rsp.getRetCode()));
                }, e -> finished(item, "1042"));
    }

    private void finished(UploadItem item, String code) {
        running = false;
        item.setResultCode(code);
        if (listener != null) {
            listener.onProgress(item);
        }
        uploadNext();
    }
}
