package com.vv51.mvbox.db;

import bgmsearch.BgmSearchHistoryEntity;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.FavourItem;
import com.vv51.mvbox.module.NewFindCacheData;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.module.SearchHistoryInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.vpian.bean.ArticleDraftEntity;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import download.DownloadRange;
import java.util.List;
import logging.Logger;
import musicsearch.MusicSearchHistory;
import rx.Observable;
import rx.Subscriber;
import tables.SearchHistoryExtTable;
import tables.Teleprompter;
import topic.TopicSearchEntity;

/**
 * Writes to the local database for the app's modules. Most Observable-returning methods follow one
 * pattern: run the DAO call as a named TaskExecutor task, emit one Boolean and complete, or log
 * and signal onError. onErrorReturn then replaces that error with the value from the matching
 * on...Error handler. The int- and boolean-returning methods instead return the executor's result
 * directly.
 */
public class DBWriterImpl implements DBWriter, ServiceLifecycle {

    /**
     * Each DAO is created from getDB() the first time a method needs it, then kept and reused.
     * Several are shared between two methods, so either one may be the one that creates it.
     */
    private DownloadDao dbDownload;
    private DBDownloadRange dbDownloadRange;
    private MyLoveDao dbMyLove;
    private NewFindDataDao dbNewFindData;
    private RecentlyPlayDao dbRecentlyPlay;
    private SearchHistoryExtTable dbSearchHistoryExt;
    private TopicSearchHistoryDao dbTopicSearchHistory;
    private UploadDao dbUpload;
    private UserFormSongDao dbUserFormSong;
    private UserPropDao dbUserProp;
    private VPianMainDao dbVPianMain;
    private SVideoMusicSearchHistoryDao dbsVideoMusicSearchHistory;
    private SVideoMusicUsedDao dbsVideoMusicUsed;
    private VPianBgmSearchHistoryDao dbvPianBgmSearchHistory;
    private Logger logger = Logger.create(getClass());

    /**
     * Returns the same Observable as deleteSearchHistoryInfoExt, so a change there changes this
     * method too.
     */
    @Override
    public Observable<Boolean> deleteSearchHistoryInfo(SearchHistoryInfo info) {
        return deleteSearchHistoryInfoExt(info);
    }

    @Override
    public Observable<Boolean> deleteSearchHistoryInfoExt(SearchHistoryInfo info) {
        // onErrorReturn turns a failed delete into a normal emission of whatever
        // onDeleteSearchHistoryInfoExtError returns. The subscriber therefore never sees onError
        // from this Observable.
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                // Emission happens on the executor's thread, not on the thread that subscribed.
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        // Created lazily so that getDB() is not called until a write is actually
                        // requested.
                        if (null == dbSearchHistoryExt) {
                            dbSearchHistoryExt = new SearchHistoryExtTable(getDB());
                        }
                        responseSubscriber.onNext(dbSearchHistoryExt.delete(info));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        // Logged before onError, because onErrorReturn replaces the error
                        // downstream and this log is then the only trace of the exception.
                        logger.logException(e, "deleteSearchHistoryInfoExt");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteSearchHistoryInfoExt");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteSearchHistoryInfoExtError(e));
    }

