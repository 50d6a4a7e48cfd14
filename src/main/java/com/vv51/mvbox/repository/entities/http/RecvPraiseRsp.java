/*
 * Holds a parsed list of received praises, each with IDs, times, a flower text and one optional
 * payload field per content kind. fillRemark on the response walks the list and has each praise
 * run fillRemark on its non-null payloads, then convert its flower text in place. getUIDataSource
 * then picks the payload that objType names, typed as IRecvPraise.UIDataSource.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import com.vv51.mvbox.module.LoginEmailIntent;

import java.util.List;

public class RecvPraiseRsp extends Rsp {

    /**
     * A null list is skipped by fillRemark, but elements must be non-null, since each is called
     * without a check.
     */
    private List<PraisesBean> praises;

    /**
     * The if has no braces, so the whole for loop is its body; a statement inserted between them
     * would become the body instead.
     */
    @Override
    public void fillRemark() {
        if(praises != null)
            for(PraisesBean praise : praises){
                praise.fillRemark();
            }
    }

    public List<PraisesBean> getPraises() {
        return praises;
    }

    public void setPraises(List<PraisesBean> praises) {
        this.praises = praises;
    }

    /**
     * One received praise; unlike the comment bean it has no song payload, so objType 7 yields no
     * data source here.
     */
    public static class PraisesBean {

        private int praiseID;
        private int objID;
        private int objType;
        private int userID;
        private int toUserID;
        /**
         * Rewritten in place by fillRemark whenever it is non-empty.
         */
        private String spaceSharePraiseFlower;
        /**
         * Raw timestamp kept alongside createTimeByFormat; nothing here derives one from the
         * other.
         */
        private long createTime;

        private String sortNo;
        private String createTimeByFormat;

        private TuwenPraiseBean tuwenPraise;

        private VvArticleLikeResult vvArticleLike;

        private VvSmartVideoLikeResult vvSmartVideoLike;

        private VvBigVideoLikeResult vvVideoLike;

        private InsPostPraiseBean insPostPraise;

        private TuwenSharePraiseBean tuwenSharePraise;

        /**
         * Visits all six payloads, then converts spaceSharePraiseFlower; the early return on empty
         * text only skips that last step, because it comes after the payload calls.
         */
        public void fillRemark(){
            if(tuwenPraise != null){
                tuwenPraise.fillRemark();
            }

            if(tuwenSharePraise != null){
                tuwenSharePraise.fillRemark();
            }

            if(vvArticleLike != null){
                vvArticleLike.fillRemark();
            }

            if(vvSmartVideoLike != null){
                vvSmartVideoLike.fillRemark();
            }

            if(vvVideoLike != null){
                vvVideoLike.fillRemark();
            }

            if(insPostPraise != null){
                insPostPraise.fillRemark();
            }

            // Null or empty text stays as is, so the converter only receives non-empty text.
            if(TextUtils.isEmpty(spaceSharePraiseFlower)){
                return;
            }

            // Overwrites the field, so repeated fillRemark calls convert the previous result
            // again.
            spaceSharePraiseFlower = LoginEmailIntent.transformPraiseFlower(spaceSharePraiseFlower);
        }

        // Returns the payload that matches objType, or null for unknown types
        public IRecvPraise.UIDataSource getUIDataSource(){
            // Matching ignores which payloads are set; objType 3 returns vvArticleLike even if it
            // is null, while 2 or an unset 0 falls through.
            switch (getObjType()){
                case 1: return insPostPraise;
                case 3: return vvArticleLike;
                case 4: return tuwenPraise;
                case 5: return vvVideoLike;
                case 6: return vvSmartVideoLike;
                case 14: return tuwenSharePraise;
            }

            // Reached for any objType other than 1, 3, 4, 5, 6 and 14.
            return null;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public void setObjID(int objID) {
            this.objID = objID;
        }

        public void setObjType(int objType) {
            this.objType = objType;
        }

        public void setTuwenPraise(TuwenPraiseBean tuwenPraise) {
            this.tuwenPraise = tuwenPraise;
        }

        public void setVvArticleLike(VvArticleLikeResult vvArticleLike) {
            this.vvArticleLike = vvArticleLike;
        }

        public void setPraiseID(int praiseID) {
            this.praiseID = praiseID;
        }

        public void setSpaceSharePraiseFlower(String spaceSharePraiseFlower) {
            this.spaceSharePraiseFlower = spaceSharePraiseFlower;
        }

        public void setToUserID(int toUserID) {
            this.toUserID = toUserID;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        public void setVvSmartVideoLike(VvSmartVideoLikeResult vvSmartVideoLike) {
            this.vvSmartVideoLike = vvSmartVideoLike;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getUserID() {
            return userID;
        }

        public int getObjType() {
            return objType;
        }

        public int getObjID() {
            return objID;
        }

        public VvArticleLikeResult getVvArticleLike() {
            return vvArticleLike;
        }

        public TuwenPraiseBean getTuwenPraise() {
            return tuwenPraise;
        }

        public int getPraiseID() {
            return praiseID;
        }

        public String getSpaceSharePraiseFlower() {
            return spaceSharePraiseFlower;
        }

        public int getToUserID() {
            return toUserID;
        }

        public String getSortNo() {
            return sortNo;
        }

        public String getCreateTimeByFormat() {
            return createTimeByFormat;
        }

        public VvSmartVideoLikeResult getVvSmartVideoLike() {
            return vvSmartVideoLike;
        }

        public VvBigVideoLikeResult getVvVideoLike() {
            return vvVideoLike;
        }

        public void setVvVideoLike(VvBigVideoLikeResult vvVideoLike) {
            this.vvVideoLike = vvVideoLike;
        }

        public void setCreateTimeByFormat(String createTimeByFormat) {
            this.createTimeByFormat = createTimeByFormat;
        }

        public InsPostPraiseBean getInsPostPraise() {
            return insPostPraise;
        }

        public void setInsPostPraise(InsPostPraiseBean insPostPraise) {
            this.insPostPraise = insPostPraise;
        }

        public TuwenSharePraiseBean getTuwenSharePraise() {
            return tuwenSharePraise;
        }

        public void setTuwenSharePraise(TuwenSharePraiseBean tuwenSharePraise) {
            this.tuwenSharePraise = tuwenSharePraise;
        }
    }
}
