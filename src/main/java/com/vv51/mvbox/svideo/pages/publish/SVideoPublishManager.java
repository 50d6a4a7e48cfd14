/*
 * Publishes one edited short-video work at a time. It compiles the work's timeline to an MP4
 * through the work's export context, then hands that file to an upload task that it keeps per work
 * id. The path is: setWorkAreaContext sets INIT, startPublish writes a publish marker on an IO
 * thread, and then one of three things happens: a hardware-encoder compile, a software retry, or
 * reuse of an earlier output whose completion flag sits in a key-value store. Compile callbacks
 * map progress into 0–69, report statistics and, on success, start the upload and release the
 * work. Failure or cancel saves the work as a draft and notifies the registered PublishCallbacks,
 * and a logout or multi-login event cancels everything.
 */
package com.vv51.mvbox.svideo.pages.publish;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.directory.IPublicDirectoryUtil;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.repository.entities.http.SVideoPublishRsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.DraftManager;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.core.otinfo.SVideoDraftInfo;
import com.vv51.mvbox.svideo.pages.lastpage.master.SmallVideoActionMaster;
import com.vv51.mvbox.svideo.utils.MediaScanUtil;
import com.vv51.mvbox.svideo.utils.PublishErrorDialog;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.vvsp.SharedPrefs;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.vvbase.PathHelper;

import compilecache.CompiledFileManager;

import environment.AppEnvironment;

import events.EventArgs;

import logging.Logger;

import publishbean.PublishBean;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import schedulers.SchedulerProvider;

import statistics.EventTracker;

import clip.ClipInfo;

import videoexport.ExportContext;

public class SVideoPublishManager {
    /**
     * Eager singleton. Instance field initializers run before the constructor body, so the handler
     * and preference store already exist when the login listener is registered.
     */
    private static final SVideoPublishManager INSTANCE = new SVideoPublishManager();
    private final Logger logger = Logger.create(getClass());
    /**
     * State of the single work being compiled; upload tasks created later do not update it. It
     * changes only through setState, so every change is logged. CANCEL makes compile callbacks
     * report and return, and makes later cancelPublishAll calls no-ops.
     */
    private State state = State.NONE;

    /**
     * Listeners for start, progress and failure. This same list instance is passed to every
     * SVideoUploadTask built here. Null entries are skipped when notifying.
     */
    private final List<PublishCallback> callbacks = new ArrayList<>();
    /**
     * Must be set before startPublish, because reports, draft saving and upload read it. release
     * sets it to null, and sendPublishReport then ignores reports.
     */
    private PublishBean publishBean;
    /**
     * Compiled MP4 for the current work, assigned by doCompileVideo to the per-work path from
     * getOutFilePath; null again after release.
     */
    private File outFile;
    private ExportContext exportContext;
    private boolean saveToAlbum;
    private String editingProjectId;
    /**
     * Percentage sent to callbacks. Compilation covers 0 to 69, and the value reached is passed to
     * the upload task through UploadParams.
     */
    private int progress = 0;
    /**
     * Upload tasks keyed by work folder name. startUpload and checkPublishProject both check for
     * an existing entry before putting, so each work has at most one task.
     */
    private final HashMap<String, SVideoUploadTask> publishTasks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by startPublish; elapsed times in publish events and the upload params are measured from
     * it.
     */
    private long startTime;
    /**
     * While compiling this holds the start timestamp; onCompileFinished2 turns it into a duration
     * (start 1000, finish 6000 gives 5000). notifyCompileFailure zeroes it.
     */
    private long compileElapsed;
    /**
     * Time at which compile progress reached 100, or -1; the success report uses it to measure the
     * wait until the finish callback.
     */
    private long progressCompleteTime = -1;
    /**
     * True for a hardware-encoder attempt. compileVideo2 sets it to !org, so it is false during
     * the software retry. Every compile report carries it.
     */
    private boolean hardwareEncode = true;
    /**
     * Set by the onCompileFailed handlers and read and cleared by the callback3 handlers, which
     * then send the failure report and show the error dialog.
     */
    private boolean compileFailed;
    private SmallVideoActionMaster actionMaster;
    /**
     * Pending draft save; saveDraft returns early while it is still subscribed, so two failure
     * paths in one compile save only once.
     */
    private Subscription draftSubscription;
    /**
     * JSON diagnostics from the SDK's second and third compile callbacks. They go into failure
     * reports and the error dialog, and are cleared when a compile starts and after the dialog is
     * shown.
     */
    private JSONObject callback2Info;
    private JSONObject callback3Info;


    /**
     * Current work: source of the work id, paths, audio cache and streaming context. release sets
     * it to null, so code after startUpload or a finished draft save must not read it.
     */
    private WorkAreaContext workAreaContext;

    public static SVideoPublishManager getInstance() {
        return INSTANCE;
    }

    private SVideoPublishManager() {
        // Runs once, when the singleton is created, so one listener serves every publish.
        registerMultiLoginEvent();
    }

    /**
     * 硬件编码回调
     */
    private final NvsStreamingContext.CompileCallback hardwareCompileCallback = new NvsStreamingContext.CompileCallback() {
        @Override
        public void onCompileFailed(NvsTimeline nvsTimeline) {
            // On the hardware path a failure only sets compileFailed. The report, dialog and draft
            // save come from hardwareCompileCallback3, which may instead retry with the software
            // encoder.
            logPublishState("onCompileFailed()");
            if (state == State.CANCEL) {
                logger.error("onCompileFailed() state is canceled.");
                // When canceled, only the failure is reported; the cancel path has already stopped
                // the engine and started the draft save.
                sendPublishReport(publishBean, buildFailResult("state is canceled."));
                return;
            }
            compileFailed = true;

        }

        @Override
        public void onCompileFinished(NvsTimeline nvsTimeline) {
            onCompileFinished2();
        }

        @Override
        public void onCompileProgress(NvsTimeline nvsTimeline, int i) {
            onCompileProgress2(i);
        }
    };

