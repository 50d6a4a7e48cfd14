/*
 * Writes, updates and deletes rows in the app's local SQLite database for the DBWriter interface,
 * with one DAO or table object per table, all sharing the single SQLiteDatabase that getDB
 * returns. Most public methods return a cold rx Observable: each subscription runs the OnSubscribe
 * on SchedulerHelper's scheduler, which hands the DAO call to TaskExecutor under a task name,
 * emits the DAO result and completes, while onErrorReturn turns an exception into a fixed fallback
 * such as FALSE, 0, null or an empty list. A smaller group returns plain values through
 * TaskExecutor.call or executeForResult, and some chat methods run on the scheduler that
 * replaceMain2ChatScheduler picks. setContext has to come before the first database access,
 * because getDB opens the database from mContext. setServiceFactory registers a listener that
 * rewrites a downloaded song's rows in four tables.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.os.Looper;
import androidx.annotation.NonNull;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.module.LinkmanGroup;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.HistoryUserInfo;
import com.vv51.mvbox.repository.entities.HomeHotDiscoverBean;
import com.vv51.mvbox.repository.entities.MultipleUserInfo;
import com.vv51.mvbox.repository.entities.SVideoMaterialStatus;
import com.vv51.mvbox.repository.entities.http.QueryNamelessListTimestampRsp;
import com.vv51.mvbox.service.ServiceLifecycle;
import java.util.List;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.FavourItem;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.repository.entities.http.SmallVideoFontStyleRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoMaterialRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import rx.Observable;
import rx.Subscriber;
import java.util.ArrayList;
import bgmsearch.BgmSearchHistoryEntity;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import logging.Logger;
import musicsearch.MusicSearchHistory;
import com.vv51.mvbox.module.NewFindCacheData;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.module.SearchHistoryInfo;
import com.vv51.mvbox.vpian.bean.ArticleDraftEntity;
import downloadrange.DownloadRange;
import tables.SearchHistoryExtTable;
import teleprompter.Teleprompter;
import topicsearch.TopicSearchEntity;
import android.content.Context;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.module.SingerTableInfo;
import com.vv51.mvbox.repository.entities.TopicContentBean;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.svideo.core.otinfo.SVideoDraftInfo;
import eventbus.DownloadedEvent;
import events.EventArgs;
import events.EventListener;
import rx.android.schedulers.AndroidSchedulers;
import android.database.sqlite.SQLiteDatabase;
import com.vv51.mvbox.module.SingerInfo;
import com.vv51.mvbox.socialservice.mainprocess.ChatAuxiliary;

/**
 * Implements the DBWriter calls and the ServiceLifecycle hooks in one object. Its state is a set
 * of DAO fields that start null, the shared db handle, the context and the event wiring. Nothing
 * is built in a constructor: DAOs appear on the first call that needs them, and the database is
 * opened by setContext or on the first getDB.
 */
public class DBWriterImpl implements DBWriter, ServiceLifecycle {
    /**
     * Logger for this instance, named after the runtime class. Most catch blocks below write the
     * exception here before passing it to the subscriber's onError; updateSingerTableInfo is one
     * that does not.
     */
    private logging.Logger logger = logging.Logger.getLogger(getClass());

    /**
     * Each DAO field starts null, is built from getDB() by the first method that needs it, and is
     * then reused for the life of this object. dbFafourList is used by addFavourList,
     * deleteFavourList, deleteFavourLists, updateExternalFormIDByFormName, updateFavouriteSongs
     * and refreshDB, so all of them write through the same instance.
     */
    private DBFavourList dbFafourList;
    /**
     * Shared by addSongForFavorate, deleteSongForFavorate, deleteListForFavourite and refreshDB.
     */
    private MyLoveDao dbMyLove;
    /**
     * Shared by addNativeSongsList, updateNativeSongsList, deleteListForNative and the path move
     * in doUpdate.
     */
    private NativeSongsDao dbNativeSongs;
    private RankingDataDao dbRankingData;
    /**
     * Shared by addSongForRecentlyPlay, deleteSongForRecentlyPlay, deleteListForRecentlyPlay and
     * refreshDB.
     */
    private RecentlyPlayDao dbRecentlyPlay;
    /**
     * Used for forms and their songs: addSongForm, addListIntoForm, deleteUserForms,
     * deleteListForUserForm, updateUserFormSong and refreshDB all go through it.
     */
    private UserFormSongDao dbUserFormSong;
    private HomeDataDao dbHomeData;
    private DBHomeHot dbHomeHot;
    private DynamicDao dbDynamics;
    private CareGroupDao dbCareGroup;
    private HistoryUserInfoDao dbHistoryUserInfo;
    private MultipleUserInfoDao dbMultipleUserInfo;
    private PhotoAlbumDao dbPicManager;
    private PhotoListDao dbPics;
    /**
     * Contact table behind the synchronous contact methods: add, delete, delete by id and update,
     * single or in lists.
     */
    private ContactTable dbContact;


    /**
     * Shared by addAnonymousNameless and updateAnonymousNameless.
     */
    private AnonymousRelationshipDao dbAnonymousRelationship;

    /**
     * Used only by addReInData; the explicit null is the same as the default.
     */
    private ReInDao dbReIn = null;

