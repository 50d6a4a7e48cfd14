/*
 * Holds one comment on a work together with its reply thread and the counters that decide how much
 * of that thread is shown. Replies come from two lists, read in order: `child`, then
 * `mSubCommentList`, which holds replies loaded later or added locally. `mCurrentShowCommentCount`
 * is a cursor across both lists and `commentCount` is the total number of replies.
 * `getBottomType`, `setBottomType` and `changeSubCommentShowCount` move the cursor, and
 * `getSubCommentList` trims the loaded list to it. Equality uses `commentID` and `atCommentFlag`,
 * which is how `addSubCommentList` drops duplicates; the nested `UserInfoBean` carries the profile
 * fields of a commenter.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.player.discoverplayer.comment.view.WorkShowType;
import com.vv51.mvbox.player.discoverplayer.comment.view.WorkVerticalCommentLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WorkCommentBean {

    /**
     * getViewNumber multiplies this by 5, so both unfold bottom types yield 10 and every other
     * type yields 0.
     */
    private static final transient int FIRST_VIEW_NUMBER = 2;

    private static final int DEFAULT_VALUE = 1;

    /**
     * Together with atCommentFlag this is the identity used by equals and hashCode, so a normal
     * comment and an @ comment with the same id count as different beans.
     */
    private long commentID;
    private long parentCommentID;
    /**
     * addSubComment looks for a loaded reply whose commentID equals this value and inserts a reply
     * that is not second-level directly after it.
     */
    private long secondCommentID;
    private int originalObjectID;
    private long originalCommentID;
    private String content;
    private long flowerAmount;
    private int flowerCount;
    private long giftCount;
    private int likeCount;
    /**
     * Total reply count, which can exceed the number of replies loaded. addSubComment raises it,
     * removeSubComment lowers it, and hasMore may overwrite it with the loaded count.
     */
    private int commentCount;
    private int state;
    private int type;
    private String replyObjID;
    private long createtime;
    private String createTimeByFormat;
    private int commentLevel;
    private int fromType;
    private int replyType;
    private int authorFlag;
    private int isAuthorLike;
    private int userFlag;
    private int authState;
    private int objectID;
    private int isLike;
    private int giftID;
    private int isAdmin;
    private int giftPrice;
    private int atCommentFlag;//0 正常评论 1 @评论
    private String contentNew;
    private long userID;
    private UserInfoBean userInfo;
    private long toUserID;
    private UserInfoBean toUserInfo;
    /**
     * Replies delivered with this comment. The field may be null; getChild then returns an
     * immutable empty list, so callers must not add to that result.
     */
    private List<WorkCommentBean> child;
    /**
     * Marked transient, like the other transient fields here, so serializers that honour the
     * modifier skip it. In display order it follows child.
     */
    private transient List<WorkCommentBean> mSubCommentList = new ArrayList<>();
    private transient WorkVerticalCommentLayout.BottomType mBottomType;
    private int mItemType;//动态数据类型
    /**
     * Becomes true only when setBottomType receives a type declared after UNFOLD_DEFAULT, and it
     * never resets. Until then getSubCommentList returns the whole loaded list.
     */
    private transient boolean mBottomTypeHasChanged;
    /**
     * Set only through setLocalComment. getLastCommentId skips beans that carry it.
     */
    private transient boolean isLocalComment;
    private int mAuthFlag = 1;
    /**
     * Starts at 1 and is set back to 1, with mAuthFlag, by resetSubComment.
     */
    private int mCurPage = 1;
    /**
     * Once true, resetSubComment does nothing, so loaded replies survive later resets.
     */
    private boolean isAllSubCommentLoadCompleted;
    private transient WorkShowType mShowType = WorkShowType.COLLAPSE;
    /**
     * The value -1 means not yet initialised. The first getBottomType call, or any switch to
     * UNFOLD_DEFAULT, sets it to the size of child.
     */
    private int mCurrentShowCommentCount = -1;
    private Object mHeadCommentData;
    private String expressionName;//评论表情名称
    private String expressionUrl;//评论表情Url
    private int expressionWidth = 0;//评论表情宽度
    private int expressionHeight = 0;//评论表情高度
    private long mAvid;// 作品ID
    private int mVip;
    private int mStick;

    /**
     * Profile fields of a comment's author or reply target. It has accessors only, with no
     * defaults or checks.
     */
    public static class UserInfoBean {
        private long userID;
        private String nickName;
        private String gender;
        private int isAuthor;
        private String photo1;
        private int level;
        private int singerLevel;//评论人地位等级
        private int authType;
        private String description;
        private int vip;

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getIsAuthor() {
            return isAuthor;
        }

        public void setIsAuthor(int isAuthor) {
            this.isAuthor = isAuthor;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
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

        public int getSingerLevel() {
            return singerLevel;
        }

        public void setSingerLevel(int singerLevel) {
            this.singerLevel = singerLevel;
        }

        public long getUserID() {
            return userID;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }

    /**
     * Called by setBottomType before the new type is stored, so it reads the previous type.
     * Leaving COLLAPSE marks the thread as fully loaded.
     */
    private void checkIsAllSubCommentLoadCompleted() {
        if (!isAllSubCommentLoadCompleted && mBottomType == WorkVerticalCommentLayout.BottomType.COLLAPSE) {
            isAllSubCommentLoadCompleted = true;
        }
    }

    /**
     * With isForce false, only the -1 sentinel is replaced. Forcing resets the cursor to the child
     * count, so only the delivered replies count as shown.
     */
    private void initCurrentShowCommentCount(boolean isForce) {
        if (mCurrentShowCommentCount == -1 || isForce) {
            mCurrentShowCommentCount = getChild().size();
        }
    }

    /**
     * A second-level reply goes to index 0. Any other reply goes right after the entry whose id
     * equals its secondCommentID, or to 0 if none matches. For example, with [A(id 5), B(id 7)]
     * and secondCommentID 5, the index is 1, giving [A, new, B]. Both counters then rise by one.
     */
    public void addSubComment(WorkCommentBean commentBean) {
        // 二级评论在一级评论前面
        int index = 0;
        if (!commentBean.isSecondLevelComment()) {
            for (int i = 0; i < mSubCommentList.size(); i++) {
                if (mSubCommentList.get(i).getCommentID() == commentBean.getSecondCommentID()) {
                    index = i + 1;
                    break;
                }
            }
        }
        mSubCommentList.add(index, commentBean);
        commentCount++;
        mCurrentShowCommentCount ++;
    }

    /**
     * Appends only beans that are not already in either list, using equals. The shown cursor rises
     * for each appended bean, but commentCount is left as reported.
     */
    public void addSubCommentList(List<WorkCommentBean> subCommentList) {
        if (subCommentList != null && !subCommentList.isEmpty()) {
            for (WorkCommentBean bean : subCommentList) {
                if (mSubCommentList.contains(bean))
                    continue;
                if (child != null && child.contains(bean))
                    continue;
                mCurrentShowCommentCount ++;
                mSubCommentList.add(bean);
            }
        }
    }

    /**
     * Only UNFOLD_DEFAULT has an effect: it forces the cursor back to the child count. Other types
     * leave it unchanged.
     */
    public void changeSubCommentShowCount(WorkVerticalCommentLayout.BottomType bottomType) {
        if (bottomType == WorkVerticalCommentLayout.BottomType.UNFOLD_DEFAULT) {
            initCurrentShowCommentCount(true);
        }
    }

    /**
     * Reverses incPraiseNum: the like count drops by one and the viewer's like flag is cleared.
     */
    public void decPraiseNum() {
        likeCount--;
        isLike = 0;
    }

    /**
     * Requires the exact same class, so subclass instances never equal this one, even with
     * matching ids.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WorkCommentBean that = (WorkCommentBean) object;
        return this.getCommentID() == that.getCommentID() && this.getAtCommentFlag() == that.getAtCommentFlag();
    }

    public int getAtCommentFlag() {
        return atCommentFlag;
    }

    public int getAuthFlag() {
        return mAuthFlag;
    }

    public int getAuthState() {
        return authState;
    }

    public int getAuthorFlag() {
        return authorFlag;
    }

    public long getAvid() {
        return mAvid;
    }

    /**
     * Reading this has side effects. It fixes the bottom type on first use and initialises the
     * shown cursor if it is still -1.
     */
    public WorkVerticalCommentLayout.BottomType getBottomType() {
        initBottomType();
        initCurrentShowCommentCount(false);
        return mBottomType;
    }

    public List<WorkCommentBean> getChild() {
        return child == null ? Collections.emptyList() : child;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public long getCommentID() {
        return commentID;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public String getContent() {
        return content;
    }

    public String getContentNew() {
        return contentNew;
    }

    public WorkShowType getContentShowType() {
        return mShowType;
    }

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    /**
     * Returns the same field as getCreateTimeByFormat.
     */
    public String getCreateTimeStr() {
        return createTimeByFormat;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getCurPage() {
        return mCurPage;
    }

    public int getExpressionHeight() {
        return expressionHeight;
    }

    public String getExpressionName() {
        return expressionName;
    }

    public String getExpressionUrl() {
        return expressionUrl;
    }

    public int getExpressionWidth() {
        return expressionWidth;
    }

    public long getFlowerAmount() {
        return flowerAmount;
    }

    /**
     * Returns the int boxed as an Integer.
     */
    public Object getFlowerCount() {
        return flowerCount;
    }

    public int getFromType() {
        return fromType;
    }

    public long getGiftCount() {
        return giftCount;
    }

    public int getGiftID() {
        return giftID;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public Object getHeadCommentData() {
        return mHeadCommentData;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getIsAuthorLike() {
        return isAuthorLike;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getItemType() {
        return mItemType;
    }

    /**
     * Scans the loaded list from the end and returns the first id not added locally. If that list
     * is non-empty but every entry is local, the result is 0 and child is not consulted. Child is
     * used only when the loaded list is empty, and then only its last entry, unless that entry is
     * an @ comment.
     */
    public long getLastCommentId() {
        if (!mSubCommentList.isEmpty()) {
            for (int i = mSubCommentList.size() - 1; i >= 0; i--) {
                WorkCommentBean tempBean = mSubCommentList.get(i);
                if (!tempBean.isLocalComment) {
                    return tempBean.getCommentID();
                }
            }
        } else if (!getChild().isEmpty()) {
            WorkCommentBean lastBean = getChild().get(getChild().size() - 1);
            if (!lastBean.isAtComment()) {
                return lastBean.getCommentID();
            }
        }
        return 0;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getObjectID() {
        return objectID;
    }

    public long getOriginalCommentID() {
        return originalCommentID;
    }

    public int getOriginalObjectID() {
        return originalObjectID;
    }

    public long getParentCommentID() {
        return parentCommentID;
    }

    public String getReplyObjID() {
        return replyObjID;
    }

    public int getReplyType() {
        return replyType;
    }

    public long getSecondCommentID() {
        return secondCommentID;
    }

    public int getState() {
        return state;
    }

    public int getStick() {
        return mStick;
    }

    /**
     * Replies not yet shown. For example, a total of 12 with a cursor of 4 gives 8.
     */
    public int getSubCommentBottomShowCount() {
        return commentCount - mCurrentShowCommentCount;
    }

    /**
     * After a later bottom type has been set, the loaded list is cut to the cursor. For example,
     * with 2 child replies, 15 loaded replies and a cursor of 12, this returns the first 10 loaded
     * replies; a cursor of 2 or less returns an empty list.
     */
    public List<WorkCommentBean> getSubCommentList() {
        if (mBottomTypeHasChanged) {
            if (mCurrentShowCommentCount <= getChild().size()) {
                return Collections.emptyList();
            } else if (mCurrentShowCommentCount < getChild().size() + mSubCommentList.size()) {
                // subList returns a view backed by mSubCommentList, so changing that list's size
                // afterwards invalidates the returned view.
                return mSubCommentList.subList(0, mCurrentShowCommentCount - getChild().size());
            }
        }
        return mSubCommentList;
    }

    public long getToUserID() {
        return toUserID;
    }

    public UserInfoBean getToUserInfo() {
        return toUserInfo;
    }

    public int getType() {
        return type;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public long getUserID() {
        return userID;
    }

    /**
     * When no user info is set, each call returns a new empty bean that is not stored, so writes
     * to it are lost.
     */
    public UserInfoBean getUserInfo() {
        return userInfo == null ? new UserInfoBean() : userInfo;
    }

    public int getViewNumber() {
        if (mBottomType == WorkVerticalCommentLayout.BottomType.UNFOLD_DEFAULT) {
            return FIRST_VIEW_NUMBER * 5;
        } else if (mBottomType == WorkVerticalCommentLayout.BottomType.UNFOLD_MORE) {
            return FIRST_VIEW_NUMBER * 5;
        } else {
            return 0;
        }
    }

    public int getVip() {
        return mVip;
    }

    /**
     * Both dimensions must be positive; the name and URL are not checked.
     */
    public boolean hasExpression() {
        return expressionHeight > 0 && expressionWidth > 0;
    }

    /**
     * For authors, this reports more replies while fewer are loaded than the total. Otherwise, or
     * once everything is loaded, it lowers commentCount to the loaded count and returns false. For
     * example, with 2 child replies, 3 loaded replies and a total of 8, a non-author call sets the
     * total to 5.
     */
    public boolean hasMore(boolean isAuthor) {
        if (isAuthor && getChild().size() + mSubCommentList.size() < commentCount) {
            return true;
        }
        commentCount = getChild().size() + mSubCommentList.size();
        return false;
    }

    /**
     * Also false while the cursor still holds the -1 sentinel.
     */
    public boolean hasSubCommentShow() {
        return mCurrentShowCommentCount > 0;
    }

    /**
     * Hashes the same two fields that equals compares, so list and set lookups agree with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(commentID, atCommentFlag);
    }

    public void incPraiseNum() {
        likeCount++;
        isLike = 1;
    }

    /**
     * Decided once: UNFOLD_DEFAULT when the total exceeds the delivered replies, otherwise NONE.
     * Later changes come only through setBottomType.
     */
    public void initBottomType() {
        if (mBottomType != null) {
            return;
        }
        if (commentCount > getChild().size()) {
            mBottomType = WorkVerticalCommentLayout.BottomType.UNFOLD_DEFAULT;
        } else {
            mBottomType = WorkVerticalCommentLayout.BottomType.NONE;
        }
    }

    public boolean isAllSubCommentLoadCompleted() {
        return isAllSubCommentLoadCompleted;
    }

    public boolean isAtComment() {
        return atCommentFlag == 1;
    }

    /**
     * userFlag 1 means attention; isFriend below tests for 2.
     */
    public boolean isAttention() {
        return userFlag == 1;
    }

    public boolean isAuthor() {
        return authorFlag == 1;
    }

    public boolean isAuthorLike() {
        return isAuthorLike == 1;
    }

    public boolean isFirstLevelComment() {
        return commentLevel == 1;
    }

    public boolean isFriend() {
        return userFlag == 2;
    }

    public boolean isLike() {
        return isLike == 1;
    }

    public boolean isSecondLevelComment() {
        return commentLevel == 2;
    }

    public boolean isSharedComment() {
        return fromType == 1;
    }

    public boolean isStick() {
        return mStick == 1;
    }

    /**
     * Adjusts only the two counters by the given amount; neither list is changed.
     */
    public void removeSubComment(int commentCount) {
        this.mCurrentShowCommentCount -= commentCount;
        this.commentCount -= commentCount;
    }

    /**
     * Clears the loaded replies and restarts paging at page 1, unless the thread was marked fully
     * loaded.
     */
    public void resetSubComment() {
        if (isAllSubCommentLoadCompleted) {
            return;
        }
        mSubCommentList.clear();
        mAuthFlag = 1;
        mCurPage = 1;
    }

    public void setAtCommentFlag(int atCommentFlag) {
        this.atCommentFlag = atCommentFlag;
    }

    public void setAuthFlag(int authFlag) {
        this.mAuthFlag = authFlag;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setAuthorFlag(int authorFlag) {
        this.authorFlag = authorFlag;
    }

    /**
     * Stores the boolean as 1 or 0, the form isAuthorLike tests.
     */
    public void setAuthorLike(boolean isAuthorLike) {
        this.isAuthorLike = isAuthorLike ? 1 : 0;
    }

    public void setAvid(long avid) {
        this.mAvid = avid;
    }

    /**
     * The order of steps matters. The stored type is first made non-null, then checked while it
     * still holds the old value, then the cursor is adjusted for the new value, and only then
     * replaced. The parameter shadows the field and must not be null, because ordinal is called on
     * it.
     */
    public void setBottomType(WorkVerticalCommentLayout.BottomType mBottomType) {
        initBottomType();
        checkIsAllSubCommentLoadCompleted();
        changeSubCommentShowCount(mBottomType);
        this.mBottomType = mBottomType;
        // The flag stays true once set, even if an earlier type is set later.
        mBottomTypeHasChanged = mBottomTypeHasChanged
                || mBottomType.ordinal() > WorkVerticalCommentLayout.BottomType.UNFOLD_DEFAULT.ordinal();
    }

    public void setChild(List<WorkCommentBean> child) {
        this.child = child;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentID(long commentID) {
        this.commentID = commentID;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentNew(String contentNew) {
        this.contentNew = contentNew;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setCurPage(int mCurPage) {
        this.mCurPage = mCurPage;
    }

    public void setExpressionHeight(int expressionHeight) {
        this.expressionHeight = expressionHeight;
    }

    public void setExpressionName(String expressionName) {
        this.expressionName = expressionName;
    }

    public void setExpressionUrl(String expressionUrl) {
        this.expressionUrl = expressionUrl;
    }

    public void setExpressionWidth(int expressionWidth) {
        this.expressionWidth = expressionWidth;
    }

    public void setFlowerAmount(long flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public void setFlowerCount(int flowerCount) {
        this.flowerCount = flowerCount;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setGiftCount(long giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftID(int giftID) {
        this.giftID = giftID;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setHeadCommentData(Object headCommentData) {
        this.mHeadCommentData = headCommentData;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setIsAuthorLike(int isAuthorLike) {
        this.isAuthorLike = isAuthorLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setItemType(int itemType) {
        this.mItemType = itemType;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLocalComment() {
        isLocalComment = true;
    }

    public void setObjectID(int objectID) {
        this.objectID = objectID;
    }

    public void setOriginalCommentID(long originalCommentID) {
        this.originalCommentID = originalCommentID;
    }

    public void setOriginalObjectID(int originalObjectID) {
        this.originalObjectID = originalObjectID;
    }

    public void setParentCommentID(long parentCommentID) {
        this.parentCommentID = parentCommentID;
    }

    public void setReplyObjID(String replyObjID) {
        this.replyObjID = replyObjID;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setSecondCommentID(long secondCommentID) {
        this.secondCommentID = secondCommentID;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStick(int stick) {
        this.mStick = stick;
    }

    public void setToUserID(long toUserID) {
        this.toUserID = toUserID;
    }

    public void setToUserInfo(UserInfoBean toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setVip(int vip) {
        this.mVip = vip;
    }

    /**
     * UNFOLD switches to COLLAPSE; any other value, including COLLAPSE, switches to UNFOLD.
     */
    public void toggleContentShowType() {
        mShowType = mShowType == WorkShowType.UNFOLD ? WorkShowType.COLLAPSE : WorkShowType.UNFOLD;
    }

    /**
     * Moves the cursor by number and caps it at the loaded total, then returns whether loaded
     * replies remain hidden. For example, with a cursor of 2 and 2 + 15 loaded replies, adding 10
     * gives 12 and returns true, since 12 < 17.
     */
    public boolean changeSubCommentShowCount(int number) {
        mCurrentShowCommentCount += number;
        int totalCount = getChild().size() + mSubCommentList.size();
        mCurrentShowCommentCount = Math.min(mCurrentShowCommentCount, totalCount);
        return mCurrentShowCommentCount < totalCount;
    }

}
