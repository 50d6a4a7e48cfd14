package com.vv51.mvbox.cropbg.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger;

/**
 * Reads a video file with MediaMetadataRetriever on a worker thread: its frame size, its duration
 * and single frames, which are saved as JPEG files in the cache folder. Every answer comes back
 * to the listener on the main thread. Frame times are in microseconds.
 */
public class VideoFrameExtractor {

    /** Told each step's result, on the main thread. */
    public interface ChorusDataListener {
        void setVideoPathCallback(boolean success, Exception e);

        void onFrameSizeCalculated(String width, String height);

        void onDurationCalculated(String durationMs);

        void onFrameGenerated(int index, String filePath);
    }

    private static final Logger logger = Logger.create("VideoFrameExtractor");

    private final ChorusDataListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Map<Long, String> frameFiles = new ConcurrentHashMap<>();
    private MediaMetadataRetriever retriever;
    private String videoPath;

    public VideoFrameExtractor(ChorusDataListener listener) {
        this.listener = listener;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        worker.execute(() -> {
            MediaMetadataRetriever r = null;
            try {
                r = new MediaMetadataRetriever();
                r.setDataSource(videoPath);
                releaseRetriever(retriever);
                retriever = r;
                mainHandler.post(() -> listener.setVideoPathCallback(true, null));
            } catch (Exception e) {
                releaseRetriever(r);
                mainHandler.post(() -> listener.setVideoPathCallback(false, e));
            }
        });
    }

    private static void releaseRetriever(MediaMetadataRetriever r) {
        if (r == null) {
            return;
        }
        try {
            r.release();
        } catch (Exception e) {
            logger.error("release: " + e);
        }
    }

    /** The frame's width and height as shown (a rotated video's are swapped). */
    public void calculateFrameSize() {
        worker.execute(() -> {
            if (retriever == null) {
                return;
            }
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            boolean turned = "90".equals(rotation) || "270".equals(rotation);
            String w = turned ? height : width;
            String h = turned ? width : height;
            mainHandler.post(() -> listener.onFrameSizeCalculated(w, h));
        });
    }

    /** The duration in milliseconds. */
    public void calculateVideoDuration() {
        worker.execute(() -> {
            if (retriever == null) {
                return;
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mainHandler.post(() -> listener.onDurationCalculated(duration));
        });
    }

    /** The file of the frame at this time, once it has been made; null before. */
    public String getFrameImage(long timeUs) {
        return frameFiles.get(timeUs);
    }

    /** Makes the frame at this time for the list's item index; the listener hears when it is saved. */
    public void generateFrameImage(int index, long timeUs) {
        worker.execute(() -> {
            String path = frameFiles.get(timeUs);
            if (path == null && retriever != null) {
                path = saveFrame(retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC), timeUs);
            }
            if (path != null) {
                frameFiles.put(timeUs, path);
                String filePath = path;
                mainHandler.post(() -> listener.onFrameGenerated(index, filePath));
            }
        });
    }

    private String saveFrame(Bitmap frame, long timeUs) {
        if (frame == null) {
            return null;
        }
        File file = new File(System.getProperty("java.io.tmpdir"), "video_frame_" + videoPath.hashCode() + "_" + timeUs + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            logger.error("saveFrame " + file + ": " + e);
            return null;
        } finally {
            frame.recycle();
        }
    }

    /** Forgets the frames made so far (their times change with the list). */
    public void resetFrames() {
        frameFiles.clear();
    }

    public void release() {
        worker.execute(() -> {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                    logger.error("release: " + e);
                }
                retriever = null;
            }
        });
        worker.shutdown();
        mainHandler.removeCallbacksAndMessages(null);
    }
}
