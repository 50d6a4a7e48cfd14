/*
 * Drives the song menu's favourite button and marks cached songs as used. Each call fetches its
 * service from VvServiceProviderFactory, and database results come back on the main thread before
 * they reach MenuView. Errors are logged, then either reset the favourite state to false or close
 * the menu.
 */
package songmenu;

import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import logging.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The song menu's presenter: the favourite state from the local "my loved" list
 * ({@code DBReader.queryMyLoved}), the toggle by {@code DBWriter.addSongForFavorate}/
 * {@code deleteSongForFavorate}, a cached song marked used by {@code DownSongMana.updateUseSong}.
 * Hands itself to the view when made.
 */
public class MenuPresenter implements MenuPresenterContract {

    private final Logger log = Logger.getLogger(MenuPresenter.class);
    private final MenuView view;

    public MenuPresenter(MenuView view) {
        this.view = view;
        // The view receives this presenter before the constructor returns, so setPresenter must
        // not call back into the presenter.
        view.setPresenter(this);
    }

    @Override
    public void loadSong(Song song) {
        DBReader reader = VvServiceProviderFactory.get(DBReader.class);
        // A null song, a missing reader or a local song is reported as not favourite without any
        // query.
        if (song == null || reader == null || song.isLocal()) {
            view.updateFavoriteState(false);
            return;
        }
        reader.queryMyLoved(song).observeOn(AndroidSchedulers.mainThread())
                .subscribe(loved -> view.updateFavoriteState(loved != null && loved),
                        error -> {
                            log.error(error);
                            view.updateFavoriteState(false);
                        });
    }

    @Override
    public void toggleFavorite(Song song, boolean favorited) {
        DBWriter writer = VvServiceProviderFactory.get(DBWriter.class);
        // A missing writer closes the menu, the same as a failed write.
        if (song == null || writer == null) {
            view.onClose();
            return;
        }
        // favorited is the state before the click: true deletes the song from the loved list,
        // false adds it.
        Observable<Boolean> write = favorited ? writer.deleteSongForFavorate(song) : writer.addSongForFavorate(song);
        write.observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    // For example, favorited=false adds the song, then calls
                    // updateFavoriteState(true) and onCollectToggled(false) with the old state.
                    view.updateFavoriteState(!favorited);
                    view.onCollectToggled(favorited);
                }, error -> {
                    log.error(error);
                    view.onClose();
                });
    }

    @Override
    public void updateUseSong(NetSong song) {
        DownSongMana downSongMana = VvServiceProviderFactory.get(DownSongMana.class);
        // Does nothing if either the download service or the song is missing.
        if (downSongMana != null && song != null) {
            downSongMana.updateUseSong(song);
        }
    }
}
