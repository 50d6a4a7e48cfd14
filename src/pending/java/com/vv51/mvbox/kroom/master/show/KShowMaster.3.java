package com.vv51.mvbox.kroom.master.show;

import android.os.Handler;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.constfile.ReportConstants;
import com.vv51.mvbox.kroom.master.proto.rsp.ChorusInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.ChorusSetting;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.master.proto.rsp.NullChorusInfo;
import com.vv51.mvbox.kroom.master.show.data.MicLineUserInfo;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.kroom.master.show.data.SendLuckyGiftRequestInfo;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.vvmusic.roomproto.JRoomSession;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;
import com.vv51.vvmusic.roomproto.ReportCallBack;
import com.vv51.vvmusic.roomproto.RoomCommandCenter;
import java.util.List;
import java.util.Map;

import logging.Logger;

import micevents.MicAudioAuthorityRspEvent;

import roomevents.ChorusInviteRspEvent;
import roomevents.ClientLoginRspEvent;
import roomevents.KickoutRspEvent;
import roomevents.LayoutRes2;
import roomevents.MicAgreeRspEvent;
import roomevents.MicCancelInviteRspEvent;
import roomevents.MicChallengeOpenRspEvent;
import roomevents.MicChallengeStopRspEvent;
import roomevents.MicDisAgreeRspEvent;
import roomevents.MicGiveUpRspEvent;
import roomevents.NewBeautyShapeAdapter;
import roomevents.MultipleUserInfoDao;
import roomevents.MyLoveTable;
import roomevents.NativeSongDao;
import roomevents.NewFindDataTable;
import roomevents.PicsTable;
import roomevents.ReInTable;
import roomevents.IdRes2;
import roomevents.StringRes3;

import stats.StatFactory;

/**
 * 房间-K歌房 控制台
 */
public class KShowMaster implements ServiceLifecycle2, ServiceLifecycle, ReportCallBack {
    /** logger */
    private final Logger log = Logger.create(KShowMaster.class);

    /**
     * Read by the login response callback when it reports the login, so it is kept volatile.
     */
    private volatile String reportLoginToken;

    private Handler handler;
    /** 房间连接对应的session */
    private volatile JRoomSession mRoomSession;
    /**
     * Taken from the user's own login response; holds the ban time whether or not hasForbiddenChat
     * is set.
     */
    private long mForbiddenChatTime;
    /**
     * True only when the own login response carried a forbidden-chat time.
     */
    private boolean hasForbiddenChat;

    /**
     * Users in the mic line. The gift handler walks it to credit diamonds to a receiver who is not
     * the user on the indexed mic.
     */
    protected List<MicLineUserInfo> mLine;

    /**
     * Keyed by sender user id, so a newer batched gift from the same sender replaces the older
     * entry. Written only inside the gift handler's posted runnable.
     */
    private Map<Long, SendLuckyGiftRequestInfo> mLuckyGiftBatchIdMap;

    /**
     * The login report sends the elapsed time as now minus this value. For example, a start at
     * 10000 ms and a response at 10450 ms reports 450 ms.
     */
    private volatile long startRoomSessionTaskTime;
    