    /**
     * Shared by both encoder paths; it only stores the diagnostic info for later reports.
     */
    private final NvsStreamingContext.CompileCallback2 compileCallback2 = this::onCompileCallback2Result;

    private final NvsStreamingContext.CompileCallback3 hardwareCompileCallback3 = new NvsStreamingContext.CompileCallback3() {

        // Clears the compiling flag first so the export context accepts a new compile, switches it
        // to software encoding, then reruns compileVideo2(true). That rechecks the compile mark
        // and installs the software callbacks.
        private void retrySoftware() {
            exportContext.setCompiling(false);
            exportContext.setSoftwareEncode(true);
            compileVideo2(true);
        }

        @Override
        public void onCompileCompleted(NvsTimeline nvsTimeline, boolean isHardwareEncoder, int errorType, String stringInfo, int flag) {
            logger.debug("mCompileCallback3 isHardwareEncoder=%s, errorType=%s, stringInfo=%s, flags=%s state=%s", isHardwareEncoder, errorType, stringInfo, flag, state);
            // Retry when not canceled and either errorType is 3, or errorType is 2 from a hardware
            // encoder. A hardware encoder with errorType 2 retries; errorType 2 from a software
            // encoder goes to the else branch.
            if (state != State.CANCEL && ((isHardwareEncoder && errorType == 2) || errorType == 3)) {
                // hardware encoding failed: compile again with the software encoder
                logger.verbose("onCompileCompleted hard coded failure");
                // The partial output and its mark are deleted, and the watchdog is removed so it
                // cannot fire during the new compile.
                deleteCurrentOutFile();
                removeCompileTimeout2();
                // Posted rather than called inline, so the software compile starts after this SDK
                // callback has returned.
                mainHandler.post(this::retrySoftware);
            } else {
                // Any failure flagged earlier by onCompileFailed is reported here, with this
                // callback's diagnostics included.
                callback3Info = StatReporter4.createCompileCallback3Info("CompileCallback3", isHardwareEncoder, errorType, stringInfo, flag);
                if (compileFailed) {
                    compileFailed = false;
                    sendPublishReport(publishBean, buildFailResult("compile error."));//上报编译失败
                    showPublishFailedDialog(publishBean.getWorkId());
                }
                removeCompileTimeout2();
                exportContext.setCompiling(false);

                // Runs the shared failure handling: state FAILED, draft save, publish event, toast
                // and deletion of the output and its mark.
                notifyCompileFailure(false);
            }

        }
    };

    /**
     * Drops per-work state once the file is handed to an upload task or a draft has been saved.
     * The export engine is stopped before it is destroyed. state and publishTasks are left as they
     * are.
     */
    private void release() {
        publishBean = null;
        outFile = null;
        if (exportContext != null) {
            exportContext.stopEngine();
            exportContext.destroy();
            exportContext = null;
        }
        workAreaContext = null;
        SmallVideoMaster.releaseWorkContextExtra();
    }

    private void markProjectPublish() {
        logPublishState("markProjectPublish:");
        // The marker is created on the IO scheduler. Both onError and call continue to
        // publishVideoToServer2 on the main thread, so a marker that fails never blocks
        // publishing.
        Observable.<Boolean>create(this::createPublishMarkFile)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        logPublishState("markProjectPublish: onError");
                        publishVideoToServer2();
                    }

