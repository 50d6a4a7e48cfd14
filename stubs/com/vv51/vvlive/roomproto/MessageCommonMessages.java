/*
 * Models the live room protocol's shared messages as message classes with chained builders. Each
 * builder hands field names and values to the set or add methods it inherits from
 * RoomMessage.Builder, and build wraps the builder in a new message. The getters then read values
 * back under the same names. A getter for a nested message passes that type's DEFAULT, which is
 * built from an empty builder, as the value to use when the field is absent.
 */
package com.vv51.vvlive.roomproto;

/**
 * Stands in for the live room protocol library (com.vv51.vvlive.roomproto, generated protobuf-lite
 * messages; no registry serves it): the messages that requests, responses and notifications share, with only the
 * fields the app reads and sets. Each message keeps its fields as {@link RoomMessage} does.
 */
public final class MessageCommonMessages {
    private MessageCommonMessages() {
    }

    public static final class ClientAbility extends RoomMessage {
        private static final ClientAbility DEFAULT = newBuilder().build();

        private ClientAbility(Builder builder) {
            super(builder);
        }

        public static ClientAbility getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder addVideoRatio(int value) { return add("videoRatio", value); }
            public Builder setAbilityPk(boolean value) { return set("abilityPk", value); }
            public Builder setAbilityMic(boolean value) { return set("abilityMic", value); }
            public Builder setAbilityMicNine(boolean value) { return set("abilityMicNine", value); }
            public Builder setAbilityLine(boolean value) { return set("abilityLine", value); }
            public Builder setAbilityFixLayout(boolean value) { return set("abilityFixLayout", value); }

