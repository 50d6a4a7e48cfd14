package com.vv51.mvbox.vvlive.master.show;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicStates;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineMatchState;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLinePKState;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineState;
import com.vv51.mvbox.vvlive.master.proto.rsp.WaitLinkMicUsers;
import com.vv51.mvbox.vvlive.master.show.date.VCInfoManager;
import com.vv51.vvlive.roomproto.JRoomSession;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageClientNotifys;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.roomproto.ReportCallBack;
import com.vv51.vvlive.roomproto.RoomCommandCenter;

import logging.Logger;
import tracking.EventTracker;

import events.ActionEvent;
import events.AnchorStateEvent;
import events.FireWorkEvent;
import events.GlobleBulletScreenEvent;
import events.GlobleBulletScreenV1Event;
import events.HotPushEvent;
import events.HourRankEvent;
import events.LevelUpEvent;
import events.LineAgreementEvent;
import events.LineCallCancelEvent;
import events.LineCancelEvent;
import events.LineReqEvent;
import events.LineUserOfflineEvent;
import events.LogoutEvent;
import events.MicAgreeTimeOutEvent;
import events.MicLineRemoveEvent;
import events.MicStatesEvent;
import events.OpenRoomRspEvent;
import events.PKPrepareRspEvent;
import events.PKStartRspEvent;
import events.RoomBroadCastEvent;
import events.RoomClosedEvent;
import events.RoomStateEvent;
import events.UpdateInfoEvent;
import events.UserUpgradeEvent;
import events.WebEvent;

/**
 * Receives room-session notifications and turns them into events. Handlers that change cached room
 * state do it inside handler.post, so those fields are written on the handler's thread. Handlers
 * that only forward a message call asyncPost straight from the callback thread.
 */
public class ShowMasterImpl implements ShowMaster, ReportCallBack{

    private final static Logger sLog = Logger.getLogger(ShowMasterImpl.class);


    private @NonNull RemoteLineMatchState mRemoteLineMatchState;
    private RemoteLineState mRemoteLineState;
    private RemoteLinePKState mRemoteLinePKState;
    private WaitLinkMicUsers mWaitLinkMicUsers;
    private long mLoginUserID;
    private MessageCommonMessages.RoomInfo mProtocolRoomInfo;

    private int mHotPushTime;
    private boolean mHasHotPushTimeLeft;

    private boolean mHasHourRank;
    private String mHourRank;
    private MicStates mMicStates;

    private boolean mJiaBingGift;

    private long mLightUpCount;
    private boolean mIsHideTicket;
    private boolean mIsHideLiveDuration;

    //会话状态相关
    private long mLiveID;
    private JRoomSession mRoomSession;
    private String mRoomIP;
    private int mRoomPort;
    private boolean mIsAgent;
    private String mAgentIP;
    private int mAgentPort;
    private long mStartReconnectTime;
    private boolean mIsAnchorOnLine;

    /**
     * This is volatile because it is written directly on the session callback thread rather than
     * through the handler.
     */
    private volatile boolean mIsGuardian;

    private Handler handler;


