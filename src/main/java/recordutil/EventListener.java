package recordutil;

import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.Song;

/**
 * Loads what the record screen needs of a song before recording. Everything comes with the song
 * the screen was opened with, so the callback follows on the main thread at once.
 */
public final class EventListener {

    /** Told that the song is ready to record. */
    public interface Callback {
        void onLoaded();
    }

    private EventListener() {
    }

    public static void load(BaseFragmentActivity activity, Song song, boolean mv, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) {
                callback.onLoaded();
            }
        });
    }
}
