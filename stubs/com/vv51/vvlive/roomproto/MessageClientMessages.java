/*
 * Declares one final class per request or response. Each class pairs a private constructor taking
 * its builder with a shared DEFAULT built from an empty builder, and a builder whose typed setters
 * write named fields through RoomMessage.Builder. Unlike generated protobuf-lite messages, whose
 * builders have a setter and whose messages have a getter for every field, the request classes
 * here declare no typed getters. Every response builder except the light-up one also declares no
 * typed setter, so only the field-reading half of each message is mirrored.
 */
package com.vv51.vvlive.roomproto;

/**
 * Stands in for the live room protocol library (com.vv51.vvlive.roomproto, generated protobuf-lite
 * messages; no registry serves it): the requests the client sends and the responses the room server sends back, with only the
 * fields the app reads and sets. Each message keeps its fields as {@link RoomMessage} does.
 */
public final class MessageClientMessages {
    private MessageClientMessages() {
    }

    public static final class ClientAddAdminReq extends RoomMessage {
        private static final ClientAddAdminReq DEFAULT = newBuilder().build();

        private ClientAddAdminReq(Builder builder) {
            super(builder);
        }

        public static ClientAddAdminReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setUserid(long value) { return set("userid", value); }
            public Builder setAdminid(long value) { return set("adminid", value); }
            public Builder setNickname(String value) { return set("nickname", value); }

