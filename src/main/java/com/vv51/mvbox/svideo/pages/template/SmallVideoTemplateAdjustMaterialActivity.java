/*
 * Lets the user replace the media in each clip of a smart video template, preview the result, and
 * turn it into a finished video or a saved template package. The render surface is a shared view
 * held by the AlbumListAdapter singleton, and it is moved into this page's layout. A tap on that
 * surface opens an album dialog. The picked media is checked against the selected clip's source
 * type and length, copied into the sandbox when needed, and then applied to the clip. Background
 * work reports back through the main-thread handler as message 200 (material applied), 300
 * (compose and mux result) or 400 (render error). Tapping Next runs render compose, then
 * audio/video mux, then compileManager, in that order, and the clip edits are saved to the
 * work-area draft on every pause.
 */
package com.vv51.mvbox.svideo.pages.template;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.MediaTools;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.dialog.BaseDialogFragment;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.repository.entities.TemplateClipsInfo;
import com.vv51.mvbox.repository.entities.TemplateComposeResult;
import com.vv51.mvbox.repository.entities.TemplateImageMattingClips;
import com.vv51.mvbox.repository.entities.http.SmartVideoTemplate;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.BaseSVideoActivity;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.core.datas.infos.BgMusicInfo;
import com.vv51.mvbox.svideo.core.DraftManager;
import com.vv51.mvbox.svideo.pages.PhotoAlbumType;
import com.vv51.mvbox.svideo.pages.template.photo.adapter.ImageMattingClipAdapter;
import com.vv51.mvbox.svideo.utils.media.MediaData;
import com.vv51.mvbox.svideo.utils.DurationUtil;
import com.vv51.mvbox.svideo.views.EnableRecyclerView;
import com.vv51.mvbox.svideo.views.PhotoAlbumBgView;
import com.vv51.mvbox.svideo.views.SVideoCenterLayoutManager;
import com.vv51.mvbox.svideo.views.SVideoWaitProgressDialog;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vveffects.template.TemplateMaterialProcessor;
import com.vv51.mvbox.vveffects.template.TemplatePropAdjustPageImp;
import com.vv51.mvbox.vveffects.template.TemplatePropRender;
import com.vv51.mvbox.vveffects.template.TemplatePropSurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import clip.ClipInfo;

import decoration.SpaceItemDecoration2;

import display.DensityUtils;

import com.vv51.mvbox.vvbase.SHandler;

import photoalbum.TemplateAlbumDialog;

import project.EditProject;

import statistics.EventTracker;


import scandialog.ContactTable;

import templatemanager.AlbumListAdapter;

import environment.AppEnvironment;

/**
 * The status bar is styled for a picture background and offsets the view with id iv_title_left.
 */
