/*
 * Static entry point for the short-video creation flow, shared across the whole app. It starts
 * recording, draft, template and matting flows, and it opens the pages that depend on one shared
 * workspace. The workspace is a WorkAreaContext tagged with a random session id, and every page
 * intent carries that id under "SessionId". Pages register themselves through retainPage, and
 * extra users through retainWorkContext; when the last one is released, the workspace is recycled
 * and the init state returns to IDLE. The IDLE/INITIALIZING state blocks a second flow from
 * starting while one is open. The class also creates the streaming SDK context on first use and
 * hands out the on-disk directories, creating them as needed.
 */
package com.vv51.mvbox.svideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.ActivityLifecycleAdapter;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.creator.CreatorActivity;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmartVideoPlayLibrary;
import com.vv51.mvbox.repository.entities.SmartVideoSong;
import com.vv51.mvbox.repository.entities.TemplateImageMattingInfo;
import com.vv51.mvbox.repository.entities.http.SmartVideoTemplate;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.webview.WebReceiver;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.svideo.assets.SVideoAssetManager;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.core.BaseSVideoActivity;
import com.vv51.mvbox.svideo.core.DraftManager;
import com.vv51.mvbox.svideo.core.NullableTopicModule;
import com.vv51.mvbox.svideo.core.TopicModule;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.pages.MusicPicker;
import com.vv51.mvbox.svideo.pages.SVideoClipActivity;
import com.vv51.mvbox.svideo.pages.SVideoEditorActivity;
import com.vv51.mvbox.svideo.pages.SVideoMusicBottomSheetFragment;
import com.vv51.mvbox.svideo.pages.SVideoMusicClipActivity;
import com.vv51.mvbox.svideo.pages.editor.presenters.lyric.ktv.KtvLyricsHelperCreator;
import com.vv51.mvbox.svideo.pages.music.fragments.SvideoMusicPageNum;
import com.vv51.mvbox.svideo.pages.publish.SVideoNewPublishActivity;
import com.vv51.mvbox.svideo.pages.publish.SVideoPublishManager;
import com.vv51.mvbox.svideo.pages.template.SVideoTemplateDetailActivity;
import com.vv51.mvbox.svideo.pages.template.SmallVideoTemplateAdjustMaterialActivity;
import com.vv51.mvbox.svideo.pages.upload.DraftBoxActivity;
import com.vv51.mvbox.svideo.utils.PermissionHelper;
import com.vv51.mvbox.svideo.utils.SVideoEditorReport;
import com.vv51.mvbox.svideo.utils.VideoCreatorReport;
import com.vv51.mvbox.svideo.views.SVideoWaitProgressDialog;
import com.vv51.mvbox.util.InitStateNotifier;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vveffects.template.TemplateWork;
import com.vv51.mvbox.dialog.BaseCenterDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import android.webkit.ValueCallback;

import result.ResultHandler;

import launcher.ActivityStarter;

import logging.Logger;

import matting.ImageMattingManager;

import preview.PreviewHelper;

import resource.ResourceLoader;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import schedulers.SchedulerProvider;

import service.EffectService;
import service.MediaService;
import service.VideoService;

import storage.SdCardConfigNames;

import task.TaskHelper;

import template.TemplateMattingLoader;

/**
 * All members are static, so the whole process shares one session id, one workspace, one init
 * state and one set of active pages; any change to them is seen by every caller.
 */
public class SmallVideoMaster
{
    /**
     * Subdirectory names resolved under getSmallVideoDir by getSubDir; each accessor below creates
     * its directory when it is missing.
     */
    private static final String ASSETS_DIR = "assets";
    private static final String TEMP_DRAFTS_DIR = "tempDrafts";
    private static final String DRAFTS_DIR = "drafts";
    private static final String IMAGE_MATTING_DIR = "imageMatting";
    private static final String COMPILE_DIR = "compile";
    private static final String MAKE_SAME_DIR = "makesame";
    private static final String CACHE_DIR = "cache";
    private static final String WORKS_DIR = "works";
    private static final String FEEDBACK_DIR = "feedback";

    /**
     * SessionId 检验工作区是否可用
     * sSessionId = null : 没有初始化
     */
    private static String sessionId;

    /**
     * 工作区间
     */
    private static WorkAreaContext workAreaContext;

    /**
     * Cached root directory; getSmallVideoDir reuses it only while it still exists on disk and
     * resolves it again otherwise.
     */
    private static File smallVideoDir;

    /**
     * Single loader instance that initSdkWithType initializes and release() frees;
     * getResourceLoader exposes the same object.
     */
    private static final ResourceLoader resourceLoader = ResourceLoader.getInstance();

    /**
     * Collects session mismatch messages from releasePage2; the record entry points print it in
     * their logs, and resetInitState replaces it with an empty builder.
     */
    private static StringBuilder errorLog = new StringBuilder();
    // 事件追踪
    private static List<String> eventTrace = new ArrayList<>();
    // 是否连续出现onCreate事件
    private static boolean hasCreateEvent;
    /**
     * 录制，编辑，剪辑等需要依赖工作区间的页面session
     */
    private static boolean isSessionValid(String session)
    {
        // Returns true only for a non-null session equal to the current id; after recycleWorkArea
        // the current id is null, so every session fails.
        log.infoFormat("sSessionId=%s", sessionId);
        if (session != null && session.equals(sessionId))
        {
            return true;
        }

        // On mismatch, both ids are reported, with placeholder text substituted for whichever one
        // is empty, so the report always carries two readable values.
        StatReporter4.reportSessionMismatch(TextUtils.isEmpty(session) ? "sessionId is null"  : session,
                TextUtils.isEmpty(sessionId) ? "sSessionId is null" : sessionId);
        log.warnFormat("from sessionId=%s sSessionId=%s", session, sessionId);

        return false;
    }

    /**
     * Pages call this with the SessionId extra from their intent; they get null once the workspace
     * was recycled or replaced by a newer session.
     */
    public static WorkAreaContext getWorkAreaBySession(String session){
        return isSessionValid(session) ? workAreaContext : null;
    }

    /**
     * Guard for the entry points: a new flow starts only from IDLE, goes to INITIALIZING when it
     * begins, and returns to IDLE through resetInitState on failure or when the last page is
     * released.
     */
    private static InitState initState = InitState.IDLE;

    /**
     * Set by markStartTime; isInitStale measures the elapsed time from this value to decide
     * whether a stuck INITIALIZING state may be reset.
     */
    private static long lastTimeStamp;

    /**
     * Replaced by every createReport call, so reports describe the most recent request;
     * reportToCreator does nothing while it is null.
     */
    private static VideoCreatorReport creatorReport;

    private static final TaskHelper taskHelper = new TaskHelper();

    public static TaskHelper getTaskHelper()
    {
        return taskHelper;
    }

    /**
     * 重置sdk
     */
    public static void release()
    {
        // Frees SDK-side assets and the resource loader only; the workspace, session and init
        // state are left untouched.
        assetManager.clearAllAssets();
        resourceLoader.release();
    }

    private static void sendWebMessage(String msg)
    {
        // Pushes the message to the web layer as an actionFieldStateChanged event; onRecordFailed
        // uses it to surface start failures.
        WebReceiver.Type.actionFieldStateChanged.put("msg", msg).send();
    }

    /**
     * Besides returning to IDLE, it starts a fresh error log and clears the asset manager's busy
     * flag, so the next flow begins without leftovers.
     */
    private static void resetInitState()
    {
        setInitState(InitState.IDLE);
        errorLog = new StringBuilder();
        log.info("setSInitStateIdle()");
        getAssetManager().setBusy(false);
    }

