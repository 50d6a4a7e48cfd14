// Stands in for the room protocol library (com.vv51.vvmusic.roomproto, native code behind JNI that
// no registry serves): the notifications the room server pushes, with the fields the program reads and sets.
// Generated-style protobuf classes: getters, has, and a Builder for the messages the program builds.
package com.vv51.vvmusic.roomproto;

/**
 * Groups the room notifications as nested RoomMessage subclasses, each reading numbered fields
 * through the RoomMessage helpers and building nested messages or lists with the matching
 * MessageCommonMessages constructor. Several classes here declare no getters, so nothing can be
 * read from them. getOp picks the MicLineOp constant by its position in values(), so field 1 is
 * read as an ordinal.
 */
public final class MessageClientNotifys {

    public static final class ClientNotifyAction extends RoomMessage {
    }

    public static final class ClientNotifyActionToLive extends RoomMessage {
    }

    public static final class ClientNotifyBanner extends RoomMessage {
    }

    public static final class ClientNotifyChorusEvent extends RoomMessage {
        public int getEvent() { return intField(1); }
        public MessageCommonMessages.ChorusInfo getInfo() { return messageField(2, MessageCommonMessages.ChorusInfo::new); }
    }

    public static final class ClientNotifyClient extends RoomMessage {
        public String getData() { return stringField(1); }
    }

    public static final class ClientNotifyFireWork extends RoomMessage {
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(1, MessageCommonMessages.UserInfo::new); }
        public long getGiftid() { return longField(2); }
        public int getTicketNew() { return intField(3); }
        public boolean hasTicketNew() { return hasField(3); }
        public int getDiamondNew() { return intField(4); }
        public boolean hasDiamondNew() { return hasField(4); }
        public int getFlowerNew() { return intField(5); }
        public boolean hasFlowerNew() { return hasField(5); }
    }

    public static final class ClientNotifyGlobleBulletScreen extends RoomMessage {
    }

    public static final class ClientNotifyInvalidBackgroundImage extends RoomMessage {
        public long getUserid() { return longField(1); }
        public java.util.List<String> getImagesList() { return stringListField(2); }
    }

    public static final class ClientNotifyLogout extends RoomMessage {
        public long getUserid() { return longField(1); }
    }

    public static final class ClientNotifyMicAgreeTimeOut extends RoomMessage {
        public long getUserid() { return longField(1); }
        public int getIndex() { return intField(2); }
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(3, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientNotifyMicChallengeEnd extends RoomMessage {
        public MessageCommonMessages.MicChallengeInfo getMicChallengeInfo() { return messageField(1, MessageCommonMessages.MicChallengeInfo::new); }
        public boolean hasMicChallengeInfo() { return hasField(1); }
        public boolean getChallengeStopped() { return boolField(2); }
        public MessageCommonMessages.UserInfo getUserInfo() { return messageField(3, MessageCommonMessages.UserInfo::new); }
    }

    public static final class ClientNotifyMicChallengeStart extends RoomMessage {
        public MessageCommonMessages.MicChallengeSetting getSetting() { return messageField(1, MessageCommonMessages.MicChallengeSetting::new); }
    }

    public static final class ClientNotifyMicLineAgree extends RoomMessage {
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(1, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientNotifyMicLineOperation extends RoomMessage {
        public MessageCommonMessages.MicLineOp getOp() { return MessageCommonMessages.MicLineOp.values()[intField(1)]; }
        public long getUserid() { return longField(2); }
        public int getPosition() { return intField(3); }
        public boolean getReadyOnMic() { return boolField(4); }
    }

    public static final class ClientNotifyMicLineUserStop extends RoomMessage {
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(1, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientNotifyMicOffLineTimeOut extends RoomMessage {
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(1, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientNotifyMicOffline extends RoomMessage {
        public int getIndex() { return intField(1); }
        public long getUserid() { return longField(2); }
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(3, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientNotifyMicOnline extends RoomMessage {
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(1, MessageCommonMessages.MicState::new); }
        public long getUserid() { return longField(2); }
        public String getToken() { return stringField(3); }
    }

    public static final class ClientNotifyMicTimeOut extends RoomMessage {
        public long getUserid() { return longField(1); }
        public int getIndex() { return intField(2); }
        public java.util.List<MessageCommonMessages.MicState> getStatesList() { return messageListField(3, MessageCommonMessages.MicState::new); }
    }

    public static final class ClientNotifyRoomBroadCast extends RoomMessage {
    }

    public static final class ClientNotifyRoomClosed extends RoomMessage {
        public long getLiveid() { return longField(1); }
        public boolean hasLiveid() { return hasField(1); }
    }

    public static final class ClientNotifyRoomExtInfo extends RoomMessage {
    }

    public static final class ClientNotifyRoomState extends RoomMessage {
        public int getUserCount() { return intField(1); }
    }

    public static final class ClientNotifyTopUsers extends RoomMessage {
    }

    public static final class ClientNotifyUpdateInfo extends RoomMessage {
    }

    public static final class ClientNotifyUserChat extends RoomMessage {
        public MessageCommonMessages.UserInfo getSenderinfo() { return messageField(1, MessageCommonMessages.UserInfo::new); }
        public int getColor() { return intField(2); }
        public String getMessage() { return stringField(3); }
        public String getImg() { return stringField(4); }
    }

    public static final class ClientNotifyUserUpgrade extends RoomMessage {
        public String getNickname() { return stringField(1); }
        public String getUpgradeTitle() { return stringField(2); }
    }

    public static final class ClientNotifyWEB extends RoomMessage {
        public String getData() { return stringField(1); }
    }

}
