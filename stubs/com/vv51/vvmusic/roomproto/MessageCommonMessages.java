// Stands in for the room protocol library (com.vv51.vvmusic.roomproto, native code behind JNI that
// no registry serves): the messages shared by requests, responses and notifications, with the fields the program reads and sets.
// Generated-style protobuf classes: getters, has, and a Builder for the messages the program builds.
package com.vv51.vvmusic.roomproto;

/**
 * Each message class reads its fields by number through the RoomMessage helpers (stringField,
 * intField, messageField, the list readers and hasField). Each Builder writes into one private
 * instance with setField under the numbers its getters read, and build copies that instance into a
 * fresh one with copyTo. Some builders set numbers that no getter here reads, such as
 * ClientAbility 3 and 4 and every EmojiInfo field. ChorusState.getNumber returns the ordinal.
 * ChorusInfo.getState indexes values() by the stored int, so a stored state outside 0 to 2 makes
 * it throw in this stub.
 */
public final class MessageCommonMessages {

    public enum ChorusState {
        CHORUS_STATE_NONE,
        CHORUS_STATE_INVIT,
        CHORUS_STATE_CHORUS;

        public int getNumber() {
            return ordinal();
        }
    }

    public enum MicLineOp {
        mic_line_op_add,
        mic_line_op_move,
        mic_line_op_remove,
        mic_line_op_clear
    }

