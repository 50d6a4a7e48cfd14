/*
 * Groups the engine's static native entry points; each call passes its arguments straight to
 * native code, and nothing is kept in Java. The native library must be loaded before any call, or
 * the JVM throws UnsatisfiedLinkError. Video, filters, transforms, recording and the
 * picture-in-picture player are switched one setting per call.
 */
package com.vv51.kroomav.vvav;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.Surface;

import com.vv51.kroomav.vvav.config.AVConfig;

/**
 * The K-room engine's static JNI bridge (library "kroomav", loaded by KRoomPlayer): settings,
 * effects, recording and the renderer's clip drawing go to native code as they are.
 */
public final class JniHelper {

    /**
     * The private constructor allows no instances; every member is static.
     */
    private JniHelper() {
    }

    public static native void nativeSetAVConfig(AVConfig config);

    public static native void nativeTestValid(Context context);

    public static native void nativeSetAssetManager(AssetManager assetManager);

    /**
     * Unlike KRoomJniRenderer's own init, this version takes the renderer object and a Context and
     * returns no handle.
     */
    public static native void nativeInitJniRenderer(Object renderer, Surface surface, Context context);

    public static native void nativeSetEnableVideo(boolean enable);

    public static native void nativeSetRecordMic(boolean recordMic);

    public static native void nativeSetAudioMicType(int type);

    public static native void nativeSetEnableAudioEffect(boolean enable);

    public static native void nativeSetEnableMaskFilter(boolean enable);

    public static native void nativeSetEnableColorKeyFilter(boolean enable);

    public static native void nativeSetChromaKeyBlendFilterIntensity(int intensity);

    /**
     * The transform is set one value per call: the x offset here, then y and scale below.
     */
    public static native void nativeSetTransformDx(float dx);

    public static native void nativeSetTransformDy(float dy);

    public static native void nativeSetTransformScale(float scale);

    public static native void nativeSetLocalVideoFlag(boolean video);

    public static native void nativeSetLocalVideoPause(boolean pause);

    public static native void nativeSetMaskIntenstiy(int intensity);

    public static native void nativeSetReverseMaskIntensity(int intensity);

    public static native void nativeRecordPush(boolean enable);

    public static native void nativeCleanPlayer();

    public static native int nativePipPlayerRelease();

    public static native void nativeInitPipPlayerCallback();

    public static native void nativeSetMirror(boolean mirror);

    /**
     * The texture and output sizes are given separately from the width and height that
     * nativeClipDraw takes.
     */
    public static native void nativeRecreateClipDraw(int textureWidth, int textureHeight, int outWidth, int outHeight);

    /** Draws the texture clipped; the texture to go on with. */
    public static native int nativeClipDraw(int textureId, int width, int height);
}
