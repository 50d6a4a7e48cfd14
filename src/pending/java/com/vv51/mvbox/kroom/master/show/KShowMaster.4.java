package com.vv51.mvbox.kroom.master.show;
import android.os.Handler;

import bg.MicLineLockEvent;
import bg.MicVideoAreaEvent;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.proto.rsp.ChorusInfo;
import com.vv51.mvbox.kroom.master.show.data.MicLineUserInfo;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.vvmusic.roomproto.JRoomSession;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageClientNotifys;
import com.vv51.vvmusic.roomproto.ReportCallBack;
import com.vv51.vvmusic.roomproto.RoomCommandCenter;
import java.util.List;

import fp.ContentDecoder;
import logging.Logger;
import jq.ChorusNotifyEvent;
import jq.MicBringToTopEvent;
import jq.MicKickoutEvent;
import jq.MicLineCancelEvent;
import jq.MicLineCancelTopEvent;
import jq.MicLineKickoutEvent;
import jq.MicLineMuteAuthorityEvent;
import jq.MicLineSetPositionEvent;
import jq.MicLineUpEvent;
import jq.MicMuteEvent;
import jq.MicPutEvent;
import jq.MicSetUserMicTimeEvent;
import jq.MicStartSongEvent;
import jq.MicStopSongEvent;
import jq.MicTokenUpdateEvent;
import jq.MicUnMuteEvent;
import jq.MicVideoEvent;
import jq.NotifyActionEvent;
import r90.StatisticsFactory;

/**
 * Binds this master to the room session's command center. Each registerNotify_ method installs one
 * callback for one mic or mic-line response or notify. Handlers that change local mic, song or
 * chorus state do it inside handler.post, so those changes run one at a time on the handler's
 * thread. The matching event is posted after the change, so subscribers see the updated state.
 */
public class KShowMaster implements ServiceLifecycle2, com.vv51.mvbox.service.ServiceLifecycle, ReportCallBack {
    protected List<MicLineUserInfo> mLine;

    private final Logger log = Logger.createLogger(KShowMaster.class);

    private volatile JRoomSession mRoomSession;

    private Handler handler;

    private LocalSongHelper mLocalSongHelper;

