/*
 * Allows only one load per song id, held in sLoading. The first load creates a Load that fetches
 * the song info and then downloads it, and any later load for the same id adds its callback to
 * that Load. Registered listeners are held weakly and matched by songId() each time a notification
 * goes out. Before acting on any result, a Load checks that it is still the map's entry
 * (isCurrent), so results that arrive after a cancel are dropped. Complete and fail remove the
 * entry before notifying anyone.
 */
package songres;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.downloader.dm.DownCodes;
import com.vv51.mvbox.net.songdownloader.DownSongListener;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import songstep.SongResourceStep;

/**
 * Loads a song's resources by its id: the song's current info from the server, then its download
 * through {@link DownSongMana}. A downloaded song needs an update when the file the server now
 * names (its md5) is not the one downloaded; loading it then downloads it again. The listeners of
 * the song's id hear each step, the end or the failure.
 */
public final class SongResourceManager {
    /** The step type of the song's download. */
    public static final int STEP_DOWNLOAD = 1;
    /**
     * A download step carries STATUS_LOADING while the task is loading and STATUS_WAIT for any
     * other state that is not final.
     */
    public static final int STATUS_WAIT = 1;
    public static final int STATUS_LOADING = 2;
    /** The song's info could not be had from the server. */
    public static final int ERROR_SONG_INFO = -1;
    /** The download could not be made (no network, or the song can't be downloaded). */
    public static final int ERROR_CREATE_TASK = -2;
    /** The download was paused or stopped before it ended (a guess: the code the button shows no toast for). */
    public static final int ERROR_STOPPED = 800;

    /**
     * The set is backed by a WeakHashMap, so listeners leave it only when garbage collected and
     * callers must keep a strong reference. It is not thread-safe, so every access takes the class
     * lock.
     */
    private static final Set<SongIdentifier> sListeners = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Map<String, Load> sLoading = new HashMap<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private SongResourceManager() {
    }

    public static synchronized void addListener(SongIdentifier listener) {
        sListeners.add(listener);
    }

    public static synchronized boolean isLoading(String songId) {
        return sLoading.containsKey(songId);
    }

    /**
     * Example: a current md5 of a and a downloaded md5 of b gives true. A task that is missing or
     * unfinished, or an md5 missing on either side, gives false.
     */
    public static boolean needUpdate(NetSong song) {
        DownSongTask task = getDownSongMana().queryTask(song.getDownloadKey(), false);
        if (task == null || !task.isComplete() || task.getDownSong() == null) {
            return false;
        }
        String current = song.getFileMd5();
        String downloaded = task.getDownSong().toNet().getFileMd5();
        return !TextUtils.isEmpty(current) && !TextUtils.isEmpty(downloaded) && !current.equals(downloaded);
    }

    /** Loads the song's resources; the callback, when given, hears of it as the listeners do. */
    public static void load(String songId, SongIdentifier callback) {
        Load load;
        synchronized (SongResourceManager.class) {
            // A later load does not restart the running one. Its callback gets the same result,
            // and a null callback adds nothing.
            if (sLoading.containsKey(songId)) {
                if (callback != null) {
                    sLoading.get(songId).others.add(callback);
                }
                return;
            }
            load = new Load(songId, callback);
            sLoading.put(songId, load);
        }
        // Runs after the lock is released, so the monitor is held only for the map update.
        load.start();
    }

    public static void cancel(String songId) {
        Load load;
        synchronized (SongResourceManager.class) {
            // Removing the entry first makes isCurrent false, so late results are ignored. A
            // cancelled load tells no listener, not even with an error.
            load = sLoading.remove(songId);
        }
        if (load != null) {
            load.cancel();
        }
    }

