package com.vv51.mvbox.society.groupchat.redpackage;

import com.vv51.mvbox.repository.entities.http.GroupRedPackageReceiveRecordRsp;
import com.vv51.mvbox.repository.entities.http.GroupRedPackageSendRecordRsp;

/** The red packet records screen as its presenter drives it. */
public interface RedPackageRecordView {

    void onUserInfoLoaded(String portrait, String nickName);

    /** The record type changed: titles, header and list are set up for it. */
    void refreshTitleAndList();

    void onSendRecordsLoaded(boolean success, boolean isRefresh, GroupRedPackageSendRecordRsp rsp);

    void onSendRecordError(GroupRedPackageSendRecordRsp rsp);

    void onReceiveRecordsLoaded(boolean success, boolean isRefresh, GroupRedPackageReceiveRecordRsp rsp);

    void onReceiveRecordError(GroupRedPackageReceiveRecordRsp rsp);

    void finishRefreshAndLoadMore(boolean hasMore);

    void showLoading10(boolean show);
}
