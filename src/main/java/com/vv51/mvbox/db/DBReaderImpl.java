/*
 * Reads the app's SQLite storage for the rest of the program and wraps each query in RxJava 1 or
 * in a synchronous call. Most queries build a table or DAO object on the shared database handle
 * the first time they need it, keep it in a field, and then ask it for rows. Most methods return
 * an Observable. On subscription it passes the query to TaskExecutor, emits one result, completes
 * on SchedulerHelper's scheduler, and replaces any failure with a fallback such as an empty list,
 * null, false or 0. Chat queries instead map over Observable.just on ChatSchedulerProvider's
 * scheduler, and some calls run synchronously through TaskExecutor.executeSync or on the caller's
 * thread. setContext should run first: it opens the main database, and several chat methods that
 * are first to build their table pass the db field straight through instead of going through
 * getDB.
 */
package com.vv51.mvbox.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import articledraft.ArticleDraftCount;
import bgmsearch.BgmSearchHistoryEntity;
import socialdb.ChatMessageTable;
import socialdb.ChatStateTable;
import socialdb.OtherUserInfoTable;
import socialdb.UserDynamicTable;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.module.DownloadSongOrderBy;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.CountryPhoneCode;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.module.FavourItem;
import com.vv51.mvbox.module.FindItem;
import com.vv51.mvbox.module.LinkmanGroup;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.NewFindCacheData;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.module.SearchHistoryInfo;
import com.vv51.mvbox.module.SingerInfo;
import com.vv51.mvbox.module.SingerTableInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.module.UserDynamicInfo;
import com.vv51.mvbox.player.ksc.KSCDownloader;
import com.vv51.mvbox.repository.entities.HistoryUserInfo;
import com.vv51.mvbox.repository.entities.HomeHotDiscoverBean;
import com.vv51.mvbox.repository.entities.MultipleUserInfo;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.QueryNamelessListTimestampRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoMaterialRsp;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.society.SearchMessageType;
import com.vv51.mvbox.society.chat.ChatMessageConverter;
import com.vv51.mvbox.stat.StatReporter;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.core.otinfo.SVideoDraftInfo;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vpian.bean.ArticleDraftEntity;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import tables.SearchHistoryExtTable;
import teleprompter.Teleprompter;
import downloadrange.DownloadRange;
import groupdb.GroupChatMessageDao;
import logging.Logger;
import musicsearch.MusicSearchHistory;
import topicsearch.TopicSearchEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Each DAO field below starts null and is assigned the first time a method needs it. From then on,
 * every method sharing that field reuses the same object, which stays bound to the database handle
 * that was current when it was built, even if setContext later replaces the handle.
 */
public class DBReaderImpl implements DBReader
{
    /**
     * Logger named after the runtime class. Every catch block in this class logs through it, with
     * the method name as the message, before the error is passed on to the subscriber.
     */
    Logger logger = Logger.createLogger(getClass());

    /**
     * Context kept from setContext. getContext passes it through VVApplication.cast whenever a
     * database still has to be opened lazily. It stays null if setContext was never called or was
     * called only with null.
     */
    private Context mContext;

    /**
     * Shared by getAllNativeSongs, getNativeSongByFilePah, getSongsByAlbum, getSongsBySinger and
     * isExistInNative. Whichever of them runs first creates it on getDB().
     */
    private NativeSongsDao dbNativeSongs;

    /**
     * Shared by queryNameless, both queryNamelessList overloads and getNamelessMaxTimestamp. All
     * of them query the same table object once it exists.
     */
    private AnonymousRelationshipDao dbAnonymousRelationship;

    /**
     * Built on first use by queryLinkmanGroupsOfHaveMem, the only method here that reads it.
     */
    private CareGroupDao dbCareGroup;

    /**
     * Built either on getDB() or directly on the db field, depending on which chat method creates
     * it first. Every later chat query reuses that one instance.
     */
    private ChatMessageTable dbChatMessageinfo;

    /**
     * Created by whichever of the other-user-info methods runs first. The synchronous ones use
     * getDB(); queryAllOldChatOtherUserInfo and queryOldChatOtherUserInfoCount pass the db field
     * instead.
     */
    private OtherUserInfoTable dbOtherUserInfo;

    private ChatStateTable dbChatState;

    private UserDynamicTable dbUserDynamic;

    /**
     * Cached only for getAllPhotoAlbum. getPhotoAlbumByTitle builds its own PhotoAlbumDao on every
     * call instead of using this field.
     */
    private PhotoAlbumDao dbPicManager;

    private PhotoListDao dbPics;

    private HomeDataDao dbHomeData;

    private RankingDataDao dbRankingData;

    /**
     * Shared by getAllMyLoved, getAllMyLovedSong, getAllMyLovedMV and queryMyLoved, so all four
     * read through one MyLoveDao.
     */
    private MyLoveDao dbMyLoved;

    /**
     * Shared by getAllRecentlyPlay, getAllRecentlySong, getAllRecentlyMV and queryRecentlyPlay.
     */
    private RecentlyPlayDao dbRecentlyPlay;

    private DBHomeHot dbHomeHot;

    private FindTable dbFind;

    private SearchHistoryExtTable dbSearchHistoryExt;

    private DBSVideoMaterialStatus mDBSVideoMaterialStatus;

    private DBKRoomVideoPlayed mKRoomVideoPlayed;
    /**
     * The most widely shared DAO here: every song-form query, from getSongsByFromID through
     * getAllOfUserForm, checks this field and builds it on getDB() when it is still null.
     */
    private UserFormSongDao dbUserFormSong;

    /**
     * Shared by getFavourLists, getFavourListByFormId and queryFavourListByFormName.
     */
    private DBFavourList dbFavourList;

    private DynamicDao dbDynamics;

    private HistoryUserInfoDao dbHistoryUserInfo;

    private ContactTable dbContact;

    /**
     * Table for article drafts kept in the older layout. It is read only by the three queryOld…
     * methods, while the current drafts go through dbvPianMain.
     */
    private OldVPianTable oldDBVPian;
    /**
     * Shared by the current article draft queries, including the publish-state update and the
     * draft count.
     */
    private VPianMainDao dbvPianMain;

    private VPianBgmSearchHistoryDao dbvPianBgmSearchHistory;

    private SVideoMusicUsedDao dbsVideoMusicUsed;

    private DBSVideoMusicSearchHistory dbsVideoMusicSearchHistory;

    private SVideoMaterialActionDao dbsVideoMaterialAction;

    /**
     * Used both by queryMaterialEffectsCategoryCount, which runs on the caller's thread, and by
     * querySVideoMaterialByType, which runs inside a TaskExecutor task, so it may be created on
     * either thread.
     */
    private DBSVideoMaterial dbsVideoMaterial;

    private ReInDao dbReIn;

    private TopicSearchHistoryDao dbTopicSearchHistory;

    /**
     * Shared by querySongByPath, querySongCopyRight, queryUploadInfo, queryUploadSong and
     * getAllUploadInfo.
     */
    private DBUpload dbUpload;

    /**
     * Shared by querySongByPath, querySongCopyRight and the ordered getAllDownloadInfo.
     */
    private DBDownloadInfo dbDownload;

    private DBDownloadRange mDBDownloadRange;

    /**
     * Shared by getSVideoDraftInfo, getSVideoDraftInfos and querySVideoDraftCountByUserId.
     */
    private DbSVideoDraft dbSVideoDraft;

    /**
     * Shared by getNewFindCaches, getNewFindMainData and getNewFindWealthWeekData.
     */
    private NewFindDataDao dbNewFindData;

    private MultipleUserInfoDao dbMultipleUserInfo;

    /**
     * Shared by the four user prop queries near the end of the class.
     */
    private DBUserProp dbUserProp;

    private PlaySongListTable mPlaySongList;

    /**
     * Main database handle, set eagerly by setContext or lazily by getDB. Some chat methods pass
     * this field straight to a table constructor, so they build that table on null if neither
     * setContext nor getDB has run yet.
     */
    private SQLiteDatabase db = null;
    /**
     * Separate database holding the country phone codes. It is opened only through
     * getCountryPhoneCodeDB, never by setContext.
     */
    private SQLiteDatabase countryPhoneCodedb = null;

    private DbSingerTableIndex dbSingerTableIndex = null;
    private SingerTable dbSingerTable = null;

    /**
     * Built on the country phone code database, not the main one, and shared by both country phone
     * code queries.
     */
    private CountryPhoneCodeTable dbCountryPhoneCodeTable = null;

    /**
     * No work happens here. The main database is opened by setContext or on the first query, and
     * every table object on first use.
     */
    @Override
    public void onCreate() {

    }

    /**
     * Empty: no database handle is closed and no cached DAO field is cleared here, so later calls
     * keep using the existing objects.
     */
    @Override
    public void onDestory() {

    }

    /**
     * Only logs. This class keeps no pending state of its own to write out.
     */
    @Override
    public void onSave() {
        logger.info("onSave");
    }

    /**
     * Called only from getDB and getCountryPhoneCodeDB, so the context is cast only when a
     * database still has to be opened.
     */
    private Context getContext() {
        return VVApplication.cast(mContext);
    }

    /**
     * Returns the cached handle, opening it through DatabaseOpenHelper on first use. Once
     * setContext has stored a handle, the null branch is skipped and no open happens here.
     */
    private SQLiteDatabase getDB() {
        if (db == null) {
            db = DatabaseOpenHelper.getDatabase(getContext());
        }

        return db;
    }

    /**
     * Opens the phone code database with a fresh CountryPhoneCodeOpenHelper the first time, then
     * returns the cached handle on every later call.
     */
    private SQLiteDatabase getCountryPhoneCodeDB() {
        if (countryPhoneCodedb == null) {
            countryPhoneCodedb = new CountryPhoneCodeOpenHelper().openDatabase(getContext());
        }
        return countryPhoneCodedb;
    }


    /**
     * A null context is ignored and leaves any earlier context and handle in place. Otherwise the
     * main database is opened at once and replaces the cached handle, while DAO objects built
     * earlier keep the handle they were constructed with.
     */
    @Override
    public void setContext(Context context)
    {
        if (context != null)
        {
            mContext = context;

            // The token returned by begin is handed back to end so the executor closes the same
            // named task that wraps the database open.
            TaskExecutor.TaskToken taskId = TaskExecutor.getInstance().begin("DBReaderImpl.getDatabase");
            db = DatabaseOpenHelper.getDatabase(context);
            TaskExecutor.getInstance().end(taskId);
        }
    }

