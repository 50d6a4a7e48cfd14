// Stands in for the room protocol library (com.vv51.vvmusic.roomproto, native code behind JNI that
// no registry serves): the client request and response messages, with the fields the program reads and sets.
// Generated-style protobuf classes: getters, has, and a Builder for the messages the program builds.
package com.vv51.vvmusic.roomproto;

public final class MessageClientMessages {

    public static final class ClientBulletScreenReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientBulletScreenReq m = new ClientBulletScreenReq();
            public Builder setPackid(long value) { m.setField(1, value); return this; }
            public Builder setBulletid(long value) { m.setField(2, value); return this; }
            public Builder setReceiverid(long value) { m.setField(3, value); return this; }
            public Builder setReceiverName(String value) { m.setField(4, value); return this; }
            public Builder setRequestid(long value) { m.setField(5, value); return this; }
            public Builder setLiveid(long value) { m.setField(6, value); return this; }
            public Builder setRoomid(long value) { m.setField(7, value); return this; }
            public Builder setSenderid(long value) { m.setField(8, value); return this; }
            public Builder setMessage(String value) { m.setField(9, value); return this; }
            public ClientBulletScreenReq build() { return m.copyTo(new ClientBulletScreenReq()); }
        }
    }

    public static final class ClientBulletScreenRsp extends RoomMessage {
        public long getReceiverid() { return longField(1); }
        public boolean hasReceiverid() { return hasField(1); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(2, MessageCommonMessages.UserInfo::new); }
        public String getReceiverName() { return stringField(3); }
        public String getMessage() { return stringField(4); }
    }

    public static final class ClientChatReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientChatReq m = new ClientChatReq();
            public Builder setSenderid(long value) { m.setField(1, value); return this; }
            public Builder setReceiverid(long value) { m.setField(2, value); return this; }
            public Builder setMessageI18N(String value) { m.setField(3, value); return this; }
            public Builder setMessage(String value) { m.setField(4, value); return this; }
            public Builder setReceiverName(String value) { m.setField(5, value); return this; }
            public ClientChatReq build() { return m.copyTo(new ClientChatReq()); }
        }
    }

    public static final class ClientChatRsp extends RoomMessage {
        public long getReceiverid() { return longField(1); }
        public boolean hasReceiverid() { return hasField(1); }
        public String getMessageI18N() { return stringField(2); }
        public boolean hasMessageI18N() { return hasField(2); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(3, MessageCommonMessages.UserInfo::new); }
        public String getReceiverName() { return stringField(4); }
        public String getMessage() { return stringField(5); }
    }

    public static final class ClientCloseRoomReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientCloseRoomReq m = new ClientCloseRoomReq();
            public Builder setUserid(long value) { m.setField(1, value); return this; }
            public Builder setToken(String value) { m.setField(2, value); return this; }
            public Builder setPcid(String value) { m.setField(3, value); return this; }
            public Builder setLiveid(long value) { m.setField(4, value); return this; }
            public Builder setRoomid(long value) { m.setField(5, value); return this; }
            public ClientCloseRoomReq build() { return m.copyTo(new ClientCloseRoomReq()); }
        }
    }

    public static final class ClientCloseRoomRsp extends RoomMessage {
        public long getLiveid() { return longField(1); }
        public boolean hasLiveid() { return hasField(1); }
    }

    public static final class ClientCompactGiftRsp extends RoomMessage {
        public int getMicIndex() { return intField(1); }
        public boolean hasMicIndex() { return hasField(1); }
        public long getRecverid() { return longField(2); }
        public long getRecevedDiamond() { return longField(3); }
    }

    public static final class ClientEmojiReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientEmojiReq m = new ClientEmojiReq();
            public Builder setEmoji(MessageCommonMessages.EmojiInfo value) { m.setField(1, value); return this; }
            public Builder setSenderid(long value) { m.setField(2, value); return this; }
            public Builder setRecverid(long value) { m.setField(3, value); return this; }
            public ClientEmojiReq build() { return m.copyTo(new ClientEmojiReq()); }
        }
    }

    public static final class ClientEmojiRsp extends RoomMessage {
    }

    public static final class ClientFollowAnchorReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientFollowAnchorReq m = new ClientFollowAnchorReq();
            public Builder setRoomid(long value) { m.setField(1, value); return this; }
            public Builder setAnchor(long value) { m.setField(2, value); return this; }
            public Builder setSenderid(long value) { m.setField(3, value); return this; }
            public ClientFollowAnchorReq build() { return m.copyTo(new ClientFollowAnchorReq()); }
        }
    }

    public static final class ClientFollowAnchorRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(2, MessageCommonMessages.UserInfo::new); }
    }

    public static final class ClientFollowReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientFollowReq m = new ClientFollowReq();
            public Builder setRoomid(long value) { m.setField(1, value); return this; }
            public Builder setSenderid(long value) { m.setField(2, value); return this; }
            public Builder setFollowid(long value) { m.setField(3, value); return this; }
            public Builder setFollowinfo(MessageCommonMessages.UserInfo value) { m.setField(4, value); return this; }
            public ClientFollowReq build() { return m.copyTo(new ClientFollowReq()); }
        }
    }

    public static final class ClientFollowRoomReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientFollowRoomReq m = new ClientFollowRoomReq();
            public Builder setRoomid(long value) { m.setField(1, value); return this; }
            public Builder setSenderid(long value) { m.setField(2, value); return this; }
            public ClientFollowRoomReq build() { return m.copyTo(new ClientFollowRoomReq()); }
        }
    }

    public static final class ClientFollowRoomRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(2, MessageCommonMessages.UserInfo::new); }
    }

    public static final class ClientFollowRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public long getRoomid() { return longField(2); }
        public long getFollowid() { return longField(3); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(4, MessageCommonMessages.UserInfo::new); }
        public MessageCommonMessages.UserInfo getFollowinfo() { return messageField(5, MessageCommonMessages.UserInfo::new); }
        public long getSenderid() { return longField(6); }
    }

    public static final class ClientFreeGiftAddRsp extends RoomMessage {
    }

    public static final class ClientFreeGiftSendReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientFreeGiftSendReq m = new ClientFreeGiftSendReq();
            public Builder setAllMicId(String value) { m.setField(1, value); return this; }
            public Builder setMicIndex(int value) { m.setField(2, value); return this; }
            public Builder setAnonymous(boolean value) { m.setField(3, value); return this; }
            public Builder setAnchor(long value) { m.setField(4, value); return this; }
            public Builder setRoomid(long value) { m.setField(5, value); return this; }
            public Builder setLiveid(long value) { m.setField(6, value); return this; }
            public Builder setRequestid(long value) { m.setField(7, value); return this; }
            public Builder setSenderid(long value) { m.setField(8, value); return this; }
            public Builder setRecverid(long value) { m.setField(9, value); return this; }
            public Builder setGiftid(long value) { m.setField(10, value); return this; }
            public Builder setIsloop(boolean value) { m.setField(11, value); return this; }
            public Builder setLoopTimes(int value) { m.setField(12, value); return this; }
            public Builder setGiftPackCount(int value) { m.setField(13, value); return this; }
            public Builder setGiftName(String value) { m.setField(14, value); return this; }
            public Builder setAnimatid(int value) { m.setField(15, value); return this; }
            public Builder setFirst(boolean value) { m.setField(16, value); return this; }
            public Builder setTimestamp(long value) { m.setField(17, value); return this; }
            public ClientFreeGiftSendReq build() { return m.copyTo(new ClientFreeGiftSendReq()); }
        }
    }

    public static final class ClientFreeGiftSendRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public int getMicIndex() { return intField(2); }
        public boolean hasMicIndex() { return hasField(2); }
        public long getRecverid() { return longField(3); }
        public MessageCommonMessages.AnonymousInfo getAnonymousInfo() { return messageField(4, MessageCommonMessages.AnonymousInfo::new); }
        public boolean hasAnonymousInfo() { return hasField(4); }
        public long getSenderid() { return longField(5); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(6, MessageCommonMessages.UserInfo::new); }
        public long getGiftid() { return longField(7); }
        public int getGiftPackCount() { return intField(8); }
        public boolean hasGiftPackCount() { return hasField(8); }
        public String getGiftName() { return stringField(9); }
        public MessageCommonMessages.UserInfo getRecverinfo() { return messageField(10, MessageCommonMessages.UserInfo::new); }
    }

    public static final class ClientGiftReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientGiftReq m = new ClientGiftReq();
            public Builder setRequestid(long value) { m.setField(1, value); return this; }
            public Builder setMicIndex(int value) { m.setField(2, value); return this; }
            public Builder setAllMicId(String value) { m.setField(3, value); return this; }
            public Builder setAnonymous(boolean value) { m.setField(4, value); return this; }
            public Builder setAnchor(long value) { m.setField(5, value); return this; }
            public Builder setLiveid(long value) { m.setField(6, value); return this; }
            public Builder setRoomid(long value) { m.setField(7, value); return this; }
            public Builder setSenderid(long value) { m.setField(8, value); return this; }
            public Builder setRecverid(long value) { m.setField(9, value); return this; }
            public Builder setGiftid(long value) { m.setField(10, value); return this; }
            public Builder setGiftType(int value) { m.setField(11, value); return this; }
            public Builder setIsloop(boolean value) { m.setField(12, value); return this; }
            public Builder setLoopTimes(int value) { m.setField(13, value); return this; }
            public Builder setGiftName(String value) { m.setField(14, value); return this; }
            public Builder setAnimatid(int value) { m.setField(15, value); return this; }
            public Builder setGiftPackCount(int value) { m.setField(16, value); return this; }
            public Builder setBatchId(String value) { m.setField(17, value); return this; }
            public Builder setTimestamp(long value) { m.setField(18, value); return this; }
            public ClientGiftReq build() { return m.copyTo(new ClientGiftReq()); }
        }
    }

    public static final class ClientGiftRsp extends RoomMessage {
        public long getSenderDiamond() { return longField(1); }
        public long getGiftid() { return longField(2); }
        public int getResult() { return intField(3); }
        public long getRecverid() { return longField(4); }
        public long getSenderid() { return longField(5); }
        public String getBatchId() { return stringField(6); }
        public long getTimestamp() { return longField(7); }
        public int getMicIndex() { return intField(8); }
        public long getRecevedDiamond() { return longField(9); }
        public int getGiftType() { return intField(10); }
        public MessageCommonMessages.AnonymousInfo getAnonymousInfo() { return messageField(11, MessageCommonMessages.AnonymousInfo::new); }
        public boolean hasAnonymousInfo() { return hasField(11); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(12, MessageCommonMessages.UserInfo::new); }
        public int getGiftPackCount() { return intField(13); }
        public boolean hasGiftPackCount() { return hasField(13); }
        public String getGiftName() { return stringField(14); }
        public MessageCommonMessages.UserInfo getRecverinfo() { return messageField(15, MessageCommonMessages.UserInfo::new); }
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientGiftRsp m = new ClientGiftRsp();
            public Builder setGiftid(long value) { m.setField(2, value); return this; }
            public Builder setResult(int value) { m.setField(3, value); return this; }
            public Builder setRecverid(long value) { m.setField(4, value); return this; }
            public Builder setSenderid(long value) { m.setField(5, value); return this; }
            public Builder setBatchId(String value) { m.setField(6, value); return this; }
            public Builder setMicIndex(int value) { m.setField(8, value); return this; }
            public Builder setGiftType(int value) { m.setField(10, value); return this; }
            public Builder setAnonymousInfo(MessageCommonMessages.AnonymousInfo value) { m.setField(11, value); return this; }
            public Builder setSenderinfo(MessageCommonMessages.UserInfo value) { m.setField(12, value); return this; }
            public Builder setRecverinfo(MessageCommonMessages.UserInfo value) { m.setField(15, value); return this; }
            public Builder setGiftPackCount(int value) { m.setField(13, value); return this; }
            public Builder setGiftName(String value) { m.setField(14, value); return this; }
            public Builder setRequestid(long value) { m.setField(16, value); return this; }
            public Builder setAnchor(long value) { m.setField(17, value); return this; }
            public Builder setLiveid(long value) { m.setField(18, value); return this; }
            public Builder setRoomid(long value) { m.setField(19, value); return this; }
            public Builder setIsloop(boolean value) { m.setField(20, value); return this; }
            public Builder setLoopTimes(int value) { m.setField(21, value); return this; }
            public Builder setAnimatid(int value) { m.setField(22, value); return this; }
            public Builder setSenderDiamond(long value) { m.setField(1, value); return this; }
            public Builder setTimestamp(long value) { m.setField(7, value); return this; }
            public ClientGiftRsp build() { return m.copyTo(new ClientGiftRsp()); }
        }
    }

    public static final class ClientGiftSendEndReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientGiftSendEndReq m = new ClientGiftSendEndReq();
            public Builder setSenderid(long value) { m.setField(1, value); return this; }
            public Builder setGiftid(long value) { m.setField(2, value); return this; }
            public Builder setGiftName(String value) { m.setField(3, value); return this; }
            public Builder setGiftCount(int value) { m.setField(4, value); return this; }
            public Builder setRecverid(long value) { m.setField(5, value); return this; }
            public Builder setAnonymous(boolean value) { m.setField(6, value); return this; }
            public ClientGiftSendEndReq build() { return m.copyTo(new ClientGiftSendEndReq()); }
        }
    }

    public static final class ClientGiftSendEndRsp extends RoomMessage {
        public MessageCommonMessages.AnonymousInfo getAnonymousInfo() { return messageField(1, MessageCommonMessages.AnonymousInfo::new); }
        public boolean hasAnonymousInfo() { return hasField(1); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(2, MessageCommonMessages.UserInfo::new); }
        public MessageCommonMessages.UserInfo getRecverinfo() { return messageField(3, MessageCommonMessages.UserInfo::new); }
        public long getGiftid() { return longField(4); }
        public int getGiftCount() { return intField(5); }
        public String getGiftName() { return stringField(6); }
    }

    public static final class ClientHeartBeatRsp extends RoomMessage {
    }

    public static final class ClientKickoutReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientKickoutReq m = new ClientKickoutReq();
            public Builder setSenderid(long value) { m.setField(1, value); return this; }
            public Builder setKickoutInterval(int value) { m.setField(2, value); return this; }
            public Builder setKickoutid(long value) { m.setField(3, value); return this; }
            public Builder setLiveid(long value) { m.setField(4, value); return this; }
            public Builder setRoomid(long value) { m.setField(5, value); return this; }
            public ClientKickoutReq build() { return m.copyTo(new ClientKickoutReq()); }
        }
    }

    public static final class ClientKickoutRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public long getKickoutid() { return longField(2); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(3, MessageCommonMessages.UserInfo::new); }
        public MessageCommonMessages.UserInfo getKickoutinfo() { return messageField(4, MessageCommonMessages.UserInfo::new); }
    }

    public static final class ClientLetInReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientLetInReq m = new ClientLetInReq();
            public Builder setSenderid(long value) { m.setField(1, value); return this; }
            public Builder setKickoutid(long value) { m.setField(2, value); return this; }
            public Builder setRoomid(long value) { m.setField(3, value); return this; }
            public Builder setLiveid(long value) { m.setField(4, value); return this; }
            public ClientLetInReq build() { return m.copyTo(new ClientLetInReq()); }
        }
    }

    public static final class ClientLetInRsp extends RoomMessage {
    }

    public static final class ClientLineChorusAgreeReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientLineChorusAgreeReq m = new ClientLineChorusAgreeReq();
            public Builder setAgree(boolean value) { m.setField(1, value); return this; }
            public Builder setSenderid(long value) { m.setField(2, value); return this; }
            public Builder setInviter(long value) { m.setField(3, value); return this; }
            public Builder setInvited(long value) { m.setField(4, value); return this; }
            public ClientLineChorusAgreeReq build() { return m.copyTo(new ClientLineChorusAgreeReq()); }
        }
    }

    public static final class ClientLineChorusAgreeRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public MessageCommonMessages.ChorusInfo getInfo() { return messageField(2, MessageCommonMessages.ChorusInfo::new); }
        public boolean getAgree() { return boolField(3); }
        public long getInviter() { return longField(4); }
        public long getInvited() { return longField(5); }
    }

    public static final class ClientLineChorusCancelInviteReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientLineChorusCancelInviteReq m = new ClientLineChorusCancelInviteReq();
            public Builder setSenderid(long value) { m.setField(1, value); return this; }
            public Builder setInviter(long value) { m.setField(2, value); return this; }
            public Builder setInvited(long value) { m.setField(3, value); return this; }
            public ClientLineChorusCancelInviteReq build() { return m.copyTo(new ClientLineChorusCancelInviteReq()); }
        }
    }

    public static final class ClientLineChorusCancelInviteRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public MessageCommonMessages.ChorusInfo getInfo() { return messageField(2, MessageCommonMessages.ChorusInfo::new); }
    }

    public static final class ClientLineChorusInviteReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientLineChorusInviteReq m = new ClientLineChorusInviteReq();
            public Builder setSenderid(long value) { m.setField(1, value); return this; }
            public Builder setInviter(long value) { m.setField(2, value); return this; }
            public Builder setInvited(long value) { m.setField(3, value); return this; }
            public Builder setSetting(MessageCommonMessages.ChorusSetting value) { m.setField(4, value); return this; }
            public ClientLineChorusInviteReq build() { return m.copyTo(new ClientLineChorusInviteReq()); }
        }
    }

    public static final class ClientLineChorusInviteRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public MessageCommonMessages.ChorusInfo getInfo() { return messageField(2, MessageCommonMessages.ChorusInfo::new); }
    }

    public static final class ClientLineChorusStopReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientLineChorusStopReq m = new ClientLineChorusStopReq();
            public Builder setFinished(boolean value) { m.setField(1, value); return this; }
            public Builder setSenderid(long value) { m.setField(2, value); return this; }
            public Builder setInviter(long value) { m.setField(3, value); return this; }
            public Builder setInvited(long value) { m.setField(4, value); return this; }
            public ClientLineChorusStopReq build() { return m.copyTo(new ClientLineChorusStopReq()); }
        }
    }

    public static final class ClientLineChorusStopRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public MessageCommonMessages.ChorusInfo getInfo() { return messageField(2, MessageCommonMessages.ChorusInfo::new); }
        public boolean getFinished() { return boolField(3); }
        public long getInvited() { return longField(4); }
        public long getSenderid() { return longField(5); }
        public long getInviter() { return longField(6); }
    }

    public static final class ClientLoginOutReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientLoginOutReq m = new ClientLoginOutReq();
            public Builder setUserid(long value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public ClientLoginOutReq build() { return m.copyTo(new ClientLoginOutReq()); }
        }
    }

    public static final class ClientLoginOutRsp extends RoomMessage {
        public long getUserid() { return longField(1); }
    }

    public static final class ClientLoginReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientLoginReq m = new ClientLoginReq();
            public Builder setUserid(long value) { m.setField(1, value); return this; }
            public Builder setPassword(String value) { m.setField(2, value); return this; }
            public Builder setSwitchid(String value) { m.setField(3, value); return this; }
            public Builder setToken(String value) { m.setField(4, value); return this; }
            public Builder setPcid(String value) { m.setField(5, value); return this; }
            public Builder setClientIp(String value) { m.setField(6, value); return this; }
            public Builder setPlatform(String value) { m.setField(7, value); return this; }
            public Builder setClientPort(int value) { m.setField(8, value); return this; }
            public Builder setVersion(String value) { m.setField(9, value); return this; }
            public Builder setEncryptType(int value) { m.setField(10, value); return this; }
            public Builder setVisitor(boolean value) { m.setField(11, value); return this; }
            public Builder setEncryptKey(String value) { m.setField(12, value); return this; }
            public Builder setAnchor(long value) { m.setField(13, value); return this; }
            public Builder setLiveid(long value) { m.setField(14, value); return this; }
            public Builder setRoomid(long value) { m.setField(15, value); return this; }
            public Builder setRoomServerip(String value) { m.setField(16, value); return this; }
            public Builder setRoomPort(int value) { m.setField(17, value); return this; }
            public Builder setHiding(boolean value) { m.setField(18, value); return this; }
            public Builder setAbility(MessageCommonMessages.ClientAbility.Builder value) { m.setField(19, value.build()); return this; }
            public ClientLoginReq build() { return m.copyTo(new ClientLoginReq()); }
        }
    }

    public static final class ClientLoginRsp extends RoomMessage {
        public MessageCommonMessages.RoomInfo getRoomInfo() { return messageField(1, MessageCommonMessages.RoomInfo::new); }
        public int getResult() { return intField(2); }
        public MessageCommonMessages.UserInfo getUserinfo() { return messageField(3, MessageCommonMessages.UserInfo::new); }
        public long getAnchor() { return longField(4); }
        public long getLiveid() { return longField(5); }
        public long getRoomid() { return longField(6); }
        public boolean getShowLogin() { return boolField(7); }
    }

    public static final class ClientMicAgreeReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicAgreeReq m = new ClientMicAgreeReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setInviter(long value) { m.setField(3, value); return this; }
            public Builder setVideo(boolean value) { m.setField(4, value); return this; }
            public Builder setDynamic(boolean value) { m.setField(5, value); return this; }
            public ClientMicAgreeReq build() { return m.copyTo(new ClientMicAgreeReq()); }
        }
    }

    public static final class ClientMicAgreeRsp extends RoomMessage {
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(1, MessageCommonMessages.MicState::new); }
        public int getStatesCount() { return countField(1); }
        public MessageCommonMessages.MicState getStates(int index) { return messageListField(1, MessageCommonMessages.MicState::new).get(index); }
        public int getResult() { return intField(2); }
        public MessageCommonMessages.UserInfo getInviterinfo() { return messageField(3, MessageCommonMessages.UserInfo::new); }
        public boolean hasInviterinfo() { return hasField(3); }
        public MessageCommonMessages.UserInfo getUserinfo() { return messageField(4, MessageCommonMessages.UserInfo::new); }
        public int getIndex() { return intField(5); }
    }

    public static final class ClientMicAudioAuthorityReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicAudioAuthorityReq m = new ClientMicAudioAuthorityReq();
            public Builder setRoomid(long value) { m.setField(1, value); return this; }
            public Builder setAudioAuthority(int value) { m.setField(2, value); return this; }
            public Builder setSenderid(long value) { m.setField(3, value); return this; }
            public ClientMicAudioAuthorityReq build() { return m.copyTo(new ClientMicAudioAuthorityReq()); }
        }
    }

    public static final class ClientMicAudioAuthorityRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public int getAudioAuthority() { return intField(2); }
    }

    public static final class ClientMicCancelInviteReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicCancelInviteReq m = new ClientMicCancelInviteReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRecverid(long value) { m.setField(2, value); return this; }
            public Builder setRoomid(long value) { m.setField(3, value); return this; }
            public Builder setSenderid(long value) { m.setField(4, value); return this; }
            public ClientMicCancelInviteReq build() { return m.copyTo(new ClientMicCancelInviteReq()); }
        }
    }

    public static final class ClientMicCancelInviteRsp extends RoomMessage {
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(1, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientMicChallengeOpenReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicChallengeOpenReq m = new ClientMicChallengeOpenReq();
            public Builder setRoomid(long value) { m.setField(1, value); return this; }
            public Builder setSenderid(long value) { m.setField(2, value); return this; }
            public Builder setSetting(MessageCommonMessages.MicChallengeSetting value) { m.setField(3, value); return this; }
            public ClientMicChallengeOpenReq build() { return m.copyTo(new ClientMicChallengeOpenReq()); }
        }
    }

    public static final class ClientMicChallengeOpenRsp extends RoomMessage {
        public MessageCommonMessages.ChorusSetting getSetting() { return messageField(1, MessageCommonMessages.ChorusSetting::new); }
        public boolean hasSetting() { return hasField(1); }
    }

    public static final class ClientMicChallengeStopReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicChallengeStopReq m = new ClientMicChallengeStopReq();
            public Builder setRoomid(long value) { m.setField(1, value); return this; }
            public Builder setSenderid(long value) { m.setField(2, value); return this; }
            public ClientMicChallengeStopReq build() { return m.copyTo(new ClientMicChallengeStopReq()); }
        }
    }

    public static final class ClientMicChallengeStopRsp extends RoomMessage {
    }

    public static final class ClientMicDisAgreeReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicDisAgreeReq m = new ClientMicDisAgreeReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setInviter(long value) { m.setField(3, value); return this; }
            public ClientMicDisAgreeReq build() { return m.copyTo(new ClientMicDisAgreeReq()); }
        }
    }

    public static final class ClientMicDisAgreeRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public int getIndex() { return intField(2); }
        public MessageCommonMessages.UserInfo getUserinfo() { return messageField(3, MessageCommonMessages.UserInfo::new); }
        public MessageCommonMessages.UserInfo getInviterinfo() { return messageField(4, MessageCommonMessages.UserInfo::new); }
        public boolean hasInviterinfo() { return hasField(4); }
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(5, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientMicGiveUpReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicGiveUpReq m = new ClientMicGiveUpReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public ClientMicGiveUpReq build() { return m.copyTo(new ClientMicGiveUpReq()); }
        }
    }

    public static final class ClientMicGiveUpRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public MessageCommonMessages.UserInfo getUserinfo() { return messageField(2, MessageCommonMessages.UserInfo::new); }
        public int getIndex() { return intField(3); }
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(4, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientMicInviteReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicInviteReq m = new ClientMicInviteReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setSenderid(long value) { m.setField(3, value); return this; }
            public Builder setRecverid(long value) { m.setField(4, value); return this; }
            public Builder setChorusSetting(MessageCommonMessages.ChorusSetting value) { m.setField(5, value); return this; }
            public ClientMicInviteReq build() { return m.copyTo(new ClientMicInviteReq()); }
        }
    }

    public static final class ClientMicInviteRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public int getIndex() { return intField(2); }
        public MessageCommonMessages.ChorusSetting getChorusSetting() { return messageField(3, MessageCommonMessages.ChorusSetting::new); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(4, MessageCommonMessages.UserInfo::new); }
        public MessageCommonMessages.UserInfo getRecverinfo() { return messageField(5, MessageCommonMessages.UserInfo::new); }
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(6, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientMicKickoutReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicKickoutReq m = new ClientMicKickoutReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setSenderid(long value) { m.setField(3, value); return this; }
            public Builder setRecverid(long value) { m.setField(4, value); return this; }
            public ClientMicKickoutReq build() { return m.copyTo(new ClientMicKickoutReq()); }
        }
    }

    public static final class ClientMicKickoutRsp extends RoomMessage {
        public int getIndex() { return intField(1); }
        public MessageCommonMessages.UserInfo getRecverinfo() { return messageField(2, MessageCommonMessages.UserInfo::new); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(3, MessageCommonMessages.UserInfo::new); }
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(4, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientMicLineBringToTopReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicLineBringToTopReq m = new ClientMicLineBringToTopReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setRecverid(long value) { m.setField(3, value); return this; }
            public Builder setSenderid(long value) { m.setField(4, value); return this; }
            public ClientMicLineBringToTopReq build() { return m.copyTo(new ClientMicLineBringToTopReq()); }
        }
    }

    public static final class ClientMicLineBringToTopRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public MessageCommonMessages.UserInfo getRecverinfo() { return messageField(2, MessageCommonMessages.UserInfo::new); }
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(3, MessageCommonMessages.MicState::new); }
        public int getIndex() { return intField(4); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(5, MessageCommonMessages.UserInfo::new); }
    }

    public static final class ClientMicLineCancelReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicLineCancelReq m = new ClientMicLineCancelReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public ClientMicLineCancelReq build() { return m.copyTo(new ClientMicLineCancelReq()); }
        }
    }

    public static final class ClientMicLineCancelRsp extends RoomMessage {
        public MessageCommonMessages.UserInfo getUserinfo() { return messageField(1, MessageCommonMessages.UserInfo::new); }
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(2, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientMicLineCancelTopReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicLineCancelTopReq m = new ClientMicLineCancelTopReq();
            public Builder setRoomid(long value) { m.setField(1, value); return this; }
            public Builder setSenderid(long value) { m.setField(2, value); return this; }
            public Builder setRecverid(long value) { m.setField(3, value); return this; }
            public Builder setIndex(int value) { m.setField(4, value); return this; }
            public ClientMicLineCancelTopReq build() { return m.copyTo(new ClientMicLineCancelTopReq()); }
        }
    }

    public static final class ClientMicLineCancelTopRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public MessageCommonMessages.UserInfo getRecverinfo() { return messageField(2, MessageCommonMessages.UserInfo::new); }
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(3, MessageCommonMessages.MicState::new); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(4, MessageCommonMessages.UserInfo::new); }
    }

    public static final class ClientMicLineKickoutReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicLineKickoutReq m = new ClientMicLineKickoutReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setRecverid(long value) { m.setField(3, value); return this; }
            public Builder setSenderid(long value) { m.setField(4, value); return this; }
            public ClientMicLineKickoutReq build() { return m.copyTo(new ClientMicLineKickoutReq()); }
        }
    }

    public static final class ClientMicLineKickoutRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public MessageCommonMessages.UserInfo getRecverinfo() { return messageField(2, MessageCommonMessages.UserInfo::new); }
        public int getIndex() { return intField(3); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(4, MessageCommonMessages.UserInfo::new); }
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(5, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientMicLineSetPositionReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicLineSetPositionReq m = new ClientMicLineSetPositionReq();
            public Builder setRoomid(long value) { m.setField(1, value); return this; }
            public Builder setRecverid(long value) { m.setField(2, value); return this; }
            public Builder setIndex(int value) { m.setField(3, value); return this; }
            public Builder setSenderid(long value) { m.setField(4, value); return this; }
            public Builder setPosition(int value) { m.setField(5, value); return this; }
            public ClientMicLineSetPositionReq build() { return m.copyTo(new ClientMicLineSetPositionReq()); }
        }
    }

    public static final class ClientMicLineSetPositionRsp extends RoomMessage {
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(1, MessageCommonMessages.MicState::new); }
        public MessageCommonMessages.UserInfo getRecverinfo() { return messageField(2, MessageCommonMessages.UserInfo::new); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(3, MessageCommonMessages.UserInfo::new); }
        public int getPosition() { return intField(4); }
    }

    public static final class ClientMicLineSetSongReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicLineSetSongReq m = new ClientMicLineSetSongReq();
            public Builder setSenderid(long value) { m.setField(1, value); return this; }
            public Builder setSongExt(String value) { m.setField(2, value); return this; }
            public Builder setSong(String value) { m.setField(3, value); return this; }
            public Builder setSinger(String value) { m.setField(4, value); return this; }
            public Builder setSongid(long value) { m.setField(5, value); return this; }
            public Builder setRoomid(long value) { m.setField(6, value); return this; }
            public Builder setIndex(int value) { m.setField(7, value); return this; }
            public ClientMicLineSetSongReq build() { return m.copyTo(new ClientMicLineSetSongReq()); }
        }
    }

    public static final class ClientMicLineSetSongRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public long getSenderid() { return longField(2); }
        public String getSinger() { return stringField(3); }
        public String getSong() { return stringField(4); }
        public long getSongid() { return longField(5); }
        public String getSongExt() { return stringField(6); }
    }

    public static final class ClientMicLineUpReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicLineUpReq m = new ClientMicLineUpReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setSongExt(String value) { m.setField(2, value); return this; }
            public Builder setRoomid(long value) { m.setField(3, value); return this; }
            public Builder setSong(String value) { m.setField(4, value); return this; }
            public Builder setSinger(String value) { m.setField(5, value); return this; }
            public Builder setSongid(long value) { m.setField(6, value); return this; }
            public ClientMicLineUpReq build() { return m.copyTo(new ClientMicLineUpReq()); }
        }
    }

    public static final class ClientMicLineUpRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public MessageCommonMessages.UserInfo getUserinfo() { return messageField(2, MessageCommonMessages.UserInfo::new); }
        public String getSinger() { return stringField(3); }
        public String getSong() { return stringField(4); }
        public long getSongid() { return longField(5); }
        public String getSongExt() { return stringField(6); }
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(7, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientMicLockReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicLockReq m = new ClientMicLockReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setLocked(boolean value) { m.setField(3, value); return this; }
            public Builder setSenderid(long value) { m.setField(4, value); return this; }
            public ClientMicLockReq build() { return m.copyTo(new ClientMicLockReq()); }
        }
    }

    public static final class ClientMicLockRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public int getIndex() { return intField(2); }
        public boolean getLocked() { return boolField(3); }
    }

    public static final class ClientMicMuteAuthorityReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicMuteAuthorityReq m = new ClientMicMuteAuthorityReq();
            public Builder setSenderid(long value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setMuteAuthority(boolean value) { m.setField(3, value); return this; }
            public ClientMicMuteAuthorityReq build() { return m.copyTo(new ClientMicMuteAuthorityReq()); }
        }
    }

    public static final class ClientMicMuteAuthorityRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public boolean getMuteAuthority() { return boolField(2); }
    }

    public static final class ClientMicMuteReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicMuteReq m = new ClientMicMuteReq();
            public Builder setSenderid(long value) { m.setField(1, value); return this; }
            public Builder addIndexs(int value) { m.addField(2, value); return this; }
            public ClientMicMuteReq build() { return m.copyTo(new ClientMicMuteReq()); }
        }
    }

    public static final class ClientMicMuteRsp extends RoomMessage {
        public java.util.List<Integer> getIndexsList() { return intListField(1); }
        public int getResult() { return intField(2); }
    }

    public static final class ClientMicPutReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicPutReq m = new ClientMicPutReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setRecverid(long value) { m.setField(3, value); return this; }
            public Builder setSenderid(long value) { m.setField(4, value); return this; }
            public ClientMicPutReq build() { return m.copyTo(new ClientMicPutReq()); }
        }
    }

    public static final class ClientMicPutRsp extends RoomMessage {
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(1, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientMicSetUserMicTimeReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicSetUserMicTimeReq m = new ClientMicSetUserMicTimeReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setRecverid(long value) { m.setField(3, value); return this; }
            public Builder setSenderid(long value) { m.setField(4, value); return this; }
            public Builder setMicTime(int value) { m.setField(5, value); return this; }
            public ClientMicSetUserMicTimeReq build() { return m.copyTo(new ClientMicSetUserMicTimeReq()); }
        }
    }

    public static final class ClientMicSetUserMicTimeRsp extends RoomMessage {
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(1, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientMicStartSongReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicStartSongReq m = new ClientMicStartSongReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setSongExt(String value) { m.setField(2, value); return this; }
            public Builder setRoomid(long value) { m.setField(3, value); return this; }
            public Builder setSong(String value) { m.setField(4, value); return this; }
            public Builder setSongid(long value) { m.setField(5, value); return this; }
            public Builder setSinger(String value) { m.setField(6, value); return this; }
            public ClientMicStartSongReq build() { return m.copyTo(new ClientMicStartSongReq()); }
        }
    }

    public static final class ClientMicStartSongRsp extends RoomMessage {
        public int getIndex() { return intField(1); }
        public long getSongid() { return longField(2); }
        public String getSong() { return stringField(3); }
        public String getSinger() { return stringField(4); }
        public String getSongExt() { return stringField(5); }
        public int getResult() { return intField(6); }
    }

    public static final class ClientMicStartVideoReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicStartVideoReq m = new ClientMicStartVideoReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setName(String value) { m.setField(3, value); return this; }
            public Builder setVideoid(long value) { m.setField(4, value); return this; }
            public Builder setSenderid(long value) { m.setField(5, value); return this; }
            public ClientMicStartVideoReq build() { return m.copyTo(new ClientMicStartVideoReq()); }
        }
    }

    public static final class ClientMicStartVideoRsp extends RoomMessage {
        public int getIndex() { return intField(1); }
        public long getVideoid() { return longField(2); }
        public int getResult() { return intField(3); }
    }

    public static final class ClientMicStopSongReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicStopSongReq m = new ClientMicStopSongReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public ClientMicStopSongReq build() { return m.copyTo(new ClientMicStopSongReq()); }
        }
    }

    public static final class ClientMicStopSongRsp extends RoomMessage {
        public int getIndex() { return intField(1); }
    }

    public static final class ClientMicStopVideoReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicStopVideoReq m = new ClientMicStopVideoReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setSenderid(long value) { m.setField(3, value); return this; }
            public ClientMicStopVideoReq build() { return m.copyTo(new ClientMicStopVideoReq()); }
        }
    }

    public static final class ClientMicStopVideoRsp extends RoomMessage {
        public int getIndex() { return intField(1); }
    }

    public static final class ClientMicUnMuteReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicUnMuteReq m = new ClientMicUnMuteReq();
            public Builder setSenderid(long value) { m.setField(1, value); return this; }
            public Builder setIndex(int value) { m.setField(2, value); return this; }
            public ClientMicUnMuteReq build() { return m.copyTo(new ClientMicUnMuteReq()); }
        }
    }

    public static final class ClientMicUnMuteRsp extends RoomMessage {
        public int getIndex() { return intField(1); }
    }

    public static final class ClientMicUpdateTokenReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicUpdateTokenReq m = new ClientMicUpdateTokenReq();
            public Builder setRoomid(long value) { m.setField(1, value); return this; }
            public Builder setIndex(int value) { m.setField(2, value); return this; }
            public ClientMicUpdateTokenReq build() { return m.copyTo(new ClientMicUpdateTokenReq()); }
        }
    }

    public static final class ClientMicUpdateTokenRsp extends RoomMessage {
    }

    public static final class ClientMicVideoAreaReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicVideoAreaReq m = new ClientMicVideoAreaReq();
            public Builder setRoomid(long value) { m.setField(1, value); return this; }
            public Builder setHasVideoArea(boolean value) { m.setField(2, value); return this; }
            public Builder setSenderid(long value) { m.setField(3, value); return this; }
            public ClientMicVideoAreaReq build() { return m.copyTo(new ClientMicVideoAreaReq()); }
        }
    }

    public static final class ClientMicVideoAreaRsp extends RoomMessage {
        public boolean getHasVideoArea() { return boolField(1); }
        public int getResult() { return intField(2); }
    }

    public static final class ClientMicVideoReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientMicVideoReq m = new ClientMicVideoReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setVideo(boolean value) { m.setField(3, value); return this; }
            public ClientMicVideoReq build() { return m.copyTo(new ClientMicVideoReq()); }
        }
    }

    public static final class ClientMicVideoRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public int getIndex() { return intField(2); }
        public boolean getVideo() { return boolField(3); }
    }

    public static final class ClientPackGiftReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientPackGiftReq m = new ClientPackGiftReq();
            public Builder setRequestid(long value) { m.setField(1, value); return this; }
            public Builder setAnonymous(boolean value) { m.setField(2, value); return this; }
            public Builder setAllMicId(String value) { m.setField(3, value); return this; }
            public Builder setMicIndex(int value) { m.setField(4, value); return this; }
            public Builder setLiveid(long value) { m.setField(5, value); return this; }
            public Builder setRoomid(long value) { m.setField(6, value); return this; }
            public Builder setAnchor(long value) { m.setField(7, value); return this; }
            public Builder setSenderid(long value) { m.setField(8, value); return this; }
            public Builder setRecverid(long value) { m.setField(9, value); return this; }
            public Builder setPackgiftid(long value) { m.setField(10, value); return this; }
            public Builder setGiftType(int value) { m.setField(11, value); return this; }
            public Builder setGiftPackCount(int value) { m.setField(12, value); return this; }
            public Builder setIsloop(boolean value) { m.setField(13, value); return this; }
            public Builder setLoopTimes(int value) { m.setField(14, value); return this; }
            public Builder setTimestamp(long value) { m.setField(15, value); return this; }
            public ClientPackGiftReq build() { return m.copyTo(new ClientPackGiftReq()); }
        }
    }

    public static final class ClientPackGiftRsp extends RoomMessage {
        public long getPackgiftid() { return longField(1); }
        public int getGiftType() { return intField(2); }
        public int getGiftPackCount() { return intField(3); }
        public int getResult() { return intField(4); }
        public int getMicIndex() { return intField(5); }
        public boolean hasMicIndex() { return hasField(5); }
        public long getRecverid() { return longField(6); }
        public long getRecevedDiamond() { return longField(7); }
        public MessageCommonMessages.AnonymousInfo getAnonymousInfo() { return messageField(8, MessageCommonMessages.AnonymousInfo::new); }
        public boolean hasAnonymousInfo() { return hasField(8); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(9, MessageCommonMessages.UserInfo::new); }
        public MessageCommonMessages.UserInfo getRecverinfo() { return messageField(10, MessageCommonMessages.UserInfo::new); }
        public long getGiftid() { return longField(11); }
        public String getGiftName() { return stringField(12); }
    }

    public static final class ClientRecvRedPacketReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientRecvRedPacketReq m = new ClientRecvRedPacketReq();
            public Builder setLiveid(long value) { m.setField(1, value); return this; }
            public Builder setRedPacketId(long value) { m.setField(2, value); return this; }
            public Builder setReceiverUid(long value) { m.setField(3, value); return this; }
            public ClientRecvRedPacketReq build() { return m.copyTo(new ClientRecvRedPacketReq()); }
        }
    }

    public static final class ClientRecvRedPacketRsp extends RoomMessage {
        public long getRedPacketId() { return longField(1); }
    }

    public static final class ClientRewardEnterRoomReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientRewardEnterRoomReq m = new ClientRewardEnterRoomReq();
            public Builder setUserInfo(MessageCommonMessages.UserInfo.Builder value) { m.setField(1, value.build()); return this; }
            public Builder setInviterInfo(MessageCommonMessages.UserInfo.Builder value) { m.setField(2, value.build()); return this; }
            public ClientRewardEnterRoomReq build() { return m.copyTo(new ClientRewardEnterRoomReq()); }
        }
    }

    public static final class ClientRewardEnterRoomRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public MessageCommonMessages.UserInfo getUserInfo() { return messageField(2, MessageCommonMessages.UserInfo::new); }
    }

    public static final class ClientSelectedUserImagesReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientSelectedUserImagesReq m = new ClientSelectedUserImagesReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder addAllSelectedImages(Iterable<? extends String> values) { m.addAllField(2, values); return this; }
            public Builder setRoomid(long value) { m.setField(3, value); return this; }
            public Builder setSenderid(long value) { m.setField(4, value); return this; }
            public ClientSelectedUserImagesReq build() { return m.copyTo(new ClientSelectedUserImagesReq()); }
        }
    }

    public static final class ClientSelectedUserImagesRsp extends RoomMessage {
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(1, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientSendRedPacketReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientSendRedPacketReq m = new ClientSendRedPacketReq();
            public Builder setLiveid(long value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setSenderUid(long value) { m.setField(3, value); return this; }
            public Builder setRedPacketGiftid(int value) { m.setField(4, value); return this; }
            public Builder setSendRedPacketId(long value) { m.setField(5, value); return this; }
            public ClientSendRedPacketReq build() { return m.copyTo(new ClientSendRedPacketReq()); }
        }
    }

    public static final class ClientSendRedPacketRsp extends RoomMessage {
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(1, MessageCommonMessages.UserInfo::new); }
    }

    public static final class ClientSetAccessAuthorityRsp extends RoomMessage {
    }

    public static final class ClientSetRoomInfoReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientSetRoomInfoReq m = new ClientSetRoomInfoReq();
            public Builder setRoomid(long value) { m.setField(1, value); return this; }
            public Builder setMicNum(int value) { m.setField(2, value); return this; }
            public Builder setRoomName(String value) { m.setField(3, value); return this; }
            public Builder setRoomDesc(String value) { m.setField(4, value); return this; }
            public Builder setTagId(int value) { m.setField(5, value); return this; }
            public Builder setSenderid(long value) { m.setField(6, value); return this; }
            public Builder setAutoLine(boolean value) { m.setField(7, value); return this; }
            public Builder setLineAuthority(int value) { m.setField(8, value); return this; }
            public Builder setUseMicTime(boolean value) { m.setField(9, value); return this; }
            public Builder setNotShutdown(boolean value) { m.setField(10, value); return this; }
            public Builder setAccessVisitor(boolean value) { m.setField(11, value); return this; }
            public Builder setRoomCover(String value) { m.setField(12, value); return this; }
            public Builder setUserLimit(long value) { m.setField(13, value); return this; }
            public Builder setUsePassword(boolean value) { m.setField(14, value); return this; }
            public Builder setChatAuthority(int value) { m.setField(15, value); return this; }
            public Builder setMicTime(int value) { m.setField(16, value); return this; }
            public Builder setPassword(String value) { m.setField(17, value); return this; }
            public ClientSetRoomInfoReq build() { return m.copyTo(new ClientSetRoomInfoReq()); }
        }
    }

    public static final class ClientSetRoomInfoRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public String getRoomName() { return stringField(2); }
        public boolean hasRoomName() { return hasField(2); }
        public String getRoomDesc() { return stringField(3); }
        public boolean hasRoomDesc() { return hasField(3); }
        public String getRoomCover() { return stringField(4); }
        public boolean hasRoomCover() { return hasField(4); }
        public boolean getUsePassword() { return boolField(5); }
        public boolean hasUsePassword() { return hasField(5); }
        public String getPassword() { return stringField(6); }
        public long getUserLimit() { return longField(7); }
        public boolean hasUserLimit() { return hasField(7); }
        public boolean getAccessVisitor() { return boolField(8); }
        public boolean hasAccessVisitor() { return hasField(8); }
        public int getLineAuthority() { return intField(9); }
        public boolean hasLineAuthority() { return hasField(9); }
        public int getChatAuthority() { return intField(10); }
        public boolean hasChatAuthority() { return hasField(10); }
        public boolean getAutoLine() { return boolField(11); }
        public boolean hasAutoLine() { return hasField(11); }
        public boolean getUseMicTime() { return boolField(12); }
        public boolean hasUseMicTime() { return hasField(12); }
        public int getMicTime() { return intField(13); }
        public boolean hasMicTime() { return hasField(13); }
        public int getMicNum() { return intField(14); }
        public boolean hasMicNum() { return hasField(14); }
        public int getTagId() { return intField(15); }
        public boolean hasTagId() { return hasField(15); }
    }

    public static final class ClientSetUserTypeReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientSetUserTypeReq m = new ClientSetUserTypeReq();
            public Builder setRoomid(long value) { m.setField(1, value); return this; }
            public Builder setSet(boolean value) { m.setField(2, value); return this; }
            public Builder setUserType(long value) { m.setField(3, value); return this; }
            public Builder setSenderid(long value) { m.setField(4, value); return this; }
            public Builder setRecverid(long value) { m.setField(5, value); return this; }
            public ClientSetUserTypeReq build() { return m.copyTo(new ClientSetUserTypeReq()); }
        }
    }

    public static final class ClientSetUserTypeRsp extends RoomMessage {
        public long getRecverid() { return longField(1); }
        public MessageCommonMessages.UserInfo getRecverinfo() { return messageField(2, MessageCommonMessages.UserInfo::new); }
        public int getResult() { return intField(3); }
        public boolean getSet() { return boolField(4); }
        public long getUserType() { return longField(5); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(6, MessageCommonMessages.UserInfo::new); }
    }

    public static final class ClientShareRoomReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientShareRoomReq m = new ClientShareRoomReq();
            public Builder setRoomid(long value) { m.setField(1, value); return this; }
            public Builder setSenderid(long value) { m.setField(2, value); return this; }
            public Builder setShareType(int value) { m.setField(3, value); return this; }
            public Builder setReward(boolean value) { m.setField(4, value); return this; }
            public ClientShareRoomReq build() { return m.copyTo(new ClientShareRoomReq()); }
        }
    }

    public static final class ClientShareRoomRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public boolean getReward() { return boolField(2); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(3, MessageCommonMessages.UserInfo::new); }
    }

    public static final class ClientShutUpReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientShutUpReq m = new ClientShutUpReq();
            public Builder setSenderid(long value) { m.setField(1, value); return this; }
            public Builder setShutupid(long value) { m.setField(2, value); return this; }
            public Builder setShutup(boolean value) { m.setField(3, value); return this; }
            public Builder setNickname(String value) { m.setField(4, value); return this; }
            public Builder setRoomid(long value) { m.setField(5, value); return this; }
            public ClientShutUpReq build() { return m.copyTo(new ClientShutUpReq()); }
        }
    }

    public static final class ClientShutUpRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public boolean getShutup() { return boolField(2); }
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(3, MessageCommonMessages.UserInfo::new); }
        public MessageCommonMessages.UserInfo getShutupinfo() { return messageField(4, MessageCommonMessages.UserInfo::new); }
    }

    public static final class ClientSingScoreReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientSingScoreReq m = new ClientSingScoreReq();
            public Builder setSenderid(long value) { m.setField(1, value); return this; }
            public Builder addScoreInfo(MessageCommonMessages.SingScoreInfo value) { m.addField(2, value); return this; }
            public ClientSingScoreReq build() { return m.copyTo(new ClientSingScoreReq()); }
        }
    }

    public static final class ClientSingScoreRsp extends RoomMessage {
    }

    public static final class ClientSongDownloadProgressReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientSongDownloadProgressReq m = new ClientSongDownloadProgressReq();
            public Builder setSenderid(long value) { m.setField(1, value); return this; }
            public Builder setRecverid(long value) { m.setField(2, value); return this; }
            public Builder setSongid(long value) { m.setField(3, value); return this; }
            public Builder setProgress(float value) { m.setField(4, value); return this; }
            public ClientSongDownloadProgressReq build() { return m.copyTo(new ClientSongDownloadProgressReq()); }
        }
    }

    public static final class ClientSongDownloadProgressRsp extends RoomMessage {
    }

    public static final class ClientSwitchRoomKindReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientSwitchRoomKindReq m = new ClientSwitchRoomKindReq();
            public Builder setRoomid(long value) { m.setField(1, value); return this; }
            public Builder setLiveid(long value) { m.setField(2, value); return this; }
            public Builder setSenderid(long value) { m.setField(3, value); return this; }
            public Builder setRoomKind(int value) { m.setField(4, value); return this; }
            public ClientSwitchRoomKindReq build() { return m.copyTo(new ClientSwitchRoomKindReq()); }
        }
    }

    public static final class ClientSwitchRoomKindRsp extends RoomMessage {
        public int getResult() { return intField(1); }
        public int getRoomKind() { return intField(2); }
    }

    public static final class ClientUpdatedUserImagesReq extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientUpdatedUserImagesReq m = new ClientUpdatedUserImagesReq();
            public Builder setIndex(int value) { m.setField(1, value); return this; }
            public Builder setRoomid(long value) { m.setField(2, value); return this; }
            public Builder setSenderid(long value) { m.setField(3, value); return this; }
            public ClientUpdatedUserImagesReq build() { return m.copyTo(new ClientUpdatedUserImagesReq()); }
        }
    }

    public static final class ClientUpdatedUserImagesRsp extends RoomMessage {
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(1, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientUserInfoRsp extends RoomMessage {
    }

}
