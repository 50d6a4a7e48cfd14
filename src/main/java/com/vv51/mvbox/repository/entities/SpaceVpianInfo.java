/*
 * Carries one article's data and implements ShareArticleModel through several of its getters. Most
 * members store and return fields as given. setArticleTitle and setArticleTextRaw transform their
 * input, and setArticleTitle also fills two derived title fields. Many int fields are codes read
 * by boolean helpers that each treat one exact value as true, so defaults such as -1 read as false
 * until set. The nested ArticleTagsBean holds the article's tag and is Serializable on its own.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.R;
import com.vv51.mvbox.newfind.find.interest.model.share.ShareArticleModel;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import java.io.Serializable;

public class SpaceVpianInfo implements ShareArticleModel {
    private static final long serialVersionUID = 1L;
    private String articleIdExt;
    private long articleId;
    private String articleTitle;     //文章标题
    /**
     * Both derived titles start as empty strings and are written only by setArticleTitle when its
     * argument is non-empty; volatile makes each write visible to other threads without locking.
     */
    private volatile String articleTitle_one = "";   //文章标题（两块布局标题用）
    private volatile String articleTitle_two = "";    //文章标题（两块布局简介用）
    private String articleTextRaw;
    private String coverPic;
    private int isDefaultCoverPic;
    private String formatTime;   //格式化后的时间
    private long createTime;     //文章创建时间
    private long publishTime;    //文章发表时间
    private String author;     //作者
    private String docUrl;  //分享地址
    private int commentCount;    //评论数量
    private int favorite = -1;
    private int praiseCount;     //点赞数量
    private int readCount;       //阅读数量
    private int state;     //文章类型  0：存为草稿，1：发布文章
    private int topFlag;     //文章置顶标识  0:默认值 1：置顶标识
    private int shareCount;
    private int dynamicType = -100;
    /**
     * quality and original start at -1, so isQuality and isOriginal return false until a 1 is
     * stored.
     */
    private int quality = -1;
    private int original = -1;
    private int checkstatus;
    private int userLikeState;
    private long flowerCount = 0;
    private long diamondCount = 0;
    private long userId; //用户ID
    private String shareCoverPic = "";//分享图链接
    private long topicId = 0; // 话题ID
    private String topicName = ""; // 话题名称
    private String firstPublishTime = ""; // 第一次发表时间
    private String firstPulishTimeFormat = ""; //第一次发表时间格式化后
    private String firstPublishTimeMuniteFormat = ""; //第一次发表时间格式化到分钟后
    private String mDraftPath;
    /**
     * Starts at 1, so allowComment returns true until another value is set.
     */
    private int commentFlag = 1;//文章评论权限 1 所有人可以评论
    private int mPublishState = -1;
    private int authStatus;//文章可见权限

    private ArticleTagsBean articleTags; // 作品标签信息

    @Override
    public long getArticleId() {
        return articleId;
    }

    @Override
    public String getArticleIdExt() {
        return articleIdExt;
    }

    /**
     * Maps authStatus to a label: 0 gives the vp_is_private string, 1 gives the vp_is_unpublic
     * string, and anything else, including 2, gives an empty string.
     */
    public String getArticleAuthStatus() {
        if (getAuthStatus() == 0) {
            return ResourceUtil.getString(R.string.vp_is_private);
        } else if (getAuthStatus() == 1) {
            return ResourceUtil.getString(R.string.vp_is_unpublic);
        } else {
            return "";
        }

    }

    /**
     * True for authStatus 1 or 2 and false for 0 or any other value; for 2 this returns true while
     * getArticleAuthStatus returns an empty label.
     */
    public boolean isUnPrivate() {
        return getAuthStatus() == 1 || getAuthStatus() == 2;
    }

    public ArticleTagsBean getArticleTags() {
        return articleTags;
    }

    public String getArticleTextRaw() {
        return articleTextRaw;
    }

    @Override
    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleTitleOne() {
        return articleTitle_one;
    }

    public String getArticleTitleTwo() {
        return articleTitle_two;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    public int getCheckstatus() {
        return checkstatus;
    }

    /**
     * 是否审核通过
     */
    public boolean isCheckThrough() {
        // Values other than 1, 2 and 4, including the default 0, satisfy none of isCheckThrough,
        // isRefuseThrough and isIngAudited.
        return getCheckstatus() == 1;
    }

    /**
     * 是否处于正在审核的状态
     */
    public boolean isIngAudited() {
        return getCheckstatus() == 4;
    }

    /**
     * 是否审核被拒绝了
     */
    public boolean isRefuseThrough() {
        return getCheckstatus() == 2;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Only a commentFlag of exactly 1 allows comments; 0 and 2 both return false.
     */
    public boolean allowComment() {
        return commentFlag == 1;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    @Override
    public String getCoverPic() {
        return coverPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDiamondCount() {
        return diamondCount;
    }

    @Override
    public String getDocUrl() {
        return docUrl;
    }

    public String getDraftPath() {
        return mDraftPath;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    @Override
    public int getFavorite() {
        return favorite;
    }

    public String getFirstPublishTime() {
        return firstPublishTime;
    }

    public String getFirstPublishTimeMuniteFormat() {
        return firstPublishTimeMuniteFormat;
    }

    public String getFirstPulishTimeFormat() {
        return firstPulishTimeFormat;
    }

    public long getFlowerCount() {
        return flowerCount;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public int getIsDefaultCoverPic() {
        return isDefaultCoverPic;
    }

    public int getOriginal() {
        return original;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getPublishState() {
        return mPublishState;
    }

    public long getPublishTime() {
        return publishTime;
    }

    @Override
    public int getQuality() {
        return quality;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    @Override
    public String getShareCoverPic() {
        return shareCoverPic;
    }

    public int getState() {
        return state;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    public int getUserLikeState() {
        return userLikeState;
    }

    /**
     * 是否是质量好的文章
     */
    public boolean isQuality() {
        return quality == 1;
    }

    /**
     * 是否是原创文章
     */
    public boolean isOriginal() {
        return original == 1;
    }
    /**
     * 是否已经置顶
     */
    public boolean isTopping() {
        return 1 == topFlag;
    }

    /**
     * Only a userLikeState of 1 counts as praised; the default 0 and any other value return false.
     */
    public boolean isUserPraise() {
        return 1 == userLikeState;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setArticleIdExt(String articleIdExt) {
        this.articleIdExt = articleIdExt;
    }

    public void setArticleTags(ArticleTagsBean articleTags) {
        this.articleTags = articleTags;
    }

    public void setArticleTextRaw(String articleTextRaw) {
        // The input is converted by StringUtils.toDisplayText before it is stored, so
        // getArticleTextRaw returns the converted text, not the argument.
        this.articleTextRaw = StringUtils.toDisplayText(articleTextRaw);
    }

    public void setArticleTitle(String articleTitle) {
        // For an empty title the two derived titles are left unchanged, so they keep whatever an
        // earlier call wrote, or their initial empty strings.
        if (!StringUtils.isEmpty(articleTitle)) {
            // The same title is converted in two ways: toTitleText for articleTitle_one and
            // toDisplayText for articleTitle_two.
            this.articleTitle_one = StringUtils.toTitleText(articleTitle);
            this.articleTitle_two = StringUtils.toDisplayText(articleTitle);
        }
        // The plain title is stored as given in every case, even when it is empty.
        this.articleTitle = articleTitle;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCheckstatus(int checkstatus) {
        this.checkstatus = checkstatus;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiamondCount(long diamondCount) {
        this.diamondCount = diamondCount;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public void setDraftPath(String draftPath) {
        this.mDraftPath = draftPath;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setFirstPublishTime(String firstPublishTime) {
        this.firstPublishTime = firstPublishTime;
    }

    public void setFirstPublishTimeMuniteFormat(String firstPublishTimeMuniteFormat) {
        this.firstPublishTimeMuniteFormat = firstPublishTimeMuniteFormat;
    }

    public void setFirstPulishTimeFormat(String firstPulishTimeFormat) {
        this.firstPulishTimeFormat = firstPulishTimeFormat;
    }

    public void setFlowerCount(long flowerCount) {
        this.flowerCount = flowerCount;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setIsDefaultCoverPic(int isDefaultCoverPic) {
        this.isDefaultCoverPic = isDefaultCoverPic;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPublishState(int publishState) {
        this.mPublishState = publishState;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareCoverPic(String shareCoverPic) {
        this.shareCoverPic = shareCoverPic;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserLikeState(int userLikeState) {
        this.userLikeState = userLikeState;
    }

    /**
     * Tag data held by articleTags; it implements Serializable with its own serialVersionUID, so
     * it can be serialized independently of the outer class.
     */
    public static class ArticleTagsBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private int articleId;
        private int tagId;
        private String tagIco;
        private String tagName;
        private int tagType;

        public int getArticleId() {
            return articleId;
        }

        public String getTagIco() {
            return tagIco;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public int getTagType() {
            return tagType;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setTagIco(String tagIco) {
            this.tagIco = tagIco;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTagType(int tagType) {
            this.tagType = tagType;
        }
    }
}
