/*
 * Shapes the find screen for this flavour. The login bar takes its logged-out state only on the
 * first page while no user is logged in. Page switching is on, and adjusting views and attaching
 * do nothing.
 */
package com.vv51.mvbox;

import android.app.Activity;
import android.view.View;

import com.vv51.mvbox.login.LoginManager;

import loginbar.HomeLoginBar;
import pages.FindDifference;

/** The Mvbox find screen: the login bar on the first page, pages switched by MainActivity's broadcast. */
public class MvboxFindDifference implements FindDifference {

    @Override
    public void updateLoginBar(HomeLoginBar loginBar, boolean firstPage) {
        if (loginBar == null) {
            return;
        }
        // If the login service is missing, the check below is false, so the bar falls back to
        // init.
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // Example: on the first page with nobody logged in, the bar is logged out; on any later
        // page it is initialised.
        if (firstPage && loginManager != null && !loginManager.hasAnyUserLogin()) {
            loginBar.onLoggedOut();
        } else {
            loginBar.init();
        }
    }

    @Override
    public boolean isSwitchPageEnabled() {
        return true;
    }

    @Override
    public void adjustViews(View loginBar, View searchView) {
    }

    @Override
    public void attach(Activity findActivity) {
    }
}
