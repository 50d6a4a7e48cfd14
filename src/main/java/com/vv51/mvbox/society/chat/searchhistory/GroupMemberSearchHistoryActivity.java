/*
 * Shows one SearchHistoryFragment, built for one member within a group, inside the activity's
 * container. onCreate sets the layout, reads the user and group ids from the intent, then installs
 * the fragment, so the ids are in place when createMemberFragment builds it.
 */
package com.vv51.mvbox.society.chat.searchhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

/**
 * 搜索聊天记录页面
 */
@StatusBarStyle(isDark = true, paddingOffsetId = "ll_root_head_view_layout", type = StatusBarType.PIC)
public class GroupMemberSearchHistoryActivity extends BaseFragmentActivity {

    private String userId;
    private long groupId;

    private void initView() {
        setActivityTitle(R.string.group_chat_member_people_search);
        setBackButtonEnable(true);
        // commitAllowingStateLoss lets the replace proceed even after state was saved; the new
        // fragment takes over fl_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, createMemberFragment()).commitAllowingStateLoss();
    }

    private SearchHistoryFragment createMemberFragment() {
        return SearchHistoryFragment.newInstance(10, true, userId, groupId);
    }

    private void readIntent() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("user_id");
        // A missing group extra gives 0, and a missing user extra gives null; both are passed to
        // the fragment unchanged.
        groupId = intent.getLongExtra("GROUP_ID", 0);
    }


    public static void start(Context context, String toUserId, long groupId){
        Intent intent = new Intent(context, GroupMemberSearchHistoryActivity.class);
        intent.putExtra("user_id", toUserId);
        intent.putExtra("GROUP_ID", groupId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes rather than rebuilding from saved state.
        if(savedInstanceState != null){
            finish();
            return;
        }
        setContentView(R.layout.activity_group_member_search_history_layout);
        readIntent();
        initView();

    }

    @Override
    public String pageName() {
        return null;
    }
}
