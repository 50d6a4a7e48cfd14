/*
 * Holds one article with its sections, their links and its tag, mostly as plain fields behind
 * getters and setters. Two setters do more than store: setArticleTitle also derives two display
 * forms of the title, and setArticleTextRaw stores the filtered text. ArticleBean itself is not
 * Serializable, while its three nested beans are.
 */
package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ArticleBean {

    /**
     * Stored and returned by reference, so changes made by a caller to the list show up here.
     */
    private List<SectionBean> section;

    /**
     * An int here, while ArticleBgmInfo and ArticleDraftEntity hold article ids as long, so moving
     * between them needs a narrowing cast.
     */
    private int articleId;
    private String articleIdExt;
    private String coverPic;
    private int isDefaultCoverPic;
    private String docUrl;
    private String articleTitle;
    /**
     * Both derived titles start as "" so their getters never return null, even before
     * setArticleTitle is called.
     */
    private volatile String articleTitle_one = "";
    private volatile String articleTitle_two = "";
    private int state;
    private int authStatus;
    private int checkstatus;
    private int readCount;
    private int praiseCount;
    private int shareCount;
    private int commentCount;
    private int forwardCount;
    private int isCommon;
    /**
     * createTime and formatTime are set separately; changing one does not update the other.
     */
    private long createTime;
    private String formatTime;
    private String backgroundMusic;
    private int quality;
    private long version;
    private long userId;
    private String articleTextRaw;
    private String topicName;
    private long topicId;

    public int getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    /**
     * Tag data for the article, null until setArticleTags is called.
     */
    private ArticleTagsBean articleTags;
    private String contentId;
    private long updateTime;
    private String draftPath;


    public int getArticleId() {
        return articleId;
    }

    public String getArticleIdExt() {
        return articleIdExt;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public int getIsDefaultCoverPic() {
        return isDefaultCoverPic;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleTitleOne() {
        return articleTitle_one;
    }

    public String getArticleTitleTwo() {
        return articleTitle_two;
    }

    public int getState() {
        return state;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getIsCommon() {
        return isCommon;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public String getBackgroundMusic() {
        return backgroundMusic;
    }

    public int getQuality() {
        return quality;
    }

    public long getVersion() {
        return version;
    }

    public long getUserId() {
        return userId;
    }

    public int getCheckstatus() {
        return checkstatus;
    }

    public String getArticleTextRaw() {
        return articleTextRaw;
    }

    public String getTopicName() {
        return topicName;
    }

    public long getTopicId() {
        return topicId;
    }

    public ArticleTagsBean getArticleTags() {
        return articleTags;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setArticleIdExt(String articleIdExt) {
        this.articleIdExt = articleIdExt;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setIsDefaultCoverPic(int isDefaultCoverPic) {
        this.isDefaultCoverPic = isDefaultCoverPic;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    /**
     * The two derived titles are rebuilt only for a non-empty title. After setArticleTitle("A")
     * then setArticleTitle(""), getArticleTitle returns "" while both derived getters still hold
     * the values built from "A".
     */
    public void setArticleTitle(String articleTitle) {
        if (!StringUtils.isEmpty(articleTitle)) {
            articleTitle_one = StringUtils.formatTitle(articleTitle);
            articleTitle_two = StringUtils.filterText(articleTitle);
        }
        this.articleTitle = articleTitle;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setIsCommon(int isCommon) {
        this.isCommon = isCommon;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setBackgroundMusic(String backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setCheckstatus(int checkstatus) {
        this.checkstatus = checkstatus;
    }

    public void setArticleTextRaw(String articleTextRaw) {
        // The filtered form is what is stored, so getArticleTextRaw returns the filtered text, not
        // the argument.
        this.articleTextRaw = StringUtils.filterText(articleTextRaw);
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setArticleTags(ArticleTagsBean articleTags) {
        this.articleTags = articleTags;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getDraftPath() {
        return draftPath;
    }

    public void setDraftPath(String draftPath) {
        this.draftPath = draftPath;
    }

    /**
     * Returns the same list that was stored, not a copy.
     */
    public List<SectionBean> getSection() {
        return section;
    }

    public void setSection(List<SectionBean> section) {
        this.section = section;
    }

    /**
     * One section of the article; it carries its own articleId, and nothing checks that it matches
     * the outer bean's.
     */
    public static class SectionBean implements Serializable {

        /**
         * A fixed version id keeps serialized sections readable as long as the field layout stays
         * compatible.
         */
        private static final long serialVersionUID = 1L;
        private int sectionId;
        private int articleId;
        private int sectionType;
        private String mediaUrl;
        private String textRes;

        /**
         * Links inside this section, held by reference like the section list.
         */
        private List<LinksBean> links;

        public int getSectionId() {
            return sectionId;
        }

        public int getArticleId() {
            return articleId;
        }

        public int getSectionType() {
            return sectionType;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public String getTextRes() {
            return textRes;
        }

        public List<LinksBean> getLinks() {
            return links;
        }

        public void setSectionId(int sectionId) {
            this.sectionId = sectionId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setSectionType(int sectionType) {
            this.sectionType = sectionType;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public void setTextRes(String textRes) {
            this.textRes = textRes;
        }

        public void setLinks(List<LinksBean> links) {
            this.links = links;
        }

        /**
         * A link as a url and a name, both stored exactly as given.
         */
        public static class LinksBean implements Serializable {

            private static final long serialVersionUID = 1L;
            private String url;
            private String name;

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * The article's tag as id, icon and name.
     */
    public static class ArticleTagsBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int tagId;
        private String tagIco;
        private String tagName;

        public int getTagId() {
            return tagId;
        }

        public String getTagIco() {
            return tagIco;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagIco(String tagIco) {
            this.tagIco = tagIco;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
