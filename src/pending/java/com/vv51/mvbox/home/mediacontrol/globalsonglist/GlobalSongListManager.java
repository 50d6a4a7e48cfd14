package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The global play list: the songs of play list 8 (which callers store in ListFactory before
 * asking for a refresh), played through the music scheduler's player, with the last play state
 * the scheduler reported (2 = a song completed).
 */
public class GlobalSongListManager implements PlayerService {

    /** The ListFactory key under which the global play list is stored. */
    public static final int LIST_KEY = 8;

    private static GlobalSongListManager instance;

    private final BehaviorSubject<SongList> songList = BehaviorSubject.create();
    private int playState;
    private boolean playerShown;
    private GlobalSongListPage page;

    public static synchronized GlobalSongListManager getInstance() {
        if (instance == null) {
            instance = new GlobalSongListManager();
        }
        return instance;
    }

    private IMusicScheudler scheduler() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IMusicScheudler.class);
    }

    private MediaPlayerCore player() {
        IMusicScheudler scheduler = scheduler();
        return scheduler == null ? null : scheduler.getPlayer();
    }

    /** Loads the stored play list (at start of the main screen). */
    public void prepare() {
        refreshPlayList();
    }

    /** Reads play list 8 as it is stored now and hands it to the observers. */
    public void refreshPlayList() {
        SongList list = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(ListFactory.class).getListSongs(LIST_KEY);
        if (list != null) {
            songList.onNext(list);
        }
    }

    public Observable<SongList> observeSongList() {
        return songList.asObservable();
    }

    public Observable<SongList> getSongListObservable() {
        return observeSongList();
    }

    /** True once the stored play list has been read. */
    public boolean isSongListLoaded() {
        return songList.hasValue();
    }

    public void setPlayerShown(boolean playerShown) {
        this.playerShown = playerShown;
    }

    /** Takes the item's song out of the play list (without notifying the list observers). */
    public void removeGlobalSong(GlobalSongItem item) {
        SongList list = getCurrentSongList();
        if (list != null && list.getSongs() != null && item.getSong() != null) {
            list.getSongs().remove(item.getSong());
        }
    }

    public SongList getCurrentSongList() {
        return songList.getValue();
    }

    public Song getCurrentSong() {
        IMusicScheudler scheduler = scheduler();
        return scheduler == null ? null : scheduler.getSongAsync();
    }

    /** Emits, on subscription, the song the scheduler holds now as an item. */
    public Observable<GlobalSongItem> observeCurrentSong() {
        return Observable.defer(() -> Observable.just(new GlobalSongItem(getCurrentSong(), this)));
    }

    public boolean isPlaying() {
        MediaPlayerCore player = player();
        return player != null && player.isPlaying();
    }

    public void pause() {
        MediaPlayerCore player = player();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        MediaPlayerCore player = player();
        if (player != null) {
            player.stop();
        }
    }

    /** Plays the item's song through the scheduler; false when there is none to play it. */
    public boolean playItem(GlobalSongItem item) {
        IMusicScheudler scheduler = scheduler();
        if (scheduler == null || item == null || item.getSong() == null) {
            return false;
        }
        scheduler.playSong(item.getSong());
        return true;
    }

    public void playNextSong() {
        IMusicScheudler scheduler = scheduler();
        if (scheduler != null) {
            scheduler.next();
        }
    }

    public void playPrevSong() {
        IMusicScheudler scheduler = scheduler();
        if (scheduler != null) {
            scheduler.last();
        }
    }

    public int getDuration() {
        MediaPlayerCore player = player();
        return player == null ? 0 : player.getDuration();
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getPlayState() {
        return playState;
    }

    /** GETs url and parses the JSON answer as cls; a failed request ends in onError. */
    public <T> Observable<T> request(final String url, final Class<T> cls) {
        return Observable.create(subscriber -> new HttpRequest(true, true).get(url, (result, u, response) -> {
            if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful) {
                subscriber.onNext(JSON.parseObject(response, cls));
                subscriber.onCompleted();
            } else {
                subscriber.onError(new IllegalStateException(result + " " + url));
            }
        }));
    }

    @Override
    public void bindPage(GlobalSongListPage page) {
        this.page = page;
    }

    @Override
    public void unbindPage(GlobalSongListPage page) {
        if (this.page == page) {
            this.page = null;
        }
    }
}
