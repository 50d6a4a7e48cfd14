/*
 * Both public upload methods go through upload, which starts the photo upload and turns its answer
 * into a success or failure call on the main thread. The fields subscription and cancelReport hold
 * the current upload and its caller's onCancel. Starting a new upload cancels the old one first,
 * so the old caller hears onCancel. Once an answer or an error arrives, the cancel report is
 * cleared, so a later cancel reports nothing.
 */
package xg0;

import android.content.Context;
import android.text.TextUtils;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.proto.rsp.BackgroundIdInfo;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.PhotoUploadRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The background crop page's uploader: sends a cut picture through the program's photo upload
 * (DataSourceHttpApi.uploadPhotos) and tells the page the uploaded picture (a drawing-board
 * picture, or a chat room background with the upload mode), the failure with the server's
 * message, or the cancel. The form's field names (md5, mode) are guesses: the tree names none.
 * One upload at a time; cancel stops it and reports onCancel.
 */
public class HandlerCallback {

    public interface ImageUploadCallback {
        void onFail(String message);

        void onSuccess(GetLiveDrawPicRsp.LiveDrawPic pic);

        void onCancel();
    }

    public interface ChatRoomUploadCallback {
        void onFail(String message);

        void onSuccess(BackgroundIdInfo info);

        void onCancel();
    }

    private Subscription subscription;
    /**
     * The onCancel of the upload in flight; it is null once that upload has answered or been
     * cancelled.
     */
    private Runnable cancelReport;

    public void uploadImage(String path, String md5, Context context, ImageUploadCallback callback) {
        // No mode is sent for a drawing-board picture; the picture is built from the returned url
        // and the md5 given here.
        upload(path, md5, null, callback::onCancel, rsp -> {
            GetLiveDrawPicRsp.LiveDrawPic pic = new GetLiveDrawPicRsp.LiveDrawPic();
            pic.setPicUrl(rsp.getUrl());
            pic.setFileMd5(md5);
            pic.setFileType(GetLiveDrawPicRsp.LiveDrawPic.FILE_TYPE_IMG);
            callback.onSuccess(pic);
        }, callback::onFail);
    }

    public void uploadChatRoomBackground(String path, String md5, Context context, int mode, ChatRoomUploadCallback callback) {
        upload(path, md5, mode, callback::onCancel,
                rsp -> callback.onSuccess(new BackgroundIdInfo(rsp.getUrl(), md5, mode)), callback::onFail);
    }

    public void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            // Cleared before it runs, so the report fires at most once, even if the callback calls
            // cancel again.
            Runnable report = cancelReport;
            cancelReport = null;
            if (report != null) {
                report.run();
            }
        }
    }

    protected interface Success {
        void on(PhotoUploadRsp rsp);
    }

    protected interface Failure {
        void on(String message);
    }

    protected void upload(String path, String md5, Integer mode, Runnable onCancel, Success success, Failure failure) {
        // Must run before cancelReport is replaced; otherwise the cancel of a running upload would
        // be reported to the new caller.
        cancel();
        cancelReport = onCancel;
        Map<String, String> params = new HashMap<>();
        if (md5 != null) {
            params.put("md5", md5);
        }
        if (mode != null) {
            params.put("mode", String.valueOf(mode));
        }
        subscription = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).uploadPhotos(path, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    cancelReport = null;
                    // A reply counts as a success only with isSuccess and a non-empty url.
                    // Anything else goes to failure with the server's message, or with null when
                    // there is no reply.
                    if (rsp != null && rsp.isSuccess() && !TextUtils.isEmpty(rsp.getUrl())) {
                        success.on(rsp);
                    } else {
                        failure.on(rsp == null ? null : rsp.getToatMsg());
                    }
                }, e -> {
                    cancelReport = null;
                    // The exception is not passed on; the caller gets a null message.
                    failure.on(null);
                });
    }
}
