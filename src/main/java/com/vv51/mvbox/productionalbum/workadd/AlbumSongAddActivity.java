/*
 * Song-works variant of the album add page. launch stores the album's current items and id in the
 * AlbumSelectionCache singleton, where the base class reads them back, and starts this activity
 * with add type 2. It builds four song pages (own works, clicked, favorites, recently played) that
 * share one WorksSelector and one WorksLoader, both created with 5 and freed in onDestroy. Add
 * style and sort style are read lazily from the "album_conf" preferences and written back there.
 * In single mode a checked row goes to the presenter at once and its position is remembered for
 * the base onSuccess; in batch mode only the shared selector is updated.
 */
package com.vv51.mvbox.productionalbum.workadd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.productionalbum.SongPageType;
import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;
import com.vv51.mvbox.productionalbum.search.AlbumAccompanimentSearchActivity;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import albumadd.AlbumAddPresenter;

import albumsong.AlbumCompilePresenter;
import albumsong.AlbumCompileView;
import albumsong.AlbumSelectionCache;
import albumsong.AlbumSongPage;
import albumsong.EventListener;

import worksselect.WorksSelector;
import worksselect.WorksSelectorFactory;
import worksselect.WorksLoader;

import a40.AlbumDataLoader;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, needOffsetId = "ll_tab_head")
public class AlbumSongAddActivity extends BaseAlbumAddActivity {

    private WorksSelector<WorksInfoBean> worksSelector;
    private WorksLoader worksLoader;

    /**
     * 把 AlbumItem 转成 WorksInfoBean，统一数据类型
     * 如果本身就是 WorksInfoBean 直接返回
     */
    private WorksInfoBean toWorksInfo(AlbumItem item) {
        // Space list beans are converted. Any other item is cast, so a type that is neither throws
        // ClassCastException.
        if (item instanceof MusicCollectionRsp.SpaceAvListBean) {
            return WorksInfoBean.fromSpaceAvListBean((MusicCollectionRsp.SpaceAvListBean) item);
        }
        return (WorksInfoBean) item;
    }

    /**
     * 预置已选列表和专辑 ID 后启动
     */
    public static void launch(Activity activity, ArrayList<? extends AlbumItem> addedItems, long albumId) {
        // The list travels through the cache rather than the Intent. The raw cast lets a list of
        // any AlbumItem subtype be stored.
        AlbumSelectionCache.getInstance().setItems((List) addedItems, albumId);
        Intent intent = new Intent(activity, AlbumSongAddActivity.class);
        intent.putExtra("add_type", 2);
        activity.startActivity(intent);
    }

    private void onSearchClick(View v) {
        // Repeated taps within the fast-click window are ignored.
        if (DensityUtil.isFastClick(v)) {
            return;
        }
        // requestCode is 1001, which the base onActivityResult checks before taking the selection
        // back from the search page.
        AlbumAccompanimentSearchActivity.start(this, this.sortStyle, getAddStyle(), (ArrayList) this.addedItems, this.albumId, this.requestCode);
    }

    private void selectWork(AlbumItem albumItem, boolean isSelect) {
        // Stored for the base onSuccess, which looks the item up in newItemMap by this id.
        this.selectId = albumItem.getSelectId();
        if (isSelect) {
            // Maps the sort setting to the presenter's add type: tail (2) gives 1, while head (1)
            // or any other value gives 0.
            int addType = this.sortStyle == 2 ? 1 : 0;
            this.presenter.addWork(this.albumId, (WorksInfoBean) albumItem, addType);
        } else {
            this.presenter.removeWork(this.albumId, (WorksInfoBean) albumItem);
        }
    }

    @Override
    public int getAddStyle() {
        // 0 means not loaded yet. The saved value defaults to 1, which is single mode rather than
        // batch (2).
        if (this.addStyle == 0) {
            this.addStyle = VVApplication.getApplicationLike().getSharedPreferences("album_conf", Context.MODE_PRIVATE).getInt("album_song_add_style", 1);
        }
        return this.addStyle;
    }

    @Override
    int getSortStyle() {
        // Same lazy load for the insert position, defaulting to 1 (list head).
        if (this.sortStyle == 0) {
            this.sortStyle = VVApplication.getApplicationLike().getSharedPreferences("album_conf", Context.MODE_PRIVATE).getInt("album_song_add_sort_style", 1);
        }
        return this.sortStyle;
    }

    @Override
    int getGuideLayoutId() {
        return R.layout.view_music_album_setting_guide;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_song_add;
    }

    @Override
    void onItemUpdated(AlbumItem albumItem) {
        // After a single-item change succeeds, marks the row at the remembered index in the shared
        // selector.
        worksSelector.select(this.pendingIndex, toWorksInfo(albumItem));
    }

