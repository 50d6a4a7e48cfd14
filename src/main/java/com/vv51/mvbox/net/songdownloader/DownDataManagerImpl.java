/*
 * Keeps an in-memory, per-user list of downloaded songs and hands out copies of it. After login it
 * asks the presenter whether the user's list was uploaded; if so, the list is requested from the
 * server, otherwise local tasks are synced and used once they are loaded. Both paths end in
 * onGetSongList, which replaces the list, answers any waiting callback and fires an update event.
 * New downloads go to the front of the list and are sent to the server.
 */
package com.vv51.mvbox.net.songdownloader;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.ItemClickListener;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.SongUploadFlagRsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.stat.StatReporter3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import events.EventArgs;
import events.EventListener;
import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

public class DownDataManagerImpl implements IDownDataManager {
    private final Logger mLogger = Logger.getLogger(getClass());

    private LoginManager mLoginManager;

    private EventCenter mEventCenter;

    /**
     * Null until the first load starts; while it is LOADING_FLAG or LOADING_DATA, getDownSongList
     * parks its callback instead of answering at once.
     */
    private volatile DownDataState mState;

    private final EventListener mEventListener = (id, args) -> {
        mLogger.info("on get event " + id);
        if (id == EventId.eLogout || id == EventId.eMutiLogin) {
            onLogout();
        } else if (id == EventId.eLoginOk) {
            onLogin();
        }
    };

    /**
     * Songs in display order, with new downloads inserted at index 0; mDataMap indexes the same
     * Song instances by KSC song id.
     */
    private final List<Song> mDataList = new Vector<>();

    private final Map<String, Song> mDataMap = new ConcurrentHashMap<>();

    private DownSongPresenter mPresenter;

    /**
     * Account whose list was last requested; it is set to 0 after logout or a load error, which
     * makes the next onLogin reload even for the same account.
     */
    private volatile long mLoadUserId;

    /**
     * Holds at most one pending callback; a later request made while loading replaces it, and it
     * is cleared once answered.
     */
    private ItemClickListener<List<Song>> mCallback;

    /**
     * Works with mNeedFillWhenLocal: if the local fill is needed before local tasks are loaded,
     * the fill is deferred until onLoadLocalData.
     */
    private boolean mHasLoadLocalData;

    private boolean mNeedFillWhenLocal;

    private ServiceFactory mServiceFactory;

    public DownDataManagerImpl() {
    }

    /**
     * A song that is already known moves to the front as the cached instance, not the new one; an
     * unknown song is indexed and inserted first. For example, list [A, B] with B downloaded again
     * becomes [B, A].
     */
    private void addSongToMemberCache(Song song) {
        Song ctlCache = mDataMap.get(getCacheKey(song));
        if (ctlCache == null) {
            mDataMap.put(getCacheKey(song), song);
        } else {
            mDataList.remove(ctlCache);
            song = ctlCache;
        }
        mDataList.add(0, song);
    }

    private boolean canAddToCache(Song song) {
        // Needs a title, an ex file type other than 1 or 2, a non-empty KSC id, not being a read
        // song, not already being first, and a logged-in user. isRecordChorus calls toNet, so only
        // net songs may be passed.
        return !TextUtils.isEmpty(song.getFileTitle()) && !isRecordChorus(song) && !isAtFirstPosition(song)
                && !TextUtils.isEmpty(getCacheKey(song)) && !song.isReadSong()
                && mLoginManager.hasAnyUserLogin();
    }

    private void cleanData() {
        mDataList.clear();
        mDataMap.clear();
    }

    private void doCallback(ItemClickListener<List<Song>> callback) {
        // While a request is in flight the callback waits for notifyGetSong; otherwise it gets a
        // copy at once, so callers never hold the live list.
        if (isLoading()) {
            mCallback = callback;
        } else {
            callback.onItemClick(new ArrayList<>(mDataList));
        }
    }

    private void fillDataList(List<Song> data) {
        // A null list sets ERROR instead of LOADED, and the caller still notifies with the now
        // empty list.
        if (data != null) {
            mDataList.addAll(data);
            mState = DownDataState.LOADED;
        } else {
            onLoadError();
        }
    }

    private void fillSongKeyToMap() {
        for (Song song : mDataList) {
            mDataMap.put(getCacheKey(song), song);
        }
    }

