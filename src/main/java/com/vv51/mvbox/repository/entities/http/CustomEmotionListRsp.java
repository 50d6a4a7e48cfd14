/*
 * Holds a custom emotion list response: the result wraps a count and a list of CustomEmotionBean
 * entries. A separate RichContent type describes image size, encoding and an original flag. All
 * types are plain holders whose getters and setters store and return values as given.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/**
 * comment:自定义表情列表应答
 */
public class CustomEmotionListRsp extends Rsp {

    private CustomEmotionListResponse result;

    public CustomEmotionListResponse getResult() {
        return result;
    }

    public void setResult(CustomEmotionListResponse result) {
        this.result = result;
    }

    public static class CustomEmotionListResponse {
        /**
         * count is stored apart from list and never derived from it, so it can differ from
         * list.size(); list stays null when never set.
         */
        private int count;
        private List<CustomEmotionBean> list;

        public int getCount() {
            return count;
        }

        public List<CustomEmotionBean> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<CustomEmotionBean> list) {
            this.list = list;
        }
    }

    public static class CustomEmotionBean {
        /**
         * isSelected and currentSelectPos are public, mutable and have no accessors, so code
         * changes them directly on each bean. They sit apart from the private fields that are
         * filled through setters.
         */
        public boolean isSelected;

        public int currentSelectPos;

        private String emoticon;
        private long emoticonId;
        /**
         * Rich content is kept as a plain String; no conversion to the RichContent type happens in
         * this class.
         */
        private String richContent;
        private long sysVersion;
        private long userId;

        public String getEmoticon() {
            return emoticon;
        }

        public long getEmoticonId() {
            return emoticonId;
        }

        public String getRichContent() {
            return richContent;
        }

        public long getSysVersion() {
            return sysVersion;
        }

        public long getUserId() {
            return userId;
        }

        public void setEmoticon(String emoticon) {
            this.emoticon = emoticon;
        }

        public void setEmoticonId(long emoticonId) {
            this.emoticonId = emoticonId;
        }

        public void setRichContent(String richContent) {
            this.richContent = richContent;
        }

        public void setSysVersion(long sysVersion) {
            this.sysVersion = sysVersion;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }

    public static class RichContent {

        private int imageEncodeType;
        private float imageHeight;
        private float imageWidth;
        /**
         * The boolean field is named isOriginal, so its accessors are isOriginal() and
         * setOriginal(boolean) rather than isIsOriginal.
         */
        private boolean isOriginal;

        public int getImageEncodeType() {
            return imageEncodeType;
        }

        public float getImageHeight() {
            return imageHeight;
        }

        public float getImageWidth() {
            return imageWidth;
        }

        public boolean isOriginal() {
            return isOriginal;
        }

        public void setImageEncodeType(int imageEncodeType) {
            this.imageEncodeType = imageEncodeType;
        }

        public void setImageHeight(float imageHeight) {
            this.imageHeight = imageHeight;
        }

        public void setImageWidth(float imageWidth) {
            this.imageWidth = imageWidth;
        }

        public void setOriginal(boolean original) {
            isOriginal = original;
        }
    }

}
