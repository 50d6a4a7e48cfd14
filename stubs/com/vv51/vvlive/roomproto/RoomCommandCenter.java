/*
 * Each setter stores its listener in one shared hash map under the simple name of that listener's
 * interface, so a later call for the same kind of message replaces the listener set before it.
 */
package com.vv51.vvlive.roomproto;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the live room protocol library (not served): a session's command center, which
 * sends requests and keeps the listener set for each kind of response and notification. The
 * stand-in session is connected to no room server: Send reports that nothing was sent, and no
 * listener is ever called.
 */
public class RoomCommandCenter {
    private final Map<String, Object> mListeners = new HashMap<>();

    public boolean Send(RoomMessage message) {
        return false;
    }

    public interface IMessageClienNotifyUpdateUserInfo {
        void Message(MessageClientNotifys.ClientNotifyUpdateUserInfo message);
    }

    public void SetIMessageClienNotifyUpdateUserInfo(IMessageClienNotifyUpdateUserInfo listener) {
        mListeners.put("IMessageClienNotifyUpdateUserInfo", listener);
    }

    public interface IMessageClientAddAdminRsp {
        void Message(MessageClientMessages.ClientAddAdminRsp message);
    }

    public void SetIMessageClientAddAdminRsp(IMessageClientAddAdminRsp listener) {
        mListeners.put("IMessageClientAddAdminRsp", listener);
    }

    public interface IMessageClientBulletScreenRsp {
        void Message(MessageClientMessages.ClientBulletScreenRsp message);
    }

    public void SetIMessageClientBulletScreenRsp(IMessageClientBulletScreenRsp listener) {
        mListeners.put("IMessageClientBulletScreenRsp", listener);
    }

    public interface IMessageClientChangkongRsp {
        void Message(MessageClientMessages.ClientChangkongRsp message);
    }

    public void SetIMessageClientChangkongRsp(IMessageClientChangkongRsp listener) {
        mListeners.put("IMessageClientChangkongRsp", listener);
    }

    public interface IMessageClientChatRsp {
        void Message(MessageClientMessages.ClientChatRsp message);
    }

    public void SetIMessageClientChatRsp(IMessageClientChatRsp listener) {
        mListeners.put("IMessageClientChatRsp", listener);
    }

    public interface IMessageClientCloseRoomRsp {
        void Message(MessageClientMessages.ClientCloseRoomRsp message);
    }

    public void SetIMessageClientCloseRoomRsp(IMessageClientCloseRoomRsp listener) {
        mListeners.put("IMessageClientCloseRoomRsp", listener);
    }

    public interface IMessageClientCommendCallback {
        void onResult(int cmd, int result);
    }

    public void SetIMessageClientCommendCallback(IMessageClientCommendCallback listener) {
        mListeners.put("IMessageClientCommendCallback", listener);
    }

    public interface IMessageClientDeleteAdminRsp {
        void Message(MessageClientMessages.ClientDeleteAdminRsp message);
    }

    public void SetIMessageClientDeleteAdminRsp(IMessageClientDeleteAdminRsp listener) {
        mListeners.put("IMessageClientDeleteAdminRsp", listener);
    }

    public interface IMessageClientEmojiRsp {
        void Message(MessageClientMessages.ClientEmojiRsp message);
    }

    public void SetIMessageClientEmojiRsp(IMessageClientEmojiRsp listener) {
        mListeners.put("IMessageClientEmojiRsp", listener);
    }

    public interface IMessageClientFollowRsp {
        void Message(MessageClientMessages.ClientFollowRsp message);
    }

    public void SetIMessageClientFollowRsp(IMessageClientFollowRsp listener) {
        mListeners.put("IMessageClientFollowRsp", listener);
    }

    public interface IMessageClientFreeGiftAddRsp {
        void Message(MessageClientMessages.ClientFreeGiftAddRsp message);
    }

    public void SetIMessageClientFreeGiftAddRsp(IMessageClientFreeGiftAddRsp listener) {
        mListeners.put("IMessageClientFreeGiftAddRsp", listener);
    }

    public interface IMessageClientFreeGiftSendRsp {
        void Message(MessageClientMessages.ClientFreeGiftSendRsp message);
    }

    public void SetIMessageClientFreeGiftSendRsp(IMessageClientFreeGiftSendRsp listener) {
        mListeners.put("IMessageClientFreeGiftSendRsp", listener);
    }

    public interface IMessageClientGiftRsp {
        void Message(MessageClientMessages.ClientGiftRsp message);
    }

    public void SetIMessageClientGiftRsp(IMessageClientGiftRsp listener) {
        mListeners.put("IMessageClientGiftRsp", listener);
    }

