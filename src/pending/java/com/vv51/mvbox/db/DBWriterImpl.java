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

/**
 * Write side of the local database. Each DAO field starts null, is built from getDB() on first use
 * and is then kept for later calls. Every write runs off the calling thread except addAContact and
 * addContactLists, which block.
 */
public class DBWriterImpl implements DBWriter, ServiceLifecycle {
    private logging.Logger logger = logging.Logger.getLogger(getClass());

    /**
     * Filled in lazily by whichever method first needs the table. Later calls reuse the same
     * instance.
     */
    private DBFavourList dbFafourList;
    private MyLoveDao dbMyLove;
    private NativeSongsDao dbNativeSongs;
    private RankingDataDao dbRankingData;
    private RecentlyPlayDao dbRecentlyPlay;
    private UserFormSongDao dbUserFormSong;
    private HomeDataDao dbHomeData;
    private DBHomeHot dbHomeHot;
    private DynamicDao dbDynamics;
    private CareGroupDao dbCareGroup;
    private HistoryUserInfoDao dbHistoryUserInfo;
    private MultipleUserInfoDao dbMultipleUserInfo;
    private PhotoAlbumDao dbPicManager;
    private PhotoListDao dbPics;


    private AnonymousRelationshipDao dbAnonymousRelationship;

    /**
     * Set to null explicitly, though like the other DAOs it is only created on first use in
     * addReInData.
     */
    private ReInDao dbReIn = null;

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
     * Fire-and-forget. The song is first posted through SchedulerHelper, then the actual work is
     * handed to TaskExecutor, so the caller never waits on the database.
     */
    private void refreshDB(final Song song) {
        SchedulerHelper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                TaskExecutor.getInstance().execute(() -> {
                    refresh(song);
                }, "DBWriterImpl.refreshDB");
            }

            // Refreshes the same song in four tables in a fixed order: recently played, my love,
            // user form, favour list. There is no try/catch here, so an exception from one DAO
            // skips every table after it.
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
     * Picks the chat scheduler when the caller is on the main thread, and the default scheduler
     * otherwise.
     */
    @NonNull
    private static rx.Scheduler replaceMain2ChatScheduler(){
        return replaceMain2targetScheduler(ChatSchedulerProvider.getInstance().getScheduler());
    }

    /**
     * Returns the given scheduler only when called on the main looper's thread. From any other
     * thread it returns SchedulerProvider's default. For example, a call from a worker thread
     * ignores the argument.
     */
    @NonNull
    private static rx.Scheduler replaceMain2targetScheduler(@NonNull rx.Scheduler scheduler){
        return (Thread.currentThread() != Looper.getMainLooper().getThread()) ? schedulers.SchedulerProvider.getDefault() : scheduler ;
    }

    /**
     * Only three columns are filled, all read from song.toNet(). The keys must match the column
     * names the table expects.
     */
    private ContentValues updateDownField(Song song, String uri, String fileRelativeDir, String localPath) {
        ContentValues values = new ContentValues();
        values.put("ImageUrl", song.toNet().getBackImgSrc());
        values.put("IsNative", Integer.valueOf(song.toNet().getIsNative()));
        values.put("mKscUrl", song.toNet().getKscUrl());
        return values;
    }

    /**
     * Blocks the caller until TaskExecutor returns. If the call yields null, the cast-and-unbox to
     * boolean throws a NullPointerException.
     */
    @Override
    public boolean addAContact(final SpaceUser spaceUser) {
        return (Boolean)TaskExecutor.getInstance().call(() -> doAddAContact(spaceUser), "DBWriterImpl.addAContact");
    }

