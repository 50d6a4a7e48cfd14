/*
 * Declares a service that hands out song lists of several kinds for a given song. It also looks up
 * a song in the query list and checks whether a native song exists. Some results come back as
 * RxJava 1 Observables and others synchronously. It re-declares the ServiceLifecycle2 callbacks.
 */
package com.vv51.mvbox.playlist;

import android.content.Context;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.service.ServiceLifecycle2;

import java.util.List;

public interface PlayListManager extends ServiceLifecycle2 {

    // 获取 全部查询 链表
    rx.Observable<List<Song>> getAllFindList(int pos);

    // 获取 全部可视mv链表
    rx.Observable<SongList> getAllMvList(Song s);

    // 获取 全部歌曲可视链表
    rx.Observable<SongList> getAllSongList(Song s);

    // 获取 全部收听链表
    SongList getAllListenList(Song song);

    // 获取 全部空间链表
    SongList getAllSpaceList(Song song);

    // 从当前的查询链表中找到song
    Song findSongFromFindList(Song song);

    // native song is exist ?
    rx.Observable<Boolean> nativeSongIsExist(Song song);

    //根据播放的song的类型获取到对应类型的songlist
    SongList getByListType (Song song);

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    @Override
    void setContext(Context context);
}