            public ClientAddAdminReq build() {
                return new ClientAddAdminReq(this);
            }
        }
    }

    public static final class ClientAddAdminRsp extends RoomMessage {
        private static final ClientAddAdminRsp DEFAULT = newBuilder().build();

        private ClientAddAdminRsp(Builder builder) {
            super(builder);
        }

        public static ClientAddAdminRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.UserInfo getAdmininfo() { return message("admininfo", MessageCommonMessages.UserInfo.getDefaultInstance()); }
        public long getAdminid() { return getLong("adminid"); }

        /**
         * Declares no setter for admininfo or adminid, unlike a generated builder, which has one
         * per field, so this class gives no typed way to fill what getAdmininfo and getAdminid
         * read.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientAddAdminRsp build() {
                return new ClientAddAdminRsp(this);
            }
        }
    }

    public static final class ClientBulletScreenReq extends RoomMessage {
        private static final ClientBulletScreenReq DEFAULT = newBuilder().build();

        private ClientBulletScreenReq(Builder builder) {
            super(builder);
        }

        public static ClientBulletScreenReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setRequestid(long value) { return set("requestid", value); }
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setReceiverid(long value) { return set("receiverid", value); }
            public Builder setReceiverName(String value) { return set("receiverName", value); }
            public Builder setMessage(String value) { return set("message", value); }
            public Builder setPackid(long value) { return set("packid", value); }

            public ClientBulletScreenReq build() {
                return new ClientBulletScreenReq(this);
            }
        }
    }

    public static final class ClientBulletScreenRsp extends RoomMessage {
        private static final ClientBulletScreenRsp DEFAULT = newBuilder().build();

        private ClientBulletScreenRsp(Builder builder) {
            super(builder);
        }

        public static ClientBulletScreenRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getReceiverid() { return getLong("receiverid"); }
        public boolean hasReceiverid() { return has("receiverid"); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return message("senderinfo", MessageCommonMessages.UserInfo.getDefaultInstance()); }
        public String getReceiverName() { return getString("receiverName"); }
        public String getMessage() { return getString("message"); }

        /**
         * A generated builder would have setters for receiverid, senderinfo, receiverName and
         * message; this one declares none, so hasReceiverid and the other getters have no typed
         * setter to pair with here.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientBulletScreenRsp build() {
                return new ClientBulletScreenRsp(this);
            }
        }
    }

    public static final class ClientChangkongReq extends RoomMessage {
        private static final ClientChangkongReq DEFAULT = newBuilder().build();

        private ClientChangkongReq(Builder builder) {
            super(builder);
        }

        public static ClientChangkongReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setChangkongid(long value) { return set("changkongid", value); }
            public Builder setAdd(boolean value) { return set("add", value); }

            public ClientChangkongReq build() {
                return new ClientChangkongReq(this);
            }
        }
    }

    public static final class ClientChangkongRsp extends RoomMessage {
        private static final ClientChangkongRsp DEFAULT = newBuilder().build();

        private ClientChangkongRsp(Builder builder) {
            super(builder);
        }

        public static ClientChangkongRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.UserInfo getChangkonginfo() { return message("changkonginfo", MessageCommonMessages.UserInfo.getDefaultInstance()); }
        public long getChangkongid() { return getLong("changkongid"); }

        /**
         * Declares no setter for changkonginfo or changkongid, where a generated builder has one
         * for each field that the getters above read.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientChangkongRsp build() {
                return new ClientChangkongRsp(this);
            }
        }
    }

    public static final class ClientChatReq extends RoomMessage {
        private static final ClientChatReq DEFAULT = newBuilder().build();

        private ClientChatReq(Builder builder) {
            super(builder);
        }

        public static ClientChatReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setReceiverid(long value) { return set("receiverid", value); }
            public Builder setMessage(String value) { return set("message", value); }
            public Builder setReceiverName(String value) { return set("receiverName", value); }

            public ClientChatReq build() {
                return new ClientChatReq(this);
            }
        }
    }

    public static final class ClientChatRsp extends RoomMessage {
        private static final ClientChatRsp DEFAULT = newBuilder().build();

        private ClientChatRsp(Builder builder) {
            super(builder);
        }

        public static ClientChatRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getReceiverid() { return getLong("receiverid"); }
        public boolean hasReceiverid() { return has("receiverid"); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return message("senderinfo", MessageCommonMessages.UserInfo.getDefaultInstance()); }
        public String getReceiverName() { return getString("receiverName"); }
        public String getMessage() { return getString("message"); }

        /**
         * Unlike a generated builder, this one declares no setters for the receiverid, senderinfo,
         * receiverName and message fields that the getters above read.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientChatRsp build() {
                return new ClientChatRsp(this);
            }
        }
    }

    public static final class ClientCloseRoomReq extends RoomMessage {
        private static final ClientCloseRoomReq DEFAULT = newBuilder().build();

        private ClientCloseRoomReq(Builder builder) {
            super(builder);
        }

        public static ClientCloseRoomReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setUserid(long value) { return set("userid", value); }
            public Builder setToken(String value) { return set("token", value); }
            public Builder setPcid(String value) { return set("pcid", value); }
            public Builder setLiveid(long value) { return set("liveid", value); }

            public ClientCloseRoomReq build() {
                return new ClientCloseRoomReq(this);
            }
        }
    }

    public static final class ClientCloseRoomRsp extends RoomMessage {
        private static final ClientCloseRoomRsp DEFAULT = newBuilder().build();

        private ClientCloseRoomRsp(Builder builder) {
            super(builder);
        }

        public static ClientCloseRoomRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getLiveid() { return getLong("liveid"); }
        public boolean hasLiveid() { return has("liveid"); }

        /**
         * A generated builder would offer setLiveid to match getLiveid and hasLiveid; this one
         * declares no setter.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientCloseRoomRsp build() {
                return new ClientCloseRoomRsp(this);
            }
        }
    }

    public static final class ClientDeleteAdminReq extends RoomMessage {
        private static final ClientDeleteAdminReq DEFAULT = newBuilder().build();

        private ClientDeleteAdminReq(Builder builder) {
            super(builder);
        }

        public static ClientDeleteAdminReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setUserid(long value) { return set("userid", value); }
            public Builder setAdminid(long value) { return set("adminid", value); }
            public Builder setNickname(String value) { return set("nickname", value); }

            public ClientDeleteAdminReq build() {
                return new ClientDeleteAdminReq(this);
            }
        }
    }

    public static final class ClientDeleteAdminRsp extends RoomMessage {
        private static final ClientDeleteAdminRsp DEFAULT = newBuilder().build();

        private ClientDeleteAdminRsp(Builder builder) {
            super(builder);
        }

        public static ClientDeleteAdminRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.UserInfo getAdmininfo() { return message("admininfo", MessageCommonMessages.UserInfo.getDefaultInstance()); }
        public long getAdminid() { return getLong("adminid"); }

        /**
         * Declares no setter for admininfo or adminid, unlike a generated builder, which has one
         * for each field read above.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientDeleteAdminRsp build() {
                return new ClientDeleteAdminRsp(this);
            }
        }
    }

    public static final class ClientEmojiReq extends RoomMessage {
        private static final ClientEmojiReq DEFAULT = newBuilder().build();

        private ClientEmojiReq(Builder builder) {
            super(builder);
        }

        public static ClientEmojiReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setRecverid(long value) { return set("recverid", value); }
            public Builder setEmoji(MessageCommonMessages.EmojiInfo value) { return set("emoji", value); }
            public Builder setEmoji(MessageCommonMessages.EmojiInfo.Builder value) { return set("emoji", value.build()); }

            public ClientEmojiReq build() {
                return new ClientEmojiReq(this);
            }
        }
    }

    public static final class ClientEmojiRsp extends RoomMessage {
        private static final ClientEmojiRsp DEFAULT = newBuilder().build();

        private ClientEmojiRsp(Builder builder) {
            super(builder);
        }

        public static ClientEmojiRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientEmojiRsp build() {
                return new ClientEmojiRsp(this);
            }
        }
    }

    public static final class ClientFollowReq extends RoomMessage {
        private static final ClientFollowReq DEFAULT = newBuilder().build();

        private ClientFollowReq(Builder builder) {
            super(builder);
        }

        public static ClientFollowReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setUserid(long value) { return set("userid", value); }
            public Builder setFollowerid(long value) { return set("followerid", value); }

            public ClientFollowReq build() {
                return new ClientFollowReq(this);
            }
        }
    }

    public static final class ClientFollowRsp extends RoomMessage {
        private static final ClientFollowRsp DEFAULT = newBuilder().build();

        private ClientFollowRsp(Builder builder) {
            super(builder);
        }

        public static ClientFollowRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientFollowRsp build() {
                return new ClientFollowRsp(this);
            }
        }
    }

    public static final class ClientFreeGiftAddReq extends RoomMessage {
        private static final ClientFreeGiftAddReq DEFAULT = newBuilder().build();

        private ClientFreeGiftAddReq(Builder builder) {
            super(builder);
        }

        public static ClientFreeGiftAddReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setUserid(long value) { return set("userid", value); }

            public ClientFreeGiftAddReq build() {
                return new ClientFreeGiftAddReq(this);
            }
        }
    }

    public static final class ClientFreeGiftAddRsp extends RoomMessage {
        private static final ClientFreeGiftAddRsp DEFAULT = newBuilder().build();

        private ClientFreeGiftAddRsp(Builder builder) {
            super(builder);
        }

        public static ClientFreeGiftAddRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientFreeGiftAddRsp build() {
                return new ClientFreeGiftAddRsp(this);
            }
        }
    }

    public static final class ClientFreeGiftSendReq extends RoomMessage {
        private static final ClientFreeGiftSendReq DEFAULT = newBuilder().build();

        private ClientFreeGiftSendReq(Builder builder) {
            super(builder);
        }

        public static ClientFreeGiftSendReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setRequestid(long value) { return set("requestid", value); }
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setReceiverid(long value) { return set("receiverid", value); }
            public Builder setGiftid(int value) { return set("giftid", value); }
            public Builder setGiftCount(int value) { return set("giftCount", value); }
            public Builder setIsloop(boolean value) { return set("isloop", value); }
            public Builder setLoopTimes(int value) { return set("loopTimes", value); }
            public Builder setGiftName(String value) { return set("giftName", value); }
            public Builder setAnimatid(int value) { return set("animatid", value); }
            public Builder setAnonymous(boolean value) { return set("anonymous", value); }
            public Builder setFirst(boolean value) { return set("first", value); }
            public Builder setIsWeb(boolean value) { return set("isWeb", value); }
            public Builder setGiftPackCount(int value) { return set("giftPackCount", value); }
            public Builder setTimestamp(long value) { return set("timestamp", value); }
            public Builder setSong(MessageCommonMessages.SongInfo value) { return set("song", value); }
            public Builder setSong(MessageCommonMessages.SongInfo.Builder value) { return set("song", value.build()); }
            public Builder setNotShow(boolean value) { return set("notShow", value); }

            public ClientFreeGiftSendReq build() {
                return new ClientFreeGiftSendReq(this);
            }
        }
    }

    public static final class ClientFreeGiftSendRsp extends RoomMessage {
        private static final ClientFreeGiftSendRsp DEFAULT = newBuilder().build();

        private ClientFreeGiftSendRsp(Builder builder) {
            super(builder);
        }

        public static ClientFreeGiftSendRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientFreeGiftSendRsp build() {
                return new ClientFreeGiftSendRsp(this);
            }
        }
    }

    public static final class ClientGiftReq extends RoomMessage {
        private static final ClientGiftReq DEFAULT = newBuilder().build();

        private ClientGiftReq(Builder builder) {
            super(builder);
        }

        public static ClientGiftReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setRequestid(long value) { return set("requestid", value); }
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setReceiverid(long value) { return set("receiverid", value); }
            public Builder setGiftid(int value) { return set("giftid", value); }
            public Builder setGiftName(String value) { return set("giftName", value); }
            public Builder setGiftCount(int value) { return set("giftCount", value); }
            public Builder setIsloop(boolean value) { return set("isloop", value); }
            public Builder setLoopTimes(int value) { return set("loopTimes", value); }
            public Builder setAnimatid(int value) { return set("animatid", value); }
            public Builder setAnonymous(boolean value) { return set("anonymous", value); }
            public Builder setTimestamp(long value) { return set("timestamp", value); }
            public Builder setGiftPackCount(int value) { return set("giftPackCount", value); }
            public Builder setGiftProperty(int value) { return set("giftProperty", value); }
            public Builder setIsWeb(boolean value) { return set("isWeb", value); }
            public Builder setNotShow(boolean value) { return set("notShow", value); }
            public Builder setSong(MessageCommonMessages.SongInfo value) { return set("song", value); }
            public Builder setSong(MessageCommonMessages.SongInfo.Builder value) { return set("song", value.build()); }

            public ClientGiftReq build() {
                return new ClientGiftReq(this);
            }
        }
    }

    public static final class ClientGiftRsp extends RoomMessage {
        private static final ClientGiftRsp DEFAULT = newBuilder().build();

        private ClientGiftRsp(Builder builder) {
            super(builder);
        }

        public static ClientGiftRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getResult() { return getInt("result"); }
        public long getLiveid() { return getLong("liveid"); }
        public long getReceiverid() { return getLong("receiverid"); }
        public int getRecverTicket() { return getInt("recverTicket"); }
        public boolean hasSenderDiamond() { return has("senderDiamond"); }
        public long getSenderDiamond() { return getLong("senderDiamond"); }
        public boolean hasSenderTicket() { return has("senderTicket"); }
        public long getSenderTicket() { return getLong("senderTicket"); }
        public java.util.List<MessageCommonMessages.ClientFreeGift> getFreeGiftsList() { return list("freeGifts"); }

        /**
         * A generated builder has a setter for result, liveid, receiverid, recverTicket,
         * senderDiamond and senderTicket, and an adder for freeGifts. This one declares none of
         * them, so the has-checks and getters above have no typed counterpart for filling them.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientGiftRsp build() {
                return new ClientGiftRsp(this);
            }
        }
    }

    public static final class ClientGiftSendEndReq extends RoomMessage {
        private static final ClientGiftSendEndReq DEFAULT = newBuilder().build();

        private ClientGiftSendEndReq(Builder builder) {
            super(builder);
        }

        public static ClientGiftSendEndReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setGiftid(long value) { return set("giftid", value); }
            public Builder setGiftName(String value) { return set("giftName", value); }
            public Builder setGiftCount(int value) { return set("giftCount", value); }
            public Builder setAnonymous(boolean value) { return set("anonymous", value); }
            public Builder setRecverid(long value) { return set("recverid", value); }

            public ClientGiftSendEndReq build() {
                return new ClientGiftSendEndReq(this);
            }
        }
    }

    public static final class ClientGiftSendEndRsp extends RoomMessage {
        private static final ClientGiftSendEndRsp DEFAULT = newBuilder().build();

        private ClientGiftSendEndRsp(Builder builder) {
            super(builder);
        }

        public static ClientGiftSendEndRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientGiftSendEndRsp build() {
                return new ClientGiftSendEndRsp(this);
            }
        }
    }

    public static final class ClientGiftSendEndXReq extends RoomMessage {
        private static final ClientGiftSendEndXReq DEFAULT = newBuilder().build();

        private ClientGiftSendEndXReq(Builder builder) {
            super(builder);
        }

        public static ClientGiftSendEndXReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setGiftid(long value) { return set("giftid", value); }
            public Builder setGiftName(String value) { return set("giftName", value); }
            public Builder setGiftCount(int value) { return set("giftCount", value); }
            public Builder setAnonymous(boolean value) { return set("anonymous", value); }
            public Builder setRecverid(long value) { return set("recverid", value); }

            public ClientGiftSendEndXReq build() {
                return new ClientGiftSendEndXReq(this);
            }
        }
    }

    public static final class ClientGiftSendEndXRsp extends RoomMessage {
        private static final ClientGiftSendEndXRsp DEFAULT = newBuilder().build();

        private ClientGiftSendEndXRsp(Builder builder) {
            super(builder);
        }

        public static ClientGiftSendEndXRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientGiftSendEndXRsp build() {
                return new ClientGiftSendEndXRsp(this);
            }
        }
    }

    public static final class ClientHeartBeatRsp extends RoomMessage {
        private static final ClientHeartBeatRsp DEFAULT = newBuilder().build();

        private ClientHeartBeatRsp(Builder builder) {
            super(builder);
        }

        public static ClientHeartBeatRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientHeartBeatRsp build() {
                return new ClientHeartBeatRsp(this);
            }
        }
    }

    public static final class ClientJiaBinGiftSwitchReq extends RoomMessage {
        private static final ClientJiaBinGiftSwitchReq DEFAULT = newBuilder().build();

        private ClientJiaBinGiftSwitchReq(Builder builder) {
            super(builder);
        }

        public static ClientJiaBinGiftSwitchReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setAnchor(long value) { return set("anchor", value); }
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setIsOpen(boolean value) { return set("isOpen", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }

            public ClientJiaBinGiftSwitchReq build() {
                return new ClientJiaBinGiftSwitchReq(this);
            }
        }
    }

    public static final class ClientJiaBinGiftSwitchRsp extends RoomMessage {
        private static final ClientJiaBinGiftSwitchRsp DEFAULT = newBuilder().build();

        private ClientJiaBinGiftSwitchRsp(Builder builder) {
            super(builder);
        }

        public static ClientJiaBinGiftSwitchRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientJiaBinGiftSwitchRsp build() {
                return new ClientJiaBinGiftSwitchRsp(this);
            }
        }
    }

    public static final class ClientJiabinReq extends RoomMessage {
        private static final ClientJiabinReq DEFAULT = newBuilder().build();

        private ClientJiabinReq(Builder builder) {
            super(builder);
        }

        public static ClientJiabinReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setJiabinid(long value) { return set("jiabinid", value); }
            public Builder setAdd(boolean value) { return set("add", value); }

            public ClientJiabinReq build() {
                return new ClientJiabinReq(this);
            }
        }
    }

    public static final class ClientJiabinRsp extends RoomMessage {
        private static final ClientJiabinRsp DEFAULT = newBuilder().build();

        private ClientJiabinRsp(Builder builder) {
            super(builder);
        }

        public static ClientJiabinRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getResult() { return getInt("result"); }
        public long getJiabinid() { return getLong("jiabinid"); }
        public MessageCommonMessages.UserInfo getJiabininfo() { return message("jiabininfo", MessageCommonMessages.UserInfo.getDefaultInstance()); }

        /**
         * Declares no setter for result, jiabinid or jiabininfo, where a generated builder has one
         * for each field.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientJiabinRsp build() {
                return new ClientJiabinRsp(this);
            }
        }
    }

    public static final class ClientKickoutReq extends RoomMessage {
        private static final ClientKickoutReq DEFAULT = newBuilder().build();

        private ClientKickoutReq(Builder builder) {
            super(builder);
        }

        public static ClientKickoutReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder addKickoutids(long value) { return add("kickoutids", value); }
            public Builder setForeverKickout(boolean value) { return set("foreverKickout", value); }

            public ClientKickoutReq build() {
                return new ClientKickoutReq(this);
            }
        }
    }

    public static final class ClientKickoutRsp extends RoomMessage {
        private static final ClientKickoutRsp DEFAULT = newBuilder().build();

        private ClientKickoutRsp(Builder builder) {
            super(builder);
        }

        public static ClientKickoutRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientKickoutRsp build() {
                return new ClientKickoutRsp(this);
            }
        }
    }

    public static final class ClientLetInReq extends RoomMessage {
        private static final ClientLetInReq DEFAULT = newBuilder().build();

        private ClientLetInReq(Builder builder) {
            super(builder);
        }

        public static ClientLetInReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setKickoutid(long value) { return set("kickoutid", value); }
            public Builder setForeverKickout(boolean value) { return set("foreverKickout", value); }

            public ClientLetInReq build() {
                return new ClientLetInReq(this);
            }
        }
    }

    public static final class ClientLetInRsp extends RoomMessage {
        private static final ClientLetInRsp DEFAULT = newBuilder().build();

        private ClientLetInRsp(Builder builder) {
            super(builder);
        }

        public static ClientLetInRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientLetInRsp build() {
                return new ClientLetInRsp(this);
            }
        }
    }

    public static final class ClientLightUpEndReq extends RoomMessage {
        private static final ClientLightUpEndReq DEFAULT = newBuilder().build();

        private ClientLightUpEndReq(Builder builder) {
            super(builder);
        }

        public static ClientLightUpEndReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setAnchor(long value) { return set("anchor", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setCount(int value) { return set("count", value); }

            public ClientLightUpEndReq build() {
                return new ClientLightUpEndReq(this);
            }
        }
    }

    public static final class ClientLightUpReq extends RoomMessage {
        private static final ClientLightUpReq DEFAULT = newBuilder().build();

        private ClientLightUpReq(Builder builder) {
            super(builder);
        }

        public static ClientLightUpReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setFirst(boolean value) { return set("first", value); }

            public ClientLightUpReq build() {
                return new ClientLightUpReq(this);
            }
        }
    }

    public static final class ClientLightUpRsp extends RoomMessage {
        private static final ClientLightUpRsp DEFAULT = newBuilder().build();

        private ClientLightUpRsp(Builder builder) {
            super(builder);
        }

        public static ClientLightUpRsp getDefaultInstance() {
            return DEFAULT;
        }

        public int getResult() { return getInt("result"); }
        public long getSenderid() { return getLong("senderid"); }
        public boolean hasLightupTime() { return has("lightupTime"); }
        public int getLightupTime() { return getInt("lightupTime"); }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setResult(int value) { return set("result", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setLightupTime(int value) { return set("lightupTime", value); }

            public ClientLightUpRsp build() {
                return new ClientLightUpRsp(this);
            }
        }
    }

    public static final class ClientLineAgreementReq extends RoomMessage {
        private static final ClientLineAgreementReq DEFAULT = newBuilder().build();

        private ClientLineAgreementReq(Builder builder) {
            super(builder);
        }

        public static ClientLineAgreementReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setAgree(int value) { return set("agree", value); }
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setPromoter(long value) { return set("promoter", value); }
            public Builder setUserid(long value) { return set("userid", value); }
            public Builder setAudio(boolean value) { return set("audio", value); }

            public ClientLineAgreementReq build() {
                return new ClientLineAgreementReq(this);
            }
        }
    }

    public static final class ClientLineAgreementRsp extends RoomMessage {
        private static final ClientLineAgreementRsp DEFAULT = newBuilder().build();

        private ClientLineAgreementRsp(Builder builder) {
            super(builder);
        }

        public static ClientLineAgreementRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.LineStatus getLinestatus() { return message("linestatus", MessageCommonMessages.LineStatus.getDefaultInstance()); }

        /**
         * Unlike a generated builder, which would have setLinestatus, this one declares no setter
         * for the linestatus field that getLinestatus reads.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientLineAgreementRsp build() {
                return new ClientLineAgreementRsp(this);
            }
        }
    }

    public static final class ClientLineCancelCallReq extends RoomMessage {
        private static final ClientLineCancelCallReq DEFAULT = newBuilder().build();

        private ClientLineCancelCallReq(Builder builder) {
            super(builder);
        }

        public static ClientLineCancelCallReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setUserid(long value) { return set("userid", value); }

            public ClientLineCancelCallReq build() {
                return new ClientLineCancelCallReq(this);
            }
        }
    }

    public static final class ClientLineCancelCallRsp extends RoomMessage {
        private static final ClientLineCancelCallRsp DEFAULT = newBuilder().build();

        private ClientLineCancelCallRsp(Builder builder) {
            super(builder);
        }

        public static ClientLineCancelCallRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.LineStatus getLinestatus() { return message("linestatus", MessageCommonMessages.LineStatus.getDefaultInstance()); }

        /**
         * A generated builder would have a setter for linestatus; this one declares none.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientLineCancelCallRsp build() {
                return new ClientLineCancelCallRsp(this);
            }
        }
    }

    public static final class ClientLineCancelReq extends RoomMessage {
        private static final ClientLineCancelReq DEFAULT = newBuilder().build();

        private ClientLineCancelReq(Builder builder) {
            super(builder);
        }

        public static ClientLineCancelReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setUserid(long value) { return set("userid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }

            public ClientLineCancelReq build() {
                return new ClientLineCancelReq(this);
            }
        }
    }

    public static final class ClientLineCancelRsp extends RoomMessage {
        private static final ClientLineCancelRsp DEFAULT = newBuilder().build();

        private ClientLineCancelRsp(Builder builder) {
            super(builder);
        }

        public static ClientLineCancelRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getUserid() { return getLong("userid"); }
        public int getResult() { return getInt("result"); }
        public MessageCommonMessages.LineStatus getLinestatus() { return message("linestatus", MessageCommonMessages.LineStatus.getDefaultInstance()); }

        /**
         * Declares no setter for userid, result or linestatus, unlike a generated builder, which
         * has one per field read above.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientLineCancelRsp build() {
                return new ClientLineCancelRsp(this);
            }
        }
    }

    public static final class ClientLinePosExchangeReq extends RoomMessage {
        private static final ClientLinePosExchangeReq DEFAULT = newBuilder().build();

        private ClientLinePosExchangeReq(Builder builder) {
            super(builder);
        }

        public static ClientLinePosExchangeReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setUserid1(long value) { return set("userid1", value); }
            public Builder setUserid2(long value) { return set("userid2", value); }

            public ClientLinePosExchangeReq build() {
                return new ClientLinePosExchangeReq(this);
            }
        }
    }

    public static final class ClientLinePosExchangeRsp extends RoomMessage {
        private static final ClientLinePosExchangeRsp DEFAULT = newBuilder().build();

        private ClientLinePosExchangeRsp(Builder builder) {
            super(builder);
        }

        public static ClientLinePosExchangeRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getResult() { return getInt("result"); }
        public MessageCommonMessages.LineStatus getLinestatus() { return message("linestatus", MessageCommonMessages.LineStatus.getDefaultInstance()); }

        /**
         * A generated builder would have setters for result and linestatus; this one declares
         * neither.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientLinePosExchangeRsp build() {
                return new ClientLinePosExchangeRsp(this);
            }
        }
    }

    public static final class ClientLineReq extends RoomMessage {
        private static final ClientLineReq DEFAULT = newBuilder().build();

        private ClientLineReq(Builder builder) {
            super(builder);
        }

        public static ClientLineReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setPromoter(long value) { return set("promoter", value); }
            public Builder setUserid(long value) { return set("userid", value); }

            public ClientLineReq build() {
                return new ClientLineReq(this);
            }
        }
    }

    public static final class ClientLineRsp extends RoomMessage {
        private static final ClientLineRsp DEFAULT = newBuilder().build();

        private ClientLineRsp(Builder builder) {
            super(builder);
        }

        public static ClientLineRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getResult() { return getInt("result"); }
        public MessageCommonMessages.LineStatus getLinestatus() { return message("linestatus", MessageCommonMessages.LineStatus.getDefaultInstance()); }

        /**
         * Declares no setter for result or linestatus, where a generated builder has one for each.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientLineRsp build() {
                return new ClientLineRsp(this);
            }
        }
    }

    public static final class ClientLoginReq extends RoomMessage {
        private static final ClientLoginReq DEFAULT = newBuilder().build();

        private ClientLoginReq(Builder builder) {
            super(builder);
        }

        public static ClientLoginReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setEncryptType(int value) { return set("encryptType", value); }
            public Builder setEncryptKey(String value) { return set("encryptKey", value); }
            public Builder setFromType(int value) { return set("fromType", value); }
            public Builder setUserid(long value) { return set("userid", value); }
            public Builder setToken(String value) { return set("token", value); }
            public Builder setPcid(String value) { return set("pcid", value); }
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setRoomServerip(String value) { return set("roomServerip", value); }
            public Builder setRoomPort(int value) { return set("roomPort", value); }
            public Builder setPlatform(String value) { return set("platform", value); }
            public Builder setAbility(MessageCommonMessages.ClientAbility value) { return set("ability", value); }
            public Builder setAbility(MessageCommonMessages.ClientAbility.Builder value) { return set("ability", value.build()); }
            public Builder setVersion(String value) { return set("version", value); }

            public ClientLoginReq build() {
                return new ClientLoginReq(this);
            }
        }
    }

    public static final class ClientLoginRsp extends RoomMessage {
        private static final ClientLoginRsp DEFAULT = newBuilder().build();

        private ClientLoginRsp(Builder builder) {
            super(builder);
        }

        public static ClientLoginRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getResult() { return getInt("result"); }
        public MessageCommonMessages.RemoteLineState getRemoteLineState() { return message("remoteLineState", MessageCommonMessages.RemoteLineState.getDefaultInstance()); }
        public MessageCommonMessages.RemoteLinePKState getRemoteLinePkState() { return message("remoteLinePkState", MessageCommonMessages.RemoteLinePKState.getDefaultInstance()); }
        public int getHotPushTimeLeft() { return getInt("hotPushTimeLeft"); }
        public boolean hasHotPushTimeLeft() { return has("hotPushTimeLeft"); }
        public String getHourRank() { return getString("hourRank"); }
        public boolean hasHourRank() { return has("hourRank"); }
        public MessageCommonMessages.MicInfo getMicInfo() { return message("micInfo", MessageCommonMessages.MicInfo.getDefaultInstance()); }
        public boolean hasMicInfo() { return has("micInfo"); }
        public boolean getJiabinGift() { return getBoolean("jiabinGift"); }
        public MessageCommonMessages.RoomInfo getRoomInfo() { return message("roomInfo", MessageCommonMessages.RoomInfo.getDefaultInstance()); }
        public boolean getAnchorOnline() { return getBoolean("anchorOnline"); }
        public MessageCommonMessages.UserInfo getUserinfo() { return message("userinfo", MessageCommonMessages.UserInfo.getDefaultInstance()); }
        public boolean hasUserinfo() { return has("userinfo"); }

        /**
         * A generated builder has a setter for each of the many login fields read above, from
         * result through userinfo, including the has-checked ones. This builder declares none, so
         * nothing in this class fills them by type.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientLoginRsp build() {
                return new ClientLoginRsp(this);
            }
        }
    }

    public static final class ClientMicAgreeReq extends RoomMessage {
        private static final ClientMicAgreeReq DEFAULT = newBuilder().build();

        private ClientMicAgreeReq(Builder builder) {
            super(builder);
        }

        public static ClientMicAgreeReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setAgree(boolean value) { return set("agree", value); }
            public Builder setVideo(boolean value) { return set("video", value); }
            public Builder setShowIndex(int value) { return set("showIndex", value); }

            public ClientMicAgreeReq build() {
                return new ClientMicAgreeReq(this);
            }
        }
    }

    public static final class ClientMicAgreeRsp extends RoomMessage {
        private static final ClientMicAgreeRsp DEFAULT = newBuilder().build();

        private ClientMicAgreeRsp(Builder builder) {
            super(builder);
        }

        public static ClientMicAgreeRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public boolean getAgree() { return getBoolean("agree"); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return message("senderinfo", MessageCommonMessages.UserInfo.getDefaultInstance()); }
        public int getResult() { return getInt("result"); }
        public long getLiveid() { return getLong("liveid"); }
        public int getShowIndex() { return getInt("showIndex"); }

        /**
         * Declares no setter for agree, senderinfo, result, liveid or showIndex, unlike a
         * generated builder, which has one for each field.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientMicAgreeRsp build() {
                return new ClientMicAgreeRsp(this);
            }
        }
    }

    public static final class ClientMicGiveUpReq extends RoomMessage {
        private static final ClientMicGiveUpReq DEFAULT = newBuilder().build();

        private ClientMicGiveUpReq(Builder builder) {
            super(builder);
        }

        public static ClientMicGiveUpReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }

            public ClientMicGiveUpReq build() {
                return new ClientMicGiveUpReq(this);
            }
        }
    }

    public static final class ClientMicGiveUpRsp extends RoomMessage {
        private static final ClientMicGiveUpRsp DEFAULT = newBuilder().build();

        private ClientMicGiveUpRsp(Builder builder) {
            super(builder);
        }

        public static ClientMicGiveUpRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientMicGiveUpRsp build() {
                return new ClientMicGiveUpRsp(this);
            }
        }
    }

    public static final class ClientMicInviteReq extends RoomMessage {
        private static final ClientMicInviteReq DEFAULT = newBuilder().build();

        private ClientMicInviteReq(Builder builder) {
            super(builder);
        }

        public static ClientMicInviteReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setRecverid(long value) { return set("recverid", value); }
            public Builder setMicType(int value) { return set("micType", value); }
            public Builder setShowIndex(int value) { return set("showIndex", value); }

            public ClientMicInviteReq build() {
                return new ClientMicInviteReq(this);
            }
        }
    }

    public static final class ClientMicInviteRsp extends RoomMessage {
        private static final ClientMicInviteRsp DEFAULT = newBuilder().build();

        private ClientMicInviteRsp(Builder builder) {
            super(builder);
        }

        public static ClientMicInviteRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientMicInviteRsp build() {
                return new ClientMicInviteRsp(this);
            }
        }
    }

    public static final class ClientMicKickoutReq extends RoomMessage {
        private static final ClientMicKickoutReq DEFAULT = newBuilder().build();

        private ClientMicKickoutReq(Builder builder) {
            super(builder);
        }

        public static ClientMicKickoutReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setRecverid(long value) { return set("recverid", value); }

            public ClientMicKickoutReq build() {
                return new ClientMicKickoutReq(this);
            }
        }
    }

    public static final class ClientMicKickoutRsp extends RoomMessage {
        private static final ClientMicKickoutRsp DEFAULT = newBuilder().build();

        private ClientMicKickoutRsp(Builder builder) {
            super(builder);
        }

        public static ClientMicKickoutRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientMicKickoutRsp build() {
                return new ClientMicKickoutRsp(this);
            }
        }
    }

    public static final class ClientMicLayoutPreferReq extends RoomMessage {
        private static final ClientMicLayoutPreferReq DEFAULT = newBuilder().build();

        private ClientMicLayoutPreferReq(Builder builder) {
            super(builder);
        }

        public static ClientMicLayoutPreferReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder addLayouts(int value) { return add("layouts", value); }
            public Builder setFixLayout(boolean value) { return set("fixLayout", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }

            public ClientMicLayoutPreferReq build() {
                return new ClientMicLayoutPreferReq(this);
            }
        }
    }

    public static final class ClientMicLayoutPreferRsp extends RoomMessage {
        private static final ClientMicLayoutPreferRsp DEFAULT = newBuilder().build();

        private ClientMicLayoutPreferRsp(Builder builder) {
            super(builder);
        }

        public static ClientMicLayoutPreferRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getResult() { return getInt("result"); }
        public java.util.List<Integer> getLayoutsList() { return list("layouts"); }

        /**
         * A generated builder would have a setter for result and an adder for the repeated layouts
         * field that getLayoutsList reads; this one declares neither.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientMicLayoutPreferRsp build() {
                return new ClientMicLayoutPreferRsp(this);
            }
        }
    }

    public static final class ClientMicLineUpReq extends RoomMessage {
        private static final ClientMicLineUpReq DEFAULT = newBuilder().build();

        private ClientMicLineUpReq(Builder builder) {
            super(builder);
        }

        public static ClientMicLineUpReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setGiveUp(boolean value) { return set("giveUp", value); }
            public Builder setShowIndex(int value) { return set("showIndex", value); }

            public ClientMicLineUpReq build() {
                return new ClientMicLineUpReq(this);
            }
        }
    }

    public static final class ClientMicLineUpRsp extends RoomMessage {
        private static final ClientMicLineUpRsp DEFAULT = newBuilder().build();

        private ClientMicLineUpRsp(Builder builder) {
            super(builder);
        }

        public static ClientMicLineUpRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.UserInfo getSenderinfo() { return message("senderinfo", MessageCommonMessages.UserInfo.getDefaultInstance()); }
        public boolean getGiveUp() { return getBoolean("giveUp"); }
        public int getShowIndex() { return getInt("showIndex"); }
        public int getResult() { return getInt("result"); }
        public long getLiveid() { return getLong("liveid"); }

        /**
         * Unlike a generated builder, this one declares no setter for senderinfo, giveUp,
         * showIndex, result or liveid.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientMicLineUpRsp build() {
                return new ClientMicLineUpRsp(this);
            }
        }
    }

    public static final class ClientMicMuteReq extends RoomMessage {
        private static final ClientMicMuteReq DEFAULT = newBuilder().build();

        private ClientMicMuteReq(Builder builder) {
            super(builder);
        }

        public static ClientMicMuteReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setRecverid(long value) { return set("recverid", value); }
            public Builder setMute(boolean value) { return set("mute", value); }

            public ClientMicMuteReq build() {
                return new ClientMicMuteReq(this);
            }
        }
    }

    public static final class ClientMicMuteRsp extends RoomMessage {
        private static final ClientMicMuteRsp DEFAULT = newBuilder().build();

        private ClientMicMuteRsp(Builder builder) {
            super(builder);
        }

        public static ClientMicMuteRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientMicMuteRsp build() {
                return new ClientMicMuteRsp(this);
            }
        }
    }

    public static final class ClientMicMuteTipReq extends RoomMessage {
        private static final ClientMicMuteTipReq DEFAULT = newBuilder().build();

        private ClientMicMuteTipReq(Builder builder) {
            super(builder);
        }

        public static ClientMicMuteTipReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setRecverid(long value) { return set("recverid", value); }

            public ClientMicMuteTipReq build() {
                return new ClientMicMuteTipReq(this);
            }
        }
    }

    public static final class ClientMicMuteTipRsp extends RoomMessage {
        private static final ClientMicMuteTipRsp DEFAULT = newBuilder().build();

        private ClientMicMuteTipRsp(Builder builder) {
            super(builder);
        }

        public static ClientMicMuteTipRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientMicMuteTipRsp build() {
                return new ClientMicMuteTipRsp(this);
            }
        }
    }

    public static final class ClientMicShowPosReq extends RoomMessage {
        private static final ClientMicShowPosReq DEFAULT = newBuilder().build();

        private ClientMicShowPosReq(Builder builder) {
            super(builder);
        }

        public static ClientMicShowPosReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setRecverid(long value) { return set("recverid", value); }
            public Builder setShowIndex(int value) { return set("showIndex", value); }

            public ClientMicShowPosReq build() {
                return new ClientMicShowPosReq(this);
            }
        }
    }

    public static final class ClientMicShowPosRsp extends RoomMessage {
        private static final ClientMicShowPosRsp DEFAULT = newBuilder().build();

        private ClientMicShowPosRsp(Builder builder) {
            super(builder);
        }

        public static ClientMicShowPosRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientMicShowPosRsp build() {
                return new ClientMicShowPosRsp(this);
            }
        }
    }

    public static final class ClientMicTypeReq extends RoomMessage {
        private static final ClientMicTypeReq DEFAULT = newBuilder().build();

        private ClientMicTypeReq(Builder builder) {
            super(builder);
        }

        public static ClientMicTypeReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setShowIndex(int value) { return set("showIndex", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setRecverid(long value) { return set("recverid", value); }
            public Builder setMicType(int value) { return set("micType", value); }

            public ClientMicTypeReq build() {
                return new ClientMicTypeReq(this);
            }
        }
    }

    public static final class ClientMicTypeRsp extends RoomMessage {
        private static final ClientMicTypeRsp DEFAULT = newBuilder().build();

        private ClientMicTypeRsp(Builder builder) {
            super(builder);
        }

        public static ClientMicTypeRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientMicTypeRsp build() {
                return new ClientMicTypeRsp(this);
            }
        }
    }

    public static final class ClientMicVideoReq extends RoomMessage {
        private static final ClientMicVideoReq DEFAULT = newBuilder().build();

        private ClientMicVideoReq(Builder builder) {
            super(builder);
        }

        public static ClientMicVideoReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setVideo(boolean value) { return set("video", value); }

            public ClientMicVideoReq build() {
                return new ClientMicVideoReq(this);
            }
        }
    }

    public static final class ClientMicVideoRsp extends RoomMessage {
        private static final ClientMicVideoRsp DEFAULT = newBuilder().build();

        private ClientMicVideoRsp(Builder builder) {
            super(builder);
        }

        public static ClientMicVideoRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientMicVideoRsp build() {
                return new ClientMicVideoRsp(this);
            }
        }
    }

    public static final class ClientOpenRoomReq extends RoomMessage {
        private static final ClientOpenRoomReq DEFAULT = newBuilder().build();

        private ClientOpenRoomReq(Builder builder) {
            super(builder);
        }

        public static ClientOpenRoomReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setUserid(long value) { return set("userid", value); }
            public Builder addMicPreferLayout(int value) { return add("micPreferLayout", value); }
            public Builder setEncryptType(int value) { return set("encryptType", value); }
            public Builder setToken(String value) { return set("token", value); }
            public Builder setPcid(String value) { return set("pcid", value); }
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setRoomServerip(String value) { return set("roomServerip", value); }
            public Builder setLivetype(int value) { return set("livetype", value); }
            public Builder setPlatform(String value) { return set("platform", value); }
            public Builder setVersion(String value) { return set("version", value); }
            public Builder setEncryptKey(String value) { return set("encryptKey", value); }
            public Builder setAbility(MessageCommonMessages.ClientAbility value) { return set("ability", value); }
            public Builder setAbility(MessageCommonMessages.ClientAbility.Builder value) { return set("ability", value.build()); }
            public Builder setMicFixLayout(boolean value) { return set("micFixLayout", value); }
            public Builder setVideoRatio(int value) { return set("videoRatio", value); }
            public Builder setRoomPort(int value) { return set("roomPort", value); }

            public ClientOpenRoomReq build() {
                return new ClientOpenRoomReq(this);
            }
        }
    }

    public static final class ClientOpenRoomRsp extends RoomMessage {
        private static final ClientOpenRoomRsp DEFAULT = newBuilder().build();

        private ClientOpenRoomRsp(Builder builder) {
            super(builder);
        }

        public static ClientOpenRoomRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getResult() { return getInt("result"); }
        public MessageCommonMessages.RemoteLineState getRemoteLineState() { return message("remoteLineState", MessageCommonMessages.RemoteLineState.getDefaultInstance()); }
        public MessageCommonMessages.RemoteLinePKState getRemoteLinePkState() { return message("remoteLinePkState", MessageCommonMessages.RemoteLinePKState.getDefaultInstance()); }
        public MessageCommonMessages.RemoteLineMatchState getRemoteLineMatchState() { return message("remoteLineMatchState", MessageCommonMessages.RemoteLineMatchState.getDefaultInstance()); }
        public int getHotPushTimeLeft() { return getInt("hotPushTimeLeft"); }
        public boolean hasHotPushTimeLeft() { return has("hotPushTimeLeft"); }
        public String getHourRank() { return getString("hourRank"); }
        public boolean hasHourRank() { return has("hourRank"); }
        public boolean getMicRoom() { return getBoolean("micRoom"); }
        public MessageCommonMessages.MicInfo getMicInfo() { return message("micInfo", MessageCommonMessages.MicInfo.getDefaultInstance()); }
        public boolean getJiabinGift() { return getBoolean("jiabinGift"); }
        public MessageCommonMessages.RoomInfo getRoomInfo() { return message("roomInfo", MessageCommonMessages.RoomInfo.getDefaultInstance()); }
        public MessageCommonMessages.UserInfo getUserinfo() { return message("userinfo", MessageCommonMessages.UserInfo.getDefaultInstance()); }

        /**
         * A generated builder has a setter for every field read above, from result and the three
         * remote line states through userinfo. This builder declares none of them.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientOpenRoomRsp build() {
                return new ClientOpenRoomRsp(this);
            }
        }
    }

    public static final class ClientPKPrepareReq extends RoomMessage {
        private static final ClientPKPrepareReq DEFAULT = newBuilder().build();

        private ClientPKPrepareReq(Builder builder) {
            super(builder);
        }

        public static ClientPKPrepareReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setUserid(long value) { return set("userid", value); }

            public ClientPKPrepareReq build() {
                return new ClientPKPrepareReq(this);
            }
        }
    }

    public static final class ClientPKPrepareRsp extends RoomMessage {
        private static final ClientPKPrepareRsp DEFAULT = newBuilder().build();

        private ClientPKPrepareRsp(Builder builder) {
            super(builder);
        }

        public static ClientPKPrepareRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientPKPrepareRsp build() {
                return new ClientPKPrepareRsp(this);
            }
        }
    }

    public static final class ClientPKStartReq extends RoomMessage {
        private static final ClientPKStartReq DEFAULT = newBuilder().build();

        private ClientPKStartReq(Builder builder) {
            super(builder);
        }

        public static ClientPKStartReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setUserid(long value) { return set("userid", value); }
            public Builder setTime(long value) { return set("time", value); }
            public Builder setAnchorGift(long value) { return set("anchorGift", value); }
            public Builder setUserGift(long value) { return set("userGift", value); }

            public ClientPKStartReq build() {
                return new ClientPKStartReq(this);
            }
        }
    }

    public static final class ClientPKStartRsp extends RoomMessage {
        private static final ClientPKStartRsp DEFAULT = newBuilder().build();

        private ClientPKStartRsp(Builder builder) {
            super(builder);
        }

        public static ClientPKStartRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getResult() { return getInt("result"); }
        public long getTime() { return getLong("time"); }
        public int getAnchorGift() { return getInt("anchorGift"); }
        public int getUserGift() { return getInt("userGift"); }
        public long getPkId() { return getLong("pkId"); }
        public long getUserid() { return getLong("userid"); }

        /**
         * Declares no setter for result, time, anchorGift, userGift, pkId or userid, where a
         * generated builder has one per field.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientPKStartRsp build() {
                return new ClientPKStartRsp(this);
            }
        }
    }

    public static final class ClientPKStopReq extends RoomMessage {
        private static final ClientPKStopReq DEFAULT = newBuilder().build();

        private ClientPKStopReq(Builder builder) {
            super(builder);
        }

        public static ClientPKStopReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setUserid(long value) { return set("userid", value); }
            public Builder setPkId(long value) { return set("pkId", value); }

            public ClientPKStopReq build() {
                return new ClientPKStopReq(this);
            }
        }
    }

    public static final class ClientPKStopRsp extends RoomMessage {
        private static final ClientPKStopRsp DEFAULT = newBuilder().build();

        private ClientPKStopRsp(Builder builder) {
            super(builder);
        }

        public static ClientPKStopRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getSenderid() { return getLong("senderid"); }
        public long getPkId() { return getLong("pkId"); }
        public long getUserid() { return getLong("userid"); }

        /**
         * A generated builder would have setters for senderid, pkId and userid; this one declares
         * none.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientPKStopRsp build() {
                return new ClientPKStopRsp(this);
            }
        }
    }

    public static final class ClientPackGiftReq extends RoomMessage {
        private static final ClientPackGiftReq DEFAULT = newBuilder().build();

        private ClientPackGiftReq(Builder builder) {
            super(builder);
        }

        public static ClientPackGiftReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setRequestid(long value) { return set("requestid", value); }
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setReceiverid(long value) { return set("receiverid", value); }
            public Builder setPackgiftid(long value) { return set("packgiftid", value); }
            public Builder setIsloop(boolean value) { return set("isloop", value); }
            public Builder setLoopTimes(int value) { return set("loopTimes", value); }
            public Builder setTimestamp(long value) { return set("timestamp", value); }
            public Builder setAnchor(long value) { return set("anchor", value); }
            public Builder setGiftProperty(int value) { return set("giftProperty", value); }
            public Builder setGiftPackCount(int value) { return set("giftPackCount", value); }
            public Builder setGiftType(int value) { return set("giftType", value); }
            public Builder setAnonymous(boolean value) { return set("anonymous", value); }
            public Builder setNotShow(boolean value) { return set("notShow", value); }

            public ClientPackGiftReq build() {
                return new ClientPackGiftReq(this);
            }
        }
    }

    public static final class ClientPackGiftRsp extends RoomMessage {
        private static final ClientPackGiftRsp DEFAULT = newBuilder().build();

        private ClientPackGiftRsp(Builder builder) {
            super(builder);
        }

        public static ClientPackGiftRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getResult() { return getInt("result"); }
        public long getLiveid() { return getLong("liveid"); }
        public long getReceiverid() { return getLong("receiverid"); }
        public int getRecverTicket() { return getInt("recverTicket"); }
        public long getPackgiftid() { return getLong("packgiftid"); }
        public int getGiftPackCount() { return getInt("giftPackCount"); }

        /**
         * Unlike a generated builder, this one declares no setter for result, liveid, receiverid,
         * recverTicket, packgiftid or giftPackCount.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientPackGiftRsp build() {
                return new ClientPackGiftRsp(this);
            }
        }
    }

    public static final class ClientRecvRedPacketReq extends RoomMessage {
        private static final ClientRecvRedPacketReq DEFAULT = newBuilder().build();

        private ClientRecvRedPacketReq(Builder builder) {
            super(builder);
        }

        public static ClientRecvRedPacketReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setRedPacketId(long value) { return set("redPacketId", value); }
            public Builder setReceiverUid(long value) { return set("receiverUid", value); }

            public ClientRecvRedPacketReq build() {
                return new ClientRecvRedPacketReq(this);
            }
        }
    }

    public static final class ClientRecvRedPacketRsp extends RoomMessage {
        private static final ClientRecvRedPacketRsp DEFAULT = newBuilder().build();

        private ClientRecvRedPacketRsp(Builder builder) {
            super(builder);
        }

        public static ClientRecvRedPacketRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getRedPacketId() { return getLong("redPacketId"); }

        /**
         * A generated builder would have setRedPacketId to match getRedPacketId; this one declares
         * no setter.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRecvRedPacketRsp build() {
                return new ClientRecvRedPacketRsp(this);
            }
        }
    }

    public static final class ClientRemoteLineAgreeReq extends RoomMessage {
        private static final ClientRemoteLineAgreeReq DEFAULT = newBuilder().build();

        private ClientRemoteLineAgreeReq(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineAgreeReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setAgree(boolean value) { return set("agree", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setInvited(MessageCommonMessages.RemoteLineRoomInfo value) { return set("invited", value); }
            public Builder setInvited(MessageCommonMessages.RemoteLineRoomInfo.Builder value) { return set("invited", value.build()); }
            public Builder setInviter(MessageCommonMessages.RemoteLineRoomInfo value) { return set("inviter", value); }
            public Builder setInviter(MessageCommonMessages.RemoteLineRoomInfo.Builder value) { return set("inviter", value.build()); }

            public ClientRemoteLineAgreeReq build() {
                return new ClientRemoteLineAgreeReq(this);
            }
        }
    }

    public static final class ClientRemoteLineAgreeRsp extends RoomMessage {
        private static final ClientRemoteLineAgreeRsp DEFAULT = newBuilder().build();

        private ClientRemoteLineAgreeRsp(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineAgreeRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public boolean getAgree() { return getBoolean("agree"); }
        public int getResult() { return getInt("result"); }
        public MessageCommonMessages.RemoteLineState getState() { return message("state", MessageCommonMessages.RemoteLineState.getDefaultInstance()); }

        /**
         * Declares no setter for agree, result or state, unlike a generated builder, which has one
         * for each field read above.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineAgreeRsp build() {
                return new ClientRemoteLineAgreeRsp(this);
            }
        }
    }

    public static final class ClientRemoteLineCancelInviteReq extends RoomMessage {
        private static final ClientRemoteLineCancelInviteReq DEFAULT = newBuilder().build();

        private ClientRemoteLineCancelInviteReq(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineCancelInviteReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setInvited(MessageCommonMessages.RemoteLineRoomInfo value) { return set("invited", value); }
            public Builder setInvited(MessageCommonMessages.RemoteLineRoomInfo.Builder value) { return set("invited", value.build()); }
            public Builder setInviter(MessageCommonMessages.RemoteLineRoomInfo value) { return set("inviter", value); }
            public Builder setInviter(MessageCommonMessages.RemoteLineRoomInfo.Builder value) { return set("inviter", value.build()); }

            public ClientRemoteLineCancelInviteReq build() {
                return new ClientRemoteLineCancelInviteReq(this);
            }
        }
    }

    public static final class ClientRemoteLineCancelInviteRsp extends RoomMessage {
        private static final ClientRemoteLineCancelInviteRsp DEFAULT = newBuilder().build();

        private ClientRemoteLineCancelInviteRsp(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineCancelInviteRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLineState getState() { return message("state", MessageCommonMessages.RemoteLineState.getDefaultInstance()); }

        /**
         * A generated builder would have a setter for the state field that getState reads; this
         * one declares none.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineCancelInviteRsp build() {
                return new ClientRemoteLineCancelInviteRsp(this);
            }
        }
    }

    public static final class ClientRemoteLineCancelReq extends RoomMessage {
        private static final ClientRemoteLineCancelReq DEFAULT = newBuilder().build();

        private ClientRemoteLineCancelReq(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineCancelReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setInvited(MessageCommonMessages.RemoteLineRoomInfo value) { return set("invited", value); }
            public Builder setInvited(MessageCommonMessages.RemoteLineRoomInfo.Builder value) { return set("invited", value.build()); }
            public Builder setInviter(MessageCommonMessages.RemoteLineRoomInfo value) { return set("inviter", value); }
            public Builder setInviter(MessageCommonMessages.RemoteLineRoomInfo.Builder value) { return set("inviter", value.build()); }

            public ClientRemoteLineCancelReq build() {
                return new ClientRemoteLineCancelReq(this);
            }
        }
    }

    public static final class ClientRemoteLineCancelRsp extends RoomMessage {
        private static final ClientRemoteLineCancelRsp DEFAULT = newBuilder().build();

        private ClientRemoteLineCancelRsp(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineCancelRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getSenderid() { return getLong("senderid"); }
        public MessageCommonMessages.RemoteLineState getState() { return message("state", MessageCommonMessages.RemoteLineState.getDefaultInstance()); }
        public int getResult() { return getInt("result"); }

        /**
         * Declares no setter for senderid, state or result, where a generated builder has one per
         * field.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineCancelRsp build() {
                return new ClientRemoteLineCancelRsp(this);
            }
        }
    }

    public static final class ClientRemoteLineInviteReq extends RoomMessage {
        private static final ClientRemoteLineInviteReq DEFAULT = newBuilder().build();

        private ClientRemoteLineInviteReq(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineInviteReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setInvited(MessageCommonMessages.RemoteLineRoomInfo value) { return set("invited", value); }
            public Builder setInvited(MessageCommonMessages.RemoteLineRoomInfo.Builder value) { return set("invited", value.build()); }
            public Builder setInviter(MessageCommonMessages.RemoteLineRoomInfo value) { return set("inviter", value); }
            public Builder setInviter(MessageCommonMessages.RemoteLineRoomInfo.Builder value) { return set("inviter", value.build()); }

            public ClientRemoteLineInviteReq build() {
                return new ClientRemoteLineInviteReq(this);
            }
        }
    }

    public static final class ClientRemoteLineInviteRsp extends RoomMessage {
        private static final ClientRemoteLineInviteRsp DEFAULT = newBuilder().build();

        private ClientRemoteLineInviteRsp(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineInviteRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLineState getState() { return message("state", MessageCommonMessages.RemoteLineState.getDefaultInstance()); }

        /**
         * Unlike a generated builder, which would offer setState, this one declares no setter.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineInviteRsp build() {
                return new ClientRemoteLineInviteRsp(this);
            }
        }
    }

    public static final class ClientRemoteLineMatchAgreeReq extends RoomMessage {
        private static final ClientRemoteLineMatchAgreeReq DEFAULT = newBuilder().build();

        private ClientRemoteLineMatchAgreeReq(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineMatchAgreeReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setAgree(boolean value) { return set("agree", value); }
            public Builder setMatchType(int value) { return set("matchType", value); }

            public ClientRemoteLineMatchAgreeReq build() {
                return new ClientRemoteLineMatchAgreeReq(this);
            }
        }
    }

    public static final class ClientRemoteLineMatchAgreeRsp extends RoomMessage {
        private static final ClientRemoteLineMatchAgreeRsp DEFAULT = newBuilder().build();

        private ClientRemoteLineMatchAgreeRsp(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineMatchAgreeRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLineMatchState getMatchState() { return message("matchState", MessageCommonMessages.RemoteLineMatchState.getDefaultInstance()); }
        public MessageCommonMessages.RemoteLineState getLineState() { return message("lineState", MessageCommonMessages.RemoteLineState.getDefaultInstance()); }

        /**
         * A generated builder would have setters for matchState and lineState; this one declares
         * neither.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineMatchAgreeRsp build() {
                return new ClientRemoteLineMatchAgreeRsp(this);
            }
        }
    }

    public static final class ClientRemoteLineMatchCancelReq extends RoomMessage {
        private static final ClientRemoteLineMatchCancelReq DEFAULT = newBuilder().build();

        private ClientRemoteLineMatchCancelReq(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineMatchCancelReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setMatchType(int value) { return set("matchType", value); }

            public ClientRemoteLineMatchCancelReq build() {
                return new ClientRemoteLineMatchCancelReq(this);
            }
        }
    }

    public static final class ClientRemoteLineMatchCancelRsp extends RoomMessage {
        private static final ClientRemoteLineMatchCancelRsp DEFAULT = newBuilder().build();

        private ClientRemoteLineMatchCancelRsp(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineMatchCancelRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLineMatchState getState() { return message("state", MessageCommonMessages.RemoteLineMatchState.getDefaultInstance()); }

        /**
         * Declares no setter for the state field that getState reads, unlike a generated builder.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineMatchCancelRsp build() {
                return new ClientRemoteLineMatchCancelRsp(this);
            }
        }
    }

    public static final class ClientRemoteLineMatchStartReq extends RoomMessage {
        private static final ClientRemoteLineMatchStartReq DEFAULT = newBuilder().build();

        private ClientRemoteLineMatchStartReq(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineMatchStartReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setMatchType(int value) { return set("matchType", value); }

            public ClientRemoteLineMatchStartReq build() {
                return new ClientRemoteLineMatchStartReq(this);
            }
        }
    }

    public static final class ClientRemoteLineMatchStartRsp extends RoomMessage {
        private static final ClientRemoteLineMatchStartRsp DEFAULT = newBuilder().build();

        private ClientRemoteLineMatchStartRsp(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineMatchStartRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLineMatchState getState() { return message("state", MessageCommonMessages.RemoteLineMatchState.getDefaultInstance()); }

        /**
         * A generated builder would have setState here; this one declares no setter.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineMatchStartRsp build() {
                return new ClientRemoteLineMatchStartRsp(this);
            }
        }
    }

    public static final class ClientRemoteLineMuteReq extends RoomMessage {
        private static final ClientRemoteLineMuteReq DEFAULT = newBuilder().build();

        private ClientRemoteLineMuteReq(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineMuteReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setSenderLiveid(long value) { return set("senderLiveid", value); }
            public Builder setMuteLiveid(long value) { return set("muteLiveid", value); }
            public Builder setMuteUid(long value) { return set("muteUid", value); }
            public Builder setMute(boolean value) { return set("mute", value); }

            public ClientRemoteLineMuteReq build() {
                return new ClientRemoteLineMuteReq(this);
            }
        }
    }

    public static final class ClientRemoteLineMuteRsp extends RoomMessage {
        private static final ClientRemoteLineMuteRsp DEFAULT = newBuilder().build();

        private ClientRemoteLineMuteRsp(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLineMuteRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLineMuteRsp build() {
                return new ClientRemoteLineMuteRsp(this);
            }
        }
    }

    public static final class ClientRemoteLinePKAgreeReq extends RoomMessage {
        private static final ClientRemoteLinePKAgreeReq DEFAULT = newBuilder().build();

        private ClientRemoteLinePKAgreeReq(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLinePKAgreeReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setAgree(boolean value) { return set("agree", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setPkId(long value) { return set("pkId", value); }

            public ClientRemoteLinePKAgreeReq build() {
                return new ClientRemoteLinePKAgreeReq(this);
            }
        }
    }

    public static final class ClientRemoteLinePKAgreeRsp extends RoomMessage {
        private static final ClientRemoteLinePKAgreeRsp DEFAULT = newBuilder().build();

        private ClientRemoteLinePKAgreeRsp(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLinePKAgreeRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLinePKState getState() { return message("state", MessageCommonMessages.RemoteLinePKState.getDefaultInstance()); }

        /**
         * Unlike a generated builder, this one declares no setter for the PK state that getState
         * reads.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLinePKAgreeRsp build() {
                return new ClientRemoteLinePKAgreeRsp(this);
            }
        }
    }

    public static final class ClientRemoteLinePKCancelInviteReq extends RoomMessage {
        private static final ClientRemoteLinePKCancelInviteReq DEFAULT = newBuilder().build();

        private ClientRemoteLinePKCancelInviteReq(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLinePKCancelInviteReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setPkId(long value) { return set("pkId", value); }

            public ClientRemoteLinePKCancelInviteReq build() {
                return new ClientRemoteLinePKCancelInviteReq(this);
            }
        }
    }

    public static final class ClientRemoteLinePKCancelInviteRsp extends RoomMessage {
        private static final ClientRemoteLinePKCancelInviteRsp DEFAULT = newBuilder().build();

        private ClientRemoteLinePKCancelInviteRsp(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLinePKCancelInviteRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLinePKState getState() { return message("state", MessageCommonMessages.RemoteLinePKState.getDefaultInstance()); }

        /**
         * A generated builder would have a setter for state; this one declares none.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLinePKCancelInviteRsp build() {
                return new ClientRemoteLinePKCancelInviteRsp(this);
            }
        }
    }

    public static final class ClientRemoteLinePKCancelReq extends RoomMessage {
        private static final ClientRemoteLinePKCancelReq DEFAULT = newBuilder().build();

        private ClientRemoteLinePKCancelReq(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLinePKCancelReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setPkId(long value) { return set("pkId", value); }

            public ClientRemoteLinePKCancelReq build() {
                return new ClientRemoteLinePKCancelReq(this);
            }
        }
    }

    public static final class ClientRemoteLinePKCancelRsp extends RoomMessage {
        private static final ClientRemoteLinePKCancelRsp DEFAULT = newBuilder().build();

        private ClientRemoteLinePKCancelRsp(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLinePKCancelRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLinePKState getState() { return message("state", MessageCommonMessages.RemoteLinePKState.getDefaultInstance()); }

        /**
         * Declares no setter for the state field, where a generated builder has one.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLinePKCancelRsp build() {
                return new ClientRemoteLinePKCancelRsp(this);
            }
        }
    }

    public static final class ClientRemoteLinePKInviteReq extends RoomMessage {
        private static final ClientRemoteLinePKInviteReq DEFAULT = newBuilder().build();

        private ClientRemoteLinePKInviteReq(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLinePKInviteReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setInvited(MessageCommonMessages.RemoteLinePKRoomInfo value) { return set("invited", value); }
            public Builder setInvited(MessageCommonMessages.RemoteLinePKRoomInfo.Builder value) { return set("invited", value.build()); }
            public Builder setInviter(MessageCommonMessages.RemoteLinePKRoomInfo value) { return set("inviter", value); }
            public Builder setInviter(MessageCommonMessages.RemoteLinePKRoomInfo.Builder value) { return set("inviter", value.build()); }
            public Builder setTotalTime(long value) { return set("totalTime", value); }

            public ClientRemoteLinePKInviteReq build() {
                return new ClientRemoteLinePKInviteReq(this);
            }
        }
    }

    public static final class ClientRemoteLinePKInviteRsp extends RoomMessage {
        private static final ClientRemoteLinePKInviteRsp DEFAULT = newBuilder().build();

        private ClientRemoteLinePKInviteRsp(Builder builder) {
            super(builder);
        }

        public static ClientRemoteLinePKInviteRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLinePKState getState() { return message("state", MessageCommonMessages.RemoteLinePKState.getDefaultInstance()); }

        /**
         * A generated builder would offer setState to match getState; this one declares no setter.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRemoteLinePKInviteRsp build() {
                return new ClientRemoteLinePKInviteRsp(this);
            }
        }
    }

    public static final class ClientRewardEnterRoomReq extends RoomMessage {
        private static final ClientRewardEnterRoomReq DEFAULT = newBuilder().build();

        private ClientRewardEnterRoomReq(Builder builder) {
            super(builder);
        }

        public static ClientRewardEnterRoomReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setUserInfo(MessageCommonMessages.UserInfo value) { return set("userInfo", value); }
            public Builder setUserInfo(MessageCommonMessages.UserInfo.Builder value) { return set("userInfo", value.build()); }
            public Builder setInviterInfo(MessageCommonMessages.UserInfo value) { return set("inviterInfo", value); }
            public Builder setInviterInfo(MessageCommonMessages.UserInfo.Builder value) { return set("inviterInfo", value.build()); }

            public ClientRewardEnterRoomReq build() {
                return new ClientRewardEnterRoomReq(this);
            }
        }
    }

    public static final class ClientRewardEnterRoomRsp extends RoomMessage {
        private static final ClientRewardEnterRoomRsp DEFAULT = newBuilder().build();

        private ClientRewardEnterRoomRsp(Builder builder) {
            super(builder);
        }

        public static ClientRewardEnterRoomRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientRewardEnterRoomRsp build() {
                return new ClientRewardEnterRoomRsp(this);
            }
        }
    }

    public static final class ClientSendRedPacketReq extends RoomMessage {
        private static final ClientSendRedPacketReq DEFAULT = newBuilder().build();

        private ClientSendRedPacketReq(Builder builder) {
            super(builder);
        }

        public static ClientSendRedPacketReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderUid(long value) { return set("senderUid", value); }
            public Builder setRedPacketGiftid(int value) { return set("redPacketGiftid", value); }
            public Builder setSendRedPacketId(long value) { return set("sendRedPacketId", value); }

            public ClientSendRedPacketReq build() {
                return new ClientSendRedPacketReq(this);
            }
        }
    }

    public static final class ClientSendRedPacketRsp extends RoomMessage {
        private static final ClientSendRedPacketRsp DEFAULT = newBuilder().build();

        private ClientSendRedPacketRsp(Builder builder) {
            super(builder);
        }

        public static ClientSendRedPacketRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientSendRedPacketRsp build() {
                return new ClientSendRedPacketRsp(this);
            }
        }
    }

    public static final class ClientSetBackgroundImageReq extends RoomMessage {
        private static final ClientSetBackgroundImageReq DEFAULT = newBuilder().build();

        private ClientSetBackgroundImageReq(Builder builder) {
            super(builder);
        }

        public static ClientSetBackgroundImageReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setImage(String value) { return set("image", value); }

            public ClientSetBackgroundImageReq build() {
                return new ClientSetBackgroundImageReq(this);
            }
        }
    }

    public static final class ClientSetBackgroundImageRsp extends RoomMessage {
        private static final ClientSetBackgroundImageRsp DEFAULT = newBuilder().build();

        private ClientSetBackgroundImageRsp(Builder builder) {
            super(builder);
        }

        public static ClientSetBackgroundImageRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getImage() { return getString("image"); }

        /**
         * Unlike a generated builder, which would have setImage to match getImage, this one
         * declares no setter.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientSetBackgroundImageRsp build() {
                return new ClientSetBackgroundImageRsp(this);
            }
        }
    }

    public static final class ClientShareReq extends RoomMessage {
        private static final ClientShareReq DEFAULT = newBuilder().build();

        private ClientShareReq(Builder builder) {
            super(builder);
        }

        public static ClientShareReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setUserid(long value) { return set("userid", value); }
            public Builder setSharerid(long value) { return set("sharerid", value); }
            public Builder setLiveid(long value) { return set("liveid", value); }
            public Builder setType(int value) { return set("type", value); }
            public Builder setReward(boolean value) { return set("reward", value); }

            public ClientShareReq build() {
                return new ClientShareReq(this);
            }
        }
    }

    public static final class ClientShareRsp extends RoomMessage {
        private static final ClientShareRsp DEFAULT = newBuilder().build();

        private ClientShareRsp(Builder builder) {
            super(builder);
        }

        public static ClientShareRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getSharerid() { return getLong("sharerid"); }
        public java.util.List<MessageCommonMessages.ClientFreeGift> getFreeGiftsList() { return list("freeGifts"); }

        /**
         * A generated builder would have a setter for sharerid and an adder for the repeated
         * freeGifts field; this one declares neither.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientShareRsp build() {
                return new ClientShareRsp(this);
            }
        }
    }

    public static final class ClientShopClickReq extends RoomMessage {
        private static final ClientShopClickReq DEFAULT = newBuilder().build();

        private ClientShopClickReq(Builder builder) {
            super(builder);
        }

        public static ClientShopClickReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setLiveid(long value) { return set("liveid", value); }

            public ClientShopClickReq build() {
                return new ClientShopClickReq(this);
            }
        }
    }

    public static final class ClientShopClickRsp extends RoomMessage {
        private static final ClientShopClickRsp DEFAULT = newBuilder().build();

        private ClientShopClickRsp(Builder builder) {
            super(builder);
        }

        public static ClientShopClickRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientShopClickRsp build() {
                return new ClientShopClickRsp(this);
            }
        }
    }

    public static final class ClientShutUpReq extends RoomMessage {
        private static final ClientShutUpReq DEFAULT = newBuilder().build();

        private ClientShutUpReq(Builder builder) {
            super(builder);
        }

        public static ClientShutUpReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setShutupid(long value) { return set("shutupid", value); }
            public Builder setShutup(boolean value) { return set("shutup", value); }
            public Builder setNickname(String value) { return set("nickname", value); }

            public ClientShutUpReq build() {
                return new ClientShutUpReq(this);
            }
        }
    }

    public static final class ClientShutUpRsp extends RoomMessage {
        private static final ClientShutUpRsp DEFAULT = newBuilder().build();

        private ClientShutUpRsp(Builder builder) {
            super(builder);
        }

        public static ClientShutUpRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientShutUpRsp build() {
                return new ClientShutUpRsp(this);
            }
        }
    }

    public static final class ClientShutdownRoomBulletScreenReq extends RoomMessage {
        private static final ClientShutdownRoomBulletScreenReq DEFAULT = newBuilder().build();

        private ClientShutdownRoomBulletScreenReq(Builder builder) {
            super(builder);
        }

        public static ClientShutdownRoomBulletScreenReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setShutdown(boolean value) { return set("shutdown", value); }

            public ClientShutdownRoomBulletScreenReq build() {
                return new ClientShutdownRoomBulletScreenReq(this);
            }
        }
    }

    public static final class ClientShutdownRoomBulletScreenRsp extends RoomMessage {
        private static final ClientShutdownRoomBulletScreenRsp DEFAULT = newBuilder().build();

        private ClientShutdownRoomBulletScreenRsp(Builder builder) {
            super(builder);
        }

        public static ClientShutdownRoomBulletScreenRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientShutdownRoomBulletScreenRsp build() {
                return new ClientShutdownRoomBulletScreenRsp(this);
            }
        }
    }

    public static final class ClientShutdownRoomChatReq extends RoomMessage {
        private static final ClientShutdownRoomChatReq DEFAULT = newBuilder().build();

        private ClientShutdownRoomChatReq(Builder builder) {
            super(builder);
        }

        public static ClientShutdownRoomChatReq getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setSenderid(long value) { return set("senderid", value); }
            public Builder setShutdown(boolean value) { return set("shutdown", value); }

            public ClientShutdownRoomChatReq build() {
                return new ClientShutdownRoomChatReq(this);
            }
        }
    }

    public static final class ClientShutdownRoomChatRsp extends RoomMessage {
        private static final ClientShutdownRoomChatRsp DEFAULT = newBuilder().build();

        private ClientShutdownRoomChatRsp(Builder builder) {
            super(builder);
        }

        public static ClientShutdownRoomChatRsp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientShutdownRoomChatRsp build() {
                return new ClientShutdownRoomChatRsp(this);
            }
        }
    }
}
