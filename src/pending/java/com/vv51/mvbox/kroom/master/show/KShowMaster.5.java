package com.vv51.mvbox.kroom.master.show;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.chatroom.bean.ClientNotifyClientResponse;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoNotify;
import com.vv51.mvbox.kroom.master.show.data.MicLineUserInfo;
import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.LuckyMoney;
import com.vv51.mvbox.repository.entities.http.RoomRedPacketList;
import com.vv51.mvbox.repository.entities.http.TreasureBox;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.vvmusic.roomproto.JRoomSession;
import com.vv51.vvmusic.roomproto.MessageClientNotifys;
import com.vv51.vvmusic.roomproto.ReportCallBack;
import com.vv51.vvmusic.roomproto.RoomCommandCenter;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import roomevents.StereoPresenterImpl;
import roomevents.NetworkHelper;
import roomevents.AccompanyPresenter;
import roomevents.AccompanyContract;
import roomevents.AccompanyPresenterImpl;
import roomevents.MicOfflineEvent;
import roomevents.PhotoSelectHelper;
import roomevents.ShareLinkView;
import roomevents.ClientNotifyEvent;
import roomevents.LuckyMoneyEvent;
import roomevents.RedPacketEvent;
import roomevents.TreasureBoxEvent;
import roomevents.MicInfoNotifyEvent;
import roomevents.LoginByCodeAction;
import roomevents.SavePlayPresenter;
import roomevents.ShareLinkPanel;
import roomevents.ReportCallback;
import roomevents.ShakeSensor;
import roomevents.DrawableRes2;
import roomevents.ReverbContract;
import roomevents.ResIds;
import roomevents.KeyboardUtils;
import roomevents.InvalidBackgroundImageEvent;
import roomevents.LogoutEvent;
import roomevents.RoomStateEvent;
import roomevents.TopUsersEvent;
import roomevents.WebEvent;

import logging.Logger;
import tracking.EventTracker;

/**
 * Registers listeners for room server notifications on the session's command center. Each listener
 * turns a notification into an event object for asyncPost. Listeners that change shared fields
 * such as mLine, mMicInfoMap or online state first move onto the handler's thread.
 */
public class KShowMaster implements ServiceLifecycle2, ServiceLifecycle, ReportCallBack {

    private final Logger log = Logger.getLogger(KShowMaster.class);

    private Handler handler;

    /**
     * 记录麦位信息
     */
    private Map<Integer, MicInfoList> mMicInfoMap;
    /**
     * Volatile because it is read both on the handler thread and in command center callbacks.
     */
    private volatile long mLoginUserID;
    protected List<MicLineUserInfo> mLine;
    private volatile JRoomSession mRoomSession;
    
    /**
     * Handles generic client notifies. The payload carries a numeric type that picks how the data
     * is parsed.
     */
    private void registerNotify_SetIMessageClientNotifyClient() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyClient(new RoomCommandCenter.IMessageClientNotifyClient() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyClient clientNotify) {
                // Parsing and the mMicInfoMap update run on the handler's thread, not on the
                // thread the command center calls back on.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any failure while parsing, such as a payload that lacks the expected
                        // fields, is logged with the raw data and the notify is dropped. The
                        // exception does not propagate out of the posted Runnable.
                        try {
                            dispatchClientNotify();
                        } catch (Exception e) {
                            log.error(e, "ClientNotifyClient result=" + clientNotify.getData());
                        }
                    }

                    private void parseRedPacket(String data) {
                        log.info("ClientNotifyClient redPacket json=" + data);
                        // The anonymous TypeToken subclass keeps the generic
                        // BaseData<RoomRedPacketList> type at runtime, so fastjson can build the
                        // nested data object. If the data field is null, getHongBaoInfoList throws
                        // and the catch in run() takes it.
                        BaseData<RoomRedPacketList> roomRedPackets = JSON.parseObject(data, new TypeToken<BaseData<RoomRedPacketList>>() {
                        }.getType());
                        RedPacketEvent redPacketEvent = new RedPacketEvent(roomRedPackets.getData().getHongBaoInfoList());
                        asyncPost(redPacketEvent);
                    }

