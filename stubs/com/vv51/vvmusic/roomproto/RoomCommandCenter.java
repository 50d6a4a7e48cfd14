// Stands in for the room protocol library (com.vv51.vvmusic.roomproto, native code behind JNI that
// no registry serves): the command center of a JRoomSession. Send writes a request as one frame;
// each frame the session reads is parsed by its command number and handed to the listener set for
// that message; a frame with a non-zero result goes to the command callback instead.
package com.vv51.vvmusic.roomproto;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A request's command number is its class's place in COMMANDS, counted from 1, so AnonymousInfo is
 * 1 and ClientBulletScreenRsp, seventh in the list, is 7; a class not in the list gets 0. Send
 * encodes the request and passes that number and the bytes to JRoomSession.send. Each Set method
 * stores, under its message's number, a constructor and a listener; null removes the listener but
 * keeps the constructor. onFrame reads the command callback, constructor and listener under the
 * lock, then calls them outside it. A non-zero result goes only to the command callback; a zero
 * result is parsed and handed on only when both a constructor and a listener are set, and
 * otherwise dropped.
 */
public class RoomCommandCenter {

    public interface IMessageClientCommendCallback {
        void onResult(int cmd, int errorCode);
    }

    public interface IMessageClientBulletScreenRsp {
        void Message(MessageClientMessages.ClientBulletScreenRsp msg);
    }

    public interface IMessageClientChatRsp {
        void Message(MessageClientMessages.ClientChatRsp msg);
    }

    public interface IMessageClientCloseRoomRsp {
        void Message(MessageClientMessages.ClientCloseRoomRsp msg);
    }

    public interface IMessageClientCompactGiftRsp {
        void Message(MessageClientMessages.ClientCompactGiftRsp msg);
    }

    public interface IMessageClientEmojiRsp {
        void Message(MessageClientMessages.ClientEmojiRsp msg);
    }

    public interface IMessageClientFollowAnchorRsp {
        void Message(MessageClientMessages.ClientFollowAnchorRsp msg);
    }

    public interface IMessageClientFollowRoomRsp {
        void Message(MessageClientMessages.ClientFollowRoomRsp msg);
    }

    public interface IMessageClientFollowRsp {
        void Message(MessageClientMessages.ClientFollowRsp msg);
    }

    public interface IMessageClientFreeGiftAddRsp {
        void Message(MessageClientMessages.ClientFreeGiftAddRsp msg);
    }

    public interface IMessageClientFreeGiftSendRsp {
        void Message(MessageClientMessages.ClientFreeGiftSendRsp msg);
    }

    public interface IMessageClientGiftRsp {
        void Message(MessageClientMessages.ClientGiftRsp msg);
    }

    public interface IMessageClientGiftSendEndRsp {
        void Message(MessageClientMessages.ClientGiftSendEndRsp msg);
    }

    public interface IMessageClientHeartBeatRsp {
        void Message(MessageClientMessages.ClientHeartBeatRsp msg);
    }

    public interface IMessageClientKickoutRsp {
        void Message(MessageClientMessages.ClientKickoutRsp msg);
    }

    public interface IMessageClientLetInRsp {
        void Message(MessageClientMessages.ClientLetInRsp msg);
    }

    public interface IMessageClientLineChorusAgreeRsp {
        void Message(MessageClientMessages.ClientLineChorusAgreeRsp msg);
    }

    public interface IMessageClientLineChorusCancelInviteRsp {
        void Message(MessageClientMessages.ClientLineChorusCancelInviteRsp msg);
    }

    public interface IMessageClientLineChorusInviteRsp {
        void Message(MessageClientMessages.ClientLineChorusInviteRsp msg);
    }

    public interface IMessageClientLineChorusStopRsp {
        void Message(MessageClientMessages.ClientLineChorusStopRsp msg);
    }

    public interface IMessageClientLoginOutRsp {
        void Message(MessageClientMessages.ClientLoginOutRsp msg);
    }

    public interface IMessageClientLoginRsp {
        void Message(MessageClientMessages.ClientLoginRsp msg);
    }

    public interface IMessageClientMicAgreeRsp {
        void Message(MessageClientMessages.ClientMicAgreeRsp msg);
    }

    public interface IMessageClientMicAudioAuthorityRsp {
        void Message(MessageClientMessages.ClientMicAudioAuthorityRsp msg);
    }

    public interface IMessageClientMicCancelInviteRsp {
        void Message(MessageClientMessages.ClientMicCancelInviteRsp msg);
    }

    public interface IMessageClientMicChallengeOpenRsp {
        void Message(MessageClientMessages.ClientMicChallengeOpenRsp msg);
    }

    public interface IMessageClientMicChallengeStopRsp {
        void Message(MessageClientMessages.ClientMicChallengeStopRsp msg);
    }

    public interface IMessageClientMicDisAgreeRsp {
        void Message(MessageClientMessages.ClientMicDisAgreeRsp msg);
    }

    public interface IMessageClientMicGiveUpRsp {
        void Message(MessageClientMessages.ClientMicGiveUpRsp msg);
    }

    public interface IMessageClientMicInviteRsp {
        void Message(MessageClientMessages.ClientMicInviteRsp msg);
    }

    public interface IMessageClientMicKickoutRsp {
        void Message(MessageClientMessages.ClientMicKickoutRsp msg);
    }

    public interface IMessageClientMicLineBringToTopRsp {
        void Message(MessageClientMessages.ClientMicLineBringToTopRsp msg);
    }

    public interface IMessageClientMicLineCancelRsp {
        void Message(MessageClientMessages.ClientMicLineCancelRsp msg);
    }

    public interface IMessageClientMicLineCancelTopRsp {
        void Message(MessageClientMessages.ClientMicLineCancelTopRsp msg);
    }

    public interface IMessageClientMicLineKickoutRsp {
        void Message(MessageClientMessages.ClientMicLineKickoutRsp msg);
    }

