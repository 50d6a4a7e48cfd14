package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.module.SingerInfo;
import com.vv51.mvbox.module.SingerTableInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.MultipleUserInfo;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.socialservice.mainprocess.ChatAuxiliary;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import java.util.List;
import rx.Observable;
import rx.Subscriber;

/**
 * 更新操作实现类
 */
public class DBWriterImpl implements DBWriter, ServiceLifecycle {
    /**
     * The logger is keyed on getClass(), so a subclass logs under its own name.
     */
    private logging.Logger logger = logging.Logger.getLogger(getClass());

    // 下载表操作类
    private DBDownloadInfo dbDownload;
    /**
     * Each table helper below stays null until the first method that needs it builds it from
     * getDB(). Later calls reuse that same instance.
     */
    private DBUpload dbUpload;
    private DBFavourList dbFafourList;
    private SingerSearchTable dbSingerSearchTable;
    private SearchHistoryDao dbSearchHistory;

    private SingerTable dbSingerTable = null;
    private DbSingerTableIndex dbSingerTableIndex = null;
    private DBUserProp dbUserProp;
    private UserFormSongDao dbUserFormSong;
    private chat.ChatMessageTable dbChatMessageinfo;
    private NativeSongsDao dbNativeSongs;
    private SVideoMusicUsedDao dbsVideoMusicUsed;
    private SVideoMaterialActionTable dbsVideoMaterialAction;
    private MultipleUserInfoDao dbMultipleUserInfo;

    private SQLiteDatabase db = null;

    /**
     * No setup is done here; each table helper is created on demand by the first method that uses
     * it.
     */
    @Override
    public void onCreate() {
    }

    /**
     * Empty, so any table helpers built so far are left as they are.
     */
    @Override
    public void onDestory() {
    }

    @Override
    public void updateUploadInfo(DownloadInfo downloadInfo) {
        // This method returns nothing, so the caller never sees the Boolean from the upload update
        // or any error it raises. It only learns that the request was made.
        Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // call only passes the work to TaskExecutor. The database access and the
                // onNext/onCompleted/onError calls run on that executor's thread, not on the
                // thread that invoked call. The string is the task's name.
                TaskExecutor.getInstance().execute(() -> execute(subscriber), "DBWriterImpl.updateUploadInfo");
            }

