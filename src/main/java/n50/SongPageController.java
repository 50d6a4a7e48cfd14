/*
 * Loads each kind of song page and hands the rows to the view. Every load method stores itself as
 * lastLoad, so reload and removeSong run the same kind again. The paged ones start again from page
 * 0. The paged lists share one nextPage counter: a fresh load resets it, and each page that comes
 * back moves it on. Only one request is live at a time, because starting a new one cancels the old
 * one. A late answer from an earlier page therefore never reaches the view.
 */
package n50;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.AccompanyRsp;
import com.vv51.mvbox.repository.entities.http.SongRsp;

import java.util.ArrayList;
import java.util.List;

import br.PlayControlCallback;
import logging.Logger;
import m50.SongController;
import m50.SongPagePresenter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads a K-room song page's songs and hands them to the page: the most sung songs (the K-room hot
 * rank), the boutique songs (the songs the K-room would like for the login user), the user's
 * accompaniments (the user space's accompaniment list, with their count), the local songs (the local
 * song list), the chosen songs (the host's source list). The tree names no request for the user's own
 * (custom) songs, so that page is answered empty.
 */
public class SongPageController implements SongController {

    /**
     * This is the number of rows asked for per request. For accompaniments, a page this full also
     * tells the view that more may follow.
     */
    private static final int PAGE_SIZE = 20;

    private final Logger logger = Logger.getLogger(getClass());
    private final BaseFragmentActivity activity;
    private final SongPagePresenter presenter;
    private final PlayControlCallback view;
    /** The next page to ask for, of the paged lists (0: the first). */
    private int nextPage;
    /**
     * Null until the first load, and reload does nothing while it is null.
     */
    private Runnable lastLoad;
    /**
     * Holds the request in flight, so the next subscribe can cancel it.
     */
    private Subscription running;

    public SongPageController(BaseFragmentActivity activity, SongPagePresenter presenter, PlayControlCallback view) {
        this.activity = activity;
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void loadCustomSongs(boolean refresh) {
        // The empty answer is still stored as the last load, so a reload answers empty again.
        lastLoad = () -> loadCustomSongs(refresh);
        logger.log("loadCustomSongs: no request for the custom songs in the tree");
        view.showSongs(new ArrayList<>(), refresh);
    }

    @Override
    public void reload(boolean loadMore) {
        if (lastLoad != null) {
            lastLoad.run();
        }
    }

    @Override
    public void loadBoutiqueSongs(boolean loadMore) {
        // Stored with false, so a reload fetches page 0 again instead of the next page.
        lastLoad = () -> loadBoutiqueSongs(false);
        // Example: a fresh load asks for page 0, and its answer moves nextPage to 1. A loadMore
        // call then asks for page 1.
        int page = pageOf(loadMore);
        LoginManager loginManager = activity.getServiceProvider(LoginManager.class);
        String userId = loginManager == null ? "" : loginManager.getStringLoginAccountID();
        DataSourceHttpApi api = api();
        if (api == null) {
            view.setSongList(loadMore, new ArrayList<>());
            return;
        }
        subscribe(api.getKRoomWouldLike(userId, page, PAGE_SIZE), songs -> onPage(loadMore, songs));
    }

    @Override
    public void loadMostSungSongs(boolean loadMore) {
        lastLoad = () -> loadMostSungSongs(false);
        int page = pageOf(loadMore);
        DataSourceHttpApi api = api();
        if (api == null) {
            view.setSongList(loadMore, new ArrayList<>());
            return;
        }
        subscribe(api.getKRoomHotRank(page, PAGE_SIZE), songs -> onPage(loadMore, songs));
    }

    @Override
    public void loadNativeSongs() {
        lastLoad = this::loadNativeSongs;
        DBReader reader = activity.getServiceProvider(DBReader.class);
        if (reader == null) {
            view.setSongList(false, new ArrayList<>());
            return;
        }
        // first() takes only the first list the reader emits, so the view gets one answer and the
        // stream ends.
        subscribe(reader.getAllNativeSongs().first(), songs -> view.setSongList(false, songs));
    }

    @Override
    public void loadChosenSongs() {
        lastLoad = this::loadChosenSongs;
        List<Song> chosen = presenter.getSourceList();
        // A copy is passed, so the page's list and the presenter's source list are separate
        // objects.
        view.setSongList(false, chosen == null ? new ArrayList<>() : new ArrayList<>(chosen));
    }

    @Override
    public void loadMySongs(boolean loadMore) {
        lastLoad = () -> loadMySongs(false);
        int page = pageOf(loadMore);
        LoginManager loginManager = activity.getServiceProvider(LoginManager.class);
        String userId = loginManager == null ? "" : loginManager.getStringLoginAccountID();
        DataSourceHttpApi api = api();
        if (api == null) {
            view.setSongListAccompanies(loadMore, new ArrayList<>(), false);
            return;
        }
        subscribe(api.getUserSpaceAccompanyList(userId, page, PAGE_SIZE), rsp -> onAccompanies(loadMore, rsp));
    }

    @Override
    public void removeSong(long songId) {
        // Nothing is removed locally; the last load runs again from its start, and the page takes
        // the fresh list.
        logger.log("removeSong " + songId + ": the page reloads without it");
        reload(false);
    }

    @Override
    public void chooseSong(Song song) {
        if (song == null) {
            return;
        }
        // Only network songs need a connection. Without one, the error is shown and the presenter
        // is not called.
        if (song.isNet() && !presenter.hasNetwork()) {
            view.showNetError(true);
            return;
        }
        presenter.chooseSong(song);
    }

    /**
     * Only a fresh load resets the counter. A loadMore call reuses the value that the last
     * answered page left.
     */
    private int pageOf(boolean loadMore) {
        if (!loadMore) {
            nextPage = 0;
        }
        return nextPage;
    }

    private void onPage(boolean loadMore, List<Song> songs) {
        // The counter only moves on an answer, so after a failed page the same page number is
        // asked for next time.
        nextPage++;
        view.setSongList(loadMore, songs == null ? new ArrayList<>() : songs);
    }

    private void onAccompanies(boolean loadMore, AccompanyRsp rsp) {
        nextPage++;
        List<Song> songs = new ArrayList<>();
        if (rsp.getAccompanies() != null) {
            for (SongRsp song : rsp.getAccompanies()) {
                songs.add(song.toSong());
            }
        }
        // For example, 20 songs back means more may follow, while 7 means the list has ended.
        view.setSongListAccompanies(loadMore, songs, songs.size() >= PAGE_SIZE);
        view.setMyAccompanyCounts(rsp.getTotalNum());
    }

    private <T> void subscribe(Observable<T> request, Action1<T> onResult) {
        if (running != null) {
            // Cancelling here keeps an earlier, slower request from overwriting the page that is
            // now wanted.
            running.unsubscribe();
        }
        running = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, e -> {
                    logger.error(e, "load songs");
                    // The network error is flagged only when there is no connection; every failure
                    // is passed to setSongList as a load-more with no songs.
                    view.showNetError(!presenter.hasNetwork());
                    view.setSongList(true, new ArrayList<>());
                });
    }

    private DataSourceHttpApi api() {
        RepositoryService repository = activity.getServiceProvider(RepositoryService.class);
        // Null when the activity has no repository service; each caller then gives the view an
        // empty list.
        return repository == null ? null : repository.getDataSource(DataSourceHttpApi.class);
    }
}
