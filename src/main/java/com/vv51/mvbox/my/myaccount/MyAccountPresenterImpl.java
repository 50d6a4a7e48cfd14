/*
 * Gives the account fragment its user id and the my-account address. The address is read from the
 * activity's Conf service at each call, so a later change in Conf is picked up.
 */
package com.vv51.mvbox.my.myaccount;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.conf.Conf;

/** Ties the account fragment to the user and to Conf's my-account address. */
public class MyAccountPresenterImpl implements MyAccountPresenter {
    private final BaseFragmentActivity activity;
    private final long userId;

    public MyAccountPresenterImpl(BaseFragmentActivity activity, MyAccountFragment view, long userId) {
        this.activity = activity;
        this.userId = userId;
        // This comes last because setPresenter may load at once, which calls getAccountUrl and so
        // needs activity already set.
        view.setPresenter(this);
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public String getAccountUrl() {
        Conf conf = activity.getServiceProvider(Conf.class);
        return conf == null ? null : conf.getMyAccount();
    }
}