    @Override
    public void initPresenters() {
        this.worksSelector = WorksSelectorFactory.create(5);
        this.worksLoader = WorksLoader.create(5);
        // Each page gets the add and sort style values current at creation, plus the shared
        // selector and loader. The page order must stay in step with initTabTitles, because the
        // two lists are paired by index.
        AlbumSongPage mWorkFragment = AlbumSongPage.create(SongPageType.MY_WORK.getType(), getSortStyle(), getAddStyle(), this, this.worksSelector, this.worksLoader);
        AlbumSongPage mClickFragment = AlbumSongPage.create(SongPageType.ALREADY_DOWN.getType(), getSortStyle(), getAddStyle(), this, this.worksSelector, this.worksLoader);
        AlbumSongPage mCollectFragment = AlbumSongPage.create(SongPageType.COLLECT_MUSIC.getType(), getSortStyle(), getAddStyle(), this, this.worksSelector, this.worksLoader);
        AlbumSongPage mRecentFragment = AlbumSongPage.create(SongPageType.RECENT_PLAY.getType(), getSortStyle(), getAddStyle(), this, this.worksSelector, this.worksLoader);
        this.pages.add(mWorkFragment);
        this.pages.add(mClickFragment);
        this.pages.add(mCollectFragment);
        this.pages.add(mRecentFragment);
    }

    @Override
    public void initTabTitles() {
        this.tabTitles.add(getResources().getString(R.string.i18n_work));
        this.tabTitles.add(getResources().getString(R.string.i18n_Clicked));
        this.tabTitles.add(getResources().getString(R.string.i18n_Favorites));
        this.tabTitles.add(getResources().getString(R.string.i18n_Recently_played));
    }

    @Override
    protected void initPager() {
        // 初始化分页，创建页面 Fragment，加载 TabLayout 布局
        super.initPager();
    }

    @Override
    void refreshPages() {
        // Only pages implementing AlbumCompilePresenter reload; other fragments are skipped.
        Iterator it = this.pages.iterator();

        while(it.hasNext()) {
            BaseFragment fragment = (BaseFragment)it.next();
            if (fragment instanceof AlbumCompilePresenter) {
                ((AlbumCompilePresenter)fragment).refreshData();
            }
        }

    }

    @Override
    public void initData() {
        // The loader starts after the base has already read the intent and the cache.
        super.initData();
        (new AlbumDataLoader(this)).start();
    }

    @Override
    protected void initView() {
        super.initView();
        LargeTouchImageView search = (LargeTouchImageView) super.findViewById(R.id.liv_search);
        search.setOnClickListener((v) -> {
            onSearchClick(v);
        });
    }

    @Override
    public void setPresenter(AlbumAddPresenter albumAddPresenter) {
        this.presenter = albumAddPresenter;
    }

    @Override
    void saveAddStyle() {
        VVApplication.getApplicationLike().getSharedPreferences("album_conf", Context.MODE_PRIVATE).edit().putInt("album_song_add_style", this.addStyle).apply();
    }

    @Override
    void saveSortStyle() {
        VVApplication.getApplicationLike().getSharedPreferences("album_conf", Context.MODE_PRIVATE).edit().putInt("album_song_add_sort_style", this.sortStyle).apply();
    }

    @Override
    protected void onDestroy() {
        this.worksSelector.release();
        this.worksSelector = null;
        this.worksLoader.destroy();
        this.worksLoader = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loader is created only in initPresenters, which does not run when onCreate finishes
        // a restored instance early.
        if (this.worksLoader != null) {
            this.worksLoader.resume();
        }

    }

    @Override
    public void onItemChecked(AlbumItem albumItem, boolean isSelect, int type, int position, EventListener callback) {
        if (!this.isAddingMode()) {
            // The page type, not the row position, goes into pendingPosition; onSuccess passes it
            // to the callback.
            this.pendingPosition = type;
            this.pendingCallback = callback;
            this.pendingIndex = position;
            this.selectWork(albumItem, isSelect);
        } else {
            // Batch mode only records the choice in the selector; nothing is sent to the presenter
            // here.
            this.worksSelector.select(position, toWorksInfo(albumItem));
        }

    }

    @Override
    void applyAddStyleToPages() {
        Iterator it = this.pages.iterator();

        while(it.hasNext()) {
            BaseFragment fragment = (BaseFragment)it.next();
            // Pushes the current add style to each page implementing AlbumCompileView, so the
            // pages follow a change made in the settings dialog.
            if (fragment instanceof AlbumCompileView) {
                ((AlbumCompileView)fragment).setAddStyle(this.addStyle);
            }
        }

    }
}
