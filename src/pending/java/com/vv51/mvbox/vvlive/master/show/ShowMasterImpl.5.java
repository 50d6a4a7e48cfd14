package com.vv51.mvbox.vvlive.master.show;
import android.os.Handler;

import androidx.annotation.NonNull;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineMatchState;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLinePKState;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineState;
import com.vv51.vvlive.roomproto.JRoomSession;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageClientNotifys;
import com.vv51.vvlive.roomproto.ReportCallBack;
import com.vv51.vvlive.roomproto.RoomCommandCenter;

import logging.Logger;
import linkmic.WaitCancelRespState;
import events.MicAgreeTimeOutEvent;
import events.PKStopRspEvent;
import events.PackGiftRspEvent;
import events.PkResultProvider;
import events.RecvRedPacketRspEvent;
import events.RemoteLineAgreeNotifyEvent;
import events.RemoteLineAgreeRspEvent;
import events.RemoteLineCancelInviteNotifyEvent;
import events.RemoteLineCancelInviteRspEvent;
import events.RemoteLineCancelNotifyEvent;
import events.RemoteLineCancelRspEvent;
import events.RemoteLineInviteNotifyEvent;
import events.RemoteLineInviteRspEvent;
import events.RemoteLineMatchAgreeNotifyEvent;
import events.RemoteLineMatchAgreeRspEvent;
import events.RemoteLineMatchAgreeTimeoutNotifyEvent;
import events.RemoteLineMatchCancelRspEvent;
import events.RemoteLineMatchStartRspEvent;
import events.RemoteLineMatchSuccessNotifyEvent;
import events.RemoteLineMatchTimeoutNotifyEvent;
import events.RemoteLinePKAgreeNotifyEvent;
import events.RemoteLinePKAgreeRspEvent;
import events.RemoteLinePKCancelInviteNotifyEvent;
import events.RemoteLinePKCancelInviteRspEvent;
import events.RemoteLinePKCancelNotifyEvent;
import events.RemoteLinePKCancelRspEvent;

/**
 * Registers room command callbacks and turns each server response or notify into an event. Along
 * the way it keeps the remote-line, PK and match states up to date. Each state is rebuilt through
 * its pack method from the previous state and the state carried by the message.
 */
public class ShowMasterImpl implements ShowMaster, ReportCallBack {
    private static final Logger sLog = Logger.create(ShowMasterImpl.class);
    private JRoomSession mRoomSession;

    private RemoteLineState mRemoteLineState;
    private RemoteLinePKState mRemoteLinePKState;
    /**
     * The success notify clones this field without a null check, so it must hold a state object
     * from construction onward and must never be set to null.
     */
    @NonNull
    private RemoteLineMatchState mRemoteLineMatchState;

    private WaitCancelRespState mWaitCancelRespState;


    /**
     * Serializes every state transition posted by the callbacks below.
     */
    private Handler handler;

    /**
     * Runnable that posts a MicAgreeTimeOutEvent when it runs. Notify and nick name are captured
     * at construction and never change.
     */
    private class MicAgreeTimeOutTask implements Runnable {

        private final MessageClientNotifys.ClientNotifyMicAgreeTimeOut micAgreeTimeOut;
        private final String nickName;

        public MicAgreeTimeOutTask(MessageClientNotifys.ClientNotifyMicAgreeTimeOut micAgreeTimeOut, String nickName) {
            this.nickName = nickName;
            this.micAgreeTimeOut = micAgreeTimeOut;
        }

        @Override
        public void run() {
            asyncPost(new MicAgreeTimeOutEvent(micAgreeTimeOut, nickName));
        }
    }

