// Stand-in for AppRTCAudioManager of org.webrtc.voiceengine (the AppRTC demo's audio manager,
// built into the vendor's WebRTC AAR; not served), under the library's own names create(Context)
// and stop(). Nothing of the device's audio routing is touched here: the manager only remembers
// whether it is open.
package org.webrtc.voiceengine;

import android.content.Context;

public class AppRTCAudioManager {
    private final Context context;
    private boolean running = true;

    private AppRTCAudioManager(Context context) {
        this.context = context;
    }

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    public void stop() {
        running = false;
    }
}
