package com.vv51.mvbox.my.myaccount;

/** The presenter of the my-account page: the user whose account it shows and its address. */
public interface MyAccountPresenter {
    long getUserId();

    /** The account page's address (Conf's my-account address), or null when none is set. */
    String getAccountUrl();
}
