/*
 * Gives the bill fragment its user id and the income note address, read from the activity's Conf
 * service on each call. The fragment's inherited loading path then opens it just as the my-account
 * page opens its own.
 */
package com.vv51.mvbox.my.myaccountstate;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.conf.Conf;

/** Ties the bill fragment to the user and to Conf's income note address. */
public class MyAccountStatePresenterImpl implements MyAccountStatePresenter {
    private final BaseFragmentActivity activity;
    private final long userId;

    public MyAccountStatePresenterImpl(BaseFragmentActivity activity, MyAccountStateFragment view, long userId) {
        this.activity = activity;
        this.userId = userId;
        // This comes after the fields because setPresenter may load at once, which calls
        // getAccountUrl and needs activity.
        view.setPresenter(this);
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public String getAccountUrl() {
        Conf conf = activity.getServiceProvider(Conf.class);
        return conf == null ? null : conf.getIncomeNote();
    }
}