    public interface IMessageClientGiftSendEndRsp {
        void Message(MessageClientMessages.ClientGiftSendEndRsp message);
    }

    public void SetIMessageClientGiftSendEndRsp(IMessageClientGiftSendEndRsp listener) {
        mListeners.put("IMessageClientGiftSendEndRsp", listener);
    }

    public interface IMessageClientGiftSendEndXRsp {
        void Message(MessageClientMessages.ClientGiftSendEndXRsp message);
    }

    public void SetIMessageClientGiftSendEndXRsp(IMessageClientGiftSendEndXRsp listener) {
        mListeners.put("IMessageClientGiftSendEndXRsp", listener);
    }

    public interface IMessageClientGuardianNotify {
        void Message(MessageClientNotifys.ClientGuardianNotify message);
    }

    public void SetIMessageClientGuardianNotify(IMessageClientGuardianNotify listener) {
        mListeners.put("IMessageClientGuardianNotify", listener);
    }

    public interface IMessageClientHeartBeatRsp {
        void Message(MessageClientMessages.ClientHeartBeatRsp message);
    }

    public void SetIMessageClientHeartBeatRsp(IMessageClientHeartBeatRsp listener) {
        mListeners.put("IMessageClientHeartBeatRsp", listener);
    }

    public interface IMessageClientJiaBinGiftSwitchRsp {
        void Message(MessageClientMessages.ClientJiaBinGiftSwitchRsp message);
    }

    public void SetIMessageClientJiaBinGiftSwitchRsp(IMessageClientJiaBinGiftSwitchRsp listener) {
        mListeners.put("IMessageClientJiaBinGiftSwitchRsp", listener);
    }

    public interface IMessageClientJiabinRsp {
        void Message(MessageClientMessages.ClientJiabinRsp message);
    }

    public void SetIMessageClientJiabinRsp(IMessageClientJiabinRsp listener) {
        mListeners.put("IMessageClientJiabinRsp", listener);
    }

    public interface IMessageClientKickoutRsp {
        void Message(MessageClientMessages.ClientKickoutRsp message);
    }

    public void SetIMessageClientKickoutRsp(IMessageClientKickoutRsp listener) {
        mListeners.put("IMessageClientKickoutRsp", listener);
    }

    public interface IMessageClientLetInRsp {
        void Message(MessageClientMessages.ClientLetInRsp message);
    }

    public void SetIMessageClientLetInRsp(IMessageClientLetInRsp listener) {
        mListeners.put("IMessageClientLetInRsp", listener);
    }

    public interface IMessageClientLightUpRsp {
        void Message(MessageClientMessages.ClientLightUpRsp message);
    }

    public void SetIMessageClientLightUpRsp(IMessageClientLightUpRsp listener) {
        mListeners.put("IMessageClientLightUpRsp", listener);
    }

    public interface IMessageClientLineAgreementRsp {
        void Message(MessageClientMessages.ClientLineAgreementRsp message);
    }

    public void SetIMessageClientLineAgreementRsp(IMessageClientLineAgreementRsp listener) {
        mListeners.put("IMessageClientLineAgreementRsp", listener);
    }

    public interface IMessageClientLineCancelCallRsp {
        void Message(MessageClientMessages.ClientLineCancelCallRsp message);
    }

    public void SetIMessageClientLineCancelCallRsp(IMessageClientLineCancelCallRsp listener) {
        mListeners.put("IMessageClientLineCancelCallRsp", listener);
    }

    public interface IMessageClientLineCancelRsp {
        void Message(MessageClientMessages.ClientLineCancelRsp message);
    }

    public void SetIMessageClientLineCancelRsp(IMessageClientLineCancelRsp listener) {
        mListeners.put("IMessageClientLineCancelRsp", listener);
    }

    public interface IMessageClientLinePosExchangeRsp {
        void Message(MessageClientMessages.ClientLinePosExchangeRsp message);
    }

    public void SetIMessageClientLinePosExchangeRsp(IMessageClientLinePosExchangeRsp listener) {
        mListeners.put("IMessageClientLinePosExchangeRsp", listener);
    }

    public interface IMessageClientLineRsp {
        void Message(MessageClientMessages.ClientLineRsp message);
    }

    public void SetIMessageClientLineRsp(IMessageClientLineRsp listener) {
        mListeners.put("IMessageClientLineRsp", listener);
    }

    public interface IMessageClientLoginRsp {
        void Message(MessageClientMessages.ClientLoginRsp message);
    }

    public void SetIMessageClientLoginRsp(IMessageClientLoginRsp listener) {
        mListeners.put("IMessageClientLoginRsp", listener);
    }

    public interface IMessageClientMicAgreeRsp {
        void Message(MessageClientMessages.ClientMicAgreeRsp message);
    }

