/*
 * Base for pages that add works to an album. Subclasses supply the layout, the pages with their
 * tab titles, and the stored add and sort styles; this class wires the ViewPager, tabs, settings
 * dialogs and wait dialog, and submits through AlbumAddPresenter. onCreate sets the layout, reads
 * the album id and existing items from AlbumSelectionCache, builds the views and pager, then shows
 * the settings guide after 500 ms; a restored instance is finished at once. addedItems and
 * selectedItems start equal, newItemMap records pending additions and removals, and the add button
 * is enabled only while the two lists differ. In batch mode (addStyle 2) the button submits
 * everything at once and the page finishes on success; otherwise each change is submitted alone
 * and onSuccess folds it into selectedItems.
 */
package com.vv51.mvbox.productionalbum.workadd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.customview.TabLayout;
import com.vv51.mvbox.homeleftmenu.guide.GuideHelper;
import com.vv51.mvbox.homeleftmenu.guide.ShowTipGuideView;
import com.vv51.mvbox.productionalbum.BaseAlbumActivity;
import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;
import com.vv51.mvbox.productionalbum.articleadd.AlbumItemCheckHelper;
import albumadd.AlbumItemHost;
import com.vv51.mvbox.productionalbum.detail.widget.AlbumSettingGuideView;
import com.vv51.mvbox.productionalbum.detail.widget.BottomItemDialog;
import com.vv51.mvbox.productionalbum.detail.widget.BottomSortDialog;
import com.vv51.mvbox.svideo.views.SVideoWaitProgressDialog;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.dialog.BaseDialogFragment;

import logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import albumadapter.AlbumSquareAdapter;

import org.greenrobot.eventbus.EventBus;

import albumsong.AlbumSelectionCache;
import albumsong.EventListener;

import albumadd.AlbumAddPresenter;
import albumadd.AlbumAddView;

import albumevent.AlbumChangedEvent;

/**
 * 专辑作品添加页面基类：ViewPager 承载多个分页，处理添加方式和添加位置设置，并通过 AlbumAddPresenter 提交改动
 */
public abstract class BaseAlbumAddActivity extends BaseAlbumActivity implements View.OnClickListener, AlbumAddView, AlbumItemHost {

    // ============ 视图控件 ============
    protected LargeTouchImageView backButton;    // 返回按钮
    protected ViewPager viewPager;               // 分页容器
    protected Button addButton;                  // 完成按钮（批量添加模式下显示）
    protected TabLayout tabLayout;               // ViewPager 的 Tab 指示器
    protected FrameLayout settingContainer;      // 设置按钮容器
    // ============ 页面模式 ============
    protected int addType;                       // 从 Intent 读取的添加类型，默认 1
    // ============ 全局数据存储 ============
    protected long albumId;                      // 当前专辑 ID
    protected final List<AlbumItem> addedItems = new ArrayList();                  // 所有已添加的作品（含未确认的新添加+原有专辑内的）
    protected final LongSparseArray<Boolean> addedFlags = new LongSparseArray();  // 快速查询某个 ID 是否已被添加
    /**
     * Exposed to pages through getSelectedFlags, which returns this same instance.
     */
    protected final LongSparseArray<Boolean> selectedFlags = new LongSparseArray();
    protected final List<AlbumItem> selectedItems = new ArrayList(); // 当前作品列表，提交时在此基础上合并 newItemMap
    protected Map<Long, AlbumItem> newItemMap = new LinkedHashMap();              //新增/删除作品的操作记录（key=selectId）
    protected int requestCode = 1001;            // requestCode=1001 标识来自搜索页的回调
    // ============ 非 Activity 核心对象 ============
    protected AlbumAddPresenter presenter;       // 业务逻辑层
    protected final List<String> tabTitles = new ArrayList(); // ViewPager 对应的 Tab 标题列表
    protected final List<BaseFragment> pages = new ArrayList(); // 分页内容容器
    protected BottomSortDialog sortDialog;        // 排序设置弹窗（BottomSortDialog）
    /**
     * 0 until getAddStyle loads it; 1 is single mode.
     */
    protected int addStyle = 0;                  // 添加方式（2=批量添加）
    /**
     * 0 until getSortStyle loads it from the subclass's storage.
     */
    protected int sortStyle = 0;                 // 添加位置（1=列表头部, 2=列表尾部）
    protected Logger logger;
    protected String selectId;                   // 待处理的 ID（回调中使用）
    /**
     * Callback and position set before a single-item submit. onSuccess calls onPositionUpdated
     * with pendingPosition, and onDestroy drops the callback reference.
     */
    protected EventListener pendingCallback;
    protected int pendingPosition;
    protected int pendingIndex;

