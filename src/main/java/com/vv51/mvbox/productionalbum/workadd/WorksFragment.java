/*
 * Reusable list view for choosing works to add, whose behaviour is picked by viewType: 0 uses
 * AllWorksPresenter, 1 SingleWorksPresenter, 2 AlbumWorksPresenter and 3 CollectionListPresenter,
 * and each type also sets its own empty text. create() sets the anchor view, listener and selected
 * list before setViewType, which builds the presenter, asks for the first page and creates the
 * adapter over worksList. For type 2 only, it also adds a second tab holding a
 * MyCollectionAlbumView. Pages come back through onWorksLoaded, which marks selected or already
 * added works against selectedList, appends them and updates the paging, count and empty states.
 * refreshSelection re-syncs the checked flags with selectedList when the works tab is shown again.
 */
package com.vv51.mvbox.productionalbum.workadd;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.workadd.adapter.WorksAdapter;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.RetryListener;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import presenter.OpenGroupPresenterContract;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import scroll.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import r40.AllWorksPresenter;
import r40.AlbumWorksPresenter;
import r40.AnonymousRelationshipTable;
import r40.CollectionListPresenter;
import r40.SingleWorksPresenter;
import r40.WorksPresenter;
import r40.WorksView;

public class WorksFragment extends FrameLayout implements WorksView {
    private FrameLayout worksLayout;
    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView worksRecyclerView;
    /**
     * Owned here and passed to WorksAdapter; rows change only when this list changes and the
     * adapter is notified.
     */
    private List<WorksInfoBean> worksList = new ArrayList<>();
    private List<WorksInfoBean> selectedList;
    private WorksPresenter presenter;
    private WorksAdapter adapter;
    private TextView count;
    private EndlessScrollListener scrollListener;
    private FrameLayout contentLayout;
    /**
     * Takes the values 0 to 3 handled in createPresenter; any other value leaves presenter null,
     * so loadData does nothing.
     */
    private int viewType;
    private LinearLayout container;
    private View collectionView;
    private MyCollectionAlbumView collectionListView;
    /**
     * 0 while the single works list is shown and 1 while the album collection list is shown; it
     * changes only for viewType 2.
     */
    private int collectionIndex = 0;
    private TextView albumTab;
    private TextView singleTab;
    /**
     * Total works count supplied by the presenter through setWorksCount and shown in the count
     * label on the works tab.
     */
    private int worksCount = 0;

    /**
     * Supplies the add type, the already added works and the collection parameter, and receives
     * selection changes. It is also handed to the adapter and to the collection view.
     */
    private AnonymousRelationshipTable listener;

    private TextView addTipView;
    private View anchorView;

