package com.vv51.mvbox;

import android.app.Activity;

import com.vv51.mvbox.home.HomeActivity;
import com.vv51.mvbox.login.LoginManager;

import loginbar.HomeLoginBar;
import pages.HomeDifference;

/** The Mvbox home screen: its layout, the short video page first, the login bar on the first page. */
public class MvboxHomeDifference implements HomeDifference {

    /** Mvbox keeps the attention page first, so the pages keep PageType2's own order. */
    public void initHomePageIndex() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mvbox_home;
    }

    @Override
    public int getDefaultPage() {
        return HomeActivity.PageType2.getSvideoType();
    }

    /** The bar shows while nobody is logged in and the first page is showing. */
    @Override
    public void updateLoginBar(HomeLoginBar loginBar, boolean firstPage) {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        if (firstPage && loginManager != null && !loginManager.hasAnyUserLogin()) {
            loginBar.onLoggedOut();
        } else {
            loginBar.init();
        }
    }

    @Override
    public void onHomeResume(Activity homeActivity) {
    }
}
