/*
 * Declares what a recorder implementation offers its callers: preview and camera control,
 * segmented recording with pause, resume and undo, effects, filters and audio parameters, song and
 * lyric data, and saving. Alongside these sit enums for the recording style, media type, MV type
 * and display ratio. RecordCallback is the interface through which an implementation reports
 * sizes, progress, state, segments and errors back to its caller. No behavior is defined here;
 * each method's effect depends on the implementing class.
 */
package com.vv51.mvbox.media.record;

import android.content.Intent;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.videorecorder.VVGLSurfaceRenderView;
import com.vv51.mvbox.vvlive.master.proto.rsp.RecordMvInfo;

import effect.EffectItem;
import lyric.KscLyricInfo;

public interface UBRecorder {

    void setCallback(RecordCallback callback);

    void setInputPaths(String recordPath, String wavPath);

    void setSavePath(String path);

    boolean isReady();

    void setBeautyLevel(int beautyLevel);

    void pausePreview();

    void setSong(Song song);

    void attachRenderView(VVGLSurfaceRenderView surfaceRenderView);

    void setReverbLevel(int index);

    void setPauseFlag(boolean pause);

    void setTitle(String title);

    void seekTo(int position);

    boolean hasRecordedData();

    void setKSCRecordInfoPath(String recordInfoPath);

    void setStartRatio(float ratio);

    void setPitchShift(float pitch);

    void setMode(int mode);

    void cancelPreview();

    void resetPosition();

    void setStartOffset(int offset);

    void setPitch(int pitch);

    void setTone(int tone);

    void setLooping(boolean isLooping);

    void startCountdown();

    boolean isRecording();

    void setMvInfo(RecordMvInfo mvInfo);

    void stopPreview();

    boolean isMuted();

    /** Whether this is the new recorder rather than the old one. */
    boolean isNewRecorder();

    void handleError();

    void setSilent(boolean silent);

    /**
     * The three enum arguments pick the recording style, whether audio or video is captured, and
     * the MV type for this run, passed together with the Intent.
     */
    void startRecord(Intent intent , RecoderType recoderType , RecordMediaType audio , MvType mvType);

    void setFilterIndex(int filterIndex);

    void stopCountdown();

    void setSegmentIndex(int index);

    void undoLastSegment();

    void setDisplayRatio(MvDisplayRatioType intermediate);

    void resumeRecord();

    void setAutoSave(boolean autoSave);

    void checkSegments();

    int getSegmentCount();

    HomeDataTable getRecordStatus();

    void setLoop(boolean isLoop);

    void startPreview();

    void setMute(boolean muted);

    int getSeekPosition(int renderTimeInMs);

    void clearSegments();

    void resetTitle();

    void setLyricInfo(KscLyricInfo lyricInfo);

    boolean isPaused();

    void setBitrate(int bitrate);

    void selectEffect(EffectItem selected);

    void resetEffects();

    void setResolution(int width, int height);

    void setCameraId(int cameraId);

    Song getSong();

    int getFrameCount();

    boolean isStopped();

    void setExposure(int exposure);

    void clearEffects();

    void setMediaType(RecordMediaType mediaType);

    String getOutputPath();

    void flushBuffer();

    void save();

    void onResume();

    void setParamValue(int paramId, float value);

    boolean isFileReady(String filePath);

    String getRecordPath();

    void setSoundGain(float gain);

    float getProgress();

    void finishRecord();

    float getVolume();

    void setGain(float gain);

    void onPrepared();

    void setMvType(MvType mvType);

    void setVolume(int volume);

    int getPitch();

    boolean isSaved();

    String getTitle();

    boolean isEffectOn();

    void setEchoEnabled(boolean isEnabled);

    void setDelay(int delay);

    int getDurationMs();

    void setFlip(boolean isFlipped);

    void toggleFlash();

    void switchCamera();

    void pauseRecord();

    int getSegmentLength(int segmentIndex);

    boolean stopRecord();

    void cancelRecord();

    float getLevel();

    void setRecordVolume(float volume);

    /**
     * The parameters have the same (int, int, String) shape as NativeRecord.JniCallback, so
     * native-style event codes fit here unchanged.
     */
    void handleRecordEvent(int what, int arg, String info);

    void release();

    /**
     * Recording styles, passed to startRecord as its second argument.
     */
    enum RecoderType {
        DEFAULT,
        ACAPPELLA,  // 清唱
        NATIVE,     // 原生h264 录制
        ADD_VIDEO , // 视频合成
        SPEECH;     // 正常录音
    }

    /**
     * Chooses audio or video capture, through startRecord or setMediaType.
     */
    enum RecordMediaType {
        AUDIO,
        VIDEO;
    }

    /**
     * Passed to startRecord and setMvType.
     */
    enum MvType {
        None,
        MV_INTERMEDIATE,
        MV_CHORUS;
    }

    /**
     * Passed to setDisplayRatio; DISPLAY_9_16 is the only choice besides 3:4.
     */
    enum MvDisplayRatioType {
        DISPLAY_3_4,    // 3:4比率显示
        DISPLAY_9_16;
    }

    /**
     * Installed through setCallback. Its methods report events from the implementation, such as
     * onSegmentSaved with a result code, a segment index and a file path.
     */
    interface RecordCallback {

        void onSizeChanged(int width, int height);

        void onPathReady(String path);

        void onTick();

        void onFinished();

        void onVolumeChanged(int volume);

        void onStart();

        void onResult(int result, int code, String msg);

        void onProgress(int position, int volume);

        void onStateChanged(int state);

        void onSegmentSaved(int result, int index, String path);

        void onPrepared();

        void onEffectSelected(int effectIndex);

        void onError(int result, int resolution);

        void onCancel();

        void onMuteChanged(boolean muted);

        void onReady(boolean enabled);

        void onDurationChanged(int duration);

        void onFlagChanged(boolean flag, int param);
    }
}
