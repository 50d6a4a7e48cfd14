/*
 * Native Crashlytics hooks for init, user id and custom keys, from the "accelerator" library
 * loaded at class init.
 */
package com.valviza.unblock.free.accelerator.top.firebase.crashlytics;

public class CrashlyticsNative {
  public static native boolean init();

  public static native void setUserId(String userId);

  public static native void SetCustomKey(String key, String value);

  static {
    System.loadLibrary("accelerator");
  }
}
