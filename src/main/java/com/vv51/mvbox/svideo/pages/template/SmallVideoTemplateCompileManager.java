/*
 * Exports a work area's timeline to an .mp4 in that work area's video folder, named after the
 * given file name. setWorkArea() must be called before start(), because it creates the SVideoCore
 * controller that builds the timeline and compiles. Results come back through compile callbacks
 * that check the shared state field. Some hardware-encoder errors are retried once, on the main
 * thread, with software encoding and a second set of callbacks; other errors show a toast and
 * delete the output. After cancel(), progress is ignored and a finished compile is reported as
 * onFailure. release() detaches the callbacks and disposes of the controller.
 */
package com.vv51.mvbox.svideo.pages.template;

import android.os.Looper;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.SHandler;

import com.vv51.mvbox.svideo.core.SVideoCore;

import logging.Logger;

import java.io.File;

/**
 * 小视频模板编译管理
 *
 */
public class SmallVideoTemplateCompileManager {

    private Logger logger = Logger.forClass(getClass());

    /**
     * Read by the callbacks to tell a cancel apart from a real failure.
     */
    private State state = State.NONE;
    private SVideoCore compileController;
    /**
     * Runs on the main looper and is used to post the software retry so it runs outside the
     * encoder callback.
     */
    private SHandler handler = new SHandler(Looper.getMainLooper());
    private CompileListener listener;
    private WorkAreaContext workArea;
    /**
     * Holds the start time while compiling, then the elapsed milliseconds after success, and is
     * reset to 0 on failure. For example, a start of 1000 and a finish of 4500 leave 3500.
     */
    private long compileStartTime;
    private File outFile;
    private String currentFileName;

    public enum State {
        NONE,
        INIT,
        COMPILING,
        COMPILED,
        FAILED,
        CANCEL
    }

    public interface CompileListener {
        /**
         * 编译失败监听
         */
        void onFailure();

        /**
         * 编译进度
         */
        void onProgress(int progress);

        /**
         * 编译成功监听
         */
        void onSuccess();
    }

    /**
     * Sets the WorkContext
     */
    public void setWorkArea(WorkAreaContext work) {
        // Passing the same work area again keeps the existing controller instead of creating
        // another one.
        if (workArea == work) {
            return;
        }
        workArea = work;
        compileController = workArea.createClipHelper();
    }

    public void setListener(CompileListener listener) {
        this.listener = listener;
    }

    public boolean cancel() {
        // The state is set before stopping, so callbacks fired by stop() already see CANCEL.
        setState(State.CANCEL);

        // Requires setWorkArea() to have created the controller. Returns true only when a work
        // area is set and stop() was called.
        compileController.setCancelled(true);
        if (workArea != null) {
            compileController.stop();
            return true;
        }

        return false;
    }

    public void start(String fileName) {
        setState(State.INIT);
        startCompile(false, fileName);
    }

    private void setState(State state) {
        this.state = state;
    }

    private void startCompile(boolean software, String fileName) {
        this.currentFileName = fileName;
        // The output path is computed even when there is no controller, in which case nothing
        // compiles.
        outFile = new File(getOutFilePath(fileName));
        if (compileController != null) {
            // Each attempt, including the software retry, builds a fresh timeline from the audio
            // cache.
            NvsTimeline timeline = compileController.createTimeline(workArea.getAudioCache());
            compileController.setTimeline(timeline);
            // The software path uses callbacks whose CompileCallback3 never retries, so there is
            // at most one retry.
            if (software) {
                compileController.setCompileCallback(fallbackCompileCallback);
                compileController.setEditorEnabled(compileCallback2);
                compileController.setCompileCallback3(softwareCompileCallback3);
            } else {
                compileController.setCompileCallback(compileCallback);
                compileController.setEditorEnabled(compileCallback2);
                compileController.setCompileCallback3(hardwareCompileCallback3);
            }
            compileStartTime = System.currentTimeMillis();
            compileController.compileTo(workArea.getAudioCache(), outFile);
        }
    }

    private void markFailed() {
        // Without a work area the state is left as it is.
        if (workArea == null) {
            return;
        }
        setState(State.FAILED);
    }

    private void handleFailure(boolean wrongOutputFile) {
        compileStartTime = 0;
        markFailed();
        // wrongOutputFile selects the bad-output-file message; otherwise the generic export
        // failure message is shown.
        int errorMsgSrcId = wrongOutputFile ? R.string.svideo_export_file_false : R.string.svideo_export_false;
        ToastUtil2.show(ResourceUtil.getString(errorMsgSrcId));
        deleteOutFile();
    }

    public void deleteOutFile() {
        // The path is rebuilt from currentFileName, so it does not depend on the outFile field,
        // which release() nulls.
        String outFile = getOutFilePath(currentFileName);
        if (FileUtil.exists(outFile)) {
            logger.debug("deleteOutFile() mOutFile=%s", outFile);
            FileUtil.delete(outFile);
        }
    }

    private String getOutFilePath(String fileName) {
        // For example, the file name "abc" resolves to the work area's video file "abc.mp4".
        return workArea.getVideoFile(fileName + ".mp4").getAbsolutePath();
    }

