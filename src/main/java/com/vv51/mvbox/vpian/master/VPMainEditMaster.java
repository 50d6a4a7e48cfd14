/*
 * Holds the editing state of the current article: an ordered list of content beans whose first
 * entry is read as the cover, plus ids, template, topic, activity, paths and flags. It extends
 * Observable, and setChange notifies observers only when the change flag actually flips.
 * clear(String) resets the state only for the caller holding the matching master token, while
 * clear() resets most fields and detaches every observer. The derived values are the title from
 * the first bean, the description from the first non-blank later bean, web JSON that skips cover
 * beans, and a progress percentage summed across beans.
 */
package com.vv51.mvbox.vpian.master;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vpian.bean.ArticleDraftEntity;
import com.vv51.mvbox.vpian.bean.VPTemplateBean;
import com.vv51.mvbox.vpian.databean.VPBaseDataBean;
import com.vv51.mvbox.vpian.databean.VPCoverBean;
import com.vv51.mvbox.vpian.databean.VPMusicDataBean;
import com.vv51.mvbox.vpian.databean.VPPicDataBean;
import com.vv51.mvbox.vpian.databean.VPVideoDataBean;

import logging.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class VPMainEditMaster extends Observable implements ServiceLifecycle2, ServiceLifecycle {
    private final Logger log = Logger.create(getClass());
    /**
     * Index 0 is treated as the cover. getTitle casts it, hasArticleCover reads it, and
     * getDescribe starts scanning at index 1.
     */
    private List<VPBaseDataBean> mBeanList = new LinkedList<VPBaseDataBean>();
    private volatile long articleId = 0;
    private boolean hasChange;
    /**
     * A non-empty mPicPath is what hasVPDraft reports as an existing draft; clear() sets it to "".
     */
    private volatile String mPicPath;
    private boolean isLocalDraft = true;

    private long createTime = 0;
    private boolean isNewDraft = false;
    /**
     * Sentinel for an unknown template; the server template type and conf start at this value and
     * clear() restores it.
     */
    public static final int INVALID = -1;
    private int state;
    private String masterToken;

    private ArticleDraftEntity initialEntity;
    private ArticleDraftEntity paraArticleDraftEntity;

    private boolean mIsCreatePublish;
    private boolean mNeedSaveDB = false;

    private long taskID;

    /**
     * These server values are kept apart from vpTemplateBean. getTemplateType and getTemplateConf
     * read the bean, while getServerTemplateType and getServerTemplateConf read these fields.
     */
    private long mTemplateType = INVALID;
    private long mTemplateConf = INVALID;
    private VPTemplateBean vpTemplateBean;

    private volatile long mActivityId;
    private volatile long topicId;
    private boolean mIsFromTopic = false;
    private int mDraftType;

    private volatile String mActivityName;
    private volatile String topicName;

    private boolean isFromDrafts = false;

    private int contribute = -1;
    private int authStatus = -1;

    private int createEnter;

    private String sharePath;
    private String coverPath;
    private String oriCoverPath;

    private String coverEditSnapshot;

    public boolean hasVPDraft() {
        return !StringUtils.isEmpty(mPicPath);
    }

    private void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    private void setMasterToken(String token) {
        masterToken = token;
    }

    private String getMasterToken() {
        return masterToken;
    }

    private void setVpTemplateBean(VPTemplateBean vpTemplateBean) {
        this.vpTemplateBean = vpTemplateBean;
    }

    public boolean hasChange() {
        return hasChange;
    }

    public boolean isLocalDraft() {
        return isLocalDraft;
    }

    public void setLocalDraft(boolean localDraft) {
        isLocalDraft = localDraft;
        log.error("localDraft: " + localDraft);
    }


    /**
     * Observers hear only real transitions. setChanged must come before notifyObservers or
     * Observable delivers nothing. For example, going from false to true notifies with
     * Boolean.TRUE, while setting true again only logs.
     */
    public void setChange(boolean hasChange) {
        log.info("setChange: " + hasChange);
        if (hasChange != this.hasChange) {
            this.hasChange = hasChange;
            setChanged();
            notifyObservers(Boolean.valueOf(hasChange));
        }
    }

    public List<VPBaseDataBean> getBeanList() {
        return mBeanList;
    }

    public long getCreateTime() {
        return createTime;
    }

    private void setCreateTime(long createTime) {
        log.info("setCreateTime: " + createTime);
        this.createTime = createTime;
    }

    private void setNewDraft(boolean isNewDraft) {
        this.isNewDraft = isNewDraft;
    }

    public long getArticleId() {
        return articleId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId, String topicName) {
        this.topicId = topicId;
        this.topicName = topicName;
    }

    private void clearTopic() {
        this.topicId = 0;
        this.topicName = "";
    }

    public void setIsFromTopic(boolean isFromTopic) {
        this.mIsFromTopic = isFromTopic;
    }

    public boolean isFromTopic() {
        return mIsFromTopic;
    }

    public String getTopicName() {
        return topicName;
    }

    public long getActivityId() {
        return mActivityId;
    }

    public void setActivityId(long activityId) {
        this.mActivityId = activityId;
    }

    public int getDraftType() {
        return mDraftType;
    }

    public void setDraftType(int draftType) {
        mDraftType = draftType;
    }

    public String getActivityName() {
        return mActivityName;
    }

    public void setActivityName(String activityName) {
        this.mActivityName = activityName;
    }

    private void clearActivity() {
        this.mActivityId = 0;
        this.mActivityName = "";
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public long getTemplateType() {
        // Falls back to -1 while no template bean is held.
        if (vpTemplateBean != null) {
            return vpTemplateBean.getTemplateType();
        }
        return -1;
    }

    public int getTemplateConf() {
        if (vpTemplateBean != null) {
            return vpTemplateBean.getTemplateConf();
        }
        return -1;
    }

    public VPTemplateBean getVpTemplateBean() {
        return vpTemplateBean;
    }

    public String getPicPath() {
        return mPicPath;
    }

    private void setPicPath(String picPath) {
        mPicPath = picPath;
        // Logs the new path together with the caller's stack trace each time it is set.
        log.error("picPath: " + picPath + Log.getStackTraceString(new Exception()));
    }

    public void setInitialEntity(ArticleDraftEntity initialEntity) {
        log.info("initial entity, " + initialEntity);
        this.initialEntity = initialEntity;
    }

    public ArticleDraftEntity getInitialEntity() {
        return initialEntity;
    }

    public boolean isCreatePublish() {
        return mIsCreatePublish;
    }

    public void setCreatePublish(boolean createPublish) {
        mIsCreatePublish = createPublish;
    }

    public ArticleDraftEntity getParaArticleDraftEntity() {
        return paraArticleDraftEntity;
    }

    public void setParaArticleDraftEntity(ArticleDraftEntity paraArticleDraftEntity) {
        this.paraArticleDraftEntity = paraArticleDraftEntity;
    }

    public boolean isNeedSaveDB() {
        return mNeedSaveDB;
    }

    public void setNeedSaveDB(boolean needSaveDB) {
        log.info("setNeedSaveDB: " + needSaveDB);
        mNeedSaveDB = needSaveDB;
    }

    /**
     * Resets only when the token is non-empty and equal to masterToken. Given token "a" with
     * master token "a", it runs a full clear. With any other pair it only logs: an info line if
     * the master token is empty, otherwise a warning with both tokens and a stack trace.
     */
    public void clear(String token) {
        if (!StringUtils.isEmpty(token) && token.equals(getMasterToken())) {
            clear();
        } else {
            if (StringUtils.isEmpty(getMasterToken())) {
                log.info("master already clear or not init!");
            } else {
                log.warn("clear, false " + "" + " token: " + token + " masterToken: " + getMasterToken() + " " + Log.getStackTraceString(new Exception()));
            }
        }
    }

    /**
     * Share, cover and original cover paths, the cover snapshot, the paragraph entity, the
     * create-publish and from-topic flags, the draft type, isFromDrafts and createEnter are not
     * reset here.
     */
    public void clear() {
        log.info("clear, " + Log.getStackTraceString(new Exception()));

        mBeanList.clear();
        articleId = 0;
        mPicPath = "";
        // hasChange is set directly and not through setChange, so observers get no false
        // notification during a clear.
        hasChange = false;
        mNeedSaveDB = false;
        isLocalDraft = true;
        createTime = 0;
        isNewDraft = false;
        state = 0;
        initialEntity = null;
        taskID = 0;
        masterToken = "";
        mTemplateConf = INVALID;
        mTemplateType = INVALID;
        contribute = -1;
        authStatus = -1;
        vpTemplateBean = null;
        // clearChanged followed by deleteObservers means that no observer added before the clear
        // hears any later change.
        clearChanged();
        deleteObservers();
        clearTopic();
        clearActivity();
    }

    public long getServerTemplateType() {
        return mTemplateType;
    }

    public void setServerTemplateType(long type) {
        mTemplateType = type;
    }

    public long getServerTemplateConf() {
        return mTemplateConf;
    }

    public void setServerTemplateConf(long conf) {
        mTemplateConf = conf;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public long getTaskID() {
        return taskID;
    }

    private void setContribute(int contribute) {
        this.contribute = contribute;
    }

    public int getContribute() {
        return contribute;
    }

    private void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    private void setFromDrafts(boolean fromDrafts) {
        isFromDrafts = fromDrafts;
    }

    public void setCreateEnter(int createEnter) {
        this.createEnter = createEnter;
    }

    public int getCreateEnter() {
        return createEnter;
    }

    private boolean isMediaDataBean(VPBaseDataBean dataBean) {
        // Only music, video and picture beans count as media.
        return (dataBean instanceof VPMusicDataBean) || (dataBean instanceof VPVideoDataBean) || (dataBean instanceof VPPicDataBean) ;
    }

    /**
     * Returns true only when every bean is non-media and reports an empty paragraph, and an empty
     * list also gives true. For [empty cover, text "hi"] it stops at the text bean and returns
     * false.
     */
    public boolean isHasEmptyPara() {
        for (int i = 0; i < getBeanList().size(); i++) {
            VPBaseDataBean dataBean = getBeanList().get(i);
            if (isMediaDataBean(dataBean) || !dataBean.isEmptyPara()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {

    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getOriCoverPath() {
        return oriCoverPath;
    }

    public void setOriCoverPath(String oriCoverPath) {
        this.oriCoverPath = oriCoverPath;
    }

    public boolean hasArticleCover() {
        // Reads index 0 without checking the list's size, so the bean list must not be empty.
        return !StringUtils.isEmpty(getBeanList().get(0).getMediaPath());
    }

    public void setCoverEditSnapshot(String snapshot) {
        coverEditSnapshot = snapshot;
    }

    public String getCoverEditSnapshot() {
        return coverEditSnapshot;
    }

    public String getTitle() {
        if (mBeanList == null || mBeanList.isEmpty()) {
            return "";
        }
        // Assumes the first bean is a VPCoverBean; any other type throws a ClassCastException
        // here.
        VPCoverBean coverBean = (VPCoverBean) mBeanList.get(0);
        return coverBean.getArticleTitle();
    }

    public String getDescribe() {
        List<VPBaseDataBean> list = getBeanList();
        return getDescribe(list);
    }

    /**
     * Skips index 0 and returns the first show content that still has characters after all
     * whitespace is removed. The returned text is the unstripped original, so for [cover, "  \n",
     * " hello"] the result is " hello". An empty list, a null list or a list with no such text
     * gives "".
     */
    public static String getDescribe(List<VPBaseDataBean> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        for (int i = 1; i < list.size(); i++) {
            VPBaseDataBean item = list.get(i);
            String itemShowContent = item.getShowContent();
            if (!StringUtils.isEmpty(itemShowContent) && !StringUtils.isEmpty(itemShowContent.replaceAll("[\\s\\t\\n\\r]", ""))) {
                return itemShowContent;
            }
        }
        return "";
    }

    /**
     * Cover beans are skipped wherever they appear. Each other bean fills a fresh JSONObject for
     * the given paraId, and the list order is kept in the array.
     */
    public JSONArray toWebSectionJson(String paraId) {
        JSONArray array = new JSONArray();
        for (VPBaseDataBean item : mBeanList) {
            if (item instanceof VPCoverBean) {
                continue;
            }
            JSONObject obj = new JSONObject();
            item.toWebSectionJson(obj, paraId);
            array.add(obj);
        }
        return array;
    }

    /**
     * Adds up total and progress values across all beans, then gives progress as a whole
     * percentage cut down, not rounded. A total of 300 with progress 199 gives 199 × 100 / 300 =
     * 66.33, which becomes 66.
     */
    public int calculateProgress() {
        long totalValue = 0;
        long progressValue = 0;
        for (VPBaseDataBean dataBean : mBeanList) {
            totalValue += dataBean.getProgressCalculateCell().calculateTotalBasicValue();
            progressValue += dataBean.getProgressCalculateCell().calculateProgressValue();
        }
        // A zero or negative total returns 0, which also stops the division by zero.
        if (totalValue <= 0L) return 0;
        return (int) (progressValue * 100.0f / totalValue);
    }

    @Override
    public void setContext(Context context) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onSave() {
    }

    @Override
    public void onDestory() {
    }
}
