package com.vv51.mvbox.kroom.master.show;
import android.os.Handler;
import android.os.Message;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomResourceInfo;
import com.vv51.mvbox.kroom.master.show.data.MicLineUserInfo;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.kroom.master.show.data.SendLuckyGiftRequestInfo;
import com.vv51.mvbox.kroom.show.manager.kroomserver.KRoomMediaServer;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.vvmusic.roomproto.JRoomSession;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageClientNotifys;
import com.vv51.vvmusic.roomproto.ReportCallBack;
import com.vv51.vvmusic.roomproto.RoomCommandCenter;

import gk.ScrollableActivity;
import java.util.List;
import java.util.Map;
import jq.UpdatedUserImagesEvent;
import jq.NotifyBannerEvent;
import jq.PackGiftEvent;
import jq.RecvRedPacketEvent;
import jq.RewardEnterRoomEvent;
import jq.SelectedUserImagesEvent;
import jq.SetAccessAuthorityEvent;
import jq.SetRoomInfoEvent;
import jq.SetUserTypeEvent;
import jq.ShutUpEvent;
import jq.SingScoreEvent;
import jq.SongDownloadProgressEvent;
import jq.SwitchRoomKindEvent;
import jq.MicStateEvent;
import tracking.EventTracker;
import usertype.UserTypeCodec;

public class KShowMaster implements ServiceLifecycle2, ServiceLifecycle, ReportCallBack {

    protected List<MicLineUserInfo> mLine;
    private Handler handler;
    private final logging.Logger log = logging.Logger.getLogger(KShowMaster.class);
    private RoomResourceInfo mRoomResourceInfo;
    /**
     * Volatile because the notify callbacks read it from threads other than the one that sets it.
     */
    private volatile long mLoginUserID;
    private EnterOtherRoomRunnable m_EnterOtherRoomRunnable;
    private volatile JRoomSession mRoomSession;
    private List<Integer> loginOnMic;
    private SHandler mHandler;

    private long mLuckyGiftId;
    private Map<Long, SendLuckyGiftRequestInfo> mLuckyGiftBatchIdMap;

