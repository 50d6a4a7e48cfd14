/*
 * Runs short-video recording by tying a GL render surface, a video encoder that feeds a muxer, and
 * a native audio recorder (SvideoNativeRecord) to one RecordCallback. Callers attach the surface
 * with setRenderSurface, call init and prepare to build the encoder and muxer, and then use
 * startRecord, pauseRecord or cancel. stopRecord stops only the audio recorder; its onRecorderStop
 * callback then stops the render and the muxer after a 300 ms delay. Encoder, muxer, render, audio
 * and jni events are mostly posted as Message codes 0 to 12 on the static m_Handler, and
 * RecordHandler turns them into RecordCallback or TakePhotoCallback calls on that handler's
 * looper. Most camera, beauty, sticker and picture-in-picture setters just forward to the render
 * when it exists.
 */
package com.vv51.mvbox.svideorecorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.vv51.mvbox.svideorecorder.media.record.SvideoNativeRecord;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import camera.CameraHelper;
import encoder.MediaEncoder;
import encoder.MediaMuxerWrapper;
import encoder.MediaVideoEncoder;
import logging.Logger;

/**
 * 录制工具类
 */
public class SVideoRecordTools {

    /**
     * Receives the result of saving a captured frame. savePhoto and savePhotoToSDCard call
     * onPhotoSaved with the path or onPhotoFailed with a reason, and they do so on the handler's
     * thread.
     */
    public interface TakePhotoCallback {
        void onPhotoSaved(String path);

        void onPhotoFailed(String failMsg);
    }

    /**
     * Built by createSvideoNativeRecord and cleared by releaseNativeRecord. Each audio method
     * below does nothing while it is null.
     */
    private SvideoNativeRecord m_nativeRecord = null;

    protected Logger mLog = Logger.forClass(this.getClass());
    private static String m_strLibPath;

    private static boolean m_bSoUpdated = false;
    /**
     * The guards in init, startRecord, prepare, pause, resume, cancel and onDestroy return early
     * when this is false. Neither constructor sets it to false.
     */
    private boolean m_bLoadedLibrary = true;
    private static final int DEFAULT_VIDEO_FPS = 25;//默认视频帧率
    private static final int DEFAULT_VIDEO_WIDTH = 360;//默认视频宽度
    private static final int DEFAULT_VIDEO_HEIGHT = 640; //默认视频高度
    /**
     * prepareRecording uses these three values to configure the encoder, and startRecord passes
     * the width and height to the render. setVideoEncodeParam therefore has to run before prepare
     * for the encoder to use new values.
     */
    private int m_videoFps = DEFAULT_VIDEO_FPS; //视频帧率
    private int m_videoWidth = DEFAULT_VIDEO_WIDTH; //视频宽度
    private int m_videoHeight = DEFAULT_VIDEO_HEIGHT; //视频高度

    private Context m_context = null;
    private SVideoRecordSurfaceView mGLSurfaceView = null;      // 录制界面
    private SVideoRecordRender mRender = null;                  // Surface 渲染器
    private RecordCallback m_Callback = null;                   // 录制回调
    /**
     * The field is static so that the static jniCallBack methods can post to it. Each call to the
     * first constructor replaces it, and onDestroy clears it for every instance.
     */
    private static RecordHandler m_Handler;                     // 录制消息Handler
    /**
     * Set by init and handed to MediaMuxerWrapper in prepareRecording, so init must come before
     * prepare.
     */
    private String m_saveVideoPath;                             // 录制视频保存路径
    private StartCallback m_startCallback = null;               // 开始录制回调

    /**
     * Built on the first setRenderSurface. It moves each captured frame onto the handler thread as
     * message 10.
     */
    private SVideoRecordRender.FrameCaptureListener mTakePicktureCallback = null;     //抓图回调
    private TakePhotoCallback mTakePhotoCallback = null;    //拍照回调
    /**
     * Built on the first setRenderSurface. It turns the render's overtime reports into message 11,
     * and RecordHandler forwards those to mRenderOverTimeCallback.
     */
    private SVideoRecordRender.OvertimeListener mSvideoRenderOverTimeCallback = null;   //渲染超时回调
    private RenderOverTimeCallback mRenderOverTimeCallback = null;                      //渲染超时回调,提供给外部使用

    private MediaMuxerWrapper mVideoMuxer = null;
    private MediaVideoEncoder mVideoEncoder;
    private long mStartRecordPos; //开始录制的起始位置

    private static final int WARNING_UPLOAD_INTERNAL = 1000;//毫秒数.
    /**
     * Read when the video encoder reports onStopped: true sends message 1 (onRecordStopped) and
     * false sends message 5 (onCancel). stopRecording sets it to true, while startRecording and
     * cancelRecording clear it.
     */
    private boolean mbIsStopRecord = true;      //是否停止录制
    /**
     * When true, prepareRecording replaces m_videoFps with the camera's frame rate on the encoder.
     */
    private boolean mbEncodeFpsEqualWithCamera = false;              //相机帧率等于编码帧率
    private boolean mbReportedMediaCodecError = false;
    /**
     * Lets only the first message 6 reach onError, and RecordHandler drops the later ones. init
     * clears it for a new session.
     */
    private boolean mbReportError = false;
    private long mLastReportWarningTime = 0;                    //上次的警告时间

    private boolean mMicrophoneMute = false;
    /**
     * Decides whether startRecord calls start or resumeRecord on the recorder. pauseRecord refuses
     * to act until it is true, and releaseNativeRecord resets it.
     */
    private boolean mbNativeRecordStarted = false;//native录音有没有开始过

    /**
     * Set by setNativeRecordPaths. Message 9 subtracts it from the recorded duration, and
     * setNativeRecordSeekTo adds it to a non-negative music position.
     */
    private int mMusicStartPlayTime = 0;//混音开始播放的播放时间
    private float mPlaySpeedRate = 1.0f;//播放的速度

    /**
     * Read from the recorder in setPlayerPath. Message 9 passes "duration == this value" as the
     * second argument of refreshPlayer.
     */
    private long mAudioDuration = 0l; //原声时间

    /**
     * Added to the recorded duration before it goes to refreshPlayer in message 9; for example, a
     * duration of 4000 becomes 4050.
     */
    private final static int PTS_DELAY = 50;            //纠正PTS

