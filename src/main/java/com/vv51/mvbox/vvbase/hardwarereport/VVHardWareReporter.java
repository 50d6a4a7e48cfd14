/*
 * Collects hardware and virtual memory samples and reports them in batches through a lazily
 * created singleton. A background thread re-reads the hardware info every file period and releases
 * a latch after a read. A handler thread wakes every read period and waits on that latch. It then
 * appends the latest readings to two lists, reports the permanent info once, and flushes both
 * lists whenever TimeController says a report is due. accelerate, decelerate and
 * updatePermanentInfo start everything on demand and reschedule the handler. The thread's readings
 * are guarded by its own monitor.
 */
package com.vv51.mvbox.vvbase.hardwarereport;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vv51.mvbox.stat.StatReporter4;

import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class VVHardWareReporter {

    private static final int MESSAGE_READ = 0;
    private final Logger mLogger = Logger.getLogger(VVHardWareReporter.class);
    private Handler mHandler;
    private ReadFileThread mReadFileThread;
    /**
     * Monitor the read thread does a timed wait on between reads.
     */
    private Object mReadFileLock = new Object();

    private volatile boolean mPermanentInfoReported;
    /**
     * Marks that both threads have been started; it is set only inside synchronized(this) in
     * startReport.
     */
    private boolean mRunning = false;

    private HandlerThread mHandlerThread;
    private TimeController mTimeController = new TimeController();
    /**
     * Counted down by the read thread so the handler never reports before a file has been read;
     * updatePermanentInfo replaces it with a fresh count of 1.
     */
    private CountDownLatch mCountDownLatch;
    /**
     * Used only on the handler thread: filled each cycle and cleared after each report.
     */
    private LinkedList<HardWareInfo> mChangeInfoList = new LinkedList<>();
    private LinkedList<VirtualMemoryInfo> mVirtualMemoryInfoList = new LinkedList<>();

    private static volatile VVHardWareReporter sInstance;

    private VVHardWareReporter() {
        mReadFileThread = new ReadFileThread(mTimeController.getFilePeriod());
        mHandlerThread = new HandlerThread(VVHardWareReporter.class.getSimpleName());
        mCountDownLatch = new CountDownLatch(1);
    }


    /**
     * Double-checked locking; sInstance is volatile, so other threads see a fully built instance.
     */
    public static VVHardWareReporter getInstance() {
        if (sInstance == null) {
            synchronized (VVHardWareReporter.class) {
                if (sInstance == null) {
                    sInstance = new VVHardWareReporter();
                }
            }
        }
        return sInstance;
    }

    private void sendMessage() {
        sendMessage(mTimeController.getReadPeriod());
    }


    /**
     * 调用之后，上报的数据比较频繁
     */
    public void accelerate() {
        // Starts without permanent info, so the handler exists before sendMessage below schedules
        // on it.
        if (!mRunning) {
            startReport(false);
        }

        // Locks the reporter, the same monitor the handler callback holds when it ends fast mode
        // on timeout, so the mode and the thread's period change together.
        synchronized (this) {
            mTimeController.accelerate();
            mReadFileThread.setReadPeriod(mTimeController.getFilePeriod());
        }

        // Drops any pending cycle and restarts it after the new read period, so the faster rate
        // takes effect without waiting out the old delay.
        sendMessage();
    }

    /**
     * 调用之后，上报资源数据比较不频繁
     */
    public void decelerate() {
        if (!mRunning) {
            startReport(false);
        }

        synchronized (this) {
            mTimeController.decelerate();
            mReadFileThread.setReadPeriod(mTimeController.getFilePeriod());
        }

        sendMessage();
    }

    /**
     * @param needPermanent true 上报永久性数据  false 不上报永久性数据
     */
    public void startReport(boolean needPermanent) {
        synchronized (this) {
            if (!mRunning) {
                mRunning = true;
                // The looper is only available after the HandlerThread has started, so start must
                // come before the Handler is built.
                mHandlerThread.start();
                mHandler = new Handler(mHandlerThread.getLooper(), new ChildCallback());
                mReadFileThread.start();
            }
        }
        if (needPermanent) {
            // MESSAGE_READ is 0 and is passed here as the delay, so the first cycle runs at once
            // and reports the permanent info.
            sendMessage(MESSAGE_READ);
        }
    }

    /**
     * 更新永久性数据
     */
    public void updatePermanentInfo() {
        if (!mRunning) {
            startReport(false);
        }
        // Clearing the flag makes the next cycle report permanent info again, and the new latch
        // makes that cycle wait for a fresh read.
        mPermanentInfoReported = false;
        mCountDownLatch = new CountDownLatch(1);
        sendMessage(MESSAGE_READ);
    }

    private void sendMessage(int delay) {
        if (mHandler != null) {
            // Removes every pending message so at most one cycle is queued; before startReport,
            // mHandler is null and nothing is sent.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(MESSAGE_READ, delay);
        }
    }


    class ReadFileThread extends Thread {
        private volatile int mReadPeriod;
        private HardWareInfo mHardWareInfo = new HardWareInfo();
        private VirtualMemoryInfo mVirtualMemoryInfo = new VirtualMemoryInfo();
        private SimpleDateFormat mDateFormat;

        public ReadFileThread(int period) {
            mReadPeriod = period;
            mDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        }

        public synchronized HardWareInfo getHardWareInfo() {
            return mHardWareInfo;
        }

        public synchronized VirtualMemoryInfo getVirtualMemoryInfo() {
            return mVirtualMemoryInfo;
        }

        @Override
        public void run() {
            while (!Thread.interrupted()) {
                long startTime = System.currentTimeMillis();
                // One timestamp is stamped on both readings of a pass.
                String readFileTime = mDateFormat.format(new Date(System.currentTimeMillis()));
                // Holds the thread's own monitor, which the synchronized getters and the handler's
                // synchronized(mReadFileThread) blocks also use, so the handler never sees a
                // half-updated reading.
                synchronized (this) {
                    mHardWareInfo.setReadFileTime(readFileTime);
                    // Hardware info is refilled in place each pass, while the virtual memory info
                    // is a new object each pass.
                    HardWareInfoReader.readHardWareInfo(mHardWareInfo);
                    mVirtualMemoryInfo = HardWareInfoReader.readVirtualMemoryInfo();
                    mVirtualMemoryInfo.setReadFileTime(readFileTime);
                }
                if (mCountDownLatch.getCount() > 0) {
                    mCountDownLatch.countDown();
                }
                long freeTime = System.currentTimeMillis() - startTime;
                // Sleeps only for the rest of the period: with a 10000 ms period and a 300 ms
                // read, it waits 9700 ms. A read that takes the full period or longer starts the
                // next pass at once.
                if (mReadPeriod - freeTime > 0) {
                    synchronized (mReadFileLock) {
                        try {
                            mReadFileLock.wait(mReadPeriod - freeTime);
                        } catch (InterruptedException e) {
                            mLogger.i(e, "ReadFileThread Interrupted!");
                        }
                    }
                }
            }
        }

        public void setReadPeriod(int mReadPeriod) {
            this.mReadPeriod = mReadPeriod;
        }
    }

    class ChildCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // wait read file thread read first, then send report
            if (mCountDownLatch.getCount() > 0) {
                try {
                    mCountDownLatch.await();
                } catch (InterruptedException e) {
                    mLogger.i(e, "ChildCallback Interrupted!");
                }
            }

            synchronized (VVHardWareReporter.this) {
                // Fast mode ends here on timeout, so it expires even if decelerate is never
                // called.
                if (mTimeController.accelerateTimeOut()) {
                    mTimeController.decelerate();
                    mReadFileThread.setReadPeriod(mTimeController.getFilePeriod());
                }
            }

            synchronized (mReadFileThread) {
                mChangeInfoList.add(HardWareInfo.generateHardWareInfo(false, mReadFileThread.getHardWareInfo()));
                mVirtualMemoryInfoList.add(mReadFileThread.getVirtualMemoryInfo());
            }
            reportPermanentInfoIfNeed();
            reportChangeInfoIfNeed();
            // Schedules the next cycle at the read period of the current mode; returning false
            // lets the Handler also run its own handleMessage.
            mHandler.sendEmptyMessageDelayed(MESSAGE_READ, mTimeController.getReadPeriod());
            return false;
        }

        private void reportChangeInfoIfNeed() {
            // Both lists are sent and cleared together, so each report covers every cycle since
            // the previous report.
            if (mTimeController.timeToReport()) {
                StatReporter4.reportHardWareInfo(mChangeInfoList, false);
                mChangeInfoList.clear();
                StatReporter4.reportVirtualMemoryInfo(mVirtualMemoryInfoList);
                mVirtualMemoryInfoList.clear();
            }
        }

        private void reportPermanentInfoIfNeed() {
            if (!mPermanentInfoReported) {
                // The flag is set before reporting, so the permanent info goes out once per start
                // or updatePermanentInfo.
                mPermanentInfoReported = true;
                List<HardWareInfo> needReportHardWareInfoList = new ArrayList<>();
                synchronized (mReadFileThread) {
                    needReportHardWareInfoList.add(HardWareInfo.generateHardWareInfo(true, mReadFileThread.getHardWareInfo()));
                }
                StatReporter4.reportHardWareInfo(needReportHardWareInfoList, true);
            }
        }
    }

}
