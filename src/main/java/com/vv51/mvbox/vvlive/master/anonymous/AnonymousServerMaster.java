/*
 * Keeps a local database copy of the logged-in user's nameless relations in step with a server,
 * and answers lookups from that copy or from the server. On creation and on each login, a sync run
 * reads the newest stored timestamp and then pages through the server list 200 rows at a time,
 * either from that timestamp or from scratch, writing each page to the database. mState moves from
 * IDLE through INIT to COMPLETED only once the last page has arrived and every page write has
 * finished. Lookups read the database only while mState is COMPLETED and otherwise ask the server;
 * add and remove calls change the server first and then mirror the change locally through UPDATE.
 * Results reach callers on the main-looper handler through weakly held callbacks, and
 * setServiceFactory must run before onCreate.
 */
package com.vv51.mvbox.vvlive.master.anonymous;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.AddNamelessRsp;
import com.vv51.mvbox.repository.entities.http.FindNamelessRelationsRsp;
import com.vv51.mvbox.repository.entities.http.IsInWhiteListRsp;
import com.vv51.mvbox.repository.entities.http.QueryNamelessListTimestampRsp;
import com.vv51.mvbox.repository.entities.http.QueryNamelessListTimestampRsp.SpaceUserNameless;
import com.vv51.mvbox.repository.entities.http.QueryNamelessRecordRsp;
import com.vv51.mvbox.repository.entities.http.UpdateNamelessRsp;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import paging.AlbumCompileContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import schedulers.SchedulerProvider;

import events.EventListener;

public class AnonymousServerMaster implements IAnonymousServerMaster {
    private static final Logger log = Logger.getLogger(AnonymousServerMaster.class);
    /**
     * Values of mState. ERROR is set only when a database write reports failure, and several
     * lookups test mState against the literal 2, which is COMPLETED.
     */
    private static final int ERROR = -1;
    private static final int COMPLETED = 2;
    private static final int INIT = 1;
    private static final int IDLE = 0;
    private static final int UPDATE = 3;
    /**
     * Local failure codes handed to callbacks, all negative; server failures instead pass on the
     * server's own return code, which is any value other than 1000.
     */
    private static final int ERROR_CODE_NET_NOT_AVAILABLE = -1;
    private static final int ERROR_CODE_ERROR = -2;
    private static final int ERROR_CODE_PARAMS = -3;
    private static final int ERROR_CODE_LOGIN_ERROR = -4;
    private static final int ERROR_CODE_NOT_VIP = -5;
    /**
     * Numeric user IDs below this bound are treated as invalid by filterErrorUserId, so 9999 is
     * dropped and 10000 is kept.
     */
    private final long ERROR_USERID_RANG = 10000L;//异常UserID范围
    /**
     * Page size of the sync run; the constructor writes it into mParams, and initDate compares
     * each page's row count with it to detect the last page.
     */
    private final int VIEW_NUMBER = 200; //每个请求数量

    /**
     * These references are filled only by setServiceFactory, and onCreate and the public calls
     * dereference them without checks.
     */
    private HttpApi mHttpApi;
    private Status mStatus;
    private LoginManager mLoginManager;
    private DBWriter mDBWriter;
    private DBReader mDBReader;
    private EventCenter mEventCenter;

    /**
     * Sync lifecycle, holding one of the state constants above; only COMPLETED lets lookups read
     * the database.
     */
    private volatile int mState = 0;
    /**
     * Paging cursor of the sync run, shared by firstQueryNamelessList and initDate and reset when
     * a run ends or fails.
     */
    private AlbumCompileContract mParams = new AlbumCompileContract();
    /**
     * Largest timestamp found in the database when the current sync run began; zero means nothing
     * is stored yet, which selects a full paged download instead of an incremental one.
     */
    private volatile long mCurrentUpdateTimestamp = 0;
    /**
     * Identifies the current sync run. initDate ignores responses carrying another token, and
     * logout sets it to zero so late responses of an old run are dropped.
     */
    private volatile long mQueryToken = 0;
    /**
     * Fixes, per caller token, whether a paged list query reads the database or the server, so
     * later pages of one list keep the source chosen for its first page even if mState changes in
     * between. Entries are removed only by onDestory.
     */
    private Map<Long, Boolean> mQueryNamelessTokenMap = new HashMap<>();
    /**
     * Cached answer of the last whitelist query; false until a query succeeds, and cleared on
     * logout or on a failed query.
     */
    private volatile boolean mIsInWhiteList = false;

    /**
     * Number of sync-page database writes started and not yet finished successfully; the run
     * becomes COMPLETED only when this is zero and isQueryCompleted is set.
     */
    private AtomicInteger initDateCount = new AtomicInteger();
    /**
     * Set once the sync run has received its last page, that is a short, empty or null page.
     */
    private volatile boolean isQueryCompleted = false;

    public AnonymousServerMaster() {
        mParams.setViewNumber(VIEW_NUMBER);
    }

    @Override
    public void onCreate() {
        // Listening for login and logout lets the sync restart or stop. The sync start below does
        // nothing without a login, and the whitelist query is dropped in that case.
        mEventCenter.addListener(EventId.eLoginOk, mEventListener);
        mEventCenter.addListener(EventId.eLogout, mEventListener);
        firstQueryNamelessList();
        sendQueryWhiteMessage();
    }

    @Override
    public void setContext(Context context) {

    }

    @Override
    public void onSave() {

    }