    /**
     * Receives recording events through RecordHandler, so each call runs on the handler's looper
     * thread rather than on the encoder, render or native thread that raised it.
     */
    public interface RecordCallback {
        void onPositionChanged(long position);          // 位置发生变化，回调时间到上层调用者
        void onPrepared();                              // 录制准备就绪
        void onWarning(int warning, String msg);        // 警告
        void onError(int error, String msg);            // 错误
        void onNativeError(int error, String msg);            // native录音错误
        void onRecordStopped(int duration);             // 录制停止
        void onRecordPaused(int duration);              // 录制暂停
        void onCancel();
        void onResume();

        void onDurationChanged(int duration);
        void onMuxerFinished();
    }

    public interface StartCallback {
        void onVideoStart();
    }

    public interface GetCurPosCallback {

    }

    //Svideo相关的回调
    public interface RenderOverTimeCallback {
        void onRenderOverTime(int time, int count, int cameraWidth, int cameraHeight, int screenWidth, int screenHeight);
    }

    public interface UploadCallback {

    }


    /**
     * Binds the handler to the calling thread's looper when that thread has one, otherwise to the
     * main looper. Because the field is static, this replaces the handler of any earlier instance.
     */
    public SVideoRecordTools(Context context) {
        if(Looper.myLooper() != null){
            m_Handler = new RecordHandler(Looper.myLooper());
        }else if(Looper.getMainLooper() != null){
            m_Handler = new RecordHandler(Looper.getMainLooper());
        }else{
            m_Handler = null;
        }

        // Keeps the application context instead of the caller's context, so a short-lived context
        // such as an Activity is not retained.
        if (null != context)
            m_context = context.getApplicationContext();

        m_bLoadedLibrary = true;
    }

    public SVideoRecordTools(Context context, boolean bSoUpdated, String strLibPath) {
        if(null != context)
            m_context = context.getApplicationContext();

        // Stores the library settings in static fields that all instances share. m_Handler is not
        // touched, so messages go to whatever handler an earlier instance set, if any.
        m_bSoUpdated      = bSoUpdated;
        m_strLibPath = strLibPath;
    }

    //初始化SVideoLib
    public boolean init(String videoSavePath) {
        // When the library flag is off, returns false and does not store the path.
        if (!m_bLoadedLibrary)
            return false;

        mLog.debug("init videoSavePath:%s", videoSavePath);

        // Re-arms error reporting so that the first error of the new session reaches onError.
        mbReportError = false;

        m_saveVideoPath = videoSavePath;

        // Requests a redraw only when a surface is already attached.
        if(null != mGLSurfaceView)
            mGLSurfaceView.requestRender();

        return true;
    }

    // 设置回调
    public void setCallback(RecordCallback callback) {
        // Without a callback, RecordHandler returns before its switch. That also skips photo
        // saving (message 10) and overtime handling (message 11), not just the notifications.
        m_Callback = callback;
    }

    public void setStartCallback(StartCallback startCallback) {
        m_startCallback = startCallback;
    }

    public void setTakePhotoCallback(TakePhotoCallback takePhotoCallback) {
        mTakePhotoCallback = takePhotoCallback;
    }

    public void destroyThread(){
    }

    //set drawview
    public void setRenderSurface(SVideoRecordSurfaceView surfaceView){
        // A null view is ignored, and any earlier render stays in use.
        if(null == surfaceView)
            return;

        mGLSurfaceView = surfaceView;
        mRender = mGLSurfaceView.getRender();
        // Gives the render a back-reference to this object and the error listener, which posts
        // message 6.
        mRender.setRecordTools(this);
        mRender.setErrorListener(mRenderListener);

        // Each listener is built on the first attach, and its init method registers it on mRender,
        // which was just set above.
        if(null == mTakePicktureCallback) {
            initTakePictureCallback();
        }

        if(null == mSvideoRenderOverTimeCallback){
            initSvideoRenderOverTimeCallback();
        }

        // m_getCurPosCallback is set by its field initializer, so this branch runs on every
        // attach.
        if(null != m_getCurPosCallback){
            mRender.setProgressListener(m_getCurPosCallback);
        }
    }

    //设置SVideo渲染超时回调
    public void setRenderOverTimeCallback(RenderOverTimeCallback callback){
        mRenderOverTimeCallback = callback;
    }

    /**
     * 开始录制
     */
    public void startRecord(long starPlayerPos) {
        if (!m_bLoadedLibrary)
            return;

        if(null == mRender)
            return;

        mLog.debug("startRecord starPlayerPos:%d", starPlayerPos);

        mStartRecordPos = starPlayerPos;

        // The render starts recording at the configured encoder size before the muxer is started.
        mRender.startRecording(m_videoWidth, m_videoHeight);

        // Starts the muxer that prepareRecording built. If prepare has not run, the muxer is null
        // and only the render side starts.
        startRecording();

        if(null != m_startCallback){
            m_startCallback.onVideoStart();
        }

        if(null != m_nativeRecord) {

            // The first call starts the audio recorder; later calls, after pauseRecord, resume it
            // instead.
            if (!mbNativeRecordStarted) {
                m_nativeRecord.start();
                mbNativeRecordStarted = true;
            }else{
                m_nativeRecord.resumeRecord();
            }
        }
    }

    private void startRecording(){
        mLog.info("startRecording");
        if(mVideoMuxer != null){
            mVideoMuxer.start();
            // Cleared only when a muxer exists. stopRecording sets the flag again, and it decides
            // between message 1 and message 5 once the encoder stops.
            mbIsStopRecord = false;
        }
    }

    /**
     * 暂停录制
     */
    public void pauseRecord() {
        if (!m_bLoadedLibrary) {
            mLog.error("pauseRecord is not LoadedLibrary");
            return;
        }

        if (null == mRender) {
            mLog.error("pauseRecord mRender is null");
            return;
        }

        // Refuses to pause before the first startRecord has started the audio recorder.
        if (!mbNativeRecordStarted) {
            mLog.error("pauseRecord mbNativeRecordStarted is false");
            return;
        }

        mLog.info("pauseRecord");
        if(null != m_nativeRecord) {
            // Audio pauses first, then the render and muxer stop. stopRecording sets the stop
            // flag, so the encoder reports message 1 (onRecordStopped).
            m_nativeRecord.pause();
        }

        mRender.stopRecording();
        stopRecording();
    }

