/*
 * Hosts the rough-cut clip page: it loads the work area's clip project, builds a playback timeline
 * from it, and lets the user trim, reorder-free edit (speed, rotate, delete, transitions) each
 * clip while previewing in a live window. Every edit goes through the same path: the timeline view
 * or a button reports an index, the edit engine applies the change to both the timeline and the
 * edit project, then the page seeks or replays so the preview matches. The timeline is created in
 * onResume and removed in onPause, so edits and playback only work between those calls. The engine
 * session is released once, on leaving, submitting or destroy, guarded by a flag.
 */
package com.vv51.mvbox.svideo.pages;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.assets.SVideoAssetManager;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;
import com.vv51.mvbox.svideo.core.BaseSVideoActivity;
import com.vv51.mvbox.svideo.core.SVideoCore;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.pages.editor.fragments.cut.TransitionPanel;
import com.vv51.mvbox.svideo.pages.editor.helper.EditorErrorHandler;
import com.vv51.mvbox.svideo.pages.editor.helper.EditorHelper;
import com.vv51.mvbox.svideo.utils.AssetLoadCallback;
import com.vv51.mvbox.svideo.utils.DurationFormatter;
import com.vv51.mvbox.svideo.utils.IconHelper;
import com.vv51.mvbox.svideo.utils.MaxDurationUtils;
import com.vv51.mvbox.svideo.utils.PublishErrorDialog;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.svideo.utils.SVideoIconGenerator;
import com.vv51.mvbox.svideo.utils.SmallVideoClipReport;
import com.vv51.mvbox.svideo.utils.VideoRatioUtils;
import com.vv51.mvbox.svideo.views.RecordSpeedAdjustView;
import com.vv51.mvbox.svideo.views.timeline.BaseVideoTimeLineView;
import com.vv51.mvbox.svideo.views.timeline.VideoEditorTransitionButton;
import com.vv51.mvbox.svideo.views.timeline.videoclip.ClipViewBinder;
import com.vv51.mvbox.svideo.views.timeline.videoclip.VideoClipTimelineView;
import com.vv51.mvbox.svideo.views.timeline.videoclip.VideoClipView;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import display.DensityUtils;

import project.EditProject;

import clip.ClipInfo;
import clip.TransitInfo;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timescale.TimeScaleHelper;
import statistics.EventTracker;

/**
 * Activity for the clip step; the timeline view's edge scrolls, selections and playhead moves are
 * routed here and turned into engine calls against the current timeline and edit project.
 */
@StatusBarStyle(needOffsetId = {"native_video_return_btn", "native_video_editor_container"},
        type = StatusBarType.PIC)