    private static DownSongMana getDownSongMana() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DownSongMana.class);
    }

    /**
     * Example: listener A with id x, then a call with x and callback A, returns just [A]. The
     * callback is never added twice.
     */
    private static synchronized List<SongIdentifier> listenersOf(String songId, SongIdentifier callback) {
        List<SongIdentifier> list = new ArrayList<>();
        for (SongIdentifier listener : sListeners) {
            if (songId.equals(listener.songId())) {
                list.add(listener);
            }
        }
        if (callback != null && !list.contains(callback)) {
            list.add(callback);
        }
        return list;
    }

    private static class Load implements DownSongListener {
        private final String songId;
        private final SongIdentifier callback;
        /** Callbacks of later loads of the same song, made while this one ran. */
        private final List<SongIdentifier> others = new ArrayList<>();
        private Subscription subscription;
        private String songKey;

        Load(String songId, SongIdentifier callback) {
            this.songId = songId;
            this.callback = callback;
        }

        void start() {
            DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                    .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
            subscription = httpApi.getSongInfoBySongId(songId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::download, error -> fail(ERROR_SONG_INFO));
        }

        private void download(Song song) {
            if (!isCurrent()) {
                return;
            }
            NetSong netSong = song.toNet();
            DownSongMana mana = getDownSongMana();
            songKey = netSong.getDownloadKey();
            DownSongTask had = mana.queryTask(songKey, false);
            // A finished task is reused unless its md5 is stale. A stale task is removed and
            // downloaded again.
            if (had != null && had.isComplete()) {
                if (!needUpdate(netSong)) {
                    complete(had);
                    return;
                }
                mana.remove(songKey, true);
            }
            // songKey is set above before the listener is added, so getSongKey already returns
            // this song's key.
            mana.addDownloadListener(this);
            String key = mana.createTask(netSong);
            if (key == null) {
                // The failure also detaches the listener that was just added.
                fail(ERROR_CREATE_TASK);
                return;
            }
            mana.start(key);
        }

        void cancel() {
            if (subscription != null) {
                subscription.unsubscribe();
            }
            if (songKey != null) {
                // If songKey is null the song info has not arrived yet, so only the request is
                // dropped.
                getDownSongMana().pause(songKey);
            }
            detach();
        }

        @Override
        public String getSongKey() {
            return songKey;
        }

        @Override
        public void update(DownSongTask task) {
            if (!isCurrent()) {
                return;
            }
            DownCodes.TaskState state = task.getTaskState();
            if (state == DownCodes.TaskState.COMPLETE) {
                complete(task);
            } else if (state == DownCodes.TaskState.ERROR) {
                fail(task.getErrorCode());
            } else if (state == DownCodes.TaskState.PAUSE || state == DownCodes.TaskState.STOP) {
                // A pause caused by cancel is not reported, because isCurrent is already false by
                // then.
                fail(ERROR_STOPPED);
            } else {
                int status = state == DownCodes.TaskState.LOADING ? STATUS_LOADING : STATUS_WAIT;
                SongResourceStep step = new SongResourceStep(STEP_DOWNLOAD, new SongResourceStep.ProgressInfo(status, task));
                for (SongIdentifier listener : listeners()) {
                    listener.onLoadSongResourceStep(step);
                }
            }
        }

        private List<SongIdentifier> listeners() {
            synchronized (SongResourceManager.class) {
                // Returns a fresh copy of the listeners, which are called outside the lock, so a
                // listener may register others or start loads during a callback.
                List<SongIdentifier> list = listenersOf(songId, callback);
                for (SongIdentifier other : others) {
                    if (!list.contains(other)) {
                        list.add(other);
                    }
                }
                return list;
            }
        }

        private void complete(DownSongTask task) {
            // Ending first makes isLoading false, so a listener can start a new load for this song
            // from its callback.
            end();
            SongResourceComplete result = new SongResourceComplete(task);
            for (SongIdentifier listener : listeners()) {
                listener.onLoadSongResourceComplete(result);
            }
        }

        private void fail(int code) {
            end();
            SongResourceError result = new SongResourceError(code);
            for (SongIdentifier listener : listeners()) {
                listener.onLoadSongResourceError(result);
            }
        }

        private boolean isCurrent() {
            synchronized (SongResourceManager.class) {
                return sLoading.get(songId) == this;
            }
        }

        private void end() {
            synchronized (SongResourceManager.class) {
                // Removes only this Load, leaving a newer one for the same id in place.
                if (sLoading.get(songId) == this) {
                    sLoading.remove(songId);
                }
            }
            detach();
        }

        /** DownSongMana tells its listeners while it holds their list: leave it after that. */
        private void detach() {
            sMainHandler.post(() -> getDownSongMana().removeDownloadListener(this));
        }
    }
}
