package com.vv51.mvbox.media.controller;

import android.text.TextUtils;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongCallback;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.rx.fast.FastRx;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.functions.Action1;

/**
 * The music scheduler's kernel: the song list, the song of it that plays, and the play mode (0 in
 * list order, 1 the same song again, 2 a random song). Moving to another song is announced with
 * onNew (the scheduler is then built again for it); playing a song hands its URL to onPlay, and a
 * song without one ends in onError(ERROR_INVALID_SONG). The list is the one the opening screen
 * stored in ListFactory that holds the song, else the song alone.
 */
public class Scheduler {

    /** What the scheduler tells the music scheduler. */
    public interface SchedulerCallback {
        void onNew(Song song, SongList listSongs);

        void onError(int errorCode);

        void onRetry();

        void onPlay(String url);

        void onEnd();
    }

    /** The error of a song that has nothing to play (the music scheduler's invalid-song error). */
    public static final int ERROR_INVALID_SONG = 1001;

    private static final int MODE_SINGLE = 1;
    private static final int MODE_RANDOM = 2;
    /** The ListFactory keys under which the screens store the lists that they play from. */
    private static final int[] LIST_KEYS = {1, 3, 4, 5, 6, 8};

    private final SchedulerCallback mCallback;
    private final Random mRandom = new Random();
    private SongList mSongList;
    private Song mSong;
    private int mPlayMode;
    private boolean mPlayStarted;
    private boolean mDestroyed;

    public Scheduler(BaseFragmentActivity activity, SchedulerCallback callback) {
        mCallback = callback;
    }

    /** Takes the list with the song as its current one, and plays it. */
    public void create(Song song, SongList listSongs) {
        mSongList = listSongs != null ? listSongs : listOf(song);
        setCurrent(song);
        play();
    }

    /** Takes the song with the list it was stored in, and plays it; nothing without a song. */
    public void createWithSong(Song song) {
        if (song == null) {
            return;
        }
        create(song, findList(song));
    }

    public void setPlayMode(int playMode) {
        mPlayMode = playMode;
    }

    public void destroy() {
        mDestroyed = true;
    }

    /** Playback of the current song has begun. */
    public void markPlayStarted() {
        mPlayStarted = true;
    }

    /** Moves to the song, in the current list when it holds the song, else in the list stored with it. */
    public void playSong(Song song) {
        if (song == null || mDestroyed) {
            return;
        }
        SongList list = indexOf(mSongList, song) >= 0 ? mSongList : findList(song);
        list.setCurrentIndex(indexOf(list, song));
        mCallback.onNew(song, list);
    }

    public void next(SongCallback<Song> songCallback) {
        moveBy(1, songCallback);
    }

    public void last(SongCallback<Song> songCallback) {
        moveBy(-1, songCallback);
    }

    /** With no screen in front, moves on to the next song itself. */
    public void skipNext() {
        moveBy(1, null);
    }

    /** The current song ended: the same song again in mode 1, else the next one. */
    public void onPlayComplete(SongCallback<Song> songCallback) {
        if (mPlayMode == MODE_SINGLE) {
            play();
        } else {
            moveBy(1, songCallback);
        }
    }

    /** The accompaniment of a recording ended: nothing follows it. */
    public void onRecordComplete() {
        mPlayStarted = false;
        mCallback.onEnd();
    }

    /** Plays the current song again (after its player failed). */
    public void retry() {
        if (mSong == null || mDestroyed) {
            return;
        }
        mCallback.onRetry();
        play();
    }

    /**
     * Hands the song to a new screen: the song playing now keeps playing, another song is moved
     * to; done is called once the song is the current one.
     */
    public void replaySong(Song song, SongCallback<Song> songCallback, Action1<Void> done) {
        if (song != null && !song.isSame(mSong)) {
            if (songCallback != null) {
                songCallback.setPendingSong(song);
            }
            playSong(song);
        }
        if (done != null) {
            done.call(null);
        }
    }

    public Observable<Boolean> canNext() {
        return FastRx.just(canMove());
    }

    public Observable<Boolean> canLast() {
        return FastRx.just(canMove());
    }

    public Observable<SongList> getListSongs() {
        return FastRx.just(mSongList);
    }

    public SongList getListSongsAsync() {
        return mSongList;
    }

    public Observable<Song> getSong() {
        return FastRx.just(mSong);
    }

    public Song getSongAsync() {
        return mSong;
    }

    /** The work (space AV) of the current song from the server; null for other songs. */
    public Observable<Spaceav> getCurSpaceInfo() {
        if (mSong == null || !mSong.isAvSong()) {
            return FastRx.just(null);
        }
        HttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        return api.getSpaceav(mSong.toNet().getAVID());
    }

    /** Whether the current song is a reading (recite) work. */
    public boolean isReading() {
        return mSong != null && mSong.isReadingType();
    }

    private boolean canMove() {
        return mSongList != null && mSongList.getSongs() != null && mSongList.getSongs().size() > 1;
    }

    private void moveBy(int step, SongCallback<Song> songCallback) {
        if (mDestroyed || mSongList == null || mSongList.getSongs() == null || mSongList.getSongs().isEmpty()) {
            return;
        }
        List<Song> songs = mSongList.getSongs();
        int size = songs.size();
        int index;
        if (mPlayMode == MODE_RANDOM && size > 1) {
            index = mRandom.nextInt(size);
        } else {
            index = ((mSongList.getCurrentIndex() + step) % size + size) % size;
        }
        Song song = songs.get(index);
        if (songCallback != null) {
            songCallback.setPendingSong(song);
        }
        mSongList.setCurrentIndex(index);
        mPlayStarted = false;
        mCallback.onNew(song, mSongList);
    }

    private void setCurrent(Song song) {
        mSong = song;
        int index = indexOf(mSongList, song);
        if (index >= 0) {
            mSongList.setCurrentIndex(index);
        }
    }

    private void play() {
        if (mSong == null || mDestroyed) {
            return;
        }
        String url = mSong.isNet() ? mSong.toNet().getHttpUrl() : mSong.getFilePath();
        if (TextUtils.isEmpty(url)) {
            mCallback.onError(ERROR_INVALID_SONG);
            return;
        }
        mCallback.onPlay(url);
    }

    private static SongList findList(Song song) {
        ListFactory listFactory = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(ListFactory.class);
        if (listFactory != null) {
            for (int key : LIST_KEYS) {
                SongList list = listFactory.getListSongs(key);
                if (indexOf(list, song) >= 0) {
                    return list;
                }
            }
        }
        return listOf(song);
    }

    private static SongList listOf(Song song) {
        SongList list = new SongList();
        List<Song> songs = new ArrayList<>();
        if (song != null) {
            songs.add(song);
        }
        list.setSongs(songs);
        list.setCurrentIndex(0);
        return list;
    }

    private static int indexOf(SongList list, Song song) {
        if (list == null || list.getSongs() == null || song == null) {
            return -1;
        }
        List<Song> songs = list.getSongs();
        for (int i = 0; i < songs.size(); i++) {
            if (song.isSame(songs.get(i))) {
                return i;
            }
        }
        return -1;
    }
}
