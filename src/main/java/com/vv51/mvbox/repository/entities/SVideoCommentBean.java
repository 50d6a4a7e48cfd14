/*
 * Holds one short-video comment plus the view state for showing its replies. Preview replies come
 * in child, and replies loaded later go into mSubCommentList. mCurrentShowCommentCount counts how
 * many of both are visible, with child counted first. The footer state is picked lazily from
 * commentCount against the child size. Once the footer moves past UNFOLD_DEFAULT,
 * getSubCommentList trims the loaded list to the visible count. The add, remove and show-count
 * methods move that count and commentCount together, and hasMore resets commentCount when nothing
 * more is expected.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.svideo.comment.view.SVideoCommentContentTextView;
import com.vv51.mvbox.svideo.comment.view.SVideoVerticalCommentLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class SVideoCommentBean {
    private long commentID;
    private long secondCommentID;
    private long userID;
    private long flowerAmount;
    private long flowerCount;
    private long giftCount;
    private int originalObjectID;
    private int originalCommentID;
    private int objectID;
    private String content;
    private long createtime;
    private int state;
    private int type;
    private int atCommentFlag;
    private long parentCommentID;
    private String replyObjID;
    private int isLike;
    private int likeCount;
    private int commentCount;
    private int commentLevel;
    private int isAuthorLike;
    private int replyType;
    private String contentNew;
    private int userFlag;
    private int giftID;
    private int giftPrice;
    private long toUserID;
    private UserInfoBean userInfo;
    private UserInfoBean toUserInfo;
    private int authorFlag;
    private int authState;
    /**
     * Preview replies delivered with the comment; read through getChild, which turns null into an
     * empty list, and counted before mSubCommentList in every show-count calculation.
     */
    private List<SVideoCommentBean> child;
    private int isAdmin; //是否管理员
    private String expressionUrl; //表情icon
    private String expressionName; //表情名称
    private int expressionWidth; //表情宽
    private int expressionHeight; //表情高
    private String createTimeByFormat;
    private int fromType;

    /**
     * Set by setLocalComment; getLastCommentId skips such entries when picking the last loaded
     * reply id.
     */
    private transient boolean isLocalComment;
    /**
     * Number of visible replies, child included; -1 means not yet set, and
     * initCurrentShowCommentCount replaces it with the child size on first use or when forced.
     */
    private int mCurrentShowCommentCount = -1;
    /**
     * Sticky flag: once true, getSubCommentList limits the loaded replies to the visible count
     * instead of returning all of them.
     */
    private transient boolean mBottomTypeHasChanged;
    /**
     * Becomes true in setBottomType when the footer state being replaced was COLLAPSE, and nothing
     * here resets it.
     */
    private boolean isAllSubCommentLoadCompleted;

    /**
     * Footer state of the reply list; null until initBottomType or setBottomType assigns it.
     */
    private transient SVideoVerticalCommentLayout.BottomType mBottomType;
    /**
     * Replies loaded beyond child; addSubCommentList keeps out duplicates of itself and of child.
     */
    private transient List<SVideoCommentBean> mSubCommentList = new ArrayList<>();

    private transient SVideoCommentContentTextView.ShowType mShowType = SVideoCommentContentTextView.ShowType.COLLAPSE;

    /**
     * 评论内容的展开折叠切换
     */
    public void toggleContentShowType() {
        // Any state other than UNFOLD, including the initial COLLAPSE, switches to UNFOLD.
        if (mShowType == SVideoCommentContentTextView.ShowType.UNFOLD) {
            mShowType = SVideoCommentContentTextView.ShowType.COLLAPSE;
        } else {
            mShowType = SVideoCommentContentTextView.ShowType.UNFOLD;
        }
    }

    private static final transient int FIRST_VIEW_NUMBER = 2;

    public SVideoCommentBean() {

    }

    /**
     * With force false a count already set is kept; e.g. child of 2 and count -1 gives 2, while a
     * count of 5 stays 5.
     */
    private void initCurrentShowCommentCount(boolean force) {
        if (mCurrentShowCommentCount != -1 && !force) {
            return;
        }
        mCurrentShowCommentCount = getChild().size();
    }

    /**
     * Marks this bean so that getLastCommentId passes over it.
     */
    public void setLocalComment() {
        isLocalComment = true;
    }

    /**
     * 获取子评论的展示时的评论个数
     *
     * @return
     */
    public int getViewNumber() {
        // UNFOLD_DEFAULT shows FIRST_VIEW_NUMBER (2) replies, UNFOLD_MORE shows 10, and any other
        // footer state or null shows none.
        if (mBottomType == SVideoVerticalCommentLayout.BottomType.UNFOLD_DEFAULT) {
            return FIRST_VIEW_NUMBER;
        } else if (mBottomType == SVideoVerticalCommentLayout.BottomType.UNFOLD_MORE) {
            return 10;
        }
        return 0;
    }

    public List<SVideoCommentBean> getSubCommentList() {
        // Until the footer has gone past UNFOLD_DEFAULT, every loaded reply is returned regardless
        // of the count.
        if (!mBottomTypeHasChanged) {
            return mSubCommentList;
        } else if (mCurrentShowCommentCount <= getChild().size()) {
            return Collections.emptyList();
        } else if (mCurrentShowCommentCount - getChild().size() < mSubCommentList.size()) {
            return mSubCommentList.subList(0, mCurrentShowCommentCount - getChild().size());
        }
        return mSubCommentList;
    }

    public void addSubCommentList(List<SVideoCommentBean> collect) {
        // Null or empty input changes nothing.
        if (collect == null || collect.isEmpty()) {
            return;
        }
        for (SVideoCommentBean svideoCommentBean : collect) {
            // Duplicates are found through equals, so a reply matching by commentID and
            // atCommentFlag, whether already loaded or in child, is skipped and does not raise the
            // visible count.
            if (mSubCommentList.contains(svideoCommentBean)) {
                continue;
            }
            if (child != null && child.contains(svideoCommentBean)) {
                continue;
            }
            // Each reply that is actually added becomes visible at once.
            mCurrentShowCommentCount++;
            mSubCommentList.add(svideoCommentBean);
        }
    }

    /**
     * 只能show多少，具体根据展示的列表(mCurrentShowCommentCount - getChild().size())
     *
     * @param newShowCount
     * @return 返回操作后是否hasMore
     */
    public boolean changeSubCommentShowCount(int newShowCount) {
        // Adds the step, then caps at child plus loaded; example: child 2, loaded 10, count 4,
        // step 10 gives 14, capped to 12, and returns false. A negative step lowers the count with
        // no floor.
        mCurrentShowCommentCount += newShowCount;
        int totalCommentCount = getChild().size() + mSubCommentList.size();
        mCurrentShowCommentCount = Math.min(mCurrentShowCommentCount, totalCommentCount);
        return mCurrentShowCommentCount < totalCommentCount;
    }

    public void changeSubCommentShowCount(SVideoVerticalCommentLayout.BottomType bottomType) {
        // Only UNFOLD_DEFAULT resets the visible count, forcing it back to the child size; other
        // footer states leave it as is.
        if (bottomType == SVideoVerticalCommentLayout.BottomType.UNFOLD_DEFAULT) {
            //设置默认展示数量
            initCurrentShowCommentCount(true);
        }
    }

    public boolean hasSubCommentShow() {
        // False both for 0 and for the unset value -1.
        return mCurrentShowCommentCount > 0;
    }

    public void removeSubComment(int countNumber) {
        // Lowers the visible count and the total by the same amount, with no bound checks.
        mCurrentShowCommentCount -= countNumber;
        commentCount -= countNumber;
    }

    public void incPraiseNum() {
        // Flag and count change together; repeated calls keep raising the count while the flag
        // stays 1.
        ++likeCount;
        isLike = 1;
    }

    public void decPraiseNum() {
        // Mirror of incPraiseNum: the flag becomes 0 and the count drops by one on each call.
        --likeCount;
        isLike = 0;
    }

    /**
     * 非二级评论插入到其回复的评论之后，否则插入到列表头部
     *
     * @param svideoCommentBean
     */
    public void addSubComment(SVideoCommentBean svideoCommentBean) {
        // Default index 0 puts the reply at the head of the loaded list.
        int index = 0;
        // For replies whose level is not 2, the target is just after the loaded reply whose
        // commentID equals this reply's secondCommentID; if none matches, the index stays 0.
        if(!svideoCommentBean.isSecondLevelComment()) {
            for (int i = 0; i < mSubCommentList.size(); i++) {
                if (mSubCommentList.get(i).getCommentID() == svideoCommentBean.getSecondCommentID()) {
                    index = i + 1;
                    break;
                }
            }
        }
        mSubCommentList.add(index, svideoCommentBean);
        // The new reply counts toward both the total and the visible count.
        commentCount++;
        mCurrentShowCommentCount++;
    }

    public void setBottomType(SVideoVerticalCommentLayout.BottomType bottomType) {
        // Order matters: initBottomType fills a null state first,
        // checkIsAllSubCommentLoadCompleted then sees the old state before it is replaced, and the
        // count reset for UNFOLD_DEFAULT runs before the assignment.
        initBottomType();
        checkIsAllSubCommentLoadCompleted();
        changeSubCommentShowCount(bottomType);
        this.mBottomType = bottomType;
        // Once any constant declared after UNFOLD_DEFAULT is set, the flag stays true even if
        // UNFOLD_DEFAULT is set again.
        mBottomTypeHasChanged = mBottomTypeHasChanged || mBottomType.ordinal() > SVideoVerticalCommentLayout.BottomType.UNFOLD_DEFAULT.ordinal();
    }

    public void initBottomType() {
        if (mBottomType != null) {
            return;
        }

        // A footer is chosen only when the total exceeds the preview; e.g. commentCount 5 with 2
        // in child gives UNFOLD_DEFAULT, and commentCount 2 gives NONE.
        if (commentCount > getChild().size()) {
            mBottomType = SVideoVerticalCommentLayout.BottomType.UNFOLD_DEFAULT;
        } else {
            mBottomType = SVideoVerticalCommentLayout.BottomType.NONE;
        }
    }

    private void checkIsAllSubCommentLoadCompleted() {
        if (isAllSubCommentLoadCompleted) {
            return;
        }
        // Reads the footer state before setBottomType overwrites it.
        if (mBottomType == SVideoVerticalCommentLayout.BottomType.COLLAPSE) {
            isAllSubCommentLoadCompleted = true;
        }
    }

    public boolean hasMore(boolean isLazyNum) {
        boolean result = false;
        // More is reported only when the caller asks for the lazy count and child plus loaded is
        // still below commentCount.
        if (isLazyNum && getChild().size() + mSubCommentList.size() < commentCount) {
            result = true;
        }
        //校准一次
        if (!result) {
            // Otherwise commentCount is overwritten with what is held; e.g. child 2, loaded 3,
            // commentCount 8 and isLazyNum false sets commentCount to 5 and returns false.
            commentCount = getChild().size() + mSubCommentList.size();
        }
        return result;
    }

    public int getSubCommentBottomShowCount() {
        // Replies not yet visible; e.g. commentCount 8 with 4 visible gives 4.
        return commentCount - mCurrentShowCommentCount;
    }

    public long getCommentID() {
        return commentID;
    }

    public void setCommentID(long commentID) {
        this.commentID = commentID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public int getOriginalObjectID() {
        return originalObjectID;
    }

    public void setOriginalObjectID(int originalObjectID) {
        this.originalObjectID = originalObjectID;
    }

    public int getOriginalCommentID() {
        return originalCommentID;
    }

    public void setOriginalCommentID(int originalCommentID) {
        this.originalCommentID = originalCommentID;
    }

    public int getObjectID() {
        return objectID;
    }

    public void setObjectID(int objectID) {
        this.objectID = objectID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAtCommentFlag() {
        return atCommentFlag;
    }

    public void setAtCommentFlag(int atCommentFlag) {
        this.atCommentFlag = atCommentFlag;
    }

    public long getParentCommentID() {
        return parentCommentID;
    }

    public void setParentCommentID(long parentCommentID) {
        this.parentCommentID = parentCommentID;
    }

    public String getReplyObjID() {
        return replyObjID;
    }

    public void setReplyObjID(String replyObjID) {
        this.replyObjID = replyObjID;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public boolean isFirstLevelComment() {
        // Levels other than 1 and 2 satisfy neither this check nor isSecondLevelComment.
        return commentLevel == 1;
    }

    public boolean isSecondLevelComment() {
        return commentLevel == 2;
    }

    public int getIsAuthorLike() {
        return isAuthorLike;
    }

    public void setIsAuthorLike(int isAuthorLike) {
        this.isAuthorLike = isAuthorLike;
    }

    public boolean isAuthorLike() {
        return isAuthorLike == 1;
    }

    public void setAuthorLike(boolean isAuthorLike) {
        this.isAuthorLike = isAuthorLike ? 1 : 0;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public String getContentNew() {
        return contentNew;
    }

    public void setContentNew(String contentNew) {
        this.contentNew = contentNew;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public int getGiftID() {
        return giftID;
    }

    public void setGiftID(int giftID) {
        this.giftID = giftID;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public long getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(long giftCount) {
        this.giftCount = giftCount;
    }

    public long getToUserID() {
        return toUserID;
    }

    public void setToUserID(long toUserID) {
        this.toUserID = toUserID;
    }

    public UserInfoBean getUserInfo() {
        // A null userInfo yields a new empty bean on each call that is not stored, so changes made
        // to it are lost.
        return userInfo == null ? new UserInfoBean() : userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoBean getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(UserInfoBean toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public int getAuthorFlag() {
        return authorFlag;
    }

    public void setAuthorFlag(int authorFlag) {
        this.authorFlag = authorFlag;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public long getFlowerAmount() {
        return flowerAmount;
    }

    public void setFlowerAmount(long flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public long getFlowerCount() {
        return flowerCount;
    }

    public void setFlowerCount(long flowerCount) {
        this.flowerCount = flowerCount;
    }

    public List<SVideoCommentBean> getChild() {
        // Collections.emptyList is immutable, so callers must not add to the result when child is
        // null; setChild replaces the list instead.
        return child == null ? Collections.emptyList() : child;
    }

    public void setChild(List<SVideoCommentBean> child) {
        this.child = child;
    }

    /**
     * userFlag values read here: 3 for isAttention, 2 for isFriend, 1 for isAuthor.
     */
    public boolean isAttention() {
        return userFlag == 3;
    }

    public boolean isFriend() {
        return userFlag == 2;
    }

    public boolean isAuthor() {
        return userFlag == 1;
    }

    public boolean isLike() {
        return isLike == 1;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public boolean isSharedComment() {
        return fromType == 1;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getExpressionUrl() {
        return expressionUrl;
    }

    public void setExpressionUrl(String expressionUrl) {
        this.expressionUrl = expressionUrl;
    }

    public String getExpressionName() {
        return expressionName;
    }

    public void setExpressionName(String expressionName) {
        this.expressionName = expressionName;
    }

    public int getExpressionWidth() {
        return expressionWidth;
    }

    public void setExpressionWidth(int expressionWidth) {
        this.expressionWidth = expressionWidth;
    }

    public int getExpressionHeight() {
        return expressionHeight;
    }

    public void setExpressionHeight(int expressionHeight) {
        this.expressionHeight = expressionHeight;
    }

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public SVideoVerticalCommentLayout.BottomType getBottomType() {
        // Reading the footer state also fixes the initial footer and, if still unset, sets the
        // visible count to the child size.
        initBottomType();
        initCurrentShowCommentCount(false);
        return mBottomType;
    }

    public SVideoCommentContentTextView.ShowType getContentShowType() {
        return mShowType;
    }

    public String getCreateTimeStr() {
        // Returns the same preformatted string as getCreateTimeByFormat; nothing here formats
        // createtime.
        return createTimeByFormat;
    }

    public long getSecondCommentID() {
        return secondCommentID;
    }

    public void setSecondCommentID(long secondCommentID) {
        this.secondCommentID = secondCommentID;
    }

    public boolean isAllSubCommentLoadCompleted() {
        return isAllSubCommentLoadCompleted;
    }

    public long getLastCommentId() {
        // Scans loaded replies from the end and returns the first id not marked local; if all are
        // local the loop ends and 0 is returned without looking at child.
        if (!mSubCommentList.isEmpty()) {
            for (int i = mSubCommentList.size() - 1; i >= 0; i--) {
                SVideoCommentBean comment = mSubCommentList.get(i);
                if (comment.isLocalComment) {
                    continue;
                }
                return comment.getCommentID();
            }
        } else if (!getChild().isEmpty()) {
            SVideoCommentBean comment = getChild().get(getChild().size() - 1);
            if (!comment.isAtComment()) {
                return comment.getCommentID();
            }
        }
        return 0;
    }

    public boolean isAtComment() {
        return atCommentFlag == 1;
    }

    @Override
    public int hashCode() {
        // Hash and equals use the same two fields, so contains checks and hashed collections
        // agree; two beans with one commentID but different atCommentFlag are distinct.
        return Objects.hash(getCommentID(), getAtCommentFlag());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SVideoCommentBean that = (SVideoCommentBean) o;
        return getCommentID() == that.getCommentID() &&
                getAtCommentFlag() == that.getAtCommentFlag();
    }

    /**
     * Plain holder for the profile attached to a comment, returned by getUserInfo and
     * getToUserInfo.
     */
    public static class UserInfoBean {
        private long userID;
        private String nickName;
        private String photo1;
        private int level;
        private String gender;
        private String description;
        private int authType;
        private int singerLevel;
        private int isAuthor;
        private int vip;  //VIP等级

        public long getUserID() {
            return userID;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhoto1() {
            return photo1;
        }

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public int getSingerLevel() {
            return singerLevel;
        }

        public void setSingerLevel(int singerLevel) {
            this.singerLevel = singerLevel;
        }

        public int getIsAuthor() {
            return isAuthor;
        }

        public void setIsAuthor(int isAuthor) {
            this.isAuthor = isAuthor;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
