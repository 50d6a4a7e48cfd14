/*
 * Shows the user's @-mention messages in a pull-to-refresh list that pages with load-more. The
 * activity hands itself to the AlbumListAdapter presenter and implements AlbumCompileContract:
 * requestList(false) asks for a fresh first page and requestList(true) for the next page. Results
 * come back through showList, addItem, setLoadMoreEnabled and showLoadFailed. These stop the
 * refresh indicators, hide the loading view and switch between the list and the empty view. The
 * ContactTable adapter is built over the same presenter and holds the rows.
 */
package com.vv51.mvbox.society.atme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b70.AlbumCompileContract;
import b70.AlbumListAdapter;
import b70.ContactTable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.VvRecvAtmeMsgResult;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import java.util.List;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "ll_root_head_view_layout")
public class AtmeListActivity extends BaseFragmentActivity implements AlbumCompileContract, View.OnClickListener {
    private AlbumListAdapter presenter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private ContactTable adapter;
    private View emptyView, noNetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance (non-null saved state) closes at once, so the setup below runs only
        // on a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_at_me_list);
        setActivityTitle(R.string.social_room_at_me);
        setBackButtonEnable(true);
        emptyView = findViewById(R.id.ll_no_data);
        noNetView = findViewById(R.id.ll_no_net);
        noNetView.setOnClickListener(this);
        refreshLayout = findViewById(R.id.slv_at_me_list);
        showLoading(true, 2);
        presenter = new AlbumListAdapter(this, this);
        // Issues the first, non-appending request while the loading view from the line above is
        // showing.
        presenter.requestList(false);
        adapter = new ContactTable(presenter, this);
        recyclerView = findViewById(R.id.ptr_for_list);
        recyclerView.setAdapter(adapter);
        initRefreshList();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AtmeListActivity.class));
    }

    private void initRefreshList(){
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // Load-more asks the presenter to append the next page; pull-to-refresh asks for a fresh
        // first page.
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onLoadMore(RefreshLayout layout){
        presenter.requestList(true);
    }

    private void onRefresh(RefreshLayout layout){
        presenter.requestList(false);
    }

    private void updateList(List<VvRecvAtmeMsgResult> data, boolean more){
        // A null or empty result changes nothing, even on refresh, so old rows stay and
        // refreshEmptyView decides visibility from what is left.
        if (data == null || data.isEmpty()) {
            return;
        }
        // With more true the rows are appended after existing ones; with false they replace them.
        // For example, 20 rows followed by a 10-item refresh leaves 10 rows.
        if (more) {
            adapter.addAll(data);
        }else{
            adapter.setData(data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Swaps the empty view against the whole refresh layout, so with zero rows the pull and
     * load-more gestures are hidden as well.
     */
    private void refreshEmptyView(){
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showList(List<VvRecvAtmeMsgResult> data, boolean more) {
        // Both finish calls run whichever request this answers, so whichever indicator is active
        // stops.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        showLoading(false, 2);
        noNetView.setVisibility(View.GONE);
        updateList(data, more);
        refreshEmptyView();
    }

    @Override
    public void addItem(VvRecvAtmeMsgResult item) {
        adapter.addItem(item);
        adapter.notifyDataSetChanged();
        refreshEmptyView();
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enable);
        }
    }

    @Override
    public void showLoadFailed() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        showLoading(false, 2);
        // Load-more stays off after a failure until setLoadMoreEnabled(true) is called again.
        // Pull-to-refresh is still possible while rows are shown.
        setLoadMoreEnabled(false);
        refreshEmptyView();
    }

    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        return true;
    }
    @Override
    public String pageName() {
        return "p_aiteme";
    }

    @Override
    public void onClick(View v) {
        DensityUtil.isFastClick();
    }
}
