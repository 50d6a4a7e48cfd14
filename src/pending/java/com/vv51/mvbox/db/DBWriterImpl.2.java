package com.vv51.mvbox.db;

import androidx.annotation.NonNull;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.FavourItem;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.SVideoMaterialStatus;
import com.vv51.mvbox.repository.entities.http.SmallVideoFontStyleRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoMaterialRsp;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Database writer: runs write and delete operations on background threads and
 * reports their results through observables.
 */
public class DBWriterImpl implements DBWriter, ServiceLifecycle {
    private logging.Logger logger = logging.Logger.c(getClass());
    /**
     * Each table helper below starts null, is built from getDB() on first use and is then kept for
     * later calls. Some are shared: dbDownload serves three methods, dbUserProp two and
     * dbFafourList two, so whichever runs first creates the instance for the others.
     */
    private DBUpload dbUpload;
    private DBDownloadInfo dbDownload;
    private DBDownloadRange dbDownloadRange;
    private DBFavourList dbFafourList;
    private DBHomeHot dbHomeHot;
    private UserFormSongDao dbUserFormSong;
    private DBSVideoFontStyle dbsVideoFontStyle;
    private DBSVideoMusicSearchHistory dbsVideoMusicSearchHistory;
    private DBSVideoMaterial dbsVideoMaterial;
    private DBSVideoMaterialStatus mDBSVideoMaterialStatus;
    private searchhistory.SearchHistoryExtTable dbSearchHistoryExt;
    private DBFindContent mFindContent;
    private DBUserProp dbUserProp;
    private DBKRoomVideoLocal mKRoomVideoLocal;
    private DBKRoomVideoPlayed mKRoomVideoPlayed;

