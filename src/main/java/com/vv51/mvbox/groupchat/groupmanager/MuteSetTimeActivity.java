/*
 * Lets the user pick a mute duration from a list and returns it to the caller. MuteTimePresenter
 * fills the list through showMuteTimes, which builds the adapter. Confirming, if PlayPermission
 * allows it, puts the adapter's selected entry into the result and closes the page.
 */
package com.vv51.mvbox.groupchat.groupmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.groupchat.BaseGroupActivity;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import java.util.List;

import permission.PlayPermission;

import mutetime.MuteTimeAdapter;
import mutetime.MuteTimeListener;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "toolbar")
public class MuteSetTimeActivity extends BaseGroupActivity implements MuteTimeListener {

    private MuteTimeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes instead of restoring.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_group_mute_time);

        setupConfirmButton();

        // The presenter calls back into showMuteTimes. Until then adapter is null, and confirming
        // returns no result.
        new MuteTimePresenter(this).start();

        setTitleText(getString(R.string.group_set_mute_time));
    }

    private void setupConfirmButton() {
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.rank_hide_confirm);
        tvRight.setTextColor(ResourceUtil.getColor(R.color.color_ff4e46));
        tvRight.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onConfirmClick(View v) {
        // When the check fails, the page stays open and nothing is returned.
        if (PlayPermission.isAllowed()) {
            returnMuteTime();
            finish();
        }
    }

    private void returnMuteTime() {
        // With no list or no selection, setResult is never called before finish, so the caller
        // receives RESULT_CANCELED.
        if (adapter != null && adapter.getSelectedBean() != null) {
            GroupMuteTimeBean bean = adapter.getSelectedBean();
            Intent intent = new Intent();
            // The number and unit are returned as two separate extras.
            intent.putExtra("extra_time_num", bean.getMuteTimeNum());
            intent.putExtra("extra_time_unit", bean.getMuteTimeUnit());
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void showMuteTimes(List<GroupMuteTimeBean> muteTimes) {
        RecyclerView rvMute = (RecyclerView) findViewById(R.id.rv_group_manager_mute);
        rvMute.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MuteTimeAdapter(muteTimes);
        rvMute.setAdapter(adapter);
    }

    @Override
    public String pageName() {
        String pageName = "setmutetime";
        return pageName;
    }
}
