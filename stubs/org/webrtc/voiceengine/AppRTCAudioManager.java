// Stand-in for AppRTCAudioManager of org.webrtc.voiceengine (the AppRTC demo's audio manager,
// built into the vendor's WebRTC AAR; not served). The program calls it by R8 names:
// b(Context) = create(Context), g() = stop/close. Nothing of the device's audio routing is
// touched here: the manager only remembers whether it is open.
package org.webrtc.voiceengine;

import android.content.Context;

public class AppRTCAudioManager {
    private final Context context;
    private boolean running = true;

    private AppRTCAudioManager(Context context) {
        this.context = context;
    }

    public static AppRTCAudioManager b(Context context) {
        return new AppRTCAudioManager(context);
    }

    public void g() {
        running = false;
    }
}
