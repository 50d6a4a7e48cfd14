/*
 * Holds one line PK session: its id, state, total and remaining time, both rooms and the PK type.
 * pack fills the given or a new instance from a protobuf message and stamps the local time, so
 * getTimeLeft can count down. The rooms are packed through RemoteLinePKRoomInfo.pack, which reuses
 * the stored room objects.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.vvlive.roomproto.MessageCommonMessages;

import logging.Logger;

/**
 * 连线pk状态类
 * 
 */
public class RemoteLinePKState {
    /** 日志 */
    private static Logger log = Logger.getLogger("RemoteLinePKState");
    /** PK id */
    private long pk_id = 0;
    /** 状态 */
    private long pk_state = 0;
    /** 时间周期 */
    private long total_time = 0;
    /** 剩余时间 */
    private long time_left = 0;
    /** 被动方 */
    private RemoteLinePKRoomInfo invited;
    /** 主动方 */
    private RemoteLinePKRoomInfo inviter;
    /** 创建时间 */
    private long createTime = 0;
    /** PK类型 1是随机匹配的pk */
    private long mPKType;

    /**
     * 更新状态
     */
    public static RemoteLinePKState pack(RemoteLinePKState state, MessageCommonMessages.RemoteLinePKState r) {
        // A null message or a pk id of 0 returns null, and the state passed in is not modified.
        if (r == null || r.getPkId() == 0) {
            log.error("r == null || r.getPkId() == 0");
            postToast();
            return null;
        }

        RemoteLinePKState ret = state;
        if (ret == null) {
            ret = new RemoteLinePKState();
        }
        ret.pk_id = r.getPkId();
        ret.pk_state = r.getPkState();
        ret.total_time = r.getTotalTime();
        ret.time_left = r.getTimeLeft();
        // A room message that is missing or has a zero id turns the stored room into null, so
        // getInvited and getInviter can return null even after a successful pack.
        ret.invited = RemoteLinePKRoomInfo.pack(ret.invited, r.getInvited());
        ret.inviter = RemoteLinePKRoomInfo.pack(ret.inviter, r.getInviter());
        ret.createTime = System.currentTimeMillis();
        ret.mPKType = r.getPkType();

        log.info("time_left = " + ret.time_left);
        return ret;
    }

    public static void postToast() {
    }

    public long getPk_id() {
        return pk_id;
    }

    public long getPk_state() {
        return pk_state;
    }

    public long getTotalTime() {
        return total_time;
    }

    public long getTimeLeft() {
        if (createTime == 0) {
            return time_left;
        } else {
            // For example, time_left 60 with 61,999 ms elapsed gives 61 seconds and a result of
            // -1.
            return time_left - (System.currentTimeMillis() - createTime)/1000;
        }
    }

    public RemoteLinePKRoomInfo getInvited() {
        return invited;
    }

    public RemoteLinePKRoomInfo getInviter() {
        return inviter;
    }
    
    /**
     * Only PK type 1 counts as random; any other value gives false.
     */
    public boolean isRandomPk()
    {
        return mPKType == 1;
    }
}