    /**
     * 停止录制
     */
    public void stopRecord() {
        if (!m_bLoadedLibrary)
            return;

        if(null == mRender)
            return;

        if(null != m_nativeRecord) {
            // Only the audio recorder is stopped here. The video side stops when the recorder
            // calls onRecorderStop, which defers the render and muxer stop by 300 ms when a
            // handler exists.
            m_nativeRecord.stop();
        }

        mLog.info("stopRecord");
    }

    private void stopRecording(){
        mLog.info("stopRecording");
        if(mVideoMuxer != null){
            // Set before stop() so that the encoder's onStopped reads true and posts message 1
            // rather than 5.
            mbIsStopRecord = true;//手动停止.
            mVideoMuxer.stop();
        }
    }

    /**
     * 开始录制制音
     */
    public void startNativeRecord() {
        mLog.info("startNativeplay");
        // Starts the recorder without setting mbNativeRecordStarted, so a later startRecord still
        // calls start rather than resumeRecord.
        if(m_nativeRecord != null) {
            m_nativeRecord.start();
        }
    }

    /**
     * 停止录制音
     */
    public void stopNativeRecord() {
        mLog.info("stopNativeRecord");
        if(m_nativeRecord != null) {
            m_nativeRecord.stop();
        }
    }

    /**
     * 暂停录音
     */
    public void pauseNativeRecord() {
        mLog.info("pauseNativeRecord");
        if(m_nativeRecord != null) {
            m_nativeRecord.pause();
        }
    }

    /**
     * 恢复录音
     */
    public void resumeNativeRecord() {
        mLog.info("resumeNativeRecord");

        if(m_nativeRecord != null) {
            m_nativeRecord.resumeRecord();
        }
    }

    /**
     * 释放录音
     */
    public void releaseNativeRecord() {
        mLog.info("releaseNativeRecord");

        if(m_nativeRecord != null) {
            // Calls stop, release and destory in that order, then clears the reference and the
            // started flag so that createSvideoNativeRecord can build a new recorder.
            m_nativeRecord.stop();
            m_nativeRecord.release();
            mLog.info("m_nativeRecord release");
            m_nativeRecord.destory();
            mLog.info("m_nativeRecord destory");
            m_nativeRecord = null;
            mbNativeRecordStarted = false;
        }
    }


    /**
     * 创建录音设备（SvideoNativeRecord）
     */
    public void createSvideoNativeRecord(int iFrameBuffer, int iSampleRate, boolean useByteBuffer) {
        mLog.debug("createSvideoNativeRecord iFrameBuffer:%d, iSampleRate:%d", iFrameBuffer, iSampleRate);
        // A second call while a recorder exists is ignored, and the first buffer size and sample
        // rate are kept.
        if(m_nativeRecord == null) {
            m_nativeRecord = new SvideoNativeRecord(m_RecordOutCallback, m_context);
            m_nativeRecord.create(iFrameBuffer, iSampleRate, useByteBuffer);
            m_nativeRecord.nativeSetNewFlow(false);
            // Applies the stored speed rate at creation, so a setPlaySpeedRate call made earlier
            // still takes effect.
            m_nativeRecord.setPlaySpeedRate(mPlaySpeedRate);
        }
    }

    //推流合成设置
    public void setNativeRecordDiffSize(int iWidth, String strSize) {
        if(m_nativeRecord != null) {
            m_nativeRecord.SetDiffSize(iWidth, strSize);
        }
    }

    /**
     * 是否协同模式
     */
    public boolean isCoproduceMode(){
        if(mRender != null){
            return mRender.usesNativeRender();
        }
        return false;
    }

    public void setNativeRecordPaths(String strMicRecorded, String strMicRecordNSed, int startPlayTime) {
        // Needs createSvideoNativeRecord to have run first. Otherwise it only logs a warning, and
        // neither the paths nor the start time are stored.
        if(m_nativeRecord == null) {
            mLog.warn("setNativeRecordPaths fail m_nativeRecord is null micPath:%s,startPlayTime:%d", strMicRecorded, startPlayTime);
            return;
        }

        mLog.debug("setNativeRecordPaths micPath:%s,startPlayTime:%d", strMicRecorded, startPlayTime);

        m_nativeRecord.setRecordPath(strMicRecorded, strMicRecordNSed);
        // prepare runs after setRecordPath so the recorder is prepared with these paths.
        m_nativeRecord.prepare();

        // Stored for message 9 and for seeks. The cached mute state is re-applied next, so a mute
        // set before the recorder existed still takes effect.
        mMusicStartPlayTime = startPlayTime;

        //同步当前的静音
        m_nativeRecord.setMicrophoneMute(mMicrophoneMute);
    }

    public void setPlayerPath(String strMusicStripped, String strWithVocals) {
        mLog.info("setPlayerPath accPath:" + strMusicStripped + ", origPath:" + strWithVocals + " m_nativeRecord=" + m_nativeRecord);
        if(m_nativeRecord != null) {
            m_nativeRecord.setPlayerPath(strMusicStripped, strWithVocals);
            // The duration is read right after the player paths are set. It stays at its previous
            // value, 0 at first, when no recorder exists.
            mAudioDuration = m_nativeRecord.getDuration();
            mLog.debug("mAudioDuration:%d", mAudioDuration);
        }
    }

    /**
     * 设置录音文件路径
     */
    public void setRecordPath(String strSARPath, String strPCMPath) {
        mLog.info("setRecordPath micPath:" + strSARPath + ", micNSPath:" + strPCMPath);
        if(m_nativeRecord != null) {
            m_nativeRecord.setRecordPath(strSARPath, strPCMPath);
        }
    }

    /**
     * 设置麦克风是否静音
     * @param microphoneMute
     */
    public void setMicrophoneMute(boolean microphoneMute) {
        mLog.debug("microphoneMute:%d", microphoneMute ? 1 : 0);

        // Cached so that setNativeRecordPaths can re-apply it to a recorder created later.
        mMicrophoneMute = microphoneMute;

        if(null != m_nativeRecord){
            m_nativeRecord.setMicrophoneMute(microphoneMute);
        }
    }

    //把预览调整此分辨率
    public void changePreivewSize(int width, int height){
        if(mRender == null){
            return;
        }
        mRender.changeCameraPreviewSize(width, height);
    }

