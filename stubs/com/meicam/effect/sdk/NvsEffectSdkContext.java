// Stand-in for NvsEffectSdkContext of the Meishe effect SDK (Meishe NvStreamingSdk: proprietary and native, not served):
// the effect engine is never started here, so close() has nothing to close.
package com.meicam.effect.sdk;

public class NvsEffectSdkContext {
    public static void close() {
    }
}
