package com.vv51.mvbox.society.creatorweekly;

import com.vv51.mvbox.repository.entities.http.SystemMessagesRsp;

import java.util.List;

/** The creator weekly page as its presenter drives it. */
public interface CareGroupTable {

    /** isAll: the page came back full; isMore: it was a further page. */
    void onDataLoaded(List<SystemMessagesRsp.SysMessage> sysMessageList, boolean isAll, boolean isMore);

    int getCategoryId();

    /** isRefreshCare: the shown messages are to be dropped. */
    void onRefreshFinished(boolean isRefreshCare);
}