    /**
     * On each subscription the query is handed to TaskExecutor.execute, and the table object is
     * built inside that task, so the phone code database is opened there too. An exception is
     * logged and sent as onError, and onErrorReturn turns it into an empty list, so subscribers
     * never see an error from this chain.
     */
    @Override
    public Observable<List<CountryPhoneCode>> getAllCountryPhoneCode() {
        return Observable.<List<CountryPhoneCode>>create(subscriber -> {
            TaskExecutor.getInstance().execute(() -> {
                try {
                    if (dbCountryPhoneCodeTable == null) {
                        dbCountryPhoneCodeTable = new CountryPhoneCodeTable(getCountryPhoneCodeDB());
                    }
                    // onNext is called from inside the TaskExecutor task, so downstream observers
                    // run on that task's thread unless they add their own observeOn.
                    subscriber.onNext(dbCountryPhoneCodeTable.queryAll());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "getAllCountryPhoneCode");
                    subscriber.onError(e);
                }
            }, "DBReaderImpl.getAllCountryPhoneCode");
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Same flow as getAllCountryPhoneCode, sharing its lazily built table. The phone argument is
     * captured by the lambda and passed unchanged to search, so null or empty input is left to the
     * table to handle.
     */
    @Override
    public Observable<List<CountryPhoneCode>> getSearchCountryPhoneCode(String phone) {
        return Observable.<List<CountryPhoneCode>>create(subscriber -> {
            TaskExecutor.getInstance().execute(() -> {
                try {
                    if (dbCountryPhoneCodeTable == null) {
                        dbCountryPhoneCodeTable = new CountryPhoneCodeTable(getCountryPhoneCodeDB());
                    }
                    subscriber.onNext(dbCountryPhoneCodeTable.search(phone));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "getSearchCountryPhoneCode");
                    subscriber.onError(e);
                }
            }, "DBReaderImpl.getSearchCountryPhoneCode");
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Uses an anonymous OnSubscribe rather than a lambda but follows the same path. It builds
     * dbSingerTable on the main database once, emits queryAll for the given SingerTableInfo, and
     * falls back to an empty list on failure.
     */
    @Override
    public Observable<List<SingerInfo>> getAllSingerInfo(SingerTableInfo singerInfo) {
        return Observable.create(new Observable.OnSubscribe<List<SingerInfo>>() {
            @Override
            public void call(Subscriber<? super List<SingerInfo>> subscriber) {
            TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbSingerTable == null) {
                            dbSingerTable = new SingerTable(getDB());
                        }
                        subscriber.onNext(dbSingerTable.queryAll(singerInfo));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getAllSingerInfo");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllSingerInfo");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Keyword search over singers through its own SingerSearchTable, separate from dbSingerTable.
     * A failure becomes an empty list, so an error and no match look the same to subscribers.
     */
    @Override
    public Observable<List<SingerInfo>> getSearchSingerInfo(String keywords) {
        return Observable.create(new Observable.OnSubscribe<List<SingerInfo>>() {
            @Override
            public void call(Subscriber<? super List<SingerInfo>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbSingerSearchTable == null) {
                            dbSingerSearchTable = new SingerSearchTable(getDB());
                        }
                        subscriber.onNext(dbSingerSearchTable.search(keywords));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getSearchSingerInfo");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getSearchSingerInfo");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Declared here rather than with the other DAO fields. Like them, it stays null until
     * getSearchSingerInfo first needs it.
     */
    private SingerSearchTable dbSingerSearchTable;

    /**
     * Emits every native song from NativeSongsDao.queryAll. The info log runs inside the task, so
     * it appears only when the Observable is actually subscribed.
     */
    @Override
    public Observable<List<Song>> getAllNativeSongs()
    {
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbNativeSongs == null)
                        {
                            dbNativeSongs = new NativeSongsDao(getDB());
                        }
                        logger.info("getAll");
                        subscriber.onNext(dbNativeSongs.queryAll());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getAllNativeSongs");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllNativeSongs");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Looks up one native song by its file path. Because onErrorReturn maps any failure to null, a
     * subscriber receiving null cannot tell from the value alone whether the query failed.
     */
    @Override
    public Observable<Song> getNativeSongByFilePah(String filePath)
    {
        return Observable.create(new Observable.OnSubscribe<Song>()
        {
            @Override
            public void call(Subscriber<? super Song> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbNativeSongs == null)
                        {
                            dbNativeSongs = new NativeSongsDao(getDB());
                        }
                        subscriber.onNext(dbNativeSongs.queryByFilePath(filePath));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getNativeSongByFilePah");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getNativeSongByFilePah");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> null);
    }

    /**
     * Filters native songs by album name through the shared NativeSongsDao. The album string is
     * passed through unchanged, and a failure becomes an empty list.
     */
    @Override
    public Observable<List<Song>> getSongsByAlbum(String sAlbum)
    {
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbNativeSongs == null)
                        {
                            dbNativeSongs = new NativeSongsDao(getDB());
                        }
                        subscriber.onNext(dbNativeSongs.queryByAlbum(sAlbum));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getSongsByAlbum");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getSongsByAlbum");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Same as getSongsByAlbum but filters by singer name through queryBySinger.
     */
    @Override
    public Observable<List<Song>> getSongsBySinger(String sSinger)
    {
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbNativeSongs == null)
                        {
                            dbNativeSongs = new NativeSongsDao(getDB());
                        }
                        subscriber.onNext(dbNativeSongs.queryBySinger(sSinger));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getSongsBySinger");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getSongsBySinger");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Reads the songs of one form through UserFormSongDao. Unlike the other form queries, this
     * chain has no onErrorReturn, so an exception reaches the subscriber's onError instead of
     * becoming an empty list.
     */
    @Override
    public Observable<List<Song>> getSongsByFromID(String formID)
    {
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbUserFormSong == null)
                        {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }
                        subscriber.onNext(dbUserFormSong.querySongsByFormId(formID));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getSongsByFromID");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getSongsByFromID");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler());
    }

    /**
     * Emits the Boolean from NativeSongsDao.exists for the given song, or Boolean.FALSE when the
     * query throws.
     */
    @Override
    public Observable<Boolean> isExistInNative(Song song)
    {
        return Observable.create(new Observable.OnSubscribe<Boolean>()
        {
            @Override
            public void call(Subscriber<? super Boolean> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbNativeSongs == null)
                        {
                            dbNativeSongs = new NativeSongsDao(getDB());
                        }
                        subscriber.onNext(dbNativeSongs.exists(song));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "isExistInNative");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.isExistInNative");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> Boolean.FALSE);
    }

    /**
     * Asks UserFormSongDao whether the song belongs to any form. A failure is reported as
     * Boolean.FALSE, the same value as a real "not contained".
     */
    @Override
    public Observable<Boolean> querySongOfForm(Song song)
    {
        return Observable.create(new Observable.OnSubscribe<Boolean>()
        {
            @Override
            public void call(Subscriber<? super Boolean> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbUserFormSong == null)
                        {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }
                        subscriber.onNext(dbUserFormSong.containsSong(song));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "querySongOfForm");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.querySongOfForm");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> Boolean.FALSE);
    }

    /**
     * Checks for a form by name through UserFormSongDao.queryForm, falling back to Boolean.FALSE
     * on failure.
     */
    @Override
    public Observable<Boolean> queryForm(String formName)
    {
        return Observable.create(new Observable.OnSubscribe<Boolean>()
        {
            @Override
            public void call(Subscriber<? super Boolean> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbUserFormSong == null)
                        {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }
                        subscriber.onNext(dbUserFormSong.queryForm(formName));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "queryForm");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.queryForm");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> Boolean.FALSE);
    }


    /**
     * Like getSongsByFromID but calls queryAllByFormId and keeps an empty-list fallback for
     * errors.
     */
    @Override
    public Observable<List<Song>> getAllByFormID(String formID)
    {
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbUserFormSong == null)
                        {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }
                        subscriber.onNext(dbUserFormSong.queryAllByFormId(formID));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getAllByFormID");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllByFormID");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Looks the form up by name instead of id through queryAllByFormName, with an empty list on
     * failure.
     */
    @Override
    public Observable<List<Song>> getAllByFormName(String formName)
    {
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbUserFormSong == null)
                        {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }
                        subscriber.onNext(dbUserFormSong.queryAllByFormName(formName));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getAllByFormName");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllByFormName");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Reads the MV entries of a form through queryMvsByFormId, with an empty list on failure.
     */
    @Override
    public Observable<List<Song>> getMvsByFromID(String formID)
    {
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbUserFormSong == null)
                        {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }
                        subscriber.onNext(dbUserFormSong.queryMvsByFormId(formID));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getMvsByFromID");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getMvsByFromID");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Emits true only when both the upload table and the download table report the nickname and
     * path pair. For example, a pair present in uploads but missing from downloads gives false.
     * Both DAO objects are built first; because of &&, the download lookup is skipped whenever the
     * upload lookup is false.
     */
    @Override
    public Observable<Boolean> querySongByPath(String songNickName, String filePath)
    {
        return Observable.create(new Observable.OnSubscribe<Boolean>()
        {
            @Override
            public void call(Subscriber<? super Boolean> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        boolean isPlay = false;
                        if (dbUpload == null)
                        {
                            dbUpload = new DBUpload(getDB());
                        }
                        if (dbDownload == null)
                        {
                            dbDownload = new DBDownloadInfo(getDB());
                        }
                        if (dbUpload.existsByPath(songNickName, filePath) && dbDownload.existsByPath(songNickName, filePath))
                        {
                            isPlay = true;
                        }
                        else
                        {
                            isPlay = false;
                        }

                        subscriber.onNext(isPlay);
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "querySongByPath");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.querySongByPath");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> false);
    }

    /**
     * Lists every photo album through the cached PhotoAlbumDao. The info log here carries the same
     * text as getAllNativeSongs, so the log line alone does not say which list was read.
     */
    @Override
    public Observable<List<PhotoAibum>> getAllPhotoAlbum()
    {
        return Observable.create(new Observable.OnSubscribe<List<PhotoAibum>>()
        {
            @Override
            public void call(Subscriber<? super List<PhotoAibum>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbPicManager == null)
                        {
                            dbPicManager = new PhotoAlbumDao(getDB());
                        }
                        logger.info("getAll");
                        subscriber.onNext(dbPicManager.queryAll());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getAllPhotoAlbum");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllPhotoAlbum");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Builds a new PhotoListDao on the main database for every call rather than caching one, then
     * emits the photos of the given album, or an empty list on failure.
     */
    @Override
    public Observable<List<PhotoItem>> getPhotoByAlbum(PhotoAibum album)
    {
        return Observable.create(new Observable.OnSubscribe<List<PhotoItem>>()
        {
            @Override
            public void call(Subscriber<? super List<PhotoItem>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        subscriber.onNext(new PhotoListDao(getDB()).queryByAlbum(album));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getPhotoByAlbum");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getPhotoByAlbum");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Same as getPhotoByAlbum but matches on the album name string, again with a fresh
     * PhotoListDao per call.
     */
    @Override
    public Observable<List<PhotoItem>> getPhotoByAlbumName(String albumName)
    {
        return Observable.create(new Observable.OnSubscribe<List<PhotoItem>>()
        {
            @Override
            public void call(Subscriber<? super List<PhotoItem>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        subscriber.onNext(new PhotoListDao(getDB()).queryByAlbumName(albumName));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getPhotoByAlbumName");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getPhotoByAlbumName");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Builds a fresh PhotoAlbumDao each time instead of reusing dbPicManager, then emits the album
     * with the given title, or null when the query throws.
     */
    @Override
    public Observable<PhotoAibum> getPhotoAlbumByTitle(String title)
    {
        return Observable.create(new Observable.OnSubscribe<PhotoAibum>()
        {
            @Override
            public void call(Subscriber<? super PhotoAibum> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        subscriber.onNext(new PhotoAlbumDao(getDB()).queryByTitle(title));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getPhotoAlbumByTitle");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getPhotoAlbumByTitle");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }

    /**
     * The index is passed straight to HomeDataDao.query. The emitted String is whatever that query
     * returns, and any failure becomes null.
     */
    @Override
    public Observable<String> getHomeData(final int index)
    {
        return Observable.create(new Observable.OnSubscribe<String>()
        {
            @Override
            public void call(Subscriber<? super String> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbHomeData == null)
                        {
                            dbHomeData = new HomeDataDao(getDB());
                        }
                        subscriber.onNext(dbHomeData.query(index));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getHomeData");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getHomeData");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }


    /**
     * Same shape as getHomeData, keyed by ranking type through RankingDataDao, with null on
     * failure.
     */
    @Override
    public Observable<String> getRankingData(final int type)
    {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbRankingData == null) {
                            dbRankingData = new RankingDataDao(getDB());
                        }
                        subscriber.onNext(dbRankingData.query(type));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getRankingData");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getRankingData");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }

    /**
     * The info log runs when this method is called, not when the Observable is subscribed, so it
     * fires even if the result is never consumed.
     */
    @Override
    public Observable<List<Song>> getAllMyLoved()
    {
        logger.info("getAllMyLoved");
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbMyLoved == null)
                        {
                            dbMyLoved = new MyLoveDao(getDB());
                        }
                        subscriber.onNext(dbMyLoved.queryAll());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getAllMyLoved");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllMyLoved");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Narrows the loved list to songs through MyLoveDao.queryAllSong, with an empty list on
     * failure.
     */
    @Override
    public Observable<List<Song>> getAllMyLovedSong()
    {
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbMyLoved == null)
                        {
                            dbMyLoved = new MyLoveDao(getDB());
                        }
                        subscriber.onNext(dbMyLoved.queryAllSong());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getAllMyLovedSong");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllMyLovedSong");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Narrows the loved list to MVs through MyLoveDao.queryAllMV, with an empty list on failure.
     */
    @Override
    public Observable<List<Song>> getAllMyLovedMV()
    {
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbMyLoved == null)
                        {
                            dbMyLoved = new MyLoveDao(getDB());
                        }
                        subscriber.onNext(dbMyLoved.queryAllMV());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getAllMyLovedMV");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllMyLovedMV");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Like getAllMyLoved, this logs at call time rather than at subscription, then reads every
     * recently played entry through RecentlyPlayDao.
     */
    @Override
    public Observable<List<Song>> getAllRecentlyPlay()
    {
        logger.info("getAllRecentlyPlay");
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbRecentlyPlay == null)
                        {
                            dbRecentlyPlay = new RecentlyPlayDao(getDB());
                        }
                        subscriber.onNext(dbRecentlyPlay.queryAll());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getAllRecentlyPlay");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllRecentlyPlay");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Returns only the song entries from RecentlyPlayDao, with an empty list on failure.
     */
    @Override
    public Observable<List<Song>> getAllRecentlySong()
    {
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbRecentlyPlay == null)
                        {
                            dbRecentlyPlay = new RecentlyPlayDao(getDB());
                        }
                        subscriber.onNext(dbRecentlyPlay.queryAllSong());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getAllRecentlySong");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllRecentlySong");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Returns only the MV entries from RecentlyPlayDao, with an empty list on failure.
     */
    @Override
    public Observable<List<Song>> getAllRecentlyMV()
    {
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbRecentlyPlay == null)
                        {
                            dbRecentlyPlay = new RecentlyPlayDao(getDB());
                        }
                        subscriber.onNext(dbRecentlyPlay.queryAllMV());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getAllRecentlyMV");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllRecentlyMV");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }


    /**
     * Checks whether the song is in the recently played table. Here the log sits inside the task,
     * so it runs on subscription, unlike queryMyLoved.
     */
    @Override
    public Observable<Boolean> queryRecentlyPlay(Song song)
    {
        return Observable.create(new Observable.OnSubscribe<Boolean>()
        {
            @Override
            public void call(Subscriber<? super Boolean> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        logger.info("queryRecentlyPlay");
                        if (dbRecentlyPlay == null)
                        {
                            dbRecentlyPlay = new RecentlyPlayDao(getDB());
                        }
                        subscriber.onNext(dbRecentlyPlay.contains(song));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "queryRecentlyPlay");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.queryRecentlyPlay");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> Boolean.FALSE);
    }

    /**
     * The log runs at call time. The contains check on MyLoveDao runs later inside the task, and
     * any failure reads as Boolean.FALSE.
     */
    @Override
    public Observable<Boolean> queryMyLoved(Song keyWord)
    {
        logger.info("queryMyLoved");
        return Observable.create(new Observable.OnSubscribe<Boolean>()
        {
            @Override
            public void call(Subscriber<? super Boolean> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbMyLoved == null)
                        {
                            dbMyLoved = new MyLoveDao(getDB());
                        }
                        subscriber.onNext(dbMyLoved.contains(keyWord));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "queryMyLoved");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.queryMyLoved");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> Boolean.FALSE);
    }

    /**
     * Reads the cached home hot discovery items through DBHomeHot, with an empty list on failure.
     */
    @Override
    public Observable<List<HomeHotDiscoverBean>> getAllHomeHot()
    {
        return Observable.create(new Observable.OnSubscribe<List<HomeHotDiscoverBean>>()
        {
            @Override
            public void call(Subscriber<? super List<HomeHotDiscoverBean>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbHomeHot == null)
                        {
                            dbHomeHot = new DBHomeHot(getDB());
                        }
                        subscriber.onNext(dbHomeHot.queryAll());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getAllHomeHot");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllHomeHot");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Emits every favour list entry from DBFavourList, with an empty list on failure.
     */
    @Override
    public Observable<List<FavourItem>> getFavourLists() {
        return Observable.create(new Observable.OnSubscribe<List<FavourItem>>() {
            @Override
            public void call(Subscriber<? super List<FavourItem>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbFavourList == null) {
                            dbFavourList = new DBFavourList(getDB());
                        }
                        subscriber.onNext(dbFavourList.queryAll());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getFavourLists");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getFavourLists");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Looks up one favour list by form id. Both a missing entry and a failed query can surface as
     * null, since onErrorReturn yields null.
     */
    @Override
    public Observable<SongList> getFavourListByFormId(String formId) {
        return Observable.create(new Observable.OnSubscribe<SongList>() {
            @Override
            public void call(Subscriber<? super SongList> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbFavourList == null) {
                            dbFavourList = new DBFavourList(getDB());
                        }
                        subscriber.onNext(dbFavourList.queryByFormId(formId));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getFavourListByFormId");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getFavourListByFormId");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }


    /**
     * On failure this Boolean Observable emits null rather than false, so subscribers that unbox
     * the value need to handle null themselves.
     */
    @Override
    public Observable<Boolean> queryFavourListByFormName(String formName) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbFavourList == null) {
                            dbFavourList = new DBFavourList(getDB());
                        }
                        subscriber.onNext(dbFavourList.existsByFormName(formName));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "queryFavourListByFormName");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.queryFavourListByFormName");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }

    /**
     * Emits the number of forms from UserFormSongDao.queryFormTotal. A failure is reported as 0,
     * which looks the same as having no forms.
     */
    @Override
    public Observable<Integer> getFormTotal() {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbUserFormSong == null) {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }
                        subscriber.onNext(dbUserFormSong.queryFormTotal());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getFormTotal");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getFormTotal");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> 0);
    }

    /**
     * Counts the songs of one named form, with 0 on failure.
     */
    @Override
    public Observable<Integer> getCountByFormName(String formName) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbUserFormSong == null) {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }


                        subscriber.onNext(dbUserFormSong.queryCountByFormName(formName));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getCountByFormName");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getCountByFormName");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> 0);
    }

    /**
     * Passes through queryAllWithoutTitle on the shared form DAO, with an empty list on failure.
     */
    @Override
    public Observable<List<Song>> getAllWithoutTitleOfUserForm() {
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbUserFormSong == null)
                        {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }
                        subscriber.onNext(dbUserFormSong.queryAllWithoutTitle());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getAllWithoutTitleOfUserForm");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllWithoutTitleOfUserForm");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Passes through queryAllFormSong on the shared form DAO, with an empty list on failure.
     */
    @Override
    public Observable<List<Song>> getAllFormSong() {
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbUserFormSong == null)
                        {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }
                        subscriber.onNext(dbUserFormSong.queryAllFormSong());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getAllFormSong");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllFormSong");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Passes through queryAllFormMV on the shared form DAO, with an empty list on failure.
     */
    @Override
    public Observable<List<Song>> getAllFormMV() {
        return Observable.create(new Observable.OnSubscribe<List<Song>>()
        {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbUserFormSong == null)
                        {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }
                        subscriber.onNext(dbUserFormSong.queryAllFormMV());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getAllFormMV");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllFormMV");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }


    /**
     * Returns the user's song forms as FavourItem objects through queryUserSongForm, with an empty
     * list on failure.
     */
    @Override
    public Observable<List<FavourItem>> getUserSongForm() {
        return Observable.create(new Observable.OnSubscribe<List<FavourItem>>()
        {
            @Override
            public void call(Subscriber<? super List<FavourItem>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbUserFormSong == null)
                        {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }
                        subscriber.onNext(dbUserFormSong.queryUserSongForm());
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getUserSongForm");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getUserSongForm");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Passes through queryAllOfUserForm on the shared form DAO, with an empty list on failure.
     */
    @Override
    public Observable<List<Song>> getAllOfUserForm() {
        return Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbUserFormSong == null) {
                            dbUserFormSong = new UserFormSongDao(getDB());
                        }
                        subscriber.onNext(dbUserFormSong.queryAllOfUserForm());
                        subscriber.onCompleted();
                    }
                    catch (Exception e) {
                        logger.error(e, "getAllOfUserForm");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllOfUserForm");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }
    /**
     * Both userId and type are captured as finals and handed to DynamicDao.queryFriendDynamic
     * inside the task. A failure becomes an empty list.
     */
    @Override
    public Observable<List<Dynamics>> getFriendDynamic(final String userId,final int type) {
        return Observable.create(new Observable.OnSubscribe<List<Dynamics>>()
        {
            @Override
            public void call(Subscriber<? super List<Dynamics>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbDynamics == null)
                        {
                            dbDynamics = new DynamicDao(getDB());
                        }
                        subscriber.onNext(dbDynamics.queryFriendDynamic(userId,type));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getFriendDynamic");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getFriendDynamic");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> new ArrayList<>());
    }


    /**
     * The size argument goes unchanged to HistoryUserInfoDao.query. A failure becomes an empty
     * list.
     */
    @Override
    public Observable<List<HistoryUserInfo>> queryHistoryUserInfo(int size)  {
        return Observable.create(new Observable.OnSubscribe<List<HistoryUserInfo>>() {
            @Override
            public void call(Subscriber<? super List<HistoryUserInfo>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbHistoryUserInfo == null) {
                            dbHistoryUserInfo = new HistoryUserInfoDao(getDB());
                        }
                        subscriber.onNext(dbHistoryUserInfo.query(size));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryHistoryUserInfo");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.queryHistoryUserInfo");
            }


        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Reads every stored multiple-user record through MultipleUserInfoDao, with an empty list on
     * failure.
     */
    @Override
    public Observable<List<MultipleUserInfo>> queryMultipleUserInfo() {
        return Observable.create(new Observable.OnSubscribe<List<MultipleUserInfo>>() {
            @Override
            public void call(Subscriber<? super List<MultipleUserInfo>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbMultipleUserInfo == null) {
                            dbMultipleUserInfo = new MultipleUserInfoDao(getDB());
                        }
                        subscriber.onNext(dbMultipleUserInfo.queryAll());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e,"queryMultipleUserInfo");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.queryMultipleUserInfo");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> new ArrayList<>());
    }

    /**
     * Fuzzy contact search. Both the user id and the keyword go straight to
     * ContactTable.queryByFuzzy, and a failure becomes an empty list.
     */
    @Override
    public Observable<List<SpaceUser>> getContactByFuzzy(final String userId,final String keyword) {
        return Observable.create(new Observable.OnSubscribe<List<SpaceUser>>()
        {
            @Override
            public void call(Subscriber<? super List<SpaceUser>> subscriber)
            {
                TaskExecutor.getInstance().execute(() -> {
                    try
                    {
                        if (dbContact == null)
                        {
                            dbContact = new ContactTable(getDB());
                        }
                        subscriber.onNext(dbContact.queryByFuzzy(userId, keyword));
                        subscriber.onCompleted();
                    }
                    catch (Exception e)
                    {
                        logger.error(e, "getContactByFuzzy");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getContactByFuzzy");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Runs synchronously on the calling thread through executeSync. A null or empty friend id
     * returns null without touching the database, which differs from the empty list a query with
     * no match may give. There is no try/catch here, so any failure is handled only by whatever
     * executeSync does with it.
     */
    @Override
    public List<SpaceUser> getContactById(String friendID)  {
        if (friendID == null || StringUtils.isEmpty(friendID)) {
            return null;
        }
        return TaskExecutor.getInstance().executeSync(() -> {
            if (dbContact == null) {
                dbContact = new ContactTable(getDB());
            }
            return dbContact.queryById(friendID);
        }, "DBReaderImpl.getContactById");
    }

    /**
     * Lists the caller's contact groups through CareGroupDao.queryGroupsOfHaveMem, with an empty
     * list on failure.
     */
    @Override
    public Observable<List<LinkmanGroup>> queryLinkmanGroupsOfHaveMem(String userId) {
        return Observable.create(new Observable.OnSubscribe<List<LinkmanGroup>>() {
            @Override
            public void call(Subscriber<? super List<LinkmanGroup>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbCareGroup == null) {
                            dbCareGroup = new CareGroupDao(getDB());
                        }
                        subscriber.onNext(dbCareGroup.queryGroupsOfHaveMem(userId));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryLinkmanGroupsOfHaveMem");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.queryLinkmanGroupsOfHaveMem");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Looks up the nameless relationship of one user under the given nameless value. A failure
     * becomes null.
     */
    @Override
    public Observable<QueryNamelessListTimestampRsp.SpaceUserNameless> queryNameless(String userId,String nameless) {

        return Observable.create(new Observable.OnSubscribe<QueryNamelessListTimestampRsp.SpaceUserNameless>() {
            @Override
            public void call(Subscriber<? super QueryNamelessListTimestampRsp.SpaceUserNameless> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbAnonymousRelationship == null) {
                            dbAnonymousRelationship = new AnonymousRelationshipDao(getDB());
                        }
                        subscriber.onNext(dbAnonymousRelationship.queryNameless(userId,nameless));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryNameless");
                        subscriber.onError(e);
                    }

                }, "DBReaderImpl.queryNameless");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }

    /**
     * Converts the 1-based page number into a row offset before querying.
     */
    @Override
    public Observable<List<QueryNamelessListTimestampRsp.SpaceUserNameless>> queryNamelessList(String userId, int pageSize, int pageNo) {

        return Observable.create(new Observable.OnSubscribe<List<QueryNamelessListTimestampRsp.SpaceUserNameless>>() {
            @Override
            public void call(Subscriber<? super List<QueryNamelessListTimestampRsp.SpaceUserNameless>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbAnonymousRelationship == null) {
                            dbAnonymousRelationship = new AnonymousRelationshipDao(getDB());
                        }
                        // The offset is (pageNo - 1) * pageSize: for example, pageNo 3 with
                        // pageSize 20 skips 40 rows and reads up to 20. pageNo 1 starts at offset
                        // 0, while pageNo 0 gives a negative offset, which is passed to the DAO
                        // unchanged.
                        subscriber.onNext(dbAnonymousRelationship.queryNamelessList(userId,(pageNo-1)*pageSize,pageSize));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryNamelessList");
                        subscriber.onError(e);
                    }

                }, "DBReaderImpl.queryNamelessList");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e->new ArrayList<>());
    }

    /**
     * Overload that filters by a list of friend ids instead of paging. Both overloads log under
     * the same name, and a failure becomes an empty list.
     */
    @Override
    public Observable<List<QueryNamelessListTimestampRsp.SpaceUserNameless>> queryNamelessList(String userId, List<String> friendIds) {

        return Observable.create(new Observable.OnSubscribe<List<QueryNamelessListTimestampRsp.SpaceUserNameless>>() {
            @Override
            public void call(Subscriber<? super List<QueryNamelessListTimestampRsp.SpaceUserNameless>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbAnonymousRelationship == null) {
                            dbAnonymousRelationship = new AnonymousRelationshipDao(getDB());
                        }
                        subscriber.onNext(dbAnonymousRelationship.queryNamelessListByFriends(userId,friendIds));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryNamelessList");
                        subscriber.onError(e);
                    }

                }, "DBReaderImpl.queryNamelessList");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e->new ArrayList<>());
    }

    /**
     * Emits the largest stored nameless timestamp for the user. On failure it emits 0L, which
     * callers receive as if no timestamp were stored.
     */
    @Override
    public Observable<Long> getNamelessMaxTimestamp(String userId) {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbAnonymousRelationship == null) {
                            dbAnonymousRelationship = new AnonymousRelationshipDao(getDB());
                        }
                        subscriber.onNext(dbAnonymousRelationship.queryMaxTimestamp(userId));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getNamelessMaxTimestamp");
                        subscriber.onError(e);
                    }

                }, "DBReaderImpl.getNamelessMaxTimestamp");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e->0L);
    }

    /**
     * Reads the played K-room video list with a fixed argument of 300 passed to queryRecent, and
     * falls back to Collections.emptyList, which is immutable.
     */
    @Override
    public Observable<List<SmallVideoInfo>> queryAllKRoomVideoPlayed() {
        return Observable.create(new Observable.OnSubscribe<List<SmallVideoInfo>>() {
            @Override
            public void call(Subscriber<? super List<SmallVideoInfo>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (mKRoomVideoPlayed == null) {
                            mKRoomVideoPlayed = new DBKRoomVideoPlayed(getDB());
                        }
                        subscriber.onNext(mKRoomVideoPlayed.queryRecent(300));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryAllKRoomVideo");
                        subscriber.onError(e);
                    }
                }, "DBWriterImpl.queryAllKRoomVideo");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e->Collections.emptyList());
    }

    /*********************************************聊天相关（开始）********************************************************/
    @Override
    public Observable<List<ChatMessageInfo>> searchChatMessage(List<Integer> typeList,
                                                               ChatMessageInfo fromMessage,
                                                               String keyWord,
                                                               long userId,
                                                               int count) {

        // The map ignores its own argument and works on the captured fromMessage, so
        // Observable.just only triggers the map on the chat scheduler. The table is built on the
        // db field when missing, and a null result becomes an empty list. There is no
        // onErrorReturn, so exceptions reach the subscriber.
        return Observable.just(fromMessage)
                .map((fromMessageInfo) -> {
                    // Without a starting message, the search starts from a reference built for the
                    // logged-in user and the given chat partner.
                    ChatMessageInfo fromMessageInfo1 = fromMessage == null ? createEmptySearchChatInfo(userId) : fromMessage;
                    if (dbChatMessageinfo == null) {
                        dbChatMessageinfo = new ChatMessageTable(db);
                    }
                    // getSearchIdList replaces a null or empty type list with every id from
                    // SearchMessageType before the table search runs.
                    List<ChatMessageInfo> sources = dbChatMessageinfo.searchChatMessage(getSearchIdList(typeList), fromMessageInfo1, keyWord, count);
                    return sources == null ? Collections.<ChatMessageInfo>emptyList() : sources;
                })
                .subscribeOn(ChatSchedulerProvider.getInstance().getScheduler());
    }

    /**
     * Builds the reference message for single chat queries: the user id is the logged-in user, the
     * other user id is the decimal text of userId, and the message id is set to a fixed -100L.
     */
    private ChatMessageInfo createEmptySearchChatInfo(long userId) {
        ChatMessageInfo fromMessage = new ChatMessageInfo();
        fromMessage.setUserId(HttpResponseChecker.getLoginUserId());
        fromMessage.setOtherUserId(String.valueOf(userId));
        fromMessage.setMsgId(-100L);
        return fromMessage;
    }

    /**
     * Reference point for group queries that have no starting message. Every stored create time is
     * at most Long.MAX_VALUE, so this reference sits at or after all of them.
     */
    private GroupChatMessageInfo createEmptySearchGroupInfo(long groupID) {
        GroupChatMessageInfo fromMessage = new GroupChatMessageInfo();
        fromMessage.setMessageGroupId(groupID);
        fromMessage.setMessageCreateTime(Long.MAX_VALUE);
        return fromMessage;
    }

    /**
     * A null or empty list is replaced by the full list from SearchMessageType.getIdList; any
     * other list is returned as given, not copied.
     */
    private List<Integer> getSearchIdList(List<Integer> typeList) {
        boolean isEmpty = typeList == null || typeList.isEmpty();
        if (isEmpty) {
            List<Integer> searchIdList = SearchMessageType.getIdList();
            return searchIdList;
        }
        return typeList;
    }

    /**
     * Passes null as the type list, which getSearchIdList turns into every searchable message
     * type.
     */
    @Override
    public Observable<List<ChatMessageInfo>> searchChatMessage(ChatMessageInfo fromMessage,
                                                               String keyWord,
                                                               long userId,
                                                               int count) {
        return searchChatMessage(null, fromMessage, keyWord, userId, count);
    }

    /**
     * Group search goes through the GroupChatMessageDao singleton rather than a cached field, and
     * like the single chat search it has no onErrorReturn.
     */
    @Override
    public Observable<List<GroupChatMessageInfo>> searchGroupMessage(List<Integer> typeList,
                                                                     GroupChatMessageInfo fromMessage,
                                                                     String keyWord,
                                                                     long groupID,
                                                                     int count) {
        // An empty keyword returns an empty list at once, without touching the database or the
        // chat scheduler. The single chat search has no such early return.
        if (StringUtils.isEmpty(keyWord)) {
            return Observable.just(Collections.emptyList());
        }
        return Observable.just(fromMessage)
                .map((fromMessageInfo) -> {
                    // A missing starting message becomes the group reference with the maximum
                    // create time.
                    GroupChatMessageInfo fromMessageInfo1 = fromMessage == null ? createEmptySearchGroupInfo(groupID) : fromMessage;
                    List<Integer> searchIdList = getSearchIdList(typeList);
                    return GroupChatMessageDao.getInstance().searchMessage(fromMessageInfo1, searchIdList, keyWord, count);
                })
                .subscribeOn(ChatSchedulerProvider.getInstance().getScheduler());
    }

    @Override
    public Observable<List<GroupChatMessageInfo>> searchGroupMessage(GroupChatMessageInfo fromMessage,
                                                                     String keyWord,
                                                                     long groupID,
                                                                     int count) {
        // Passes null as the type list, so all searchable message types are included.
        return searchGroupMessage(null, fromMessage, keyWord, groupID, count);
    }

    /**
     * Synchronous through executeSync. The table is built on getDB() if this is the first chat
     * query, and the list comes straight from queryGiftUnReadMessages without a null check.
     */
    @Override
    public List<ChatMessageInfo> queryGiftUnReadMessages(String otherUserId, String userId) {
        return TaskExecutor.getInstance().executeSync(() -> {
            if (dbChatMessageinfo == null) {
                dbChatMessageinfo = new ChatMessageTable(getDB());
            }
            return dbChatMessageinfo.queryGiftUnReadMessages(otherUserId, userId);
        }, "DBReaderImpl.queryGiftUnReadMessages");
    }

    /**
     * Synchronous read of every unread message between the two users, returned as the table gives
     * it.
     */
    @Override
    public List<ChatMessageInfo> queryAllNotRead(String otherUserId, String userId) {
        return TaskExecutor.getInstance().executeSync(() -> {
            if (dbChatMessageinfo == null) {
                dbChatMessageinfo = new ChatMessageTable(getDB());
            }
            return dbChatMessageinfo.queryAllNotRead(otherUserId, userId);
        }, "DBReaderImpl.queryAllNotRead");
    }

    /**
     * The logged-in user id is parsed with Long.parseLong, so a non-numeric id throws
     * NumberFormatException inside map and reaches the subscriber as onError. A null list from the
     * table becomes an empty list.
     */
    @Override
    public Observable<List<ChatMessageInfo>> queryChatDate(long userId) {
        return Observable.just(userId)
                .map(uId -> {
                    if (dbChatMessageinfo == null) {
                        dbChatMessageinfo = new ChatMessageTable(db);
                    }
                    List<ChatMessageInfo> list = dbChatMessageinfo.queryChatDate(Long.parseLong(HttpResponseChecker.getLoginUserId()), uId);
                    return list == null ? Collections.<ChatMessageInfo>emptyList() : list;
                })
                .subscribeOn(ChatSchedulerProvider.getInstance().getScheduler());
    }

    /**
     * Not part of the interface. It asks the DAO for the single newest message (count 1) and
     * returns it, or null when the DAO gives null or an empty list.
     */
    public GroupChatMessageInfo getLastGroupMessage(long groupId) {
        return TaskExecutor.getInstance().executeSync(() -> {
            List<GroupChatMessageInfo> messages = GroupChatMessageDao.getInstance().queryLastMessages(groupId, 1);
            return messages != null && !messages.isEmpty() ? messages.get(0) : null;
        }, "getLastGroupMessage");
    }

    /**
     * The map uses the captured groupId rather than its gId argument; both hold the same value. A
     * null list becomes an empty one.
     */
    @Override
    public Observable<List<GroupChatMessageInfo>> queryGroupDate(long groupId) {
        return Observable.just(groupId)
                .map(gId -> {
                    List<GroupChatMessageInfo> list = GroupChatMessageDao.getInstance().queryGroupDate(groupId);
                    return list == null ? Collections.<GroupChatMessageInfo>emptyList() : list;
                })
                .subscribeOn(ChatSchedulerProvider.getInstance().getScheduler());
    }


    @Override
    public Observable<List<ChatMessageInfo>> queryChatMessageList(@NonNull ChatMessageInfo fromPoint,
                                                                  boolean isOrderAsc,
                                                                  int count) {
        return Observable.just(fromPoint)
                .map((fromMessageInfo) -> {
                    if (dbChatMessageinfo == null) {
                        dbChatMessageinfo = new ChatMessageTable(db);
                    }
                    return dbChatMessageinfo.queryChatMessageList(fromPoint, isOrderAsc, count);
                })
                .subscribeOn(ChatSchedulerProvider.getInstance().getScheduler());
    }

    /**
     * Runs executeSync inside the caller's chain, which is already on the chat scheduler. The user
     * and other user ids are taken from the reference message itself, and a null result becomes an
     * empty list.
     */
    @NonNull
    private List<ChatMessageInfo> querySingleChatImageMessageInfos(ChatMessageInfo refMessage,
                                                                   boolean isQueryBack,
                                                                   int size) {
        return TaskExecutor.getInstance()
                .executeSync(() -> {
                    if (dbChatMessageinfo == null) {
                        dbChatMessageinfo = new ChatMessageTable(db);
                    }
                    String userId = refMessage.getUserId();
                    String otherUserId = refMessage.getOtherUserId();
                    List<ChatMessageInfo> messageInfos = dbChatMessageinfo.querySingleChatImageMessages(userId, otherUserId, refMessage, isQueryBack, size);
                    return messageInfos == null ? Collections.<ChatMessageInfo>emptyList() : messageInfos;
                }, "querySingleChatImageMessageInfos");
    }

    /**
     * Group image queries ask for types 3, 34 and 40, while getImageType and isImageMessage use
     * only 3 and 40. Changing one list does not change the other.
     */
    @NonNull
    private List<ChatMessageInfo> queryGroupChatImageMessageInfos(ChatMessageInfo refPoint,
                                                                  boolean isPre,
                                                                  int size) {
        List<Integer> idList = new ArrayList<>();
        idList.add(3);
        idList.add(34);
        idList.add(40);
        return queryGroupMessageByType(idList, refPoint, isPre, size);
    }

    /**
     * Only the client message id and the group id of the reference are copied into the group query
     * parameter. The DAO gets fixed trailing arguments 0 and 3, and its GroupChatMessageInfo rows
     * are converted back to ChatMessageInfo.
     */
    @NonNull
    private List<ChatMessageInfo> queryGroupMessageByType(final List<Integer> idList,
                                                          final ChatMessageInfo refPoint,
                                                          final boolean isPre,
                                                          final int size) {
        return TaskExecutor.getInstance()
                .executeSync(() -> {
                    GroupChatMessageInfo queryParam = new GroupChatMessageInfo();
                    queryParam.setMessageClientId(refPoint.getMessageClientId());
                    queryParam.setMessageGroupId(refPoint.getGroupId());
                    List<GroupChatMessageInfo> sources = GroupChatMessageDao.getInstance().queryMessagesByType(queryParam, idList, size, isPre, 0, 3);
                    return ChatMessageConverter.toChatMessageInfoList(sources);
                }, "queryGroupChatImageMessageInfos");
    }

    /**
     * Runs directly on the calling thread, with no executeSync. It always queries with isPre false
     * and the same fixed 0 and 3 as queryGroupMessageByType, and a null result becomes a new
     * ArrayList so callers can add to it and reverse it.
     */
    @NonNull
    private List<GroupChatMessageInfo> queryGroupMessageFromDb(List<Integer> typeList,
                                                               int count,
                                                               GroupChatMessageInfo refPoint) {
        List<GroupChatMessageInfo> sources = GroupChatMessageDao.getInstance().queryMessagesByType(refPoint, typeList, count, false, 0, 3);
        return sources == null ? new ArrayList<>() : sources;
    }

    /**
     * Treats exactly types 3 and 40 as images, matching getImageType. Type 34, which the group
     * image query also requests, is not counted here.
     */
    private boolean isImageMessage(ChatMessageInfo messageInfo) {
        return messageInfo.getMessageType() == 3 || messageInfo.getMessageType() == 40;
    }

    /**
     * Plain membership test: a null typeList throws NullPointerException, and a type that appears
     * several times still counts once.
     */
    private boolean isSameMessageType(int messageType, List<Integer> typeList) {
        return typeList.contains(messageType);
    }

    /**
     * A null reference returns Observable.empty, which completes without emitting, so subscribers
     * get no list at all rather than an empty one. Otherwise the chat type picks the group or
     * single chat query, and there is no onErrorReturn.
     */
    @Override
    public Observable<List<ChatMessageInfo>> queryChatImageMessageInfos(ChatMessageInfo refPoint,
                                                                        boolean isPre,
                                                                        int size) {

        if (refPoint == null) {
            return Observable.empty();
        }

        return Observable.<List<ChatMessageInfo>>create(subscriber -> {
            // chat type 2 is a group chat
            List<ChatMessageInfo> sources = refPoint.getChatType() == 2
                    ? queryGroupChatImageMessageInfos(refPoint, isPre, size)
                    : querySingleChatImageMessageInfos(refPoint, isPre, size);
            // The create block emits exactly one list and completes. Its content depends on which
            // branch ran, and neither branch returns null.
            subscriber.onNext(sources);
            subscriber.onCompleted();
        }).subscribeOn(ChatSchedulerProvider.getInstance().getScheduler());
    }

    /**
     * Delegates to the five-argument queryChatMessageList with the image types and includeTop set
     * to true, so the table's result is reversed before it is emitted.
     */
    @Override
    public Observable<List<ChatMessageInfo>> queryPreChatImageList(ChatMessageInfo refPoint,
                                                                   long userId,
                                                                   int size) {
        return queryChatMessageList(getImageType(), refPoint, userId, size, true);
    }

    /**
     * When no reference is given, the newest group message is used. For example, if that message
     * is type 3, the earlier image messages come first and it is appended last; if it is a text
     * message, only the earlier images are returned.
     */
    @Override
    public Observable<List<ChatMessageInfo>> queryPreGroupImageList(ChatMessageInfo refPoint,
                                                                    long groupId,
                                                                    int size) {

        return Observable.just(refPoint)
                .map((chatMessage) -> {
                    // The last group message is converted to ChatMessageInfo only when no
                    // reference was passed in; a group with no messages leads to null and an empty
                    // result.
                    ChatMessageInfo refPointInfo = chatMessage != null ? chatMessage : ChatMessageConverter.toChatMessageInfo(getLastGroupMessage(groupId));
                    if (refPointInfo == null) {
                        return Collections.<ChatMessageInfo>emptyList();
                    }

                    // isPre is passed as false here, the same direction queryGroupMessageFromDb
                    // uses for older-message lookups.
                    List<ChatMessageInfo> beforeMessageInfoList = queryGroupMessageByType(getImageType(), refPointInfo, false, size);
                    boolean isRefPointInfoImage = isImageMessage(refPointInfo);
                    // The fallback reference is added only when it came from getLastGroupMessage,
                    // because a caller-supplied reference is not part of the requested range.
                    if (chatMessage == null && isRefPointInfoImage) {
                        beforeMessageInfoList.add(refPointInfo);
                    }
                    return beforeMessageInfoList;
                })
                .subscribeOn(ChatSchedulerProvider.getInstance().getScheduler());
    }

    /**
     * Same fallback as queryPreGroupImageList but for any typeList. For example, with no
     * fromMessage, typeList [3] and a newest message of type 3, the DB rows are followed by that
     * message. With isOrderAsc false, the whole list is then reversed so it comes first.
     */
    @Override
    public Observable<List<GroupChatMessageInfo>> queryGroupMessageList(List<Integer> typeList,
                                                                        GroupChatMessageInfo fromMessage,
                                                                        long groupId,
                                                                        int count,
                                                                        boolean isOrderAsc) {
        return Observable.just(fromMessage)
                .map((fromMessageInfo) -> {
                    GroupChatMessageInfo refPointInfo = fromMessage != null ? fromMessage : getLastGroupMessage(groupId);
                    if (refPointInfo == null) {
                        return Collections.<GroupChatMessageInfo>emptyList();
                    }

                    List<GroupChatMessageInfo> sources = queryGroupMessageFromDb(typeList, count, refPointInfo);
                    // isSameMessageType needs a non-null typeList on this path, since it calls
                    // contains on it.
                    if (fromMessage == null && isSameMessageType(refPointInfo.getMessageType(), typeList)) {
                        sources.add(refPointInfo);
                    }
                    if (!isOrderAsc) {
                        // Reverses in place; this works because queryGroupMessageFromDb never
                        // returns null and replaces a null result with a fresh ArrayList.
                        Collections.reverse(sources);
                    }
                    return sources;
                })
                .subscribeOn(ChatSchedulerProvider.getInstance().getScheduler());
    }

    /**
     * A new mutable list is built on each call, so callers may add to or reorder it without
     * affecting later calls.
     */
    @NonNull
    private List<Integer> getImageType() {
        List<Integer> idList = new ArrayList<>();
        idList.add(3);
        idList.add(40);
        return idList;
    }

    /**
     * Unlike searchChatMessage, typeList is passed as given, with no getSearchIdList defaulting,
     * and a missing fromMessage becomes the empty single chat reference for userId. The table is
     * built on the db field when missing.
     */
    @Override
    public Observable<List<ChatMessageInfo>> queryChatMessageList(List<Integer> typeList,
                                                                  ChatMessageInfo fromMessage,
                                                                  long userId,
                                                                  int count,
                                                                  boolean includeTop) {
        return Observable.just(fromMessage)
                .map((fromMessageInfo) -> {
                    ChatMessageInfo fromMessageInfo1 = fromMessage == null ? createEmptySearchChatInfo(userId) : fromMessage;
                    if (dbChatMessageinfo == null) {
                        dbChatMessageinfo = new ChatMessageTable(db);
                    }
                    // The table query returns rows in its own order; the includeTop branch below
                    // reverses them in place.
                    List<ChatMessageInfo> source = dbChatMessageinfo.queryChatMessageListByType(typeList, fromMessageInfo1, count);

                    /*
                     * 把原数组倒转重新转化为本地聊天数据库的顺序
                     * */
                    if (includeTop && source != null) {
                        Collections.reverse(source);
                    }

                    return source == null ? Collections.<ChatMessageInfo>emptyList() : source;
                })
                .subscribeOn(ChatSchedulerProvider.getInstance().getScheduler());
    }

    /**
     * A null reference becomes the group reference with the maximum create time. The messageTypes
     * and userId are handed unchanged to GroupChatMessageDao.queryMessageByUser.
     */
    @Override
    public Observable<List<GroupChatMessageInfo>> queryMessageByUser(List<Integer> messageTypes,
                                                                     GroupChatMessageInfo refPoint,
                                                                     long groupId,
                                                                     long userId,
                                                                     int count) {
        return Observable.just(refPoint)
                .map((fromMessageInfo) -> {
                    GroupChatMessageInfo refPointInfo = refPoint == null ? createEmptySearchGroupInfo(groupId) : refPoint;
                    return GroupChatMessageDao.getInstance().queryMessageByUser(messageTypes, refPointInfo, userId, count);
                })
                .subscribeOn(ChatSchedulerProvider.getInstance().getScheduler());
    }

    /**
     * Mirrors queryChatImageMessageInfos: a null reference completes without emitting, and chat
     * type decides between the group and single small-video lookups.
     */
    @Override
    public Observable<List<ChatMessageInfo>> querySmallVideoMessageList(ChatMessageInfo refMessage,
                                                                        boolean isPre,
                                                                        int size) {
        if (refMessage == null) {
            return Observable.empty();
        }

        return Observable.<List<ChatMessageInfo>>create(subscriber -> {
            // chat type 2 is a group chat
            List<ChatMessageInfo> sources = refMessage.getChatType() == 2
                    ? queryGroupSmallVideoMessageList(refMessage, isPre, size)
                    : querySingleSmallVideoMessageList(refMessage, isPre, size);
            subscriber.onNext(sources);
            subscriber.onCompleted();
        }).subscribeOn(ChatSchedulerProvider.getInstance().getScheduler());
    }

    /**
     * Runs synchronously on the current thread through executeSync. The whole reference message
     * and the direction go to querySmallVideoMessages, and its result is returned without a null
     * check.
     */
    @NonNull
    private List<ChatMessageInfo> querySingleSmallVideoMessageList(ChatMessageInfo refPoint,
                                                                   boolean isPre,
                                                                   int size) {
        return TaskExecutor.getInstance()
                .executeSync(() -> {
                    if (dbChatMessageinfo == null) {
                        dbChatMessageinfo = new ChatMessageTable(db);
                    }

                    List<ChatMessageInfo> sources = dbChatMessageinfo.querySmallVideoMessages(refPoint, isPre, size);
                    return sources;
                }, "querySingleSmallVideoMessageList");
    }

    /**
     * Requests only message type 38 and uses queryMessageList with a single trailing 0, unlike the
     * image queries that pass 0 and 3 to queryMessagesByType.
     */
    @NonNull
    private List<ChatMessageInfo> queryGroupSmallVideoMessageList(final ChatMessageInfo refPoint,
                                                                  final boolean isPre,
                                                                  final int size) {
        return TaskExecutor.getInstance()
                .executeSync(() -> {
                    GroupChatMessageInfo queryParam = new GroupChatMessageInfo();
                    queryParam.setMessageClientId(refPoint.getMessageClientId());
                    queryParam.setMessageGroupId(refPoint.getGroupId());
                    List<Integer> gidList = new ArrayList<>();
                    gidList.add(38);
                    List<GroupChatMessageInfo> sources = GroupChatMessageDao.getInstance().queryMessageList(queryParam, gidList, size, isPre, 0);
                    return ChatMessageConverter.toChatMessageInfoList(sources);
                }, "queryGroupSmallVideoMessageList");
    }

    /**
     * Synchronous read of up to count messages between two users. The table is built on getDB() if
     * this is the first chat query to need it.
     */
    @Override
    public List<ChatMessageInfo> queryChatMessageInfoList(String otherUserId,
                                                          String userId,
                                                          int count) {
        return TaskExecutor.getInstance()
                .executeSync(() -> {
                    if (dbChatMessageinfo == null) {
                        dbChatMessageinfo = new ChatMessageTable(getDB());
                    }
                    return dbChatMessageinfo.queryChatMessageInfoList(otherUserId, userId, count);
                }, "DBReaderImpl.queryChatMessageInfoList");
    }


    /**
     * Synchronous paged read: startIndex and size pass unchanged to the table, which decides how
     * they map onto rows.
     */
    @Override
    public List<ChatMessageInfo> queryChatMessageInfos(String userId,
                                                       String otherUserId,
                                                       int startIndex,
                                                       int size) {
        return TaskExecutor.getInstance()
                .executeSync(() -> {
                    if (dbChatMessageinfo == null) {
                        dbChatMessageinfo = new ChatMessageTable(getDB());
                    }
                    return dbChatMessageinfo.queryChatMessageInfos(userId, otherUserId, startIndex, size);
                }, "DBReaderImpl.queryChatMessageInfos");
    }

    /**
     * Same paging as the single-user overload, but across a list of friend ids through
     * queryChatMessageInfosByFriends.
     */
    @Override
    public List<ChatMessageInfo> queryChatMessageInfos(String userId,
                                                       List<String> friends,
                                                       int startIndex,
                                                       int size) {
        return TaskExecutor.getInstance()
                .executeSync(() -> {
                    if (dbChatMessageinfo == null) {
                        dbChatMessageinfo = new ChatMessageTable(getDB());
                    }
                    return dbChatMessageinfo.queryChatMessageInfosByFriends(userId, friends, startIndex, size);
                }, "DBReaderImpl.queryChatMessageInfos");
    }

    /**
     * Synchronous count of unread messages from one other user to this user; the int is taken
     * straight from the table.
     */
    @Override
    public int queryNotReadSize(String otherUserId, String userId) {
        return TaskExecutor.getInstance()
                .executeSync(() -> {
                    if (dbChatMessageinfo == null) {
                        dbChatMessageinfo = new ChatMessageTable(getDB());
                    }
                    return dbChatMessageinfo.queryNotReadSize(otherUserId, userId);
                }, "DBReaderImpl.queryNotReadSize");

    }

    /**
     * Overload that counts unread messages for the user across every conversation, through
     * queryNotReadSizeByUser.
     */
    @Override
    public int queryNotReadSize(String userId) {
        return TaskExecutor.getInstance()
                .executeSync(() -> {
                    if (dbChatMessageinfo == null) {
                        dbChatMessageinfo = new ChatMessageTable(getDB());
                    }
                    return dbChatMessageinfo.queryNotReadSizeByUser(userId);
                }, "DBReaderImpl.queryNotReadSize");
    }

    /**
     * Synchronous lookup of the stored profile of one chat partner. OtherUserInfoTable is built on
     * getDB() the first time.
     */
    @Override
    public SocialChatOtherUserInfo queryChatOtherUserInfo(String userId, String otherUserId) {
        return TaskExecutor.getInstance()
                .executeSync(() -> {
                    if (dbOtherUserInfo == null) {
                        dbOtherUserInfo = new OtherUserInfoTable(getDB());
                    }
                    return dbOtherUserInfo.queryOtherUserInfo(userId, otherUserId);
                }, "DBReaderImpl.queryChatOtherUserInfo");
    }

    /**
     * executeSync hands back the Observable that queryNotReadOtherUserInfos builds. This method
     * adds no subscribeOn or onErrorReturn, so scheduling and failure handling are whatever that
     * Observable carries.
     */
    @Override
    public Observable<List<SocialChatOtherUserInfo>> queryChatNotReadOtherUserInfos(String userId) {
        return TaskExecutor.getInstance()
                .executeSync(() -> {
                    if (dbOtherUserInfo == null) {
                        dbOtherUserInfo = new OtherUserInfoTable(getDB());
                    }
                    return dbOtherUserInfo.queryNotReadOtherUserInfos(userId);
                }, "DBReaderImpl.queryChatNotReadOtherUserInfos");
    }

    /**
     * Synchronous list of every stored chat partner for the user.
     */
    @Override
    public List<SocialChatOtherUserInfo> queryChatOtherUserInfos(String userId) {
        return TaskExecutor.getInstance()
                .executeSync(() -> {
                    if (dbOtherUserInfo == null) {
                        dbOtherUserInfo = new OtherUserInfoTable(getDB());
                    }
                    return dbOtherUserInfo.queryOtherUserInfos(userId);
                }, "DBReaderImpl.queryChatOtherUserInfos");
    }

    /**
     * Synchronous lookup of the stored state for the given message through ChatStateTable. The
     * argument object is passed in as the query key.
     */
    @Override
    public IPCUserMessageStateInfo queryChatStateInfo(IPCUserMessageStateInfo interactMessage) {
        return TaskExecutor.getInstance()
                .executeSync(() -> {
                    if (dbChatState == null) {
                        dbChatState = new ChatStateTable(getDB());
                    }
                    return dbChatState.queryChatStateInfo(interactMessage);
                }, "DBReaderImpl.queryChatStateInfo");

    }

    /**
     * Runs on the caller's thread without TaskExecutor, and builds the table on the db field if it
     * is still missing, so setContext should have run. startIndex and count pass straight to
     * queryAllOld.
     */
    @Override
    public List<SocialChatOtherUserInfo> queryAllOldChatOtherUserInfo(int startIndex, int count) {
        if (dbOtherUserInfo == null) {
            dbOtherUserInfo = new OtherUserInfoTable(db);
        }
        return dbOtherUserInfo.queryAllOld(startIndex, count);
    }

    /**
     * Same threading and db-field use as queryAllOldChatOtherUserInfo; returns the count from
     * queryOldCount.
     */
    @Override
    public int queryOldChatOtherUserInfoCount() {
        if (dbOtherUserInfo == null) {
            dbOtherUserInfo = new OtherUserInfoTable(db);
        }
        return dbOtherUserInfo.queryOldCount();
    }

    /**
     * Synchronous through executeSync but builds the table on the db field rather than getDB()
     * when it is the first chat query to run.
     */
    @Override
    public long querySocialMessageLastTime(String otherUserId, String userId, int messageType) {
        return TaskExecutor.getInstance().executeSync(() -> {
            if (dbChatMessageinfo == null) {
                dbChatMessageinfo = new ChatMessageTable(db);
            }
            return dbChatMessageinfo.querySocialMessageLastTime(otherUserId, userId, messageType);
        }, "DBReaderImpl.querySocialMessageLastTime");
    }

    /**
     * Synchronous read of the user's not-received dynamic state through UserDynamicTable, built on
     * getDB() once.
     */
    @Override
    public NotRecvDynamic queryNotRecvDynamic(final String userId) {
        return TaskExecutor.getInstance().executeSync(() -> {
            if (dbUserDynamic == null) {
                dbUserDynamic = new UserDynamicTable(getDB());
            }
            return dbUserDynamic.queryNotRecvDynamic(userId);
        }, "DBReaderImpl.queryNotRecvDynamic");
    }

    /*********************************************聊天相关（结束）********************************************************/

    @Override
    public Observable<List<FindItem>> getAllFromFind(final int type) {
        // Reads the find page items for the given type through FindTable, with an empty list on
        // failure.
        return Observable.create(new Observable.OnSubscribe<List<FindItem>>() {
            @Override
            public void call(Subscriber<? super List<FindItem>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbFind == null) {
                            dbFind = new FindTable(getDB());
                        }
                        subscriber.onNext(dbFind.queryAll(type));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getAllFromFind");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllFromFind");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Returns the extended search history of one type through SearchHistoryExtTable, with an empty
     * list on failure.
     */
    @Override
    public Observable<List<SearchHistoryInfo>> getAllSearchHistoryInfoByType(final int type) {
        return Observable.create(new Observable.OnSubscribe<List<SearchHistoryInfo>>() {
            @Override
            public void call(Subscriber<? super List<SearchHistoryInfo>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbSearchHistoryExt == null) {
                            dbSearchHistoryExt = new SearchHistoryExtTable(getDB());
                        }
                        subscriber.onNext(dbSearchHistoryExt.queryByType(type));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getAllSearchHistoryInfoByType");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllSearchHistoryInfoByType");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Lists all cached find page entries through NewFindDataDao, with an empty list on failure.
     */
    @Override
    public Observable<List<NewFindCacheData>> getNewFindCaches() {
        return Observable.create(new Observable.OnSubscribe<List<NewFindCacheData>>() {
            @Override
            public void call(Subscriber<? super List<NewFindCacheData>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbNewFindData == null) {
                            dbNewFindData = new NewFindDataDao(getDB());
                        }
                        subscriber.onNext(dbNewFindData.queryCaches());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getNewFindCaches");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getNewFindCaches");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Emits the main find page cache entry from the shared NewFindDataDao, or null on failure.
     */
    @Override
    public Observable<NewFindCacheData> getNewFindMainData() {
        return Observable.create(new Observable.OnSubscribe<NewFindCacheData>() {
            @Override
            public void call(Subscriber<? super NewFindCacheData> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbNewFindData == null) {
                            dbNewFindData = new NewFindDataDao(getDB());
                        }
                        subscriber.onNext(dbNewFindData.queryMainData());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getNewFindMainData");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getNewFindMainData");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> null);
    }

    /**
     * Emits the weekly wealth cache entry from the same DAO, or null on failure.
     */
    @Override
    public Observable<NewFindCacheData> getNewFindWealthWeekData() {
        return Observable.create(new Observable.OnSubscribe<NewFindCacheData>() {
            @Override
            public void call(Subscriber<? super NewFindCacheData> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbNewFindData == null) {
                            dbNewFindData = new NewFindDataDao(getDB());
                        }
                        subscriber.onNext(dbNewFindData.queryWealthWeekData());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getNewFindWealthWeekData");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getNewFindWealthWeekData");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler())
                .onErrorReturn(throwable -> null);
    }

    /**
     * Reads every ReIn song through ReInDao, with an empty list on failure.
     */
    @Override
    public Observable<List<Song>> getAllReInData() {
        return Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(Subscriber<? super List<Song>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if(dbReIn == null){
                            dbReIn = new ReInDao(getDB());
                        }
                        subscriber.onNext(dbReIn.queryAll());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getAllReInData");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getAllReInData");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Looks up the small-video draft stored for one path. The result passes through unchanged, so
     * a null from queryByPath reaches the subscriber, and a failure also becomes null.
     */
    @Override
    public Observable<SVideoDraftInfo> getSVideoDraftInfo(final String path) {
        return Observable.create(new Observable.OnSubscribe<SVideoDraftInfo>() {
            @Override
            public void call(Subscriber<? super SVideoDraftInfo> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbSVideoDraft == null) {
                            dbSVideoDraft = new DbSVideoDraft(getDB());
                        }
                        SVideoDraftInfo info = dbSVideoDraft.queryByPath(path);
                        subscriber.onNext(info);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getSVideoDraftInfo");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getSVideoDraftInfo");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }

    /**
     * Filters drafts by draft type and user id. The error fallback here is an empty LinkedList
     * rather than an ArrayList.
     */
    @Override
    public Observable<List<SVideoDraftInfo>> getSVideoDraftInfos(final SVideoDraftInfo.DraftType draftType, final long userId) {
        return Observable.create(new Observable.OnSubscribe<List<SVideoDraftInfo>>() {
            @Override
            public void call(Subscriber<? super List<SVideoDraftInfo>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbSVideoDraft == null) {
                            dbSVideoDraft = new DbSVideoDraft(getDB());
                        }
                        List<SVideoDraftInfo> info = dbSVideoDraft.queryDrafts(draftType, userId);
                        subscriber.onNext(info);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getSVideoDraftInfos");
                        subscriber.onError(e);
                    }
                }, "DBReaderImpl.getSVideoDraftInfos");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new LinkedList<>());
    }

    /**
     * Songs that KSCDownloader.isAvOrRecordSong accepts are looked up in the upload table; all
     * others in the download table. On failure the subscriber receives the fixed text
     * "querySongCopyRight failure" as if it were a result, so callers comparing strings must allow
     * for it.
     */
    @Override
    public Observable<String> querySongCopyRight(final NetSong netSong) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (KSCDownloader.isAvOrRecordSong(netSong)) {
                            if (dbUpload == null) {
                                dbUpload = new DBUpload(getDB());
                            }
                            subscriber.onNext(dbUpload.queryCopyRight(netSong));
                        } else {
                            if (dbDownload == null) {
                                dbDownload = new DBDownloadInfo(getDB());
                            }
                            subscriber.onNext(dbDownload.queryCopyRight(netSong));
                        }
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "querySongCopyRight");
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.querySongCopyRight");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> "querySongCopyRight failure");
    }

    /********************************VP相关 start***********************************/
    @Override
    public Observable<List<ArticleDraftEntity>> queryOldAllLocalArticleDraft() {
        // The article draft methods in this section also report errors through
        // StatReporter.reportDbError, using the exception message, before calling onError. Their
        // onErrorReturn maps every failure to null, so lists here can arrive as null.
        return Observable.create(new Observable.OnSubscribe<List<ArticleDraftEntity>>() {
            @Override
            public void call(Subscriber<? super List<ArticleDraftEntity>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (oldDBVPian == null) {
                            oldDBVPian = new OldVPianTable(getDB());
                        }
                        subscriber.onNext(oldDBVPian.queryAll());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryOldAllLocalArticleDraft");
                        StatReporter.reportDbError("queryOldAllLocalArticleDraft", e.getMessage());
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.queryOldAllLocalArticleDraft");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);
    }

    /**
     * Note the argument order: the method takes userId then localPath, but
     * OldVPianTable.queryByPath receives localPath first and userId second.
     */
    @Override
    public Observable<ArticleDraftEntity> queryOldLocalArticleDraftByPath(long userId, String localPath) {
        return Observable.create(new Observable.OnSubscribe<ArticleDraftEntity>() {
            @Override
            public void call(Subscriber<? super ArticleDraftEntity> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (oldDBVPian == null) {
                            oldDBVPian = new OldVPianTable(getDB());
                        }
                        subscriber.onNext(oldDBVPian.queryByPath(localPath, userId));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryLocalArticleDraft");
                        StatReporter.reportDbError("queryLocalArticleDraft", e.getMessage());
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.queryLocalArticleDraft");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);
    }

    /**
     * Reads the stored draft paths of one user from the old table. It logs and reports under the
     * queryLocalArticleDraft name, which the next method uses too.
     */
    @Override
    public Observable<List<ArticleDraftEntity>> queryOldLocalArticleDraftPath(long userId) {
        return Observable.create(new Observable.OnSubscribe<List<ArticleDraftEntity>>() {
            @Override
            public void call(Subscriber<? super List<ArticleDraftEntity>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (oldDBVPian == null) {
                            oldDBVPian = new OldVPianTable(getDB());
                        }
                        subscriber.onNext(oldDBVPian.queryPaths(userId));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryLocalArticleDraft");
                        StatReporter.reportDbError("queryLocalArticleDraft", e.getMessage());
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.queryLocalArticleDraft");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);
    }

    /**
     * Reads the current drafts of a user from VPianMainDao, with null rather than an empty list on
     * failure.
     */
    @Override
    public Observable<List<ArticleDraftEntity>> queryLocalArticleDraft(long userId) {
        return Observable.create(new Observable.OnSubscribe<List<ArticleDraftEntity>>() {
            @Override
            public void call(Subscriber<? super List<ArticleDraftEntity>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbvPianMain == null) {
                            dbvPianMain = new VPianMainDao(getDB());
                        }
                        subscriber.onNext(dbvPianMain.queryByUserId(userId));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryLocalArticleDraft");
                        StatReporter.reportDbError("queryLocalArticleDraft", e.getMessage());
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.queryLocalArticleDraft");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);
    }

    /**
     * Looks up a draft by article id and user id, emitting null on failure.
     */
    @Override
    public Observable<ArticleDraftEntity> queryLocalArticleDraftByArticledId(long artId, long userId) {
        return Observable.create(new Observable.OnSubscribe<ArticleDraftEntity>() {
            @Override
            public void call(Subscriber<? super ArticleDraftEntity> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbvPianMain == null) {
                            dbvPianMain = new VPianMainDao(getDB());
                        }
                        subscriber.onNext(dbvPianMain.queryByArticleId(artId, userId));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryLocalArticleDraftByArticledId");
                        StatReporter.reportDbError("queryLocalArticleDraftByArticledId", e.getMessage());
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.queryLocalArticleDraftByArticledId");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);
    }

    /**
     * Looks up a draft by both local path and article id through queryByArticleDraft.
     */
    @Override
    public Observable<ArticleDraftEntity> queryLocalArticleDraftByArticleDraft(String localPath, long artId) {
        return Observable.create(new Observable.OnSubscribe<ArticleDraftEntity>() {
            @Override
            public void call(Subscriber<? super ArticleDraftEntity> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbvPianMain == null) {
                            dbvPianMain = new VPianMainDao(getDB());
                        }
                        subscriber.onNext(dbvPianMain.queryByArticleDraft(localPath, artId));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryLocalArticleDraftByArticleDraft");
                        StatReporter.reportDbError("queryLocalArticleDraftByArticleDraft", e.getMessage());
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.queryLocalArticleDraftByArticleDraft");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);
    }

    /**
     * Emits the Integer returned by dbvPianMain.updateStateToPublish for the draft at localPath;
     * null on failure.
     */
    @Override
    public Observable<Integer> updateNativeArticleDraftStateToPublish(String localPath) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbvPianMain == null) {
                            dbvPianMain = new VPianMainDao(getDB());
                        }
                        subscriber.onNext(dbvPianMain.updateStateToPublish(localPath));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "updateNativeArticleDraftStateToPublish");
                        StatReporter.reportDbError("updateNativeArticleDraftStateToPublish", e.getMessage());
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.updateNativeArticleDraftStateToPublish");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);
    }

    /**
     * Runs two separate queries on the same path: native and cloud counts. For example, 2 native
     * and 3 cloud drafts give nativeCount 2 and cloudCount 3 on one ArticleDraftCount. If either
     * query throws, no partial object is emitted and the subscriber gets null instead.
     */
    @Override
    public Observable<ArticleDraftCount> queryArticleDraftCount(String localPath) {
        return Observable.create(new Observable.OnSubscribe<ArticleDraftCount>() {
            @Override
            public void call(Subscriber<? super ArticleDraftCount> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbvPianMain == null) {
                            dbvPianMain = new VPianMainDao(getDB());
                        }
                        ArticleDraftCount articleDraftCountEntity = new ArticleDraftCount();
                        articleDraftCountEntity.nativeCount = dbvPianMain.queryNativeCount(localPath);
                        articleDraftCountEntity.cloudCount = dbvPianMain.queryCloudCount(localPath);
                        subscriber.onNext(articleDraftCountEntity);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryArticleDraftCount");
                        StatReporter.reportDbError("queryArticleDraftCount", e.getMessage());
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.queryArticleDraftCount");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);
    }

    /**
     * Reads the background music search history through VPianBgmSearchHistoryDao; null on failure.
     */
    @Override
    public Observable<List<BgmSearchHistoryEntity>> querySearchHistoryEntities() {
        return Observable.create(new Observable.OnSubscribe<List<BgmSearchHistoryEntity>>() {
            @Override
            public void call(Subscriber<? super List<BgmSearchHistoryEntity>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbvPianBgmSearchHistory == null) {
                            dbvPianBgmSearchHistory = new VPianBgmSearchHistoryDao(getDB());
                        }
                        subscriber.onNext(dbvPianBgmSearchHistory.queryAll());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "querySearchHistoryEntities");
                        StatReporter.reportDbError("querySearchHistoryEntities", e.getMessage());
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.querySearchHistoryEntities");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);
    }

    /**
     * Reads the small-video music used list. Both the error log and the task name use the plain
     * method name without the DBReaderImpl prefix.
     */
    @Override
    public Observable<List<MusicInfo>> querySVideoMusicUsedList() {
        return Observable.create(new Observable.OnSubscribe<List<MusicInfo>>() {
            @Override
            public void call(Subscriber<? super List<MusicInfo>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbsVideoMusicUsed == null) {
                            dbsVideoMusicUsed = new SVideoMusicUsedDao(getDB());
                        }
                        subscriber.onNext(dbsVideoMusicUsed.queryAll());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "querySVideoMusicUsedList");
                        subscriber.onError(e);
                    }
                },"querySVideoMusicUsedList");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }

    /**
     * The int category id is turned into a string before querying, so 12 is passed as "12". A
     * failure emits null through this Integer Observable.
     */
    @Override
    public Observable<Integer> queryMaterialEffectsByCategroyId(int categroyId) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (mDBSVideoMaterialStatus == null) {
                            mDBSVideoMaterialStatus = new DBSVideoMaterialStatus(getDB());
                        }
                        subscriber.onNext(mDBSVideoMaterialStatus.queryEffectCount(String.valueOf(categroyId)));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryMaterialEffectsByCategroyId");
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.queryMaterialEffectsByCategroyId");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);

    }

    /**
     * Same string conversion of the category id, emitting the list of Long category ids from
     * queryCategoryIds, or null on failure.
     */
    @Override
    public Observable<List<Long>> queryMaterialEffectsCategoryIds(int categroyId) {
        return Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (mDBSVideoMaterialStatus == null) {
                            mDBSVideoMaterialStatus = new DBSVideoMaterialStatus(getDB());
                        }
                        subscriber.onNext(mDBSVideoMaterialStatus.queryCategoryIds(String.valueOf(categroyId)));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryMaterialEffectsCategoryIds");
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.queryMaterialEffectsCategoryIds");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);
    }

    /**
     * Runs directly on the caller's thread with no TaskExecutor or error handling. It builds
     * dbsVideoMaterial on getDB() if needed and returns the int count for the category and user.
     */
    @Override
    public int queryMaterialEffectsCategoryCount(int categroyId, int userId) {
        if (dbsVideoMaterial == null) {
            dbsVideoMaterial = new DBSVideoMaterial(getDB());
        }
        return dbsVideoMaterial.queryCategoryCount(categroyId, userId);
    }

    /**
     * Reads the stored small-video materials of one type through the same DBSVideoMaterial object
     * as queryMaterialEffectsCategoryCount; null on failure.
     */
    @Override
    public Observable<List<SmallVideoMaterialRsp.SmartVideoMaterialListBean>> querySVideoMaterialByType(int type) {
        return Observable.create(new Observable.OnSubscribe<List<SmallVideoMaterialRsp.SmartVideoMaterialListBean>>() {
            @Override
            public void call(Subscriber<? super List<SmallVideoMaterialRsp.SmartVideoMaterialListBean>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbsVideoMaterial == null) {
                            dbsVideoMaterial = new DBSVideoMaterial(getDB());
                        }
                        subscriber.onNext(dbsVideoMaterial.queryByType(type));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "querySVideoMaterialByType");
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.querySVideoMaterialByType");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);
    }


    /**
     * Emits the last update time stored for one material type by SVideoMaterialActionDao; null on
     * failure, not 0.
     */
    @Override
    public Observable<Long> querySVideoMaterialLastUpdateTime(int type) {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbsVideoMaterialAction == null) {
                            dbsVideoMaterialAction = new SVideoMaterialActionDao(getDB());
                        }
                        subscriber.onNext(dbsVideoMaterialAction.queryLastUpdateTime(type));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "querySVideoMaterialLastUpdateTime");
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.querySVideoMaterialLastUpdateTime");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);
    }

    /**
     * Reads the topic search history through TopicSearchHistoryDao; null on failure.
     */
    @Override
    public Observable<List<TopicSearchEntity>> queryTopicSearchHistoryEntities() {
        return Observable.create(new Observable.OnSubscribe<List<TopicSearchEntity>>() {
            @Override
            public void call(Subscriber<? super List<TopicSearchEntity>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbTopicSearchHistory == null) {
                            dbTopicSearchHistory = new TopicSearchHistoryDao(getDB());
                        }
                        subscriber.onNext(dbTopicSearchHistory.queryAll());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryTopicSearchHistoryEntities");
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.queryTopicSearchHistoryEntities");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);
    }

    /**
     * Counts one user's small-video drafts through the shared DbSVideoDraft, emitting null on
     * failure. Its error log reuses the getSVideoDraftInfos name.
     */
    @Override
    public Observable<Integer> querySVideoDraftCountByUserId(long userId) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbSVideoDraft == null) {
                            dbSVideoDraft = new DbSVideoDraft(getDB());
                        }
                        subscriber.onNext(dbSVideoDraft.queryCountByUserId(userId));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getSVideoDraftInfos");
                        subscriber.onError(e);
                    }
                },"querySVideoDraftCountByUserId");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }

    /**
     * The type argument selects which music search history rows DBSVideoMusicSearchHistory.query
     * returns; null on failure.
     */
    @Override
    public Observable<List<MusicSearchHistory>> querySVideoMusicSearchHistoryList(int type) {
        return Observable.create(new Observable.OnSubscribe<List<MusicSearchHistory>>() {
            @Override
            public void call(Subscriber<? super List<MusicSearchHistory>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbsVideoMusicSearchHistory == null) {
                            dbsVideoMusicSearchHistory = new DBSVideoMusicSearchHistory(getDB());
                        }
                        subscriber.onNext(dbsVideoMusicSearchHistory.query(type));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "querySVideoMusicSearchHistoryList");
                        subscriber.onError(e);
                    }
                },"querySVideoMusicSearchHistoryList");
            }

        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }
    /********************************VP相关 end***********************************/
    @Override
    public Observable<Boolean> queryUploadInfo(DownloadInfo info) {
        // Checks whether the upload table contains the given DownloadInfo, reporting Boolean.FALSE
        // on failure.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbUpload == null) {
                            dbUpload = new DBUpload(getDB());
                        }
                        subscriber.onNext(dbUpload.contains(info));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryUploadInfo");
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.queryUploadInfo");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> Boolean.FALSE);
    }

    /**
     * Looks up one uploaded song by key through DBUpload.queryUploadSong; null on failure.
     */
    @Override
    public Observable<Song> queryUploadSong(String key) {
        return Observable.create(new Observable.OnSubscribe<Song>() {
            @Override
            public void call(Subscriber<? super Song> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbUpload == null) {
                            dbUpload = new DBUpload(getDB());
                        }
                        subscriber.onNext(dbUpload.queryUploadSong(key));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryUploadSong");
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.queryUploadSong");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }

    /**
     * Lists every upload record through the shared DBUpload, with an empty list on failure.
     */
    @Override
    public Observable<List<DownloadInfo>> getAllUploadInfo() {
        return Observable.create(new Observable.OnSubscribe<List<DownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<DownloadInfo>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbUpload == null) {
                            dbUpload = new DBUpload(getDB());
                        }
                        subscriber.onNext(dbUpload.queryAll());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getAllUploadInfo");
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.getAllUploadInfo");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Convenience overload that uses DownloadSongOrderBy.getInstance() as the default order.
     */
    @Override
    public Observable<List<DownloadInfo>> getAllDownloadInfo() {
        return getAllDownloadInfo(DownloadSongOrderBy.getInstance());
    }

    /**
     * The order object goes unchanged to DBDownloadInfo.queryAll, so it decides how downloads are
     * sorted; a failure becomes an empty list.
     */
    @Override
    public Observable<List<DownloadInfo>> getAllDownloadInfo(DownloadSongOrderBy order) {
        return Observable.create(new Observable.OnSubscribe<List<DownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<DownloadInfo>> subscriber) {
                TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbDownload == null) {
                            dbDownload = new DBDownloadInfo(getDB());
                        }
                        subscriber.onNext(dbDownload.queryAll(order));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "getAllDownloadInfo");
                        subscriber.onError(e);
                    }
                },"DBReaderImpl.getAllDownloadInfo");
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Written with a create lambda instead of an anonymous OnSubscribe but follows the same path.
     * It emits the prop stored under the draw id, or null.
     */
    @Override
    public Observable<GetLiveDrawPicRsp.LiveDrawPic> queryUserPropByDrawId(long id) {
        return Observable.<GetLiveDrawPicRsp.LiveDrawPic>create(subscriber -> {
            TaskExecutor.getInstance().execute(() -> {
                    try {
                        if (dbUserProp == null) {
                            dbUserProp = new DBUserProp(getDB());
                        }
                        subscriber.onNext(dbUserProp.queryByDrawId(id));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        logger.error(e, "queryUserPropByDrawId");
                        subscriber.onError(e);
                    }
            }, "DBReaderImpl.queryUserPropByDrawId");
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }

    /**
     * Emits every stored user prop through DBUserProp.queryAll; null on failure.
     */
    @Override
    public Observable<List<GetLiveDrawPicRsp.LiveDrawPic>> queryUserPropListAll() {
        return Observable.<List<GetLiveDrawPicRsp.LiveDrawPic>>create(subscriber -> {
            TaskExecutor.getInstance().execute(() -> {
                try {
                    if (dbUserProp == null) {
                        dbUserProp = new DBUserProp(getDB());
                    }
                    subscriber.onNext(dbUserProp.queryAll());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "queryUserPropListAll");
                    subscriber.onError(e);
                }
            }, "DBReaderImpl.queryUserPropListAll");
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }


    /**
     * Returns the props whose local path is empty according to DBUserProp. Its log and task labels
     * say NotNull, which differs from the method name.
     */
    @Override
    public Observable<List<GetLiveDrawPicRsp.LiveDrawPic>> queryUserPropListByLocalPathIsEmpty() {
        return Observable.<List<GetLiveDrawPicRsp.LiveDrawPic>>create(subscriber -> {
            TaskExecutor.getInstance().execute(() -> {
                try {
                    if (dbUserProp == null) {
                        dbUserProp = new DBUserProp(getDB());
                    }
                    subscriber.onNext(dbUserProp.queryByLocalPathIsEmpty());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "queryUserPropListByLocalPathNotNull");
                    subscriber.onError(e);
                }
            }, "DBReaderImpl.queryUserPropListByLocalPathNotNull");
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }


    /**
     * Combines the empty-local-path selection with the user id through
     * queryByLocalPathIsEmptyOrUserId; null on failure.
     */
    @Override
    public Observable<List<GetLiveDrawPicRsp.LiveDrawPic>> queryUserPropListByLocalPathIsEmptyOrUserId(String userId) {
        return Observable.<List<GetLiveDrawPicRsp.LiveDrawPic>>create(subscriber -> {
            TaskExecutor.getInstance().execute(() -> {
                try {
                    if (dbUserProp == null) {
                        dbUserProp = new DBUserProp(getDB());
                    }
                    subscriber.onNext(dbUserProp.queryByLocalPathIsEmptyOrUserId(userId));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "queryUserPropListByLocalPathIsEmptyOrUserId");
                    subscriber.onError(e);
                }
            }, "DBReaderImpl.queryUserPropListByLocalPathIsEmptyOrUserId");
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(throwable -> null);
    }

    /**
     * Unlike the other queries, this one does not go through TaskExecutor: the lookup runs
     * directly inside call on the SchedulerHelper scheduler thread chosen by subscribeOn.
     */
    @Override
    public Observable<Long> queryDownloadedSize(final DownloadRange range) {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                // DBDownloadRange is created here on first use and then reused. The range argument
                // passes unchanged to queryDownloadedSize, and a failure becomes null rather than
                // 0.
                try {
                    if (mDBDownloadRange == null) {
                        mDBDownloadRange = new DBDownloadRange(getDB());
                    }
                    subscriber.onNext(mDBDownloadRange.queryDownloadedSize(range));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "queryDownloadedSize");
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> null);
    }

    /**
     * Reads the saved song play list through PlaySongListTable. The error log reuses the
     * queryAllKRoomVideo text, and the fallback is an immutable empty list.
     */
    @Override
    public Observable<List<Song>> querySongPlayList() {
        return Observable.<List<Song>>create(subscribe -> {
            TaskExecutor.getInstance().execute(()->{
                try {
                    if (mPlaySongList == null) {
                        mPlaySongList = new PlaySongListTable(getDB());
                    }
                    subscribe.onNext(mPlaySongList.queryAll());
                    subscribe.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "queryAllKRoomVideo");
                    subscribe.onError(e);
                }
            },"DBWriterImpl.querySongPlayList");
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e -> Collections.emptyList());
    }

    /**
     * The prompter is supplied by the caller rather than cached here. It receives this reader's
     * main database handle on every call before queryAll runs.
     */
    @Override
    public <T> Observable<List<T>> queryAllTeleprompter(Teleprompter<T> prompter) {
        return Observable.<List<T>>create(subscriber -> {
            TaskExecutor.getInstance().execute(()->{
                try {
                    // setDatabase must come before queryAll, since the prompter object does not
                    // get a database from anywhere else in this class.
                    prompter.setDatabase(getDB());
                    subscriber.onNext(prompter.queryAll());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "queryAllTeleprompter");
                    subscriber.onError(e);
                }
            },"DBWriterImpl.queryAllTeleprompter");
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e->Collections.emptyList());
    }

    /**
     * Same hand-off as queryAllTeleprompter. The main database is set on the caller's prompter,
     * then query runs with oldChannelId; a failure emits null.
     */
    @Override
    public <T> Observable<T> queryTeleprompter(int oldChannelId, Teleprompter<T> prompter) {
        return Observable.<T>create(subscriber -> {
            TaskExecutor.getInstance().execute(()->{
                try {
                    prompter.setDatabase(getDB());
                    subscriber.onNext(prompter.query(oldChannelId));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    logger.error(e, "queryTeleprompter");
                    subscriber.onError(e);
                }
            },"DBWriterImpl.queryTeleprompter");
        }).subscribeOn(SchedulerHelper.getInstance().getScheduler()).onErrorReturn(e->null);
    }
}