                    @Override
                    public void call(Boolean aBoolean) {
                        logPublishState("markProjectPublish: call");
                        publishVideoToServer2();
                    }
                });
    }

    /**
     * Final attempt after a hardware retry, so it has no retry branch. On cancel it returns
     * without reporting anything.
     */
    private final NvsStreamingContext.CompileCallback3 softwareCompileCallback3 = new NvsStreamingContext.CompileCallback3() {
        @Override
        public void onCompileCompleted(NvsTimeline nvsTimeline, boolean isHardwareEncoder, int errorType, String stringInfo, int flag) {
            logger.debug("mSoftWareCompileCallback3 isHardwareEncoder=%s, errorType=%s, stringInfo=%s, flags=%s", isHardwareEncoder, errorType, stringInfo, flag);
            if (state == State.CANCEL) {
                return;
            }
            callback3Info = StatReporter4.createCompileCallback3Info("CompileCallback3", isHardwareEncoder, errorType, stringInfo, flag);
            if (compileFailed) {
                compileFailed = false;
                sendPublishReport(publishBean, buildFailResult("compile error ."));//上报编译失败
                showPublishFailedDialog(publishBean.getWorkId());
            }
            removeCompileTimeout2();
            exportContext.setCompiling(false);

            notifyCompileFailure(false);

        }
    };

    private final NvsStreamingContext.CompileCallback softwareCompileCallback = new NvsStreamingContext.CompileCallback() {
        @Override
        public void onCompileFailed(NvsTimeline nvsTimeline) {
            logPublishState("onCompileFailed()");
            removeCompileTimeout2();

            exportContext.setCompiling(false);
            if (state == State.CANCEL) {
                logger.error("onCompileFailed() state is canceled.");
                sendPublishReport(publishBean, buildFailResult("state is canceled."));//上报编译失败
                return;
            }
            // Setting compileFailed lets softwareCompileCallback3 also send the report and show
            // the dialog. When that callback calls notifyCompileFailure again, saveDraft skips any
            // save that is still pending.
            compileFailed = true;
            notifyCompileFailure(false);

        }

        @Override
        public void onCompileFinished(NvsTimeline nvsTimeline) {
            onCompileFinished2();
        }

        @Override
        public void onCompileProgress(NvsTimeline nvsTimeline, int i) {
            onCompileProgress2(i);
        }
    };

    private void removeCompileTimeout2() {
        logger.verbose("removeCompileTimeout()");
        // Cancels the 30-second watchdog posted when progress reaches 100; does nothing if none is
        // pending.
        mainHandler.removeCallbacks(compileTimeoutTask);
    }

    private void addProgressOffset() {
        // Adds the 69-point compile share. From 0 this gives 69, the same value onCompileProgress2
        // reaches at 100 (100 × 0.69).
        progress = (int) (progress + 69.0f);
    }

    /**
     * Same as reportPublishEventWithFlags with flags 0.
     */
    public static void reportPublishEvent(String pgcWorkId, long duration, long time, int step, int part) {
        reportPublishEventWithFlags(pgcWorkId, duration, time, step, part, 0);
    }

    /**
     * Returns false when no work is loaded, or when workId names a different work; a null workId
     * matches whatever work is loaded. Otherwise it stops the engine, reports elapsed time and
     * saves a draft, whose completion releases the work. A true result tells cancelPublishTask
     * that the loaded work was handled here.
     */
    private boolean cancelCompiling(boolean isCancelTask, String workId) {
        if (workAreaContext == null || (workId != null && !StringUtils.isEqual(workAreaContext.getWorkFolderName(), workId))) {
            return false;
        }
        if (exportContext != null) {
            logPublishState("cancelCompilingTask: mExportContext stopEngine!");
            exportContext.stopEngine();
        }
        reportPublishEvent(workId, getWorkDuration(), System.currentTimeMillis() - startTime, 1, 1);

        saveDraft(isCancelTask);

        return true;
    }


    private boolean isCompilingWork(String workId) {
        // True only while COMPILING with this work loaded, which lets checkPublishProject skip the
        // work now being compiled.
        return isCompiling() && workAreaContext != null && StringUtils.isEqual(workId, workAreaContext.getWorkFolderName());
    }

    public static void reportPublishEventWithFlags(String pgcWorkId, long duration, long time, int step, int part, int flags) {
        EventTracker.create()
                .setWorkId(pgcWorkId)
                .setDuration(duration)
                .setElapsed(time)
                .setStep(step)
                .setPart(part)
                .setFlags(flags)
                .report();
    }

    /**
     * Copies the result and the bean's work fields into the bean's report object, stamps the
     * current time and sends it. A null bean or result is ignored.
     */
    public static void sendPublishReport(PublishBean pgcVideoBean, PublishResult result) {
        if (pgcVideoBean == null || result == null) {
            return;
        }
        SVideoPublishReportBean bean = pgcVideoBean.getReportBean();
        bean.setStep(result.step);
        bean.setPart(result.part);
        bean.setTimestamp(System.currentTimeMillis());
        bean.setResult(result.result);
        bean.setDesc(result.desc);
        bean.setWorkId(pgcVideoBean.getWorkId());
        bean.setDuration(pgcVideoBean.getDuration());
        bean.setFileSize(pgcVideoBean.getFileSize());
        bean.setOutFilePath(result.outFile == null ? null : result.outFile.getAbsolutePath());
        bean.setsVideoId(result.sVideoId);
        bean.setCallback2(result.callback2);
        bean.setCallback3(result.callback3);
        bean.setCallbackReturnTime(result.callbackReturnTime);
        bean.setHardwareEncoder(result.hardwareEncoder);
        StatReporter4.reportPublish(bean);
    }

    /**
     * Same as sendCompileReportWithId with video id 0.
     */
    public static void sendCompileReport(PublishBean pgcVideoBean, File file, int step, int part, int result, String desc) {
        sendCompileReportWithId(pgcVideoBean, file, step, part, result, desc, 0);
    }

    /**
     * Emits whether earlier output can be reused: the stored flag for this work (false when
     * absent) combined with file existence in checkOutFileExists. On error the output and mark are
     * deleted and compileVideo2 compiles afresh.
     */
    private Observable<Boolean> observeCompileMark() {
        return compileMarkPrefs.getBoolean(workAreaContext.getWorkFolderName(), false)
                .map(this::checkOutFileExists)
                .doOnError(this::onMarkError);
    }

    /**
     * Builds a result with the given codes and no diagnostics or encoder flag.
     */
    public static void sendCompileReportWithId(PublishBean pgcVideoBean, File file, int step, int part, int result, String desc, long videoId) {
        PublishResult publishResult = new PublishResult();
        publishResult.outFile = file;
        publishResult.step = step;
        publishResult.part = part;
        publishResult.result = result;
        publishResult.desc = desc;
        publishResult.sVideoId = videoId;
        sendPublishReport(pgcVideoBean, publishResult);
    }

    /**
     * Watchdog posted when progress reaches 100; removed by every finish, failure and callback3
     * path.
     */
    private final Runnable compileTimeoutTask = this::onCompileTimeout;

    /**
     * Compares the bean's duration with the compiled file's duration, which is read through the
     * streaming context and divided by 1000. Any exception is reported with an "error" label.
     */
    private void reportCompileStats() {
        long videoDuration = publishBean.getDuration();
        boolean calculateDuration = false;
        long fileDuration = -1;
        try {
            StringBuilder whValue = new StringBuilder();
            fileDuration = workAreaContext.getStreamingContext().getAVFileInfoWithError(outFile.getAbsolutePath(), 0, whValue).getDuration() / 1000;
            // Flags a shortfall of more than 2000: bean 15000 against file 12000 gives true, bean
            // 13000 against file 12000 gives false.
            calculateDuration = videoDuration > fileDuration + 2000;
            StatReporter4.reportCompileDuration("succe", videoDuration, fileDuration, calculateDuration, whValue.toString());
        } catch (Exception e) {
            logger.exception(e);
            StatReporter4.reportCompileDuration("error", videoDuration, fileDuration, calculateDuration, e.getMessage());
        }
    }

    public void addCallback(PublishCallback callback) {
        // ArrayList allows duplicates, so a callback added twice is notified twice.
        callbacks.add(callback);
    }

    public void removeCallback(PublishCallback callback) {
        callbacks.remove(callback);
    }


    /**
     * Saves the loaded work as a native draft with the bean's draft time. It needs workAreaContext
     * and publishBean to be non-null.
     */
    private void saveDraft(boolean isCanceled) {
        if (draftSubscription != null && !draftSubscription.isUnsubscribed()) return;

        logger.verbose("saveDraft: ");
        workAreaContext.getStreamingContext().clearCachedResources(false);

        // The work id is captured now because release, in the save callback, sets workAreaContext
        // to null before listeners are told.
        final String workId = workAreaContext.getWorkFolderName();
        SVideoDraftInfo.DraftType draftType = SVideoDraftInfo.DraftType.NativeDraft;
        draftSubscription = workAreaContext.saveDraftWithTime(draftType, publishBean.draftTime, false).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {

                logPublishState("saveToDraft: ret = %s", aBoolean);
                // The work is released only after the save finishes, then the draft-change flag is
                // set from the save result.
                release();
                getActionMaster().setIsDraftChange(aBoolean);
                // Listeners hear of failure when a compile failed or when cancelled with
                // isCanceled true (logout). A user cancel with isCanceled false sends no failure
                // notice.
                if (state == State.FAILED || isCanceled) {
                    notifyPublishFailed(workId);
                }
            }
        });
    }

    /**
     * Drops the upload task for this work; a null result means none was registered.
     */
    void removeTask(String workId) {
        SVideoUploadTask removedTask = publishTasks.remove(workId);
        logPublishState("removeSVideoPublishTask: workId = %s, removedTask = %s", workId, removedTask);
    }

    /**
     * User cancel of one work; it passes isCanceled false.
     */
    public void cancelWorkPublish(String workId) {
        cancelPublishAll(false, workId);
    }

    /**
     * With a null workId it cancels the loaded compile and every upload task; otherwise it cancels
     * only that work. Repeat calls are ignored while state is CANCEL, whichever work they name.
     */
    public void cancelPublishAll(boolean isCanceled, String workId) {
        logPublishState("cancelPublish: workId = %s", workId);
        if (state == State.CANCEL) {
            return;
        }
        setState(State.CANCEL);

        removeCompileTimeout2();
        if (workId == null) {
            // Null matches any loaded work, so the current compile is stopped before the upload
            // tasks.
            cancelCompiling(isCanceled, null);
            // Iterates over a clone because cancelPublishTask removes entries from publishTasks
            // inside the loop.
            Set<String> strings = ((HashMap<String, SVideoUploadTask>) publishTasks.clone()).keySet();
            for (String id : strings) {
                cancelPublishTask(isCanceled, id);
            }
        } else {
            cancelPublishTask(isCanceled, workId);
        }

    }

    /**
     * Removes the task first, so it is forgotten even when the loaded compile handles the cancel.
     */
    private void cancelPublishTask(boolean isCanceled, String workId) {
        SVideoUploadTask sVideoUploadTask = publishTasks.remove(workId);
        logPublishState("doCancelPublishTask: workId = %s, sVideoUploadTask = %s", workId, sVideoUploadTask);
        if (workAreaContext == null && sVideoUploadTask == null) {
            logPublishState("doCancelPublishTask: sVideoUploadTask is null");
        } else {
            logPublishState("doCancelPublishTask: mWorkAreaContext mWorkId = %s", workAreaContext == null ? null : workAreaContext.getWorkFolderName());
            // The upload task is cancelled only when cancelCompiling did not claim this work;
            // failure is announced here only for isCanceled true.
            if (!cancelCompiling(isCanceled, workId) && sVideoUploadTask != null) {
                sVideoUploadTask.cancel(isCanceled, !isCanceled);
                if (isCanceled) {
                    notifyPublishFailed(workId);
                }
            }

        }
    }


    /**
     * Resumes upload tasks for the work ids from DraftManager, skipping the work being compiled
     * and any already tracked. The returned list includes the skipped ids.
     */
    public List<String> checkPublishProject() {
        if (!publishTasks.isEmpty()) {
            logger.warn("checkPublishProject: mPublishTaskMap size = %s", publishTasks.size());
        }
        List<String> projectIds = DraftManager.getPublishProjectIds();
        logger.info("checkPublishProject: projectId = %s", Arrays.toString(projectIds.toArray()));
        if (!projectIds.isEmpty()) {
            for (String workId : projectIds) {
                if (!isCompilingWork(workId) && publishTasks.get(workId) == null) {
                    SVideoUploadTask sVideoUploadTask = new SVideoUploadTask(workId, callbacks);
                    sVideoUploadTask.resume();
                    publishTasks.put(workId, sVideoUploadTask);
                }
            }
        }

        return projectIds;
    }

    /**
     * Read by exportVideo when compiled output is ready.
     */
    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }

    /** The work the video editor has open now. */
    public void setEditingProjectId(String editingProjectId) {
        this.editingProjectId = editingProjectId;
    }


    /**
     * Must be called before startPublish; see the publishBean field.
     */
    public void setPublishBean(PublishBean publishBean) {
        this.publishBean = publishBean;
    }

    /**
     * Copies the compiled file out for the user only when saveToAlbum is set. Upload still uses
     * the file under the compile directory.
     */
    private void exportVideo() {

        if (!saveToAlbum) {
            return;
        }

        String timeStamp = getTimeStamp();
        // File name is vvmusic_ followed by the local time in yyyyMMdd_HHmmss form.
        String name = StringFormatUtil.format("vvmusic_%s.mp4", timeStamp);

        if (AppEnvironment.isPublicDirectoryEnabled()) {
            // With the public directory enabled, the copy goes through the platform utility, which
            // reports through showExportResultToast. Otherwise the file is copied to the camera
            // folder.
            saveVideoToPublicDir(name);
        } else {
            String path = PathHelper.getDCIMCamera() + File.separator + name;
            FileUtil.copyFile(new File(getOutFilePath(workAreaContext.getWorkFolderName())), new File(path));

            // A media scan makes the gallery list the copied file.
            MediaScanUtil.scanFile(path, "video/mp4");
            ToastUtil2.show(ResourceUtil.getString(R.string.svideo_export_tip));
        }
    }

    /**
     * Shared finish handler for both encoder paths; it always clears the watchdog and the
     * compiling flag first.
     */
    private void onCompileFinished2() {
        logPublishState("onCompileFinished()");
        removeCompileTimeout2();
        exportContext.setCompiling(false);
        // When canceled, the output is deleted so a partial file is never reused; the cancel path
        // already saves the draft.
        if (state == State.CANCEL) {
            logger.error("onCompileFinished() state is canceled.");
            sendPublishReport(publishBean, buildFailResult("onCompileFinishedError:state is canceled."));//上报编译失败
            deleteCurrentOutFile();
            return;
        }
        // Success needs an existing, non-empty file; anything else counts as an output-file
        // failure.
        if (outFile.exists() && outFile.length() > 0) {
            compileElapsed = System.currentTimeMillis() - compileElapsed;
            exportVideo();
            fillReportBean();

            reportCompileStats();

            // Success report with codes step 2, part 2, result 2. callbackReturnTime is the
            // milliseconds from progress 100 to this callback, or -1 if 100 was never seen.
            PublishResult publishResult = new PublishResult()
                    .setPart(2)
                    .setStep(2)
                    .setResult(2)
                    .setOutFile(outFile)
                    .setCallbackReturnTime(progressCompleteTime != -1 ? System.currentTimeMillis() - progressCompleteTime : -1)
                    .setHardwareEncoder(hardwareEncode);
            sendPublishReport(publishBean, publishResult);

            // The mark is written before upload so a later publish of this work can reuse the file
            // through observeCompileMark.
            markCompileDone();

            // startUpload releases the work, so nothing after this may read workAreaContext or
            // publishBean.
            startUpload();

            logPublishState("onCompileFinished() end.");
        } else {
            String error = "mOutFile is error, exists=" + outFile.exists() + ", length=" + outFile.length();
            logger.warn("onCompileFinished() %s", error);
            PublishResult publishResult = buildFailResult(error);
            sendPublishReport(publishBean, publishResult);//上报编译失败
            // outFileError true selects the file-error toast in notifyCompileFailure.
            notifyCompileFailure(true);
            showPublishFailedDialog(publishBean.getWorkId());
            deleteCurrentOutFile();
        }
    }

    private void onCompileProgress2(int i) {
        logPublishState("onCompileProgress() i=%s", i);

        // The completion time and the watchdog are recorded even when canceled, because this check
        // runs before the cancel check.
        if (i == 100) {
            progressCompleteTime = System.currentTimeMillis();
            StatReporter4.reportCompileProgressDone(i, state.name());
            // If no finish or failure arrives within 30000 ms, onCompileTimeout sends a failure
            // report.
            mainHandler.postDelayed(compileTimeoutTask, 30000);
        }

        if (state == State.CANCEL) {
            logger.error("onCompileProgress, state is canceled.");
            return;
        }

        // Scales SDK progress into the compile share: 50 gives 34 (34.5 truncated), 100 gives 69.
        progress = (int) (i * 0.69f);
        notifyPublishProgress(workAreaContext.getWorkFolderName(), progress);
        logger.debug("onCompileProgress() end. i=%s", i);
    }

    /**
     * org true means software encoding. Diagnostics are cleared so reports from this attempt carry
     * only its own callbacks.
     */
    private void compileVideo2(boolean org) {
        logPublishState("compileVideo()");
        hardwareEncode = !org;
        callback2Info = null;
        callback3Info = null;
        observeCompileMark()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        // An error reading the mark means a fresh compile; the error hook has
                        // already deleted any output.
                        doCompileVideo(org, false);
                    }

                    @Override
                    public void call(Boolean isOutFileExists) {
                        doCompileVideo(org, isOutFileExists);
                    }
                });
    }

    /**
     * Passing the instance already loaded does nothing, so state is not reset. A new work sets
     * INIT, the compile stage and a retained work context, and takes that work's export context.
     */
    public void setWorkAreaContext(WorkAreaContext workAreaContext) {
        if (this.workAreaContext == workAreaContext) {
            return;
        }
        setState(State.INIT);
        SmallVideoMaster.setCurrentStage(SmallVideoMaster.SmallVideoStage.COMPILE);
        SmallVideoMaster.retainWorkContext();
        this.workAreaContext = workAreaContext;
        this.exportContext = workAreaContext.getExportContext();
    }

    /**
     * Runs only from INIT; a second call, or one before setWorkAreaContext, returns without
     * effect.
     */
    public void startPublish() {
        logger.debug("startPublish() state=%s", state.name());
        if (state != State.INIT) {
            return;
        }
        // The bean is captured locally for notifyPublishStart, which runs right after the
        // asynchronous marker write is scheduled.
        PublishBean bean = publishBean;
        startTime = System.currentTimeMillis();
        setState(State.COMPILING);
        markProjectPublish();
        notifyPublishStart(bean);
    }

    public VVApplication getApplication() {
        return VVApplication.getApplicationLike();
    }

    /**
     * Transitions set in this class: NONE at creation, INIT in setWorkAreaContext, COMPILING in
     * startPublish, COMPILED in startUpload, FAILED in markFailed and CANCEL in cancelPublishAll.
     */
    public enum State {
        NONE,
        INIT,
        COMPILING,
        COMPILED,
        UPLOAD_RESOURCE,
        PUBLISH,
        SUCCESS,
        FAILED,
        CANCEL
    }

    /**
     * Listener registered through addCallback. onPublishSuccess receives a non-null response.
     */
    public interface PublishCallback {

        void onPublishStart(String workId, PublishBean publishBean);

        void onPublishProgress(String workId, int progress);

        void onPublishFailed(String workId);

        void onPublishSuccess(String workId, @NonNull SVideoPublishRsp rsp);
    }


    private void setState(State state) {
        // The log prefix shows the old state and the message shows the new one.
        logPublishState("setState: %s", state.name());
        this.state = state;
    }

    /**
     * Collects upload inputs from the loaded work. It must run before release, which sets
     * workAreaContext to null.
     */
    private SVideoUploadTask.UploadParams createPublishParams() {
        SVideoUploadTask.UploadParams uploadParams = new SVideoUploadTask.UploadParams();
        uploadParams.workDir = workAreaContext.getWorkPath();
        uploadParams.coverInfo = workAreaContext.getCoverInfo();
        uploadParams.musicInfo = workAreaContext.getMusicInfo();
        uploadParams.workId = workAreaContext.getWorkFolderName();
        uploadParams.publishStartTime = startTime;
        uploadParams.compileElapsed = compileElapsed;
        uploadParams.topicInfo = workAreaContext.getTopicInfo();
        uploadParams.locationInfo = workAreaContext.getLocationInfo();
        uploadParams.effectInfo = workAreaContext.getEffectInfo();
        uploadParams.progress = progress;
        uploadParams.outFile = outFile;
        return uploadParams;
    }

    /**
     * Key-value store keyed by work folder name; the value is true once a compile of that work has
     * finished successfully.
     */
    private final SharedPrefs compileMarkPrefs = VVSharedPreferencesManager.getMmkv("SmallVideoCompileMark");

    private void deleteCurrentOutFile() {
        // Requires workAreaContext to be non-null.
        deleteOutFile2(workAreaContext.getWorkFolderName());
    }

    /**
     * Deletes the work's compiled file and always removes its mark, so the work compiles again
     * next time. A failed delete is only logged.
     */
    public void deleteOutFile2(String workId) {
        String destPath = getOutFilePath(workId);
        File file = new File(destPath);
        logger.debug("deleteOutFile() mOutFile=%s", file);
        if (file.exists()) {
            boolean delete = file.delete();
            if (!delete) {
                logger.error("deleteOutFile: delete file failed!");
            }
        }
        compileMarkPrefs.edit().remove(workId).apply();
    }

    /**
     * Returns null when the application or its service factory is missing.
     */
    public <T extends ServiceLifecycle2> T getService(Class<T> clazz) {
        if (getApplication() != null && getApplication().getServiceFactory() != null) {
            return getApplication().getServiceFactory().getServiceProvider(clazz);
        }
        return null;
    }

    public State getState() {
        return state;
    }

    public int getPublishTaskCount() {
        return publishTasks.size();
    }

    /**
     * Report record read by sendPublishReport. Chained setters cover the usual fields; the
     * enclosing class writes sVideoId and the diagnostics directly.
     */
    public static class PublishResult {
        private File outFile;
        private int step;
        private int part;
        private int result;
        private String desc;
        private long sVideoId;
        private String callback2;

        private String callback3;
        private long callbackReturnTime;

        private boolean hardwareEncoder;

        public PublishResult setCallbackReturnTime(long callbackReturnTime) {
            this.callbackReturnTime = callbackReturnTime;
            return this;
        }

        public PublishResult setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public PublishResult setHardwareEncoder(boolean hardwareEncoder) {
            this.hardwareEncoder = hardwareEncoder;
            return this;
        }

        public PublishResult setOutFile(File outFile) {
            this.outFile = outFile;
            return this;
        }

        public PublishResult setPart(int part) {
            this.part = part;
            return this;
        }

        public PublishResult setResult(int result) {
            this.result = result;
            return this;
        }

        public PublishResult setStep(int step) {
            this.step = step;
            return this;
        }
    }

    /**
     * For work id abc this is the compile directory followed by vvmusic_abc.mp4, so each work has
     * one fixed output path.
     */
    private static String getOutFilePath(String workId) {
        return SmallVideoMaster.getCompileDir() + File.separator + StringFormatUtil.format("vvmusic_%s.mp4", workId);
    }

    private String getTimeStamp() {
        Date date = new Date();
        // Formats with the device locale.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(date);
    }

    public boolean isInit() {
        return state == State.INIT;
    }

    public boolean isCompiling() {
        return state == State.COMPILING;
    }

    /**
     * True only when the mark is true and the file exists. Otherwise the file and mark are
     * deleted, so output left without a finish mark is never reused.
     */
    private Boolean checkOutFileExists(@NonNull Boolean isMarkDone) {
        logger.trace("checkCompileFileExists: ");
        String destPath = getOutFilePath(workAreaContext.getWorkFolderName());
        File destFile = new File(destPath);
        boolean isOutFileExists = destFile.exists() && isMarkDone;
        if (!isOutFileExists) {
            deleteCurrentOutFile();
        }
        return isOutFileExists;
    }

    private void onMarkError(Throwable throwable) {
        // Error path of observeCompileMark; clears the output and mark so compilation starts over.
        deleteCurrentOutFile();
    }

    /**
     * Emits true if the marker already exists or was just created, and false if creation returned
     * false or threw; it always completes.
     */
    private void createPublishMarkFile(Subscriber s) {
        String path = workAreaContext.getWorkPath();
        File markFile = new File(path, "publish");
        if (!markFile.exists()) {
            try {
                s.onNext(markFile.createNewFile());
            } catch (IOException e) {
                logger.exception(e);
                s.onNext(Boolean.FALSE);
            }
        } else {
            s.onNext(Boolean.TRUE);
        }
        s.onCompleted();
    }

    private void doCompileVideo(boolean org, boolean isOutFileExists) {
        // outFile is assigned before branching, so reuse and fresh compile share the same path.
        File file = outFile = new File(getOutFilePath(workAreaContext.getWorkFolderName()));
        if (isOutFileExists) {
            logger.trace("doCompileVideo: isOutFileExists true");
            sendCompileReport(publishBean, file, 2, 0, 0, "compile file exists");//上报压缩文件存在且压缩通过
            // Reused output jumps straight to 69, the end of the compile share.
            progress = 69;
            CompiledFileManager.getInstance().addFile(file);
            notifyPublishProgress(workAreaContext.getWorkFolderName(), progress);
            exportVideo();
            fillReportBean();
            //直接上传文件
            startUpload();
            return;
        }

        if (exportContext != null) {
            // The compile config is rebuilt from the audio cache on every attempt, including the
            // software retry.
            exportContext.setCompileConfig(exportContext.createCompileConfig(workAreaContext.getAudioCache()));
            if (org) {
                exportContext.setCompileCallback(softwareCompileCallback);
                exportContext.setCompileCallback2(compileCallback2);
                exportContext.setCompileCallback3(softwareCompileCallback3);
            } else {
                exportContext.setCompileCallback(hardwareCompileCallback);
                exportContext.setCompileCallback2(compileCallback2);
                exportContext.setCompileCallback3(hardwareCompileCallback3);
            }

            // Start timestamp, turned into a duration in onCompileFinished2.
            compileElapsed = System.currentTimeMillis();
            exportContext.compile(workAreaContext.getAudioCache(), file);

            // The start report is sent only for the hardware attempt.
            if (hardwareEncode) {
                sendCompileReport(publishBean, file, 2, 1, 0, null);//上报开始压缩
            }

        }
    }

    private void onCompileCallback2Result(NvsTimeline nvsTimeline, boolean b) {
        callback2Info = StatReporter4.createCompileCallback2Info("CompileCallback2", b);
    }

    /**
     * Sends only a report; state, draft and listeners are unchanged.
     */
    private void onCompileTimeout() {
        logger.error("compileTimeoutRunable, 30s no result received");
        sendPublishReport(publishBean, buildFailResult("30s no result received"));
    }

    /**
     * Failure record with codes step 2, part 2, result 1, carrying whatever diagnostics and
     * encoder flag are current.
     */
    private PublishResult buildFailResult(String desc) {
        String callback2 = callback2Info == null ? null : callback2Info.toJSONString();
        String callback3 = callback3Info != null ? callback3Info.toJSONString() : null;
        PublishResult publishResult = new PublishResult();
        publishResult.outFile = outFile;
        publishResult.step = 2;
        publishResult.part = 2;
        publishResult.result = 1;
        publishResult.desc = desc;
        publishResult.callback2 = callback2;
        publishResult.callback3 = callback3;
        publishResult.hardwareEncoder = hardwareEncode;
        return publishResult;
    }

    /**
     * Hands the compiled file to a new upload task and releases the work either way. A task
     * already present for this work is reported and left running.
     */
    private void startUpload() {
        setState(State.COMPILED);
        SVideoUploadTask sVideoUploadTask = publishTasks.get(workAreaContext.getWorkFolderName());
        if (sVideoUploadTask != null) {
            logger.error("uploadResource: sVideoUploadTask already exists");
            sendPublishReport(publishBean, new PublishResult().setDesc("uploadResource: sVideoUploadTask already exists"));
            release();
            return;
        }
        SVideoUploadTask.UploadParams uploadParams = createPublishParams();
        SVideoUploadTask sVideoTask = new SVideoUploadTask(publishBean, uploadParams, callbacks);
        // The task is started before it is stored, and release follows, so the task gets its
        // params before the work context is dropped.
        sVideoTask.start();
        publishTasks.put(workAreaContext.getWorkFolderName(), sVideoTask);
        release();
    }

    /**
     * Reads the file size and work info, so it runs only after a valid output exists.
     */
    private void fillReportBean() {
        publishBean.setFileSize((int) outFile.length());
        publishBean.setWorkInfo(DraftManager.getWorkInfo(workAreaContext));
        SmallVideoInfo smartVideoInfo = workAreaContext.getSmallVideoInfo();
        if (smartVideoInfo != null) {
            // Type 1 is set only when the work has small-video info.
            publishBean.setSmartVideoType((short) 1);
            publishBean.setSmartVideoId(smartVideoInfo.getSmartVideoId());
        }
    }

    private void saveVideoToPublicDir(String destFileName) {
        IPublicDirectoryUtil iPublicDirectoryUtil = AppEnvironment.getPublicDirectoryUtil();
        // Without the public-directory utility, nothing is copied and no toast is shown.
        if (iPublicDirectoryUtil != null) {
            iPublicDirectoryUtil.saveFileToPublic(VVApplication.getApplicationLike(), outFile, destFileName, iPublicDirectoryUtil.getPublicDirectoryConfig().getVideoDirectory(), false, SVideoPublishManager::showExportResultToast);
        }
    }

    /**
     * Without a loaded work it does nothing; otherwise it sets FAILED so the draft save callback
     * notifies listeners.
     */
    private void markFailed() {
        if (workAreaContext == null) {
            return;
        }
        setState(State.FAILED);

        saveDraft(false);

    }

    /**
     * Shared compile-failure path: clears elapsed time, saves a draft, reports the event, shows a
     * toast chosen by outFileError, and deletes the output and mark.
     */
    private void notifyCompileFailure(boolean outFileError) {
        compileElapsed = 0;
        markFailed();
        reportPublishEvent(publishBean.getWorkId(), getWorkDuration(), System.currentTimeMillis() - startTime, 1, 1);
        ToastUtil2.show(ResourceUtil.getString(outFileError ? R.string.svideo_export_file_false : R.string.svideo_export_false));

        deleteCurrentOutFile();
    }

    private void cancelAllOnLogout() {
        // Logout cancels with isCanceled true, so listeners get onPublishFailed.
        cancelPublishAll(true, null);
    }

    private void registerMultiLoginEvent() {
        getService(EventCenter.class).addListener(this::onMultiLoginEvent);
    }

    /**
     * Reacts only to multi-login and logout, and runs the cancel on the main thread, posting to it
     * when called from another thread.
     */
    private void onMultiLoginEvent(EventId eventId, EventArgs eventArgs) {
        if (eventId == EventId.eMutiLogin || eventId == EventId.eLogout) {
            logger.info("registerMultiLoginEvent: id = %s", eventId);
            if (Looper.getMainLooper() == Looper.myLooper()) {
                cancelAllOnLogout();
            } else {
                mainHandler.post(this::cancelAllOnLogout);
            }
        }
    }

    /**
     * Completion callback for the public-directory save.
     */
    private static void showExportResultToast(boolean isSuccess) {
        if (isSuccess) {
            ToastUtil2.show(ResourceUtil.getString(R.string.svideo_export_tip));
        } else {
            ToastUtil2.show(ResourceUtil.getString(R.string.svideo_export_false));
        }
    }

    /**
     * Uses the bean's duration, or sums the clip durations when it is 0 and a work is loaded:
     * clips of 3000 and 4500 give 7500.
     */
    private long getWorkDuration() {
        long duration = publishBean != null ? publishBean.getDuration() : 0;
        if (duration == 0 && workAreaContext != null) {
            List<ClipInfo> clipInfoList = workAreaContext.getAudioCache().getClips();
            for (int i = 0; i < clipInfoList.size(); i++) {
                duration += clipInfoList.get(i).getDuration();
            }
        }
        return duration;
    }

    /**
     * Looked up lazily on first use and cached.
     */
    private SmallVideoActionMaster getActionMaster() {
        if (actionMaster == null) {
            actionMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(SmallVideoActionMaster.class);
        }
        return actionMaster;
    }

    /**
     * Requires the output to have finished successfully; deleteOutFile2 or markCompileInvalid
     * clears it.
     */
    private void markCompileDone() {
        logger.debug("markCompileDone: workId = %s", workAreaContext.getWorkFolderName());
        compileMarkPrefs.edit().putBoolean(workAreaContext.getWorkFolderName(), true).apply();
    }

    /**
     * Removes only the flag and leaves the file, so the next compileVideo2 sees false, deletes the
     * file and compiles again.
     */
    public void markCompileInvalid(String workId) {
        logger.debug("markCompileInvalid: workId = %s", workId);
        compileMarkPrefs.edit().remove(workId).apply();
    }

    /**
     * Without a current activity no dialog is shown and the diagnostics are kept. After showing,
     * they are cleared so a later failure does not repeat them.
     */
    private void showPublishFailedDialog(final String workId) {
        BaseFragmentActivity mActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if (mActivity == null) {
            return;
        }
        PublishErrorDialog publishErrorDialog = new PublishErrorDialog();
        publishErrorDialog.setSource("draft-compile");
        publishErrorDialog.setWorkId(workId);
        publishErrorDialog.setCallback2Info(callback2Info);
        publishErrorDialog.setCallback3Info(callback3Info);
        publishErrorDialog.show(mActivity, R.string.upload_draft_publish_svideo_failed_title, R.string.upload_draft_publish_svideo_failed_content, workId, true);
        callback2Info = null;
        callback3Info = null;
    }

    /**
     * Prefixes each message with the loaded work id, task count and state name.
     */
    private void logPublishState(String format, Object... arg) {
        logger.debug(
                "【workId = " + (workAreaContext == null ? null : workAreaContext.getWorkFolderName()) +
                        " , work count = " + publishTasks.size() +
                        " , state = " + state.name() + "】" + format,
                arg);
    }

    /**
     * Notifies every non-null listener; the loop does not stop at the first one.
     */
    private void notifyPublishFailed(String workId) {
        for (PublishCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            logPublishState("publishFailed: workId = %s, callback = %s", workId, callback);
            callback.onPublishFailed(workId);
        }
    }

    private void notifyPublishProgress(String workId, int progress) {
        for (PublishCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            logPublishState("publishProgress: progress = %s callback = %s", progress, callback);
            callback.onPublishProgress(workId, progress);
        }
    }

    private void notifyPublishStart(PublishBean bean) {
        for (PublishCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            String workId = bean.getWorkId();
            logPublishState("publishStart: workId = %s, callback = %s", workId, callback);
            callback.onPublishStart(workId, bean);
        }
    }

    /**
     * Reuses outFile when it exists, adding the 69-point offset and uploading at once. Otherwise
     * it starts a hardware compile with compileVideo2(false).
     */
    private void publishVideoToServer2() {
        logPublishState("publishVideoToServer()");
        progress = 0;
        if (outFile != null && outFile.exists()) {
            logPublishState("publishVideoToServer() mOutFile is exists");

            addProgressOffset();
            notifyPublishProgress(workAreaContext.getWorkFolderName(), progress);
            startUpload();
            logger.verbose("publishVideoToServer() mOutFile exists");
        } else {
            compileVideo2(false);
        }
    }

}