    public BaseAlbumAddActivity() {
        // The logger is named after the concrete subclass.
        this.logger = Logger.create(this.getClass());
    }

    abstract int getAddStyle();

    abstract int getSortStyle();

    abstract int getGuideLayoutId();

    abstract int getLayoutId();

    private static void doNothing() {
    }

    private void showItemDialog() {
        // Reuses a dialog already registered under the tag. Only a newly created dialog gets its
        // ids and click listener wired here, and the isAdded check stops it being shown twice.
        BottomItemDialog itemDialog = (BottomItemDialog)this.getSupportFragmentManager().findFragmentByTag("bottom_item_dialog_tag");
        if (itemDialog == null) {
            itemDialog = BottomItemDialog.newInstance(R.layout.dialog_album_add_setting, this.addStyle);
            List<Integer> ids = new ArrayList();
            ids.add(R.id.ll_batch_add);
            ids.add(R.id.ll_add_position);
            ids.add(R.id.tv_cancel);
            itemDialog.setIds(ids);
            itemDialog.setListener(this::onItemDialogClick);
        }

        if (!itemDialog.isAdded()) {
            itemDialog.show(this.getSupportFragmentManager(), "bottom_item_dialog_tag");
        }

    }

    private void showSortDialog() {
        // Kept in a field because applySort passes the new sort style to this dialog.
        this.sortDialog = (BottomSortDialog)this.getSupportFragmentManager().findFragmentByTag("bottom_sort_dialog_tag");
        if (this.sortDialog == null) {
            this.sortDialog = BottomSortDialog.newInstance(R.layout.dialog_album_add_setting_sort, this.getSortStyle());
            List<Integer> ids = new ArrayList();
            ids.add(R.id.cl_add_head);
            ids.add(R.id.cl_add_tail);
            this.sortDialog.setIds(ids);
            this.sortDialog.setListener(this::onSortDialogClick);
        }

        if (!this.sortDialog.isAdded()) {
            this.sortDialog.show(this.getSupportFragmentManager(), "bottom_sort_dialog_tag");
        }

    }

    /**
     * Removes items marked newAdd from addedItems when leaving with back, so the shared list keeps
     * only items that were already in the album.
     */
    private void removeNewItems() {
        Iterator it = this.addedItems.iterator();

        while(it.hasNext()) {
            AlbumItem albumItem = (AlbumItem)it.next();
            if (albumItem.isNewAdd()) {
                it.remove();
            }
        }

    }

    private void applySort() {
        // Persists first, then updates the dialog; both use the sortStyle just set by
        // onSortDialogClick.
        this.saveSortStyle();
        this.sortDialog.setSortStyle(this.sortStyle);
    }

    /**
     * Takes the list returned by the search page as the new baseline. Every item is marked added
     * and not new, and its numeric id goes into addedFlags (a non-numeric id throws
     * NumberFormatException). Both lists are then replaced so they match again. A null list skips
     * all of this and only refreshes the pages. addedFlags only gains entries here.
     */
    private void setSelectedItems(List<AlbumItem> selectedItems) {
        if (selectedItems != null) {
            for(int i = 0; i < selectedItems.size(); ++i) {
                AlbumItem albumItem = selectedItems.get(i);
                albumItem.setAdded(true);
                albumItem.setNewAdd(false);
                this.addedFlags.put(Long.parseLong(albumItem.getSelectId()), true);
            }

            this.addedItems.clear();
            this.addedItems.addAll(selectedItems);
            this.selectedItems.clear();
            this.selectedItems.addAll(selectedItems);
        }

        this.refreshPages();
    }

