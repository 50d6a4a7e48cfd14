/*
 * A plain data holder for one editor recommendation message, with a getter and setter for each
 * field and nothing more. It implements IEditorRecommendationBean, so the recommendation list can
 * hold it as an entry. The nested EditorRecommendationItemBean holds one sub message with its own
 * title, picture, link and url type. Both classes implement IUnProguard.
 */
package com.vv51.mvbox.society.editor_recommendation;

import com.vv51.mvbox.vvbase.IUnProguard;

import java.util.List;

/** One message of the editor's recommendations (NewFindEditorRecommentationRsp.spaceMessages). */
public class EditorRecommendationBean implements IEditorRecommendationBean, IUnProguard {

    /**
     * An int here, while a sub message's id (messageSubId) is a long.
     */
    private int messageID;
    private String title;
    private String picture;
    private String messageUrl;
    private String msgAbstract;
    private long createTime;
    /** 1 opens the editor task, 2 an old room that can't be entered. */
    private int urlType;
    /**
     * Null until set, for example when nothing fills it. The getter hands out this same list, so
     * changes made to it show in the bean.
     */
    private List<EditorRecommendationItemBean> subMessage;

    public int getMessageID() {
        return messageID;
    }

    public void setMessageID(int messageID) {
        this.messageID = messageID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public String getMsgAbstract() {
        return msgAbstract;
    }

    public void setMsgAbstract(String msgAbstract) {
        this.msgAbstract = msgAbstract;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public List<EditorRecommendationItemBean> getSubMessage() {
        return subMessage;
    }

    /**
     * Keeps the given list itself; no copy is made.
     */
    public void setSubMessage(List<EditorRecommendationItemBean> subMessage) {
        this.subMessage = subMessage;
    }

    /** A sub message shown under the main one. */
    public static class EditorRecommendationItemBean implements IUnProguard {
        /**
         * A long, unlike the outer messageID, which is an int.
         */
        private long messageSubId;
        private String subTitle;
        private String subPicTure;
        private String subMessageUrl;
        /**
         * The sub message's own url type, kept apart from the outer message's urlType.
         */
        private int urlType;

        public long getMessageSubId() {
            return messageSubId;
        }

        public void setMessageSubId(long messageSubId) {
            this.messageSubId = messageSubId;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getSubPicTure() {
            return subPicTure;
        }

        public void setSubPicTure(String subPicTure) {
            this.subPicTure = subPicTure;
        }

        public String getSubMessageUrl() {
            return subMessageUrl;
        }

        public void setSubMessageUrl(String subMessageUrl) {
            this.subMessageUrl = subMessageUrl;
        }

        public int getUrlType() {
            return urlType;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }
    }
}