    @Override
    public Observable<Boolean> deleteSongForFavorate(Song song) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbMyLove) {
                            dbMyLove = new MyLoveDao(getDB());
                        }
                        responseSubscriber.onNext(dbMyLove.delete(song));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteSongForFavorate");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteSongForFavorate");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteSongForFavorateError(e));
    }

    @Override
    public Observable<Boolean> deleteSongForRecentlyPlay(Song song) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbRecentlyPlay) {
                            dbRecentlyPlay = new RecentlyPlayDao(getDB());
                        }
                        responseSubscriber.onNext(dbRecentlyPlay.delete(song));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteSongForRecentlyPlay");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteSongForRecentlyPlay");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteSongForRecentlyPlayError(e));
    }

    /**
     * No executor task or onErrorReturn is attached here. Threading, emission and error delivery
     * are left entirely to deleteTeleprompterAsync, which receives the subscriber.
     */
    @Override
    public <T> Observable<Boolean> deleteTeleprompter(Teleprompter teleprompter, T data) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                deleteTeleprompterAsync(teleprompter, data, responseSubscriber);
            }
        });
    }

    @Override
    public Observable<Boolean> deleteTopicAllSearchHistoryEntities() {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        // Shared with deleteTopicSearchHistoryEntity, and created by whichever of
                        // the two runs first.
                        if (null == dbTopicSearchHistory) {
                            dbTopicSearchHistory = new TopicSearchHistoryDao(getDB());
                        }
                        responseSubscriber.onNext(dbTopicSearchHistory.deleteAll());
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        // Both the log tag and the task name read
                        // deleteTopicSearchHistoryEntities, not the method name, so search the
                        // logs by that string.
                        logger.logException(e, "deleteTopicSearchHistoryEntities");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteTopicSearchHistoryEntities");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteTopicAllSearchHistoryEntitiesError(e));
    }

    @Override
    public Observable<Boolean> deleteTopicSearchHistoryEntity(TopicSearchEntity entity) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbTopicSearchHistory) {
                            dbTopicSearchHistory = new TopicSearchHistoryDao(getDB());
                        }
                        responseSubscriber.onNext(dbTopicSearchHistory.delete(entity));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteTopicSearchHistoryEntity");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteTopicSearchHistoryEntity");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteTopicSearchHistoryEntityError(e));
    }

    @Override
    public Observable<Boolean> deleteUploadInfo(DownloadInfo info) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        // Shared with deleteUploadInfos.
                        if (null == dbUpload) {
                            dbUpload = new UploadDao(getDB());
                        }
                        responseSubscriber.onNext(dbUpload.delete(info));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteUploadInfo");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteUploadInfo");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteUploadInfoError(e));
    }

    @Override
    public Observable<Boolean> deleteUploadInfos(List<DownloadInfo> infos) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbUpload) {
                            dbUpload = new UploadDao(getDB());
                        }
                        // The whole list goes to a single deleteList call, so one Boolean covers
                        // the entire batch.
                        responseSubscriber.onNext(dbUpload.deleteList(infos));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteUploadInfos");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteUploadInfos");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteUploadInfosError(e));
    }

    @Override
    public Observable<Boolean> deleteUserForms(List<FavourItem> items) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbUserFormSong) {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }
                        // One Boolean covers the whole list passed to deleteList.
                        responseSubscriber.onNext(dbUserFormSong.deleteList(items));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteUserForms");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteUserForms");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteUserFormsError(e));
    }

    /**
     * Deletes by user id alone. Shares dbUserProp with deleteUserPropList.
     */
    @Override
    public Observable<Boolean> deleteUserProp(long userId) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbUserProp) {
                            dbUserProp = new UserPropDao(getDB());
                        }
                        responseSubscriber.onNext(dbUserProp.delete(userId));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteUserProp");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteUserProp");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteUserPropError(e));
    }

    @Override
    public Observable<Boolean> deleteUserPropList(List<GetLiveDrawPicRsp.LiveDrawPic> propList) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbUserProp) {
                            dbUserProp = new UserPropDao(getDB());
                        }
                        responseSubscriber.onNext(dbUserProp.deleteList(propList));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteUserPropList");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteUserPropList");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteUserPropListError(e));
    }

    /**
     * Synchronous, unlike the Observable methods: the caller gets the result of
     * insertChatMessageInfoAsync through executeForResult. Because the Boolean is unboxed on
     * return, a null result would throw NullPointerException.
     */
    @Override
    public boolean insertChatMessageInfo(ChatMessageInfo info) {
        Boolean result = TaskExecutor.getInstance().executeForResult(() -> insertChatMessageInfoAsync(info),
                "DBWriterImpl.insertChatMessageInfo");
        return result;
    }

    /**
     * Returns the int produced by insertChatMessageInfosAsync. As with the single insert, a null
     * Integer would throw NullPointerException when unboxed.
     */
    @Override
    public int insertChatMessageInfos(List<ChatMessageInfo> infos) {
        Integer result = TaskExecutor.getInstance().executeForResult(() -> insertChatMessageInfosAsync(infos),
                "DBWriterImpl.insertChatMessageInfos");
        return result;
    }

    @Override
    public Observable<Boolean> insertDownloadInfo(DownloadInfo info) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        // Shared with insertDownloadInfos.
                        if (null == dbDownload) {
                            dbDownload = new DownloadDao(getDB());
                        }
                        responseSubscriber.onNext(dbDownload.insert(info));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "insertDownloadInfo");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.insertDownloadInfo");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertDownloadInfoError(e));
    }

    @Override
    public Observable<Boolean> insertDownloadInfos(List<DownloadInfo> infos) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbDownload) {
                            dbDownload = new DownloadDao(getDB());
                        }
                        responseSubscriber.onNext(dbDownload.insertList(infos));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "insertDownloadInfos");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.insertDownloadInfos");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertDownloadInfosError(e));
    }

    // Runs on the subscribing thread; no scheduler or error fallback is applied here.
    @Override
    public Observable<Boolean> insertDownloadRange(DownloadRange downloadRange) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                if (null == dbDownloadRange) {
                    dbDownloadRange = new DBDownloadRange(getDB());
                }

                try {
                    // The DAO's own result is passed straight through. With no fallback attached,
                    // an exception reaches the subscriber's onError after it is logged.
                    boolean result = dbDownloadRange.insert(downloadRange);
                    responseSubscriber.onNext(result);
                    responseSubscriber.onCompleted();
                } catch (Exception e) {
                    logger.logException(e, "insertDownloadRange");
                    responseSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> insertLocalArticleDraft(ArticleDraftEntity draftEntity) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbVPianMain) {
                            dbVPianMain = new VPianMainDao(getDB());
                        }
                        boolean result = dbVPianMain.insert(draftEntity);
                        responseSubscriber.onNext(result);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "insertLocalArticleDraft");
                        // Besides logging, this failure is also sent to StatReporter4 under the
                        // method name. Of the methods here, only this one and
                        // insertSearchHistoryEntity do that. e.getMessage() is passed as-is and
                        // may be null.
                        StatReporter4.reportDbWriteError("insertLocalArticleDraft", e.getMessage());
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.insertLocalArticleDraft");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertLocalArticleDraftError(e));
    }

    @Override
    public Observable<Boolean> insertNewFindCacheData(NewFindCacheData newFindCacheData) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbNewFindData) {
                            dbNewFindData = new NewFindDataDao(getDB());
                        }
                        // The return value of insert is not used. true is emitted whenever insert
                        // returns without throwing.
                        dbNewFindData.insert(newFindCacheData);
                        responseSubscriber.onNext(true);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "insertNewFindCacheData");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.insertNewFindCacheData");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertNewFindCacheDataError(e));
    }

    /**
     * Synchronous. The Boolean from executeForResult is unboxed on return, so a null result would
     * throw NullPointerException.
     */
    @Override
    public boolean insertNotRecvDynamic(NotRecvDynamic recvDynamic) {
        Boolean result = TaskExecutor.getInstance().executeForResult(() -> insertNotRecvDynamicAsync(recvDynamic),
                "DBWriterImpl.insertNotRecvDynamic");
        return result;
    }

    @Override
    public Observable<Boolean> insertSVideoMusicSearchHistory(MusicSearchHistory searchHistory, int pageType) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                // This task, like insertSVideoMusicUsed's, is named without the "DBWriterImpl."
                // prefix that the other tasks use.
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbsVideoMusicSearchHistory) {
                            dbsVideoMusicSearchHistory = new SVideoMusicSearchHistoryDao(getDB());
                        }
                        // pageType is handed to the DAO unchanged. This method does no range check
                        // on it.
                        responseSubscriber.onNext(dbsVideoMusicSearchHistory.insert(searchHistory, pageType));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "insertSVideoMusicSearchHistory");
                        responseSubscriber.onError(e);
                    }
                }, "insertSVideoMusicSearchHistory");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertSVideoMusicSearchHistoryError(e));
    }

    @Override
    public Observable<Boolean> insertSVideoMusicUsed(MusicInfo musicInfo) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbsVideoMusicUsed) {
                            dbsVideoMusicUsed = new SVideoMusicUsedDao(getDB());
                        }
                        responseSubscriber.onNext(dbsVideoMusicUsed.insert(musicInfo));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "insertSVideoMusicUsed");
                        responseSubscriber.onError(e);
                    }
                }, "insertSVideoMusicUsed");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertSVideoMusicUsedError(e));
    }

    @Override
    public Observable<Boolean> insertSearchHistoryEntity(BgmSearchHistoryEntity entity) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbvPianBgmSearchHistory) {
                            dbvPianBgmSearchHistory = new VPianBgmSearchHistoryDao(getDB());
                        }
                        // Writes to the VPian BGM search history table, even though the method
                        // name does not say which history.
                        boolean result = dbvPianBgmSearchHistory.insert(entity);
                        responseSubscriber.onNext(result);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "insertSearchHistoryEntity");
                        // Reported to StatReporter4 as well as logged, matching
                        // insertLocalArticleDraft.
                        StatReporter4.reportDbWriteError("insertSearchHistoryEntity", e.getMessage());
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.insertSearchHistoryEntity");
            }
        }).E0(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertSearchHistoryEntityError(e));
    }

    /**
     * Returns insertSearchHistoryInfoExt's Observable unchanged, so its threading and error
     * handling apply here too.
     */
    @Override
    public Observable<Boolean> insertSearchHistoryInfo(SearchHistoryInfo info) {
        return insertSearchHistoryInfoExt(info);
    }

}
