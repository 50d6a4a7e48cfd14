/*
 * Manages an album's items on one page where the user reorders them by dragging and picks items to
 * delete. start() parks the list in AlbumDataHolder and passes only the collection id and the type
 * in the Intent. initIntent reads them back, and onDestroy clears the holder. Both delete and
 * finish fill pendingItems and hand it to AlbumSortPresenter through submitItems. The onSuccess
 * callback declared by AlbumSortView then copies pendingItems into items and refreshes the
 * adapter; for the finish action it also closes the page. Subclasses supply the adapter, the data
 * loading and the tip text.
 */
package com.vv51.mvbox.productionalbum.create.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.BaseAlbumActivity;
import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;
import com.vv51.mvbox.productionalbum.detail.adapter.AlbumSortAdapter;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import textspan.CenteredImageSpan;

import java.util.ArrayList;
import java.util.List;

import albumevent.AlbumChangedEvent;

import org.greenrobot.eventbus.EventBus;

import albumwork.AlbumDataHolder;

import albumsort.AlbumSortPresenter;
import albumsort.AlbumSortView;
import albumsort.AlbumSortViews;

import itemdrag.ItemDragCallback;
import itemdrag.ItemCheckListener;
import itemdrag.ItemDragListener;

/**
 * 支持拖拽排序，选择删除的专辑管理页面
 */
