/*
 * Shows the user's collected custom emoticons in a five-column grid whose index 0 holds an empty
 * bean drawn as an "add" tile, with pull-to-refresh, paged load-more and a management mode for
 * multi-selecting items to delete or move to the top. Data comes from the CustomEmotionManager
 * singleton, either from its cache or from an Rx request whose results go to EmojiListSubscriber.
 * That subscriber merges them into the adapter and stops the right loading indicator based on the
 * shared loadType flag. Selection is tracked on each bean (isSelected plus a 1-based order number)
 * and in the activity's selectedIds, selectedPositions and selectedCount, which must change
 * together. The presenter received in setPresenter handles delete and move-top, and the
 * AlbumCompileView methods rebuild the list.
 */
package com.vv51.mvbox.society.groupchat.emoji;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.groupchat.BaseGroupActivity;
import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.recycleradapter.RecyclerAdapter;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import collectemoji.AlbumCompileView;
import collectemoji.AvIdProvider;
import collectemoji.MyLoveTable;
import collectemoji.NativeSongDao;
import collectemoji.StringRes4;

import imageload.ImageCallback;
import viewholder.RecyclerViewHolder;
import logging.Logger;
import customemotion.CustomEmotionManager;
import rx.Subscriber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, needOffsetId = {"titlebar_layout", "rl_bottom_emoji"})
public class CollectEmojiActivity extends BaseGroupActivity implements AlbumCompileView  {

    private View rootView;
    private Logger logger = Logger.create(getClass());
    private AvIdProvider presenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout bottomBar;
    private int startIndex = 0;
    private int pageSize = 20;
    
    // When true, cells show selection badges and the bottom bar is visible; convert reads it on
    // every bind, so toggling it needs a full rebind.
    private boolean manageMode;
    private TextView moveTopText, deleteText, manageText;
    // Value 3 means the initial full-screen load with the spinner. finishLoading picks which
    // indicator to stop from this value, and EmojiListSubscriber replaces rather than appends
    // whenever it is not 2.
    private int loadType = 3; //1=Pull to refresh;2=Pull-up loading;
    private RecyclerAdapter<CustomEmotionListRsp.CustomEmotionBean> adapter;

