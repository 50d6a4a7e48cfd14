/*
 * Lets the logged-in user choose which of their follow groups another user (spaceUserId) belongs
 * to, then saves that choice. onCreate reads the target id, wires the views and click handlers,
 * and fetches the groups with their membership flags. showGroups then fills the groups list that
 * backs the adapter, pulling the special-attention group out of it. The add-group button opens
 * GroupPickerDialog, and the group it reports goes through buildGroup and addGroup into the same
 * list. Confirm turns the adapter's checked states, plus the hidden special group if it is a
 * member, into a comma-separated id list and posts it. The screen closes whenever the server
 * answers; a request error leaves it open.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.GroupListAdapter;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.LinkmanGroup;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.AttentionPersonBelongedGroup;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.selfview.AdaptiveHeightListView;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import logging.Logger;

import statistics.EventTracker;

import rx.android.schedulers.AndroidSchedulers;

@StatusBarStyle(type = StatusBarType.PIC)
public class SelectGroupActivity extends BaseFragmentActivity
{
    private Logger logger = Logger.getLogger(getClass());

    //传参
    private String spaceUserId = "0";
    /**
     * Position at which addGroup inserts a newly created group; buildGroup reads the new group
     * from index indexOffset + 1 of the dialog's list, so index 1 with the default of 0.
     */
    private int indexOffset = 0;
    /**
     * Smallest list size buildGroup accepts; buildGroup also needs more than indexOffset + 1
     * entries, which at the defaults is the stricter bound (at least two).
     */
    private int minGroupCount = 1;
    /**
     * inGroup flag stamped on a newly created group; 1 is also the value submitChanges tests to
     * keep the special group.
     */
    private int inGroupValue = 1;

    //data
    private List<AttentionPersonBelongedGroup> groups = new ArrayList<>();
    /**
     * Title-only LinkmanGroup copies of groups handed to GroupPickerDialog; rebuilt on every
     * add-group click and cleared by showGroups.
     */
    private List<LinkmanGroup> tempGroups = new ArrayList<>();
    /**
     * Set by showGroups from the group whose title matches the special-attention string; it never
     * appears in groups or the adapter, so submitChanges re-adds its id by hand.
     */
    private AttentionPersonBelongedGroup specialGroup; // 特殊关注group分组 仅查看 不能修改
    private GroupListAdapter adapter;
    private LoginManager loginManager;
    private RepositoryService repositoryService;
    private DataSourceHttpApi dataSourceHttpApi;

    //view
    private TextView addNewGroupView;
    private TextView emptyView;
    private TextView confirmButton;
    private TextView cancelButton;
    private ProgressBar loadingBar;
    private AdaptiveHeightListView listView;

    /**
     * Called by GroupPickerDialog after a group is created: reports the event, then inserts the
     * group buildGroup reads from the list, if any, at the top of the shown list. The groups
     * parameter shadows the field here.
     */
    private GroupPickerDialog.GroupPickerCallback createGroupCallback = new GroupPickerDialog.GroupPickerCallback()
    {
        @Override
        public void onGroupCreated(List<LinkmanGroup> groups, String groupName)
        {
            EventTracker.create().setPage("attentiongroup").setAction("creategroup").setFromPage("attentiongroup").setContent(groupName).report();
            addGroup(buildGroup(groups));
        }
    };

    /**
     * Sends the complete membership set rather than a change: each adapter position with a
     * positive checked state adds the id of the group at the same index in groups. Example: states
     * {1, 0, 2} over groups with ids 7, 8, 9 give "7,9".
     */
    private void submitChanges()
    {
        if (loginManager == null || !loginManager.hasAnyUserLogin())
        {
            logger.error("changeAttentionBelongedGroup no login");
            return;
        }
        StringBuilder builder = new StringBuilder();
        int[] array = adapter.getCheckedStates();
        for (int i = 0; i < array.length; i++)
        {
            if (array[i] <= 0)
            {
                continue;
            }
            if (builder.length() > 0)
            {
                builder.append(",");
            }
            if (i < groups.size())
            {
                builder.append(groups.get(i).getGroupID());
            }
        }

        // The special group is not in the adapter, so its current membership is carried over as it
        // is; without this its id would be missing from the submitted set.
        if (specialGroup != null)
        {
            if (specialGroup.getInGroup() == 1)
            {
                if (builder.length() > 0)
                {
                    builder.append(",");
                }
                builder.append(specialGroup.getGroupID());
            }
        }

        // Results are handled on the main thread because the callbacks show toasts and finish the
        // activity.
        dataSourceHttpApi.getChangeAttentionBelongedGroupRsp(loginManager.getStringLoginAccountID(), spaceUserId, builder.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Rsp>()
                {
                    @Override
                    public void onCompleted()
                    {
                        logger.info("changeAttentionBelongedGroup onCompleted");
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        logger.error("changeAttentionBelongedGroup onError");
                        // Unlike the onNext path, an error does not finish the activity, so the
                        // user can press confirm again.
                        StatReporter4.reportSelectGroup(true);
                        // A server error carrying a non-empty message shows that message; any
                        // other failure falls back to the generic failure text.
                        if (e instanceof HttpResultException)
                        {
                            HttpResultException ex = (HttpResultException) e;
                            String retMsg = ex.getRetMsg();
                            if (!StringUtils.isEmpty(retMsg))
                            {
                                ToastUtil2.showText(retMsg);
                                return;
                            }
                        }
                        ToastUtil2.showRes(R.string.oper_result_failed);
                    }

                    @Override
                    public void onNext(Rsp rsp)
                    {
                        logger.infoFormat("changeAttentionBelongedGroup retCode = %d retMsg = %s ", rsp.getRetCode(), rsp.getRetMsg());
                        // 1000 is the success code here; any other code shows the server's
                        // message, or the generic failure text when that is empty. In every case
                        // the screen then closes.
                        if (1000 == rsp.getRetCode())
                        {
                            ToastUtil2.show(SelectGroupActivity.this, getResources().getString(R.string.oper_result_ok), 0);
                        }
                        else if (!StringUtils.isEmpty(rsp.getRetMsg()))
                        {
                            ToastUtil2.show(SelectGroupActivity.this, rsp.getRetMsg(), 1);
                        }
                        else
                        {
                            ToastUtil2.show(SelectGroupActivity.this, getResources().getString(R.string.oper_result_failed), 0);
                        }
                        StatReporter4.reportSelectGroup(true);
                        finish();
                    }
                });
    }

    /**
     * Copies the group at index indexOffset + 1 of the dialog's list into an
     * AttentionPersonBelongedGroup flagged with inGroupValue, or returns null when the list is
     * null or too short. Example: with the defaults, a list of three groups yields a copy of the
     * second, while a list of one yields null and addGroup then does nothing.
     */
    private AttentionPersonBelongedGroup buildGroup(List<LinkmanGroup> linkmanGroups)
    {
        if (linkmanGroups == null || linkmanGroups.size() < minGroupCount || linkmanGroups.size() <= indexOffset + 1)
        {
            return null;
        }

        AttentionPersonBelongedGroup group = new AttentionPersonBelongedGroup();
        group.setGroupID(linkmanGroups.get(indexOffset + 1).getGroupId());
        group.setOwner(linkmanGroups.get(indexOffset + 1).getOwner());
        group.setTitle(linkmanGroups.get(indexOffset + 1).getTitle());
        group.setCreatetime(linkmanGroups.get(indexOffset + 1).getCreateTime());
        group.setUpdatetime(linkmanGroups.get(indexOffset + 1).getUpdateTime());
        group.setInGroup(inGroupValue);
        return group;
    }

    /**
     * Launches the screen for the given user; the id travels as the "spaceUserId" extra that
     * initParams reads back.
     */
    public static void start(final BaseFragmentActivity ctx, String spaceUserId)
    {
        Intent intent = new Intent(ctx, SelectGroupActivity.class);
        intent.putExtra("spaceUserId", spaceUserId);
        ctx.startActivity(intent);
    }

    //初始化加载是否选中哪些分组
    private void loadBelongedGroups()
    {
        // Without a logged-in user nothing is requested and the list stays hidden.
        if (loginManager == null || !loginManager.hasAnyUserLogin())
        {
            logger.error("reqAttentionManBelongedGroup no login");
            return;
        }

        setLoadingVisible(true);
        dataSourceHttpApi.getAttentionManBelongedGroupRsp(loginManager.getStringLoginAccountID(), spaceUserId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<List<AttentionPersonBelongedGroup>>()
                {
                    @Override
                    public void onCompleted()
                    {
                        logger.info("reqAttentionManBelongedGroup onCompleted");
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        logger.error("reqAttentionManBelongedGroup onError");
                        // A failed load shows the empty view and disables confirm, so
                        // submitChanges cannot run without loaded groups.
                        setLoadingVisible(false);
                        emptyView.setVisibility(View.VISIBLE);
                        confirmButton.setEnabled(false);
                        ToastUtil2.showRes(R.string.oper_result_failed);

                    }

                    @Override
                    public void onNext(List<AttentionPersonBelongedGroup> attentionPersonBelongedGroups)
                    {
                        setLoadingVisible(false);
                        showGroups(attentionPersonBelongedGroups);
                    }
                });
    }

    /**
     * Removes from the given list every group whose title equals the special-attention string (the
     * last match becomes specialGroup), then copies the rest into the groups field in place. The
     * field stays the same list object that initView passed to the adapter. The argument itself is
     * modified. A null or empty list only shows the empty view and leaves the current groups
     * untouched.
     */
    private void showGroups(List<AttentionPersonBelongedGroup> groups)
    {
        if (groups == null || groups.isEmpty())
        {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        Iterator<AttentionPersonBelongedGroup> iterator = groups.iterator();
        AttentionPersonBelongedGroup group;
        String title = ResourceUtil.getString(R.string.tv_special_attention);
        while (iterator.hasNext())
        {
            group = iterator.next();
            if (title != null && title.equals(group.getTitle()))
            {
                specialGroup = group;
                iterator.remove();
            }
        }

        this.groups.clear();
        this.groups.addAll(groups);
        emptyView.setVisibility(View.GONE);
        addNewGroupView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        tempGroups.clear();
    }

    /**
     * Works on a copy because showGroups clears the field before refilling it; passing the field
     * itself would leave it empty. The new group goes in at indexOffset, the top by default.
     */
    private void addGroup(AttentionPersonBelongedGroup group)
    {
        if (group == null)
        {
            return;
        }

        List<AttentionPersonBelongedGroup> groups = new ArrayList<>(this.groups);
        groups.add(indexOffset, group);
        showGroups(groups);
    }

    /**
     * Shows or hides the loading bar, and starts or stops its indeterminate drawable when that
     * drawable is an AnimationDrawable, which needs an explicit start and stop.
     */
    private void setLoadingVisible(boolean loading)
    {
        if (loading)
        {
            loadingBar.setVisibility(View.VISIBLE);
            if (loadingBar.getIndeterminateDrawable() instanceof AnimationDrawable)
            {
                ((AnimationDrawable) loadingBar.getIndeterminateDrawable()).start();
            }
        }
        else
        {
            loadingBar.setVisibility(View.GONE);
            if (loadingBar.getIndeterminateDrawable() instanceof AnimationDrawable)
            {
                ((AnimationDrawable) loadingBar.getIndeterminateDrawable()).stop();
            }
        }
    }

    private void initParams()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            // A missing extra yields null here, replacing the "0" default.
            spaceUserId = intent.getStringExtra("spaceUserId");
        }
    }

    /**
     * The list, add button and empty view start hidden until a load finishes. The adapter is built
     * over the groups field, so later in-place changes to that list feed it. The list height is
     * set to 235 dp converted to pixels.
     */
    private void initView()
    {
        addNewGroupView = findViewById(R.id.tv_add_new_group);
        emptyView = findViewById(R.id.tv_none_download_song);
        confirmButton = (TextView) findViewById(R.id.rl_confirm);
        cancelButton = (TextView) findViewById(R.id.rl_cancel);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading_page);

        emptyView.setVisibility(View.GONE);
        addNewGroupView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);

        listView = (AdaptiveHeightListView) findViewById(R.id.listview_dialog_default);
        listView.setListViewHeight(DensityUtil.dpToPx(this, 235));
        listView.setVisibility(View.GONE);
        adapter = new GroupListAdapter(this, groups, 0);
        listView.setAdapter(adapter);
    }

    private void setup()
    {
        addNewGroupView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (view.getId() == R.id.tv_add_new_group)
                {
                    // Only titles of the shown groups go to the dialog; the special group is not
                    // among them.
                    tempGroups.clear();
                    for (int i = 0; i < groups.size(); i++)
                    {
                        LinkmanGroup linkmanGroup = new LinkmanGroup();
                        linkmanGroup.setTitle(groups.get(i).getTitle());
                        tempGroups.add(linkmanGroup);
                    }
                    GroupPickerDialog dialog = new GroupPickerDialog(SelectGroupActivity.this, tempGroups, createGroupCallback, false);
                    dialog.show(createGroupCallback);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                StatReporter4.reportSelectGroup(false);
                finish();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                submitChanges();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A recreated activity closes itself instead of restoring, since none of its state is
        // saved.
        if (savedInstanceState != null)
        {
            finish();
            return;
        }

        setContentView(R.layout.dialog_listview_default);

        initParams();
        initView();
        setup();
        // Services are looked up after setup, which is fine because the listeners only use them on
        // click. They must be set before loadBelongedGroups, which calls dataSourceHttpApi at
        // once.
        loginManager = getServiceProvider(LoginManager.class);
        repositoryService = getServiceProvider(RepositoryService.class);
        dataSourceHttpApi = repositoryService.getDataSource(DataSourceHttpApi.class);

        loadBelongedGroups();
    }

    @Override
    public String pageName()
    {
        // Same page name the create-group event reports.
        return "attentiongroup";
    }
}
