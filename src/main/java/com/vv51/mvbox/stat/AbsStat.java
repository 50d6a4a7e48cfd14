package com.vv51.mvbox.stat;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.stat.module.StatModule;

import java.util.concurrent.CountDownLatch;

import logging.Logger;

/**
 * Base of the stat services. It holds four StatModule references that subclasses fill in: the main
 * module plus the live, k-room and voice modules. The four-argument Report and every incStat
 * overload are forwarded to StatReporter2 with this instance. On a crash, all four modules are
 * flushed and the calling thread blocks until each has counted down a shared latch.
 */
public abstract class AbsStat implements Stat {
    protected Logger log = Logger.getLogger(getClass());

    /**
     * These fields are volatile because a subclass assigns them in its constructor or in onCreate,
     * while reports may read them from other threads.
     */
    protected volatile StatModule MODULE;
    protected volatile StatModule vvliveModule;
    protected volatile StatModule kRoomModule;
    protected volatile StatModule voiceModule;

    /**
     * Hands the latch to the module's flush. A null module counts down right away, so an absent
     * module cannot leave the crash wait open.
     */
    private void updateLatchForModule(CountDownLatch countDownLatch, StatModule module) {
        if (module != null) {
            module.flushWithLatch(countDownLatch);
        } else {
            countDownLatch.countDown();
        }
    }

    @Override
    public void handleReportOnCrash() {
        // The count of 4 matches the four calls below; a new module would need both a higher count
        // and a call of its own. await has no timeout, so it returns only once all four counts are
        // down.
        CountDownLatch countDownLatch = new CountDownLatch(4);
        updateLatchForModule(countDownLatch, MODULE);
        updateLatchForModule(countDownLatch, vvliveModule);
        updateLatchForModule(countDownLatch, kRoomModule);
        updateLatchForModule(countDownLatch, voiceModule);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            log.error(e.getMessage());
        }
        log.info("handleReportOnCrash end");
    }

    @Override
    public void reportBarrierRunnable() {
        // Requires all four modules to be assigned, because there are no null checks here.
        MODULE.reportBarrier();
        vvliveModule.reportBarrier();
        kRoomModule.reportBarrier();;
        voiceModule.reportBarrier();;
    }

    @Override
    public void Report(String event, JSONObject option, boolean changeSessionId, boolean changePnh) {
        StatReporter2.report(this, event, option, changeSessionId, changePnh);
    }

    @Override
    public abstract void StatIOReport(String event, String option1, String option2, long option3);

    @Override
    public void incStat(String event, int index) {
        StatReporter2.incStat(this, event, index);
    }

    @Override
    public void incStat(String key, int index, long subIndex) {
        StatReporter2.incStat(this, key, index, subIndex);
    }

    @Override
    public void incStat(String key, int index, long subIndex, String from) {
        StatReporter2.incStat(this, key, index, subIndex, from);
    }

    @Override
    public void incStat(String key, int index, String subIndex) {
        StatReporter2.incStat(this, key, index, subIndex);
    }


    @Override
    public abstract void onCreate();

    @Override
    public abstract void onDestory();

    @Override
    public abstract void onSave();

    @Override
    public abstract void setContext(Context context);
}