    private void registerNotify_SetIMessageClientFreeGiftAddRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftAddRsp(new RoomCommandCenter.IMessageClientFreeGiftAddRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientFreeGiftAddRsp rsp) {
                asyncPost(new MultipleUserInfoDao(rsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientFreeGiftSendRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientFreeGiftSendRsp(new RoomCommandCenter.IMessageClientFreeGiftSendRsp() {
            @Override
            public void Message(MessageClientMessages.ClientFreeGiftSendRsp rsp) {
                // Only a successful send can be marked as going to a mic user. A failed send is
                // forwarded without the flag.
                if (rsp.getResult() == 0) {//成功
                    MyLoveTable event = new MyLoveTable(rsp);
                    // When the response names a mic index, the flag is set only if the user on
                    // that mic is the receiver.
                    if (rsp.hasMicIndex()) {
                        long userId = rsp.getRecverid();
                        if (getMicInfo() != null) {
                            MicState micState = getMicInfo().getMicStateByIndex(rsp.getMicIndex());
                            if (micState != null && micState.getMic_user() != null && micState.getMic_user().getUserID() == userId) {//是上麦用户
                                event.setOnMic(true);
                            }
                        }
                    } else {
                        // A send without a mic index is always treated as going to the mic.
                        event.setOnMic(true);
                    }
                    asyncPost(event);
                } else {
                   asyncPost(new MyLoveTable(rsp));
                }
            }
        });
    }

    private void registerNotify_SetIMessageClientGiftRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientGiftRsp(new RoomCommandCenter.IMessageClientGiftRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientGiftRsp a) {
                // Failed gifts skip the handler and all diamond bookkeeping. Successful ones
                // update mic and line state on the handler thread.
                if (a.getResult() == 0) {//成功
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            long userId = a.getRecverid();
                            long sender = a.getSenderid();
                            String batchId = a.getBatchId();
                            long keepTime = a.getTimestamp();
                            // Only gifts that carry a batch id are recorded. An empty id leaves
                            // the sender's previous entry in place.
                            if (!StringUtils.isEmpty(batchId)) {
                                SendLuckyGiftRequestInfo sendLuckyGiftRequestInfo = new SendLuckyGiftRequestInfo(batchId, keepTime);
                                mLuckyGiftBatchIdMap.put(sender, sendLuckyGiftRequestInfo);
                            }
                            if (getMicInfo() != null) {
                                MicState micState = getMicInfo().getMicStateByIndex(a.getMicIndex());
                                // The diamonds go to the mic slot named by the response, and only
                                // if that slot's user is the receiver. The return stops the same
                                // gift from also being credited to the mic line.
                                if (micState != null && micState.getMic_user() != null && micState.getMic_user().getUserID() == userId) {//是上麦用户
                                    micState.addReceved_diamond(a.getRecevedDiamond());
                                    updateMicLineInfoInfNeed(userId, a.getRecevedDiamond());
                                    NativeSongDao event = new NativeSongDao(a);
                                    event.setOnMic(true);
                                    asyncPost(event);
                                    return;
                                }
                            }
                            if (null != mLine && mLine.size() > 0) {
                                for (MicLineUserInfo activityMicInfo : mLine) {
                                    if (activityMicInfo.getUserID() == userId) {
                                        activityMicInfo.addReceved_diamond(a.getRecevedDiamond());
                                        // A zero time means the line user has not received
                                        // diamonds yet, so the first-receipt time is set only
                                        // once.
                                        if (activityMicInfo.getFirst_receved_diamond_time() == 0) {
                                            activityMicInfo.setFirst_receved_diamond_time(getMicLinueUserFirstRecevedTime());
                                        }
                                        asyncPost(new NativeSongDao(a));
                                        return;
                                    }
                                }
                            }
                            // A receiver who is neither on the indexed mic nor in the line still
                            // gets the event, without any diamond update.
                            asyncPost(new NativeSongDao(a));
                        }
                    });
                } else {
                    asyncPost(new NativeSongDao(a));
                }
            }
        });
    }

    private void registerNotify_SetIMessageClientGiftSendEndRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientGiftSendEndRsp(new RoomCommandCenter.IMessageClientGiftSendEndRsp() {
            @Override
            public void Message(MessageClientMessages.ClientGiftSendEndRsp rsp) {
                asyncPost(new NewFindDataTable(rsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientHeartBeatRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientHeartBeatRsp(new RoomCommandCenter.IMessageClientHeartBeatRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientHeartBeatRsp rsp) {
            }
        });
    }

    private void registerNotify_SetIMessageClientKickoutRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientKickoutRsp(new RoomCommandCenter.IMessageClientKickoutRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientKickoutRsp a) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The online count drops only on a successful kick of someone else. The
                        // user's own kick is left to the event consumers.
                        if (a.getResult() == 0) {
                            //别人被踢时，更新在线人数
                            if (a.getKickoutid() != getLoginUserID()) {
                                deleteOnLineCount();
                            }
                        }
                        asyncPost(new KickoutRspEvent(a));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientLetInRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientLetInRsp(new RoomCommandCenter.IMessageClientLetInRsp() {
            @Override
            public void Message(MessageClientMessages.ClientLetInRsp rsp) {
                asyncPost(new PicsTable(rsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientLineChorusAgreeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientLineChorusAgreeRsp(new RoomCommandCenter.IMessageClientLineChorusAgreeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLineChorusAgreeRsp a) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed agree clears the chorus back to the null instance. The invite,
                        // cancel and stop handlers instead keep the current chorus on failure.
                        if (a.getResult() == 0) {
                            setChorusInfo(ChorusInfo.pack(a.getInfo()));
                        } else {
                            setChorusInfo(NullChorusInfo.getInstance());
                        }
                        asyncPost(new ReInTable(a));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientLineChorusCancelInviteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientLineChorusCancelInviteRsp(new RoomCommandCenter.IMessageClientLineChorusCancelInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLineChorusCancelInviteRsp a) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        log.info("ClientLineChorusCancelInviteRspEvent result:" + a.getResult());
                        if (a.getResult() == 0) {
                            setChorusInfo(ChorusInfo.pack(a.getInfo()));
                        }
                        asyncPost(new IdRes2(a));
                    }
                });
            }
        });

    }

    private void registerNotify_SetIMessageClientLineChorusInviteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientLineChorusInviteRsp(new RoomCommandCenter.IMessageClientLineChorusInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLineChorusInviteRsp a) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (a.getResult() == 0) {
                            setChorusInfo(ChorusInfo.pack(a.getInfo()));
                        }
                        asyncPost(new ChorusInviteRspEvent(a));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientLineChorusStopRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientLineChorusStopRsp(new RoomCommandCenter.IMessageClientLineChorusStopRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLineChorusStopRsp a) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (a.getResult() == 0) {
                            setChorusInfo(ChorusInfo.pack(a.getInfo()));
                        }
                        asyncPost(new LayoutRes2(a));
                    }
                });
            }
        });

    }

    private void registerNotify_SetIMessageClientLoginOutRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientLoginOutRsp(new RoomCommandCenter.IMessageClientLoginOutRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLoginOutRsp a) {
                // Only the user's own logout resets the beauty-shape state and the room state on
                // the handler, before the event is posted. Other users' logouts are forwarded
                // directly.
                if (a.getUserid() == getLoginUserID()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BeautyShapeAdapter.getInstance().reset();
                            updateClientLoginOutRsp(a);
                            asyncPost(new StringRes3(a));
                        }
                    });
                } else {
                    asyncPost(new StringRes3(a));
                }
            }
        });

    }

    private void registerNotify_SetIMessageClientLoginRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientLoginRsp(new RoomCommandCenter.IMessageClientLoginRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientLoginRsp a) {
                log.info("ClientLoginRspEvent result = " + a.getResult() + " userid = " + a.getUserinfo().getUserid());
                // The user's own login finishes the session login. Any other user's login is
                // treated as someone entering the room.
                if (a.getUserinfo() != null && (a.getUserinfo().getUserid() == getLoginUserID())) {
                    // Stops the slow-login check as soon as any own login response arrives,
                    // whatever the result.
                    cancelCheckTcpLoginSlow();
                    if (a.getResult() != 0) {
                        // A failed login detaches the command and stop callbacks, so this session
                        // delivers no further command callbacks or stop notice.
                        mRoomSession.GetCommandCenter().SetIMessageClientCommendCallback(null);
                        mRoomSession.setStopCallBack(null);
                    }
                    KShowMaster.this.hasForbiddenChat = a.getUserinfo().hasForbiddenChatTime();

                    KShowMaster.this.mForbiddenChatTime = a.getUserinfo().getForbiddenChatTime();

                    updateRoomInfoByMainThread(a);

                    // The report is sent for success and failure alike, with the result code and
                    // the elapsed time.
                    reportLoginEvent(ReportConstants.ROOM_LOGIN, a.getResult(),
                            System.currentTimeMillis() - startRoomSessionTaskTime, reportLoginToken);

                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Online count and anchor presence change only for a successful login
                            // by another user. The event is posted either way.
                            if (a.getResult() == 0) {
                                addOnLineCount();
                                updateAnchorOnline(a.getUserinfo().getUserid(), true);
                            }
                            asyncPost(new ClientLoginRspEvent(a));
                        }
                    });
                }
            }
        });
    }

    private void registerNotify_SetIMessageClientMicAgreeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicAgreeRsp(new RoomCommandCenter.IMessageClientMicAgreeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicAgreeRsp a) {
                // The event is posted from the runnable given to postMicStateEvent, together with
                // the mic states carried by the response. The mic-setting background step runs
                // before the agree event.
                postMicStateEvent(a.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        goMicSettingSelectBg();
                        asyncPost(new MicAgreeRspEvent(a));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicAudioAuthorityRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicAudioAuthorityRsp(new RoomCommandCenter.IMessageClientMicAudioAuthorityRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicAudioAuthorityRsp rsp) {
                handler.post(() -> {
                    if (rsp != null) {
                        // Audio authority is stored only on success. The event is still posted for
                        // a failed result, as long as the response is non-null.
                        if (isSuccess(rsp.getResult())) {
                            getKRoomInfo().getMicInfo().setAudioAuthority(rsp.getAudioAuthority());
                        }
                        asyncPost(new MicAudioAuthorityRspEvent(rsp));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicCancelInviteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicCancelInviteRsp(new RoomCommandCenter.IMessageClientMicCancelInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicCancelInviteRsp a) {
                postMicStateEvent(a.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicCancelInviteRspEvent(a));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicChallengeOpenRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicChallengeOpenRsp(new RoomCommandCenter.IMessageClientMicChallengeOpenRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicChallengeOpenRsp rsp) {
                asyncPost(new MicChallengeOpenRspEvent(rsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientMicChallengeStopRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicChallengeStopRsp(new RoomCommandCenter.IMessageClientMicChallengeStopRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicChallengeStopRsp rsp) {
                asyncPost(new MicChallengeStopRspEvent(rsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientMicDisAgreeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicDisAgreeRsp(new RoomCommandCenter.IMessageClientMicDisAgreeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicDisAgreeRsp a) {
                log.info("ClientMicDisAgreeRsp result : " + a.getResult() + "; index : " + a.getIndex());
                // The mic state is fetched before the own-user check, so the handler expects a
                // state for every index the server sends.
                MicState micState = getMicInfo().getMicStateByIndex(a.getIndex());
                //是自己下麦了
                if (a.getUserinfo().getUserid() == getLoginUserID()
                        && micState.getMicLineType() != Const.MicLineType.SPEECH_MIC) {
                    String from = getFromItem(a.getIndex(), a.getInviterinfo());
                    StatFactory.newEventBuilder().setOperation(-1)
                            .setInviter(a.hasInviterinfo()&& (a.getInviterinfo() != null)?a.getInviterinfo().getUserid():-1,
                                   from != "i_onrow")
                            .setTargetId(-1).setOnLineType(3)
                            .setFromItem(from)
                            .report();
                }
                // Mic states are posted for every result, including the ones that are not
                // reported.
                postMicStateEvent(a.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicDisAgreeRspEvent(a));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicGiveUpRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicGiveUpRsp(new RoomCommandCenter.IMessageClientMicGiveUpRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicGiveUpRsp a) {
                // The give-up stat is reported only for a successful give-up by the user.
                if (a.getResult() == 0) {
                    if (a.getUserinfo().getUserid() == getLoginUserID()) {
                        StatFactory.newEventBuilder().setOperation(3L)
                                .setInviter(getInViterID(), isNeedInviteID(getFromItem(a.getIndex()))).setTargetId(-1).setOnLineType(getOnLineType())
                                .setFromItem(getFromItem(a.getIndex())).report();
                    }
                }
                postMicStateEvent(a.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicGiveUpRspEvent(a));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicInviteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicInviteRsp(new RoomCommandCenter.IMessageClientMicInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicInviteRsp a) {
                postMicStateEvent(a.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        log.info("ClientMicInviteRsp result : " + a.getResult() + "; index : " + a.getIndex());
                        // Only a successful invite to the second-mic index changes the chorus.
                        // Invites to other mics leave it untouched.
                        if (a.getResult() == 0) {
                            MessageCommonMessages.ChorusSetting chorusSetting = a.getChorusSetting();
                            MicState micState = getMicInfo().getMicStateByType(Const.MicLineType.SECOND_MIC);
                            //就是二麦
                            if (micState.getIndex() == a.getIndex()) {
                                //就麦上就是实时合唱
                                if (chorusSetting != null && chorusSetting.hasRealtimeChorus() && chorusSetting.getRealtimeChorus()) {
                                    // The sender becomes the chorus inviter and the receiver the
                                    // invited user. Without realtime chorus the chorus is cleared
                                    // instead.
                                    ChorusInfo chorusInfo = new ChorusInfo();
                                    chorusInfo.setInviterinfo(KRoomUser.pack(a.getSenderinfo()));
                                    chorusInfo.setInvitedinfo(KRoomUser.pack(a.getRecverinfo()));
                                    chorusInfo.setSetting(ChorusSetting.pack(chorusSetting));
                                    setChorusInfo(chorusInfo);
                                } else {//不是实时合唱
                                    setChorusInfo(NullChorusInfo.getInstance());
                                }
                            }
                        }
                        // Posted for every result, after the chorus info has been updated.
                        asyncPost(new NewBeautyShapeAdapter(a));
                    }
                });
            }
        });
    }

}
