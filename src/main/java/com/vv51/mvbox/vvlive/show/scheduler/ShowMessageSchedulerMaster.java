/*
 * Owns the room message scheduling threads: init builds a main scheduler, a signal message manager
 * and a timed UI message manager on it, and runs both managers plus a scheduler timer on a shared
 * thread pool. Work is routed by priority through addRunnable, and managers are woken with the
 * notify methods. init is guarded by a flag so repeated calls do nothing until PreQuit clears it;
 * stop shuts down the pool, the managers and the scheduler. start and stop also run a separate
 * room measurement monitor that supplies the message frequency.
 */
package com.vv51.mvbox.vvlive.show.scheduler;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle2;

import mainscheduler.MainScheduler;
import mainscheduler.MainSchedulerFactory;

import msgmanager.SchedulerTimer;
import msgmanager.SignalMsgManager;
import msgmanager.TimerUIMsgManager;

import msgscheduler.ExecutorHook;
import msgscheduler.ShowMessageListener;

import logging.Logger;

import roommeasure.RoomMeasureMonitor;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ShowMessageSchedulerMaster implements ServiceLifecycle2
{
    private Logger log = Logger.create(getClass());
    private Context mContext;

    /**
     * With the unbounded deque passed to the executor, tasks beyond these core threads wait in the
     * queue rather than starting extra threads.
     */
    private static final int CORE_POOL_SIZE = 4;//核心线程数量
    private static final int MAX_POOL_SIZE = 16;//最大线程池数量，此值必须大于等于1  
    private static final int KEEP_ALIVE_TIME = 1;//存活时间  
    
    private ThreadPoolExecutor mExecutor;
    private LinkedBlockingDeque<Runnable> mRunnables;
    
    private SignalMsgManager mSignalMsgManager;
    private TimerUIMsgManager mTimerUIMsgManager;
    private MainScheduler mMainScheduler;

    private SchedulerTimer mSchedulerTimer;
    
    private boolean m_bHaveInited = false;
   
    @Override
    public void setContext(Context context)
    {
        mContext = context;
    }
  
    @Override
    public void onCreate()
    {
 
    }
   
    @Override
    public void onDestory()
    {
    	PreQuit();
    }
    
    @Override
    public void onSave()
    {
      
    }
    
    public void registerMessageScheduler(ShowMessageListener listener) {
    	// Before init has run, or after construction without it, registration is silently dropped.
    	if (mMainScheduler != null) {
    		mMainScheduler.register(listener);
    	}
    }
    
    public void unRegisterMessageScheduler(ShowMessageListener listener) {
    	if (mMainScheduler != null) {
    		mMainScheduler.unregister(listener);
    	}
    }
    
    /**
     * Requires init to have run, because mExecutor is created only there.
     */
    public void executorNewTask(Runnable runnable)
    {
        mExecutor.execute(runnable);
    }
    
    public void addRunnable(Runnable runnable, int priority) {
    	// Priorities below 9 go to the signal manager and 9 or above to the timed UI manager;
    	// priority 5 goes to signal, 9 to timer UI. Before init, the task is dropped.
    	if (priority < 9) {
    		if (mSignalMsgManager != null) {
        		mSignalMsgManager.addRunnable(runnable, priority);
        	}
    	} else {
    		if (mTimerUIMsgManager != null) {
        		mTimerUIMsgManager.addRunnable(runnable, priority);
        	}
    	}
    }
    
    public void init()
    {
    	log.info("init, m_bHaveInited: " + m_bHaveInited);
    	if (m_bHaveInited) {
    		return;
    	}
        // The managers are built on this scheduler, so it must exist before they are.
        mMainScheduler = MainSchedulerFactory.create(0);
        mSignalMsgManager = new SignalMsgManager(mMainScheduler);
        mTimerUIMsgManager = new TimerUIMsgManager(mMainScheduler);
        // The managers are started before their run loops are handed to the executor.
        mSignalMsgManager.start();
        mTimerUIMsgManager.start();
        
        mRunnables = new LinkedBlockingDeque<Runnable>();
        mSchedulerTimer = new SchedulerTimer();
        
        mExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, mRunnables, new ExecutorHook());
        mExecutor.execute(mSignalMsgManager);
        mExecutor.execute(mTimerUIMsgManager);
        mExecutor.execute(mSchedulerTimer);
        
        // Set last, so a failure above leaves the guard clear and init can be retried.
        m_bHaveInited = true;
    }
    
    public void start() {  
    	// Starts only the measurement monitor; init must be called separately to create the
    	// schedulers.
    	startRoomMeasureMonitor();
    }
    
    public void stop()
    {
    	log.info("stop");
    	// Runs first, so the pool's threads are interrupted before the managers and scheduler are
    	// told to stop.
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
    	stopRoomMeasureMonitor();
    }

    private void PreQuit()
    {
        // Clearing the flag lets a later init build a fresh scheduler and pool.
        m_bHaveInited = false;
        if(mExecutor != null)
        {
            // shutdownNow interrupts running tasks and discards queued ones instead of waiting for
            // them.
            mExecutor.shutdownNow();
        }
    }
    
    public void notifySignalScheduler() {
    	if (mSignalMsgManager != null) {
    		mSignalMsgManager.notifyMessage();
    	}
    }
    
    public void notifyTimerUIMsg() {
    	if (mTimerUIMsgManager != null) {
    		mTimerUIMsgManager.notifyMessage();
    	}
    }
    
    public int getMessageCount() {
    	// Requires init, since mMainScheduler is null until then.
    	return mMainScheduler.getMessageCount();
    }
    
    private void startRoomMeasureMonitor() {
    	RoomMeasureMonitor.getInstance().start();
	}
	
	private void stopRoomMeasureMonitor() {
    	RoomMeasureMonitor.getInstance().stop();
	}
	
	public int getRoomMessageFrequency() {
		return RoomMeasureMonitor.getInstance().getMessageFrequency();
	}
}
