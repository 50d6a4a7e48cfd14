/*
 * Keeps the gift catalogue and sends gifts and flowers. The gift list is read first from a weakly
 * held in-memory copy, then from a key-value store reached through VVSharedPreferencesManager,
 * then from the HTTP data source. Each server result is written back to local storage and into a
 * map keyed by gift id. A send records the receiver and gift with GiftReporter, then picks an HTTP
 * endpoint by gift kind and type. A matching RxJava subscriber takes the response on the main
 * thread, may update the account balance held by GiftMaster, and tells the one registered
 * OnGiftOperateListener. Login, logout and network events from EventCenter move a counter that
 * decides when account info is fetched again.
 */
package com.vv51.mvbox.home.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.gift.bean.GiftSendRspBean;
import com.vv51.mvbox.gift.bean.GiftSimplifiedBean;
import com.vv51.mvbox.gift.bean.GiftSimplifiedList;
import com.vv51.mvbox.gift.bean.IVapGift;
import com.vv51.mvbox.gift.engine.GiftEngine;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.show.roomgift.GiftReporter;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.repository.entities.http.SendFlowerRsp;
import com.vv51.mvbox.repository.entities.http.SendFlowerToArticleRsp;
import com.vv51.mvbox.repository.entities.http.SendFlowerToSmallVideoRsp;
import com.vv51.mvbox.repository.entities.http.SendFlowerToUserWhenChatRsp;
import com.vv51.mvbox.repository.entities.http.SendFlowerToVideoRsp;
import com.vv51.mvbox.repository.entities.http.SendGiftRsp;
import com.vv51.mvbox.repository.entities.http.SendGiftToArticleRsp;
import com.vv51.mvbox.repository.entities.http.SendGiftToSmallVideoRsp;
import com.vv51.mvbox.repository.entities.http.SendGiftToUserWhenChatRsp;
import com.vv51.mvbox.repository.entities.http.SendGiftToVideoRsp;
import com.vv51.mvbox.repository.entities.http.SendPackGiftRsp;
import com.vv51.mvbox.repository.entities.http.UseCommonPackPropRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.ListUtils;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.util.ToastUtil2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import events.EventArgs;
import events.EventListener;
import functions.ResultFunc;
import logging.Logger;
import statistics.EventTracker;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import stats.StatsConfig;

/**
 * Created by a service framework. It expects setServiceFactory, then onCreate, and optionally
 * setContext. All request callbacks run on the main thread, so the fields they touch are read and
 * written there. The exceptions are the local save and the network-state path, which run on
 * whatever thread delivers them.
 */
public class GiftManager implements IGiftManager {
    private Logger log = Logger.getLogger(getClass());
    /**
     * Names the key-value store that holds the serialized gift list under its "data" entry.
     * saveGiftToLocal writes that entry and loadLocalGift reads it back.
     */
    private static final String kGiftJsonSPKeyName = "kGiftJsonSPKeyNameAVGift";

    private Context m_Context;
    private ContentBufferHelper m_JsonUtils;
    private ServiceFactory m_ServiceFactory;
    private EventCenter m_EventCenter;
    private LoginManager m_LoginManager;
    private Conf m_Conf;
    private RepositoryService repositoryService;

    private static final int MSG_SYNC_GIFT = 0;
    private OnGiftOperateListener m_OnGiftOperateListener;

    /**
     * Holds the last loaded list weakly, so the garbage collector may drop it once no caller still
     * refers to it. When that happens, loadBufferGift yields null and getGiftList falls through to
     * local storage.
     */
    private WeakReference<ArrayList<GiftInfoBean>> m_bufferGiftWeakReference;

    /**
     * Gift lookup table used by getGiftInfo. It is filled only from successful server syncs, not
     * from the cached or local list. Entries are added or overwritten by giftID and are not
     * removed when a later sync omits a gift.
     */
    private Map<Long, GiftInfoBean> mGiftMap = new HashMap<>();

    /**
     * Guards startSyncGift so that only one server fetch runs at a time. It is set before the
     * request and cleared in onNext, onError and onCompleted, so any outcome frees it for the next
     * call.
     */
    private boolean m_bStartSyncGift = false;
    private boolean m_bIsLogin = false;
    private boolean m_bIsNetOk = true;
    /**
     * Counter that gates the account-info refresh in syncGift. Login, network recovery and each
     * send raise it. syncGift lowers it by one and fetches only when it lands on zero. Logout
     * resets it to zero.
     */
    private int m_iSendCount = 0;

    private GiftMaster mGiftMaster;
    private DataSourceHttpApi dataSourceHttpApi;

    /**
     * A null list is ignored, so an earlier cached reference survives instead of being replaced by
     * an empty WeakReference.
     */
    private void setBufferGift(ArrayList<GiftInfoBean> arrayList) {
        if (arrayList == null) {
            return;
        }
        log.info("setBufferGift");
        m_bufferGiftWeakReference = new WeakReference<>(arrayList);
    }

    /**
     * Copies each gift into mGiftMap under its giftID. For duplicate ids within one list, the
     * later entry wins.
     */
    private void buildGiftMap(List<GiftInfoBean> giftList) {
        if (mGiftMap != null) {
            for (GiftInfoBean giftInfoBean : giftList) {
                mGiftMap.put(giftInfoBean.giftID, giftInfoBean);
            }
        }
    }

    /**
     * Marks every gift in the list with setDownloadVapOnly(true). A null list is skipped.
     */
    private void setDownloadVapOnly(List<? extends IVapGift> giftList) {
        if (giftList != null) {
            for (IVapGift gift : giftList) {
                gift.setDownloadVapOnly(true);
            }
        }
    }

    /**
     * The download flag is set on each gift before GiftEngine.checkResources sees the list, so the
     * engine receives gifts already flagged.
     */
    private void checkEngineResource(List<GiftInfoBean> giftList) {
        setDownloadVapOnly(giftList);
        GiftEngine.getInstance().checkResources(giftList);
    }

    /**
     * Depends on setServiceFactory having run first: repositoryService is dereferenced here
     * without a null check. The login state captured here stays false when no LoginManager was
     * provided.
     */
    @Override
    public void onCreate() {
        if (m_LoginManager != null) {
            m_bIsLogin = m_LoginManager.hasAnyUserLogin();
        }
        dataSourceHttpApi = repositoryService.getDataSource(DataSourceHttpApi.class);
        GiftEngine.getInstance().init();
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        m_ServiceFactory = serviceFactory;
        // The EventCenter is stored so that onDestory can unregister the same listener later. If
        // the provider is null, no events are received and the login flag and send counter only
        // change through onCreate and sends.
        m_EventCenter = serviceFactory.getServiceProvider(EventCenter.class);
        if (m_EventCenter != null) {
            m_EventCenter.addListener(EventId.eLoginOk, m_EventListener);
            m_EventCenter.addListener(EventId.eLogout, m_EventListener);
            m_EventCenter.addListener(EventId.eNetStateChanged, m_EventListener);
        }
        // Every later step depends on these providers. onCreate reads repositoryService, and the
        // send paths use mGiftMaster and m_LoginManager.
        m_LoginManager = m_ServiceFactory.getServiceProvider(LoginManager.class);
        m_Conf = m_ServiceFactory.getServiceProvider(Conf.class);
        repositoryService = m_ServiceFactory.getServiceProvider(RepositoryService.class);
        mGiftMaster = m_ServiceFactory.getServiceProvider(GiftMaster.class);
    }

