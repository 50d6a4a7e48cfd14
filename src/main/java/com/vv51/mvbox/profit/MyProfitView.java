package com.vv51.mvbox.profit;

/** The my-profit page as its presenter sees it. */
public interface MyProfitView {
    void setNoteCount(long notes);

    void setBalance(double balance);

    void showNotVipDialog();

    void setReceiveProfitEnabled(boolean enabled);

    void onError(Throwable e);
}
