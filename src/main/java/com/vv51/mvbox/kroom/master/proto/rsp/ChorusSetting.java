/*
 * Holds the song chosen for a chorus and how its parts are split between the inviting and invited
 * user. Two pack factories fill it from either a DownloadDao or a protobuf ChorusSetting, copying
 * the same eight values. Song and singer are stored as given and decoded through ContentDecoder
 * each time they are read, while the other getters return values unchanged. A null protobuf maps
 * to one shared instance left at default values.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import codec.ContentDecoder;

import java.io.Serializable;

import dao.DownloadDao;

public class ChorusSetting implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Shared instance returned by getNullChorusSetting and pack(null): its strings are null, its
     * numbers 0 and realtimeChorus false; because it is one object, a setter called on it changes
     * what every holder sees.
     */
    private static ChorusSetting NullChorusSetting = new ChorusSetting();
    private String chorusPartDefine;
    private int invited_chorus_part;
    private int inviter_chorus_part;
    private boolean realtimeChorus;
    private String singer;
    private String song;
    private int song_time;
    private long songid;

    public static ChorusSetting getNullChorusSetting() {
        return NullChorusSetting;
    }

    public String getChorusPartDefine() {
        return this.chorusPartDefine;
    }

    public int getInvited_chorus_part() {
        return this.invited_chorus_part;
    }

    public int getInviter_chorus_part() {
        return this.inviter_chorus_part;
    }

    public boolean getRealtimeChorus() {
        return this.realtimeChorus;
    }

    /**
     * Decodes on every call rather than once; setSinger takes the raw form, so passing already
     * decoded text would be decoded a second time.
     */
    public String getSinger() {
        return ContentDecoder.decode(this.singer);
    }

    /**
     * Decoded the same way as getSinger, from the raw value given to setSong.
     */
    public String getSong() {
        return ContentDecoder.decode(this.song);
    }

    public int getSong_time() {
        return this.song_time;
    }

    public long getSongid() {
        return this.songid;
    }

    /**
     * Has no null check, so downloadDao must be non-null; unlike the protobuf overload it always
     * returns a new object.
     */
    public static ChorusSetting pack(DownloadDao downloadDao) {
        ChorusSetting chorusSetting1 = new ChorusSetting();
        chorusSetting1.setSong(downloadDao.getSong());
        chorusSetting1.setSinger(downloadDao.getSinger());
        chorusSetting1.setSongid(downloadDao.getSongid());
        chorusSetting1.setSong_time(downloadDao.getSongTime());
        chorusSetting1.setRealtimeChorus(downloadDao.isRealtimeChorus());
        chorusSetting1.setInviter_chorus_part(downloadDao.getInviterChorusPart());
        chorusSetting1.setInvited_chorus_part(downloadDao.getInvitedChorusPart());
        chorusSetting1.setChorusPartDefine(downloadDao.getChorusPartDefine());
        return chorusSetting1;
    }

    /**
     * Returns the shared NullChorusSetting for null; otherwise a new object whose fields copy the
     * protobuf getters one to one.
     */
    public static ChorusSetting pack(MessageCommonMessages.ChorusSetting chorusSetting) {
        if (chorusSetting == null) {
            return NullChorusSetting;
        }
        ChorusSetting chorusSetting1 = new ChorusSetting();
        chorusSetting1.setSong(chorusSetting.getSong());
        chorusSetting1.setSinger(chorusSetting.getSinger());
        chorusSetting1.setSongid(chorusSetting.getSongid());
        chorusSetting1.setSong_time(chorusSetting.getSongTime());
        chorusSetting1.setRealtimeChorus(chorusSetting.getRealtimeChorus());
        chorusSetting1.setInviter_chorus_part(chorusSetting.getInviterChorusPart());
        chorusSetting1.setInvited_chorus_part(chorusSetting.getInvitedChorusPart());
        chorusSetting1.setChorusPartDefine(chorusSetting.getChorusPartDefine());
        return chorusSetting1;
    }

    public void setChorusPartDefine(String chorusPartDefine) {
        this.chorusPartDefine = chorusPartDefine;
    }

    public void setInvited_chorus_part(int invited_chorus_part) {
        this.invited_chorus_part = invited_chorus_part;
    }

    public void setInviter_chorus_part(int inviter_chorus_part) {
        this.inviter_chorus_part = inviter_chorus_part;
    }

    public void setRealtimeChorus(boolean realtimeChorus) {
        this.realtimeChorus = realtimeChorus;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setSong_time(int song_time) {
        this.song_time = song_time;
    }

    public void setSongid(long songid) {
        this.songid = songid;
    }
}
