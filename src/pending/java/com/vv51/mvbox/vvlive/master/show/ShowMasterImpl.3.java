package com.vv51.mvbox.vvlive.master.show;
import android.os.Handler;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicStates;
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

import miclayout.MicLayoutConfig;
import state.WaitCancelRespState;
import events.FollowRspEvent;
import events.FreeGiftAddRspEvent;
import events.FreeGiftSendRspEvent;
import events.GiftRspEvent;
import events.GiftSendEndRspEvent;
import events.GuardianNotifyEvent;
import events.JiabinRspEvent;
import events.KickoutRspEvent;
import events.LetInRspEvent;
import events.LightUpRspEvent;
import events.LineAgreementRspEvent;
import events.LineCancelCallRspEvent;
import events.LineCancelRspEvent;
import events.LinePosExchangeRspEvent;
import events.LineRspEvent;
import events.LoginRspEvent;
import events.MicAgreeRspEvent;
import events.MicGiveUpRspEvent;
import events.MicInviteRspEvent;
import events.MicKickoutRspEvent;
import events.MicLayoutPreferRspEvent;
import events.MicLineUpRspEvent;
import events.MicMuteRspEvent;
import events.MicMuteTipRspEvent;
import events.MicShowPosRspEvent;
import events.MicTypeRspEvent;
import events.MicVideoRspEvent;

/**
 * Turns room protocol callbacks into posted events. Handlers that read or write room state first
 * hop onto handler, so that state is changed on one thread.
 */
public class ShowMasterImpl implements ShowMaster, ReportCallBack
{
    private static final Logger sLog = Logger.create(ShowMasterImpl.class);
    private Handler handler;
    private long mLiveID;
    private long mLoginUserID;
    private RemoteLineState mRemoteLineState;
    private RemoteLinePKState mRemoteLinePKState;
    private String mRoomIP;
    private int mRoomPort;
    private String mAgentIP;
    private int mAgentPort;
    private boolean mIsAgent;
    /**
     * Start time for the room login latency sent in the login stat report.
     */
    private long mStartReconnectTime;
    /**
     * Replaced on each accepted login and changed by gift responses on the handler thread.
     */
    private MicStates mMicStates;
    /**
     * Volatile because it is written in the login runnable and may be read from other threads.
     */
    private volatile boolean mIsGuardian;
    private boolean hasForbiddenChat;
    private long mForbiddenChatTime;
    /**
     * Replaced on each accepted login, then edited by mic agree and line-up responses.
     */
    private WaitLinkMicUsers mWaitLinkMicUsers;
    private boolean mHasHotPushTimeLeft;
    private int mHotPushTime;
    private boolean mHasHourRank;
    private String mHourRank;
    private boolean mJiaBingGift;
    /**
     * Passed as-is into every LineCancelRspEvent.
     */
    private WaitCancelRespState mWaitCancelRespState;
    private long mLightUpCount;
    private boolean mIsHideTicket;
    private boolean mIsHideLiveDuration;
    private boolean mIsAnchorOnLine;
    /**
     * The last room info from an accepted login of the logged-in user.
     */
    private MessageCommonMessages.RoomInfo mProtocolRoomInfo;
    private JRoomSession mRoomSession;

    /*************
     * 关注
     ****************/