                    private void parseLuckyMoney(String data) {
                        log.info("ClientNotifyClient LuckyMoney json=" + data);
                        BaseData<LuckyMoney> luckyMoney = JSON.parseObject(data, new TypeToken<BaseData<LuckyMoney>>() {
                        }.getType());
                        LuckyMoneyEvent luckyMoneyEvent = new LuckyMoneyEvent(luckyMoney.getData());
                        asyncPost(luckyMoneyEvent);
                    }

                    private void parseTreasureBox(String data) {
                        log.info("ClientNotifyClient TreasureBox json=" + data);
                        BaseData<TreasureBox> treasureBoxBaseData = JSON.parseObject(data, new TypeToken<BaseData<TreasureBox>>() {
                        }.getType());
                        TreasureBoxEvent treasureBoxEvent = new TreasureBoxEvent(treasureBoxBaseData.getData());
                        asyncPost(treasureBoxEvent);
                    }

                    private void dispatchClientNotify() {
                        // Types 1 to 5 have their own handling. Any other value is posted
                        // unchanged as a ClientNotifyEvent.
                        int type = ClientNotifyClientResponse.parseType(clientNotify.getData());
                        if (type == 1) {
                            ClientNotifyClientResponse.parse(clientNotify.getData());
                            asyncPost(new LoginByCodeAction(clientNotify));
                        } else if (type == 2) {
                            String micInfoJson = ClientNotifyClientResponse.parseData(clientNotify.getData());
                            MicInfoNotify micInfoNotify = JSON.parseObject(micInfoJson, MicInfoNotify.class);
                            // The toast is shown only when the notify carries text and names the
                            // logged-in user.
                            if (!StringUtils.isEmpty(micInfoNotify.getToatMsg()) && micInfoNotify.getUserID() == mLoginUserID) {
                                ToastUtil.showToast(micInfoNotify.getToatMsg());
                            }
                            //同步麦克风名称的更新数据到本地
                            MicInfoList micInfoList = micInfoNotify.getChangeMicName();
                            // Only seats already in the map are updated. A name change for an
                            // unknown index adds no entry, but the MicInfoNotifyEvent below is
                            // posted either way.
                            if (mMicInfoMap.containsKey(micInfoList.getIndx())) {
                                MicInfoList micInfoRecord = mMicInfoMap.get(micInfoList.getIndx());
                                micInfoRecord.setMicName(micInfoList.getMicName());
                                micInfoRecord.setMicNameStatus(micInfoList.getMicNameStatus());
                                micInfoRecord.setMicNameAuditStatus(micInfoList.getMicNameAuditStatus());
                                micInfoRecord.setMicNameEditorId(micInfoList.getMicNameEditorId());
                            }
                            asyncPost(new MicInfoNotifyEvent(micInfoNotify));
                        } else if (type == 3) {
                            parseRedPacket(clientNotify.getData());
                        } else if (type == 4) {
                            parseLuckyMoney(clientNotify.getData());
                        } else if (type == 5) {
                            parseTreasureBox(clientNotify.getData());
                        } else {
                            ClientNotifyEvent infos = new ClientNotifyEvent(clientNotify);
                            asyncPost(infos);
                        }

                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyFireWork() {
        // This listener posts from the calling thread. It touches no shared fields, so it skips
        // the handler.
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyFireWork(new RoomCommandCenter.IMessageClientNotifyFireWork() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyFireWork info) {
                log.info("ClientNotifyFireWorkEvent : " + JSON.toJSONString(info));
                SavePlayPresenter savePlayPresenter = new SavePlayPresenter(info);
                asyncPost(savePlayPresenter);
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyGlobleBulletScreen() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyGlobleBulletScreen(new RoomCommandCenter.IMessageClientNotifyGlobleBulletScreen() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyGlobleBulletScreen info) {
                log.info("ClientNotifyGlobleBulletScreenEvent : " + JSON.toJSONString(info));
                ShareLinkPanel shareLinkPanel = new ShareLinkPanel(info);
                asyncPost(shareLinkPanel);
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyInvalidBackgroundImage() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyInvalidBackgroundImage(new RoomCommandCenter.IMessageClientNotifyInvalidBackgroundImage() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyInvalidBackgroundImage invalidImage) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Notices for users who are not in a video mic seat are dropped, and no
                        // event is posted.
                        long userid = invalidImage.getUserid();
                        if (getMicInfo().isInVideoMicSeat(userid)) {
                            updateUserBackgroundImage(userid, invalidImage.getImagesList());
                            InvalidBackgroundImageEvent event = new InvalidBackgroundImageEvent(invalidImage);
                            asyncPost(event);
                        }
                    }
                });
            }


        });
    }

    private void registerNotify_SetIMessageClientNotifyLogout() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyLogout(new RoomCommandCenter.IMessageClientNotifyLogout() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyLogout infos) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Local state changes before the event is posted, so listeners already see
                        // the anchor offline and the count reduced.
                        updateAnchorOnline(infos.getUserid(), false);
                        deleteOnLineCount();
                        LogoutEvent logoutEvent = new LogoutEvent(infos);
                        asyncPost(logoutEvent);
                    }
                });
            }
        });
    }

    /**
     * 麦克风同意应答超时
     */
    private void registerNotify_SetIMessageClientNotifyMicAgreeTimeOut() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicAgreeTimeOut(new RoomCommandCenter.IMessageClientNotifyMicAgreeTimeOut() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicAgreeTimeOut agreeTimeOut) {
                log.info("ClientNotifyMicAgreeTimeOut userid : " + agreeTimeOut.getUserid());

                // Tracking reports only timeouts that concern the logged-in user.
                if (agreeTimeOut.getUserid() == getLoginUserID()) {
                    EventTracker.newMicReport().setResult(-1L).setInviter(getInViterID(), isNeedInviteID(getFromItem(agreeTimeOut.getIndex()))).setTargetId(-1L).setOnlineType(4).setFromItem(getFromItem(agreeTimeOut.getIndex())).submit();
                }
                // The listener event is built in the callback passed to postMicStateEvent along
                // with the new seat states, instead of being posted directly. The other mic seat
                // listeners below follow the same pattern.
                postMicStateEvent(agreeTimeOut.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        ReportCallback reportCallback = new ReportCallback(agreeTimeOut);
                        asyncPost(reportCallback);
                    }
                });

            }
        });
    }

    /**
     * 挑战结束事件
     */
    private void registerNotify_SetIMessageClientNotifyMicChallengeEnd() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicChallengeEnd(new RoomCommandCenter.IMessageClientNotifyMicChallengeEnd() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyMicChallengeEnd end) {
                ShakeSensor shakeSensor = new ShakeSensor(end);
                asyncPost(shakeSensor);
            }
        });
    }

    /**
     * 挑战开始事件
     */
    private void registerNotify_SetIMessageClientNotifyMicChallengeStart() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicChallengeStart(new RoomCommandCenter.IMessageClientNotifyMicChallengeStart() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyMicChallengeStart start) {
                DrawableRes2 drawableRes2 = new DrawableRes2(start);
                asyncPost(drawableRes2);
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicLineAgree() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicLineAgree(new RoomCommandCenter.IMessageClientNotifyMicLineAgree() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyMicLineAgree lineAgree) {
                postMicStateEvent(lineAgree.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        ReverbContract greebData = new ReverbContract(lineAgree);
                        asyncPost(greebData);
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicLineOperation() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicLineOperation(new RoomCommandCenter.IMessageClientNotifyMicLineOperation() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicLineOperation lineOperation) {

                // Queue edits go through the handler, so mLine is only changed on the handler's
                // thread.
                handler.post(new Runnable() {
                    public void run() {
                        log.info("op: " + lineOperation.getOp() + " userID: " + lineOperation.getUserid());
                        // The old reference is read only to test it for null. A missing queue is
                        // replaced by an empty LinkedList, so every op below can use mLine without
                        // a null check.
                        final List<MicLineUserInfo> ar = mLine;
                        if (ar == null) { //无数据
                            mLine = new LinkedList<MicLineUserInfo>();
                            log.info("mLine null, new");
                        }

                        switch (lineOperation.getOp()) {
                            // Added users go to the tail of the queue.
                            case mic_line_op_add: //add.
                                mLine.add(createMicLineUserInfoAnd(lineOperation.getUserid()));
                                break;
                            case mic_line_op_move: //move
                                // Move: only the first entry whose user matches and whose index
                                // differs from the target position is moved, and then the search
                                // stops. After the removal the list is one shorter, so a target
                                // below the new size is an insert and any other target appends.
                                // Example: moving A to 2 in [A,B,C] leaves [B,C], and 2 is not
                                // below 2, so A is appended to give [B,C,A]. Moving C to 0 gives
                                // [C,A,B].
                                for (int i = 0; checkMicQueueLine(i); i++) {
                                    if (mLine.get(i).getUserID() == lineOperation.getUserid()
                                            && lineOperation.getPosition() != i) {

                                        //remove
                                        final MicLineUserInfo a = mLine.remove(i);

                                        //add
                                        if (lineOperation.getPosition() < mLine.size()) {
                                            mLine.add((int) lineOperation.getPosition(), a);
                                        } else {
                                            mLine.add(a);
                                        }

                                        log.info("mic_line_op_move, remove i: " + i
                                                + " add: " + lineOperation.getPosition());
                                        break; //end the search.
                                    }

                                }
                                break;
                            case mic_line_op_remove:
                                // User info is dropped on every remove, whether or not the user is
                                // found in the queue. The chosen song is cleared only when the
                                // user is not ready on a mic.
                                getUserInfoManager().removeUserInfo(lineOperation.getUserid());

                                boolean isOnSeat = lineOperation.getReadyOnMic();
                                log.infoFormat("mic_line_op_remove readyOnMic is %b",isOnSeat);
                                if (!isOnSeat) {
                                    clearChooseSong(lineOperation.getUserid());
                                }

                                // Only the first queue entry for this user is removed.
                                for (int i = 0; checkMicQueueLine(i); i++) {
                                    if (mLine.get(i).getUserID() == lineOperation.getUserid()) {
                                        mLine.remove(i);
                                        break;
                                    }
                                }
                                break;
                            // Clear empties both the cached user info and the queue.
                            case mic_line_op_clear:
                                getUserInfoManager().clearUserInfo();
                                mLine.clear();
                                break;
                        }
                        // Posted for every operation, including one that matched no queue entry.
                        asyncPost(new ResIds(lineOperation));
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicLineUserStop() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicLineUserStop(new RoomCommandCenter.IMessageClientNotifyMicLineUserStop() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyMicLineUserStop lineUser) {
                postMicStateEvent(lineUser.getStatesList(), new Runnable() {
                    @Override
                    public void run() {

                        KeyboardUtils keyboardUtils = new KeyboardUtils(lineUser);
                        asyncPost(keyboardUtils);
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicOffLineTimeOut() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicOffLineTimeOut(new RoomCommandCenter.IMessageClientNotifyMicOffLineTimeOut() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyMicOffLineTimeOut offLineTimeOut) {

                postMicStateEvent(offLineTimeOut.getStatesList(), new Runnable() {
                    @Override
                    public void run() {

                        StereoPresenterImpl stereoPresenter = new StereoPresenterImpl(offLineTimeOut);
                        asyncPost(stereoPresenter);

                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicOffline() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicOffline(new RoomCommandCenter.IMessageClientNotifyMicOffline() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicOffline micOffline) {
                postMicStateEvent(micOffline.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        // Chosen songs are cleared only when the seat that went offline is the
                        // first mic seat.
                        if (micOffline.getIndex() == getMicInfo().getMicStateByType(Const.MicLineType.FIRST_MIC).getIndex()) {
                            clearChooseSong(micOffline.getUserid());
                        }


                        MicOfflineEvent offline = new MicOfflineEvent(micOffline);
                        asyncPost(offline);

                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicOnline() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicOnline(new RoomCommandCenter.IMessageClientNotifyMicOnline() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicOnline infos) {
                // The push stream token is updated on the calling thread before the seat states
                // are handed to postMicStateEvent.
                updatePushStreamToken(infos);
                postMicStateEvent(infos.getStatesList(), new Runnable() {
                    @Override
                    public void run() {

                        NetworkHelper networkHelper = new NetworkHelper(infos);
                        asyncPost(networkHelper);
                    }
                });

            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyMicTimeOut() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyMicTimeOut(new RoomCommandCenter.IMessageClientNotifyMicTimeOut() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyMicTimeOut infos) {
                // As with the agree timeout, only the logged-in user's own timeout is tracked.
                if (infos.getUserid() == getLoginUserID()) {
                    EventTracker.newMicReport().setResult(2L).setInviter(getInViterID(), isNeedInviteID(getFromItem(infos.getIndex()))).setTargetId(-1L).setOnlineType(getOnLineType()).setFromItem(getFromItem(infos.getIndex())).submit();
                }

                postMicStateEvent(infos.getStatesList(), new Runnable() {
                    @Override
                    public void run() {
                        AccompanyPresenter accompanyPresenter = new AccompanyPresenter(infos);
                        asyncPost(accompanyPresenter);
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyRoomBroadCast() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomBroadCast(new RoomCommandCenter.IMessageClientNotifyRoomBroadCast() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyRoomBroadCast broadCast) {
                asyncPost(new AccompanyContract(broadCast));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyRoomClosed() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomClosed(new RoomCommandCenter.IMessageClientNotifyRoomClosed() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyRoomClosed roomClosed) {
                // Close notices without a live id, or for a different live, are ignored. A
                // matching notice goes through postEvent rather than asyncPost.
                if (roomClosed.hasLiveid()) {
                    if (roomClosed.getLiveid() == getLiveId()) {
                        postEvent(new AccompanyPresenterImpl(roomClosed));
                    }
                }
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyRoomState() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyRoomState(new RoomCommandCenter.IMessageClientNotifyRoomState() {
            @Override
            public void Message(final MessageClientNotifys.ClientNotifyRoomState roomState) {

                handler.post(new Runnable() {
                    public void run() {
                        // Without room info, the user count is not stored and no event is posted.
                        if (hasRoomInfo()) {
                            getKRoomInfo().setRoomOnlineCount(roomState.getUserCount());
                            asyncPost(new RoomStateEvent(roomState));
                        }
                    }
                });
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyTopUsers() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyTopUsers(new RoomCommandCenter.IMessageClientNotifyTopUsers() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyTopUsers users) {
                asyncPost(new TopUsersEvent(users));
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyUpdateInfo() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUpdateInfo(new RoomCommandCenter.IMessageClientNotifyUpdateInfo() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyUpdateInfo info) {
                PhotoSelectHelper photoSelectHelper = new PhotoSelectHelper(info);
                asyncPost(photoSelectHelper);
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyUserChatRsp() {
        // The lambda forwards to handleUserChat on whichever thread delivers the chat.
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserChat((chat) -> KShowMaster.this.handleUserChat(chat));
    }

    private void registerNotify_SetIMessageClientNotifyUserUpgrade() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyUserUpgrade(new RoomCommandCenter.IMessageClientNotifyUserUpgrade() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyUserUpgrade upgrade) {
                ShareLinkView shareLinkView = new ShareLinkView(upgrade);
                asyncPost(shareLinkView);
            }
        });
    }

    private void registerNotify_SetIMessageClientNotifyWEB() {
        mRoomSession.GetCommandCenter().SetIMessageClientNotifyWEB(new RoomCommandCenter.IMessageClientNotifyWEB() {
            @Override
            public void Message(MessageClientNotifys.ClientNotifyWEB web) {
                log.info("registerNotify_SetIMessageClientNotifyWEB data=" + web.getData());
                asyncPost(new WebEvent(web));
            }
        });
    }

}
