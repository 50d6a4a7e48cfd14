package com.vv51.mvbox.db;

import bgmsearch.BgmSearchHistoryEntity;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.HistoryUserInfo;
import com.vv51.mvbox.repository.entities.MultipleUserInfo;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import java.util.List;
import logging.Logger;
import musicsearch.MusicSearchHistory;
import rx.Observable;
import rx.Subscriber;

/**
 * Every delete method follows one pattern. OnSubscribe hands the DAO work to TaskExecutor, then
 * the chain runs through E0 with SchedulerHelper's scheduler and m0 with that method's own
 * onDelete...Error handler. A subscriber normally gets one onNext followed by onCompleted, or
 * onError alone.
 */
public class DBWriterImpl implements DBWriter, ServiceLifecycle {
    /**
     * Each DAO starts null and is built from getDB() the first time a method that needs it runs,
     * inside the executor task. Later calls reuse that same instance. Several DAOs are shared by
     * two methods, so either method may be the one that creates it.
     */
    private DynamicDao dbDynamics;
    private PhotoListDao dbPics;
    private PhotoAlbumDao dbPicManager;
    private NativeSongsDao dbNativeSongs;
    private MyLoveDao dbMyLove;
    private RecentlyPlayDao dbRecentlyPlay;
    private UserFormSongDao dbUserFormSong;
    private HistoryUserInfoDao dbHistoryUserInfo;
    private MultipleUserInfoDao dbMultipleUserInfo;
    private VPianMainDao dbVPianMain;
    private VPianBgmSearchHistoryDao dbvPianBgmSearchHistory;
    private DbSVideoDraft dbSVideoDraft;
    private SVideoMusicUsedDao dbsVideoMusicUsed;
    private DBSVideoMusicSearchHistory dbsVideoMusicSearchHistory;
    private DBKRoomVideoLocal mKRoomVideoLocal;
    private DBKRoomVideoPlayed mKRoomVideoPlayed;

    private Logger logger = Logger.getLogger(getClass());

    @Override
    public Observable<Boolean> deleteListForNative(List<Song> songs) {
        // The delete runs inside the TaskExecutor task rather than directly in call. The string
        // passed with the task names it after this method.
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbNativeSongs == null) {
                            dbNativeSongs = new NativeSongsDao(getDB());
                        }

