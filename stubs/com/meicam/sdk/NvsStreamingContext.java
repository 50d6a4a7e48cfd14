// Stand-in for Meishe's NvsStreamingContext (Meishe NvStreamingSdk: proprietary and native, not served).
// init() makes the one context, as the SDK's does; nothing is decoded, rendered, played or
// compiled by it: it has no SDK version (null), no timeline position, reads no media file
// (getAVFileInfoWithError gives null) and installs no asset package. The callback interfaces
// are the ones the program implements. Only the members the program uses.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Bitmap;

public class NvsStreamingContext {
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;

    private static NvsStreamingContext instance;
    private static int maxImageReaderCount;

    private final Context context;
    private final NvsAssetPackageManager assetPackageManager = new NvsAssetPackageManager();
    private ImageGrabberCallback imageGrabberCallback;
    private HardwareErrorCallback hardwareErrorCallback;
    private PlaybackExceptionCallback playbackExceptionCallback;

    private NvsStreamingContext(Context context) {
        this.context = context;
    }

    /** The SDK's start: makes the context that getInstance() returns from then on. */
    public static synchronized NvsStreamingContext init(Context context, String sdkLicenseFilePath, int flags) {
        if (instance == null) {
            instance = new NvsStreamingContext(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized NvsStreamingContext getInstance() {
        return instance;
    }

    public static void setMaxImageReaderCount(int count) {
        maxImageReaderCount = count;
    }

    public NvsAssetPackageManager getAssetPackageManager() {
        return assetPackageManager;
    }

    public SdkVersion getSdkVersion() {
        return null;
    }

    public void stop() {
    }

    public void clearCachedResources(boolean asynchronous) {
    }

    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        return 0;
    }

    public NvsAVFileInfo getAVFileInfoWithError(String avFilePath, int extraFlag, StringBuilder errorString) {
        if (errorString != null) {
            errorString.append("no media engine on this host");
        }
        return null;
    }

    public void setImageGrabberCallback(ImageGrabberCallback callback) {
        imageGrabberCallback = callback;
    }

    public void setHardwareErrorCallback(HardwareErrorCallback callback) {
        hardwareErrorCallback = callback;
    }

    public void setPlaybackExceptionCallback(PlaybackExceptionCallback callback) {
        playbackExceptionCallback = callback;
    }

    public static class SdkVersion {
        public int majorVersion;
        public int minorVersion;
        public int revisionNumber;
    }

    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    public interface PlaybackCallback2 {
        void onPlaybackTimelinePosition(NvsTimeline timeline, long position);
    }

    public interface StreamingEngineCallback {
        void onStreamingEngineStateChanged(int state);

        void onFirstVideoFramePresented(NvsTimeline timeline);
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    public interface CompileCallback2 {
        void onCompileCompleted(NvsTimeline timeline, boolean isCanceled);
    }

    public interface CompileCallback3 {
        void onCompileCompleted(NvsTimeline timeline, boolean isHardwareEncoder, int errorType, String stringInfo, int flags);
    }

    public interface HardwareErrorCallback {
        void onHardwareError(int errorType, String stringInfo);
    }

    public interface PlaybackExceptionCallback {
        void onPlaybackException(NvsTimeline timeline, int exceptionType, String exceptionString);
    }

    public interface ImageGrabberCallback {
        void onImageGrabbedArrived(Bitmap bitmap, long time);
    }
}