    /**
     * Fallbacks handed to onErrorReturn. Each ignores the Throwable and supplies the value emitted
     * in place of the error, so the subscriber gets that value and then onCompleted instead of
     * onError. Example: a DAO delete throws, the catch logs it and calls onError, onErrorReturn
     * calls this method, and the subscriber receives FALSE. A FALSE can therefore mean either a
     * DAO result of false or an exception.
     */
    private static Boolean doDeleteAllDownloadInfos(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean doDeleteAllFindContent(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean doDeleteAllKRoomVideoLocal(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean doDeleteAllKRoomVideoPlayed(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean doDeleteAllSVideoMusicSearchHistory(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean doDeleteAllSearchHistoryInfo(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean doDeleteAllUploadInfos(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean doDeleteAndUpdateSVideoFontStyleList(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean doDeleteAndUpdateSVideoMaterialList(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean doDeleteChatOtherUserMessageError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean doDeleteDownloadInfo(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean doDeleteDownloadInfos(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean doDeleteFavourList(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean doDeleteFavourLists(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddAnonymousNamelessError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddFavourListError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddFriendDynamicError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddHistoryUserInfoError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddHomeDataError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddHomeHotListError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddLinkmanGroupError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddListIntoFormError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddMultipleUserInfoError(Throwable e) {
        return Boolean.FALSE;
    }

    /**
     * Integer variant for addNativeSongsList: an exception is reported as 0, so a caller cannot
     * tell a failure from an insert count of 0.
     */
    private static Integer onAddNativeSongsListError(Throwable e) {
        return 0;
    }

    private static Boolean onAddPhotoAlbumError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddPhotoListError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddRankingDataError(Throwable e) {
        return Boolean.FALSE;
    }

    /**
     * Void variant for addReInData; the null it returns is never read, since addReInData
     * subscribes without any callbacks.
     */
    private static Void onAddReInDataError(Throwable e) {
        return null;
    }

    private static Boolean onAddSVideoMaterialStatusError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddSongForFavorateError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddSongForRecentlyPlayError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddSongFormError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddUserPropError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onAddUserPropListError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onCleanSongPlayListError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onClearHomeHotListError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteFriendDynamicError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteHistoryUserInfoError(Throwable e) {
        return Boolean.FALSE;
    }

    /**
     * List fallbacks build a new empty ArrayList for each error, so a caller that changes the
     * emitted list never touches a shared instance.
     */
    private static List<SmallVideoInfo> onDeleteKRoomVideoLocalError(Throwable e) {
        return new ArrayList<>();
    }

    private static List<SmallVideoInfo> onDeleteKRoomVideoPlayedError(Throwable e) {
        return new ArrayList<>();
    }

    private static Boolean onDeleteListForFavouriteError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteListForNativeError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteListForRecentlyPlayError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteListForUserFormError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteLocalArticleDraftByArticledIdError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteLocalArticleDraftByDraftPathError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteMultipleUserInfoError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeletePhotoAlbumError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeletePhotoItemError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeletePlayListSongError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteSVideoDraftError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteSVideoDraftsError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteSVideoMusicSearchHistoryError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteSVideoMusicUsedError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteSearchHistoryEntitiesError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteSearchHistoryEntityError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteSearchHistoryInfoExtError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteSongForFavorateError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteSongForRecentlyPlayError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteTopicAllSearchHistoryEntitiesError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteTopicSearchHistoryEntityError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteUploadInfoError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteUploadInfosError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteUserFormsError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteUserPropError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteUserPropListError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onInsertDownloadInfoError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onInsertDownloadInfosError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onInsertLocalArticleDraftError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onInsertNewFindCacheDataError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onInsertSVideoMusicSearchHistoryError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onInsertSVideoMusicUsedError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onInsertSearchHistoryEntityError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onInsertSearchHistoryInfoExtError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onInsertSongPlayListError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onInsertTopicSearchHistoryEntityError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onInsertUploadInfoError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onInsertUploadInfosError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onInstertFindContentError(Throwable e) {
        return Boolean.FALSE;
    }

    /**
     * Fallback for queryAllKRoomVideoLocal: an exception in either its replace or its query yields
     * an empty list, the same shape as a table with no rows.
     */
    private static List<SmallVideoInfo> onQueryAllKRoomVideoLocalError(Throwable e) {
        return new ArrayList<>();
    }

    /**
     * Fallback for querySingerTable: an exception is reported as 0, so 0 cannot be told apart from
     * a DAO result of 0.
     */
    private static Integer onQuerySingerTableError(Throwable e) {
        return 0;
    }

    private static Boolean onReplaceKRoomVideoPlayedError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onReplaceUserPropError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onReplaceUserPropListError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onSaveSVideoDraftError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onUpdateAnonymousNamelessError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onUpdateChatStateInfoError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onUpdateDownloadInfoError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onUpdateDownloadInfosError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onUpdateExternalFormIDByFormNameError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteAllSearchHistoryInfoError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onUpdateMultipleUserInfoError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onUpdateMultipleUserInfoLoginTimeError(Throwable e) {
        return Boolean.FALSE;
    }

    /**
     * Fallback for updateNativeSongsList; as with the insert variant, 0 stands for both failure
     * and zero updated songs.
     */
    private static Integer onUpdateNativeSongsListError(Throwable e) {
        return 0;
    }

    private static Boolean onUpdateSVideoMaterialStatusError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onUpdateSearchSingerInfosError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onUpdateSingerInfosError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onUpdateSingerTableInfoError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onUpdateUploadInfoError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onUpdateUploadInfosError(Throwable e) {
        return Boolean.FALSE;
    }

    private static Boolean onUpdateUseSongError(Throwable e) {
        return Boolean.FALSE;
    }

    /**
     * Rewrites the rows for one song after a download event. The Runnable is posted through
     * SchedulerHelper, and its run only hands refresh to TaskExecutor, so the table work takes
     * place in that task and not in the event callback.
     */
    private void refreshDB(final Song song) {
        SchedulerHelper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                TaskExecutor.getInstance().execute(() -> {
                    refresh(song);
                }, "DBWriterImpl.refreshDB");
            }

            // Updates four tables in a fixed order: recently played, my love, user form songs,
            // then the favour list. There is no try/catch here, so an exception from one
            // refreshSong skips every table after it, while the tables already done keep their new
            // values. Each DAO is built on demand from getDB(), like everywhere else in this
            // class.
            private void refresh(Song song) {
                logger.info("refreshDB start");

                if (dbRecentlyPlay == null) {
                    dbRecentlyPlay = new RecentlyPlayDao(getDB());
                }
                dbRecentlyPlay.refreshSong(song);
                logger.info("refreshDB DBRecent completed");

                if (dbMyLove == null) {
                    dbMyLove = new MyLoveDao(getDB());
                }
                dbMyLove.refreshSong(song);
                logger.info("refreshDB DBMyLove completed");

                if (dbUserFormSong == null) {
                    dbUserFormSong = new UserFormSongDao(getDB());
                }
                dbUserFormSong.refreshSong(song);
                logger.info("refreshDB DBUserFormSong completed");

                if (dbFafourList == null) {
                    dbFafourList = new DBFavourList(getDB());
                }
                dbFafourList.refreshSong(song);
                logger.info("refreshDB DBUserFormSong completed");
            }
        });
    }

    /**
     * Picks the scheduler for chat database work: ChatSchedulerProvider's scheduler if the caller
     * is on the main thread, the default scheduler otherwise.
     */
    @NonNull
    private static rx.Scheduler replaceMain2ChatScheduler(){
        return replaceMain2targetScheduler(ChatSchedulerProvider.getInstance().getScheduler());
    }

    /**
     * When called off the main looper's thread it returns SchedulerProvider.getDefault(). Only on
     * the main thread does it return the scheduler it was given. The choice is made while the
     * Observable is being assembled, not when it is subscribed. Example:
     * deleteChatOtherUserMessage built on the UI thread subscribes on the chat scheduler, but the
     * same call made from a worker thread subscribes on the default scheduler, wherever it is
     * later subscribed.
     */
    @NonNull
    private static rx.Scheduler replaceMain2targetScheduler(@NonNull rx.Scheduler scheduler){
        return (Thread.currentThread() != Looper.getMainLooper().getThread()) ? schedulers.SchedulerProvider.getDefault() : scheduler ;
    }

    private ContentValues updateDownField(Song song, String uri, String fileRelativeDir, String localPath) {
        ContentValues values = new ContentValues();
        values.put("ImageUrl", song.toNet().getBackImgSrc());
        values.put("IsNative", Integer.valueOf(song.toNet().getIsNative()));
        values.put("mKscUrl", song.toNet().getKscUrl());
        return values;
    }

    /**
     * Synchronous contact insert. TaskExecutor.call returns an Object that is cast to Boolean and
     * unboxed to boolean, so a null result would throw NullPointerException at the return.
     */
    @Override
    public boolean addAContact(final SpaceUser spaceUser) {
        return (Boolean)TaskExecutor.getInstance().call(() -> doAddAContact(spaceUser), "DBWriterImpl.addAContact");
    }

    /**
     * Builds ContactTable on first use; the same dbContact is then used by deleteAllByID,
     * deleteContact and updateContact.
     */
    private Boolean doAddAContact(SpaceUser spaceUser) {
        if (dbContact == null) {
            dbContact = new ContactTable(getDB());
        }
        return dbContact.insert(spaceUser);
    }

    /**
     * Stores a batch of nameless relation entries together with the timestamp passed alongside
     * them, through AnonymousRelationshipDao.insertAll. The observable emits insertAll's result,
     * or FALSE through onAddAnonymousNamelessError when anything throws.
     */
    @Override
    public rx.Observable<Boolean> addAnonymousNameless(List<QueryNamelessListTimestampRsp.SpaceUserNameless> list, long timestamp) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                // call runs once per subscription, so subscribing to the returned observable twice
                // hands the same list to insertAll twice.
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, list, timestamp);
                }, "DBWriterImpl.addAnonymousNameless");
            }

            private void insert(rx.Subscriber<? super Boolean> subscriber, List<QueryNamelessListTimestampRsp.SpaceUserNameless> list, long timestamp) {
                try {
                    if (dbAnonymousRelationship == null) {
                        dbAnonymousRelationship = new AnonymousRelationshipDao(getDB());
                    }

                    subscriber.onNext(dbAnonymousRelationship.insertAll(list, timestamp));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addAnonymousNameless");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddAnonymousNamelessError(e));
    }

    /**
     * Synchronous batch insert of contacts, cast and unboxed in the same way as addAContact.
     */
    @Override
    public boolean addContactLists(final List<SpaceUser> spaceUserList) {
        return (Boolean)TaskExecutor.getInstance().call(() -> doAddContactLists(spaceUserList), "DBWriterImpl.addContactLists");
    }

    /**
     * Inserts every contact even after one fails and ANDs the results. Example: inserts returning
     * true, false, true give false; an empty list gives true. An exception from one insert ends
     * the loop, and the contacts already inserted stay in the table.
     */
    private Boolean doAddContactLists(List<SpaceUser> spaceUserList) {
        boolean result = true;
        for (SpaceUser spaceUser : spaceUserList) {
            result &= doAddAContact(spaceUser);
        }
        return result;
    }

    /**
     * Writes one SongList into the favour-list table through DBFavourList.insert and emits its
     * result; an exception yields FALSE.
     */
    @Override
    public rx.Observable<Boolean> addFavourList(SongList favourList) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, favourList);
                }, "DBWriterImpl.addFavourList");
            }

            private void insert(rx.Subscriber<? super Boolean> subscriber, SongList favourList) {
                try {
                    if (dbFafourList == null) {
                        dbFafourList = new DBFavourList(getDB());
                    }

                    subscriber.onNext(dbFafourList.insert(favourList));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addFavourList");
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddFavourListError(e));
    }

    /**
     * Writes one Dynamics object through DynamicDao.insert. deleteFriendDynamic removes entries
     * from the same table by user and channel.
     */
    @Override
    public rx.Observable<Boolean> addFriendDynamic(Dynamics dynamics) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, dynamics);
                }, "DBWriterImpl.addFriendDynamic");
            }

            private void insert(rx.Subscriber<? super Boolean> subscriber, Dynamics dynamics) {
                try {
                    if (dbDynamics == null) {
                        dbDynamics = new DynamicDao(getDB());
                    }

                    subscriber.onNext(dbDynamics.insert(dynamics));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addFriendDynamic");
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddFriendDynamicError(e));
    }

    /**
     * Inserts one HistoryUserInfo row; deleteHistoryUserInfo removes through the same
     * dbHistoryUserInfo.
     */
    @Override
    public rx.Observable<Boolean> addHistoryUserInfo(HistoryUserInfo historyUserInfo) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, historyUserInfo);
                }, "DBWriterImpl.addHistoryUserInfo");
            }

            private void insert(rx.Subscriber<? super Boolean> subscriber, HistoryUserInfo historyUserInfo) {
                try {
                    if (dbHistoryUserInfo == null) {
                        dbHistoryUserInfo = new HistoryUserInfoDao(getDB());
                    }

                    subscriber.onNext(dbHistoryUserInfo.insert(historyUserInfo));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addHistoryUserInfo");
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddHistoryUserInfoError(e));
    }

    /**
     * Stores a JSON string under an int kind via HomeDataDao.insert; how kind is keyed is up to
     * the DAO. The emitted value is the DAO's Boolean, or FALSE on an exception.
     */
    @Override
    public rx.Observable<Boolean> addHomeData(int kind, String json) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, kind, json);
                }, "DBWriterImpl.addHomeData");
            }

            private void insert(rx.Subscriber<? super Boolean> subscriber, int kind, String json) {
                try {
                    if (dbHomeData == null) {
                        dbHomeData = new HomeDataDao(getDB());
                    }
                    subscriber.onNext(dbHomeData.insert(kind, json));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addHomeData");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddHomeDataError(e));
    }

    /**
     * Passes the whole list to DBHomeHot.insertAll in one call. clearHomeHotList uses the same
     * dbHomeHot, but nothing here orders the two operations against each other.
     */
    @Override
    public rx.Observable<Boolean> addHomeHotList(List<HomeHotDiscoverBean> homeHotDiscoverList) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, homeHotDiscoverList);
                }, "DBWriterImpl.addHomeHotList");
            }

            private void insert(rx.Subscriber<? super Boolean> subscriber, List<HomeHotDiscoverBean> homeHotDiscoverList) {
                try {
                    if (dbHomeHot == null) {
                        dbHomeHot = new DBHomeHot(getDB());
                    }
                    subscriber.onNext(dbHomeHot.insertAll(homeHotDiscoverList));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addHomeHotList");
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddHomeHotListError(e));
    }

    /**
     * Inserts linkman groups through CareGroupDao one at a time.
     */
    @Override
    public rx.Observable<Boolean> addLinkmanGroup(List<LinkmanGroup> list) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(list, subscriber);
                }, "DBWriterImpl.addLinkmanGroup");
            }

            // Each insert's return value is ignored, so the emitted true means only that no
            // exception occurred. If the third of five inserts throws, the first two groups
            // remain, the last three are never tried, and the observable emits FALSE.
            private void insert(List<LinkmanGroup> list, rx.Subscriber<? super Boolean> subscriber) {
                try {
                    if (dbCareGroup == null) {
                        dbCareGroup = new CareGroupDao(getDB());
                    }
                    for (LinkmanGroup linkmanGroup : list) {
                        dbCareGroup.insert(linkmanGroup);
                    }
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addLinkmanGroup");
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddLinkmanGroupError(e));
    }

    /**
     * Adds songs to a user form through UserFormSongDao.insertAll and emits its Boolean result.
     */
    @Override
    public rx.Observable<Boolean> addListIntoForm(List<Song> list) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, list);
                }, "DBWriterImpl.addListIntoForm");
            }

            private void insert(rx.Subscriber<? super Boolean> subscriber, List<Song> list) {
                try {
                    if (dbUserFormSong == null) {
                        dbUserFormSong = new UserFormSongDao(getDB());
                    }
                    subscriber.onNext(dbUserFormSong.insertAll(list));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addListIntoForm");
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddListIntoFormError(e));
    }

    /**
     * Inserts one MultipleUserInfo row. updateMultipleUserInfo, updateMultipleUserInfoLoginTime
     * and deleteMultipleUserInfo work on the same dbMultipleUserInfo.
     */
    @Override
    public rx.Observable<Boolean> addMultipleUserInfo(MultipleUserInfo multipleUserInfo) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, multipleUserInfo);
                }, "DBWriterImpl.addMultipleUserInfo");
            }

            private void insert(rx.Subscriber<? super Boolean> subscriber, MultipleUserInfo multipleUserInfo) {
                try {
                    if (dbMultipleUserInfo == null) {
                        dbMultipleUserInfo = new MultipleUserInfoDao(getDB());
                    }

                    subscriber.onNext(dbMultipleUserInfo.insert(multipleUserInfo));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addMultipleUserInfo");
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddMultipleUserInfoError(e));
    }

    /**
     * Emits the Integer returned by NativeSongsDao.insertAll(list, false). The false flag goes to
     * the DAO as is, while updateNativeSongsList passes true to updateSongs. An exception becomes
     * 0.
     */
    @Override
    public rx.Observable<Integer> addNativeSongsList(List<Song> list) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Integer>() {
            @Override
            public void call(rx.Subscriber<? super Integer> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, list);
                }, "DBWriterImpl.addNativeSongsList");
            }

            private void insert(rx.Subscriber<? super Integer> subscriber, List<Song> list) {
                try {
                    if (dbNativeSongs == null) {
                        dbNativeSongs = new NativeSongsDao(getDB());
                    }
                    subscriber.onNext(dbNativeSongs.insertAll(list, false));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addNativeSongsList");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddNativeSongsListError(e));
    }

    /**
     * Inserts a photo album and turns the DAO's numeric result into a Boolean.
     */
    @Override
    public rx.Observable<Boolean> addPhotoAlbum(PhotoAibum photoAibum) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, photoAibum);
                }, "DBWriterImpl.addPhotoAlbum");
            }

            private void insert(rx.Subscriber<? super Boolean> subscriber, PhotoAibum photoAibum) {
                try {
                    if (dbPicManager == null) {
                        dbPicManager = new PhotoAlbumDao(getDB());
                    }
                    // Only -1L maps to false; any other value, for example 0 or 12, maps to true.
                    subscriber.onNext(dbPicManager.insert(photoAibum) != -1L);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addPhotoAlbum");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddPhotoAlbumError(e));
    }

    /**
     * Adds photo items through PhotoListDao.insertAll; deletePhotoItem removes single items
     * through the same dbPics.
     */
    @Override
    public rx.Observable<Boolean> addPhotoList(List<PhotoItem> list) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, list);
                }, "DBWriterImpl.addPhotoList");
            }

            private void insert(rx.Subscriber<? super Boolean> subscriber, List<PhotoItem> list) {
                try {
                    if (dbPics == null) {
                        dbPics = new PhotoListDao(getDB());
                    }
                    subscriber.onNext(dbPics.insertAll(list));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addPhotoList");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddPhotoListError(e));
    }

    /**
     * Caches ranking JSON under an int kind, the same shape as addHomeData but in RankingDataDao.
     */
    @Override
    public rx.Observable<Boolean> addRankingData(int kind, String json) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, kind, json);
                }, "DBWriterImpl.addRankingData");
            }

            private void insert(rx.Subscriber<? super Boolean> subscriber, int kind, String json) {
                try {
                    if (dbRankingData == null) {
                        dbRankingData = new RankingDataDao(getDB());
                    }
                    subscriber.onNext(dbRankingData.insert(kind, json));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addRankingData");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddRankingDataError(e));
    }

    /**
     * Fire and forget: the observable is built and subscribed to inside this method, so the insert
     * is scheduled on SchedulerHelper's scheduler and the caller gets no result. An exception ends
     * in onAddReInDataError's null, which the empty subscribe() drops.
     */
    @Override
    public void addReInData(List<Song> list) {
        rx.Observable.create(new rx.Observable.OnSubscribe<Void>() {
            @Override
            public void call(rx.Subscriber<? super Void> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(list, subscriber);
                }, "DBWriterImpl.addReInData");
            }

            private void insert(List<Song> list, rx.Subscriber<? super Void> subscriber) {
                try {
                    if (dbReIn == null) {
                        dbReIn = new ReInDao(getDB());
                    }
                    dbReIn.insertAll(list);
                    // On a Void stream, null is the only value onNext can carry; it just marks the
                    // insertAll as done.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addReInData");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddReInDataError(e)).subscribe();
    }

    /**
     * Adds one song to the my-love table; deleteSongForFavorate and deleteListForFavourite remove
     * from the same DAO.
     */
    @Override
    public rx.Observable<Boolean> addSongForFavorate(Song song) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, song);
                }, "DBWriterImpl.addSongForFavorate");
            }

            private void insert(rx.Subscriber<? super Boolean> subscriber, Song song) {
                try {
                    if (dbMyLove == null) {
                        dbMyLove = new MyLoveDao(getDB());
                    }
                    subscriber.onNext(dbMyLove.insert(song));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addSongForFavorate");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddSongForFavorateError(e));
    }

    /**
     * Adds one song to the recently-played table through RecentlyPlayDao.insert.
     */
    @Override
    public rx.Observable<Boolean> addSongForRecentlyPlay(Song song) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, song);
                }, "DBWriterImpl.addSongForRecentlyPlay");
            }

            private void insert(rx.Subscriber<? super Boolean> subscriber, Song song) {
                try {
                    if (dbRecentlyPlay == null) {
                        dbRecentlyPlay = new RecentlyPlayDao(getDB());
                    }
                    subscriber.onNext(dbRecentlyPlay.insert(song));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addSongForRecentlyPlay");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddSongForRecentlyPlayError(e));
    }

    /**
     * Lambda form of the usual pattern: subscribeAddSVideoMaterialStatus does the hand-off to
     * TaskExecutor, subscribeOn puts call on SchedulerHelper's scheduler, and an exception becomes
     * FALSE.
     */
    @Override
    public rx.Observable<Boolean> addSVideoMaterialStatus(SVideoMaterialStatus sVideoMaterialStatus) {
        return rx.Observable.create((rx.Subscriber<? super Boolean> subscriber) -> subscribeAddSVideoMaterialStatus(sVideoMaterialStatus, subscriber))
          .subscribeOn(SchedulerHelper.getInstance().getScheduler())
          .onErrorReturn((Throwable e) -> onAddSVideoMaterialStatusError(e));
    }

    /**
     * Builds the shared mDBSVideoMaterialStatus if needed, inserts one status and emits the DAO
     * result from inside the TaskExecutor task.
     */
    private void subscribeAddSVideoMaterialStatus(SVideoMaterialStatus sVideoMaterialStatus, rx.Subscriber<? super Boolean> subscriber) {
        TaskExecutor.getInstance().execute(() -> {
            try {
                if (mDBSVideoMaterialStatus == null) {
                    mDBSVideoMaterialStatus = new DBSVideoMaterialStatus(getDB());
                }
                subscriber.onNext(mDBSVideoMaterialStatus.insert(sVideoMaterialStatus));
                subscriber.onCompleted();
            } catch (Exception e) {
                logger.i(e, "addSVideoMaterialStatus");
                subscriber.onError(e);
            }
        }, "DBWriterImpl.addSVideoMaterialStatus");
    }

/**
 * Database writer: runs write and delete operations on background threads and
 * reports their results through observables.
 */
    private DBUpload dbUpload;
    /**
     * Download info table, shared by the insert, update and delete methods for download infos and
     * by updateUseSong.
     */
    private DBDownloadInfo dbDownload;
    /**
     * Used by insertDownloadRange, updateDownloadRange and deleteDownloadRange, which run on the
     * subscribing thread and have no error fallback.
     */
    private DBDownloadRange dbDownloadRange;
    /**
     * Used only by deleteAndUpdateSVideoFontStyleList.
     */
    private DBSVideoFontStyle dbsVideoFontStyle;
    /**
     * Shared by the insert, delete and delete-all music search history methods.
     */
    private DBSVideoMusicSearchHistory dbsVideoMusicSearchHistory;
    /**
     * Used only by deleteAndUpdateSVideoMaterialList.
     */
    private DBSVideoMaterial dbsVideoMaterial;
    /**
     * Shared by addSVideoMaterialStatus, batchaddSVideoMaterialStatus and
     * updateSVideoMaterialStatus. The batch method may create it on the caller's thread.
     */
    private DBSVideoMaterialStatus mDBSVideoMaterialStatus;
    /**
     * Search history table behind insertSearchHistoryInfoExt, deleteSearchHistoryInfoExt and the
     * typed deleteAllSearchHistoryInfo. The untyped deleteAllSearchHistoryInfo uses a second
     * instance of the same class, dbSearchHistory.
     */
    private tables.SearchHistoryExtTable dbSearchHistoryExt;
    /**
     * Shared by instertFindContent, deleteAllFindContent and the synchronous queryAllFindContent.
     */
    private DBFindContent mFindContent;
    /**
     * Shared by every user prop method: add, add list, replace, replace list, update, delete and
     * delete list.
     */
    private DBUserProp dbUserProp;
    /**
     * Shared by deleteAllKRoomVideoLocal, deleteKRoomVideoLocal and queryAllKRoomVideoLocal.
     */
    private DBKRoomVideoLocal mKRoomVideoLocal;
    /**
     * Shared by deleteAllKRoomVideoPlayed, deleteKRoomVideoPlayed and replaceKRoomVideoPlayed.
     */
    private DBKRoomVideoPlayed mKRoomVideoPlayed;

    /**
     * Passes the form string to UserFormSongDao.insertForm and emits its result. The error
     * fallback is given as a method reference, which behaves like the lambdas used elsewhere.
     */
    @Override
    public Observable<Boolean> addSongForm(String form) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber, form), "DBWriterImpl.addSongForm");
            }

            // subscriber is a raw Subscriber here, so onNext takes the DAO result without a type
            // check; the element type is fixed only by the outer OnSubscribe<Boolean>.
            private void run(Subscriber subscriber, String form) {
                try {
                    if (dbUserFormSong == null) {
                        dbUserFormSong = new UserFormSongDao(getDB());
                    }
                    subscriber.onNext(dbUserFormSong.insertForm(form));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "addSongForm");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(DBWriterImpl::onAddSongFormError);
    }

    /**
     * Inserts one live draw picture prop through DBUserProp.insert; replaceUserProp writes the
     * same type with replace.
     */
    @Override
    public Observable<Boolean> addUserProp(GetLiveDrawPicRsp.LiveDrawPic prop) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber, prop), "DBWriterImpl.addUserProp");
            }

            private void run(Subscriber subscriber, GetLiveDrawPicRsp.LiveDrawPic pic) {
                try {
                    if (dbUserProp == null) {
                        dbUserProp = new DBUserProp(getDB());
                    }
                    subscriber.onNext(dbUserProp.insert(pic));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "addUserProp");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(DBWriterImpl::onAddUserPropError);
    }

    /**
     * Adds a list of props in one insertAll call. The inner run takes a raw List, so the element
     * type is checked only by this method's signature.
     */
    @Override
    public Observable<Boolean> addUserPropList(List<GetLiveDrawPicRsp.LiveDrawPic> propList) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber, propList), "DBWriterImpl.addUserPropList");
            }

            private void run(Subscriber subscriber, List list) {
                try {
                    if (dbUserProp == null) {
                        dbUserProp = new DBUserProp(getDB());
                    }
                    subscriber.onNext(dbUserProp.insertAll(list));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "addUserPropList");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(DBWriterImpl::onAddUserPropListError);
    }

    /**
     * Synchronous and unguarded: the DAO is built and insertAll runs on the calling thread, with
     * no TaskExecutor, scheduler or catch, so an exception reaches the caller directly.
     * insertAll's return value is dropped.
     */
    @Override
    public void batchaddSVideoMaterialStatus(ArrayList<SVideoMaterialStatus> materialStatusArrayList) {
        if (mDBSVideoMaterialStatus == null) {
            mDBSVideoMaterialStatus = new DBSVideoMaterialStatus(getDB());
        }

        mDBSVideoMaterialStatus.insertAll(materialStatusArrayList);
    }

    /**
     * Unlike most methods here, the create lambda does the work itself and uses no TaskExecutor
     * task, so the delete runs on SchedulerHelper's scheduler thread that subscribeOn picks.
     */
    @Override
    public Observable<Boolean> cleanSongPlayList() {
        return Observable.<Boolean>create(subscriber -> cleanSongPlayListInternal(subscriber))
                .subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(DBWriterImpl::onCleanSongPlayListError);
    }

    /**
     * Play list table shared by cleanSongPlayList, deletePlayListSong and insertSongPlayList; none
     * of the three goes through TaskExecutor.
     */
    private PlaySongListTable dbPlaySongList;

    /** Empties the play list. */
    private void cleanSongPlayListInternal(Subscriber<? super Boolean> subscriber) {
        try {
            if (dbPlaySongList == null) {
                dbPlaySongList = new PlaySongListTable(getDB());
            }
            // Emits deleteAll's Boolean. A thrown exception also ends as FALSE through
            // onCleanSongPlayListError, so false does not tell the two cases apart.
            subscriber.onNext(dbPlaySongList.deleteAll());
            subscriber.onCompleted();
        } catch (Exception e) {
            logger.error(e, "cleanSongPlayList");
            subscriber.onError(e);
        }
    }

    /**
     * Clears the home hot cache through DBHomeHot.clearAll and emits its result, or FALSE on an
     * exception.
     */
    @Override
    public Observable<Boolean> clearHomeHotList() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber), "DBWriterImpl.clearHomeHotList");
            }

            private void run(Subscriber subscriber) {
                try {
                    if (dbHomeHot == null) {
                        dbHomeHot = new DBHomeHot(getDB());
                    }
                    subscriber.onNext(dbHomeHot.clearAll());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "clearHomeHotList");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(DBWriterImpl::onClearHomeHotListError);
    }

    /**
     * Synchronous; TaskExecutor.call's Object result is cast to Boolean and unboxed, as in
     * addAContact.
     */
    @Override
    public boolean deleteAllByID(String id) {
        return (Boolean) TaskExecutor.getInstance().call(() -> doDeleteAllByID(id), "DBWriterImpl.deleteAllByID");
    }

    /** Deletes every contact kept for this login user (LinkmanManager before it writes them all again). */
    private Boolean doDeleteAllByID(String id) {
        if (dbContact == null) {
            dbContact = new ContactTable(getDB());
        }
        // Reads the rows for id first, then deletes them one at a time. The delete results are
        // ignored, so the method returns true whenever nothing throws, including when id matches
        // no row.
        for (SpaceUser user : dbContact.queryById(id)) {
            dbContact.delete(user);
        }
        return true;
    }

    /**
     * Clears the download info table. insertDownloadInfo and the other download info methods keep
     * writing into the same dbDownload afterwards.
     */
    @Override
    public Observable<Boolean> deleteAllDownloadInfos() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber), "DBWriterImpl.deleteAllDownloadInfos");
            }

            private void run(Subscriber subscriber) {
                try {
                    if (dbDownload == null) {
                        dbDownload = new DBDownloadInfo(getDB());
                    }
                    subscriber.onNext(dbDownload.deleteAll());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteAllDownloadInfos");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> doDeleteAllDownloadInfos(e));
    }

    /**
     * Clears the find-content table; instertFindContent and queryAllFindContent use the same
     * mFindContent.
     */
    @Override
    public Observable<Boolean> deleteAllFindContent() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber), "DBWriterImpl.deleteAllFindContent");
            }

            private void run(Subscriber subscriber) {
                try {
                    if (mFindContent == null) {
                        mFindContent = new DBFindContent(getDB());
                    }
                    subscriber.onNext(mFindContent.deleteAll());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteAllFindContent");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> doDeleteAllFindContent(e));
    }

    /**
     * Clears the local KRoom video table and emits deleteAll's result; FALSE on an exception.
     */
    @Override
    public Observable<Boolean> deleteAllKRoomVideoLocal() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber), "DBWriterImpl.deleteAllKRoomVideoLocal");
            }

            private void run(Subscriber subscriber) {
                try {
                    if (mKRoomVideoLocal == null) {
                        mKRoomVideoLocal = new DBKRoomVideoLocal(getDB());
                    }
                    subscriber.onNext(mKRoomVideoLocal.deleteAll());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteAllKRoomVideoLocal");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> doDeleteAllKRoomVideoLocal(e));
    }

    /**
     * Clears the played KRoom video table, the counterpart of deleteAllKRoomVideoLocal.
     */
    @Override
    public Observable<Boolean> deleteAllKRoomVideoPlayed() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber), "DBWriterImpl.deleteAllKRoomVideoPlayed");
            }

            private void run(Subscriber subscriber) {
                try {
                    if (mKRoomVideoPlayed == null) {
                        mKRoomVideoPlayed = new DBKRoomVideoPlayed(getDB());
                    }
                    subscriber.onNext(mKRoomVideoPlayed.deleteAll());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteAllKRoomVideoPlayed");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> doDeleteAllKRoomVideoPlayed(e));
    }

    /**
     * Clears every music search history entry. The single-entry delete and insert use the same
     * dbsVideoMusicSearchHistory.
     */
    @Override
    public Observable<Boolean> deleteAllSVideoMusicSearchHistory() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber), "deleteAllSVideoMusicSearchHistory");
            }

            private void run(Subscriber subscriber) {
                try {
                    if (dbsVideoMusicSearchHistory == null) {
                        dbsVideoMusicSearchHistory = new DBSVideoMusicSearchHistory(getDB());
                    }
                    subscriber.onNext(dbsVideoMusicSearchHistory.deleteAll());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteAllSVideoMusicSearchHistory");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> doDeleteAllSVideoMusicSearchHistory(e));
    }

    /**
     * Deletes the search history of a single type. The untyped overload further down clears all of
     * it through the separate dbSearchHistory instance.
     */
    @Override
    public Observable<Boolean> deleteAllSearchHistoryInfo(final int type) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(type, subscriber), "DBWriterImpl.deleteAllSearchHistoryInfo");
            }

            private void run(int type, Subscriber subscriber) {
                try {
                    if (dbSearchHistoryExt == null) {
                        dbSearchHistoryExt = new SearchHistoryExtTable(getDB());
                    }
                    // The return value of deleteByType(type), if any, is not used. The Observable emits true
                    // whenever this call does not throw, so only an exception yields a different
                    // outcome.
                    dbSearchHistoryExt.deleteByType(type);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteAllSearchHistoryInfo");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> doDeleteAllSearchHistoryInfo(e));
    }

    /**
     * Clears the upload table held in dbUpload, which is separate from the download info table.
     */
    @Override
    public Observable<Boolean> deleteAllUploadInfos() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber), "DBWriterImpl.deleteAllUploadInfos");
            }

            private void run(Subscriber subscriber) {
                try {
                    if (dbUpload == null) {
                        dbUpload = new DBUpload(getDB());
                    }
                    subscriber.onNext(dbUpload.deleteAll());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteAllUploadInfos");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> doDeleteAllUploadInfos(e));
    }

    /**
     * Hands the font style list and downloadNetType to DBSVideoFontStyle.replaceAll in one call
     * and emits its result. How old rows are dropped is decided by replaceAll; an exception gives
     * FALSE.
     */
    @Override
    public Observable<Boolean> deleteAndUpdateSVideoFontStyleList(List<SmallVideoFontStyleRsp.FontStyle> fontStyles, int downloadNetType) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber, fontStyles, downloadNetType), "DBWriterImpl.updateSVideoMaterialList");
            }

            private void run(Subscriber subscriber, List list, int downloadNetType) {
                try {
                    if (dbsVideoFontStyle == null) {
                        dbsVideoFontStyle = new DBSVideoFontStyle(getDB());
                    }
                    subscriber.onNext(dbsVideoFontStyle.replaceAll(list, downloadNetType));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "updateSVideoMaterialList");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> doDeleteAndUpdateSVideoFontStyleList(e));
    }

    /**
     * Same shape as the font style method, for material list beans in DBSVideoMaterial.replaceAll,
     * again passing downloadNetType through unchanged.
     */
    @Override
    public Observable<Boolean> deleteAndUpdateSVideoMaterialList(List<SmallVideoMaterialRsp.SmartVideoMaterialListBean> materials, int downloadNetType) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber, materials, downloadNetType), "DBWriterImpl.updateSVideoMaterialList");
            }

            private void run(Subscriber subscriber, List list, int downloadNetType) {
                try {
                    if (dbsVideoMaterial == null) {
                        dbsVideoMaterial = new DBSVideoMaterial(getDB());
                    }
                    subscriber.onNext(dbsVideoMaterial.replaceAll(list, downloadNetType));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "updateSVideoMaterialList");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> doDeleteAndUpdateSVideoMaterialList(e));
    }

    /**
     * Fire and forget through TaskExecutor, with no result and no catch. The list overload further
     * down instead runs on the caller's thread.
     */
    @Override
    public void deleteChatMessage(ChatMessageInfo messageInfo) {
        TaskExecutor.getInstance().execute(() -> doDeleteChatMessage(messageInfo), "DBWriterImpl.deleteChatMessage");
    }

    /**
     * Builds the shared ChatMessageTable if needed. The same dbChatMessageinfo serves every chat
     * message insert, update, delete and updateAndGet here.
     */
    private void doDeleteChatMessage(ChatMessageInfo messageInfo) {
        if (dbChatMessageinfo == null) {
            dbChatMessageinfo = new socialdb.ChatMessageTable(getDB());
        }
        dbChatMessageinfo.deleteChatMessage(messageInfo);
    }

    /**
     * Synchronous delete of the other user's info; the cast and unboxing work as in addAContact.
     */
    @Override
    public boolean deleteChatOtherUserInfo(SocialChatOtherUserInfo otherUserInfo) {
        return (Boolean) TaskExecutor.getInstance().call(() -> doDeleteChatOtherUserInfo(otherUserInfo), "DBWriterImpl.deleteChatOtherUserInfo");
    }

    /**
     * The DAO returns a primitive boolean here, which call boxes before the cast in
     * deleteChatOtherUserInfo.
     */
    private boolean doDeleteChatOtherUserInfo(SocialChatOtherUserInfo otherUserInfo) {
        if (dbOtherUserInfo == null) {
            dbOtherUserInfo = new socialdb.OtherUserInfoTable(getDB());
        }
        return dbOtherUserInfo.deleteOtherUserInfo(otherUserInfo);
    }

    /**
     * The just("") value only starts the chain. flatMap runs the delete at subscription time on
     * the scheduler that replaceMain2ChatScheduler picked when this method ran. Nothing in this
     * path catches, so onErrorReturn is what turns a DAO exception into FALSE.
     */
    @NonNull
    @Override
    public Observable<Boolean> deleteChatOtherUserMessage(SocialChatOtherUserInfo otherUserInfo) {
        return Observable.just("").flatMap(unused -> doDeleteChatOtherUserMessage(otherUserInfo, unused))
                .subscribeOn(replaceMain2ChatScheduler())
                .onErrorReturn(e -> doDeleteChatOtherUserMessageError(e));
    }

    /** Deletes every message of the conversation. */
    private Observable<Boolean> doDeleteChatOtherUserMessage(SocialChatOtherUserInfo otherUserInfo, String unused) {
        // The delete runs eagerly inside this flatMap function and its Boolean is then wrapped
        // with just. The messages are selected by the userId and toUserId pair taken from
        // otherUserInfo.
        if (dbChatMessageinfo == null) {
            dbChatMessageinfo = new socialdb.ChatMessageTable(getDB());
        }
        return Observable.just(dbChatMessageinfo.deleteChatMessages(otherUserInfo.getUserId(), otherUserInfo.getToUserId()));
    }

    /**
     * Synchronous; the result is always true unless an exception escapes, because doDeleteContact
     * ignores the DAO result.
     */
    @Override
    public boolean deleteContact(SpaceUser user) {
        return (Boolean) TaskExecutor.getInstance().call(() -> doDeleteContact(user), "DBWriterImpl.deleteContact");
    }

    // A contact that is not there any more counts as deleted.
    private Boolean doDeleteContact(SpaceUser user) {
        if (dbContact == null) {
            dbContact = new ContactTable(getDB());
        }
        dbContact.delete(user);
        return true;
    }

    /**
     * Synchronous list delete, cast and unboxed as in the other contact methods.
     */
    @Override
    public boolean deleteContactLists(List<SpaceUser> userList) {
        return (Boolean) TaskExecutor.getInstance().call(() -> doDeleteContactLists(userList), "DBWriterImpl.deleteContactLists");
    }

    /**
     * Deletes users in list order. It returns true unless an exception ends the loop, in which
     * case the earlier deletes stay done. An empty list gives true.
     */
    private Boolean doDeleteContactLists(List<SpaceUser> userList) {
        for (SpaceUser user : userList) {
            doDeleteContact(user);
        }
        return true;
    }

    /**
     * Deletes one download info row through DBDownloadInfo.delete and emits its result.
     */
    @Override
    public Observable<Boolean> deleteDownloadInfo(DownloadInfo downloadInfo) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber, downloadInfo), "DBWriterImpl.deleteDownloadInfo");
            }

            private void run(Subscriber subscriber, DownloadInfo downloadInfo) {
                try {
                    if (dbDownload == null) {
                        dbDownload = new DBDownloadInfo(getDB());
                    }
                    subscriber.onNext(dbDownload.delete(downloadInfo));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteDownloadInfo");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> doDeleteDownloadInfo(e));
    }

    /**
     * Deletes a list of download infos with one deleteList call; the inner run takes a raw List.
     */
    @Override
    public Observable<Boolean> deleteDownloadInfos(List<DownloadInfo> downloadInfos) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber, downloadInfos), "DBWriterImpl.deleteDownloadInfos");
            }

            private void run(Subscriber subscriber, List list) {
                try {
                    if (dbDownload == null) {
                        dbDownload = new DBDownloadInfo(getDB());
                    }
                    subscriber.onNext(dbDownload.deleteList(list));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteDownloadInfos");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> doDeleteDownloadInfos(e));
    }

    /**
     * No TaskExecutor, subscribeOn or onErrorReturn: the delete runs on whichever thread
     * subscribes, and an exception reaches the subscriber's onError instead of becoming FALSE.
     */
    @Override
    public Observable<Boolean> deleteDownloadRange(final String id) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The DAO is built before the try, so an exception from getDB or the constructor
                // is not logged here and leaves call by throwing.
                if (dbDownloadRange == null) {
                    dbDownloadRange = new DBDownloadRange(getDB());
                }

                try {
                    subscriber.onNext(dbDownloadRange.delete(id));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "insertDownloadRange");
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Deletes favour-list rows by song id through DBFavourList.deleteBySongId.
     */
    @Override
    public Observable<Boolean> deleteFavourList(String songID) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber, songID), "DBWriterImpl.deleteFavourList");
            }

            private void run(Subscriber subscriber, String songID) {
                try {
                    if (dbFafourList == null) {
                        dbFafourList = new DBFavourList(getDB());
                    }
                    subscriber.onNext(dbFafourList.deleteBySongId(songID));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteFavourList");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> doDeleteFavourList(e));
    }

    /**
     * Deletes favour items in one deleteList call and emits its result, or FALSE on an exception.
     */
    @Override
    public Observable<Boolean> deleteFavourLists(List<FavourItem> favourList) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> run(subscriber, favourList), "DBWriterImpl.deleteFavourLists");
            }

            private void run(Subscriber subscriber, List list) {
                try {
                    if (dbFafourList == null) {
                        dbFafourList = new DBFavourList(getDB());
                    }
                    subscriber.onNext(dbFafourList.deleteList(list));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "deleteFavourLists");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> doDeleteFavourLists(e));
    }

    /**
     * Article draft table, shared by insertLocalArticleDraft and both deleteLocalArticleDraft
     * methods.
     */
    private VPianMainDao dbVPianMain;
    /**
     * Shared by insertSearchHistoryEntity, deleteSearchHistoryEntity and
     * deleteSearchHistoryEntities.
     */
    private VPianBgmSearchHistoryDao dbvPianBgmSearchHistory;
    /**
     * Shared by saveSVideoDraft, deleteSVideoDraft and deleteSVideoDrafts.
     */
    private DbSVideoDraft dbSVideoDraft;
    /**
     * Shared by insertSVideoMusicUsed, deleteSVideoMusicUsed and updateSVideoMusicUsedDuration.
     */
    private SVideoMusicUsedDao dbsVideoMusicUsed;


    /**
     * The four deleteListFor methods differ only in the DAO: native songs here, then my love,
     * recently played and user form songs. Each emits that DAO's deleteSongs result, or FALSE if
     * anything throws.
     */
    @Override
    public Observable<Boolean> deleteListForNative(List<Song> songs) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbNativeSongs == null) {
                            dbNativeSongs = new NativeSongsDao(getDB());
                        }

                        responseSubscriber.onNext(dbNativeSongs.deleteSongs(songs));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteListForNative");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteListForNative");

            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteListForNativeError(throwable));
    }

    /**
     * Removes the songs from the my-love table through MyLoveDao.deleteSongs.
     */
    @Override
    public Observable<Boolean> deleteListForFavourite(List<Song> songs) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteListForFavouriteError(throwable));
    }

    /**
     * Removes the songs from the recently-played table through RecentlyPlayDao.deleteSongs.
     */
    @Override
    public Observable<Boolean> deleteListForRecentlyPlay(List<Song> songs) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteListForRecentlyPlayError(throwable));
    }

    /**
     * Removes the songs from the user form song table; deleteUserForms removes whole forms through
     * the same DAO.
     */
    @Override
    public Observable<Boolean> deleteListForUserForm(List<Song> songs) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteListForUserFormError(throwable));
    }

    /**
     * Deletes dynamics matched by the userId and channel pair that DynamicDao.deleteDynamic takes.
     */
    @Override
    public Observable<Boolean> deleteFriendDynamic(String userId, int channel) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteFriendDynamicError(throwable));
    }

    /**
     * Deletes one photo album; unlike addPhotoAlbum, the DAO result is emitted without a -1 check.
     */
    @Override
    public Observable<Boolean> deletePhotoAlbum(final PhotoAibum ablum) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeletePhotoAlbumError(throwable));
    }

    /**
     * The create lambda calls the work directly, so the delete runs on SchedulerHelper's scheduler
     * with no TaskExecutor task.
     */
    @Override
    public Observable<Boolean> deletePlayListSong(final Song song) {
        return Observable.<Boolean>create(responseSubscriber -> subscribeDeletePlayListSong(song, responseSubscriber))
                .subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeletePlayListSongError(throwable));
    }

    /** Takes the song out of the play list. */
    private void subscribeDeletePlayListSong(Song song, Subscriber<? super Boolean> subscriber) {
        try {
            if (dbPlaySongList == null) {
                dbPlaySongList = new PlaySongListTable(getDB());
            }
            subscriber.onNext(dbPlaySongList.delete(song));
            subscriber.onCompleted();
        } catch (Exception e) {
            logger.error(e, "deletePlayListSong");
            subscriber.onError(e);
        }
    }

    /**
     * Deletes one photo item and maps the DAO's numeric result to a Boolean.
     */
    @Override
    public Observable<Boolean> deletePhotoItem(final PhotoItem photoItem) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbPics == null) {
                            dbPics = new PhotoListDao(getDB());
                        }

                        // Only -1 gives false; any other value, 0 included, gives true.
                        responseSubscriber.onNext(dbPics.delete(photoItem) != -1);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deletePhotoItem");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deletePhotoItem");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeletePhotoItemError(throwable));
    }

    /**
     * Deletes one history user row through HistoryUserInfoDao.delete; FALSE on an exception.
     */
    @Override
    public Observable<Boolean> deleteHistoryUserInfo(final HistoryUserInfo user) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteHistoryUserInfoError(throwable));
    }

    /**
     * Deletes one MultipleUserInfo row; the add and update methods use the same DAO.
     */
    @Override
    public Observable<Boolean> deleteMultipleUserInfo(final MultipleUserInfo multipleUserinfo) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteMultipleUserInfoError(throwable));
    }

    /**
     * Deletes an article draft matched by articleId and timeStamp. On an exception it also sends
     * the method name and exception message to StatReporter4.reportDbError before the fallback
     * FALSE is emitted.
     */
    @Override
    public Observable<Boolean> deleteLocalArticleDraftByArticledId(long articleId, long timeStamp) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbVPianMain == null) {
                            dbVPianMain = new VPianMainDao(getDB());
                        }

                        responseSubscriber.onNext(dbVPianMain.deleteByArticleId(articleId, timeStamp));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteLocalArticleDraftByArticledId");
                        StatReporter4.reportDbError("deleteLocalArticleDraftByArticledId", e.getMessage());
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteLocalArticleDraftByArticledId");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteLocalArticleDraftByArticledIdError(throwable));
    }

    /**
     * Same as the article id delete, but matched by draftPath and id, and reported under its own
     * name.
     */
    @Override
    public Observable<Boolean> deleteLocalArticleDraftByDraftPath(String draftPath, long id) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteLocalArticleDraftByDraftPathError(throwable));
    }

    /**
     * Deletes one background music search history entry; an exception is reported to StatReporter4
     * as well as logged.
     */
    @Override
    public Observable<Boolean> deleteSearchHistoryEntity(BgmSearchHistoryEntity historyEntity) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteSearchHistoryEntityError(throwable));
    }

    /**
     * Clears every background music search history entry through deleteAll, with the same error
     * reporting.
     */
    @Override
    public Observable<Boolean> deleteSearchHistoryEntities() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbvPianBgmSearchHistory == null) {
                            dbvPianBgmSearchHistory = new VPianBgmSearchHistoryDao(getDB());
                        }

                        responseSubscriber.onNext(dbvPianBgmSearchHistory.deleteAll());
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteSearchHistoryEntities");
                        StatReporter4.reportDbError("deleteSearchHistoryEntities", e.getMessage());
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteSearchHistoryEntities");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteSearchHistoryEntitiesError(throwable));
    }

    /**
     * Deletes a short video draft by its path through DbSVideoDraft.delete.
     */
    @Override
    public Observable<Boolean> deleteSVideoDraft(String draftPath) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteSVideoDraftError(throwable));
    }

    /**
     * Deletes several drafts by path in one deleteList call.
     */
    @Override
    public Observable<Boolean> deleteSVideoDrafts(List<String> draftPath) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbSVideoDraft == null) {
                            dbSVideoDraft = new DbSVideoDraft(getDB());
                        }

                        responseSubscriber.onNext(dbSVideoDraft.deleteList(draftPath));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteSVideoDrafts");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteSVideoDrafts");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteSVideoDraftsError(throwable));
    }

    /**
     * Deletes one used-music entry through SVideoMusicUsedDao.delete and emits its result.
     */
    @Override
    public Observable<Boolean> deleteSVideoMusicUsed(MusicInfo musicInfo) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteSVideoMusicUsedError(throwable));
    }

    /**
     * Deletes one music search history entry; FALSE on an exception.
     */
    @Override
    public Observable<Boolean> deleteSVideoMusicSearchHistory(MusicSearchHistory history) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteSVideoMusicSearchHistoryError(throwable));
    }

    /**
     * Deletes one local KRoom video, then emits what queryList(300) returns, so the subscriber
     * gets the re-read table instead of a success flag. delete's own result is ignored, and an
     * exception yields a new empty list.
     */
    @Override
    public Observable<List<SmallVideoInfo>> deleteKRoomVideoLocal(SmallVideoInfo smallVideoInfo) {
        return Observable.create(new Observable.OnSubscribe<List<SmallVideoInfo>>() {
            @Override
            public void call(Subscriber<? super List<SmallVideoInfo>> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (mKRoomVideoLocal == null) {
                            mKRoomVideoLocal = new DBKRoomVideoLocal(getDB());
                        }

                        mKRoomVideoLocal.delete(smallVideoInfo);
                        responseSubscriber.onNext(mKRoomVideoLocal.queryList(300));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteKRoomVideoLocal");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteKRoomVideoLocal");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteKRoomVideoLocalError(throwable));
    }

    /**
     * Played counterpart of deleteKRoomVideoLocal: delete, then emit queryList(300), or an empty
     * list on failure.
     */
    @Override
    public Observable<List<SmallVideoInfo>> deleteKRoomVideoPlayed(SmallVideoInfo smallVideoInfo) {
        return Observable.create(new Observable.OnSubscribe<List<SmallVideoInfo>>() {
            @Override
            public void call(Subscriber<? super List<SmallVideoInfo>> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (mKRoomVideoPlayed == null) {
                            mKRoomVideoPlayed = new DBKRoomVideoPlayed(getDB());
                        }

                        mKRoomVideoPlayed.delete(smallVideoInfo);
                        responseSubscriber.onNext(mKRoomVideoPlayed.queryList(300));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "deleteKRoomVideoPlayed");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteKRoomVideoPlayed");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> onDeleteKRoomVideoPlayedError(throwable));
    }


    /**
     * Used only by insertNewFindCacheData.
     */
    private NewFindDataDao dbNewFindData;
    /**
     * Shared by insertTopicSearchHistoryEntity, deleteTopicSearchHistoryEntity and
     * deleteTopicAllSearchHistoryEntities.
     */
    private TopicSearchHistoryDao dbTopicSearchHistory;

    /**
     * Returns the same observable as deleteSearchHistoryInfoExt; there is no separate table for
     * this name.
     */
    @Override
    public Observable<Boolean> deleteSearchHistoryInfo(SearchHistoryInfo info) {
        return deleteSearchHistoryInfoExt(info);
    }

    /**
     * Deletes one search history entry through dbSearchHistoryExt.delete and emits its result, or
     * FALSE on an exception.
     */
    @Override
    public Observable<Boolean> deleteSearchHistoryInfoExt(SearchHistoryInfo info) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbSearchHistoryExt) {
                            dbSearchHistoryExt = new SearchHistoryExtTable(getDB());
                        }
                        responseSubscriber.onNext(dbSearchHistoryExt.delete(info));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteSearchHistoryInfoExt");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteSearchHistoryInfoExt");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteSearchHistoryInfoExtError(e));
    }

    /**
     * Removes one song from the my-love table through MyLoveDao.delete.
     */
    @Override
    public Observable<Boolean> deleteSongForFavorate(Song song) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteSongForFavorateError(e));
    }

    /**
     * Removes one song from the recently-played table through RecentlyPlayDao.delete.
     */
    @Override
    public Observable<Boolean> deleteSongForRecentlyPlay(Song song) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteSongForRecentlyPlayError(e));
    }

    /**
     * The caller supplies the table object. There is no subscribeOn or onErrorReturn, so call runs
     * on the subscribing thread, only hands off to TaskExecutor, and errors reach the subscriber's
     * onError.
     */
    @Override
    public <T> Observable<Boolean> deleteTeleprompter(Teleprompter teleprompter, T data) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                deleteTeleprompterAsync(teleprompter, data, responseSubscriber);
            }
        });
    }

    /**
     * setDatabase runs before every delete, so the Teleprompter passed in works on the shared
     * database whatever it held before. The unchecked warning is suppressed for the delete(data)
     * call on a generic T.
     */
    @SuppressWarnings("unchecked")
    private <T> void deleteTeleprompterAsync(Teleprompter teleprompter, T data, Subscriber<? super Boolean> subscriber) {
        TaskExecutor.getInstance().execute(() -> {
            try {
                teleprompter.setDatabase(getDB());
                subscriber.onNext(teleprompter.delete(data));
                subscriber.onCompleted();
            } catch (Exception e) {
                logger.error(e, "deleteTeleprompter");
                subscriber.onError(e);
            }
        }, "DBWriterImpl.deleteTeleprompter");
    }

    /**
     * Clears the topic search history through TopicSearchHistoryDao.deleteAll.
     */
    @Override
    public Observable<Boolean> deleteTopicAllSearchHistoryEntities() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbTopicSearchHistory) {
                            dbTopicSearchHistory = new TopicSearchHistoryDao(getDB());
                        }
                        responseSubscriber.onNext(dbTopicSearchHistory.deleteAll());
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteTopicSearchHistoryEntities");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteTopicSearchHistoryEntities");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteTopicAllSearchHistoryEntitiesError(e));
    }

    /**
     * Deletes one topic search entity; FALSE on an exception.
     */
    @Override
    public Observable<Boolean> deleteTopicSearchHistoryEntity(TopicSearchEntity entity) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteTopicSearchHistoryEntityError(e));
    }

    /**
     * Upload rows use DownloadInfo as their type too, but they live in DBUpload, separate from
     * dbDownload.
     */
    @Override
    public Observable<Boolean> deleteUploadInfo(DownloadInfo info) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbUpload) {
                            dbUpload = new DBUpload(getDB());
                        }
                        responseSubscriber.onNext(dbUpload.delete(info));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteUploadInfo");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteUploadInfo");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteUploadInfoError(e));
    }

    /**
     * Deletes several upload rows in one deleteList call.
     */
    @Override
    public Observable<Boolean> deleteUploadInfos(List<DownloadInfo> infos) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbUpload) {
                            dbUpload = new DBUpload(getDB());
                        }
                        responseSubscriber.onNext(dbUpload.deleteList(infos));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteUploadInfos");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteUploadInfos");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteUploadInfosError(e));
    }

    /**
     * Deletes whole forms, given as FavourItem objects, through UserFormSongDao.deleteList.
     */
    @Override
    public Observable<Boolean> deleteUserForms(List<FavourItem> items) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbUserFormSong) {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }
                        responseSubscriber.onNext(dbUserFormSong.deleteList(items));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteUserForms");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteUserForms");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteUserFormsError(e));
    }

    /**
     * Deletes the props stored for one userId through DBUserProp.delete.
     */
    @Override
    public Observable<Boolean> deleteUserProp(long userId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbUserProp) {
                            dbUserProp = new DBUserProp(getDB());
                        }
                        responseSubscriber.onNext(dbUserProp.delete(userId));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteUserProp");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteUserProp");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteUserPropError(e));
    }

    /**
     * Deletes the listed props in one deleteList call and emits its result.
     */
    @Override
    public Observable<Boolean> deleteUserPropList(List<GetLiveDrawPicRsp.LiveDrawPic> propList) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbUserProp) {
                            dbUserProp = new DBUserProp(getDB());
                        }
                        responseSubscriber.onNext(dbUserProp.deleteList(propList));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "deleteUserPropList");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.deleteUserPropList");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onDeleteUserPropListError(e));
    }

    /**
     * Synchronous insert through executeForResult. The Boolean it returns is unboxed at the
     * return, so a null would throw NullPointerException.
     */
    @Override
    public boolean insertChatMessageInfo(ChatMessageInfo info) {
        Boolean result = TaskExecutor.getInstance().executeForResult(() -> insertChatMessageInfoAsync(info),
                "DBWriterImpl.insertChatMessageInfo");
        return result;
    }

    private Boolean insertChatMessageInfoAsync(ChatMessageInfo info) {
        if (dbChatMessageinfo == null) {
            dbChatMessageinfo = new socialdb.ChatMessageTable(getDB());
        }
        return dbChatMessageinfo.insertChatMessageInfo(info);
    }

    /**
     * Returns the Integer count from insertChatMessageInfos, unboxed to int; the same null rule
     * applies.
     */
    @Override
    public int insertChatMessageInfos(List<ChatMessageInfo> infos) {
        Integer result = TaskExecutor.getInstance().executeForResult(() -> insertChatMessageInfosAsync(infos),
                "DBWriterImpl.insertChatMessageInfos");
        return result;
    }

    private Integer insertChatMessageInfosAsync(List<ChatMessageInfo> infos) {
        if (dbChatMessageinfo == null) {
            dbChatMessageinfo = new socialdb.ChatMessageTable(getDB());
        }
        return dbChatMessageinfo.insertChatMessageInfos(infos);
    }

    /**
     * Inserts one download info row; updateDownloadInfo and deleteDownloadInfo work on the same
     * dbDownload.
     */
    @Override
    public Observable<Boolean> insertDownloadInfo(DownloadInfo info) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbDownload) {
                            dbDownload = new DBDownloadInfo(getDB());
                        }
                        responseSubscriber.onNext(dbDownload.insert(info));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "insertDownloadInfo");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.insertDownloadInfo");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertDownloadInfoError(e));
    }

    /**
     * Inserts a list of download infos in one insertList call.
     */
    @Override
    public Observable<Boolean> insertDownloadInfos(List<DownloadInfo> infos) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbDownload) {
                            dbDownload = new DBDownloadInfo(getDB());
                        }
                        responseSubscriber.onNext(dbDownload.insertList(infos));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "insertDownloadInfos");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.insertDownloadInfos");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertDownloadInfosError(e));
    }

    // Runs on the subscribing thread; no scheduler or error fallback is applied here.
    @Override
    public Observable<Boolean> insertDownloadRange(DownloadRange downloadRange) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                // The DAO is built outside the try, so a failure opening the database leaves call
                // by throwing instead of being logged here.
                if (null == dbDownloadRange) {
                    dbDownloadRange = new DBDownloadRange(getDB());
                }

                try {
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

    /**
     * Inserts an article draft. A failure is sent to StatReporter4.reportDbWriteError, not
     * reportDbError as the deletes use, then becomes FALSE.
     */
    @Override
    public Observable<Boolean> insertLocalArticleDraft(ArticleDraftEntity draftEntity) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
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
                        StatReporter4.reportDbWriteError("insertLocalArticleDraft", e.getMessage());
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.insertLocalArticleDraft");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertLocalArticleDraftError(e));
    }

    /**
     * The DAO insert result is ignored, so true means only that no exception was thrown.
     */
    @Override
    public Observable<Boolean> insertNewFindCacheData(NewFindCacheData newFindCacheData) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbNewFindData) {
                            dbNewFindData = new NewFindDataDao(getDB());
                        }
                        dbNewFindData.insert(newFindCacheData);
                        responseSubscriber.onNext(true);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "insertNewFindCacheData");
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.insertNewFindCacheData");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertNewFindCacheDataError(e));
    }

    /**
     * Synchronous insert through executeForResult; the returned Boolean is unboxed on return.
     */
    @Override
    public boolean insertNotRecvDynamic(NotRecvDynamic recvDynamic) {
        Boolean result = TaskExecutor.getInstance().executeForResult(() -> insertNotRecvDynamicAsync(recvDynamic),
                "DBWriterImpl.insertNotRecvDynamic");
        return result;
    }

    /**
     * dbUserDynamic is shared with updateNotRecvDynamic.
     */
    private Boolean insertNotRecvDynamicAsync(NotRecvDynamic recvDynamic) {
        if (dbUserDynamic == null) {
            dbUserDynamic = new socialdb.UserDynamicTable(getDB());
        }
        return dbUserDynamic.insertNotRecvDynamic(recvDynamic);
    }

    /**
     * Inserts a music search entry together with pageType, passed to the DAO unchanged.
     */
    @Override
    public Observable<Boolean> insertSVideoMusicSearchHistory(MusicSearchHistory searchHistory, int pageType) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbsVideoMusicSearchHistory) {
                            dbsVideoMusicSearchHistory = new DBSVideoMusicSearchHistory(getDB());
                        }
                        responseSubscriber.onNext(dbsVideoMusicSearchHistory.insert(searchHistory, pageType));
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "insertSVideoMusicSearchHistory");
                        responseSubscriber.onError(e);
                    }
                }, "insertSVideoMusicSearchHistory");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertSVideoMusicSearchHistoryError(e));
    }

    /**
     * Records a used music entry; updateSVideoMusicUsedDuration later changes its duration through
     * the same DAO.
     */
    @Override
    public Observable<Boolean> insertSVideoMusicUsed(MusicInfo musicInfo) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertSVideoMusicUsedError(e));
    }

    /**
     * Inserts a background music search entry, reporting failures to
     * StatReporter4.reportDbWriteError as well as logging them.
     */
    @Override
    public Observable<Boolean> insertSearchHistoryEntity(BgmSearchHistoryEntity entity) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> responseSubscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (null == dbvPianBgmSearchHistory) {
                            dbvPianBgmSearchHistory = new VPianBgmSearchHistoryDao(getDB());
                        }
                        boolean result = dbvPianBgmSearchHistory.insert(entity);
                        responseSubscriber.onNext(result);
                        responseSubscriber.onCompleted();
                    } catch (Exception e) {
                        logger.logException(e, "insertSearchHistoryEntity");
                        StatReporter4.reportDbWriteError("insertSearchHistoryEntity", e.getMessage());
                        responseSubscriber.onError(e);
                    }
                }, "DBWriterImpl.insertSearchHistoryEntity");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertSearchHistoryEntityError(e));
    }

    /**
     * Returns the same observable as insertSearchHistoryInfoExt.
     */
    @Override
    public Observable<Boolean> insertSearchHistoryInfo(SearchHistoryInfo info) {
        return insertSearchHistoryInfoExt(info);
    }


    /**
     * Set only by setContext with a non-null context. getDB uses it when it has to open the
     * database itself.
     */
    private Context mContext;
    /**
     * Shared by querySingerTable and updateSingerTableInfo.
     */
    private DbSingerTableIndex dbSingerTableIndex = null;
    /**
     * One ChatMessageTable for every chat message method in this class, whichever thread or
     * scheduler each one uses.
     */
    private socialdb.ChatMessageTable dbChatMessageinfo;
    /**
     * Shared by deleteChatOtherUserInfo, queryChatOtherUserInfoLastTime and
     * updateChatOtherUserInfo.
     */
    private socialdb.OtherUserInfoTable dbOtherUserInfo;
    /**
     * Used only by updateChatStateInfo.
     */
    private socialdb.ChatStateTable dbChatState;
    /**
     * Shared by insertNotRecvDynamic and updateNotRecvDynamic.
     */
    private socialdb.UserDynamicTable dbUserDynamic;

    /**
     * Kept from setServiceFactory; the event center obtained from it holds m_EventListener.
     */
    private ServiceFactory m_ServiceFactory = null;
    private EventCenter m_EventCenter = null;

    /**
     * Lifecycle save hook; it only logs, and no table is flushed or closed here.
     */
    @Override
    public void onSave() {
        logger.log("onSave");
    }

    /**
     * Updates one download info row. The anonymous class declares insert before call, which has no
     * effect on order; call hands insert to TaskExecutor.
     */
    @Override
    public Observable<Boolean> updateDownloadInfo(final com.vv51.mvbox.module.DownloadInfo downloadInfo) {
        Observable<Boolean> db = Observable.create(new Observable.OnSubscribe<Boolean>() {
            private void insert(Subscriber<? super Boolean> subscriber, com.vv51.mvbox.module.DownloadInfo downloadInfo) {
                try {
                    if (dbDownload == null) {
                        dbDownload = new DBDownloadInfo(getDB());
                    }

                    subscriber.onNext(dbDownload.update(downloadInfo));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.logError(e, "updateDownloadInfo");
                    subscriber.onError(e);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                TaskExecutor.getInstance().execute(() -> insert(subscriber, downloadInfo), "DBWriterImpl.updateDownloadInfo");
            }
        });
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(e -> onUpdateDownloadInfoError(e));
    }

    /**
     * Updates a list of download infos in one updateAll call; FALSE on an exception.
     */
    @Override
    public Observable<Boolean> updateDownloadInfos(final List<com.vv51.mvbox.module.DownloadInfo> downloadInfos) {
        Observable<Boolean> db = Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(e -> onUpdateDownloadInfosError(e));
    }

    /**
     * Like the insert and delete for ranges: no scheduler or fallback, the DAO is built before the
     * try, and the update runs on the subscribing thread.
     */
    @Override
    public Observable<Boolean> updateDownloadRange(final DownloadRange downloadRange) {
        Observable<Boolean> db = Observable.create(new Observable.OnSubscribe<Boolean>() {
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

    /**
     * Inserts a search history entry into dbSearchHistoryExt. tables.SearchHistoryExtTable is the
     * imported class, written out in full.
     */
    @Override
    public Observable<Boolean> insertSearchHistoryInfoExt(final SearchHistoryInfo historyInfo) {
        Observable<Boolean> db = Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> onInsertSearchHistoryInfoExtError(e));
    }

    /**
     * Builds a play list insert whose work runs directly on SchedulerHelper's scheduler, with no
     * TaskExecutor task.
     */
    @Override
    public Observable<Boolean> insertSongPlayList(List<Song> list) {
        Observable<Boolean> db = Observable.create(subscriber -> doInsertSongPlayList(list, subscriber));
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(e -> onInsertSongPlayListError(e));
    }

    /** Adds the songs to the play list (a song already there is written again, at the end). */
    private void doInsertSongPlayList(List<Song> list, Subscriber<? super Boolean> subscriber) {
        try {
            if (dbPlaySongList == null) {
                dbPlaySongList = new PlaySongListTable(getDB());
            }
            // Success means insertAll reported exactly list.size() songs. Example: 5 songs with a
            // count of 4 gives false. An empty list gives true if insertAll returns 0, and a null
            // list throws and ends as FALSE.
            subscriber.onNext(dbPlaySongList.insertAll(list, true) == list.size());
            subscriber.onCompleted();
        } catch (Exception e) {
            logger.error(e, "insertSongPlayList");
            subscriber.onError(e);
        }
    }

    /**
     * There is no scheduler or fallback, so the insert runs on the subscribing thread and errors
     * reach onError.
     */
    @Override
    public <T> Observable<T> insertTeleprompter(Teleprompter table, T item) {
        return Observable.create(subscriber -> doInsertTeleprompter(table, item, subscriber));
    }

    @SuppressWarnings("unchecked")
    private <T> void doInsertTeleprompter(Teleprompter table, T item, Subscriber<? super T> subscriber) {
        try {
            table.setDatabase(getDB());
            table.insert(item);
            subscriber.onNext(item);
            subscriber.onCompleted();
        } catch (Exception e) {
            logger.error(e, "insertTeleprompter");
            subscriber.onError(e);
        }
    }

    /**
     * Inserts one topic search entity through TopicSearchHistoryDao.insert; FALSE on an exception.
     */
    @Override
    public Observable<Boolean> insertTopicSearchHistoryEntity(final TopicSearchEntity topicSearchEntity) {
        Observable<Boolean> db = Observable.create(new Observable.OnSubscribe<Boolean>() {
            private void insert(Subscriber<? super Boolean> subscriber, TopicSearchEntity topicSearchEntity) {
                try {
                    if (dbTopicSearchHistory == null) {
                        dbTopicSearchHistory = new TopicSearchHistoryDao(getDB());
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
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(e -> onInsertTopicSearchHistoryEntityError(e));
    }

    /**
     * Inserts one upload row into DBUpload; the update and delete upload methods use the same
     * dbUpload.
     */
    @Override
    public Observable<Boolean> insertUploadInfo(final com.vv51.mvbox.module.DownloadInfo downloadInfo) {
        Observable<Boolean> db = Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(e -> onInsertUploadInfoError(e));
    }

    /**
     * Inserts several upload rows in one insertAll call.
     */
    @Override
    public Observable<Boolean> insertUploadInfos(final List<com.vv51.mvbox.module.DownloadInfo> downloadInfos) {
        Observable<Boolean> db = Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(e -> onInsertUploadInfosError(e));
    }

    /**
     * Inserts one TopicContentBean into the find-content table; queryAllFindContent reads it back.
     */
    @Override
    public Observable<Boolean> instertFindContent(final TopicContentBean topicContentBean) {
        Observable<Boolean> db = Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(e -> onInstertFindContentError(e));
    }

    /**
     * Synchronous read on the caller's thread with no catch or fallback; exceptions reach the
     * caller.
     */
    @Override
    public List<TopicContentBean> queryAllFindContent() {
        if (mFindContent == null) {
            mFindContent = new DBFindContent(getDB());
        }
        return mFindContent.queryAll();
    }

    /**
     * Writes one played video through DBKRoomVideoPlayed.replace and emits its result.
     */
    @Override
    public Observable<Boolean> replaceKRoomVideoPlayed(final SmallVideoInfo smallVideoInfo) {
        Observable<Boolean> db = Observable.create(new Observable.OnSubscribe<Boolean>() {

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
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(e -> onReplaceKRoomVideoPlayedError(e));
    }

    /**
     * Writes before it reads: replaceAll stores the given list, then queryLatest supplies the
     * emitted list. An exception in either step yields an empty list.
     */
    @Override
    public Observable<List<SmallVideoInfo>> queryAllKRoomVideoLocal(final List<SmallVideoInfo> smallVideoInfo) {
        Observable<List<SmallVideoInfo>> db = Observable.create(new Observable.OnSubscribe<List<SmallVideoInfo>>() {

            // stores the given videos, then reads back at most 300 entries
            private void insert(final List<SmallVideoInfo> localData, Subscriber<? super List<SmallVideoInfo>> subscriber) {
                try {
                    if (mKRoomVideoLocal == null) {
                        mKRoomVideoLocal = new DBKRoomVideoLocal(getDB());
                    }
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
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(e -> onQueryAllKRoomVideoLocalError(e));
    }

    /**
     * Synchronous; the long comes from executeForResult and is unboxed, so a null result would
     * throw NullPointerException.
     */
    @Override
    public long queryChatOtherUserInfoLastTime(String userId, String otherUserId) {
        return TaskExecutor.getInstance()
                .executeForResult(() -> doQueryChatOtherUserInfoLastTime(userId, otherUserId),
                        "DBWriterImpl.queryChatOtherUserInfoLastTime");
    }

    private long doQueryChatOtherUserInfoLastTime(String userId, String otherUserId) {
        if (dbOtherUserInfo == null) {
            dbOtherUserInfo = new socialdb.OtherUserInfoTable(getDB());
        }
        return dbOtherUserInfo.queryOtherUserInfoLastTime(userId, otherUserId);
    }

    /**
     * Emits the Integer from DbSingerTableIndex.query, or 0 on an exception.
     */
    @Override
    public Observable<Integer> querySingerTable(final SingerTableInfo singerTableInfo) {
        Observable<Integer> db = Observable.create(new Observable.OnSubscribe<Integer>() {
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
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(e -> onQuerySingerTableError(e));
    }

    /**
     * Replaces one prop row through DBUserProp.replace and emits its result.
     */
    @Override
    public Observable<Boolean> replaceUserProp(GetLiveDrawPicRsp.LiveDrawPic liveDrawPic) {
        Observable<Boolean> db = Observable.create(new Observable.OnSubscribe<Boolean>() {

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
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(e -> onReplaceUserPropError(e));
    }

    /**
     * Replaces a list of props in one replaceAll call; FALSE on an exception.
     */
    @Override
    public Observable<Boolean> replaceUserPropList(List<GetLiveDrawPicRsp.LiveDrawPic> drawPicList) {
        Observable<Boolean> db = Observable.create(new Observable.OnSubscribe<Boolean>() {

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
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(e -> onReplaceUserPropListError(e));
    }

    /**
     * Fire and forget through TaskExecutor; callers get no result. It is public but not part of
     * the overridden interface methods.
     */
    public void update(Song song, final String dataPath, final String path, String type) {
        TaskExecutor.getInstance().execute(() -> doUpdate(song, dataPath, path, type), "DBWriterImpl.update");
    }

    /**
     * The native song's file is now at path instead of dataPath: its row follows (a guess from the
     * names; what type tells is not in the tree, it is not used).
     */
    private void doUpdate(Song song, String dataPath, String path, String type) {
        try {
            if (dbNativeSongs == null) {
                dbNativeSongs = new NativeSongsDao(getDB());
            }
            // The old row is found by dataPath and removed before the new one is written; when no
            // row matches, the song is simply inserted.
            Song old = dbNativeSongs.queryByFilePath(dataPath);
            if (old != null) {
                dbNativeSongs.delete(old);
            }
            // This changes the caller's Song object: its file path becomes path before the insert,
            // and the change stays visible to the caller.
            song.setFilePath(path);
            dbNativeSongs.insert(song);
        } catch (Exception e) {
            logger.error(e, "update");
        }
    }

    /**
     * Saves a short video draft through DbSVideoDraft.save; the delete methods remove drafts by
     * path.
     */
    @Override
    public Observable<Boolean> saveSVideoDraft(final SVideoDraftInfo draftInfo) {
        Observable<Boolean> db = Observable.create(new Observable.OnSubscribe<Boolean>() {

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
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(e -> onSaveSVideoDraftError(e));
    }

    /**
     * Gets EventCenter from the factory and registers m_EventListener on it, so later eDownloaded
     * events reach refreshDB. Both results are used without a null check, so the factory has to
     * provide an EventCenter.
     */
    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        m_ServiceFactory = serviceFactory;
        m_EventCenter = m_ServiceFactory.getServiceProvider(EventCenter.class);
        m_EventCenter.addListener(m_EventListener);
    }

    /**
     * A null context is ignored, keeping any earlier mContext. A non-null one is stored before the
     * open is handed to TaskExecutor. Until that task finishes, getDB may open the database itself
     * from mContext, and initDatabase then assigns db again.
     */
    @Override
    public void setContext(Context context) {
        if (context != null) {
            mContext = context;
            TaskExecutor.getInstance().execute(() -> initDatabase(context), "DBWriterImpl.getDatabase");
        }
    }

    /**
     * Synchronous through executeForResult; the result is unboxed on return. The NOT_READ flag
     * tells the DAO which messages to update.
     */
    @Override
    public boolean updateAllNotRead(String userId, String otherUserId) {
        return TaskExecutor.getInstance()
                .executeForResult(() -> doUpdateAllNotRead(userId, otherUserId), "DBWriterImpl.updateAllNotRead");
    }

    /** The conversation's not-read messages become read. */
    private Boolean doUpdateAllNotRead(String userId, String otherUserId) {
        if (dbChatMessageinfo == null) {
            dbChatMessageinfo = new socialdb.ChatMessageTable(getDB());
        }
        return dbChatMessageinfo.updateNotRead(userId, otherUserId, ChatMessageInfo.NOT_READ);
    }

    @Override
    public boolean updateAllNotReadForSound(String userId, String otherUserId) {
        return TaskExecutor.getInstance()
                .executeForResult(() -> doUpdateAllNotReadForSound(userId, otherUserId), "DBWriterImpl.updateAllNotReadForSound");
    }

    /** The conversation's not-played voice/video messages (ChatMessageInfo.NOT_PLAY) become read: a guess from the name. */
    private Boolean doUpdateAllNotReadForSound(String userId, String otherUserId) {
        if (dbChatMessageinfo == null) {
            dbChatMessageinfo = new socialdb.ChatMessageTable(getDB());
        }
        return dbChatMessageinfo.updateNotRead(userId, otherUserId, ChatMessageInfo.NOT_PLAY);
    }

    /**
     * Runs on the caller's thread: the DAO may be built here, and the Observable from
     * updateAndQuery is returned unchanged, with no scheduler added.
     */
    @Override
    public Observable<List<ChatMessageInfo>> updateAndGet(ChatAuxiliary query, SocialChatOtherUserInfo info) {
        if (dbChatMessageinfo == null) {
            dbChatMessageinfo = new socialdb.ChatMessageTable(getDB());
        }
        return dbChatMessageinfo.updateAndQuery(query, info);
    }

    /**
     * Updates a nameless relation for the userId and otherUserId pair with time, through
     * AnonymousRelationshipDao.updateNameless.
     */
    @Override
    public Observable<Boolean> updateAnonymousNameless(String userId, String otherUserId, long time) {
        Observable<Boolean> db = Observable.create(new Observable.OnSubscribe<Boolean>() {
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
        return db.subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(e -> onUpdateAnonymousNamelessError(e));
    }

    /**
     * Synchronous message update; the Boolean from executeForResult is unboxed on return.
     */
    @Override
    public boolean updateChatMessage(ChatMessageInfo info) {
        return TaskExecutor.getInstance()
                .executeForResult(() -> doUpdateChatMessage(info), "DBWriterImpl.updateChatMessage");
    }

    private Boolean doUpdateChatMessage(ChatMessageInfo info) {
        if (dbChatMessageinfo == null) {
            dbChatMessageinfo = new socialdb.ChatMessageTable(getDB());
        }
        return dbChatMessageinfo.updateChatMessage(info);
    }

    // runs in the background; the outcome is only reported to the callbacks
    @Override
    public boolean updateChatOtherUserInfo(SocialChatOtherUserInfo info) {
        // The value "" only triggers map. The DAO update runs on the chat scheduler, and the
        // result is delivered on the main thread, where a false result is logged.
        Observable.just("").map(s -> doUpdateChatOtherUserInfo(info, s)).subscribeOn(ChatSchedulerProvider.getInstance().getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onUpdateChatOtherUserInfoResult(result), e -> onUpdateChatOtherUserInfoError(e));
        // Fixed value: it is returned before the update has run and says nothing about its
        // outcome.
        return true;
    }

    private Boolean doUpdateChatOtherUserInfo(SocialChatOtherUserInfo info, String unused) {
        if (dbOtherUserInfo == null) {
            dbOtherUserInfo = new socialdb.OtherUserInfoTable(getDB());
        }
        return dbOtherUserInfo.updateOtherUserInfo(info);
    }

    /**
     * result comes from updateOtherUserInfo; only false is acted on, by logging it.
     */
    private void onUpdateChatOtherUserInfoResult(Boolean result) {
        if (!result) {
            logger.e("updateChatOtherUserInfo failed");
        }
    }

    private void onUpdateChatOtherUserInfoError(Throwable e) {
        logger.logError(e, "updateChatOtherUserInfo");
    }

    /**
     * Same chain as deleteChatOtherUserMessage: the scheduler is picked when this method runs,
     * flatMap does the update at subscription, and an exception becomes FALSE.
     */
    @Override
    @NonNull
    public Observable<Boolean> updateChatStateInfo(IPCUserMessageStateInfo info) {
        return Observable.just("").flatMap(s -> doUpdateChatStateInfo(info, s)).subscribeOn(replaceMain2ChatScheduler())
                .onErrorReturn(e -> onUpdateChatStateInfoError(e));
    }

    /**
     * The update runs eagerly inside this flatMap function, and its Boolean is wrapped with just.
     */
    private Observable<Boolean> doUpdateChatStateInfo(IPCUserMessageStateInfo info, String unused) {
        if (dbChatState == null) {
            dbChatState = new socialdb.ChatStateTable(getDB());
        }
        return Observable.just(dbChatState.updateChatStateInfo(info));
    }

    /**
     * Synchronous single contact update through executeForResult; the result is unboxed.
     */
    @Override
    public boolean updateContact(SpaceUser user) {
        return TaskExecutor.getInstance()
                .executeForResult(() -> doUpdateContact(user), "DBWriterImpl.updateContact");
    }

    private Boolean doUpdateContact(SpaceUser user) {
        if (dbContact == null) {
            dbContact = new ContactTable(getDB());
        }
        return dbContact.update(user);
    }

    @Override
    public boolean updateContactLists(List<SpaceUser> list) {
        return TaskExecutor.getInstance()
                .executeForResult(() -> doUpdateContactLists(list), "DBWriterImpl.updateContactLists");
    }

    /**
     * Updates every contact and ANDs the results. Example: true, true, false gives false; an empty
     * list gives true. An exception ends the loop and leaves the earlier updates in place.
     */
    private Boolean doUpdateContactLists(List<SpaceUser> list) {
        boolean result = true;
        for (SpaceUser user : list) {
            result &= doUpdateContact(user);
        }
        return result;
    }

    /**
     * Built when this object is created and registered only by setServiceFactory. Only eDownloaded
     * is handled, and args is cast to DownloadedEvent, so such events must carry that type.
     */
    private EventListener m_EventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs args) {
            if (eventId == EventId.eDownloaded) {
                logger.log("onEvent start");
                Song song = ((DownloadedEvent) args).getSong();
                refreshDB(song);
            }
        }
    };

/**
 * 更新操作实现类
 */

    // 下载表操作类
    private SingerSearchTable dbSingerSearchTable;
    /**
     * A second SearchHistoryExtTable, separate from dbSearchHistoryExt; only the untyped
     * deleteAllSearchHistoryInfo uses it.
     */
    private SearchHistoryExtTable dbSearchHistory;

    /**
     * Used only by updateSingerInfos.
     */
    private SingerTable dbSingerTable = null;
    /**
     * Used only by updateSVideoMaterialActionLastUpdateTime.
     */
    private SVideoMaterialActionDao dbsVideoMaterialAction;

    /**
     * The shared database handle for every DAO. It is assigned by initDatabase from setContext's
     * task and by getDB on first use.
     */
    private SQLiteDatabase db = null;

    /** Opens the main database on first use; every DAO built here shares it. */
    private SQLiteDatabase getDB() {
        if (db == null) {
            db = DatabaseOpenHelper.getDatabase(mContext);
        }
        return db;
    }

    /**
     * Opens the database from setContext's task and assigns db whether or not getDB already set
     * it.
     */
    private void initDatabase(Context context) {
        db = DatabaseOpenHelper.getDatabase(context);
    }

    /**
     * Lifecycle hook; the database is opened through setContext and getDB, not here.
     */
    @Override
    public void onCreate() {
    }

    /**
     * Lifecycle hook; db and the DAO fields stay as they are.
     */
    @Override
    public void onDestory() {
    }

    /**
     * Fire and forget: subscribes here, so the update is scheduled on SchedulerHelper's scheduler
     * and its result, FALSE included, is dropped.
     */
    @Override
    public void updateUploadInfo(DownloadInfo downloadInfo) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> execute(subscriber), "DBWriterImpl.updateUploadInfo");
            }

            private void execute(Subscriber<? super Boolean> subscriber) {
                try {
                    if (dbUpload == null) {
                        dbUpload = new DBUpload(getDB());
                    }
                    boolean result = dbUpload.updateUploadInfo(downloadInfo);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "updateUploadInfo");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(DBWriterImpl::onUpdateUploadInfoError)
                .subscribe();
    }

    /**
     * Sets a new external form id on the form with the given name through DBFavourList and emits
     * the DAO result.
     */
    @Override
    public Observable<Boolean> updateExternalFormIDByFormName(String formName, String newExternalFormID) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> execute(subscriber, formName, newExternalFormID), "DBWriterImpl.updateExternalFormIDByFormName");
            }

            private void execute(Subscriber<? super Boolean> subscriber, String formName, String externalFormID) {
                try {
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
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(DBWriterImpl::onUpdateExternalFormIDByFormNameError);
    }

    /**
     * Updates each song in turn and ignores each per-song result, so true means only that no
     * exception occurred. On an exception the observable emits null, not FALSE, and songs already
     * updated stay updated.
     */
    @Override
    public Observable<Boolean> updateUserFormSong(List<Song> favourSongs) {
        return
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(favourSongs, subscriber), "DBWriterImpl.updateUserFormSong");
                    }

                    private void execute(List<Song> favourSongs, Subscriber<? super Boolean> subscriber) {
                        try {
                            if (dbUserFormSong == null) {
                                dbUserFormSong = new UserFormSongDao(getDB());
                            }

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
                }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                        .onErrorReturn(throwable -> null);
    }

    /**
     * Same loop for favourite songs in DBFavourList. It emits true when nothing throws and null
     * when something does.
     */
    @Override
    public Observable<Boolean> updateFavouriteSongs(List<Song> favourSongs) {
        return
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(favourSongs, subscriber), "DBWriterImpl.updateFavouriteSongs");
                    }

                    private void execute(List<Song> favourFormInfotList, Subscriber<? super Boolean> subscriber) {
                        try {
                            if (dbFafourList == null) {
                                dbFafourList = new DBFavourList(getDB());
                            }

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
                }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                        .onErrorReturn(throwable -> null);
    }

    /**
     * Passes one download info to DBDownloadInfo.updateUseSong and emits its Boolean; FALSE on an
     * exception.
     */
    @Override
    public Observable<Boolean> updateUseSong(DownloadInfo downloadInfo) {
        return
                Observable.create(new Observable.OnSubscribe<Boolean>() {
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
                }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                        .onErrorReturn(DBWriterImpl::onUpdateUseSongError);
    }

    /**
     * Synchronous on the caller's thread with no catch, unlike the single-message delete, which
     * goes through TaskExecutor.
     */
    @Override
    public void deleteChatMessage(List<ChatMessageInfo> modeList) {
        if (dbChatMessageinfo == null) {
            dbChatMessageinfo = new socialdb.ChatMessageTable(getDB());
        }
        dbChatMessageinfo.deleteChatMessages(modeList);
    }

    /**
     * Runs on the caller's thread: builds the DAO if needed and returns the DAO's Observable for
     * the list of conversations unchanged.
     */
    @Override
    public Observable<List<ChatMessageInfo>> updateAndGet(ChatAuxiliary auxiliary, List<SocialChatOtherUserInfo> otherUserInfo) {
        if (dbChatMessageinfo == null) {
            dbChatMessageinfo = new socialdb.ChatMessageTable(getDB());
        }
        return dbChatMessageinfo.updateAndGet(auxiliary, otherUserInfo);
    }

    /**
     * Synchronous update through executeForResult, sharing dbUserDynamic with
     * insertNotRecvDynamic.
     */
    @Override
    public boolean updateNotRecvDynamic(NotRecvDynamic obj) {
        return TaskExecutor.getInstance()
                .executeForResult(() -> doUpdateNotRecvDynamic(obj), "DBWriterImpl.updateNotRecvDynamic");
    }

    private Boolean doUpdateNotRecvDynamic(NotRecvDynamic obj) {
        if (dbUserDynamic == null) {
            dbUserDynamic = new socialdb.UserDynamicTable(getDB());
        }
        return dbUserDynamic.updateNotRecvDynamic(obj);
    }

    /**
     * Updates several upload rows in one updateUploadInfos call and emits its result.
     */
    @Override
    public Observable<Boolean> updateUploadInfos(List<DownloadInfo> downloadInfos) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> execute(subscriber, downloadInfos), "DBWriterImpl.updateUploadInfos");
            }

            private void execute(Subscriber<? super Boolean> subscriber, List<DownloadInfo> downloadInfos) {
                try {
                    if (dbUpload == null) {
                        dbUpload = new DBUpload(getDB());
                    }
                    boolean result = dbUpload.updateUploadInfos(downloadInfos);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.i(e, "updateUploadInfos");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(DBWriterImpl::onUpdateUploadInfosError);
    }

    /**
     * Emits true or false as the DAO returned. Its catch passes the exception on without logging,
     * and onErrorReturn then gives FALSE.
     */
    @Override
    public Observable<Boolean> updateSingerTableInfo(final SingerTableInfo singerTableInfo) {
        return
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(subscriber, singerTableInfo), "DBWriterImpl.updateSingerTableInfo");
                    }

                    private void execute(Subscriber<? super Boolean> subscriber, SingerTableInfo singerTableInfo) {
                        try {
                            if (dbSingerTableIndex == null) {
                                dbSingerTableIndex = new DbSingerTableIndex(getDB());
                            }
                            boolean code = dbSingerTableIndex.updateSingerTableInfo(singerTableInfo);
                            if (code) {
                                subscriber.onNext(true);
                            } else {
                                subscriber.onNext(false);
                            }
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                        .onErrorReturn(DBWriterImpl::onUpdateSingerTableInfoError);
    }

    /**
     * Hands the table info and the singer list to SingerTable in one updateSingerInfos call.
     */
    @Override
    public Observable<Boolean> updateSingerInfos(final SingerTableInfo singerTableInfo, List<SingerInfo> singerInfos) {
        return
                Observable.create(new Observable.OnSubscribe<Boolean>() {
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
                }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                        .onErrorReturn(DBWriterImpl::onUpdateSingerInfosError);
    }

    /**
     * Writes the singer list into the singer search table through
     * SingerSearchTable.updateSingerInfos.
     */
    @Override
    public Observable<Boolean> updateSearchSingerInfos(List<SingerInfo> singerInfos) {
        return
                Observable.create(new Observable.OnSubscribe<Boolean>() {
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
                }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                        .onErrorReturn(DBWriterImpl::onUpdateSearchSingerInfosError);
    }

    /**
     * Clears search history of every type through dbSearchHistory. deleteAll's result is ignored,
     * so true means no exception was thrown.
     */
    @Override
    public Observable<Boolean> deleteAllSearchHistoryInfo() {
        return
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(subscriber), "DBWriterImpl.deleteAllSearchHistoryInfo");
                    }

                    private void execute(Subscriber<? super Boolean> subscriber) {
                        try {
                            if (dbSearchHistory == null) {
                                dbSearchHistory = new SearchHistoryExtTable(getDB());
                            }
                            dbSearchHistory.deleteAll();
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "deleteAllSearchHistoryInfo");
                            subscriber.onError(e);
                        }
                    }
                }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                        .onErrorReturn(DBWriterImpl::onDeleteAllSearchHistoryInfoError);
    }

    /**
     * Updates the time stored for a user's prop. An exception makes the observable emit null, not
     * FALSE.
     */
    @Override
    public Observable<Boolean> updateUserProp(long userId, int time) {
        return
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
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
                }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                        .onErrorReturn(throwable -> null);
    }

    /**
     * Updates one MultipleUserInfo row and emits the DAO's Boolean.
     */
    @Override
    public Observable<Boolean> updateMultipleUserInfo(MultipleUserInfo info) {
        return
                Observable.create(new Observable.OnSubscribe<Boolean>() {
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
                }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                        .onErrorReturn(DBWriterImpl::onUpdateMultipleUserInfoError);
    }

    /**
     * Updates only the login time of a MultipleUserInfo row, through updateLoginTime.
     */
    @Override
    public Observable<Boolean> updateMultipleUserInfoLoginTime(MultipleUserInfo info) {
        return
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(subscriber, info), "DBWriterImpl.updateMultipleUserInfoLoginTime");
                    }

                    private void execute(Subscriber<? super Boolean> subscriber, MultipleUserInfo info) {
                        try {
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
                }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                        .onErrorReturn(DBWriterImpl::onUpdateMultipleUserInfoLoginTimeError);
    }

    /**
     * Emits the count from updateSongs(songInfos, true); an exception becomes 0.
     */
    @Override
    public Observable<Integer> updateNativeSongsList(List<Song> songInfos) {
        return
                Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(subscriber, songInfos), "DBWriterImpl.addNativeSongsList");
                    }

                    private void execute(Subscriber<? super Integer> subscriber, List<Song> songInfos) {
                        try {
                            if (dbNativeSongs == null) {
                                dbNativeSongs = new NativeSongsDao(getDB());
                            }
                            int re = dbNativeSongs.updateSongs(songInfos, true);
                            subscriber.onNext(re);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "addNativeSongsList");
                            subscriber.onError(e);
                        }
                    }
                }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                        .onErrorReturn(DBWriterImpl::onUpdateNativeSongsListError);
    }

    /**
     * Updates the used duration for each listed music entry in one DAO call. An exception makes
     * the observable emit null.
     */
    @Override
    public Observable<Boolean> updateSVideoMusicUsedDuration(List<MusicInfo> musicList) {
        return
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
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
                }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                        .onErrorReturn(throwable -> null);
    }

    /**
     * Stores updateTime for one materialType through SVideoMaterialActionDao; an exception makes
     * the observable emit null.
     */
    @Override
    public Observable<Boolean> updateSVideoMaterialActionLastUpdateTime(int materialType, long updateTime) {
        return
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        TaskExecutor.getInstance().execute(() -> execute(subscriber, materialType, updateTime), "DBWriterImpl.updateSVideoMaterialActionLastUpdateTime");
                    }

                    private void execute(Subscriber<? super Boolean> subscriber, int materialType, long updateTime) {
                        try {
                            if (dbsVideoMaterialAction == null) {
                                dbsVideoMaterialAction = new SVideoMaterialActionDao(getDB());
                            }
                            boolean re = dbsVideoMaterialAction.updateLastUpdateTime(materialType, updateTime);
                            subscriber.onNext(re);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            logger.i(e, "updateSVideoMaterialActionLastUpdateTime");
                            subscriber.onError(e);
                        }
                    }
                }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                        .onErrorReturn((Throwable throwable) -> null);
    }

    /**
     * Lambda form: the helper below does the TaskExecutor hand-off, and subscribeOn and the FALSE
     * fallback wrap it.
     */
    @Override
    public Observable<Boolean> updateSVideoMaterialStatus(int materialId, long updateTime, int status) {
        return
                Observable.create((Subscriber<? super Boolean> subscriber) ->
                        _lambda$updateSVideoMaterialStatus$124(materialId, updateTime, status, subscriber))
                        .subscribeOn(SchedulerHelper.getInstance().getScheduler())
                        .onErrorReturn(DBWriterImpl::onUpdateSVideoMaterialStatusError);
    }

    /**
     * Sets status and updateTime for materialId through the shared mDBSVideoMaterialStatus,
     * emitting the DAO result from inside the TaskExecutor task.
     */
    private void _lambda$updateSVideoMaterialStatus$124(int materialId, long updateTime, int status, Subscriber<? super Boolean> subscriber) {
        TaskExecutor.getInstance().execute(() -> {
            try {
                if (mDBSVideoMaterialStatus == null) {
                    mDBSVideoMaterialStatus = new DBSVideoMaterialStatus(getDB());
                }
                subscriber.onNext(mDBSVideoMaterialStatus.updateStatus(materialId, updateTime, status));
                subscriber.onCompleted();
            } catch (Exception e) {
                logger.i(e, "updateSVideoMaterialStatus");
                subscriber.onError(e);
            }
        }, "DBWriterImpl.updateSVideoMaterialStatus");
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
