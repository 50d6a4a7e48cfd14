/*
 * Shows article channel items as a full-height, four-column grid with drag support and an edit
 * button, and reports the item the user picks. setData/setItems load the item and "more" lists
 * into live lists plus copies, and pass the live lists to the adapter. Adapter callbacks feed back
 * into this view. A tap stores selectedPosition, and onItemSelected then reports to the
 * ItemSelectListener. Confirming an edit, or resetting outside edit mode, calls applyFilter, which
 * sets filterActive so the next report uses its snapshots. selectedPosition and filterActive live
 * from one callback until onItemSelected reports and resets them.
 */
package com.vv51.mvbox.home.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import annotation.ViewMarker;
import feed.ArticleItem;
import articledata.ArticleDataHelper;
import articleheader.ArticleHeaderPresenter;
import articleheader.ArticleHeaderView;
import articletouch.ArticleItemTouchCallback;

@ViewMarker
@StatusBarStyle(type = StatusBarType.PIC, paddingOffsetId = "root_bgm_control")
public class ArticleFullHeaderView extends LinearLayout implements ArticleHeaderView {
    private ArticleHeaderAdapter adapter;
    private LinearLayout bgmControlLayout;
    private ChannelConfig channelConfig;
    /**
     * Set by setData; a reported position equal to this index is flagged as unchanged.
     */
    private int defaultIndex;
    private ImageView bottomEditView;
    /**
     * True from applyFilter until the next onItemSelected; chooses whether the snapshot lists or
     * the copies are reported.
     */
    private boolean filterActive;
    /**
     * Snapshot of moreItems taken in applyFilter; paired with selectedArticleItems.
     */
    private final List<ArticleItem> selectedMoreItems;
    /**
     * Index of the item named by the recommend string resource; stays 1 if no item matches. It is
     * the last fallback when no selection can be resolved.
     */
    private int recommendIndex = 1;
    /**
     * -1 means no pending selection; otherwise an index into articleItems until it is remapped
     * just before reporting.
     */
    private int selectedPosition = -1;
    private ItemSelectListener itemSelectListener = null;
    /**
     * Live list handed to the adapter; copies below are taken in setItems and hold the same item
     * objects in their original order.
     */
    private final List<ArticleItem> articleItems = new ArrayList();
    private final List<ArticleItem> articleItemsCopy = new ArrayList();
    private final List<ArticleItem> selectedArticleItems = new ArrayList();
    private final List<ArticleItem> moreItems = new ArrayList();
    private final List<ArticleItem> moreItemsCopy = new ArrayList();
    /**
     * Starts as full screen height in initData and is replaced once adjustRecyclerHeight runs.
     */
    private int viewHeight = 0;
    private ArticleDataHelper dataHelper;

    public interface ItemSelectListener {
        /**
         * changed is true when position differs from the defaultIndex given to setData.
         */
        void onSelectionChanged(List<ArticleItem> items, List<ArticleItem> moreItems, int position, boolean changed);
    }

    public ArticleFullHeaderView(Context context) {
        super(context);
        this.channelConfig = ChannelConfig.DEFAULT;
        this.selectedMoreItems = new ArrayList();
        init();
    }

    /**
     * Takes the first item whose name equals the resource string; if none matches, recommendIndex
     * keeps its previous value.
     */
    private void findRecommendIndex() {
        String string = VVApplication.getApplicationLike().getResources().getString(R.string.article_item_recommend);
        for (ArticleItem articleItem : this.articleItems) {
            if (string.equals(articleItem.getName())) {
                this.recommendIndex = this.articleItems.indexOf(articleItem);
                return;
            }
        }
    }

