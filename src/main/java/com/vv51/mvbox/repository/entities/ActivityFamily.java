package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.util.DateTimeUtil;

import java.util.Date;

/**
 * Family activity record. Time fields are epoch milliseconds, as passed to Date.
 */
public class ActivityFamily {
    private String activityCover;
    private long activityDate;
    private long activityEndTime;
    private String activityPlace;
    private long activityPlaceId;
    private String activityProgram;
    private String activityPublicityWords;
    private String activityRules;
    private long activityStartTime;
    private String activityTheme;
    private String activityType;
    private String auditReson;
    private int auditState;
    private long familyId;
    private long id;
    private int isTop;
    private String mEndTime;
    private String mStartTime;
    private int onlineCount;
    private String publicityVideo;
    private String reviewLink;
    private int stateType;
    private long submitTime;
    private long userId;

    /**
     * The first call formats and caches the string. Later calls return that cached text even when
     * given another pattern or after setActivityEndTime. An unset time of 0 formats as the epoch
     * instant.
     */
    public String activityEndTime(String str) {
        if (this.mEndTime == null) {
            this.mEndTime = DateTimeUtil.formatDate(new Date(getActivityEndTime()), str);
        }
        return this.mEndTime;
    }

    /**
     * Cached the same way as activityEndTime. The first pattern wins, and later changes to
     * activityStartTime are not shown.
     */
    public String activityStartTime(String str) {
        if (this.mStartTime == null) {
            this.mStartTime = DateTimeUtil.formatDate(new Date(getActivityStartTime()), str);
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
     * Only the value 1 means top. Any other value, including 0 and 2, is treated as not top.
     */
    public boolean isTopActivity() {
        return this.isTop == 1;
    }

    public void setActivityCover(String str) {
        this.activityCover = str;
    }

    public void setActivityDate(long j) {
        this.activityDate = j;
    }

    public void setActivityEndTime(long j) {
        this.activityEndTime = j;
    }

    public void setActivityPlace(String str) {
        this.activityPlace = str;
    }

    public void setActivityPlaceId(long j) {
        this.activityPlaceId = j;
    }

    public void setActivityProgram(String str) {
        this.activityProgram = str;
    }

    public void setActivityPublicityWords(String str) {
        this.activityPublicityWords = str;
    }

    public void setActivityRules(String str) {
        this.activityRules = str;
    }

    public void setActivityStartTime(long j) {
        this.activityStartTime = j;
    }

    public void setActivityTheme(String str) {
        this.activityTheme = str;
    }

    public void setActivityType(String str) {
        this.activityType = str;
    }

    public void setAuditReson(String str) {
        this.auditReson = str;
    }

    public void setAuditState(int i) {
        this.auditState = i;
    }

    public void setFamilyId(long j) {
        this.familyId = j;
    }

    public void setId(long j) {
        this.id = j;
    }

    public void setIsTop(int i) {
        this.isTop = i;
    }

    public void setOnlineCount(int i) {
        this.onlineCount = i;
    }

    public void setPublicityVideo(String str) {
        this.publicityVideo = str;
    }

    public void setReviewLink(String str) {
        this.reviewLink = str;
    }

    public void setStateType(int i) {
        this.stateType = i;
    }

    public void setSubmitTime(long j) {
        this.submitTime = j;
    }

    public void setUserId(long j) {
        this.userId = j;
    }

    public void topActivity(boolean z) {
        this.isTop = z ? 1 : 0;
    }
}
