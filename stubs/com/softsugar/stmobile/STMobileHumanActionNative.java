// Stand-in for SenseTime/SoftSugar STMobile's STMobileHumanActionNative (proprietary, native,
// not served). There is no detector here: creating an instance or adding a model fails with
// a non-zero code, which the callers log and treat as "not initialised".
package com.softsugar.stmobile;

import android.content.res.AssetManager;

public class STMobileHumanActionNative {
    /** Returned for every model: no native detector can be created on this host. */
    private static final int NOT_AVAILABLE = -1;

    public int createInstanceFromAssetFile(String modelPath, int config, AssetManager assetManager) {
        return NOT_AVAILABLE;
    }

    public int addSubModelFromAssetFile(String modelPath, AssetManager assetManager) {
        return NOT_AVAILABLE;
    }

    public void destroyInstance() {
    }

    public void reset() {
    }
}