    /**
     * Each registerNotify_ method hands one listener to the session's command center for a single
     * notification type.
     */
    private void registerNotify_SetIMessageClientNotifyAction(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyAction(new RoomCommandCenter.IMessageClientNotifyAction() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyAction message) {
                asyncPost(new ActionEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyAnchorState(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyAnchorState(new RoomCommandCenter.IMessageClientNotifyAnchorState() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyAnchorState message) {
                if(message != null) {
                    // The online flag keeps its previous value when the message is null, yet the
                    // event is still posted with that null.
                    mIsAnchorOnLine = message.getOnline();
                }
                asyncPost(new AnchorStateEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyFireWork(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyFireWork(new RoomCommandCenter.IMessageClientNotifyFireWork() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyFireWork message) {
                asyncPost(new FireWorkEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyGlobleBulletScreen(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyGlobleBulletScreen(new RoomCommandCenter.IMessageClientNotifyGlobleBulletScreen() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyGlobleBulletScreen message) {
                asyncPost(new GlobleBulletScreenEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyGlobleBulletScreenV1(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyGlobleBulletScreenV1(new RoomCommandCenter.IMessageClientNotifyGlobleBulletScreenV1() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyGlobleBulletScreenV1 message) {
                // Only a type 3 broadcast that has a rich message, is about the logged-in user and
                // names the current live sets the guardian flag. Nothing shown here sets it back
                // to false.
                if(message.getUserid() == getLoginUserID() && message.hasType() && message.getType() == 3 && message.hasRichMessage()){
                    try {
                        JSONObject jsonObject = JSON.parseObject(message.getRichMessage());
                        // containsKey is checked first because fastjson's getLongValue returns 0
                        // for a missing key, so a live id of 0 would otherwise match.
                        if(jsonObject.containsKey("liveid") && jsonObject.getLongValue("liveid") == getLiveId()){
                            mIsGuardian = true;
                        }
                    } catch (Exception e) {
                        sLog.error(e, "registerNotify_SetIMessageClientNotifyGlobleBulletScreenV1" );
                    }

                }
                asyncPost(new GlobleBulletScreenV1Event(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyHotPush(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyHotPush(new RoomCommandCenter.IMessageClientNotifyHotPush() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyHotPush message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new HotPushEvent(message));

                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyHourRank(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyHourRank(new RoomCommandCenter.IMessageClientNotifyHourRank() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyHourRank message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cached rank is written before the event is posted so that readers
                        // reached from the event see the new values.
                        mHasHourRank = message.hasHourRank();
                        mHourRank = message.getHourRank();
                        asyncPost(new HourRankEvent(message));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyLevelUp(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLevelUp(new RoomCommandCenter.IMessageClientNotifyLevelUp() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyLevelUp message) {
                asyncPost(new LevelUpEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyLineAgreement(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineAgreement(new RoomCommandCenter.IMessageClientNotifyLineAgreement() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyLineAgreement message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success here is judged by isSuccessOp, while the cancel and request
                        // handlers compare the result with 0. Only on success is the line status
                        // taken and the remote match state cleared.
                        if (isSuccessOp(message.getResult())) {
                            VCInfoManager.getInstance().setLineStatus(message.getLinestatus());
                            clearRemoteLineMatchState();
                        }
                        asyncPost(new LineAgreementEvent(message));
                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyLineCallCancel(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineCallCancel(new RoomCommandCenter.IMessageClientNotifyLineCallCancel() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyLineCallCancel message) {
                asyncPost(new LineCallCancelEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyLineCancel(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineCancel(new RoomCommandCenter.IMessageClientNotifyLineCancel() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyLineCancel message) {
                if(message.getUserid() == getLoginUserID()){
                    // This runs on the callback thread before the handler post, and only for the
                    // logged-in user. A senderid of 0 maps to code 2 and any other value to 0.
                    reportFinishConnect(message.getSenderid() == (long)0? (short) 2: (short) 0);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The line status changes only when result is 0. The cancel event is
                        // posted either way.
                        if (message.getResult() == 0) {
                            VCInfoManager.getInstance().setLineStatus(message.getLinestatus());
                        }
                        asyncPost(new LineCancelEvent(message));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyLineReq(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineReq(new RoomCommandCenter.IMessageClientNotifyLineReq() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyLineReq message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message.getResult() == 0) {
                            VCInfoManager.getInstance().setLineStatus(message.getLinestatus());
                        }
                        asyncPost(new LineReqEvent(message));

                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyLineUserOffline(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLineUserOffline(new RoomCommandCenter.IMessageClientNotifyLineUserOffline() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyLineUserOffline message) {
                asyncPost(new LineUserOfflineEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyLogout(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLogout(new RoomCommandCenter.IMessageClientNotifyLogout() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyLogout message) {
                asyncPost(new LogoutEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicAgreeTimeOut() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicAgreeTimeOut(new RoomCommandCenter.IMessageClientNotifyMicAgreeTimeOut() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicAgreeTimeOut message) {
                //超时处理
                handler.post(new MicAgreeTimeOutTask(message, getMicAgreeTimeoutNickName(message)));
            }
        });
    }

    /**
     * Holds the timeout message together with the nickname resolved when it arrived, and posts
     * them as one event from the handler thread.
     */
    private class MicAgreeTimeOutTask implements Runnable {
        private final MessageClientNotifys.ClientNotifyMicAgreeTimeOut micAgreeTimeOut;
        private final String nickName;

        public MicAgreeTimeOutTask (MessageClientNotifys.ClientNotifyMicAgreeTimeOut micAgreeTimeOut,
                String nickName) {
            this.nickName = nickName;
            this.micAgreeTimeOut = micAgreeTimeOut;
        }

        @Override
        public void run() {
            asyncPost(new MicAgreeTimeOutEvent(micAgreeTimeOut, nickName));
        }
    }

    private void registerNotify_SetIMessageClientNotifyMicLineRemove(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicLineRemove(new RoomCommandCenter.IMessageClientNotifyMicLineRemove() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicLineRemove message) {
                handler.post(() -> {
                    // The user is removed from the wait list before the event is posted, so
                    // subscribers see the updated list.
                    mWaitLinkMicUsers.removeWaitLinkUser(message.getUserid(),true);
                    asyncPost(new MicLineRemoveEvent(message));


                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicStates(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicStates(new RoomCommandCenter.IMessageClientNotifyMicStates() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicStates message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sLog.info("SetIMessageClientNotifyMicState:layout:"+message.getStates().getLayout());
                        MicStates micState = MicStates.pack(message.getStates(),ShowMasterImpl.this);
                        // The new and old mic states are compared before mMicStates is
                        // overwritten. Swapping the next two lines would compare the new state
                        // with itself.
                        notifyMicStatesChanged(micState,mMicStates);
                        mMicStates = micState;
                        // This handler checks for null because mWaitLinkMicUsers is only assigned
                        // after a successful open-room response.
                        if(mWaitLinkMicUsers != null) {
                            mWaitLinkMicUsers.updateTimers();
                        }

                        asyncPost(new MicStatesEvent(message));
                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyRoomBroadCast(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomBroadCast(new RoomCommandCenter.IMessageClientNotifyRoomBroadCast() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyRoomBroadCast message) {
                asyncPost(new RoomBroadCastEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyRoomClosed(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomClosed(new RoomCommandCenter.IMessageClientNotifyRoomClosed() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyRoomClosed message) {
                // Closed notifications without a liveid, or for another live, are dropped. This
                // path uses postEvent and skips the handler.
                if(message.hasLiveid() && message.getLiveid() == getLiveId())
                postEvent(new RoomClosedEvent(message));
            }
        });
    }

    private boolean mCanChatFlag;
    private boolean mCanbulletFlag;
    private void registerNotify_SetIMessageClientNotifyRoomState(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomState(new RoomCommandCenter.IMessageClientNotifyRoomState() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyRoomState message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Room state overwrites the line status without any result check.
                        VCInfoManager.getInstance().setLineStatus(message.getLinestatus());
                        // These flags are the inverse of the server's shutdown switches.
                        mCanChatFlag = !message.getChatShutdown();
                        mCanbulletFlag = !message.getBulletscreenShutdown();
                        asyncPost(new RoomStateEvent(message));
                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyUpdateInfo(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateInfo(new RoomCommandCenter.IMessageClientNotifyUpdateInfo() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyUpdateInfo message) {
                asyncPost(new UpdateInfoEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyUpdateTicket(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateTicket(new RoomCommandCenter.IMessageClientNotifyUpdateTicket() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyUpdateTicket message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The ticket update only changes the mic-state gift count, and no event is
                        // posted for it here.
                        updateMicStateGiftCount(message);
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyUserChatRsp(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserChat(message -> onNotifyUserChat(message));
    }

    private void registerNotify_SetIMessageClientNotifyUserUpgrade(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserUpgrade(new RoomCommandCenter.IMessageClientNotifyUserUpgrade() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyUserUpgrade message) {
                asyncPost(new UserUpgradeEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyWEB(){
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyWEB(new RoomCommandCenter.IMessageClientNotifyWEB() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyWEB message) {
                sLog.info("registerNotify_SetIMessageClientNotifyWEB");
                asyncPost(new WebEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientOpenRoomRsp(){
        mRoomSession.GetCommandCenter().SetIMessageClientOpenRoomRsp(new RoomCommandCenter.IMessageClientOpenRoomRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientOpenRoomRsp message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(message.getResult() == 0){
                            // Each remote line state is rebuilt by pack from the previous value
                            // and the response.
                            mRemoteLineState = RemoteLineState.pack(mRemoteLineState,message.getRemoteLineState());
                            mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState,message.getRemoteLinePkState());
                            mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState,message.getRemoteLineMatchState(),true);
                            mHasHotPushTimeLeft = message.hasHotPushTimeLeft();
                            mHotPushTime = message.getHotPushTimeLeft();
                            mHasHourRank = message.hasHourRank();
                            mHourRank = message.getHourRank();

                            setIsMicRoom(message.getMicRoom());
                            mMicStates = MicStates.pack(message.getMicInfo().getStates(),ShowMasterImpl.this);
                            mWaitLinkMicUsers = WaitLinkMicUsers.pack(message.getMicInfo().getWaitUsersList());
                            // Timers are refreshed as soon as the wait list is rebuilt. The
                            // mic-state handler does the same after each update.
                            mWaitLinkMicUsers.updateTimers();


                            mJiaBingGift = message.getJiabinGift();
                            mLightUpCount = message.getRoomInfo().getLightupCount();
                            mIsHideTicket = message.getRoomInfo().getHideTicket();
                            mIsHideLiveDuration = message.getRoomInfo().getHideLiveDuration();
                            setFansData(message.getUserinfo(), message.getRoomInfo());
                            mProtocolRoomInfo = message.getRoomInfo();
                        }
                        // The open-room event is posted even when the result is non-zero. Only the
                        // cached room, mic and line fields above depend on success.
                        postEvent(new OpenRoomRspEvent(message));
                        if (!IsAddedPublicChatFrag()){
                            // A second OpenRoomRspEvent goes to setClientOpenRoomRspEvent only
                            // while IsAddedPublicChatFrag() is false.
                            setClientOpenRoomRspEvent(new OpenRoomRspEvent(message));
                        }
                    }
                });
                sLog.info("testPublicmessage  postevemt ClientOpenRoomRspEvent");
                // This runs on the session callback thread, not through the handler, and it
                // reports every open-room response whatever its result. The duration is measured
                // from mStartReconnectTime, so a response 350 ms after the reconnect started
                // reports 350.
                StatReporter4.reportConnectRoom(mLiveID,getAnchorId(),mLoginUserID,mRoomIP,mRoomPort,mAgentIP,mAgentPort
                        ,System.currentTimeMillis() - mStartReconnectTime,mIsAgent? 1:0,message.getResult(),
                        mRoomSession);
            }
        });

    }

    private void registerNotify_SetIMessageClientPKPrepareRsp(){
        mRoomSession.GetCommandCenter().SetIMessageClientPKPrepareRsp(new RoomCommandCenter.IMessageClientPKPrepareRsp() {
            @Override
            public void Message(MessageClientMessages.ClientPKPrepareRsp message) {
                asyncPost(new PKPrepareRspEvent(message));
            }
        });
    }

    private void registerNotify_SetIMessageClientPKStartRsp(){
        mRoomSession.GetCommandCenter().SetIMessageClientPKStartRsp(new RoomCommandCenter.IMessageClientPKStartRsp() {
            @Override
            public void Message(MessageClientMessages.ClientPKStartRsp message) {
                //保存PK值到统计类
                if(message.getUserid() == getLoginUserID()){
                    EventTracker.create()
                            .setLiveId(getLiveId())
                            .setAnchorId(getAnchorId())
                            .setLineUserId(VCInfoManager.getInstance().getLineUserId())
                            .setTime(message.getTime())
                            .setAnchorGift(message.getAnchorGift())
                            .setUserGift(message.getUserGift())
                            .setResult((short) (message.getResult() == 0? 1:0))
                            .setPkId(message.getPkId())
                            .report();
                }
                asyncPost(new PKStartRspEvent(message));
            }
        });
    }

}