    @Override
    public void onDestory() {
        // Forgets which source each paged-list token used; the event listeners stay registered.
        mQueryNamelessTokenMap.clear();
    }

    @Override
    public void setServiceFactory(ServiceFactory serivceFactory) {
        // All collaborators are resolved here; nothing else assigns them.
        mHttpApi = serivceFactory.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        mStatus = serivceFactory.getServiceProvider(Status.class);
        mLoginManager = serivceFactory.getServiceProvider(LoginManager.class);
        mDBWriter = serivceFactory.getServiceProvider(DBWriter.class);
        mDBReader = serivceFactory.getServiceProvider(DBReader.class);
        mEventCenter = serivceFactory.getServiceProvider(EventCenter.class);
    }

    @Override
    public void removeNameless(final long userID, final RemoveNamelessCallback callback) {
        // Checks run in order and later ones overwrite the code, so no network outranks a zero
        // userID, which outranks no login. For example, userID 0 while offline reports -1.
        int errorCode = 0;
        final long myUserId = getMysUserID();

        if (myUserId == 0) {
            errorCode = ERROR_CODE_LOGIN_ERROR;
        }

        if (userID == 0) {
            errorCode = ERROR_CODE_PARAMS;
        }

        if (!isNetAvailable()) {
            errorCode = ERROR_CODE_NET_NOT_AVAILABLE;
        }

        // Holding the callback weakly keeps a pending request from pinning its owner; if the owner
        // has been collected, the result is silently dropped.
        final WeakReference<RemoveNamelessCallback> weakReference = new WeakReference<>(callback);

        if (errorCode < 0) {
            if (callback != null) {
                final int code = errorCode;
                mHandler.post(() -> {
                    RemoveNamelessCallback temp = weakReference.get();
                    if (temp != null) {
                        temp.onFailure(userID, code);
                    }
                });
            }
            return;
        }

        // observeOn moves the response to a background thread, so the database update runs off the
        // main thread while every callback is posted back to mHandler.
        mHttpApi.updateNameless(userID)
                .observeOn(SchedulerProvider.background())
                .subscribe(new Subscriber<UpdateNamelessRsp>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable exception) {
                        mHandler.post(() -> notifyError(weakReference, userID));
                    }

                    public void onNext(UpdateNamelessRsp response) {
                        // Return code 1000 is success; any other code goes unchanged to onFailure.
                        if (1000 != response.getRetCode()) {
                            mHandler.post(() -> notifyResult(weakReference, userID, response));
                        } else {
                            // The database copy changes only after the server confirms, and the
                            // server's return time is passed along with the removal.
                            removeAnonymousNamelessToDB(String.valueOf(myUserId), String.valueOf(userID), response.getRetTime());
                            mHandler.post(() -> notifySuccess(weakReference, userID));
                        }
                    }

                    private void notifyResult(WeakReference<RemoveNamelessCallback> weakReference, long userID, UpdateNamelessRsp response) {
                        final RemoveNamelessCallback callback = weakReference.get();
                        if (callback != null) {
                            callback.onFailure(userID, response.getRetCode());
                        }
                    }

                    private void notifyError(WeakReference<RemoveNamelessCallback> weakReference, long userID) {
                        final RemoveNamelessCallback callback = weakReference.get();
                        if (callback != null) {
                            callback.onFailure(userID, ERROR_CODE_ERROR);
                        }
                    }

                    private void notifySuccess(WeakReference<RemoveNamelessCallback> weakReference, long userID) {
                        final RemoveNamelessCallback callback = weakReference.get();
                        if (callback != null) {
                            callback.onSuccess(userID);
                        }
                    }
                });
    }

    @Override
    public boolean isInWhiteList() {
        return mIsInWhiteList;
    }

    @Override
    public void addNameless(List<String> userIds, long token, AddNamelessCallback callback) {
        // Check priority, lowest to highest: empty list, no login, not VIP, no network. For
        // example, a logged-in non-VIP user with no network gets -1. The VIP check runs only when
        // someone is logged in.
        int errorCode = 0;

        final long myUserId = getMysUserID();

        if (userIds == null || userIds.size() == 0) {
            errorCode = ERROR_CODE_PARAMS;
        }

        if (myUserId == 0) {
            errorCode = ERROR_CODE_LOGIN_ERROR;
        }

        if (myUserId != 0 && !mLoginManager.queryUserInfo().isVip()) {
            errorCode = ERROR_CODE_NOT_VIP;
        }

        if (!isNetAvailable()) {
            errorCode = ERROR_CODE_NET_NOT_AVAILABLE;
        }

        final WeakReference<AddNamelessCallback> weakReference = new WeakReference<>(callback);
        // userIds1 is the same list object, so after the filtering below it holds only the IDs
        // actually sent.
        final List<String> userIds1 = userIds;
        if (errorCode < 0) {
            if (callback != null) {
                final int code = errorCode;
                mHandler.post(() -> {
                    AddNamelessCallback temp = weakReference.get();
                    if (temp != null) {
                        temp.onFailure(token, code);
                    }
                });
            }
            return;
        }
        //过滤异常id
        List<String> errorUserIdList = filterErrorUserId(userIds);
        if (!errorUserIdList.isEmpty()) {
            userIds.removeAll(errorUserIdList);
        }

        mHttpApi.addNameless(userIds)
                .observeOn(SchedulerProvider.background())
                .subscribe(new Subscriber<AddNamelessRsp>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable exception) {
                        mHandler.post(() -> notifyError(weakReference, token));
                    }

                    public void onNext(AddNamelessRsp response) {
                        if (1000 != response.getRetCode()) {
                            mHandler.post(() -> notifyResult(weakReference, token, response));
                        } else {
                            // One record is built per sent ID, stamped with the server's return
                            // time and owned by the logged-in user. It is stored as a non-init
                            // write, which addAnonymousNamelessToDB refuses while the state is
                            // IDLE, INIT or ERROR.
                            List<SpaceUserNameless> spaceUserNamelessList = QueryNamelessListTimestampRsp.SpaceUserNameless.pack(userIds1, response.getRetTime(), myUserId);
                            addAnonymousNamelessToDB(spaceUserNamelessList, myUserId, false);
                            mHandler.post(() -> notifySuccess(weakReference, token));
                        }
                    }

                    private void notifyResult(WeakReference<AddNamelessCallback> weakReference, long token, AddNamelessRsp response) {
                        final AddNamelessCallback callback = weakReference.get();
                        if (callback != null) {
                            callback.onFailure(token, response.getRetCode());
                        }
                    }

                    private void notifySuccess(WeakReference<AddNamelessCallback> weakReference, long token) {
                        final AddNamelessCallback callback = weakReference.get();
                        if (callback != null) {
                            callback.onSuccess(token);
                        }
                    }

                    private void notifyError(WeakReference<AddNamelessCallback> weakReference, long token) {
                        final AddNamelessCallback callback = weakReference.get();
                        if (callback != null) {
                            callback.onFailure(token, ERROR_CODE_ERROR);
                        }
                    }
                });
    }

    @Override
    public void addNameless(String userId, long token, AddNamelessCallback callback) {
        // A new modifiable list is used so the filtering step can remove the ID if it is invalid.
        final List<String> userIds = new ArrayList<>();
        userIds.add(userId);
        addNameless(userIds, token, callback);
    }

    @Override
    public synchronized void queryNamelessList(int userID, int currentPage, long token, @NonNull NamelessListCallback callback) {
        // Check priority, lowest to highest: no network, no login, bad arguments. The value passed
        // as userID is used as the page size, both by the database query and by the server
        // request.
        int errorCode = 0;
        long myUserId = getMysUserID();
        boolean isNetAvailable = isNetAvailable();

        if (!isNetAvailable) {
            errorCode = ERROR_CODE_NET_NOT_AVAILABLE;
        }

        if (myUserId == 0) {
            errorCode = ERROR_CODE_LOGIN_ERROR;
        }

        if (userID == 0 || currentPage <= 0 || callback == null) {
            errorCode = ERROR_CODE_PARAMS;
        }

        final WeakReference<NamelessListCallback> weakReference = new WeakReference<>(callback);
        if (errorCode < 0) {
            if (callback != null) {
                final int code = errorCode;
                mHandler.post(() -> {
                    NamelessListCallback temp = weakReference.get();
                    if (temp != null) {
                        temp.onError(code);
                    }
                });
            }
            return;
        }

        boolean isDBSource;
        // The first call with a given token picks the source from the current state. For example,
        // a first page requested while mState is INIT goes to the server, and so do all later
        // pages with that token, even after the sync completes.
        if (mQueryNamelessTokenMap.containsKey(token)) {
            isDBSource = mQueryNamelessTokenMap.get(token).booleanValue();
        } else {
            isDBSource = 2 == mState;
            mQueryNamelessTokenMap.put(token, isDBSource);
        }
        log.info("token: " + token + " isFromDB: " + isDBSource + " mState: " + mState);
        queryAnonymousNamelessList(isDBSource, userID, currentPage, myUserId, callback);

        // Every public lookup restarts the sync when it has fallen back to IDLE, for instance
        // after a server failure during paging.
        retryInit();
    }

    @Override
    public synchronized void findNamelessRelation(long userID, final FindNamelessCallback callback) {
        // A zero userID outranks a missing login in the reported code. Network state is not
        // checked before the lookup.
        int errorCode = 0;
        long myUserId = getMysUserID();

        if (myUserId == 0) {
            errorCode = ERROR_CODE_LOGIN_ERROR;
        }

        if (userID == 0) {
            errorCode = ERROR_CODE_PARAMS;
        }

        if (errorCode < 0) {
            if (callback != null) {
                final Long targetUserId = userID;
                final WeakReference<FindNamelessCallback> weakReference = new WeakReference<>(callback);
                final int code = errorCode;
                mHandler.post(() -> {
                    FindNamelessCallback temp = weakReference.get();
                    if (temp != null) {
                        temp.onFailure(targetUserId, code);
                    }
                });
            }
            return;
        }

        // Only a COMPLETED copy is read; during INIT, UPDATE or ERROR the server is asked
        // directly.
        if (2 == mState) {
            queryAnonymousNamelessFromDB(String.valueOf(myUserId), String.valueOf(userID), callback);
        } else {
            queryNamelessFromNet(userID, callback);
        }

        retryInit();
    }

    @Override
    public synchronized void findNamelessRelations(List<String> userIds, final long token, final FindNamelessRelationsCallback callback) {
        // The batch variant echoes the caller's token back in every callback and chooses its
        // source by the same rule as the single lookup.
        int errorCode = 0;
        long myUserId = getMysUserID();

        if (myUserId == 0) {
            errorCode = ERROR_CODE_LOGIN_ERROR;
        }

        if (userIds == null || userIds.size() == 0) {
            errorCode = ERROR_CODE_PARAMS;
        }

        if (errorCode < 0) {
            if (callback != null) {
                final WeakReference<FindNamelessRelationsCallback> weakReference = new WeakReference<>(callback);
                final int code = errorCode;
                mHandler.post(() -> {
                    FindNamelessRelationsCallback temp = weakReference.get();
                    if (temp != null) {
                        temp.onFailure(token, code);
                    }
                });
            }
            return;
        }

        if (2 == mState) {
            queryAnonymousNamelessListFromDB(String.valueOf(myUserId), userIds, callback, token);
        } else {
            findNamelessRelationsFromNet(userIds, token, callback);
        }

        retryInit();
    }


    private boolean isNetAvailable() {
        return mStatus.isNetAvailable();
    }


    /**
     * Dispatches to the source fixed by the token map. The server path passes token 0 and
     * isInitData false, so these requests never feed the sync.
     */
    private void queryAnonymousNamelessList(boolean isDBSource, int userID, int currentPage, long myUserId, @NonNull NamelessListCallback callback) {
        if (isDBSource) {
            queryAnonymousNamelessListFromDB(String.valueOf(myUserId), userID, currentPage, callback);
        } else {
            queryNamelessList(userID, currentPage, callback, 0, false);
        }
    }

    /**
     * Returns 0 when nobody is logged in, and callers use 0 as the not-logged-in marker.
     */
    private long getMysUserID() {
        long result = 0;
        if (mLoginManager.hasAnyUserLogin()) {
            result = mLoginManager.getLoginAccountId();
        }
        return result;
    }

    /**
     * Server fallback for a database page miss. It hops to the main thread and proceeds only if
     * the same account is still logged in, comparing the saved ID numerically. Otherwise the
     * callback gets -2, so a page is never fetched for another account.
     */
    private void queryNamelessListByMainThread(final WeakReference<NamelessListCallback> weakReference, final String myUserId, final int userID, final int currentPage) {
        mHandler.post(() -> {
            long currUserId = getMysUserID();
            NamelessListCallback callback = weakReference.get();
            if (currUserId == Long.valueOf(myUserId)) {
                queryNamelessList(userID, currentPage, callback, 0, false);
            } else {
                if (callback != null) {
                    callback.onError(ERROR_CODE_ERROR);
                }
            }
        });
    }

    /**
     * Same account check as the paged fallback, here before the single-relation server lookup.
     */
    private void queryNamelessFromNetByMainThread(final WeakReference<FindNamelessCallback> weakReference, final String myUserId, final String userID) {
        mHandler.post(() -> {
            long currUserId = getMysUserID();
            FindNamelessCallback callback = weakReference.get();
            if (currUserId == Long.valueOf(myUserId)) {
                queryNamelessFromNet(Long.valueOf(userID), callback);
            } else {
                if (callback != null) {
                    callback.onFailure(Long.valueOf(userID), ERROR_CODE_ERROR);
                }
            }
        });
    }

    /**
     * Same account check before the batch server lookup; a changed account yields -2 with the
     * caller's token.
     */
    private void queryNamelessRelationsFromNetByMainThread(final WeakReference<FindNamelessRelationsCallback> weakReference, final String myUserId, final List<String> userID, final long token) {
        mHandler.post(() -> {
            long currUserId = getMysUserID();
            FindNamelessRelationsCallback callback = weakReference.get();
            if (currUserId == Long.valueOf(myUserId)) {
                findNamelessRelationsFromNet(userID, token, callback);
            } else {
                if (callback != null) {
                    callback.onFailure(token, ERROR_CODE_ERROR);
                }
            }
        });
    }

    /**
     * mState is checked again here. A missing row is treated as unknown rather than as no relation
     * and is retried on the server, but only while the callback is still alive.
     */
    private void queryAnonymousNamelessFromDB(final String myUserId, final String userID, final FindNamelessCallback callback) {
        log.info("queryAnonymousNamelessFromDB, userID: " + userID + " myuserID: " + myUserId);
        WeakReference<FindNamelessCallback> weakReference = new WeakReference<>(callback);
        if (mState == 2) {
            final long startTime = System.currentTimeMillis();
            mDBReader.queryNameless(myUserId, userID).subscribe(new FastSubscriber<SpaceUserNameless>() {
                @Override
                public void call(SpaceUserNameless spaceUserNameless) {
                    log.info("queryAnonymousNamelessFromDB, userID: " + userID + " time:" + (System.currentTimeMillis() - startTime));
                    mHandler.post(() -> notifyNameless(weakReference, spaceUserNameless, userID, myUserId));
                }

                private void notifyNameless(WeakReference<FindNamelessCallback> weakReference, SpaceUserNameless spaceUserNameless, final String userID, final String myUserId) {
                    FindNamelessCallback callback = weakReference.get();
                    if (callback != null && spaceUserNameless != null) {
                        callback.onSuccess(Long.valueOf(userID), spaceUserNameless.getStatus());
                    } else if (callback != null && spaceUserNameless == null) {
                        queryNamelessFromNetByMainThread(weakReference, myUserId, userID);
                    }
                }
            });
        } else {
            queryNamelessFromNetByMainThread(weakReference, myUserId, userID);
        }
    }

    /**
     * viewNumber and page select a slice of the stored list. A null list falls back to the server,
     * while an empty list is delivered as a successful empty page.
     */
    private void queryAnonymousNamelessListFromDB(final String myUserId, int viewNumber, int page, final NamelessListCallback callback) {
        WeakReference<NamelessListCallback> weakReference = new WeakReference<>(callback);
        if (mState == 2) { //完成状态则从数据库查询
            final long startTime = System.currentTimeMillis();
            mDBReader.queryNamelessList(myUserId, viewNumber, page).subscribe(new FastSubscriber<List<SpaceUserNameless>>() {
                @Override
                public void call(List<SpaceUserNameless> list) {
                    log.info("queryAnonymousNamelessListFromDB, size: " + viewNumber + " time:" + (System.currentTimeMillis() - startTime));
                    if (list != null) {
                        mHandler.post(() -> notifyResult(weakReference, list));
                    } else {
                        queryNamelessListByMainThread(weakReference, myUserId, viewNumber, page);
                    }
                }

                private void notifyResult(WeakReference<NamelessListCallback> weakReference, List<SpaceUserNameless> list) {
                    NamelessListCallback callback = weakReference.get();
                    if (callback != null) {
                        callback.onSuccess(list);
                    }
                }
            });
        } else {
            queryNamelessListByMainThread(weakReference, myUserId, viewNumber, page);
        }
    }

    /**
     * Unlike the paged variant, an empty result is not trusted: if no rows are stored for the
     * requested IDs, the whole request goes to the server.
     */
    private void queryAnonymousNamelessListFromDB(final String myUserId, final List<String> userID, final FindNamelessRelationsCallback callback, final long token) {
        log.info("queryAnonymousNamelessListFromDB, token: " + token);
        WeakReference<FindNamelessRelationsCallback> weakReference = new WeakReference<>(callback);
        if (mState == 2) { //完成状态则从数据库查询
            final long startTime = System.currentTimeMillis();
            mDBReader.queryNamelessList(String.valueOf(myUserId), userID).subscribe(new FastSubscriber<List<SpaceUserNameless>>() {
                @Override
                public void call(List<SpaceUserNameless> list) {
                    log.info("queryAnonymousNamelessListFromDB, size: " + userID.size() + " time:" + (System.currentTimeMillis() - startTime));
                    if (list.size() > 0) {
                        mHandler.post(() -> notifyResult(weakReference, token, list));
                    } else {
                        queryNamelessRelationsFromNetByMainThread(weakReference, myUserId, userID, token);
                    }
                }

                private void notifyResult(WeakReference<FindNamelessRelationsCallback> weakReference, long token, List<SpaceUserNameless> list) {
                    FindNamelessRelationsCallback callback = weakReference.get();
                    if (callback != null) {
                        callback.onSuccess(token, list);
                    }
                }
            });
        } else {
            queryNamelessRelationsFromNetByMainThread(weakReference, myUserId, userID, token);
        }
    }

    private void findNamelessRelationsFromNet(List<String> userID, final long token, final FindNamelessRelationsCallback callback) {
        log.info("findNamelessRelationsFromNet, token: " + token);
        final WeakReference<FindNamelessRelationsCallback> weakReference = new WeakReference<>(callback);

        // On success the server's result array is handed to the callback as is.
        mHttpApi.findNamelessRelations(userID)
                .observeOn(SchedulerProvider.background())
                .subscribe(new Subscriber<FindNamelessRelationsRsp>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable exception) {
                        // This handler resolves the weak reference on the background thread and
                        // carries the strong reference into the posted task; the other handlers
                        // resolve it on the main thread.
                        FindNamelessRelationsCallback callback = weakReference.get();
                        if (callback != null) {
                            mHandler.post(() -> notifyError(callback, token));
                        }
                    }

                    public void onNext(FindNamelessRelationsRsp response) {
                        if (1000 != response.getRetCode()) {
                            mHandler.post(() -> notifyResult(weakReference, token, response));
                        } else {
                            mHandler.post(() -> notifySuccess(weakReference, token, response));
                        }
                    }

                    private void notifyResult(WeakReference<FindNamelessRelationsCallback> weakReference, long token, FindNamelessRelationsRsp response) {
                        final FindNamelessRelationsCallback temp = weakReference.get();
                        if (temp != null) {
                            temp.onFailure(token, response.getRetCode());
                        }
                    }

                    private void notifySuccess(WeakReference<FindNamelessRelationsCallback> weakReference, long token, FindNamelessRelationsRsp response) {
                        final FindNamelessRelationsCallback temp = weakReference.get();
                        if (temp != null) {
                            temp.onSuccess(token, response.getResultArray());
                        }
                    }

                    private void notifyError(final FindNamelessRelationsCallback temp, final long token) {
                        temp.onFailure(token, ERROR_CODE_ERROR);
                    }
                });
    }

    private void queryNamelessFromNet(final long userID, final FindNamelessCallback callback) {
        log.info("queryNamelessFromNet, userID: " + userID);
        final WeakReference<FindNamelessCallback> weakReference = new WeakReference<>(callback);

        // On success the callback receives the server's result value as the relation status.
        mHttpApi.queryNamelessRecord(userID)
                .observeOn(SchedulerProvider.background())
                .subscribe(new Subscriber<QueryNamelessRecordRsp>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable exception) {
                        mHandler.post(() -> notifyError(weakReference, userID));
                    }

                    public void onNext(QueryNamelessRecordRsp response) {
                        if (1000 != response.getRetCode()) {
                            mHandler.post(() -> notifyResult(weakReference, userID, response));
                        } else {
                            mHandler.post(() -> notifySuccess(weakReference, userID, response));
                        }
                    }

                    private void notifyResult(WeakReference<FindNamelessCallback> weakReference, long userID, QueryNamelessRecordRsp response) {
                        final FindNamelessCallback temp = weakReference.get();
                        if (temp != null) {
                            temp.onFailure(userID, response.getRetCode());
                        }
                    }

                    private void notifySuccess(WeakReference<FindNamelessCallback> weakReference, long userID, QueryNamelessRecordRsp response) {
                        final FindNamelessCallback temp = weakReference.get();
                        if (temp != null) {
                            temp.onSuccess(userID, response.getResult());
                        }
                    }

                    private void notifyError(WeakReference<FindNamelessCallback> weakReference, long userID) {
                        final FindNamelessCallback temp = weakReference.get();
                        if (temp != null) {
                            temp.onFailure(userID, ERROR_CODE_ERROR);
                        }
                    }
                });
    }


    /**
     * Fetches one server page of the full list for two kinds of caller. A lookup gets the page
     * through its callback. A sync run passes a null callback, its token and isInitData true, and
     * the page is then fed to initDate, which decides whether to ask for the next one. Without a
     * login it returns without notifying anyone.
     */
    private void queryNamelessList(final int numberViews, final int currentPage, @Nullable final NamelessListCallback callback, final long token, final boolean isInitData) {
        if (!mLoginManager.hasAnyUserLogin()) {
            log.error("queryNamelessList userID error");
            return;
        }

        final WeakReference<NamelessListCallback> weakReference = new WeakReference<>(callback);

        log.info("queryNamelessList, viewNumber: " + numberViews + " curPage: " + currentPage + " token: " + token);
        mHttpApi.queryNamelessList(numberViews, currentPage)
                .observeOn(SchedulerProvider.background())
                .subscribe(new Subscriber<QueryNamelessListTimestampRsp>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable exception) {
                        mHandler.post(() -> notifyError(weakReference));
                        // A transport failure during the sync returns the state to IDLE through
                        // initError, so the next lookup or login restarts it.
                        if (isInitData) {
                            initError();
                        }
                    }

                    public void onNext(QueryNamelessListTimestampRsp response) {
                        if (1000 == response.getRetCode()) {
                            mHandler.post(() -> notifyList(weakReference, response));
                        } else {
                            mHandler.post(() -> notifyRetError(weakReference, response));
                        }
                        // initDate is posted after the callback notification, so it runs on the
                        // main thread like every other paging step of the sync.
                        if (isInitData) {
                            mHandler.post(() -> initDateFromNet(response, token));
                        }
                    }

                    private void initDateFromNet(QueryNamelessListTimestampRsp response, long token) {
                        initDate(response, 0, token);
                    }

                    private void notifyList(WeakReference<NamelessListCallback> weakReference, QueryNamelessListTimestampRsp response) {
                        NamelessListCallback temp = weakReference.get();
                        if (temp != null) {
                            temp.onSuccess(response.getResultArray());
                        }
                    }

                    private void notifyRetError(WeakReference<NamelessListCallback> weakReference, QueryNamelessListTimestampRsp response) {
                        NamelessListCallback temp = weakReference.get();
                        if (temp != null) {
                            temp.onError(response.getRetCode());
                        }
                    }

                    private void notifyError(WeakReference<NamelessListCallback> weakReference) {
                        NamelessListCallback temp = weakReference.get();
                        if (temp != null) {
                            temp.onError(ERROR_CODE_ERROR);
                        }
                    }
                });
    }

    /**
     * Incremental sync page: asks for entries changed since the given timestamp. Only the sync
     * uses it, so every response goes to initDate and every error to initError, with no caller
     * callback.
     */
    private void queryNamelessListTimestamp(final int numberViews, final int currentPage, final long timestamp, final long token) {
        if (!mLoginManager.hasAnyUserLogin()) {
            log.error("queryNamelessListTimestamp userID error");
            return;
        }

        log.info("queryNamelessListTimestamp, viewNumber: " + numberViews + " curPage: " + currentPage + " timestamp: " + timestamp + " token: " + token);
        mHttpApi.queryNamelessListTimestamp(numberViews, currentPage, timestamp)
                .observeOn(SchedulerProvider.background())
                .subscribe(new Subscriber<QueryNamelessListTimestampRsp>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable exception) {
                        initError();
                    }

                    public void onNext(QueryNamelessListTimestampRsp response) {
                        mHandler.post(() -> initDateFromTimestamp(response, timestamp, token));
                    }

                    private void initDateFromTimestamp(QueryNamelessListTimestampRsp response, long timestamp, long token) {
                        initDate(response, timestamp, token);
                    }
                });
    }

    /**
     * Synchronized so that state writes from database callbacks and from the main thread are
     * serialized with the synchronized public methods that read mState.
     */
    private synchronized void setState(int state) {
        this.mState = state;
    }

    /**
     * Starts a sync run. It marks INIT, stamps a new token from the clock, rewinds the paging
     * cursor and clears the completion flag and counter, then reads the newest stored timestamp
     * for the current user. A nonzero timestamp starts an incremental download from that point,
     * and zero starts a full download from the first page; either way later pages chain through
     * initDate.
     */
    private synchronized void firstQueryNamelessList() {
        if (!mLoginManager.hasAnyUserLogin()) {
            log.error("firstQueryNamelessList error, not logged in!");
            return;
        }

        setState(INIT);
        this.mQueryToken = System.currentTimeMillis();
        this.mParams.reset();
        isQueryCompleted = false;
        initDateCount.set(0);

        final long token = this.mQueryToken;
        final int numberViews = this.mParams.getViewNumber();
        final int currentPage = this.mParams.getCurrentPage();
        final long userId = getMysUserID();
        // A zero user ID aborts the run and returns the state to IDLE, so a later lookup or login
        // can retry.
        if (token != this.mQueryToken || userId == 0) {
            log.error("firstQueryNamelessList error");
            setState(IDLE);
            return;
        }

        final long startTime = System.currentTimeMillis();
        mDBReader.getNamelessMaxTimestamp(String.valueOf(userId)).subscribe(new FastSubscriber<Long>() {
            @Override
            public void call(Long aLong) {
                mCurrentUpdateTimestamp = aLong.longValue();  //获取上次更新时候时间点
                log.info("firstQueryNamelessList, time:" + (System.currentTimeMillis() - startTime) + " timestamp: " + mCurrentUpdateTimestamp + " userID: " + userId);

                // Both requests are posted to mHandler, so the first page is started on the main
                // thread like every later one.
                if (mCurrentUpdateTimestamp != 0) {
                    mHandler.post(() -> queryByTimestamp(numberViews, currentPage));
                } else {
                    mHandler.post(() -> queryByPage(numberViews, currentPage));
                }
            }

            private void queryByTimestamp(int numberViews, int currentPage) {
                queryNamelessListTimestamp(numberViews, currentPage, mCurrentUpdateTimestamp, mQueryToken);
            }

            private void queryByPage(int numberViews, int currentPage) {
                queryNamelessList(numberViews, currentPage, null, mQueryToken, true);
            }
        });
    }

    private synchronized void retryInit() {
        // Only IDLE restarts. A running, finished or updating copy is left alone, and so is ERROR,
        // which keeps lookups on the server until a logout returns the state to IDLE.
        if (mState == IDLE) {
            firstQueryNamelessList();
        }
    }

    private void initError() {
        // Posted to the main thread so the reset is ordered with initDate, which runs there as
        // well.
        mHandler.post(() -> {
            mParams.reset();
            setState(IDLE);
        });
    }

    private void initDate(QueryNamelessListTimestampRsp response, long timestamp, long token) {
        // Responses with an old token, null responses and responses that arrive once the state is
        // no longer INIT are ignored.
        if (token != mQueryToken || response == null || mState != INIT) {
            log.error("initDate error, token error, state: " + mState);
            return;
        }
        log.info("initDate, retCode: " + response.getRetCode());
        if (1000 == response.getRetCode()) {
            //请求分页数据
            if (response.getResultArray() == null || response.getResultArray().size() < mParams.getViewNumber()) {
                int size = response.getResultArray() != null ? response.getResultArray().size() : 0;
                int total = (mParams.getCurrentPage() - 1) * mParams.getViewNumber() + size;
                log.info("initDate, success, total: " + total);
                mParams.reset();
                isQueryCompleted = true;
            } else {
                mParams.nextPage();
                log.info("initDate, next page: " + mParams.getCurrentPage());
                // The next page uses the same kind of request as the run started with: incremental
                // when a timestamp was given, full otherwise.
                if (timestamp != 0) {
                    queryNamelessListTimestamp(mParams.getViewNumber(), mParams.getCurrentPage(), timestamp, token);
                } else {
                    queryNamelessList(mParams.getViewNumber(), mParams.getCurrentPage(), null, token, true);
                }
            }
            //保存
            if (response.getResultArray() != null && response.getResultArray().size() > 0) {
                // The owner passed to the database is the first row's user ID, not the ID from the
                // login manager.
                long userID = response.getResultArray().get(0).getUserId();
                log.info("initDate, userID: " + userID);
                initDateCount.addAndGet(1);
                addAnonymousNamelessToDB(response.getResultArray(), userID, true);
            } else if (isQueryCompleted && initDateCount.get() == 0) {
                log.info("initDate, success empty data");
                setState(COMPLETED);
            }
        } else {
            // A failure code from the server aborts the run and returns the state to IDLE, so the
            // next lookup or login starts a new run.
            mParams.reset();
            setState(IDLE);
        }
    }

    private void removeAnonymousNamelessToDB(String myUserId, String userID, long retTime) {
        // Skipped unless mState is COMPLETED or UPDATE. While the write is pending the state is
        // UPDATE, so lookups go to the server; a failed write leaves ERROR.
        if (mState == IDLE || mState == INIT || mState == ERROR) {
            return;
        }

        setState(UPDATE);

        mDBWriter.updateAnonymousNameless(myUserId, userID, retTime).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean result) {
                if (result) {
                    setState(COMPLETED);
                } else {
                    setState(ERROR);
                }
            }
        });
    }

    /**
     * Writes rows for two kinds of caller: sync pages, with isInitDate true, and user additions,
     * with false. Sync writes are accepted during INIT and leave the state unchanged. Additions
     * are refused during INIT, IDLE or ERROR; otherwise they switch the state to UPDATE until the
     * write ends.
     */
    private void addAnonymousNamelessToDB(List<SpaceUserNameless> spaceUserNamelessList, long userId, boolean isInitDate) {
        if (spaceUserNamelessList == null || spaceUserNamelessList.size() <= 0) {
            log.error("addAnonymousNamelessToDB error, size null");
            return;
        }

        if (mState == IDLE || mState == ERROR || (!isInitDate && mState == INIT)) { //INIT 不应该阻塞  UPDATE INIT
            log.error("addAnonymousNamelessToDB error, size null");
            return;
        }

        if (!isInitDate) {
            setState(UPDATE);
        }

        if (mState == IDLE || mState == ERROR || (!isInitDate && mState == INIT)) { //INIT 不应该阻塞
            log.error("addAnonymousNamelessToDB error, mState: " + mState);
            return;
        }

        mDBWriter.addAnonymousNameless(spaceUserNamelessList, userId).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean result) {
                log.info("addAnonymousNamelessToDB result: " + result);
                // A sync write only lowers the pending counter, and COMPLETED needs the counter at
                // zero and the last page seen. Any failed write, from the sync or from an
                // addition, leaves ERROR.
                if (result) {
                    if (!isInitDate) {
                        setState(COMPLETED);
                    } else {
                        initDateCount.addAndGet(-1);
                        if (isQueryCompleted && initDateCount.get() == 0) {
                            setState(COMPLETED);
                        }
                    }
                } else {
                    setState(ERROR);
                }
            }
        });
    }

    /**
     * 过滤异常id
     */
    private List<String> filterErrorUserId(List<String> userIds) {
        // Collects IDs below ERROR_USERID_RANG and IDs that do not parse as numbers, a null
        // element included. Example: ["123", "abc", "20000"] yields ["123", "abc"], and those two
        // are reported to statistics.
        List<String> errorUserIdList = new ArrayList<>();
        for (String id : userIds) {
            try {
                if (Long.parseLong(id) < ERROR_USERID_RANG) {
                    errorUserIdList.add(id);
                }
            } catch (Exception e) {
                log.exception(e, "filterErrorUserId");
                errorUserIdList.add(id);
            }
        }
        if (!errorUserIdList.isEmpty()) {
            StatReporter4.reportErrorUserIds(errorUserIdList);
        }
        return errorUserIdList;
    }

    /**
     * Message code that the handler routes to queryInWhiteList; any other message is consumed
     * without effect.
     */
    private final int MSG_QUERY_WHITE_LIST = 1001;
    /**
     * Main-looper handler used both for posting every callback and for the whitelist message, so
     * all listeners run on the UI thread.
     */
    private SHandler mHandler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_QUERY_WHITE_LIST) {
                queryInWhiteList((String) msg.obj);
            }
            return true;
        }
    });
    /**
     * Login starts a sync unless one is running or done, and always refreshes the whitelist.
     * Logout zeroes the token so responses of the old run are ignored, and it clears the whitelist
     * flag and the sync bookkeeping; this listener does not delete stored rows.
     */
    private EventListener mEventListener = (id, args) -> {
        if (id == EventId.eLoginOk) {
            if (mState == IDLE) {
                firstQueryNamelessList();
            }
            sendQueryWhiteMessage();
        } else if (id == EventId.eLogout) {
            mQueryToken = 0;
            mIsInWhiteList = false;
            setState(IDLE);
            isQueryCompleted = false;
            initDateCount.set(0);
        }
    };

    /**
     * The ID carried by the message is compared with the current login when the answer arrives,
     * and an answer meant for a different account is dropped. A result of 1 means whitelisted; a
     * failure code, a null response or a transport error clears the flag.
     */
    private void queryInWhiteList(final String loginUserID) {
        if (!mLoginManager.hasAnyUserLogin()) {
            log.warn("queryInWhiteList notLogin");
            return;
        }
        log.info("queryInWhiteList start queryLoginUserID = " + loginUserID);
        mHttpApi.getIsInWhiteList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IsInWhiteListRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable exception) {
                        mIsInWhiteList = false;
                    }

                    @Override
                    public void onNext(IsInWhiteListRsp rsp) {
                        if (isNotSamLoginUserID(loginUserID)) {
                            return;
                        }

                        if (rsp != null && 1000 == rsp.getRetCode()) {
                            mIsInWhiteList = rsp.getResult() == 1;
                        } else {
                            mIsInWhiteList = false;
                        }
                        log.info("queryInWhiteList result queryUserID = " + loginUserID + " , " + mIsInWhiteList);
                    }
                });
    }

    private void sendQueryWhiteMessage() {
        // Removing pending messages first collapses quick repeated calls into one pending query,
        // tagged with the account that was logged in at send time.
        mHandler.removeMessages(MSG_QUERY_WHITE_LIST);
        Message message = new Message();
        message.what = MSG_QUERY_WHITE_LIST;
        message.obj = mLoginManager.getStringLoginAccountID();
        mHandler.sendMessage(message);
    }

    /**
     * True when the logged-in account has changed since the query was sent.
     */
    private boolean isNotSamLoginUserID(String queryLoginUserID) {
        if (!mLoginManager.getStringLoginAccountID().equals(queryLoginUserID)) {
            log.warn("queryInWhiteList notSame queryLoginUserID = " + queryLoginUserID + " , currentLoginUserID = " + mLoginManager.getStringLoginAccountID());
            return true;
        }
        return false;
    }

}
