/*
 * Downloads an address's animation file with at most one transfer running per address. The first
 * download call creates the address's listener list and queues the work on one background thread;
 * later calls for that address only join the list. The worker fetches only when the cached file is
 * missing. It posts the result to the main looper, which removes the list under the same lock the
 * callers use, so a call made after that starts a new download.
 */
package cg0;

import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvbase.Md5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The animation file downloader (invented name in the tree): {@link #download} downloads an address's
 * file once into the cache folder ({@code lottie/<md5 of the address>}) on one background thread
 * and tells the listeners on the main thread; {@link #removeListener} takes a listener off.
 */
public class CareGroupTable {
    private static final CareGroupTable INSTANCE = new CareGroupTable();

    /**
     * Maps an address to the listeners waiting on its download. An entry lives only from the first
     * call until the main-thread delivery, and this object's lock guards it.
     */
    private final Map<String, List<HandlerCallback>> listeners = new HashMap<>();
    /**
     * A single thread, so queued downloads run one after another in call order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    public static CareGroupTable getInstance() {
        return INSTANCE;
    }

    /** The file the address's animation is kept in. */
    public static File getFile(String url) {
        return new File(new File(VVApplication.getApplicationLike().getCacheDir(), "lottie"), Md5.getMd5(url));
    }

    public void download(String url, HandlerCallback listener) {
        synchronized (this) {
            List<HandlerCallback> waiting = listeners.get(url);
            if (waiting != null) {
                waiting.add(listener);
                return;
            }
            waiting = new ArrayList<>();
            waiting.add(listener);
            listeners.put(url, waiting);
        }
        AnonymousRelationshipTable download = new AnonymousRelationshipTable(url);
        executor.execute(() -> {
            File file = getFile(url);
            Exception error = null;
            // An existing cached file counts as success without any request, because fetch only
            // renames a finished file into this path.
            if (!file.exists()) {
                try {
                    fetch(url, file);
                } catch (Exception e) {
                    error = e;
                }
            }
            // Copied into a final local because error is reassigned, so the posted lambda cannot
            // capture it.
            Exception failure = error;
            mainHandler.post(() -> {
                List<HandlerCallback> told;
                synchronized (this) {
                    told = listeners.remove(url);
                }
                if (told == null) {
                    return;
                }
                for (HandlerCallback callback : told) {
                    if (failure == null) {
                        callback.onDownloaded(download, file.getPath(), url);
                    } else {
                        callback.onDownloadFailed(download, failure);
                    }
                }
            });
        });
    }

    public synchronized void removeListener(String url, HandlerCallback listener) {
        List<HandlerCallback> waiting = listeners.get(url);
        if (waiting != null) {
            waiting.remove(listener);
        }
    }

    private void fetch(String url, File file) throws IOException {
        file.getParentFile().mkdirs();
        // The bytes go to the .part file first, so a broken transfer never leaves a file under the
        // final name that the exists check would accept.
        File part = new File(file.getPath() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        if (!part.renameTo(file)) {
            throw new IOException("can't keep " + file);
        }
    }
}
