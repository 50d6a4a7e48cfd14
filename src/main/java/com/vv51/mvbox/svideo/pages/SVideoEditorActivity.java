/*
 * Runs the short-video editing screen on top of a WorkAreaContext found by session id, building an
 * NvsTimeline from the work area's EditProject and hosting a video window, an editor panel and a
 * set of function pages as fragments. Each hosted fragment is bound to the same workAreaContext,
 * svideoCore, timelineData and timeline, so these four must be ready before any fragment is added
 * or shown. Back presses and the continue button route through enterFrom, the work mode and
 * template flags to one of several dialogs, and each dialog ends in exitEditor, in saving a draft
 * after grabbing a cover and a first frame, or in a close-all event. Music picker results come
 * back through onActivityResult or onFragmentResult and are applied to the timeline, and the core
 * is released on exit or in onDestroy.
 */
package com.vv51.mvbox.svideo.pages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meicam.sdk.NvsTimeline;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BaseDialogFragment;
import com.vv51.mvbox.dialog.BottomItemDialog;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.SmallVideoGrabImageManager;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.core.BaseSVideoActivity;
import com.vv51.mvbox.svideo.core.Constants;
import com.vv51.mvbox.svideo.core.DraftManager;
import com.vv51.mvbox.svideo.core.SmallVideoPageMode;
import com.vv51.mvbox.svideo.core.SVideoCore;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.core.datas.infos.BgMusicInfo;
import com.vv51.mvbox.svideo.pages.editor.fragments.AssetsFragment;
import com.vv51.mvbox.svideo.pages.editor.fragments.EditorFragment;
import com.vv51.mvbox.svideo.pages.editor.fragments.EditorPage;
import com.vv51.mvbox.svideo.pages.editor.fragments.FunctionFragments;
import com.vv51.mvbox.svideo.pages.editor.fragments.SubtitleFragment;
import com.vv51.mvbox.svideo.pages.editor.fragments.VideoWindowFragment;
import com.vv51.mvbox.svideo.pages.editor.fragments.music.MusicFragment;
import com.vv51.mvbox.svideo.pages.publish.SVideoPublishManager;
import com.vv51.mvbox.svideo.utils.AssetLoadCallback;
import com.vv51.mvbox.svideo.utils.IconHelper;
import com.vv51.mvbox.svideo.utils.PublishErrorDialog;
import com.vv51.mvbox.svideo.utils.SVideoEditorReport;
import com.vv51.mvbox.svideo.utils.SVideoIconGenerator;
import com.vv51.mvbox.svideo.views.SVideoWaitProgressDialog;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import ga0.BaseEditorFragment;
import ga0.EditorFragmentState;
import ga0.EditorHost;

import project.EditProject;

import ia0.ClipTrack;
import clip.ClipInfo;

import java.io.File;
import java.util.List;

import kb0.InitializableFragment;

import ob0.FragmentHostHelper;

import statistics.EventTracker;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import sa0.TimelineFragment;

import vd0.ErrorTrace;

import xa0.SubtitleEditFragment;

import xb0.MusicPlayerController;

/**
 * 视频编辑器
 */
@StatusBarStyle(changHeightViewId = "v_video_editor_masking_top", needOffsetId = {"iv_svideo_editor_back",
        "tv_svideo_editor_continue_record"}, type = StatusBarType.PIC)
