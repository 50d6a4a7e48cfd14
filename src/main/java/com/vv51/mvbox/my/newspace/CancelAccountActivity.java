/*
 * Shows the account-cancellation screen: start launches it from another activity, and onCreate
 * sets the layout and back button, finishing at once if the activity is being recreated from saved
 * state.
 */
package com.vv51.mvbox.my.newspace;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

/**
 * 注销账号
 */
public class CancelAccountActivity extends BaseFragmentActivity {

    public static void start(BaseFragmentActivity activity) {
        Intent intent = new Intent(activity, CancelAccountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_cancel_account);
        setBackButtonEnable(true);
    }

    @Override
    public String pageName() {
        // Reports the simple class name as the page name.
        return getClass().getSimpleName();
    }
}
