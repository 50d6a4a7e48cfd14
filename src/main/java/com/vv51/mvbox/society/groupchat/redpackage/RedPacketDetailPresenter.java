package com.vv51.mvbox.society.groupchat.redpackage;

/** What the red packet detail screen asks of its presenter. */
public interface RedPacketDetailPresenter {

    void setGroupId(long groupId);

    /** 0 an ordinary red packet, 1 a system (password) one. */
    void setRedPackageType(int type);

    void setRedPackageId(String redPackageId);

    /** Loads the red packet and its grab records. */
    void start();

    /** The title bar's right text: the user's red packet records. */
    void onHeadRightClick();
}
