/*
 * Runs one background WheatConfigThread that fetches configuration and reports a state value.
 * startReportGps creates and starts the thread on its first call and, on every call, asks it for
 * the latest config. getMiUPstate reads that state from the thread. onDestory pauses the thread,
 * quits it and clears it. setContext must come before the first startReportGps, because the stored
 * context is given to the thread's constructor.
 */
package com.vv51.mvbox.vvlive.master.onWheatConfig;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle2;

import wheatconfig.WheatConfigThread;
import logging.Logger;

public class OnWheatConfigMaster implements ServiceLifecycle2 {

    private Logger mLogger = Logger.getLogger(OnWheatConfigMaster.class);

    private Context mContext;
    private WheatConfigThread mGetWheatConfigThread;


    /**
     * The thread is paused before quit, and the field is set to null so that a later
     * startReportGps builds and starts a new thread.
     */
    private void PreQuit(){
       pauseReportGps();
        if (mGetWheatConfigThread != null) {
            mGetWheatConfigThread.quit();
            mGetWheatConfigThread = null;
        }
    }

    private void pauseReportGps() {
        if (mGetWheatConfigThread != null) {
            mGetWheatConfigThread.pause();
        }
    }



    /**
     * Returns 1 while no thread exists, that is before the first startReportGps or after
     * onDestory; otherwise it returns whatever the thread's getMicUpState gives.
     */
    public int getMiUPstate(){
        if (mGetWheatConfigThread == null){
            return 1;
        }
        return mGetWheatConfigThread.getMicUpState();
    }

    @Override
    public void onCreate() {
        mLogger.info("onCreate");
    }

    @Override
    public void onSave() {

    }



    @Override
    public void onDestory() {
        PreQuit();
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }


    /**
     * Repeated calls reuse the running thread, and each one still sends a new requestLatestConfig.
     */
    public void startReportGps(){
        mLogger.info("startReportGps");
        if (mGetWheatConfigThread == null) {
            // The thread is named after the WheatConfigThread class and gets mContext, which is
            // null unless setContext ran first.
            mGetWheatConfigThread = new WheatConfigThread(WheatConfigThread.class.getName(),mContext);
            mGetWheatConfigThread.start();
        }
        if (mGetWheatConfigThread != null ) {
            mLogger.info("reqLatestConfig");
            mGetWheatConfigThread.requestLatestConfig();
        }

    }



}