    private String getCacheKey(Song song) {
        // Non-net songs get an empty key, which canAddToCache rejects.
        return song.isNet() ? song.toNet().getKscSongID() : "";
    }

    private List<Song> getSongFromTask(List<DownSongTask> list) {
        List<Song> result = new ArrayList<>(list.size());
        for (DownSongTask downSongTask : list) {
            result.add(downSongTask.getSong());
        }
        return result;
    }

    private boolean isAtFirstPosition(Song song) {
        return song != null && !mDataList.isEmpty() && song.isSame(mDataList.get(0));
    }

    private boolean isLoading() {
        return mState == DownDataState.LOADING_FLAG || mState == DownDataState.LOADING_DATA;
    }

    private boolean isNetSong(Song song) {
        return song != null && song.isNet();
    }

    private boolean isRecordChorus(Song song) {
        return song.toNet().getExFileType() == 2 || song.toNet().getExFileType() == 1;
    }

    private void loadSongList() {
        // Forcing INIT first makes isLoading false, so start runs even while an earlier load is
        // still pending.
        mState = DownDataState.INIT;
        start();
    }

    private void notifyGetSong() {
        // Passes a copy and then clears the field, so each parked callback is answered at most
        // once.
        if (mCallback != null) {
            mCallback.onItemClick(new ArrayList<>(mDataList));
        }
        mCallback = null;
    }

    private void notifyUpdateDataEvent() {
        mEventCenter.fireEvent(EventId.UPDATE_ALREADY_DOWNLOAD, new EventArgs());
    }

    private void onGetUploadFlag(SongUploadFlagRsp rsp) {
        // An uploaded list is fetched from the server; otherwise the local download tasks are
        // synced and used as the list.
        if (rsp.hasUpload()) {
            requestSongList();
        } else {
            uploadAnFillLocalData();
        }
    }

    private void onLoadError() {
        // Resetting mLoadUserId lets the next onLogin reload, and ERROR lets getDownSongList retry
        // through reloadWhenError.
        mState = DownDataState.ERROR;
        mLoadUserId = 0;
    }

    private void onLogin() {
        mLogger.info("on login " + mLoadUserId + "," + mLoginManager.getLoginAccountId());
        if (mLoginManager.getLoginAccountId() != mLoadUserId) {
            loadSongList();
        }
    }

    private void onLogout() {
        mLoadUserId = 0;
        mState = DownDataState.INIT;
    }

    private void registerEvent() {
        mLogger.info("register event");
        mEventCenter.addListener(EventId.eLogout, mEventListener);
        mEventCenter.addListener(EventId.eMutiLogin, mEventListener);
        mEventCenter.addListener(EventId.eLoginOk, mEventListener);
    }

    private void reloadWhenError() {
        if (mState == DownDataState.ERROR) {
            start();
        }
    }

    private void reportEmptyTitle(long songid) {
        StatReporter3.getReporter("ds").report(songid, Logger.getStackTrace(new Throwable()));
    }

    private void requestSongList() {
        mLogger.info("request song list " + mLoginManager.getLoginAccountId());
        mState = DownDataState.LOADING_DATA;
        mPresenter.requestSongList(mLoginManager.getLoginAccountId());
    }

