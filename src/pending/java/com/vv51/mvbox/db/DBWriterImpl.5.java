package com.vv51.mvbox.db;

import android.content.Context;

import androidx.annotation.NonNull;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SearchHistoryInfo;
import com.vv51.mvbox.module.SingerTableInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.TopicContentBean;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.mainprocess.ChatMessageQuery;
import com.vv51.mvbox.svideo.core.otinfo.SVideoDraftInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import java.util.List;

import download.DownloadRange;
import eventbus.DownloadedEvent;
import eventbus.EventArgs;
import eventbus.EventListener;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import topic.TopicSearchEntity;

/**
 * Implements DBWriter on top of the database returned by getDB(). Each table helper is created on
 * first use and then reused, and some helpers are shared by several methods. Most Observable
 * methods catch exceptions, log them and pass them to onError. After that, m0 receives the handler
 * named after that method.
 */
public class DBWriterImpl implements ServiceLifecycle, DBWriter {

    private logging.Logger logger = logging.Logger.getLogger(getClass());
    private Context mContext;
    private DBUpload dbUpload;
    private DBDownloadInfo dbDownload;
    private DBDownloadRange dbDownloadRange;
    private DbTopicSearchHistory dbTopicSearchHistory;
    private tables.SearchHistoryExtTable dbSearchHistoryExt;
    private DbSingerTableIndex dbSingerTableIndex = null;
    private chat.ChatMessageTable dbChatMessageinfo;
    private AnonymousRelationshipDao dbAnonymousRelationship;
    private DbSVideoDraft dbSVideoDraft;
    private DBUserProp dbUserProp;

    /**
     * Stays null until setServiceFactory runs, and so does m_EventCenter.
     */
    private ServiceFactory m_ServiceFactory = null;
    private EventCenter m_EventCenter = null;
    private DBFindContent mFindContent;
    private DBKRoomVideoPlayed mKRoomVideoPlayed;
    private DBKRoomVideoLocal mKRoomVideoLocal;

    /**
     * Only logs. Nothing is flushed or written here.
     */
    @Override
    public void onSave() {
        logger.log("onSave");
    }

    /**
     * Emits the result of DBDownloadInfo.update for one record. dbDownload is shared with
     * updateDownloadInfos, so whichever runs first creates it.
     */
    @Override
    public Observable<Boolean> updateDownloadInfo(final com.vv51.mvbox.module.DownloadInfo downloadInfo) {
        Observable<Boolean> db = Observable.r(new Observable.OnSubscribe<Boolean>() {
            private void insert(Subscriber<? super Boolean> subscriber, com.vv51.mvbox.module.DownloadInfo downloadInfo) {
                try {
                    if (dbDownload == null) {
                        dbDownload = new DBDownloadInfo(getDB());
                    }

                    // A subscriber gets exactly one value followed by completion, or a single
                    // onError if the helper or the write throws.
                    subscriber.onNext(dbDownload.update(downloadInfo));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "updateDownloadInfo");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                // The write is queued on TaskExecutor instead of running on the subscribing
                // thread. The string only labels the task.
                TaskExecutor.getInstance().execute(() -> insert(subscriber, downloadInfo), "DBWriterImpl.updateDownloadInfo");
            }
        });
        // Failures are logged inside insert before m0 hands them to onUpdateDownloadInfoError.
        return db.E0(SchedulerHelper.getInstance().getScheduler())
                .m0(e -> onUpdateDownloadInfoError(e));
    }

    @Override
    public Observable<Boolean> updateDownloadInfos(final List<com.vv51.mvbox.module.DownloadInfo> downloadInfos) {
        Observable<Boolean> db = Observable.r(new Observable.OnSubscribe<Boolean>() {
            private void insert(Subscriber<? super Boolean> subscriber, List<com.vv51.mvbox.module.DownloadInfo> downloadInfos) {
                try {
                    if (dbDownload == null) {
                        dbDownload = new DBDownloadInfo(getDB());
                    }

                    subscriber.onNext(dbDownload.updateAll(downloadInfos));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "updateDownloadInfos");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                TaskExecutor.getInstance().execute(() -> insert(subscriber, downloadInfos), "DBWriterImpl.updateDownloadInfos");
            }
        });
        return db.E0(SchedulerHelper.getInstance().getScheduler())
                .m0(e -> onUpdateDownloadInfosError(e));
    }

