/*
 * Hosts a three-page photo album screen inside one fragment container: a manage list, a full-photo
 * preview and an upload selection list. Each page is a PageHolder that wraps an inflated view and
 * its panel. switchPage swaps the fragment and records the index in currentPage, which the back
 * button and activity results both check. One SelectionModel, created in onCreate before init,
 * pushes the selection count to all three panels through its listener. finishWithSelection returns
 * the chosen ids and count to the caller and closes the screen.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpacePhoto;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatConstants;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import panelcontrol.ChatInputController;

import java.util.List;

import albummanage.AlbumManagePanel;
import albummanage.HeaderController;
import albummanage.PreviewPanel;

import page.PageHolder;

@StatusBarStyle(type = StatusBarType.CUSTOM)
public class SpacePhotoAlbumManageActivity extends BaseFragmentActivity {
    private PageHolder managePage;
    private PageHolder previewPage;
    private PageHolder selectPage;
    private ChatInputController viewStateManager;
    private HeaderController headerController;

    private View managePageView;
    private View previewPageView;
    private View selectPageView;

    private AlbumManagePanel managePanel;
    private PreviewPanel previewPanel;
    private SelectPanel selectPanel;

    private Stat stat;
    private FragmentManager fragmentManager;
    /**
     * Index of the visible page: 0 is manage, 1 is preview and 2 is select. Only switchPage
     * changes it.
     */
    private int currentPage = 0;
    private SelectionModel selectionModel;
    private LoginManager loginManager;
    private UserInfo userInfo;

    /**
     * The listener touches all three panels, which init assigns after onCreate has built the
     * SelectionModel. A change reported before init would therefore reach null fields.
     */
    private SelectionModel.SelectionListener selectionListener = new SelectionModel.SelectionListener() {
        @Override
        public void onSelectionChanged(int selectionCount) {
            managePanel.setSelectedCount(selectionCount);
            selectPanel.setSelectedCount(selectionCount);
            previewPanel.setSelectedCount(selectionCount);
        }
    };

    /**
     * commitAllowingStateLoss lets the swap go through even after state has been saved. Nothing is
     * restored anyway, because onCreate finishes on any saved state.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void init() {
        managePage = new PageHolder();
        // The manage and select pages each inflate their own copy of the same layout, so each
        // panel owns a separate view tree.
        managePageView = View.inflate(this, R.layout.activity_space_photo_manage, null);
        managePage.setView(managePageView);
        managePage.setOffsetViewId("ll_root_head_view_layout");
        managePage.setOffsetEnabled(true);
        managePanel = new AlbumManagePanel(managePageView, this);
        managePage.setPanel(managePanel);

        selectPage = new PageHolder();
        selectPageView = View.inflate(this, R.layout.activity_space_photo_manage, null);
        selectPage.setView(selectPageView);
        selectPage.setOffsetViewId("ll_root_head_view_layout");
        selectPage.setOffsetEnabled(true);
        selectPanel = new SelectPanel(selectPageView, this);
        selectPage.setPanel(selectPanel);

        previewPage = new PageHolder();
        previewPageView = View.inflate(this, R.layout.space_photo_preview, null);
        previewPage.setView(previewPageView);
        // The preview page sets an offset view id but does not call setOffsetEnabled(true), unlike
        // the other two pages.
        previewPage.setOffsetViewId("rl_preview_photo_header");
        previewPanel = new PreviewPanel(previewPageView, this);
        previewPage.setPanel(previewPanel);

        viewStateManager = new ChatInputController();
        headerController = new HeaderController(this);

        // All panels and the header controller are registered before start() is called.
        viewStateManager.addPanel(managePanel);
        viewStateManager.addPanel(selectPanel);
        viewStateManager.addPanel(previewPanel);
        viewStateManager.setHeaderController(headerController);
        viewStateManager.start();
    }

    public void showPreviewPhoto(List<SpacePhoto> photos, int index) {
        // An empty list leaves the current page as it is. The index is passed to the panel without
        // a range check.
        if (photos.size() == 0) {
            return;
        }
        previewPanel.setItems(photos, index);
        switchPage(1);
    }

    public void showManageList(List<SpacePhoto> items) {
        managePanel.setItems(items);
        switchPage(0);
    }

    public void switchPage(int page) {
        currentPage = page;

        // A page number outside 0 to 2 still updates currentPage but shows no fragment.
        switch (page) {
            case 0:
                showFragment(managePage);
                break;
            case 1://preview
                showFragment(previewPage);
                break;
            case 2:
                showFragment(selectPage);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the manage panel only while page 0 is visible. On the other pages, only
        // the base class handles them.
        if (currentPage == 0) {
            managePanel.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back from preview or select returns to the manage page instead of closing the activity.
        if (currentPage == 2 || currentPage == 1) {
            switchPage(0);
        } else {
            super.onBackPressed();
        }

        // When the launching intent sets FormToPublicSong, this report with zero counts runs on
        // every back press, including presses that only switch page.
        if (getIntent() != null && getIntent().getBooleanExtra("FormToPublicSong", false)) {
            StatReporter4.reportPublicSong(getIntent().getStringExtra("PublicSongId"),0,0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restore from saved state closes the screen instead of rebuilding the pages.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        View holderView = View.inflate(this, R.layout.activity_frame, null);
        setContentView(holderView);

        fragmentManager = getSupportFragmentManager();
        selectionModel = new SelectionModel(selectionListener);
        loginManager = getServiceProvider(LoginManager.class);
        userInfo = loginManager.queryUserInfo();
        stat = getServiceProvider(Stat.class);
        init();
        switchPage(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String pageName() {
        return "selectbcgpicturesforupload";
    }

    public void finishWithSelection() {
        // The confirm event records the selected count as a string, for example "3".
        stat.incStat(StatConstants.getStatCategory(), StatConstants.StatAction.SELECT, StatConstants.StatEvent.CONFIRM, selectionModel.getSelectedCount() + "");
        Intent data = new Intent();
        data.putExtra("selectedpicIds", selectionModel.getSelectedIds());
        data.putExtra("selectedpicNum", selectionModel.getSelectedCount());
        // The caller receives result code 1218, with the ids under "selectedpicIds" and the count
        // under "selectedpicNum".
        setResult(1218, data);
        if (getIntent() != null && getIntent().getBooleanExtra("FormToPublicSong", false)) {
            StatReporter4.reportPublicSong(getIntent().getStringExtra("PublicSongId"),1,selectionModel.getSelectedCount());
        }
        finish();
    }

    public SelectionModel getSelectionModel() {
        return selectionModel;
    }

    public Stat getStat() {
        return stat;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void showUploadSelection(List<SpacePhoto> photos) {
        // Logs the upload event, loads the given photos into the select panel and shows page 2.
        stat.incStat(StatConstants.getStatCategory(), StatConstants.StatAction.SELECT, StatConstants.StatEvent.UPLOAD);
        selectPanel.setUploadItems(photos);
        switchPage(2);
    }
}
