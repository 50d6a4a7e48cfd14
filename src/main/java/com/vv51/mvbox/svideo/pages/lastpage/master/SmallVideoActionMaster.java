/*
 * Holds two flags recording whether a video was deleted and whether a draft changed, exposed
 * through getters and setters; the service lifecycle and injection hooks are empty, so both flags
 * start false and change only through the setters.
 */
package com.vv51.mvbox.svideo.pages.lastpage.master;

import android.content.Context;

import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;

public class SmallVideoActionMaster implements ServiceLifecycle2, ServiceLifecycle {

    private boolean mIsDraftChange = false;
    private boolean mDeleteVideo = false;

    public boolean isDeleteVideo() {
        return mDeleteVideo;
    }

    public boolean isDraftChange() {
        return mIsDraftChange;
    }

    public void setDeleteVideo(boolean deleteVideo) {
        mDeleteVideo = deleteVideo;
    }

    public void setIsDraftChange(boolean isDraftChange) {
        mIsDraftChange = isDraftChange;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onSave() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactoryImpl) {

    }

    @Override
    public void setContext(Context context) {

    }
}