    public void SetIMessageClientMicAgreeRsp(IMessageClientMicAgreeRsp listener) {
        mListeners.put("IMessageClientMicAgreeRsp", listener);
    }

    public interface IMessageClientMicGiveUpRsp {
        void Message(MessageClientMessages.ClientMicGiveUpRsp message);
    }

    public void SetIMessageClientMicGiveUpRsp(IMessageClientMicGiveUpRsp listener) {
        mListeners.put("IMessageClientMicGiveUpRsp", listener);
    }

    public interface IMessageClientMicInviteRsp {
        void Message(MessageClientMessages.ClientMicInviteRsp message);
    }

    public void SetIMessageClientMicInviteRsp(IMessageClientMicInviteRsp listener) {
        mListeners.put("IMessageClientMicInviteRsp", listener);
    }

    public interface IMessageClientMicKickoutRsp {
        void Message(MessageClientMessages.ClientMicKickoutRsp message);
    }

    public void SetIMessageClientMicKickoutRsp(IMessageClientMicKickoutRsp listener) {
        mListeners.put("IMessageClientMicKickoutRsp", listener);
    }

    public interface IMessageClientMicLayoutPreferRsp {
        void Message(MessageClientMessages.ClientMicLayoutPreferRsp message);
    }

    public void SetIMessageClientMicLayoutPreferRsp(IMessageClientMicLayoutPreferRsp listener) {
        mListeners.put("IMessageClientMicLayoutPreferRsp", listener);
    }

    public interface IMessageClientMicLineUpRsp {
        void Message(MessageClientMessages.ClientMicLineUpRsp message);
    }

    public void SetIMessageClientMicLineUpRsp(IMessageClientMicLineUpRsp listener) {
        mListeners.put("IMessageClientMicLineUpRsp", listener);
    }

    public interface IMessageClientMicMuteRsp {
        void Message(MessageClientMessages.ClientMicMuteRsp message);
    }

    public void SetIMessageClientMicMuteRsp(IMessageClientMicMuteRsp listener) {
        mListeners.put("IMessageClientMicMuteRsp", listener);
    }

    public interface IMessageClientMicMuteTipRsp {
        void Message(MessageClientMessages.ClientMicMuteTipRsp message);
    }

    public void SetIMessageClientMicMuteTipRsp(IMessageClientMicMuteTipRsp listener) {
        mListeners.put("IMessageClientMicMuteTipRsp", listener);
    }

    public interface IMessageClientMicShowPosRsp {
        void Message(MessageClientMessages.ClientMicShowPosRsp message);
    }

    public void SetIMessageClientMicShowPosRsp(IMessageClientMicShowPosRsp listener) {
        mListeners.put("IMessageClientMicShowPosRsp", listener);
    }

    public interface IMessageClientMicTypeRsp {
        void Message(MessageClientMessages.ClientMicTypeRsp message);
    }

    public void SetIMessageClientMicTypeRsp(IMessageClientMicTypeRsp listener) {
        mListeners.put("IMessageClientMicTypeRsp", listener);
    }

    public interface IMessageClientMicVideoRsp {
        void Message(MessageClientMessages.ClientMicVideoRsp message);
    }

    public void SetIMessageClientMicVideoRsp(IMessageClientMicVideoRsp listener) {
        mListeners.put("IMessageClientMicVideoRsp", listener);
    }

    public interface IMessageClientNotifyAction {
        void Message(MessageClientNotifys.ClientNotifyAction message);
    }

    public void SetIMessageClientNotifyAction(IMessageClientNotifyAction listener) {
        mListeners.put("IMessageClientNotifyAction", listener);
    }

    public interface IMessageClientNotifyActionToRoom {
        void Message(MessageClientNotifys.ClientNotifyActionToRoom message);
    }

    public void SetIMessageClientNotifyActionToRoom(IMessageClientNotifyActionToRoom listener) {
        mListeners.put("IMessageClientNotifyActionToRoom", listener);
    }

    public interface IMessageClientNotifyAnchorState {
        void Message(MessageClientNotifys.ClientNotifyAnchorState message);
    }

    public void SetIMessageClientNotifyAnchorState(IMessageClientNotifyAnchorState listener) {
        mListeners.put("IMessageClientNotifyAnchorState", listener);
    }

    public interface IMessageClientNotifyBanner {
        void Message(MessageClientNotifys.ClientNotifyBanner message);
    }

    public void SetIMessageClientNotifyBanner(IMessageClientNotifyBanner listener) {
        mListeners.put("IMessageClientNotifyBanner", listener);
    }

    public interface IMessageClientNotifyClient {
        void Message(MessageClientNotifys.ClientNotifyClient message);
    }

