/*
 * Lets the user set a group's entry requirements: a follow count, an activity level and a minimum
 * level, kept in fansCount. initData reads the current values from the Intent, and startForResult
 * puts them there. initData also creates the presenter, which supplies the option lists and
 * selected indexes used by initView. Each selection updates its field and sends all three values
 * through refreshLimits. The overridden finish always returns the current three values as the
 * result.
 */
package com.vv51.mvbox.groupchat.groupmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BaseDialogFragment;
import com.vv51.mvbox.groupchat.BaseGroupActivity;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

import groupsetting.GroupLimitActiveDialog;
import groupsetting.LimitItemAdapter;
import groupsetting.LimitItem;
import groupsetting.GroupLimitPresenter;
import groupsetting.GroupLimitPresenterImpl;
import groupsetting.GroupLimitView;

public class GroupLimitActivity extends BaseGroupActivity implements GroupLimitView {

    private TextView activeView;
    private TextView levelView;
    private GroupLimitPresenter presenter;

    /**
     * These fields hold the chosen values themselves, not list positions. fansCount is the level
     * shown by formatLevelText.
     */
    private int followCount;
    private int fansCount;
    private int activeCount;

    private Logger logger = Logger.createLogger(getClass());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_group_limit);
        setTitleText(getString(R.string.group_title_limit));
        setBackButtonEnable(true);
        initData();
        initView();
    }

    /**
     * 等级选择回调
     * @param limitItem 包含等级数据
     */
    private void onLevelUpdated(LimitItem limitItem) {
        // The picked item's value becomes the level requirement; the label and server limits are
        // then refreshed.
        fansCount = limitItem.getValue();
        levelView.setText(formatLevelText());
        refreshLimits();
    }

    /**
     * 点击等级
     */
    private void onLevelClick(View v) {
        // The picker opens on the current level so the existing choice is preselected.
        presenter.showLevelPicker(fansCount, item -> {
            onLevelUpdated(item);
        });
    }

    /**
     * Every way of closing, including back, sets the result first. If onCreate finished a restored
     * instance, initData never ran, so all three values come back as 0.
     */
    @Override
    public void finish() {
        setResultData();
        super.finish();
    }

    /**
     * 设置返回数据
     */
    private void setResultData() {
        Intent intent = new Intent();
        intent.putExtra("data_key_follow", followCount);
        intent.putExtra("data_key_active", activeCount);
        intent.putExtra("data_key_fans", fansCount);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * 刷新限制条件
     */
    private void refreshLimits() {
        // All three values are sent each time, even when only one changed.
        presenter.updateLimits(followCount, activeCount, fansCount);
    }

    /**
     * 点击活跃 展示提示
     */
    private void showActiveDialog() {
        // A fast second tap on the activity label is ignored.
        if (DensityUtil.isRepeatClick(activeView)) {
            return;
        }
        // Any dialog still showing under the same tag is dismissed before a new one is shown, so
        // at most one copy stays visible.
        BaseDialogFragment dialogFragment = (GroupLimitActiveDialog) getSupportFragmentManager().findFragmentByTag("GroupLimitActiveDialog");
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
        new GroupLimitActiveDialog().show(getSupportFragmentManager(), "GroupLimitActiveDialog");
    }

    private void initData() {
        // Each missing extra defaults to 0, which formatLevelText shows as no limit.
        long groupId = getIntent().getLongExtra("data_key_groupid", 0);
        // The presenter must exist before initView, because both lists ask it for their items and
        // selected index.
        presenter = new GroupLimitPresenterImpl(this, groupId);
        followCount = getIntent().getIntExtra("data_key_follow", 0);
        fansCount = getIntent().getIntExtra("data_key_fans", 0);
        activeCount = getIntent().getIntExtra("data_key_active", 0);
    }

    private void initView() {
        initAttentionList();
        initActiveList();
        initLevelView();
    }

    /**
     * 初始化关注
     */
    private void initAttentionList() {
        // The activity label is bound here, not in initActiveList; tapping it opens the
        // explanation dialog.
        activeView = findViewById(R.id.tv_group_limit_active);
        activeView.setOnClickListener(this::onActiveClick);
        RecyclerView recyclerView = findViewById(R.id.rv_group_limit_attention);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LimitItemAdapter adapter = new LimitItemAdapter(presenter.getFollowItems());
        // The highlighted row comes from the stored followCount, so reopening the screen shows the
        // previous choice.
        adapter.setSelectedPosition(presenter.getFollowSelectedIndex(followCount));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemSelectedListener(this::onFollowSelected);
    }

    /**
     * 初始化活跃度
     */
    private void initActiveList() {
        RecyclerView recyclerView = findViewById(R.id.rv_group_limit_active);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LimitItemAdapter adapter = new LimitItemAdapter(presenter.getActiveItems());
        adapter.setSelectedPosition(presenter.getActiveSelectedIndex(activeCount));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemSelectedListener(this::onActiveSelected);
    }

    /**
     * 初始化等级
     */
    private void initLevelView() {
        levelView = findViewById(R.id.tv_group_limit_level);
        RelativeLayout levelLayout = findViewById(R.id.rl_group_limit_level);
        levelView.setText(formatLevelText());
        levelLayout.setOnClickListener(this::onLevelClick);
    }

    private void onActiveSelected(LimitItem item) {
        activeCount = item.getValue();
        refreshLimits();
    }

    /**
     * 点击活跃
     */
    private void onActiveClick(View v) {
        showActiveDialog();
    }

    private void onFollowSelected(LimitItem item) {
        followCount = item.getValue();
        refreshLimits();
    }

    /**
     * 格式化等级字符
     */
    private String formatLevelText() {
        // A level of 0 shows the "none" text; any other value, such as 5, is formatted into
        // group_limit_level_text.
        if (fansCount == 0) {
            return ResourceUtil.getString(R.string.group_limit_none);
        }
        return ResourceUtil.formatString(R.string.group_limit_level_text, fansCount);
    }

    /**
     * The extra keys written here are the ones initData reads and setResultData writes back, so
     * caller and result use the same names.
     */
    public static void startForResult(Activity activity, long groupId, int follow, int active, int fans, int requestCode) {
        Intent intent = new Intent(activity, GroupLimitActivity.class);
        intent.putExtra("data_key_groupid", groupId);
        intent.putExtra("data_key_follow", follow);
        intent.putExtra("data_key_active", active);
        intent.putExtra("data_key_fans", fans);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public BaseFragmentActivity getActivity() {
        // Gives the presenter this activity as its host.
        return this;
    }

    @Override
    public String pageName() {
        return "ogroupfilter";
    }
}