    //准备录制
    public void prepare(){
        if(!m_bLoadedLibrary)
            return;

        mLog.info("prepare");
        // Builds the encoder and muxer for m_saveVideoPath, so init and setRenderSurface must have
        // run before this.
        prepareRecording();
    }

    public void onDestroy() {
        if(!m_bLoadedLibrary)
            return;
        mLog.info("release");
        destroyThread();

        if(mRender != null) {
            // The listeners are detached before the render is destroyed, so no error, overtime or
            // capture event is posted during teardown.
            mRender.setErrorListener(null);
            mRender.setOvertimeListener(null);
            mRender.setFrameCaptureListener(null);
            mRender.onDestroyRender();
            mRender = null;
        }

        releaseNativeRecord();

        if (m_Handler != null) {
            // Removing all messages also drops the pending 300 ms stop runnable from
            // onRecorderStop and any undelivered callbacks. Because the handler is static, this
            // silences every instance.
            m_Handler.removeCallbacksAndMessages(null);
        }
        m_Handler = null;

        m_context = null;

        mGLSurfaceView = null;
    }

    public void setVideoEncodeParam(int videoWidth, int videoHeight, int videoFps) {
        mLog.debug("setVideoEncodeParam:width:%d, height:%d, framerate:%d", videoWidth, videoHeight, videoFps);
        m_videoWidth = videoWidth;
        m_videoHeight = videoHeight;
        m_videoFps = videoFps;

        // setPreviewSize is called on the render class, not on mRender, so it works even before a
        // surface is attached.
        SVideoRecordRender.setPreviewSize(videoWidth, videoHeight);
    }

    /**
     * 设置音乐播放速度
     * @param rate
     */
    public void setPlaySpeedRate(float rate) {
        mLog.debug("setPlaySpeedRate:%f", rate);
        mPlaySpeedRate = rate;

        // Cached so that a recorder created later gets the same rate.
        if (m_nativeRecord != null) {
            m_nativeRecord.setPlaySpeedRate(mPlaySpeedRate);
        }
    }

    public void setEncodeFpsEqualWithCamera(boolean mbFPSEqualWithCamera) {
        // Read only by prepareRecording, so it takes effect at the next prepare.
        this.mbEncodeFpsEqualWithCamera = mbFPSEqualWithCamera;
    }

    public void initNvsEffect(String musicMix, String effectPath, boolean bRecording) {
        if(mRender != null) {
            mRender.setEffectFile(musicMix, effectPath, bRecording);
        }
    }

    /**
     * 设置缩放等级
     */
    public boolean setZoom(int level) {
        if (mRender != null) {
            return mRender.applyCameraParam(level);
        }
        else
            return false;
    }

    /**
     * 获取当前缩放值
     */
    public int getZoomValue() {
        if (mRender != null) {
            return mRender.getCameraOrientation();
        }
        else
            return 0;
    }

    public int getCameraCount(){
        // Counts the device's cameras through the Camera API, without involving the render.
        return Camera.getNumberOfCameras();
    }

    /**
     * 获取当前相机的最大快门
     */
    public int getMaxExposureCompensation() {
        if (mRender != null) {
            return mRender.getCameraMaxZoom();
        }
        else
            return 0;
    }

    /**
     * 获取当前相机的最小快门
     */
    public int getMinExposureCompensation() {
        if (mRender != null) {
            return mRender.getCameraRotation();
        }
        else
            return 0;
    }

    public int getMaxZoomValue() {
        if (mRender != null) {
            return mRender.getCameraMinZoom();
        }
        else
            return 0;
    }

    public int getCameraWidth() {
        if (mRender != null) {
            return mRender.getImageWidth();
        }
        else
            return 0;
    }

    public int getCameraHeight() {
        if (mRender != null) {
            return mRender.getImageHeight();
        }
        else
            return 0;
    }

    public void setExposureCompensation(int level) {
        if (mRender != null) {
            mRender.setCameraRotation(level);
        }
    }

    public void setExposureCompensationByPercent(int percent) {
        if (mRender != null) {
            mRender.setFlashMode(percent);
        }
    }

    public boolean isFlashOn() {
        return mRender != null && mRender.isFlashSupported();
    }

    public void switchFlash() {
        if (mRender != null) {
            mRender.resetCameraFocus();
        }
    }

    public void closeCamera() {
        if (mRender != null) {
            mRender.closeCamera();
        }
    }

    public void openCamera() {
        if (mRender != null) {
            mRender.openCamera();
        }
    }

    public boolean isFrontCamera() {
        if (mRender != null) {
            return mRender.isFrontCamera();
        }

        return false;
    }

    public void switchCamera() {
        if(null == mRender)
            return;

        mRender.switchCamera3();
    }

    public void switchDisplay() {
        if (mRender != null) {
            mRender.switchDisplay();
        }
    }

    public void setLittleCameraResolution(boolean useLittle) {
        // These three setters change static CameraHelper settings rather than anything held by
        // this instance.
        CameraHelper.setUseLittleResolution(useLittle);
    }

    public void setCameraServerConfigSize(int width, int height) {
        CameraHelper.setServerConfigSize(width, height);
    }

    public void setDisableCameraFramerate(boolean disable) {
        CameraHelper.setDisableFramerate(disable);
    }

    /** 图片、视频合并滤镜参数设置 */
    public void setChromaKeyBlendFilter(int blendType, int blendMode, String filePath) {
        if (mRender != null) {
            mRender.setPipLayer(blendType, blendMode, filePath);
        }
    }

    /** 图片、视频合并滤镜开关 */
    public void setEnableChromeKey(boolean enabled) {
        if (mRender != null) {
            mRender.setPipEnabled(enabled);
        }
    }

    public void setTransformScale(float value) {
        if (mRender != null) {
            mRender.setPipPosY(value);
        }
    }

    public void setTransformDy(float value) {
        if (mRender != null) {
            mRender.setPipPosX(value);
        }
    }

    public void setTransformDx(float value) {
        if (mRender != null) {
            mRender.setPipScale(value);
        }
    }

    /** 是否图片、视频合并滤镜镜像翻转 */
    public void setEnableMask(boolean enabled) {
        if (mRender != null) {
            mRender.setPipMirror(enabled);
        }
    }