    public void SetIMessageClientNotifyClient(IMessageClientNotifyClient listener) {
        mListeners.put("IMessageClientNotifyClient", listener);
    }

    public interface IMessageClientNotifyFireWork {
        void Message(MessageClientNotifys.ClientNotifyFireWork message);
    }

    public void SetIMessageClientNotifyFireWork(IMessageClientNotifyFireWork listener) {
        mListeners.put("IMessageClientNotifyFireWork", listener);
    }

    public interface IMessageClientNotifyGiftSend {
        void Message(MessageClientNotifys.ClientNotifyGiftSend message);
    }

    public void SetIMessageClientNotifyGiftSend(IMessageClientNotifyGiftSend listener) {
        mListeners.put("IMessageClientNotifyGiftSend", listener);
    }

    public interface IMessageClientNotifyGlobleBulletScreen {
        void Message(MessageClientNotifys.ClientNotifyGlobleBulletScreen message);
    }

    public void SetIMessageClientNotifyGlobleBulletScreen(IMessageClientNotifyGlobleBulletScreen listener) {
        mListeners.put("IMessageClientNotifyGlobleBulletScreen", listener);
    }

    public interface IMessageClientNotifyGlobleBulletScreenV1 {
        void Message(MessageClientNotifys.ClientNotifyGlobleBulletScreenV1 message);
    }

    public void SetIMessageClientNotifyGlobleBulletScreenV1(IMessageClientNotifyGlobleBulletScreenV1 listener) {
        mListeners.put("IMessageClientNotifyGlobleBulletScreenV1", listener);
    }

    public interface IMessageClientNotifyHotPush {
        void Message(MessageClientNotifys.ClientNotifyHotPush message);
    }

    public void SetIMessageClientNotifyHotPush(IMessageClientNotifyHotPush listener) {
        mListeners.put("IMessageClientNotifyHotPush", listener);
    }

    public interface IMessageClientNotifyHourRank {
        void Message(MessageClientNotifys.ClientNotifyHourRank message);
    }

    public void SetIMessageClientNotifyHourRank(IMessageClientNotifyHourRank listener) {
        mListeners.put("IMessageClientNotifyHourRank", listener);
    }

    public interface IMessageClientNotifyLevelUp {
        void Message(MessageClientNotifys.ClientNotifyLevelUp message);
    }

    public void SetIMessageClientNotifyLevelUp(IMessageClientNotifyLevelUp listener) {
        mListeners.put("IMessageClientNotifyLevelUp", listener);
    }

    public interface IMessageClientNotifyLineAgreement {
        void Message(MessageClientNotifys.ClientNotifyLineAgreement message);
    }

    public void SetIMessageClientNotifyLineAgreement(IMessageClientNotifyLineAgreement listener) {
        mListeners.put("IMessageClientNotifyLineAgreement", listener);
    }

    public interface IMessageClientNotifyLineCallCancel {
        void Message(MessageClientNotifys.ClientNotifyLineCallCancel message);
    }

    public void SetIMessageClientNotifyLineCallCancel(IMessageClientNotifyLineCallCancel listener) {
        mListeners.put("IMessageClientNotifyLineCallCancel", listener);
    }

    public interface IMessageClientNotifyLineCancel {
        void Message(MessageClientNotifys.ClientNotifyLineCancel message);
    }

    public void SetIMessageClientNotifyLineCancel(IMessageClientNotifyLineCancel listener) {
        mListeners.put("IMessageClientNotifyLineCancel", listener);
    }

    public interface IMessageClientNotifyLineReq {
        void Message(MessageClientNotifys.ClientNotifyLineReq message);
    }

    public void SetIMessageClientNotifyLineReq(IMessageClientNotifyLineReq listener) {
        mListeners.put("IMessageClientNotifyLineReq", listener);
    }

    public interface IMessageClientNotifyLineUserOffline {
        void Message(MessageClientNotifys.ClientNotifyLineUserOffline message);
    }

    public void SetIMessageClientNotifyLineUserOffline(IMessageClientNotifyLineUserOffline listener) {
        mListeners.put("IMessageClientNotifyLineUserOffline", listener);
    }

    public interface IMessageClientNotifyLogout {
        void Message(MessageClientNotifys.ClientNotifyLogout message);
    }

    public void SetIMessageClientNotifyLogout(IMessageClientNotifyLogout listener) {
        mListeners.put("IMessageClientNotifyLogout", listener);
    }

    public interface IMessageClientNotifyMicAgreeTimeOut {
        void Message(MessageClientNotifys.ClientNotifyMicAgreeTimeOut message);
    }

    public void SetIMessageClientNotifyMicAgreeTimeOut(IMessageClientNotifyMicAgreeTimeOut listener) {
        mListeners.put("IMessageClientNotifyMicAgreeTimeOut", listener);
    }

