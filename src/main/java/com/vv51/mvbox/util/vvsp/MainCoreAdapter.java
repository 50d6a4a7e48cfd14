package com.vv51.mvbox.util.vvsp;

import android.os.RemoteException;

import rx.Observable;

/**
 * Lets another process use the main process's core (VVSpCore) over IPC: every read and write of
 * VVSharedPreferencesManager goes to the main process's stores. A failed remote call reads as an
 * empty store and a write not done.
 */
public class MainCoreAdapter implements SpConfig, SpReader, SpWriter {

    private final VVSpCore core;

    public MainCoreAdapter(VVSpCore core) {
        this.core = core;
    }

    @Override
    public SpReader getReader() {
        return this;
    }

    @Override
    public SpWriter getWriter() {
        return this;
    }

    @Override
    public VVSharedPreferencesManager.CoreType getCoreType() {
        return VVSharedPreferencesManager.CoreType.IPCCore;
    }

    @Override
    public Observable<VSPDataInfo> loadInfo(String name) {
        return Observable.fromCallable(() -> loadInfoSync(name));
    }

    @Override
    public VSPDataInfo loadInfoSync(String name) {
        try {
            IPCVSPDataInfo info = core.loadInfo(name);
            return info == null ? new VSPDataInfo() : info.getDataInfo();
        } catch (RemoteException e) {
            return new VSPDataInfo();
        }
    }

    @Override
    public Observable<Boolean> containsEntry(String name, String key) {
        return Observable.fromCallable(() -> isSet(name, key));
    }

    @Override
    public boolean isSet(String name, String key) {
        return loadInfoSync(name).contains(key);
    }

    @Override
    public Observable<String> getStringAsync(String name, String key, String defaultStr) {
        return Observable.fromCallable(() -> getStringSync(name, key, defaultStr));
    }

    @Override
    public String getStringSync(String name, String key, String defaultStr) {
        return loadInfoSync(name).getString(key, defaultStr);
    }

    @Override
    public Observable<Boolean> saveInfo(String name, VSPDataInfo info) {
        return Observable.fromCallable(() -> {
            try {
                return core.saveInfo(name, new IPCVSPDataInfo(info));
            } catch (RemoteException e) {
                return false;
            }
        });
    }

    @Override
    public Observable<Boolean> removeInfo(String name) {
        return Observable.fromCallable(() -> {
            try {
                return core.removeInfo(name);
            } catch (RemoteException e) {
                return false;
            }
        });
    }
}
