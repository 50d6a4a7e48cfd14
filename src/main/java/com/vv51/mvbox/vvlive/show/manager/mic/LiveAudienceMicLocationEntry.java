/*
 * Holds a parsed mic layout: a canvas, two lists of mic entries (mics and seats), lyric beans, and
 * a merged list built from the two mic lists. combine() and combineOnFeedCenter() rebuild the
 * merged list in place with mics first. The first adds seats only when MicLayoutConfig reports
 * seats enabled, and the second always adds them. mics, and seats whenever they are added, must be
 * non-null before combining, because addAll is called on them directly.
 */
package com.vv51.mvbox.vvlive.show.manager.mic;

import java.util.ArrayList;
import java.util.List;

import miclayout.MicLayoutConfig;

public class LiveAudienceMicLocationEntry {

    private List<Mics> mics;
    private List<Mics> seats;
    private List<MicLyricsBean> srts;
    private Canvas canvas;
    // seats 和 mics合并后的麦位信息
    private List<Mics> combineMicList;

    /**
     * One mic or seat entry: user id, mic and show indices, a type, a rectangle given by x, y, w
     * and h, a nickname, a float vol, an int volume and a mute flag.
     */
    public static class Mics {

        private float vol;
        private boolean mute;//是否静音
        private int volume;
        private int uid;
        private int micindex;
        private int showpos;
        private int type;
        private int x;
        private int y;
        private int w;
        private int h;
        private String nickname;

        public float getVol() {
            return vol;
        }

        public void setVol(float vol) {
            this.vol = vol;
        }

        public boolean isMute() {
            return mute;
        }

        public void setMute(boolean mute) {
            this.mute = mute;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getMicindex() {
            return micindex;
        }

        public void setMicindex(int micindex) {
            this.micindex = micindex;
        }

        public int getShowpos() {
            return showpos;
        }

        public void setShowpos(int showpos) {
            this.showpos = showpos;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * Canvas-level layout attributes; w, h and layout are package-visible so toString and isSame
     * can read them directly.
     */
    public static class Canvas {
        int w;
        int h;
        int layout;
        private boolean single;
        private int linktype;

        /**
         * Null is never the same; otherwise all five fields must match. Example: 720x1280 with
         * layout 2 against 720x1280 with layout 3 returns false, and so does a pair that differs
         * only in linktype.
         */
        public boolean isSame(Canvas other) {
            if (other == null) {
                return false;
            }

            return w == other.w && h == other.h && layout == other.layout && single == other.single && linktype == other.linktype;
        }

        public int getLinktype() {
            return linktype;
        }

        public void setLinktype(int linktype) {
            this.linktype = linktype;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        public int getLayout() {
            return layout;
        }

        public void setLayout(int layout) {
            this.layout = layout;
        }

        public boolean getSingle() {
            return single;
        }

        public void setSingle(boolean single) {
            this.single = single;
        }
    }


    public Canvas getCanvas() {
        return canvas;
    }


    public void combine() {

        // The same list object is cleared and refilled, so a reference taken earlier from
        // getCombineMicList sees the new contents.
        if (combineMicList == null) {
            combineMicList = new ArrayList<>();
        } else {
            combineMicList.clear();
        }

        combineMicList.addAll(getMics());

        // Seats follow mics, so 2 mics and 3 seats give mic entries at positions 0–1 and seats at
        // 2–4.
        if (MicLayoutConfig.getInstance().isSeatsEnabled()) {
            combineMicList.addAll(getSeats());
        }
    }

    public void combineOnFeedCenter() {
        if (combineMicList == null) {
            combineMicList = new ArrayList<>();
        } else {
            combineMicList.clear();
        }

        combineMicList.addAll(getMics());
        // Unlike combine, seats are added whatever the seats configuration says.
        combineMicList.addAll(getSeats());
    }

    public List<Mics> getCombineMicList() {
        // Never returns null: if no list exists yet, or setCombineMicList stored null, a new empty
        // list is created and kept.
        if (combineMicList == null) {
            combineMicList = new ArrayList<>();
        }
        return combineMicList;
    }

    public void setCombineMicList(List<Mics> combineMicList) {
        this.combineMicList = combineMicList;
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    /**
     * 获取麦位列表
     *
     * @return 麦位列表
     */
    public List<Mics> getMics() {
        return mics;
    }

    public List<Mics> getSeats() {
        return seats;
    }

    public void setSeats(List<Mics> seats) {
        this.seats = seats;
    }

    public void setMics(List<Mics> mics) {
        this.mics = mics;
    }

    /**
     * 获取歌词列表
     *
     * @return 歌词列表
     */
    public List<MicLyricsBean> getSrts() {
        return srts;
    }

    public void setSrts(List<MicLyricsBean> srts) {
        this.srts = srts;
    }


    @Override
    public String toString() {
        // Builds a compact signature by concatenating canvas single, h, w and layout, then each
        // mic's uid, micindex, showpos, type and geometry, with no separators. Seats, nicknames,
        // volume, mute and linktype take no part. Example: false, 1280, 720, 1 starts the string
        // with false12807201. canvas and mics must be non-null.
        StringBuilder sb = new StringBuilder();
        sb.append(canvas.single);
        sb.append(canvas.h);
        sb.append(canvas.w);
        sb.append(canvas.layout);

        for (Mics mic : mics) {
            sb.append(mic.uid);
            sb.append(mic.micindex);
            sb.append(mic.showpos);
            sb.append(mic.type);
            sb.append(mic.x);
            sb.append(mic.y);
            sb.append(mic.w);
            sb.append(mic.h);

        }

        return sb.toString();
    }
}