    public interface IMessageClientNotifyMicLineRemove {
        void Message(MessageClientNotifys.ClientNotifyMicLineRemove message);
    }

    public void SetIMessageClientNotifyMicLineRemove(IMessageClientNotifyMicLineRemove listener) {
        mListeners.put("IMessageClientNotifyMicLineRemove", listener);
    }

    public interface IMessageClientNotifyMicStates {
        void Message(MessageClientNotifys.ClientNotifyMicStates message);
    }

    public void SetIMessageClientNotifyMicStates(IMessageClientNotifyMicStates listener) {
        mListeners.put("IMessageClientNotifyMicStates", listener);
    }

    public interface IMessageClientNotifyRoomBroadCast {
        void Message(MessageClientNotifys.ClientNotifyRoomBroadCast message);
    }

    public void SetIMessageClientNotifyRoomBroadCast(IMessageClientNotifyRoomBroadCast listener) {
        mListeners.put("IMessageClientNotifyRoomBroadCast", listener);
    }

    public interface IMessageClientNotifyRoomClosed {
        void Message(MessageClientNotifys.ClientNotifyRoomClosed message);
    }

    public void SetIMessageClientNotifyRoomClosed(IMessageClientNotifyRoomClosed listener) {
        mListeners.put("IMessageClientNotifyRoomClosed", listener);
    }

    public interface IMessageClientNotifyRoomState {
        void Message(MessageClientNotifys.ClientNotifyRoomState message);
    }

    public void SetIMessageClientNotifyRoomState(IMessageClientNotifyRoomState listener) {
        mListeners.put("IMessageClientNotifyRoomState", listener);
    }

    public interface IMessageClientNotifyShopClick {
        void Message(MessageClientNotifys.ClientNotifyShopClick message);
    }

    public void SetIMessageClientNotifyShopClick(IMessageClientNotifyShopClick listener) {
        mListeners.put("IMessageClientNotifyShopClick", listener);
    }

    public interface IMessageClientNotifyUpdateInfo {
        void Message(MessageClientNotifys.ClientNotifyUpdateInfo message);
    }

    public void SetIMessageClientNotifyUpdateInfo(IMessageClientNotifyUpdateInfo listener) {
        mListeners.put("IMessageClientNotifyUpdateInfo", listener);
    }

    public interface IMessageClientNotifyUpdateRoomInfo {
        void Message(MessageClientNotifys.ClientNotifyUpdateRoomInfo message);
    }

    public void SetIMessageClientNotifyUpdateRoomInfo(IMessageClientNotifyUpdateRoomInfo listener) {
        mListeners.put("IMessageClientNotifyUpdateRoomInfo", listener);
    }

    public interface IMessageClientNotifyUpdateTicket {
        void Message(MessageClientNotifys.ClientNotifyUpdateTicket message);
    }

    public void SetIMessageClientNotifyUpdateTicket(IMessageClientNotifyUpdateTicket listener) {
        mListeners.put("IMessageClientNotifyUpdateTicket", listener);
    }

    public interface IMessageClientNotifyUserChat {
        void Message(MessageClientNotifys.ClientNotifyUserChat message);
    }

    public void SetIMessageClientNotifyUserChat(IMessageClientNotifyUserChat listener) {
        mListeners.put("IMessageClientNotifyUserChat", listener);
    }

    public interface IMessageClientNotifyUserUpgrade {
        void Message(MessageClientNotifys.ClientNotifyUserUpgrade message);
    }

    public void SetIMessageClientNotifyUserUpgrade(IMessageClientNotifyUserUpgrade listener) {
        mListeners.put("IMessageClientNotifyUserUpgrade", listener);
    }

    public interface IMessageClientNotifyWEB {
        void Message(MessageClientNotifys.ClientNotifyWEB message);
    }

    public void SetIMessageClientNotifyWEB(IMessageClientNotifyWEB listener) {
        mListeners.put("IMessageClientNotifyWEB", listener);
    }

    public interface IMessageClientOpenRoomRsp {
        void Message(MessageClientMessages.ClientOpenRoomRsp message);
    }

    public void SetIMessageClientOpenRoomRsp(IMessageClientOpenRoomRsp listener) {
        mListeners.put("IMessageClientOpenRoomRsp", listener);
    }

    public interface IMessageClientPKPrepareRsp {
        void Message(MessageClientMessages.ClientPKPrepareRsp message);
    }

    public void SetIMessageClientPKPrepareRsp(IMessageClientPKPrepareRsp listener) {
        mListeners.put("IMessageClientPKPrepareRsp", listener);
    }

