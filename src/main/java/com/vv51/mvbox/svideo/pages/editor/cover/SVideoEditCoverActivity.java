/*
 * Cover editing screen for a small video. It gets the work area for its session, builds an editor
 * and timeline from that work area's project, and shows the video in a VideoWindowFragment. A
 * click on the editor hides the video controls and then, through a posted runnable, opens the
 * caption editor fragment over it, linked to the video window. While the screen is open the
 * project's output size is set to 1080x1920, and the earlier size is restored when the activity
 * finishes. On destroy the timeline is removed and the editor and icon generator are released; a
 * recreation from saved state closes the screen at once.
 */
package com.vv51.mvbox.svideo.pages.editor.cover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import caption.CaptionEditorFragment;

import com.meicam.sdk.NvsTimeline;
import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.SVRecordResPreparer;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;
import com.vv51.mvbox.svideo.core.BaseSVideoActivity;
import com.vv51.mvbox.svideo.core.SVideoCore;
import com.vv51.mvbox.svideo.core.SmallVideoPageMode;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.pages.editor.fragments.EditorFragment;
import com.vv51.mvbox.svideo.pages.editor.fragments.VideoWindowFragment;
import com.vv51.mvbox.svideo.utils.AssetLoadCallback;
import com.vv51.mvbox.svideo.utils.IconHelper;
import com.vv51.mvbox.svideo.utils.SVideoIconGenerator;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import coveredit.AnonymousRelationshipTable;
import coveredit.CareGroupTable;

import ga0.BaseEditorFragment;
import editorui.DownloadDao;

import caption.HandlerCallback;

import java.util.List;

import project.EditProject;

/**
 * 小视频封面编辑页
 *
 */
@StatusBarStyle(type = StatusBarType.PIC)
public class SVideoEditCoverActivity extends BaseSVideoActivity implements AnonymousRelationshipTable, AssetLoadCallback, DownloadDao {

    private FrameLayout videoContainer;
    private WorkAreaContext workAreaContext;
    private SVideoCore editor;
    private NvsTimeline timeline;
    private EditProject editConfig;

    /**
     * Read from the launching intent in onCreate and passed to each caption editor that is opened.
     */
    private boolean needResultFile;

    private VideoWindowFragment coverFragment;

    /**
     * 保存原始输出分辨率
     */
    private int originalWidth = 0;

    /**
     * Zero means no size was saved, so finish skips restoring that side.
     */
    private int originalHeight = 0;

