/*
 * Models a linked-mic user's data: id, diamonds received, a top flag, a pendant and the song they
 * requested, built from protocol messages by pack. The diamond fields drive isShowGiftBang and the
 * ordering in compareTo, which sorts by the time diamonds were first received. clearDate resets
 * the diamond state, and clearSongInfo resets the song state to its defaults.
 */
package com.vv51.mvbox.kroom.master.show.data;

import androidx.annotation.NonNull;

import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import codec.ContentDecoder;

import java.util.LinkedList;
import java.util.List;

/**
 * 连麦用户信息
 */
public class MicLineUserInfo implements Comparable<MicLineUserInfo> {
    private long id;
    private String nickName;
    private boolean top;
    private long receved_diamond;
    private String userImage;
    private long first_receved_diamond_time;
    private List<Long> user_types;
    private String strPendant;//挂件
    private int pendantScale;
    /**
     * -1 means no song, the same default that clearSongInfo restores.
     */
    private long mSongId = -1;//点歌ID
    private String mSongName;//点歌歌名
    private String mSinger;//点歌歌手
    private String mSongExt;

    /**
     * Returns null, not an empty list, for a null or empty input. Each element becomes a new
     * object, and nick name, image and pendant are left unset.
     */
    public static List<MicLineUserInfo> pack(List<MessageCommonMessages.MicLineUserInfo> micLineUserInfos) {
        if (micLineUserInfos == null || micLineUserInfos.size() <= 0) {
            return null;
        }
        List<MicLineUserInfo> micLineUserInfoList = new LinkedList<MicLineUserInfo>();
        for (int i = 0; i < micLineUserInfos.size(); i++) {
            MicLineUserInfo micLineUserInfo = new MicLineUserInfo();
            micLineUserInfo.setId(micLineUserInfos.get(i).getId());
            micLineUserInfo.setUser_types(micLineUserInfos.get(i).getUserTypesList());
            micLineUserInfo.setTop(micLineUserInfos.get(i).getTop());
            micLineUserInfo.setReceved_diamond(micLineUserInfos.get(i).getRecevedDiamond());
            micLineUserInfo.setFirst_receved_diamond_time(micLineUserInfos.get(i).getFirstRecevedDiamondTime());

            // Song and singer text pass through ContentDecoder.decode, while song id and ext are
            // copied as is.
            micLineUserInfo.setSongName(ContentDecoder.decode(micLineUserInfos.get(i).getSong()));
            micLineUserInfo.setSongId(micLineUserInfos.get(i).getSongid());
            micLineUserInfo.setSongExt(micLineUserInfos.get(i).getSongExt());
            micLineUserInfo.setSinger(ContentDecoder.decode(micLineUserInfos.get(i).getSinger()));

            micLineUserInfoList.add(micLineUserInfo);
        }
        return micLineUserInfoList;
    }

    /**
     * Adds to the running total, so 100 followed by an add of 50 gives 150.
     */
    public void addReceved_diamond(long receved_diamond) {
        this.receved_diamond += receved_diamond;
    }

    /**
     * Resets diamonds to 0, top to false and first-diamond time to 0, which puts this user ahead
     * of any user with a later time in compareTo order.
     */
    public void clearDate() {
        setReceved_diamond(0);
        setTop(false);
        setFirst_receved_diamond_time(0);
    }

    /**
     * Song name and singer reset to empty strings but song ext resets to null, so readers of ext
     * must allow null.
     */
    public void clearSongInfo() {
        mSongId = -1;
        mSongExt = null;
        mSongName = "";
        mSinger = "";
    }

    public long getFirst_receved_diamond_time() {
        return first_receved_diamond_time;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPendant() {
        return strPendant;
    }

    public int getPendantScale() {
        return pendantScale;
    }

    public long getReceved_diamond() {
        return receved_diamond;
    }

    public String getSinger() {
        return mSinger;
    }

    public String getSongExt() {
        return mSongExt;
    }

    public long getSongId() {
        return mSongId;
    }

    public String getSongName() {
        return mSongName;
    }

    public long getUserID() {
        return id;
    }

    public String getUserImg() {
        return userImage;
    }

    public List<Long> getUser_types() {
        return user_types;
    }

    /**
     * The gift list shows only for users not marked top who have received diamonds. For example,
     * top=false with 5 diamonds gives true, and with 0 diamonds gives false.
     */
    public boolean isShowGiftBang() {
        return !top && receved_diamond > 0;
    }

    public boolean isTop() {
        return top;
    }

    public void setFirst_receved_diamond_time(long first_receved_diamond_time) {
        this.first_receved_diamond_time = first_receved_diamond_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPendant(String pendant) {
        strPendant = pendant;
    }

    public void setPendantScale(int pendantScale) {
        this.pendantScale = pendantScale;
    }

    public void setReceved_diamond(long receved_diamond) {
        this.receved_diamond = receved_diamond;
    }

    public void setSinger(String Singer) {
        mSinger = Singer;
    }

    public void setSongExt(String songExt) {
        this.mSongExt = songExt;
    }

    public void setSongId(long songId) {
        mSongId = songId;
    }

    public void setSongName(String songName) {
        mSongName = songName;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setUserImg(String userImage) {
        this.userImage = userImage;
    }

    public void setUser_types(List<Long> user_types) {
        this.user_types = user_types;
    }

    /**
     * Sorts ascending by first-diamond time, so earlier receivers come first, and equal times
     * compare as 0 whatever the ids. It uses comparisons rather than subtraction, so large time
     * differences cannot overflow the int result.
     */
    @Override
    public int compareTo(@NonNull MicLineUserInfo another) {
        if (this.getFirst_receved_diamond_time() > another.getFirst_receved_diamond_time()) {
            return 1;
        } else if (this.getFirst_receved_diamond_time() == another.getFirst_receved_diamond_time()) {
            return 0;
        } else {
            return -1;
        }
    }
}