    public interface IMessageClientPKStartRsp {
        void Message(MessageClientMessages.ClientPKStartRsp message);
    }

    public void SetIMessageClientPKStartRsp(IMessageClientPKStartRsp listener) {
        mListeners.put("IMessageClientPKStartRsp", listener);
    }

    public interface IMessageClientPKStopRsp {
        void Message(MessageClientMessages.ClientPKStopRsp message);
    }

    public void SetIMessageClientPKStopRsp(IMessageClientPKStopRsp listener) {
        mListeners.put("IMessageClientPKStopRsp", listener);
    }

    public interface IMessageClientPackGiftRsp {
        void Message(MessageClientMessages.ClientPackGiftRsp message);
    }

    public void SetIMessageClientPackGiftRsp(IMessageClientPackGiftRsp listener) {
        mListeners.put("IMessageClientPackGiftRsp", listener);
    }

    public interface IMessageClientRecvRedPacketRsp {
        void Message(MessageClientMessages.ClientRecvRedPacketRsp message);
    }

    public void SetIMessageClientRecvRedPacketRsp(IMessageClientRecvRedPacketRsp listener) {
        mListeners.put("IMessageClientRecvRedPacketRsp", listener);
    }

    public interface IMessageClientRemoteLineAgreeNotify {
        void Message(MessageClientNotifys.ClientRemoteLineAgreeNotify message);
    }

    public void SetIMessageClientRemoteLineAgreeNotify(IMessageClientRemoteLineAgreeNotify listener) {
        mListeners.put("IMessageClientRemoteLineAgreeNotify", listener);
    }

    public interface IMessageClientRemoteLineAgreeRsp {
        void Message(MessageClientMessages.ClientRemoteLineAgreeRsp message);
    }

    public void SetIMessageClientRemoteLineAgreeRsp(IMessageClientRemoteLineAgreeRsp listener) {
        mListeners.put("IMessageClientRemoteLineAgreeRsp", listener);
    }

    public interface IMessageClientRemoteLineCancelInviteNotify {
        void Message(MessageClientNotifys.ClientRemoteLineCancelInviteNotify message);
    }

    public void SetIMessageClientRemoteLineCancelInviteNotify(IMessageClientRemoteLineCancelInviteNotify listener) {
        mListeners.put("IMessageClientRemoteLineCancelInviteNotify", listener);
    }

    public interface IMessageClientRemoteLineCancelInviteRsp {
        void Message(MessageClientMessages.ClientRemoteLineCancelInviteRsp message);
    }

    public void SetIMessageClientRemoteLineCancelInviteRsp(IMessageClientRemoteLineCancelInviteRsp listener) {
        mListeners.put("IMessageClientRemoteLineCancelInviteRsp", listener);
    }

    public interface IMessageClientRemoteLineCancelNotify {
        void Message(MessageClientNotifys.ClientRemoteLineCancelNotify message);
    }

    public void SetIMessageClientRemoteLineCancelNotify(IMessageClientRemoteLineCancelNotify listener) {
        mListeners.put("IMessageClientRemoteLineCancelNotify", listener);
    }

    public interface IMessageClientRemoteLineCancelRsp {
        void Message(MessageClientMessages.ClientRemoteLineCancelRsp message);
    }

    public void SetIMessageClientRemoteLineCancelRsp(IMessageClientRemoteLineCancelRsp listener) {
        mListeners.put("IMessageClientRemoteLineCancelRsp", listener);
    }

    public interface IMessageClientRemoteLineInviteNotify {
        void Message(MessageClientNotifys.ClientRemoteLineInviteNotify message);
    }

    public void SetIMessageClientRemoteLineInviteNotify(IMessageClientRemoteLineInviteNotify listener) {
        mListeners.put("IMessageClientRemoteLineInviteNotify", listener);
    }

    public interface IMessageClientRemoteLineInviteRsp {
        void Message(MessageClientMessages.ClientRemoteLineInviteRsp message);
    }

    public void SetIMessageClientRemoteLineInviteRsp(IMessageClientRemoteLineInviteRsp listener) {
        mListeners.put("IMessageClientRemoteLineInviteRsp", listener);
    }

    public interface IMessageClientRemoteLineMatchAgreeNotify {
        void Message(MessageClientNotifys.ClientRemoteLineMatchAgreeNotify message);
    }

    public void SetIMessageClientRemoteLineMatchAgreeNotify(IMessageClientRemoteLineMatchAgreeNotify listener) {
        mListeners.put("IMessageClientRemoteLineMatchAgreeNotify", listener);
    }

    public interface IMessageClientRemoteLineMatchAgreeRsp {
        void Message(MessageClientMessages.ClientRemoteLineMatchAgreeRsp message);
    }

