/*
 * Lists a group's muted members with paging and a switch that mutes the whole group, and reports
 * that switch state to the caller on every finish. initData reads the group id and initial mute
 * state and creates the presenter. initView builds the list around that presenter and starts the
 * first load. Pull-to-refresh reloads from the start, while load-more appends. onMuteListLoaded
 * puts an add-member entry first on every fresh load.
 */
package com.vv51.mvbox.groupchat.groupmanager;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.groupchat.BaseGroupActivity;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import groupmanage.GroupMuteAdapter;
import groupmanage.GroupMutePresenter;
import groupmanage.GroupMuteView;

@StatusBarStyle(paddingOffsetId = "toolbar", type = StatusBarType.PIC, isDark = true)
public class GroupMuteActivity extends BaseGroupActivity implements GroupMuteView {

    private long groupId;

    private boolean isMute;

    private GroupMutePresenter presenter;

    private GroupMuteAdapter adapter;

    private SmartRefreshLayout refreshLayout;

    private CustomSwitchView muteSwitch;

    private final Logger log = Logger.create(getClass());

    // placeholder entry shown as the "add member" item
    private GroupMuteMemberBean createAddMemberBean() {
        GroupMuteMemberBean bean = new GroupMuteMemberBean();
        bean.setUserId(-1000L);
        bean.setNickname(ResourceUtil.getString(R.string.group_mute_add_member));
        return bean;
    }

    /**
     * Prefers the live switch state and falls back to the intent value before the switch is bound.
     * For example, a recreated activity finishes before bindMuteSwitch runs and so reports isMute.
     */
    private int getMuteStatus() {
        if (muteSwitch == null) {
            return isMute ? 1 : 0;
        }
        return muteSwitch.getSwitchStatus() ? 1 : 0;
    }

    @Override
    public BaseFragmentActivity getActivity() {
        return this;
    }

    private void initRefreshLayout() {
        refreshLayout = findViewById(R.id.srv_group_mute_list);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setEnableAutoLoadMore(false);
    }

    private void initRecyclerView() {
        RecyclerView rv = findViewById(R.id.rv_group_manager_mute);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMuteAdapter(presenter);
        rv.setAdapter(adapter);
    }

    /**
     * Must run before initView, because the adapter and the first load both need this presenter.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getLong("key_group_id");
            isMute = bundle.getBoolean("key_is_mute");
        }
        presenter = new GroupMutePresenterImpl(this, groupId);
        log.info("init groupId " + groupId);
    }

    private void initView() {
        initRecyclerView();
        initRefreshLayout();
        presenter.loadMembers(false);
    }

    @Override
    public String pageName() {
        return "groupmute";
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMembers(true);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadMembers(false);
    }

    /**
     * An offline toggle is reverted on the spot; otherwise the presenter applies mute-all to the
     * group.
     */
    private void onMuteSwitchChanged(boolean isOpen) {
        if (!checkNetworkAvailable()) {
            muteSwitch.setSwitchStatus(!isOpen);
            return;
        }
        presenter.setMuteAll(isOpen);
    }

    private void bindMuteSwitch() {
        muteSwitch = findViewById(R.id.group_open_kroom);
        muteSwitch.setSwitchStatus(isMute);
        muteSwitch.setOnSwitchChangeListener(this::onMuteSwitchChanged);
    }

    private void setMuteResult() {
        Intent intent = new Intent();
        intent.putExtra("data_key_mute", getMuteStatus());
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onMemberMuteUpdated(int position, long userId) {
        adapter.updateMember(position, userId);
    }

    @Override
    public void setMuteSwitch(boolean isOpen) {
        muteSwitch.setSwitchStatus(isOpen);
    }

    /**
     * Setting the result here covers every way out, including the early finish in onCreate, so the
     * caller always receives "data_key_mute" as 1 or 0.
     */
    @Override
    public void finish() {
        setMuteResult();
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_group_mute);
        initData();
        initView();
        bindMuteSwitch();
        setTitleText(getString(R.string.group_mute_all));
    }

    @Override
    public void onMuteListLoaded(List<GroupMuteMemberBean> list, boolean isAppend, boolean isEnd) {
        // The add-member entry is added only when the list is not being appended to, so it appears
        // once, at the top of a fresh list.
        List<GroupMuteMemberBean> beans = new ArrayList<>();
        if (!isAppend) {
            beans.add(createAddMemberBean());
        }
        if (list != null && !list.isEmpty()) {
            beans.addAll(list);
        }
        refreshLayout.setEnableLoadMore(isEnd);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        adapter.setData(beans, isAppend);
    }
}