    /** 更新渐变百分比 */
    public void setSlideCoproduceVideoPercent(float percent) {
        if (mRender != null) {
            mRender.setCoproduceVideoPercent(percent);
        }
    }

    /** 获取渐变百分比 */
    public float getSlideCoproduceVideoPercent() {
        if (mRender != null) {
            return mRender.getCoproduceVideoPercent();
        }
        return 0.0f;
    }

    public void setMakeupForTypeFromAssets(int type, String assetName) {
        if (mRender != null) {
            mRender.setEffectResource(type, assetName);
        }
    }

    public void setMakeupParameterWithAssets(int type, String param, float value) {
        mLog.debug("setMakeupParameterWithAssets type:%d,assetPath:%s,strength:%f", type, param, value);
        if (mRender != null) {
            mRender.setEffectLayerParam(type, param, value);
        }
    }

    public void removeMakeupByType(int type) {
        if (mRender != null) {
            mRender.setEffectIndex(type);
        }
    }

    public void replaySticker() {
        if(null != mRender){
            mRender.clearEffects();
        }
    }

    public void setRenderType(int renderType) {
        if(null != mRender){
            mRender.setRenderType(renderType);
        }
    }

    public void changeSticker(String rid, String displayName, String uniqueID, int requestType){
        mLog.debug("changeSticker:stickerPath:%s,stickerName:%s,stickerId:%s", rid, displayName, uniqueID);
        if(null != mRender){
            mRender.applyEffects(rid, displayName, uniqueID, requestType);
        }
    }

    public void changeVVEffectsPackage(String rid, String displayName, String uniqueID, int requestType){
        mLog.debug("changeVVEffectsPackage:packagePath:%s,stickerName:%s,stickerId:%s", rid, displayName, uniqueID);
        if(null != mRender){
            mRender.applyEffectsNow(rid, displayName, uniqueID, requestType);
        }
    }

    public void stopStickSound() {
        if (null != mRender) {
            mRender.stopStickerSound();
        }
    }

    public void setMakeupParameter(int index, String stickerId, float value) {
        if(null != mRender) {
            mRender.setStickerParam(index, stickerId, value);
        }
    }

    public void setFilter(String jsonFile, int width, int height) {
        if (mRender != null) {
            mRender.setStickerImage(jsonFile, width, height);
        }
    }

    public void pause() {
        if(!m_bLoadedLibrary)
            return;

        if(null == mRender)
            return;

        mLog.info("pause");
        // Only the render is paused; the audio recorder and the muxer keep their state.
        mRender.setPaused(true);
    }


    public void resume() {
        if(!m_bLoadedLibrary)
            return;

        if(null == mRender)
            return;

        mLog.info("resume");
        mRender.setPaused(false);
    }

    //cancel
    public void cancel() {
        if(!m_bLoadedLibrary)
            return;

        if(null != mRender){
            mLog.info("cancel");
            // The render cancels first, then the muxer stops through cancelRecording. The audio
            // recorder is not touched here.
            mRender.cancelRecording();
        }

        cancelRecording();
    }

    private void cancelRecording() {
        mLog.info("cancelRecording");
        if(mVideoMuxer != null){
            // Clearing the flag before stop() makes the encoder's onStopped post message 5
            // (onCancel) instead of message 1.
            mbIsStopRecord = false;
            mVideoMuxer.stop();
        }
    }

    public void setMaxRenderTime(int maxTime){
        if(mRender != null){
            mRender.setOvertimeThreshold(maxTime);
        }
    }

    //set filter instansity
    public void setFilterIntensity(float intensity) {
        if(mRender != null){
            mRender.setSkinSmooth(intensity);
        }
    }


    public void setBeautyParam(int index, float value) {
        if(null != mRender) {
            mRender.setFilterStrength(index, value);
        }
    }

    public void setMakeupStrengthForType(int index, float value) {
        if(null != mRender) {
            mRender.setFilterValue(index, value);
        }
    }

    public void setUploadCallback(UploadCallback callback){
        mUploadCallback = callback;
    }

    public UploadCallback getUploadCallback(){
        return mUploadCallback;
    }

    /** 图片、视频合并水印滤镜占用景别参数设置 */
    public void setMaskIntensity(int intensity){
        if (mRender != null) {
            mRender.setPipAlpha(intensity);
        }
    }

    /** 图片、视频合并水印镜像参数设置 */
    public void setMixAlphaIntensity(int sideType) {
        if (mRender != null) {
            mRender.setPipRotation(sideType);
        }
    }

    //获取原声时长
    public long getNativeRecordPlayDuration(){
        // Returns the value from the last setPlayerPath that ran with a recorder present, or 0.
        return mAudioDuration;
    }


    //滤镜切换设置
    public void setBeautyMode(int key, int value){
        if (null != mRender) {
            mRender.setEffectValue(key, value);
        }
    }

    /** 是否镜像翻转 */
    public void setMirror(boolean openMirror) {
        if (null != mRender) {
            mRender.setMirror(openMirror);
        }
    }

    public void takeJpgPhoto(String savePath){
        if(null != mRender) {
            mRender.requestSnapshot(savePath);
        }
    }

    /**
     * 录音seek，startMusicPos不小于0时加上混音开始播放的时间
     */
    public void setNativeRecordSeekTo(long nativeLongTime, long vedioPlayTime, long startPos, long startMusicPos, float playSpeedRate){
        mLog.info("setNativeRecordSeekTo newPos:"+nativeLongTime+", realRecordPos:" + vedioPlayTime + ",lastPos:" + startMusicPos + ",playSpeedRate:"+playSpeedRate);
        if(null != m_nativeRecord){
            // Adds the music start offset only to a non-negative music position. With
            // mMusicStartPlayTime 2000, a startMusicPos of 1500 is sent as 3500, while -1 is
            // passed on unchanged.
            if(startMusicPos >= 0) {
                m_nativeRecord.seekTo(nativeLongTime, vedioPlayTime, startPos, mMusicStartPlayTime + startMusicPos, playSpeedRate);
            }else{
                m_nativeRecord.seekTo(nativeLongTime, vedioPlayTime, startPos, startMusicPos, playSpeedRate);
            }
        }
    }

