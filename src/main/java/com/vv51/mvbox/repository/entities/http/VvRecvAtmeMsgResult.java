/*
 * Represents one @-mention message: the sender's profile fields, the mention text and time, and
 * the object the mention points at. objType decides how objID is read. With 1, objID is a work;
 * with 11, objID is a comment and refId holds the video that comment belongs to. The derived
 * getters (comment id, video id, cover, title and the two deletion checks) branch on objType and
 * read from whichever nested result matches it. They fall back to 0, an empty string or false when
 * the type is neither value or the nested object is null.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.vvbase.IUnProguard;

/**
 * 查看@消息 - 实体
 *
 */
public class VvRecvAtmeMsgResult implements IUnProguard {

    /**
     * These two constants are the only objType values the derived getters recognise; any other
     * value makes them return their fallback.
     */
    public static final int MSG_TYPE_COMMENT = 11;
    public static final int MSG_TYPE_WORK = 1;


    private String atmeContent;
    private String authInfo;
    private int authType;
    private long createTime;
    private String createTimeByFormat;
    private long msgId;
    private String nickName;
    private String photo1;
    private String userId;
    private String toUserId;
    private int vip;
    private String sortNo;

    /**
     * 作品ID或评论ID，取决于objType
     */
    private long objID;
    /**
     * 类型：1--作品，11--评论
     */
    private int objType;
    /**
     * objType为评论时，refId为所属小视频的ID
     */
    private long refId;

    /**
     * Read by getCover, getTitle and isCommentDeleted only when objType is MSG_TYPE_COMMENT.
     */
    private VvSmartVideoCommentResult smartVideoCommentResult;
    /**
     * Read by getCover and getTitle only for MSG_TYPE_WORK, but by isVideoDeleted for both
     * recognised types.
     */
    private SmallVideoInfo smartVideoResult;

    public String getAtmeContent() {
        return atmeContent;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public int getAuthType() {
        return authType;
    }

    /**
     * Returns objID only for comment messages and 0 otherwise; e.g. objType 11 with objID 500
     * gives 500, while objType 1 gives 0.
     */
    public long getCommentId() {
        if(objType == MSG_TYPE_COMMENT) {
            return objID;
        }
        return 0;
    }

    /**
     * Picks the cover from the nested result matching objType; returns an empty string when
     * objType is unrecognised or that nested object is null.
     */
    public String getCover() {
        String result = "";
        if(objType == MSG_TYPE_WORK) {
            if(smartVideoResult != null) {
                result = smartVideoResult.getCover();
            }
        }else if(objType == MSG_TYPE_COMMENT) {
            if(smartVideoCommentResult != null) {
                result = smartVideoCommentResult.getCover();
            }
        }
        return result;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    /**
     * The primitive msgId is boxed on return, so this never yields null.
     */
    public Long getMsgId() {
        return msgId;
    }

    public String getNickName() {
        return nickName;
    }

    public long getObjID() {
        return objID;
    }

    public int getObjType() {
        return objType;
    }

    public String getPhoto1() {
        return photo1;
    }

    public long getRefId() {
        return refId;
    }

    /**
     * Resolves the owning small video: objType 1 with objID 7 gives 7; objType 11 with objID 500
     * and refId 42 gives 42; any other type gives 0.
     */
    public long  getSmallVideoId() {
        if(objType == MSG_TYPE_WORK) {
            return objID;
        }else if(objType == MSG_TYPE_COMMENT) {
            return refId;
        }
        return 0;
    }

    public VvSmartVideoCommentResult getSmartVideoCommentResult() {
        return smartVideoCommentResult;
    }

    public SmallVideoInfo getSmartVideoResult() {
        return smartVideoResult;
    }

    public String getSortNo() {
        return sortNo;
    }

    /**
     * Same selection rule as getCover, applied to the title.
     */
    public String getTitle() {
        String result = "";
        if(objType == MSG_TYPE_WORK) {
            if(smartVideoResult != null) {
                result = smartVideoResult.getTitle();
            }
        }else if(objType == MSG_TYPE_COMMENT) {
            if(smartVideoCommentResult != null) {
                result = smartVideoCommentResult.getTitle();
            }
        }
        return result;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    /**
     * True only for a comment message whose nested comment exists and has state
     * STATE_COMMENT_INVALID (0).
     */
    public boolean isCommentDeleted() {
        boolean result = false;

        if(objType == MSG_TYPE_COMMENT){
            if(smartVideoCommentResult!=null){
                result = smartVideoCommentResult.getState() == VvSmartVideoCommentResult.STATE_COMMENT_INVALID;
            }
        }
        return result;
    }

    /**
     * Checks the nested video for both recognised types, so a comment message can report its video
     * as deleted; the video's state is compared with
     * VvSmartVideoCommentResult.STATE_COMMENT_INVALID (0).
     */
    public boolean isVideoDeleted() {
        boolean result = false;

        if(objType == MSG_TYPE_COMMENT  || objType == MSG_TYPE_WORK){
            if(smartVideoResult != null){
                result = smartVideoResult.getState() == VvSmartVideoCommentResult.STATE_COMMENT_INVALID;
            }
        }

        return result;
    }

    public void setAtmeContent(String atmeContent) {
        this.atmeContent = atmeContent;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    /**
     * The Long argument is unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setObjID(long objID) {
        this.objID = objID;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setRefId(long refId) {
        this.refId = refId;
    }

    public void setSmartVideoCommentResult(VvSmartVideoCommentResult smartVideoCommentResult) {
        this.smartVideoCommentResult = smartVideoCommentResult;
    }

    public void setSmartVideoResult(SmallVideoInfo smartVideoResult) {
        this.smartVideoResult = smartVideoResult;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
