/*
 * Displays the user's blacklist in a pull-to-refresh list. A BlackListPresenter, created as
 * AlbumCompileContract, loads the data and reports back through the BlackListView methods. The
 * users list is shared with the adapter, so each callback changes it in place and then notifies
 * the adapter. The first load in onCreate, a pull on the header and the retry button on the
 * no-network page all ask the presenter to load. A loaded result replaces the whole list, a
 * removal drops one entry, and tapping a row opens that user's personal space.
 */
package com.vv51.mvbox.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import settingsmodule.AlbumCompileContract;
import settingsmodule.BlackListPresenter;
import settingsmodule.BlackListView;

import statistics.EventTracker;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.BlackListAdapter;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.repository.entities.http.BlackListRsp;
import com.vv51.mvbox.selfview.PullToRefreshView;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(paddingOffsetId = "include_head_nav", type = StatusBarType.PIC, isDark = true)
public class PrivateBlackListActivity extends BaseFragmentActivity implements BlackListView {

    private BlackListPresenter presenter;

    private BlackListAdapter adapter;
    private EmptyLayout emptyLayout;

    private PullToRefreshView refreshView;
    private ListView listView;
    private RelativeLayout blacklistLayout;

    /**
     * This same list object is handed to BlackListAdapter. It must be changed in place, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<SpaceUser> users = new ArrayList<>();
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
            // The tapped index maps straight into users because the list has no header views. The
            // tracked position is 1-based, so the first row reports position 1.
            PersonalSpaceActivity.startDynamic(PrivateBlackListActivity.this, users.get(index).getUserID(),
                    EventTracker.getInstance().withPosition(index + 1));
        }
    };

    public static void start(BaseFragmentActivity activity){
        Intent intent=new Intent(activity,PrivateBlackListActivity.class);
        activity.startActivity(intent);
    }


    private void initView() {
        setBackButtonEnable(true);
        setActivityTitle(R.string.blacklist_name);
        // Created before the adapter so that setPresenter below receives a non-null presenter.
        presenter = new AlbumCompileContract(this);

        adapter = new BlackListAdapter(this, users);
        adapter.setPresenter(presenter);
        blacklistLayout = (RelativeLayout) findViewById(R.id.rl_blacklist);
        emptyLayout = (EmptyLayout) findViewById(R.id.el_data_empty_view);

        refreshView = (PullToRefreshView) findViewById(R.id.ptfvBlackList);
        // Only pull-down refresh is enabled; the footer cannot refresh, so the list loads no
        // further pages.
        refreshView.setCanNotFootRefresh(true);
        refreshView.setCanNotHeaderRefresh(false);
        refreshView.setOnHeaderRefreshListener(new HeaderRefreshHandler());
        listView = (ListView) findViewById(R.id.lv_blacklist);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Takes a View so it fits the retry callback passed as this::reloadData. It reloads with
     * false, the same flag the first load in onCreate uses; a header pull passes true.
     */
    private void reloadData(View view) {
        presenter.loadBlackList(false);
    }

    private void showEmptyIfNoData() {
        EmptyLayoutManager.showNoDataPage(emptyLayout, users.isEmpty(), ResourceUtil.getString(R.string.blacklist_content_null));
    }

    @Override
    public void onBlackListLoaded(BlackListRsp rsp) {
        setLoading(false);
        // The whole list is replaced, not merged, so users removed on the server disappear on
        // reload.
        users.clear();
        users.addAll(rsp.getSpaceUser());
        adapter.notifyDataSetChanged();
        refreshView.setUpdateTime();
        // Ends the pull animation. This is also called after a load that was not started by a
        // pull.
        refreshView.onHeaderRefreshComplete();
        showEmptyIfNoData();
    }

    @Override
    public void onUserRemoved(SpaceUser user) {
        // Removes the first element equal to user. If none matches, the list is unchanged, but the
        // empty page is still checked again.
        users.remove(user);
        adapter.notifyDataSetChanged();
        showEmptyIfNoData();
    }

    @Override
    public void setLoading(boolean loading) {
        showLoading(loading, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_blacklist_setting);
        initView();
        presenter.loadBlackList(false);
    }

    @Override
    public void onNetworkError() {
        setLoading(false);
        refreshView.onHeaderRefreshComplete();
        // The no-network page is shown only when the adapter holds no rows, so rows already loaded
        // stay visible after a failed refresh.
        EmptyLayoutManager.showNoNetPage(emptyLayout, adapter.getCount() == 0,
                ResourceUtil.getString(R.string.http_network_failure), this::reloadData);
    }

    @Override
    public String pageName() {
        return "settingblacklist";
    }

    private class HeaderRefreshHandler implements PullToRefreshView.OnHeaderRefreshListener {

        @Override
        public void onHeaderRefresh(PullToRefreshView view) {
            presenter.loadBlackList(true);
        }
    }
}
