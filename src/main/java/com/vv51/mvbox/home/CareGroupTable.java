package com.vv51.mvbox.home;

import android.view.View;
import android.widget.RelativeLayout;

import com.vv51.mvbox.vvbase.SHandler;

/**
 * HomeActivity's root view (rl_home_root). It is shown once a user is logged in, and keeps the
 * activity's handler from onResume until the activity is destroyed.
 */
class CareGroupTable {

    private final RelativeLayout root;
    private SHandler handler;

    CareGroupTable(RelativeLayout root) {
        this.root = root;
    }

    void onLoggedIn() {
        root.setVisibility(View.VISIBLE);
    }

    void bindHandler(SHandler handler) {
        this.handler = handler;
    }

    void destroy() {
        handler = null;
    }
}
