/*
 * Keeps the timing for hardware sampling: how often files are read, how often samples are taken
 * and how often they are reported, in a normal mode and a time-limited fast mode, both from the
 * hardware read config. The constructor loads the config and starts in normal mode. accelerate and
 * decelerate swap the three periods, and accelerateTimeOut says when fast mode has run its length.
 * The getters fall back to built-in defaults whenever a configured period is zero or negative.
 */
package com.vv51.mvbox.vvbase.hardwarereport;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.newconf.ConfType;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.conf.newconf.bean.HardWareReadConfigBean;

class TimeController {

    /**
     * Fast mode length used when the config gives zero or less: 15 × 60 × 1000 = 900000 ms.
     */
    private static final int DEFAULT_ACCELERATE_TIME = 15 * 60 * 1000;

    private static final int DEFAULT_FILE_PERIOD = 10 * 1000;
    private static final int DEFAULT_READ_PERIOD = 5 * 1000;
    private static final int DEFAULT_REPORT_PERIOD = 10 * 60 * 1000;


    private volatile int mFilePeriod;
    private int mReadPeriod;
    private int mReportPeriod;
    private long mLastReportTime;
    private long mAccelerateStartTime;
    private boolean mInAccelerate;
    private long mAccelerateTime;

    private HardWareReadConfigBean mConfigBean;

    public TimeController() {
        // A missing config bean is replaced by a default-constructed one, so later getNormal and
        // getFast calls have an object to read.
        mConfigBean = (HardWareReadConfigBean) getNewConf().getConfBean(ConfType.HARDWARE_READ_CONFIG);
        if (mConfigBean == null) {
            mConfigBean = new HardWareReadConfigBean();
        }
        switchMode(mConfigBean.getNormal());
    }

    private NewConf getNewConf() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(NewConf.class);
    }

    private int getReportPeriod() {
        return mReportPeriod <= 0 ? DEFAULT_REPORT_PERIOD : mReportPeriod;
    }

    /**
     * Maps the mode's exhibit sample to the read period, its file sample to the file period and
     * its HTTP sample to the report period.
     */
    private void switchMode(HardWareReadConfigBean.Mode modeBean) {
        mReadPeriod = modeBean.getExhibitSample();
        mFilePeriod = modeBean.getFileSample();
        mReportPeriod = modeBean.getHttpSample();
    }

    public void accelerate() {
        mInAccelerate = true;
        mAccelerateStartTime = System.currentTimeMillis();
        if (mConfigBean.getFastModeTime() <= 0) {
            mAccelerateTime = DEFAULT_ACCELERATE_TIME;
        } else {
            mAccelerateTime = mConfigBean.getFastModeTime();
        }
        switchMode(mConfigBean.getFast());
    }


    public boolean accelerateTimeOut() {
        // Never true outside fast mode; with the 900000 ms default it turns true once 900000 ms
        // have passed since accelerate.
        return mInAccelerate && (System.currentTimeMillis() - mAccelerateStartTime) >= mAccelerateTime;
    }

    public void decelerate() {
        mInAccelerate = false;
        mAccelerateStartTime = 0;
        mAccelerateTime = 0;
        switchMode(mConfigBean.getNormal());
    }

    public int getFilePeriod() {
        return mFilePeriod <= 0 ? DEFAULT_FILE_PERIOD : mFilePeriod;
    }

    public int getReadPeriod() {
        return mReadPeriod <= 0 ? DEFAULT_READ_PERIOD : mReadPeriod;
    }

    public boolean timeToReport() {
        long current = System.currentTimeMillis();
        // mLastReportTime starts at 0, so the first call returns true. After that, with the 600000
        // ms default, a call 599999 ms after the last true returns false, and a call at 600000 ms
        // returns true and restarts the window.
        if ((current - mLastReportTime) >= getReportPeriod()) {
            mLastReportTime = current;
            return true;
        } else {
            return false;
        }
    }
}