public class SVideoClipActivity extends BaseSVideoActivity implements View.OnClickListener,
        EditorHelper.EditorHelperListener, AssetLoadCallback {

    /**
     * 旋转切换顺序
     */
    public static final int[] ROTATE_ORDER = {0, 3, 2, 1};
    private ImageView returnButton;
    private ImageView playPauseButton;
    private TextView selectedTimeView;
    private TextView exceedTimeView;
    private Button nextButton;
    private VideoClipTimelineView timelineView;
    private NvsLiveWindow liveWindow;
    private ViewGroup playerContainer;
    private RelativeLayout singleEditControl;
    private TextView singleSpeedButton;
    private TextView singleRotateButton;
    private View functionContainer;
    private LinearLayout multipleEditControl;
    private TextView multipleTransitionButton;
    private TextView multipleSpeedButton;
    private TextView multipleRotateButton;
    private TextView multipleDeleteButton;
    private RecordSpeedAdjustView speedView;
    // Work area for this session; null if the session lookup fails, in which case the page
    // finishes in initData before any other field is set.
    private WorkAreaContext workAreaContext;
    private SVideoCore svideoEngine;
    private EditProject editProject;
    private EditorHelper editorHelper;
    private TransitionPanel transitionPanel;
    /**
     * 转场列表
     */
    private List<TransitInfo> transitionList;
    // Recreated on every onResume and set to null in onPause, so anything that touches it must
    // tolerate null or run only while the page is resumed.
    private NvsTimeline timeline;
    // Created once and reused each time the icon generator is re-attached on resume.
    private IconHelper workBoxCallback;

    // True when the user or the page has paused; false only between playRange and the next
    // markPaused or scrub. The engine state callback shows the play button on a non-playback state
    // only while this is true.
    private boolean isPaused = true;
    private int videoWidth;
    private int videoHeight;
    // Shared by the single-clip and multi-clip speed buttons, since both toggle the same
    // speedView.
    private boolean speedPanelVisible = false;
    /**
     * 当前播放位置
     */
    private long playheadTime = 0;
    // Prevents releaseSession from removing the timeline and releasing the engine twice, e.g. when
    // exitEditor runs and onDestroy follows.
    private boolean sessionReleased = false;

    private void onPlayPauseClick() {
        togglePlayPause();
    }

    private void onMultipleSpeedClick() {
        // Toggles the shared speed panel, swapping the multi-clip button's icon between its normal
        // and pressed drawable.
        if (speedPanelVisible) {
            hideSpeedPanel();
        } else {
            showSpeedPanel();
        }
    }

    private void onMultipleRotateClick() {
        rotateSelectedClip();
    }

    private void onTransitionClick() {
        // Transitions are refused as a whole if any clip is too short; with clips of 2,000,000 and
        // 800,000 the second fails the check and only the hint toast is shown.
        List<ClipInfo> clipDatas = editProject.getClips();
        // 有素材时长小于1秒，则不支持设置转场
        for (ClipInfo clipData : clipDatas) {
            if (clipData.getDuration() < 1000000) {
                ToastUtil2.show(R.string.svideo_min_add_multiple_hint);
                return;
            }
        }

        // The panel is built lazily on the first open and kept, so its listener and offset are set
        // only once.
        if (transitionPanel == null) {
            FrameLayout effectLayout = findViewById(R.id.fl_svideo_clip_transition_container);
            transitionPanel = TransitionPanel.create(effectLayout);
            transitionPanel.setOptionEnabled(false);
            transitionPanel.setOffset(DensityUtils.dp2px(getApplicationContext(), 20.0F));
            transitionPanel.setListener(new TransitionPanel.TransitionPanelListener() {
                @Override
                public void onPanelClosed(boolean changed) {
                    // An unchanged close re-applies the transition list snapshotted by
                    // loadTransitions when the panel opened, undoing any transitions previewed
                    // while it was open; a changed close keeps them and redraws the timeline
                    // view's transition buttons.
                    if (!changed) {
                        applyPendingTransitions();
                    } else {
                        timelineView.refreshTransitions();
                    }
                    markPaused();
                    playPauseButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onTransitionSelected(boolean checked, boolean changed, NvAsset asset) {
                    // Applies the picked asset as a transition, then previews by playing from the
                    // current engine position to the end of the timeline.
                    TransitInfo transition = SVideoAssetManager.createTransitionParam(asset);
                    svideoEngine.setTransition(timeline, editProject, transition);
                    playRange(getTimelinePosition(), timeline.getDuration());
                }
            });
        }
        // The snapshot must be taken before the panel is shown so a cancelled close can restore
        // exactly the state the user started from.
        loadTransitions();
        // Asset loading reports back through onAssetsLoaded, which fills the panel once it exists.
        editorHelper.loadAssets(NvAsset.AssetType.VideoTransition);
        transitionPanel.show(editProject.getTransition(0));
    }

    // Called by the timeline view while a clip edge is dragged and once more when the drag ends;
    // trimType 0 selects the clip's in point, any other value its out point.
    private void onClipTrimChanged(boolean isDragging, int index, int trimType) {
        if (svideoEngine == null) {
            return;
        }

        if (timeline == null) {
            return;
        }

        if (editProject == null) {
            return;
        }

        ClipInfo clipInfo = editProject.getClip(index);
        if (clipInfo == null) {
            reportClipInfoError();
            return;
        }
        // While dragging, the engine gets the clip's current trim value on every callback; the
        // elapsed time is logged because this runs per drag event.
        if (isDragging) {
            long startMs = System.nanoTime();
            if (trimType == 0) {
                svideoEngine.startAndOnChangeClipTrimInOut(timeline, editProject, index, trimType,
                        clipInfo.getTrimIn());
            } else {
                svideoEngine.startAndOnChangeClipTrimInOut(timeline, editProject, index, trimType,
                        clipInfo.getTrimOut());
            }
            log.infoFormat("onClipDraggingStateChanged: " + "startAndOnChangeClipTrimInOut used time = %s",
                    TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startMs));
        } else {
            // The end of a drag is queued on the view's message queue rather than applied inline,
            // so finishClipTrim runs after the callback that reported it.
            timelineView.post(() -> finishClipTrim(index, trimType, clipInfo));
        }
    }

    /**
     * 播放指定范围的逻辑抽取
     */
    private void playRange(long start, long end) {
        if (svideoEngine == null) {
            return;
        }

        // Cleared before starting so the engine-state callback does not show the play button for
        // the non-playback states passed through while playback starts.
        isPaused = false;
        svideoEngine.playbackTimeline(timeline, start, end, 1, true, 0);
    }

    /**
     * 创建timeline并绑定播放回调
     */
    private void createTimeline() {
        // Must run after svideoEngine and editProject are set in initData; bindPlaybackCallbacks
        // needs this new timeline to connect it to the live window.
        timeline = svideoEngine.createTimeline(editProject);
        bindPlaybackCallbacks();
        // The engine is in use again (e.g. back from the editor), so the next exit releases it.
        sessionReleased = false;
    }

    /**
     * 绑定到UI的IconImage生成器
     */
    private void attachIconGenerator() {
        // The generator may not exist; then only a warning is logged and clip thumbnails are not
        // fed through the icon helper.
        SVideoIconGenerator generator = SVideoIconGenerator.getInstance();
        if (generator != null) {
            if (workBoxCallback == null) {
                workBoxCallback = new IconHelper(this);
            }

            generator.attachPool(workBoxCallback);
        } else {
            log.warn("attachIconImagePool： SVideoIconGenerator is null!");
        }
    }

    /**
     * 重置视频转场时间轴
     */
    private void resetTimelineView() {
        if (timelineView != null) {
            // Clears the view's state and reloads it, pairing with onStop, which releases the
            // timeline view.
            timelineView.clear();
            timelineView.reload(false);
        }
    }

    /**
     * 初始化视频转场时间轴
     */
    private void initTimelineView() {
        // Registers this page with the icon generator; onDestroy unregisters it.
        SVideoIconGenerator.register(this);
        timelineView.setCallBack(new BaseVideoTimeLineView.TimeLineCallbackAdapter() {
            @Override
            public void onDragFinished() {
                // After a drag the selected clip may have changed, so the speed panel is first
                // synced to that clip, then the preview jumps to the view's play time unless the
                // engine is playing.
                updateSpeedView();
                if (!isEnginePlaying()) {
                    long currentPlayTime = timelineView.getCurrentPlayTime();
                    log.infoFormat("onClipSelectChanged: currentPlayTime = %s",
                            currentPlayTime);
                    seekTo(currentPlayTime);
                }
            }

            @Override
            public void onTimeLineIdle() {
                markPaused();
            }

            @Override
            public void onPlayTimeChanged(long currentPlayTime) {
                log.infoFormat("onProgressChanged: time = %s", currentPlayTime);
                // A scrub counts as a pause, so a later non-playback engine state shows the play
                // button again.
                isPaused = true;
                // 只能记录
                playheadTime = currentPlayTime;
                seekTo(currentPlayTime);
                updateDurationText();
            }

            @Override
            public void onEdgeScroll(boolean isDragging, int index, int trimType) {
                onClipTrimChanged(isDragging, index, trimType);
            }
        });

        VideoClipTimelineAdapter adapter = new VideoClipTimelineAdapter(getApplicationContext());
        timelineView.setAdapter(adapter);
        timelineView.setup();
        // Posted so the time labels are computed after the view has been set up and laid out.
        timelineView.post(() -> refreshTimeViews());
    }

    /**
     * 更新选中素材片段与其对应的倍速显示数值
     */
    private void updateSpeedView() {
        // Reads the clip at the view's selected index; a missing clip leaves the panel showing its
        // previous speed.
        ClipInfo clip = editProject.getClip(timelineView.getCurrentSelectedClipIndex());
        if (clip == null) {
            log.warn("onClipSelectChanged: clip is null");
            return;
        }

        speedView.setSpeed(clip.getSpeed());
    }

    private void releaseEditorHelper() {
        if (editorHelper != null) {
            editorHelper.release();
        }
    }

    private void exitEditor() {
        // Releases the engine first, then restores the work area and switches it back to recording
        // mode, undoing the ClipEdit mode set in initData.
        releaseSession();
        if (workAreaContext != null) {
            workAreaContext.restore();
            workAreaContext.setWorkMode(WorkAreaContext.WorkMode.RecordVideo);
        }
    }

    private void releaseSession() {
        if (svideoEngine == null || sessionReleased) {
            return;
        }
        sessionReleased = true;

        // The timeline is removed before releasing the engine; it can already be null if onPause
        // ran.
        if (timeline != null) {
            svideoEngine.removeTimeline(timeline);
        }

        svideoEngine.release();
    }

    private void submitClip() {
        if (svideoEngine != null) {
            // Order matters: the leave event is sent, the edits are committed to the work area's
            // record store and audio cache, then the session is released before opening the editor
            // page.
            reportPageLeave();
            svideoEngine.commitEdit(editProject, workAreaContext.getRecordStore(), workAreaContext.getAudioCache());
            releaseSession();
            SmallVideoMaster.openEditorFromClip(this);
        }
    }

    private void initEditorHelper() {
        editorHelper = new EditorHelper(this);
    }

    /**
     * 将保存的转场列表重新应用到时间线
     */
    private void applyPendingTransitions() {
        // Replaces the timeline's transitions with the copy taken when the panel opened.
        svideoEngine.applyTransitions(timeline, editProject, transitionList);
    }

    private void loadTransitions() {
        transitionList = editProject.copyTransitions();
    }

    public void showVideoSizeError() {
        PublishErrorDialog dialog = new PublishErrorDialog();

        dialog.setErrorType("video-size-error");
        dialog.setWorkId(workAreaContext.getWorkFolderName());
        dialog.show(this, R.string.upload_draft_publish_svideo_title,
                R.string.upload_draft_publish_svideo_failed_content,
                workAreaContext.getWorkFolderName(), false);
        // Closing the dialog finishes the page, since it cannot play a project without valid
        // dimensions.
        dialog.setOnFinishListener(this::finish);
    }

    private void updatePlayerSize() {
        // Zero width or height is reported first, while the fields still hold the bad values used
        // in the report message, then replaced by 1080 by 1920 so fitting still works.
        if (videoWidth == 0 || videoHeight == 0) {
            reportClipSizeZero();
            videoWidth = 1080;
            videoHeight = 1920;
        }
        // Fits the container to the video's aspect ratio within the container height and screen
        // width.
        VideoRatioUtils.fitVideoRatio(playerContainer.getHeight(), ScreenUtils.getScreenWidth(this), videoWidth,
                videoHeight, playerContainer);
        liveWindow.setFillMode(1);
    }

    public void togglePlayPause() {
        if (svideoEngine == null) {
            return;
        }

        // Play resumes from the engine's current timeline position; the end argument -1 is passed
        // to the engine unchanged.
        if (isEnginePlaying()) {
            markPaused();
        } else {
            // 播放时间轴重置到上一次播放的位置
            long timelineCurrentPosition = svideoEngine.getTimelineCurrentPosition(timeline);
            log.infoFormat("playOrPause: timelineCurrentPosition = %s",
                    timelineCurrentPosition);
            playRange(timelineCurrentPosition, -1);
        }
    }

    @Override
    public void onAssetsLoaded(List<NvAsset> assets) {
        if (transitionPanel != null) {
            transitionPanel.setAssets(assets);
        }
    }

    @Override
    public String getIconGeneratorKey() {
        // The page is identified to the icon generator by its own toString value.
        return this.toString();
    }

    public void seekTo(long time) {
        // A rejected seek is only logged; the playhead field is not changed here.
        if (svideoEngine != null && !svideoEngine.seekTimeline(timeline, time, 1, 0)) {
            log.warn("seekTo: timestamp is out range");
        }
    }

    private void bindPlaybackCallbacks() {
        // Requires both the live window and the engine; without either no callbacks are bound and
        // the timeline is not connected to the window.
        if (liveWindow != null && svideoEngine != null) {
            svideoEngine.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
                @Override
                public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {
                }

                @Override
                public void onPlaybackStopped(NvsTimeline nvsTimeline) {
                }

                @Override
                public void onPlaybackEOF(NvsTimeline nvsTimeline) {
                    log.info("onPlaybackEOF");
                    // EOF is handled on the UI thread by posting through a view, and the page
                    // loops by replaying from zero to the timeline's full duration.
                    nextButton.post(this::restartFromBeginning);
                }

                private void restartFromBeginning() {
                    // The timeline can be cleared by onPause between the post and this run, so
                    // nothing is replayed then.
                    if (timeline == null) {
                        return;
                    }
                    playRange(0, timeline.getDuration());
                }
            });

            svideoEngine.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
                @Override
                public void onPlaybackTimelinePosition(NvsTimeline timeline, long timestamp) {
                    // Each engine position update is stored as the playhead and mirrored in the
                    // timeline view, so onResume can seek back to it.
                    playheadTime = timestamp;
                    timelineView.updatePlayTime(timestamp);
                }
            });

            svideoEngine.setStreamingEngineCallback(new NvsStreamingContext.StreamingEngineCallback() {
                @Override
                public void onStreamingEngineStateChanged(int state) {
                    // Entering playback hides the play button and the edit controls; leaving it
                    // restores them only if the page has been marked paused, so playRange's own
                    // transitions do not flicker the controls.
                    if (state == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
                        playPauseButton.setVisibility(View.GONE);
                        updateControlsForState(true);
                    } else if (isPaused) {
                        playPauseButton.setVisibility(View.VISIBLE);
                        updateControlsForState(false);
                    }
                }

                @Override
                public void onFirstVideoFramePresented(NvsTimeline nvsTimeline) {
                }
            });

            svideoEngine.connectTimelineWithLiveWindow(timeline, liveWindow);
        }
    }

    private void reportClipCountZero() {
        SmallVideoClipReport.create(SmallVideoClipReport.Type.CLIP_COUNT_ZERO)
                .applyContext(workAreaContext, true)
                .report();
    }

    private void reportClipInfoError() {
        SmallVideoClipReport.create(SmallVideoClipReport.Type.GET_CLIP_INFO_ERROR)
                .applyContext(workAreaContext, true)
                .report();
    }

    private void reportPageInit() {
        SmallVideoClipReport.create(SmallVideoClipReport.Type.CLIP_PAGE_INIT)
                .applyContext(workAreaContext, true)
                .report();
    }

    private void reportClipSizeZero() {
        // Formatted from the fields before updatePlayerSize replaces zeros with the fallback size.
        String message = StringFormatUtil.format("videoWidth = %s, videoHeight = %s", videoWidth, videoHeight);
        SmallVideoClipReport.create(SmallVideoClipReport.Type.CLIP_SIZE_ZERO)
                .applyContext(workAreaContext, true)
                .setMoreMsg(message)
                .report();
    }

    private void reportPageLeave() {
        EventTracker.pageLeaveEvent().setPage("videoroughcut")
                .setWorkId(workAreaContext.getWorkFolderName())
                .submit();
    }

    private void reportPageDestroy() {
        EventTracker exitReporter = EventTracker.pageExitEvent();
        // The work area can be null if initData finished early, so an empty work id is sent then.
        exitReporter.setWorkId(workAreaContext == null ? "" : workAreaContext.getWorkFolderName())
                .submit();
    }

    private void reportNextClick() {
        EventTracker nextStepReporter = EventTracker.nextStepEvent();
        nextStepReporter.setWorkId(workAreaContext == null ? "" : workAreaContext.getWorkFolderName())
                .submit();
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.activity_native_svideo_editor;
    }

    @Override
    public void initView() {
        returnButton = findViewById(R.id.native_video_return_btn);
        playPauseButton = findViewById(R.id.native_video_pause_or_play_btn);
        selectedTimeView = findViewById(R.id.native_video_selector_time);
        exceedTimeView = findViewById(R.id.native_video_exceed_time);
        nextButton = findViewById(R.id.native_video_next_btn);
        timelineView = findViewById(R.id.native_video_editor_view);
        liveWindow = findViewById(R.id.native_video_live_Window);
        playerContainer = findViewById(R.id.native_video_editor_container);
        singleEditControl = findViewById(R.id.single_native_video_edit_control);
        singleSpeedButton = findViewById(R.id.single_native_video_speed_btn);
        singleRotateButton = findViewById(R.id.single_native_video_rotate_btn);
        functionContainer = findViewById(R.id.fl_svideo_clip_function_container);
        multipleEditControl = findViewById(R.id.multiple_native_video_edit_control);
        multipleTransitionButton = findViewById(R.id.multiple_native_video_transition_btn);
        multipleSpeedButton = findViewById(R.id.multiple_native_video_speed_btn);
        multipleRotateButton = findViewById(R.id.multiple_native_video_rotate_btn);
        multipleDeleteButton = findViewById(R.id.multiple_native_video_delete_btn);
        speedView = findViewById(R.id.native_video_speed_view);
        // Hidden at start; speedPanelVisible starts false to match.
        speedView.setVisibility(View.GONE);
        bindClickListeners();
        bindSpeedListener();
        // Deferred so playerContainer.getHeight() is read after layout rather than during
        // initView.
        playerContainer.post(() -> onPlayerLayoutReady());
    }

    @Override
    public void initData() {
        workAreaContext = SmallVideoMaster.getWorkAreaBySession(getSessionId());
        if (workAreaContext == null) {
            log.warn("get WorkAreaContext is null object");
            finish();
            return;
        }
        svideoEngine = workAreaContext.createEditStrategy();
        // Dimensions are copied from the project here; updatePlayerSize relies on these copies,
        // not on the project.
        editProject = workAreaContext.getClipCache();
        videoWidth = editProject.getVideoWidth();
        videoHeight = editProject.getVideoHeight();
        workAreaContext.setWorkMode(WorkAreaContext.WorkMode.ClipEdit);

        // An empty project cannot build a timeline, so it is reported and the page closes before
        // any view setup.
        if (editProject.getClipCount() == 0) {
            reportClipCountZero();
            finish();
            return;
        }

        reportPageInit();
        updateEditControls();
        initTimelineView();
        initEditorHelper();
    }

    @Override
    public void onBackPressed() {
        // An open transition panel consumes back first; only if it declines does the page release
        // the session and close.
        if (transitionPanel != null && transitionPanel.handleBack()) {
            return;
        }

        exitEditor();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.native_video_return_btn) {
            exitEditor();
            finish();
        } else if (viewId == R.id.native_video_next_btn) {
            reportNextClick();
            submitClip();
        } else if (viewId == R.id.single_native_video_speed_btn) {
            toggleSingleSpeedPanel();
        } else if (viewId == R.id.single_native_video_rotate_btn) {
            rotateSelectedClip();
        } else if (viewId == R.id.multiple_native_video_transition_btn) {
            onTransitionClick();
        } else if (viewId == R.id.multiple_native_video_speed_btn) {
            onMultipleSpeedClick();
        } else if (viewId == R.id.multiple_native_video_rotate_btn) {
            onMultipleRotateClick();
        } else if (viewId == R.id.multiple_native_video_delete_btn) {
            deleteSelectedClip();
            // The duration label is refreshed after a delete attempt even when nothing was
            // removed.
            updateDurationText();
        } else if (viewId == R.id.native_video_pause_or_play_btn
                || viewId == R.id.native_video_live_Window) {
            onPlayPauseClick();
        }
    }

    @Override
    protected void onDestroy() {
        releaseEditorHelper();
        releaseSession();
        SVideoIconGenerator.unregister(this);
        reportPageDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing first stops the engine before the timeline it plays is removed; timeline is then
        // nulled so every handler that checks it stops working until onResume.
        markPaused();
        if (svideoEngine != null && timeline != null) {
            svideoEngine.removeTimeline(timeline);
            timeline = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty project with a non-positive width or height shows the error dialog and skips
        // timeline creation entirely.
        if (editProject.getClipCount() > 0
                && (editProject.getVideoWidth() <= 0 || editProject.getVideoHeight() <= 0)) {
            showVideoSizeError();
            return;
        }

        attachIconGenerator();
        resetTimelineView();
        createTimeline();
        if (timeline != null) {
            // The seek back to the saved playhead is delayed 100 ms after the new timeline is
            // created and connected.
            VVApplication.getApplicationLike()
                    .runOnMainThreadDelayed(() -> seekToPlayhead(), 100L);

            updateDurationText();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timelineView != null) {
            timelineView.release();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        EditorErrorHandler.handle(this, throwable);
    }

    @Override
    public String pageName() {
        return "videoroughcut";
    }

    @Override
    public boolean shouldKeepScreenOn() {
        return true;
    }

    public long getTimelinePosition() {
        if (svideoEngine != null && timeline != null) {
            // Returns 0 when either the engine or the timeline is absent, e.g. after onPause.
            return svideoEngine.getStreamingContext().getTimelineCurrentPosition(timeline);
        }

        return 0;
    }

    private boolean isEnginePlaying() {
        return svideoEngine != null
                && svideoEngine.getEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK;
    }

    private void refreshTimeViews() {
        updateDurationText();
        timelineView.setCurrentTimeViewText();
    }

    private void onPlayerLayoutReady() {
        log.info("mPlayerLayout height = " + playerContainer.getHeight());
        updatePlayerSize();
    }

    private void finishClipTrim(int index, int trimType, ClipInfo clipInfo) {
        long startMs = System.nanoTime();
        // Commits the trim with the clip's end trim value chosen by trimType, then stores the
        // view's play time as the playhead and seeks there.
        svideoEngine.endChangeClipTrimInOut(timeline, editProject, index, trimType,
                trimType == 0 ? clipInfo.getEndTrimIn() : clipInfo.getEndTrimOut());
        log.infoFormat("onClipDraggingStateChanged: endChangeClipTrimInOut used time = %s",
                TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startMs));
        seekTo(playheadTime = timelineView.getCurrentPlayTime());
    }

    private void seekToPlayhead() {
        seekTo(playheadTime);
    }

    private void bindClickListeners() {
        returnButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        singleSpeedButton.setOnClickListener(this);
        singleRotateButton.setOnClickListener(this);
        multipleTransitionButton.setOnClickListener(this);
        multipleSpeedButton.setOnClickListener(this);
        multipleRotateButton.setOnClickListener(this);
        multipleDeleteButton.setOnClickListener(this);
        liveWindow.setOnClickListener(this);
    }

    private void rotateSelectedClip() {
        int index = timelineView.getCurrentSelectedClipIndex();
        log.info("dealSingleVideoRotateClick: clipIndex = " + index);
        ClipInfo clip = editProject.getClip(index);
        if (clip == null) {
            log.warn("dealSingleVideoRotateClick: clip is null");
            return;
        }

        int currentDegree = clip.getRotation();
        int newDegree = currentDegree;
        // Steps to the next entry of ROTATE_ORDER, wrapping from the last to the first: 0 goes to
        // 3, 3 to 2, 2 to 1 and 1 back to 0. A rotation not in the array is left unchanged.
        for (int i = 0; i < ROTATE_ORDER.length; i++) {
            if (currentDegree == ROTATE_ORDER[i]) {
                newDegree = ROTATE_ORDER[(i + 1) % ROTATE_ORDER.length];
                break;
            }
        }
        svideoEngine.setClipRotation(timeline, editProject, index, newDegree);
        // While paused the frame is re-rendered by seeking to the current position so the rotation
        // shows; during playback the next frames show it.
        if (isPaused) {
            seekTo(getTimelinePosition());
        }
    }

    private void deleteSelectedClip() {
        // The view removes the selected clip itself and reports its index, -1 meaning nothing was
        // removed, before the engine and project are changed to match.
        int index = timelineView.removeSelectedClip();
        log.info("dealMultipleVideoDeleteClick:: clipIndex = " + index);
        if (index == -1) {
            return;
        }
        hideSpeedPanel();
        svideoEngine.removeClip(timeline, editProject, index);
        // After removal a different clip is selected, so the speed panel and the single/multi
        // controls are refreshed, the latter switching to single controls once one clip is left.
        updateSpeedView();
        updateEditControls();
        long currentPlayTime = timelineView.getCurrentPlayTime();
        log.infoFormat("dealMultipleVideoDeleteClick: currentPlayTime = %s", currentPlayTime);
        seekTo(currentPlayTime);
        timelineView.refresh();
    }

    private void bindSpeedListener() {
        speedView.setSpeedChangeListener(v -> changeClipSpeed(v));
    }

    private void changeClipSpeed(float speed) {
        // Without a timeline the change is discarded and the panel is reset to the clip's stored
        // speed.
        if (timeline == null) {
            updateSpeedView();
            return;
        }

        int currentSelectedClipIndex = timelineView.getCurrentSelectedClipIndex();
        ClipInfo clip = editProject.getClip(currentSelectedClipIndex);
        // An unchanged speed is ignored so the panel does not restart playback.
        if (clip.getSpeed() == speed) {
            log.warn("same speed!");
            return;
        }
        svideoEngine.setClipSpeed(timeline, editProject, currentSelectedClipIndex, speed);
        // 从当前选中片段的开始位置
        long startTimestamp = 1;
        for (int i = 0; i < currentSelectedClipIndex; i++) {
            startTimestamp += editProject.getClip(i).getDuration();
        }
        // Durations are read after setClipSpeed, so earlier clips' lengths come from the updated
        // project.
        playRange(startTimestamp, timeline.getDuration());
        updateDurationText();
        refreshTimeline();
    }

    private void toggleSingleSpeedPanel() {
        // Same toggle as the multi-clip panel but switches the single-clip button's icons.
        if (speedPanelVisible) {
            speedView.setVisibility(View.GONE);
            singleSpeedButton.setCompoundDrawablesWithIntrinsicBounds(null,
                    ResourceUtil.getDrawable(R.drawable.ui_video_icon_variablespeed_nor_small),
                    null, null);
        } else {
            singleSpeedButton.setCompoundDrawablesWithIntrinsicBounds(null,
                    ResourceUtil.getDrawable(R.drawable.ui_video_icon_variablespeed_pre_small),
                    null, null);
            speedView.setVisibility(View.VISIBLE);
        }
        speedPanelVisible = !speedPanelVisible;
    }

    private void showSpeedPanel() {
        multipleSpeedButton.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourceUtil.getDrawable(R.drawable.ui_video_icon_variablespeed_pre_small), null, null);
        speedView.setVisibility(View.VISIBLE);
        speedPanelVisible = true;
    }

    private void updateEditControls() {
        // Exactly one clip uses the single-clip controls; any other count uses the multi-clip set
        // with transition and delete.
        if (editProject.getClipCount() == 1) {
            singleEditControl.setVisibility(View.VISIBLE);
            multipleEditControl.setVisibility(View.GONE);
        } else {
            singleEditControl.setVisibility(View.GONE);
            multipleEditControl.setVisibility(View.VISIBLE);
        }
    }

    private void pausePlayback() {
        if (isEnginePlaying()) {
            svideoEngine.pause();
        }
        // Controls are restored even if the engine was not playing.
        updateControlsForState(false);
    }

    private void refreshTimeline() {
        timelineView.refresh();
    }

    private void markPaused() {
        isPaused = true;
        pausePlayback();
    }

    private void updateDurationText() {
        long maxDuration = MaxDurationUtils.getMaxDuration();
        // The selected time shows at most the maximum; with a maximum of 60,000,000 and a
        // speed-adjusted total of 65,000,000 it shows 60,000,000, turns red and shows an excess of
        // 5,000,000.
        long speedDuration = timelineView.getSpeedDuration();
        selectedTimeView.setText(StringFormatUtil.format(ResourceUtil.getString(
                R.string.native_svideo_selected_time),
                DurationFormatter.formatDuration(Math.min(speedDuration, maxDuration))));

        double exceedDuration = speedDuration - maxDuration;
        if (exceedDuration > 0) {
            selectedTimeView.setTextColor(ResourceUtil.getColor(R.color.color_ff4e46));
            exceedTimeView.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.native_svideo_exceed_time),
                    DurationFormatter.formatExceedDuration(Math.round(exceedDuration))));
        } else {
            selectedTimeView.setTextColor(Color.WHITE);
            exceedTimeView.setText("");
        }
    }

    private void updateControlsForState(boolean isPlaying) {
        boolean isSingleClip = editProject.getClipCount() == 1;
        // Only a multi-clip project hides its controls while playing; INVISIBLE keeps their layout
        // space, and the speed view is touched only if it is open.
        functionContainer.setVisibility(isPlaying && !isSingleClip ? View.INVISIBLE : View.VISIBLE);
        if (speedPanelVisible) {
            speedView.setVisibility(isPlaying && !isSingleClip ? View.INVISIBLE : View.VISIBLE);
        }
        timelineView.setPlaying(isPlaying && !isSingleClip);
    }

    private void hideSpeedPanel() {
        speedView.setVisibility(View.GONE);
        multipleSpeedButton.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourceUtil.getDrawable(R.drawable.ui_video_icon_variablespeed_nor_small), null, null);
        speedPanelVisible = false;
    }

    // Feeds the timeline view from the edit project: clip count and items, per-clip binding of
    // file info, and transition button icons.
    private class VideoClipTimelineAdapter extends BaseVideoTimeLineView.SimpleTimeLineAdapter {

        VideoClipTimelineAdapter(Context context) {
            super(context);
        }

        @Override
        public VideoEditorTransitionButton createTransitionButton(ViewGroup container) {
            VideoEditorTransitionButton button = new VideoEditorTransitionButton(container.getContext());
            FrameLayout.LayoutParams transitionLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(transitionLp);
            return button;
        }

        @Override
        public int getClipCount() {
            // Reports zero clips while the project is not yet loaded.
            return editProject == null ? 0 : editProject.getClips().size();
        }

        @Override
        public void updateClip(int index, VideoClipView videoClipView) {
            ClipInfo clipInfo = editProject.getClips().get(index);
            // Resolves the clip's file inside the work area and binds it with the engine's file
            // info for that path.
            File file = workAreaContext.getVideoFile(clipInfo.getFileName());
            ClipViewBinder.bind(videoClipView, svideoEngine.getAVFileInfo(file.getAbsolutePath()), file, clipInfo);
        }

        @Override
        public List<ClipInfo> getClipItems() {
            return editProject.getClips();
        }

        @Override
        public void onItemClick(int index, View view) {
            // Only transition buttons are handled: the button shows the icon of the transition at
            // its index if the panel knows that asset; otherwise, including before the panel has
            // ever opened, it is hidden.
            if (view instanceof VideoEditorTransitionButton) {
                TransitInfo info = editProject.getTransition(index);
                if (info != null) {
                    NvAsset asset = null;
                    if (transitionPanel != null) {
                        asset = transitionPanel.findAsset(info.getAssetId());
                    }

                    if (asset != null) {
                        ((VideoEditorTransitionButton) view).showImage(asset.getIconUri());
                        return;
                    }
                }
                ((VideoEditorTransitionButton) view).hide();
            }
        }

        @Override
        public int getFrameWidth() {
            return DensityUtils.dp2px(appContext, 34.0F);
        }

        @Override
        public int getHalfFrameWidth() {
            // Half a frame is the pixel width of 500,000 on the current time scale, not half of
            // getFrameWidth.
            return TimeScaleHelper.getInstance(SVideoClipActivity.this).durationToPx(500000L);
        }
    }
}