    public interface IMessageClientMicLineSetPositionRsp {
        void Message(MessageClientMessages.ClientMicLineSetPositionRsp msg);
    }

    public interface IMessageClientMicLineSetSongRsp {
        void Message(MessageClientMessages.ClientMicLineSetSongRsp msg);
    }

    public interface IMessageClientMicLineUpRsp {
        void Message(MessageClientMessages.ClientMicLineUpRsp msg);
    }

    public interface IMessageClientMicLockRsp {
        void Message(MessageClientMessages.ClientMicLockRsp msg);
    }

    public interface IMessageClientMicMuteAuthorityRsp {
        void Message(MessageClientMessages.ClientMicMuteAuthorityRsp msg);
    }

    public interface IMessageClientMicMuteRsp {
        void Message(MessageClientMessages.ClientMicMuteRsp msg);
    }

    public interface IMessageClientMicPutRsp {
        void Message(MessageClientMessages.ClientMicPutRsp msg);
    }

    public interface IMessageClientMicSetUserMicTimeRsp {
        void Message(MessageClientMessages.ClientMicSetUserMicTimeRsp msg);
    }

    public interface IMessageClientMicStartSongRsp {
        void Message(MessageClientMessages.ClientMicStartSongRsp msg);
    }

    public interface IMessageClientMicStartVideoRsp {
        void Message(MessageClientMessages.ClientMicStartVideoRsp msg);
    }

    public interface IMessageClientMicStopSongRsp {
        void Message(MessageClientMessages.ClientMicStopSongRsp msg);
    }

    public interface IMessageClientMicStopVideoRsp {
        void Message(MessageClientMessages.ClientMicStopVideoRsp msg);
    }

    public interface IMessageClientMicUnMuteRsp {
        void Message(MessageClientMessages.ClientMicUnMuteRsp msg);
    }

    public interface IMessageClientMicUpdateTokenRsp {
        void Message(MessageClientMessages.ClientMicUpdateTokenRsp msg);
    }

    public interface IMessageClientMicVideoAreaRsp {
        void Message(MessageClientMessages.ClientMicVideoAreaRsp msg);
    }

    public interface IMessageClientMicVideoRsp {
        void Message(MessageClientMessages.ClientMicVideoRsp msg);
    }

    public interface IMessageClientNotifyAction {
        void Message(MessageClientNotifys.ClientNotifyAction msg);
    }

    public interface IMessageClientNotifyActionToLive {
        void Message(MessageClientNotifys.ClientNotifyActionToLive msg);
    }

    public interface IMessageClientNotifyBanner {
        void Message(MessageClientNotifys.ClientNotifyBanner msg);
    }

    public interface IMessageClientNotifyChorusEvent {
        void Message(MessageClientNotifys.ClientNotifyChorusEvent msg);
    }

    public interface IMessageClientNotifyClient {
        void Message(MessageClientNotifys.ClientNotifyClient msg);
    }

    public interface IMessageClientNotifyFireWork {
        void Message(MessageClientNotifys.ClientNotifyFireWork msg);
    }

    public interface IMessageClientNotifyGlobleBulletScreen {
        void Message(MessageClientNotifys.ClientNotifyGlobleBulletScreen msg);
    }

    public interface IMessageClientNotifyInvalidBackgroundImage {
        void Message(MessageClientNotifys.ClientNotifyInvalidBackgroundImage msg);
    }

    public interface IMessageClientNotifyLogout {
        void Message(MessageClientNotifys.ClientNotifyLogout msg);
    }

    public interface IMessageClientNotifyMicAgreeTimeOut {
        void Message(MessageClientNotifys.ClientNotifyMicAgreeTimeOut msg);
    }

    public interface IMessageClientNotifyMicChallengeEnd {
        void Message(MessageClientNotifys.ClientNotifyMicChallengeEnd msg);
    }

    public interface IMessageClientNotifyMicChallengeStart {
        void Message(MessageClientNotifys.ClientNotifyMicChallengeStart msg);
    }

    public interface IMessageClientNotifyMicLineAgree {
        void Message(MessageClientNotifys.ClientNotifyMicLineAgree msg);
    }

    public interface IMessageClientNotifyMicLineOperation {
        void Message(MessageClientNotifys.ClientNotifyMicLineOperation msg);
    }

    public interface IMessageClientNotifyMicLineUserStop {
        void Message(MessageClientNotifys.ClientNotifyMicLineUserStop msg);
    }

    public interface IMessageClientNotifyMicOffLineTimeOut {
        void Message(MessageClientNotifys.ClientNotifyMicOffLineTimeOut msg);
    }

    public interface IMessageClientNotifyMicOffline {
        void Message(MessageClientNotifys.ClientNotifyMicOffline msg);
    }

    public interface IMessageClientNotifyMicOnline {
        void Message(MessageClientNotifys.ClientNotifyMicOnline msg);
    }

    public interface IMessageClientNotifyMicTimeOut {
        void Message(MessageClientNotifys.ClientNotifyMicTimeOut msg);
    }

    public interface IMessageClientNotifyRoomBroadCast {
        void Message(MessageClientNotifys.ClientNotifyRoomBroadCast msg);
    }

    public interface IMessageClientNotifyRoomClosed {
        void Message(MessageClientNotifys.ClientNotifyRoomClosed msg);
    }

    public interface IMessageClientNotifyRoomExtInfo {
        void Message(MessageClientNotifys.ClientNotifyRoomExtInfo msg);
    }

    public interface IMessageClientNotifyRoomState {
        void Message(MessageClientNotifys.ClientNotifyRoomState msg);
    }

    public interface IMessageClientNotifyTopUsers {
        void Message(MessageClientNotifys.ClientNotifyTopUsers msg);
    }

