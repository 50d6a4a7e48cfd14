package com.vv51.mvbox.society.groupchat.redpackage;

import com.vv51.mvbox.repository.entities.http.PullGroupRedPackageMessageRsp;

/** The send red packet screen, as its presenter drives it. */
public interface RedPackageSendView {

    void showLoadingDialog(boolean enable);

    void onSendSuccess();

    void onSendFailure(PullGroupRedPackageMessageRsp rsp);

    /** Asks for the user's account, to offer recharge or exchange when the yuebi are short. */
    void queryAccountInfo();

    void setGroupMemberCount(int count);
}
