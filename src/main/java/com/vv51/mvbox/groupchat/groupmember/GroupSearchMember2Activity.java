/*
 * Hosts SearchMemberFragment for the group id taken from the intent extras and lets the fragment
 * decide whether back navigation may leave the screen.
 */
package com.vv51.mvbox.groupchat.groupmember;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.groupchat.BaseGroupActivity;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import groupmembers.SearchMemberFragment;

/**
 * 群搜索
 */
@StatusBarStyle(isDark = true, paddingOffsetId = "fl_root", type = StatusBarType.PIC)
public class GroupSearchMember2Activity extends BaseGroupActivity {

    private SearchMemberFragment searchFragment;

    /**
     * Returns 0 when the intent carries no extras.
     */
    private long getGroupId() {
        long groupId = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getLong("groupId");
        }
        return groupId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated instances close instead of restoring, so a fragment is never attached twice.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_group_search_member2);
        searchFragment = SearchMemberFragment.newInstance(getGroupId());
        // Allows the commit even if state was already saved, accepting that the transaction may be
        // lost.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, searchFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored whenever the fragment reports that it cannot go back.
        if (searchFragment == null || searchFragment.canGoBack()) {
            super.onBackPressed();
        }
    }
}