    public interface IMessageClientNotifyUpdateInfo {
        void Message(MessageClientNotifys.ClientNotifyUpdateInfo msg);
    }

    public interface IMessageClientNotifyUserChat {
        void Message(MessageClientNotifys.ClientNotifyUserChat msg);
    }

    public interface IMessageClientNotifyUserUpgrade {
        void Message(MessageClientNotifys.ClientNotifyUserUpgrade msg);
    }

    public interface IMessageClientNotifyWEB {
        void Message(MessageClientNotifys.ClientNotifyWEB msg);
    }

    public interface IMessageClientPackGiftRsp {
        void Message(MessageClientMessages.ClientPackGiftRsp msg);
    }

    public interface IMessageClientRecvRedPacketRsp {
        void Message(MessageClientMessages.ClientRecvRedPacketRsp msg);
    }

    public interface IMessageClientRewardEnterRoomRsp {
        void Message(MessageClientMessages.ClientRewardEnterRoomRsp msg);
    }

    public interface IMessageClientSelectedUserImagesRsp {
        void Message(MessageClientMessages.ClientSelectedUserImagesRsp msg);
    }

    public interface IMessageClientSendRedPacketRsp {
        void Message(MessageClientMessages.ClientSendRedPacketRsp msg);
    }

    public interface IMessageClientSetAccessAuthorityRsp {
        void Message(MessageClientMessages.ClientSetAccessAuthorityRsp msg);
    }

    public interface IMessageClientSetRoomInfoRsp {
        void Message(MessageClientMessages.ClientSetRoomInfoRsp msg);
    }

    public interface IMessageClientSetUserTypeRsp {
        void Message(MessageClientMessages.ClientSetUserTypeRsp msg);
    }

    public interface IMessageClientShareRoomRsp {
        void Message(MessageClientMessages.ClientShareRoomRsp msg);
    }

    public interface IMessageClientShutUpRsp {
        void Message(MessageClientMessages.ClientShutUpRsp msg);
    }

    public interface IMessageClientSingScoreRsp {
        void Message(MessageClientMessages.ClientSingScoreRsp msg);
    }

    public interface IMessageClientSongDownloadProgressRsp {
        void Message(MessageClientMessages.ClientSongDownloadProgressRsp msg);
    }

    public interface IMessageClientSwitchRoomKindRsp {
        void Message(MessageClientMessages.ClientSwitchRoomKindRsp msg);
    }

    public interface IMessageClientUpdatedUserImagesRsp {
        void Message(MessageClientMessages.ClientUpdatedUserImagesRsp msg);
    }

    public interface IMessageClientUserInfoRsp {
        void Message(MessageClientMessages.ClientUserInfoRsp msg);
    }

