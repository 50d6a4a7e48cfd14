/*
 * Routed activity that inflates its layout and at once shows a permission dialog fragment over it;
 * an instance recreated from saved state finishes instead.
 */
package com.vv51.mvbox.vvlive.share;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseFragmentActivity;

import com.vv51.mvbox.R;

import permission.LivePermissionDialogFragment;

@Route(path = "/businessFeed/LiveFindFriendActivity")
public class LiveFindFriendActivity extends BaseFragmentActivity {
    private LivePermissionDialogFragment permissionDialog;

    @Override
    public String pageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the system recreated the activity, so it closes rather than
        // rebuilding, and the dialog is only shown on a fresh launch.
        if (bundle != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_live_find_friend);
        LivePermissionDialogFragment livePermissionDialogFragment = new LivePermissionDialogFragment();
        this.permissionDialog = livePermissionDialogFragment;
        livePermissionDialogFragment.show(getSupportFragmentManager(), "LivePermissionDialogFragment");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
