package com.vv51.mvbox.kroom.constfile;

/**
 * Constants of the K rooms. The ordinals of MicType, LineType and SeatStateCode are the mic type,
 * line type and seat state numbers of the room protocol (MicState compares them with ordinal()),
 * and ChorusState.valueOf takes the protocol's chorus state number.
 */
public class Const {

    /** Shows the debug toasts of the room requests. */
    public static final boolean G = false;

    public enum MicType {
        MIC_TYPE_AUDIO,
        MIC_TYPE_VIDEO
    }

    public enum LineType {
        LINE_TYPE_FIX,
        LINE_TYPE_SEAT,
        LINE_TYPE_LINE
    }

    public enum SeatStateCode {
        SEAT_STATE_EMPTY,
        SEAT_STATE_WAITING,
        SEAT_STATE_ONLINE
    }

    /** The seat a user holds, as MicState.getMicLineType works it out. */
    public enum MicLineType {
        NULL,
        HOMEOWNER,
        FIRST_MIC,
        SECOND_MIC,
        SPEECH_MIC,
        GUEST_MIC
    }

    public enum ChorusState {
        CHORUS_STATE_NONE,
        CHORUS_STATE_INVIT,
        CHORUS_STATE_CHORUS;

        public static ChorusState valueOf(int state) {
            return values()[state];
        }
    }

    public enum KRoomReconnectType {
        OTHERS,
        INTERRUPT,
        NET_CHANGE
    }

    public enum LocalMicOnlineSuccessType {
        AUDIO,
        VIDEO,
        SPEECH
    }

    public enum KRoomType {
        NULL(-1),
        ORDINARY_ROOM(0),
        GROUP_ROOM(1);

        private final int type;

        KRoomType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** getType is the share type number ClientShareRoomReq sends (the declaration order). */
    public enum ShareType {
        ERROR,
        SINA_WEIBO,
        QQ,
        QZONE,
        WEIXIN,
        WEIXIN_CIRCLE,
        WEIXIN_MINI,
        VV_FRIEND,
        VV_CIRCLE;

        public int getType() {
            return ordinal();
        }
    }

    public enum LiveCloseType {
        BARRAGE_EXIT
    }

    public enum SongPlayMode {
        SONG_PLAY_MODE_BY_ORDER(com.vv51.mvbox.R.string.song_play_mode_by_order),
        SONG_PLAY_MODE_SINGLE_REPEATING(com.vv51.mvbox.R.string.song_play_mode_single_repeat),
        SONG_PLAY_MODE_SINGLE_NO_REPEATING(com.vv51.mvbox.R.string.song_play_mode_single_no_repeat);

        private final int modeString;

        SongPlayMode(int modeString) {
            this.modeString = modeString;
        }

        /** The mode's name, as the player's tip shows it. */
        public String getModeString() {
            return com.vv51.mvbox.util.ResourceUtil.getString(modeString);
        }
    }

    public enum SongPlayerButtonState {
        STATE_NORMAL,
        STATE_DISABLE
    }

    public static class VolumeKeys {
        /** Preference key of the accompaniment volume outside a chorus. */
        public static final String accompanyVolume2Key = "accompanyVolume2Key";
    }
}
