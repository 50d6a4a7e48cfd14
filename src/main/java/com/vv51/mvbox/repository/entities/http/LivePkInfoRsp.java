/*
 * Models a live PK result response as nested plain holders with only getters and setters. The
 * result is a LivePkInfo, which holds the remaining end time and a PKEndNotify. The PKEndNotify
 * holds two PkResultInfo, one in mine_pk_result_info and one in other_pk_result_info, each with an
 * AnchorInfo, a live id and star and tick counts. It also holds a list of TickInfos, star totals,
 * the inviter and the winner. No method derives or checks anything, so callers must handle any
 * null nested object or list themselves.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class LivePkInfoRsp extends Rsp {
    /**
     * Stays null until set; callers reading nested data must check it first.
     */
    private LivePkInfo result;

    public LivePkInfo getResult() {
        return result;
    }

    public void setResult(LivePkInfo result) {
        this.result = result;
    }

    /**
     * Pairs the remaining end time with the PK result; getPkResult returns null until setPkResult
     * is called.
     */
    public static class LivePkInfo {
        private long leftEndTime;
        private PKEndNotify pkResult;

        public long getLeftEndTime() {
            return leftEndTime;
        }

        public PKEndNotify getPkResult() {
            return pkResult;
        }

        public void setLeftEndTime(long leftEndTime) {
            this.leftEndTime = leftEndTime;
        }

        public void setPkResult(PKEndNotify pkResult) {
            this.pkResult = pkResult;
        }
    }

    /**
     * Holds the outcome of one PK. The inviter, winner and pkid fields are longs, while
     * AnchorInfo.userid and TickInfos.anchor are Strings, so matching a winner to an anchor needs
     * a conversion.
     */
    public static class PKEndNotify {
        private int add_star;
        private long inviter;
        private int left_count;
        /**
         * Holds the first side's result, and the next field holds the other side's; both are
         * returned as stored and may be null.
         */
        private PkResultInfo mine_pk_result_info;
        private PkResultInfo other_pk_result_info;
        private int pk_type;
        private long pkid;
        /**
         * The list is returned and stored as the same reference with no copy or defaulting, so it
         * is null until set, and changes made through the getter reach this object.
         */
        private List<TickInfos> tick_infos;
        private int total_star_count;
        private long winner;

        public int getAdd_star() {
            return add_star;
        }

        public long getInviter() {
            return inviter;
        }

        public int getLeft_count() {
            return left_count;
        }

        public PkResultInfo getMine_pk_result_info() {
            return mine_pk_result_info;
        }

        public PkResultInfo getOther_pk_result_info() {
            return other_pk_result_info;
        }

        public int getPk_type() {
            return pk_type;
        }

        public long getPkid() {
            return pkid;
        }

        public List<TickInfos> getTick_infos() {
            return tick_infos;
        }

        public int getTotal_star_count() {
            return total_star_count;
        }

        public long getWinner() {
            return winner;
        }

        public void setAdd_star(int add_star) {
            this.add_star = add_star;
        }

        public void setInviter(long inviter) {
            this.inviter = inviter;
        }

        public void setLeft_count(int left_count) {
            this.left_count = left_count;
        }

        public void setMine_pk_result_info(PkResultInfo mine_pk_result_info) {
            this.mine_pk_result_info = mine_pk_result_info;
        }

        public void setOther_pk_result_info(PkResultInfo other_pk_result_info) {
            this.other_pk_result_info = other_pk_result_info;
        }

        public void setPk_type(int pk_type) {
            this.pk_type = pk_type;
        }

        public void setPkid(long pkid) {
            this.pkid = pkid;
        }

        public void setTick_infos(List<TickInfos> tick_infos) {
            this.tick_infos = tick_infos;
        }

        public void setTotal_star_count(int total_star_count) {
            this.total_star_count = total_star_count;
        }

        public void setWinner(long winner) {
            this.winner = winner;
        }
    }

    /**
     * Holds one side's result. liveid and tick_count are longs here, but the same names in
     * TickInfos are Strings, so the two types cannot be compared without parsing.
     */
    public static class PkResultInfo {
        private AnchorInfo anchorinfo;
        private long liveid;
        private int star_count;
        private long tick_count;

        public AnchorInfo getAnchorinfo() {
            return anchorinfo;
        }

        public long getLiveid() {
            return liveid;
        }

        public int getStar_count() {
            return star_count;
        }

        public long getTick_count() {
            return tick_count;
        }

        public void setAnchorinfo(AnchorInfo anchorinfo) {
            this.anchorinfo = anchorinfo;
        }

        public void setLiveid(long liveid) {
            this.liveid = liveid;
        }

        public void setStar_count(int star_count) {
            this.star_count = star_count;
        }

        public void setTick_count(long tick_count) {
            this.tick_count = tick_count;
        }
    }

    /**
     * Holds one entry of the tick list, with its anchor, live id and tick count kept as Strings
     * and only star_count numeric.
     */
    public static class TickInfos {

        private String anchor;
        private String liveid;
        private int star_count;
        private String tick_count;

        public String getAnchor() {
            return anchor;
        }

        public String getLiveid() {
            return liveid;
        }

        public int getStar_count() {
            return star_count;
        }

        public String getTick_count() {
            return tick_count;
        }

        public void setAnchor(String anchor) {
            this.anchor = anchor;
        }

        public void setLiveid(String liveid) {
            this.liveid = liveid;
        }

        public void setStar_count(int star_count) {
            this.star_count = star_count;
        }

        public void setTick_count(String tick_count) {
            this.tick_count = tick_count;
        }
    }

    /**
     * Holds an anchor's display data as three Strings with no checks; any of them may be null.
     */
    public static class AnchorInfo {
        private String nickname;
        private String userid;
        private String userimg;

        public String getNickname() {
            return nickname;
        }

        public String getUserid() {
            return userid;
        }

        public String getUserimg() {
            return userimg;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUserimg(String userimg) {
            this.userimg = userimg;
        }
    }
}
