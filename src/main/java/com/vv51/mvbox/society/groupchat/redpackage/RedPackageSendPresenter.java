package com.vv51.mvbox.society.groupchat.redpackage;

/** Sends a red packet into a group chat (`SendRedPackageActivity`, `YueBiNotEnoughDialog`). */
public interface RedPackageSendPresenter {

    void start();

    void setGroupId(long groupId);

    /** Loads the group, for its member count. */
    void queryGroupInfo();

    /** type: the packet's kind as the screen's switch holds it; remark: its greeting. */
    void sendRedPackage(long amount, long count, int type, String remark);

    void openRecord();

    void openHelpCenter();

    void gotoRecharge();

    void gotoExchange();
}