            private void execute(Subscriber<? super Boolean> subscriber) {
                try {
                    // dbUpload is shared with updateUploadInfos, so both write through one DAO.
                    if (dbUpload == null) {
                        dbUpload = new DBUpload(getDB());
                    }
                    // On success the subscriber gets the table's result, then onCompleted. On any
                    // exception it gets only onError, after the failure is logged.
                    boolean result = dbUpload.updateUploadInfo(downloadInfo);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "updateUploadInfo");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.getInstance().getScheduler())
                .m0(DBWriterImpl::_lambda$updateUploadInfo$32)
                .y0();
    }

    @Override
    public Observable<Boolean> updateExternalFormIDByFormName(String formName, String newExternalFormID) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> execute(subscriber, formName, newExternalFormID), "DBWriterImpl.updateExternalFormIDByFormName");
            }

            // externalFormID here is the caller's newExternalFormID.
            private void execute(Subscriber<? super Boolean> subscriber, String formName, String externalFormID) {
                try {
                    // dbFafourList is shared with updateFavouriteSongs; whichever runs first
                    // builds it.
                    if (dbFafourList == null) {
                        dbFafourList = new DBFavourList(getDB());
                    }
                    boolean result = dbFafourList.updateExternalFormIdByFormName(formName, externalFormID);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "updateExternalFormIDByFormName");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.getInstance().getScheduler())
                .m0(DBWriterImpl::_lambda$updateExternalFormIDByFormName$46);
    }

    @Override
    public Observable<Boolean> updateUserFormSong(List<Song> favourSongs) {
        return
                Observable.r(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(favourSongs, subscriber), "DBWriterImpl.updateUserFormSong");
                    }

                    private void execute(List<Song> favourSongs, Subscriber<? super Boolean> subscriber) {
                        try {
                            if (dbUserFormSong == null) {
                                dbUserFormSong = new UserFormSongDao(getDB());
                            }

                            // Songs are written one at a time, and each update's own result is
                            // ignored. True is emitted only after the last song. If one update
                            // throws, the songs already written stay written, the rest are skipped
                            // and the error goes to onError. An empty list writes nothing and
                            // still emits true. A null list throws at this loop and also ends in
                            // onError.
                            for (Song obj : favourSongs) {
                                dbUserFormSong.updateUserFormSong(obj);
                            }

                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "updateUserFormSong");
                            subscriber.onError(e);
                        }
                    }
                }).E0(SchedulerHelper.getInstance().getScheduler())
                        .m0(throwable -> null);
    }

    @Override
    public Observable<Boolean> updateFavouriteSongs(List<Song> favourSongs) {
        return
                Observable.r(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(favourSongs, subscriber), "DBWriterImpl.updateFavouriteSongs");
                    }

                    private void execute(List<Song> favourFormInfotList, Subscriber<? super Boolean> subscriber) {
                        try {
                            if (dbFafourList == null) {
                                dbFafourList = new DBFavourList(getDB());
                            }

                            // Same rule as updateUserFormSong. The per-song results are ignored,
                            // and a throw part way leaves the earlier songs updated. An empty list
                            // emits true with no writes.
                            for (Song obj : favourFormInfotList) {
                                dbFafourList.updateFavouriteSong(obj);
                            }

                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "updateFavouriteSongs");
                            subscriber.onError(e);
                        }
                    }
                }).E0(SchedulerHelper.getInstance().getScheduler())
                        .m0(throwable -> null);
    }

    @Override
    public Observable<Boolean> updateUseSong(DownloadInfo downloadInfo) {
        return
                Observable.r(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(subscriber, downloadInfo), "DBWriterImpl.updateUseSong");
                    }

                    private void execute(Subscriber<? super Boolean> subscriber, DownloadInfo downloadInfo) {
                        try {
                            if (dbDownload == null) {
                                dbDownload = new DBDownloadInfo(getDB());
                            }
                            boolean result = dbDownload.updateUseSong(downloadInfo);
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "updateUseSong");
                            subscriber.onError(e);
                        }
                    }
                }).E0(SchedulerHelper.getInstance().getScheduler())
                        .m0(DBWriterImpl::_lambda$updateUseSong$28);
    }

    @Override
    public void deleteChatMessage(List<ChatMessageInfo> modeList) {
        // Runs on the caller's thread with no TaskExecutor hop and gives no result back.
        if (dbChatMessageinfo == null) {
            dbChatMessageinfo = new chat.ChatMessageTable(db);
        }
        dbChatMessageinfo.deleteChatMessages(modeList);
    }

    @Override
    public Observable<List<ChatMessageInfo>> updateAndGet(ChatAuxiliary auxiliary, List<SocialChatOtherUserInfo> otherUserInfo) {
        // Shares dbChatMessageinfo with deleteChatMessage. The Observable comes straight from the
        // table, and this method adds no TaskExecutor hop of its own.
        if (dbChatMessageinfo == null) {
            dbChatMessageinfo = new chat.ChatMessageTable(getDB());
        }
        return dbChatMessageinfo.updateAndGet(auxiliary, otherUserInfo);
    }

    @Override
    public boolean updateNotRecvDynamic(NotRecvDynamic obj) {
        // Blocks the calling thread until TaskExecutor hands back the task's result, which is cast
        // to Boolean and unboxed to boolean. A null result would make that unboxing throw
        // NullPointerException here.
        return (Boolean) TaskExecutor.getInstance()
                .executeForResult(() -> _lambda$updateNotRecvDynamic$47(obj), "DBWriterImpl.updateNotRecvDynamic");
    }

    @Override
    public Observable<Boolean> updateUploadInfos(List<DownloadInfo> downloadInfos) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> execute(subscriber, downloadInfos), "DBWriterImpl.updateUploadInfos");
            }

            private void execute(Subscriber<? super Boolean> subscriber, List<DownloadInfo> downloadInfos) {
                try {
                    if (dbUpload == null) {
                        dbUpload = new DBUpload(getDB());
                    }
                    // The whole list goes to the DAO in one call, so one Boolean stands for all of
                    // it.
                    boolean result = dbUpload.updateUploadInfos(downloadInfos);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "updateUploadInfos");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.getInstance().getScheduler())
                .m0(DBWriterImpl::_lambda$updateUploadInfos$33);
    }

    @Override
    public Observable<Boolean> updateSingerTableInfo(final SingerTableInfo singerTableInfo) {
        return
                Observable.r(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(subscriber, singerTableInfo), "DBWriterImpl.updateSingerTableInfo");
                    }

                    private void execute(Subscriber<? super Boolean> subscriber, SingerTableInfo singerTableInfo) {
                        try {
                            // This write goes through the singer index table, not through
                            // dbSingerTable, which updateSingerInfos uses.
                            if (dbSingerTableIndex == null) {
                                dbSingerTableIndex = new DbSingerTableIndex(getDB());
                            }
                            boolean code = dbSingerTableIndex.updateSingerTableInfo(singerTableInfo);
                            // The index table's result is passed on unchanged as true or false.
                            if (code) {
                                subscriber.onNext(true);
                            } else {
                                subscriber.onNext(false);
                            }
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // Unlike the other writers, a failure here goes to onError without
                            // being logged.
                            subscriber.onError(e);
                        }
                    }
                }).E0(SchedulerHelper.getInstance().getScheduler())
                        .m0(DBWriterImpl::_lambda$updateSingerTableInfo$13);
    }

    @Override
    public Observable<Boolean> updateSingerInfos(final SingerTableInfo singerTableInfo, List<SingerInfo> singerInfos) {
        return
                Observable.r(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(subscriber, singerTableInfo, singerInfos), "DBWriterImpl.updateSingerInfos");
                    }

                    private void execute(Subscriber<? super Boolean> subscriber, SingerTableInfo singerTableInfo, List<SingerInfo> singerInfos) {
                        try {
                            if (dbSingerTable == null) {
                                dbSingerTable = new SingerTable(getDB());
                            }
                            boolean code = dbSingerTable.updateSingerInfos(singerTableInfo, singerInfos);
                            subscriber.onNext(code);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "updateSingerInfos");
                            subscriber.onError(e);
                        }
                    }
                }).E0(SchedulerHelper.getInstance().getScheduler())
                        .m0(DBWriterImpl::_lambda$updateSingerInfos$14);
    }

    @Override
    public Observable<Boolean> updateSearchSingerInfos(List<SingerInfo> singerInfos) {
        return
                Observable.r(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(subscriber, singerInfos), "DBWriterImpl.updateSearchSingerInfos");
                    }

                    private void execute(Subscriber<? super Boolean> subscriber, List<SingerInfo> singerInfos) {
                        try {
                            if (dbSingerSearchTable == null) {
                                dbSingerSearchTable = new SingerSearchTable(getDB());
                            }
                            boolean code = dbSingerSearchTable.updateSingerInfos(singerInfos);
                            subscriber.onNext(code);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "updateSearchSingerInfos");
                            subscriber.onError(e);
                        }
                    }
                }).E0(SchedulerHelper.getInstance().getScheduler())
                        .m0(DBWriterImpl::_lambda$updateSearchSingerInfos$17);
    }

    @Override
    public Observable<Boolean> deleteAllSearchHistoryInfo() {
        return
                Observable.r(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(subscriber), "DBWriterImpl.deleteAllSearchHistoryInfo");
                    }

                    private void execute(Subscriber<? super Boolean> subscriber) {
                        try {
                            if (dbSearchHistory == null) {
                                dbSearchHistory = new SearchHistoryDao(getDB());
                            }
                            dbSearchHistory.deleteAll();
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "deleteAllSearchHistoryInfo");
                            subscriber.onError(e);
                        }
                    }
                }).E0(SchedulerHelper.getInstance().getScheduler())
                        .m0(DBWriterImpl::_lambda$deleteAllSearchHistoryInfo$20);
    }

    @Override
    public Observable<Boolean> updateUserProp(long userId, int time) {
        return
                Observable.r(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // The task name and the log tag say replaceUserProp, not updateUserProp,
                        // so look for this method under that name.
                        TaskExecutor.getInstance().execute(() -> execute(subscriber, userId, time), "DBWriterImpl.replaceUserProp");
                    }

                    private void execute(Subscriber<? super Boolean> subscriber, long userId, int time) {
                        try {
                            if (dbUserProp == null) {
                                dbUserProp = new DBUserProp(getDB());
                            }
                            boolean code = dbUserProp.updateUserProp(userId, time);
                            subscriber.onNext(code);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "replaceUserProp");
                            subscriber.onError(e);
                        }
                    }
                }).E0(SchedulerHelper.getInstance().getScheduler())
                        .m0(throwable -> null);
    }

    @Override
    public Observable<Boolean> updateMultipleUserInfo(MultipleUserInfo info) {
        return
                Observable.r(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(subscriber, info), "DBWriterImpl.updateMultipleUserInfo");
                    }

                    private void execute(Subscriber<? super Boolean> subscriber, MultipleUserInfo info) {
                        try {
                            if (dbMultipleUserInfo == null) {
                                dbMultipleUserInfo = new MultipleUserInfoDao(getDB());
                            }
                            boolean re = dbMultipleUserInfo.update(info);
                            subscriber.onNext(re);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "updateMultipleUserInfo");
                            subscriber.onError(e);
                        }
                    }
                }).E0(SchedulerHelper.getInstance().getScheduler())
                        .m0(DBWriterImpl::_lambda$updateMultipleUserInfo$87);
    }

    @Override
    public Observable<Boolean> updateMultipleUserInfoLoginTime(MultipleUserInfo info) {
        return
                Observable.r(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(subscriber, info), "DBWriterImpl.updateMultipleUserInfoLoginTime");
                    }

                    private void execute(Subscriber<? super Boolean> subscriber, MultipleUserInfo info) {
                        try {
                            // Shares dbMultipleUserInfo with updateMultipleUserInfo, so both write
                            // through one DAO.
                            if (dbMultipleUserInfo == null) {
                                dbMultipleUserInfo = new MultipleUserInfoDao(getDB());
                            }
                            boolean re = dbMultipleUserInfo.updateLoginTime(info);
                            subscriber.onNext(re);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "updateMultipleUserInfoLoginTime");
                            subscriber.onError(e);
                        }
                    }
                }).E0(SchedulerHelper.getInstance().getScheduler())
                        .m0(DBWriterImpl::_lambda$updateMultipleUserInfoLoginTime$88);
    }

    @Override
    public Observable<Integer> updateNativeSongsList(List<Song> songInfos) {
        return
                Observable.r(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        // Both the task name and the log tag say addNativeSongsList, although the
                        // method updates.
                        TaskExecutor.getInstance().execute(() -> execute(subscriber, songInfos), "DBWriterImpl.addNativeSongsList");
                    }

                    private void execute(Subscriber<? super Integer> subscriber, List<Song> songInfos) {
                        try {
                            if (dbNativeSongs == null) {
                                dbNativeSongs = new NativeSongsDao(getDB());
                            }
                            // The count returned by the DAO is emitted as it is.
                            int re = dbNativeSongs.updateSongs(songInfos, true);
                            subscriber.onNext(re);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "addNativeSongsList");
                            subscriber.onError(e);
                        }
                    }
                }).E0(SchedulerHelper.getInstance().getScheduler())
                        .m0(DBWriterImpl::_lambda$updateNativeSongsList$3);
    }

    @Override
    public Observable<Boolean> updateSVideoMusicUsedDuration(List<MusicInfo> musicList) {
        return
                Observable.r(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // This task name has no DBWriterImpl prefix, unlike the other tasks in
                        // this class.
                        TaskExecutor.getInstance().execute(() -> execute(subscriber, musicList), "updateSVideoMusicUsedDuration");
                    }

                    private void execute(Subscriber<? super Boolean> subscriber, List<MusicInfo> musicList) {
                        try {
                            if (dbsVideoMusicUsed == null) {
                                dbsVideoMusicUsed = new SVideoMusicUsedDao(getDB());
                            }
                            boolean re = dbsVideoMusicUsed.updateUsedDuration(musicList);
                            subscriber.onNext(re);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "updateSVideoMusicUsedDuration");
                            subscriber.onError(e);
                        }
                    }
                }).E0(SchedulerHelper.getInstance().getScheduler())
                        .m0(throwable -> null);
    }

    @Override
    public Observable<Boolean> updateSVideoMaterialActionLastUpdateTime(int materialType, long updateTime) {
        return
                Observable.r(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(subscriber, materialType, updateTime), "DBWriterImpl.updateSVideoMaterialActionLastUpdateTime");
                    }

                    private void execute(Subscriber<? super Boolean> subscriber, int materialType, long updateTime) {
                        try {
                            if (dbsVideoMaterialAction == null) {
                                dbsVideoMaterialAction = new SVideoMaterialActionTable(getDB());
                            }
                            boolean re = dbsVideoMaterialAction.updateLastUpdateTime(materialType, updateTime);
                            subscriber.onNext(re);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "updateSVideoMaterialActionLastUpdateTime");
                            subscriber.onError(e);
                        }
                    }
                }).E0(SchedulerHelper.getInstance().getScheduler())
                        .m0((Throwable throwable) -> null);
    }

    @Override
    public Observable<Boolean> updateSVideoMaterialStatus(int materialId, long updateTime, int status) {
        // All three arguments and the subscriber are handed to
        // _lambda$updateSVideoMaterialStatus$124, which does the write.
        return
                Observable.r((Subscriber<? super Boolean> subscriber) ->
                        _lambda$updateSVideoMaterialStatus$124(materialId, updateTime, status, subscriber))
                        .E0(SchedulerHelper.getInstance().getScheduler())
                        .m0(DBWriterImpl::_lambda$updateSVideoMaterialStatus$125);
    }

    private static Void _lambda$addReInData$37(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$addSVideoMaterialStatus$122(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$addUserProp$114(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$addUserPropList$113(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$deleteAllSVideoMusicSearchHistory$109(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$deleteAndUpdateSVideoFontStyleList$112(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$deleteAndUpdateSVideoMaterialList$111(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$deleteSVideoMusicSearchHistory$108(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$deleteSVideoMusicUsed$105(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$deleteUserProp$117(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$deleteUserPropList$119(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$insertSVideoMusicSearchHistory$107(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$insertSVideoMusicUsed$104(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$replaceUserProp$115(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$replaceUserPropList$118(Throwable throwable) {
        return null;
    }

    private static void _lambda$updateChatOtherUserInfo$62(Boolean result) {
    }

    private static Boolean _lambda$updateFavouriteSongs$80(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$updateSVideoMaterialActionLastUpdateTime$110(Throwable throwable) {
        return null;
    }

    /**
     * Ignores the Throwable and returns null, so this handler yields a null Boolean, not false.
     */
    private static Boolean _lambda$updateSVideoMaterialStatus$125(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$updateSVideoMusicUsedDuration$106(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$updateUserFormSong$81(Throwable throwable) {
        return null;
    }

    private static Boolean _lambda$updateUserProp$116(Throwable throwable) {
        return null;
    }

}