    /**
     * Unlike its neighbours, this neither queues on TaskExecutor nor applies a scheduler or error
     * handler. The update runs on whatever thread subscribes.
     */
    @Override
    public Observable<Boolean> updateDownloadRange(final DownloadRange downloadRange) {
        Observable<Boolean> db = Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (dbDownloadRange == null) {
                    dbDownloadRange = new DBDownloadRange(getDB());
                }
                try {
                    subscriber.onNext(dbDownloadRange.update(downloadRange));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "updateDownloadRange");
                    subscriber.onError(e);
                }
            }
        });
        return db;
    }

    @Override
    public Observable<Boolean> insertSearchHistoryInfoExt(final SearchHistoryInfo historyInfo) {
        Observable<Boolean> db = Observable.r(new Observable.OnSubscribe<Boolean>() {
            private void insert(Subscriber<? super Boolean> subscriber, SearchHistoryInfo historyInfo) {
                try {
                    if (dbSearchHistoryExt == null) {
                        dbSearchHistoryExt = new tables.SearchHistoryExtTable(getDB());
                    }

                    subscriber.onNext(dbSearchHistoryExt.insert(historyInfo));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "insertSearchHistoryInfoExt");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> insert(subscriber, historyInfo), "DBWriterImpl.insertSearchHistoryInfoExt");
            }
        });
        return db.E0(SchedulerHelper.getInstance().getScheduler()).m0(e -> onInsertSearchHistoryInfoExtError(e));
    }

    /**
     * The work and its emissions are left to doInsertSongPlayList. This method only adds the
     * scheduler and error handler.
     */
    @Override
    public Observable<Boolean> insertSongPlayList(List<Song> list) {
        Observable<Boolean> db = Observable.r(subscriber -> doInsertSongPlayList(list, subscriber));
        return db.E0(SchedulerHelper.getInstance().getScheduler())
                .m0(e -> onInsertSongPlayListError(e));
    }

    /**
     * No scheduler or error handler is applied here. The insert runs on the subscribing thread,
     * and the item type is whatever the caller passes.
     */
    @Override
    public <T> Observable<T> insertTeleprompter(tables.TeleprompterTable table, T item) {
        return Observable.r(subscriber -> doInsertTeleprompter(table, item, subscriber));
    }

    @Override
    public Observable<Boolean> insertTopicSearchHistoryEntity(final TopicSearchEntity topicSearchEntity) {
        Observable<Boolean> db = Observable.r(new Observable.OnSubscribe<Boolean>() {
            private void insert(Subscriber<? super Boolean> subscriber, TopicSearchEntity topicSearchEntity) {
                try {
                    if (dbTopicSearchHistory == null) {
                        dbTopicSearchHistory = new DbTopicSearchHistory(getDB());
                    }

                    subscriber.onNext(dbTopicSearchHistory.insert(topicSearchEntity));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "insertTopicSearchHistoryEntity");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> insert(subscriber, topicSearchEntity), "DBWriterImpl.insertTopicSearchHistoryEntity");
            }
        });
        return db.E0(SchedulerHelper.getInstance().getScheduler())
                .m0(e -> onInsertTopicSearchHistoryEntityError(e));
    }

    /**
     * dbUpload is shared with insertUploadInfos. Each emits the result of a single DBUpload call.
     */
    @Override
    public Observable<Boolean> insertUploadInfo(final com.vv51.mvbox.module.DownloadInfo downloadInfo) {
        Observable<Boolean> db = Observable.r(new Observable.OnSubscribe<Boolean>() {
            private void insert(Subscriber<? super Boolean> subscriber, com.vv51.mvbox.module.DownloadInfo downloadInfo) {
                try {
                    if (dbUpload == null) {
                        dbUpload = new DBUpload(getDB());
                    }

                    subscriber.onNext(dbUpload.insert(downloadInfo));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "insertUploadInfo");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> insert(subscriber, downloadInfo), "DBWriterImpl.insertUploadInfo");
            }
        });
        return db.E0(SchedulerHelper.getInstance().getScheduler())
                .m0(e -> onInsertUploadInfoError(e));
    }

    @Override
    public Observable<Boolean> insertUploadInfos(final List<com.vv51.mvbox.module.DownloadInfo> downloadInfos) {
        Observable<Boolean> db = Observable.r(new Observable.OnSubscribe<Boolean>() {
            private void insert(Subscriber<? super Boolean> subscriber, List<com.vv51.mvbox.module.DownloadInfo> downloadInfos) {
                try {
                    if (dbUpload == null) {
                        dbUpload = new DBUpload(getDB());
                    }

                    subscriber.onNext(dbUpload.insertAll(downloadInfos));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "insertUploadInfos");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> insert(subscriber, downloadInfos), "DBWriterImpl.insertUploadInfos");
            }
        });
        return db.E0(SchedulerHelper.getInstance().getScheduler())
                .m0(e -> onInsertUploadInfosError(e));
    }

    /**
     * Shares mFindContent with queryAllFindContent, so either method may be the one that creates
     * it.
     */
    @Override
    public Observable<Boolean> instertFindContent(final TopicContentBean topicContentBean) {
        Observable<Boolean> db = Observable.r(new Observable.OnSubscribe<Boolean>() {
            private void insert(Subscriber<? super Boolean> subscriber, TopicContentBean topicContentBean) {
                try {
                    if (mFindContent == null) {
                        mFindContent = new DBFindContent(getDB());
                    }

                    subscriber.onNext(mFindContent.insert(topicContentBean));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "instertFindContent");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> insert(subscriber, topicContentBean), "DBWriterImpl.instertFindContent");
            }
        });
        return db.E0(SchedulerHelper.getInstance().getScheduler())
                .m0(e -> onInstertFindContentError(e));
    }

    /**
     * Runs synchronously on the caller's thread, unlike the insert above.
     */
    @Override
    public List<TopicContentBean> queryAllFindContent() {
        if (mFindContent == null) {
            mFindContent = new DBFindContent(getDB());
        }
        return mFindContent.queryAll();
    }

    @Override
    public Observable<Boolean> replaceKRoomVideoPlayed(final SmallVideoInfo smallVideoInfo) {
        Observable<Boolean> db = Observable.r(new Observable.OnSubscribe<Boolean>() {

            private void insert(Subscriber<? super Boolean> subscriber, SmallVideoInfo topicContentBean) {
                try {
                    if (mKRoomVideoPlayed == null) {
                        mKRoomVideoPlayed = new DBKRoomVideoPlayed(getDB());
                    }

                    subscriber.onNext(mKRoomVideoPlayed.replace(topicContentBean));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "replaceKRoomVideoPlayed");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> insert(subscriber, smallVideoInfo), "DBWriterImpl.replaceKRoomVideoPlayed");
            }
        });
        return db.E0(SchedulerHelper.getInstance().getScheduler())
                .m0(e -> onReplaceKRoomVideoPlayedError(e));
    }

    /**
     * Writes the given videos and then emits at most 300 entries read back. The log message and
     * task label use the name replaceKRoomVideoLocal, so search logs by that name.
     */
    @Override
    public Observable<List<SmallVideoInfo>> queryAllKRoomVideoLocal(final List<SmallVideoInfo> smallVideoInfo) {
        Observable<List<SmallVideoInfo>> db = Observable.r(new Observable.OnSubscribe<List<SmallVideoInfo>>() {

            // stores the given videos, then reads back at most 300 entries
            private void insert(final List<SmallVideoInfo> localData, Subscriber<? super List<SmallVideoInfo>> subscriber) {
                try {
                    if (mKRoomVideoLocal == null) {
                        mKRoomVideoLocal = new DBKRoomVideoLocal(getDB());
                    }
                    // The write must come before the read so the emitted list can include the rows
                    // just stored. If replaceAll throws, no query happens and only onError is
                    // sent.
                    mKRoomVideoLocal.replaceAll(localData);
                    subscriber.onNext(mKRoomVideoLocal.queryLatest(300));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "replaceKRoomVideoLocal");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super List<SmallVideoInfo>> subscriber) {
                TaskExecutor.getInstance().execute(() -> insert(smallVideoInfo, subscriber), "DBWriterImpl.replaceKRoomVideoLocal");
            }
        });
        return db.E0(SchedulerHelper.getInstance().getScheduler())
                .m0(e -> onQueryAllKRoomVideoLocalError(e));
    }

    /**
     * Blocks the caller until TaskExecutor returns. If the result is null, unboxing the Long
     * throws NullPointerException.
     */
    @Override
    public long queryChatOtherUserInfoLastTime(String userId, String otherUserId) {
        return (Long) TaskExecutor.getInstance()
                .executeForResult(() -> doQueryChatOtherUserInfoLastTime(userId, otherUserId),
                        "DBWriterImpl.queryChatOtherUserInfoLastTime");
    }

    /**
     * Read-only despite the class name. Emits the Integer produced by DbSingerTableIndex.query.
     */
    @Override
    public Observable<Integer> querySingerTable(final SingerTableInfo singerTableInfo) {
        Observable<Integer> db = Observable.r(new Observable.OnSubscribe<Integer>() {
            private void query(Subscriber<? super Integer> subscriber, SingerTableInfo singerTableInfo) {
                try {
                    if (dbSingerTableIndex == null) {
                        dbSingerTableIndex = new DbSingerTableIndex(getDB());
                    }

                    subscriber.onNext(dbSingerTableIndex.query(singerTableInfo));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "querySingerTable");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                TaskExecutor.getInstance().execute(() -> query(subscriber, singerTableInfo), "DBWriterImpl.querySingerTable");
            }
        });
        return db.E0(SchedulerHelper.getInstance().getScheduler())
                .m0(e -> onQuerySingerTableError(e));
    }

    /**
     * dbUserProp is shared with replaceUserPropList. Each emits the result of a single DBUserProp
     * call.
     */
    @Override
    public Observable<Boolean> replaceUserProp(GetLiveDrawPicRsp.LiveDrawPic liveDrawPic) {
        Observable<Boolean> db = Observable.r(new Observable.OnSubscribe<Boolean>() {

            private void insert(Subscriber<? super Boolean> subscriber, GetLiveDrawPicRsp.LiveDrawPic liveDrawPic) {
                try {
                    if (dbUserProp == null) {
                        dbUserProp = new DBUserProp(getDB());
                    }

                    subscriber.onNext(dbUserProp.replace(liveDrawPic));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "replaceUserProp");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> insert(subscriber, liveDrawPic), "DBWriterImpl.replaceUserProp");
            }
        });
        return db.E0(SchedulerHelper.getInstance().getScheduler())
                .m0(e -> onReplaceUserPropError(e));
    }

    @Override
    public Observable<Boolean> replaceUserPropList(List<GetLiveDrawPicRsp.LiveDrawPic> drawPicList) {
        Observable<Boolean> db = Observable.r(new Observable.OnSubscribe<Boolean>() {

            private void insert(Subscriber<? super Boolean> subscriber, List<GetLiveDrawPicRsp.LiveDrawPic> drawPicList) {
                try {
                    if (dbUserProp == null) {
                        dbUserProp = new DBUserProp(getDB());
                    }

                    subscriber.onNext(dbUserProp.replaceAll(drawPicList));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "replaceUserPropList");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> insert(subscriber, drawPicList), "DBWriterImpl.replaceUserPropList");
            }
        });
        return db.E0(SchedulerHelper.getInstance().getScheduler())
                .m0(e -> onReplaceUserPropListError(e));
    }

    /**
     * Not part of the overridden interface methods. The work is queued and nothing reports whether
     * doUpdate succeeded.
     */
    public void update(Song song, final String dataPath, final String path, String type) {
        TaskExecutor.getInstance().execute(() -> doUpdate(song, dataPath, path, type), "DBWriterImpl.update");
    }

    @Override
    public Observable<Boolean> saveSVideoDraft(final SVideoDraftInfo draftInfo) {
        Observable<Boolean> db = Observable.r(new Observable.OnSubscribe<Boolean>() {

            private void insert(Subscriber<? super Boolean> subscriber, SVideoDraftInfo draftInfo) {
                try {
                    if (dbSVideoDraft == null) {
                        dbSVideoDraft = new DbSVideoDraft(getDB());
                    }

                    subscriber.onNext(dbSVideoDraft.save(draftInfo));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "saveSVideoDraft");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> insert(subscriber, draftInfo), "DBWriterImpl.saveSVideoDraft");
            }
        });
        return db.E0(SchedulerHelper.getInstance().getScheduler())
                .m0(e -> onSaveSVideoDraftError(e));
    }

    /**
     * serviceFactory must not be null, and it must provide an EventCenter. eDownloaded events
     * reach this writer only after this call. Each call registers the same listener again with the
     * EventCenter it returns.
     */
    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        m_ServiceFactory = serviceFactory;
        m_EventCenter = m_ServiceFactory.getServiceProvider(EventCenter.class);
        m_EventCenter.addListener(m_EventListener);
    }

    /**
     * A null context is ignored and the previous one is kept. Database setup is queued under the
     * label DBWriterImpl.getDatabase, so this returns before initDatabase has run.
     */
    @Override
    public void setContext(Context context) {
        if (context != null) {
            mContext = context;
            TaskExecutor.getInstance().execute(() -> initDatabase(context), "DBWriterImpl.getDatabase");
        }
    }

    /**
     * Blocks the caller until TaskExecutor returns. If the result is null, unboxing the Boolean
     * throws NullPointerException.
     */
    @Override
    public boolean updateAllNotRead(String userId, String otherUserId) {
        return (Boolean) TaskExecutor.getInstance()
                .executeForResult(() -> doUpdateAllNotRead(userId, otherUserId), "DBWriterImpl.updateAllNotRead");
    }

    /**
     * Blocks the caller until TaskExecutor returns. If the result is null, unboxing the Boolean
     * throws NullPointerException.
     */
    @Override
    public boolean updateAllNotReadForSound(String userId, String otherUserId) {
        return (Boolean) TaskExecutor.getInstance()
                .executeForResult(() -> doUpdateAllNotReadForSound(userId, otherUserId), "DBWriterImpl.updateAllNotReadForSound");
    }

    /**
     * The table helper is created on the calling thread. Scheduling and errors are left to the
     * observable returned by ChatMessageTable.
     */
    @Override
    public Observable<List<ChatMessageInfo>> updateAndGet(ChatMessageQuery query, SocialChatOtherUserInfo info) {
        if (dbChatMessageinfo == null) {
            dbChatMessageinfo = new chat.ChatMessageTable(getDB());
        }
        return dbChatMessageinfo.updateAndQuery(query, info);
    }

    @Override
    public Observable<Boolean> updateAnonymousNameless(String userId, String otherUserId, long time) {
        Observable<Boolean> db = Observable.r(new Observable.OnSubscribe<Boolean>() {
            private void updateNameless(Subscriber<? super Boolean> subscriber, String userId, String otherUserId, long time) {
                try {
                    if (dbAnonymousRelationship == null) {
                        dbAnonymousRelationship = new AnonymousRelationshipDao(getDB());
                    }

                    subscriber.onNext(dbAnonymousRelationship.updateNameless(userId, otherUserId, time));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "updateAnonymousNameless");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> updateNameless(subscriber, userId, otherUserId, time), "DBWriterImpl.updateAnonymousNameless");
            }
        });
        return db.E0(SchedulerHelper.getInstance().getScheduler())
                .m0(e -> onUpdateAnonymousNamelessError(e));
    }

    /**
     * Blocks the caller until TaskExecutor returns. If the result is null, unboxing the Boolean
     * throws NullPointerException.
     */
    @Override
    public boolean updateChatMessage(ChatMessageInfo info) {
        return (Boolean) TaskExecutor.getInstance()
                .executeForResult(() -> doUpdateChatMessage(info), "DBWriterImpl.updateChatMessage");
    }

    // runs in the background; the outcome is only reported to the callbacks
    @Override
    public boolean updateChatOtherUserInfo(SocialChatOtherUserInfo info) {
        Observable.P("").W(s -> doUpdateChatOtherUserInfo(info, s)).E0(BackgroundSchedulers.getInstance().getScheduler())
                .e0(AndroidSchedulers.mainThread())
                .D0(result -> onUpdateChatOtherUserInfoResult(result), e -> onUpdateChatOtherUserInfoError(e));
        // This value is fixed before the background work finishes. It carries no information about
        // the write.
        return true;
    }

    @Override
    @NonNull
    public Observable<Boolean> updateChatStateInfo(IPCUserMessageStateInfo info) {
        // Uses replaceMain2ChatScheduler instead of the SchedulerHelper scheduler used by the
        // other Observable methods.
        return Observable.P("").F(s -> doUpdateChatStateInfo(info, s)).E0(replaceMain2ChatScheduler())
                .m0(e -> onUpdateChatStateInfoError(e));
    }

    @Override
    public boolean updateContact(SpaceUser user) {
        // Blocks the caller until TaskExecutor returns. If the result is null, unboxing the
        // Boolean throws NullPointerException.
        return (Boolean) TaskExecutor.getInstance()
                .executeForResult(() -> doUpdateContact(user), "DBWriterImpl.updateContact");
    }

    @Override
    public boolean updateContactLists(List<SpaceUser> list) {
        // Blocks the caller until TaskExecutor returns. If the result is null, unboxing the
        // Boolean throws NullPointerException.
        return (Boolean) TaskExecutor.getInstance()
                .executeForResult(() -> doUpdateContactLists(list), "DBWriterImpl.updateContactLists");
    }

    /**
     * Created when the object is constructed, so it is non-null by the time setServiceFactory
     * registers it. Event ids other than eDownloaded are ignored.
     */
    private EventListener m_EventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs args) {
            if (eventId == EventId.eDownloaded) {
                logger.log("onEvent start");
                // Assumes every eDownloaded event carries a DownloadedEvent. Any other argument
                // type throws ClassCastException here, before refreshDB is reached.
                Song song = ((DownloadedEvent) args).getSong();
                refreshDB(song);
            }
        }
    };
}
