/*
 * Holds the state of one mic seat in a room, built from the protobuf MicState by pack and then
 * read and changed through plain getters and setters. The integer mic_type and line_type are
 * matched against Const enum ordinals, and getMicLineType uses them to classify the seat. getClone
 * makes a partial copy, and for null input or the NullMicState sentinel it returns that shared
 * sentinel instead.
 */
package com.vv51.mvbox.kroom.master.show.data;

import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.proto.rsp.ChorusSetting;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import java.util.ArrayList;
import java.util.List;

public class MicState {
    protected int index; // 麦序

    protected int mic_type; // 麦类型, 参考MIC_TYPE_XXX

    protected int line_type;    // 等位类型，参考LINE_TYPE_XXX

    protected int seat_state;    // 麦座状态，参考SEAT_STATE_XXX

    protected KRoomUser mic_user;  // 占据麦的用户信息

    protected KRoomUser inviter;      // 邀请者

    protected int mic_left_time; // 麦占据剩余时间（秒）

    protected int watting_left_time; // 等麦时间(秒)

    /**
     * This flag comes from the message's video field and is separate from videoId; isPlayVideo
     * looks only at videoId.
     */
    protected boolean video; // 是否有视频

    protected String song;  // 歌曲名

    protected String singer;  // 演唱者

    /**
     * Starts at -1 rather than 0, so a seat that was never given a song id reads -1; pack and
     * setSongid overwrite it.
     */
    protected long mSongId = -1;  // 歌曲id

    protected String mSongExt; // 歌曲ext

    protected long receved_diamond;    // 收到的钻石数

    protected List<String> selected_images;    // 选中的图片

    protected boolean guestSeat; // 是否是嘉宾麦位

    protected boolean mute; // 是否禁麦，true表示禁麦

    protected long online_time; // 在线时间

    protected ChorusSetting chorusSetting;//和唱信息

    protected boolean locked; // 是否上锁

    /**
     * Stays false on objects made by pack or getClone until setLastMute is called.
     */
    protected boolean lastMute; // 上次的mute状态

    /**
     * video id，非0表示正在播放视频
     */
    private long videoId;

    /**
     * 复制麦位状态，为空或为NullMicState时返回NullMicState
     */
    public static MicState getClone(MicState mic_state) {
        // The instanceof check also catches the shared sentinel, so cloning it returns the same
        // singleton rather than a separate copy.
        if (mic_state == null || mic_state instanceof NullMicState) {
            return NullMicState.getInstance();
        }
        // Only the song fields, the type pair, seat_state, the diamond count and part of the mic
        // user are carried over. Index, inviter, timers, video, mute, locked, guestSeat, chorus
        // setting, images and videoId keep their defaults. For example, a cloned guest seat has
        // guestSeat false and so classifies as SPEECH_MIC, and its videoId is 0, so isPlayVideo is
        // false.
        MicState micState = new MicState();
        micState.setSong(mic_state.getSong());
        micState.setSinger(mic_state.getSinger());
        micState.setSongid(mic_state.getSongid());
        micState.setSongExt(mic_state.getSongExt());
        micState.setMic_type(mic_state.getMic_type());
        micState.setLine_type(mic_state.getLine_type());
        micState.setReceved_diamond(mic_state.getReceved_diamond());
        micState.setSeat_state(mic_state.getSeat_state());
        // A new KRoomUser is always attached, so the clone's getMic_user is never null; if the
        // source has no user, this user is left empty.
        KRoomUser roomUser = new KRoomUser();
        KRoomUser orig_mic_user = mic_state.getMic_user();
        if (orig_mic_user != null) {
            roomUser.setNickName(orig_mic_user.getNickName());
            roomUser.setUserID(orig_mic_user.getUserID());
            roomUser.setUserImg(orig_mic_user.getUserImg());
            roomUser.setPendant(orig_mic_user.getPendant());
            roomUser.setPendantScale(orig_mic_user.getPendantScale());
        }
        micState.setMic_user(roomUser);
        return micState;
    }


    /**
     * Copies each field of the wire message and converts the nested users and the chorus setting
     * through their own pack methods. lastMute is not in the message and stays false.
     * selected_images stores the list the message returns, without a copy made here.
     */
    public static MicState pack(com.vv51.vvmusic.roomproto.MessageCommonMessages.MicState mi) {
        MicState ms = new MicState();
        ms.index = mi.getIndex();
        ms.mic_type = mi.getMicType();
        ms.line_type = mi.getLineType();
        ms.seat_state = mi.getSeatState();
        ms.mic_user = KRoomUser.pack(mi.getMicUser());
        ms.inviter = KRoomUser.pack(mi.getInviter());
        ms.mic_left_time = mi.getMicLeftTime();
        ms.watting_left_time = mi.getWattingLeftTime();
        ms.video = mi.getVideo();
        ms.song = mi.getSong();
        ms.singer = mi.getSinger();
        ms.mSongId = mi.getSongid();
        ms.mSongExt = mi.getSongExt();
        ms.receved_diamond = mi.getRecevedDiamond();
        ms.selected_images = mi.getSelectedImagesList();
        ms.guestSeat = mi.getGuestSeat();
        ms.mute = mi.getMute();
        ms.online_time = mi.getOnlineTime();
        ms.locked = mi.getLocked();
        ms.chorusSetting = ChorusSetting.pack(mi.getChorusSetting());
        ms.videoId = mi.getVideoid();
        return ms;
    }

