/*
 * Activity for picking small videos to add to an album, with a published page (index 1) and a
 * collected page (index 2) in a ViewPager. Each page reports its loaded list through onPageLoaded,
 * and once both lists are in, computeSelectionDiff finds the videos present on both pages and maps
 * each selectId to its position on each page. When a video is checked, onItemChecked, outside
 * adding mode, also submits the current added items to the presenter, and in every case it mirrors
 * the check onto the same video on the other page. Add and sort styles are cached in fields and
 * persisted in the "album_conf" shared preferences.
 */
package com.vv51.mvbox.productionalbum.workadd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;
import com.vv51.mvbox.productionalbum.articleadd.SmallVideoPage;
import com.vv51.mvbox.productionalbum.articleadd.SmallVideoWrapBean;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import albumsong.AlbumSelectionCache;
import albumsong.EventListener;

import albumadd.AlbumAddPresenter;

import y30.AlbumSelectHost;

import w30.SelectionInfo;

import a40.AlbumDataLoader;

/**
 * 小视频添加列表
 *
 */
@StatusBarStyle(type = StatusBarType.PIC, isDark = true, needOffsetId = "ll_tab_head")
public class SmallVideoAddActivity extends BaseAlbumAddActivity implements AlbumSelectHost<SmallVideoWrapBean> {

    /**
     * Keyed by the page index (1 or 2) passed to SmallVideoPage.createPage; the initial capacity
     * of 2 covers the two pages.
     */
    private Map<Integer, List<SmallVideoWrapBean>> pageResults = new HashMap<>(2);

    /**
     * Maps selectId to whether the video is added or selected and to its index on page 1 and page
     * 2; it stays null until a diff finds a shared video.
     */
    private Map<String, SelectionInfo> idSelectionMap;

    /**
     * presenter may be null, in which case nothing is added, but notifyNewPublish still runs.
     */
    private void submitItems(List<SmallVideoWrapBean> selectedList) {
        if (presenter != null) {
            presenter.addWorks(albumId, selectedList);
        }
        notifyNewPublish();
    }

    @Override
    public int getAddStyle() {
        // 0 means not yet read: the stored value, default 1, is loaded once and cached in the
        // field. getSortStyle works the same way with its own key.
        if (addStyle == 0) {
            addStyle = VVApplication.getApplicationLike().getSharedPreferences("album_conf", Context.MODE_PRIVATE).getInt("album_video_add_style", 1);
        }
        return addStyle;
    }

    @Override
    public int getSortStyle() {
        if (sortStyle == 0) {
            sortStyle = VVApplication.getApplicationLike().getSharedPreferences("album_conf", Context.MODE_PRIVATE).getInt("album_video_add_sort_style", 1);
        }
        return sortStyle;
    }

    @Override
    int getGuideLayoutId() {
        return R.layout.view_album_setting_guide;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_add_small_video;
    }

    @Override
    public void initPresenters() {
        // Page indices 1 and 2 must match the keys read in computeSelectionDiff and the pageIndex
        // test in onSelectChanged.
        pages.add(SmallVideoPage.createPage(this, addType, 1, addStyle, this));
        pages.add(SmallVideoPage.createPage(this, addType, 2, addStyle, this));
    }

    @Override
    public void onPageLoaded(int index, List<SmallVideoWrapBean> list) {
        pageResults.put(index, list);
        // The diff waits until as many pages have reported as the ViewPager has children; with the
        // two pages this means both lists exist.
        if (pageResults.size() == viewPager.getChildCount()) {
            computeSelectionDiff();
        }
    }

    // collects the videos that appear on both tabs
    private void computeSelectionDiff() {
        List<SmallVideoWrapBean> m0 = pageResults.get(1);
        List<SmallVideoWrapBean> m1 = pageResults.get(2);
        List<SmallVideoWrapBean> allWraps = new ArrayList<>(m0);
        List<SmallVideoWrapBean> mineWraps = new ArrayList<>(m0);
        List<SmallVideoWrapBean> collectionWraps = new ArrayList<>(m1);
        // Example: page 1 is [A,B,C] and page 2 is [B,C,D], so allWraps becomes [A], and then
        // mineWraps is page 1 minus [A], which is [B,C]. Matching uses SmallVideoWrapBean's
        // equals.
        allWraps.removeAll(collectionWraps);
        mineWraps.removeAll(allWraps);
        // An existing map is rebuilt even when the new overlap is empty, so entries from an
        // earlier load are cleared.
        if (!mineWraps.isEmpty() || idSelectionMap != null) {
            if (idSelectionMap == null) {
                idSelectionMap = new HashMap<>();
            }
            idSelectionMap.clear();
            fillSelectionMap(mineWraps, m0, collectionWraps, idSelectionMap);
        }
    }

