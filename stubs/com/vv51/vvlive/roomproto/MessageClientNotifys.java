/*
 * Groups the room-server notification messages as nested final classes of a holder that cannot be
 * instantiated. The nested classes share one pattern: a Builder that extends RoomMessage.Builder
 * and whose build() passes itself to a private constructor that hands it to RoomMessage, a DEFAULT
 * instance built once when the class loads, and getters that read fields by string key through
 * RoomMessage's typed helpers. Getters for nested message fields pass that type's own default
 * instance to message(...), so the keys used here and in any builder setters must match exactly.
 */
package com.vv51.vvlive.roomproto;

/**
 * Stands in for the live room protocol library (com.vv51.vvlive.roomproto, generated protobuf-lite
 * messages; no registry serves it): the notifications the room server pushes to the clients of a room, with only the
 * fields the app reads and sets. Each message keeps its fields as {@link RoomMessage} does.
 */
public final class MessageClientNotifys {
    private MessageClientNotifys() {
    }

    public static final class ClientGuardianNotify extends RoomMessage {
        private static final ClientGuardianNotify DEFAULT = newBuilder().build();

        private ClientGuardianNotify(Builder builder) {
            super(builder);
        }

        public static ClientGuardianNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientGuardianNotify build() {
                return new ClientGuardianNotify(this);
            }
        }
    }

    public static final class ClientNotifyAction extends RoomMessage {
        private static final ClientNotifyAction DEFAULT = newBuilder().build();

        private ClientNotifyAction(Builder builder) {
            super(builder);
        }

        public static ClientNotifyAction getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyAction build() {
                return new ClientNotifyAction(this);
            }
        }
    }

    public static final class ClientNotifyActionToRoom extends RoomMessage {
        private static final ClientNotifyActionToRoom DEFAULT = newBuilder().build();

        private ClientNotifyActionToRoom(Builder builder) {
            super(builder);
        }

        public static ClientNotifyActionToRoom getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyActionToRoom build() {
                return new ClientNotifyActionToRoom(this);
            }
        }
    }

    public static final class ClientNotifyAnchorState extends RoomMessage {
        private static final ClientNotifyAnchorState DEFAULT = newBuilder().build();

        private ClientNotifyAnchorState(Builder builder) {
            super(builder);
        }

        public static ClientNotifyAnchorState getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public boolean getOnline() { return getBoolean("online"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyAnchorState build() {
                return new ClientNotifyAnchorState(this);
            }
        }
    }

    public static final class ClientNotifyBanner extends RoomMessage {
        private static final ClientNotifyBanner DEFAULT = newBuilder().build();

        private ClientNotifyBanner(Builder builder) {
            super(builder);
        }

        public static ClientNotifyBanner getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyBanner build() {
                return new ClientNotifyBanner(this);
            }
        }
    }

    public static final class ClientNotifyClient extends RoomMessage {
        private static final ClientNotifyClient DEFAULT = newBuilder().build();

        private ClientNotifyClient(Builder builder) {
            super(builder);
        }

        public static ClientNotifyClient getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getData() { return getString("data"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyClient build() {
                return new ClientNotifyClient(this);
            }
        }
    }

    public static final class ClientNotifyFireWork extends RoomMessage {
        private static final ClientNotifyFireWork DEFAULT = newBuilder().build();

        private ClientNotifyFireWork(Builder builder) {
            super(builder);
        }

        public static ClientNotifyFireWork getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyFireWork build() {
                return new ClientNotifyFireWork(this);
            }
        }
    }

    public static final class ClientNotifyGiftSend extends RoomMessage {
        private static final ClientNotifyGiftSend DEFAULT = newBuilder().build();

        private ClientNotifyGiftSend(Builder builder) {
            super(builder);
        }

        public static ClientNotifyGiftSend getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyGiftSend build() {
                return new ClientNotifyGiftSend(this);
            }
        }
    }

    public static final class ClientNotifyGlobleBulletScreen extends RoomMessage {
        private static final ClientNotifyGlobleBulletScreen DEFAULT = newBuilder().build();

        private ClientNotifyGlobleBulletScreen(Builder builder) {
            super(builder);
        }

        public static ClientNotifyGlobleBulletScreen getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyGlobleBulletScreen build() {
                return new ClientNotifyGlobleBulletScreen(this);
            }
        }
    }

    public static final class ClientNotifyGlobleBulletScreenV1 extends RoomMessage {
        private static final ClientNotifyGlobleBulletScreenV1 DEFAULT = newBuilder().build();

        private ClientNotifyGlobleBulletScreenV1(Builder builder) {
            super(builder);
        }

        public static ClientNotifyGlobleBulletScreenV1 getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getUserid() { return getLong("userid"); }
        public int getType() { return getInt("type"); }
        public boolean hasType() { return has("type"); }
        public String getRichMessage() { return getString("richMessage"); }
        public boolean hasRichMessage() { return has("richMessage"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyGlobleBulletScreenV1 build() {
                return new ClientNotifyGlobleBulletScreenV1(this);
            }
        }
    }

    public static final class ClientNotifyHotPush extends RoomMessage {
        private static final ClientNotifyHotPush DEFAULT = newBuilder().build();

        private ClientNotifyHotPush(Builder builder) {
            super(builder);
        }

        public static ClientNotifyHotPush getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyHotPush build() {
                return new ClientNotifyHotPush(this);
            }
        }
    }

    public static final class ClientNotifyHourRank extends RoomMessage {
        private static final ClientNotifyHourRank DEFAULT = newBuilder().build();

        private ClientNotifyHourRank(Builder builder) {
            super(builder);
        }

        public static ClientNotifyHourRank getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getHourRank() { return getString("hourRank"); }
        public boolean hasHourRank() { return has("hourRank"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyHourRank build() {
                return new ClientNotifyHourRank(this);
            }
        }
    }

    public static final class ClientNotifyLevelUp extends RoomMessage {
        private static final ClientNotifyLevelUp DEFAULT = newBuilder().build();

        private ClientNotifyLevelUp(Builder builder) {
            super(builder);
        }

        public static ClientNotifyLevelUp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyLevelUp build() {
                return new ClientNotifyLevelUp(this);
            }
        }
    }

    public static final class ClientNotifyLineAgreement extends RoomMessage {
        private static final ClientNotifyLineAgreement DEFAULT = newBuilder().build();

        private ClientNotifyLineAgreement(Builder builder) {
            super(builder);
        }

        public static ClientNotifyLineAgreement getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getResult() { return getInt("result"); }
        public MessageCommonMessages.LineStatus getLinestatus() { return message("linestatus", MessageCommonMessages.LineStatus.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyLineAgreement build() {
                return new ClientNotifyLineAgreement(this);
            }
        }
    }

    public static final class ClientNotifyLineCallCancel extends RoomMessage {
        private static final ClientNotifyLineCallCancel DEFAULT = newBuilder().build();

        private ClientNotifyLineCallCancel(Builder builder) {
            super(builder);
        }

        public static ClientNotifyLineCallCancel getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.LineStatus getLinestatus() { return message("linestatus", MessageCommonMessages.LineStatus.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyLineCallCancel build() {
                return new ClientNotifyLineCallCancel(this);
            }
        }
    }

    public static final class ClientNotifyLineCancel extends RoomMessage {
        private static final ClientNotifyLineCancel DEFAULT = newBuilder().build();

        private ClientNotifyLineCancel(Builder builder) {
            super(builder);
        }

        public static ClientNotifyLineCancel getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getUserid() { return getLong("userid"); }
        public long getSenderid() { return getLong("senderid"); }
        public int getResult() { return getInt("result"); }
        public MessageCommonMessages.LineStatus getLinestatus() { return message("linestatus", MessageCommonMessages.LineStatus.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyLineCancel build() {
                return new ClientNotifyLineCancel(this);
            }
        }
    }

    public static final class ClientNotifyLineReq extends RoomMessage {
        private static final ClientNotifyLineReq DEFAULT = newBuilder().build();

        private ClientNotifyLineReq(Builder builder) {
            super(builder);
        }

        public static ClientNotifyLineReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getResult() { return getInt("result"); }
        public MessageCommonMessages.LineStatus getLinestatus() { return message("linestatus", MessageCommonMessages.LineStatus.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyLineReq build() {
                return new ClientNotifyLineReq(this);
            }
        }
    }

    public static final class ClientNotifyLineUserOffline extends RoomMessage {
        private static final ClientNotifyLineUserOffline DEFAULT = newBuilder().build();

        private ClientNotifyLineUserOffline(Builder builder) {
            super(builder);
        }

        public static ClientNotifyLineUserOffline getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.LineStatus getLinestatus() { return message("linestatus", MessageCommonMessages.LineStatus.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyLineUserOffline build() {
                return new ClientNotifyLineUserOffline(this);
            }
        }
    }

    public static final class ClientNotifyLogout extends RoomMessage {
        private static final ClientNotifyLogout DEFAULT = newBuilder().build();

        private ClientNotifyLogout(Builder builder) {
            super(builder);
        }

        public static ClientNotifyLogout getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyLogout build() {
                return new ClientNotifyLogout(this);
            }
        }
    }

    public static final class ClientNotifyMicAgreeTimeOut extends RoomMessage {
        private static final ClientNotifyMicAgreeTimeOut DEFAULT = newBuilder().build();

        private ClientNotifyMicAgreeTimeOut(Builder builder) {
            super(builder);
        }

        public static ClientNotifyMicAgreeTimeOut getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getUserid() { return getLong("userid"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyMicAgreeTimeOut build() {
                return new ClientNotifyMicAgreeTimeOut(this);
            }
        }
    }

    public static final class ClientNotifyMicLineRemove extends RoomMessage {
        private static final ClientNotifyMicLineRemove DEFAULT = newBuilder().build();

        private ClientNotifyMicLineRemove(Builder builder) {
            super(builder);
        }

        public static ClientNotifyMicLineRemove getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getUserid() { return getLong("userid"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyMicLineRemove build() {
                return new ClientNotifyMicLineRemove(this);
            }
        }
    }

    public static final class ClientNotifyMicStates extends RoomMessage {
        private static final ClientNotifyMicStates DEFAULT = newBuilder().build();

        private ClientNotifyMicStates(Builder builder) {
            super(builder);
        }

        public static ClientNotifyMicStates getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.MicStates getStates() { return message("states", MessageCommonMessages.MicStates.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyMicStates build() {
                return new ClientNotifyMicStates(this);
            }
        }
    }

    public static final class ClientNotifyRoomBroadCast extends RoomMessage {
        private static final ClientNotifyRoomBroadCast DEFAULT = newBuilder().build();

        private ClientNotifyRoomBroadCast(Builder builder) {
            super(builder);
        }

        public static ClientNotifyRoomBroadCast getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyRoomBroadCast build() {
                return new ClientNotifyRoomBroadCast(this);
            }
        }
    }

    public static final class ClientNotifyRoomClosed extends RoomMessage {
        private static final ClientNotifyRoomClosed DEFAULT = newBuilder().build();

        private ClientNotifyRoomClosed(Builder builder) {
            super(builder);
        }

        public static ClientNotifyRoomClosed getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getLiveid() { return getLong("liveid"); }
        public boolean hasLiveid() { return has("liveid"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyRoomClosed build() {
                return new ClientNotifyRoomClosed(this);
            }
        }
    }

    public static final class ClientNotifyRoomState extends RoomMessage {
        private static final ClientNotifyRoomState DEFAULT = newBuilder().build();

        private ClientNotifyRoomState(Builder builder) {
            super(builder);
        }

        public static ClientNotifyRoomState getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.LineStatus getLinestatus() { return message("linestatus", MessageCommonMessages.LineStatus.getDefaultInstance()); }
        public boolean getChatShutdown() { return getBoolean("chatShutdown"); }
        public boolean getBulletscreenShutdown() { return getBoolean("bulletscreenShutdown"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyRoomState build() {
                return new ClientNotifyRoomState(this);
            }
        }
    }

    public static final class ClientNotifyShopClick extends RoomMessage {
        private static final ClientNotifyShopClick DEFAULT = newBuilder().build();

        private ClientNotifyShopClick(Builder builder) {
            super(builder);
        }

        public static ClientNotifyShopClick getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyShopClick build() {
                return new ClientNotifyShopClick(this);
            }
        }
    }

    public static final class ClientNotifyUpdateInfo extends RoomMessage {
        private static final ClientNotifyUpdateInfo DEFAULT = newBuilder().build();

        private ClientNotifyUpdateInfo(Builder builder) {
            super(builder);
        }

        public static ClientNotifyUpdateInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyUpdateInfo build() {
                return new ClientNotifyUpdateInfo(this);
            }
        }
    }

    public static final class ClientNotifyUpdateRoomInfo extends RoomMessage {
        private static final ClientNotifyUpdateRoomInfo DEFAULT = newBuilder().build();

        private ClientNotifyUpdateRoomInfo(Builder builder) {
            super(builder);
        }

        public static ClientNotifyUpdateRoomInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RoomInfo getRoomInfo() { return message("roomInfo", MessageCommonMessages.RoomInfo.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyUpdateRoomInfo build() {
                return new ClientNotifyUpdateRoomInfo(this);
            }
        }
    }

    public static final class ClientNotifyUpdateTicket extends RoomMessage {
        private static final ClientNotifyUpdateTicket DEFAULT = newBuilder().build();

        private ClientNotifyUpdateTicket(Builder builder) {
            super(builder);
        }

        public static ClientNotifyUpdateTicket getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getUserid() { return getLong("userid"); }
        public int getRecverTicket() { return getInt("recverTicket"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyUpdateTicket build() {
                return new ClientNotifyUpdateTicket(this);
            }
        }
    }

    public static final class ClientNotifyUpdateUserInfo extends RoomMessage {
        private static final ClientNotifyUpdateUserInfo DEFAULT = newBuilder().build();

        private ClientNotifyUpdateUserInfo(Builder builder) {
            super(builder);
        }

        public static ClientNotifyUpdateUserInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.UserInfo getInfo() { return message("info", MessageCommonMessages.UserInfo.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyUpdateUserInfo build() {
                return new ClientNotifyUpdateUserInfo(this);
            }
        }
    }

    public static final class ClientNotifyUserChat extends RoomMessage {
        private static final ClientNotifyUserChat DEFAULT = newBuilder().build();

        private ClientNotifyUserChat(Builder builder) {
            super(builder);
        }

        public static ClientNotifyUserChat getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyUserChat build() {
                return new ClientNotifyUserChat(this);
            }
        }
    }

    public static final class ClientNotifyUserUpgrade extends RoomMessage {
        private static final ClientNotifyUserUpgrade DEFAULT = newBuilder().build();

        private ClientNotifyUserUpgrade(Builder builder) {
            super(builder);
        }

        public static ClientNotifyUserUpgrade getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyUserUpgrade build() {
                return new ClientNotifyUserUpgrade(this);
            }
        }
    }

    public static final class ClientNotifyWEB extends RoomMessage {
        private static final ClientNotifyWEB DEFAULT = newBuilder().build();

        private ClientNotifyWEB(Builder builder) {
            super(builder);
        }

        public static ClientNotifyWEB getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientNotifyWEB build() {
                return new ClientNotifyWEB(this);
            }
        }
    }

    public static final class ClientRemoteLineAgreeNotify extends RoomMessage {
        private static final ClientRemoteLineAgreeNotify DEFAULT = newBuilder().build();

        private ClientRemoteLineAgreeNotify(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineAgreeNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public boolean getAgree() { return getBoolean("agree"); }
        public MessageCommonMessages.RemoteLineState getState() { return message("state", MessageCommonMessages.RemoteLineState.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineAgreeNotify build() {
                return new ClientRemoteLineAgreeNotify(this);
            }
        }
    }

    public static final class ClientRemoteLineCancelInviteNotify extends RoomMessage {
        private static final ClientRemoteLineCancelInviteNotify DEFAULT = newBuilder().build();

        private ClientRemoteLineCancelInviteNotify(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineCancelInviteNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLineState getState() { return message("state", MessageCommonMessages.RemoteLineState.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineCancelInviteNotify build() {
                return new ClientRemoteLineCancelInviteNotify(this);
            }
        }
    }

    public static final class ClientRemoteLineCancelNotify extends RoomMessage {
        private static final ClientRemoteLineCancelNotify DEFAULT = newBuilder().build();

        private ClientRemoteLineCancelNotify(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineCancelNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLineState getState() { return message("state", MessageCommonMessages.RemoteLineState.getDefaultInstance()); }
        public long getSenderid() { return getLong("senderid"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineCancelNotify build() {
                return new ClientRemoteLineCancelNotify(this);
            }
        }
    }

    public static final class ClientRemoteLineInviteNotify extends RoomMessage {
        private static final ClientRemoteLineInviteNotify DEFAULT = newBuilder().build();

        private ClientRemoteLineInviteNotify(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineInviteNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLineState getState() { return message("state", MessageCommonMessages.RemoteLineState.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineInviteNotify build() {
                return new ClientRemoteLineInviteNotify(this);
            }
        }
    }

    public static final class ClientRemoteLineMatchAgreeNotify extends RoomMessage {
        private static final ClientRemoteLineMatchAgreeNotify DEFAULT = newBuilder().build();

        private ClientRemoteLineMatchAgreeNotify(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineMatchAgreeNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLineMatchState getState() { return message("state", MessageCommonMessages.RemoteLineMatchState.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineMatchAgreeNotify build() {
                return new ClientRemoteLineMatchAgreeNotify(this);
            }
        }
    }

    public static final class ClientRemoteLineMatchAgreeTimeoutNotify extends RoomMessage {
        private static final ClientRemoteLineMatchAgreeTimeoutNotify DEFAULT = newBuilder().build();

        private ClientRemoteLineMatchAgreeTimeoutNotify(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineMatchAgreeTimeoutNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLineMatchState getState() { return message("state", MessageCommonMessages.RemoteLineMatchState.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineMatchAgreeTimeoutNotify build() {
                return new ClientRemoteLineMatchAgreeTimeoutNotify(this);
            }
        }
    }

    public static final class ClientRemoteLineMatchSuccessNotify extends RoomMessage {
        private static final ClientRemoteLineMatchSuccessNotify DEFAULT = newBuilder().build();

        private ClientRemoteLineMatchSuccessNotify(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineMatchSuccessNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLineMatchState getMatchState() { return message("matchState", MessageCommonMessages.RemoteLineMatchState.getDefaultInstance()); }
        public MessageCommonMessages.RemoteLineState getLineState() { return message("lineState", MessageCommonMessages.RemoteLineState.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineMatchSuccessNotify build() {
                return new ClientRemoteLineMatchSuccessNotify(this);
            }
        }
    }

    public static final class ClientRemoteLineMatchTimeoutNotify extends RoomMessage {
        private static final ClientRemoteLineMatchTimeoutNotify DEFAULT = newBuilder().build();

        private ClientRemoteLineMatchTimeoutNotify(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineMatchTimeoutNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLineMatchState getState() { return message("state", MessageCommonMessages.RemoteLineMatchState.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineMatchTimeoutNotify build() {
                return new ClientRemoteLineMatchTimeoutNotify(this);
            }
        }
    }

    public static final class ClientRemoteLinePKAgreeNotify extends RoomMessage {
        private static final ClientRemoteLinePKAgreeNotify DEFAULT = newBuilder().build();

        private ClientRemoteLinePKAgreeNotify(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLinePKAgreeNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLinePKState getState() { return message("state", MessageCommonMessages.RemoteLinePKState.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLinePKAgreeNotify build() {
                return new ClientRemoteLinePKAgreeNotify(this);
            }
        }
    }

    public static final class ClientRemoteLinePKCancelInviteNotify extends RoomMessage {
        private static final ClientRemoteLinePKCancelInviteNotify DEFAULT = newBuilder().build();

        private ClientRemoteLinePKCancelInviteNotify(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLinePKCancelInviteNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLinePKState getState() { return message("state", MessageCommonMessages.RemoteLinePKState.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLinePKCancelInviteNotify build() {
                return new ClientRemoteLinePKCancelInviteNotify(this);
            }
        }
    }

    public static final class ClientRemoteLinePKCancelNotify extends RoomMessage {
        private static final ClientRemoteLinePKCancelNotify DEFAULT = newBuilder().build();

        private ClientRemoteLinePKCancelNotify(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLinePKCancelNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLinePKState getState() { return message("state", MessageCommonMessages.RemoteLinePKState.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLinePKCancelNotify build() {
                return new ClientRemoteLinePKCancelNotify(this);
            }
        }
    }

    public static final class ClientRemoteLinePKEndNotify extends RoomMessage {
        private static final ClientRemoteLinePKEndNotify DEFAULT = newBuilder().build();

        private ClientRemoteLinePKEndNotify(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLinePKEndNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLinePKState getState() { return message("state", MessageCommonMessages.RemoteLinePKState.getDefaultInstance()); }
        public long getWinner() { return getLong("winner"); }
        public int getAddStarCount() { return getInt("addStarCount"); }
        public int getLeftCount() { return getInt("leftCount"); }
        public int getTotalStarCount() { return getInt("totalStarCount"); }
        public MessageCommonMessages.PKResultInfo getMinePkResultInfo() { return message("minePkResultInfo", MessageCommonMessages.PKResultInfo.getDefaultInstance()); }
        public MessageCommonMessages.PKResultInfo getOtherPkResultInfo() { return message("otherPkResultInfo", MessageCommonMessages.PKResultInfo.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLinePKEndNotify build() {
                return new ClientRemoteLinePKEndNotify(this);
            }
        }
    }

    public static final class ClientRemoteLinePKInviteNotify extends RoomMessage {
        private static final ClientRemoteLinePKInviteNotify DEFAULT = newBuilder().build();

        private ClientRemoteLinePKInviteNotify(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLinePKInviteNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLinePKState getState() { return message("state", MessageCommonMessages.RemoteLinePKState.getDefaultInstance()); }
        public long getSenderid() { return getLong("senderid"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLinePKInviteNotify build() {
                return new ClientRemoteLinePKInviteNotify(this);
            }
        }
    }

    public static final class ClientRemoteLinePKProgressNotify extends RoomMessage {
        private static final ClientRemoteLinePKProgressNotify DEFAULT = newBuilder().build();

        private ClientRemoteLinePKProgressNotify(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLinePKProgressNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLinePKState getState() { return message("state", MessageCommonMessages.RemoteLinePKState.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLinePKProgressNotify build() {
                return new ClientRemoteLinePKProgressNotify(this);
            }
        }
    }

    public static final class ClientTopUserNotify extends RoomMessage {
        private static final ClientTopUserNotify DEFAULT = newBuilder().build();

        private ClientTopUserNotify(Builder builder) {
            super(builder);
        }

        public static ClientTopUserNotify getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientTopUserNotify build() {
                return new ClientTopUserNotify(this);
            }
        }
    }
}