    /**
     * Every registration dereferences mRoomSession without a check, so a session must be set
     * before any registerNotify_ method runs.
     */
    private void registerNotify_SetIMessageClientMicKickoutRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicKickoutRsp(new RoomCommandCenter.IMessageClientMicKickoutRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicKickoutRsp msg) {
                // The kick-out is reported only when the logged-in user is removed from a slot
                // that is neither HOMEOWNER nor SPEECH_MIC. The operator id falls back to -1 when
                // the sender is absent or has user id 0.
                MicState micState = getMicInfo().getMicStateByIndex(msg.getIndex());
                if (msg.getRecverinfo().getUserid() == getLoginUserID()
                        && micState.getMicLineType() != Const.MicLineType.HOMEOWNER
                        && micState.getMicLineType() != Const.MicLineType.SPEECH_MIC) {
                    StatisticsFactory.createMicKickoutStat().setType(1L).setInviteInfo(-1L, isNeedInviteID(getFromItem(msg.getIndex())))
                            .setOperatorId(msg.getSenderinfo() == null || msg.getSenderinfo().getUserid() == 0L ? -1L
                                    : msg.getSenderinfo().getUserid())
                            .setOnlineType(getOnLineType()).setFrom(getFromItem(msg.getIndex())).report();
                }
                // The report above runs on the callback thread, before the state list is handed
                // on. MicKickoutEvent follows once the states are applied.
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicKickoutEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicLineBringToTopRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineBringToTopRsp(new RoomCommandCenter.IMessageClientMicLineBringToTopRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLineBringToTopRsp msg) {
                // This runs before the state post, so the top flag already reflects this response
                // when MicBringToTopEvent fires. The result is passed through, and true marks
                // bring-to-top; the cancel handler passes false.
                updateTopFlag(msg.getResult(), true, msg.getRecverinfo().getUserid());
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicBringToTopEvent(msg));
                    }
                });
                // This is reported only on success and only for the logged-in receiver. The
                // operator type is the sender's first user type, or -1 when the sender has none.
                if (msg.getResult() == 0 && msg.getRecverinfo().getUserid() == getLoginUserID()) {
                    StatisticsFactory.createMicLineActionStat().setMicIndex(msg.getIndex()).setOperatorType(msg.getSenderinfo().getUserTypesCount() >= 1 ? msg.getSenderinfo().getUserTypes(0) : -1L)
                            .setOperatorId(msg.getSenderinfo().getUserid()).setFrom("i_toprowed").report();
                }
            }
        });
    }

    private void registerNotify_SetIMessageClientMicLineCancelRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineCancelRsp(new RoomCommandCenter.IMessageClientMicLineCancelRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLineCancelRsp msg) {
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        // The user's chosen song is cleared inside the runnable, after the states
                        // are applied and before MicLineCancelEvent, so listeners never see a
                        // cancelled user with a song still set.
                        clearChooseSong(msg.getUserinfo().getUserid());
                        asyncPost(new MicLineCancelEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicLineCancelTopRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineCancelTopRsp(new RoomCommandCenter.IMessageClientMicLineCancelTopRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLineCancelTopRsp msg) {
                updateTopFlag(msg.getResult(), false, msg.getRecverinfo().getUserid());
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicLineCancelTopEvent(msg));
                    }
                });
                // The cancel-top report is sent after the state post is queued, not after it runs.
                reportClientMicLineCancelTop(msg);
            }
        });
    }

    private void registerNotify_SetIMessageClientMicLineKickoutRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineKickoutRsp(new RoomCommandCenter.IMessageClientMicLineKickoutRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLineKickoutRsp msg) {
                // This is the same success and logged-in-receiver filter as bring-to-top. It uses
                // "> 0", which is the same test as ">= 1" there.
                if(msg.getResult() == 0 && msg.getRecverinfo().getUserid() == getLoginUserID()){
                    StatisticsFactory.createMicLineActionStat().setMicIndex(msg.getIndex()).setOperatorType(msg.getSenderinfo().getUserTypesCount() > 0 ? msg.getSenderinfo().getUserTypes(0) : -1L)
                            .setOperatorId(msg.getSenderinfo().getUserid()).setFrom("i_removed").report();
                }
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicLineKickoutEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicLineSetPositionRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineSetPositionRsp(new RoomCommandCenter.IMessageClientMicLineSetPositionRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLineSetPositionRsp msg) {
                // The position change is reported before the state list is posted.
                reportMicLineSetPosition(msg);
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicLineSetPositionEvent(msg));
                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientMicLineUpRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLineUpRsp(new RoomCommandCenter.IMessageClientMicLineUpRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicLineUpRsp msg) {
                // The whole line-up response is handled on the handler's thread, including the
                // read of mLine. The state list and MicLineUpEvent are posted even when the result
                // is non-zero; only the user and song updates depend on success.
                handler.post(() -> {
                    if (msg.getResult() == 0) {
                        getUserInfoManager().addUser(createMicLineUserInfoAnd(msg.getUserinfo()));
                        log.info("ClientMicLineUpRsp userid" + msg.getUserinfo().getUserid());
                        // mLine is read once into a local, so the null check and the loop use the
                        // same list even if the field is reassigned meanwhile.
                        List<MicLineUserInfo> line = mLine;
                        if (line != null) {
                            for (MicLineUserInfo micLineUserInfo : line) {
                                // The loop does not stop at the first match, so every queue entry
                                // with this user id gets the new song fields.
                                if (micLineUserInfo.getUserID() == msg.getUserinfo().getUserid()) {
                                    micLineUserInfo.setSinger(ContentDecoder.decode(msg.getSinger()));
                                    micLineUserInfo.setSongName(ContentDecoder.decode(msg.getSong()));
                                    micLineUserInfo.setSongId(msg.getSongid());
                                    micLineUserInfo.setSongExt(msg.getSongExt());
                                }
                            }
                        }
                        // A song id of 0 skips the local song update, and only the logged-in
                        // user's own line-up reaches mLocalSongHelper.
                        if (msg.getSongid() != 0L && msg.getUserinfo().getUserid() == getLoginUserID()) {
                            mLocalSongHelper.updateSong(msg.getSongid(), ContentDecoder.decode(msg.getSong()), ContentDecoder.decode(msg.getSinger()), msg.getSongExt());
                        }
                    }
                    postMicStateEvent(msg.getStatesList(), new Runnable() {
                        @Override
                        public void run() {
                            asyncPost(new MicLineUpEvent(msg));
                        }
                    });
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicLockRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicLockRsp(new RoomCommandCenter.IMessageClientMicLockRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicLockRsp msg) {
                handler.post(() -> {
                    if (msg != null) {
                        log.info("registerNotify_SetIMessageClientMicLockRsp result " + msg.getResult());
                        if (msg.getResult() == 0) {
                            List<MicState> micStateList = getMicInfo().getStates();
                            // The slot is matched by its stored index, not by list position. Every
                            // state with that index gets the lock flag. The lock event is posted
                            // whatever the result.
                            for (MicState micState : micStateList) {
                                if (micState.getIndex() == msg.getIndex()) {
                                    micState.setLocked(msg.getLocked());
                                }
                            }
                        }
                        asyncPost(new MicLineLockEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicMuteAuthorityRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicMuteAuthorityRsp(new RoomCommandCenter.IMessageClientMicMuteAuthorityRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicMuteAuthorityRsp msg) {
                handler.post(() -> {
                    if (msg != null) {
                        log.info("registerNotify_SetIMessageClientMicMuteAuthorityRsp result " + msg.getResult());
                        if (msg.getResult() == 0) {
                            getKRoomInfo().getMicInfo().setMuteAuthority(msg.getMuteAuthority());
                        }
                        asyncPost(new MicLineMuteAuthorityEvent(msg));
                    }
                });
            }
        });
    }


    private void registerNotify_SetIMessageClientMicMuteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicMuteRsp(new RoomCommandCenter.IMessageClientMicMuteRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicMuteRsp msg) {
                handler.post(() -> {
                    // Both the message and its index list must be present, or nothing is applied
                    // and no event is posted.
                    if (msg != null && msg.getIndexsList() != null) {
                        log.info("registerNotify_SetIMessageClientMicMuteRsp result " + msg.getResult());
                        if (msg.getResult() == 0) {
                            List<MicState> micStateList = getMicInfo().getStates();
                            for (long index : msg.getIndexsList()) {
                                // Indices arrive as long and are narrowed to int. Each one is
                                // applied only when canDealMute allows it.
                                if (canDealMute((int) index)) {
                                    MicState micState = getMicInfo().getMicStateByIndex((int) index);
                                    // The previous mute value is saved as lastMute before the slot
                                    // is forced to muted.
                                    micState.setLastMute(micState.isMute());
                                    micStateList.get((int) index).setMute(true);
                                }
                            }
                            // Mute time is reported once per response, after all indices are
                            // applied, and only on success. MicMuteEvent is posted even on
                            // failure.
                            reportMyMicMuteTime();
                        }
                        asyncPost(new MicMuteEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicPutRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicPutRsp(new RoomCommandCenter.IMessageClientMicPutRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicPutRsp msg) {
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicPutEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicSetUserMicTimeRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicSetUserMicTimeRsp(new RoomCommandCenter.IMessageClientMicSetUserMicTimeRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicSetUserMicTimeRsp msg) {
                postMicStateEvent(msg.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        asyncPost(new MicSetUserMicTimeEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicStartSongRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicStartSongRsp(new RoomCommandCenter.IMessageClientMicStartSongRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicStartSongRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Song and singer arrive encoded and are decoded before being stored on
                        // the slot at msg.getIndex().
                        getMicInfo().updateSongInfoByIndex(msg.getIndex(), msg.getSongid(),
                                ContentDecoder.decode(msg.getSong()), ContentDecoder.decode(msg.getSinger()), msg.getSongExt());
                        asyncPost(new MicStartSongEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicStartVideoRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicStartVideoRsp((msg) -> handleClientMicStartVideoRsp(msg));
    }

    private void registerNotify_SetIMessageClientMicStopSongRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicStopSongRsp(new RoomCommandCenter.IMessageClientMicStopSongRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicStopSongRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stopping clears the slot's song: id 0 and empty song, singer and
                        // extension.
                        getMicInfo().updateSongInfoByIndex(msg.getIndex(), 0L, "", "", "");
                        asyncPost(new MicStopSongEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicStopVideoRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicStopVideoRsp((msg) -> handleClientMicStopVideoRsp(msg));
    }

    private void registerNotify_SetIMessageClientMicUnMuteRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicUnMuteRsp(new RoomCommandCenter.IMessageClientMicUnMuteRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicUnMuteRsp msg) {
                handler.post(() -> {
                    if (msg != null) {
                        // Unlike mute, there is no result check here. MicUnMuteEvent is posted
                        // only when canDealMute passes, so a refused index produces no event at
                        // all.
                        if (canDealMute((int) msg.getIndex())) {
                            getMicInfo().getStates().get((int) msg.getIndex()).setMute(false);
                            reportMyMicMuteTime();
                            asyncPost(new MicUnMuteEvent(msg));
                        }
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicUpdateTokenRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicUpdateTokenRsp(new RoomCommandCenter.IMessageClientMicUpdateTokenRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicUpdateTokenRsp msg) {
                // Token updates change no local state, so the event is posted straight from the
                // callback thread without going through handler.
                asyncPost(new MicTokenUpdateEvent(msg));
            }
        });
    }

    private void registerNotify_SetIMessageClientMicVideoAreaRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicVideoAreaRsp(new RoomCommandCenter.IMessageClientMicVideoAreaRsp() {
            @Override
            public void Message(MessageClientMessages.ClientMicVideoAreaRsp msg) {
                handler.post(() -> {
                    if (msg != null) {
                        // Success here is judged by isSuccess, while the other handlers compare
                        // the result with 0.
                        if (isSuccess(msg.getResult())) {
                            getKRoomInfo().getMicInfo().setHasVideoArea(msg.getHasVideoArea());
                            log.info("setHasVideoArea: " + msg.getHasVideoArea());
                        }
                        asyncPost(new MicVideoAreaEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientMicVideoRsp() {
        mRoomSession.GetCommandCenter().SetIMessageClientMicVideoRsp(new RoomCommandCenter.IMessageClientMicVideoRsp() {
            @Override
            public void Message(final MessageClientMessages.ClientMicVideoRsp msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both the mic info and the slot may be missing; either one skips the
                        // update. MicVideoEvent is still posted.
                        if (msg.getResult() == 0 && getMicInfo() != null) {
                            MicState micState = getMicInfo().getMicStateByIndex(msg.getIndex());
                            if (micState != null) {
                                micState.setVideo(msg.getVideo());
                            }
                        }
                        asyncPost(new MicVideoEvent(msg));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyAction() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyAction(new RoomCommandCenter.IMessageClientNotifyAction() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyAction msg) {
                // The whole notify is logged as JSON on the callback thread, and no local state
                // changes.
                log.info("ClientNotifyActionEvent : " + JSON.toJSONString(msg));
                asyncPost(new NotifyActionEvent(msg));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyActionToLive() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyActionToLive((msg) -> handleClientNotifyActionToLive(msg));
    }

    private void registerNotify_SetIMessageClientNotifyChorusEvent() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyChorusEvent(new RoomCommandCenter.IMessageClientNotifyChorusEvent() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyChorusEvent msg) {
                // The event code is logged before the handler post. setChorusInfo runs before
                // ChorusNotifyEvent so subscribers read the new chorus info.
                log.info("ClientNotifyChorusEvent event:" + msg.getEvent());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setChorusInfo(ChorusInfo.pack(msg.getInfo()));
                        asyncPost(new ChorusNotifyEvent(msg));
                    }
                });
            }
        });
    }
}