    /**
     * Notifies InitStateNotifier only on a real transition into INITIALIZING or IDLE; setting the
     * same state again updates nothing observable.
     */
    private static void setInitState(InitState state)
    {
        log.infoFormat("setInitState() state=%s", state);

        if (initState != state)
        {
            if (state == InitState.INITIALIZING)
            {
                InitStateNotifier.onInitializing();
            }
            else if (state == InitState.IDLE)
            {
                InitStateNotifier.onIdle();
            }
        }

        initState = state;
    }

    /**
     * 结束已打开的创作页后开启录制
     *
     * @param activity      宿主
     * @param topicModule   话题模型
     * @param fromPage      来源页面
     * @param isRecordMain  是否视频主录制
     * @param resPreparer   录制页面准备资源(含选中道具，话题对象， 歌曲对象，协作播放对象)
     * @param recordCallback 可空， 录制中回调对象
     */
    public static void beginRecordWithPreparer(final BaseFragmentActivity activity
            , @NonNull final TopicModule topicModule
            , final String fromPage
            , final boolean isRecordMain
            , final SVRecordResPreparer resPreparer
            , final RecordCallback recordCallback)
    {
        // The report is created before waiting, so its timestamp marks when the request arrived
        // rather than when the creator page closed.
        createReport(activity.pageName(), topicModule, resPreparer);
        // Emits FALSE at once when no CreatorActivity exists, or TRUE after the existing one is
        // destroyed; the emitted value is not used here, only the timing.
        finishRecordActivityIfNeeded().subscribe(new FastSubscriber<Boolean>(){
            @Override
            public void call(Boolean aBoolean)
            {
                log.error("beginNewSmallVideoRecord false, state: " +
                                initState + " pageCount: " + activePages.size() + ", errorMsg:" + errorLog.toString());

                // 如果录制页面都退出了且已超时, 就重置初始化状态
                if (initState != InitState.IDLE && activePages.isEmpty() && isInitStale())
                {
                    reportToCreator(creatorReport, VideoCreatorReport.Type.INIT_STATE_MODIFY, -1);
                    setInitState(InitState.IDLE);
                }

                if (initState != InitState.IDLE)
                {
                    log.warn("beginNewSmallVideoRecord false, state: " + initState);
                    dismissWaitDialog(activity);
                    reportToCreator(creatorReport, VideoCreatorReport.Type.INIT_STATE_ERROR, -1);
                    return;
                }

                // This path performs no permission check and passes true, so beginRecordInternal
                // always opens the creator.
                beginRecordInternal(activity, topicModule, fromPage, isRecordMain, resPreparer, recordCallback, true);
            }
        });
    }

    /**
     * 携带录制资源开启录制
     *
     * @param activity      宿主
     * @param fromPage      来源页面
     * @param resPreparer   录制页面准备资源(含选中道具，歌曲对象，协作播放对象)
     */
    public static void beginRecordWithResources(final BaseFragmentActivity activity,
                                                final String fromPage,
                                                final SVRecordResPreparer resPreparer)
    {
        // A null fromPage is replaced by an empty string, so the FromPage extra is never null for
        // this entry point.
        beginRecordWithPreparer(activity, createEmptyTopic(), fromPage == null ? "" : fromPage,
                false, resPreparer, null);
    }

    /**
     * 携带录制资源和回调开启录制
     *
     * @param activity  宿主
     * @param resPreparer 录制页面准备资源
     * @param fromPage 来源页面
     * @param recordCallback 可空， 录制中回调对象
     */
    public static void beginRecordWithCallback(BaseFragmentActivity activity, SVRecordResPreparer resPreparer,
                                               String fromPage, RecordCallback recordCallback)
    {
        // Delegates with isRecordMain false, which means this entry point performs the publishing
        // and permission checks before recording.
        beginRecordAfterInit(activity, resPreparer, fromPage, false, recordCallback);
    }

    /**
     * 结束已打开的创作页后校验权限并开启录制
     *
     * @param activity  宿主
     * @param resPreparer 录制页面准备资源
     * @param fromPage 来源页面
     * @param isRecordMain 是否视频主录制
     * @param recordCallback 可空， 录制中回调对象，可以获取每个步骤录制是否成功回调
     */
    private static void beginRecordAfterInit(final BaseFragmentActivity activity
            , final SVRecordResPreparer resPreparer
            , final String fromPage
            , final boolean isRecordMain
            , final RecordCallback recordCallback)
    {
        // The report carries no topic here; topicId comes only from the preparer's own topic, when
        // present.
        createReport(activity.pageName(), null, resPreparer);
        finishRecordActivityIfNeeded().subscribe(new FastSubscriber<Boolean>(){
            @Override
            public void call(Boolean aBoolean)
            {
                // While a video is compiling, the helper shows a toast and the request is dropped
                // after closing any wait dialog.
                if(isPublishing()){
                    dismissWaitDialog(activity);
                    return;
                }

                log.error("beginNewSmallVideoRecord false, state: "
                        + initState + " PageCount: " + activePages.size() + ", errorMsg:" + errorLog.toString());

                if (initState != InitState.IDLE)
                {
                    log.warn("beginNewSmallVideoRecord false, state: " + initState);
                    dismissWaitDialog(activity);
                    return;
                }

                // The permission result is posted through PermissionConstants and then forwarded;
                // a denial reaches beginRecordInternal as false, which undoes the state change and
                // reports PERMISSION_DECLINE.
                checkPermission(activity, aBoolean1 -> PermissionConstants.getInstance().post(() ->
                        beginRecordInternal(activity, createEmptyTopic(), fromPage,
                        isRecordMain, resPreparer, recordCallback, aBoolean1)));
            }
        });

    }

    /**
     * 打开草稿箱页面
     *
     * @param activity 宿主
     */
    public static void openDraftBoxPage(BaseFragmentActivity activity){
        // A null host is ignored; otherwise the draft box page is launched with fixed arguments.
        if (activity == null)
        {
            return;
        }

        DraftBoxActivity.launch(activity,true,0);


    }

