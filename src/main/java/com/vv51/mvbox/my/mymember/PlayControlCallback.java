package com.vv51.mvbox.my.mymember;

/** The presenter of the buy-VIP page. */
public interface PlayControlCallback {
    long getUserId();
}