@SuppressLint("NonConstantResourceId")
public class SVideoEditorActivity extends BaseSVideoActivity implements
        BeautyShapeItem.Callback, AssetLoadCallback, EditorHost {

    // Work area for this editing session, looked up from the session id in initData; when it is
    // null the activity finishes at once.
    private WorkAreaContext workAreaContext;
    // Project being edited; it is the work area's audio cache object itself, so edits made through
    // it change the work area's data.
    private EditProject timelineData;
    // Editing core that creates, rebinds and releases the timeline; set to null by destroyCore so
    // that a second release is skipped.
    private SVideoCore svideoCore;
    private FragmentHostHelper fragmentHost;
    private VideoWindowFragment videoWindowFragment;
    private EditorFragment editorFragment;
    private FunctionFragments functionFragments;

    private ImageView backButton;
    private TextView continueRecordView;
    private SVideoWaitProgressDialog waitDialog;

    // Number of image grabs (cover and first frame) still pending before the draft can be saved;
    // starts at 2 when "save and finish" is chosen.
    private int pendingGrabCount;
    private boolean recordMode;
    // Code of the page that opened the editor, read from "enter_editor_from_page"; it stays 1 when
    // the intent has no extras.
    private int enterFrom = 1;
    private IconHelper iconHelper;
    private NvsTimeline timeline;
    // Set only by enableTemplateAdjust and read by handleBackAction to pick the dialog shown on
    // back.
    private boolean templateAdjust = false;
    // Assets delivered through onAssetsLoaded and handed to an AssetsFragment when that page is
    // shown; may still be null at that point.
    private List<NvAsset> assets;

    private boolean needGotoTemplateAdjust; // 退出时是否需要回到模板调整页
    // Set by showUploadFailedDialog so that initData returns quietly instead of throwing when the
    // timeline cannot be created.
    private boolean uploadFailed = false;

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.activity_s_video_editor;
    }

    @Override
    public void initData() {
        // A null result ends the screen here, before any use of the work area below.
        workAreaContext = SmallVideoMaster.getWorkAreaBySession(getSessionId());
        reportEditorInit();
        if(workAreaContext == null) {
            log.error("get WorkAreaContext is null object");
            finish();
            return;
        }

        // Intent extras are read before the edit strategy is created so that template entry codes
        // can switch the work mode to TEMPLATE first.
        readIntentExtras();
        svideoCore = workAreaContext.createEditStrategy();
        // The project is pruned of an empty leading clip and an empty music clip, then forced to
        // 1080 by 1920 before the timeline is built from it.
        timelineData = prepareEditProject();
        timelineData.setVideoWidth(1080);
        timelineData.setVideoHeight(1920);
        timeline = svideoCore.createTimeline(timelineData);
        // When the timeline cannot be built, the error is reported and an exception carrying the
        // width and height is thrown, unless an upload failure was already flagged, in which case
        // setup just stops.
        if (timeline == null) {
            if(!uploadFailed) { // 上传失败时不抛出异常
                reportTimelineError();
                int vw = timelineData.getVideoWidth();
                int vh = timelineData.getVideoHeight();
                throw new RuntimeException("create mNvsTimeline failed! vw = " + vw + " , vh = " + vh);
            }
            return;
        }
        // Marks the work area dirty once the timeline exists; exitEditor later overwrites this
        // flag with its deleteWork argument.
        workAreaContext.setDirty(true);
        // A ready work area shows a close icon, otherwise the back-arrow selector is used.
        backButton.setImageResource(workAreaContext.isReady() ? R.drawable.ui_video_icon_close_nor : R.drawable.selector_svideo_editor_back);
        bindContinueRecordView();
    }

    @Override
    public void initView() {
        backButton =  findViewById(R.id.iv_svideo_editor_back);
        backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public String getIconGeneratorKey() {
        // Uses this activity's toString as the key, so the key differs between activity instances.
        return toString();
    }

    public void setBackButtonVisible(boolean visible) {
        backButton.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    public void setWindowOffset(int offset) {
        videoWindowFragment.setWindowOffset(offset);
    }

    @Override
    public void setEditorVisible(boolean visible) {
        editorFragment.setVisible(visible);
    }

    @Override
    public void showFragmentPage(Class<? extends EditorPage> fragmentClass) {
        // Order matters: the editor panel is hidden and the window switched to page state before
        // the page is fetched and bound, so the page sees the final window layout.
        videoWindowFragment.setPageMode(SmallVideoPageMode.NONE);
        hideFragment(editorFragment);
        videoWindowFragment.setFragmentState(EditorFragmentState.PAGE_FRAGMENT);
        backButton.setVisibility(View.INVISIBLE);
        continueRecordView.setVisibility(View.INVISIBLE);
        // The function host is told the editor type first, so the page it returns matches what the
        // editor panel currently edits.
        functionFragments.setEditorType(editorFragment.getEditorType());
        EditorPage page = functionFragments.getFragment(fragmentClass);
        if (page instanceof AssetsFragment) {
            ((AssetsFragment) page).setAssets(assets);
        }
        // Pages that accept an editor context get the same core, project and timeline as every
        // other fragment here.
        if (page instanceof InitializableFragment) {
            ((InitializableFragment) page).bindEditorContext(workAreaContext, svideoCore, timelineData, timeline);
        }
        // Disabling the video window is posted through the back button's handler to run on the
        // main thread 200 ms later rather than immediately.
        backButton.postDelayed(this::disableVideoWindow, 200L);
        // A timeline page takes over the window through bindTimelineFragment; any other page only
        // triggers a refresh.
        if (page instanceof TimelineFragment) {
            videoWindowFragment.bindTimelineFragment((TimelineFragment) page);
        } else {
            videoWindowFragment.refreshWindow();
        }
        // 设置字幕编辑按钮不可点击
        if (page instanceof SubtitleFragment) {
            ((SubtitleFragment) page).setInteractive(false);
        }
    }

    public boolean hasSubtitleFragment() {
        // The subtitle editor is found by its simple class name, the tag that showSubtitleFragment
        // adds it under.
        return getSupportFragmentManager().findFragmentByTag(SubtitleEditFragment.class.getSimpleName()) != null;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        handleMusicResult(requestCode, resultCode, data);
    }

    @Override
    public boolean interceptBackPress() {
        // Returns true when the back press was consumed: an active subtitle edit or function-page
        // edit swallows it, and a hidden editor panel is restored instead of leaving; only false
        // lets handleBackAction run.
        if (isSubtitleEditing()) {
            return true;
        } else if (functionFragments != null && functionFragments.isEditing()) {
            return true;
        } else if (editorFragment != null && editorFragment.isHidden()) {
            restoreEditorPage();
            return true;
        }
        return false;
    }

    @Override
    public void resetVideoWindow() {
        videoWindowFragment.resetWindow();
    }

    // True only when both the cover and the first-frame files exist as regular files; a missing
    // work area counts as no output.
    private boolean hasOutputFiles() {
        if(workAreaContext == null) {
            return false;
        }

        File cover = workAreaContext.getCoverFile();
        File firstFrame = workAreaContext.getFirstFrameFile();
        return cover.isFile() && cover.exists() && firstFrame.isFile() && firstFrame.exists();
    }

    private void bindContinueRecordView() {
        continueRecordView = findViewById(R.id.tv_svideo_editor_continue_record);
        // Record mode needs both a ready work area and a record work mode;
        // updateContinueRecordVisibility reads this flag.
        recordMode = workAreaContext.isReady() && WorkAreaContext.WorkMode.isRecordMode(workAreaContext.getWorkMode());
        continueRecordView.setOnClickListener(this::onContinueRecordClick);
        updateContinueRecordVisibility();
    }

    // Removes at most one clip: the first whose path is empty. The break also avoids stepping past
    // the shifted list after removal; for clips [a, "", ""] only the one at index 1 is removed.
    private void removeEmptyClips(EditProject timelineData) {
        //清理第一个空的clip
        List<ClipInfo> clips = timelineData.getClips();
        if (clips != null && !clips.isEmpty()) {
            for (int i = 0; i < clips.size(); i++) {
                ClipInfo clip = clips.get(i);
                String fileName = clip.getPath();
                if (StringUtils.isEmpty(fileName)) {
                    clips.remove(i);
                    break;
                }
            }
        }
    }

    private void updateContinueRecordVisibility() {
        // In template mode the button shows only for a ready old-version template and not when
        // enterFrom is 7; outside template mode it is INVISIBLE rather than GONE, so it keeps its
        // layout space.
        if (WorkAreaContext.WorkMode.isTemplateMode(workAreaContext.getWorkMode())) {
            if (enterFrom == 7) {
                continueRecordView.setVisibility(View.GONE);
            } else if (workAreaContext.getTemplate() != null && workAreaContext.getTemplate().isOldVersionTemplate() && workAreaContext.isReady()) {
                continueRecordView.setVisibility(View.VISIBLE);
                continueRecordView.setText(getString(R.string.svideo_publish_cover_toedit));
            } else {
                continueRecordView.setVisibility(View.GONE);
            }
        } else {
            continueRecordView.setVisibility(recordMode ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void reportEditorInit() {
        SVideoEditorReport.create(SVideoEditorReport.Type.EditorPageInit)
            .applyContext(workAreaContext, true)
            .report();
    }

    // Reverses showFragmentPage: shows and rebinds the editor panel, resets the window state and
    // offset, re-enables the window and refreshes it.
    private void restoreEditorPage() {
        showFragment(editorFragment);
        videoWindowFragment.setFragmentState(EditorFragmentState.PAGE_EDITOR);
        backButton.setVisibility(View.VISIBLE);
        updateContinueRecordVisibility();
        setWindowOffset(0);
        videoWindowFragment.setWindowEnabled(true);
        videoWindowFragment.refreshWindow();
    }

    private void dismissWaitDialog() {
        // Safe to call before any wait dialog was shown; dismissAllowingStateLoss lets it run
        // after the activity state was saved.
        if(waitDialog != null) {
            waitDialog.dismissAllowingStateLoss();
        }
    }

    private boolean isFromTemplatePage() {
        // True for entry codes 4 and 5 only; code 7 is handled separately by handleBackAction and
        // updateContinueRecordVisibility.
        return enterFrom == 4
                || enterFrom == 5;
    }

    private boolean isOldVersionTemplate() {
        // Needs template work mode, a template object and that template's old-version flag,
        // checked in that order so a null template is never dereferenced.
        return WorkAreaContext.WorkMode.isTemplateMode(workAreaContext.getWorkMode())
                &&workAreaContext.getTemplate() != null
                && workAreaContext.getTemplate().isOldVersionTemplate();
    }

    private void applyTemplateExtras() {
        // Entry codes 4, 5 and 7 force TEMPLATE work mode and copy the "FromPage" extra into the
        // work area.
        if (enterFrom == 4
                || enterFrom == 5
                || enterFrom == 7) {
            Intent intent = getIntent();
            if (null != workAreaContext) {
                workAreaContext.setWorkMode(WorkAreaContext.WorkMode.TEMPLATE);
                workAreaContext.setFromPage(intent.getStringExtra("FromPage"));
            }
        }
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // With no extras enterFrom keeps its default of 1; with extras but no entry key getInt
        // yields 0.
        if (bundle == null || bundle.isEmpty()) {
            return;
        }

        // Both initData and onCreate call this, so the values are read twice from the same intent.
        enterFrom = bundle.getInt("enter_editor_from_page");
        needGotoTemplateAdjust = bundle.getBoolean("IS_NEED_GOTO_TEMPLATE_ADJUST", false);
        applyTemplateExtras();
    }

    /**
     * 是否正在字幕编辑模式
     *
     * @return true 字幕编辑器存在且正在字幕编辑模式
     */
    private boolean isSubtitleEditing() {
        // Returns false when no fragment carries the subtitle tag or it is of another type.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SubtitleEditFragment.class.getSimpleName());
        if (fragment instanceof SubtitleEditFragment) {
            return ((SubtitleEditFragment) fragment).isEditing();
        } else {
            return false;
        }
    }

    private void initFragmentHost() {
        // The same helper is handed to every hosted fragment, including subtitle editors added
        // later.
        fragmentHost = new FragmentHostHelper(this);
    }

    private void initIconHelper() {
        iconHelper = new IconHelper(this);
        SVideoIconGenerator.attachActivity(this);
    }

    private void setupFragments() {
        // Three containers are filled in order: video window, editor panel with the entry code as
        // an argument, then the function pages host.
        videoWindowFragment = VideoWindowFragment.newInstance();
        videoWindowFragment.setFragmentHost(fragmentHost);
        addFragment(R.id.fl_video_window_container, videoWindowFragment);
        editorFragment = EditorFragment.newInstance();
        editorFragment.setFragmentHost(fragmentHost);
        //准备数据
        Bundle extras = new Bundle();
        extras.putInt("enter_editor_from_page", enterFrom);
        editorFragment.setArguments(extras);
        addFragment(R.id.fl_video_editor_container, editorFragment);
        //字幕编辑器不在此添加，由 showSubtitleFragment 添加
        functionFragments = FunctionFragments.newInstance();
        functionFragments.setFragmentHost(fragmentHost);
        addFragment(R.id.fl_editor_function_fragments, functionFragments);
    }

    /**
     * 处理返回键点击动作
     */
    private void handleBackAction() {
        // Checks run in this order and the first match wins: entry 1 with a ready work area, entry
        // 7, entry 4 or 5, template adjust, old-version template, then a plain exit that keeps the
        // work.
        if (enterFrom == 1 && workAreaContext.isReady()) {
            showBackItemDialog();
        } else if (enterFrom == 7) {
            showExitCheckDialog();
        } else if(isFromTemplatePage()) {
            if (workAreaContext.isReady()) {
                showBackItemDialog();
            } else {
                showContinueRecordDialog();
            }
        } else if (isTemplateAdjust()) {
            if(workAreaContext.isReady()) {
                showBackItemDialog();
            } else {
                showContinueRecordDialog();
            }
        } else if (isOldVersionTemplate()){
            if(workAreaContext.isReady()) {
                // For an old-version template a ready draft is removed and the work is exited with
                // deleteWork true; an unready one is exited the same way without touching drafts.
                DraftManager.removeDraft(workAreaContext.getWorkFolderName()); //旧模板，返回直接删除草稿
            }
            exitEditor(true, false);
        } else {
            exitEditor(false, false);
        }
    }

    public void showClickContinueRecordDialog() {
        // Any dialog already showing under this tag is dismissed first so only one copy is on
        // screen.
        BaseDialogFragment fragment = (NormalDialogFragment) getSupportFragmentManager().
                findFragmentByTag("ClickContinueRecord");
        if (fragment != null) {
            fragment.dismiss();
        }
        String info;
        // The message names continuing the clip in template mode and continuing the recording
        // otherwise.
        if (WorkAreaContext.WorkMode.isTemplateMode(workAreaContext.getWorkMode())) {
            info = ResourceUtil.getString(R.string.svideo_editor_continue_clip_dialog_info);
        } else {
            info = ResourceUtil.getString(R.string.svideo_editor_continue_record_dialog_info);
        }
        NormalDialogFragment fragment1 = NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.hint),
                info, 3, 1);
        fragment1.setConfirmButtonText(ResourceUtil.getString(R.string.svideo_editor_continue_record_dialog_confirm))
                .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onCancel(NormalDialogFragment normalDialogFragment) {
                        normalDialogFragment.dismiss();
                    }

                    @Override
                    public void onConfirm(NormalDialogFragment normalDialogFragment) {
                        normalDialogFragment.dismiss();
                        // An old-version template first applies matting behind a wait dialog; any
                        // other work exits the editor and keeps the work.
                        if(isOldVersionTemplate()) {
                            showWaitDialog("", false);
                            SmallVideoMaster.applyTemplateMatting(SVideoEditorActivity.this, workAreaContext, this::onRecordMattingDone);
                        } else {
                            exitEditor(false, true);
                        }
                    }

                    private void onRecordMattingDone(int code) {
                        dismissWaitDialog();
                        // Only result code 0 closes the publish page and exits deleting the work;
                        // any other code just removes the wait dialog and stays in the editor.
                        if(code == 0) {
                            firePublishClose();
                            exitEditor(true, true);
                        }
                    }

                    @Override
                    public void onHint(NormalDialogFragment normalDialogFragment) {
                        NormalDialogFragment.OnButtonClickListener.super.onHint(normalDialogFragment);
                    }
                });
        fragment1.show(getSupportFragmentManager(), "ClickContinueRecord");
    }

    private void showContinueRecordDialog() {
        BaseDialogFragment fragment = (NormalDialogFragment) getSupportFragmentManager().
                findFragmentByTag("BackContinueRecord");
        if (fragment != null) {
            fragment.dismiss();
        }
        int res;
        // Entry code 1 gets the continue-recording message; every other code gets the
        // continue-clip message.
        if (enterFrom == 1) {
            res = R.string.svideo_editor_continue_record_dialog_info;
        } else {
            res = R.string.svideo_editor_continue_clip_dialog_info;
        }
        NormalDialogFragment fragment1 = NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.hint),
                ResourceUtil.getString(res), 3, 1);
        fragment1.setConfirmButtonText(ResourceUtil.getString(R.string.svideo_editor_continue_record_dialog_confirm))
                .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onCancel(NormalDialogFragment normalDialogFragment) {
                        normalDialogFragment.dismiss();
                    }

                    @Override
                    public void onConfirm(NormalDialogFragment normalDialogFragment) {
                        normalDialogFragment.dismiss();
                        // Entering from a template page (codes 4 or 5) drops the draft before
                        // leaving, so the work is not kept.
                        if (isFromTemplatePage()) {
                            DraftManager.removeDraft(workAreaContext.getWorkFolderName());
                        }
                        exitEditor(false, true);
                    }

                    @Override
                    public void onHint(NormalDialogFragment normalDialogFragment) {
                        NormalDialogFragment.OnButtonClickListener.super.onHint(normalDialogFragment);
                    }
                });
        fragment1.show(getSupportFragmentManager(), "BackContinueRecord");
    }

    private void showBackItemDialog() {
        BottomItemDialog fragment = (BottomItemDialog) getSupportFragmentManager().
                findFragmentByTag("BackItemDialog");
        if (fragment != null) {
            fragment.dismiss();
        }
        BottomItemDialog dialog = BottomItemDialog.newInstance();
        dialog.setTitleText(ResourceUtil.getString(R.string.svideo_editor_back_title));
        // Item ids 1 and 2 are the positions checked in onItemClick.
        dialog.addItem(1, ResourceUtil.getString(R.string.svideo_editor_back_save_and_finish))
                .addItem(2, ResourceUtil.getString(R.string.svideo_editor_do_not_save));
        dialog.setOnBottomItemClickListener(new BottomItemDialog.OnBottomItemClickListener() {
            @Override
            public void onCancelClick(BottomItemDialog bottomItemDialog) {
                bottomItemDialog.dismiss();
            }

            @Override
            public void onItemClick(BottomItemDialog bottomItemDialog, int position, String text) {
                bottomItemDialog.dismiss();
                if (position == 1) {// 保存草稿并退出
                    // Two grabs are started; each success lowers the count and the draft is saved
                    // only once it reaches zero.
                    pendingGrabCount = 2;
                    grabCover();
                    grabFirstFrame();
                } else if (position == 2) {// 不保存直接退出
                    // Leaving without saving deletes the draft and fires the close-all event.
                    DraftManager.removeDraft(workAreaContext.getWorkFolderName());
                    fireCloseAll();
                }
            }

            @Override
            public void onKeyBackClick(BottomItemDialog bottomItemDialog) {
                BottomItemDialog.OnBottomItemClickListener.super.onKeyBackClick(bottomItemDialog);
            }
        }).show(getSupportFragmentManager(), "BackItemDialog");
    }

    private void reportEditorBack() {
        SVideoEditorReport.create(SVideoEditorReport.Type.EditorPageBack)
            .applyContext(workAreaContext, false)
            .report();
    }

    private void reportTimelineError() {
        SVideoEditorReport.create(SVideoEditorReport.Type.CreateTimelineError)
            .applyContext(workAreaContext, true)
            .report();
    }

    private Observable buildExitObservable(boolean isVideoRecord) {
        // Entry code 1, or a record page when leaving for recording, returns to the recorder and
        // completes only when the recorder callback succeeds; entry code 2 opens the clip page and
        // completes at once; every other case completes with TRUE immediately.
        if (enterFrom == 1 || (isRecordPage() && isVideoRecord)) {
            return Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    reportBackEvent(true);
                    SmallVideoMaster.startEditorRecord(SVideoEditorActivity.this, new SmallVideoMaster.RecordCallback() {

                        @Override
                        public void onError() {
                            ToastUtil2.show(R.string.oper_result_failed);
                            // An error here makes exitEditor's observer log, show a failure toast,
                            // flush the error trace and still finish.
                            subscriber.onError(new Exception());
                        }

                        @Override
                        public void onSuccess() {
                            subscriber.onNext(Boolean.TRUE);
                            subscriber.onCompleted();
                        }
                    });
                }
            });
        } else if (enterFrom == 2) {
            return Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    reportBackEvent(false);
                    SmallVideoMaster.editorToClipPage(SVideoEditorActivity.this);
                    subscriber.onNext(Boolean.TRUE);
                    subscriber.onCompleted();
                }
            });
        } else {
            return Observable.just(Boolean.TRUE);
        }
    }

    private boolean isRecordPage() {
        // Entry code 3 counts as a record page only when the work mode is a record mode.
        return enterFrom == 3 && WorkAreaContext.WorkMode.isRecordMode(workAreaContext.getWorkMode());
    }

    private boolean isRecordFlow() {
        // Decides the action string sent by reportNextStep.
        return enterFrom == 1 || isRecordPage();
    }

    private boolean isTemplateAdjust() {
        return this.templateAdjust;
    }

    private void exitEditor(boolean deleteWork, boolean isVideoRecord) {
        // The cancelled and dirty flags are both set from deleteWork, so keeping the work leaves
        // the work area not dirty.
        workAreaContext.setCancelled(deleteWork);
        workAreaContext.setDirty(deleteWork);
        // Clips are cleared from the audio cache unless the editor was entered with code 3 in
        // template mode.
        if(!(enterFrom == 3 && WorkAreaContext.WorkMode.isTemplateMode(workAreaContext.getWorkMode()))) {
            workAreaContext.getAudioCache().clearClips(); //非模板模式，需要清空clips
        }
        buildExitObservable(isVideoRecord).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        // The core is kept alive for entry code 1 on both the success and error
                        // paths; for all other entries it is released before finishing.
                        if (enterFrom != 1) {
                            destroyCore();
                        }
                        reportEditorBack();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error(e);
                        ToastUtil2.show(R.string.oper_result_failed);
                        if (enterFrom != 1) {
                            destroyCore();
                        }
                        reportEditorBack();
                        ErrorTrace.getInstance().flush();
                        finish();
                    }

                    @Override
                    public void onNext(Object b) {

                    }
                });
    }

    private void saveDraftThenFinish() {
        // 保存草稿
        workAreaContext.saveDraft();
        workAreaContext.saveDraftAsync().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                dismissWaitDialog();
                fireCloseAll();
            }
        });
    }

    private void grabCover() {
        //准备输出封面数据
        showWaitDialog("", false);
        //如果封面已经截取，就不进行截取
        if (timelineData.getOutputFiles().getCoverFile().exists()) {
            // An existing cover counts as done without calling checkGrabFinished; the first-frame
            // callback brings the count to zero and runs the check. Example: 2 becomes 1 here,
            // then 0 after the first frame succeeds.
            pendingGrabCount--;
            return;
        }
        SmallVideoGrabImageManager.GrabImageTask grabImageTask = new SmallVideoGrabImageManager.GrabImageTask();
        grabImageTask.setKey(Constants.GrabImageKey.COVER);
        grabImageTask.setFunctions(svideoCore);
        grabImageTask.setSaveFile(timelineData.getOutputFiles().getCoverFile());
        // The task gets a new EditProject built from timelineData rather than the live instance.
        grabImageTask.setTimelineData(new EditProject(timelineData));
        grabImageTask.setCallback(this::onCoverGrabResult);
        SmallVideoGrabImageManager.getInstance().grabImage(grabImageTask);
    }

    /**
     * 截取时间点 0 的图作为第一帧
     */
    private void grabFirstFrame() {
        // Unlike grabCover this always grabs, even if the first-frame file exists, and sets an
        // explicit timestamp.
        SmallVideoGrabImageManager.GrabImageTask grabImageTask = new SmallVideoGrabImageManager.GrabImageTask();
        grabImageTask.setKey(Constants.GrabImageKey.FIRST_FRAME);
        grabImageTask.setFunctions(svideoCore);
        grabImageTask.setTimestamp(0L);
        grabImageTask.setSaveFile(timelineData.getOutputFiles().getFirstFrameFile());
        grabImageTask.setTimelineData(new EditProject(timelineData));
        grabImageTask.setCallback(this::onFirstFrameGrabResult);
        SmallVideoGrabImageManager.getInstance().grabImage(grabImageTask);
    }

    private void showWaitDialog(String desc, boolean disableKeyCancel) {
        // Replaces the reference to any earlier wait dialog, so dismissWaitDialog only reaches the
        // latest one.
        waitDialog = SVideoWaitProgressDialog.newInstance(desc);
        waitDialog.setKeyCancelDisabled(disableKeyCancel);
        waitDialog.show(getSupportFragmentManager(), "WaitProgressDialog");
    }

    private void showExitCheckDialog() {
        BaseDialogFragment fragment = (NormalDialogFragment) getSupportFragmentManager().
                findFragmentByTag("ExitCheckDialog");
        if (fragment != null) {
            fragment.dismiss();
        }
        NormalDialogFragment fragment1 = NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.hint),
                ResourceUtil.getString(R.string.exit_template_adjust_text), 3, 1);
        fragment1.setConfirmButtonText(ResourceUtil.getString(R.string.goway))
                .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {


                    @Override
                    public void onCancel(NormalDialogFragment normalDialogFragment) {
                        normalDialogFragment.dismiss();
                    }

                    @Override
                    public void onConfirm(NormalDialogFragment normalDialogFragment) {
                        normalDialogFragment.dismiss();
                        // When a template-adjust return is needed, current matting is applied
                        // behind a wait dialog and the editor exits from its callback; otherwise
                        // it exits at once. Both ways keep the work.
                        if (needGotoTemplateAdjust) {
                            showWaitDialog("", false);
                            SmallVideoMaster.applyCurrentMatting(SVideoEditorActivity.this, this::finishAfterMatting);
                        } else {
                            exitEditor(false, true);
                        }
                    }

                    // The index from the matting callback is not used; the exit always follows.
                    private void finishAfterMatting(int index) {
                        dismissWaitDialog();
                        exitEditor(false, true);
                    }

                    @Override
                    public void onHint(NormalDialogFragment normalDialogFragment) {
                        NormalDialogFragment.OnButtonClickListener.super.onHint(normalDialogFragment);
                    }
                });
        fragment1.show(getSupportFragmentManager(), "ExitCheckDialog");
    }

    private void onCoverGrabResult(SmallVideoGrabImageManager.GrabImageTask grabImageTask, boolean isSuccess) {
        // A failed grab does not lower the count, so checkGrabFinished is never reached from this
        // path and no draft is saved.
        if (!isSuccess) {
            onCoverGrabFailed();
            return;
        }
        //成功
        pendingGrabCount--;
        checkGrabFinished();
    }

    private void onFirstFrameGrabResult(SmallVideoGrabImageManager.GrabImageTask grabImageTask, boolean isSuccess) {
        if (!isSuccess) {
            onCoverGrabFailed();
            return;
        }
        //成功
        pendingGrabCount--;
        checkGrabFinished();
    }

    // Logs the project's report JSON under "makecover", removes the wait dialog and shows a
    // failure toast; the user stays on the editor.
    private void onCoverGrabFailed() {
        //上报失败日志
        StatReporter4.reportEvent("makecover", 0L, 0L, timelineData.getReportJson().toJSONString());
        dismissWaitDialog();
        ToastUtil2.show(R.string.svideo_editor_make_cover_failed_msg);
    }

    private void checkGrabFinished() {
        // Runs the save only after both grabs are accounted for, and re-checks the files because a
        // skipped cover grab relies on an existing file.
        if (pendingGrabCount >  0) {
            return;
        }
        if (hasOutputFiles()) {
            saveDraftThenFinish();
        } else {
            onCoverGrabFailed();
        }
    }

    private void showFragment(BaseEditorFragment fragment) {
        // Fragments that are null or nested in another fragment are ignored, as are ones already
        // visible, so repeated calls do nothing.
        if (fragment == null || fragment.getParentFragment() != null) return;
        if (!fragment.isHidden()) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The editor context is re-bound before showing so the fragment sees the current core,
        // project and timeline.
        fragment.bindEditorContext(workAreaContext, svideoCore, timelineData, timeline);
        fragment.setUserVisibleHint(true);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        // Pending transactions run immediately so the fragment is visible when this returns.
        fragmentManager.executePendingTransactions();
    }

    private void hideFragment(BaseEditorFragment fragment) {
        if (fragment == null || fragment.getParentFragment() != null) return;
        if (fragment.isHidden()) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment.bindEditorContext(workAreaContext, svideoCore, timelineData, timeline);
        fragment.setUserVisibleHint(false);
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        // Pending transactions are only executed while the fragment manager is not destroyed.
        if (!fragmentManager.isDestroyed()) {
            fragmentManager.executePendingTransactions();
        }
    }

    // Adds without a tag; only subtitle editors are tagged, by showSubtitleFragment.
    private void addFragment(int id, BaseEditorFragment fragment) {
        if (fragment == null || fragment.getParentFragment() != null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment.bindEditorContext(workAreaContext, svideoCore, timelineData, timeline);
        fragment.setUserVisibleHint(true);
        fragmentManager.beginTransaction().add(id, fragment).commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    private void firePublishClose() {
        getServiceProvider(EventCenter.class).fireEvent(EventId.eSmallVideoPublishClose, null);
    }

    private void fireCloseAll() {
        getServiceProvider(EventCenter.class).fireEvent(EventId.eSVideoCloseAll, null);
    }

    private void disableVideoWindow() {
        // Posted from showFragmentPage; restoreEditorPage turns the window back on.
        videoWindowFragment.setWindowEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SmallVideoMaster.addTrace("onCreate@" + hashCode(), true);
        super.onCreate(savedInstanceState);
        // A recreated activity finishes at once instead of rebuilding the editor from saved state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // The timeline is only set in initData; when it is still null, no fragments are set up and
        // the work area is not registered as the editing project.
        if (timeline == null) return;
        readIntentExtras();
        initFragmentHost();
        initIconHelper();
        setupFragments();
        // The work folder name serves as the project id for the publish manager.
        SVideoPublishManager.getInstance().setEditingProjectId(workAreaContext.getWorkFolderName());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // The stage is set before super.onResume so the editing stage is current while resume
        // runs.
        SmallVideoMaster.setCurrentStage(SmallVideoMaster.SmallVideoStage.EDIT);
        super.onResume();
        attachIconGenerator();
    }

    private void attachIconGenerator() {
        SVideoIconGenerator generator = SVideoIconGenerator.getInstance();
        if (generator != null) {
            generator.attachIconPool(iconHelper);
        } else {
            log.error("attachIconImagePool： SVideoIconGenerator is null!");
        }
    }

    @Override
    protected void onPause() {
        // Playback pauses on leaving unless background play is enabled, and the draft is saved
        // after the base pause runs.
        if (svideoCore != null &&  !workAreaContext.isBackgroundPlayEnabled()) {
            svideoCore.pause();
        }
        super.onPause();
        if (workAreaContext != null) {
            workAreaContext.saveDraft();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        SmallVideoMaster.addTrace("onDestroy@" + hashCode(), false);
        // Releases the core if no exit already did; destroyCore skips the release when the core is
        // already null.
        destroyCore();
        detachIconGenerator();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        log.info("onNewIntent: ");
        if (intent != null) {
            // The timeline is rebound only when the new intent asks for it and both the core and
            // the project still exist.
            boolean shouldRebindTimeline = intent.getBooleanExtra("need_rebind_time_line", false);
            if (shouldRebindTimeline && svideoCore != null && timelineData != null) {
                svideoCore.rebindTimeline(timeline, timelineData);
            }
        }
    }

    private void detachIconGenerator() {
        SVideoIconGenerator.detachActivity(this);
    }

    @Override
    public boolean shouldKeepScreenOn() {
        // Keeps the screen on for the whole time the editor is showing.
        return true;
    }

    public void enableTemplateAdjust() {
        this.templateAdjust = true;
    }

    @Override
    public void onAssetsLoaded(List<NvAsset> assets) {
        this.assets = assets;
    }

    private void onBackClick(View view) {
        handleBackAction();
    }

    private void onContinueRecordClick(View view) {
        showClickContinueRecordDialog();
    }

    @Override
    public boolean shouldFinishOnCloseAll() {
        // Returning true makes this screen one that should finish when the close-all event fires.
        return true;
    }

    private EditProject prepareEditProject() {
        // The work area's audio cache object is pruned in place and returned, so the work area and
        // this screen share one EditProject.
        EditProject timelineData = workAreaContext.getAudioCache();
        removeEmptyClips(timelineData);
        clearEmptyAudio(timelineData);
        return timelineData;
    }

    private void clearEmptyAudio(EditProject timelineData) {
        ClipTrack clipTrack = timelineData.getMusicTrack();
        if (clipTrack != null) {
            ClipInfo timelineClip = clipTrack.getClip();
            // A music clip with an empty path is dropped from the track, leaving the track with no
            // clip.
            if (timelineClip != null && StringUtils.isEmpty(timelineClip.getPath())) {
                clipTrack.setClip(null);
            }
        }
    }

    @Override
    public String pageName() {
        return "smartpostpreview";
    }

    private void destroyCore() {
        // The null check makes repeated calls harmless; the timeline is released before the core
        // itself.
        if (svideoCore == null) {
            return;
        }
        svideoCore.releaseTimeline(timeline);
        svideoCore.release();
        svideoCore = null;
    }

    @Override
    public void onBackPressed() {
        // The press is ignored when DensityUtil.isFastDoubleClick reports true, then
        // interceptBackPress gets the first chance to handle it.
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        if (interceptBackPress()) {
            return;
        }
        handleBackAction();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleMusicResult(requestCode, resultCode, data);
    }

    private void handleMusicResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1001 and 1002 are the ones showMusicBottomSheet and startMusicClip start
        // with; other codes and non-OK results are ignored.
        if ((requestCode == 1001 || requestCode == 1002)
                && resultCode == Activity.RESULT_OK) {
            String projectId = data.getStringExtra("projectId");
            // Results meant for another project id are ignored, so only this work folder's picker
            // results change the timeline.
            if (workAreaContext != null && workAreaContext.getWorkFolderName().equals(projectId)) {
                MusicPlayerController musicPlayerController = fragmentHost.getMusicPlayer();
                if (musicPlayerController != null) {
                    // Preview playback in the music player is turned off before the new music is
                    // applied or cleared.
                    musicPlayerController.setPlaybackEnabled(false);
                }
                // A "musicInfo" bundle means music was chosen: it is applied to the timeline and
                // passed to the open music page; without it, the open music page is cleared.
                if (data.hasExtra("musicInfo")) {
                    Bundle bundle = data.getBundleExtra("musicInfo");
                    MusicInfo musicInfo = MusicInfo.fromBundle(bundle);
                    BgMusicInfo bgMusicInfo = musicInfo.toBgMusicInfo();
                    if (svideoCore != null) {
                        svideoCore.applyBgMusic(timeline, timelineData, bgMusicInfo);
                    }

                    BaseEditorFragment fragment = functionFragments.getCurrentFragment();
                    if(fragment instanceof MusicFragment) {
                        ((MusicFragment) fragment).setMusicInfo(musicInfo);
                    }
                } else {
                    BaseEditorFragment fragment = functionFragments.getCurrentFragment();
                    if(fragment instanceof MusicFragment) {
                        ((MusicFragment) fragment).clearMusic();
                    }
                }
            }
        }
    }

    public void startMusicClip(MusicInfo musicInfo) {
        // Request code 1002 makes the result come back through handleMusicResult.
        SmallVideoMaster.startMusicClipForResult(this, workAreaContext.getWorkFolderName(), musicInfo,
                1002, null, 2);
    }

    public void showMusicBottomSheet(MusicPicker.Listener callback) {
        // Request code 1001 routes the result back through handleMusicResult; the current
        // background music, if any, is passed in.
        SmallVideoMaster.showMusicBottomSheet(this, workAreaContext.getWorkFolderName(), 1001,
                2, buildMusicInfo(), callback, null);
    }

    private MusicInfo buildMusicInfo() {
        EditProject timelineData = this.timelineData;
        // Returns null when there is no project, no work area or no background music, so the
        // picker opens with nothing selected.
        if (timelineData == null || workAreaContext == null) {
            return null;
        }
        BgMusicInfo bgMusicInfo = timelineData.getBgMusicInfo();
        if (bgMusicInfo == null) {
            return null;
        }
        // The music file is resolved through the work area by the background music's file name.
        return MusicInfo.fromBgMusicInfo(bgMusicInfo, workAreaContext.getAudioFile(bgMusicInfo.getFileName()));
    }

    public void removeSubtitleFragment(SubtitleEditFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The removal is applied at once so isSubtitleEditing and hasSubtitleFragment see the
        // change right away.
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    public void showSubtitleFragment(int subtitleIndex, SubtitleEditFragment.Listener listener) {
        // A new subtitle editor is created on each call and tagged with its simple class name, the
        // tag the back-press checks look for.
        SubtitleEditFragment subtitleEditFragment = new SubtitleEditFragment();
        subtitleEditFragment.setFragmentHost(fragmentHost);
        subtitleEditFragment.setListener(listener);
        subtitleEditFragment.setSubtitleIndex(subtitleIndex);
        FragmentManager fragmentManager = getSupportFragmentManager();
        subtitleEditFragment.bindEditorContext(workAreaContext, svideoCore, timelineData, timeline);
        subtitleEditFragment.setUserVisibleHint(true);
        fragmentManager.beginTransaction().add(R.id.fl_svideo_editor_edit_subtitle,
                subtitleEditFragment, SubtitleEditFragment.class.getSimpleName()).commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    public void showUploadFailedDialog() {
        // Set before the dialog is shown; initData reads this flag to avoid throwing when timeline
        // creation fails.
        uploadFailed = true;
        PublishErrorDialog dialog = new PublishErrorDialog();
        dialog.setSource("editor-page");
        dialog.setProjectId(workAreaContext.getWorkFolderName());
        dialog.show(this, R.string.upload_draft_publish_svideo_title,
                R.string.upload_draft_publish_svideo_failed_content, workAreaContext.getWorkFolderName(), false);
        // Closing the error dialog finishes the activity.
        dialog.setOnFinishListener(this::finish);
    }

    public void reportBackEvent(boolean isVideoRecord) {
        // A missing work area reports an empty work id; the recording flag picks both the action
        // and the source strings.
        EventTracker.createBackEvent()
                .setWorkId(workAreaContext == null ? "" : workAreaContext.getWorkFolderName())
                .setAction(isVideoRecord ? "back" : "imback")
                .setSource(isVideoRecord ? "svcamera" : "videoroughcut")
                .report();
    }

    public void reportNextStep() {
        // The action is "nextstep" for the record flow (entry 1 or a record page) and "imnextstep"
        // otherwise.
        EventTracker.createNextStepEvent()
                .setWorkId(workAreaContext == null ? "" : workAreaContext.getWorkFolderName())
                .setAction(isRecordFlow() ? "nextstep" : "imnextstep")
                .report();
    }
}
