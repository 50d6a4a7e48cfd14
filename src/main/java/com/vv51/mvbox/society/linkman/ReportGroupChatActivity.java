/*
 * Lists report reasons for either a group chat or a private chat. start passes "report_type" and
 * "groupID" through the intent. A type of 1 selects GroupChatReportPresenter with the group id; 1
 * is also the default when the extra is missing. Any other type selects
 * PrivateChatReportPresenter. onCreate builds the list before starting the presenter, and
 * showReportList refills the list the adapter displays. Tapping a row shows a success toast unless
 * the fast-click guard drops the tap.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.ReportGroupChat;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ToastUtil2;
import com.draravio.chameleon.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import codec.ContentDecoder;
import com.draravio.chameleon.ui.adapter.CommonAdapter;
import logging.Logger;

@StatusBarStyle(
    isDark = true,
    type = StatusBarType.PIC,
    paddingOffsetId = "ll_root_head_view_layout"
)
public class ReportGroupChatActivity extends BaseFragmentActivity implements ReportGroupChatView {
    private CommonAdapter adapter;
    private Logger logger = Logger.create(getClass());
    private ReportPresenter presenter;
    /**
     * The adapter is built over this instance, so showReportList replaces its contents instead of
     * assigning a new list.
     */
    private List<ReportGroupChat> reportList = new ArrayList<>();

    private void initView() {
        setActivityTitle(R.string.im_space_more_dialog_report);
        setBackButtonEnable(true);
        ListView listView = (ListView) findViewById(R.id.lv_report_groupchat);
        CommonAdapter itemAdapter = new CommonAdapter<ReportGroupChat>(this, R.layout.item_report, this.reportList) {

            @Override
            public void convert(ViewHolder holder, ReportGroupChat reportGroupChat) {
                // Each item's report value is run through ContentDecoder before it is shown in the
                // row.
                String text = ContentDecoder.decode(reportGroupChat.getReportValue());
                holder.setText(R.id.tv_msg_and_privacy_settings, text);
            }
        };
        this.adapter = itemAdapter;
        listView.setAdapter(itemAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    private long getGroupId() {
        // Returns 0 when the extra is absent.
        return getIntent().getLongExtra("groupID", 0);
    }

    private int getReportType() {
        return getIntent().getIntExtra("report_type", 1);
    }

    /**
     * The page name follows the same type test as the presenter choice: "rpgroupchat" for type 1,
     * otherwise "rpprivatechat".
     */
    @Override
    public String pageName() {
        if (isGroupChatReport()) {
            return "rpgroupchat";
        }
        return "rpprivatechat";
    }

    public static void start(BaseFragmentActivity activity, int reportType, long groupId) {
        Intent intent = new Intent(activity, ReportGroupChatActivity.class);
        intent.putExtra("report_type", reportType);
        intent.putExtra("groupID", groupId);
        activity.startActivity(intent);
    }

    /**
     * Called after initView, so the adapter already exists if start() leads to showReportList. The
     * group id is set before start() is called.
     */
    private void initPresenter() {
        if (isGroupChatReport()) {
            GroupChatReportPresenter groupChatReportPresenter = new GroupChatReportPresenter(this);
            this.presenter = groupChatReportPresenter;
            groupChatReportPresenter.setGroupId(getGroupId());
        } else {
            this.presenter = new PrivateChatReportPresenter(this);
        }
        this.presenter.start();
    }

    private boolean isGroupChatReport() {
        return 1 == getReportType();
    }

    /**
     * The item arguments are not used; every accepted tap shows the same toast.
     */
    private static void onItemClick(AdapterView parent, View view, int position, long id) {
        if (DensityUtil.isFastClick()) {
            return;
        }
        ToastUtil2.showToastRes(R.string.im_report_successfully_reported);
    }

    /**
     * Clearing before addAll means each call shows only the latest list and never adds to earlier
     * results.
     */
    @Override
    public void showReportList(List<ReportGroupChat> list) {
        this.reportList.clear();
        this.reportList.addAll(list);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes instead of rebuilding its list and presenter.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_report_groupchat_list);
        initView();
        initPresenter();
    }
}
