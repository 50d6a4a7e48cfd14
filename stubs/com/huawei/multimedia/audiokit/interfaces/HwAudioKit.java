// Stand-in for Huawei Audio Kit's HwAudioKit (com.huawei.multimedia.audiokit; Huawei's own
// repository only, not served). There is no Huawei audio service here: a created feature
// reports VENDOR_NOT_SUPPORTED (2) to the callback, later on the main thread, as the kit does
// on a device without the service.
package com.huawei.multimedia.audiokit.interfaces;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HwAudioKit {
    static final int VENDOR_NOT_SUPPORTED = 2;

    public enum FeatureType {
        HWAUDIO_FEATURE_KARAOKE
    }

    private final Context context;
    private final IAudioKitCallback callback;

    public HwAudioKit(Context context, IAudioKitCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public Object createFeature(FeatureType type) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(VENDOR_NOT_SUPPORTED));
        }
        return new HwAudioKaraokeFeatureKit();
    }

    public void destroy() {
    }
}
