/*
 * Turns welfare batches from WelfareDataSource's queue into listener callbacks on the main thread.
 * A background thread started in the constructor blocks on that queue and decides, per batch,
 * whether to forward it whole or item by item. It posts Messages to a main-looper handler, which
 * binds them through WelfareDataHandler and dispatches whatever binding keeps through
 * WelfareDispatcher. Registration and removal go straight to the same two helpers, and a new
 * listener is given the welfare already held for it at once.
 */
package com.vv51.mvbox.portal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vv51.mvbox.portal.pipline.WelfareDataHandler;
import com.vv51.mvbox.portal.pipline.WelfareDataSource;
import com.vv51.mvbox.portal.pipline.WelfareDispatcher;
import com.vv51.mvbox.repository.entities.IWelfare;
import com.vv51.mvbox.repository.entities.IWelfareListener;
import com.vv51.mvbox.vvbase.SHandler;

import logging.Logger;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 抢福利
 * 管理福利及通道
 * 通过{@link WelfareDataSource} 请求数据
 * 1、通过{@link WelfareDataSource#getDataQueue()} 获取的数据,如果有福利数据，就走 DISPATCH_ALL_RED_MSG
 * 2、直接通过新增通道消息，走 DISPATCH_NEW_MSG
 * 通过 {@link WelfareDataHandler} 对数据进行处理，绑定单/多福利
 * 通过 {@link WelfareDispatcher} 进行通道管理
 */

@Keep
public class WelfareManager {

    private final static int DISPATCH_NEW_MSG = 1;
    private final static int DISPATCH_ALL_RED_MSG = 2;

    private volatile static WelfareManager sInstance;
    private final Logger mLogger = Logger.create(getClass());
    private SHandler mHandler;
    private WelfareDataHandler mDataHandler;
    private WelfareDispatcher mDispatcher;

    @Keep
    public static WelfareManager getInstance() {
        if (sInstance == null) {
            synchronized (WelfareManager.class) {
                if (sInstance == null) {
                    sInstance = new WelfareManager();
                }
            }
        }
        return sInstance;
    }

    private WelfareManager() {
        // Bound to the main looper, so binding and dispatch run on the UI thread whichever thread
        // posted the message.
        mHandler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == DISPATCH_NEW_MSG) {
                    //有红包，就绑定，并推送
                    IWelfare welfare = (IWelfare) msg.obj;
                    // bindWelfare reports whether the item was accepted; a rejected item is
                    // dropped without dispatch.
                    boolean validWelfare = mDataHandler.bindWelfare(welfare);
                    if (validWelfare) {
                        mDispatcher.dispatchWelfare(welfare);
                    }
                } else if (msg.what == DISPATCH_ALL_RED_MSG) {
                    List<IWelfare> list = (List<IWelfare>) msg.obj;
                    list = mDataHandler.bindWelfareList(list);
                    if (!list.isEmpty()) {
                        // The dispatcher is keyed by the first entry's type; a list that binding
                        // empties is not dispatched at all.
                        mDispatcher.dispatchWelfareList(list.get(0).welfareType(), list);
                    }
                }
                return false;
            }
        });
        // Both helpers are assigned before the consumer thread starts, because the handler
        // callback uses them as soon as that thread posts.
        mDataHandler = new WelfareDataHandler();
        mDispatcher = new WelfareDispatcher();

        new Thread(() -> {
            LinkedBlockingQueue<List<? extends IWelfare>> dataQueue = WelfareDataSource.getInstance().getDataQueue();
            while (true) {
                try {
                    // take blocks until a batch arrives; an interrupt is logged and the loop goes
                    // back to waiting.
                    List<? extends IWelfare> welfareList = dataQueue.take();
                    if (welfareList.isEmpty()) {
                        continue;
                    }
                    boolean send = true;
                    //如果有福利数据，就走 DISPATCH_ALL_REDPACKET
                    for (int i = 0; i < welfareList.size(); i++) {
                        IWelfare redPacketInfo = welfareList.get(i);
                        // The loop does not stop at a mismatch: each non-null entry whose type is
                        // not 2, 3 or 4 is posted singly by sendNewMessageNoRed as it is checked,
                        // and the batch goes out whole only if all entries are non-null and of
                        // those types. Example: [type 2, type 5] posts the type-5 entry alone and
                        // skips the batch.
                        if (redPacketInfo == null || sendNewMessageNoRed(redPacketInfo)) {
                            send = false;
                        }
                    }
                    if (!send) {
                        mLogger.info("queue not redpacket");
                        continue;
                    }
                    mLogger.info("queue redpacket=" + welfareList.size() + "; dispatchList=" + welfareList.size());
                    if (!welfareList.isEmpty()) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = DISPATCH_ALL_RED_MSG;
                        msg.obj = welfareList;
                        mHandler.sendMessage(msg);
                    }
                } catch (InterruptedException e) {
                    mLogger.error(e, "queue take error!");
                }
            }
        }).start();
    }

    /**
     * Has no side effect for types 2, 3 and 4 and returns false; any other type is posted as
     * DISPATCH_NEW_MSG and true is returned.
     */
    private boolean sendNewMessageNoRed(IWelfare welfare) {
        if (welfare.welfareType() == 2
                || welfare.welfareType() == 3
                || welfare.welfareType() == 4
        ) {
            return false;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = DISPATCH_NEW_MSG;
        msg.obj = welfare;
        mHandler.sendMessage(msg);
        return true;
    }


    public <T extends IWelfare> void register(IWelfareListener<T> listener) {
        if (listener == null) {
            return;
        }
        mDispatcher.addListener(listener);
        // The listener is served what the data handler already holds, so it need not wait for the
        // next batch.
        List<IWelfare> redPacketInfoList = mDataHandler.getWelfareList(listener);
        mDispatcher.dispatchToListener(redPacketInfoList, listener);
    }


    public void unRegister(IWelfareListener<? extends IWelfare> listener) {
        mDispatcher.removeListener(listener);
    }

    /**
     * 移除该 welfareId
     *
     * @param welfareId 福利id
     */
    public void remove(int welfareType, long welfareId) {
        mLogger.info("remove welfareId=" + welfareId);
        // The dispatcher is told to drop the item the data handler actually removed.
        IWelfare welfare = mDataHandler.removeWelfare(welfareType, welfareId);
        mDispatcher.removeWelfare(welfare);
    }

    public void removeInvalidData() {
        mDataHandler.removeInvalidData();
    }

}
