/*
 * Holds one activity record: ids, millisecond timestamps, texts, audit and state fields, and a top
 * flag stored as an int. Two helpers format the start and end times once and cache each result in
 * a private field. After the first call, later changes to the time or pattern are not reflected in
 * the returned string.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.util.DateTimeUtil;

import java.util.Date;

public class ActivityFamily {
    private String activityCover;
    /**
     * A raw long like the other times; no helper formats it.
     */
    private long activityDate;
    /**
     * Milliseconds since the epoch, because activityEndTime(pattern) wraps it in a Date directly.
     */
    private long activityEndTime;
    private String activityPlace;
    private long activityPlaceId;
    private String activityProgram;
    private String activityPublicityWords;
    private String activityRules;
    /**
     * Milliseconds since the epoch, read the same way by activityStartTime(pattern).
     */
    private long activityStartTime;
    private String activityTheme;
    private String activityType;
    private String auditReson;
    private int auditState;
    private long familyId;
    private long id;
    /**
     * The value 1 means top, and every other value is read as not top.
     */
    private int isTop;
    /**
     * Cached end-time string; it is null until activityEndTime(pattern) is first called and is
     * never cleared.
     */
    private String mEndTime;
    /**
     * Cached start-time string with the same one-time fill as the end-time cache.
     */
    private String mStartTime;
    private int onlineCount;
    private String publicityVideo;
    private String reviewLink;
    private int stateType;
    private long submitTime;
    private long userId;

    /**
     * Formats on the first call and returns the cached string afterwards. For example, a first
     * call with one pattern and a later call with another both return the first result. An end
     * time of 0 formats the epoch instant.
     */
    public String activityEndTime(String pattern) {
        if (this.mEndTime == null) {
            this.mEndTime = DateTimeUtil.formatDate(new Date(getActivityEndTime()), pattern);
        }
        return this.mEndTime;
    }

    /**
     * Same caching as the end-time helper. The start time must be set before the first call,
     * because later setter calls do not refresh the cache.
     */
    public String activityStartTime(String pattern) {
        if (this.mStartTime == null) {
            this.mStartTime = DateTimeUtil.formatDate(new Date(getActivityStartTime()), pattern);
        }
        return this.mStartTime;
    }

    public String getActivityCover() {
        return this.activityCover;
    }

    public long getActivityDate() {
        return this.activityDate;
    }

    public long getActivityEndTime() {
        return this.activityEndTime;
    }

    public String getActivityPlace() {
        return this.activityPlace;
    }

    public long getActivityPlaceId() {
        return this.activityPlaceId;
    }

    public String getActivityProgram() {
        return this.activityProgram;
    }

    public String getActivityPublicityWords() {
        return this.activityPublicityWords;
    }

    public String getActivityRules() {
        return this.activityRules;
    }

    public long getActivityStartTime() {
        return this.activityStartTime;
    }

    public String getActivityTheme() {
        return this.activityTheme;
    }

    public String getActivityType() {
        return this.activityType;
    }

    public String getAuditReson() {
        return this.auditReson;
    }

    public int getAuditState() {
        return this.auditState;
    }

    public long getFamilyId() {
        return this.familyId;
    }

    public long getId() {
        return this.id;
    }

    public int getIsTop() {
        return this.isTop;
    }

    public int getOnlineCount() {
        return this.onlineCount;
    }

    public String getPublicityVideo() {
        return this.publicityVideo;
    }

    public String getReviewLink() {
        return this.reviewLink;
    }

    public int getStateType() {
        return this.stateType;
    }

    public long getSubmitTime() {
        return this.submitTime;
    }

    public long getUserId() {
        return this.userId;
    }

    /**
     * Only the exact value 1 counts, so 2 or -1 both give false.
     */
    public boolean isTopActivity() {
        return this.isTop == 1;
    }

    public void setActivityCover(String activityCover) {
        this.activityCover = activityCover;
    }

    public void setActivityDate(long activityDate) {
        this.activityDate = activityDate;
    }

    /**
     * Does not reset the cached end string, so set it before calling activityEndTime(pattern).
     */
    public void setActivityEndTime(long activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityPlace(String activityPlace) {
        this.activityPlace = activityPlace;
    }

    public void setActivityPlaceId(long activityPlaceId) {
        this.activityPlaceId = activityPlaceId;
    }

    public void setActivityProgram(String activityProgram) {
        this.activityProgram = activityProgram;
    }

    public void setActivityPublicityWords(String activityPublicityWords) {
        this.activityPublicityWords = activityPublicityWords;
    }

    public void setActivityRules(String activityRules) {
        this.activityRules = activityRules;
    }

    /**
     * Does not reset the cached start string; same ordering rule as the end time.
     */
    public void setActivityStartTime(long activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public void setActivityTheme(String activityTheme) {
        this.activityTheme = activityTheme;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAuditReson(String auditReson) {
        this.auditReson = auditReson;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Accepts any int. Only 1 makes isTopActivity true.
     */
    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setPublicityVideo(String publicityVideo) {
        this.publicityVideo = publicityVideo;
    }

    public void setReviewLink(String reviewLink) {
        this.reviewLink = reviewLink;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Writes 1 or 0, so isTopActivity afterwards matches the argument.
     */
    public void topActivity(boolean top) {
        this.isTop = top ? 1 : 0;
    }
}
