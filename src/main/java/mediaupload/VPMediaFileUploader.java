package mediaupload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.entities.http.PhotoUploadRsp;
import com.vv51.mvbox.vpian.bean.UploadFileBean;
import com.vv51.mvbox.vpian.mediaUtil.transfer.upload.UploadContentType;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Uploads media files (a message's video and its cover) to the program's upload address
 * (Conf.getUploadFileUrl, answered with the file's url as in DataSourceHttpApi.uploadPhotos),
 * telling the listener of the start, the progress in percent, the address it got, or the failure.
 */
public class VPMediaFileUploader {

    private final UploadContentType contentType;
    private UploadListener listener;
    private final Set<String> cancelled = new HashSet<>();
    /** The files of the run (continueRecordView) not yet uploaded; the completion callback hears when none is left. */
    private final Set<String> runFiles = new HashSet<>();
    private UploadCompletionCallback completionCallback;

    public VPMediaFileUploader(UploadContentType contentType) {
        this.contentType = contentType;
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    public void setCompletionCallback(UploadCompletionCallback completionCallback) {
        this.completionCallback = completionCallback;
    }

    /**
     * Uploads the file at path as one file of this run (the callers set the listener and the
     * completion callback after adding the files: both are read when the upload answers).
     */
    public void continueRecordView(String md5, String path, boolean upload) {
        runFiles.add(path);
        if (upload) {
            upload(md5, path);
        }
    }

    /** Drops the run's uploads: their later callbacks are not passed on. */
    public void cancel() {
        for (String path : new HashSet<>(runFiles)) {
            cancel(path);
        }
    }

    /** Uploads the file at path; md5 names the upload in every callback. */
    public void upload(final String md5, final String path) {
        final UploadFileBean bean = new UploadFileBean();
        bean.md5 = md5;
        bean.srcPath = path;
        bean.uploadContentType = contentType;
        bean.uploadTimestamp = System.currentTimeMillis();
        synchronized (cancelled) {
            cancelled.remove(path);
        }
        final boolean inRun = runFiles.contains(path);
        final UploadListener listener = inRun ? new RunListener() : this.listener;
        if (listener != null) {
            listener.onStart(bean);
        }
        File file = path == null ? null : new File(path);
        if (file == null || !file.exists()) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, bean));
            }
            return;
        }
        bean.fileName = file.getName();
        Map<String, String> params = new HashMap<>();
        params.put("fileMd5", md5);
        params.put("contentType", String.valueOf(contentType.getVal()));
        String url = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class).getUploadFileUrl();
        new HttpRequest(true, false, VVApplication.getApplicationLike().getApplication()).upload(file, params, url,
                (currentBytes, contentLength) -> {
                    if (listener != null && !isCancelled(path) && contentLength > 0) {
                        listener.onProgress((int) (currentBytes * 100 / contentLength), bean);
                    }
                },
                (HttpResultCallback.HttpDownloaderResult result, String requestUrl, String response) -> {
                    if (listener == null || isCancelled(path)) {
                        return;
                    }
                    PhotoUploadRsp rsp = null;
                    if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful && !TextUtils.isEmpty(response)) {
                        try {
                            rsp = JSON.parseObject(response, PhotoUploadRsp.class);
                        } catch (Exception e) {
                            rsp = null;
                        }
                    }
                    if (rsp != null && !TextUtils.isEmpty(rsp.getUrl())) {
                        listener.onSuccess(100, rsp.getUrl(), md5, path);
                    } else {
                        listener.onError(result == null ? -1 : result.ordinal(), bean);
                    }
                });
    }

    /** Drops the upload of the file at path: its later callbacks are not passed on. */
    public void cancel(String path) {
        synchronized (cancelled) {
            cancelled.add(path);
        }
    }

    private boolean isCancelled(String path) {
        synchronized (cancelled) {
            return cancelled.contains(path);
        }
    }

    /** Passes a run file's callbacks to the listener set by then, and tells the completion callback the outcome. */
    private class RunListener implements UploadListener {

        @Override
        public void onStart(UploadFileBean bean) {
            if (listener != null) {
                listener.onStart(bean);
            }
        }

        @Override
        public void onSuccess(int progress, String url, String md5, String localPath) {
            if (listener != null) {
                listener.onSuccess(progress, url, md5, localPath);
            }
            if (runFiles.remove(localPath) && runFiles.isEmpty() && completionCallback != null) {
                completionCallback.uploadCompleted();
            }
        }

        @Override
        public void onError(int code, UploadFileBean bean) {
            if (listener != null) {
                listener.onError(code, bean);
            }
            runFiles.clear();
            if (completionCallback != null) {
                completionCallback.uploadFalse();
            }
        }

        @Override
        public void onProgress(int progress, UploadFileBean bean) {
            if (listener != null) {
                listener.onProgress(progress, bean);
            }
        }
    }

    public interface UploadCompletionCallback {

        void uploadCompleted();

        void uploadFalse();
    }

    public interface UploadListener {

        default void onStart(UploadFileBean bean) {
            UploadCallbacks.onStart(this, bean);
        }

        void onSuccess(int progress, String url, String md5, String localPath);

        void onError(int code, UploadFileBean bean);

        void onProgress(int progress, UploadFileBean bean);
    }
}
