/*
 * prepareMusic sorts a MusicInfo by its file path. An empty path fails. A local path succeeds only
 * if the file exists. An http or https address is downloaded on the io scheduler into dir.
 * Progress and cancellation go through the same MusicUseCallback. Results arrive on the main
 * thread, either as a copy of the MusicInfo pointing at the local file or as a failure reason.
 */
package com.vv51.mvbox.svideo.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import schedulers.SchedulerProvider;

/**
 * Gets a short video's music ready to use: a music whose file is on the device is ready at once;
 * one given by a web address is downloaded into the work's audio folder first.
 */
public class MusicUtils {
    /** Told how getting the music goes. */
    public abstract static class MusicUseCallback {
        /**
         * Volatile because the flag is set from the caller's thread while the download loop on the
         * io scheduler reads it after each chunk.
         */
        private volatile boolean cancelled;

        public abstract void onSuccess(MusicInfo musicInfo);

        public abstract void onFailure(String reason);

        public abstract void onProgress(long current, long total, float percent);

        /** Asked before downloading over a metered network; true goes on. */
        public abstract boolean onConfirm(boolean needConfirm);

        public void cancel() {
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    public static void prepareMusic(MusicInfo musicInfo, File dir, FragmentManager fragmentManager, MusicUseCallback callback, boolean showProgress) {
        prepareMusic(musicInfo, dir, fragmentManager, callback, showProgress, false);
    }

    /** askOnMeteredNetwork: a download over a metered network needs the callback's confirmation. */
    public static void prepareMusic(MusicInfo musicInfo, File dir, FragmentManager fragmentManager, MusicUseCallback callback,
                                    boolean showProgress, boolean askOnMeteredNetwork) {
        String path = musicInfo.getFilePath();
        if (path == null || path.isEmpty()) {
            callback.onFailure("no music file");
            return;
        }
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            if (new File(path).exists()) {
                callback.onSuccess(musicInfo);
            } else {
                callback.onFailure("music file missing: " + path);
            }
            return;
        }
        ConnectivityManager connectivity = (ConnectivityManager) VVApplication.getApplicationLike().getSystemService(Context.CONNECTIVITY_SERVICE);
        // When the confirmation returns false, the method returns without calling onSuccess or
        // onFailure.
        if (askOnMeteredNetwork && connectivity != null && connectivity.isActiveNetworkMetered() && !callback.onConfirm(true)) {
            return;
        }
        // The name comes from the URL's hash, so the same address maps to the same file, and
        // download reuses a finished earlier copy.
        File target = new File(dir, Math.abs(path.hashCode()) + ".mp3");
        Observable.fromCallable(() -> download(path, target, callback))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // A copy is changed, so the caller's MusicInfo keeps its web address.
                    MusicInfo ready = new MusicInfo(musicInfo);
                    ready.setFilePath(file.getAbsolutePath());
                    callback.onSuccess(ready);
                }, e -> callback.onFailure(String.valueOf(e.getMessage())));
    }

    private static File download(String url, File target, MusicUseCallback callback) throws Exception {
        // Any non-empty file already at the target counts as done, with no network request.
        if (target.exists() && target.length() > 0) {
            return target;
        }
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Bytes go to a .part file and are renamed only after the whole body is read. A failed or
        // cancelled download therefore never leaves a partial file under the target name.
        File part = new File(target.getPath() + ".part");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("download failed: " + response.code());
            }
            // contentLength is -1 when the server gives no length; the percent then stays 0.
            long total = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (callback.isCancelled()) {
                        throw new java.io.IOException("cancelled");
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // Runs on the io thread. Example: 4096 of 8192 bytes gives 50.0.
                    callback.onProgress(done, total, total > 0 ? done * 100f / total : 0f);
                }
            }
        }
        if (!part.renameTo(target)) {
            throw new java.io.IOException("cannot keep " + target);
        }
        return target;
    }
}
