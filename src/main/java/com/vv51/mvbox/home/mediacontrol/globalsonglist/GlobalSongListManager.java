package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import com.vv51.mvbox.BaseFragmentActivity;
import java.lang.ref.WeakReference;
import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.RecommendSongListRsp;

import com.vv51.mvbox.home.mediacontrol.music.PlayControlCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import playlist.CareGroupTable;
import worklist.AnonymousRelationshipTable;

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

    /** The switch reason of a song the user changed himself (the work player's drag). */
    public static final int MANUAL_SWITCH = 1;

    private static GlobalSongListManager instance;

    private final BehaviorSubject<SongList> songList = BehaviorSubject.create();
    private int playState;
    private boolean playerShown;
    private GlobalSongListPage page;
    private boolean autoPlayEnabled;
    private int playMode;
    private boolean syncEnabled;
    private boolean listVisible = true;
    private boolean stopped;
    private AnonymousRelationshipTable listener;
    private WeakReference<BaseFragmentActivity> activity;
    private final List<PlayControlCallback> listeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> stopListeners = new CopyOnWriteArrayList<>();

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

    /**
     * Deleted songs leave the play list (matched as the same object or by their file path); the
     * list's observers hear the changed list.
     */
    public void onSongsDeleted(List<Song> deleted) {
        SongList list = getCurrentSongList();
        if (deleted == null || deleted.isEmpty() || list == null || list.getSongs() == null) {
            return;
        }
        boolean changed = false;
        for (Song song : deleted) {
            java.util.Iterator<Song> it = list.getSongs().iterator();
            while (it.hasNext()) {
                Song inList = it.next();
                if (inList == song || (song.getFilePath() != null && song.getFilePath().equals(inList.getFilePath())
                        && String.valueOf(song.getFileTitle()).equals(String.valueOf(inList.getFileTitle())))) {
                    it.remove();
                    changed = true;
                }
            }
        }
        if (changed) {
            songList.onNext(list);
        }
    }

    /** The songs join the end of the play list (play list 8); the list's observers hear the new list. */
    public void addSongs(List<Song> songs) {
        if (songs == null || songs.isEmpty()) {
            return;
        }
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ListFactory.class)
                .addSongs(LIST_KEY, songs);
        refreshPlayList();
    }

    public SongList getCurrentSongList() {
        return songList.getValue();
    }

    /** The song the scheduler holds now, as an item (whose song is null when there is none). */
    public GlobalSongItem getCurrentSong() {
        IMusicScheudler scheduler = scheduler();
        return new GlobalSongItem(scheduler == null ? null : scheduler.getSongAsync(), this);
    }

    /** Emits, on subscription, the song the scheduler holds now as an item. */
    public Observable<GlobalSongItem> observeCurrentSong() {
        return Observable.defer(() -> Observable.just(getCurrentSong()));
    }

    /** The same as observeCurrentSong: the pages compare their song with it. */
    public Observable<GlobalSongItem> observeSameSong() {
        return observeCurrentSong();
    }

    /** Whether the list the scheduler plays now is of the given list type. */
    public static boolean isCurrentListType(int listType) {
        IMusicScheudler scheduler = getInstance().scheduler();
        SongList list = scheduler == null ? null : scheduler.getListSongsAsync();
        return list != null && list.getListType() == listType;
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

    /** Plays on a paused song. */
    public void resume() {
        MediaPlayerCore player = player();
        if (player != null && !player.isPlaying()) {
            player.play();
        }
    }

    /** Stops the list's song and lets go of its page listener. */
    public void release() {
        stop();
        listener = null;
    }

    /** The work player that hears the list (null when it leaves). */
    public void setListener(AnonymousRelationshipTable listener) {
        this.listener = listener;
    }

    /** The player screen the list plays for now (held weakly; null when it closes). */
    public void setActivity(BaseFragmentActivity activity) {
        this.activity = activity != null ? new WeakReference<>(activity) : null;
    }

    public BaseFragmentActivity getActivity() {
        return activity != null ? activity.get() : null;
    }

    /** A song list sheet's listener, while the sheet is shown. */
    public void addListener(PlayControlCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayControlCallback listener) {
        listeners.remove(listener);
    }

    /** Pauses a playing song, else plays on (the play bars' play/pause button). */
    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            resume();
        }
    }

    /** Whether the user stopped the list's playing (true, the float player's close) or a song was started again (false). */
    public void updatePlayState(boolean stopped) {
        this.stopped = stopped;
    }

    /** Whether the user stopped the list's playing (updatePlayState) and no song started since. */
    public boolean isUserStopped() {
        return stopped;
    }

    /** Told when the user stops the list's playing (notifyStop): the float window's manager. */
    public void addStopListener(Runnable listener) {
        stopListeners.add(listener);
    }

    /** Tells the stop listeners that the user stopped the list's playing (the float player's close). */
    public void notifyStop() {
        for (Runnable listener : stopListeners) {
            listener.run();
        }
    }

    /**
     * Whether the song plays from a file on this device (its cover is then the user's photo): a
     * song whose file exists here (a guess).
     */
    public static boolean isLocalSong(Song song) {
        return song != null && song.isFileExists();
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

    /** The play position, in milliseconds, of the song playing now. */
    public int getPosition() {
        MediaPlayerCore player = player();
        return player == null ? 0 : player.getCurPos();
    }

    public int getDuration() {
        MediaPlayerCore player = player();
        return player == null ? 0 : player.getDuration();
    }

    /** Plays the song before the current one (the recommend page's "last"). */
    public void playLastTrack() {
        playPrevSong();
    }

    /** Reads the stored play list (the lyric page's start). */
    public void load() {
        refreshPlayList();
    }

    /** The pager type of the bound song list page; null while none is bound. */
    public GlobalSongListFragment.PagerType getPagerType() {
        return page == null ? null : page.getPagerType();
    }

    /** Whether the lyric pages play the list on (they turn it off while the list is empty). */
    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    /** How the pages changed the song: 5 moving on to a later page, 6 back to an earlier one. */
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setRepeatMode(int playMode) {
        setPlayMode(playMode);
    }

    public int getPlayMode() {
        return playMode;
    }

    /** Whether the pages follow the player's song (set again on every page the user selects). */
    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    public void setPageSwipeEnabled(boolean syncEnabled) {
        setSyncEnabled(syncEnabled);
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    /** Whether the recommend page has a list to show (false once it shows its empty view). */
    public void setListVisible(boolean listVisible) {
        this.listVisible = listVisible;
    }

    public boolean isListVisible() {
        return listVisible;
    }

    /** The page position the recommend page saved last (playlist.CareGroupTable). */
    public int getSavedPosition() {
        return CareGroupTable.getSavedPosition();
    }

    /** The recommended songs of the recommend page. */
    public Observable<RecommendSongListRsp> requestRecommendSongs() {
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        return httpApi.getRecommendSongs();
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