    private void registerNotify_SetIMessageClientPKStopRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientPKStopRsp(new RoomCommandCenter.IMessageClientPKStopRsp() {
            @Override
            public void Message(MessageClientMessages.ClientPKStopRsp msg) {
                // Tracking is reported only when the stop response belongs to the logged-in user.
                // The event below is still posted for every user.
                if (msg.getUserid() == getLoginUserID()) {
                    long selfGiftCount = getPkGiftInfo().getSelfGiftCount();
                    // The result is derived from the sender id. A sender id of 0 gives result 1,
                    // and any other sender id gives 0. Gift counts and the other user's id are
                    // read from getPkGiftInfo() at the moment of reporting.
                    tracking.EventTracker.create()
                            .setLiveId(getLiveId()).setAnchorId(getAnchorId()).setUserId(getLoginUserID())
                            .setSelfGiftCount(selfGiftCount).setOtherGiftCount(getPkGiftInfo().getOtherGiftCount())
                            .setOtherUserId(getPkGiftInfo().getOtherUserId())
                            .setResult((short) (msg.getSenderid() == 0 ? 1 : 0)).setPkId(msg.getPkId())
                            .report();
                }

                // Posted for every PK stop response, whether or not tracking was reported.
                asyncPost(new PKStopRspEvent(msg));
            }
        });
    }

    private void registerNotify_SetIMessageClientPackGiftRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientPackGiftRsp(new RoomCommandCenter.IMessageClientPackGiftRsp() {
            @Override
            public void Message(MessageClientMessages.ClientPackGiftRsp msg) {
                // The mic-state gift count is updated on the callback thread before the event is
                // posted, not through the handler.
                updateMicStateGiftCount(msg);
                asyncPost(new PackGiftRspEvent(msg));
            }
        });
    }


    private void registerNotify_SetIMessageClientRecvRedPacketRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRecvRedPacketRsp(new RoomCommandCenter.IMessageClientRecvRedPacketRsp() {
            @Override
            public void Message(MessageClientMessages.ClientRecvRedPacketRsp msg) {
                asyncPost(new RecvRedPacketRspEvent(msg));
            }
        });
    }

    /**
     * 主播同意有互动通知
     */
    private void registerNotify_SetIMessageClientRemoteLineAgreeNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineAgreeNotify(new RoomCommandCenter.IMessageClientRemoteLineAgreeNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineAgreeNotify msg) {
                // All remote-line, PK and match state fields are written only inside runnables
                // posted to this handler. That keeps the writes on the handler's thread, in the
                // order the messages were posted. Updating them directly from this callback would
                // break that ordering.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The line state is packed before the event is posted, so handlers of the
                        // event see the updated state.
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        if (msg.getAgree()) {
                            clearRemoteLineMatchState();
                        }
                        asyncPost(new RemoteLineAgreeNotifyEvent(msg));
                        // Link-mic type 1 is set on the agree and invite notify paths. The match
                        // agree response and match success paths set type 2. In each case the type
                        // is set after the event is posted.
                        setLinkMicType(1);
                    }
                });
            }
        });
    }

    /**
     * 主播同意有互动回复
     */
    private void registerNotify_SetIMessageClientRemoteLineAgreeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineAgreeRsp(new RoomCommandCenter.IMessageClientRemoteLineAgreeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLineAgreeRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        // The notify clears the match state on agree alone. The response also
                        // requires a successful result, so a failed agree leaves any pending match
                        // untouched.
                        if (msg.getAgree() && isSuccessOp(msg.getResult())) {
                            clearRemoteLineMatchState();
                        }
                        asyncPost(new RemoteLineAgreeRspEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播取消邀请有互动通知
     */
    private void registerNotify_SetIMessageClientRemoteLineCancelInviteNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelInviteNotify(new RoomCommandCenter.IMessageClientRemoteLineCancelInviteNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineCancelInviteNotify msg) {
                sLog.info("Message ClientRemoteLineCancelInviteNotify");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        asyncPost(new RemoteLineCancelInviteNotifyEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播取消邀请有互动回复
     */
    private void registerNotify_SetIMessageClientRemoteLineCancelInviteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelInviteRsp(new RoomCommandCenter.IMessageClientRemoteLineCancelInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLineCancelInviteRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        // The wait-cancel state is read when the runnable runs on the handler, not
                        // when the response arrives.
                        asyncPost(new RemoteLineCancelInviteRspEvent(msg, mWaitCancelRespState));
                    }
                });
            }
        });
    }

    /**
     * 主播取消有互动通知
     */
    private void registerNotify_SetIMessageClientRemoteLineCancelNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelNotify(new RoomCommandCenter.IMessageClientRemoteLineCancelNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineCancelNotify msg) {
                // The end-mic report runs on the callback thread, before the state change is
                // posted. It fires for every cancel notify.
                reportAnchorenDmike(msg.getSenderid());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling the remote line also drops any PK state by packing from null.
                        // The PK and line updates happen in the same runnable, before the event is
                        // posted.
                        mRemoteLinePKState = RemoteLinePKState.pack(null, null);
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        asyncPost(new RemoteLineCancelNotifyEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播取消有互动回复
     */
    private void registerNotify_SetIMessageClientRemoteLineCancelRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineCancelRsp(new RoomCommandCenter.IMessageClientRemoteLineCancelRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLineCancelRsp msg) {
                sLog.info("Message ClientRemoteLineCancelRsp");
                // Unlike the cancel notify, the response reports the end of the mic only when the
                // result is 0.
                if (msg.getResult() == 0) {
                    reportAnchorenDmike(msg.getSenderid());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        // Same reset as the cancel notify, done after the line state update and
                        // before the event.
                        mRemoteLinePKState = RemoteLinePKState.pack(null, null);
                        asyncPost(new RemoteLineCancelRspEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播邀请有互动通知
     */
    private void registerNotify_SetIMessageClientRemoteLineInviteNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineInviteNotify(new RoomCommandCenter.IMessageClientRemoteLineInviteNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineInviteNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        asyncPost(new RemoteLineInviteNotifyEvent(msg));
                        // Same type 1 as the agree notify.
                        setLinkMicType(1);
                    }
                });

            }
        });
    }

    /**
     * 主播邀请有互动回复
     */
    private void registerNotify_SetIMessageClientRemoteLineInviteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineInviteRsp(new RoomCommandCenter.IMessageClientRemoteLineInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLineInviteRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getState());
                        asyncPost(new RemoteLineInviteRspEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播同意匹配连麦通知
     */
    private void registerNotify_SetIMessageClientRemoteLineMatchAgreeNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchAgreeNotify(new RoomCommandCenter.IMessageClientRemoteLineMatchAgreeNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineMatchAgreeNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Match agree notify, match agree response, match cancel response and
                        // match start response all call pack with true. The agree-timeout, success
                        // and match-timeout notifies call the two-argument form.
                        mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState, msg.getState(), true);
                        asyncPost(new RemoteLineMatchAgreeNotifyEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播同意匹配连麦回复
     */
    private void registerNotify_SetIMessageClientRemoteLineMatchAgreeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchAgreeRsp(new RoomCommandCenter.IMessageClientRemoteLineMatchAgreeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLineMatchAgreeRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The match agree response carries both a line state and a match state,
                        // and both are packed before the event is posted.
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getLineState());
                        mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState, msg.getMatchState(), true);
                        asyncPost(new RemoteLineMatchAgreeRspEvent(msg));
                        // Link-mic type 2 marks the match paths, as opposed to type 1 for direct
                        // agree and invite.
                        setLinkMicType(2);
                    }
                });
            }
        });
    }

    /**
     * 主播同意匹配连麦超时通知
     */
    private void registerNotify_SetIMessageClientRemoteLineMatchAgreeTimeoutNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchAgreeTimeoutNotify(new RoomCommandCenter.IMessageClientRemoteLineMatchAgreeTimeoutNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineMatchAgreeTimeoutNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the two-argument pack, unlike the agree notify and the match
                        // responses.
                        mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState, msg.getState());
                        asyncPost(new RemoteLineMatchAgreeTimeoutNotifyEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播取消匹配连麦回复
     */
    private void registerNotify_SetIMessageClientRemoteLineMatchCancelRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchCancelRsp(new RoomCommandCenter.IMessageClientRemoteLineMatchCancelRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLineMatchCancelRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState, msg.getState(), true);
                        // As with the remote-line cancel response, the wait-cancel state is read
                        // on the handler thread at run time.
                        asyncPost(new RemoteLineMatchCancelRspEvent(msg, mWaitCancelRespState));
                    }
                });
            }
        });
    }

    /**
     * 主播发起匹配连麦回复
     */
    private void registerNotify_SetIMessageClientRemoteLineMatchStartRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchStartRsp(new RoomCommandCenter.IMessageClientRemoteLineMatchStartRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLineMatchStartRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState, msg.getState(), true);
                        asyncPost(new RemoteLineMatchStartRspEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播匹配连麦成功通知
     */
    private void registerNotify_SetIMessageClientRemoteLineMatchSuccessNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchSuccessNotify(new RoomCommandCenter.IMessageClientRemoteLineMatchSuccessNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineMatchSuccessNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The line state is updated before the match snapshot is taken. Only the
                        // match state is preserved as "old" for the event.
                        mRemoteLineState = RemoteLineState.pack(mRemoteLineState, msg.getLineState());
                        // Take a copy of the match state before pack runs, so the success event
                        // carries the state as it was before this notify. Pack receives the
                        // current instance, so without the copy the "old" state could end up
                        // showing the new values.
                        RemoteLineMatchState oldState = (RemoteLineMatchState) mRemoteLineMatchState.clone();
                        mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState, msg.getMatchState());
                        asyncPost(new RemoteLineMatchSuccessNotifyEvent(msg, oldState));
                        // Same type 2 as the match agree response.
                        setLinkMicType(2);
                    }
                });

            }
        });
    }

    /**
     * 主播匹配连麦超时失败通知
     */
    private void registerNotify_SetIMessageClientRemoteLineMatchTimeoutNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLineMatchTimeoutNotify(new RoomCommandCenter.IMessageClientRemoteLineMatchTimeoutNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLineMatchTimeoutNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLineMatchState = RemoteLineMatchState.pack(mRemoteLineMatchState, msg.getState());
                        asyncPost(new RemoteLineMatchTimeoutNotifyEvent(msg));
                    }
                });
            }
        });
    }


    /**
     * 主播同意PK通知
     */
    private void registerNotify_SetIMessageClientRemoteLinePKAgreeNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKAgreeNotify(new RoomCommandCenter.IMessageClientRemoteLinePKAgreeNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLinePKAgreeNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Every PK handler packs from the previous PK state. Only the remote-line
                        // cancel paths reset it from null.
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, msg.getState());
                        asyncPost(new RemoteLinePKAgreeNotifyEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播同意PK回复
     */
    private void registerNotify_SetIMessageClientRemoteLinePKAgreeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKAgreeRsp(new RoomCommandCenter.IMessageClientRemoteLinePKAgreeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLinePKAgreeRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, msg.getState());
                        asyncPost(new RemoteLinePKAgreeRspEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播取消PK邀请通知
     */
    private void registerNotify_SetIMessageClientRemoteLinePKCancelInviteNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelInviteNotify(new RoomCommandCenter.IMessageClientRemoteLinePKCancelInviteNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLinePKCancelInviteNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, msg.getState());
                        asyncPost(new RemoteLinePKCancelInviteNotifyEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播取消PK邀请回复
     */
    private void registerNotify_SetIMessageClientRemoteLinePKCancelInviteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelInviteRsp(new RoomCommandCenter.IMessageClientRemoteLinePKCancelInviteRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLinePKCancelInviteRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, msg.getState());
                        asyncPost(new RemoteLinePKCancelInviteRspEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播PK中取消通知
     */
    private void registerNotify_SetIMessageClientRemoteLinePKCancelNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelNotify(new RoomCommandCenter.IMessageClientRemoteLinePKCancelNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLinePKCancelNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, msg.getState());
                        asyncPost(new RemoteLinePKCancelNotifyEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * 主播PK中取消回复
     */
    private void registerNotify_SetIMessageClientRemoteLinePKCancelRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKCancelRsp(new RoomCommandCenter.IMessageClientRemoteLinePKCancelRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientRemoteLinePKCancelRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, msg.getState());
                        asyncPost(new RemoteLinePKCancelRspEvent(msg));
                    }
                });
            }
        });
    }

    /**
     * PK结束通知
     */
    private void registerNotify_SetIMessageClientRemoteLinePKEndNotify() {
        mRoomSession.GetCommandCenter().SetIMessageClientRemoteLinePKEndNotify(new RoomCommandCenter.IMessageClientRemoteLinePKEndNotify() {
            @Override
            public void Message(final MessageClientNotifys.ClientRemoteLinePKEndNotify msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The PK state is packed before the result event is posted, so receivers
                        // see the ended state.
                        mRemoteLinePKState = RemoteLinePKState.pack(mRemoteLinePKState, msg.getState());
                        asyncPost(new PkResultProvider(msg));
                    }
                });
            }
        });
    }
}
