/*
 * Holds a parsed list of received comments, each carrying IDs, times, a share text and one
 * optional payload field per content kind. fillRemark on the response walks both lists and has
 * each comment run fillRemark on the non-null payloads it checks, then convert its share text,
 * changing the beans in place. Readers then take the list from getComments and call
 * getUIDataSource, which picks the payload that objType names.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import com.vv51.mvbox.module.SpaceShareTextUtil;

import java.util.List;

public class RecvCcommnetResutltRsp extends Rsp {

    /**
     * A null list is skipped everywhere here, but elements must be non-null, because fillRemark
     * calls each one without a check.
     */
    private List<CommentsBean> comments;

    /**
     * Same bean type as comments; getResult returns it as stored, without the fallback that
     * getComments applies.
     */
    private List<CommentsBean> result;

    /**
     * Walks comments first, then result, skipping either list when it is null.
     */
    @Override
    public void fillRemark() {
        if(comments != null) {
            for (CommentsBean comment : comments) {
                comment.fillRemark();
            }
        }
        if(result != null) {
            for (CommentsBean comment : result) {
                comment.fillRemark();
            }
        }
    }

    // Falls back to "result" when the response carries no "comments" list
    public List<CommentsBean> getComments() {
        // Returns null only when both lists are null; an empty comments list is returned as is and
        // does not trigger the fallback.
        if(comments == null){
            return result;
        }
        return comments;
    }

    public List<CommentsBean> getResult() {
        return result;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public void setResult(List<CommentsBean> result) {
        this.result = result;
    }

    /**
     * One received comment: int IDs linking it to its object, users, parent and root comment, plus
     * one payload field per content kind, of which objType selects the one to show.
     */
    public static class CommentsBean {

        private int isAdmin;
        private int objID;
        private String sortNo;
        private int objType;
        private int toUserID;
        private int userID;
        private int commentID;
        private int parentCommentID;
        private int rootCommentID;
        /**
         * Replaced in place by fillRemark with the converted text whenever it is non-empty.
         */
        private String spaceAvShare;

        private String createTimeByFormat;
        /**
         * Raw timestamp kept alongside createTimeByFormat; nothing in this class derives one from
         * the other.
         */
        private long createTime;

        private VvArticleCommentResult vvArticleComment;

        private TuwenCommentCommonResult tuwenComment;

        private TuwenShareCommentCommonResult tuwenShareComment;

        /**
         * Returned by getUIDataSource for objType 7, but fillRemark does not visit it.
         */
        private VvSongCommentResult vvSongComment;

        private VvBigVideoCommentResult vvVideoComment;

        private VvSmartVideoCommentResult vvSmartVideoComment;

        private InsPostCommentResult insPostComment;

        public String getSpaceAvShare() {
            return spaceAvShare;
        }

        public void setSpaceAvShare(String spaceAvShare) {
            this.spaceAvShare = spaceAvShare;
        }

        /**
         * Calls fillRemark on each non-null payload except vvSongComment, then converts
         * spaceAvShare. The empty check returns early, so any step added after it would be skipped
         * for comments with no share text.
         */
        public void fillRemark(){
            if(tuwenComment != null){
                tuwenComment.fillRemark();
            }

            if(tuwenShareComment != null){
                tuwenShareComment.fillRemark();
            }

            if(vvArticleComment != null){
                vvArticleComment.fillRemark();
            }

            if(vvSmartVideoComment != null){
                vvSmartVideoComment.fillRemark();
            }

            if(vvVideoComment != null){
                vvVideoComment.fillRemark();
            }

            if(insPostComment != null){
                insPostComment.fillRemark();
            }

            // Null or empty text is left as is, so the converter never receives either.
            if(TextUtils.isEmpty(spaceAvShare)){
                return;
            }

            // Overwrites the field, so a second fillRemark call feeds already converted text back
            // into the converter.
            spaceAvShare = SpaceShareTextUtil.convertAvShare(spaceAvShare);
        }

        // Returns the payload that matches objType, or null for unknown types
        public IRecvComment.UIDataSource getUIDataSource(){
            // Matching ignores which payloads are set: objType 5 returns vvVideoComment even when
            // only vvSmartVideoComment is filled, so the result is null. Each case returns, so the
            // order of cases does not matter.
            switch (getObjType()){
                case 1: return insPostComment;
                case 3: return vvArticleComment;
                case 4: return tuwenComment;
                case 6: return vvSmartVideoComment;
                case 5: return vvVideoComment;
                case 7: return vvSongComment;
                case 14: return tuwenShareComment;
            }

            // Reached for any objType other than 1, 3, 4, 5, 6, 7 and 14, including the default 0
            // of an unset int field.
            return null;
        }

        public int getUserID() {
            return userID;
        }

        public int getCommentID() {
            return commentID;
        }

        public int getObjID() {
            return objID;
        }

        public int getObjType() {
            return objType;
        }

        public VvArticleCommentResult getVvArticleComment() {
            return vvArticleComment;
        }

        public TuwenCommentCommonResult getTuwenComment() {
            return tuwenComment;
        }

        public VvSongCommentResult getVvSongComment() {
            return vvSongComment;
        }

        public String getCreateTimeByFormat() {
            return createTimeByFormat;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public String getSortNo() {
            return sortNo;
        }

        public int getParentCommentID() {
            return parentCommentID;
        }

        public int getRootCommentID() {
            return rootCommentID;
        }

        public int getToUserID() {
            return toUserID;
        }

        public long getCreateTime() {
            return createTime;
        }

        public VvSmartVideoCommentResult getVvSmartVideoComment() {
            return vvSmartVideoComment;
        }

        public VvBigVideoCommentResult getVvVideoComment() {
            return vvVideoComment;
        }

        public InsPostCommentResult getInsPostComment() {
            return insPostComment;
        }

        public TuwenShareCommentCommonResult getTuwenShareComment() {
            return tuwenShareComment;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public void setObjID(int objID) {
            this.objID = objID;
        }

        public void setObjType(int objType) {
            this.objType = objType;
        }

        public void setVvSongComment(VvSongCommentResult vvSongComment) {
            this.vvSongComment = vvSongComment;
        }

        public void setTuwenComment(TuwenCommentCommonResult tuwenComment) {
            this.tuwenComment = tuwenComment;
        }

        public void setVvArticleComment(VvArticleCommentResult vvArticleComment) {
            this.vvArticleComment = vvArticleComment;
        }

        public void setInsPostComment(InsPostCommentResult insPostComment) {
            this.insPostComment = insPostComment;
        }

        public void setCreateTimeByFormat(String createTimeByFormat) {
            this.createTimeByFormat = createTimeByFormat;
        }

        public void setIsAdmin(int isAdmin) {
            this.isAdmin = isAdmin;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        public void setParentCommentID(int parentCommentID) {
            this.parentCommentID = parentCommentID;
        }

        public void setRootCommentID(int rootCommentID) {
            this.rootCommentID = rootCommentID;
        }

        public void setToUserID(int toUserID) {
            this.toUserID = toUserID;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setVvVideoComment(VvBigVideoCommentResult vvVideoComment) {
            this.vvVideoComment = vvVideoComment;
        }

        public void setVvSmartVideoComment(VvSmartVideoCommentResult vvSmartVideoComment) {
            this.vvSmartVideoComment = vvSmartVideoComment;
        }

        public void setTuwenShareComment(TuwenShareCommentCommonResult tuwenShareComment) {
            this.tuwenShareComment = tuwenShareComment;
        }
    }
}
