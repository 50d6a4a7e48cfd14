// Stand-in for ZEGO Express SDK's ZegoExpressEngine (im.zego:express-*; native audio/video
// engine, not served). It keeps the singleton and the settings it is given; it processes,
// captures and sends no audio. Only the members the program calls.
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoLogConfig;

public class ZegoExpressEngine {
    private static ZegoExpressEngine engine;
    private static ZegoLogConfig logConfig;
    private static ZegoEngineConfig engineConfig;

    private final ZegoEngineProfile profile;
    private boolean aec;
    private boolean ans;
    private boolean agc;
    private ZegoAECMode aecMode;
    private ZegoANSMode ansMode;

    private ZegoExpressEngine(ZegoEngineProfile profile) {
        this.profile = profile;
    }

    /**
     * The event handler is dropped, so none of the real SDK's engine callbacks ever arrive.
     */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(profile);
        }
        return engine;
    }

    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        engine = null;
        if (callback != null) {
            callback.onDestroyCompletion();
        }
    }

    public static void setLogConfig(ZegoLogConfig config) {
        logConfig = config;
    }

    public static void setEngineConfig(ZegoEngineConfig config) {
        engineConfig = config;
    }

    /**
     * These setters only store the value, and nothing reads it; the real engine changes its audio
     * processing.
     */
    public void enableAEC(boolean enable) {
        aec = enable;
    }

    public void enableANS(boolean enable) {
        ans = enable;
    }

    public void enableAGC(boolean enable) {
        agc = enable;
    }

    public void setAECMode(ZegoAECMode mode) {
        aecMode = mode;
    }

    public void setANSMode(ZegoANSMode mode) {
        ansMode = mode;
    }
}