            public ClientAbility build() {
                return new ClientAbility(this);
            }
        }
    }

    public static final class ClientFreeGift extends RoomMessage {
        private static final ClientFreeGift DEFAULT = newBuilder().build();

        private ClientFreeGift(Builder builder) {
            super(builder);
        }

        public static ClientFreeGift getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getGiftId() { return getLong("giftId"); }
        public long getGiftCount() { return getLong("giftCount"); }

        /**
         * Unlike a protobuf-lite generated builder, which has a setter for every field, this stub
         * builder has none. A ClientFreeGift built here therefore holds only what RoomMessage
         * gives for unset giftId and giftCount.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public ClientFreeGift build() {
                return new ClientFreeGift(this);
            }
        }
    }

    public static final class EmojiInfo extends RoomMessage {
        private static final EmojiInfo DEFAULT = newBuilder().build();

        private EmojiInfo(Builder builder) {
            super(builder);
        }

        public static EmojiInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setType(int value) { return set("type", value); }
            public Builder setId(int value) { return set("id", value); }
            public Builder setTime(long value) { return set("time", value); }
            public Builder setUrl(String value) { return set("url", value); }
            public Builder setThumbnailUrl(String value) { return set("thumbnailUrl", value); }
            public Builder setEndId(int value) { return set("endId", value); }
            public Builder setEndUrl(String value) { return set("endUrl", value); }
            public Builder setEndThumbnailUrl(String value) { return set("endThumbnailUrl", value); }

            public EmojiInfo build() {
                return new EmojiInfo(this);
            }
        }
    }

    public static final class FansBrandInfo extends RoomMessage {
        private static final FansBrandInfo DEFAULT = newBuilder().build();

        private FansBrandInfo(Builder builder) {
            super(builder);
        }

        public static FansBrandInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getShowType() { return getInt("showType"); }
        public int getLevel() { return getInt("level"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public FansBrandInfo build() {
                return new FansBrandInfo(this);
            }
        }
    }

    public static final class FansGroupInfo extends RoomMessage {
        private static final FansGroupInfo DEFAULT = newBuilder().build();

        private FansGroupInfo(Builder builder) {
            super(builder);
        }

        public static FansGroupInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getFansgroupName() { return getString("fansgroupName"); }
        public int getFansgroupRank() { return getInt("fansgroupRank"); }
        public int getFansgroupRankShow() { return getInt("fansgroupRankShow"); }
        public int getFansrandHighlight() { return getInt("fansrandHighlight"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public FansGroupInfo build() {
                return new FansGroupInfo(this);
            }
        }
    }

    public static final class MicState extends RoomMessage {
        private static final MicState DEFAULT = newBuilder().build();

        private MicState(Builder builder) {
            super(builder);
        }

        public static MicState getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public boolean getHasVideo() { return getBoolean("hasVideo"); }
        public int getMediaIndex() { return getInt("mediaIndex"); }
        public int getMicType() { return getInt("micType"); }
        public long getOnlineTime() { return getLong("onlineTime"); }
        public int getShowIndex() { return getInt("showIndex"); }
        public int getState() { return getInt("state"); }
        public MessageCommonMessages.UserInfo getUser() { return message("user", MessageCommonMessages.UserInfo.getDefaultInstance()); }
        public long getWaitTimeLeft() { return getLong("waitTimeLeft"); }
        public boolean getOffline() { return getBoolean("offline"); }
        public boolean getMute() { return getBoolean("mute"); }
        public int getRecvedTicket() { return getInt("recvedTicket"); }

        /**
         * Like most builders in this stub, and unlike a protobuf-lite generated builder, this one
         * exposes no setters. Code built against it can only read MicState fields, never set them.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {

            public MicState build() {
                return new MicState(this);
            }
        }
    }

    public static final class MicStates extends RoomMessage {
        private static final MicStates DEFAULT = newBuilder().build();

        private MicStates(Builder builder) {
            super(builder);
        }

        public static MicStates getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getLayout() { return getInt("layout"); }
        public int getOnlineUsersCount() { return getInt("onlineUsersCount"); }
        public java.util.List<MessageCommonMessages.MicState> getOnlineUsersList() { return list("onlineUsers"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public MicStates build() {
                return new MicStates(this);
            }
        }
    }

    public static final class MicWaitUser extends RoomMessage {
        private static final MicWaitUser DEFAULT = newBuilder().build();

        private MicWaitUser(Builder builder) {
            super(builder);
        }

        public static MicWaitUser getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.UserInfo getUser() { return message("user", MessageCommonMessages.UserInfo.getDefaultInstance()); }
        public int getShowIndex() { return getInt("showIndex"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public MicWaitUser build() {
                return new MicWaitUser(this);
            }
        }
    }

    public static final class PKResultInfo extends RoomMessage {
        private static final PKResultInfo DEFAULT = newBuilder().build();

        private PKResultInfo(Builder builder) {
            super(builder);
        }

        public static PKResultInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.UserInfo getAnchorinfo() { return message("anchorinfo", MessageCommonMessages.UserInfo.getDefaultInstance()); }
        public long getTickCount() { return getLong("tickCount"); }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public PKResultInfo build() {
                return new PKResultInfo(this);
            }
        }
    }

    public static final class RemoteLineMatchState extends RoomMessage {
        private static final RemoteLineMatchState DEFAULT = newBuilder().build();

        private RemoteLineMatchState(Builder builder) {
            super(builder);
        }

        public static RemoteLineMatchState getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getState() { return getInt("state"); }
        public long getTimeLeft() { return getLong("timeLeft"); }
        public int getMatchType() { return getInt("matchType"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public RemoteLineMatchState build() {
                return new RemoteLineMatchState(this);
            }
        }
    }

    public static final class RemoteLinePKRoomInfo extends RoomMessage {
        private static final RemoteLinePKRoomInfo DEFAULT = newBuilder().build();

        private RemoteLinePKRoomInfo(Builder builder) {
            super(builder);
        }

        public static RemoteLinePKRoomInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getAnchorid() { return getLong("anchorid"); }
        public long getLiveid() { return getLong("liveid"); }
        public int getTickCount() { return getInt("tickCount"); }
        public int getStarCount() { return getInt("starCount"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setAnchorid(long value) { return set("anchorid", value); }
            public Builder setLiveid(long value) { return set("liveid", value); }

            public RemoteLinePKRoomInfo build() {
                return new RemoteLinePKRoomInfo(this);
            }
        }
    }

    public static final class RemoteLinePKState extends RoomMessage {
        private static final RemoteLinePKState DEFAULT = newBuilder().build();

        private RemoteLinePKState(Builder builder) {
            super(builder);
        }

        public static RemoteLinePKState getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getPkId() { return getLong("pkId"); }
        public int getPkState() { return getInt("pkState"); }
        public long getTotalTime() { return getLong("totalTime"); }
        public long getTimeLeft() { return getLong("timeLeft"); }
        public MessageCommonMessages.RemoteLinePKRoomInfo getInvited() { return message("invited", MessageCommonMessages.RemoteLinePKRoomInfo.getDefaultInstance()); }
        public MessageCommonMessages.RemoteLinePKRoomInfo getInviter() { return message("inviter", MessageCommonMessages.RemoteLinePKRoomInfo.getDefaultInstance()); }
        public int getPkType() { return getInt("pkType"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public RemoteLinePKState build() {
                return new RemoteLinePKState(this);
            }
        }
    }

    public static final class RemoteLineRoomInfo extends RoomMessage {
        private static final RemoteLineRoomInfo DEFAULT = newBuilder().build();

        private RemoteLineRoomInfo(Builder builder) {
            super(builder);
        }

        public static RemoteLineRoomInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getAnchorid() { return getLong("anchorid"); }
        public long getLiveid() { return getLong("liveid"); }
        public long getWaitTimeLeft() { return getLong("waitTimeLeft"); }
        public boolean getMute() { return getBoolean("mute"); }
        public MessageCommonMessages.UserInfo getAnchorinfo() { return message("anchorinfo", MessageCommonMessages.UserInfo.getDefaultInstance()); }

        public static final class Builder extends RoomMessage.Builder<Builder> {
            /**
             * This getter builds a whole new RemoteLineRoomInfo on each call just to read one
             * field. A protobuf-lite builder getter reads the builder's current value directly,
             * but both give the same anchorid.
             */
            public long getAnchorid() { return build().getAnchorid(); }
            public Builder setAnchorid(long value) { return set("anchorid", value); }
            public Builder setLiveid(long value) { return set("liveid", value); }

            public RemoteLineRoomInfo build() {
                return new RemoteLineRoomInfo(this);
            }
        }
    }

    public static final class RemoteLineState extends RoomMessage {
        private static final RemoteLineState DEFAULT = newBuilder().build();

        private RemoteLineState(Builder builder) {
            super(builder);
        }

        public static RemoteLineState getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.RemoteLinedInfo getInfo() { return message("info", MessageCommonMessages.RemoteLinedInfo.getDefaultInstance()); }
        public MessageCommonMessages.RemoteLineRoomInfo getLinedRoom() { return message("linedRoom", MessageCommonMessages.RemoteLineRoomInfo.getDefaultInstance()); }
        public MessageCommonMessages.RemoteLineRoomInfo getSendedInvite() { return message("sendedInvite", MessageCommonMessages.RemoteLineRoomInfo.getDefaultInstance()); }
        public java.util.List<MessageCommonMessages.RemoteLineRoomInfo> getRecvedInvitesList() { return list("recvedInvites"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public RemoteLineState build() {
                return new RemoteLineState(this);
            }
        }
    }

    public static final class RoomInfo extends RoomMessage {
        private static final RoomInfo DEFAULT = newBuilder().build();

        private RoomInfo(Builder builder) {
            super(builder);
        }

        public static RoomInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.FansGroupInfo getFansgroupInfo() { return message("fansgroupInfo", MessageCommonMessages.FansGroupInfo.getDefaultInstance()); }
        public boolean getHideUserInfo() { return getBoolean("hideUserInfo"); }
        public boolean getHideTicket() { return getBoolean("hideTicket"); }
        public boolean getHideLiveDuration() { return getBoolean("hideLiveDuration"); }
        public int getLightupCount() { return getInt("lightupCount"); }
        public int getLayoutType() { return getInt("layoutType"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public RoomInfo build() {
                return new RoomInfo(this);
            }
        }
    }

    public static final class SongInfo extends RoomMessage {
        private static final SongInfo DEFAULT = newBuilder().build();

        private SongInfo(Builder builder) {
            super(builder);
        }

        public static SongInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }


        public static final class Builder extends RoomMessage.Builder<Builder> {

            public SongInfo build() {
                return new SongInfo(this);
            }
        }
    }

    public static final class UserInfo extends RoomMessage {
        private static final UserInfo DEFAULT = newBuilder().build();

        private UserInfo(Builder builder) {
            super(builder);
        }

        public static UserInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getUserid() { return getLong("userid"); }
        public boolean getGuardian() { return getBoolean("guardian"); }
        public long getForbiddenChatTime() { return getLong("forbiddenChatTime"); }
        public boolean hasForbiddenChatTime() { return has("forbiddenChatTime"); }
        public int getManagerCode() { return getInt("managerCode"); }
        public long getUseridext() { return getLong("useridext"); }
        public String getUserimg() { return getString("userimg"); }
        public String getNickname() { return getString("nickname"); }
        public int getGender() { return getInt("gender"); }
        public int getFans() { return getInt("fans"); }
        public int getFollowCount() { return getInt("followCount"); }
        public int getSingerLevel() { return getInt("singerLevel"); }
        public int getTreasureLevel() { return getInt("treasureLevel"); }
        public int getFamily() { return getInt("family"); }
        public int getAuthType() { return getInt("authType"); }
        public String getAuthImage() { return getString("authImage"); }
        public java.util.List<Integer> getVipList() { return list("vip"); }
        public int getVipCount() { return list("vip").size(); }
        public int getVip(int index) { return this.<Integer>list("vip").get(index); }
        public boolean getIsMember() { return getBoolean("isMember"); }
        public int getLiveAuthState() { return getInt("liveAuthState"); }
        public MessageCommonMessages.FansBrandInfo getFansbrandInfo() { return message("fansbrandInfo", MessageCommonMessages.FansBrandInfo.getDefaultInstance()); }

        /**
         * Only userid and nickname can be set here. A protobuf-lite builder would also offer
         * setters for the other fields that UserInfo's getters read.
         */
        public static final class Builder extends RoomMessage.Builder<Builder> {
            public Builder setUserid(long value) { return set("userid", value); }
            public Builder setNickname(String value) { return set("nickname", value); }

            public UserInfo build() {
                return new UserInfo(this);
            }
        }
    }

    public static final class MicInfo extends RoomMessage {
        private static final MicInfo DEFAULT = newBuilder().build();

        private MicInfo(Builder builder) {
            super(builder);
        }

        public static MicInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageCommonMessages.MicStates getStates() { return message("states", MessageCommonMessages.MicStates.getDefaultInstance()); }
        public java.util.List<MessageCommonMessages.MicWaitUser> getWaitUsersList() { return list("waitUsers"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public MicInfo build() {
                return new MicInfo(this);
            }
        }
    }

    public static final class RemoteLinedInfo extends RoomMessage {
        private static final RemoteLinedInfo DEFAULT = newBuilder().build();

        private RemoteLinedInfo(Builder builder) {
            super(builder);
        }

        public static RemoteLinedInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getInviter() { return getLong("inviter"); }
        public long getTime() { return getLong("time"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public RemoteLinedInfo build() {
                return new RemoteLinedInfo(this);
            }
        }
    }

    public static final class LineStatus extends RoomMessage {
        private static final LineStatus DEFAULT = newBuilder().build();

        private LineStatus(Builder builder) {
            super(builder);
        }

        public static LineStatus getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getUserid() { return getLong("userid"); }
        public long getUserid1() { return getLong("userid1"); }
        public long getUserid2() { return getLong("userid2"); }
        public long getStartTime() { return getLong("startTime"); }

        public static final class Builder extends RoomMessage.Builder<Builder> {

            public LineStatus build() {
                return new LineStatus(this);
            }
        }
    }
}
