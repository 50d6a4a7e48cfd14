/*
 * Serializable record for one commented object: its type and id, the poster's id, cover and
 * nickname, the object's cover and content, a creation time, a paging cursor, a comment count and
 * the list of comment results.
 */
package com.vv51.mvbox.repository.entities;

import java.io.Serializable;
import java.util.List;

public class MyCommentPostBean  implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Kept as a short, the same width MyCommentResultBean uses for its type.
     */
    private short objType;
    private long objId;
    private long userId;
    private String userCover;
    private String userNickName;
    private String objCover;
    private String objContent;
    private long createTimeMills;
    /**
     * Opaque paging text; it is stored and printed without being parsed.
     */
    private String cursor;
    /**
     * Set on its own by setCommentCount; nothing ties it to the size of myCommentResultList.
     */
    private int commentCount; //评论数
    /**
     * Null until set; toString then prints "null" for it.
     */
    private List<MyCommentResultBean> myCommentResultList;

    public int getCommentCount() {
        return commentCount;
    }

    public long getCreateTimeMills() {
        return createTimeMills;
    }

    public String getCursor() {
        return cursor;
    }

    public List<MyCommentResultBean> getMyCommentResultList() {
        return myCommentResultList;
    }

    public String getObjContent() {
        return objContent;
    }

    public String getObjCover() {
        return objCover;
    }

    public long getObjId() {
        return objId;
    }

    public short getObjType() {
        return objType;
    }

    public String getUserCover() {
        return userCover;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateTimeMills(long createTimeMills) {
        this.createTimeMills = createTimeMills;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setMyCommentResultList(List<MyCommentResultBean> myCommentResultList) {
        this.myCommentResultList = myCommentResultList;
    }

    public void setObjContent(String objContent) {
        this.objContent = objContent;
    }

    public void setObjCover(String objCover) {
        this.objCover = objCover;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public void setObjType(short objType) {
        this.objType = objType;
    }

    public void setUserCover(String userCover) {
        this.userCover = userCover;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    @Override
    public String toString() {
        // Prints every field. The nested list prints through each MyCommentResultBean.toString,
        // and unlike the other text fields, cursor is printed without quotes.
        return "MyCommentPostBean{" +
                "objType=" + objType +
                ", objId=" + objId +
                ", userId=" + userId +
                ", userCover='" + userCover + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", objCover='" + objCover + '\'' +
                ", objContent='" + objContent + '\'' +
                ", createTimeMills=" + createTimeMills +
                ", cursor=" + cursor +
                ", myCommentResultList=" + myCommentResultList +
                ", commentCount=" + commentCount +
                '}';
    }
}
