/*
 * Wraps one native human-action detector whose lifecycle is init, any number of reset calls, then
 * destroy. The constructor only allocates the Java-side object and keeps the application context.
 * init creates the native instance from the asset model path and, only when creation returns 0,
 * adds three sub-models and sets state to 0. destroy frees the native instance only while state is
 * 0, then sets state back to -1 in every case, all under the lock.
 */
package com.vv51.mvbox.vveffects.template;

import android.content.Context;

import com.softsugar.stmobile.STMobileHumanActionNative;

import logging.Logger;

import models.ContactTable;

public class ImageDetect {
    private Logger logger;
    private Context appContext;
    private STMobileHumanActionNative humanAction;
    private int detectConfig;
    /**
     * Only destroy synchronizes on this object; init and reset do not take it.
     */
    private Object lock;
    /**
     * 0 once the human action instance has been created, -1 otherwise
     */
    private volatile int state;

    public ImageDetect(Context context){
        this.logger = Logger.create(getClass());
        this.humanAction = new STMobileHumanActionNative();
        this.detectConfig = 327680;
        this.lock = new Object();
        this.state = -1;
        if (context != null) {
            // init calls getAssets on appContext, so the object must be built with a non-null
            // context before init is used.
            appContext = context.getApplicationContext();
        }
    }



    public void destroy() {
        logger.info("destroyHumenAction");
        synchronized(lock) {
            if (state == 0) {
                if (humanAction != null) {
                    humanAction.destroyInstance();
                    // With the field null, reset becomes a no-op and this object cannot be
                    // initialised again.
                    humanAction = null;
                }
            }

            state = -1;
        }
    }

    public void init() {
        long lastTime = System.currentTimeMillis();
        int ret = humanAction.createInstanceFromAssetFile(ContactTable.getModelPath(), detectConfig, appContext.getAssets());
        logger.info(String.format("the result for createInstance for human_action is %d", ret));
        // Sub-model results are only logged, so state becomes 0 even when adding one of the three
        // sub-models fails.
        if (ret == 0) {
            int modelResult = this.humanAction.addSubModelFromAssetFile("models/M_SenseME_Face_Extra_Advanced_Template_p_2.2.1.model", this.appContext.getAssets());
            logger.infoFormat("add face extra model result: %d", modelResult);
            modelResult = this.humanAction.addSubModelFromAssetFile("models/M_SenseME_Segment_Figure_p_4.14.1.1.model", this.appContext.getAssets());
            logger.infoFormat("add figure segment model result: %d", modelResult);
            modelResult = this.humanAction.addSubModelFromAssetFile("models/M_SenseME_Segment_Head_Instance_p_1.1.0.1.model", this.appContext.getAssets());
            logger.infoFormat("add head segment model result: %d", modelResult);
            this.state = 0;
        }

        long current = System.currentTimeMillis();
        logger.info("initHumanAction cost " + (current - lastTime) + "ms");
    }

    public void reset() {
        if (humanAction != null) {
            humanAction.reset();
        }
    }

}