    private void registerNotify_SetIMessageClientFollowRsp()
    {
        // Each registerNotify method installs one callback on the session's command center.
        // Calling it again replaces only what the command center keeps for that message type.
        mRoomSession.GetCommandCenter().SetIMessageClientFollowRsp(new RoomCommandCenter.IMessageClientFollowRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFollowRsp rsp) {
                // Posted straight from the callback thread with no state change. It has no
                // ordering against the handler-posted events.
                asyncPost(new FollowRspEvent(rsp));
            }
        });
    }

    /*************
     * 通用免费礼物添加
     ****************/

    private void registerNotify_SetIMessageClientFreeGiftAddRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftAddRsp(new RoomCommandCenter.IMessageClientFreeGiftAddRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFreeGiftAddRsp rsp) {
                asyncPost(new FreeGiftAddRspEvent(rsp));
            }
        });
    }

    /*************
     * 通用免费礼物发送
     ****************/

    private void registerNotify_SetIMessageClientFreeGiftSendRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftSendRsp(new RoomCommandCenter.IMessageClientFreeGiftSendRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFreeGiftSendRsp rsp) {
                asyncPost(new FreeGiftSendRspEvent(rsp));
            }
        });
    }

    /*************
     * 礼物
     ****************/

    private void registerNotify_SetIMessageClientGiftRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientGiftRsp(new RoomCommandCenter.IMessageClientGiftRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientGiftRsp rsp) {
                // Mic state is touched only inside handler runnables. Changing this to a direct
                // call would move the update onto the callback thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Gift counts are updated before the event is posted, so subscribers read
                        // counts that already include this gift.
                        updateMicStateGiftCount(rsp);
                        asyncPost(new GiftRspEvent(rsp));
                    }
                });
            }
        });
    }

    /*************
     * 礼物发送结束
     ****************/

    private void registerNotify_SetIMessageClientGiftSendEndRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientGiftSendEndRsp(new RoomCommandCenter.IMessageClientGiftSendEndRsp() {
            @Override
            public void Message(MessageClientMessages.ClientGiftSendEndRsp rsp) {
                asyncPost(new GiftSendEndRspEvent(rsp));
            }
        });
    }

    /*************
     * 守护通知
     ****************/

    private void registerNotify_SetIMessageClientGuardianNotify()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientGuardianNotify(new RoomCommandCenter.IMessageClientGuardianNotify() {
            @Override
            public void Message(MessageClientNotifys.ClientGuardianNotify notify) {
                asyncPost(new GuardianNotifyEvent(notify));
            }
        });
    }

    /*************
     * 心跳
     ****************/

    private void registerNotify_SetIMessageClientHeartBeatRsp()
    {
        // Heartbeat responses are consumed here without posting any event.
        mRoomSession.GetCommandCenter().SetIMessageClientHeartBeatRsp(new RoomCommandCenter.IMessageClientHeartBeatRsp() {
            @Override
            public void Message(MessageClientMessages.ClientHeartBeatRsp rsp) {
            }
        });
    }

    /*************
     * 嘉宾
     ****************/

    private void registerNotify_SetIMessageClientJiabinRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientJiabinRsp(new RoomCommandCenter.IMessageClientJiabinRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientJiabinRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The family is set to 101 only when all four checks pass: login info
                        // exists, the result is 0, the guest is the logged-in user, and
                        // getUserInfo is non-null.
                        if (getLoginMaster().queryUserInfo() != null && rsp.getResult() == 0 && rsp.getJiabinid() == getLoginUserID() && getUserInfo() != null) {
                            getUserInfo().setFamily(101);
                        }
                        // The admin info update runs for every guest response, whatever the result
                        // or target user.
                        updateUserAdminInfo(rsp.getJiabinid(), rsp.getJiabininfo().getFamily());
                        asyncPost(new JiabinRspEvent(rsp));
                    }
                });
            }
        });
    }

    /*************
     * 踢出
     ****************/

    private void registerNotify_SetIMessageClientKickoutRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientKickoutRsp(new RoomCommandCenter.IMessageClientKickoutRsp() {
            @Override
            public void Message(MessageClientMessages.ClientKickoutRsp rsp) {
                asyncPost(new KickoutRspEvent(rsp));
            }
        });
    }

    /*************
     * 让进
     ****************/

    private void registerNotify_SetIMessageClientLetInRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLetInRsp(new RoomCommandCenter.IMessageClientLetInRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLetInRsp rsp) {
                asyncPost(new LetInRspEvent(rsp));
            }
        });
    }

    /*************
     * 点亮
     ****************/

    private void registerNotify_SetIMessageClientLightUpRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLightUpRsp(new RoomCommandCenter.IMessageClientLightUpRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLightUpRsp rsp) {
                asyncPost(new LightUpRspEvent(rsp));
            }
        });
    }

    /*************
     * 拨打或中断视频对同意请求的响应
     ****************/

    private void registerNotify_SetIMessageClientLineAgreementRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLineAgreementRsp(new RoomCommandCenter.IMessageClientLineAgreementRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLineAgreementRsp rsp) {
                asyncPost(new LineAgreementRspEvent(rsp));
            }
        });
    }

    /*************
     * 观众取消拨打视频
     ****************/

    private void registerNotify_SetIMessageClientLineCancelCallRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLineCancelCallRsp(new RoomCommandCenter.IMessageClientLineCancelCallRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLineCancelCallRsp rsp) {
                asyncPost(new LineCancelCallRspEvent(rsp));
            }
        });
    }

    /*************
     * 取消连线
     ****************/

    private void registerNotify_SetIMessageClientLineCancelRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLineCancelRsp(new RoomCommandCenter.IMessageClientLineCancelRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLineCancelRsp rsp) {
                // This report runs on the callback thread before the posted runnable, for any
                // result code, and only when the cancel concerns the logged-in user.
                if (rsp.getUserid() == getLoginUserID()) {
                    reportFinishConnect((short) 1);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Line status changes only on success. The event is posted for every
                        // result so subscribers can react to failures.
                        if (rsp.getResult() == 0) {
                            VCInfoManager.getInstance().setLineStatus(rsp.getLinestatus());
                        }
                        // mWaitCancelRespState is read when the runnable runs on the handler
                        // thread, not when the message arrives.
                        asyncPost(new LineCancelRspEvent(rsp,mWaitCancelRespState));
                    }
                });

            }
        });
    }

    /*************
     * 连线位置交换
     ****************/

    private void registerNotify_SetIMessageClientLinePosExchangeRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLinePosExchangeRsp(new RoomCommandCenter.IMessageClientLinePosExchangeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLinePosExchangeRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rsp.getResult() == 0) {
                            // Line status changes only on success. The exchange event is posted
                            // for every result.
                            VCInfoManager.getInstance().setLineStatus(rsp.getLinestatus());
                        }
                        asyncPost(new LinePosExchangeRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 连线
     ****************/

    private void registerNotify_SetIMessageClientLineRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLineRsp(new RoomCommandCenter.IMessageClientLineRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLineRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rsp.getResult() == 0) {
                            // Line status changes only on success. The event is posted for every
                            // result.
                            VCInfoManager.getInstance().setLineStatus(rsp.getLinestatus());
                        }
                        asyncPost(new LineRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 登录
     ****************/

    private void registerNotify_SetIMessageClientLoginRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientLoginRsp(new RoomCommandCenter.IMessageClientLoginRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLoginRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This may be null. Both uses below check it before reading the user id.
                        MessageCommonMessages.UserInfo userinfo = rsp.getUserinfo();

                        // Room state is overwritten only by the logged-in user's own successful
                        // login. Other users' logins and failures are still posted as events
                        // below, but leave this state untouched.
                        if (userinfo != null && userinfo.getUserid() == getLoginUserID() && rsp.getResult() == 0) {
                            // Each pack call takes the previous state object as input, so the
                            // order across repeated logins matters.
                            mRemoteLineState = RemoteLineState.pack(mRemoteLineState, rsp.getRemoteLineState());
                            mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, rsp.getRemoteLinePkState());
                            // Guardian status comes from the login response only.
                            mIsGuardian = userinfo.getGuardian();
                            // hasForbiddenChat records whether the time field is present.
                            // mForbiddenChatTime is read either way.
                            hasForbiddenChat = userinfo.hasForbiddenChatTime();
                            mForbiddenChatTime = userinfo.getForbiddenChatTime();
                            // The has-flag and the value are stored separately, so a missing field
                            // can be told apart from zero.
                            mHasHotPushTimeLeft = rsp.hasHotPushTimeLeft();
                            mHotPushTime = rsp.getHotPushTimeLeft();
                            // Same split for the hour rank: presence flag and value are kept
                            // apart.
                            mHasHourRank = rsp.hasHourRank();
                            mHourRank = rsp.getHourRank();
                            // The mic room flag follows hasMicInfo, but mic states and the wait
                            // list are packed from getMicInfo regardless. A login without mic info
                            // still replaces both.
                            setIsMicRoom(rsp.hasMicInfo());
                            mMicStates = MicStates.pack(rsp.getMicInfo().getStates(), ShowMasterImpl.this);
                            mWaitLinkMicUsers = WaitLinkMicUsers.pack(rsp.getMicInfo().getWaitUsersList());
                            // The guest gift flag comes from the login response only.
                            mJiaBingGift = rsp.getJiabinGift();
                            // Fan data and the layout type are applied before mProtocolRoomInfo is
                            // stored. The stored room info always matches the last accepted login.
                            setFansData(userinfo, rsp.getRoomInfo());
                            MicLayoutConfig.getInstance().setLayoutType(rsp.getRoomInfo().getLayoutType());
                            // Light-up count and the hide flags come only from the login room
                            // info.
                            mLightUpCount = rsp.getRoomInfo().getLightupCount();
                            mIsHideTicket = rsp.getRoomInfo().getHideTicket();
                            mIsHideLiveDuration = rsp.getRoomInfo().getHideLiveDuration();
                            // Anchor online status comes from the login response only.
                            mIsAnchorOnLine = rsp.getAnchorOnline();
                            // Stored last, after every field derived from the same room info.
                            mProtocolRoomInfo =  rsp.getRoomInfo();
                        }
                        // This is posted after the state above is written, so subscribers on the
                        // handler thread see the updated fields.
                        asyncPost(new LoginRspEvent(rsp));
                        // A separate event instance is kept for later use while the audience
                        // public chat fragment is not yet added. Unlike the state update, this
                        // ignores the result code.
                        if(userinfo != null && userinfo.getUserid() == getLoginUserID() && !IsAddedAudiencePublicChatFrag()){
                            setClientLoginRspEvent(new LoginRspEvent(rsp));
                        }
                    }
                });

                // The stat report runs on the callback thread, not the handler thread. It fires
                // for every result code of the user's own login. The latency is now minus
                // mStartReconnectTime: a start at 500 ms and a reply at 1,700 ms reports 1,200 ms.
                if (rsp.hasUserinfo() && rsp.getUserinfo().getUserid() == getLoginUserID()) {
                    // mIsAgent is sent as 1 or 0.
                    StatReporter4.reportRoomLogin(mLiveID, getAnchorId(), mLoginUserID, mRoomIP, mRoomPort, mAgentIP, mAgentPort, System.currentTimeMillis() - mStartReconnectTime, mIsAgent ? 1 : 0, rsp.getResult(), mRoomSession);
                }
            }
        });
    }

    /*************
     * 连麦同意
     ****************/

    private void registerNotify_SetIMessageClientMicAgreeRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicAgreeRsp(new RoomCommandCenter.IMessageClientMicAgreeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicAgreeRsp rsp) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The second argument is true when the request was refused.
                        mWaitLinkMicUsers.removeWaitLinkUser(rsp.getSenderinfo(), !rsp.getAgree());
                        asyncPost(new MicAgreeRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 连麦放弃
     ****************/

    private void registerNotify_SetIMessageClientMicGiveUpRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicGiveUpRsp(new RoomCommandCenter.IMessageClientMicGiveUpRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicGiveUpRsp rsp) {
                // This is posted through handler even though no state changes. It then keeps queue
                // order with the handlers that update mic state first.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicGiveUpRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 连麦邀请
     ****************/

    private void registerNotify_SetIMessageClientMicInviteRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicInviteRsp(new RoomCommandCenter.IMessageClientMicInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicInviteRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicInviteRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 连麦踢出
     ****************/

    private void registerNotify_SetIMessageClientMicKickoutRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicKickoutRsp(new RoomCommandCenter.IMessageClientMicKickoutRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicKickoutRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicKickoutRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 麦位布局规则
     ****************/

    private void registerNotify_SetIMessageClientMicLayoutPreferRsp()
    {

        mRoomSession.GetCommandCenter().SetIMessageClientMicLayoutPreferRsp(new RoomCommandCenter.IMessageClientMicLayoutPreferRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLayoutPreferRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sLog.info("SetIMessageClientMicLayoutPreferRsp:resulet" + rsp.getResult());
                        // Each layout entry is logged on its own line.
                        for (Integer integer : rsp.getLayoutsList()) {
                            sLog.info("SetIMessageClientMicLayoutPreferRsp:list:" + integer);
                        }
                        asyncPost(new MicLayoutPreferRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 上麦
     ****************/

    private void registerNotify_SetIMessageClientMicLineUpRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineUpRsp(new RoomCommandCenter.IMessageClientMicLineUpRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLineUpRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rsp.getResult() == 0) {
                            // The wait list changes only on success. The event is still posted for
                            // failures.
                            setWaitMicList(rsp.getSenderinfo(), rsp.getGiveUp(), rsp.getShowIndex());
                        }
                        asyncPost(new MicLineUpRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 连麦静音
     ****************/

    private void registerNotify_SetIMessageClientMicMuteRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicMuteRsp(new RoomCommandCenter.IMessageClientMicMuteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicMuteRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicMuteRspEvent(rsp));

                    }
                });

            }
        });
    }

    /*************
     * 连麦静音通知
     ****************/

    private void registerNotify_SetIMessageClientMicMuteTipRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicMuteTipRsp(new RoomCommandCenter.IMessageClientMicMuteTipRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicMuteTipRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicMuteTipRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 麦位显示位置
     ****************/

    private void registerNotify_SetIMessageClientMicShowPosRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicShowPosRsp(new RoomCommandCenter.IMessageClientMicShowPosRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicShowPosRsp rsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicShowPosRspEvent(rsp));

                    }
                });

            }
        });
    }

    /*************
     * 麦类型
     ****************/

    private void registerNotify_SetIMessageClientMicTypeRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicTypeRsp(new RoomCommandCenter.IMessageClientMicTypeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicTypeRsp rsp) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicTypeRspEvent(rsp));
                    }
                });

            }
        });
    }

    /*************
     * 连麦视频开关
     ****************/

    private void registerNotify_SetIMessageClientMicVideoRsp()
    {
        mRoomSession.GetCommandCenter().SetIMessageClientMicVideoRsp(new RoomCommandCenter.IMessageClientMicVideoRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicVideoRsp rsp) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicVideoRspEvent(rsp));
                    }
                });

            }
        });
    }
}
