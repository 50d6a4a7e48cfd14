/*
 * Exposes the native audio and video engine to Java as a flat set of static native entry points
 * for configuration, frame format conversion and cropping, video and audio encoding, FLV muxing
 * and streaming, recording with effects, a media player and image filters. The class keeps no Java
 * state; all state lives behind the native calls. A static initializer loads the native libraries
 * when the class is first initialized, so no native method here can run until that load has
 * succeeded.
 */
package com.vv51.vvlive.vvav;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.Surface;

import com.vv51.vvlive.vvav.config.AVConfig;

import java.nio.ByteBuffer;

/**
 * If any library in the static initializer fails to load, the first use of the class throws
 * UnsatisfiedLinkError and later uses throw NoClassDefFoundError, so none of these methods can be
 * reached.
 */
public class JniHelper
{
	/**
	 * Has an empty body; calling it only forces class initialization, so the libraries load at a
	 * chosen moment instead of on the first native call.
	 */
	public static void noOp(){
	}
	
	public static native void nativeSetAVConfig( AVConfig co );
	public static native void nativeInitJniRenderer(Object Renderer, Surface surface, Context thisContext);
	public static native void nativeStopRenderer();
	public static native void nativeCreateFlvMuxer(String FileName);
	/**
	 * The separate Y and U strides describe source rows that may be wider than nSrcW, as with
	 * padded camera buffers.
	 */
	public static native void nativeCompressYUV(byte[] pSrcYUV, int nSrcW, int nSrcH, byte[] pDstYUV, int nDstW, int nDstH, int in_y_stride, int in_u_stride, boolean bFlip);
	/**
	 * NV21 holds a full Y plane followed by interleaved V,U pairs at quarter resolution, while
	 * I420 holds Y, U and V as three separate planes; any 4:2:0 frame takes width*height*3/2
	 * bytes, e.g. 1280x720 needs 1382400 bytes.
	 */
	public static native void nativeNV21toI420(byte[] src, int nSrcW, int nSrcH, byte[] pDestYUV, int nCropX, int nCropY, int nDstW, boolean bFlip);
	/**
	 * NV12 interleaves its chroma as U,V pairs where NV21 uses V,U; the Y plane is laid out the
	 * same way in both.
	 */
	public static native void nativeNV21toNV12(byte[] src, int nSrcW, int nSrcH, byte[] pDestYUV, int nCropX, int nCropY, int nDstW, boolean bFlip);
	/**
	 * Both of these take a single size for source and destination, since converting between 4:2:0
	 * layouts keeps the byte count at width*height*3/2.
	 */
	public static native void nativeI420toNV12(byte[] src, byte[] pDestYUV, int nDstW, int nDstH);
	public static native void nativeYuvI420ToNV21( byte[] src, byte[] pDestYUV, int nDstW, int nDstH );
	public static native void nativeInitVideoEncoder();
	public static native void nativeStartVideoEncode();
	public static native void nativeStopVideoEncode();
	public static native void nativeInitAudioEncoder();
	public static native void nativeStartAudioEncode();
	public static native void nativeStopAudioEncode();
	/**
	 * ByteBuffer arguments reach native code as objects; under JNI their memory can only be
	 * addressed directly when they are direct buffers.
	 */
	public static native void nativeFlvMuxerWriteVideoData(ByteBuffer pVideoData, long vDataSize,long dts);
	public static native void nativeDeleteFlvMuxer();
	public static native void nativePushVideoData(ByteBuffer data, int nLen);
	public static native void nativePushRendererData(ByteBuffer data, int nLen);
	/**
	 * SPS and PPS are the H.264 parameter sets a decoder needs before any frame; only one length
	 * is passed for both buffers.
	 */
	public static native void nativeSetSPSPPS(ByteBuffer sps, ByteBuffer pps, int nLen);
	/**
	 * Intensities here are whole percentages, e.g. 75 for three quarters.
	 */
	public static native void nativeSetReverseMaskIntensity(int reverseMaskIntensityInPercentage);
	public static native void nativeSetMaskIntenstiy(int maskIntensityInPercentage);
	public static native void nativeSetChromaKeyBlendFilterIntensity(int Intensity);
	public static native void nativeRecordStart();
	public static native void nativeRecordPause( boolean bPause );
	public static native void nativeRecordStop();
	public static native void nativeRecordSetMute( boolean mute );
	public static native void nativeRecordSetMuteForSong( boolean mute );
	public static native void nativeSetReverseAlphaBlendTextureFlip( boolean bFlip );
	public static native void nativeRecordRelease();
	public static native void nativeRecordSetVolume( float fVolume );
	public static native void nativeSetAecOpen( boolean bOpen, boolean bCurSongIsLive);
	public static native void nativeSetHeadsetIn( boolean bIn);
	public static native void nativeSetLocalVideoFlag(boolean bVideo);
	public static native int nativeGetAudioQueueLength();
	public static native void nativeRequestRender(long pixFmt);
	public static native void nativeRecordSetReverb(int type);
	public static native void nativeRecordSetEQ(int type);
	public static native void nativeSetAdjustBitrate(boolean bAdjust);
	public static native void nativeSetMirror(boolean bMirror);
	public static native void nativeStartFlv();	
	public static native void nativeTestValid(Context thisContext);
	public static native void nativeSetEnableColorKeyFilter( boolean bEnable );
	public static native void nativeStopFlv();	
	public static native void nativeSetTextureWidthHeight(int nW, int nH);
	public static native int nativePipPlayerRelease();
	public static native void nativeSetTransformDx(float dx);
	public static native void nativeSetTransformDy(float dy);
	public static native void nativeSetTransformScale(float scale);
	public static native void nativeEnableAudioThrough(boolean bEnable);
	public static native void nativeReleaseSlink();
	public static native void nativeStartSlink();
	public static native void nativeStopSlink();	
	public static native void nativeSendH264Data(ByteBuffer sps,int nSpsLen,ByteBuffer image,int nImageLen,boolean isTop,long pts);
	/**
	 * The trailing [] is Java's older array-return syntax: both statistic calls return int[].
	 */
	public static native int nativeGetStatistic()[];
	public static native int nativeGetStatisticEx()[];
	public static native void nativeJniRendererPreviewSizeChanged(int w, int h);
	public static native void nativeResetConfig();
	public static native void nativeStartLinkMic(int linkScene);
	public static native void nativeStopLinkMic(int linkScene);
	public static native void nativeResetRecord();
	public static native void nativeCropYUV( byte[] pSrcYUV, int nSrcW, int nSrcH, byte[] pDstYUV, int nCropX, int nCropY, int nDstW, int nDstH );
	public static native void nativeRotate( byte[] pSrcYUV, byte[] pDstYUV, int nW, int nH, int rotation );
	public static native void nativeChangeVideoEncodeParam(int width, int height);
	/**
	 * Takes AAC frames produced by a hardware encoder, with byte length, pts, channel count and
	 * sample rate, e.g. 2 channels at 44100 Hz.
	 */
	public static native void nativeSendHardAACData(ByteBuffer aac, int nAACLen, long pts, int sample, int nChannelCount, int nAudioSampeRate);
	public static native void nativeSetEchoThreshold(double threshold);
	
	
	//获取播放器状态
	public static native int nativePlayerGetState();	
	//设置mid路径
	public static native void nativePlayerSetPath(String sMidFilePath, long lFileStartTimeInMs, int nMidType);
	public static native void nativePlayerSetVolume(float fVolume);
	public static native void nativePlayerPause(boolean bPause);	
	public static native long nativePlayerGetDuration();
	public static native long nativePlayerGetCurrentPos();
	//seek到某点开始播放
	public static native void nativePlayerSeek(int nTimeInMs);
	//mid准备工作
	public static native void nativePlayerPrepare();
	public static native void nativePlayerStart();
	public static native void nativePlayerStop();	
	public static native int nativePicAnimationDraw( int nRotateAngle, int nSrcW, int nSrcH, int nFrameIndex );
	public static native void nativePlayerRelease();
	public static native void nativePlayerSetPitch( int nPitch );
	public static native boolean nativePlayerSwitchAudioChannel( int nAudiotrackNo );
	public static native int nativePictureSizeChanged( int w, int h );
	public static native int nativePicGaussianBlurDraw(int mode, int nSrcW, int nSrcH, int nRadius);
	public static native int nativeInitPipPlayerCallback();
	public static native int nativeSetPicHeadWidth(int nPicHeadWidth);
	public static native int nativeSetAnimationPosition(int nPosition);
	public static native int nativeVideoClip(int clip);
	public static native void nativeSetEnableMaskFilter(boolean enable);
	public static native void nativeSetEnableAudioEffect(boolean enable);
    public static native void nativeSetEnableVideo(boolean enable);
    public static native void nativeSetUseSurfaceEncode(boolean enable);
    public static native void nativeSetEncodeSurface(Surface surface);
    public static native void nativeSetEncodeCallback();
    public static native void nativeSetFLVName(String flvName);
    public static native void nativeSetLocalVideoPause(boolean bPause);

    public static native void nativeSetVideoEncoderFrontCamera(boolean bFront);

    /**
     * Despite its callback-style name this is declared native, so Java calls into native code with
     * it, passing len bytes of recorded PCM.
     */
    public static native void onRecordPCMData(ByteBuffer buffer, int len);
    public static native void nativeYuvUtilDestory();

    public static native void nativeSetAssetManager(AssetManager assetManager);

	static {
		// Libraries load strictly in the listed order, so each one is already in the process when
		// the later ones load; loading a library already loaded by the same class loader does
		// nothing, which lets other classes load vvav again harmlessly.
		System.loadLibrary("yuv");
		System.loadLibrary("x265");
		System.loadLibrary("ijkffmpeg");
		System.loadLibrary("audio_processing");
		System.loadLibrary("ubeffecter");
		System.loadLibrary("mediaclient");
		System.loadLibrary("vvimage");
		System.loadLibrary("vvfilters");
		System.loadLibrary("vvav");
	}
};
