// Stand-in for Meishe's NvsStreamingContext (Meishe NvStreamingSdk: proprietary and native, not served).
// init() makes the one context, as the SDK's does; nothing is decoded, rendered or played by it:
// it has no SDK version (null), no timeline position, reads no media file
// (getAVFileInfoWithError gives null) and installs no asset package. compileTimeline renders
// nothing either: it writes a plain file standing for the video (a few bytes naming the timeline's
// span, no frames) at the output path and then reports the compile done, as the SDK does, on the
// main thread. A recording captures nothing: startRecording leaves a blank (empty) file at the
// output path. The callback interfaces are the ones the program implements. Only the members the
// program uses.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class NvsStreamingContext {
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;

    private static NvsStreamingContext instance;
    private static int maxImageReaderCount;

    private final Context context;
    private final NvsAssetPackageManager assetPackageManager = new NvsAssetPackageManager();
    private ImageGrabberCallback imageGrabberCallback;
    private HardwareErrorCallback hardwareErrorCallback;
    private PlaybackExceptionCallback playbackExceptionCallback;
    private CompileCallback compileCallback;
    private CompileCallback2 compileCallback2;
    private CompileCallback3 compileCallback3;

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

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public void setCompileCallback2(CompileCallback2 callback) {
        compileCallback2 = callback;
    }

    public void setCompileCallback3(CompileCallback3 callback) {
        compileCallback3 = callback;
    }

    /**
     * Writes the plain output file and reports on the main thread: progress 100 and finished, or
     * failed when the file can't be written. The callbacks are read when reporting, so ones cleared
     * in between hear nothing. Flag 1 asks for the software encoder.
     */
    public boolean compileTimeline(NvsTimeline timeline, long startTime, long endTime, String outputFilePath,
                                   int videoResolutionGrade, int videoBitrateGrade, int flags) {
        File out = new File(outputFilePath);
        boolean written;
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write(("timeline " + startTime + "-" + endTime + "\n").getBytes(StandardCharsets.UTF_8));
            written = true;
        } catch (IOException e) {
            written = false;
        }
        boolean done = written;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (compileCallback != null) {
                if (done) {
                    compileCallback.onCompileProgress(timeline, 100);
                    compileCallback.onCompileFinished(timeline);
                } else {
                    compileCallback.onCompileFailed(timeline);
                }
            }
            if (compileCallback2 != null) {
                compileCallback2.onCompileCompleted(timeline, false);
            }
            if (compileCallback3 != null) {
                compileCallback3.onCompileCompleted(timeline, (flags & 1) == 0, done ? 0 : 1, done ? "" : "output not written", 0);
            }
        });
        return true;
    }

    /** Records no camera: the output is a blank (empty) file; false when it can't be made. */
    public boolean startRecording(String outputFilePath) {
        File out = new File(outputFilePath);
        out.getParentFile().mkdirs();
        try {
            return out.isFile() || out.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public void stopRecording() {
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
