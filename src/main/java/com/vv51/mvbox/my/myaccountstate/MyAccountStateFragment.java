package com.vv51.mvbox.my.myaccountstate;

import android.os.Bundle;

import com.vv51.mvbox.my.myaccount.MyAccountFragment;

/**
 * The bill page's content: the account's income note web page (what the profit page's account
 * state entry opens), shown in place as the my-account page shows its own. The tab asked for
 * ({@code currentItem}) is kept in the arguments: the web page picks its tabs itself.
 */
public class MyAccountStateFragment extends MyAccountFragment {

    public static MyAccountStateFragment newInstance(long userId, int currentItem) {
        MyAccountStateFragment fragment = new MyAccountStateFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        args.putInt("currentItem", currentItem);
        fragment.setArguments(args);
        return fragment;
    }
}