    /** The command number of a message is its place in this list, counted from 1. */
    private static final List<Class<? extends RoomMessage>> COMMANDS = Arrays.asList(
            MessageCommonMessages.AnonymousInfo.class,
            MessageCommonMessages.BrandInfo.class,
            MessageCommonMessages.ChorusInfo.class,
            MessageCommonMessages.ChorusSetting.class,
            MessageCommonMessages.ClientAbility.class,
            MessageClientMessages.ClientBulletScreenReq.class,
            MessageClientMessages.ClientBulletScreenRsp.class,
            MessageClientMessages.ClientChatReq.class,
            MessageClientMessages.ClientChatRsp.class,
            MessageClientMessages.ClientCloseRoomReq.class,
            MessageClientMessages.ClientCloseRoomRsp.class,
            MessageClientMessages.ClientCompactGiftRsp.class,
            MessageClientMessages.ClientEmojiReq.class,
            MessageClientMessages.ClientEmojiRsp.class,
            MessageClientMessages.ClientFollowAnchorReq.class,
            MessageClientMessages.ClientFollowAnchorRsp.class,
            MessageClientMessages.ClientFollowReq.class,
            MessageClientMessages.ClientFollowRoomReq.class,
            MessageClientMessages.ClientFollowRoomRsp.class,
            MessageClientMessages.ClientFollowRsp.class,
            MessageClientMessages.ClientFreeGiftAddRsp.class,
            MessageClientMessages.ClientFreeGiftSendReq.class,
            MessageClientMessages.ClientFreeGiftSendRsp.class,
            MessageClientMessages.ClientGiftReq.class,
            MessageClientMessages.ClientGiftRsp.class,
            MessageClientMessages.ClientGiftSendEndReq.class,
            MessageClientMessages.ClientGiftSendEndRsp.class,
            MessageClientMessages.ClientHeartBeatRsp.class,
            MessageClientMessages.ClientKickoutReq.class,
            MessageClientMessages.ClientKickoutRsp.class,
            MessageClientMessages.ClientLetInReq.class,
            MessageClientMessages.ClientLetInRsp.class,
            MessageClientMessages.ClientLineChorusAgreeReq.class,
            MessageClientMessages.ClientLineChorusAgreeRsp.class,
            MessageClientMessages.ClientLineChorusCancelInviteReq.class,
            MessageClientMessages.ClientLineChorusCancelInviteRsp.class,
            MessageClientMessages.ClientLineChorusInviteReq.class,
            MessageClientMessages.ClientLineChorusInviteRsp.class,
            MessageClientMessages.ClientLineChorusStopReq.class,
            MessageClientMessages.ClientLineChorusStopRsp.class,
            MessageClientMessages.ClientLoginOutReq.class,
            MessageClientMessages.ClientLoginOutRsp.class,
            MessageClientMessages.ClientLoginReq.class,
            MessageClientMessages.ClientLoginRsp.class,
            MessageClientMessages.ClientMicAgreeReq.class,
            MessageClientMessages.ClientMicAgreeRsp.class,
            MessageClientMessages.ClientMicAudioAuthorityReq.class,
            MessageClientMessages.ClientMicAudioAuthorityRsp.class,
            MessageClientMessages.ClientMicCancelInviteReq.class,
            MessageClientMessages.ClientMicCancelInviteRsp.class,
            MessageClientMessages.ClientMicChallengeOpenReq.class,
            MessageClientMessages.ClientMicChallengeOpenRsp.class,
            MessageClientMessages.ClientMicChallengeStopReq.class,
            MessageClientMessages.ClientMicChallengeStopRsp.class,
            MessageClientMessages.ClientMicDisAgreeReq.class,
            MessageClientMessages.ClientMicDisAgreeRsp.class,
            MessageClientMessages.ClientMicGiveUpReq.class,
            MessageClientMessages.ClientMicGiveUpRsp.class,
            MessageClientMessages.ClientMicInviteReq.class,
            MessageClientMessages.ClientMicInviteRsp.class,
            MessageClientMessages.ClientMicKickoutReq.class,
            MessageClientMessages.ClientMicKickoutRsp.class,
            MessageClientMessages.ClientMicLineBringToTopReq.class,
            MessageClientMessages.ClientMicLineBringToTopRsp.class,
            MessageClientMessages.ClientMicLineCancelReq.class,
            MessageClientMessages.ClientMicLineCancelRsp.class,
            MessageClientMessages.ClientMicLineCancelTopReq.class,
            MessageClientMessages.ClientMicLineCancelTopRsp.class,
            MessageClientMessages.ClientMicLineKickoutReq.class,
            MessageClientMessages.ClientMicLineKickoutRsp.class,
            MessageClientMessages.ClientMicLineSetPositionReq.class,
            MessageClientMessages.ClientMicLineSetPositionRsp.class,
            MessageClientMessages.ClientMicLineSetSongReq.class,
            MessageClientMessages.ClientMicLineSetSongRsp.class,
            MessageClientMessages.ClientMicLineUpReq.class,
            MessageClientMessages.ClientMicLineUpRsp.class,
            MessageClientMessages.ClientMicLockReq.class,
            MessageClientMessages.ClientMicLockRsp.class,
            MessageClientMessages.ClientMicMuteAuthorityReq.class,
            MessageClientMessages.ClientMicMuteAuthorityRsp.class,
            MessageClientMessages.ClientMicMuteReq.class,
            MessageClientMessages.ClientMicMuteRsp.class,
            MessageClientMessages.ClientMicPutReq.class,
            MessageClientMessages.ClientMicPutRsp.class,
            MessageClientMessages.ClientMicSetUserMicTimeReq.class,
            MessageClientMessages.ClientMicSetUserMicTimeRsp.class,
            MessageClientMessages.ClientMicStartSongReq.class,
            MessageClientMessages.ClientMicStartSongRsp.class,
            MessageClientMessages.ClientMicStartVideoReq.class,
            MessageClientMessages.ClientMicStartVideoRsp.class,
            MessageClientMessages.ClientMicStopSongReq.class,
            MessageClientMessages.ClientMicStopSongRsp.class,
            MessageClientMessages.ClientMicStopVideoReq.class,
            MessageClientMessages.ClientMicStopVideoRsp.class,
            MessageClientMessages.ClientMicUnMuteReq.class,
            MessageClientMessages.ClientMicUnMuteRsp.class,
            MessageClientMessages.ClientMicUpdateTokenReq.class,
            MessageClientMessages.ClientMicUpdateTokenRsp.class,
            MessageClientMessages.ClientMicVideoAreaReq.class,
            MessageClientMessages.ClientMicVideoAreaRsp.class,
            MessageClientMessages.ClientMicVideoReq.class,
            MessageClientMessages.ClientMicVideoRsp.class,
            MessageClientNotifys.ClientNotifyAction.class,
            MessageClientNotifys.ClientNotifyActionToLive.class,
            MessageClientNotifys.ClientNotifyBanner.class,
            MessageClientNotifys.ClientNotifyChorusEvent.class,
            MessageClientNotifys.ClientNotifyClient.class,
            MessageClientNotifys.ClientNotifyFireWork.class,
            MessageClientNotifys.ClientNotifyGlobleBulletScreen.class,
            MessageClientNotifys.ClientNotifyInvalidBackgroundImage.class,
            MessageClientNotifys.ClientNotifyLogout.class,
            MessageClientNotifys.ClientNotifyMicAgreeTimeOut.class,
            MessageClientNotifys.ClientNotifyMicChallengeEnd.class,
            MessageClientNotifys.ClientNotifyMicChallengeStart.class,
            MessageClientNotifys.ClientNotifyMicLineAgree.class,
            MessageClientNotifys.ClientNotifyMicLineOperation.class,
            MessageClientNotifys.ClientNotifyMicLineUserStop.class,
            MessageClientNotifys.ClientNotifyMicOffLineTimeOut.class,
            MessageClientNotifys.ClientNotifyMicOffline.class,
            MessageClientNotifys.ClientNotifyMicOnline.class,
            MessageClientNotifys.ClientNotifyMicTimeOut.class,
            MessageClientNotifys.ClientNotifyRoomBroadCast.class,
            MessageClientNotifys.ClientNotifyRoomClosed.class,
            MessageClientNotifys.ClientNotifyRoomExtInfo.class,
            MessageClientNotifys.ClientNotifyRoomState.class,
            MessageClientNotifys.ClientNotifyTopUsers.class,
            MessageClientNotifys.ClientNotifyUpdateInfo.class,
            MessageClientNotifys.ClientNotifyUserChat.class,
            MessageClientNotifys.ClientNotifyUserUpgrade.class,
            MessageClientNotifys.ClientNotifyWEB.class,
            MessageClientMessages.ClientPackGiftReq.class,
            MessageClientMessages.ClientPackGiftRsp.class,
            MessageClientMessages.ClientRecvRedPacketReq.class,
            MessageClientMessages.ClientRecvRedPacketRsp.class,
            MessageClientMessages.ClientRewardEnterRoomReq.class,
            MessageClientMessages.ClientRewardEnterRoomRsp.class,
            MessageClientMessages.ClientSelectedUserImagesReq.class,
            MessageClientMessages.ClientSelectedUserImagesRsp.class,
            MessageClientMessages.ClientSendRedPacketReq.class,
            MessageClientMessages.ClientSendRedPacketRsp.class,
            MessageClientMessages.ClientSetAccessAuthorityRsp.class,
            MessageClientMessages.ClientSetRoomInfoReq.class,
            MessageClientMessages.ClientSetRoomInfoRsp.class,
            MessageClientMessages.ClientSetUserTypeReq.class,
            MessageClientMessages.ClientSetUserTypeRsp.class,
            MessageClientMessages.ClientShareRoomReq.class,
            MessageClientMessages.ClientShareRoomRsp.class,
            MessageClientMessages.ClientShutUpReq.class,
            MessageClientMessages.ClientShutUpRsp.class,
            MessageClientMessages.ClientSingScoreReq.class,
            MessageClientMessages.ClientSingScoreRsp.class,
            MessageClientMessages.ClientSongDownloadProgressReq.class,
            MessageClientMessages.ClientSongDownloadProgressRsp.class,
            MessageClientMessages.ClientSwitchRoomKindReq.class,
            MessageClientMessages.ClientSwitchRoomKindRsp.class,
            MessageClientMessages.ClientUpdatedUserImagesReq.class,
            MessageClientMessages.ClientUpdatedUserImagesRsp.class,
            MessageClientMessages.ClientUserInfoRsp.class,
            MessageCommonMessages.EmojiInfo.class,
            MessageCommonMessages.MicChallengeSetting.class,
            MessageCommonMessages.MicInfo.class,
            MessageCommonMessages.MicLineUserInfo.class,
            MessageCommonMessages.MicState.class,
            MessageCommonMessages.RoomBroadCast.class,
            MessageCommonMessages.RoomInfo.class,
            MessageCommonMessages.SingScoreInfo.class,
            MessageCommonMessages.UserInfo.class);