    private void readIntent() {
        // Only add_type comes from the Intent, defaulting to 1. The album id and item list come
        // from the cache that the subclass's launch filled, and they are marked and copied into
        // both lists the same way as in setSelectedItems.
        Intent intent = this.getIntent();
        if (intent == null) {
            return;
        }
        this.addType = intent.getIntExtra("add_type", 1);
        AlbumSelectionCache cache = AlbumSelectionCache.getInstance();
        this.albumId = cache.getAlbumId();
        List<AlbumItem> items = cache.getItems();
        if (items != null) {
            for(int i = 0; i < items.size(); ++i) {
                AlbumItem albumItem = items.get(i);
                albumItem.setAdded(true);
                albumItem.setNewAdd(false);
                this.addedFlags.put(Long.parseLong(albumItem.getSelectId()), true);
            }

            this.addedItems.clear();
            this.addedItems.addAll(items);
            this.selectedItems.clear();
            this.selectedItems.addAll(items);
        }

    }

    private void submitChanges() {
        // Builds the list to submit: a copy of selectedItems with newItemMap applied in insertion
        // order. Removals are removed via equals, and additions go to the head or tail by sort
        // style. Inserting each addition at index 0 reverses their order: additions A then B with
        // head style give [B, A, existing...], while tail style gives [existing..., A, B].
        List<AlbumItem> albumItems = new ArrayList(this.selectedItems.size() + this.newItemMap.size());

        for(AlbumItem albumItem : this.selectedItems) {
            albumItems.add(albumItem);
        }

        // Sort style 1 means head; any other value appends at the tail.
        int addStyle = this.getSortType();
        boolean isHeadPos;
        if (addStyle == 1) {
            isHeadPos = true;
        } else {
            isHeadPos = false;
        }

        for(Map.Entry<Long, AlbumItem> entry : this.newItemMap.entrySet()) {
            if (entry.getValue().isNewRemove()) {
                albumItems.remove(entry.getValue());
            } else if (isHeadPos) {
                albumItems.add(0, entry.getValue());
            } else {
                albumItems.add(entry.getValue());
            }
        }

        this.submitItems(albumItems);
    }

    private void submitItems(List<AlbumItem> albumItems) {
        if (this.presenter != null) {
            this.presenter.submit(this.albumId, albumItems);
        }

        // Called even when no presenter is set.
        this.notifyNewPublish();
    }

    private void showSettingGuide() {
        int offset = this.getGuideOffset();
        ShowTipGuideView.GuideMargins margin = new ShowTipGuideView.GuideMargins(0, 0, offset, 0);
        // The guide points at the settings button, shifted by getGuideOffset passed as the third
        // margin. Dismissing it runs the empty doNothing callback.
        GuideHelper.show(this, (ViewGroup)this.getWindow().getDecorView(), this.settingContainer, new AlbumSettingGuideView(this, this.getGuideLayoutId()), BaseAlbumAddActivity::doNothing, margin);
    }

    /**
     * Subclasses override this to shift the guide; 0 leaves it unshifted.
     */
    protected int getGuideOffset() {
        return 0;
    }

    private void onItemDialogClick(View v) {
        int id = v.getId();
        // Toggles batch mode: from batch (2) back to 1, from anything else to 2. It then saves the
        // style, tells the pages and shows or hides the add button.
        if (id == R.id.ll_batch_add) {
            if (this.isAddingMode()) {
                this.addStyle = 1;
            } else {
                this.addStyle = 2;
            }

            this.saveAddStyle();
            this.applyAddStyleToPages();
            this.updateAddButton();
        } else if (id == R.id.ll_add_position) {
            this.showSortDialog();
        }

    }