public abstract class BaseAlbumSortActivity<T extends AlbumItem> extends BaseAlbumActivity
        implements View.OnClickListener, ItemDragListener, AlbumSortView, AlbumSortAdapter.Callback,
        ItemCheckListener {


    private RelativeLayout tipsLayout;
    private TextView leftSortTip;
    private RecyclerView recyclerView;
    /**
     * Created by the subclass in initAdapter. It is set to null in onDestroy, which is why
     * notifyAdapter checks it before use.
     */
    protected AlbumSortAdapter<T, ? extends AlbumSortAdapter.Holder> adapter;
    private ItemTouchHelper touchHelper;
    private TextView selectAllText;
    private Button deleteButton;

    /**
     * Taken from AlbumDataHolder in initIntent. onSuccess replaces its contents with pendingItems
     * in place rather than assigning a new list.
     */
    protected List<T> items;
    /**
     * The value 3 marks the collection type that forwards drag moves to the presenter. start()
     * always writes 3, and the default of 1 applies only when the extra is missing.
     */
    private int albumType;
    private long collectionId;
    /**
     * allSelected and selectedCount are kept in step by onItemCheckChanged and toggleSelectAll,
     * and both are reset through onSuccess. selectedCount alone decides whether the delete button
     * is enabled.
     */
    private boolean allSelected;
    private int selectedCount;

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_SAVE_ALL = 2;

    /**
     * Tells the next onSuccess which action it completes. Only ACTION_SAVE_ALL closes the page.
     */
    private int pendingAction;
    private AlbumSortPresenter presenter;
    /**
     * A reused buffer handed to the presenter. It is always a separate list from items, so
     * onSuccess can clear items and still copy from it.
     */
    private List<T> pendingItems;
    /**
     * Set once a submit succeeds; finish then posts AlbumChangedEvent.
     */
    private boolean changed;
    private boolean saved;


    /**
     * value only chooses the subclass to launch. The extras always carry album_type 3, and the
     * list goes through the AlbumDataHolder singleton instead of the Bundle.
     */
    public static void start(Activity activity, long collectionId, List<? extends AlbumItem> items, int value) {
        Intent intent = new Intent(activity, getActivityClass(value));
        Bundle bundle = new Bundle();
        AlbumDataHolder.getInstance().setData((List) items, collectionId);
        bundle.putLong("collection_id", collectionId);
        intent.putExtras(bundle);
        intent.putExtra("album_type", 3);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_downtoup_open_anim,
                R.anim.activity_stay);
    }


    /**
     * 1 selects SongAlbumSortActivity; every other value, including 0 and negatives, selects
     * SmallVideoAlbumSortActivity.
     */
    private static Class<? extends BaseAlbumSortActivity> getActivityClass(int albumType) {
        return albumType == 1 ? SongAlbumSortActivity.class : SmallVideoAlbumSortActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once. The previous instance's onDestroy has already
        // cleared AlbumDataHolder, so there would be no items to show.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_album_sort);
        // initIntent must run first because initView reads items in updateSelectAllState.
        // setupRecyclerView needs the views that initView finds.
        initIntent();
        initView();
        setupRecyclerView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlbumDataHolder.getInstance().clear();
        adapter = null;
        if (pendingItems != null) {
            pendingItems.clear();
            pendingItems = null;
        }
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tip banner shows until the user taps it once. That tap stores the flag that
        // isTipsShown reads on every later resume.
        setTipsVisibility(isTipsShown() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        AlbumSortViews.setVisibility(this, isVisible);
    }

    @Override
    public String pageName() {
        return ProductionAlbumSortActivity.class.getSimpleName();
    }


    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            albumType = intent.getIntExtra("album_type", 1);
            // An unchecked cast of whatever list start() stored; the element type is trusted to
            // match T.
            items = (List<T>) (List) AlbumDataHolder.getInstance().getData();
            collectionId = intent.getLongExtra("collection_id", 0);
        } else {
            finish();
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.album_sort_list_layout);
        selectAllText = findViewById(R.id.tv_select_all);
        TextView finishText = findViewById(R.id.tv_finish);
        deleteButton = findViewById(R.id.btn_delete);
        tipsLayout = findViewById(R.id.rl_album_tips);
        leftSortTip = findViewById(R.id.tv_album_left_sort_tip);
        tipsLayout.setOnClickListener(this);

        deleteButton.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        finishText.setOnClickListener(this);

        updateSelectAllState();
        setDeleteEnabled(false);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // A zero change duration keeps notifyDataSetChanged refreshes, such as select-all, from
        // animating each row.
        recyclerView.getItemAnimator().setChangeDuration(0);
        initAdapter();
        recyclerView.setAdapter(adapter);
        // These listeners can only be attached after initAdapter has created the adapter.
        // initTouchHelper must also come after it, since it wraps the same adapter.
        adapter.setItemCheckListener(this);
        adapter.setSortMode(true);
        adapter.setItemDragListener(this);
        adapter.setCallback(this);
        initTouchHelper();
    }


    private void initTouchHelper() {
        // onItemsChanged is passed to the drag callback, so a change reported there leads to a
        // deferred full refresh.
        ItemDragCallback itemDragCallback = new ItemDragCallback(adapter, this::onItemsChanged);
        touchHelper = new ItemTouchHelper(itemDragCallback);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    private void onItemsChanged() {
        postNotifyAdapter();
    }

    private void postNotifyAdapter() {
        // Posting defers notifyDataSetChanged until the current drag or touch callback has
        // returned, instead of refreshing in the middle of it.
        recyclerView.post(this::notifyAdapter);
    }

    private void notifyAdapter() {
        // The posted task can run after onDestroy has set adapter to null.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showMessage(String msg) {
        ToastUtil2.showToast(msg);
    }

    @Override
    public void finish() {
        // The event is sent only if at least one submit reached onSuccess; a page closed without
        // saving sends nothing.
        if (changed) {
            EventBus.getDefault().post(new AlbumChangedEvent());
        }
        super.finish();
        // The closing slide pairs with the opening animation that start() sets.
        overridePendingTransition(0, R.anim.activity_uptodown_close_anim);
    }

    @Override
    public void setPresenter(AlbumSortPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void startDragging(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onItemPositionChanged(int fromPos) {
        // The presenter is null until setPresenter is called. Moves are forwarded only for type 3,
        // passing the whole list and the start position.
        if (presenter != null && isCollectionType()) {
            presenter.moveItem(items, fromPos);
        }
    }

    @Override
    public void onItemCheckChanged(boolean checked) {
        // Running count of checked rows. For example, with 3 items, checking two gives a count of
        // 2, which enables delete.
        selectedCount += checked ? 1 : -1;
        setDeleteEnabled(selectedCount > 0);
        // Checking a third item makes 3 equal items.size(), so the label switches to its unselect
        // text.
        allSelected = selectedCount == items.size();
        selectAllText.setText(ResourceUtil.getString(allSelected ? R.string.select_no_all : R.string.select_all));
    }

    private void setDeleteEnabled(boolean enabled) {
        deleteButton.setEnabled(enabled);
        deleteButton.setTextColor(ResourceUtil
                .getColor(enabled ? R.color.color_222222 : R.color.color_999999));
    }

    @Override
    public void onClick(View v) {
        // Taps that DensityUtil.isFastDoubleClick flags are dropped, so a quick second tap cannot
        // submit twice.
        if (DensityUtil.isFastDoubleClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_delete) {
            // Set before deleteSelected, which may change it to ACTION_SAVE_ALL.
            pendingAction = ACTION_DELETE;
            deleteSelected();
        } else if (id == R.id.tv_select_all) {
            toggleSelectAll();
        } else if (id == R.id.tv_finish) {
            pendingAction = ACTION_SAVE_ALL;
            // pendingItems gets a copy of items, not items itself. onSuccess clears items before
            // copying pendingItems back, which would otherwise empty the list it copies from.
            if (pendingItems == null) {
                pendingItems = new ArrayList<>();
            }
            pendingItems.clear();
            pendingItems.addAll(items);
            submitItems(pendingItems);
        } else if (id == R.id.rl_album_tips) {
            // Hides the banner now and stores the flag so it stays hidden on later visits.
            setTipsVisibility(View.GONE);
            saveTipsShown();
        }
    }

    private void saveTipsShown() {
        // apply() writes in the background. isTipsShown reads the same file and key.
        VVApplication.getApplicationLike().getSharedPreferences("album_conf", Context.MODE_PRIVATE)
                .edit().putBoolean("album_sort_page_tips", true).apply();
    }


    private void toggleSelectAll() {
        if (items == null) {
            return;
        }
        for (T item : items) {
            // Every item gets the inverse of the current state. For example, with 2 of 5 checked
            // and allSelected false, all 5 become selected and the count becomes 5.
            item.setSelected(!allSelected);
        }
        allSelected = !allSelected;
        selectedCount = allSelected ? items.size() : 0;
        selectAllText.setText(allSelected ? ResourceUtil.getString(R.string.i18n_unselect_all)
                : ResourceUtil.getString(R.string.i18n_select_all));

        adapter.notifyDataSetChanged();
        setDeleteEnabled(selectedCount > 0);
    }

    private void deleteSelected() {
        if (pendingItems == null) {
            pendingItems = new ArrayList<>();
        }
        pendingItems.clear();
        // When everything is selected nothing is kept, so the submitted list stays empty.
        if (!allSelected) {
            for (T item : items) {
                // Keeps items that are neither selected nor report isAdded(). For example, A
                // selected, B plain and C added gives [B].
                if (!item.isSelected() && !item.isAdded()) {
                    pendingItems.add(item);
                }
            }
        }
        // An empty result turns the delete into a save-all, so onSuccess closes the page.
        if (pendingItems.isEmpty()) {
            pendingAction = ACTION_SAVE_ALL;
        }
        submitItems(pendingItems);
    }

    private void submitItems(List<? extends AlbumItem> items) {
        // presenter must have been set through setPresenter before any button is tapped.
        presenter.submit(collectionId, items);
        notifyNewPublish();
    }

    private boolean isCollectionType() {
        return this.albumType == 3;
    }

    private void updateSelectAllState() {
        if (items == null) {
            selectAllText.setText(ResourceUtil.getString(R.string.select_all));
            allSelected = false;
        } else {
            // An empty list leaves all true, so the label shows the unselect text for zero items.
            boolean all = true;
            for (T item : items) {
                if (!item.isSelected()) {
                    all = false;
                }
            }
            allSelected = all;
            selectAllText.setText(ResourceUtil.getString(allSelected ? R.string.select_no_all : R.string.select_all));
        }
    }

    @Override
    public void onSuccess() {
        changed = true;
        // After finish() is called, the steps below still run on the closing page.
        if (pendingAction == ACTION_SAVE_ALL) {
            finish();
        }
        saved = true;

        // items now equals the submitted list. After a delete of A from [A, B], it holds only [B].
        items.clear();
        items.addAll(pendingItems);
        adapter.updateData(items);
        adapter.notifyDataSetChanged();
        selectedCount = 0;
        setDeleteEnabled(false);
        updateSelectAllState();
    }

    abstract void loadData();

    abstract void initAdapter();

    abstract String getTipFormat();

    private void setTipsVisibility(int visibility) {
        String tip = getTipFormat();
        if (!TextUtils.isEmpty(tip)) {
            // Only the first placeholder gets the icon. Without one, the tip shows as plain text.
            int i = tip.indexOf("%1$s");
            SpannableStringBuilder
                    builder = new SpannableStringBuilder(tip);
            if (i != -1) {
                // the 4-char placeholder is shown as the sort icon
                Drawable drawable = ResourceUtil.getDrawable(R.drawable.ui_personage_icon_collectiondetails_adjustmentorder_nor);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                builder.setSpan(imageSpan, i, i + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            leftSortTip.setText(builder);
        }
        // Visibility is applied even when the subclass returns an empty tip; the label then keeps
        // its earlier text.
        tipsLayout.setVisibility(visibility);
    }

    private boolean isTipsShown() {
        return VVApplication.getApplicationLike()
                .getSharedPreferences("album_conf", Context.MODE_PRIVATE)
                .getBoolean("album_sort_page_tips", false);
    }
}