    private final JRoomSession mSession;
    private final Map<Integer, Supplier<? extends RoomMessage>> mTypes = new HashMap<>();
    private final Map<Integer, Consumer<RoomMessage>> mListeners = new HashMap<>();
    private IMessageClientCommendCallback mCommendCallback;

    RoomCommandCenter(JRoomSession session) {
        mSession = session;
    }

    static int commandOf(RoomMessage message) {
        return COMMANDS.indexOf(message.getClass()) + 1;
    }

    @SuppressWarnings("unchecked")
    private synchronized <T extends RoomMessage> void listen(Class<T> type, Supplier<T> make, Consumer<T> listener) {
        int cmd = COMMANDS.indexOf(type) + 1;
        mTypes.put(cmd, make);
        if (listener == null) {
            mListeners.remove(cmd);
        } else {
            mListeners.put(cmd, (Consumer<RoomMessage>) listener);
        }
    }

    public synchronized void SetIMessageClientCommendCallback(IMessageClientCommendCallback callback) {
        mCommendCallback = callback;
    }

    public boolean Send(RoomMessage request) {
        return mSession.send(commandOf(request), request.toByteArray());
    }

    /** One frame from the server: a result for a command, or a message for its listener. */
    void onFrame(int cmd, int result, byte[] body) {
        IMessageClientCommendCallback callback;
        Supplier<? extends RoomMessage> make;
        Consumer<RoomMessage> listener;
        synchronized (this) {
            callback = mCommendCallback;
            make = mTypes.get(cmd);
            listener = mListeners.get(cmd);
        }
        if (result != 0) {
            if (callback != null) {
                callback.onResult(cmd, result);
            }
            return;
        }
        if (make != null && listener != null) {
            RoomMessage message = make.get();
            message.mergeFrom(body);
            listener.accept(message);
        }
    }

