/*
 * Tracks match-dial state for a line connection: a state code, the seconds left and the local time
 * the snapshot was packed. pack copies fields from a protobuf message into an existing or new
 * instance and stamps createTime, so getLeftTime can count down locally without new messages. A
 * null message returns NullRemoteLineMatchState.getInstall() and reports an error tagged with the
 * current live id.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import android.util.Log;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.vvlive.roomproto.MessageCommonMessages;

import logging.Logger;

/**
 * 连线拍匹配拨号状态类
 * 
 */
public class RemoteLineMatchState implements Cloneable{
    /** 空闲 */
    public static final int STATE_UNMATCH = 0;
    /** 匹配 */
    public static final int STATE_MATCHING = 1;
    /** 等待同意 */
    public static final int STATE_WAIT_AGREE = 2;
    /** 日志 */
    private static Logger log = Logger.getLogger("RemoteLinePKState");
    /** 状态 */
    private long state = 0;
    /** 剩余等待时间(当前匹配的) */
    private long time_left = 0;
    /** 创建时间 */
    private long createTime = 0;

    /**
     * matchType changes only through setMatchType or pack with updateMatchType true; the
     * two-argument pack leaves it as it was.
     */
    private int matchType = 0;

    /**
     * 更新状态(不更新match_type)
     */
    public static RemoteLineMatchState pack(RemoteLineMatchState state, MessageCommonMessages.RemoteLineMatchState r) {
        return pack(state,r,false);
    }
    /**
     * 更新状态
     * @param updateMatchType 是否同时更新match_type
     */
    public static RemoteLineMatchState pack(RemoteLineMatchState state, MessageCommonMessages.RemoteLineMatchState r,boolean updateMatchType) {
        if (r == null) {
            log.error("r == null || r.getPkId() == 0");
            reportError();
            return NullRemoteLineMatchState.getInstall();
        }

        RemoteLineMatchState ret = state;
        // A NullRemoteLineMatchState passed in is replaced by a new instance, so values are never
        // written into that object.
        if (ret == null || ret instanceof NullRemoteLineMatchState) {
            ret = new RemoteLineMatchState();
        }
        ret.setState(r.getState());
        ret.setTimeLeft(r.getTimeLeft());
        // The millisecond timestamp is the base getLeftTime subtracts from.
        ret.setCreateTime(System.currentTimeMillis());

        if (updateMatchType){
            ret.setMatchType(r.getMatchType());
        }

        log.info("time_left = " + ret.time_left + Log.getStackTraceString(new Throwable()));
        log.info("matchType = " + ret.matchType);
        return ret;
    }

    /**
     * 上报错误
     */
    private static void reportError() {
        // Looks up ShowMaster through the application's service factory to attach its live id to
        // the error report.
        VVApplication application = VVApplication.getApplicationLike();
        ShowMaster showMaster = application.getServiceFactory().getServiceProvider(ShowMaster.class);
        StatReporter4.reportLiveError(showMaster.getLiveId(), Log.getStackTraceString((new Throwable())));
    }

    /**
     * 克隆对象
     */
    @Override
    public Object clone() {
        // All fields are primitives, so the shallow copy is fully independent. Because the class
        // implements Cloneable, super.clone does not throw here.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            log.error(e);
            return NullRemoteLineMatchState.getInstall();
        }
    }

    /**
     * 获取连线PK剩余时间
     */
    public long getLeftTime() {
        // createTime 0 means the object was never packed, so the raw value is returned. For
        // example, with time_left 30 packed 12,500 ms ago, integer division gives 12 and the
        // result is 18. The result turns negative once the elapsed seconds pass time_left.
        if (createTime == 0) {
            return time_left;
        } else {
            return time_left - (System.currentTimeMillis() - createTime)/1000;
        }
    }

    public long getState() {
        return state;
    }
    
    public int getMatchType() {
        return matchType;
    }
    
    public void setMatchType(int matchType)
    {
        this.matchType = matchType;
    }
    
    /**
     * True only for STATE_MATCHING; STATE_WAIT_AGREE is checked separately by hasWaitMatchAgree.
     */
    public boolean hasSendMatchLine()
    {
        return state == STATE_MATCHING;
    }
    public boolean hasWaitMatchAgree()
    {
        return state ==STATE_WAIT_AGREE;
    }

    private void setState(long state) {
        this.state = state;
    }

    private void setTimeLeft(long time_left) {
        this.time_left = time_left;
    }

    private void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
