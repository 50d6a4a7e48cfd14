/*
 * Holds the enum naming the four ways the connection popup can be opened.
 */
package com.vv51.mvbox.vvlive.show.contract;

public class ShowInteractionVCFloatingContract {

    /**
     * 打开连线弹窗的类别
     */
    public enum LAUNCH_VC_FUN {
        DEFAULT,         //默认显示
        RECOVERY,        //恢复展示
        CANCEL_VC,       //连线中取消
        RECOVER_WAITING, //恢复等待中
    }
}