    /**
     * Adds one form through the song form table. Subscribing only queues the write on
     * TaskExecutor; call returns at once and the result arrives later from the executor task.
     */
    @Override
    public Observable<Boolean> addSongForm(String form) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The task name passed here serves to identify the job in the executor.
                TaskExecutor.d().f(() -> run(subscriber, form), "DBWriterImpl.addSongForm");
            }

            // onNext and onCompleted are called from the executor thread, not from the thread that
            // ran call. onNext sits inside the try, so an exception thrown by the subscriber's own
            // onNext is also caught, logged and reported through onError.
            private void run(Subscriber subscriber, String form) {
                try {
                    if (dbUserFormSong == null) {
                        dbUserFormSong = new UserFormSongDao(getDB());
                    }
                    // Emits whatever the table helper returns for this insert, passed on
                    // unchanged.
                    subscriber.onNext(dbUserFormSong.a(form));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "addSongForm");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(DBWriterImpl::onAddSongFormError);
    }

    /**
     * Adds a single prop. It creates or reuses the same dbUserProp as addUserPropList.
     */
    @Override
    public Observable<Boolean> addUserProp(GetLiveDrawPicRsp.LiveDrawPic prop) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber, prop), "DBWriterImpl.addUserProp");
            }

            private void run(Subscriber subscriber, GetLiveDrawPicRsp.LiveDrawPic pic) {
                try {
                    if (dbUserProp == null) {
                        dbUserProp = new DBUserProp(getDB());
                    }
                    subscriber.onNext(dbUserProp.a(pic));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "addUserProp");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(DBWriterImpl::onAddUserPropError);
    }

    /**
     * Adds a list of props in one call to the table helper. The list is handed over as given, with
     * no check here for null or empty input.
     */
    @Override
    public Observable<Boolean> addUserPropList(List<GetLiveDrawPicRsp.LiveDrawPic> propList) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber, propList), "DBWriterImpl.addUserPropList");
            }

            private void run(Subscriber subscriber, List list) {
                try {
                    if (dbUserProp == null) {
                        dbUserProp = new DBUserProp(getDB());
                    }
                    subscriber.onNext(dbUserProp.b(list));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "addUserPropList");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(DBWriterImpl::onAddUserPropListError);
    }

    /**
     * Runs on the caller's thread with no executor and no result. Any exception from the table
     * helper reaches the caller directly.
     */
    @Override
    public void batchaddSVideoMaterialStatus(ArrayList<SVideoMaterialStatus> materialStatusArrayList) {
        if (mDBSVideoMaterialStatus == null) {
            mDBSVideoMaterialStatus = new DBSVideoMaterialStatus(getDB());
        }

        mDBSVideoMaterialStatus.a(materialStatusArrayList);
    }

    /**
     * cleanSongPlayListInternal runs when the Observable is subscribed, not through TaskExecutor
     * like the other writers.
     */
    @Override
    public Observable<Boolean> cleanSongPlayList() {
        return Observable.<Boolean>r(subscriber -> cleanSongPlayListInternal(subscriber))
                .E0(SchedulerHelper.b().c())
                .m0(DBWriterImpl::onCleanSongPlayListError);
    }

    @Override
    public Observable<Boolean> clearHomeHotList() {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber), "DBWriterImpl.clearHomeHotList");
            }

            private void run(Subscriber subscriber) {
                try {
                    if (dbHomeHot == null) {
                        dbHomeHot = new DBHomeHot(getDB());
                    }
                    subscriber.onNext(dbHomeHot.c());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "clearHomeHotList");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(DBWriterImpl::onClearHomeHotListError);
    }

    /**
     * Blocks the caller until the executor task returns, then casts its result to Boolean. It
     * returns a plain boolean rather than an Observable.
     */
    @Override
    public boolean deleteAllByID(String id) {
        return (Boolean) TaskExecutor.d().e(() -> doDeleteAllByID(id), "DBWriterImpl.deleteAllByID");
    }

    /**
     * Deletes every row in the download table. It shares dbDownload with deleteDownloadInfo and
     * deleteDownloadInfos.
     */
    @Override
    public Observable<Boolean> deleteAllDownloadInfos() {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber), "DBWriterImpl.deleteAllDownloadInfos");
            }

            private void run(Subscriber subscriber) {
                try {
                    if (dbDownload == null) {
                        dbDownload = new DBDownloadInfo(getDB());
                    }
                    subscriber.onNext(dbDownload.b());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteAllDownloadInfos");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(e -> doDeleteAllDownloadInfos(e));
    }

    @Override
    public Observable<Boolean> deleteAllFindContent() {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber), "DBWriterImpl.deleteAllFindContent");
            }

            private void run(Subscriber subscriber) {
                try {
                    if (mFindContent == null) {
                        mFindContent = new DBFindContent(getDB());
                    }
                    subscriber.onNext(mFindContent.a());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteAllFindContent");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(e -> doDeleteAllFindContent(e));
    }

    @Override
    public Observable<Boolean> deleteAllKRoomVideoLocal() {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber), "DBWriterImpl.deleteAllKRoomVideoLocal");
            }

            private void run(Subscriber subscriber) {
                try {
                    if (mKRoomVideoLocal == null) {
                        mKRoomVideoLocal = new DBKRoomVideoLocal(getDB());
                    }
                    subscriber.onNext(mKRoomVideoLocal.b());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteAllKRoomVideoLocal");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(e -> doDeleteAllKRoomVideoLocal(e));
    }

    @Override
    public Observable<Boolean> deleteAllKRoomVideoPlayed() {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber), "DBWriterImpl.deleteAllKRoomVideoPlayed");
            }

            private void run(Subscriber subscriber) {
                try {
                    if (mKRoomVideoPlayed == null) {
                        mKRoomVideoPlayed = new DBKRoomVideoPlayed(getDB());
                    }
                    subscriber.onNext(mKRoomVideoPlayed.b());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteAllKRoomVideoPlayed");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(e -> doDeleteAllKRoomVideoPlayed(e));
    }

    @Override
    public Observable<Boolean> deleteAllSVideoMusicSearchHistory() {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber), "deleteAllSVideoMusicSearchHistory");
            }

            private void run(Subscriber subscriber) {
                try {
                    if (dbsVideoMusicSearchHistory == null) {
                        dbsVideoMusicSearchHistory = new DBSVideoMusicSearchHistory(getDB());
                    }
                    subscriber.onNext(dbsVideoMusicSearchHistory.b());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteAllSVideoMusicSearchHistory");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(e -> doDeleteAllSVideoMusicSearchHistory(e));
    }

    /**
     * Clears the search history for one type value.
     */
    @Override
    public Observable<Boolean> deleteAllSearchHistoryInfo(final int type) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(type, subscriber), "DBWriterImpl.deleteAllSearchHistoryInfo");
            }

            private void run(int type, Subscriber subscriber) {
                try {
                    if (dbSearchHistoryExt == null) {
                        dbSearchHistoryExt = new searchhistory.SearchHistoryExtTable(getDB());
                    }
                    // The return value of a(type), if any, is not used. The Observable emits true
                    // whenever this call does not throw, so only an exception yields a different
                    // outcome.
                    dbSearchHistoryExt.a(type);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteAllSearchHistoryInfo");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(e -> doDeleteAllSearchHistoryInfo(e));
    }

    @Override
    public Observable<Boolean> deleteAllUploadInfos() {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber), "DBWriterImpl.deleteAllUploadInfos");
            }

            private void run(Subscriber subscriber) {
                try {
                    if (dbUpload == null) {
                        dbUpload = new DBUpload(getDB());
                    }
                    subscriber.onNext(dbUpload.b());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteAllUploadInfos");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(e -> doDeleteAllUploadInfos(e));
    }

    /**
     * Takes the new font style list and the download network type, and emits whatever
     * dbsVideoFontStyle.a returns for the pair.
     */
    @Override
    public Observable<Boolean> deleteAndUpdateSVideoFontStyleList(List<SmallVideoFontStyleRsp.FontStyle> fontStyles, int downloadNetType) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber, fontStyles, downloadNetType), "DBWriterImpl.updateSVideoMaterialList");
            }

            private void run(Subscriber subscriber, List list, int downloadNetType) {
                try {
                    if (dbsVideoFontStyle == null) {
                        dbsVideoFontStyle = new DBSVideoFontStyle(getDB());
                    }
                    subscriber.onNext(dbsVideoFontStyle.a(list, downloadNetType));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "updateSVideoMaterialList");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(e -> doDeleteAndUpdateSVideoFontStyleList(e));
    }

    /**
     * Same pattern as the font style method, applied to the material table.
     */
    @Override
    public Observable<Boolean> deleteAndUpdateSVideoMaterialList(List<SmallVideoMaterialRsp.SmartVideoMaterialListBean> materials, int downloadNetType) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber, materials, downloadNetType), "DBWriterImpl.updateSVideoMaterialList");
            }

            private void run(Subscriber subscriber, List list, int downloadNetType) {
                try {
                    if (dbsVideoMaterial == null) {
                        dbsVideoMaterial = new DBSVideoMaterial(getDB());
                    }
                    subscriber.onNext(dbsVideoMaterial.a(list, downloadNetType));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "updateSVideoMaterialList");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(e -> doDeleteAndUpdateSVideoMaterialList(e));
    }

    /**
     * Fire and forget: the deletion is queued on TaskExecutor and nothing reports whether it
     * succeeded.
     */
    @Override
    public void deleteChatMessage(ChatMessageInfo messageInfo) {
        TaskExecutor.d().f(() -> doDeleteChatMessage(messageInfo), "DBWriterImpl.deleteChatMessage");
    }

    /**
     * Blocks until the executor task finishes and returns its result as a boolean.
     */
    @Override
    public boolean deleteChatOtherUserInfo(SocialChatOtherUserInfo otherUserInfo) {
        return (Boolean) TaskExecutor.d().e(() -> doDeleteChatOtherUserInfo(otherUserInfo), "DBWriterImpl.deleteChatOtherUserInfo");
    }

    @NonNull
    @Override
    public Observable<Boolean> deleteChatOtherUserMessage(SocialChatOtherUserInfo otherUserInfo) {
        // The single empty string only triggers the mapping step once. Its value is ignored by the
        // deletion, which receives it under the name unused.
        return Observable.P("").F(unused -> doDeleteChatOtherUserMessage(otherUserInfo, unused))
                .E0(replaceMain2ChatScheduler())
                .m0(e -> doDeleteChatOtherUserMessageError(e));
    }

    /**
     * Blocking delete of one contact, unboxed from the executor's result.
     */
    @Override
    public boolean deleteContact(SpaceUser user) {
        return (Boolean) TaskExecutor.d().e(() -> doDeleteContact(user), "DBWriterImpl.deleteContact");
    }

    /**
     * Blocking delete of a contact list, done as one executor task.
     */
    @Override
    public boolean deleteContactLists(List<SpaceUser> userList) {
        return (Boolean) TaskExecutor.d().e(() -> doDeleteContactLists(userList), "DBWriterImpl.deleteContactLists");
    }

    /**
     * Deletes one download record through the shared dbDownload helper.
     */
    @Override
    public Observable<Boolean> deleteDownloadInfo(DownloadInfo downloadInfo) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber, downloadInfo), "DBWriterImpl.deleteDownloadInfo");
            }

            private void run(Subscriber subscriber, DownloadInfo downloadInfo) {
                try {
                    if (dbDownload == null) {
                        dbDownload = new DBDownloadInfo(getDB());
                    }
                    subscriber.onNext(dbDownload.c(downloadInfo));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteDownloadInfo");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(e -> doDeleteDownloadInfo(e));
    }

    /**
     * Deletes several download records in one helper call.
     */
    @Override
    public Observable<Boolean> deleteDownloadInfos(List<DownloadInfo> downloadInfos) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber, downloadInfos), "DBWriterImpl.deleteDownloadInfos");
            }

            private void run(Subscriber subscriber, List list) {
                try {
                    if (dbDownload == null) {
                        dbDownload = new DBDownloadInfo(getDB());
                    }
                    subscriber.onNext(dbDownload.d(list));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteDownloadInfos");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(e -> doDeleteDownloadInfos(e));
    }

    /**
     * Unlike its neighbours, this runs the delete on whichever thread subscribes. There is no
     * executor, no scheduler and no trailing error handler, so an error reaches the subscriber as
     * is.
     */
    @Override
    public Observable<Boolean> deleteDownloadRange(final String id) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The helper is built outside the try, so an exception while creating it is not
                // logged by this block.
                if (dbDownloadRange == null) {
                    dbDownloadRange = new DBDownloadRange(getDB());
                }

                try {
                    subscriber.onNext(dbDownloadRange.a(id));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "insertDownloadRange");
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Deletes the favourite entry keyed by songID. It shares dbFafourList with deleteFavourLists.
     */
    @Override
    public Observable<Boolean> deleteFavourList(String songID) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber, songID), "DBWriterImpl.deleteFavourList");
            }

            private void run(Subscriber subscriber, String songID) {
                try {
                    if (dbFafourList == null) {
                        dbFafourList = new DBFavourList(getDB());
                    }
                    subscriber.onNext(dbFafourList.e(songID));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteFavourList");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(e -> doDeleteFavourList(e));
    }

    /**
     * Deletes the favourite items in the given list, passed to the helper as a raw List.
     */
    @Override
    public Observable<Boolean> deleteFavourLists(List<FavourItem> favourList) {
        return Observable.r(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.d().f(() -> run(subscriber, favourList), "DBWriterImpl.deleteFavourLists");
            }

            private void run(Subscriber subscriber, List list) {
                try {
                    if (dbFafourList == null) {
                        dbFafourList = new DBFavourList(getDB());
                    }
                    subscriber.onNext(dbFafourList.d(list));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteFavourLists");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.b().c()).m0(e -> doDeleteFavourLists(e));
    }

}