    private boolean isNeedUploadWarning() {
        // Throttles warnings to one per WARNING_UPLOAD_INTERNAL. With the last report at 10000, a
        // call at 10400 returns false and leaves the time as it is, and a call at 11000 returns
        // true and stores 11000.
        long nowTime = System.currentTimeMillis();
        if(nowTime - mLastReportWarningTime >= WARNING_UPLOAD_INTERNAL){
            mLastReportWarningTime = nowTime;
            return true;
        }

        return false;
    }

    /**
     * Translates the message codes posted by the listeners and the jni entry points into callback
     * calls on its looper.
     */
    private class RecordHandler extends Handler {

        RecordHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            // Without a RecordCallback, every message is dropped here, including photo saving (10)
            // and overtime handling (11).
            if (null == m_Callback) {
                return;
            }

            switch (msg.what) {
                case 1: // state change
                    // Normal stop posted by the encoder's onStopped, which sets arg1 to 0.
                    m_Callback.onRecordStopped(msg.arg1);
                    break;
                case 0: // state change
                    // Posted when the video encoder is prepared and has been handed to the render.
                    m_Callback.onPrepared();
                    break;
                case 2:
                    // Position messages carry the recording time in arg1.
                    m_Callback.onPositionChanged(msg.arg1); // 位置发生变化
                    break;
                case 3:
                    // Codes 3 and 4 come only through the jni callbacks; no listener in this class
                    // posts them.
                    m_Callback.onResume();
                    break;
                case 4:
                    m_Callback.onRecordPaused(msg.arg1);
                    break;
                case 5:
                    m_Callback.onCancel();
                    break;
                case 6://错误处理
                {
                    String errmsg = "";

                    // Only the first error after init is delivered; later ones return here
                    // unlogged.
                    if(mbReportError){
                        return;
                    }else{
                        mbReportError = true;
                    }

                    // A null obj gives an empty message string.
                    if (msg.obj != null) {
                        errmsg = (String) msg.obj;
                    }
                    mLog.warn("call error errmsg:%s", errmsg);
                    m_Callback.onError(msg.arg1, errmsg);
                    break;
                }
                case 7: {
                    String errmsg = "";
                    if (msg.obj != null) {
                        errmsg = (String) msg.obj;
                    }
                    m_Callback.onWarning(msg.arg1, errmsg);
                    break;
                }
                case 8://Muxer finish
                    // Posted when the muxer listener reports onStopped.
                    m_Callback.onMuxerFinished();

                    mLog.info("MuxerFinish");
                    break;
                case 9:
                    if (null != m_Callback) {
                        mLog.debug("onCaptureRecordingDuration callback time:%d, mMusicStartPlayTime:%d", msg.arg1, mMusicStartPlayTime);
                        // The duration is reported relative to the music start. With arg1 5000 and
                        // mMusicStartPlayTime 2000, onDurationChanged receives 3000.
                        m_Callback.onDurationChanged(msg.arg1 - mMusicStartPlayTime);
                    }
                    //合拍时，进度超过播放器播放的进度，则此时视频不需要再播放
                    if (null != mRender && isCoproduceMode()) {
                        // With arg1 5000 and mAudioDuration 8000, the call is refreshPlayer(5050,
                        // false). The flag is true only when the duration equals mAudioDuration
                        // exactly.
                        mRender.refreshPlayer(msg.arg1 + PTS_DELAY, msg.arg1 == mAudioDuration);
                    }
                    break;
                case 10: {
                    // The buffer, size and path were packed in onFrameCaptured; the decoding and
                    // file writing happen here on the handler thread.
                    ByteBuffer byteBuffer = (ByteBuffer) msg.obj;
                    Bundle bundle = msg.getData();
                    int imageWidth = bundle.getInt("imageWidth");
                    int imageHeight = bundle.getInt("imageHeight");
                    String savePath = bundle.getString("savePath");
                    savePhoto(byteBuffer, savePath, imageWidth, imageHeight);
                    break;
                }
                case 11:
                    if(null != mRenderOverTimeCallback){
                        // The screen size passed on is the fixed 720x1280 that the next step
                        // applies, not a measured size.
                        mRenderOverTimeCallback.onRenderOverTime(msg.arg1, msg.arg2, getCameraWidth(), getCameraHeight(), 720, 1280);
                    }

                    if(null != mRender) {
                        // After any overtime report, the camera preview is changed to 720x1280.
                        mRender.changeCameraPreviewSize(720, 1280);
                    }

                    break;
                case 12://native层的错误
                    if(null != m_Callback) {
                        mLog.debug("onNativeRecordError errorcode:%d,msg:%s", msg.arg1, (String)msg.obj);
                        // Native errors are not limited to one per session the way message 6 is.
                        m_Callback.onNativeError(msg.arg1, (String)msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 录制回调
     */
    private SvideoNativeRecord.RecordOutCallback m_RecordOutCallback = new SvideoNativeRecord.RecordOutCallback() {
        @Override
        //iParam为录制的时长
        public void onRecordComplete(int iParam) {
            mLog.info("record complete. duration = " + iParam);
        }

        @Override
        public void onAudioLevel(float inputLevel, float outputLevel, float vadLevel) {

        }

        @Override
        public void onFrameState(int frameCount, int jittercount, int fps, String format) {

        }

        @Override
        public void onFftState(int samplerate, int frameBufferSize, String fftValues) {
            mLog.info("onGetFFTState samplerate:"+samplerate+" frameBufferSize:"+frameBufferSize+",msg:"+fftValues);
        }

        @Override
        public void onRecordPathSaved(String strSarFilePath) {

        }

        /**
         * 录音设备开始回调
         */
        @Override
        public void onRecorderStart() {
            mLog.info("onRecorderStart");
        }

        @Override
        public void onRecordingDuration(int duration) {
            // Sends the recorded duration as message 9, so it reaches RecordCallback on the
            // handler thread.
            if (m_Handler != null) {
                Message msg = new Message();
                msg.what = 9;
                msg.arg1 = duration;
                m_Handler.sendMessage(msg);
            }
        }

        /**
         * 录音设备停止回调
         */
        @Override
        public void onRecorderStop() {
            // With a handler, the render and the muxer stop 300 ms after the recorder stops;
            // without one, they stop at once on the calling thread.
            if(null != m_Handler) {
                //延迟停止编码
                m_Handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLog.info("delayed onRecorderStop to stop encode");
                        if (mRender != null) {
                            mRender.stopRecording();
                        }

                        // stopRecording sets the stop flag, so the encoder later reports message
                        // 1.
                        stopRecording();
                    }
                }, 300);
            }else {
                mLog.info("onRecorderStop to stop encode");
                if (mRender != null) {
                    mRender.stopRecording();
                }

                stopRecording();
            }
            mLog.info("onRecorderStop callback");
        }

        /**
         * 录音设备错误回调
         * @param errno    错误码
         * @param msg        错误信息
         */
        @Override
        public void onError(int errno, String msg) {
            mLog.debug("native record onError errno:%d, msg:%s", errno, msg);
            // Native errors go out as message 12, which RecordHandler does not filter the way it
            // filters message 6.
            if (m_Handler != null) {
                Message m = new Message();
                m.what = 12;
                m.arg1 = errno;
                m.obj = msg;
                m_Handler.sendMessage(m);
            }
        }
    };