    public void SetIMessageClientRemoteLineMatchAgreeRsp(IMessageClientRemoteLineMatchAgreeRsp listener) {
        mListeners.put("IMessageClientRemoteLineMatchAgreeRsp", listener);
    }

    public interface IMessageClientRemoteLineMatchAgreeTimeoutNotify {
        void Message(MessageClientNotifys.ClientRemoteLineMatchAgreeTimeoutNotify message);
    }

    public void SetIMessageClientRemoteLineMatchAgreeTimeoutNotify(IMessageClientRemoteLineMatchAgreeTimeoutNotify listener) {
        mListeners.put("IMessageClientRemoteLineMatchAgreeTimeoutNotify", listener);
    }

    public interface IMessageClientRemoteLineMatchCancelRsp {
        void Message(MessageClientMessages.ClientRemoteLineMatchCancelRsp message);
    }

    public void SetIMessageClientRemoteLineMatchCancelRsp(IMessageClientRemoteLineMatchCancelRsp listener) {
        mListeners.put("IMessageClientRemoteLineMatchCancelRsp", listener);
    }

    public interface IMessageClientRemoteLineMatchStartRsp {
        void Message(MessageClientMessages.ClientRemoteLineMatchStartRsp message);
    }

    public void SetIMessageClientRemoteLineMatchStartRsp(IMessageClientRemoteLineMatchStartRsp listener) {
        mListeners.put("IMessageClientRemoteLineMatchStartRsp", listener);
    }

    public interface IMessageClientRemoteLineMatchSuccessNotify {
        void Message(MessageClientNotifys.ClientRemoteLineMatchSuccessNotify message);
    }

    public void SetIMessageClientRemoteLineMatchSuccessNotify(IMessageClientRemoteLineMatchSuccessNotify listener) {
        mListeners.put("IMessageClientRemoteLineMatchSuccessNotify", listener);
    }

    public interface IMessageClientRemoteLineMatchTimeoutNotify {
        void Message(MessageClientNotifys.ClientRemoteLineMatchTimeoutNotify message);
    }

    public void SetIMessageClientRemoteLineMatchTimeoutNotify(IMessageClientRemoteLineMatchTimeoutNotify listener) {
        mListeners.put("IMessageClientRemoteLineMatchTimeoutNotify", listener);
    }

    public interface IMessageClientRemoteLineMuteRsp {
        void Message(MessageClientMessages.ClientRemoteLineMuteRsp message);
    }

    public void SetIMessageClientRemoteLineMuteRsp(IMessageClientRemoteLineMuteRsp listener) {
        mListeners.put("IMessageClientRemoteLineMuteRsp", listener);
    }

    public interface IMessageClientRemoteLinePKAgreeNotify {
        void Message(MessageClientNotifys.ClientRemoteLinePKAgreeNotify message);
    }

    public void SetIMessageClientRemoteLinePKAgreeNotify(IMessageClientRemoteLinePKAgreeNotify listener) {
        mListeners.put("IMessageClientRemoteLinePKAgreeNotify", listener);
    }

    public interface IMessageClientRemoteLinePKAgreeRsp {
        void Message(MessageClientMessages.ClientRemoteLinePKAgreeRsp message);
    }

    public void SetIMessageClientRemoteLinePKAgreeRsp(IMessageClientRemoteLinePKAgreeRsp listener) {
        mListeners.put("IMessageClientRemoteLinePKAgreeRsp", listener);
    }

    public interface IMessageClientRemoteLinePKCancelInviteNotify {
        void Message(MessageClientNotifys.ClientRemoteLinePKCancelInviteNotify message);
    }

    public void SetIMessageClientRemoteLinePKCancelInviteNotify(IMessageClientRemoteLinePKCancelInviteNotify listener) {
        mListeners.put("IMessageClientRemoteLinePKCancelInviteNotify", listener);
    }

    public interface IMessageClientRemoteLinePKCancelInviteRsp {
        void Message(MessageClientMessages.ClientRemoteLinePKCancelInviteRsp message);
    }

    public void SetIMessageClientRemoteLinePKCancelInviteRsp(IMessageClientRemoteLinePKCancelInviteRsp listener) {
        mListeners.put("IMessageClientRemoteLinePKCancelInviteRsp", listener);
    }

    public interface IMessageClientRemoteLinePKCancelNotify {
        void Message(MessageClientNotifys.ClientRemoteLinePKCancelNotify message);
    }

    public void SetIMessageClientRemoteLinePKCancelNotify(IMessageClientRemoteLinePKCancelNotify listener) {
        mListeners.put("IMessageClientRemoteLinePKCancelNotify", listener);
    }

    public interface IMessageClientRemoteLinePKCancelRsp {
        void Message(MessageClientMessages.ClientRemoteLinePKCancelRsp message);
    }

