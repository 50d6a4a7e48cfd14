/*
 * Maps the two room-management list kinds, administrators and muted users, to the codes 0 and 1
 * and back.
 */
package com.vv51.mvbox.vvlive.show.audienceinfopage.RoomManage;

public enum RoomManageFilterType {
    MANAGELIST(0),//管理员列表
    FORBIDDENLIST(1);//禁言列表

    private int value = 0;

    private RoomManageFilterType(int value) {
        this.value = value;
    }

    public int value(){
        return this.value;
    }

    /**
     * Any code other than 0 or 1 yields null, so callers must handle a null result.
     */
    public static RoomManageFilterType valueOf(int value) {    //    手写的从int到enum的转换函数
        switch (value) {
            case 0:
                return MANAGELIST;
            case 1:
                return FORBIDDENLIST;
            default:
                return null;
        }
    }
}