    public static final class AnonymousInfo extends RoomMessage {
        public String getNickname() { return stringField(1); }
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final AnonymousInfo m = new AnonymousInfo();
            public Builder setNickname(String value) { m.setField(1, value); return this; }
            public Builder setUserimg(String value) { m.setField(2, value); return this; }
            public AnonymousInfo build() { return m.copyTo(new AnonymousInfo()); }
        }
    }

    public static final class BrandInfo extends RoomMessage {
        public long getExpireTime() { return longField(1); }
    }

    public static final class ChorusInfo extends RoomMessage {
        public MessageCommonMessages.ChorusState getState() { return MessageCommonMessages.ChorusState.values()[intField(1)]; }
        public int getWaitLeftTime() { return intField(2); }
        public int getChorusLeftTime() { return intField(3); }
        public MessageCommonMessages.UserInfo getInviterinfo() { return messageField(4, MessageCommonMessages.UserInfo::new); }
        public MessageCommonMessages.UserInfo getInvitedinfo() { return messageField(5, MessageCommonMessages.UserInfo::new); }
        public MessageCommonMessages.ChorusSetting getSetting() { return messageField(6, MessageCommonMessages.ChorusSetting::new); }
    }

    public static final class ChorusSetting extends RoomMessage {
        public String getSong() { return stringField(1); }
        public String getSinger() { return stringField(2); }
        public long getSongid() { return longField(3); }
        public int getSongTime() { return intField(4); }
        public boolean getRealtimeChorus() { return boolField(5); }
        public boolean hasRealtimeChorus() { return hasField(5); }
        public int getInviterChorusPart() { return intField(6); }
        public int getInvitedChorusPart() { return intField(7); }
        public String getChorusPartDefine() { return stringField(8); }
        public int getType() { return intField(9); }
        public boolean getAutoKickout() { return boolField(10); }
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ChorusSetting m = new ChorusSetting();
            public Builder setSong(String value) { m.setField(1, value); return this; }
            public Builder setSinger(String value) { m.setField(2, value); return this; }
            public Builder setSongid(long value) { m.setField(3, value); return this; }
            public Builder setSongTime(int value) { m.setField(4, value); return this; }
            public Builder setRealtimeChorus(boolean value) { m.setField(5, value); return this; }
            public Builder setInviterChorusPart(int value) { m.setField(6, value); return this; }
            public Builder setInvitedChorusPart(int value) { m.setField(7, value); return this; }
            public Builder setChorusPartDefine(String value) { m.setField(8, value); return this; }
            public ChorusSetting build() { return m.copyTo(new ChorusSetting()); }
        }
    }

    public static final class ClientAbility extends RoomMessage {
        public boolean getChorus() { return boolField(1); }
        public boolean getRealtimeChorus() { return boolField(2); }
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final ClientAbility m = new ClientAbility();
            public Builder setChorus(boolean value) { m.setField(1, value); return this; }
            public Builder setRealtimeChorus(boolean value) { m.setField(2, value); return this; }
            public Builder setVideoArea(boolean value) { m.setField(3, value); return this; }
            public Builder setChatRoom(boolean value) { m.setField(4, value); return this; }
            public ClientAbility build() { return m.copyTo(new ClientAbility()); }
        }
    }

    public static final class EmojiInfo extends RoomMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final EmojiInfo m = new EmojiInfo();
            public Builder setType(int value) { m.setField(1, value); return this; }
            public Builder setId(int value) { m.setField(2, value); return this; }
            public Builder setTime(long value) { m.setField(3, value); return this; }
            public Builder setUrl(String value) { m.setField(4, value); return this; }
            public Builder setThumbnailUrl(String value) { m.setField(5, value); return this; }
            public Builder setEndId(int value) { m.setField(6, value); return this; }
            public Builder setEndUrl(String value) { m.setField(7, value); return this; }
            public Builder setEndThumbnailUrl(String value) { m.setField(8, value); return this; }
            public EmojiInfo build() { return m.copyTo(new EmojiInfo()); }
        }
    }

    public static final class MicChallengeSetting extends RoomMessage {
        public int getType() { return intField(1); }
        public boolean getAutoKickout() { return boolField(2); }
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final MicChallengeSetting m = new MicChallengeSetting();
            public Builder setType(int value) { m.setField(1, value); return this; }
            public Builder setAutoKickout(boolean value) { m.setField(2, value); return this; }
            public Builder setTime(long value) { m.setField(3, value); return this; }
            public Builder setScore(long value) { m.setField(4, value); return this; }
            public MicChallengeSetting build() { return m.copyTo(new MicChallengeSetting()); }
        }
    }

    public static final class MicInfo extends RoomMessage {
        public boolean getUseMicTime() { return boolField(1); }
        public int getMicTime() { return intField(2); }
        public boolean getAutoLine() { return boolField(3); }
        public int getLineAuthority() { return intField(4); }
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(5, MessageCommonMessages.MicState::new); }
        public int getStatesCount() { return countField(5); }
        public MessageCommonMessages.MicState getStates(int index) { return messageListField(5, MessageCommonMessages.MicState::new).get(index); }
        public boolean getHasVideoArea() { return boolField(6); }
        public int getAudioAuthority() { return intField(7); }
        public boolean getMuteAuthority() { return boolField(8); }
    }

    public static final class MicLineUserInfo extends RoomMessage {
        public int getId() { return intField(1); }
        public java.util.List<Long> getUserTypesList() { return longListField(2); }
        public boolean getTop() { return boolField(3); }
        public long getRecevedDiamond() { return longField(4); }
        public long getFirstRecevedDiamondTime() { return longField(5); }
        public String getSong() { return stringField(6); }
        public long getSongid() { return longField(7); }
        public String getSongExt() { return stringField(8); }
        public String getSinger() { return stringField(9); }
    }

    public static final class MicState extends RoomMessage {
        public int getIndex() { return intField(1); }
        public int getMicType() { return intField(2); }
        public int getLineType() { return intField(3); }
        public int getSeatState() { return intField(4); }
        public MessageCommonMessages.UserInfo getMicUser() { return messageField(5, MessageCommonMessages.UserInfo::new); }
        public MessageCommonMessages.UserInfo getInviter() { return messageField(6, MessageCommonMessages.UserInfo::new); }
        public int getMicLeftTime() { return intField(7); }
        public int getWattingLeftTime() { return intField(8); }
        public boolean getVideo() { return boolField(9); }
        public String getSong() { return stringField(10); }
        public String getSinger() { return stringField(11); }
        public long getSongid() { return longField(12); }
        public String getSongExt() { return stringField(13); }
        public long getRecevedDiamond() { return longField(14); }
        public java.util.List<String> getSelectedImagesList() { return stringListField(15); }
        public boolean getGuestSeat() { return boolField(16); }
        public boolean getMute() { return boolField(17); }
        public long getOnlineTime() { return longField(18); }
        public boolean getLocked() { return boolField(19); }
        public MessageCommonMessages.ChorusSetting getChorusSetting() { return messageField(20, MessageCommonMessages.ChorusSetting::new); }
        public long getVideoid() { return longField(21); }
        public java.util.List<MessageCommonMessages.MicLineUserInfo> getLineList() { return messageListField(22, MessageCommonMessages.MicLineUserInfo::new); }
    }

    public static final class RoomBroadCast extends RoomMessage {
        public int getColor() { return intField(1); }
        public int getType() { return intField(2); }
        public String getMessage() { return stringField(3); }
        public boolean hasMessage() { return hasField(3); }
        public String getRichMessage() { return stringField(4); }
    }

    public static final class RoomInfo extends RoomMessage {
        public java.util.List<MessageCommonMessages.UserInfo> getTuhaosList() { return messageListField(1, MessageCommonMessages.UserInfo::new); }
        public java.util.List<MessageCommonMessages.UserInfo> getKgeList() { return messageListField(2, MessageCommonMessages.UserInfo::new); }
        public int getType() { return intField(3); }
        public int getRoomKind() { return intField(4); }
        public int getUserCount() { return intField(5); }
        public int getChatAuthority() { return intField(6); }
        public String getPassword() { return stringField(7); }
        public boolean getUsePassword() { return boolField(8); }
        public boolean getAccessVisitor() { return boolField(9); }
        public int getContributor() { return intField(10); }
        public int getRoomTicketCount() { return intField(11); }
        public int getRoomFlowerCount() { return intField(12); }
        public int getRoomPropCount() { return intField(13); }
        public MessageCommonMessages.MicInfo getMicInfo() { return messageField(14, MessageCommonMessages.MicInfo::new); }
        public java.util.List<Integer> getBroadcastsList() { return intListField(15); }
        public int getAnchorHeadEffect() { return intField(16); }
        public boolean getAnchorOnline() { return boolField(17); }
        public MessageCommonMessages.UserInfo getAnchor() { return messageField(18, MessageCommonMessages.UserInfo::new); }
        public boolean getNotShutdown() { return boolField(19); }
        public int getPrivateFlag() { return intField(20); }
        public int getMicNum() { return intField(21); }
        public MessageCommonMessages.ChorusInfo getChorusInfo() { return messageField(22, MessageCommonMessages.ChorusInfo::new); }
    }

    public static final class SingScoreInfo extends RoomMessage {
    }

    public static final class UserInfo extends RoomMessage {
        public long getUserid() { return longField(1); }
        public long getUseridext() { return longField(2); }
        public String getUserimg() { return stringField(3); }
        public String getNickname() { return stringField(4); }
        public int getSingerLevel() { return intField(5); }
        public int getTreasureLevel() { return intField(6); }
        public int getGender() { return intField(7); }
        public String getHometown() { return stringField(8); }
        public String getDescription() { return stringField(9); }
        public int getFans() { return intField(10); }
        public int getFollowCount() { return intField(11); }
        public MessageCommonMessages.ClientAbility getAbility() { return messageField(12, MessageCommonMessages.ClientAbility::new); }
        public boolean hasAbility() { return hasField(12); }
        public int getGoodNumberType() { return intField(13); }
        public java.util.List<Long> getUserTypesList() { return longListField(14); }
        public int getUserTypesCount() { return countField(14); }
        public long getUserTypes(int index) { return longListField(14).get(index); }
        public java.util.List<Long> getConsumptionImagesList() { return longListField(15); }
        public java.util.List<Long> getMajiaImagesList() { return longListField(16); }
        public java.util.List<Long> getAuthenticationImagesList() { return longListField(17); }
        public java.util.List<Long> getFunctionImagesList() { return longListField(18); }
        public MessageCommonMessages.BrandInfo getBrandInfo() { return messageField(19, MessageCommonMessages.BrandInfo::new); }
        public boolean hasBrandInfo() { return hasField(19); }
        public long getForbiddenChatTime() { return longField(20); }
        public boolean hasForbiddenChatTime() { return hasField(20); }
        public boolean getVisitor() { return boolField(21); }
        public String getLoginMessage() { return stringField(22); }
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final UserInfo m = new UserInfo();
            public Builder setUserid(long value) { m.setField(1, value); return this; }
            public Builder setNickname(String value) { m.setField(4, value); return this; }
            public Builder setUserimg(String value) { m.setField(3, value); return this; }
            public UserInfo build() { return m.copyTo(new UserInfo()); }
        }
    }

    public static final class MicChallengeInfo extends RoomMessage {
        public MessageCommonMessages.MicChallengeContributor getMaxContributor() { return messageField(1, MessageCommonMessages.MicChallengeContributor::new); }
        public boolean hasMaxContributor() { return hasField(1); }
        public int getState() { return intField(2); }
    }

    public static final class MicChallengeContributor extends RoomMessage {
        public MessageCommonMessages.UserInfo getUserInfo() { return messageField(1, MessageCommonMessages.UserInfo::new); }
        public boolean hasAnonymousInfo() { return hasField(2); }
    }

}