    /**
     * Two reporting paths: after applyFilter, it reports the filter snapshots with the position
     * remapped into them. Otherwise it reports the setItems copies with the position remapped into
     * articleItemsCopy. Each path first clears selected flags on its "more" list.
     */
    private void updateSelectedItems() {
        if (this.filterActive) {
            syncSelectedPosition();
            clearSelection(this.selectedMoreItems);
            if (this.itemSelectListener != null) {
                List<ArticleItem> itemList = this.selectedArticleItems;
                List<ArticleItem> moreList = this.selectedMoreItems;
                int position = this.selectedPosition;
                this.itemSelectListener.onSelectionChanged(itemList, moreList, position, position != this.defaultIndex);
                return;
            }
            return;
        }
        // Maps the tapped index in articleItems to that item's index in articleItemsCopy; the two
        // differ only if articleItems was reordered after setItems.
        resolveSelectedPosition(this.articleItems);
        clearSelection(this.moreItems);
        if (this.itemSelectListener != null) {
            List<ArticleItem> itemList = this.articleItemsCopy;
            List<ArticleItem> moreList = this.moreItemsCopy;
            int position = this.selectedPosition;
            this.itemSelectListener.onSelectionChanged(itemList, moreList, position, position != this.defaultIndex);
        }
    }

    /**
     * Height is screen height minus 300dp, and viewHeight adds 160dp back. Example: 2000px screen
     * at density 3 gives 2000 - 900 = 1100px for the grid and 1100 + 480 = 1580px for viewHeight.
     * The context must be a BaseFragmentActivity and the grid's layout params FrameLayout params,
     * or the casts throw.
     */
    private void adjustRecyclerHeight(RecyclerView recyclerView) {
        int screenHeight = DensityUtil2.getScreenSize((BaseFragmentActivity) getContext())[1];
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layoutParams;
        int offset = DensityUtil2.dip2px(getContext(), 300.0f);
        frameParams.height = screenHeight - offset;
        recyclerView.setLayoutParams(frameParams);
        this.viewHeight = frameParams.height + DensityUtil2.dip2px(getContext(), 160.0f);
    }

    private boolean hasSelectedPosition() {
        return this.selectedPosition != -1;
    }

    /**
     * Order matters: bindAdapterListeners uses the adapter and bottomEditView created in
     * initViews.
     */
    private void init() {
        initViews();
        initData();
        bindAdapterListeners();
    }