    /**
     * Returns null, not an empty list, for null or empty input, so callers must check for null;
     * otherwise it returns one MicState per message, in the same order.
     */
    public static List<MicState> pack(List<com.vv51.vvmusic.roomproto.MessageCommonMessages.MicState> mis) {
        if (mis == null || mis.size() == 0)
            return null;

        List<MicState> mss = new ArrayList<MicState>();
        for (com.vv51.vvmusic.roomproto.MessageCommonMessages.MicState mi : mis) {
            MicState ms = MicState.pack(mi);
            mss.add(ms);
        }
        return mss;
    }

    /**
     * Adds to the running total, e.g. a total of 100 plus 25 gives 125; a negative argument lowers
     * it.
     */
    public void addReceved_diamond(long diamond) {
        this.receved_diamond += diamond;
    }

    public ChorusSetting getChorusSetting() {
        return chorusSetting;
    }

    public int getIndex() {
        return index;
    }

    public KRoomUser getInviter() {
        return inviter;
    }

    public int getLine_type() {
        return line_type;
    }

    /**
     * Classifies by the (mic_type, line_type) pair. VIDEO+LINE gives FIRST_MIC, VIDEO+SEAT gives
     * SECOND_MIC, AUDIO+SEAT gives GUEST_MIC or SPEECH_MIC depending on guestSeat, AUDIO+FIX gives
     * HOMEOWNER, and anything else gives NULL. The pairs are distinct, so the order of the checks
     * does not change the result. NullMicState has -1 for both fields, matches no ordinal and
     * yields NULL.
     */
    public Const.MicLineType getMicLineType() {
        if (isFirstMic()) {
            return Const.MicLineType.FIRST_MIC;
        } else if (isSecondMic()) {
            return Const.MicLineType.SECOND_MIC;
        } else if (isSpeechMic()) {
            // 嘉宾麦位属于演讲麦
            if (isGuestSeat()) {
                return Const.MicLineType.GUEST_MIC;
            } else {
                return Const.MicLineType.SPEECH_MIC;
            }
        } else if (isHomeowner()) {
            return Const.MicLineType.HOMEOWNER;
        } else {
            return Const.MicLineType.NULL;
        }
    }

    public int getMic_left_time() {
        return mic_left_time;
    }

    public int getMic_type() {
        return mic_type;
    }

    public KRoomUser getMic_user() {
        return mic_user;
    }

    public long getOnline_time() {
        return online_time;
    }

    public long getReceved_diamond() {
        return receved_diamond;
    }

    public int getSeat_state() {
        return seat_state;
    }

    public List<String> getSelected_images() {
        return selected_images;
    }

    public String getSinger() {
        return singer;
    }

    public String getSong() {
        return song;
    }

    public String getSongExt() {
        return mSongExt;
    }

    public long getSongid() {
        return mSongId;
    }

    public long getVideoId() {
        return videoId;
    }

    public int getWatting_left_time() {
        return watting_left_time;
    }

    /**
     * A user id of 0 counts as no inviter, the same as a null inviter.
     */
    public boolean hasInviter() {
        return !(inviter == null || inviter.getUserID() == 0);
    }

    private boolean isFirstMic() {
        // The raw ints from the server are compared with ordinal(), so reordering the constants of
        // Const.MicType or Const.LineType changes which seats match.
        if (getMic_type() == Const.MicType.MIC_TYPE_VIDEO.ordinal() && getLine_type() == Const.LineType.LINE_TYPE_LINE.ordinal()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isGuestSeat() {
        return guestSeat;
    }

    public boolean isHomeowner() {
        // AUDIO with LINE_TYPE_FIX; unlike the other pair checks this one is public, and it is the
        // last case getMicLineType tests.
        if (getMic_type() == Const.MicType.MIC_TYPE_AUDIO.ordinal() && getLine_type() == Const.LineType.LINE_TYPE_FIX.ordinal()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isLastMute() {
        return lastMute;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isMute() {
        return mute;
    }

    /**
     * Any non-zero id counts as playing, including a negative one.
     */
    public boolean isPlayVideo() {
        return videoId != 0;
    }

    private boolean isSecondMic() {
        if (getMic_type() == Const.MicType.MIC_TYPE_VIDEO.ordinal() && getLine_type() == Const.LineType.LINE_TYPE_SEAT.ordinal()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isSpeechMic() {
        if (getMic_type() == Const.MicType.MIC_TYPE_AUDIO.ordinal() && getLine_type() == Const.LineType.LINE_TYPE_SEAT.ordinal()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isVideo() {
        return video;
    }

    public void setChorusSetting(ChorusSetting chorusSetting) {
        this.chorusSetting = chorusSetting;
    }

    public void setGuestSeat(boolean guestSeat) {
        this.guestSeat = guestSeat;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInviter(KRoomUser inviter) {
        this.inviter = inviter;
    }

    public void setLastMute(boolean lastMute) {
        this.lastMute = lastMute;
    }

    public void setLine_type(int line_type) {
        this.line_type = line_type;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMic_left_time(int mic_left_time) {
        this.mic_left_time = mic_left_time;
    }

    public void setMic_type(int mic_type) {
        this.mic_type = mic_type;
    }

    public void setMic_user(KRoomUser mic_user) {
        this.mic_user = mic_user;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setOnline_time(long online_time) {
        this.online_time = online_time;
    }

    public void setReceved_diamond(long receved_diamond) {
        this.receved_diamond = receved_diamond;
    }

    public void setSeat_state(int seat_state) {
        this.seat_state = seat_state;
    }

    public void setSelected_images(List<String> selected_images) {
        this.selected_images = selected_images;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setSongExt(String ext) {
        this.mSongExt = ext;
    }

    public void setSongid(long songid) {
        this.mSongId = songid;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setWatting_left_time(int watting_left_time) {
        this.watting_left_time = watting_left_time;
    }

}
