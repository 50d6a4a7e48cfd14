package com.vv51.mvbox.society.groupchat.redpackage;

/** What the red packet records screen asks of its presenter. */
public interface RedPackageRecordPresenter {

    /** 1 for system red packets. */
    void setRedPackageType(int redPackageType);

    /** 1 sent, 2 received: the list starts again from its first page. */
    void setRecordType(int recordType);

    void loadUserInfo();

    /** The time shown first (month 0: the whole year); nothing loads yet. */
    void initYearMonth(int year, int month);

    /** Another time chosen: the list starts again from its first page. */
    void changeYearMonth(int year, int month);

    void loadRecords(boolean isRefresh);

    int getYear();

    int getMonth();

    boolean isLoading();
}
