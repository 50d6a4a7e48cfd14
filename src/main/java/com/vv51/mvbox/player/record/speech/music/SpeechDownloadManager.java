package com.vv51.mvbox.player.record.speech.music;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vv51.mvbox.VVApplication;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import downloader.FileDownloader;

/**
 * Downloads a speech music's file (its URL) into the app's speech music folder through
 * FileDownloader. Each download has a key; a stopped key's later reports are dropped and its
 * callback told onCancel. Callbacks come on the main thread.
 */
public class SpeechDownloadManager {

    public interface DownloadCallback {
        void onStartDown(String key);

        void onProcessChange(float process, SpeechMusicModel model);

        void onSpeechMusic(String vvMusicPath, SpeechMusicModel model);

        void onCancel(SpeechMusicModel model);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> running = new HashSet<>();
    private final Map<String, Runnable> cancels = new HashMap<>();

    static File musicDir() {
        return new File(VVApplication.getApplicationLike().getApplication().getFilesDir(), "speech_music");
    }

    /** A local file needs no download: it is handed back at once. */
    public void startDownload(SpeechMusicModel model, DownloadCallback callback) {
        if (model == null || callback == null) {
            return;
        }
        String url = model.getSpeechSongUrl();
        if (TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(model.getLocalFilePath())) {
                callback.onSpeechMusic(model.getLocalFilePath(), model);
            }
            return;
        }
        String key = url + "#" + System.nanoTime();
        String fileName = model.getSpeechSongId() > 0 ? model.getSpeechSongId() + ".mp3"
                : Integer.toHexString(url.hashCode()) + ".mp3";
        File done = new File(musicDir(), fileName);
        callback.onStartDown(key);
        if (done.exists() && done.length() > 0) {
            callback.onSpeechMusic(done.getAbsolutePath(), model);
            return;
        }
        running.add(key);
        cancels.put(key, () -> callback.onCancel(model));
        FileDownloader.download(url, musicDir().getAbsolutePath(), fileName + ".part", true, new FileDownloader.DownloadListener2() {
            @Override
            public void OnDownloadCompleted(String filePath) {
                // Named as done only once whole, so a broken download is not taken for the file.
                new File(filePath).renameTo(done);
                handler.post(() -> {
                    if (finish(key)) {
                        callback.onSpeechMusic(done.getAbsolutePath(), model);
                    }
                });
            }

            @Override
            public void OnDownloadProgress(long total, long current, boolean isZipComplete) {
                if (total <= 0) {
                    return;
                }
                float process = current * 100f / total;
                handler.post(() -> {
                    if (running.contains(key)) {
                        callback.onProcessChange(process, model);
                    }
                });
            }

            @Override
            public void OnDownloadError(int responseCode) {
                handler.post(() -> {
                    if (finish(key)) {
                        callback.onCancel(model);
                    }
                });
            }
        }, false);
    }

    private boolean finish(String key) {
        cancels.remove(key);
        return running.remove(key);
    }

    /** Stops the download of key (nothing for an empty or finished key); its callback gets onCancel. */
    public void stopDownload(String key) {
        if (TextUtils.isEmpty(key) || !running.remove(key)) {
            return;
        }
        Runnable cancel = cancels.remove(key);
        if (cancel != null) {
            cancel.run();
        }
    }
}
