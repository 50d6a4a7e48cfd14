/*
 * Builds and tears down the threads that schedule room messages. init creates a MainScheduler and
 * feeds it from a signal manager and a timed-UI manager. It runs both managers and a
 * SchedulerTimer on its own thread pool. addRunnable routes commands to a manager by type, and
 * listeners register directly with the MainScheduler. start and stop switch the room measure
 * monitor on and off, and stop also halts the pool, both managers and the scheduler.
 * executorNewTask and getMessageCount use objects that only init creates, so init must come first.
 */
package com.vv51.mvbox.kroom.show.scheduler;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle2;

import logging.Logger;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import msgmanager.SchedulerTimer;
import msgmanager.SignalMsgManager;
import msgmanager.TimerUIMsgManager;

import mainscheduler.MainScheduler;
import mainscheduler.MainSchedulerFactory;

import roommeasure.RoomMeasureMonitor;

import msgscheduler.ShowMessageListener;
import threads.NamedThreadFactory;

public class KShowMessageSchedulerMaster implements ServiceLifecycle2
{
    private Logger log = Logger.getLogger(getClass());

    private static final int CORE_POOL_SIZE = 4; // 核心线程数
    private static final int MAX_POOL_SIZE = 16; //最大线程数
    /**
     * Counted in seconds: idle threads above the core size end after this long.
     */
    private static final int KEEP_ALIVE_TIME = 1; // 休息时间

    // 信号处理管理线程
    private SignalMsgManager mSignalMsgManager;

    // 消息处理
    private MainScheduler mMainScheduler;

    // 定时 UI 消息处理
    private TimerUIMsgManager mTimerUIMsgManager;

    // 线程池
    private ThreadPoolExecutor mExecutor;

    //  通用定时线程
    private SchedulerTimer mSchedulerTimer;

    /**
     * This queue is unbounded, so the executor queues extra tasks instead of growing past
     * CORE_POOL_SIZE threads.
     */
    private LinkedBlockingDeque<Runnable> mRunnables;

    private Context mContext;


    // 预退出时，线程停止
    private void PreQuit()
    {
        // Clearing the flag lets a later init build fresh managers, scheduler and pool.
        // shutdownNow interrupts running tasks and discards the queued ones.
        m_bHaveInited = false;

        if (mExecutor != null) {
            mExecutor.shutdownNow();
        }
    }

    /**
     * 开启房间测量监控
     */
    private void startRoomMeasureMonitor() {
        RoomMeasureMonitor.getInstance().start();
    }

    /**
     * 停止房间内的测量监控
     */
    private void stopRoomMeasureMonitor() {
        RoomMeasureMonitor.getInstance().stop();
    }

    /**
     * Guards init so a second call does not create a second set of managers and threads.
     */
    private boolean m_bHaveInited = false;

    @Override
    public void onCreate()
    {
    }

    public void addRunnable (Runnable command, int msgType) {
        // 类型小于 9 的交给信号处理，其余交给定时 UI 消息处理
        if (msgType < 9) {
            if (mSignalMsgManager != null) {
                log.e("mSignalMsgManager addRunnable, " + msgType);
                mSignalMsgManager.addRunnable(command, msgType);
            }
        } else {
            if (mTimerUIMsgManager != null) {
                log.e("mTimerUIMsgManager addRunnable, " + msgType);
                mTimerUIMsgManager.addRunnable(command, msgType);
            }
        }
    }


    public void executorNewTask(Runnable command) {
        // mExecutor exists only after init, so this must not be called earlier.
        mExecutor.execute(command);
    }

    public int getMessageCount () {
        // mMainScheduler is created by init, so this call also depends on init having run.
        return mMainScheduler.getMessageCount();
    }

    public int getRoomMessageFrequency() {
        return RoomMeasureMonitor.getInstance().getMessageFrequency();
    }

    public void init ()
    {
        if (!m_bHaveInited) {
            // Created first because both managers are built around it.
            mMainScheduler = MainSchedulerFactory.create(0);

            mSignalMsgManager = new SignalMsgManager(mMainScheduler);

            mTimerUIMsgManager = new TimerUIMsgManager(mMainScheduler);

            // The managers are started before being submitted to the pool below.
            mSignalMsgManager.start();

            mTimerUIMsgManager.start();

            mRunnables = new LinkedBlockingDeque<Runnable>();

            mSchedulerTimer = new SchedulerTimer();


            mExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS, mRunnables, new NamedThreadFactory());

            // The signal manager, UI manager and timer each take a pool thread from
            // NamedThreadFactory.
            mExecutor.execute(mSignalMsgManager);

            mExecutor.execute(mTimerUIMsgManager);

            mExecutor.execute(mSchedulerTimer);

            // Set only after every object exists, so a failure above leaves init retryable.
            m_bHaveInited = true;
        }
    }

    public void notifySignalScheduler() {
        if (mSignalMsgManager!=null) {
            mSignalMsgManager.notifyMessage();
        }
    }

    public void notifyTimerUIMsg()
    {
        if (mTimerUIMsgManager!=null) {
            mTimerUIMsgManager.notifyMessage();
        }
    }

    @Override
    public void onDestory()
    {
        // Only shuts down the pool; the managers and MainScheduler are stopped only by stop().
        PreQuit();
    }

    public void registerMessageScheduler(ShowMessageListener messageListener)
    {
        // A registration made before init is ignored and not kept for later.
        if(mMainScheduler != null)
        {
            mMainScheduler.register(messageListener);
        }
    }

    @Override
    public void onSave()
    {

    }

    @Override
    public void setContext(Context context)
    {
        mContext = context;
    }

    public void start ()
    {
        startRoomMeasureMonitor();
    }

    public void stop ()
    {
        // The pool is shut down first, then the managers, then the scheduler they feed, and
        // finally the measurement monitor.
        PreQuit();

        if (mSignalMsgManager != null) {
            mSignalMsgManager.stop();
        }

        if (mTimerUIMsgManager != null) {
            mTimerUIMsgManager.stop();
        }

        if (mMainScheduler != null) {
            mMainScheduler.stop();
        }

        // 停止房间内的测量监控
        stopRoomMeasureMonitor();
    }

    public void unRegisterMessageScheduler(ShowMessageListener messageListener)
    {
        if(mMainScheduler != null)
        {
            mMainScheduler.unregister(messageListener);
        }
    }
}
