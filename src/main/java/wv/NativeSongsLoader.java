package wv;

import android.os.Handler;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.module.Song;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;
import nativesong.NativeSongModel;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The local songs page's loader: tells the page it is loading (message 0), looks for the device's
 * music files that the local song list lacks (MediaStore, matched by path) off the main thread, and
 * hands them to the page (message 1, the songs in {@code obj}), which adds them to the list.
 */
public class NativeSongsLoader {

    private final Logger log = Logger.getLogger(NativeSongsLoader.class);
    private final BaseFragmentActivity activity;
    private final Handler handler;

    public NativeSongsLoader(BaseFragmentActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void load() {
        handler.sendEmptyMessage(0);
        DBReader reader = activity.getServiceProvider(DBReader.class);
        Observable<List<Song>> known = reader == null ? Observable.just(new ArrayList<>()) : reader.getAllNativeSongs();
        known.first().map(this::newSongs).subscribeOn(Schedulers.io())
                .subscribe(songs -> handler.obtainMessage(1, songs).sendToTarget(), e -> {
                    log.error(e, "load");
                    handler.obtainMessage(1, new ArrayList<Song>()).sendToTarget();
                });
    }

    private List<Song> newSongs(List<Song> known) {
        Set<String> paths = new HashSet<>();
        if (known != null) {
            for (Song song : known) {
                paths.add(song.getFilePath());
            }
        }
        return new ArrayList<>(NativeSongModel.scanDevice(activity, paths));
    }
}
