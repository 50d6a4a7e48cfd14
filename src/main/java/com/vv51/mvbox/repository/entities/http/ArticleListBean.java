/*
 * Holds one article record as a flat set of fields reached through getters and setters, and lets
 * that record cross Android component boundaries as a Parcelable. The only setter with logic is
 * setArticleTitle, which also splits the title into a first and second line kept in two volatile
 * fields that start as empty strings. writeToParcel and the Parcel constructor move every field in
 * one fixed sequence, and CREATOR hands that constructor to the framework. The two sequences must
 * stay in step for a round trip to restore the same values.
 */
package com.vv51.mvbox.repository.entities.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.util.StringUtils;

/**
 * The Parcelable support is written out by hand field by field, so a new field has to be added to
 * writeToParcel and to the Parcel constructor at the same position in both.
 */
public class ArticleListBean implements Parcelable {

    //文章id
    private int articleId;
    //用户id
    private int userId;
    //文章标题
    private String articleTitle;
    //文章标题首行
    private volatile String articleTitle_one = "";
    //文章标题第二行
    private volatile String articleTitle_two = "";
    //文章封面地址
    private String coverPic;
    //封面宽度
    private int coverWidth;
    //封面高度
    private int coverHeight;
    private int userLikeState;
    private int resdbid;
    private String backgroundMusic; //	背景音乐
    private String author; //	作者
    private int backgroundMusicPlayLength; //	背景音乐播放时间
    private int backgroundMusicId; //	背景音乐id
    private int praiseCount; //	点赞数
    private int commentCount; //	评论数
    private int readCount; //	阅读数
    private int shareCount; //		分享数
    private int forwardCount; //	转发数
    private int authStatus; //	认证状态
    private int templateType; //	文章类型
    private int checkstatus; //	审核回馈状态
    private int state; //	文章状态
    /**
     * createTime and updateTime are longs, unlike most fields here, so they must be written with
     * writeLong and read with readLong.
     */
    private long createTime; //	文章创建时间
    private long updateTime; //	文章更新时间
    private String contentId;
    private int isCommon;
    private String taskId;
    private int taskCount;
    private String reason;
    private int auditUserID; //	审核用户
    private long auditTime; //	审核时间
    private String articleIdExt;
    private long publishTime;
    private int quality;
    private String titleRaw;
    private int compileUserID;
    private String outerArticleId;
    private int ignoreState;
    private int recommendUserID;
    private int isModify; //	文章是否被修改
    private long version;
    private int contribute;
    private String coverEditSnapshot;
    private String oriCoverPic; //	文章封面
    private String shareCoverPic; //	分享封面
    private int templateConf;
    private String articlePlatform;
    private String screenshotStatus; //	生成截图状态
    private int topicId; //	主题id
    private int topicReco; //	主题推荐
    private long firstPublishTime; //	最初发布时间
    private String score; //	文章分数
    private String articleTag; //	文章标签
    private int blacklistStatus; //	黑名单
    private long collectionId; //	已加入专辑的id
    private int sumScore; //	文章总评分
    private int isWhiteList; //	是否是白名单
    private int topFlag; //	是否为置顶文章
    private String docUrl;
    private int original; //		是否原创
    private String formatTime; //	格式化发布时间
    /**
     * The spelling of this field is shared by its getter and setter, so renaming one without the
     * others changes the accessor names.
     */
    private String firstPulishTimeFormat; //	格式化发布时间
    private int isDefaultCoverPic;
    private int commentFlag;
    private String articleTextRaw;

    public int getArticleId() {
        return articleId;
    }

    public String getArticleIdExt() {
        return articleIdExt;
    }

    public String getArticlePlatform() {
        return articlePlatform;
    }

    public String getArticleTag() {
        return articleTag;
    }