    private void requestUploadFlag() {
        mState = DownDataState.LOADING_FLAG;
        // Handled on the main thread; a null response ends the load as ERROR and still answers the
        // waiting callback with the emptied list.
        mPresenter.getUploadFlag().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<SongUploadFlagRsp>() {
            @Override
            public void call(SongUploadFlagRsp songUploadFlagRsp) {
                if (songUploadFlagRsp != null) {
                    onGetUploadFlag(songUploadFlagRsp);
                } else {
                    onLoadError();
                    notifyGetSong();
                }
            }
        });
    }

    private void resetData() {
        mState = DownDataState.INIT;
        cleanData();
    }

    private void start() {
        mLogger.info("start " + mState);
        // Does nothing without a login or while a load is running; otherwise it records the
        // account, empties both caches and begins with the upload flag request.
        if (mLoginManager.hasAnyUserLogin() && !isLoading()) {
            mLoadUserId = mLoginManager.getLoginAccountId();
            resetData();
            requestUploadFlag();
        }
    }

    private void updateSongToService(Song song) {
        mLogger.info("update song to service " + song.toNet().getSongId());
        mPresenter.updateSong(song);
    }

    private void uploadAnFillLocalData() {
        mLogger.info("upload an fill local data " + mHasLoadLocalData);
        mState = DownDataState.LOADING_DATA;
        // While local tasks are not loaded yet, the state stays LOADING_DATA so callbacks keep
        // waiting, and onLoadLocalData resumes this method.
        if (!mHasLoadLocalData) {
            mNeedFillWhenLocal = true;
            return;
        }
        List<DownSongTask> tasks = mPresenter.loadLocalTasks();
        mPresenter.syncTasks(tasks);
        onGetSongList(getSongFromTask(tasks), mLoginManager.getLoginAccountId());
    }

    @Override
    public void getDownSongList(ItemClickListener<List<Song>> callback) {
        mLogger.infof("get data list userid=%s,state=%s", mLoginManager.getStringLoginAccountID(), mState == null ? "" : mState.toString());
        // Without a login the caller gets an empty list at once; otherwise an ERROR state first
        // triggers a new load, and then the callback is answered or parked.
        if (mLoginManager.hasAnyUserLogin()) {
            reloadWhenError();
            doCallback(callback);
        } else {
            callback.onItemClick(new ArrayList<>());
        }
    }

    @Override
    public void onCreate() {
        mLogger.info("on create");
        // setServiceFactory must have run before this; the final onLogin starts the first load
        // when an account is logged in.
        mLoginManager = mServiceFactory.getServiceProvider(LoginManager.class);
        mEventCenter = mServiceFactory.getServiceProvider(EventCenter.class);
        mPresenter = new DownSongPresenter(mServiceFactory, this);
        registerEvent();
        onLogin();
    }

    @Override
    public void onDestory() {
        mLogger.info("on destroy");
        resetData();
        mEventCenter.removeListener(mEventListener);
        ku0.AppEventBus.getDefault().unregister(this);
    }

    @Override
    public void onDownloadSong(Song song) {
        // An empty title is reported with a stack trace, and canAddToCache then rejects that song.
        if (!isNetSong(song)) {
            return;
        }
        mLogger.info("on download song " + song.getFileTitle() + ",songId:" + song.toNet().getSongId());
        if (TextUtils.isEmpty(song.getFileTitle())) {
            reportEmptyTitle(song.toNet().getSongId());
        }
        if (!canAddToCache(song)) {
            return;
        }
        addSongToMemberCache(song);
        updateSongToService(song);
    }

    @Override
    public void onGetSongList(@NonNull List<Song> songs, long uid) {
        mLogger.info("on get song list " + uid + "," + mLoginManager.getLoginAccountId());
        // Results for an account other than the one now logged in are dropped.
        if (uid == mLoginManager.getLoginAccountId()) {
            cleanData();
            fillDataList(songs);
            fillSongKeyToMap();
            notifyGetSong();
            notifyUpdateDataEvent();
        }
    }

    @Override
    public void onLoadLocalData() {
        mLogger.info("on load local data " + mNeedFillWhenLocal);
        mHasLoadLocalData = true;
        if (mNeedFillWhenLocal) {
            uploadAnFillLocalData();
        }
        DownSongStore.markLocalLoaded();
    }

    @Override
    public void remove(Song song) {
        if (song != null && song.isNet()) {
            Song cache = mDataMap.remove(getCacheKey(song));
            if (cache != null) {
                mDataList.remove(cache);
            }
        }
    }

    @Override
    public void setContext(Context context) {
    }

    @Override
    public void setServiceFactory(ServiceFactory factory) {
        mLogger.info("set service factory");
        mServiceFactory = factory;
    }

    @Override
    public void updateUseSong(Song song) {
        if (song != null && song.isNet()) {
            mLogger.info("updateUseSong song " + song.toNet().getSongId());
            // Refreshes the in-memory list and server record, then saves the song through
            // DownSongStore even if it was not cached.
            onDownloadSong(song);
            DownSongStore.saveSong(song);
        }
    }

    @Override
    public void onSave() {
    }

    private enum DownDataState {
        INIT,
        LOADING_FLAG,
        LOADING_DATA,
        LOADED,
        ERROR
    }
}
