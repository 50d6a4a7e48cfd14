package com.vv51.mvbox.util.vvsp;

import com.tencent.mmkv.MMKV;
import com.vv51.mvbox.VVApplication;

/** Opens the MMKV storage that the vvsp stores (MmkvSharedPrefs) keep their values in. */
public class VvspInitializer {

    public static void init() {
        MMKV.initialize(VVApplication.getApplicationLike());
    }
}