    /**
     * 红包
     */
    private void registerNotify_SetIMessageClientSendRedPacketRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSendRedPacketRsp(new RoomCommandCenter.IMessageClientSendRedPacketRsp() {
            @Override
            public void Message(MessageClientMessages.ClientSendRedPacketRsp clientSendRedPacketRsp) {
                asyncPost(new jq.SendRedPacketEvent(clientSendRedPacketRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientRecvRedPacketRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientRecvRedPacketRsp(new RoomCommandCenter.IMessageClientRecvRedPacketRsp() {
            @Override
            public void Message(MessageClientMessages.ClientRecvRedPacketRsp clientRecvRedPacketRsp) {
                asyncPost(new RecvRedPacketEvent(clientRecvRedPacketRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientSetAccessAuthorityRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSetAccessAuthorityRsp(new RoomCommandCenter.IMessageClientSetAccessAuthorityRsp() {
            @Override
            public void Message(MessageClientMessages.ClientSetAccessAuthorityRsp clientSetAccessAuthorityRsp) {
                asyncPost(new SetAccessAuthorityEvent(clientSetAccessAuthorityRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientUpdatedUserImagesRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientUpdatedUserImagesRsp(new RoomCommandCenter.IMessageClientUpdatedUserImagesRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientUpdatedUserImagesRsp clientUpdatedUserImagesRsp) {
                // Runs on the handler's thread so the room's mic state is updated before either
                // event goes out. Listeners of both events then read the new state.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getKRoomInfo().updateMicStateInfo(clientUpdatedUserImagesRsp.getStatesList());
                        asyncPost(new MicStateEvent(clientUpdatedUserImagesRsp.getStatesList()));
                        asyncPost(new UpdatedUserImagesEvent(clientUpdatedUserImagesRsp));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientSelectedUserImagesRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSelectedUserImagesRsp(new RoomCommandCenter.IMessageClientSelectedUserImagesRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientSelectedUserImagesRsp clientSelectedUserImagesRsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getKRoomInfo().updateMicStateInfo(clientSelectedUserImagesRsp.getStatesList());
                        asyncPost(new MicStateEvent(clientSelectedUserImagesRsp.getStatesList()));
                        asyncPost(new SelectedUserImagesEvent(clientSelectedUserImagesRsp));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientRewardEnterRoomRsp() {
        mRoomSession.GetCommandCenter().
                SetIMessageClientRewardEnterRoomRsp(new RoomCommandCenter.IMessageClientRewardEnterRoomRsp() {
                    @Override
                    public void Message(MessageClientMessages.ClientRewardEnterRoomRsp clientRewardEnterRoomRsp) {
                        asyncPost(new RewardEnterRoomEvent(clientRewardEnterRoomRsp));
                    }
                });
    }

    private void registerNotify_SetIMessageClientShutUpRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientShutUpRsp((new RoomCommandCenter.IMessageClientShutUpRsp() {
            @Override
            public void Message(MessageClientMessages.ClientShutUpRsp clientShutUpRsp) {
                asyncPost(new ShutUpEvent(clientShutUpRsp));
            }
        }));
    }

    private void registerNotify_SetIMessageClientSingScoreRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSingScoreRsp(new RoomCommandCenter.IMessageClientSingScoreRsp() {
            @Override
            public void Message(MessageClientMessages.ClientSingScoreRsp clientSingScoreRsp) {
                asyncPost(new SingScoreEvent(clientSingScoreRsp));
            }
        });
    }

    private void registerNotify_SetIMessageClientSetRoomInfoRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSetRoomInfoRsp(new RoomCommandCenter.IMessageClientSetRoomInfoRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientSetRoomInfoRsp clientSetRoomInfoRsp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The mic count changes only on result 0. The room info update and the
                        // event happen for every result.
                        if (clientSetRoomInfoRsp.getResult() == 0) {
                            dealMicNumberChangeEvent(clientSetRoomInfoRsp.getMicNum());
                        }

                        modifyRoomInfo(clientSetRoomInfoRsp);
                        asyncPost(new SetRoomInfoEvent(clientSetRoomInfoRsp));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientSetUserTypeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSetUserTypeRsp(new RoomCommandCenter.IMessageClientSetUserTypeRsp() {
            @Override
            public void Message(MessageClientMessages.ClientSetUserTypeRsp clientSetUserTypeRsp) {
                // On success the user info is updated on the callback thread, then the type change
                // goes to the main thread. On failure only the event is posted and nothing local
                // changes.
                if (clientSetUserTypeRsp.getResult() == 0) {
                    getUserInfoManager().updateUserInfo(KRoomUser.pack(clientSetUserTypeRsp.getRecverinfo()));
                    updateUserTypeByMainThread(clientSetUserTypeRsp);
                } else {
                    asyncPost(new SetUserTypeEvent(clientSetUserTypeRsp));
                }
            }
        });
    }

    private void registerNotify_SetIMessageClientSongDownloadProgressRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSongDownloadProgressRsp(new RoomCommandCenter.IMessageClientSongDownloadProgressRsp() {
            @Override
            public void Message(MessageClientMessages.ClientSongDownloadProgressRsp clientSongDownloadProgressRsp) {
                // Handled on the handler's thread. A null response is dropped without an event.
                handler.post(() -> handleSongDownloadProgressRsp(clientSongDownloadProgressRsp));
            }

            private void handleSongDownloadProgressRsp(MessageClientMessages.ClientSongDownloadProgressRsp clientSongDownloadProgressRsp) {
                if (clientSongDownloadProgressRsp != null) {
                    asyncPost(new SongDownloadProgressEvent(clientSongDownloadProgressRsp));
                }
            }
        });
    }

    private void registerNotify_SetIMessageNotifyBanner() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyBanner(new RoomCommandCenter.IMessageClientNotifyBanner() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyBanner clientNotifyBanner) {
                asyncPost(new NotifyBannerEvent(clientNotifyBanner));
            }
        });
    }

    private void registerNotify_SetIMessageClientSwitchRoomKindRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientSwitchRoomKindRsp(new RoomCommandCenter.IMessageClientSwitchRoomKindRsp() {
            @Override
            public void Message(MessageClientMessages.ClientSwitchRoomKindRsp clientSwitchRoomKindRsp) {
                // Handled on the handler's thread. A null response is dropped without logging or
                // an event.
                handler.post(() -> handleSwitchRoomKindRsp(clientSwitchRoomKindRsp));
            }

            private void handleSwitchRoomKindRsp(MessageClientMessages.ClientSwitchRoomKindRsp clientSwitchRoomKindRsp) {
                if (clientSwitchRoomKindRsp != null) {
                    log.info("ClientSwitchRoomKindRsp: " + clientSwitchRoomKindRsp.getResult() + "; roomKind=" + clientSwitchRoomKindRsp.getRoomKind());
                    asyncPost(new SwitchRoomKindEvent(clientSwitchRoomKindRsp));
                }
            }
        });
    }

    /**
     * 礼物
     */
    private void registerNotify_SetIMessageClientPackGiftRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientPackGiftRsp(new RoomCommandCenter.IMessageClientPackGiftRsp() {
            @Override
            public void Message(MessageClientMessages.ClientPackGiftRsp clientPackGiftRsp) {
                // Only a successful pack-gift response touches diamond counts, and that is done on
                // the handler's thread. A failed one is posted as an event straight away.
                if (clientPackGiftRsp.getResult() == 0) {
                    handler.post(() -> handlePackGiftRsp(clientPackGiftRsp));
                } else {
                    asyncPost(new PackGiftEvent(clientPackGiftRsp));
                }
            }

            private void handlePackGiftRsp(MessageClientMessages.ClientPackGiftRsp clientPackGiftRsp) {
                PackGiftEvent packGiftEvent = new PackGiftEvent(clientPackGiftRsp);
                // Diamonds are counted only when the response names a mic index and mic info is
                // available. Otherwise the event is posted unchanged below.
                if (clientPackGiftRsp.hasMicIndex()) {
                    final long toUserID = clientPackGiftRsp.getRecverid();
                    if (getMicInfo() != null) {
                        MicState micState = getMicInfo().getMicStateByIndex(clientPackGiftRsp.getMicIndex());
                        if (micState != null && micState.getMic_user() != null) {
                            // The seat is credited only if its current user is the gift's
                            // receiver. A seat that changed hands since the gift was sent is left
                            // alone.
                            if (micState.getMic_user().getUserID() == (toUserID)) {
                                micState.addReceved_diamond(clientPackGiftRsp.getRecevedDiamond());
                                packGiftEvent.markReceived(true);
                            }
                        }

                        // Takes a local copy of the field so the whole loop works on one list.
                        final List<MicLineUserInfo> mLine = KShowMaster.this.mLine;
                        if (mLine != null && mLine.size() > 0) {
                            for (MicLineUserInfo userInfo : mLine) {
                                // Only the first line entry with the receiver's ID is credited.
                                // The event is posted and the method returns, so the event is
                                // still posted exactly once.
                                if (userInfo.getUserID() == toUserID) {
                                    userInfo.addReceved_diamond(clientPackGiftRsp.getRecevedDiamond());
                                    asyncPost(packGiftEvent);
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached when there is no mic index, no mic info, or no matching line entry.
                asyncPost(packGiftEvent);
            }
        });
    }


    /**
     * Pending session tasks are cancelled before the session is torn down. Notify listeners are
     * unregistered only while a session still exists.
     */
    private void releaseForce() {
        cancelRoomSessionTask();
        if (checkRoomSession()) {
            unregisterNotify();
        }
        // This releases the session and clears every queued handler callback, so no notify
        // runnable already posted runs after the release.
        resetRoom();
        m_EnterOtherRoomRunnable = null;
        //清除有关轮询任务
        cancelCheckTcpLoginSlow();
        loginOnMic.clear();
    }

    /**
     * Keyed by the login user ID, so a second call replaces the earlier request info. mLuckyGiftId
     * keeps only the latest batch ID.
     */
    private void saveBatchId(SendLuckyGiftRequestInfo info, long batchId) {
        mLuckyGiftBatchIdMap.put(getLoginUserID(), info);
        mLuckyGiftId = batchId;
    }

    private void reportMicLineSetPosition(MessageClientMessages.ClientMicLineSetPositionRsp clientMicLineSetPositionRsp) {
        // Both sender and receiver are needed for the report, so nothing is reported if either is
        // missing.
        if (clientMicLineSetPositionRsp.getRecverinfo() == null || clientMicLineSetPositionRsp.getSenderinfo() == null) {
            return;
        }

        final long sourceUserID = getLoginUserID();
        // Positions are 1-based. If the receiver is not found in the line, the source position
        // stays 1.
        int posi = 1;
        final long curUserID = clientMicLineSetPositionRsp.getSenderinfo().getUserid();
        // only report moves made by the logged-in user
        if (sourceUserID != curUserID) {
            return;
        }

        // mLine is rechecked for null on each pass. An exception while reading one entry skips
        // that entry and does not stop the search.
        for (int i = 0; mLine != null && i < mLine.size(); ++i) {
            try {
                if (mLine.get(i).getUserID() == clientMicLineSetPositionRsp.getRecverinfo().getUserid()) {
                    posi = i + 1;
                    break;
                }
            } catch (Exception ignored) {
            }
        }

        // The response position is 0-based and the report is 1-based, so position 0 is reported as
        // 1.
        final long destPosi = clientMicLineSetPositionRsp.getPosition() + 1L;
        EventTracker.getInstance().setUserTypes(UserTypeCodec.encode(clientMicLineSetPositionRsp.getSenderinfo().getUserTypesList())).
                setReceiverId(clientMicLineSetPositionRsp.getRecverinfo().getUserid()).
                setRoomId(getRoomID()).setLiveId(getLiveId()).
                setPositionChange(posi, destPosi).
                setModule("rowmiclist").
                setAction("movetoprow").
                report();
    }

    private void reportClientMicLineCancelTop(MessageClientMessages.ClientMicLineCancelTopRsp clientMicLineCancelTopRsp) {
        if (clientMicLineCancelTopRsp.getRecverinfo() == null || clientMicLineCancelTopRsp.getSenderinfo() == null) {
            return;
        }

        final long sourceUserID = getLoginUserID();
        final long curUserID = clientMicLineCancelTopRsp.getSenderinfo().getUserid();
        // only report actions made by the logged-in user
        if (sourceUserID != curUserID) {
            return;
        }

        EventTracker.getInstance().setUserTypes(UserTypeCodec.encode(clientMicLineCancelTopRsp.getSenderinfo().getUserTypesList())).
                setReceiverId(clientMicLineCancelTopRsp.getRecverinfo().getUserid()).
                setRoomId(getRoomID()).setLiveId(getLiveId()).
                setModule("rowmiclist").
                setAction("untoprow").
                report();
    }

    private void scrollToSliding() {
        BaseFragmentActivity instance = VVApplication.getApplicationLike().getCurrentActivity();
        // Resets the sliding position to 0 only when the current activity supports scrolling. Any
        // other activity is left as is.
        if (instance instanceof ScrollableActivity) {
            ((ScrollableActivity) instance).setSlidingPosition(0);
        }
    }

    private void reportLoginEvent(String funcName, int result, long reqTime, String errMsg) {
        RoomInfo roomInfo = getKRoomInfo();
        // No report is made unless both the resource info and the room info are present.
        if (mRoomResourceInfo == null || roomInfo == null) {
            return;
        }

        String hostAddr;
        if (mRoomResourceInfo.isAgent()) {
            hostAddr = mRoomResourceInfo.getAgentIP() + ":" + mRoomResourceInfo.getAgentPort();
        } else {
            hostAddr = mRoomResourceInfo.getRoomServerIP() + ":" + mRoomResourceInfo.getRoomPort();
        }

        StatReporter4.reportLogin(getLiveId(), roomInfo.getRoomID(), hostAddr,
                funcName, result, reqTime, errMsg, "kShowMaster hash is " + toString());
        log.info("reportLoginEvent");
    }

    private void reportMyMicMuteTime() {
        MicState selfMicState = getMicInfo().getMicStateByUserID(mLoginUserID);
        // Mute state is applied only while the user's seat is online. Other seat states leave it
        // unchanged.
        if (selfMicState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()) {
            if (selfMicState.isMute())
                BeautyShapeAdapter.getInstance().mute();
            else
                BeautyShapeAdapter.getInstance().unmute();
        }
    }

    private void reportKroomStay(long stayTime) {
        JSONObject object = new JSONObject();
        RoomInfo roomInfo = getKRoomInfo();

        // roomID and liveID are left out when there is no room info, and ip is left out when there
        // is no resource info. Duration is always included.
        if (roomInfo != null) {
            object.put("roomID", roomInfo.getRoomID());
            object.put("liveID", roomInfo.getLiveID());
        }
        object.put("duration", stayTime);
        if (mRoomResourceInfo != null) {
            String kRoomIp = mRoomResourceInfo.getRoomServerIP();
            String agentIp = mRoomResourceInfo.getAgentIP();
            boolean isAgent = mRoomResourceInfo.isAgent();
            String reportIp = isAgent ? agentIp : kRoomIp;
            object.put("ip", reportIp);
        }
        //异步上报
        Message message = mHandler.obtainMessage();
        message.what = 100;
        message.obj = object;
        mHandler.sendMessageDelayed(message, 100L);
    }


    /**
     * The release order is: release the session, return it to the manager, null the field, then
     * clear the handler queue. The field is volatile, so callback threads see it as null once
     * released.
     */
    private void resetRoom() {
        if (checkRoomSession()) {
            // Guarded by checkRoomSession(), so calling this twice or with no session does
            // nothing.
            mRoomSession.release();
            RoomSessionManager.getInstance().releaseSession(mRoomSession);
            mRoomSession = null;
            // Removes all callbacks and messages for this handler, including work posted by notify
            // callbacks that has not run yet.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void restoreMicStatePlayVideo() {
        MicState localMicState = getMicInfo().getMicStateByUserID(getLoginUserID());
        // The camera flag is set only if it is not already open. It becomes true when the seat has
        // video that is not playing yet.
        if (!isOpenCamera()) {
            setOpenCamera(localMicState.isVideo() && !localMicState.isPlayVideo());
        }
        if (localMicState.isPlayVideo()) {
            // If the seat should be playing video but the media server is not, the stream is
            // stopped first and then requested again on the same index.
            if (!KRoomMediaServer.getInstance().isVideoPlaying()) {
                ClientMicStopVideoReq(localMicState.getIndex());
                ClientMicVideoReq(localMicState.getIndex(), false);
            }
        }
    }

}
