/*
 * Play-state manager that delegates to a SharedPrePlayState store built in onCreate from the
 * Context given to setContext, so setContext must be called before onCreate.
 */
package com.vv51.mvbox.sharedoperate;

import android.content.Context;

import com.vv51.mvbox.module.IdRes2;

import logging.Logger;

import rx.Observable;

/**
 * SharedPreference管理类
 */
public class SharedPreManager implements ISharedPreManager {
    private Logger logger = Logger.create(getClass());
    private Context m_Context = null;
    private SharedPrePlayState m_PlayStateSP = null;

    @Override
    public void onCreate() {
        logger.info("onCreate");
        m_PlayStateSP = new SharedPrePlayState(m_Context);
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onSave() {
        logger.info("onSave");
    }

    /**
     * onCreate must have run first, because the store is created only there.
     */
    @Override
    public void addPlayState(IdRes2 PlayState) {
        m_PlayStateSP.savePlayState(PlayState);
    }

    @Override
    public void deletePlayState() {

    }

    @Override
    public Observable<IdRes2> getPlayState() {
        // Returns null, not an empty Observable, when onCreate has not yet created the store.
        if (m_PlayStateSP == null) {
            return null;
        }
        return m_PlayStateSP.loadPlayStates();
    }

    @Override
    public void setContext(Context context) {
        m_Context = context;
    }
}