    @Override
    public void initData() {
        super.initData();
        new AlbumDataLoader(this).start();
    }

    public static void start72(Activity activity, ArrayList<? extends AlbumItem> selectedList, long albumId) {
        // Selected items go to the caller through a singleton cache along with the album id, not
        // through the Intent. The result arrives in the caller's onActivityResult under request
        // code 20.
        AlbumSelectionCache.getInstance().setItems((List) selectedList, albumId);
        Intent intent = new Intent(activity, SmallVideoAddActivity.class);
        intent.putExtra("add_type", 2);
        activity.startActivityForResult(intent, 20);
    }

    @Override
    public void saveAddStyle() {
        // apply() writes asynchronously; getAddStyle reads the same key.
        VVApplication.getApplicationLike().getSharedPreferences("album_conf", Context.MODE_PRIVATE).edit().putInt("album_video_add_style", addStyle).apply();
    }

    @Override
    public void saveSortStyle() {
        VVApplication.getApplicationLike().getSharedPreferences("album_conf", Context.MODE_PRIVATE).edit().putInt("album_video_add_sort_style", sortStyle).apply();
    }

    @Override
    public void initTabTitles() {
        tabTitles.add(getResources().getString(R.string.album_my_published));
        tabTitles.add(getResources().getString(R.string.album_my_collected));
    }

    @Override
    public void setPresenter(AlbumAddPresenter albumAddPresenter) {
        this.presenter = albumAddPresenter;
    }

    @Override
    public void onClick(View view) {
        // Ignores a rapid second tap on the same view before any other handling.
        if (DensityUtil.isFastDoubleClick(view)) {
            return;
        }
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.rl_article_album_myarticle) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.rl_article_album_collection) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        selectedItems.clear();
    }

    @Override
    public String pageName() {
        return "mineessay";
    }

    @Override
    public void onItemChecked(AlbumItem item, boolean added, int pageIndex, int itemIndex, EventListener l) {
        String selectId = item.getSelectId();
        // Outside adding mode, the page, position, id and callback are stored as pending state and
        // the added items are submitted right away; the mirror step below runs in both modes.
        if (!isAddingMode()) {
            pendingIndex = pageIndex;
            pendingPosition = itemIndex;
            this.selectId = selectId;
            pendingCallback = l;
            collectSelected();
        }
        onSelectChanged(selectId, added, pageIndex);
    }

    private void fillSelectionMap(List<SmallVideoWrapBean> selectedList, List<SmallVideoWrapBean> tab1, List<SmallVideoWrapBean> tab2, Map<String, SelectionInfo> map) {
        for (SmallVideoWrapBean item : selectedList) {
            // The flag is true when the video is already added or selected. Positions are indexOf
            // on each page's list, and both are found because the item came from the overlap.
            map.put(item.getSelectId(), new SelectionInfo(item.getSelectId(), item.isAdded() || item.isSelected(), new int[]{tab1.indexOf(item), tab2.indexOf(item)}));
        }
    }

    // mirrors the selection change onto the same video in the other tab
    private void onSelectChanged(String selectId, boolean added, int pageIndex) {
        if (idSelectionMap != null && !idSelectionMap.isEmpty()) {
            SelectionInfo selectionInfo = idSelectionMap.get(selectId);
            if (selectionInfo == null) {
                logger.info("onSelectChanged, id: %s is null");
                return;
            }
            // A change on page 2 is mirrored to fragment 0 (page 1), and a change on page 1 is
            // mirrored to fragment 1. The position array uses the same order, so index 0 holds the
            // page-1 position.
            int indexOfFragment = pageIndex == 2 ? 0 : 1;
            logger.info("onSelectChanged, id:" + selectId + ", page:" + indexOfFragment + ", position:" + selectionInfo.getPositions()[indexOfFragment]);
            BaseFragment fragment = pages.get(indexOfFragment);
            if (fragment instanceof SmallVideoPage) {
                SmallVideoPage page = (SmallVideoPage) fragment;
                page.setItemSelected(selectionInfo.getPositions()[indexOfFragment], added);
            }
        }
    }

    private void collectSelected() {
        // Each added item is cast, so any item that is not a SmallVideoWrapBean throws
        // ClassCastException.
        List<SmallVideoWrapBean> selection = new ArrayList<>(addedItems.size());
        for (AlbumItem item : addedItems) {
            selection.add((SmallVideoWrapBean) item);
        }
        submitItems(selection);
    }

    @Override
    void onItemUpdated(AlbumItem item) {
    }

    @Override
    void refreshPages() {
    }

    @Override
    public void applyAddStyleToPages() {
        // Only SmallVideoPage fragments receive the new style.
        for (BaseFragment fragment : pages) {
            if (fragment instanceof SmallVideoPage) {
                ((SmallVideoPage) fragment).setAddStyle(addStyle);
            }
        }
    }
}
