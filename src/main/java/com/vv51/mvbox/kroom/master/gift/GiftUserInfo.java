package com.vv51.mvbox.kroom.master.gift;

import com.vv51.mvbox.kroom.constfile.Const;

/**
 * A user a K-room gift can go to: who it is and the mic seat it holds (the seat's index in the
 * room and the number shown for it, and the seat's type).
 */
public class GiftUserInfo {

    private long userId;
    private String userName;
    private String photo;
    private int oriMicIndex;
    private int micIndex;
    private Const.MicLineType micLineType;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getOriMicIndex() {
        return oriMicIndex;
    }

    public int getMicIndex() {
        return micIndex;
    }

    public Const.MicLineType getMicLineType() {
        return micLineType;
    }

    public boolean isRoomOwner() {
        return micLineType == Const.MicLineType.HOMEOWNER;
    }

    public boolean isSpeechMic() {
        return micLineType == Const.MicLineType.SPEECH_MIC;
    }

    public boolean isGuestMic() {
        return micLineType == Const.MicLineType.GUEST_MIC;
    }
}
