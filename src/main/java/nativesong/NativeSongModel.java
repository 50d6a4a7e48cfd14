/*
 * Loads the device's music files off the main thread, drops any whose path is already in the local
 * song list, and hands the rest as FoundSong rows to the controller on the main thread. The view
 * copies the list it is sent but keeps the same FoundSong objects, so a check set on a row is what
 * onAction later reads. The running subscription holds the load or write started last, and destroy
 * cancels it.
 */
package nativesong;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.LocalSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;
import mvp.ChorusCallback;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The add-to-local-songs page's model: the device's music files (MediaStore), less the ones the local
 * song list has already, go to the page's views (message MSG_FOUND); the view's add action writes the
 * checked ones into the local song list (DBWriter.addNativeSongsList) and closes the page.
 */
public class NativeSongModel extends ChorusCallback {
    /**
     * MSG_FOUND and ACTION_ADD share the value 1 but travel in opposite directions: messages go to
     * the view, actions come from it.
     */
    public static final int MSG_FOUND = 1;
    public static final int ACTION_ADD = 1;

    private final Logger logger = Logger.createLogger(getClass());
    /**
     * Replaced only by start's result on the main thread; onAction reads the checked flags on
     * these objects, which the view sets.
     */
    private final List<FoundSong> found = new ArrayList<>();
    /**
     * start and onAction each overwrite this, and destroy unsubscribes whatever it holds at that
     * point.
     */
    private Subscription running;

    public NativeSongModel(BaseFragmentActivity activity) {
        super(activity);
    }

    @Override
    public void start() {
        DBReader reader = activity.getServiceProvider(DBReader.class);
        // With no DBReader the known list is empty, so every music file on the device is offered.
        Observable<List<Song>> known = reader == null ? Observable.just(new ArrayList<>()) : reader.getAllNativeSongs();
        // Subscribing on the io scheduler keeps the start of the load off the main thread;
        // observeOn brings each result back to it before found is touched.
        running = known.map(this::scan).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(songs -> {
                    // Clearing first makes a repeated start replace the rows instead of appending
                    // to them.
                    found.clear();
                    found.addAll(songs);
                    if (controller != null) {
                        controller.sendMessage(MSG_FOUND, found);
                    }
                }, e -> logger.error(e, "scan"));
    }

    /** The device's music files not in the local song list yet (matched by path), by title. */
    List<FoundSong> scan(List<Song> known) {
        Set<String> knownPaths = new HashSet<>();
        // A null known list leaves the set empty, so no file is excluded.
        if (known != null) {
            for (Song song : known) {
                knownPaths.add(song.getFilePath());
            }
        }
        List<FoundSong> songs = new ArrayList<>();
        for (LocalSong song : scanDevice(activity, knownPaths)) {
            songs.add(new FoundSong(song));
        }
        return songs;
    }

    /** The device's music files (MediaStore), by title, less those whose path is in {@code knownPaths}. */
    public static List<LocalSong> scanDevice(Context context, Set<String> knownPaths) {
        List<LocalSong> songs = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME};
        // Only rows with IS_MUSIC nonzero, sorted by TITLE; a null cursor is skipped by
        // try-with-resources and the loop, giving an empty list, and a cursor that was opened is
        // closed even if reading throws.
        try (Cursor cursor = context.getContentResolver().query(uri, columns, MediaStore.Audio.Media.IS_MUSIC + " != 0",
                null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                // The indexes follow the columns array: 0 _ID, 1 TITLE, 2 ARTIST, 3 ALBUM, 4
                // DURATION, 5 DATA, 6 DISPLAY_NAME; reordering the array means changing every
                // index here.
                String path = cursor.getString(5);
                // Paths match by exact string, so a file saved to the list earlier is not offered
                // twice.
                if (TextUtils.isEmpty(path) || knownPaths.contains(path)) {
                    continue;
                }
                LocalSong song = new LocalSong();
                song.setFileTitle(cursor.getString(1));
                song.setSinger(cursor.getString(2));
                song.setAlbum(cursor.getString(3));
                song.setDuration(cursor.getInt(4));
                song.setFilePath(path);
                song.setFileName(cursor.getString(6));
                // The row's _ID is appended to the external audio URI, e.g. an _ID of 42 gives a
                // URI ending in /42.
                song.setFileContentUri(ContentUris.withAppendedId(uri, cursor.getLong(0)).toString());
                songs.add(song);
            }
        }
        return songs;
    }

    @Override
    public void onAction(int code) {
        // Any other action code is ignored.
        if (code != ACTION_ADD) {
            return;
        }
        List<Song> checked = new ArrayList<>();
        for (FoundSong song : found) {
            if (song.isChecked()) {
                checked.add(song.getSong());
            }
        }
        // With nothing checked the page closes with no write and no toast.
        if (checked.isEmpty()) {
            activity.finish();
            return;
        }
        // The write's emitted count is not used; the toast is formatted with checked.size(), e.g.
        // 3 for three checked rows. On error the page stays open and the error is only logged.
        running = activity.getServiceProvider(DBWriter.class).addNativeSongsList(checked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    ToastUtil2.show(activity.getString(R.string.native_song_added, checked.size()));
                    activity.finish();
                }, e -> logger.error(e, "addNativeSongsList"));
    }

    @Override
    public void destroy() {
        // running is null when neither start nor onAction has subscribed.
        if (running != null) {
            running.unsubscribe();
        }
    }
}