    private GridLayoutManager layoutManager;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;
    // Running count of selected beans; each newly selected bean takes the next number from it as
    // its currentSelectPos.
    private int selectedCount = 0;
    // The ids here are what delete and move-top pass to the presenter.
    private List<Long> selectedIds = new ArrayList<>();
    private List<Integer> selectedPositions = new ArrayList<>();
    // Depth the list had reached before a rebuild; while the rebuilt list is shorter, further
    // pages are requested, and it is reset to 0 once covered.
    private int targetPosition = 0;

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.collect_emoji_rv);
        refreshLayout = findViewById(R.id.emoji_smart_refresh);
        // The placeholder is added before the adapter is attached so index 0 is the add tile even
        // while data loads.
        adapter.add(new CustomEmotionListRsp.CustomEmotionBean());
        //Five-column grid
        layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(50);
        recyclerView.addItemDecoration(new StringRes4());
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        RecyclerBinder.with(recyclerView).bind(adapter);

        // Cached emotions skip the request; clearing first and re-adding the placeholder keeps
        // exactly one add tile at index 0.
        List<CustomEmotionListRsp.CustomEmotionBean> beans = CustomEmotionManager.getInstance().getCachedEmotions();
        if (beans != null && beans.size() > 0) {
            adapter.clear();
            adapter.add(new CustomEmotionListRsp.CustomEmotionBean());
            adapter.addAll(beans);
        } else {
            fetchEmojiList(CustomEmotionManager.FIRST_PAGE);
        }

        refreshLayout.setOnRefreshListener(layout -> onRefreshEmoji(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMoreEmoji(layout));
        recyclerView.setVerticalScrollBarEnabled(true);
        // Before requesting, both load-more paths are switched off so scrolling cannot fire a
        // second request; onNext switches them back on based on the page size.
        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(layoutManager, CustomEmotionManager.PAGE_SIZE) {
            @Override
            public void onLoadMore() {
                refreshLayout.setEnableLoadMore(false);
                loadMoreListener.setHasMore(false);
                requestEmojiList(false);
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
        // Scroll-triggered loading stays off until a page result sets it.
        loadMoreListener.setHasMore(false);
    }

    /**
     * Load More
     */
    private void requestEmojiList(boolean clearSelected) {
        // Marks the request as an append, so finishLoading closes the footer and onNext adds to
        // the end instead of diffing.
        loadType = 2;
        CustomEmotionManager.getInstance().loadMoreEmotions(CustomEmotionManager.NEXT_PAGE).subscribe(new EmojiListSubscriber(this, CustomEmotionManager.NEXT_PAGE, clearSelected));
    }

    // Holds the activity weakly so a pending request does not keep it reachable; every callback
    // does nothing once the reference is cleared.
    private static class EmojiListSubscriber extends Subscriber<List<CustomEmotionListRsp.CustomEmotionBean>> {

        private WeakReference<CollectEmojiActivity> activityRef;
        private String requestTag;
        private boolean scrollToTop;

        public EmojiListSubscriber(CollectEmojiActivity activity,
                                   String requestTag, boolean scrollToTop) {
            this.activityRef = new WeakReference<>(activity);
            this.requestTag = requestTag;
            this.scrollToTop = scrollToTop;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().finishLoading();
                activityRef.get().logger.error(Logger.getStackTrace(e));
            }
        }

        @Override
        public void onNext(List<CustomEmotionListRsp.CustomEmotionBean> beans) {
            if (activityRef != null && activityRef.get() != null) {
                if (beans != null && beans.size() > 0) {
                    // Counted before the placeholder is inserted, so it reflects only the items
                    // the request returned.
                    int pageCount = beans.size();
                    // First-page or non-append results replace the list. A placeholder goes in at
                    // 0, DiffUtil computes the changes against the current data, and only then is
                    // the data list swapped.
                    if (requestTag == CustomEmotionManager.FIRST_PAGE || activityRef.get().loadType != 2) {
                        beans.add(0, new CustomEmotionListRsp.CustomEmotionBean());
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new NativeSongDao(activityRef.get().adapter.getDatas(), beans));
                        diffResult.dispatchUpdatesTo(activityRef.get().adapter);
                        activityRef.get().adapter.setDatas(beans);
                    } else {
                        activityRef.get().adapter.addAll(beans);
                    }
                    // A page smaller than PAGE_SIZE ends scroll-triggered loading; pull-up loading
                    // stays on only for pages of at least MIN_LOAD_MORE_SIZE.
                    activityRef.get().loadMoreListener.setHasMore(pageCount >= CustomEmotionManager.PAGE_SIZE);
                    activityRef.get().refreshLayout.setEnableLoadMore(pageCount >= CustomEmotionManager.MIN_LOAD_MORE_SIZE);
                    activityRef.get().updateTitle();
                    // Chains another next-page request until the earlier depth is reached. For
                    // example, targetPosition 45 with 41 items (40 emoticons plus the placeholder)
                    // requests again, because 45 > 40.
                    if (activityRef.get().targetPosition > activityRef.get().adapter.getItemCount() -1) {
                        activityRef.get().requestEmojiList(true);
                    } else {
                        activityRef.get().targetPosition = 0;
                    }
                } else {
                    // An empty page turns off pull-up loading but leaves the current list as is.
                    activityRef.get().refreshLayout.setEnableLoadMore(false);
                }
                if (scrollToTop) {
                    CustomEmotionManager.getInstance().notifyChanged();
                    activityRef.get().layoutManager.scrollToPosition(0);
                }
                activityRef.get().finishLoading();
            }
        }
    }

    // Closes the gap in order numbers after one bean is deselected. Every selected bean numbered
    // above it drops by one, so deselecting #2 out of #1, #2, #3 turns #3 into #2.
    private void shiftSelectedPositions(int currentSelectPos) {
        for(int i = adapter.getItemCount() - 1; i >= 0; --i) {
            CustomEmotionListRsp.CustomEmotionBean bean = adapter.getItem(i);
            if (bean.isSelected && bean.currentSelectPos > currentSelectPos) {
                bean.currentSelectPos -= 1;
                adapter.notifyItemChanged(i);
            }
        }
    }

    private void clearSelectionState() {
        // Bean flags are cleared only while selectedPositions is non-empty, so this must run
        // before the lists are emptied.
        if (selectedPositions != null && selectedPositions.size() > 0) {
            List<CustomEmotionListRsp.CustomEmotionBean> beans = adapter.getDatas();
            for(CustomEmotionListRsp.CustomEmotionBean bean : beans) {
                bean.isSelected = false;
                bean.currentSelectPos = 0;
            }
        }
    }

    /**
     * Reset selection list and Delete button status
     */
    private void resetSelection() {
        selectedCount = 0;
        selectedIds.clear();
        selectedPositions.clear();
        updateDeleteButton(false);
    }

    /**
     * Refresh the list after adding or deleting
     */
    private void refreshAfterChange() {
        resetSelection();
        CustomEmotionManager.getInstance().notifyChanged();
        updateTitle();
    }

    /**
     * Delete button status and selected table
     */
    private void clearSelections() {
        if (selectedPositions != null && selectedPositions.size() > 0) {
            selectedPositions.clear();
        }
        if (selectedIds != null && selectedIds.size() > 0) {
            selectedIds.clear();
        }
        selectedCount = 0;
        updateDeleteButton(false);
    }

    /**
     * Update the status and value of the "Delete" button
     */
    private void updateDeleteButton(boolean isEnable) {
        // Enabled shows the delete label formatted with selectedCount, disabled shows the plain
        // label; of the two buttons, only moveTopText changes colour.
        deleteText.setText(isEnable ? StringFormatUtil.format(ResourceUtil.getString(R.string.im_emotion_delete_pormpt), selectedCount)
                : ResourceUtil.getString(R.string.im_delete));
        moveTopText.setTextColor(isEnable ? getResources().getColor(R.color.theme_text_color_gray) : getResources().getColor(R.color.gray_666));
    }

    /**
     * Binding button event
     */
    private void bindClickListeners() {
        rightText.setTextColor(this.getResources().getColor(R.color.white));
        // manageText and rightText both toggle management mode; showManageBar and hideManageBar
        // make only one of them visible at a time.
        manageText.setOnClickListener(view -> onManageClicked(view));
        rightText.setOnClickListener(view -> onRightClicked(view));
        deleteText.setOnClickListener(view -> onDeleteClick(view));
        moveTopText.setOnClickListener(view -> onMoveTopClick(view));
    }

    /**
     * Display bottom bar
     */
    private void showManageBar() {
        manageText.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hide bottom bar
     */
    private void hideManageBar() {
        manageText.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Update title
     */
    private void updateTitle() {
        int total = CustomEmotionManager.getInstance().getEmotionCount();
        // Falls back to the adapter when the manager reports 0 but items are loaded, subtracting
        // the placeholder: 13 adapter items give a title count of 12.
        if (CustomEmotionManager.getInstance().getEmotionCount() == 0 && adapter != null && adapter.getItemCount() > 1) {
            total = adapter.getItemCount() - 1;
        }
        setTitleText(StringFormatUtil.format(getString(R.string.im_collect_emoji_title), total));
    }

    /**
     * Release list
     */
    private void releaseLists() {
        if (selectedPositions != null && selectedPositions.size() > 0) {
            selectedPositions.clear();
            selectedPositions = null;
        }
        if (selectedIds != null && selectedIds.size() > 0) {
            selectedIds.clear();
            selectedIds = null;
        }
        selectedCount = 0;
    }

    /**
     * Switch management or exit management
     */
    private void toggleManageMode() {
        // clearSelectionState runs before resetSelection because it does nothing once
        // selectedPositions is empty; reversing them would leave beans marked selected.
        manageMode = !manageMode;
        clearSelectionState();
        resetSelection();
        if (manageMode) {
            showManageBar();
        } else {
            hideManageBar();
        }
        // Full rebind is needed because every cell's badge visibility depends on manageMode.
        adapter.notifyDataSetChanged();
    }

    /**
     * Stop loading
     */
    private void finishLoading() {
        // loadType 2 closes the load-more footer, 1 closes the refresh header, and anything else
        // hides the full-screen spinner.
        if (loadType == 2) {
            refreshLayout.finishLoadMore();
        } else if (loadType == 1) {
            refreshLayout.finishRefresh();
        } else {
            showLoading(false, 2);
        }
    }

    /**
     * get data
     */
    private void fetchEmojiList(String id) {
        // Only the initial load shows the blocking spinner; a refresh relies on the pull header.
        // This path always asks the subscriber to scroll to the top.
        if (loadType == 3) {
            showLoading(true, 2);
        }
        CustomEmotionManager.getInstance().loadEmotions(id).subscribe(new EmojiListSubscriber(this, id, true));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetState() {
        // Any exception from dismissing the presenter's dialog is only logged, so the list is
        // still reduced to the add tile.
        setTitleText(StringFormatUtil.format(getString(R.string.collect_emoji_title), 0));
        clearSelections();
        try {
            if (presenter.getDialog() != null && presenter.getDialog().isAdded()) {
                presenter.getDialog().dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            logger.error(Logger.getStackTrace(e));
        }
        adapter.clear();
        adapter.add(new CustomEmotionListRsp.CustomEmotionBean());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the requestCode, is handled as an added emoticon: the first page
        // is fetched with the spinner and selection is reset.
        if (resultCode == RESULT_OK) {
            loadType = 3;
            ToastUtil2.show(ResourceUtil.getString(R.string.add_emoji_panle_text));
            fetchEmojiList(CustomEmotionManager.FIRST_PAGE);
            refreshAfterChange();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes straight away instead of rebuilding, so no saved state is
        // read.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        rootView = View.inflate(this, R.layout.activity_self_collect_emoji, null);
        setContentView(rootView);
        Intent intent = getIntent();
        manageMode = intent.getBooleanExtra("isManagement", false);
        // initView must come first because it finds the views bindClickListeners uses, and
        // initAdapter must create the adapter before initRecyclerView adds the placeholder to it.
        initView();
        bindClickListeners();
        initAdapter();
        initRecyclerView();
        // Constructed with the activity passed twice; the instance is not kept in a field here.
        new MyLoveTable(this, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSelectionState();
        // presenter stays null unless setPresenter was called.
        if (presenter != null) {
            presenter.destory();
        }
        releaseLists();
    }

    private void initView() {
        bottomBar = findViewById(R.id.rl_bottom_emoji);
        moveTopText = findViewById(R.id.tv_emoji_move_top);
        deleteText = findViewById(R.id.tv_emoji_delete);
        rightText = (TextView) findViewById(R.id.tv_right);
        manageText = (TextView) findViewById(R.id.tv_right_management);
        updateTitle();
        // Hiding first puts both bars in a known state; they are shown again only when the intent
        // asked for management mode.
        hideManageBar();
        if (manageMode) {
            showManageBar();
        }
    }

    private void initAdapter() {
        adapter = new RecyclerAdapter<CustomEmotionListRsp.CustomEmotionBean>(this, R.layout.item_collect_expression_detail, new ArrayList<>()) {

            @Override
            public long getItemId(int position) {
                // Stable ids are the beans' emoticon ids.
                return adapter.getItem(position).getEmoticonId();
            }

            @Override
            protected void convert(RecyclerViewHolder holder, CustomEmotionListRsp.CustomEmotionBean item, int position, ImageCallback callback) {
                int selectViewId = R.id.tv_custom_emoji_select;
                // Holders are recycled between the add tile and emoticon cells, so every bind
                // resets the badge to hidden and transparent first.
                holder.setVisible(selectViewId, false);
                holder.setBackgroundRes(selectViewId, R.drawable.tranparent_listselector);
                // Position 0 is always drawn as the add tile with its mask hidden, whatever the
                // bean holds.
                if (position == 0) {
                    int viewMaskId = R.id.view_mask;
                    holder.getView(viewMaskId).setVisibility(View.GONE);
                    holder.setBackgroundRes(viewMaskId, 0);
                    holder.setImageRes(R.id.iv_my_chat_expression, R.drawable.emoji_add_icon);
                } else {
                    holder.getView(R.id.view_mask).setVisibility(View.VISIBLE);
                    logger.info("convert customEmotionBean currentPos = " + item.currentSelectPos);
                    holder.setVisible(selectViewId, manageMode);
                    String emotionUrl = CustomEmotionManager.getInstance().getEmotionUrl(item);
                    logger.info("emotionUrl = " + emotionUrl + "; originalUrl = " + item.getEmoticon());
                    holder.setImageUrl(R.id.iv_my_chat_expression, emotionUrl);
                    if (manageMode) {
                        if (item.isSelected) {
                            holder.setBackgroundRes(selectViewId, R.drawable.custom_collect_emoji_selected_bg);
                            // The badge number is shown only when positive; a selected bean with 0
                            // keeps just the selected background.
                            if (item.currentSelectPos > 0) {
                                holder.setText(selectViewId, "" + item.currentSelectPos);
                                holder.setVisible(selectViewId, true);
                            }
                        } else {
                            holder.setText(selectViewId, "");
                            holder.setBackgroundRes(selectViewId, R.drawable.custom_collect_emoji_unselect);
                        }
                    }
                }
            }
        };
        adapter.setOnItemClickListener((view, holder, position) -> onItemClick(view, holder, position));
    }

    /**
     * Add expression
     */
    private void openAddEmoji() {
        CustomEmotionManager.getInstance().openAddEmotion(CollectEmojiActivity.this);
    }

    /**
     * Item click events
     */
    private void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (position < 0 || position > adapter.getItemCount()) {
            return;
        }
        // The add tile opens the add flow only when the network check passes and the permission is
        // granted.
        if (position == 0) {
            if(checkNetworkAvailable()) {
                PermissionConstants.getInstance().runWithPermission(() -> openAddEmoji());
            }
        } else {
            CustomEmotionListRsp.CustomEmotionBean bean = adapter.getItem(position);
            if (manageMode) {
                if (bean.isSelected) {
                    // Boxing makes remove(Object) remove this value rather than the element at
                    // index position.
                    Integer pos = new Integer(position);
                    if (selectedPositions != null && selectedPositions.contains(pos)) {
                        selectedPositions.remove(pos);
                    }
                    Long id = new Long(bean.getEmoticonId());
                    if (selectedIds != null && selectedIds.contains(id)) {
                        selectedIds.remove(id);
                    }
                    // Deselecting decrements the count, renumbers later selections, then clears
                    // this bean's number.
                    selectedCount = selectedCount - 1;
                    shiftSelectedPositions(bean.currentSelectPos);
                    bean.currentSelectPos = 0;
                } else {
                    // Caps selection at 30: picks are allowed while selectedCount is 0 to 29, and
                    // the 31st is refused with a toast.
                    if (selectedCount > 29) {
                        ToastUtil2.show(getString(R.string.move_emojis_max_limitd));
                        return;
                    }
                    selectedIds.add(bean.getEmoticonId());
                    selectedPositions.add(position);
                    // Pre-increment gives the new bean the next number; the third pick gets 3.
                    bean.currentSelectPos = ++selectedCount;
                }
                // The flag is flipped after the bookkeeping, since both branches above read the
                // old value.
                bean.isSelected = !bean.isSelected;
                adapter.notifyItemChanged(position);
                updateDeleteButton(selectedCount > 0);
            }
        }
    }


    /**
     * Pull-to-refresh event
     */
    private void onRefreshEmoji(RefreshLayout refreshLayout) {
        // Without network, the header is closed at once; otherwise selection is cleared because
        // the list is about to be replaced from the first page.
        if (checkNetworkAvailable()) {
            CustomEmotionManager.getInstance().prepareRefresh();
            loadType = 1;
            clearSelections();
            fetchEmojiList(CustomEmotionManager.FIRST_PAGE);
        } else {
            this.refreshLayout.finishRefresh();
        }
    }

    private void onLoadMoreEmoji(RefreshLayout refreshLayout) {
        if (checkNetworkAvailable()) {
            // Same path as scroll-triggered loading, so both share loadType 2 and the append
            // behaviour.
            requestEmojiList(false);
        } else {
            this.refreshLayout.finishLoadMore();
        }
    }

    private void onManageClicked(View view) {
        toggleManageMode();
    }

    private void onRightClicked(View view) {
        toggleManageMode();
    }

    private void onDeleteClick(View view) {
        // With no ids selected, a prompt toast is shown and the presenter is not called.
        if (!canSubmit()) {
            return;
        }
        if (selectedIds != null && selectedIds.size() >= 1) {
            presenter.deleteEmoticons(this, selectedIds);
            return;
        }
        ToastUtil2.show(getString(R.string.emotion_delete_prompt));
    }

    private void onMoveTopClick(View view) {
        if (!canSubmit()) {
            return;
        }

        // Sends ids in the order they were selected, the same list delete uses.
        if (selectedIds != null && selectedIds.size() >= 1) {
            presenter.moveEmoticonToTop(this.selectedIds);
            return;
        }
        ToastUtil2.show(getString(R.string.emotion_selected_prompt));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String pageName() {
        return "collect_emoji";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showEmojiList(List<CustomEmotionListRsp.CustomEmotionBean> beans, boolean clearSelected) {
        // Records the loaded data depth minus the items about to disappear when clearSelected is
        // set. With 40 loaded and 3 selected this gives 37, and if the rebuilt list is shorter,
        // next pages are requested until 37 is reached.
        targetPosition = adapter.getItemCount() - 1;
        targetPosition = clearSelected ? targetPosition - selectedCount : targetPosition;
        adapter.clear();
        adapter.add(new CustomEmotionListRsp.CustomEmotionBean());
        if (beans != null && beans.size() > 0) {
            adapter.addAll(beans);
        }
        // Scrolls to the top before refreshAfterChange so the renumbered, reset list starts from
        // the first item.
        layoutManager.scrollToPosition(0);
        refreshAfterChange();
        if (targetPosition > adapter.getItemCount() -1) {
            requestEmojiList(true);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reloadEmojiList() {
        // Same cache-or-fetch choice as initRecyclerView, plus a title update on the cached path;
        // the fetch path updates the title in onNext.
        List<CustomEmotionListRsp.CustomEmotionBean> beans = CustomEmotionManager.getInstance().getCachedEmotions();
        if (beans != null && beans.size() > 0) {
            adapter.clear();
            adapter.add(new CustomEmotionListRsp.CustomEmotionBean());
            adapter.addAll(beans);
            updateTitle();
        } else {
            fetchEmojiList(CustomEmotionManager.FIRST_PAGE);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPresenter(AvIdProvider presenter) {
        // start runs as soon as the presenter is stored, so the presenter must be ready to call
        // back into this view.
        this.presenter = presenter;
        this.presenter.start();
    }
}
