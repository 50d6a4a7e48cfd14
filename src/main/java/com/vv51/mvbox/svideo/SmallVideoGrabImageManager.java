/*
 * Runs frame-grab jobs one at a time and saves each grabbed bitmap as a JPEG. grabImage registers
 * the shared grabber callback on the streaming context, queues the task and calls checkNextTask.
 * That method starts the head task through SVideoCore and then waits for the grabber callback to
 * reach notifyGrabResult. The bitmap is saved on a background scheduler, and the result is handled
 * on the main thread, where the task's callback fires and the next task starts. currentTask,
 * taskQueue and subscription are state shared by all of these steps, and release() resets all
 * three.
 */
package com.vv51.mvbox.svideo;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meicam.sdk.NvsStreamingContext;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.core.Constants;
import com.vv51.mvbox.util.BitmapUtil;

import logging.Logger;
import com.vv51.mvbox.svideo.core.SVideoCore;
import project.EditProject;
import schedulers.SchedulerProvider;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SmallVideoGrabImageManager {

    /**
     * Eagerly created singleton, so every caller shares one queue and one current task.
     */
    private static final SmallVideoGrabImageManager INSTANCE = new SmallVideoGrabImageManager();

    private final Logger logger =
            Logger.getLogger(SmallVideoGrabImageManager.class);
    /**
     * Holds the most recent save pipeline so release() can cancel it; each grab result replaces
     * it.
     */
    private Subscription subscription;

    public interface GrabImageCallback {

        void onResult(GrabImageTask grabImageTask, boolean result);
    }

    @Nullable
    private GrabImageTask currentTask = null;

    @NonNull
    private final LinkedList<GrabImageTask> taskQueue = new LinkedList<>();

    private SmallVideoGrabImageManager() {
    }

    @NonNull
    private final NvsStreamingContext.ImageGrabberCallback grabCallback = (bitmap, time) -> {
        notifyGrabResult(bitmap, time);
    };

    private void checkNextTask() {
        logger.logFormat("checkNextGrabImageTask:[%s] mCurrentGrabImageTask = %s, task size = %s",
                Thread.currentThread().getName(), currentTask, taskQueue.size());
        if (taskQueue.isEmpty()) {
            return;
        }

        if (currentTask != null) {
            return;
        }

        final GrabImageTask task = taskQueue.remove();
        if (task != null) {
            currentTask = task;
            boolean success;
            // Cover tasks go through checkCover, and all others through checkFrame with the key
            // name and the task's timestamp. A true result means a grab is in flight, and the task
            // stays current until the grabber callback arrives.
            if (task.mKey.isMakeCover()) {
                success = task.mFunctions.checkCover(task.getTimelineData());
            } else {
                success = task.mFunctions.checkFrame(task.mKey.name(),
                        task.getTimelineData(), task.mTimestamp);
            }

            // An immediate false fails the task through its callback, frees the slot and moves on;
            // each run of consecutive failures adds one recursive call per task.
            if (!success) {
                if (task.mCallback != null) {
                    task.mCallback.onResult(task, false);
                }
                currentTask = null;
                checkNextTask();
            }
        }
    }

    /**
     * Sums the durations of all clips; for example, clips of 2000 and 3000 give 5000, and a
     * project with no clips gives 0.
     */
    private long getTimelineLength(EditProject timeline) {
        long time = 0L;
        for (int i = 0; i < timeline.getClips().size(); i++) {
            time = time + timeline.getClip(i).getDuration();
        }
        return time;
    }

    public static SmallVideoGrabImageManager getInstance() {
        return INSTANCE;
    }

    /**
     * 将抓取到的图片保存到任务指定的文件中
     *
     * @param bitmap 抓取的Bitmap
     * @param time   抓取到的时间戳
     */
    private void saveBitmap(Bitmap bitmap, long time, final Subscriber<? super Boolean> observer) {

        // Runs on the background scheduler and reads currentTask at that moment. If release() has
        // already cleared it, the result is false and nothing is written.
        GrabImageTask task = currentTask;
        if (task == null) {
            observer.onNext(false);
            observer.onCompleted();
            return;
        }

        // A null frame is reported with the key name, the grab time and the timeline length, and
        // ends as false without touching the file.
        if (bitmap == null) {
            StatReporter4.reportGrabImageError(task.mKey.name(),
                    time, getTimelineLength(
                            task.getTimelineData()),
                    null
            );

            observer.onNext(false);
            observer.onCompleted();
            return;
        }

        String errorCause = null;

        boolean ret;
        File file = task.mSaveFile;

        try {
            ret = BitmapUtil.saveBitmapToFile(bitmap,
                    file, Bitmap.CompressFormat.JPEG);
        } catch (Exception e) {
            ret = false;
            logger.logException(e, "saveBitmap");
            errorCause = e.getMessage();
        }

        // After a failed or throwing save, the target file is deleted so no partial JPEG remains.
        // The report then uses the fixed tag saveBitmapToFile with zero time and length.
        if (!ret) {
            file.delete();
            StatReporter4.reportGrabImageError("saveBitmapToFile", 0, 0L,
                    errorCause);
        }

        observer.onNext(ret);
        observer.onCompleted();
    }


    private void notifyGrabResult(final Bitmap bitmap, final long time) {
        logger.logFormat("notifyGrabImageBack:[%s] grabImageTask = %s, time = %s",
                Thread.currentThread().getName(), currentTask, time);
        // Saving runs off the main thread, but the result is observed on the main thread, so the
        // task callbacks and the queue advancing both happen there.
        subscription = rx.Observable.<Boolean>create(ob -> saveBitmap(bitmap, time, ob))
                .subscribeOn(SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void onError(Throwable e) {
                // An error in the pipeline still fails the current task and advances the queue, so
                // a single bad save does not stall the tasks behind it.
                doResult(false);
            }

            // Uses whichever task is current when the result arrives, then frees the slot and
            // starts the next task.
            private void doResult(Boolean result) {
                logger.logFormat("doResult: ret = %s", result);
                if (currentTask != null && currentTask.mCallback != null) {
                    currentTask.mCallback.onResult(currentTask, result);
                }

                currentTask = null;
                checkNextTask();
            }

            @Override
            public void call(Boolean aBoolean) {
                doResult(aBoolean);
            }
        });
    }

    private void detachCallback() {
        NvsStreamingContext context = SmallVideoMaster
                .getStreamingContextOrInit(
                        VVApplication.getApplicationLike(),
                        false
                );
        if (context != null) {
            context.setImageGrabberCallback(null);
        }
    }

    private void attachCallback() {
        // Re-attached on every grabImage call because release() removes it; a null context leaves
        // grabbing without a callback.
        NvsStreamingContext context = SmallVideoMaster
                .getStreamingContextOrInit(
                        VVApplication.getApplicationLike(),
                        false
                );

        if (context != null) {
            context.setImageGrabberCallback(grabCallback);
        }
    }

    /**
     * Tasks may be added while another one runs; they simply wait in the queue until the slot is
     * freed.
     */
    public void grabImage(GrabImageTask grabImageTask) {
        logger.logFormat("grabImage:[%s] grabImageTask = %s",
                Thread.currentThread().getName(), grabImageTask);
        attachCallback();

        taskQueue.add(grabImageTask);
        checkNextTask();
    }

    /**
     * Drops queued tasks without calling their callbacks and cancels any pending save so its
     * result is not delivered. The next grabImage attaches the callback again.
     */
    public void release() {
        logger.log("release: ");
        detachCallback();

        taskQueue.clear();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        currentTask = null;
    }

    /**
     * Describes one grab: which key, the frame time, the project to read from, and the file to
     * write the JPEG into.
     */
    public static class GrabImageTask implements Serializable {
        private static final long serialVersionUID = 1L;
        private Constants.GrabImageKey mKey;
        private long mTimestamp;
        private EditProject mTimelineData;
        /**
         * mFunctions and mCallback are transient, so a deserialized task holds null for both.
         * checkNextTask dereferences mFunctions, so it must be set again before the task is passed
         * to grabImage.
         */
        private transient SVideoCore mFunctions;
        private transient GrabImageCallback mCallback;
        private File mSaveFile;

        public GrabImageCallback getCallback() {
            return mCallback;
        }

        public SVideoCore getFunctions() {
            return mFunctions;
        }

        public Constants.GrabImageKey getKey() {
            return mKey;
        }

        public File getSaveFile() {
            return mSaveFile;
        }

        public EditProject getTimelineData() {
            return mTimelineData;
        }

        public long getTimestamp() {
            return mTimestamp;
        }

        public void setCallback(GrabImageCallback callback) {
            mCallback = callback;
        }

        public void setFunctions(SVideoCore functions) {
            mFunctions = functions;
        }

        public void setKey(Constants.GrabImageKey grabImageKey) {
            mKey = grabImageKey;
        }

        public void setSaveFile(File saveFile) {
            mSaveFile = saveFile;
        }

        public void setTimelineData(EditProject timelineData) {
            mTimelineData = timelineData;
        }

        public void setTimestamp(long timestamp) {
            mTimestamp = timestamp;
        }

        @NonNull
        @Override
        public String toString() {
            // Only the key is printed, and that is what the manager's log lines show for a task.
            return "GrabImageTask{" +
                    "mKey=" + mKey +
                    '}';
        }
    }
}
