/*
 * Holds a room's mic configuration and its list of seat states, built from the protocol message by
 * pack. Most queries scan the states list linearly, matching seats by index, line type, user id
 * and seat state, with seat state compared against ordinals of Const.SeatStateCode. The
 * getMicStateBy lookups return the shared NullMicState instance when nothing matches. Some methods
 * are synchronized on this object and others read the list without locking. updateMicState
 * replaces a seat in place, while updateSongInfoByIndex and updateMicUserInfo change seats
 * directly. The states list is transient, so Java serialization does not carry it.
 */
package com.vv51.mvbox.kroom.master.show.data;

import android.util.Log;

import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import logging.Logger;

import java.io.Serializable;
import java.util.List;

public class MicInfo implements Serializable {
    private static final Logger log = Logger.getLogger(MicInfo.class);
    private static final long serialVersionUID = 1L;
    private boolean use_mic_time;
    private boolean auto_line;
    private int mic_time;
    private int line_authority;
    protected transient List<MicState> states;
    protected boolean hasVideoArea;
    private int audioAuthority;
    private boolean muteAuthority;

    /**
     * True for SPEECH_MIC, GUEST_MIC or HOMEOWNER seats, and only isOnlineSpeechMicWithOwner uses
     * it.
     */
    private boolean isSpeechOrGuestOwnerMic(MicState state) {
        return state.getMicLineType() == Const.MicLineType.SPEECH_MIC
                || state.getMicLineType() == Const.MicLineType.GUEST_MIC
                || state.getMicLineType() == Const.MicLineType.HOMEOWNER;
    }


    /**
     * Video seats are the FIRST_MIC and SECOND_MIC line types. A null state yields false, which
     * lets isInVideoMicSeat pass null entries without dereferencing them.
     */
    private boolean isVideoMicType(MicState micState) {
        return micState != null && (micState.getMicLineType() == Const.MicLineType.FIRST_MIC
                || micState.getMicLineType() == Const.MicLineType.SECOND_MIC);
    }

    /**
     * Copies each scalar from the protocol message and converts the seat list through
     * MicState.pack, returning a new instance on every call.
     */
    public static MicInfo pack(MessageCommonMessages.MicInfo mic) {
        MicInfo micInfo = new MicInfo();
        micInfo.use_mic_time = mic.getUseMicTime();
        micInfo.mic_time = mic.getMicTime();
        micInfo.auto_line = mic.getAutoLine();
        micInfo.line_authority = mic.getLineAuthority();
        micInfo.states = MicState.pack(mic.getStatesList());
        micInfo.hasVideoArea = mic.getHasVideoArea();
        micInfo.audioAuthority = mic.getAudioAuthority();
        micInfo.muteAuthority = mic.getMuteAuthority();
        return micInfo;
    }

    public int getAudioAuthority() {
        return audioAuthority;
    }

    public int getLine_authority() {
        return line_authority;
    }

    /**
     * 根据麦位index获取麦位数据
     */
    public MicState getMicStateByIndex(int index) {
        // Null entries are skipped and the first seat whose index matches is returned. A null or
        // empty list goes straight to the warning.
        if (getStates() != null && getStates().size() > 0) {
            for (MicState micState : getStates()) {
                if (micState == null) {
                    continue;
                }
                if (micState.getIndex() == index) {
                    return micState;
                }
            }
        }

        // Logs a stack trace from a new Exception, so the caller that asked for an absent index
        // can be found.
        log.warn("getMicStateByType, type: " + index + Log.getStackTraceString(new Exception()));
        // Returns the shared NullMicState instance rather than null. For example, with seats at
        // indices 0, 1 and 2, asking for 5 logs the warning and ends here.
        return NullMicState.getInstance();
    }

    /**
     * 根据麦类型获取麦位数据
     */
    public synchronized MicState getMicStateByType(Const.MicLineType type) {
        // The first seat of the given line type in list order wins, so a later seat of the same
        // type is never returned.
        if (getStates() != null && getStates().size() > 0) {
            for (MicState micState : getStates()) {
                if (micState == null) {
                    continue;
                }
                if (micState.getMicLineType() == type) {
                    return micState;
                }
            }
        }

        log.warn("getMicStateByType, type: " + type);
        return NullMicState.getInstance();
    }

    /**
     * 根据userid获取上麦位置信息
     */
    public synchronized MicState getMicStateByUserID(long mUserID) {
        // Seats without a mic user are skipped. Unlike the index and type lookups, a miss returns
        // NullMicState without logging.
        if (getStates() != null && getStates().size() > 0) {
            for (MicState micState : getStates()) {
                if (micState == null) {
                    continue;
                }
                if (micState.getMic_user() != null && micState.getMic_user().getUserID() == mUserID) {
                    return micState;
                }
            }
        }
        return NullMicState.getInstance();
    }