    public void SetIMessageClientRemoteLinePKCancelRsp(IMessageClientRemoteLinePKCancelRsp listener) {
        mListeners.put("IMessageClientRemoteLinePKCancelRsp", listener);
    }

    public interface IMessageClientRemoteLinePKEndNotify {
        void Message(MessageClientNotifys.ClientRemoteLinePKEndNotify message);
    }

    public void SetIMessageClientRemoteLinePKEndNotify(IMessageClientRemoteLinePKEndNotify listener) {
        mListeners.put("IMessageClientRemoteLinePKEndNotify", listener);
    }

    public interface IMessageClientRemoteLinePKInviteNotify {
        void Message(MessageClientNotifys.ClientRemoteLinePKInviteNotify message);
    }

    public void SetIMessageClientRemoteLinePKInviteNotify(IMessageClientRemoteLinePKInviteNotify listener) {
        mListeners.put("IMessageClientRemoteLinePKInviteNotify", listener);
    }

    public interface IMessageClientRemoteLinePKInviteRsp {
        void Message(MessageClientMessages.ClientRemoteLinePKInviteRsp message);
    }

    public void SetIMessageClientRemoteLinePKInviteRsp(IMessageClientRemoteLinePKInviteRsp listener) {
        mListeners.put("IMessageClientRemoteLinePKInviteRsp", listener);
    }

    public interface IMessageClientRemoteLinePKProgressNotify {
        void Message(MessageClientNotifys.ClientRemoteLinePKProgressNotify message);
    }

    public void SetIMessageClientRemoteLinePKProgressNotify(IMessageClientRemoteLinePKProgressNotify listener) {
        mListeners.put("IMessageClientRemoteLinePKProgressNotify", listener);
    }

    public interface IMessageClientRewardEnterRoomRsp {
        void Message(MessageClientMessages.ClientRewardEnterRoomRsp message);
    }

    public void SetIMessageClientRewardEnterRoomRsp(IMessageClientRewardEnterRoomRsp listener) {
        mListeners.put("IMessageClientRewardEnterRoomRsp", listener);
    }

    public interface IMessageClientSendRedPacketRsp {
        void Message(MessageClientMessages.ClientSendRedPacketRsp message);
    }

    public void SetIMessageClientSendRedPacketRsp(IMessageClientSendRedPacketRsp listener) {
        mListeners.put("IMessageClientSendRedPacketRsp", listener);
    }

    public interface IMessageClientSetBackgroundImageRsp {
        void Message(MessageClientMessages.ClientSetBackgroundImageRsp message);
    }

    public void SetIMessageClientSetBackgroundImageRsp(IMessageClientSetBackgroundImageRsp listener) {
        mListeners.put("IMessageClientSetBackgroundImageRsp", listener);
    }

    public interface IMessageClientShareRsp {
        void Message(MessageClientMessages.ClientShareRsp message);
    }

    public void SetIMessageClientShareRsp(IMessageClientShareRsp listener) {
        mListeners.put("IMessageClientShareRsp", listener);
    }

    public interface IMessageClientShopClickRsp {
        void Message(MessageClientMessages.ClientShopClickRsp message);
    }

    public void SetIMessageClientShopClickRsp(IMessageClientShopClickRsp listener) {
        mListeners.put("IMessageClientShopClickRsp", listener);
    }

    public interface IMessageClientShutUpRsp {
        void Message(MessageClientMessages.ClientShutUpRsp message);
    }

    public void SetIMessageClientShutUpRsp(IMessageClientShutUpRsp listener) {
        mListeners.put("IMessageClientShutUpRsp", listener);
    }

    public interface IMessageClientShutdownRoomBulletScreenRsp {
        void Message(MessageClientMessages.ClientShutdownRoomBulletScreenRsp message);
    }

    public void SetIMessageClientShutdownRoomBulletScreenRsp(IMessageClientShutdownRoomBulletScreenRsp listener) {
        mListeners.put("IMessageClientShutdownRoomBulletScreenRsp", listener);
    }

    public interface IMessageClientShutdownRoomChatRsp {
        void Message(MessageClientMessages.ClientShutdownRoomChatRsp message);
    }

    public void SetIMessageClientShutdownRoomChatRsp(IMessageClientShutdownRoomChatRsp listener) {
        mListeners.put("IMessageClientShutdownRoomChatRsp", listener);
    }

    public interface IMessageClientTopUserNotify {
        void Message(MessageClientNotifys.ClientTopUserNotify message);
    }

    public void SetIMessageClientTopUserNotify(IMessageClientTopUserNotify listener) {
        mListeners.put("IMessageClientTopUserNotify", listener);
    }
}