    public void release() {
        outFile = null;
        if (compileController != null) {
            // All three callbacks are detached before stop(), so stopping cannot call back into
            // this manager.
            compileController.setCompileCallback(null);
            compileController.setEditorEnabled(null);
            compileController.setCompileCallback3(null);
            compileController.stop();
            compileController.dispose();
            compileController = null;
        }
    }

    private final NvsStreamingContext.CompileCallback compileCallback = new NvsStreamingContext.CompileCallback() {
        @Override
        public void onCompileFailed(NvsTimeline timeline) {
            if (state == State.CANCEL) {
                return;
            }
        }

        @Override
        public void onCompileFinished(NvsTimeline timeline) {
            handleCompileFinished();
        }

        @Override
        public void onCompileProgress(NvsTimeline timeline, int i) {
            handleCompileProgress(i);
        }
    };

    private final NvsStreamingContext.CompileCallback fallbackCompileCallback = new NvsStreamingContext.CompileCallback() {

        @Override
        public void onCompileProgress(NvsTimeline timeline, int i) {
            handleCompileProgress(i);
        }

        @Override
        public void onCompileFinished(NvsTimeline timeline) {
            handleCompileFinished();
        }

        @Override
        public void onCompileFailed(NvsTimeline timeline) {
            // The cancelled flag is reset before the state check, so the next compile starts clean
            // either way.
            compileController.setCancelled(false);
            if (state == State.CANCEL) {
                logger.warn("onCompileFailed() state is canceled.");
                return;
            }
            handleFailure(false);
        }
    };

    private void handleCompileFinished() {
        logger.info("onCompileFinished()");
        // 编译完成，取消标记
        compileController.setCancelled(false);
        // After a cancel, the partial output is deleted and the listener is told the compile
        // failed.
        if (state == State.CANCEL) {
            logger.warn("onCompileFinished() state is canceled.");
            deleteOutFile();
            if (listener != null)
                listener.onFailure();
            return;
        }
        // A missing or zero-length output counts as a failure even though the compile finished.
        if (!outFile.exists() || outFile.length() <= 0) {
            String error = "mOutFile is error, exists=" + outFile.exists() + ", length=" + outFile.length();
            logger.error("onCompileFinished() %s", error);
            handleFailure(true);
            deleteOutFile();
            if (listener != null)
                listener.onFailure();
            return;
        }
        setState(State.COMPILED);
        // Turns the stored start time into the elapsed duration.
        compileStartTime = System.currentTimeMillis() - compileStartTime;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    private void handleCompileProgress(int i) {
        // Progress is dropped once the compile has been cancelled.
        if (state == State.CANCEL) {
            logger.warn("onCompileProgress, state is canceled.");
            return;
        }
        notifyProgress(i);
        logger.debug("onCompileProgress() end. i=%s", i);
    }

    private final NvsStreamingContext.CompileCallback2 compileCallback2 = (timeline, b) -> logger.debug("mCompileCallback2 b=%s", b);

    private void retryWithSoftwareEncoder() {
        if (compileController == null) {
            return;
        }
        // Clears the cancel flag and switches to software encoding before recompiling to the same
        // file name.
        compileController.setCancelled(false);
        compileController.setSoftwareEncoding(true);
        startCompile(true, currentFileName);
    }

    private final NvsStreamingContext.CompileCallback3 hardwareCompileCallback3 = (timeline, isHardwareEncoder, errorType, stringInfo, flags) -> {
        logger.debug("mCompileCallback3 isHardwareEncoder=%s, errorType=%s, stringInfo=%s, flags=%s state=%s", isHardwareEncoder, errorType, stringInfo, flags, state);
        // A zero errorType returns without action; completion is then reported through
        // compileCallback.
        if (errorType == 0) {
            return;
        }
        // A retry happens only when not cancelled and the error is either errorType 2 from the
        // hardware encoder or errorType 3 from any encoder. For example, errorType 1 goes to
        // handleFailure, while hardware errorType 2 is retried.
        if (state == State.CANCEL
                || (!(isHardwareEncoder && errorType == 2)
                && errorType != 3)) {
            compileController.setCancelled(false);
            handleFailure(false);
            return;
        }
        logger.info("onCompileCompleted hard coded failure");
        // Posted instead of called directly, so the recompile starts after this callback returns.
        handler.post(() -> retryWithSoftwareEncoder());
    };

    private final NvsStreamingContext.CompileCallback3 softwareCompileCallback3 = (timeline, isHardwareEncoder, errorType, stringInfo, flags) -> {
        logger.debug("mSoftWareCompileCallback3 isHardwareEncoder=%s, errorType=%s, stringInfo=%s, flags=%s", isHardwareEncoder, errorType, stringInfo, flags);
        // On the software path, any nonzero errorType fails the export unless it was cancelled;
        // there is no further retry.
        if (state != State.CANCEL
                && errorType != 0) {
            compileController.setCancelled(false);
            handleFailure(false);
        }
    };

    private void notifyProgress(int i) {
        // With no listener set, progress is simply dropped.
        if (listener != null)
            listener.onProgress(i);
    }
}