    public void SetIMessageClientBulletScreenRsp(IMessageClientBulletScreenRsp listener) {
        listen(MessageClientMessages.ClientBulletScreenRsp.class, MessageClientMessages.ClientBulletScreenRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientChatRsp(IMessageClientChatRsp listener) {
        listen(MessageClientMessages.ClientChatRsp.class, MessageClientMessages.ClientChatRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientCloseRoomRsp(IMessageClientCloseRoomRsp listener) {
        listen(MessageClientMessages.ClientCloseRoomRsp.class, MessageClientMessages.ClientCloseRoomRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientCompactGiftRsp(IMessageClientCompactGiftRsp listener) {
        listen(MessageClientMessages.ClientCompactGiftRsp.class, MessageClientMessages.ClientCompactGiftRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientEmojiRsp(IMessageClientEmojiRsp listener) {
        listen(MessageClientMessages.ClientEmojiRsp.class, MessageClientMessages.ClientEmojiRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientFollowAnchorRsp(IMessageClientFollowAnchorRsp listener) {
        listen(MessageClientMessages.ClientFollowAnchorRsp.class, MessageClientMessages.ClientFollowAnchorRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientFollowRoomRsp(IMessageClientFollowRoomRsp listener) {
        listen(MessageClientMessages.ClientFollowRoomRsp.class, MessageClientMessages.ClientFollowRoomRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientFollowRsp(IMessageClientFollowRsp listener) {
        listen(MessageClientMessages.ClientFollowRsp.class, MessageClientMessages.ClientFollowRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientFreeGiftAddRsp(IMessageClientFreeGiftAddRsp listener) {
        listen(MessageClientMessages.ClientFreeGiftAddRsp.class, MessageClientMessages.ClientFreeGiftAddRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientFreeGiftSendRsp(IMessageClientFreeGiftSendRsp listener) {
        listen(MessageClientMessages.ClientFreeGiftSendRsp.class, MessageClientMessages.ClientFreeGiftSendRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientGiftRsp(IMessageClientGiftRsp listener) {
        listen(MessageClientMessages.ClientGiftRsp.class, MessageClientMessages.ClientGiftRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientGiftSendEndRsp(IMessageClientGiftSendEndRsp listener) {
        listen(MessageClientMessages.ClientGiftSendEndRsp.class, MessageClientMessages.ClientGiftSendEndRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientHeartBeatRsp(IMessageClientHeartBeatRsp listener) {
        listen(MessageClientMessages.ClientHeartBeatRsp.class, MessageClientMessages.ClientHeartBeatRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientKickoutRsp(IMessageClientKickoutRsp listener) {
        listen(MessageClientMessages.ClientKickoutRsp.class, MessageClientMessages.ClientKickoutRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientLetInRsp(IMessageClientLetInRsp listener) {
        listen(MessageClientMessages.ClientLetInRsp.class, MessageClientMessages.ClientLetInRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientLineChorusAgreeRsp(IMessageClientLineChorusAgreeRsp listener) {
        listen(MessageClientMessages.ClientLineChorusAgreeRsp.class, MessageClientMessages.ClientLineChorusAgreeRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientLineChorusCancelInviteRsp(IMessageClientLineChorusCancelInviteRsp listener) {
        listen(MessageClientMessages.ClientLineChorusCancelInviteRsp.class, MessageClientMessages.ClientLineChorusCancelInviteRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientLineChorusInviteRsp(IMessageClientLineChorusInviteRsp listener) {
        listen(MessageClientMessages.ClientLineChorusInviteRsp.class, MessageClientMessages.ClientLineChorusInviteRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientLineChorusStopRsp(IMessageClientLineChorusStopRsp listener) {
        listen(MessageClientMessages.ClientLineChorusStopRsp.class, MessageClientMessages.ClientLineChorusStopRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientLoginOutRsp(IMessageClientLoginOutRsp listener) {
        listen(MessageClientMessages.ClientLoginOutRsp.class, MessageClientMessages.ClientLoginOutRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientLoginRsp(IMessageClientLoginRsp listener) {
        listen(MessageClientMessages.ClientLoginRsp.class, MessageClientMessages.ClientLoginRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicAgreeRsp(IMessageClientMicAgreeRsp listener) {
        listen(MessageClientMessages.ClientMicAgreeRsp.class, MessageClientMessages.ClientMicAgreeRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicAudioAuthorityRsp(IMessageClientMicAudioAuthorityRsp listener) {
        listen(MessageClientMessages.ClientMicAudioAuthorityRsp.class, MessageClientMessages.ClientMicAudioAuthorityRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicCancelInviteRsp(IMessageClientMicCancelInviteRsp listener) {
        listen(MessageClientMessages.ClientMicCancelInviteRsp.class, MessageClientMessages.ClientMicCancelInviteRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicChallengeOpenRsp(IMessageClientMicChallengeOpenRsp listener) {
        listen(MessageClientMessages.ClientMicChallengeOpenRsp.class, MessageClientMessages.ClientMicChallengeOpenRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicChallengeStopRsp(IMessageClientMicChallengeStopRsp listener) {
        listen(MessageClientMessages.ClientMicChallengeStopRsp.class, MessageClientMessages.ClientMicChallengeStopRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicDisAgreeRsp(IMessageClientMicDisAgreeRsp listener) {
        listen(MessageClientMessages.ClientMicDisAgreeRsp.class, MessageClientMessages.ClientMicDisAgreeRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicGiveUpRsp(IMessageClientMicGiveUpRsp listener) {
        listen(MessageClientMessages.ClientMicGiveUpRsp.class, MessageClientMessages.ClientMicGiveUpRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicInviteRsp(IMessageClientMicInviteRsp listener) {
        listen(MessageClientMessages.ClientMicInviteRsp.class, MessageClientMessages.ClientMicInviteRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicKickoutRsp(IMessageClientMicKickoutRsp listener) {
        listen(MessageClientMessages.ClientMicKickoutRsp.class, MessageClientMessages.ClientMicKickoutRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicLineBringToTopRsp(IMessageClientMicLineBringToTopRsp listener) {
        listen(MessageClientMessages.ClientMicLineBringToTopRsp.class, MessageClientMessages.ClientMicLineBringToTopRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicLineCancelRsp(IMessageClientMicLineCancelRsp listener) {
        listen(MessageClientMessages.ClientMicLineCancelRsp.class, MessageClientMessages.ClientMicLineCancelRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicLineCancelTopRsp(IMessageClientMicLineCancelTopRsp listener) {
        listen(MessageClientMessages.ClientMicLineCancelTopRsp.class, MessageClientMessages.ClientMicLineCancelTopRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicLineKickoutRsp(IMessageClientMicLineKickoutRsp listener) {
        listen(MessageClientMessages.ClientMicLineKickoutRsp.class, MessageClientMessages.ClientMicLineKickoutRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicLineSetPositionRsp(IMessageClientMicLineSetPositionRsp listener) {
        listen(MessageClientMessages.ClientMicLineSetPositionRsp.class, MessageClientMessages.ClientMicLineSetPositionRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicLineSetSongRsp(IMessageClientMicLineSetSongRsp listener) {
        listen(MessageClientMessages.ClientMicLineSetSongRsp.class, MessageClientMessages.ClientMicLineSetSongRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicLineUpRsp(IMessageClientMicLineUpRsp listener) {
        listen(MessageClientMessages.ClientMicLineUpRsp.class, MessageClientMessages.ClientMicLineUpRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicLockRsp(IMessageClientMicLockRsp listener) {
        listen(MessageClientMessages.ClientMicLockRsp.class, MessageClientMessages.ClientMicLockRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicMuteAuthorityRsp(IMessageClientMicMuteAuthorityRsp listener) {
        listen(MessageClientMessages.ClientMicMuteAuthorityRsp.class, MessageClientMessages.ClientMicMuteAuthorityRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicMuteRsp(IMessageClientMicMuteRsp listener) {
        listen(MessageClientMessages.ClientMicMuteRsp.class, MessageClientMessages.ClientMicMuteRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicPutRsp(IMessageClientMicPutRsp listener) {
        listen(MessageClientMessages.ClientMicPutRsp.class, MessageClientMessages.ClientMicPutRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicSetUserMicTimeRsp(IMessageClientMicSetUserMicTimeRsp listener) {
        listen(MessageClientMessages.ClientMicSetUserMicTimeRsp.class, MessageClientMessages.ClientMicSetUserMicTimeRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicStartSongRsp(IMessageClientMicStartSongRsp listener) {
        listen(MessageClientMessages.ClientMicStartSongRsp.class, MessageClientMessages.ClientMicStartSongRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicStartVideoRsp(IMessageClientMicStartVideoRsp listener) {
        listen(MessageClientMessages.ClientMicStartVideoRsp.class, MessageClientMessages.ClientMicStartVideoRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicStopSongRsp(IMessageClientMicStopSongRsp listener) {
        listen(MessageClientMessages.ClientMicStopSongRsp.class, MessageClientMessages.ClientMicStopSongRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicStopVideoRsp(IMessageClientMicStopVideoRsp listener) {
        listen(MessageClientMessages.ClientMicStopVideoRsp.class, MessageClientMessages.ClientMicStopVideoRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicUnMuteRsp(IMessageClientMicUnMuteRsp listener) {
        listen(MessageClientMessages.ClientMicUnMuteRsp.class, MessageClientMessages.ClientMicUnMuteRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicUpdateTokenRsp(IMessageClientMicUpdateTokenRsp listener) {
        listen(MessageClientMessages.ClientMicUpdateTokenRsp.class, MessageClientMessages.ClientMicUpdateTokenRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicVideoAreaRsp(IMessageClientMicVideoAreaRsp listener) {
        listen(MessageClientMessages.ClientMicVideoAreaRsp.class, MessageClientMessages.ClientMicVideoAreaRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientMicVideoRsp(IMessageClientMicVideoRsp listener) {
        listen(MessageClientMessages.ClientMicVideoRsp.class, MessageClientMessages.ClientMicVideoRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyAction(IMessageClientNotifyAction listener) {
        listen(MessageClientNotifys.ClientNotifyAction.class, MessageClientNotifys.ClientNotifyAction::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyActionToLive(IMessageClientNotifyActionToLive listener) {
        listen(MessageClientNotifys.ClientNotifyActionToLive.class, MessageClientNotifys.ClientNotifyActionToLive::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyBanner(IMessageClientNotifyBanner listener) {
        listen(MessageClientNotifys.ClientNotifyBanner.class, MessageClientNotifys.ClientNotifyBanner::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyChorusEvent(IMessageClientNotifyChorusEvent listener) {
        listen(MessageClientNotifys.ClientNotifyChorusEvent.class, MessageClientNotifys.ClientNotifyChorusEvent::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyClient(IMessageClientNotifyClient listener) {
        listen(MessageClientNotifys.ClientNotifyClient.class, MessageClientNotifys.ClientNotifyClient::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyFireWork(IMessageClientNotifyFireWork listener) {
        listen(MessageClientNotifys.ClientNotifyFireWork.class, MessageClientNotifys.ClientNotifyFireWork::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyGlobleBulletScreen(IMessageClientNotifyGlobleBulletScreen listener) {
        listen(MessageClientNotifys.ClientNotifyGlobleBulletScreen.class, MessageClientNotifys.ClientNotifyGlobleBulletScreen::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyInvalidBackgroundImage(IMessageClientNotifyInvalidBackgroundImage listener) {
        listen(MessageClientNotifys.ClientNotifyInvalidBackgroundImage.class, MessageClientNotifys.ClientNotifyInvalidBackgroundImage::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyLogout(IMessageClientNotifyLogout listener) {
        listen(MessageClientNotifys.ClientNotifyLogout.class, MessageClientNotifys.ClientNotifyLogout::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyMicAgreeTimeOut(IMessageClientNotifyMicAgreeTimeOut listener) {
        listen(MessageClientNotifys.ClientNotifyMicAgreeTimeOut.class, MessageClientNotifys.ClientNotifyMicAgreeTimeOut::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyMicChallengeEnd(IMessageClientNotifyMicChallengeEnd listener) {
        listen(MessageClientNotifys.ClientNotifyMicChallengeEnd.class, MessageClientNotifys.ClientNotifyMicChallengeEnd::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyMicChallengeStart(IMessageClientNotifyMicChallengeStart listener) {
        listen(MessageClientNotifys.ClientNotifyMicChallengeStart.class, MessageClientNotifys.ClientNotifyMicChallengeStart::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyMicLineAgree(IMessageClientNotifyMicLineAgree listener) {
        listen(MessageClientNotifys.ClientNotifyMicLineAgree.class, MessageClientNotifys.ClientNotifyMicLineAgree::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyMicLineOperation(IMessageClientNotifyMicLineOperation listener) {
        listen(MessageClientNotifys.ClientNotifyMicLineOperation.class, MessageClientNotifys.ClientNotifyMicLineOperation::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyMicLineUserStop(IMessageClientNotifyMicLineUserStop listener) {
        listen(MessageClientNotifys.ClientNotifyMicLineUserStop.class, MessageClientNotifys.ClientNotifyMicLineUserStop::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyMicOffLineTimeOut(IMessageClientNotifyMicOffLineTimeOut listener) {
        listen(MessageClientNotifys.ClientNotifyMicOffLineTimeOut.class, MessageClientNotifys.ClientNotifyMicOffLineTimeOut::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyMicOffline(IMessageClientNotifyMicOffline listener) {
        listen(MessageClientNotifys.ClientNotifyMicOffline.class, MessageClientNotifys.ClientNotifyMicOffline::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyMicOnline(IMessageClientNotifyMicOnline listener) {
        listen(MessageClientNotifys.ClientNotifyMicOnline.class, MessageClientNotifys.ClientNotifyMicOnline::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyMicTimeOut(IMessageClientNotifyMicTimeOut listener) {
        listen(MessageClientNotifys.ClientNotifyMicTimeOut.class, MessageClientNotifys.ClientNotifyMicTimeOut::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyRoomBroadCast(IMessageClientNotifyRoomBroadCast listener) {
        listen(MessageClientNotifys.ClientNotifyRoomBroadCast.class, MessageClientNotifys.ClientNotifyRoomBroadCast::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyRoomClosed(IMessageClientNotifyRoomClosed listener) {
        listen(MessageClientNotifys.ClientNotifyRoomClosed.class, MessageClientNotifys.ClientNotifyRoomClosed::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyRoomExtInfo(IMessageClientNotifyRoomExtInfo listener) {
        listen(MessageClientNotifys.ClientNotifyRoomExtInfo.class, MessageClientNotifys.ClientNotifyRoomExtInfo::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyRoomState(IMessageClientNotifyRoomState listener) {
        listen(MessageClientNotifys.ClientNotifyRoomState.class, MessageClientNotifys.ClientNotifyRoomState::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyTopUsers(IMessageClientNotifyTopUsers listener) {
        listen(MessageClientNotifys.ClientNotifyTopUsers.class, MessageClientNotifys.ClientNotifyTopUsers::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyUpdateInfo(IMessageClientNotifyUpdateInfo listener) {
        listen(MessageClientNotifys.ClientNotifyUpdateInfo.class, MessageClientNotifys.ClientNotifyUpdateInfo::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyUserChat(IMessageClientNotifyUserChat listener) {
        listen(MessageClientNotifys.ClientNotifyUserChat.class, MessageClientNotifys.ClientNotifyUserChat::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyUserUpgrade(IMessageClientNotifyUserUpgrade listener) {
        listen(MessageClientNotifys.ClientNotifyUserUpgrade.class, MessageClientNotifys.ClientNotifyUserUpgrade::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientNotifyWEB(IMessageClientNotifyWEB listener) {
        listen(MessageClientNotifys.ClientNotifyWEB.class, MessageClientNotifys.ClientNotifyWEB::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientPackGiftRsp(IMessageClientPackGiftRsp listener) {
        listen(MessageClientMessages.ClientPackGiftRsp.class, MessageClientMessages.ClientPackGiftRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientRecvRedPacketRsp(IMessageClientRecvRedPacketRsp listener) {
        listen(MessageClientMessages.ClientRecvRedPacketRsp.class, MessageClientMessages.ClientRecvRedPacketRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientRewardEnterRoomRsp(IMessageClientRewardEnterRoomRsp listener) {
        listen(MessageClientMessages.ClientRewardEnterRoomRsp.class, MessageClientMessages.ClientRewardEnterRoomRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientSelectedUserImagesRsp(IMessageClientSelectedUserImagesRsp listener) {
        listen(MessageClientMessages.ClientSelectedUserImagesRsp.class, MessageClientMessages.ClientSelectedUserImagesRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientSendRedPacketRsp(IMessageClientSendRedPacketRsp listener) {
        listen(MessageClientMessages.ClientSendRedPacketRsp.class, MessageClientMessages.ClientSendRedPacketRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientSetAccessAuthorityRsp(IMessageClientSetAccessAuthorityRsp listener) {
        listen(MessageClientMessages.ClientSetAccessAuthorityRsp.class, MessageClientMessages.ClientSetAccessAuthorityRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientSetRoomInfoRsp(IMessageClientSetRoomInfoRsp listener) {
        listen(MessageClientMessages.ClientSetRoomInfoRsp.class, MessageClientMessages.ClientSetRoomInfoRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientSetUserTypeRsp(IMessageClientSetUserTypeRsp listener) {
        listen(MessageClientMessages.ClientSetUserTypeRsp.class, MessageClientMessages.ClientSetUserTypeRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientShareRoomRsp(IMessageClientShareRoomRsp listener) {
        listen(MessageClientMessages.ClientShareRoomRsp.class, MessageClientMessages.ClientShareRoomRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientShutUpRsp(IMessageClientShutUpRsp listener) {
        listen(MessageClientMessages.ClientShutUpRsp.class, MessageClientMessages.ClientShutUpRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientSingScoreRsp(IMessageClientSingScoreRsp listener) {
        listen(MessageClientMessages.ClientSingScoreRsp.class, MessageClientMessages.ClientSingScoreRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientSongDownloadProgressRsp(IMessageClientSongDownloadProgressRsp listener) {
        listen(MessageClientMessages.ClientSongDownloadProgressRsp.class, MessageClientMessages.ClientSongDownloadProgressRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientSwitchRoomKindRsp(IMessageClientSwitchRoomKindRsp listener) {
        listen(MessageClientMessages.ClientSwitchRoomKindRsp.class, MessageClientMessages.ClientSwitchRoomKindRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientUpdatedUserImagesRsp(IMessageClientUpdatedUserImagesRsp listener) {
        listen(MessageClientMessages.ClientUpdatedUserImagesRsp.class, MessageClientMessages.ClientUpdatedUserImagesRsp::new, listener == null ? null : listener::Message);
    }

    public void SetIMessageClientUserInfoRsp(IMessageClientUserInfoRsp listener) {
        listen(MessageClientMessages.ClientUserInfoRsp.class, MessageClientMessages.ClientUserInfoRsp::new, listener == null ? null : listener::Message);
    }

}