    /**
     * 打开草稿箱编辑页面
     *
     * @param activity  宿主
     * @param draftId   草稿id
     * @param fromPage  来源页面
     * @param resultCallback 可空， 打开失败或者成功回调
     */
    public static void openDraftBox(final DraftBoxActivity activity
            , final String draftId
            , final String fromPage
            , final ResultCallback resultCallback)
    {
        // Network, publishing and init-state checks run in that order, and each early return
        // leaves resultCallback uncalled.
        if (!checkNetwork())
        {
            return;
        }

        if (isPublishing()) {
            return;
        }

        if (initState != InitState.IDLE)
        {
            log.warn("draftBoxToPublishPage false, init: " + initState);
            return;
        }

        // The state is set to INITIALIZING before any asynchronous work, so a second tap during
        // loading fails the IDLE check above.
        setInitState(InitState.INITIALIZING);

        log.info("draftBoxToPublishPage");

        // Recycles any previous workspace, which invalidates older pages' sessions, and mints a
        // new session id for the draft.
        createWorkArea(activity, InitType.INIT_ALL);

        final SVideoWaitProgressDialog waitDialog = showWaitDialog(activity, false);
        // Must follow createWorkArea, because workAreaContext is replaced there and would
        // otherwise receive the value on the old instance.
        workAreaContext.setFromPage(fromPage);
        initSdk(activity);
        // A result above 0 means the draft loaded; 0 or below, or an error, resets the state so
        // another flow can start.
        DraftManager.loadDraft(draftId, workAreaContext).subscribe(new FastSubscriber<Integer>() {
            @Override
            public void call(Integer result) {
                if (result > 0) {
                    // Only result 3 with an old-version template and original audio turned off
                    // goes through template matting; every other success opens the publish page
                    // straight away.
                    if(result == 3)
                    {
                        if(workAreaContext.getTemplate() != null && workAreaContext.getTemplate().isOldVersionTemplate()){
                            if(workAreaContext.isKeepAudio())
                            {
                                // 草稿内原音开启直接跳转
                                if (resultCallback != null) {
                                    resultCallback.onResult(true);
                                }

                                if (waitDialog != null) {
                                    waitDialog.dismiss();
                                }

                                openPublishFromDraft(activity);
                            }else {
                                prepareTemplateMatting(workAreaContext, activity, waitDialog, resultCallback);
                            }
                        }else {
                            if (resultCallback != null) {
                                resultCallback.onResult(true);
                            }

                            if (waitDialog != null) {
                                waitDialog.dismiss();
                            }

                            openPublishFromDraft(activity);
                        }
                    }else {
                        if (resultCallback != null) {
                            resultCallback.onResult(true);
                        }

                        if (waitDialog != null) {
                            waitDialog.dismiss();
                        }

                        openPublishFromDraft(activity);
                    }
                } else {
                    // Load failure: the dialog closes, a toast is shown, and the state is reset
                    // before the callback learns of the failure.
                    if (waitDialog != null)
                    {
                        waitDialog.dismiss();
                    }
                    ToastUtil2.show(R.string.svideo_open_draft_failure);
                    resetInitState();
                    if (resultCallback != null)
                    {
                        resultCallback.onResult(false);
                    }
                    log.error("draftBoxToPublishPage load draft false");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the failure branch, no toast is shown here; only the dialog, the state
                // and the callback are handled.
                super.onError(e);
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                resetInitState();
                if (resultCallback != null)
                {
                    resultCallback.onResult(false);
                }
                log.error("draftBoxToPublishPage load draft false, " + e.getMessage());
            }
        });

    }

    /**
     * Opens the publish page for the current session, marked with publish_source 1; editToPublish
     * uses 0 for the same page.
     */
    private static void openPublishFromDraft(DraftBoxActivity activity)
    {
        Intent intent = createIntent(activity, SVideoNewPublishActivity.class);
        intent.putExtra("publish_source", 1);
        activity.startActivity(intent);
    }

    private static void prepareTemplateMatting(final WorkAreaContext context, final DraftBoxActivity activity,
                                               final SVideoWaitProgressDialog waitDialog, final ResultCallback resultCallback){
        // Copies the loaded clips and music file name into the workspace template before matting
        // starts, so matting works on the template's original clips.
        TemplateMattingLoader.getInstance().load(context).subscribe(new FastSubscriber<TemplateImageMattingInfo>() {
            @Override
            public void call(TemplateImageMattingInfo mattingInfo) {
                SmartVideoTemplate template = context.getTemplate();
                if(mattingInfo != null && template != null) {
                    template.setOriginTemplateClips(mattingInfo.getClips());
                    template.setMusicFileName(mattingInfo.getMusicInfo().getFileName());
                }

                waitMatting(activity, waitDialog, resultCallback);
            }
        });
    }

    private static void waitMatting(final DraftBoxActivity activity, final SVideoWaitProgressDialog waitDialog,
                                    final ResultCallback resultCallback) {
        // The matting callback is moved to the UI thread because it dismisses the dialog and
        // starts an activity.
        ImageMattingManager.getInstance().startMatting(workAreaContext, resultCode -> activity.runOnUiThread(() -> {
            // 抠图的回调回调到主线程
            if (waitDialog != null) {
                waitDialog.dismiss();
            }

            log.infoFormat("resultCode=%s", resultCode);
            // 0 表示抠图成功
            if (resultCode == 0) {
                recordPageToTemplateEditPage(activity, 6);
            } else {
                ImageMattingManager.getInstance().cancelMatting();
                resetInitState();
            }
            // The callback runs after navigation or reset, and receives true exactly when
            // resultCode is 0.
            if (resultCallback != null) {
                resultCallback.onResult(resultCode == 0);
            }
        }));
    }

    /**
     * 初始化sdk后校验权限并打开预览编辑页
     *
     * @param activity  宿主
     */
    public static void openPreviewAfterInit(final Activity activity)
    {
        // The SDK and preview helper are prepared before the permission prompt, so the editor can
        // start at once when access is granted.
        initSdk(activity);
        PreviewHelper.getInstance().prepare();
        checkPermission(activity, aBoolean -> openPostPreview(activity, aBoolean));
    }

    /**
     * 普通模板开启录制
     *
     * @param activity          宿主
     * @param resPreparer       录制页面准备资源(含选中道具，话题对象， 歌曲对象，协作播放对象)
     * @param fromPage          来源页面
     * @param callback          可空， 录制中回调对象
     * @param isRequestPermission 是否需要申请权限
     */
    public static void beginSmallVideoTemplate(final BaseFragmentActivity activity
            , final SVRecordResPreparer resPreparer
            , final String fromPage
            , final RecordCallback callback
            , final boolean isRequestPermission)
    {
        // The publishing check comes first, so a compile in progress blocks the template flow even
        // when the state is IDLE.
        if(isPublishing()){
            dismissWaitDialog(activity);
            return;
        }
        log.error("beginSmallVideoTemplate false, state: " + initState + " sPageCount: "
                        + activePages.size() + ", errorMsg:" + errorLog.toString());

        // When another flow holds the state, the template detail page is opened with the current
        // session id instead of starting a recording.
        if (initState != InitState.IDLE)
        {
            log.warn("beginSmallVideoTemplate false, state: " + initState);
            dismissWaitDialog(activity);
            Intent intent = new Intent(activity, SVideoTemplateDetailActivity.class);
            intent.putExtra("SessionId", sessionId);
            activity.startActivity(intent);
            return;
        }

        // The report is created only after the guards pass, so rejected calls do not replace
        // creatorReport.
        createReport(activity.pageName(), null, resPreparer);

        if (isRequestPermission)
        {
            // If permission is denied, continueTemplate does nothing, and the state stays IDLE
            // because beginRecordInternal never ran.
            requestPermission(activity,
                    granted -> continueTemplate(activity, fromPage, resPreparer, callback, granted));

        } else
        {
            beginRecordInternal(activity, createEmptyTopic(), fromPage, false, resPreparer, callback, true);
        }
    }

    private static void continueTemplate(BaseFragmentActivity activity, String fromPage,
                                         SVRecordResPreparer resPreparer, RecordCallback callback, Boolean aBoolean)
    {
        // Recording starts only on a granted result; a denial ends the flow silently.
        if (aBoolean)
        {
            beginRecordInternal(activity, createEmptyTopic(), fromPage, false, resPreparer, callback, true);
        }
    }

    /**
     * 编辑页面开启录制
     *
     * @param activity    宿主
     * @param recordCallback 录制回调
     */
    public static void startEditorRecord(SVideoEditorActivity activity, RecordCallback recordCallback)
    {
        // Starts the creator directly, with no init-state guard and without setting INITIALIZING,
        // and reports under the fixed source "svdraft".
        createReport("svdraft", null, null);
        startCreatorWithModule(activity, createEmptyTopic(), "", false, recordCallback);
    }

    /**
     * 不带话题开启录制
     *
     * @param activity  宿主
     * @param fromPage 来源页面
     */
    public static void beginRecordSimple(BaseFragmentActivity activity, String fromPage)
    {
        // Convenience form with an empty topic, no preparer and no callback.
        beginRecordWithPreparer(activity, createEmptyTopic(), fromPage, false, null, null);
    }

    /**
     * 带话题开启录制
     *
     * @param activity  宿主
     * @param topicModule  话题模型
     * @param fromPage 来源页面
     */
    public static void beginRecord(BaseFragmentActivity activity, @NonNull TopicModule topicModule, String fromPage)
    {
        // Same as beginRecordSimple but with a real topic; the topic is written into the intent by
        // putTopicBundle.
        beginRecordWithPreparer(activity, topicModule, fromPage, false, null, null);
    }

    /**
     * @param activity      宿主
     * @param topicModule   话题模型
     * @param fromPage      来源页面
     * @param isRecordMain  是否视频主录制
     * @param resPreparer   录制页面准备资源(含选中道具，话题对象， 歌曲对象，协作播放对象)
     * @param callback      可空， 录制中回调对象
     * @param permissionGranted 是否同意权限
     */
    private static void beginRecordInternal(BaseFragmentActivity activity, @NonNull TopicModule topicModule,
                                            String fromPage, boolean isRecordMain,
                                            SVRecordResPreparer resPreparer, RecordCallback callback,
                                            boolean permissionGranted)
    {
        // The state and stage are set before branching, so the denial branch can undo them with
        // resetInitState and the hardware callbacks report the INIT stage.
        log.info("beginNewSmallVideoRecord");
        setInitState(InitState.INITIALIZING);
        setCurrentStage(SmallVideoStage.INIT);
        // A report is created only when none exists; otherwise the one from the calling entry
        // point is kept with its original timestamp.
        if (creatorReport == null)
        {
            createReport(activity.pageName(), topicModule, resPreparer);
        }

        if (permissionGranted)
        {
            startCreatorWithModule(activity, topicModule, fromPage, isRecordMain, callback);

        } else
        {
            // Denied: the state is reset, the wait dialog is closed, and the refusal is reported,
            // leaving no page open.
            resetInitState();
            log.warn("beginNewSmallVideoRecord checkPermission false, state: " + initState);
            dismissWaitDialog(activity);
            reportToCreator(creatorReport, VideoCreatorReport.Type.PERMISSION_DECLINE, -1);
        }
    }

    /**
     * 申请权限
     * @param activity 宿主
     * @param requestPermissionCallback 权限申请回调
     */
    public static void requestPermission(Activity activity, ValueCallback<Boolean> requestPermissionCallback)
    {
        // Requests permissions with null as the second argument; the callback receives the grant
        // result.
        PermissionHelper.requestPermission(activity, null, requestPermissionCallback);
    }

    private static void createReport(String source, TopicModule module, SVRecordResPreparer resPreparer)
    {
        // Builds a fresh report stamped with the current time, replacing any earlier one.
        creatorReport = VideoCreatorReport.create(source, buildReportParams(module, resPreparer), System.currentTimeMillis());
    }

    /**
     * 校验权限
     * @param activity 宿主
     * @param booleanCallback 权限申请回调
     */
    private static void checkPermission(Activity activity, ValueCallback<Boolean> booleanCallback)
    {
        // Checks permissions through PermissionHelper; callers forward the Boolean result to their
        // next step.
        PermissionHelper.checkPermission(activity, booleanCallback);

    }

    /**
     * 开启录制，打开创作页
     *
     * @param activity          宿主
     * @param topicModule       话题模型
     * @param fromPage          来源页面
     * @param isRecordMain      是否视频主录制
     * @param recordCallback    录制回调
     */
    private static void startCreatorWithModule(BaseFragmentActivity activity
            , @NonNull TopicModule topicModule
            , String fromPage
            , boolean isRecordMain
            , RecordCallback recordCallback)
    {
        // Thin wrapper kept as the single path that startEditorRecord and beginRecordInternal use
        // to reach startCreator.
        startCreator(activity, topicModule, fromPage, isRecordMain, recordCallback);
    }

    private static void startCreator(BaseFragmentActivity activity
            , @NonNull TopicModule topicModule
            , String fromPage
            , boolean isRecordMain
            , RecordCallback recordCallback)
    {
        // A callback that is also an ActivityLauncher starts the intent itself and receives a fail
        // hook; any other callback falls back to ActivityStarter. Both failure hooks end in
        // onRecordFailed.
        if (recordCallback instanceof ActivityLauncher)
        {
            ActivityLauncher launcher = (ActivityLauncher) recordCallback;
            Intent intent = createIntent(activity, CreatorActivity.class);
            putTopicBundle(intent, topicModule);
            putFromPageExtras(intent, fromPage, isRecordMain);
            launcher.launch(activity, intent, () -> onStartFailedRecord(recordCallback));
        }
        else
        {
            Intent intent = createIntent(activity, CreatorActivity.class);
            putTopicBundle(intent, topicModule);
            putFromPageExtras(intent, fromPage, isRecordMain);
            ActivityStarter.start(activity, null, intent, () -> onStartFailedTemplate(recordCallback));
        }


        // onSuccess fires right after the start is requested, not after the creator appears, so a
        // later start failure can still follow with onError.
        if (recordCallback != null)
        {
            recordCallback.onSuccess();
        }
    }

    /**
     * 跳转到新页面发布页面
     *
     * @param activity      宿主
     * @param publishSource 发布页面来源
     */
    private static void openPublishPage(Activity activity, int publishSource)
    {
        // Every publish intent carries the session id and a numeric source that tells the page
        // where it was opened from.
        Intent intent = createIntent(activity, SVideoNewPublishActivity.class);
        intent.putExtra("publish_source", publishSource);
        activity.startActivity(intent);
    }

    /**
     * Callers pass songBeginTime as the first argument, and it is stored under "projectId";
     * musicInfo must be non-null because toBundle is called on it.
     */
    private static void putMusicClipExtras(String projectId, MusicInfo musicInfo,
                                           SvideoMusicPageNum __fragmentID, int __sourceID, Intent intent) {
        intent.putExtra("projectId", projectId);
        intent.putExtra("musicInfo", musicInfo.toBundle());
        intent.putExtra("fromTab", __fragmentID); //__fragmentID 为此activity返回时要显示的tab
        intent.putExtra("fromType", __sourceID);
    }

    /**
     * Because createEmptyTopic returns a NullableTopicModule, the bundle gets "topicModule" set to
     * the given module only when that module is not a NullableTopicModule; otherwise the key is
     * absent.
     */
    private static void putTopicBundle(Intent intent, TopicModule topicModule)
    {
        Bundle bundle = new Bundle();
        TopicModule emptyTopic = createEmptyTopic();
        if (!(emptyTopic instanceof NullableTopicModule))
        {
            bundle.putParcelable("topicModule", emptyTopic);

        } else if (!(topicModule instanceof NullableTopicModule))
        {
            bundle.putParcelable("topicModule", topicModule);
        }

        applyBundle(bundle);

        intent.putExtras(bundle);
    }

    /**
     * Returns a new NullableTopicModule on each call, used wherever a flow has no topic.
     */
    private static TopicModule createEmptyTopic()
    {
        return new NullableTopicModule();
    }

    /**
     * The creator reads FromPage and MainPublisher from these extras.
     */
    private static void putFromPageExtras(Intent intent, String fromPage, boolean isRecordMain)
    {
        intent.putExtra("FromPage", fromPage);
        intent.putExtra("MainPublisher", isRecordMain);
    }

    private static void applyBundle(Bundle bundle)
    {
    }

    /**
     * Later puts overwrite earlier ones: with a topic argument of id A and a preparer topic of id
     * B, the result holds "topicId":B. With both inputs null, the result is "{}".
     */
    private static String buildReportParams(TopicModule topicModule, SVRecordResPreparer resPreparer)
    {
        JSONObject jsonObject = new JSONObject();
        if (topicModule != null)
        {
            jsonObject.put("topicId", topicModule.getTopicId());
        }

        if (resPreparer != null)
        {
            SmartVideoPlayLibrary playLibraryBean = resPreparer.getPlayLibrary();
            if (playLibraryBean != null)
            {
                jsonObject.put("playId", playLibraryBean.getPlayId());
            }

            TopicModule module = resPreparer.getTopicModule();
            if (module != null)
            {
                jsonObject.put("topicId", module.getTopicId());
            }

            NvAsset nvAsset = resPreparer.getAsset();
            if (nvAsset != null)
            {
                jsonObject.put("propId", nvAsset.getFindID());
            }

            SmartVideoSong smartVideoSong = resPreparer.getSong();
            if (smartVideoSong != null)
            {
                jsonObject.put("songId", smartVideoSong.getSourceID());
            }

            ResultHandler handler = resPreparer.getResultHandler();
            if (handler != null)
            {
                // The coproduce id is taken from the result handler's video info, which this line
                // requires to be non-null.
                jsonObject.put("coproduce", handler.getVideoInfo().getSmartVideoId());
            }

            SmallVideoInfo videoInfo = resPreparer.getSmallVideoInfo();
            if (videoInfo != null)
            {
                jsonObject.put("fromSmallVideoId", videoInfo.getSmartVideoId());
            }
        }

        return jsonObject.toJSONString();
    }

    /**
     * Both start-failure hooks send the same message through onRecordFailed.
     */
    private static void onStartFailedRecord(RecordCallback recordCallback)
    {
        onRecordFailed("execStartActivity fail", recordCallback);
    }

    /**
     * Only Boolean.TRUE opens the editor; false or null leaves the host in place. On success the
     * host is finished after the editor starts, with a flag to rebind the timeline.
     */
    private static void openEditorRebind(Activity activity, Boolean aBoolean)
    {
        if (!Boolean.TRUE.equals(aBoolean))
        {
            return;
        }
        Intent intent = createIntent(activity, SVideoEditorActivity.class);
        intent.putExtra("need_rebind_time_line", true);
        intent.putExtra("enter_editor_from_page", 3);
        activity.startActivity(intent);
        activity.finish();
    }

    private static void onStartFailedTemplate(RecordCallback recordCallback)
    {
        onRecordFailed("execStartActivity fail", recordCallback);
    }

    /**
     * Resets the state first, so a retry started from onError or the web message passes the IDLE
     * check.
     */
    private static void onRecordFailed(String msg, RecordCallback recordCallback)
    {
        resetInitState();
        if (recordCallback != null)
        {
            recordCallback.onError();
        }
        sendWebMessage(msg);
    }

    /**
     * Synchronized on the class so concurrent callers do not initialize twice at once; only
     * INIT_ALL runs HandlerCallback.init, which the service getters below rely on.
     */
    private static synchronized void initSdkWithType(Context context, InitType initType)
    {
        CareGroupTable.init(context);
        assetManager.initialize(context);
        resourceLoader.init();

        if (initType == InitType.INIT_ALL)
        {
            HandlerCallback.init();
        }

        ContactTable.init();

    }
    /**
     * 初始化SMV SDK
     *
     * @param context 宿主
     */
    public static synchronized void initSdk(Context context)
    {
        // Full initialization; used by the draft, preview and stream-context paths.
        initSdkWithType(context, InitType.INIT_ALL);
    }

    /**
     * 创建工作区
     *
     * @param activity  宿主
     * @param sdkType   創建類型
     */
    public static void createWorkArea(BaseFragmentActivity activity, InitType sdkType)
    {

        // The old workspace is recycled first, which clears the session and active pages; then a
        // new id is minted and the new context is built around a streaming context that is created
        // if still missing.
        recycleWorkArea();
        sessionId = createSessionId();
        log.infoFormat("createWorkAreaContext sSessionId=%s", sessionId);
        workAreaContext = new WorkAreaContext(createStreamingContext(activity.getApplicationContext(),
                true, sdkType));
        // Must run after sessionId is set, because the workspace is initialized with the new id.
        workAreaContext.initWorkspaceDefault(sessionId);
    }

    /**
     *打開预览編輯頁
     *
     * @param activity  宿主
     * @param hasBrowsed 权限申请结果
     */
    private static void openPostPreview(Activity activity, Boolean hasBrowsed)
    {
        // Only TRUE proceeds; the page is retained under the current session before the editor
        // starts, so the workspace is not recycled in between.
        if (!Boolean.TRUE.equals(hasBrowsed))
        {
            return;
        }
        retainPage(getSessionId(), "smartpostpreview");
        Intent intent = createIntent(activity, SVideoEditorActivity.class);
        intent.putExtra("is_draft_open", true);
        intent.putExtra("enter_editor_from_page", 3);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     *打開发布編輯頁
     *
     * @param activity  宿主
     */
    public static void editToPublish(final SVideoEditorActivity activity)
    {
        log.info("editPageToPublishPage");
        // Publish source 0 marks entry from the editor, as opposed to 1 from the draft box.
        openPublishPage(activity, 0);

    }

    /**
     *打開剪辑編輯頁
     *
     * @param activity  宿主
     */
    public static void editToClip(final SVideoEditorActivity activity)
    {
        log.info("editorToClipPage");
        // Opens the clip page with the current session id through jumpToActivity.
        jumpToActivity(activity, SVideoClipActivity.class);
    }

    /**
     *打開模板預覽編輯頁
     *
     * @param activity  宿主
     * @param enterType 進入類型
     */
    public static void recordPageToTemplateEditPage(final BaseFragmentActivity activity,int enterType)
    {
        // The enter type is passed through unchanged; the draft matting path passes 6 and
        // applyTemplateMatting passes 1.
        log.info("recordPageToTemplateEditPage");
        Intent intent = createIntent(activity, SmallVideoTemplateAdjustMaterialActivity.class);
        intent.putExtra("FromPage", "smartvideodetialTemplate");
        intent.putExtra("enter_editor_from_page", enterType);
        activity.startActivity(intent);
    }

    /**
     *模板進入編輯頁
     *
     * @param activity  宿主
     * @param enterType 進入類型
     */
    public static void templatePageToEditPage(final Activity activity,int enterType)
    {
        // The source page comes from the workspace template and defaults to an empty string when
        // there is no workspace or template.
        log.info("templatePageToEditPage");
        Intent intent = createIntent(activity, SVideoEditorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String formPage = "";
        if(workAreaContext != null){
            SmartVideoTemplate smartVideoTemplate = workAreaContext.getTemplate();
            if(smartVideoTemplate !=null) {
                formPage = smartVideoTemplate.getFormPage();
            }
        }

        // For example, formPage "topichomealbum" with enterType 1 sends 5; any other formPage
        // keeps the caller's value.
        enterType = TextUtils.equals(formPage, "topichomealbum") ? 5: enterType;
        intent.putExtra("FromPage", formPage);
        intent.putExtra("enter_editor_from_page", enterType);
        activity.startActivity(intent);
    }

    /**
     *進入剪辑頁
     *
     * @param activity  宿主
     */
    public static void editorToClipPage(final BaseSVideoActivity activity)
    {
        // Same target as editToClip, opened from any BaseSVideoActivity.
        log.info("photoAlbumPageToClipPage");
        jumpToActivity(activity, SVideoClipActivity.class);
    }

    /**
     *打開预览編輯頁-更新編輯
     *
     * @param activity  宿主
     */
    public static void openEditorFromClip(final SVideoClipActivity activity)
    {
        // Reopens the editor from the clip page with enter type 2.
        log.info("clipPageToEditPage");
        Intent intent = createIntent(activity, SVideoEditorActivity.class);
        intent.putExtra("enter_editor_from_page", 2);
        activity.startActivity(intent);
    }

    /**
     *打開编辑頁-重新绑定时间线
     *
     * @param activity  宿主
     */
    public static void openEditorAfterPermission(final Activity activity)
    {
        // The editor opens only after a granted permission check; see openEditorRebind.
        checkPermission(activity, aBoolean -> openEditorRebind(activity, aBoolean));

    }

    /**
     * 上报草稿列表，本地时列出草稿目录中的zip文件
     *
     * @param isRemote  是否远端草稿
     * @param userId    用户id
     * @param path      录制信息
     */
    public static void reportDraftList(final boolean isRemote, final String userId, final String path)
    {
        // Remote drafts are reported with an empty list; for local drafts, the drafts directory is
        // scanned on a background scheduler and the report is sent on the main thread.
        if (isRemote)
        {
            StatReporter4.reportDraftList(true, userId, "", path);
        } else
        {
            Observable.just("").map(s -> {
                File[] files = getDraftsDir().listFiles();
                JSONArray draftListJson = new JSONArray();
                for (File draft : files)
                {
                    String name = draft.getName();
                    // Only .zip entries are listed; for example, files a.zip and b.tmp yield
                    // [{"zipName":"a.zip"}].
                    if (name.endsWith(".zip"))
                    {
                        JSONObject draftJson = new JSONObject();
                        draftJson.put("zipName", name);
                        draftListJson.add(draftJson);
                    }
                }
                return draftListJson.toJSONString();
            }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastSubscriber<String>(){
                        @Override
                        public void call(String jsonArrayString)
                        {
                            log.infoFormat("local path draft list=%s recordInfo=%s", jsonArrayString, path);
                            StatReporter4.reportDraftList(false, userId, jsonArrayString, path);
                        }
                    });

        }
    }

    /**
     * A random UUID with the dashes stripped, so the id is 32 hex characters.
     */
    private static String createSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * A missing Status service counts as online; false is returned, with a toast, only when the
     * service reports no network.
     */
    public static boolean checkNetwork(){
        Status status = VVApplication.getApplicationLike().getServiceFactory().
                        getServiceProvider(Status.class);
        if (status != null && !status.isNetAvailable()) {
            ToastUtil2.show(R.string.http_network_failure);
            return false;
        }
        return true;
    }

    /**
     * Returns true, with a toast, while the publish manager is compiling; callers then abort their
     * flow.
     */
    private static boolean isPublishing() {
        if(SVideoPublishManager.getInstance().isCompiling()){
            ToastUtil2.show(R.string.svideo_publishing_notice);
            return true;
        }

        return false;
    }

    /**
     * Builds a context with no streaming context; it is neither stored in the static field nor
     * tied to a session.
     */
    public static WorkAreaContext createEditStrategyContext()
    {

        return new WorkAreaContext(null);
    }

    public static void jumpToActivity(BaseSVideoActivity fromActivity, Class<? extends BaseSVideoActivity> pClass)
    {
        log.info("jumpNextSVideoActivity");
        Intent intent = createIntent(fromActivity, pClass);
        fromActivity.startActivity(intent);
    }

    /**
     * Every page intent goes through here, so each page receives the current SessionId, which may
     * be null after recycling.
     */
    private static Intent createIntent(Context context, Class<?> pClass) {
        Intent intent = new Intent(context, pClass);
        intent.putExtra("SessionId", sessionId);
        return intent;
    }

    public static String getSessionId()
    {
        return sessionId;
    }

    /**
     * Null or foreign sessions and empty names are ignored; because pages are kept in a set,
     * retaining the same name twice is undone by a single release.
     */
    public static void retainPage(String session, String page)
    {
        if (session == null || !session.equals(sessionId))
        {
            return;
        }

        if (StringUtils.isEmpty(page))
        {
            return;
        }

        activePages.add(page);
        log.debugFormat("retainPage page count = %d, pageName = %s", activePages.size(), page);
    }

    /**
     * Names of the pages holding the workspace; the workspace is recycled only when this set is
     * empty and extraUseCount is 0.
     */
    private static final Set<String> activePages = new HashSet<>();

    /**
     * Count of holders that are not pages; the workspace survives while it is above 0.
     */
    private static int extraUseCount = 0;

    public static void retainWorkContext()
    {
        extraUseCount++;
    }

    public static void releaseWorkContextExtra()
    {
        // Clamped at 0: a release with the count already at 0 leaves it at 0 instead of going
        // negative. When no holder remains, the grab-image manager is released, the workspace is
        // recycled and the state is reset.
        extraUseCount = Math.max(0, --extraUseCount);
        log.debugFormat("releaseWorkContextExtra page count = %d, use extra = %s", activePages.size(), extraUseCount);
        if (extraUseCount == 0 && activePages.isEmpty())
        {
            SmallVideoGrabImageManager.getInstance().release();
            recycleWorkArea();
            resetInitState();
        }
    }

    public static void releasePage2(String session ,String page){
        // A null session passes this check and still removes the page, whereas retainPage rejects
        // null; a mismatched session is only logged to errorLog.
        if (session != null && !session.equals(sessionId))
        {
            errorLog.append("sessionError releasePage() session=")
                    .append(session)
                    .append(" sSessionId=")
                    .append(sessionId)
                    .append(" \n");

            return;
        }

        activePages.remove(page);
        log.debugFormat("releasePage pageName = %s, page count = %d, use extra = %s", page, activePages.size(), extraUseCount);
        // The last release reports the editor lifecycle before recycling, so the trace is sent
        // while it still belongs to this session.
        if (extraUseCount == 0 && activePages.isEmpty())
        {
            reportEditorLifecycle();
            recycleWorkArea();
            resetInitState();
        }
    }

    /**
     * Reports the collected trace as JSON, with the error flag taken from hasCreateEvent, then
     * clears both so the next session starts with an empty trace.
     */
    private static void reportEditorLifecycle()
    {
        if (eventTrace == null)
        {
            return;
        }

        final SVideoEditorReport.Type type = SVideoEditorReport.Type.EditorPageLifecycle;
        type.setIsError(hasCreateEvent);
        SVideoEditorReport.create(type)
                .setMoreMsg(JSON.toJSONString(eventTrace))
                .report();

        hasCreateEvent = false;
        eventTrace.clear();

    }

    /**
     * 回收工作区，下次编辑重新生成workAreaContext
     */
    public static void recycleWorkArea()
    {
        // After this call, every old session id fails isSessionValid; initState is not touched, so
        // callers reset it themselves.
        log.info("recycleWorkArea");
        if (workAreaContext != null)
        {
            workAreaContext.release();
        }

        workAreaContext = null;
        sessionId = null;

        activePages.clear();

        // The lyric helper cache is cleared together with the workspace.
        KtvLyricsHelperCreator.getInstance().clearCache();
    }


    /**
     * Broadcasts eSVideoCloseAll through the event center; nothing happens when the service is
     * unavailable.
     */
    public static void closeAllActivities()
    {
        // close all
        EventCenter eventCenter = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(EventCenter.class);
        if (eventCenter != null)
        {
            eventCenter.fireEvent(EventId.eSVideoCloseAll, null);
        }
    }

    /**
     * Closes pages only when some page still holds the workspace.
     */
    public static void closeIfPagesActive()
    {
        if (!activePages.isEmpty())
        {
            closeAllActivities();
        }
    }

    /**
     * 获得SDK Context
     * @param pContext 应用程序Context
     * @return NvsStreamingContext
     */
    public static NvsStreamingContext getStreamingContext(Context pContext)
    {
        // Creates the SDK context on demand with full initialization.
        return getStreamingContextOrInit(pContext, true);
    }

    /**
     * With init false, returns null when the SDK context does not exist yet, instead of creating
     * it.
     */
    public static NvsStreamingContext getStreamingContextOrInit(Context pContext, boolean init)
    {
        return createStreamingContext(pContext, init, InitType.INIT_ALL);
    }

    public static NvsStreamingContext createStreamingContext(Context pContext, boolean init, InitType sdkType)
    {
        // The reader count is set on every call, before the instance check.
        NvsStreamingContext.setMaxImageReaderCount(7);

        // Only the first creation initializes the SDK, logs its version and installs the
        // callbacks; later calls return the existing instance.
        if (NvsStreamingContext.getInstance() == null)
        {
            if (!init)
            {
                return null;
            }

            log.info("getNvsStreamingContext()");

            initSdkWithType(pContext, sdkType);
            logSdkVersion();

            setHardwareCallbacks();
        }


        return NvsStreamingContext.getInstance();
    }

    private static void setHardwareCallbacks()
    {
        // Hardware errors are tagged with the current stage; during COMPILE the publish state is
        // appended, giving a tag such as "COMPILE:" plus the state name.
        NvsStreamingContext.getInstance()
                .setHardwareErrorCallback(new NvsStreamingContext.HardwareErrorCallback()
                {
                    @Override
                    public void onHardwareError(int errorId, String errorMsg)
                    {
                        final String currentStage = stage.name();
                        StatReporter4.reportHardwareError(errorId, errorMsg,
                                stage == SmallVideoStage.COMPILE
                                        ? currentStage + ":" + SVideoPublishManager.getInstance().getState().name()
                                        : currentStage);
                    }
                });


        NvsStreamingContext.getInstance()
                .setPlaybackExceptionCallback(new NvsStreamingContext.PlaybackExceptionCallback()
                {
                    @Override
                    public void onPlaybackException(NvsTimeline timeline, int errorId, String errorMsg)
                    {
                        // Playback exceptions are reported with their id and message only, without
                        // a stage tag.
                        StatReporter4.reportPlaybackException(errorId, errorMsg);
                    }
                });
    }

    private static void logSdkVersion()
    {
        NvsStreamingContext.SdkVersion sdkVersion = NvsStreamingContext.getInstance().getSdkVersion();
        if (sdkVersion != null)
        {
            // Logged as major.minor.revision, and only when the SDK returns version data.
            final String version = StringFormatUtil.format("%d.%d.%d", sdkVersion.majorVersion,
                    sdkVersion.minorVersion,
                    sdkVersion.revisionNumber);
            log.infoFormat("getNvsStreamingContext sdk version = %s", version);
        }
    }

    public static SVideoAssetManager getAssetManager()
    {
        return assetManager;
    }

    /**
     * Created when the class is initialized, so release and getAssetManager see it even though it
     * is declared after them.
     */
    private static final SVideoAssetManager assetManager = new SVideoAssetManager();

    /**
     * These three getters depend on HandlerCallback.init, which initSdkWithType runs only for
     * INIT_ALL.
     */
    public static EffectService getEffectService()
    {
        return HandlerCallback.getEffectService();
    }

    public static VideoService getVideoService()
    {
        return HandlerCallback.getVideoService();
    }

    public static MediaService getMediaService()
    {
        return HandlerCallback.getMediaService();
    }

    /**
     * 应用模板抠图
     *
     * @param activity 宿主
     * @param workAreaContext 当前编辑工作区信息
     * @param workResultCallback 抠图结果回调
     */
    public static void applyTemplateMatting(BaseFragmentActivity activity, WorkAreaContext workAreaContext, TemplateWork.ResultCallback workResultCallback)
    {
        TemplateMattingLoader.getInstance().load(workAreaContext).subscribe(new FastSubscriber<TemplateImageMattingInfo>(){
            @Override
            public void call(TemplateImageMattingInfo mattingInfo) {
                // The template is read from the static workspace, while matting info is loaded for
                // the workspace passed in.
                SmartVideoTemplate template = SmallVideoMaster.workAreaContext.getTemplate();

                if(mattingInfo != null && template != null) {
                    template.setOriginTemplateClips(mattingInfo.getClips());
                    template.setMusicFileName(mattingInfo.getMusicInfo().getFileName());
                }

                ImageMattingManager.getInstance().startMatting(SmallVideoMaster.workAreaContext, resultCode ->
                        activity.runOnUiThread(() -> {
                            // 抠图的回调回调到主线程
                            int result = -1;
                            // The callback receives 0 only on successful matting, which also opens
                            // the adjust page with enter type 1; any other code gives -1 after
                            // cancelling. The manager is reset in both cases.
                            if (resultCode == 0)
                            {
                                recordPageToTemplateEditPage(activity,1);
                                result = 0;
                            } else
                            {
                                ImageMattingManager.getInstance().cancelMatting();
                            }
                            ImageMattingManager.getInstance().reset();

                            if (workResultCallback != null)
                            {
                                workResultCallback.onResult(result);
                            }
                        }));
            }
        });
    }

    /**
     * 应用当前模板抠图
     *
     * @param activity 宿主
     * @param workResultCallback 抠图结果回调
     */
    public static void applyCurrentMatting(BaseFragmentActivity activity, TemplateWork.ResultCallback workResultCallback)
    {
        // Runs template matting against the current static workspace.
        applyTemplateMatting(activity, workAreaContext, workResultCallback);
    }

    public static void startMusicClipForResult(Activity pActivity, String songBeginTime, MusicInfo musicInfo, int requestCode, SvideoMusicPageNum __fragmentID, int __sourceID)
    {
        // Opens the music clip page for a result; the extras are filled by putMusicClipExtras.
        Intent intent = createIntent(pActivity, SVideoMusicClipActivity.class);
        putMusicClipExtras(songBeginTime, musicInfo, __fragmentID, __sourceID, intent);
        pActivity.startActivityForResult(intent, requestCode);
    }

    public static void startMusicClipFromFragment(BaseFragment fragment, String songBeginTime, MusicInfo musicInfo, int requestCode, SvideoMusicPageNum __fragmentID, int __sourceID) {
        // Uses the fragment's activity for the intent but starts it from the fragment, so the
        // result is delivered to the fragment.
        Intent intent = createIntent(fragment.getActivity(), SVideoMusicClipActivity.class);
        putMusicClipExtras(songBeginTime, musicInfo, __fragmentID, __sourceID, intent);
        fragment.startActivityForResult(intent, requestCode);

    }

    public static File getSmallVideoDir()
    {
        // The cached directory is reused only while it still exists; otherwise the path is
        // resolved and created again.
        if (smallVideoDir != null && smallVideoDir.exists())
        {
            return smallVideoDir;
        }

        File file = null;

        try
        {
            // The preferred location is tried first; the fallback is used when it returns null or
            // throws.
            file = SdCardConfigNames.Preferred.SMALL_VIDEO_DIR.getFile();
            if (file == null)
            {
                file = SdCardConfigNames.Fallback.SMALL_VIDEO_DIR.getFile();
            }
        } catch (Exception e)
        {
            file = SdCardConfigNames.Fallback.SMALL_VIDEO_DIR.getFile();
            log.exception(e, "getSmallVideoDir");
        }

        // A regular file occupying the path is deleted, so the directory can be created in its
        // place.
        if (file.exists() && !file.isDirectory())
        {
            file.delete();
        }

        if (!file.exists())
        {
            file.mkdirs();
        }

        smallVideoDir = file;

        return file;
    }

    public static File getAssetsDir() {
        return getSubDir(ASSETS_DIR);
    }

    public static ResourceLoader getResourceLoader()
    {
        return resourceLoader;
    }

    /**
     * A hidden cache folder under the assets directory, repaired and created the same way as in
     * getSubDir.
     */
    @NonNull
    public static File getAssetCacheDir() {
        File dir = new File(getAssetsDir(), ".STAssetCache/");
        if (dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getMakeSameDir() {
        return getSubDir(MAKE_SAME_DIR);
    }

    public static File getImageMattingDir()
    {
        return getSubDir(IMAGE_MATTING_DIR);
    }

    public static File getCompileDir()
    {
        return getSubDir(COMPILE_DIR);
    }

    public static File getDraftsDir()
    {
        return getSubDir(DRAFTS_DIR);
    }

    public static File getTempDraftsDir()
    {
        return getSubDir(TEMP_DRAFTS_DIR);
    }

    public static File getCacheDir()
    {
        return getSubDir(CACHE_DIR);
    }

    public static File getWorksDir() {
        return getSubDir(WORKS_DIR);
    }

    public static File getFeedbackDir() { return getSubDir(FEEDBACK_DIR); }

    @NonNull
    public static File getSubDir(String dirName) {
        File dir = new File(getSmallVideoDir(), dirName);
        if (dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * 獲取sdk緩存
     * @return sdk緩存
     */
    @NonNull
    public static String getSdkCacheDir()
    {
        // Returns the SDK cache path, as given by CareGroupTable.
        return CareGroupTable.getCacheDir();
    }

    /**
     * 显示音乐底部弹窗
     * @param activity 宿主
     * @param songBeginTime 传给弹窗的字符串参数
     * @param __sourceID 来源标示
     * @param __fragmentID 传给弹窗的页面参数
     * @param musicInfo 歌曲对象
     * @param listener 音乐监听
     * @param dismissListener 弹窗关闭监听
     */
    public static void showMusicBottomSheet(BaseFragmentActivity activity, String songBeginTime, int __sourceID, int __fragmentID, MusicInfo musicInfo, MusicPicker.Listener listener, SVideoMusicBottomSheetFragment.DismissListener dismissListener)
    {
        // Builds a new sheet each call, attaches both listeners before showing, and shows it with
        // a fixed tag.
        SVideoMusicBottomSheetFragment musicBottomSheetFragment = SVideoMusicBottomSheetFragment.newInstance(__sourceID, songBeginTime, __fragmentID, musicInfo);
        musicBottomSheetFragment.setMusicListener(listener);
        musicBottomSheetFragment.setDismissListener(dismissListener);
        musicBottomSheetFragment.show(activity.getSupportFragmentManager(),"SVideoMusicBottomSheetFragment");
    }

    private static void dismissWaitDialog(BaseFragmentActivity activity)
    {
        // Looks the dialog up by fragment manager, so callers without a reference can still close
        // it; does nothing when none is shown.
        BaseCenterDialogFragment waitDialog = SVideoWaitProgressDialog.findDialog(activity.getSupportFragmentManager());
        if (waitDialog != null)
        {
            waitDialog.dismiss();
        }
    }

    private static SVideoWaitProgressDialog showWaitDialog(BaseFragmentActivity activity, boolean isShowTitle)
    {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        SVideoWaitProgressDialog waitDialog = null;
        // With a title, the two-line style shows a loading text; without one, the dialog is shown
        // with an empty message.
        if (isShowTitle)
        {
            waitDialog = SVideoWaitProgressDialog.getOrCreate(fragmentManager, true, ResourceUtil.
                    getString(R.string.topic_make_same_asset_loadling)).setStyle(SVideoWaitProgressDialog.Style.TWO);

        } else
        {
            waitDialog = SVideoWaitProgressDialog.getOrCreate(fragmentManager, true, "");
        }

        // Shown only when it is not already showing, so repeated calls reuse one visible dialog.
        if (waitDialog != null && (waitDialog.getDialog() == null || !waitDialog.getDialog().isShowing()))
        {
            waitDialog.showDialog(fragmentManager);
        }

        return waitDialog;
    }

    private static Observable<Boolean> finishRecordActivityIfNeeded()
    {
        // Looks for a live CreatorActivity; only one that exists has to be closed before a new
        // recording starts.
        BaseFragmentActivity fragmentActivity = VVApplication.getApplicationLike().getActivityLifecycleCallbacks()
                .findActivity(CreatorActivity.class);
        if (fragmentActivity == null)
        {
            return FastRx.just(Boolean.FALSE);

        } else
        {
            return Observable.create(subscriber -> waitActivityDestroyed(fragmentActivity, subscriber));
        }

    }

    private static void waitActivityDestroyed(BaseFragmentActivity activity, final Subscriber subscriber)
    {
        // finish only schedules destruction, so the listener registered next still sees the
        // destroy event for this activity.
        activity.finish();

        // 记录开始时间，用于计算耗时
        long startTime = System.currentTimeMillis();
        VVApplication.getApplicationLike().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter(){
            @Override
            public void onActivityDestroyed(Activity destroyedActivity)
            {
                super.onActivityDestroyed(destroyedActivity);
                log.infoFormat("finishRecordActivityIfNeeded() -> onActivityDestroyed() activity=%s, time=%s", destroyedActivity,
                        System.currentTimeMillis() - startTime);

                // Other activities are ignored; on a match the listener unregisters itself before
                // emitting, so it fires once.
                if (destroyedActivity == activity)
                {
                    VVApplication.getApplicationLike().unregisterActivityLifecycleCallbacks(this);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        });
    }

    private static boolean isInitStale() {
        // True when more than 5000 ms passed since markStartTime; if markStartTime never ran, the
        // stored time is 0 and the state always counts as stale.
        return System.currentTimeMillis() - lastTimeStamp > 5 * 1000;
    }

    public static void markStartTime() {
        lastTimeStamp = System.currentTimeMillis();
    }

    public static void addTrace(String trace, boolean isCreate)
    {
        // A create event arriving right after a trace that starts with "onCreate@" sets the flag;
        // it stays set until reportEditorLifecycle clears it.
        if (isCreate && !eventTrace.isEmpty())
        {
            if (eventTrace.get(eventTrace.size() - 1)
                    .startsWith("onCreate@"))
            {
                hasCreateEvent = true;
            }
        }


        eventTrace.add(trace);
    }

    public static void setCurrentStage(SmallVideoStage smallVideoStage)
    {
        // The stage is read by the hardware error callback to tag its reports.
        SmallVideoMaster.stage = smallVideoStage;
        log.infoFormat("setHardwareErrorCurrentStage() stage=%s", stage.name());
    }

    /**
     * 录制，新建，编辑预览，发布所处于的阶段
     * 硬件相关的异常需要知道当前步骤是在哪一阶段
     */
    private static SmallVideoStage stage = SmallVideoStage.NONE;

    private static final Logger log = Logger.getLogger(SmallVideoMaster.class);

    public static void reportCreator(VideoCreatorReport.Type type, int periodTag)
    {
        // Public path to report on the current request's report object.
        reportToCreator(creatorReport, type, periodTag);
    }

    private static void reportToCreator(VideoCreatorReport report, VideoCreatorReport.Type type, int periodTag)
    {
        if (report == null)
        {
            return;
        }

        // The type and tab index are set on the shared report, then it is sent with a snapshot of
        // the init state, extra use count and active page names.
        report.setType(type);
        report.setTabIndex(periodTag);
        report.report(initState, extraUseCount, activePages.size(), Arrays.toString(activePages.toArray()));
    }

    /**
     * onSuccess is called when the creator start is requested; onError is called when the start
     * fails, after the state was reset.
     */
    public interface RecordCallback
    {

        void onSuccess();

        void onError();

    }

    public interface FailCallback {
        void onFail();
    }

    /**
     * A RecordCallback that starts the creator intent itself and must call the fail hook when the
     * start fails.
     */
    public interface ActivityLauncher extends RecordCallback
    {
        void launch(BaseFragmentActivity srcActivity, Intent intent, FailCallback failCallback);
    }

    public interface ResultCallback
    {
        void onResult(boolean result);
    }

    /**
     * IDLE allows a new flow to start; INITIALIZING blocks it until reset or until the stale
     * timeout lets beginRecordWithPreparer recover.
     */
    public enum InitState
    {
        IDLE,
        INITIALIZING,
    }

    public enum InitType
    {
        INIT_ALL,                   //完成全部初始化
        /**
         * Skips HandlerCallback.init during SDK setup, so the service getters are not initialized
         * by this path.
         */
        INIT_NO_ST_ASSET,
    }

    /**
     * The stage is set through setCurrentStage; hardware error reports include its name, plus the
     * publish state during COMPILE.
     */
    public enum SmallVideoStage {
        NONE,
        INIT,
        RECORD,
        EDIT,
        EDIT_COVER,
        PUBLISH,
        COMPILE
    }

}