    /**
     * Nothing runs until the Observable is subscribed. Each subscription starts a new TaskExecutor
     * job, so subscribing twice inserts twice.
     */
    @Override
    public rx.Observable<Boolean> addAnonymousNameless(List<QueryNamelessListTimestampRsp.SpaceUserNameless> list, long timestamp) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                // The insert runs on TaskExecutor, not on the thread that subscribed.
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, list, timestamp);
                }, "DBWriterImpl.addAnonymousNameless");
            }

            // Emits exactly one value and completes, or logs and signals onError. It never does
            // both. An exception thrown while creating the DAO takes the same error path.
            private void insert(rx.Subscriber<? super Boolean> subscriber, List<QueryNamelessListTimestampRsp.SpaceUserNameless> list, long timestamp) {
                try {
                    if (dbAnonymousRelationship == null) {
                        dbAnonymousRelationship = new AnonymousRelationshipDao(getDB());
                    }

                    // The emitted value is whatever insertAll returns for the whole list, not a
                    // per-item result.
                    subscriber.onNext(dbAnonymousRelationship.insertAll(list, timestamp));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addAnonymousNameless");
                    // Errors still reach the chain below, where onAddAnonymousNamelessError
                    // produces the value the subscriber finally sees.
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddAnonymousNamelessError(e));
    }

    /**
     * Blocks like addAContact, and the same unboxing rule applies to a null result.
     */
    @Override
    public boolean addContactLists(final List<SpaceUser> spaceUserList) {
        return (Boolean)TaskExecutor.getInstance().call(() -> doAddContactLists(spaceUserList), "DBWriterImpl.addContactLists");
    }

    /**
     * Same shape as addAnonymousNameless: lazy DAO, insert on TaskExecutor, one value then
     * completion, or onError.
     */
    @Override
    public rx.Observable<Boolean> addFavourList(SongList favourList) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(subscriber, favourList);
                }, "DBWriterImpl.addFavourList");
            }

            private void insert(rx.Subscriber<? super Boolean> subscriber, SongList favourList) {
                try {
                    // dbFafourList is shared with refreshDB, so whichever path runs first creates
                    // it.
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
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddFavourListError(e));
    }

    /**
     * One Dynamics row per call. The result is the DAO's Boolean insert result.
     */
    @Override
    public rx.Observable<Boolean> addFriendDynamic(Dynamics dynamics) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Boolean>() {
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
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddFriendDynamicError(e));
    }

    /**
     * Same one-value-or-error contract as the other add methods.
     */
    @Override
    public rx.Observable<Boolean> addHistoryUserInfo(HistoryUserInfo historyUserInfo) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Boolean>() {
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
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddHistoryUserInfoError(e));
    }

    /**
     * kind and json are passed through unchanged. Any check on them belongs to HomeDataDao.
     */
    @Override
    public rx.Observable<Boolean> addHomeData(int kind, String json) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Boolean>() {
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
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddHomeDataError(e));
    }

    /**
     * The whole list goes to insertAll in one call. The emitted Boolean is its single result.
     */
    @Override
    public rx.Observable<Boolean> addHomeHotList(List<HomeHotDiscoverBean> homeHotDiscoverList) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Boolean>() {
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
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddHomeHotListError(e));
    }

    /**
     * Inserts one group per DAO call instead of a batch.
     */
    @Override
    public rx.Observable<Boolean> addLinkmanGroup(List<LinkmanGroup> list) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    insert(list, subscriber);
                }, "DBWriterImpl.addLinkmanGroup");
            }

            private void insert(List<LinkmanGroup> list, rx.Subscriber<? super Boolean> subscriber) {
                try {
                    if (dbCareGroup == null) {
                        dbCareGroup = new CareGroupDao(getDB());
                    }
                    // A null list throws here and ends in onError. An empty list writes nothing
                    // and still emits true. If one insert fails, the loop does not undo the groups
                    // already written.
                    for (LinkmanGroup linkmanGroup : list) {
                        dbCareGroup.insert(linkmanGroup);
                    }
                    // true only means the loop finished without throwing. The DAO's per-row
                    // results are not checked.
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addLinkmanGroup");
                    subscriber.onError(e);
                }

            }
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddLinkmanGroupError(e));
    }

    /**
     * dbUserFormSong is shared with refreshDB, so the first caller creates it.
     */
    @Override
    public rx.Observable<Boolean> addListIntoForm(List<Song> list) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Boolean>() {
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
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddListIntoFormError(e));
    }

    /**
     * Same one-value-or-error contract as the other add methods.
     */
    @Override
    public rx.Observable<Boolean> addMultipleUserInfo(MultipleUserInfo multipleUserInfo) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Boolean>() {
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
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddMultipleUserInfoError(e));
    }

    /**
     * Unlike the other add methods, this one emits an Integer: the value returned by insertAll.
     */
    @Override
    public rx.Observable<Integer> addNativeSongsList(List<Song> list) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Integer>() {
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
                    // The second argument is always false on this path.
                    subscriber.onNext(dbNativeSongs.insertAll(list, false));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addNativeSongsList");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddNativeSongsListError(e));
    }

    /**
     * Success is derived from the DAO's row result rather than returned directly.
     */
    @Override
    public rx.Observable<Boolean> addPhotoAlbum(PhotoAibum photoAibum) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Boolean>() {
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
                    // -1 counts as failure and any other value as success. For example, 0 or 42
                    // emits true, and -1 emits false.
                    subscriber.onNext(dbPicManager.insert(photoAibum) != -1L);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addPhotoAlbum");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddPhotoAlbumError(e));
    }

    /**
     * The whole list goes to insertAll in one call. The emitted Boolean is its single result.
     */
    @Override
    public rx.Observable<Boolean> addPhotoList(List<PhotoItem> list) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Boolean>() {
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
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddPhotoListError(e));
    }

    /**
     * Mirrors addHomeData but writes through RankingDataDao.
     */
    @Override
    public rx.Observable<Boolean> addRankingData(int kind, String json) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Boolean>() {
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
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddRankingDataError(e));
    }

    /**
     * Returns nothing, so the caller cannot see the outcome. The Observable is built and started
     * right here, and failures are only logged and passed to onAddReInDataError.
     */
    @Override
    public void addReInData(List<Song> list) {
        rx.Observable.r(new rx.Observable.OnSubscribe<Void>() {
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
                    // With a Void stream, null is the only value that can be emitted to signal
                    // completion of the write.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "addReInData");
                    subscriber.onError(e);
                }
            }
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddReInDataError(e)).y0();
    }

    /**
     * dbMyLove is shared with refreshDB, so the first caller creates it.
     */
    @Override
    public rx.Observable<Boolean> addSongForFavorate(Song song) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Boolean>() {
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
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddSongForFavorateError(e));
    }

    /**
     * dbRecentlyPlay is shared with refreshDB, so the first caller creates it.
     */
    @Override
    public rx.Observable<Boolean> addSongForRecentlyPlay(Song song) {
        return rx.Observable.r(new rx.Observable.OnSubscribe<Boolean>() {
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
        }).E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddSongForRecentlyPlayError(e));
    }

    /**
     * All the work, including any DAO creation and the choice of thread, is done inside
     * subscribeAddSVideoMaterialStatus. This method adds no TaskExecutor hop of its own.
     */
    @Override
    public rx.Observable<Boolean> addSVideoMaterialStatus(SVideoMaterialStatus sVideoMaterialStatus) {
        return rx.Observable.r((rx.Subscriber<? super Boolean> subscriber) -> subscribeAddSVideoMaterialStatus(sVideoMaterialStatus, subscriber))
          .E0(SchedulerHelper.getInstance().getScheduler())
          .m0((Throwable e) -> onAddSVideoMaterialStatusError(e));
    }

}
