/*
 * Lists report reasons for an item identified by tuwenId and opens a detail dialog for the chosen
 * reason. The start methods put the id and module type into the Intent. onCreate reads them,
 * builds the list and asks ReportApi for reasons for that module. A non-empty server answer fills
 * reportTypes. A failure or empty answer fills it with the eight built-in reasons instead. Tapping
 * a row passes the id and that row's ReportTypeInfo to the report dialog.
 */
package com.vv51.mvbox.dynamic.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.ReportTypeInfo;
import com.vv51.mvbox.repository.entities.http.ReportTypeRsp;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.draravio.chameleon.ui.adapter.CommonAdapter;
import com.draravio.chameleon.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import reportdialog.ReportDialogs;

public class ReportMainActivity extends BaseFragmentActivity {
    /**
     * Built-in reason strings, in the order fillDefaultReportTypes numbers them.
     */
    public static final int[] reportNameResIds;
    private List<String> reportNames;
    private List<ReportTypeInfo> reportTypes;
    private CommonAdapter reportAdapter;
    private int moduleType;
    private long tuwenId;

    static {
        int[] ids = new int[8];
        ids[0] = R.string.report_one;
        ids[1] = R.string.report_two;
        ids[2] = R.string.report_three;
        ids[3] = R.string.report_four;
        ids[4] = R.string.report_five;
        ids[5] = R.string.report_six;
        ids[6] = R.string.report_seven;
        ids[7] = R.string.report_eight;
        reportNameResIds = ids;
    }

    public ReportMainActivity() {
        reportNames = new ArrayList();
        reportTypes = new ArrayList();
    }

    /**
     * Opens the list with module type 1.
     */
    public static void start8(BaseFragmentActivity activity, long tuwenId) {
        startWithModule(activity, tuwenId, 1);
    }

    public static void startWithModule(BaseFragmentActivity activity, long tuwenId, int moduleType) {
        Intent intent = new Intent(activity, ReportMainActivity.class);
        intent.putExtra("tuwen_id", tuwenId);
        intent.putExtra("report_module_type", moduleType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once instead of restoring, so the list is only ever built
        // from a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        if (getIntent() == null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        // Missing extras fall back to module type 0 and id 0.
        moduleType = intent.getIntExtra("report_module_type", 0);
        tuwenId = intent.getLongExtra("tuwen_id", 0L);
        setContentView(R.layout.activity_report_main_list);
        initView();
        // initView must come first, because both callbacks call notifyDataSetChanged on
        // reportAdapter.
        requestReportTypes();
    }

    private void requestReportTypes() {
        ReportApi.getInstance().fetchReportTypes(moduleType, new ReportApi.ReportTypeCallback() {
            @Override
            public void onSuccess(ReportTypeRsp rsp) {
                List<ReportTypeInfo> types = rsp.getReportType();
                // A null or empty server list is handled the same as a failed request.
                if (hasReportTypes(types)) {
                    showReportTypes(types);
                } else {
                    fillDefaultReportTypes();
                }
            }

            @Override
            public void onFailure() {
                fillDefaultReportTypes();
            }
        });
    }

    private boolean hasReportTypes(List<ReportTypeInfo> types) {
        return types != null && !types.isEmpty();
    }

    // Falls back to the built-in report reasons, numbered from 1
    private void fillDefaultReportTypes() {
        for (int i = 0; i < reportNameResIds.length; i++) {
            reportNames.add(ResourceUtil.getString(reportNameResIds[i]));
        }
        // The counter advances inside setReportTypeId, so ids run 1 to 8: when i is 0 the id
        // becomes 1 and the name comes from index 0, and the last pass gives id 8 with name index
        // 7.
        for (int i = 0; i < reportNames.size(); ) {
            ReportTypeInfo reportTypeInfo = new ReportTypeInfo();
            reportTypeInfo.setReportTypeId(++i);
            reportTypeInfo.setReportTypeName(reportNames.get(i - 1));
            reportTypes.add(reportTypeInfo);
        }
        reportAdapter.notifyDataSetChanged();
    }

    private void showReportTypes(List<ReportTypeInfo> types) {
        reportTypes.clear();
        // Server entries replace anything already in reportTypes, the list the adapter was built
        // over, then the rows are redrawn.
        reportTypes.addAll(types);
        reportAdapter.notifyDataSetChanged();
    }

    private void initView() {
        setActivityTitle(R.string.ui_show_report);
        setBackButtonEnable(true);
        ListView reportListView = findViewById(R.id.lv_report_type_list);
        reportAdapter = new CommonAdapter<ReportTypeInfo>(this, R.layout.item_report, reportTypes) {
            @Override
            public void convert(ViewHolder viewHolder, ReportTypeInfo item) {
                viewHolder.setText(R.id.tv_msg_and_privacy_settings, item.getReportTypeName());
            }
        };
        reportListView.setAdapter(reportAdapter);
        reportListView.setOnItemClickListener((parent, view, position, id) -> {
            // A tap that isFastClick flags as a rapid repeat is ignored, so one double tap cannot
            // open two dialogs.
            if (DensityUtil.isFastClick()) return;
            // The row position indexes reportTypes directly, because the adapter rows come from
            // that list.
            ReportDialogs.newDetailDialog(tuwenId, reportTypes.get(position))
                    .show(getSupportFragmentManager(), "ReportDetailFragment");
        });
    }

    @Override
    public String pageName() {
        return "rpgroupchat";
    }
}