                        // The DAO's Boolean is emitted unchanged. A false result arrives through
                        // onNext as a value, not through onError.
                        responseSubscriber.onNext(dbNativeSongs.deleteSongs(songs));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteListForNative");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteListForNative");

            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteListForNativeError(throwable));
    }

    @Override
    public Observable<Boolean> deleteListForFavourite(List<Song> songs) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbMyLove == null) {
                            dbMyLove = new MyLoveDao(getDB());
                        }

                        responseSubscriber.onNext(dbMyLove.deleteSongs(songs));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteListForFavourite");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteListForFavourite");

            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteListForFavouriteError(throwable));
    }

    @Override
    public Observable<Boolean> deleteListForRecentlyPlay(List<Song> songs) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbRecentlyPlay == null) {
                            dbRecentlyPlay = new RecentlyPlayDao(getDB());
                        }

                        responseSubscriber.onNext(dbRecentlyPlay.deleteSongs(songs));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteListForRecentlyPlay");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteListForRecentlyPlay");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteListForRecentlyPlayError(throwable));
    }

    @Override
    public Observable<Boolean> deleteListForUserForm(List<Song> songs) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbUserFormSong == null) {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }

                        responseSubscriber.onNext(dbUserFormSong.deleteSongs(songs));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteListForUserForm");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteListForUserForm");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteListForUserFormError(throwable));
    }

    @Override
    public Observable<Boolean> deleteFriendDynamic(String userId, int channel) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbDynamics == null) {
                            dbDynamics = new DynamicDao(getDB());
                        }

                        responseSubscriber.onNext(dbDynamics.deleteDynamic(userId, channel));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteFriendDynamic");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteFriendDynamic");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteFriendDynamicError(throwable));
    }

    @Override
    public Observable<Boolean> deletePhotoAlbum(final PhotoAibum ablum) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbPicManager == null) {
                            dbPicManager = new PhotoAlbumDao(getDB());
                        }

                        responseSubscriber.onNext(dbPicManager.delete(ablum));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deletePhotoAlbum");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deletePhotoAlbum");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeletePhotoAlbumError(throwable));
    }

    @Override
    public Observable<Boolean> deletePlayListSong(final Song song) {
        // No TaskExecutor call appears here. The subscriber is handed straight to
        // subscribeDeletePlayListSong, which decides what gets emitted, and only the E0 and m0
        // steps are shared with the other methods.
        return Observable.<Boolean>r(responseSubscriber -> subscribeDeletePlayListSong(song, responseSubscriber))
                .E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeletePlayListSongError(throwable));
    }

    @Override
    public Observable<Boolean> deletePhotoItem(final PhotoItem photoItem) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbPics == null) {
                            dbPics = new PhotoListDao(getDB());
                        }

                        // Only a return of -1 maps to false. Any other value, including 0, is
                        // reported as success.
                        responseSubscriber.onNext(dbPics.delete(photoItem) != -1);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deletePhotoItem");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deletePhotoItem");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeletePhotoItemError(throwable));
    }

    @Override
    public Observable<Boolean> deleteHistoryUserInfo(final HistoryUserInfo user) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbHistoryUserInfo == null) {
                            dbHistoryUserInfo = new HistoryUserInfoDao(getDB());
                        }

                        responseSubscriber.onNext(dbHistoryUserInfo.delete(user));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteHistoryUserInfo");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteHistoryUserInfo");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteHistoryUserInfoError(throwable));
    }

    @Override
    public Observable<Boolean> deleteMultipleUserInfo(final MultipleUserInfo multipleUserinfo) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbMultipleUserInfo == null) {
                            dbMultipleUserInfo = new MultipleUserInfoDao(getDB());
                        }

                        responseSubscriber.onNext(dbMultipleUserInfo.delete(multipleUserinfo));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteMultipleUserInfo");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteMultipleUserInfo");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteMultipleUserInfoError(throwable));
    }

    @Override
    public Observable<Boolean> deleteLocalArticleDraftByArticledId(long articleId, long timeStamp) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        // dbVPianMain is shared with deleteLocalArticleDraftByDraftPath, and
                        // whichever runs first creates it.
                        if (dbVPianMain == null) {
                            dbVPianMain = new VPianMainDao(getDB());
                        }

                        responseSubscriber.onNext(dbVPianMain.deleteByArticleId(articleId, timeStamp));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        // Article draft and BGM search history failures are also sent to
                        // StatReporter4, keyed by the method name along with e.getMessage(). The
                        // other delete methods only log.
                        logger.error(e, "deleteLocalArticleDraftByArticledId");
                        StatReporter4.reportDbError("deleteLocalArticleDraftByArticledId", e.getMessage());
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteLocalArticleDraftByArticledId");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteLocalArticleDraftByArticledIdError(throwable));
    }

    @Override
    public Observable<Boolean> deleteLocalArticleDraftByDraftPath(String draftPath, long id) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        // Same DAO instance as deleteLocalArticleDraftByArticledId. This method
                        // deletes by draft path and id instead of article id and timestamp.
                        if (dbVPianMain == null) {
                            dbVPianMain = new VPianMainDao(getDB());
                        }

                        responseSubscriber.onNext(dbVPianMain.deleteByDraftPath(draftPath, id));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteLocalArticleDraftByDraftPath");
                        StatReporter4.reportDbError("deleteLocalArticleDraftByDraftPath", e.getMessage());
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteLocalArticleDraftByDraftPath");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteLocalArticleDraftByDraftPathError(throwable));
    }

    @Override
    public Observable<Boolean> deleteSearchHistoryEntity(BgmSearchHistoryEntity historyEntity) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        // dbvPianBgmSearchHistory is shared with deleteSearchHistoryEntities.
                        if (dbvPianBgmSearchHistory == null) {
                            dbvPianBgmSearchHistory = new VPianBgmSearchHistoryDao(getDB());
                        }

                        responseSubscriber.onNext(dbvPianBgmSearchHistory.delete(historyEntity));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteSearchHistoryEntity");
                        StatReporter4.reportDbError("deleteSearchHistoryEntity", e.getMessage());
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteSearchHistoryEntity");

            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteSearchHistoryEntityError(throwable));
    }

    @Override
    public Observable<Boolean> deleteSearchHistoryEntities() {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbvPianBgmSearchHistory == null) {
                            dbvPianBgmSearchHistory = new VPianBgmSearchHistoryDao(getDB());
                        }

                        // deleteAll takes no argument, so nothing in this method narrows what the
                        // DAO removes. A single Boolean is emitted for the whole operation.
                        responseSubscriber.onNext(dbvPianBgmSearchHistory.deleteAll());
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteSearchHistoryEntities");
                        StatReporter4.reportDbError("deleteSearchHistoryEntities", e.getMessage());
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteSearchHistoryEntities");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteSearchHistoryEntitiesError(throwable));
    }

    @Override
    public Observable<Boolean> deleteSVideoDraft(String draftPath) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        // dbSVideoDraft is shared with deleteSVideoDrafts.
                        if (dbSVideoDraft == null) {
                            dbSVideoDraft = new DbSVideoDraft(getDB());
                        }

                        responseSubscriber.onNext(dbSVideoDraft.delete(draftPath));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteSVideoDraft");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteSVideoDraft");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteSVideoDraftError(throwable));
    }

    @Override
    public Observable<Boolean> deleteSVideoDrafts(List<String> draftPath) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbSVideoDraft == null) {
                            dbSVideoDraft = new DbSVideoDraft(getDB());
                        }

                        // The whole path list goes to the DAO in one call. The single Boolean that
                        // comes back covers every path, so the subscriber cannot tell from it
                        // which path succeeded.
                        responseSubscriber.onNext(dbSVideoDraft.deleteList(draftPath));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteSVideoDrafts");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteSVideoDrafts");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteSVideoDraftsError(throwable));
    }

    @Override
    public Observable<Boolean> deleteSVideoMusicUsed(MusicInfo musicInfo) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        // The task name passed below lacks the "DBWriterImpl." prefix used by most
                        // other methods. Keep this in mind when matching tasks by name.
                        if (dbsVideoMusicUsed == null) {
                            dbsVideoMusicUsed = new SVideoMusicUsedDao(getDB());
                        }

                        responseSubscriber.onNext(dbsVideoMusicUsed.delete(musicInfo));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteSVideoMusicUsed");
                        responseSubscriber.onError(e);
                    }
                }, "deleteSVideoMusicUsed");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteSVideoMusicUsedError(throwable));
    }

    @Override
    public Observable<Boolean> deleteSVideoMusicSearchHistory(MusicSearchHistory history) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        // The task name passed below is the bare method name, as in
                        // deleteSVideoMusicUsed.
                        if (dbsVideoMusicSearchHistory == null) {
                            dbsVideoMusicSearchHistory = new DBSVideoMusicSearchHistory(getDB());
                        }

                        responseSubscriber.onNext(dbsVideoMusicSearchHistory.delete(history));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteSVideoMusicSearchHistory");
                        responseSubscriber.onError(e);
                    }
                }, "deleteSVideoMusicSearchHistory");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteSVideoMusicSearchHistoryError(throwable));
    }

    @Override
    public Observable<List<SmallVideoInfo>> deleteKRoomVideoLocal(SmallVideoInfo smallVideoInfo) {
        return Observable.r(new Observable.OnSubscribe<List<SmallVideoInfo>>() {
            @Override
            public void call(Subscriber<? super List<SmallVideoInfo>> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (mKRoomVideoLocal == null) {
                            mKRoomVideoLocal = new DBKRoomVideoLocal(getDB());
                        }

                        // The result of delete is not used. The delete is followed by a fresh
                        // query, so if delete throws, no list is emitted and the subscriber gets
                        // only onError.
                        mKRoomVideoLocal.delete(smallVideoInfo);
                        // The same 300 is passed by deleteKRoomVideoPlayed. Change both together
                        // if the two lists should stay the same size.
                        responseSubscriber.onNext(mKRoomVideoLocal.queryList(300));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteKRoomVideoLocal");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteKRoomVideoLocal");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteKRoomVideoLocalError(throwable));
    }

    @Override
    public Observable<List<SmallVideoInfo>> deleteKRoomVideoPlayed(SmallVideoInfo smallVideoInfo) {
        return Observable.r(new Observable.OnSubscribe<List<SmallVideoInfo>>() {
            @Override
            public void call(Subscriber<? super List<SmallVideoInfo>> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (mKRoomVideoPlayed == null) {
                            mKRoomVideoPlayed = new DBKRoomVideoPlayed(getDB());
                        }

                        // The delete must come before queryList so the emitted list no longer
                        // contains smallVideoInfo, as far as the DAO removed it.
                        mKRoomVideoPlayed.delete(smallVideoInfo);
                        responseSubscriber.onNext(mKRoomVideoPlayed.queryList(300));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteKRoomVideoPlayed");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteKRoomVideoPlayed");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).m0(throwable -> onDeleteKRoomVideoPlayedError(throwable));
    }
}
