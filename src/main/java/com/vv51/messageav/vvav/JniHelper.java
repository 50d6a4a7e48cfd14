/*
 * Declares the static JNI entry points of the audio/video engine. Every method except the static
 * initializer is native, so each call goes directly into native code, and the class holds no Java
 * state of its own. The shown caller is JniRenderer. It passes itself and its Surface to
 * nativeInitJniRenderer on its render thread, forwards each camera frame's timestamp through
 * nativeRequestRender, ends rendering with nativeStopRenderer, and keeps the mirror flag in step
 * through nativeSetMirror. Several methods take a buffer or array together with an explicit length
 * or frame size, so the caller must pass values that match what it supplies.
 */
package com.vv51.messageav.vvav;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.Surface;

import com.vv51.messageav.NativeLibLoader;
import com.vv51.messageav.vvav.config.AVConfig;

import java.nio.ByteBuffer;

public class JniHelper
{
	/**
	 * Runs once when the class is initialized, so whatever NativeLibLoader.load does happens
	 * before the first native method here is invoked.
	 */
	static
	{
		NativeLibLoader.load();
	}


	/**
	 * JniRenderer.run calls this on its own render thread, passing itself as renderer. It treats
	 * the return as the end of rendering: stopRender calls nativeStopRenderer and then joins that
	 * thread. The parameter is typed Object, so nothing on the Java side checks the renderer's
	 * class.
	 */
	public static native void nativeInitJniRenderer(Object renderer, Surface surface,
                                                    Context context);



	public static native void nativeSetAVConfig(AVConfig config);

	public static native void nativeSetAssetManager(AssetManager assetManager);


	public static native void nativeSetFileLogPath(String path);

	public static native void nativeSetEnableFileLog(boolean enable);

	public static native void nativeSetLogLevel(int level);

	public static native void nativeTestValid(Context context);

	public static native void nativeStartFlv();

	public static native void nativeStopFlv();

	public static native void nativeReleaseSlink();

	public static native void nativeStartSlink();

	public static native void nativeStopSlink();

	public static native void nativeSendHardAACData(ByteBuffer buffer, int length, long timestamp, int extraInfo, int headType, int version);

	public static native void nativeChangeVideoEncodeParam(int width, int height);

	/**
	 * JniRenderer sends wall-clock milliseconds here from its camera preview callback, once for
	 * every frame it accepts.
	 */
	public static native void nativeRequestRender(long timestamp);

	public static native void nativeStartVideoEncode();

	public static native void nativeOnSurfaceSizeChanged(int width, int height);


	public static native void nativeInitAudioEncoder();

	public static native void nativeInitVideoEncoder();


	public static native void nativeOpenAudio();

	public static native void nativeStopAudio();

	public static native void nativeStartAudioEncode();

	public static native void nativeStopAudioEncode();

	public static native void nativeStopVideoEncode();

	/**
	 * JniRenderer.setMirror5 writes the same flag into its AVConfig first, so the config and this
	 * call are kept in step.
	 */
	public static native void nativeSetMirror(boolean mirror);

	public static native void nativeSetUseSurfaceEncode(boolean use);

	public static native int[] nativeGetStatistic();

	public static native float nativeGetCurrentFreqency();

	public static native boolean nativePlayerSwitchAudioChannel(int mode);

	public static native void nativePlayerSetRecordMicInfo(long duration, String micInfo);

	public static native void nativeSetEncodeSurface(Surface surface);

	/**
	 * Used by JniRenderer.stopRender, which then joins the render thread that is blocked in
	 * nativeInitJniRenderer.
	 */
	public static native void nativeStopRenderer();

	public static native int nativeClipDraw(int textureId,int movieWidth,int videoWidth);
	/**
	 * After a camera switch that changes the preview size, JniRenderer passes the new image size
	 * as both the movie and the video pair.
	 */
	public static native int nativeRecreateClipDraw(int newMovieWidth,int newMovieHeight,int videoWidth,int videoHeight);

	public static native void nativePushVideoData(ByteBuffer buffer,int timestamp);

	public static native void onRecordPCMData(ByteBuffer buffer, int samples);

    public static native void nativeStartFeedPlayBack();

    public static native void nativeStopFeedPlayBack();

	public static native void nativeCreateFlvMuxer(String path);

	public static native void nativeDeleteFlvMuxer();

	public static native void nativeFlvMuxerWriteVideoData(ByteBuffer buffer, long dts, long pts );

	public static native void nativeSetHeadsetIn(boolean in);

	public static native void nativeSetAudioMicType(int type);

	public static native void nativeEnableAudioThrough(boolean enable);

	public static native void nativeSetFLVName(String fileName);

	public static native void nativeSetRecordMic(boolean enable);

	public static native void nativeSendH264Data(ByteBuffer sps, int spsLen, ByteBuffer pps, int ppsLen, boolean isKeyFrame, long timeStamp);

	public static native void nativeSetSPSPPS(ByteBuffer sps, ByteBuffer pps, int spsLen);

	public static native void nativePushRendererData(ByteBuffer photoBuffer, int photoBufferLength);

	public static native void nativeFlushLog();


	public static native void nativePlayerSetPath(int playType, String path,int startPos,int endPos);

	public static native void nativeSetAdjustBitrate(boolean b);


	public static native void nativeI420toNV12(byte[] in, byte[] out,int width,int height);
	public static native void nativeNV21toNV12(byte[] in,int inWidth,int inHeight , byte[] out, int outWidth,int outHeight,int swap,boolean needFilpHorizontal);
	public static native void nativeNV21toI420(byte[] in,int inWidth,int inHeight , byte[] out, int outWidth,int outHeight,int swap,boolean needFilpHorizontal);
	public static native void nativeRotate(byte[] in,byte[] out,int width,int height,int rotation);

	public static native void nativeRecordSetVolume(float volume);

	public static native void nativeRecordSetReverb(int type);
	public static native void nativeRecordSetEQ(int type);

	public static native void nativeRecordSetEffectRation(int type);

	public static native void nativeSetEnableFFT(boolean enable);

	public static native void nativeSetEnableAudioEffect(boolean enable);

	public static native void nativeSetEchoThreshold(double value);

	public static native void nativeRecordPush(boolean push);

	public static native void nativeRecordPause(boolean pause);

	public static native void nativePlayerSeek(int milliseconds);

	public static native void nativePlayerSetVolume(float volume);

	public static native void nativePlayerStop();

	public static native void nativePlayerRelease();

	public static native void nativePlayerStart();

	public static native void nativePlayerPause(boolean pause);

	public static native long nativePlayerGetDuration();

	public static native long nativePlayerGetCurrentPos();

	public static native void nativePlayerSetPitch(int pitch);

	public static native int nativePlayerGetState();

	public static native void nativePlayerPrepare();

	//common
	public static native void nativeResetConfig();

	public static native void nativeRecordStart();

	public static native void nativeRecordStop();

	public static native void nativeResetAec();

	public static native void nativeSetVideoEncoderFrontCamera(boolean frontCamera);

	public static native void nativeSetEncodeCallback();

	public static native void nativeRecordSetPseudoStereo(int value);

	public static native void nativeRecordRelease();
	
	public static native void nativeRecordReset();

    public static native void nativePlayerVolumeUp();

    public static native void nativePlayerVolumeDown();

    public static native void nativePlayerCancelRecord();

}
