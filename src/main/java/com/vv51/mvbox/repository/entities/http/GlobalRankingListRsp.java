/*
 * Holds either a song ranking list or a musician ranking list and flattens whichever one is
 * present into RankItem objects through getDataList. GlobalRankMusicMan is the musician bean, with
 * a follow flag, pinyin fields and authentication details.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.vvbase.IUnProguard;

import java.util.ArrayList;
import java.util.List;

import localization.Localized;
import ranking.RankItem;

public class GlobalRankingListRsp extends Rsp implements IUnProguard {

    private List<RspSongBean> musicList;
    private List<GlobalRankMusicMan> musicianList;

    /**
     * Builds a new list on every call and never returns null. musicList wins whenever it is
     * non-null, even if it is empty. For example, an empty musicList plus a musicianList of three
     * gives an empty result. When both lists are null, the result is also empty.
     */
    public List<RankItem> getDataList(){
        List<RankItem> rankDataList = new ArrayList<>();
        if(musicList != null){
            for (RspSongBean rsp : musicList){
                RankItem rankItem = new RankItem(rsp);
                rankDataList.add(rankItem);
            }
        }else if(musicianList != null){
            for (GlobalRankMusicMan man : musicianList){
                RankItem rankItem = new RankItem(man);
                rankDataList.add(rankItem);
            }
        }
        return rankDataList;
    }

    public List<RspSongBean> getMusicList() {
        return musicList;
    }

    public List<GlobalRankMusicMan> getMusicianList() {
        return musicianList;
    }

    public void setMusicList(List<RspSongBean> musicList) {
        this.musicList = musicList;
    }

    public void setMusicianList(List<GlobalRankMusicMan> musicianList) {
        this.musicianList = musicianList;
    }

    public static class GlobalRankMusicMan implements IUnProguard{

        public static final int UNFOLLOW_FLAG = 0;//0：未关注；1：已关注
        public static final int FOLLOW_FLAG = 1;

        /**
         * artistId and userId are long here, while GetSingerRsp.Singer stores the same-named
         * fields as int.
         */
        private long artistId;
        @Localized
        private String name;
        private String piclink1;
        private String pinYinInitial;//拼音字母首字母
        private String nickNamePinYin;//拼音
        private int followed;      // 1 关注   0 未关注
        private long userId;//用户ID
        private String authImg;//	实名认证头像
        private int authType;//	实名认证类型
        private int zpCount;

        public long getArtistId() {
            return artistId;
        }

        public String getAuthImg() {
            return authImg;
        }

        public int getAuthType() {
            return authType;
        }

        public int getFollowed() {
            return followed;
        }

        public String getName() {
            return name;
        }

        public String getNickNamePinYin() {
            return nickNamePinYin;
        }

        public String getPiclink1() {
            return piclink1;
        }

        public String getPinYinInitial() {
            return pinYinInitial;
        }

        public long getUserId() {
            return userId;
        }

        public int getZpCount() {
            return zpCount;
        }

        /**
         * Only the exact value FOLLOW_FLAG (1) counts as followed; 0, -1, 2 and any other value
         * all return false.
         */
        public boolean isFollowed() {
            return followed == FOLLOW_FLAG;
        }

        public void setArtistId(long artistId) {
            this.artistId = artistId;
        }

        public void setAuthImg(String authImg) {
            this.authImg = authImg;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        /**
         * Stores any int without checking it against UNFOLLOW_FLAG or FOLLOW_FLAG, so isFollowed
         * is the only place where the value gets interpreted.
         */
        public void setFollowed(int followed) {
            this.followed = followed;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickNamePinYin(String nickNamePinYin) {
            this.nickNamePinYin = nickNamePinYin;
        }

        public void setPiclink1(String piclink1) {
            this.piclink1 = piclink1;
        }

        public void setPinYinInitial(String pinYinInitial) {
            this.pinYinInitial = pinYinInitial;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setZpCount(int zpCount) {
            this.zpCount = zpCount;
        }
    }

}