    private GetCurPosCallback m_getCurPosCallback = new GetCurPosCallback() {
    };


    private void prepareRecording() {
        // Any exception, including the null dereference when setRenderSurface has not run, goes to
        // onMediaCodecException with a fixed error code.
        try {
            mbReportedMediaCodecError = false;
            mVideoMuxer = new MediaMuxerWrapper(m_saveVideoPath);
            mVideoMuxer.setListener(mMediaMuxerListener);
            mVideoEncoder = new MediaVideoEncoder(mVideoMuxer, mMediaEncoderListener, m_videoWidth, m_videoHeight);
            mVideoEncoder.setAutoStart(false);
            // The last argument is true when the render is not in coproduce mode, the same test
            // isCoproduceMode makes.
            mVideoEncoder.configure(m_videoWidth, m_videoHeight, mRender.getViewWidth(), mRender.getViewHeight(), !mRender.usesNativeRender());

            // For example, m_videoFps 25 with a camera helper sets 25. If
            // mbEncodeFpsEqualWithCamera is also true, the next block overwrites it, so the
            // camera's rate wins.
            if(m_videoFps > 0 && mRender != null && mRender.getCameraHelper() != null){
                mLog.debug("prepareRecording m_videoFps:%d", m_videoFps);
                mVideoEncoder.setFrameRate(m_videoFps);
            }

            if(mbEncodeFpsEqualWithCamera){
                if(mRender != null && mRender.getCameraHelper() != null){
                    mVideoEncoder.setFrameRate(mRender.getCameraHelper().getFrameRate());
                }
            }

            if(mVideoMuxer != null) {
                // The muxer is prepared last, after the encoder has been created with it.
                mVideoMuxer.prepare();
            }
        }catch (Exception e){
            mLog.warn("prepareRecording Exception:%s", e);
            onMediaCodecException(e, 50528258);
        }
    }

    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {

        @Override
        public void onPrepared(MediaEncoder encoder) {
            mLog.info("onPrepared");
            // Only a video encoder is handed to the render, and message 0 is posted only when a
            // render exists to accept it.
            if (encoder instanceof MediaVideoEncoder && mRender != null){
                mRender.setVideoEncoder((MediaVideoEncoder) encoder);
                if(m_Handler != null){
                    m_Handler.sendEmptyMessage(0);
                }
            }
        }

        @Override
        public void onStopped(MediaEncoder encoder) {
            mLog.info("onStopped");
            if(encoder instanceof MediaVideoEncoder) {
                if(mRender != null){
                    mRender.setVideoEncoder(null);
                }
                if (m_Handler != null) {
                    Message m = new Message();
                    // The flag set by stopRecording, startRecording or cancelRecording chooses
                    // between onRecordStopped and onCancel.
                    if(mbIsStopRecord) {
                        m.what = 1;
                        m.arg1 = 0;

                    }else{
                        m.what = 5;
                    }
                    m_Handler.sendMessage(m);
                }
            }
        }

        @Override
        public void onErrored(MediaEncoder encoder, int err, final Throwable throwable) {
            mLog.error("onErrored");
            // Encoder errors take the same path as codec exceptions, using the encoder's own error
            // code.
            onMediaCodecException(throwable, err);
        }
    };

    private final MediaMuxerWrapper.MediaMuxerListener mMediaMuxerListener = new MediaMuxerWrapper.MediaMuxerListener() {
        @Override
        public void onStopped() {
            mLog.info("MediaMuxerWrapper onStopped");
            // Leads to onMuxerFinished through message 8.
            if (m_Handler != null) {
                Message m = new Message();
                m.what = 8;
                m.arg1 = 0;
                m_Handler.sendMessage(m);
            }
        }
    };

    private SVideoRecordRender.ErrorListener mRenderListener = new SVideoRecordRender.ErrorListener() {
        @Override
        public void onError(int errcode, String errmsg) {
            mLog.warn("RenderListener errmsg:%s, errcode:%d", errmsg, errcode);
            if (m_Handler != null) {
                // Render errors use message 6, so only the first one after init reaches onError.
                Message msg = m_Handler.obtainMessage(6);
                msg.arg1 = errcode;
                msg.obj = errmsg;
                m_Handler.sendMessage(msg);
            }
        }
    };

    //编码出错处理
    private void onMediaCodecException(Throwable e, int error) {
        mLog.error(e, "onMediaCodecException err:%d", error);

        // By default, the full stack trace is sent as an error (message 6).
        String errMsg = Log.getStackTraceString(e);
        int msgType = MSG_RECORD_ERROR;

        // CodecException exists from API 21 and getErrorCode from API 23, which is why there are
        // two formats for the header line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && e instanceof MediaCodec.CodecException){
            MediaCodec.CodecException codecException = (MediaCodec.CodecException)e;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                errMsg = String.format("CodecException err:%d,transient:%b,recoverable:%b\n",codecException.getErrorCode(), codecException.isTransient(), codecException.isRecoverable()) + errMsg;
            }else{
                errMsg = String.format("CodecException transient:%b,recoverable:%b\n",codecException.isTransient(), codecException.isRecoverable()) + errMsg;
            }

            // A transient exception becomes warning 7 and is rate-limited by isNeedUploadWarning.
            // If the limit has not expired, the method returns here and nothing is posted.
            if(codecException.isTransient()){
                //可暂时忽略的异常，不中断录制
                msgType = MSG_RECORD_WARNING;
                if(!isNeedUploadWarning()){
                    return;
                }
            }else if(!codecException.isRecoverable()){
                //不可恢复的编码器错误
                error = 100728833;
            }
        }

