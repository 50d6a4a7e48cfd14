/*
 * Maps a picture address to a file in the cache's mic_head folder, named by the hex of the
 * address's hash code, so the same address finds its file again. A file that is already there is
 * returned at once on the caller's thread. Otherwise FileDownloader writes it into that folder,
 * and the path is delivered on the main thread.
 */
package com.vv51.mvbox.vvlive.show.manager.mic;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.net.HttpResultCallback;

import java.io.File;

import download.FileDownloader;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The mic views' head pictures as files for the player (an audio-only mic shows its user's
 * picture): a picture is downloaded once into the cache folder, named after its address, and its
 * path handed back on the main thread.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public interface PathCallback {
        void onPath(String path);
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void fetchPath(String url, PathCallback callback) {
        // A null or empty address returns without ever calling back.
        if (url == null || url.isEmpty()) {
            return;
        }
        final File dir = new File(VVApplication.getApplicationLike().getApplication().getCacheDir(), "mic_head");
        final String name = Integer.toHexString(url.hashCode());
        File file = new File(dir, name);
        if (file.exists()) {
            callback.onPath(file.getPath());
            return;
        }
        dir.mkdirs();
        FileDownloader.download(url)
                .pathCreator(new FileDownloader.PathCreator() {
                    @Override
                    public String getFileName(String u) {
                        return name;
                    }

                    @Override
                    public String getFilePath() {
                        return dir.getPath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .callback(new FileDownloader.DownloadCallback() {
                    @Override
                    public void onProcess(String u, long currentBytes, long totalBytes, boolean done) {
                    }

                    // A failed download gives no path, so the caller is never called back and
                    // keeps whatever it already showed.
                    @Override
                    public void onError(HttpResultCallback.HttpDownloaderResult result) {
                    }

                    @Override
                    public void onResult(File result) {
                        callback.onPath(result.getPath());
                    }
                })
                .start();
    }
}