    public int getMic_time() {
        return mic_time;
    }

    /**
     * Synchronized on this instance, but it returns the live list itself, so a caller iterating it
     * afterwards is not under the lock.
     */
    public synchronized List<MicState> getStates() {
        return states;
    }

    public boolean hasGuestSet() {
        // True as soon as one seat reports isGuestSeat, and an empty list gives false.
        for (MicState micState : getStates()) {
            if (micState.isGuestSeat()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 麦位列表中是否有人
     */
    public synchronized boolean hasOneOnlineOrWaiting() {
        // Any seat whose state ordinal is above SEAT_STATE_EMPTY's counts, so the result depends
        // on the order of constants in SeatStateCode. Homeowner seats never count.
        if (getStates() != null && getStates().size() > 0) {
            for (MicState micState : getStates()) {
                if (micState != null && micState.getSeat_state() > Const.SeatStateCode.SEAT_STATE_EMPTY.ordinal() && !micState.isHomeowner()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否有人在线（不含房主）
     */
    public synchronized boolean hasOnlineWithOutHomeowner() {
        if (getStates() != null && getStates().size() > 0) {
            for (MicState micState : getStates()) {
                // Only the exact ONLINE state counts, so a waiting seat gives false here, and
                // homeowner seats are excluded.
                if (micState != null && micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal() && !micState.isHomeowner()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 其他人是否在线
     */
    public synchronized boolean hasOnlineWithoutSelf(long mUserID) {
        if (getStates() != null && getStates().size() > 0) {
            for (MicState micState : getStates()) {
                // Any online seat held by a user other than mUserID makes this true. Unlike
                // hasOnlineWithOutHomeowner, the homeowner seat counts here too.
                if (micState != null && micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()) {
                    if (micState.getMic_user().getUserID() != mUserID) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 视频连麦中是否有人
     */
    public synchronized boolean hasVideoMicOnLine() {
        if (getStates() != null && getStates().size() > 0) {
            for (MicState micState : getStates()) {
                // Requires a FIRST_MIC or SECOND_MIC seat in the ONLINE state that is not the
                // homeowner's.
                if (micState != null && isVideoMicType(micState) && micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal() && !micState.isHomeowner()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 视频麦中是否有人
     */
    public synchronized boolean hasVideoMicOnLineOrWaiting() {
        if (getStates() != null && getStates().size() > 0) {
            for (MicState micState : getStates()) {
                // Uses the same filter as hasVideoMicOnLine, except that any state above empty
                // counts, so a waiting video seat also returns true.
                if (micState != null && isVideoMicType(micState) && micState.getSeat_state() > Const.SeatStateCode.SEAT_STATE_EMPTY.ordinal() && !micState.isHomeowner()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAuto_line() {
        return auto_line;
    }

    /**
     * index对应的麦位是否为嘉宾麦位
     */
    public synchronized boolean isGuestMicSeat(int index) {
        if (getStates() != null && getStates().size() > 0) {
            for (MicState micState : getStates()) {
                // Both conditions must hold on the same seat: it is a guest seat and its index
                // matches. A matching index on a non-guest seat gives false.
                if (micState.isGuestSeat() && micState.index == index) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isHasVideoArea() {
        return hasVideoArea;
    }

    /**
     * 是否在麦位上
     */
    public synchronized boolean isInMicSeat(long mUserID) {
        // A match at a seat that is not online does not end the loop, so a later online seat for
        // the same user still returns true.
        if (getStates() != null && getStates().size() > 0) {
            for (MicState micState : getStates()) {
                // Entries without a mic user are skipped. The user must also be online,
                // not only assigned to the seat.
                if (micState != null && micState.getMic_user() != null && micState.getMic_user().getUserID() == mUserID) {
                    if (micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 用户是否在视频麦
     */
    public synchronized boolean isInVideoMicSeat(long userID) {
        if (getStates() != null && getStates().size() > 0) {
            for (MicState micState : getStates()) {
                // There is no seat-state check here, so a waiting video seat held by this user
                // also returns true.
                if (isVideoMicType(micState) && micState.getMic_user() != null && micState.getMic_user().getUserID() == userID) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isMuteAuthority() {
        return muteAuthority;
    }

    public boolean isOnlineGuestMic(long userId) {
        List<MicState> micStateList = getStates();
        for (MicState micState : micStateList) {
            if (micState.getMic_user() != null) {
                // All three must match: user id, GUEST_MIC type and ONLINE state.
                if (micState.getMic_user().getUserID() == userId && micState.getMicLineType() == Const.MicLineType.GUEST_MIC
                        && micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isOnlineMicState(long userId) {
        // The loop condition re-reads getStates() on every pass, so a null list ends the loop at
        // once and gives false.
        for (int i = 0; getStates() != null && i < getStates().size(); i++) {
            MicState micState = getStates().get(i);
            if (micState.getMic_user() != null) {
                // Homeowner seats are excluded, and isOnlineMicStateWithOwner is the variant that
                // includes them.
                if (micState.getMic_user().getUserID() == userId && micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()
                        && micState.getMicLineType() != Const.MicLineType.HOMEOWNER) {
                    return true;
                }
            }
        }
        return false;
    }


    public boolean isOnlineMicStateWithOwner(long userId) {
        List<MicState> micStateList = getStates();
        for (MicState micState : micStateList) {
            if (micState.getMic_user() != null) {
                // Any line type counts, the homeowner seat included, as long as the seat is
                // ONLINE.
                if (micState.getMic_user().getUserID() == userId && micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isOnlineSpeechMic(long userId) {
        List<MicState> micStateList = getStates();
        for (MicState micState : micStateList) {
            if (micState.getMic_user() != null) {
                // Only SPEECH_MIC seats count, and isOnlineSpeechMicWithOwner widens this to guest
                // and homeowner seats.
                if (micState.getMic_user().getUserID() == userId && micState.getMicLineType() == Const.MicLineType.SPEECH_MIC
                        && micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isOnlineSpeechMicWithOwner(long userId) {
        List<MicState> micStateList = getStates();
        // Requires the ONLINE state plus a speech, guest or homeowner seat. For example, a user
        // online on FIRST_MIC gives false.
        for (MicState micState : micStateList) {
            if (micState.getMic_user() != null) {
                if (micState.getMic_user().getUserID() == userId
                        && isSpeechOrGuestOwnerMic(micState)
                        && micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * index对应的麦位是否为主讲麦位
     */
    public synchronized boolean isSpeechMicSeat(int index) {
        if (getStates() != null && getStates().size() > 0) {
            for (MicState micState : getStates()) {
                // True only when the seat carrying this index is a SPEECH_MIC seat.
                if (micState.getMicLineType() == Const.MicLineType.SPEECH_MIC) {
                    if (micState.index == index) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isUse_mic_time() {
        return use_mic_time;
    }

    /**
     * micState is compared with the seat-state ordinal, so callers pass a SeatStateCode ordinal,
     * as isWaitingVideoMic does with SEAT_STATE_WAITING.
     */
    public boolean isVideoMic(long userId, int micState) {
        List<MicState> micStateList = getStates();
        for (MicState ms : micStateList) {
            if (ms.getMic_user() != null) {
                if (ms.getMic_user().getUserID() == userId && (ms.getMicLineType() == Const.MicLineType.FIRST_MIC || ms.getMicLineType() == Const.MicLineType.SECOND_MIC)
                        && ms.getSeat_state() == micState) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isWaitingGuestMic(long userId) {
        List<MicState> micStateList = getStates();
        for (MicState micState : micStateList) {
            if (micState.getMic_user() != null) {
                // The waiting counterpart of isOnlineGuestMic: user id, GUEST_MIC type and WAITING
                // state must all match.
                if (micState.getMic_user().getUserID() == userId && micState.getMicLineType() == Const.MicLineType.GUEST_MIC
                        && micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_WAITING.ordinal()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isWaitingMicState(long userId) {
        List<MicState> micStateList = getStates();
        for (MicState micState : micStateList) {
            if (micState.getMic_user() != null) {
                // A waiting seat of any line type counts, the homeowner seat included.
                if (micState.getMic_user().getUserID() == userId && micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_WAITING.ordinal()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isWaitingMicStateWithoutHomeOwner(long userId) {
        for (int i = 0; i < getStates().size(); i++) {
            MicState micState = getStates().get(i);
            if (micState.getMic_user() != null) {
                // Same as isWaitingMicState, except that a waiting homeowner seat gives false.
                if (micState.getMic_user().getUserID() == userId && micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_WAITING.ordinal()
                        && micState.getMicLineType() != Const.MicLineType.HOMEOWNER) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isWaitingMicStateWithoutSpeechSeat(long userId) {
        for (int i = 0; i < getStates().size(); i++) {
            MicState micState = getStates().get(i);
            if (micState.getMic_user() != null) {
                // Homeowner and speech seats are both excluded, so only waiting on some other seat
                // type counts.
                if (micState.getMic_user().getUserID() == userId && micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_WAITING.ordinal()
                        && micState.getMicLineType() != Const.MicLineType.HOMEOWNER
                        && micState.getMicLineType() != Const.MicLineType.SPEECH_MIC) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isWaitingSpeechMic(long userId) {
        List<MicState> micStateList = getStates();
        for (MicState micState : micStateList) {
            if (micState.getMic_user() != null) {
                // The waiting counterpart of isOnlineSpeechMic.
                if (micState.getMic_user().getUserID() == userId && micState.getMicLineType() == Const.MicLineType.SPEECH_MIC
                        && micState.getSeat_state() == Const.SeatStateCode.SEAT_STATE_WAITING.ordinal()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isWaitingVideoMic(long userId) {
        // For example, a user waiting on SECOND_MIC gives true, while the same user online there
        // gives false.
        return isVideoMic(userId, Const.SeatStateCode.SEAT_STATE_WAITING.ordinal());
    }

    public void setAudioAuthority(int audioAuthority) {
        this.audioAuthority = audioAuthority;
    }

    public void setAuto_line(boolean auto_line) {
        this.auto_line = auto_line;
    }

    public void setHasVideoArea(boolean hasVideoArea) {
        this.hasVideoArea = hasVideoArea;
    }

    public void setLine_authority(int line_authority) {
        this.line_authority = line_authority;
    }

    public void setMic_time(int mic_time) {
        this.mic_time = mic_time;
    }

    public void setMuteAuthority(boolean muteAuthority) {
        this.muteAuthority = muteAuthority;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here.
     */
    public void setStates(List<MicState> states) {
        this.states = states;
    }

    public void setUse_mic_time(boolean use_mic_time) {
        this.use_mic_time = use_mic_time;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each seat renders as its index, line type and seat state joined by underscores, followed
        // by a trailing space.
        for (MicState m : states) {
            sb.append(m.getIndex());
            sb.append("_");
            sb.append(m.getMicLineType());
            sb.append("_");
            sb.append(m.getSeat_state());
            sb.append(" ");
        }
        return sb.toString();
    }

    public synchronized void updateMicState(MicState ms) {
        // A null update is ignored, and an index that matches no seat leaves the list unchanged.
        if (ms == null) {
            return;
        }
        for (int i = 0; i < states.size(); i++) {
            // Seats are matched by getIndex, not by list position, so the list order need not
            // follow seat indices.
            if (states.get(i).getIndex() == ms.getIndex()) {
                // When the same user stays on the seat, the old pendant and pendant scale are
                // copied onto the incoming user, overriding whatever it carried.
                if (ms.getMic_user() != null && states.get(i).getMic_user() != null) {
                    if (ms.getMic_user().getUserID() == states.get(i).getMic_user().getUserID()) {
                        ms.getMic_user().setPendant(states.get(i).getMic_user().getPendant());
                        ms.getMic_user().setPendantScale(states.get(i).getMic_user().getPendantScale());
                    }
                }
                getStates().set(i, ms);
                // Only the first seat with this index is replaced.
                break;
            }
        }
    }

    /**
     * 更新连麦用户数据
     */
    public void updateMicUserInfo(MessageClientMessages.ClientSetUserTypeRsp userTypeRsp) {
        List<MicState> micStateList = getStates();
        for (MicState micState : micStateList) {
            // Every seat whose user matches the receiver gets a freshly packed user. Entries
            // without a mic user are skipped.
            if (micState != null && micState.getMic_user() != null && micState.getMic_user().getUserID() == userTypeRsp.getRecverid()) {
                KRoomUser user = KRoomUser.pack(userTypeRsp.getRecverinfo());
                // The replacement user is packed only from the response, so pendant values are not
                // carried over the way updateMicState carries them.
                micState.setMic_user(user);
            }
        }
    }

    public void updateSongInfoByIndex(int index, long songId, String songName, String singer, String songExt) {
        // The loop never breaks, so every seat with this index gets the song. Null entries are
        // skipped, and a null or empty list changes nothing.
        if (getStates() != null && getStates().size() > 0) {
            for (MicState micState : getStates()) {
                if (micState != null) {
                    if (micState.getIndex() == index) {
                        micState.setSong(songName);
                        micState.setSinger(singer);
                        micState.setSongid(songId);
                        micState.setSongExt(songExt);
                        log.info("updateSongInfoByIndex, index: " + index + " songid: " + songId);
                    }
                }
            }
        }
    }
}
