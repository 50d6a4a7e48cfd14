/*
 * Holds a saved article draft: ids, title, cover, topic, activity, template settings and a list of
 * content beans, mostly as plain fields. Some fields start at -1 rather than 0: contribute,
 * authStatus and templateType. The two-argument setCoverPath falls back to a second path, and
 * getVPTemplateBean builds a template bean only when templateType is not -1.
 */
package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vpian.databean.VPBaseDataBean;

import java.io.Serializable;
import java.util.List;

public class ArticleDraftEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private long userID;
    private long articleId;
    private String title;
    private long createTime;
    private String formatTime;
    private String coverPath;
    private String describe;
    private String articleInfoBean;
    private String coverPicDesc;
    private long taskID;
    /**
     * Held as a short, so int values must be cast when they are set.
     */
    private short state;
    /**
     * Boxed, so it can be null; unboxing a null gmt into a long throws NullPointerException, and
     * topicId works the same way.
     */
    private Long gmt;
    private String articleTemplate;
    private Long topicId;
    private String topicName;
    private int templateConf;
    private int mDraftType;
    private long activityId;
    private String activityName;
    private String coverEditSnapshot;
    private String draftPath;

    private  String external;
    /**
     * -1 is the default, unlike ArticleBean, whose authStatus starts at 0.
     */
    private int contribute = -1;

    private int authStatus = -1;

    private String info;

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getContribute() {
        return contribute;
    }

    public void setContribute(int contribute) {
        this.contribute = contribute;
    }

    public String getCoverPicDesc() {
        return coverPicDesc;
    }

    public void setCoverPicDesc(String coverPicDesc) {
        this.coverPicDesc = coverPicDesc;
    }

    public String getExternal() {
        return external;
    }

    public void setExternal(String external) {
        this.external = external;
    }

    // 模板id
    private long templateType = -1L;

    /**
     * Content beans of the draft, stored and returned by reference.
     */
    private List<VPBaseDataBean> beans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public List<VPBaseDataBean> getBeans() {
        return beans;
    }

    public void setBeans(List<VPBaseDataBean> beans) {
        this.beans = beans;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public String getCoverPath() {
        return coverPath;
    }

    /**
     * The first path is used unless StringUtils reports it empty; for example setCoverPath("",
     * "/a.jpg") stores "/a.jpg".
     */
    public void setCoverPath(String coverPath, String originalCoverPath) {
        setCoverPath(StringUtils.isEmpty(coverPath) ? originalCoverPath : coverPath);
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public short getState() {
        return state;
    }

    public void setState(short state) {
        this.state = state;
    }

    public Long getGmt() {
        return gmt;
    }

    public void setGmt(Long gmt) {
        this.gmt = gmt;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getArticleInfoBean() {
        return articleInfoBean;
    }

    public void setArticleInfoBean(String articleInfoBean) {
        this.articleInfoBean = articleInfoBean;
    }

    public String getArticleTemplate() {
        return articleTemplate;
    }

    public void setArticleTemplate(String articleTemplate) {
        this.articleTemplate = articleTemplate;
    }

    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public int getTemplateConf() {
        return templateConf;
    }

    public void setTemplateConf(int templateConf) {
        this.templateConf = templateConf;
    }

    public long getTemplateType() {
        return templateType;
    }

    public void setTemplateType(long templateType) {
        this.templateType = templateType;
    }

    public int getDraftType() {
        return mDraftType;
    }

    public void setDraftType(int draftType) {
        this.mDraftType = draftType;
    }

    public String getCoverEditSnapshot() {
        return coverEditSnapshot;
    }

    public void setCoverEditSnapshot(String coverEditSnapshot) {
        this.coverEditSnapshot = coverEditSnapshot;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDraftPath() {
        return draftPath;
    }

    public void setDraftPath(String draftPath) {
        this.draftPath = draftPath;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }



    /**
     * Builds a new bean on each call; with templateType 3 and templateConf 2 it returns new
     * VPTemplateBean(3, 2). It returns null when templateType is still -1.
     */
    public VPTemplateBean getVPTemplateBean() {
        VPTemplateBean templateBean = null;
        long templateId = getTemplateType();
        if (templateId != -1) {
            int templateFormat = getTemplateConf();
            templateBean = new VPTemplateBean(templateId, templateFormat);
        }
        return templateBean;
    }
}
