// Stand-in for Huawei Audio Kit's IAudioKitCallback (com.huawei.multimedia.audiokit; Huawei's
// own repository only, not served): how the kit reports its result codes.
package com.huawei.multimedia.audiokit.interfaces;

public interface IAudioKitCallback {
    void onResult(int resultCode);
}