    /**
     * Only a fragment not nested in another fragment is added. executePendingTransactions runs the
     * add at once, so the fragment is attached when this returns. commitAllowingStateLoss lets the
     * add go through even after state has been saved.
     */
    private void attachFragment(int id, BaseEditorFragment fragment) {
        if (fragment != null && fragment.getParentFragment() == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.bindEditorContext(workAreaContext, editor, editConfig, timeline);
            fragment.setUserVisibleHint(true);
            fragmentManager.beginTransaction().add(id, fragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * 判断editor是否已经初始化
     *
     * @return true 表示已初始化，false表示未初始化
     */
    private boolean isContextValid() {
        // All four are set in initView; addFragment refuses to show anything until they are
        // present.
        return workAreaContext != null && editor != null && editConfig != null && timeline != null;
    }

    /**
     * Posting delays opening the editor until after the current click handling has finished.
     */
    private void onEditorClick(View view) {
        coverFragment.setControlsVisible(false);
        postShowCaptionEditor(view);
    }

    private void showCaptionEditor() {
        showEditorFragment(CaptionEditorFragment.class);
    }

    /**
     * Needs a public no-argument constructor. Any failure is logged and null is returned, which
     * addFragment then ignores.
     */
    private EditorFragment createFragment(Class<? extends EditorFragment> cls) {
        try {
            return cls.newInstance();
        } catch (Exception e) {
            log.error(e);
        }
        return null;
    }

    private void releaseEditor() {
        SVideoIconGenerator.detach(this);
    }

    private void postShowCaptionEditor(View view) {
        view.post(() -> showCaptionEditor());
    }

    /**
     * The fragment is tagged with its simple class name and added to the beautify root container,
     * the same container onBackPressed looks in.
     */
    private void addFragment(BaseEditorFragment fragment) {
        if (fragment == null) {
            return;
        }

        log.debug("showFragment: fragment = " + fragment);
        if (!isContextValid()) {
            log.error("showFragment context is not valid");
            return;
        }

        fragment.bindEditorContext(workAreaContext, editor, editConfig, timeline);
        //关联回调
        fragment.setEditCallback(coverCallback);

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.fl_svideo_beautify_root, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * The timeline is removed before the editor is released. Setting editor to null makes a second
     * call return early and makes isContextValid false.
     */
    private void destroyEditor() {
        if (editor == null) {
            return;
        }
        editor.removeTimeline(timeline);
        editor.release();
        editor = null;
    }

    //初始化 回调
    private CareGroupTable coverCallback;

    @Override
    public void seekTo(int position) {
        coverFragment.seekTo(position);
    }

    @Override
    public void showEditorFragment(Class<? extends EditorFragment> cls) {
        // The returned fragment is null if creation failed; both instanceof checks then fail, and
        // the handler callback is cleared.
        Fragment fragment = createAndShowFragment(cls);
        //关联回调
        if (fragment instanceof HandlerCallback) {
            coverFragment.setHandlerCallback((HandlerCallback) fragment);
        } else {
            coverFragment.clearHandlerCallback();
        }

        // Relies on initView having set editConfig, since its frame size is read here.
        coverFragment.setPageMode(SmallVideoPageMode.COVER_CAPTION_EDITOR);
        coverFragment.setFrameSize(editConfig.getFrameWidth(), editConfig.getFrameHeight());
        coverFragment.refreshLayout();

        if (fragment instanceof CaptionEditorFragment) {
            ((CaptionEditorFragment) fragment).setNeedResultFile(needResultFile);
        }
    }

    public EditorFragment createAndShowFragment(Class<? extends EditorFragment> cls) {
        EditorFragment editorFragment = createFragment(cls);
        addFragment(editorFragment);
        return editorFragment;
    }

    @Override
    public void onCancel2() {
        coverFragment.restoreLayout();
    }

    @Override
    public void setEditorEnabled(boolean enabled) {
    }

    /**
     * Restores the size before super.finish, so the shared project keeps its earlier output size.
     * For example, a project at 720x1280 goes to 1080x1920 in initView and back to 720x1280 here.
     */
    @Override
    public void finish() {
        //还原输出分辨率
        if (editConfig != null && originalWidth != 0) {
            editConfig.setOutputWidth(originalWidth);
        }
        if (editConfig != null && originalHeight != 0) {
            editConfig.setOutputHeight(originalHeight);
        }
        super.finish();
        overridePendingTransition(0, R.anim.activity_crop_close_anim);
    }

    @Override
    public void onAssetsLoaded(List<NvAsset> assetList) {
    }

    @Override
    public String getIconGeneratorKey() {
        return SVideoEditCoverActivity.class.toString();
    }

    @Override
    public String pageName() {
        return "editcover";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_svideo_edit_cover;
    }

    @Override
    public void initView() {
        videoContainer = (FrameLayout) findViewById(R.id.fl_video_window_container);
        IconHelper iconHelper = new IconHelper(this);
        SVideoIconGenerator.attach(this);
        SVideoIconGenerator.getInstance().setIconHelper(iconHelper);

        // The work area is found by this activity's session id. The editor, the project from
        // getAudioCache and the resource preparer all come from it.
        workAreaContext = SmallVideoMaster.getWorkAreaBySession(getSessionId());
        editor = workAreaContext.createLegacyHelper();

        editConfig = workAreaContext.getAudioCache();

        //设置临时输出分辨率
        originalWidth = editConfig.getOutputWidth();
        originalHeight = editConfig.getOutputHeight();

        // Fixed output size used while the cover is being edited.
        editConfig.setOutputWidth(1080);
        editConfig.setOutputHeight(1920);

        SVRecordResPreparer resPreparer = workAreaContext.getResPreparer();
        if (resPreparer != null) {
            resPreparer.getEditor();
        }
        // Created after the output size change, so the project passed in already carries
        // 1080x1920.
        timeline = editor.createTimeline(editConfig);

        coverCallback = new CareGroupTable(this);

        coverFragment = VideoWindowFragment.newInstance();
        coverFragment.setEditCallback(coverCallback);
        coverFragment.setOnEditorClickListener(this::onEditorClick);

        attachFragment(R.id.fl_video_window_container, coverFragment);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs before the caption editor in the beautify root is told.
        super.onBackPressed();

        Fragment captionFragment = getSupportFragmentManager().findFragmentById(R.id.fl_svideo_beautify_root);
        if (captionFragment instanceof CaptionEditorFragment) {
            ((CaptionEditorFragment) captionFragment).handleBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the opening transition is set first.
        overridePendingTransition(R.anim.activity_crop_open_anim, R.anim.activity_crop_no_anim);
        super.onCreate(savedInstanceState);

        // A restored instance is closed without reading the intent.
        if (savedInstanceState != null) {
            // 从保存的状态重建时直接关闭
            finish();
            return;
        }

        Intent intent = getIntent();
        needResultFile = intent.getBooleanExtra("is_need_result_file", false);
    }

    @Override
    protected void onDestroy() {
        // The editor is torn down before the icon generator is detached and before the base class
        // runs its own destroy.
        destroyEditor();
        releaseEditor();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the edit-cover stage each time the screen returns to the foreground.
        SmallVideoMaster.setCurrentStage(SmallVideoMaster.SmallVideoStage.EDIT_COVER);
    }

    @Override
    public boolean isOptionEnabled() {
        return false;
    }

    @Override
    public void initData() {
    }
}
