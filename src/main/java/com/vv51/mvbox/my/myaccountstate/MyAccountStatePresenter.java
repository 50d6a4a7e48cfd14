package com.vv51.mvbox.my.myaccountstate;

import com.vv51.mvbox.my.myaccount.MyAccountPresenter;

/** The bill page's presenter: the user and the address of the bill (Conf's income note). */
public interface MyAccountStatePresenter extends MyAccountPresenter {
}
