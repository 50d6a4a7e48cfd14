/*
 * Gives one shared object whose encryption, decryption and key or id calls all go straight to
 * native functions in the "toolkit" library, which is loaded when the class is initialized.
 * Callers get it through getInstance, which under a lock runs the native init once with the first
 * Context passed in. Later calls ignore their Context.
 */
package com.dalbemex;

import android.content.Context;

public class ToolKit {

    public static class InstanceHolder {

        /**
         * Built by JVM class initialization the first time InstanceHolder is touched, not when
         * ToolKit loads.
         */
        public static final ToolKit instance = new ToolKit();
    }

    public static boolean loaded = false;
    /**
     * One-element array used only as the monitor for getInstance.
     */
    public final static Object[] initLock = new Object[1];
    public static ToolKit getInstance(Context context) {
        synchronized (initLock) {
            ToolKit instance = InstanceHolder.instance;
            // The flag is set before nativeToolInit runs, so if that call throws, later calls do
            // not try init again.
            if (!ToolKit.loaded) {
                ToolKit.loaded = true;
                instance.nativeToolInit(context);
            }
            return instance;
        }
    }

    static {
        // If the library cannot load, the ToolKit class fails to initialize and cannot be used.
        System.loadLibrary("toolkit");
    }

    private native void nativeToolInit(Object context);

    private native String nativeRSADecryptData(String postString);

    private native String nativeRSAEncryptData(String signString);

    private native String nativeRc4DecryptData(String data, String key);

    private native String nativeRc4EncryptData(String data, String key);

    private native String nativeGetAcceleratorTKey();

    private native String nativeMakeMid(String mid);

    public String decryptRsa(String signString) {
        return nativeRSADecryptData(signString);
    }

    public String encryptRsa(String postString) {
        return nativeRSAEncryptData(postString);
    }

    public String decryptRc4(String data, String key) {
        return nativeRc4DecryptData(data, key);
    }

    public String encryptRc4(String data, String key) {
        return nativeRc4EncryptData(data, key);
    }

    public String getTKey() {
        return nativeGetAcceleratorTKey();
    }

    public String createMid(String mid) {
        return nativeMakeMid(mid);
    }
}