    public WorksFragment(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    private void setupRefresh(){
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh animation is closed right after the request is made, without waiting
                // for the response.
                loadData(true);
                WorksFragment.this.refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(false);
            }
        });
        // Scrolling near the end also asks for the next page, in addition to the footer load-more;
        // setEnalbeLoadMore switches both on or off.
        scrollListener = new EndlessScrollListener(10) {
            @Override
            public void onLoadMore(RecyclerView rv, int offset, int totalItemsCount) {
                loadData(false);
            }
        };
        worksRecyclerView.addOnScrollListener(scrollListener);

    }

    private void initViews(@NonNull Context context) {
        rootView = inflate(context, R.layout.fragment_works_album_add_work, this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        rootView.setLayoutParams(params);
        contentLayout = rootView.findViewById(R.id.fl_root);
        refreshLayout = rootView.findViewById(R.id.srl_works_album_add);
        worksRecyclerView = rootView.findViewById(R.id.rlv_works_album_add);
        container = rootView.findViewById(R.id.ll_rootview);
        worksLayout = rootView.findViewById(R.id.ll_works_album_add_list_root);
        setupRefresh();

    }

    private void loadData(boolean isRefresh) {
        if (presenter != null) {
            // Type 3 loads with a parameter taken from the listener; the other types use plain
            // paging.
            if(viewType != 3){
                presenter.loadData(isRefresh);
            }else {
                presenter.loadCollectionData(isRefresh, listener.getCollectionParam());
            }
        }
    }

    private void updateCountText() {
        // count, albumTab and singleTab are bound only in initCollectionView, which runs only for
        // viewType 2, so other types must skip this.
        if (viewType == 2) {
            String tip;
            if (collectionIndex == 1) {
                // Example: on the album tab with 7 collected albums, the label shows the album
                // text with 7; on the works tab it shows worksCount instead.
                int listCount = collectionListView.getListCount();
                tip = StringFormatUtil.format(ResourceUtil.getString(R.string.album_albums_text_list), listCount);
            } else {
                tip = StringFormatUtil.format(ResourceUtil.getString(R.string.album_works_text_list), worksCount);
            }
            count.setText(tip);
        }
    }

    private void markSelected(List<WorksInfoBean> list) {
        if (list == null) {
            return;
        }
        // With add type 1, the presenter flags works already in the album before the local
        // selection is applied.
        if (listener.getAddType() == 1) {
            presenter.markAddedWorks(list, listener.getAddedWorks());
        }
        boolean selected = false;
        if (selectedList != null) {
            // Compares every selected entry with every loaded work by works id. An added entry
            // marks the work added, and a selected one checks it if it is not checked yet.
            // Example: selectedList [X selected] and page [X, Y] checks X only and fires
            // onSelectionChanged(0) once.
            for (int j = 0; j < selectedList.size(); j++) {
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(selectedList.get(j).getWorksId(), list.get(i).getWorksId())) {
                        if (selectedList.get(j).isAdded()) {
                            list.get(i).setAdded(true);
                        } else if (selectedList.get(j).isSelected() && !list.get(i).isChecked()) {
                            list.get(i).setChecked(true);
                            selected = true;
                        }
                    }
                }
            }
            // Reported once per page, and only when a work was newly checked; marking works as
            // added alone does not notify.
            if (listener != null && selected) {
                listener.onSelectionChanged(0);
            }
        }
    }

    @Override
    public void onWorksLoaded(boolean clean, List<WorksInfoBean> works, boolean hasMore) {
        if (clean) {
            worksList.clear();
        }
        // Flags are set before the works are appended and the adapter is notified, so the first
        // render already shows them.
        markSelected(works);
        presenter.handleLoadedWorks(works);
        worksList.addAll(works);
        adapter.notifyDataSetChanged();
        setEnalbeLoadMore(hasMore);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        updateCountText();
        // Emptiness is judged on the whole list, so an empty later page keeps the earlier rows and
        // shows no tip.
        showEmptyTip(worksList == null || worksList.size() == 0);
    }

    private void setEnalbeLoadMore(boolean more) {
        // Keeps the scroll trigger, the footer's no-more state and footer load-more in step.
        scrollListener.setLoadMoreEnabled(more);
        refreshLayout.setNoMoreData(!more);
        refreshLayout.setEnableLoadMore(more);
    }

    public void showEmptyTip(boolean showView) {
        FrameLayout targetView = contentLayout;
        String content = ResourceUtil.getString(R.string.k_default_no_forbid);
        // Unknown types keep the default text. Type 2 targets worksLayout instead of the whole
        // content layout.
        switch (viewType) {
            case 0:
                content = ResourceUtil.getString(R.string.album_add_mywork_no_tips);
                break;
            case 1:
                content = ResourceUtil.getString(R.string.recently_watch_work_nodata);
                break;
            case 2:
                targetView = worksLayout;
                content = ResourceUtil.getString(R.string.album_add_no_collection_work_data_tips);
                break;
            case 3:
                content = ResourceUtil.getString(R.string.album_add_no_collection_album_list_data_tips);
                break;
        }
        if (targetView == null) {
            return;
        }
        if (showView) {
            // Hiding first replaces a loading or retry view instead of stacking on it.
            EmptyViewUtil.hideEmptyView(targetView);
            EmptyViewUtil.showEmptyView(targetView, content);
        } else {
            EmptyViewUtil.hideEmptyView(targetView);
        }
    }

    private void initCollectionView() {
        collectionView = rootView.findViewById(R.id.rv_works_album_collection);
        count = rootView.findViewById(R.id.tv_works_album_num);
        albumTab = rootView.findViewById(R.id.tv_works_album_album);
        singleTab = rootView.findViewById(R.id.tv_works_album_single);
        albumTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The album tab hides the works list and shows the collection view. The works tab
                // shows the list again and re-syncs the checks against selectedList.
                switchTab(1, GONE, VISIBLE, R.color.red_ff, R.color.theme_text_color_gray);
            }
        });
        singleTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(0, VISIBLE, GONE, R.color.theme_text_color_gray, R.color.red_ff);
                refreshSelection();
            }
        });
        collectionView.setVisibility(VISIBLE);
        // Shares selectedList and listener with this view. Creating it already starts its first
        // load, and it stays hidden until the album tab is chosen.
        collectionListView = MyCollectionAlbumView.create(selectedList, getContext(), listener);
        collectionListView.setVisibility(GONE);
        container.addView(collectionListView);
    }

    private void switchTab(int index, int worksVisibility, int collectionVisibility, int firstTabColor, int secondTabColor) {
        // Clicking the tab that is already shown changes nothing.
        if (collectionIndex != index) {
            collectionIndex = index;
            worksLayout.setVisibility(worksVisibility);
            collectionListView.setVisibility(collectionVisibility);
            albumTab.setTextColor(ResourceUtil.getColor(firstTabColor));
            singleTab.setTextColor(ResourceUtil.getColor(secondTabColor));
            if (addTipView != null) {
                // The add tip follows the visibility of the works list.
                addTipView.setVisibility(worksVisibility);
            }
            updateCountText();
        }
    }

    private void initAdapter() {
        // A null anchorView leaves addTipView null, which switchTab tolerates.
        if (anchorView != null) {
            addTipView = anchorView.findViewById(R.id.tv_add_works);
        }
        adapter = new WorksAdapter(worksList, listener);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        worksRecyclerView.setLayoutManager(llm);
        worksRecyclerView.setAdapter(adapter);
        adapter.setSelectedList(selectedList);
    }

    private void createPresenter() {
        switch (viewType){
            case 0:
                presenter = new AllWorksPresenter(this);
                break;
            case 1:
                presenter = new SingleWorksPresenter(this);
                break;
            case 2:
                presenter = new AlbumWorksPresenter(this);
                break;
            case 3:
                presenter = new CollectionListPresenter(this);
                break;
        }
        // The first page is requested as soon as a presenter is chosen; for an unknown type
        // nothing is requested.
        loadData(true);
    }

    private BaseFragmentActivity getFragmentActivity() {
        return (BaseFragmentActivity) getContext();
    }

    public void refreshSelection() {
        if (selectedList != null && worksList != null) {
            for (int j = 0; j < worksList.size(); j++) {
                WorksInfoBean temp = worksList.get(j);
                // Every check is cleared first and set again only for works whose id matches a
                // selected entry, so unselected works end up unchecked; added flags are untouched.
                if (temp.isChecked()) {
                    temp.setChecked(false);
                }
                for (int i  = 0; i < selectedList.size(); i++) {
                    WorksInfoBean ai = selectedList.get(i);
                    if (TextUtils.equals(ai.getWorksId(), temp.getWorksId()) && ai.isSelected() && !temp.isChecked()) {
                        temp.setChecked(true);
                    }
                }
            }
        }
        // The adapter is notified even when selectedList is null.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean loading) {
        ViewGroup targetView = contentLayout;
        if (viewType == 2) {
            targetView = worksLayout;
        }

        if (loading){
            // Copied into a variable that is never reassigned, because the anonymous RetryListener
            // can capture only effectively final locals and targetView is reassigned above.
            ViewGroup loadingView = targetView;
            EmptyViewUtil.showEmptyView(getFragmentActivity(), targetView, new RetryListener() {
                @Override
                public void onRetry() {
                    EmptyViewUtil.hideEmptyView(loadingView);
                    loadData(true);
                }
            });
        }else{
            EmptyViewUtil.hideEmptyView(targetView);
        }

    }

    @Override
    public void setPresenter(OpenGroupPresenterContract presenter) { }

    public WorksFragment(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WorksFragment(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public int getCollectionIndex(){
        return collectionIndex;
    }

    public WorksPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setWorksCount(int count) {
        // Read by updateCountText when the next page is applied.
        this.worksCount = count;
    }

    public void refreshAdapter(){
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeWork(String feedId) {
        if (selectedList != null) {
            // Removes only the first selected entry with that id, and breaking right after the
            // removal avoids stepping over the shifted indices. Entries marked only as added are
            // kept.
            for (int i = 0; i < selectedList.size(); i++) {
                WorksInfoBean ac = selectedList.get(i);
                if (StringUtils.isEqual(ac.getWorksId(), feedId) && ac.isSelected()) {
                    selectedList.remove(i);
                    break;
                }
            }
        }
    }

    public static WorksFragment create(int viewType, List<WorksInfoBean> selectedList, Context context, View anchorView, AnonymousRelationshipTable listener){
        WorksFragment worksFragment = new WorksFragment(context);
        // These fields must be set before setViewType, which starts loading (type 3 reads the
        // listener) and builds the adapter and collection view with listener and selectedList.
        worksFragment.anchorView = anchorView;
        worksFragment.listener = listener;
        worksFragment.setSelectedListData(selectedList);
        worksFragment.setViewType(viewType);
        return worksFragment;
    }

    public void setSelectedListData(List<WorksInfoBean> selectedList) {
        this.selectedList = selectedList;
    }

    public void setViewType(int viewType){
        this.viewType = viewType;
        // Order: the presenter first, then the adapter, then the collection tab for type 2.
        createPresenter();
        initAdapter();
        if(viewType == 2){
            initCollectionView();
        }
    }
}
