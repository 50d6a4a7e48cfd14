package com.vv51.mvbox.profit;

/** The my-profit page's presenter. */
public interface MyProfitPresenter {
    void start();

    void receiveProfit();

    void destroy();
}