    public String getArticleTextRaw() {
        return articleTextRaw;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    /**
     * Returns the first line stored by the last setArticleTitle call with a non-empty title, or
     * the value restored from a Parcel; it is not recomputed from articleTitle here, so it can lag
     * behind getArticleTitle.
     */
    public String getArticleTitleOne() {
        return articleTitle_one;
    }

    /**
     * Returns the stored second line under the same rules as getArticleTitleOne; it is "" on a
     * fresh bean.
     */
    public String getArticleTitleTwo() {
        return articleTitle_two;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public int getAuditUserID() {
        return auditUserID;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getAuthor() {
        return author;
    }

    public String getBackgroundMusic() {
        return backgroundMusic;
    }

    public int getBackgroundMusicId() {
        return backgroundMusicId;
    }

    public int getBackgroundMusicPlayLength() {
        return backgroundMusicPlayLength;
    }

    public int getBlacklistStatus() {
        return blacklistStatus;
    }

    public int getCheckstatus() {
        return checkstatus;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public int getCompileUserID() {
        return compileUserID;
    }

    public String getContentId() {
        return contentId;
    }

    public int getContribute() {
        return contribute;
    }

    public String getCoverEditSnapshot() {
        return coverEditSnapshot;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public long getFirstPublishTime() {
        return firstPublishTime;
    }

    public String getFirstPulishTimeFormat() {
        return firstPulishTimeFormat;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public int getIgnoreState() {
        return ignoreState;
    }

    public int getIsCommon() {
        return isCommon;
    }

    public int getIsDefaultCoverPic() {
        return isDefaultCoverPic;
    }

    public int getIsModify() {
        return isModify;
    }

    public int getIsWhiteList() {
        return isWhiteList;
    }

    public String getOriCoverPic() {
        return oriCoverPic;
    }

    public int getOriginal() {
        return original;
    }

    public String getOuterArticleId() {
        return outerArticleId;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getQuality() {
        return quality;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getReason() {
        return reason;
    }

    public int getRecommendUserID() {
        return recommendUserID;
    }

    public int getResdbid() {
        return resdbid;
    }

    public String getScore() {
        return score;
    }

    public String getScreenshotStatus() {
        return screenshotStatus;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getShareCoverPic() {
        return shareCoverPic;
    }

    public int getState() {
        return state;
    }

    public int getSumScore() {
        return sumScore;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTemplateConf() {
        return templateConf;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getTitleRaw() {
        return titleRaw;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getTopicReco() {
        return topicReco;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserLikeState() {
        return userLikeState;
    }

    public long getVersion() {
        return version;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setArticleIdExt(String articleIdExt) {
        this.articleIdExt = articleIdExt;
    }

    public void setArticlePlatform(String articlePlatform) {
        this.articlePlatform = articlePlatform;
    }

    public void setArticleTag(String articleTag) {
        this.articleTag = articleTag;
    }

    public void setArticleTextRaw(String articleTextRaw) {
        this.articleTextRaw = articleTextRaw;
    }

    /**
     * Splits the new title with StringUtils.getFirstLine and getSecondLine before storing it, so
     * the two line fields and articleTitle are updated as three separate writes, not as one atomic
     * change, and only the line fields are volatile.
     */
    public void setArticleTitle(String articleTitle) {
        // When StringUtils.isEmpty reports the title empty, the split is skipped and the line
        // fields keep what they held; for example, after a title T and then an empty title,
        // getArticleTitle returns the empty one while both line getters still return the lines
        // taken from T.
        if (!StringUtils.isEmpty(articleTitle)) {
            articleTitle_one = StringUtils.getFirstLine(articleTitle);
            articleTitle_two = StringUtils.getSecondLine(articleTitle);
        }
        // Assigned last and with no condition, so even an empty title replaces the old full title.
        this.articleTitle = articleTitle;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditUserID(int auditUserID) {
        this.auditUserID = auditUserID;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackgroundMusic(String backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
    }

    public void setBackgroundMusicId(int backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    public void setBackgroundMusicPlayLength(int backgroundMusicPlayLength) {
        this.backgroundMusicPlayLength = backgroundMusicPlayLength;
    }

    public void setBlacklistStatus(int blacklistStatus) {
        this.blacklistStatus = blacklistStatus;
    }

    public void setCheckstatus(int checkstatus) {
        this.checkstatus = checkstatus;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public void setCompileUserID(int compileUserID) {
        this.compileUserID = compileUserID;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContribute(int contribute) {
        this.contribute = contribute;
    }

    public void setCoverEditSnapshot(String coverEditSnapshot) {
        this.coverEditSnapshot = coverEditSnapshot;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public void setFirstPublishTime(long firstPublishTime) {
        this.firstPublishTime = firstPublishTime;
    }

    public void setFirstPulishTimeFormat(String firstPulishTimeFormat) {
        this.firstPulishTimeFormat = firstPulishTimeFormat;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public void setIgnoreState(int ignoreState) {
        this.ignoreState = ignoreState;
    }

    public void setIsCommon(int isCommon) {
        this.isCommon = isCommon;
    }

    public void setIsDefaultCoverPic(int isDefaultCoverPic) {
        this.isDefaultCoverPic = isDefaultCoverPic;
    }

    public void setIsModify(int isModify) {
        this.isModify = isModify;
    }

    public void setIsWhiteList(int isWhiteList) {
        this.isWhiteList = isWhiteList;
    }

    public void setOriCoverPic(String oriCoverPic) {
        this.oriCoverPic = oriCoverPic;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public void setOuterArticleId(String outerArticleId) {
        this.outerArticleId = outerArticleId;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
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

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecommendUserID(int recommendUserID) {
        this.recommendUserID = recommendUserID;
    }

    public void setResdbid(int resdbid) {
        this.resdbid = resdbid;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScreenshotStatus(String screenshotStatus) {
        this.screenshotStatus = screenshotStatus;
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

    public void setSumScore(int sumScore) {
        this.sumScore = sumScore;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTemplateConf(int templateConf) {
        this.templateConf = templateConf;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setTitleRaw(String titleRaw) {
        this.titleRaw = titleRaw;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicReco(int topicReco) {
        this.topicReco = topicReco;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserLikeState(int userLikeState) {
        this.userLikeState = userLikeState;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Returns 0, which tells the Parcelable contract that the flattened form carries no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.articleId);
        dest.writeInt(this.userId);
        // The full title and both derived lines are all written, so the receiving side gets the
        // lines exactly as they were, without splitting the title again. writeString accepts null,
        // so unset String fields cross as null.
        dest.writeString(this.articleTitle);
        dest.writeString(this.articleTitle_one);
        dest.writeString(this.articleTitle_two);
        dest.writeString(this.coverPic);
        // The cover width and height go as plain ints; a reader that swaps their order would get
        // the two values exchanged without any error.
        dest.writeInt(this.coverWidth);
        dest.writeInt(this.coverHeight);
        dest.writeInt(this.userLikeState);
        dest.writeInt(this.resdbid);
        dest.writeString(this.backgroundMusic);
        dest.writeString(this.author);
        dest.writeInt(this.backgroundMusicPlayLength);
        dest.writeInt(this.backgroundMusicId);
        dest.writeInt(this.praiseCount);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.readCount);
        dest.writeInt(this.shareCount);
        dest.writeInt(this.forwardCount);
        dest.writeInt(this.authStatus);
        dest.writeInt(this.templateType);
        dest.writeInt(this.checkstatus);
        dest.writeInt(this.state);
        // Longs take a different slot size from ints in the Parcel, so reading either of these
        // with readInt would shift every value after it.
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.contentId);
        dest.writeInt(this.isCommon);
        dest.writeString(this.taskId);
        dest.writeInt(this.taskCount);
        dest.writeString(this.reason);
        dest.writeInt(this.auditUserID);
        dest.writeLong(this.auditTime);
        dest.writeString(this.articleIdExt);
        dest.writeLong(this.publishTime);
        dest.writeInt(this.quality);
        dest.writeString(this.titleRaw);
        dest.writeInt(this.compileUserID);
        dest.writeString(this.outerArticleId);
        dest.writeInt(this.ignoreState);
        dest.writeInt(this.recommendUserID);
        dest.writeInt(this.isModify);
        // version is a long and must be read back with readLong at the same position.
        dest.writeLong(this.version);
        dest.writeInt(this.contribute);
        dest.writeString(this.coverEditSnapshot);
        dest.writeString(this.oriCoverPic);
        dest.writeString(this.shareCoverPic);
        dest.writeInt(this.templateConf);
        dest.writeString(this.articlePlatform);
        dest.writeString(this.screenshotStatus);
        dest.writeInt(this.topicId);
        dest.writeInt(this.topicReco);
        dest.writeLong(this.firstPublishTime);
        dest.writeString(this.score);
        dest.writeString(this.articleTag);
        dest.writeInt(this.blacklistStatus);
        // collectionId is a long, while the fields on either side of it are ints; this mix is
        // where a type mismatch between writer and reader is easy to introduce.
        dest.writeLong(this.collectionId);
        dest.writeInt(this.sumScore);
        dest.writeInt(this.isWhiteList);
        dest.writeInt(this.topFlag);
        dest.writeString(this.docUrl);
        dest.writeInt(this.original);
        dest.writeString(this.formatTime);
        dest.writeString(this.firstPulishTimeFormat);
        dest.writeInt(this.isDefaultCoverPic);
        dest.writeInt(this.commentFlag);
        // Last value in the sequence; it matches the final read in the Parcel constructor, and any
        // new field appended after it must be appended in both places.
        dest.writeString(this.articleTextRaw);
    }

    /**
     * Leaves numeric fields at 0 and String fields at null, except the two title lines, which
     * start as empty strings from their initializers.
     */
    public ArticleListBean() {
    }

    /**
     * Rebuilds a bean by reading values back in exactly the order writeToParcel wrote them. It
     * assigns articleTitle directly instead of calling setArticleTitle, so the title lines come
     * from the parcel as sent and are not split again. Protected, so outside the class and its
     * subclasses the way in is CREATOR.
     */
    protected ArticleListBean(Parcel in) {
        this.articleId = in.readInt();
        this.userId = in.readInt();
        this.articleTitle = in.readString();
        // Overwrites the "" initializer with the line that was sent, keeping the sender's first
        // and second lines even if they no longer match its title.
        this.articleTitle_one = in.readString();
        this.articleTitle_two = in.readString();
        this.coverPic = in.readString();
        this.coverWidth = in.readInt();
        this.coverHeight = in.readInt();
        this.userLikeState = in.readInt();
        this.resdbid = in.readInt();
        this.backgroundMusic = in.readString();
        this.author = in.readString();
        this.backgroundMusicPlayLength = in.readInt();
        this.backgroundMusicId = in.readInt();
        this.praiseCount = in.readInt();
        this.commentCount = in.readInt();
        this.readCount = in.readInt();
        this.shareCount = in.readInt();
        this.forwardCount = in.readInt();
        this.authStatus = in.readInt();
        this.templateType = in.readInt();
        this.checkstatus = in.readInt();
        this.state = in.readInt();
        // Read as longs to mirror the writeLong calls for createTime and updateTime.
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.contentId = in.readString();
        this.isCommon = in.readInt();
        this.taskId = in.readString();
        this.taskCount = in.readInt();
        this.reason = in.readString();
        this.auditUserID = in.readInt();
        this.auditTime = in.readLong();
        this.articleIdExt = in.readString();
        this.publishTime = in.readLong();
        this.quality = in.readInt();
        this.titleRaw = in.readString();
        this.compileUserID = in.readInt();
        this.outerArticleId = in.readString();
        this.ignoreState = in.readInt();
        this.recommendUserID = in.readInt();
        this.isModify = in.readInt();
        this.version = in.readLong();
        this.contribute = in.readInt();
        this.coverEditSnapshot = in.readString();
        this.oriCoverPic = in.readString();
        this.shareCoverPic = in.readString();
        this.templateConf = in.readInt();
        this.articlePlatform = in.readString();
        this.screenshotStatus = in.readString();
        this.topicId = in.readInt();
        this.topicReco = in.readInt();
        this.firstPublishTime = in.readLong();
        this.score = in.readString();
        this.articleTag = in.readString();
        this.blacklistStatus = in.readInt();
        // collectionId is read with readLong to mirror its writeLong; the ints around it use
        // readInt.
        this.collectionId = in.readLong();
        this.sumScore = in.readInt();
        this.isWhiteList = in.readInt();
        this.topFlag = in.readInt();
        this.docUrl = in.readString();
        this.original = in.readInt();
        this.formatTime = in.readString();
        this.firstPulishTimeFormat = in.readString();
        this.isDefaultCoverPic = in.readInt();
        this.commentFlag = in.readInt();
        // Last read; it consumes the value written after commentFlag, which ends the sequence
        // shared with writeToParcel.
        this.articleTextRaw = in.readString();
    }

    /**
     * The Android framework looks up this public static final field named CREATOR to rebuild beans
     * from a Parcel, so renaming it or changing its type stops unparcelling.
     */
    public static final Parcelable.Creator<ArticleListBean> CREATOR = new Parcelable.Creator<ArticleListBean>() {
        @Override
        public ArticleListBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes this bean's values starting at
            // the parcel's current read position.
            return new ArticleListBean(source);
        }

        @Override
        public ArticleListBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new ArticleListBean[size];
        }
    };
}
