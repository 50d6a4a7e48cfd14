package com.vv51.mvbox.util.vvsp;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The shared-preferences core of the main process as another process reaches it over its binder
 * (SocialService.initVVSp): its kind (a VVSharedPreferencesManager.CoreType ordinal) and the stores
 * it reads and writes, each by its name.
 */
public interface VVSpCore extends IInterface {

    int getCoreType() throws RemoteException;

    IPCVSPDataInfo loadInfo(String name) throws RemoteException;

    boolean saveInfo(String name, IPCVSPDataInfo info) throws RemoteException;

    boolean removeInfo(String name) throws RemoteException;
}