    private void initViews() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_article_full_header_new, this);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rl_article_header_full_title);
        this.bgmControlLayout = (LinearLayout) inflate.findViewById(R.id.root_bgm_control);
        // Four columns; the span lookup below returns 4 for full-row items, so both numbers must
        // change together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        ArticleItemTouchCallback articleItemTouchCallback = new ArticleItemTouchCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(articleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        this.adapter = new ArticleHeaderAdapter(this, itemTouchHelper);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // item view types 1 and 3 take a single column, the rest span the whole row
                int itemViewType = ArticleFullHeaderView.this.adapter.getItemViewType(position);
                if (itemViewType == 1 || itemViewType == 3) {
                    return 1;
                }
                return 4;
            }
        });
        recyclerView.setAdapter(this.adapter);
        this.bottomEditView = (ImageView) inflate.findViewById(R.id.iv_article_bottom_edit);
        // Resizing is deferred to a posted runnable so it runs from the view's message queue after
        // construction rather than inside it.
        recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                ArticleFullHeaderView.this.onRecyclerPosted(recyclerView);
            }
        });
    }

    private void initData() {
        this.dataHelper = new ArticleDataHelper(this);
        this.viewHeight = DensityUtil2.getScreenSize((BaseFragmentActivity) getContext())[1];
    }

    /**
     * Marks every item unselected; an empty list does nothing.
     */
    private void clearSelection(List<ArticleItem> list) {
        Iterator<ArticleItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            iterator.next().setSelected(false);
        }
    }

    private void bindAdapterListeners() {
        this.adapter.setItemClickListener(new ArticleHeaderAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only records the index; onItemSelected reads it and resets it to -1.
                ArticleFullHeaderView.this.selectedPosition = position;
                ArticleFullHeaderView.this.onItemSelected();
            }
        });
        this.adapter.setConfirmListener(new ArticleHeaderAdapter.ConfirmListener() {
            @Override
            public void onConfirm(View view) {
                // With no network the confirm is dropped, so the lists are not updated and the
                // icon is not refreshed.
                if (NetworkUtils.isNetworkUnavailable()) {
                    return;
                }
                ArticleFullHeaderView.this.applyFilter();
                ArticleFullHeaderView.this.updateEditIcon();
            }
        });
        this.adapter.setResetListener(new ArticleHeaderAdapter.ResetListener() {
            @Override
            public void onReset(View view) {
                // Reset is ignored while the adapter is in edit mode.
                if (ArticleFullHeaderView.this.adapter.isEditing()) {
                    return;
                }
                ArticleFullHeaderView.this.applyFilter();
            }
        });
        bindEditListeners();
    }

    /**
     * A pending position must be a valid index into articleItems; it is replaced by that item's
     * index in selectedArticleItems, or -1 if the snapshot lacks it. With no pending position, the
     * first snapshot item flagged selected wins, else recommendIndex.
     */
    private void syncSelectedPosition() {
        if (hasSelectedPosition()) {
            this.selectedPosition = this.selectedArticleItems.indexOf(this.articleItems.get(this.selectedPosition));
            return;
        }
        for (int i = 0; i < this.selectedArticleItems.size(); i++) {
            if (this.selectedArticleItems.get(i).isSelected()) {
                this.selectedPosition = i;
                return;
            }
        }
        this.selectedPosition = this.recommendIndex;
    }

    /**
     * Example: selectedPosition 3, where list.get(3) sits at index 5 of the copy, gives 5. With no
     * pending position, defaultIndex is used. A result of -1, from an item missing from the copy
     * or a defaultIndex of -1, falls back to recommendIndex.
     */
    private void resolveSelectedPosition(List<ArticleItem> list) {
        if (hasSelectedPosition()) {
            this.selectedPosition = this.articleItemsCopy.indexOf(list.get(this.selectedPosition));
        } else {
            this.selectedPosition = this.defaultIndex;
        }
        if (hasSelectedPosition()) {
            return;
        }
        this.selectedPosition = this.recommendIndex;
    }

    /**
     * Shows the completion icon while editing and the channel style's edit icon otherwise; returns
     * early if there is no config or style.
     */
    private void updateEditIcon() {
        ArticleHeaderAdapter articleHeaderAdapter = this.adapter;
        if (articleHeaderAdapter == null) {
            return;
        }
        ChannelConfig channelConfig = this.channelConfig;
        if (channelConfig == null || channelConfig.getStyle() == null) {
            return;
        }
        if (this.adapter.isEditing()) {
            this.bottomEditView.setImageResource(R.drawable.ui_chatroom_chatroom_icon_jointhetopic_complete_nor);
        } else {
            this.bottomEditView.setImageResource(this.channelConfig.getStyle().getEditIconRes());
        }
    }

    /**
     * Lets the data helper update the live lists first, then snapshots them so the next report
     * uses the updated contents.
     */
    private void applyFilter() {
        this.dataHelper.updateItems(this.articleItems, this.moreItems);
        this.filterActive = true;
        this.selectedArticleItems.clear();
        this.selectedArticleItems.addAll(this.articleItems);
        this.selectedMoreItems.clear();
        this.selectedMoreItems.addAll(this.moreItems);
    }

    /**
     * Full screen height until the posted resize runs, then grid height plus 160dp.
     */
    public int getViewHeight() {
        return this.viewHeight;
    }

    @Override
    public boolean isAdded() {
        return true;
    }

    @Override
    public boolean isSpecialChannel() {
        // Channel type 1 is treated as special.
        return this.channelConfig.getChannelType() == 1;
    }

    private void onRecyclerPosted(RecyclerView recyclerView) {
        adjustRecyclerHeight(recyclerView);
    }

    /**
     * Reports using the current position and filter flag before clearing them, so each tap is
     * reported once; then leaves edit mode.
     */
    public void onItemSelected() {
        updateSelectedItems();
        this.selectedPosition = -1;
        this.filterActive = false;
        resetAdapterSelection();
    }

    private void resetAdapterSelection() {
        ArticleHeaderAdapter articleHeaderAdapter = this.adapter;
        if (articleHeaderAdapter == null) {
            return;
        }
        if (articleHeaderAdapter.isEditing()) {
            this.adapter.stopEditing();
        }
    }

    /**
     * A null config is ignored. A non-null config must have a non-null style, which is
     * dereferenced here without the check updateEditIcon makes.
     */
    public void setChannelConfig(ChannelConfig channelConfig) {
        if (channelConfig != null) {
            this.channelConfig = channelConfig;
            this.bgmControlLayout.setBackgroundResource(channelConfig.getStyle().getBackgroundRes());
            this.bottomEditView.setImageResource(this.channelConfig.getStyle().getEditIconRes());
        }
    }

    /**
     * defaultIndex is stored after setItems, which does not read it; the adapter then receives the
     * current channel config.
     */
    public void setData(List<? extends ArticleItem> list, List<? extends ArticleItem> moreList, int defaultIndex) {
        setItems(list, moreList);
        this.defaultIndex = defaultIndex;
        this.adapter.bindChannelConfig(this.channelConfig);
    }

    public void setItemOnClick(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Copies are refilled with the same item objects, so setSelected on an item shows in both
     * lists, but reordering the live list leaves the copies' order unchanged.
     */
    public void setItems(List<? extends ArticleItem> list, List<? extends ArticleItem> moreList) {
        this.articleItems.clear();
        this.articleItems.addAll(list);
        this.articleItemsCopy.clear();
        this.articleItemsCopy.addAll(this.articleItems);
        this.moreItems.clear();
        this.moreItems.addAll(moreList);
        this.moreItemsCopy.clear();
        this.moreItemsCopy.addAll(this.moreItems);
        findRecommendIndex();
        ArticleHeaderAdapter articleHeaderAdapter = this.adapter;
        if (articleHeaderAdapter != null) {
            articleHeaderAdapter.updateData(this.articleItems, this.moreItems);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    @Override
    public void setPresenter(ArticleHeaderPresenter articleHeaderPresenter) {
    }

    public ArticleFullHeaderView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.channelConfig = ChannelConfig.DEFAULT;
        this.selectedMoreItems = new ArrayList();
        init();
    }

    /**
     * True only when the context is a BaseFragmentActivity that ActivityUtil reports as valid.
     */
    private boolean isCompactMode(Context context) {
        if (context instanceof BaseFragmentActivity) {
            return ActivityUtil.isActivityValid((BaseFragmentActivity) context);
        }
        return false;
    }

    /**
     * The first accepted tap enters edit mode. A tap while editing, with network available, leaves
     * edit mode and runs the confirm listener, which applies the filter and refreshes the icon.
     * Without network it stays in edit mode. Fast repeat taps are ignored.
     */
    private void onEditClick(View view) {
        if (DensityUtil.isFastClick() || this.adapter == null || !isCompactMode(view.getContext())) {
            return;
        }
        if (!this.adapter.isEditing()) {
            this.adapter.startEditing();
            return;
        }
        if (NetworkUtils.isNetworkUnavailable()) {
            return;
        }
        this.adapter.stopEditing();
        ArticleHeaderAdapter.ConfirmListener confirmListener = this.adapter.getConfirmListener();
        if (confirmListener != null) {
            confirmListener.onConfirm(view);
        }
    }

    private void bindEditListeners() {
        // Keeps the edit button icon in step with the adapter's edit state when editing completes.
        this.adapter.setCompleteListener(new ArticleHeaderAdapter.CompleteListener() {
            @Override
            public void onComplete() {
                ArticleFullHeaderView.this.updateEditIcon();
            }
        });
        this.bottomEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ArticleFullHeaderView.this.onEditClick(view);
            }
        });
    }

    public ArticleFullHeaderView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.channelConfig = ChannelConfig.DEFAULT;
        this.selectedMoreItems = new ArrayList();
        init();
    }
}
