package com.vv51.mvbox.my.mymember;

import android.app.Activity;

/** The buy-VIP page's presenter: it ties the account fragment to the user the VIP is for. */
public class ContactTable implements PlayControlCallback {
    private final Activity activity;
    private final CareGroupTable view;
    private final long userId;

    public ContactTable(Activity activity, CareGroupTable view, long userId) {
        this.activity = activity;
        this.view = view;
        this.userId = userId;
        view.setPresenter(this);
    }

    @Override
    public long getUserId() {
        return userId;
    }
}