    private void onSortDialogClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_add_head) {
            this.sortStyle = 1;
            this.applySort();
        } else if (id == R.id.cl_add_tail) {
            this.sortStyle = 2;
            this.applySort();
        }

    }

    /**
     * Stops after the first match, so only one entry is removed when ids repeat.
     */
    private void removeSelectedById(String selectId) {
        //遍历已选列表，找到 selectId 匹配的项移除
        Iterator it = this.selectedItems.iterator();

        while(it.hasNext()) {
            AlbumItem selectedItem = (AlbumItem)it.next();
            if (TextUtils.equals(selectedItem.getSelectId(), selectId)) {
                it.remove();
                break;
            }
        }

    }

    /**
     * Compares as sets via AlbumItem equality, so order and duplicates are ignored: [A, B] against
     * [B, A] counts as unchanged and the add button stays disabled.
     */
    private boolean isUnchanged() {
        return this.addedItems.containsAll(this.selectedItems) && this.selectedItems.containsAll(this.addedItems);
    }

    private void addItemToSelection(AlbumItem albumItem) {
        // Head style (1) inserts at index 0; any other value appends.
        if (this.getSortStyle() == 1) {
            this.selectedItems.add(0, albumItem);
        } else {
            this.selectedItems.add(albumItem);
        }

    }

    private void showSettingGuideDelayed() {
        // Posted on the settings container, so the guide appears 500 ms after onCreate has
        // returned.
        this.settingContainer.postDelayed(this::showSettingGuide, (long)500);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            this.showWaitDialog();
        } else {
            this.dismissWaitDialog();
        }

    }

    protected void dismissWaitDialog() {
        // Does nothing when no wait dialog is showing.
        BaseDialogFragment dialog = SVideoWaitProgressDialog.findShownDialog(this.getSupportFragmentManager());
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public Map<Long, AlbumItem> getNewItemMap() {
        // Returns the field itself, so callers change the same records that submitChanges and
        // onSuccess read.
        return this.newItemMap;
    }

    protected void showWaitDialog() {
        FragmentManager fm = this.getSupportFragmentManager();
        SVideoWaitProgressDialog dialog = SVideoWaitProgressDialog.getOrCreate(fm, false, "");
        dialog.setDimAmount2(0.0F);
        // The dialog is shown only when it has no Dialog yet or that Dialog is not showing, which
        // avoids a second show call.
        if (dialog.getDialog() == null || !dialog.getDialog().isShowing()) {
            dialog.showDialog(fm);
        }

    }

    @Override
    public LongSparseArray<Boolean> getAddedFlags() {
        return this.addedFlags;
    }

    @Override
    public void onUpdateFailed(String msg) {
        this.logger.info("update onFailed." + msg);
        ToastUtil2.show(msg);
        this.dismissWaitDialog();
        // After a failure, the button reflects whether the two lists still differ.
        this.addButton.setEnabled(!this.isUnchanged());
    }

    protected void initPager() {
        // Loads addStyle before the pages are created, so they receive the stored value.
        this.getAddStyle();
        this.initPresenters();
        this.initTabTitles();
        AlbumSquareAdapter adapter = new AlbumSquareAdapter(this.getSupportFragmentManager());
        adapter.setData(this.pages, this.tabTitles);
        this.viewPager.setAdapter(adapter);
        // Keeps every other page alive. For example, with four pages the limit is 3, so no page is
        // destroyed when switching tabs.
        this.viewPager.setOffscreenPageLimit(this.pages.size() - 1);
        this.viewPager.setCurrentItem(0);
        this.tabLayout.setHorizontalScrollBarEnabled(true);
        this.tabLayout.setTabTextColors(ResourceUtil.getColor(R.color.color_737373), ResourceUtil.getColor(R.color.color_000000));
        this.tabLayout.setSelectedTabIndicatorColor(ResourceUtil.getColor(R.color.color_000000));
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.updateAddButton();
    }

    protected boolean isAddingMode() {
        // Batch mode is add style 2; the stored default of 1 is single mode.
        return this.getAddStyle() == 2;
    }

    @Override
    public LongSparseArray<Boolean> getSelectedFlags() {
        return this.selectedFlags;
    }

    @Override
    public void finish() {
        // Posted on every finish, including back, a completed batch submit and a restored instance
        // closed in onCreate.
        EventBus.getDefault().post(new AlbumChangedEvent());
        super.finish();
    }

    abstract void initPresenters();

    abstract void initTabTitles();

    public void initData() {
        this.readIntent();
    }

    protected void initView() {
        this.backButton = (LargeTouchImageView)this.findViewById(R.id.liv_back);
        this.viewPager = (ViewPager)this.findViewById(R.id.vp_article_album_addarticle);
        this.tabLayout = (TabLayout)this.findViewById(R.id.tl_album);
        this.addButton = (Button)this.findViewById(R.id.tv_add_article);
        this.settingContainer = (FrameLayout)this.findViewById(R.id.fl_setting);
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(this);
        this.settingContainer.setOnClickListener(this);
        this.addButton.setOnClickListener(this);
        // Uses getAddStyle, which loads the stored style if needed, so this works before initPager
        // runs.
        this.updateAddButton();
        this.initPager();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result only refreshes the pages.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            // The search page returns its list under data_list, and that list replaces the current
            // selection.
            List<AlbumItem> items = (List)bundle.getSerializable("data_list");
            this.setSelectedItems(items);
        } else {
            this.refreshPages();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.liv_back) {
            // Back discards unsubmitted additions before closing.
            this.removeNewItems();
            this.finish();
        } else if (id == R.id.tv_add_article) {
            // With album id 0 there is no album to submit to, so the button only closes the page.
            if (this.albumId == 0L) {
                this.finish();
            } else {
                this.submitChanges();
            }
        } else if (id == R.id.fl_setting) {
            this.showItemDialog();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed without building its views.
        if (savedInstanceState != null) {
            this.finish();
        } else {
            this.setContentView(this.getLayoutId());
            this.initData();
            this.initView();
            this.showSettingGuideDelayed();
        }
    }

    /**
     * Called by onSuccess with the item from a confirmed single change.
     */
    abstract void onItemUpdated(AlbumItem albumItem);

    @Override
    protected void onDestroy() {
        // Clears the cache singleton, so a later launch starts from the items it passes in.
        AlbumSelectionCache.getInstance().clear();
        super.onDestroy();
        this.pendingCallback = null;
    }

    @Override
    public void onSuccess() {
        this.logger.info("update onSuccess.");
        this.notifyNewPublish();
        this.dismissWaitDialog();
        // Batch submissions close the page once they are saved.
        if (this.isAddingMode()) {
            this.finish();
        } else {
            this.addButton.setEnabled(false);
            if (this.pendingCallback != null) {
                this.pendingCallback.onPositionUpdated(this.pendingPosition);
            }

            //根据 selectId 从 newItemMap 找到对应作品 AlbumItem
            AlbumItem item = this.newItemMap.get(Long.valueOf(this.selectId));
            // A missing record still clears the map but skips onItemUpdated.
            if (item == null) {
                this.newItemMap.clear();
                return;
            }

            // Applies the confirmed change to the baseline list, so later comparisons and submits
            // start from it.
            if (item.isNewRemove()) {
                this.removeSelectedById(this.selectId);
            } else {
                this.addItemToSelection(item);
            }

            // Cleared before onItemUpdated, so the map is empty for the next single change.
            this.newItemMap.clear();
            this.onItemUpdated(item);
        }
    }

    @Override
    public int getSortType() {
        return this.getSortStyle();
    }

    /**
     * Called for activity results other than the search result, and after the search selection
     * replaces the lists.
     */
    abstract void refreshPages();

    /**
     * 列表数量变化时，根据是否有改动更新完成按钮状态
     */
    @Override
    public void onItemCountChanged(int count) {
        // The count itself is not used; only the comparison of the two lists decides.
        this.addButton.setEnabled(!this.isUnchanged());
    }

    abstract void saveAddStyle();

    abstract void saveSortStyle();

    protected void updateAddButton() {
        // The add button exists only in batch mode; single mode submits each change as it happens.
        this.addButton.setVisibility(this.isAddingMode() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemChecked(AlbumItem albumItem, boolean isSelect, int type, int position, EventListener callback) {
        // Default check handling; AlbumSongAddActivity overrides this without calling it.
        AlbumItemCheckHelper.onItemChecked(this, albumItem, isSelect, type, position, callback);
    }

    abstract void applyAddStyleToPages();

    @Override
    public List<AlbumItem> getAddedItems() {
        // Returns the live list, which is shared with the pages and passed to the search page
        // launch.
        return this.addedItems;
    }

}
