package com.vv51.mvbox.util.vvsp;

import android.os.Binder;
import android.os.IBinder;

/**
 * Hands this process's preferences core to the social service (MessageNotificationService.initVVSp),
 * so that the service process reads and writes the same stores through it.
 */
public final class PrefsHelper {

    private static final VVSpCore IPC_BINDER = new IpcCore();

    private PrefsHelper() {
    }

    public static VVSpCore getIpcBinder() {
        return IPC_BINDER;
    }

    private static final class IpcCore extends Binder implements VVSpCore {

        @Override
        public int getCoreType() {
            return VVSharedPreferencesManager.getCore().getCoreType().ordinal();
        }

        @Override
        public IPCVSPDataInfo loadInfo(String name) {
            return new IPCVSPDataInfo(VVSharedPreferencesManager.getCore().getInfoSync(name));
        }

        @Override
        public boolean saveInfo(String name, IPCVSPDataInfo info) {
            VVSharedPreferencesManager.getCore().saveInfo(name, info.getDataInfo());
            return true;
        }

        @Override
        public boolean removeInfo(String name) {
            VVSharedPreferencesManager.getCore().removeAsync(name);
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