        // For this code, the encoded frame count is prepended, for example "encode_frames:120" on
        // its own line before the rest of the text.
        if(error == 50528261 && mVideoEncoder != null){
            errMsg = String.format("encode_frames:%d\n%s",mVideoEncoder.getEncodeFrameCount(),errMsg);
        }

        // Without a handler, the problem is only logged.
        if (m_Handler != null) {
            Message msg = m_Handler.obtainMessage(msgType);
            msg.arg1 = error;
            msg.obj = errMsg;
            m_Handler.sendMessage(msg);
        }
    }

    private UploadCallback mUploadCallback = null;

    //添加渲染超时回调
    private void initSvideoRenderOverTimeCallback() {
        mSvideoRenderOverTimeCallback = new SVideoRecordRender.OvertimeListener() {
            @Override
            public void onOvertime(int performanceMillis, int count) {
                if (m_Handler != null) {
                    Message msg = new Message();
                    msg.what = 11;
                    msg.arg1 = performanceMillis;
                    msg.arg2 = count;
                    m_Handler.sendMessage(msg);
                }
            }
        };

        // mRender is non-null here because only setRenderSurface calls this method, after setting
        // it.
        mRender.setOvertimeListener(mSvideoRenderOverTimeCallback);
    }

    /**
     * These values match the RecordHandler cases that call onError and onWarning.
     */
    private final static int MSG_RECORD_ERROR = 6;
    private final static int MSG_RECORD_WARNING = 7;

    //初始化截图的回调
    private void initTakePictureCallback() {
        //初始化抓取屏幕画面的回调
        mTakePicktureCallback = new SVideoRecordRender.FrameCaptureListener() {
            @Override
            public void onFrameCaptured(ByteBuffer argbBuffer, int width, int height, String strSavePhotoPath) {
                // Rewinds the buffer before posting so savePhoto reads from the start; savePhoto
                // rewinds it again before copying.
                argbBuffer.position(0);
                // Reads the static handler once into a local, so an onDestroy that nulls the field
                // cannot slip between the check and the use.
                RecordHandler handler = m_Handler;
                if (handler == null) {
                    return;
                }
                // Message.obtain(handler) sets the target, which sendToTarget needs.
                Message m = Message.obtain(handler);
                m.what = 10;
                m.obj = argbBuffer;
                Bundle bundle = new Bundle();
                bundle.putInt("imageWidth", width);
                bundle.putInt("imageHeight", height);
                bundle.putString("savePath", strSavePhotoPath);
                m.setData(bundle);
                m.sendToTarget();
            }
        };

        mRender.setFrameCaptureListener(mTakePicktureCallback);
    }

    /**
     * 保存bitmap图片到sd卡里面去
     * @param savedPhotoPath 图片存储路径
     * @param imageWidth 图片宽度
     * @param imageHeight 图片高度
     */
    private void savePhoto(ByteBuffer argbBuffer, String savedPhotoPath, int imageWidth, int imageHeight) {
        // A non-positive size is reported through onPhotoFailed and no bitmap is created.
        if (imageWidth <= 0 || imageHeight <= 0) {
            mLog.debug("onPictureTaken error imageWidth:%d, imageHeight:%d", imageWidth, imageHeight);
            if (null != mTakePhotoCallback) {
                mTakePhotoCallback.onPhotoFailed(String.format("take photo fail width:%d, height:%d", imageWidth, imageHeight));
            }

            return;
        }

        // ARGB_8888 uses 4 bytes per pixel, so copyPixelsFromBuffer needs width*height*4 bytes; a
        // 720x1280 frame needs 3,686,400.
        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        argbBuffer.position(0);
        bitmap.copyPixelsFromBuffer(argbBuffer);

        savePhotoToSDCard(savedPhotoPath, bitmap);
        // The bitmap is freed once the JPEG has been written, or once writing has failed.
        bitmap.recycle();
    }

    /**
     * 将图片保存为JPEG文件
     */
    private void savePhotoToSDCard(String photoPath, Bitmap b) {
        BufferedOutputStream bos = null;
        boolean saved = false;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(new File(photoPath)));
            // Compresses to JPEG at quality 90. A false result is reported as a failure, and no
            // exception is thrown.
            saved = b.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            if (!saved && null != mTakePhotoCallback) {
                mTakePhotoCallback.onPhotoFailed("take photo error compress failed");
            }
        } catch (FileNotFoundException e) {
            mLog.error(e);
            if (null != mTakePhotoCallback) {
                mTakePhotoCallback.onPhotoFailed("take photo error" + e.getMessage());
            }
        } finally {
            // The stream is closed whether or not saving succeeded; a close error is only logged.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    mLog.error(e);
                }
            }
        }

        // Success is reported only after the stream has been closed.
        if(saved && null != mTakePhotoCallback) {
            mTakePhotoCallback.onPhotoSaved(photoPath);
        }
    }

    //移动画中画小窗口
    public void movePicInPicSmallWindow(float directionX, float directionY, float ratioWidth, float ratioHeight) {
        if(null != mRender) {
            mRender.movePipWindow(directionX, directionY, ratioWidth, ratioHeight);
        }
    }

    public static void jniCallBack(int msgType, int param){
        // Static entry for native code. msgType must be one of RecordHandler's cases, and obj is
        // "" so errors and warnings carry an empty text. Messages go to the handler of the most
        // recent first-constructor instance.
        if (m_Handler != null) {
            Message m = new Message();
            m.what = msgType;
            m.arg1 = param;
            m.obj = "";
            m_Handler.sendMessage(m);
        }
    }

    public static void jniCallbackString(int msgType, int param, String strParam){
        // Same as jniCallBack, but with strParam as the message text used by cases 6, 7 and 12.
        if (m_Handler != null) {
            Message m = new Message();
            m.what = msgType;
            m.arg1 = param;
            m.obj = strParam;
            m_Handler.sendMessage(m);
        }
    }

    public void needPlayStickSound(boolean needPlayStickSound) {
        if(null != mRender) {
            mRender.setEffectEnabled(needPlayStickSound);
        }
    }
}