@StatusBarStyle(needOffsetId = "iv_title_left", type = StatusBarType.PIC)
public class SmallVideoTemplateAdjustMaterialActivity extends BaseSVideoActivity implements View.OnClickListener {
    /**
     * Shared surface view taken from the AlbumListAdapter singleton in initView; its renderer
     * holds the per-clip edit state, selection, play mode, compose and package saving.
     */
    private TemplatePropSurfaceView renderView;
    private ImageView playButton;
    private TextView previewText;
    private ImageMattingClipAdapter clipAdapter;
    private EnableRecyclerView clipRecyclerView;
    private SVideoCenterLayoutManager clipLayoutManager;
    private TemplateAlbumDialog materialDialog;
    private WorkAreaContext workArea;
    /**
     * Template from the work area; its getClips list and getOriginTemplateClips list are read by
     * the same adapter position, and getClips is replaced from the adapter on every pause.
     */
    private SmartVideoTemplate smartTemplate;
    /**
     * Progress dialog shown from the moment media is picked until the material is applied, the
     * copy is refused, or an error occurs.
     */
    private ContactTable fillScanDialog;
    /**
     * Set by changeMaterial so that processSelectedMedia can still reach the picked media after
     * message 200 arrives.
     */
    private MediaData selectedMedia;
    private Logger logger = Logger.create(getClass());
    /**
     * Runs on the main looper, so callbacks from other threads post here before touching views.
     * Returning false lets the Handler's own handling still run after this callback.
     */
    private final SHandler handler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    // The obj is the int boxed by onChangeMaterialProgress; 0 means the material
                    // was applied and the copy step can go ahead.
                    int errorCode = (int) msg.obj;
                    // The material-change event is reported on both success and failure.
                    reportMaterialChanged();
                    if (errorCode == 0) {
                        processSelectedMedia();
                    } else {
                        logger.info("changeMaterial Error");
                        dismissFillDialog();
                        ToastUtil2.showToast(getString(R.string.svideo_process_iamge_failed));
                    }
                    break;
                case 300:
                    // Cleared first so that the guard in startComposeVideo lets a later Next tap
                    // through, whatever the result.
                    composing = false;
                    TemplateComposeResult result = (TemplateComposeResult) msg.obj;
                    if (result.getResultCode() == 0) {
                        // Success goes on to the compile stage; the wait dialog stays open until
                        // compileCallback succeeds or fails.
                        addComposedVideoClip(result.getDuration(), result.getSaveVideoName());
                    } else {
                        dismissWaitDialog();
                        ToastUtil2.showToast(getString(R.string.template_compos_video_failed));
                    }
                    break;
                // Sent by the renderer's onError during compose.
                case 400:
                    composing = false;
                    dismissWaitDialog();
                    ToastUtil2.showToast(getString(R.string.template_compos_video_failed));
                    break;
            }
            return false;
        }
    });
    private SVideoWaitProgressDialog waitDialog;


    /**
     * Read from the intent extra "enter_editor_from_page", with 0 as the default; the value 1
     * makes the exit confirmation check whether the work area is ready.
     */
    private int enterFrom;
    /**
     * While true, clip taps and surface taps are ignored, and the surface and the clip list are
     * touch-disabled.
     */
    private boolean previewMode = false;
    /**
     * Set once composeVideo has been started. It is cleared by message 300 or 400, or on return to
     * the foreground after a background cancel.
     */
    private boolean composing;
    /**
     * Set when the app goes to the background during compose, so a late compose-complete callback
     * skips muxing; it is reset on each Next tap.
     */
    private boolean composeCancelled;
    /**
     * Tracks the last app-level foreground state, so onStart and onStop act only on real
     * foreground/background transitions.
     */
    private boolean appForeground = true;
    private SmallVideoTemplateCompileManager.CompileListener compileCallback;
    private SmallVideoTemplateCompileManager compileManager;
    /**
     * Compose duration stored by addComposedVideoClip, so that compile success can rebuild the
     * clip with the same length.
     */
    private int composeDuration;

    /**
     * Called from finish; it releases the shared adapter singleton and drops this page's reference
     * to the surface view.
     */
    private void releaseResources() {
        AlbumListAdapter.getInstance().release();
        if (renderView != null) {
            renderView = null;
        }
        logger.info("destroyed..");
    }

    /**
     * Audio track written by compose, named after the template id, so id 42 gives 42.pcm in the
     * work-area audio folder.
     */
    private File getComposeOutputFile() {
        return workArea.getAudioFile(smartTemplate.getTemplateID() + ".pcm");
    }

    /**
     * Turns a bare name into an mp4 path in the work-area video folder, so "42" maps to the file
     * 42.mp4.
     */
    private String getOutputPath(String path) {
        return workArea.getVideoFile(path + ".mp4").getAbsolutePath();
    }

    /**
     * The value comes from the changeMaterial callback and is read as an error code by message
     * 200; posting it moves handling to the main thread.
     */
    private void onChangeMaterialProgress(int progress) {
        handler.sendMessage(Message.obtain(handler,200,progress));
    }

    /**
     * Result of the sandbox copy. When granted, the media path is switched to its sandbox copy
     * before the material is applied; otherwise only the progress dialog closes and the clip stays
     * unchanged.
     */
    private void onCopyResult(MediaData mediaData, boolean granted, List<Pair2<String, File>> list) {
        if (granted) {
            mediaData.setPath(mediaData.getSandBoxPath());
            changeMaterial(mediaData);
        } else {
            dismissFillDialog();
        }
    }

    /**
     * 选中素材
     */
    private void onMediaPicked(MediaData mediaData) {
        // The adapter's selected position indexes both the display clips and the original template
        // clips, and the cast expects matting clips there.
        int index = clipAdapter.getSelectedPosition();
        TemplateClipsInfo templateClipsInfo = smartTemplate.getClips().get(index);
        TemplateImageMattingClips imageMattingClip = (TemplateImageMattingClips) smartTemplate.getOriginTemplateClips().get(index);
        // Source type 1 accepts only images, 2 accepts only videos that are long enough, and any
        // other value accepts images or long-enough videos.
        int sourcetype = imageMattingClip.getSourcetype();
        if (sourcetype == 1) {
            if (mediaData.getType() == MediaData.Type.Video) {
                ToastUtil2.showToast(getString(R.string.please_imagetting_video_type));
            } else {
                onMediaSelected(mediaData);
            }
        } else if (sourcetype == 2) {
            if (mediaData.getType() == MediaData.Type.Video) {
                // Integer division truncates the format duration. For example, 5999 / 1000 gives
                // 5, so a 5-unit video passes and a 4-unit video shows the insufficient-duration
                // toast.
                if (mediaData.getDuration() >= templateClipsInfo.getFormatDuration() / 1000) {
                    onMediaSelected(mediaData);
                } else {
                    ToastUtil2.showToast(getString(R.string.insufficient_video_duration));
                }
            } else {
                ToastUtil2.showToast(getString(R.string.please_imagetting_image_type));
            }
        } else {
            if (mediaData.getType() == MediaData.Type.Image) {
                onMediaSelected(mediaData);
            } else {
                if (mediaData.getDuration() >= templateClipsInfo.getFormatDuration() / 1000) {
                    onMediaSelected(mediaData);
                } else {
                    ToastUtil2.showToast(getString(R.string.insufficient_video_duration));
                }
            }
        }
    }

    /**
     * 点击 片段
     */
    private void onClipSelected(int position) {
        // Clip selection is frozen during preview playback.
        if (previewMode) {
            return;
        }
        reportPreviewClick();
        clipAdapter.setSelectedPosition(position);
        // The adapter highlight and the renderer are set to the same index, so the surface edits
        // the highlighted clip.
        renderView.getRender().selectClip(position);
        // The centering layout manager scrolls the chosen cell into view; a fresh
        // RecyclerView.State is passed because the call requires one.
        clipLayoutManager.smoothScrollToPosition(clipRecyclerView, new RecyclerView.State(), position);
    }

    /**
     * Returns to the first clip and play mode 0 and restores the preview label and icon.
     * previewMode itself is left for the caller to update.
     */
    private void resetPlayState() {
        clipAdapter.setSelectedPosition(0);
        clipLayoutManager.smoothScrollToPosition(clipRecyclerView, new RecyclerView.State(), 0);
        renderView.getRender().setPlayMode(0);
        previewText.setText(getString(R.string.svideo_template_preview));
        playButton.setBackgroundResource(R.drawable.ic_template_svidoe_player);
    }


    /**
     * 显示/隐藏 相册
     */
    private void updateAlbumBackground(PhotoAlbumBgView photoAlbumBgView, boolean showAlbum) {
        // While the album is visible, the dialog can't be cancelled and the background view is
        // shown behind it; when the album hides, both are reversed.
        if (showAlbum) {
            materialDialog.setCancelable(false);
            photoAlbumBgView.setVisibility(View.VISIBLE);
        } else {
            materialDialog.setCancelable(true);
            photoAlbumBgView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new album dialog. Any dialog already under the same tag is dismissed
     * first, so two album dialogs never stack, and the session id is passed in its arguments.
     */
    public void showPhotoAlbum() {
        PhotoAlbumBgView photoAlbumBgView = findViewById(R.id.view_photo_album_bg);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("SVideoTemplateAdjustMaterialDialog");
        if (fragment instanceof TemplateAlbumDialog) {
            ((TemplateAlbumDialog) fragment).dismiss();
            // Flushes the dismissal right away, so the new dialog is added to a manager that no
            // longer holds the old one.
            fm.executePendingTransactions();
        }
        materialDialog = TemplateAlbumDialog.newInstance(PhotoAlbumType.SVIDEO_TEMPLATE_IMAGE_MATTING_ADJUST);
        materialDialog.setOnAlbumShowListener(show -> {
            updateAlbumBackground(photoAlbumBgView, show);
        });
        materialDialog.setOnMediaSelectedListener(mediaData -> {
            onMediaPicked(mediaData);
        });
        Bundle bundle = new Bundle();
        bundle.putString("SessionId", getSessionId());
        materialDialog.setArguments(bundle);
        // show followed by executePendingTransactions attaches the dialog at once instead of on a
        // later frame.
        if (!materialDialog.isAdded()) {
            materialDialog.show(fm, "SVideoTemplateAdjustMaterialDialog");
            fm.executePendingTransactions();
        }
    }



    /**
     * Tears down in order: clearing the handler drops queued 200/300/400 messages, so they can't
     * touch views after finishing; then the compile manager and the shared resources are released.
     */
    @Override
    public void finish() {
        if (handler != null) {
            handler.clear();
        }
        if (compileCallback != null) {
            compileCallback = null;
        }
        if (compileManager != null) {
            compileManager.release();
            compileManager = null;
        }
        releaseResources();
        super.finish();
    }

    protected void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * Needs initView to have created renderView and compileManager. When workArea is null,
     * initView has already called finish, and this returns without wiring anything.
     */
    @Override
    public void initData() {
        if (workArea == null) {
            logger.info("mWorkAreaContext is null");
            return;
        }
        renderView.getRender().setComposeListener(new TemplatePropRender.ComposeListener() {
            @Override
            public void onComposeComplete(float duration) {
                // A cancelled compose can still report completion; returning here keeps muxing and
                // compiling from starting.
                if (composeCancelled) {
                    return;
                }
                // The float duration is truncated, so 15.9 becomes 15. Muxing runs on the thread
                // that delivers this callback, and its result returns through message 300.
                muxAudioVideoOutput((int) duration);
            }

            @Override
            public void onError(int errCode, String msg) {
                // Posted as message 400 so that dialog and toast handling happens on the main
                // thread.
                handler.sendEmptyMessage(400);
                logger.errorFormat("onError errCode=%s,errMsg=%s", errCode, msg);
            }
        });
        AlbumListAdapter.getInstance().setProcessListener(new TemplateMaterialProcessor.ProcessListener() {
        });
        // Final stage after addComposedVideoClip calls start; progress updates are ignored.
        compileCallback = new SmallVideoTemplateCompileManager.CompileListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                // Deletes the MD5-named mp4, the ID-named mp4 and the .pcm audio that were left
                // by composing and muxing. It then rebuilds the clip from composeDuration.
                dismissWaitDialog();
                FileUtil.delete(getOutputPath("" + smartTemplate.getTemplatePacketMd5()));
                FileUtil.delete(getOutputPath("" + smartTemplate.getTemplateID()));
                FileUtil.delete(getComposeOutputFile());
                addTemplateVideoClip();
            }

            @Override
            public void onFailure() {
                // On compile failure only the dialog closes and a toast shows; the intermediate
                // files are kept.
                dismissWaitDialog();
                ToastUtil2.showToast(getString(R.string.template_compos_video_failed));
            }
        };
        compileManager.setListener(compileCallback);
    }


    /**
     * Finishes at once when no work area matches the session. Otherwise it creates the compile
     * manager, switches the work area to template mode and fills the clip strip from the
     * template's clips.
     */
    @Override
    public void initView() {
        workArea = SmallVideoMaster.getWorkAreaBySession(getSessionId());
        if (workArea == null) {
            finish();
            return;
        }
        compileManager = new SmallVideoTemplateCompileManager();
        compileManager.setWorkArea(workArea);
        workArea.setWorkMode(WorkAreaContext.WorkMode.TEMPLATE);
        smartTemplate = workArea.getTemplate();
        List<TemplateClipsInfo> templateClipsInfos = smartTemplate.getClips();

        enterFrom = getIntent().getIntExtra("enter_editor_from_page", 0);
        renderView = AlbumListAdapter.getInstance().getPropSurfaceView();

        FrameLayout fr = findViewById(R.id.fr_surfaceView_root);
        TextView tvNext = findViewById(R.id.tv_svideo_photo_next);
        RelativeLayout rlSaveDraft = findViewById(R.id.rl_svideo_save_draft);
        // A view can have only one parent, so the shared surface is removed from its previous
        // container before being added here.
        if (renderView != null && renderView.getParent() != null) {
            ViewGroup parent = (ViewGroup) renderView.getParent();
            parent.removeView(renderView);
        }
        if (renderView != null) {
            fr.addView(renderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            logger.info("mTemplatePropSurfaceView is null");
        }

        clipRecyclerView = findViewById(R.id.rv_image_matting);
        RelativeLayout reviewLayout = findViewById(R.id.rl_preview);
        LargeTouchImageView backImageView = findViewById(R.id.iv_title_left);
        playButton = findViewById(R.id.iv_play);
        previewText = findViewById(R.id.tv_preview);

        clipLayoutManager = new SVideoCenterLayoutManager(this);
        clipLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        clipRecyclerView.setLayoutManager(clipLayoutManager);
        clipAdapter = new ImageMattingClipAdapter(SmallVideoTemplateAdjustMaterialActivity.this, workArea);
        // Adds 3 dp of spacing between clip cells in the horizontal strip.
        int dividerWidth = DensityUtils.dp2px(getApplicationContext(), 3);
        SpaceItemDecoration2 spaceItemDecoration = new SpaceItemDecoration2(dividerWidth);
        clipRecyclerView.addItemDecoration(spaceItemDecoration);
        clipRecyclerView.setAdapter(clipAdapter);
        clipAdapter.setData(templateClipsInfos);

        backImageView.setOnClickListener(this);
        reviewLayout.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        rlSaveDraft.setOnClickListener(this);
        // A tap on the surface opens the album for the selected clip, unless preview is on or the
        // tap is a fast repeat click.
        renderView.setPropSurfaceViewClickListener(new TemplatePropSurfaceView.ClickListener() {
            @Override
            public void onClick() {
                if (previewMode) {
                    return;
                }
                if (DensityUtil.isFastClick()) {
                    return;
                }
                showPhotoAlbum();
            }
        });
        clipAdapter.setOnClipClickListener(position -> {
            onClipSelected(position);
        });
    }

    protected void dismissFillDialog() {
        if (fillScanDialog != null) {
            fillScanDialog.dismiss();
        }
    }

    @Override
    public boolean shouldFinishOnCloseAll() {
        return true;
    }

    /**
     * Replaces any exit dialog already shown under the same tag. On confirm it reports the exit,
     * deletes the local work folder and finishes; on cancel it only closes the dialog.
     */
    private void showExitConfirmDialog() {
        final String tag = "templateExitCheckDialog";
        BaseDialogFragment fragment = (NormalDialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            fragment.dismiss();
        }
        fragment = NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.hint), ResourceUtil.getString(R.string.exit_template_adjust_text), 3, 1);
        NormalDialogFragment normalDialogFragment = ((NormalDialogFragment)fragment).setConfirmButtonText(ResourceUtil.getString(R.string.goway));
        normalDialogFragment.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
            @Override
            public void onHint(NormalDialogFragment normalDialogFragment) {
                NormalDialogFragment.OnButtonClickListener.super.onHint(normalDialogFragment);
            }

            @Override
            public void onConfirm(NormalDialogFragment normalDialogFragment) {
                normalDialogFragment.dismiss();
                // Applies only when entered from page 1 and the work area isn't ready yet.
                if (enterFrom == 1) {
                    if (!workArea.isReady()) {
                        clearPendingState();
                    }
                }
                reportExitEvent();
                // Deleting the work folder discards the draft, including the clips saved on pause.
                cleanLocalWorkDir();
                finish();
            }

            @Override
            public void onCancel(NormalDialogFragment normalDialogFragment) {
                normalDialogFragment.dismiss();
            }
        });
        ((NormalDialogFragment) fragment).show(getSupportFragmentManager(), tag);
    }

    private void clearPendingState() {
    }

    /**
     * Applies the media to the selected clip index through the adapter singleton, using the
     * template type; the result code comes back through onChangeMaterialProgress as message 200.
     */
    private void changeMaterial(MediaData mediaData) {
        selectedMedia = mediaData;
        logger.info("changeMaterial mediaDataId=" + mediaData.getId());
        logger.info("changeMaterial ThumbPath=" + mediaData.getThumbPath());
        AlbumListAdapter.getInstance().changeMaterial(mediaData, smartTemplate.getType(), clipAdapter.getSelectedPosition(),
                errorCode -> onChangeMaterialProgress(errorCode));
    }

    private void cleanLocalWorkDir() {
        if (workArea != null) {
            if (workArea.getWorkFolderName() != null) {
                DraftManager.deleteWorkFolder(workArea.getWorkFolderName());
                logger.info("cleanLocalWorkDir...");
            }
        }
    }

    /**
     * Replaces any wait dialog under the same tag and keeps the new one in waitDialog, so
     * dismissWaitDialog closes the one currently showing.
     */
    protected void showWaitDialog(String title) {
        final String tag = "templateSVideoFillDataDialog";
        waitDialog = (SVideoWaitProgressDialog) getSupportFragmentManager().findFragmentByTag(tag);
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        waitDialog = SVideoWaitProgressDialog.newInstance(title);
        waitDialog.setCancelOnTouchOutside(false);
        waitDialog.setStyle(SVideoWaitProgressDialog.Style.TWO);
        waitDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Shows the picked media's thumbnail and URI string; touches outside the dialog don't close
     * it, so processing can't be abandoned that way.
     */
    private void showScanDataDialog(String imagePath, String originImagePath) {
        fillScanDialog = ContactTable.newInstance(imagePath, originImagePath);
        fillScanDialog.setCancelOnTouchOutside(false);
        fillScanDialog.show(getSupportFragmentManager(), "TemplateFillScanDataDialog");
    }

    /**
     * Back never finishes directly; it always asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_title_left) {
            showExitConfirmDialog();
        } else if (view.getId() == R.id.rl_preview) {
            if (DensityUtil.isFastClick()) {
                return;
            }
            // previewMode still holds the old value here: leaving preview resets to edit mode, and
            // entering preview starts play mode 1 with the exit label and icon.
            if (previewMode) {
                resetPlayState();
            } else {
                reportPreviewClick();
                renderView.getRender().setPlayMode(1);
                previewText.setText(getString(R.string.svideo_template_exit_preview));
                playButton.setBackgroundResource(R.drawable.ic_exit_preview);
            }
            // Flipped after the branch, and then the surface and the strip are locked or unlocked
            // to match.
            previewMode = !previewMode;
            renderView.setDisabled(previewMode);
            clipRecyclerView.setTouchDisabled(previewMode);

        } else if (view.getId() == R.id.tv_svideo_photo_next) {
            if (DensityUtil.isFastClick()) {
                return;
            }
            // Clears any cancellation left from an earlier attempt that was interrupted by
            // backgrounding.
            composeCancelled = false;
            showWaitDialog(getString(R.string.svideo_synthetic_ing));
            // Forces preview off before composing, so compose starts from clip 0 in edit mode.
            resetPlayState();
            previewMode = false;
            renderView.setDisabled(previewMode);
            clipRecyclerView.setTouchDisabled(previewMode);
            // A repeated Next while composing is ignored inside startComposeVideo.
            startComposeVideo();
            reportPageEvent();
        } else if (view.getId() == R.id.rl_svideo_save_draft) {
            if (DensityUtil.isFastClick()) {
                return;
            }
            // Preview is reset before packaging; previewMode itself isn't changed here.
            resetPlayState();
            saveDraft();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (renderView != null) {
            renderView.pauseRendering();
        }
        // Clip edits are written to the draft on every pause, so they survive the process being
        // killed.
        saveTemplateClips();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (renderView != null) {
            renderView.resumeRendering();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SessionId", getSessionId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back with composing still set means onStop cancelled the compose, so failure is
        // reported once and the flag is cleared.
        if (isAppOnForeground() && !appForeground) {
            appForeground = true;
            if (composing) {
                composing = false;
                ToastUtil2.showToast(getString(R.string.template_compos_video_failed));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Acts only when isAppOnForeground reports the app has left the foreground, not when
        // another page of the app covers this one.
        if (!isAppOnForeground() && appForeground) {
            logger.info("onStop...");
            appForeground = false;
            if (composing) {
                if (renderView.getRender() != null) {
                    renderView.getRender().cancelCompose();
                    // Both the render compose and any running compile are cancelled, so neither
                    // stage goes on in the background.
                    compileManager.cancel();
                    logger.info("cancelCompileVideo...");
                    composeCancelled = true;
                    dismissWaitDialog();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adjust_material;
    }

    @Override
    public String pageName() {
        return "svmaterialadjust";
    }

    /**
     * Does nothing until initView has created the adapter. Otherwise it copies the adapter's clip
     * list into the template, turns off keep-audio, and saves the draft.
     */
    private void saveTemplateClips() {
        if (workArea != null) {
            if (clipAdapter == null) {
                return;
            }
            workArea.setKeepAudio(false);
            smartTemplate.setClips(clipAdapter.getData());
            workArea.setTemplate(smartTemplate);
            workArea.saveDraft();
        }
    }

    /**
     * Builds a template package from the renderer using the work-area cover file path, behind a
     * wait dialog. The save-draft event is reported even when there is no renderer.
     */
    private void saveDraft() {
        if (renderView.getRender() != null) {
            showWaitDialog(getString(R.string.make_template_package));
            renderView.getRender().setSaveListener(new TemplatePropAdjustPageImp.SaveListener() {
            });
            if (workArea != null) {
                String videoPath = workArea.getCoverFile().getAbsolutePath();
                renderView.getRender().makeTemplatePackage(videoPath);
            }
        }
        reportSaveDraft();
    }

    /**
     * 处理完素材
     */
    private void processSelectedMedia() {
        // Runs after message 200 succeeds. It copies selectedMedia into the selected clip's
        // storage and, on success, puts the returned path into the adapter; the fill dialog closes
        // on both outcomes.
        logger.info("selectMediaDataProcess...");
        AlbumListAdapter.getInstance().copyMaterialToClips(workArea, selectedMedia, clipAdapter.getSelectedClip(), clipAdapter.getSelectedPosition())
                .subscribe(new FastSubscriber<String>() {
                    @Override
                    public void onError(Throwable o) {
                        super.onError(o);
                        SmallVideoTemplateAdjustMaterialActivity.this.log.error(o, "selectMediaDataProcess onError");
                        dismissFillDialog();
                    }

                    @Override
                    public void call(String path) {
                        logger.info("copyFileToClips success");
                        dismissFillDialog();
                        clipAdapter.replaceClipMaterial(selectedMedia, path);
                    }
                });
        logger.info("ThumbPath=" + selectedMedia.getThumbPath());
    }

    /**
     * Closes the album and shows the scan dialog with the thumbnail and the URI string, which is
     * empty when there is no URI. It then either copies into the sandbox first or applies the
     * media directly.
     */
    private void onMediaSelected(MediaData mediaData) {
        if (materialDialog != null) {
            materialDialog.dismissAllowingStateLoss();
        }
        String thumbPath = mediaData.getThumbPath();
        String uri = mediaData.getUri() != null ? mediaData.getUri().toString() : "";
        showScanDataDialog(thumbPath, uri);
        if (AppEnvironment.needCopyToSandbox()) {
            prepareMaterialCopy(mediaData);
        } else {
            changeMaterial(mediaData);
        }
    }

    /**
     * Rebuilds the audio-cache project after compile succeeds: one video clip named by the
     * template packet uuid, no background music, and a length taken from composeDuration.
     */
    private void addTemplateVideoClip() {
        EditProject editProject = workArea.getAudioCache();
        editProject.clear();
        ClipInfo clipInfo = new ClipInfo();
        clipInfo.setType(MediaData.Type.Video);
        clipInfo.setPath(workArea.toMp4Name(smartTemplate.getTemplatePacketUuid()));
        // alignDuration's result is multiplied as a long, so a result of 15 gives 15000 without
        // int overflow.
        clipInfo.setDuration(DurationUtil.alignDuration(composeDuration) * 1000L);
        clipInfo.setTrimIn(0);
        clipInfo.setTrimOut(DurationUtil.alignDuration(composeDuration) * 1000L);
        editProject.getClipList().add(clipInfo);
        // Fixed 720 x 1280 portrait, matching the size passed to composeVideo, with ratio code 4.
        editProject.setVideoHeight(1280);
        editProject.setVideoWidth(720);
        editProject.setRatio(4);
        editProject.setOutputWidth(720);
        editProject.setOutputHeight(1280);
    }

    /**
     * The sandbox copy happens only on Android 10 (API 29). Image-matting media and media without
     * a URI skip the copy and are applied directly.
     */
    private void prepareMaterialCopy(MediaData mediaData) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (mediaData == null) {
                // With no media, only the wait dialog is closed and nothing is applied.
                dismissWaitDialog();
                return;
            }
            List<Pair2<String, File>> copyList = new ArrayList<>();
            if (!mediaData.isImageMatting() && mediaData.getUri() != null) {
                copyList.add(new Pair2<>(mediaData.getUri().toString(), new File(mediaData.getSandBoxPath())));
            }
            if (copyList.isEmpty()) {
                changeMaterial(mediaData);
                return;
            }

            AppEnvironment.copyToSandbox(this, copyList, (granted, list) -> onCopyResult(mediaData, granted, list));
        } else {
            changeMaterial(mediaData);
        }
    }

    /**
     * Stores the duration for compile success. It builds the project from the muxed or raw video
     * plus the template's music file, trims both to the same aligned length, then starts compiling
     * under the packet uuid.
     */
    private void addComposedVideoClip(int duration, String saveVideoName) {
        composeDuration = duration;
        EditProject editProject = workArea.getAudioCache();
        editProject.clear();
        ClipInfo clipInfo = new ClipInfo();
        clipInfo.setType(MediaData.Type.Video);
        clipInfo.setPath(workArea.toMp4Name(saveVideoName));
        clipInfo.setDuration(DurationUtil.alignDuration(duration) * 1000L);
        clipInfo.setTrimIn(0);
        clipInfo.setTrimOut(DurationUtil.alignDuration(duration) * 1000L);
        BgMusicInfo musicInfo = new BgMusicInfo();
        musicInfo.setMusicAbsolutePath(workArea.getMusicFile(smartTemplate.getTemplatePacketUuid(),
                smartTemplate.getMusicFileName()).getAbsolutePath());
        musicInfo.setMusicDuration(DurationUtil.alignDuration(duration) * 1000L);
        musicInfo.setDuration(DurationUtil.alignDuration(duration) * 1000L);
        // Music starts at 0, so music and video begin together and end at the same aligned length.
        musicInfo.setInPoint(0);
        editProject.setBgMusic(musicInfo);
        editProject.getClipList().add(clipInfo);
        editProject.setVideoHeight(1280);
        editProject.setVideoWidth(720);
        editProject.setRatio(4);
        editProject.setOutputWidth(720);
        editProject.setOutputHeight(1280);
        compileManager.start(smartTemplate.getTemplatePacketUuid());
    }

    /**
     * The renderer writes video to <templateID>.mp4 and audio to <templateID>.pcm at 720 x 1280.
     * Completion arrives through the compose listener set in initData.
     */
    private void startComposeVideo() {
        if (this.composing) {
            return;
        }
        logger.info("composeVideo...");
        String audioPath = getComposeOutputFile().getAbsolutePath();
        String outputPath = getOutputPath("" + smartTemplate.getTemplateID());
        renderView.getRender().composeVideo(outputPath, audioPath, 720, 1280, 0);
        // Set after the call, so a second tap is ignored until message 300 or 400 clears it.
        this.composing = true;
    }

    /**
     * 合成音视频
     */
    private void muxAudioVideoOutput(int duration) {
        File cacheAudio = getComposeOutputFile();
        long templateID = smartTemplate.getTemplateID();
        String pathVideoName = "" + templateID;
        String pathVideo = getOutputPath(pathVideoName);
        int resultCode = -1;
        String saveVideoName = "";
        if (cacheAudio.exists()) { //声音非空
            saveVideoName = smartTemplate.getTemplatePacketMd5();
            String pathAudioOutput = getOutputPath(saveVideoName);
            resultCode = MediaTools.muxAudioVideo(cacheAudio.getAbsolutePath(), pathVideo, pathAudioOutput, "");
        } else {
            if (FileUtil.exists(pathVideo)) {
                resultCode = 0;
                saveVideoName = "" + smartTemplate.getTemplateID();
            }
        }
        TemplateComposeResult composeResult = new TemplateComposeResult();
        composeResult.setSaveVideoName(saveVideoName);
        composeResult.setResultCode(resultCode);
        composeResult.setDuration(duration);
        // Posted so that the clip setup and the compile start run on the main thread.
        handler.sendMessage(Message.obtain(handler, 300, composeResult));
    }

    /**
     * These reporters send an empty work folder when workArea is null, and they tag each event
     * with the session id.
     */
    private void reportSaveDraft() {
        EventTracker reporter = EventTracker.saveDraftEvent();
        reporter.setWorkFolder(workArea == null ? "" : workArea.getWorkFolderName()).setSessionId(getSessionId()).setWorkMode(workArea.getWorkMode()).report();
    }

    private void reportPreviewClick() {
        EventTracker reporter = EventTracker.previewClickEvent().setSessionId(getSessionId());
        reporter.setWorkFolder(workArea == null ? "" : workArea.getWorkFolderName()).setAction("preview").report();
    }

    private void reportMaterialChanged() {
        EventTracker reporter = EventTracker.materialChangedEvent();
        reporter.setWorkFolder(workArea == null ? "" : workArea.getWorkFolderName()).setSessionId(getSessionId()).report();
    }

    private void reportPageEvent() {
        EventTracker reporter = EventTracker.nextStepEvent().setSessionId(getSessionId());
        reporter.setWorkFolder(workArea == null ? "" : workArea.getWorkFolderName()).setPage(pageName()).report();
    }

    private void reportExitEvent() {
        EventTracker reporter = EventTracker.templateExitEvent().setSessionId(getSessionId());
        reporter.setWorkFolder(workArea == null ? "" : workArea.getWorkFolderName()).report();
    }

}
