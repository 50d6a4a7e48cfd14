/*
 * Collects welfare data for WelfareManager and throttles the requests that fetch it. Portal and
 * room red-packet lists come back through two presenters whose callbacks put non-empty results on
 * one shared blocking queue. Pushed data from the handleMessage overloads and clear markers from
 * clearWelfareByType join the same queue, so the consumer sees everything in arrival order.
 * Refreshes go through two debounced Rx pipes, fired by incoming messages and by a successful
 * login.
 */
package com.vv51.mvbox.portal.pipline;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.IWelfare;
import com.vv51.mvbox.repository.entities.http.LuckyBag;
import com.vv51.mvbox.repository.entities.http.PortalInfo;
import com.vv51.mvbox.repository.entities.http.RoomRedPacketInfo;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import callback.DataCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import rx.Observable;
import rx.Subscriber;

import presenter.AnonymousRelationshipTable;
import presenter.CareGroupTable;
import presenter.PortalListPresenter;

import events.EventArgs;
import events.EventListener;

/**
 * 控制红包频率
 */
@Keep
public class WelfareDataSource implements EventListener {

    /**
     * Debounce window, in seconds, for both request pipes.
     */
    private static final long NEW_INTENT_DURATION = 2;

    private volatile static WelfareDataSource sInstance;
    @VVServiceProvider
    private LoginManager mLoginManager = VvServiceProviderFactory.get(LoginManager.class);
    @VVServiceProvider
    private EventCenter mEventCenter = VvServiceProviderFactory.get(EventCenter.class);
    private final Logger mLogger = Logger.create(getClass());
    private PortalListPresenter mPortalListPresenter;
    private CareGroupTable mReportPortalPresenter;
    private AnonymousRelationshipTable mRedPacketListPresenter;
    private Set<Long> mPortalReportSet = new HashSet<>();
    private Subscriber mPortalSubscriber;
    private Subscriber mRedSubscriber;
    private LinkedBlockingQueue<List<? extends IWelfare>> mDataQueue = new LinkedBlockingQueue<>();
    private int mFromType;
    private long mRoomId;

    @Keep
    public static WelfareDataSource getInstance() {
        if (sInstance == null) {
            synchronized (WelfareDataSource.class) {
                if (sInstance == null) {
                    sInstance = new WelfareDataSource();
                }
            }
        }
        return sInstance;
    }

    private WelfareDataSource() {
        mEventCenter.addListener(EventId.eLoginOk, this);
        initPresenter();
        initObservable();
    }

    private void initObservable() {
        // subscribe runs OnSubscribe at once, storing the subscriber that requestPortalData feeds;
        // throttleWithTimeout passes a value only after 2 seconds with no newer one, so a burst of
        // triggers yields one request. The red-packet pipe works the same way.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                mPortalSubscriber = subscriber;
            }
        }).throttleWithTimeout(NEW_INTENT_DURATION, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    // Runs from the throttle's timer, which in RxJava 1 defaults to the
                    // computation scheduler.
                    mPortalListPresenter.requestPortalList();
                });
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                mRedSubscriber = subscriber;
            }
        }).throttleWithTimeout(NEW_INTENT_DURATION, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    mRedPacketListPresenter.requestRedPacketList();
                });
    }

    private void initPresenter() {
        mReportPortalPresenter = new CareGroupTable(null);
        mPortalListPresenter = new PortalListPresenter(new DataCallback<List<PortalInfo>>() {
            @Override
            public void onSuccess(List<PortalInfo> list, Object... userData) {
                // Portal results arriving with no user logged in are dropped.
                if (!mLoginManager.hasAnyUserLogin()) {
                    return;
                }
                if (!list.isEmpty()) {
                    mDataQueue.add(list);
                }
            }
        });
        mRedPacketListPresenter = new AnonymousRelationshipTable(new DataCallback<List<RoomRedPacketInfo>>() {
            @Override
            public void onSuccess(List<RoomRedPacketInfo> list, Object... userData) {
                // An empty red-packet result queues a clear for type 100, the type cleared as old
                // room red packets on a room change.
                if (list.isEmpty()) {
                    clearWelfareByType(100);
                }
                if (!list.isEmpty()) {
                    mDataQueue.add(list);
                }
            }
        });
    }

    private void requestPortalData() {
        mPortalSubscriber.onNext(null);
    }

    private void requestRedData() {
        mRedSubscriber.onNext(null);
    }

    /**
     * True only the first time an id is seen; the set is never pruned.
     */
    public boolean addReportId(long id) {
        if (mPortalReportSet.contains(id)) {
            return false;
        }
        mPortalReportSet.add(id);
        return true;
    }

    @Keep
    public void handleMessage(String message) {
        mLogger.info("handleMessage " + message);
        try {
            JSONObject jsonObject = JSON.parseObject(message);
            // getLong returns a boxed value, so a missing doorID fails on unboxing; that, like a
            // parse error, is only logged, and the portal refresh is requested anyway.
            long doorId = jsonObject.getLong("doorID");
            mReportPortalPresenter.reportPortal(doorId);
        } catch (Exception e) {
            mLogger.error(e,"report portal fail");
        }
        requestPortalData();
    }

    /**
     * roomId 直播间Id
     */
    public void handleMessage(int fromType, long roomId) {
        mLogger.info("handleMessage fromType=" + fromType + "; roomId=" + roomId);
        mRedPacketListPresenter.reset();
        mFromType = fromType;
        mRoomId = roomId;
        //先移除旧的 房间红包
        clearWelfareByType(100);
        mRedPacketListPresenter.setRoomInfo(fromType, roomId);
        requestRedData();
    }

    public void handleMessage(int welfareType, List<? extends IWelfare> redList) {
        if (redList == null || redList.isEmpty()) {
            mLogger.info("handleMessage redList is null");
            return;
        }
        mLogger.info("handleMessage list=" + redList.size() + "; welfareType=" + welfareType);
        // Type 2 resets the red-packet presenter first; other types are queued as they are.
        if (welfareType == 2) {
            mRedPacketListPresenter.reset();
            mDataQueue.add(redList);
        } else {
            mDataQueue.add(redList);
        }
    }

    public void handleMessage(LuckyBag luckyBag) {
        if (luckyBag == null) {
            return;
        }
        List<LuckyBag> list = new ArrayList<>();
        list.add(luckyBag);
        mDataQueue.add(list);
    }

    public void clearWelfareByType(int welfareType) {
        // Routed through the data queue so the clear keeps its order relative to queued data.
        List<WelfareClearItem> list = new ArrayList<>();
        list.add(new WelfareClearItem(welfareType));
        mDataQueue.add(list);
    }

    @Override
    public void onEvent(EventId eventId, EventArgs eventArgs) {
        if (eventId == EventId.eLoginOk) {
            requestPortalData();
            requestRedData();
        }
    }

    public int getFromType(){
        return mFromType;
    }

    public long getRoomId() {
        return mRoomId;
    }

    /**
     * Unbounded, so producers' add calls never block; WelfareManager's thread consumes it.
     */
    public LinkedBlockingQueue<List<? extends IWelfare>> getDataQueue() {
        return mDataQueue;
    }

}