    /**********************************EventListener begin*******************************************/
    private final EventListener m_EventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs eventArgs) {
            // Runs on whatever thread EventCenter delivers on. Login posts the sync through
            // m_Handler, which runs on the handler's looper. Network recovery calls syncGift
            // directly on the delivering thread.
            switch (eventId) {
                case eLoginOk:
                    m_bIsLogin = true;
                    // Raised before the handler message is posted, so that syncGift's decrement
                    // returns the counter to its earlier value. Example: with the counter at 0,
                    // login makes it 1, syncGift brings it back to 0 and the fetch runs.
                    m_iSendCount++;
                    m_Handler.sendEmptyMessage(MSG_SYNC_GIFT);
                    break;
                case eLogout:
                    m_bIsLogin = false;
                    m_iSendCount = 0;
                    break;
                // The cast assumes eNetStateChanged always carries a NetStateEvent. Any usable
                // state other than eDisable counts as online and takes the same counter-then-sync
                // path as login, but synchronously.
                case eNetStateChanged:
                    if (((NetStateEvent) eventArgs).getNetUsable() == NetUsable.eDisable) {
                        m_bIsNetOk = false;
                    } else {
                        m_bIsNetOk = true;
                        m_iSendCount++;
                        syncGift();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**********************************EventListener end*********************************************/

    /**********************************Handler begin*************************************************/
    private final Handler.Callback m_HandlerCallback = new Handler.Callback() {
        // Returning false leaves the message to Handler.handleMessage as well. Only MSG_SYNC_GIFT
        // is acted on here.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SYNC_GIFT) {
                syncGift();
            }
            return false;
        }
    };
    /**
     * Declared after m_HandlerCallback, because field initializers run in order and an earlier
     * position would hand the Handler a null callback. The no-looper Handler constructor binds to
     * the constructing thread's Looper, so GiftManager must be built on a thread that has one.
     */
    private Handler m_Handler = new Handler(m_HandlerCallback);

    /**
     * The decrement always happens, even when no fetch follows. Example: one pending send leaves
     * the counter at 1. A login raises it to 2, syncGift lowers it to 1, and no account info is
     * requested. The fetch passes null to getAccountInfo.
     */
    private void syncGift() {
        m_iSendCount--;
        if (m_iSendCount == 0 && mGiftMaster != null) {
            log.info(">>>>>> start sync accountInfo");
            mGiftMaster.getAccountInfo(null);
        }
    }
    /**********************************Handler end***************************************************/
    @Override
    public void getGiftList(final GiftListCallback listener) {
        // loadBufferGift is called here, when getGiftList runs, not at subscription. The buffered
        // list is therefore captured once per call. Observable.just emits it even when it is null,
        // and the takeFirst filter below then rejects it.
        Observable<ArrayList<GiftInfoBean>> buffered = Observable.just(loadBufferGift());
        // concat subscribes to local storage only if the buffered list fails the filter, so a live
        // non-empty buffer avoids the storage read entirely. If neither source yields a non-empty
        // list, takeFirst completes without emitting, and the subscriber's onCompleted falls back
        // to the server.
        Observable.concat(buffered, loadLocalGift())
                .takeFirst(new ResultFunc<ArrayList<GiftInfoBean>, Boolean>() {
                    @Override
                    public Boolean call(ArrayList<GiftInfoBean> data) {
                        log.info("getGiftList call");
                        // Null and empty lists are rejected alike. An empty stored array "[]" is
                        // treated the same as no data at all.
                        return data != null && !data.isEmpty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetGiftListSubscriber(listener));
    }

    /**
     * Returns without any callback when onCreate has not yet obtained the data source, or when a
     * fetch is already running. In both cases the listener hears nothing from this call. A null
     * listener gives a silent background refresh.
     */
    @Override
    public void startSyncGift(final GiftListCallback listener) {
        if (dataSourceHttpApi == null) {
            log.warn("startSyncGift , but dataSourceHttpApi is null.....");
            return;
        }
        if (!m_bStartSyncGift) {
            m_bStartSyncGift = true;
            // Paging values come from Conf at call time.
            dataSourceHttpApi.getGetGiftRsp(m_Conf.getCurPage(), m_Conf.getViewNumber())
                    .map(new ResultFunc<List<GiftInfoBean>, ArrayList<GiftInfoBean>>() {
                        @Override
                        public ArrayList<GiftInfoBean> call(List<GiftInfoBean> giftInfoBeenList) {
                            // The response is copied into an ArrayList before saving, so the cast
                            // relies on ListUtils.copy producing one. The save happens inside map,
                            // before observeOn, so it runs on the thread that emits the HTTP
                            // result.
                            ArrayList<GiftInfoBean> arrayList = (ArrayList<GiftInfoBean>) ListUtils.copy(giftInfoBeenList);
                            // The JSON written here is what loadLocalGift parses on a later call,
                            // which gives offline startup its data.
                            saveGiftToLocal(JSON.toJSONString(arrayList));
                            return arrayList;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ArrayList<GiftInfoBean>>() {
                        @Override
                        public void onCompleted() {
                            log.info("startSyncGift onCompleted");
                            m_bStartSyncGift = false;
                            if (listener != null) {
                                listener.onLoadFinished();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            log.warn("startSyncGift onError");
                            m_bStartSyncGift = false;
                            if (Const.debugBuild) {
                                log.error(e, "startSyncGift OnError");
                            }
                            if (listener != null) {
                                listener.onLoadFailed(e);
                            }
                        }

                        @Override
                        public void onNext(ArrayList<GiftInfoBean> mGiftData) {
                            log.info("startSyncGift onNext");
                            // The new list replaces the weak buffer, fills mGiftMap and is checked
                            // by the engine before the listener sees it. getGiftInfo therefore
                            // already resolves these gifts inside onLoadSuccess.
                            m_bStartSyncGift = false;
                            setBufferGift(mGiftData);
                            buildGiftMap(mGiftData);
                            checkEngineResource(mGiftData);
                            if (listener != null) {
                                listener.onLoadSuccess(mGiftData);
                            }
                        }
                    });
        }
    }

    @Override
    public Observable<GiftSimplifiedList> getGiftSimplifiedList() {
        // The data source is looked up through the application's service factory on each call
        // rather than from the dataSourceHttpApi field, so this works even before onCreate has
        // stored the field.
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
        // The result is neither cached locally nor added to mGiftMap, unlike startSyncGift. The
        // request runs only when the returned Observable is subscribed, and again for each
        // subscription.
        return api.getGetGiftRsp(m_Conf.getCurPage(), m_Conf.getViewNumber())
                .map(list -> {
                    List<GiftSimplifiedBean> simplifiedBeans = GiftSimplifiedBean.transformGiftBeanList(list);
                    GiftSimplifiedList giftList = new GiftSimplifiedList();
                    giftList.setType(0);
                    giftList.setList(simplifiedBeans);
                    return giftList;
                });
    }

    /**
     * The third argument is passed on to GiftReporter as aVFromID. Only types 1001 to 1005 reach a
     * request; any other type logs a warning after the counter has been raised and the report
     * recorded.
     */
    private void startSendFlower(int count, long giftId, String aVFromID, int giftKind, String aVID, String userID, int giftType) {
        m_iSendCount++;
        long tGiftID = giftId;
        long fromID = 0;
        // With nobody logged in the sender id stays 0. It is only used by the 1001 request.
        if (m_LoginManager != null && m_LoginManager.hasAnyUserLogin()) {
            fromID = m_LoginManager.queryUserInfo().getUserId();
        }
        long toID;
        // Only a numeric userID becomes the reported receiver id. Anything else, including null or
        // empty, is reported as -3000.
        if (StringUtils.isNumber(userID)) {
            toID = Long.valueOf(userID);
        } else {
            toID = -3000L;
        }
        // Reporting happens before the switch, so a gift with an unknown type is still recorded
        // even though no request goes out.
        GiftReporter.getInstance().recordReceiver(GiftReporter.getInstance().toSource(giftType), toID, 0);
        GiftReporter.getInstance().recordGift(GiftReporter.getInstance().toSource(giftType), tGiftID, aVFromID, giftKind, count);

        switch (giftType) {
            case 1002:
                dataSourceHttpApi.sendFlowerToArticle(aVID, giftId, count)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SendFlowerToArticleSubscriber(count, tGiftID));
                break;
            case 1001:
                dataSourceHttpApi.sendFlowerRsp(fromID, userID, aVID, count)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SendFlowerSubscriber(count, tGiftID));
                break;
            case 1004:
                // Long.valueOf requires userID to be numeric here. A non-numeric id throws
                // NumberFormatException before any request is made.
                dataSourceHttpApi.sendFlowerWhenChat(Long.valueOf(userID), giftId, count)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SendFlowerToUserWhenChatSubscriber(count, giftId));
                break;
            case 1005:
                // aVID must be numeric for the video endpoint, for the same reason as the chat
                // case above.
                dataSourceHttpApi.sendFlowerToVideo(Long.valueOf(aVID), giftId, count)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SendFlowerToVideoSubscriber(count, tGiftID));
                break;
            case 1003:
                dataSourceHttpApi.sendFlowerToSmallVideo(aVID, giftId, count)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SendFlowerToSmallVideoSubscriber(count, tGiftID));
                break;
            default:
                log.warn("Unknown gift type");
                break;
        }
    }

    /**
     * price arrives as the total cost computed in sendGift. Example: 3 gifts priced 10 give 30.
     * That total reaches only SendGiftSubscriber.
     */
    private void startSendGift(long toUserID, long giftID, String aVFromID, long giftCount, long aVID, long price, int giftKind, int giftType) {
        m_iSendCount++;
        long fromID = 0;
        if (m_LoginManager != null && m_LoginManager.hasAnyUserLogin()) {
            fromID = m_LoginManager.queryUserInfo().getUserId();
        }
        GiftReporter.getInstance().recordReceiver(GiftReporter.getInstance().toSource(giftType), toUserID, 0);
        GiftReporter.getInstance().recordGift(GiftReporter.getInstance().toSource(giftType), giftID, aVFromID, giftKind, (int) giftCount);
        // Kinds 4 and 5 skip the type switch altogether. They go to the red-package endpoint
        // whatever the gift type, with their response handled by SendGiftSubscriber.
        if (notRedPackage(giftKind)) {
            // the negative types are 1001..1005 with the highest bit set (pack gifts)
            switch (giftType) {
                // In each pack case the gift id is handed to SendPackGiftSubscriber as its
                // userPackId, and that value is what onSendFailed reports back. The reported gift
                // id on success comes from the server response instead.
                case -2147482646:
                    dataSourceHttpApi.useUserPackFreePropInArticle(aVID, toUserID, giftID, giftCount)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SendPackGiftSubscriber(giftCount, giftID));
                    break;
                case -2147482643:
                    dataSourceHttpApi.useUserPackFreePropInVideo(aVID, toUserID, giftID, giftCount)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SendPackGiftSubscriber(giftCount, giftID));
                    break;
                case -2147482645:
                    dataSourceHttpApi.useUserPackFreePropInSmallVideo(aVID, toUserID, giftID, giftCount)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SendPackGiftSubscriber(giftCount, giftID));
                    break;
                case -2147482647:
                    dataSourceHttpApi.sendMusicAvPackGift(toUserID, giftID, giftCount, aVID)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SendPackGiftSubscriber(giftCount, giftID));
                    break;
                case -2147482644:
                    dataSourceHttpApi.sendFreeGiftWhenChat(toUserID, giftID, giftCount)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SendPackGiftSubscriber(giftCount, giftID));
                    break;
                case 1002:
                    // The article and small-video endpoints take the id as a string, so the long
                    // aVID is converted here.
                    dataSourceHttpApi.sendGiftToArticle(String.valueOf(aVID), giftID, giftCount)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SendGiftToArticleSubscriber(giftCount, giftID));
                    break;
                case 1001:
                    dataSourceHttpApi.sendGiftRsp(fromID, toUserID, giftID, giftCount, aVID)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SendGiftSubscriber(giftCount, price, giftID));
                    break;
                case 1004:
                    dataSourceHttpApi.sendGiftWhenChat(toUserID, giftID, giftCount)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SendGiftToUserWhenChatSubscriber(giftCount, giftID));
                    break;
                case 1005:
                    dataSourceHttpApi.sendGiftToVideo(aVID, giftID, giftCount)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SendGiftToVideoSubscriber(giftCount, giftID));
                    break;
                case 1003:
                    dataSourceHttpApi.sendGiftToSmallVideo(String.valueOf(aVID), giftID, giftCount)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SendGiftToSmallVideoSubscriber(giftCount, giftID));
                    break;
                default:
                    log.warn("Unknown gift type");
                    break;
            }
        } else {
            // Uses the same subscriber as ordinary 1001 gifts, so red-package responses are
            // decoded by the same retCode rules.
            dataSourceHttpApi.sendRedPackageRsp(fromID, toUserID, giftID, giftCount, aVID)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SendGiftSubscriber(giftCount, price, giftID));
        }
    }

    /**
     * Returns true for every kind except 4 and 5. Example: kind 4 gives false and routes to the
     * red-package request.
     */
    private boolean notRedPackage(int giftKind) {
        if (4 != giftKind && 5 != giftKind) {
            return true;
        }
        return false;
    }

    /**
     * Only type 1001 produces a tracking event; every other type logs a warning. The from fields
     * are read from StatsConfig.ReportParams and then reset, so they apply to exactly one report.
     */
    private void reportStatIO(long toUserID, long giftID, long giftCount, long aVID, int giftType) {
        if (giftType != 1001) {
            log.warn("Unknown gift type");
        } else {
            // The same current page name fills both page and previous page. It is an empty string
            // when no activity is current.
            EventTracker.create().setPage(getPageName()).setPrePage(getPageName()).setToUserId(String.valueOf(toUserID)).setAvId(String.valueOf(aVID)).setGiftId(String.valueOf(giftID)).setGiftCount(String.valueOf(giftCount)).
                    setFrom(StatsConfig.ReportParams.from).setFromId(StatsConfig.ReportParams.fromId).setFromExtra(StatsConfig.ReportParams.fromExtra).report();
            StatsConfig.ReportParams.reset();
        }
    }

    @Override
    public OnGiftOperateListener getOnGiftOperateListener() {
        return m_OnGiftOperateListener;
    }

    @Override
    public DataSourceHttpApi getSourceHttpApi() {
        return dataSourceHttpApi;
    }

    /**
     * No count limit or GiftReporter record applies here, and the send counter is not raised,
     * unlike the gift and flower paths. The pack id doubles as the id reported on failure.
     */
    @Override
    public void useCommonPackProp(long userId, long userPackId, long num) {
        dataSourceHttpApi.useUserPackCommonProp(userId, userPackId, num)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UseCommonPackPropSubscriber(num, userPackId));
    }

    /**
     * Returns the flower balance cached before this send. The request is asynchronous, and its
     * subscriber updates the balance only later on the main thread. mGiftMaster must be set, since
     * it is used without a null check.
     */
    @Override
    public long sendFlower(int count, long giftId, String giftName, int giftKind, String avId, String userId, int giftType) {
        log.info("giftManager sendFlower toUserID = " + userId + " giftID = " + giftId + " giftName = " + giftName + " giftCount = " + count + " AVID = " + avId + " " + Logger.getStackTraceString(new Throwable()));
        // 9999 is accepted and 10000 is refused without any request. The refusal goes to the
        // listener, which must therefore be set for this branch.
        if (count > 9999) {
            m_OnGiftOperateListener.onSendFailed(SendGiftState.ERR_FLOWER_COUNT_BEYOND, giftId, count);
        } else {
            startSendFlower(count, giftId, giftName, giftKind, avId, userId, giftType);
        }
        if (mGiftMaster.getAccountManage() != null) {
            return mGiftMaster.getAccountManage().getFlowerCount();
        }
        return 0;
    }

    /**
     * The returned diamond count is the cached balance from before this send, for the same reason
     * as in sendFlower.
     */
    @Override
    public long sendGift(long toUserID, long giftID, String aVFromID, long giftCount, long aVID, long price, int giftKind, int giftType) {
        // Tracking runs before the count check, so an over-limit request is still reported for
        // type 1001.
        reportStatIO(toUserID, giftID, giftCount, aVID, giftType);
        log.info("giftManager sendGift toUserID = " + toUserID + " giftID = " + giftID + " giftName = " + aVFromID + " giftCount = " + giftCount + " AVID = " + aVID + " " + Logger.getStackTraceString(new Throwable()));
        if (giftCount > 9999L) {
            m_OnGiftOperateListener.onSendFailed(SendGiftState.ERR_GIFT_COUNT_BEYOND, giftID, giftCount);
        } else {
            // The unit price is multiplied by the count here. startSendGift and its subscriber
            // receive the total, not the unit price.
            startSendGift(toUserID, giftID, aVFromID, giftCount, aVID, giftCount * price, giftKind, giftType);
        }
        if (mGiftMaster.getAccountManage() != null) {
            return mGiftMaster.getAccountManage().getDiamondCount();
        }
        return 0;
    }

    /**
     * onStart is called on the listener being replaced, not on the new one. The first registration
     * triggers no onStart at all.
     */
    @Override
    public void setOnGiftOperateListener(OnGiftOperateListener onGiftOperateListener) {
        if (m_OnGiftOperateListener != null) {
            m_OnGiftOperateListener.onStart();
        }
        m_OnGiftOperateListener = onGiftOperateListener;
    }

    /**
     * Maps a failure state to a user-visible toast. States without their own case, including ones
     * set by response handlers such as ERR_FORBIDDEN_RED_PACKET_IN_ACTIVITY, show the generic
     * server-error text.
     */
    @Override
    public void showGiftFlowerSendFailureToast(SendGiftState giftState) {
        switch (giftState) {
            case ERR_WORK_DELETE_OR_PRIVATE:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.discover_player_work_unexist));
                break;
            case ERR_ARTICLE_NOT_PASSED:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.share_article_failed_refuse_through));
                break;
            case ERR_ARTICLE_PASSING:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.share_article_failed_ing_audited));
                break;
            case ERR_FLOWER_NOT_ENOUGH:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.discover_flower_count_short));
                break;
            case ERR_DELETE_OR_PRIVATE:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.article_delete));
                break;
            case ERR_GIFT_COUNT_BEYOND:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.discover_gift_count_max));
                break;
            case ERR_FLOWER_COUNT_BEYOND:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.discover_flower_count_max));
                break;
            case ERR_FLOWER_FAILURE:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.discover_flower_send_failure));
                break;
            case ERR_FLOWER_NET_BAD:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.discover_flower_send_err_net));
                break;
            case ERR_GIFT_FAILURE:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.discover_git_send_failure));
                break;
            case ERR_GIFT_KEY_FAIL:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.discover_gift_send_err_key));
                break;
            case ERR_GIFT_INVALID:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.discover_gift_invalid));
                break;
            case ERR_GIFT_NET_BAD:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.discover_gift_send_err_net));
                break;
            case ERR_GIFT_PRIVATE:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.discover_gift_send_err_private));
                break;
            // Deliberately shows no toast for this state.
            case ERR_YUEBI_NOT_ENOUGH:
                break;
            case ERR_GIFT_NOT_EXIST:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.gift_not_exist));
                break;
            default:
                ToastUtil2.showToast(ResourceUtil.getString(R.string.discover_serve_error));
                break;
        }
    }

    /**
     * Receives the first non-empty list from the buffer or from local storage, or nothing at all.
     * It then always hands off to startSyncGift, so every getGiftList call also refreshes from the
     * server unless a fetch is already running.
     */
    class GetGiftListSubscriber extends Subscriber<ArrayList<GiftInfoBean>> {
        GiftListCallback listener;

        public GetGiftListSubscriber(GiftListCallback giftListCallback) {
            this.listener = giftListCallback;
        }

        @Override
        public void onCompleted() {
            log.info("getGiftList onCompleted");
            if (listener != null) {
                listener.onLoadFinished();
            }
            // At this point onNext, if it ran, has already refreshed the weak buffer. A non-empty
            // local or buffered list therefore counts as a cache hit here.
            if (loadCacheSucceed()) {
                //已加载本地或缓存成功，获取不成功将不再通知调用结果，直接尝试syncGift
                startSyncGift(null);
            } else {
                //尝试从服务器获取，失败将通知调用者结果，并尝试syncGift
                startSyncGift(listener);
            }
        }

        /**
         * Reached mainly when the stored JSON fails to parse. The listener hears the failure first
         * and is then passed on, so it may also receive the server result.
         */
        @Override
        public void onError(Throwable e) {
            log.warn("getGiftList onError");
            if (Const.debugBuild) {
                log.error(e, "getGiftList onError");
            }
            if (listener != null) {
                listener.onLoadFailed(e);
            }
            startSyncGift(listener);
        }

        @Override
        public void onNext(ArrayList<GiftInfoBean> mGiftData) {
            log.info("getGiftList onNext");
            // The emitted list itself is buffered, while the caller and the engine get a separate
            // copy. Changes the caller makes to its list therefore do not alter the buffer.
            m_bufferGiftWeakReference = new WeakReference<>(mGiftData);
            ArrayList<GiftInfoBean> arrayList = (ArrayList<GiftInfoBean>) ListUtils.copy(mGiftData);
            // mGiftMap is not filled from this path. getGiftInfo finds these gifts only after a
            // server sync succeeds.
            checkEngineResource(arrayList);
            if (listener != null) {
                listener.onLoadSuccess(arrayList);
            }
        }
    }

    /**
     * The read is delivered as an Observable of the stored string, so parsing happens only when
     * concat reaches this source. A parse failure ends getGiftList with onError.
     */
    private Observable<ArrayList<GiftInfoBean>> loadLocalGift() {
        return VVSharedPreferencesManager
                .getMmkv(kGiftJsonSPKeyName)
                .getString("data", "[]")
                .map(new ResultFunc<String, ArrayList<GiftInfoBean>>() {
                    @Override
                    public ArrayList<GiftInfoBean> call(String s) {
                        // The default "[]" is not empty, so with nothing stored the string still
                        // reaches JSON.parseArray and gives an empty list. The empty branch covers
                        // only a stored empty string.
                        if (!StringUtils.isEmpty(s)) {
                            // The parsed list is cast to ArrayList, so this depends on the parser
                            // returning that list type.
                            ArrayList<GiftInfoBean> data = (ArrayList<GiftInfoBean>) JSON.parseArray(s, GiftInfoBean.class);
                            return data;
                        } else {
                            return new ArrayList<>();
                        }
                    }
                });

    }

    /**
     * Yields null both when no list was ever buffered and when the buffered one has been
     * collected. getGiftList's filter treats both the same.
     */
    private ArrayList<GiftInfoBean> loadBufferGift() {
        log.info("loadBufferGift");
        if (m_bufferGiftWeakReference != null) {
            return m_bufferGiftWeakReference.get();
        }
        return null;
    }

    /**
     * True only when a buffered list exists, is still reachable and has at least one gift. Any
     * other state counts as a miss.
     */
    boolean loadCacheSucceed() {
        if (m_bufferGiftWeakReference != null) {
            ArrayList<GiftInfoBean> arrayList;
            if ((arrayList = m_bufferGiftWeakReference.get()) != null) {
                if (arrayList.isEmpty()) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * apply() writes asynchronously and overwrites the previous JSON whole. A later read may still
     * see the old value if it runs before the write finishes.
     */
    private void saveGiftToLocal(String mGiftJson) {
        log.info("saveGiftToLocal");
        VVSharedPreferencesManager.getMmkv(kGiftJsonSPKeyName)
                .edit()
                .putString("data", mGiftJson)
                .apply();//保存本地 异步
    }

    /**
     * Returns null for unknown ids, and for every id before a server sync has succeeded in this
     * process.
     */
    @Override
    public GiftInfoBean getGiftInfo(long giftId) {
        if (mGiftMap.containsKey(giftId)) {
            return mGiftMap.get(giftId);
        }

        return null;
    }

    /**
     * Handles the plain 1001 gift and the red-package responses. Whatever the outcome, the
     * resulting state goes to onSendFailed, success included, so the listener has to inspect the
     * state to tell them apart.
     */
    private class SendGiftSubscriber extends Subscriber<SendGiftRsp> {
        private final long giftId;
        private final long count;
        private final long price;

        public SendGiftSubscriber(long count, long price, long giftId) {
            this.count = count;
            this.price = price;
            this.giftId = giftId;
        }

        @Override
        public void onCompleted() {
            log.info("SendGiftSubCallback onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            log.warn("SendGiftSubCallback onError");
            // A login-invalid HTTP result is swallowed without notifying the listener. Every other
            // error becomes ERR_GIFT_NET_BAD.
            if (e instanceof HttpResultException) {
                HttpResultException exception = (HttpResultException) e;
                if (exception.getResult() == HttpResultCallback.HttpDownloaderResult.eLoginInvalid) {
                    return;
                }
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(SendGiftState.ERR_GIFT_NET_BAD, giftId, count);
            }
        }

        @Override
        public void onNext(SendGiftRsp sendGiftToUserRsp) {
            // Stays ERR_GIFT_FAILURE for a null response and for any retCode not listed below.
            SendGiftState ret = SendGiftState.ERR_GIFT_FAILURE;
            if (sendGiftToUserRsp != null) {
                int retCode = sendGiftToUserRsp.getRetCode();
                // With code 1000, a result of 1 is success and any other result is
                // ERR_GIFT_PRIVATE. Only on success is the diamond balance replaced by the
                // sender_diamond the server returns.
                if (1000 == retCode) {
                    if (sendGiftToUserRsp.getResult() == 1) {
                        ret = SendGiftState.SEND_GIFT_OK;
                    } else {
                        ret = SendGiftState.ERR_GIFT_PRIVATE;
                    }
                    if (ret == SendGiftState.SEND_GIFT_OK) {
                        if (mGiftMaster.getAccountManage() != null) {
                            mGiftMaster.getAccountManage().setDiamondCount(sendGiftToUserRsp.getSender_diamond());
                        }
                    }
                } else if (1096 == retCode) {
                    ret = SendGiftState.ERR_WORK_DELETE_OR_PRIVATE;
                } else if (1097 == retCode) {
                    ret = SendGiftState.ERR_YUEBI_NOT_ENOUGH;
                } else if (14001 == retCode) {
                    ret = SendGiftState.ERR_GIFT_INVALID;
                } else if (1080 == retCode) {
                    ret = SendGiftState.ERR_GIFT_KEY_FAIL;
                } else if (retCode == 1212) {
                    ret = SendGiftState.ERR_FORBIDDEN_RED_PACKET_IN_ACTIVITY;
                }
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(ret, giftId, count);
            }
        }
    }

    /**
     * Handles flower sends to articles (type 1002). A null response is dropped with no
     * notification. Success replaces the flower balance with the server's remaining count, and
     * every decoded state, success included, is passed to onSendFailed.
     */
    private class SendFlowerToArticleSubscriber extends Subscriber<SendFlowerToArticleRsp> {
        private final long giftId;
        private final int count;

        private SendFlowerToArticleSubscriber(int count, long giftId) {
            this.count = count;
            this.giftId = giftId;
        }

        @Override
        public void onError(Throwable e) {
            log.error(e, "SendFlowerToArticleCallback");
            // As in the other send handlers, a login-invalid result returns silently, and other
            // errors map to ERR_FLOWER_NET_BAD.
            if (e instanceof HttpResultException && ((HttpResultException) e).getResult() == HttpResultCallback.HttpDownloaderResult.eLoginInvalid) {
                return;
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(SendGiftState.ERR_FLOWER_NET_BAD, giftId, count);
            }
        }

        @Override
        public void onNext(SendFlowerToArticleRsp sendFlowerToArticleRsp) {
            if (null == sendFlowerToArticleRsp) return;
            SendGiftState ret;
            if (sendFlowerToArticleRsp.isSuccess()) {
                ret = SendGiftState.SEND_FLOWER_OK;
                if (mGiftMaster.getAccountManage() != null) {
                    mGiftMaster.getAccountManage().setFlowerCount(sendFlowerToArticleRsp.getInfo().getGiftLeft());
                }
            } else {
                int retCode = sendFlowerToArticleRsp.getRetCode();
                switch (retCode) {
                    case 4009: {
                        ret = SendGiftState.ERR_ARTICLE_NOT_PASSED;
                        break;
                    }
                    case 4201: {
                        ret = SendGiftState.ERR_GIFT_NOT_EXIST;
                        break;
                    }
                    case 4210: {
                        ret = SendGiftState.ERR_FLOWER_NOT_ENOUGH;
                        break;
                    }
                    case 4212: {
                        ret = SendGiftState.ERR_WORK_DELETE_OR_PRIVATE;
                        break;
                    }
                    case 4028: {
                        ret = SendGiftState.ERR_ARTICLE_PASSING;
                        break;
                    }
                    case 4029: {
                        ret = SendGiftState.ERR_GIFT_PRIVATE;
                        break;
                    }
                    // Any unlisted failure code falls to ERR_DELETE_OR_PRIVATE rather than to a
                    // generic failure.
                    default: {
                        ret = SendGiftState.ERR_DELETE_OR_PRIVATE;
                    }
                }
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(ret, giftId, count);
            }
        }

        @Override
        public void onCompleted() {

        }
    }

    /**
     * Same decoding as the article flower handler, for small-video sends (type 1003). Null
     * responses are dropped, the listed codes map to specific states, and others map to
     * ERR_DELETE_OR_PRIVATE.
     */
    private class SendFlowerToSmallVideoSubscriber extends Subscriber<SendFlowerToSmallVideoRsp> {
        private final long giftId;
        private final int count;

        private SendFlowerToSmallVideoSubscriber(int count, long giftId) {
            this.count = count;
            this.giftId = giftId;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            log.error(e, "SendFlowerToSmallVideoCallback");
            if (e instanceof HttpResultException && ((HttpResultException) e).getResult() == HttpResultCallback.HttpDownloaderResult.eLoginInvalid) {
                return;
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(SendGiftState.ERR_FLOWER_NET_BAD, giftId, count);
            }
        }

        @Override
        public void onNext(SendFlowerToSmallVideoRsp sendFlowerToArticleRsp) {
            if (null == sendFlowerToArticleRsp) return;
            SendGiftState ret;
            if (sendFlowerToArticleRsp.isSuccess()) {
                ret = SendGiftState.SEND_FLOWER_OK;
                if (mGiftMaster.getAccountManage() != null) {
                    mGiftMaster.getAccountManage().setFlowerCount(sendFlowerToArticleRsp.getInfo().getGiftLeft());
                }
            } else {
                int retCode = sendFlowerToArticleRsp.getRetCode();
                switch (retCode) {
                    case 4009: {
                        ret = SendGiftState.ERR_ARTICLE_NOT_PASSED;
                        break;
                    }
                    case 4201: {
                        ret = SendGiftState.ERR_GIFT_NOT_EXIST;
                        break;
                    }
                    case 4210: {
                        ret = SendGiftState.ERR_FLOWER_NOT_ENOUGH;
                        break;
                    }
                    case 4212: {
                        ret = SendGiftState.ERR_WORK_DELETE_OR_PRIVATE;
                        break;
                    }
                    case 4028: {
                        ret = SendGiftState.ERR_ARTICLE_PASSING;
                        break;
                    }
                    case 4029: {
                        ret = SendGiftState.ERR_GIFT_PRIVATE;
                        break;
                    }
                    default: {
                        ret = SendGiftState.ERR_DELETE_OR_PRIVATE;
                    }
                }
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(ret, giftId, count);
            }
        }
    }

    /**
     * Handles flower sends of type 1001. Unlike the article handlers, a null response still
     * notifies the listener, with ERR_FLOWER_FAILURE.
     */
    private class SendFlowerSubscriber extends Subscriber<SendFlowerRsp> {
        private final long giftId;
        private final int count;

        public SendFlowerSubscriber(int count, long giftId) {
            this.count = count;
            this.giftId = giftId;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            log.error(e, "SendFlowerCallback");
            if (e instanceof HttpResultException && ((HttpResultException) e).getResult() == HttpResultCallback.HttpDownloaderResult.eLoginInvalid) {
                return;
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(SendGiftState.ERR_FLOWER_NET_BAD, giftId, count);
            }
        }

        @Override
        public void onNext(SendFlowerRsp sendFlowerToUserRsp) {
            SendGiftState ret = SendGiftState.ERR_FLOWER_FAILURE;
            if (sendFlowerToUserRsp != null) {
                // retCode is compared as text. "1000" counts as success only with result
                // 1. Any other code that is not 1096 or 1097 becomes ERR_GIFT_PRIVATE when result
                // is 0, and ERR_FLOWER_FAILURE otherwise.
                String retCode = String.valueOf(sendFlowerToUserRsp.getRetCode());
                if ("1000".equals(retCode) && sendFlowerToUserRsp.getResult() == 1) {
                    ret = SendGiftState.SEND_FLOWER_OK;
                    if (mGiftMaster.getAccountManage() != null) {
                        mGiftMaster.getAccountManage().setFlowerCount(sendFlowerToUserRsp.getSender_flower());
                    }
                } else if ("1097".equals(retCode)) {
                    ret = SendGiftState.ERR_FLOWER_NOT_ENOUGH;
                } else if ("1096".equals(retCode)) {
                    ret = SendGiftState.ERR_WORK_DELETE_OR_PRIVATE;
                } else {
                    if (sendFlowerToUserRsp.getResult() == 0) {
                        ret = SendGiftState.ERR_GIFT_PRIVATE;
                    }
                }
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(ret, giftId, count);
            }
        }
    }

    /**
     * Chat flower sends (type 1004). Both outcomes go through onSendSuccess, and the bean's
     * succeed flag tells them apart. A failure carries the server's message instead of a state.
     */
    private class SendFlowerToUserWhenChatSubscriber extends Subscriber<SendFlowerToUserWhenChatRsp> {
        private final long giftId;
        private final int count;

        public SendFlowerToUserWhenChatSubscriber(int count, long giftId) {
            this.count = count;
            this.giftId = giftId;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            log.error(e, "SendFlowerWhenChatCallback");
            if (e instanceof HttpResultException && ((HttpResultException) e).getResult() == HttpResultCallback.HttpDownloaderResult.eLoginInvalid) {
                return;
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(SendGiftState.ERR_FLOWER_NET_BAD, giftId, count);
            }
        }

        @Override
        public void onNext(SendFlowerToUserWhenChatRsp svc) {
            if (svc != null) {
                GiftSendRspBean bean = new GiftSendRspBean();
                bean.setGiftId(giftId).setCount(count);
                // The flower balance is updated even when no listener is registered. The bean is
                // filled only when someone will receive it.
                if (svc.isSuccess()) {
                    SendGiftState state = SendGiftState.SEND_FLOWER_OK;
                    if (mGiftMaster.getAccountManage() != null) {
                        mGiftMaster.getAccountManage().setFlowerCount(svc.getResult().getGiftLeft());
                    }
                    if (m_OnGiftOperateListener != null) {
                        bean.setSucceed(true).setResult(state);
                        m_OnGiftOperateListener.onSendSuccess(bean);
                    }
                } else {
                    if (m_OnGiftOperateListener != null) {
                        bean.setSucceed(false).setErrorMsg(svc.getToatMsg());
                        m_OnGiftOperateListener.onSendSuccess(bean);
                    }
                }
            }
        }
    }

    /**
     * Video flower sends (type 1005). Same shape as the chat flower handler: a null response is
     * dropped, and success and failure both arrive through onSendSuccess.
     */
    private class SendFlowerToVideoSubscriber extends Subscriber<SendFlowerToVideoRsp> {
        private final long giftId;
        private final int count;

        private SendFlowerToVideoSubscriber(int count, long giftId) {
            this.count = count;
            this.giftId = giftId;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            log.error(e, "SendFlowerToVideoCallback");
            if (e instanceof HttpResultException && ((HttpResultException) e).getResult() == HttpResultCallback.HttpDownloaderResult.eLoginInvalid) {
                return;
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(SendGiftState.ERR_FLOWER_NET_BAD, giftId, count);
            }
        }

        @Override
        public void onNext(SendFlowerToVideoRsp sendFlowerToVideoRsp) {
            if (null == sendFlowerToVideoRsp) return;
            GiftSendRspBean bean = new GiftSendRspBean();
            bean.setGiftId(giftId).setCount(count);
            if (sendFlowerToVideoRsp.isSuccess()) {
                SendGiftState state = SendGiftState.SEND_FLOWER_OK;
                if (mGiftMaster.getAccountManage() != null) {
                    mGiftMaster.getAccountManage().setFlowerCount(sendFlowerToVideoRsp.getInfo().getGiftLeft());
                }
                if (m_OnGiftOperateListener != null) {
                    bean.setSucceed(true).setResult(state);
                    m_OnGiftOperateListener.onSendSuccess(bean);
                }
            } else {
                if (m_OnGiftOperateListener != null) {
                    bean.setSucceed(false).setErrorMsg(sendFlowerToVideoRsp.getToatMsg());
                    m_OnGiftOperateListener.onSendSuccess(bean);
                }
            }
        }
    }

    /**
     * Article gift sends (type 1002). Success replaces the diamond balance from the response info,
     * and every decoded state is passed to onSendFailed. An unlisted failure code maps to
     * ERR_DELETE_OR_PRIVATE.
     */
    private class SendGiftToArticleSubscriber extends Subscriber<SendGiftToArticleRsp> {
        private final long giftId;
        private final long count;

        private SendGiftToArticleSubscriber(long count, long giftId) {
            this.count = count;
            this.giftId = giftId;
        }

        @Override
        public void onError(Throwable e) {
            log.warn("SendGiftSubCallback onError");
            if (e instanceof HttpResultException) {
                HttpResultException exception = (HttpResultException) e;
                if (exception.getResult() == HttpResultCallback.HttpDownloaderResult.eLoginInvalid) {
                    return;
                }
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(SendGiftState.ERR_GIFT_NET_BAD, giftId, count);
            }
        }

        @Override
        public void onNext(SendGiftToArticleRsp rsp) {
            // A null response leaves this default, so the listener still hears about it.
            SendGiftState ret = SendGiftState.ERR_GIFT_FAILURE;
            if (null != rsp) {
                if (rsp.isSuccess()) {
                    ret = SendGiftState.SEND_GIFT_OK;
                    //更新账户信息
                    mGiftMaster.getAccountManage().setDiamondCount(rsp.getInfo().getSenderDiamond());
                } else {

                    int retCode = rsp.getRetCode();
                    switch (retCode) {
                        case 4009: {
                            ret = SendGiftState.ERR_ARTICLE_NOT_PASSED;
                            break;
                        }
                        case 4201: {
                            ret = SendGiftState.ERR_GIFT_NOT_EXIST;
                            break;
                        }
                        case 4208: {
                            ret = SendGiftState.ERR_YUEBI_NOT_ENOUGH;
                            break;
                        }
                        case 4212: {
                            ret = SendGiftState.ERR_WORK_DELETE_OR_PRIVATE;
                            break;
                        }
                        case 4028: {
                            ret = SendGiftState.ERR_ARTICLE_PASSING;
                            break;
                        }
                        case 4029: {
                            ret = SendGiftState.ERR_GIFT_PRIVATE;
                            break;
                        }
                        default: {
                            ret = SendGiftState.ERR_DELETE_OR_PRIVATE;
                        }
                    }
                }
            }

            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(ret, giftId, count);
            }
        }

        @Override
        public void onCompleted() {
            log.info("SendGiftSubCallback onCompleted");
        }
    }

    /**
     * Small-video gift sends (type 1003). Same code table and listener call as the article gift
     * handler.
     */
    private class SendGiftToSmallVideoSubscriber extends Subscriber<SendGiftToSmallVideoRsp> {
        private final long giftId;
        private final long count;

        public SendGiftToSmallVideoSubscriber(long count, long giftId) {
            this.count = count;
            this.giftId = giftId;
        }

        @Override
        public void onCompleted() {
            log.info("SendGiftToSmallVideoCallback onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            log.warn("SendGiftToSmallVideoCallback onError");
            if (e instanceof HttpResultException) {
                HttpResultException exception = (HttpResultException) e;
                if (exception.getResult() == HttpResultCallback.HttpDownloaderResult.eLoginInvalid) {
                    return;
                }
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(SendGiftState.ERR_GIFT_NET_BAD, giftId, count);
            }
        }

        @Override
        public void onNext(SendGiftToSmallVideoRsp svc) {
            SendGiftState ret = SendGiftState.ERR_GIFT_FAILURE;
            if (null != svc) {
                if (svc.isSuccess()) {
                    ret = SendGiftState.SEND_GIFT_OK;
                    //更新账户信息
                    mGiftMaster.getAccountManage().setDiamondCount(svc.getInfo().getSenderDiamond());
                } else {
                    int retCode = svc.getRetCode();
                    switch (retCode) {
                        case 4009: {
                            ret = SendGiftState.ERR_ARTICLE_NOT_PASSED;
                            break;
                        }
                        case 4201: {
                            ret = SendGiftState.ERR_GIFT_NOT_EXIST;
                            break;
                        }
                        case 4208: {
                            ret = SendGiftState.ERR_YUEBI_NOT_ENOUGH;
                            break;
                        }
                        case 4212: {
                            ret = SendGiftState.ERR_WORK_DELETE_OR_PRIVATE;
                            break;
                        }
                        case 4028: {
                            ret = SendGiftState.ERR_ARTICLE_PASSING;
                            break;
                        }
                        case 4029: {
                            ret = SendGiftState.ERR_GIFT_PRIVATE;
                            break;
                        }
                        default: {
                            ret = SendGiftState.ERR_DELETE_OR_PRIVATE;
                        }
                    }
                }
            }

            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(ret, giftId, count);
            }
        }
    }

    /**
     * Video gift sends (type 1005). Results go through onSendSuccess. Success carries the gift log
     * id from the response, and the diamond balance is updated before the listener is checked.
     */
    private class SendGiftToVideoSubscriber extends Subscriber<SendGiftToVideoRsp> {
        private final long giftId;
        private final long count;

        public SendGiftToVideoSubscriber(long count, long giftId) {
            this.count = count;
            this.giftId = giftId;
        }

        @Override
        public void onCompleted() {
            log.info("SendGiftSubCallback onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            log.warn("SendGiftSubCallback onError");
            if (e instanceof HttpResultException) {
                HttpResultException exception = (HttpResultException) e;
                if (exception.getResult() == HttpResultCallback.HttpDownloaderResult.eLoginInvalid) {
                    return;
                }
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(SendGiftState.ERR_GIFT_NET_BAD, giftId, count);
            }
        }

        @Override
        public void onNext(SendGiftToVideoRsp sendGiftToVideoRsp) {
            if (sendGiftToVideoRsp != null) {
                GiftSendRspBean bean = new GiftSendRspBean();
                bean.setGiftId(giftId).setCount(count);
                if (sendGiftToVideoRsp.isSuccess()) {
                    //更新账户信息
                    mGiftMaster.getAccountManage().setDiamondCount(sendGiftToVideoRsp.getInfo().getSenderDiamond());
                    if (m_OnGiftOperateListener != null) {
                        bean.setSucceed(true).setResult(SendGiftState.SEND_GIFT_OK).setGiftLogID(sendGiftToVideoRsp.getInfo().getGiftLogID());
                        m_OnGiftOperateListener.onSendSuccess(bean);
                    }
                } else {
                    // Code 4208 is the one failure given a typed result plus the yuebi flag. Every
                    // other failure passes only the server's message text.
                    if (sendGiftToVideoRsp.getRetCode() == 4208) {
                        bean.setSucceed(false).setYuebiNoEnough(true).setResult(SendGiftState.ERR_YUEBI_NOT_ENOUGH);
                        if (m_OnGiftOperateListener != null) {
                            m_OnGiftOperateListener.onSendSuccess(bean);
                        }
                    } else {
                        if (m_OnGiftOperateListener != null) {
                            bean.setSucceed(false).setErrorMsg(sendGiftToVideoRsp.getToatMsg());
                            m_OnGiftOperateListener.onSendSuccess(bean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Chat gift sends (type 1004). Same flow as the video gift handler, except that the balance
     * and log id are read from getResult() rather than getInfo().
     */
    private class SendGiftToUserWhenChatSubscriber extends Subscriber<SendGiftToUserWhenChatRsp> {
        private final long giftId;
        private final long count;

        public SendGiftToUserWhenChatSubscriber(long count, long giftId) {
            this.count = count;
            this.giftId = giftId;
        }

        @Override
        public void onCompleted() {
            log.info("SendGiftSubCallback onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            log.warn("SendGiftSubCallback onError");
            if (e instanceof HttpResultException) {
                HttpResultException exception = (HttpResultException) e;
                if (exception.getResult() == HttpResultCallback.HttpDownloaderResult.eLoginInvalid) {
                    return;
                }
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(SendGiftState.ERR_GIFT_NET_BAD, giftId, count);
            }
        }

        @Override
        public void onNext(SendGiftToUserWhenChatRsp svc) {
            if (svc != null) {
                GiftSendRspBean bean = new GiftSendRspBean();
                bean.setGiftId(giftId).setCount(count);
                if (svc.isSuccess()) {
                    mGiftMaster.getAccountManage().setDiamondCount(svc.getResult().getSenderDiamond());
                    if (m_OnGiftOperateListener != null) {
                        bean.setSucceed(true).setResult(SendGiftState.SEND_GIFT_OK).setGiftLogID(svc.getResult().getGiftLogID());
                        m_OnGiftOperateListener.onSendSuccess(bean);
                    }
                } else {
                    if (svc.getRetCode() == 4208) {
                        bean.setSucceed(false).setYuebiNoEnough(true).setResult(SendGiftState.ERR_YUEBI_NOT_ENOUGH);
                        if (m_OnGiftOperateListener != null) {
                            m_OnGiftOperateListener.onSendSuccess(bean);
                        }
                    } else {
                        if (m_OnGiftOperateListener != null) {
                            bean.setSucceed(false).setErrorMsg(svc.getToatMsg());
                            m_OnGiftOperateListener.onSendSuccess(bean);
                        }
                    }
                }
            }
        }
    }


    /**
     * Shared by all five pack-gift endpoints. Network errors report ERR_GIFT_FAILURE with the pack
     * id, while responses go through onSendSuccess. No account balance is changed here.
     */
    private class SendPackGiftSubscriber extends Subscriber<SendPackGiftRsp> {
        private final long count;
        private final long userPackId;

        private SendPackGiftSubscriber(long count, long userPackId) {
            this.count = count;
            this.userPackId = userPackId;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            log.error(e, "SendFreeGiftWhenChatCallback");
            if (e instanceof HttpResultException && ((HttpResultException) e).getResult() == HttpResultCallback.HttpDownloaderResult.eLoginInvalid) {
                return;
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(SendGiftState.ERR_GIFT_FAILURE, userPackId, count);
            }
        }

        @Override
        public void onNext(SendPackGiftRsp uploadArticleSVC) {
            if (uploadArticleSVC != null) {
                GiftSendRspBean bean = new GiftSendRspBean();
                if (uploadArticleSVC.isSuccess()) {
                    if (m_OnGiftOperateListener != null) {
                        // On success, the gift id comes from the server result and the pack id
                        // from the request. The bean is marked as a prop, and the pack log serves
                        // as its gift log id.
                        bean.setGiftId(uploadArticleSVC.getResult().getGiftID()).setUserPackID(userPackId)
                                .setCount(count).setSucceed(true).setResult(SendGiftState.SEND_GIFT_OK).setProp(true).setGiftLogID(uploadArticleSVC.getResult().getPackLog());
                        m_OnGiftOperateListener.onSendSuccess(bean);
                    }
                } else {
                    if (m_OnGiftOperateListener != null) {
                        bean.setSucceed(false).setErrorMsg(uploadArticleSVC.getToatMsg());
                        m_OnGiftOperateListener.onSendSuccess(bean);
                    }
                }
            }
        }
    }

    /**
     * Handles use of a common pack prop. Success is reported as a prop with the flow-card
     * animation flag, and the gift id is taken from the result's group effect id.
     */
    private class UseCommonPackPropSubscriber extends Subscriber<UseCommonPackPropRsp> {
        private final long count;
        private final long userPackId;

        private UseCommonPackPropSubscriber(long count, long userPackId) {
            this.count = count;
            this.userPackId = userPackId;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            log.error(e, "SendFreeGiftWhenChatCallback");
            if (e instanceof HttpResultException && ((HttpResultException) e).getResult() == HttpResultCallback.HttpDownloaderResult.eLoginInvalid) {
                return;
            }
            if (m_OnGiftOperateListener != null) {
                m_OnGiftOperateListener.onSendFailed(SendGiftState.ERR_GIFT_FAILURE, userPackId, count);
            }
        }

        @Override
        public void onNext(UseCommonPackPropRsp svc) {
            if (svc != null) {
                GiftSendRspBean bean = new GiftSendRspBean();
                if (svc.isSuccess()) {
                    // The server's extra message is shown whenever it is non-empty, even if the
                    // result below turns out to be null.
                    if (!TextUtils.isEmpty(svc.getExtMsg())) {
                        ToastUtil2.showToast(svc.getExtMsg());
                    }
                    // A successful response without a result ends here, and the listener is not
                    // told about the send.
                    if (svc.getResult() == null) return;
                    if (m_OnGiftOperateListener != null) {
                        bean.setGiftId(svc.getResult().getGroupGiftEffectID()).setUserPackID(userPackId)
                                .setCount(count).setSucceed(true).setResult(SendGiftState.SEND_GIFT_OK).setFlowCardAnim(true).setProp(true);
                        m_OnGiftOperateListener.onSendSuccess(bean);
                    }
                } else {
                    if (m_OnGiftOperateListener != null) {
                        bean.setSucceed(false).setErrorMsg(svc.getToatMsg());
                        m_OnGiftOperateListener.onSendSuccess(bean);
                    }
                }
            }
        }
    }

    /**
     * Only the event listener is detached. After this, login and network events no longer change
     * the counter, and a later setServiceFactory would register again.
     */
    @Override
    public void onDestory() {
        if (m_EventCenter != null) {
            m_EventCenter.removeListener(m_EventListener);
            m_EventCenter = null;
        }
    }

    @Override
    public void onSave() {
        log.info("onSave");
    }

    /**
     * A null context leaves any previously built helper in place.
     */
    @Override
    public void setContext(Context context) {
        m_Context = context;
        if (m_Context != null) {
            m_JsonUtils = ContentBufferHelper.getInstance(m_Context);
        }
    }

    /**
     * Falls back to an empty string when no activity is current, so tracking still receives a
     * non-null page name.
     */
    private String getPageName() {
        if (VVApplication.getApplicationLike().getCurrentActivity() != null) {
            return VVApplication.getApplicationLike().getCurrentActivity().pageName();
        }
        return "";
    }
}
