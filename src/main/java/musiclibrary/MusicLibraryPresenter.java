/*
 * Fills the four count labels of the music library page. Three counts come from DBReader
 * observables delivered on the main thread; the downloaded count is read at once from
 * DownSongMana's task list. onCreate fills them first, onResume refreshes only after an onPause,
 * and onDestroy drops every pending subscription held in one CompositeSubscription.
 */
package musiclibrary;

import android.os.Bundle;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.db.module.DownloadSongOrderBy;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows the music library's counts (recently played, favourites, downloaded, song forms) each
 * time the page comes back, as the lists change on the pages it opens.
 */
public class MusicLibraryPresenter implements MusicLibraryContract {
    private final BaseFragmentActivity activity;
    private boolean paused;
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public MusicLibraryPresenter(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    /** The page is up: its first counts. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        refresh();
    }

    /** Back from a page it opened: the lists may have changed. */
    @Override
    public void onResume() {
        // paused is only set by onPause, so the first onResume after onCreate skips and the counts
        // are not read twice at start.
        if (paused) {
            paused = false;
            refresh();
        }
    }

    private void refresh() {
        DBReader dbReader = activity.getServiceProvider(DBReader.class);
        // Without the DB service no label changes, and the downloaded count is skipped too.
        if (dbReader == null) {
            return;
        }
        show(dbReader.getAllRecentlyPlay(), R.id.tv_my_music_recent_count);
        show(dbReader.getAllMyLoved(), R.id.tv_my_music_loved_count);
        show(dbReader.getUserSongForm(), R.id.tv_my_music_song_form_count);
        DownSongMana downloads = activity.getServiceProvider(DownSongMana.class);
        if (downloads != null) {
            setCount(R.id.tv_my_music_downloaded_count,
                    downloads.getAllTask(DownloadSongOrderBy.getInstance()).size());
        }
    }

    private void show(rx.Observable<? extends List<?>> list, int countId) {
        // A null list shows 0, and an error also shows 0 instead of keeping the old count.
        Subscription s = list.observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> setCount(countId, items == null ? 0 : items.size()), e -> setCount(countId, 0));
        subscriptions.add(s);
    }

    private void setCount(int countId, int count) {
        TextView text = activity.findViewById(countId);
        // A label missing from the layout is skipped instead of failing.
        if (text != null) {
            text.setText(String.valueOf(count));
        }
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes every pending count, so no late answer writes into a destroyed page.
        subscriptions.clear();
    }
}
