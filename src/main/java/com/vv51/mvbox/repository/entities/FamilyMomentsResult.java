/*
 * Represents one entry in a family's moments feed. It holds whichever payload matches objType (a
 * work, a short article, a video or a small video) plus the poster's profile and search-highlight
 * arrays. getItemType turns objType, and for works the file types too, into the view type an
 * adapter reads through ItemTypeProvider. getFamilyWork and getVvArticle return empty objects when
 * nothing is set. getSpaceVpianInfo builds a SpaceVpianInfo from the article and status on first
 * use and caches it.
 */
package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfgItem;

import adapter.ItemTypeProvider;

public class FamilyMomentsResult implements ItemTypeProvider{
    /**
     * Values of objType. getItemType also handles 5 as a literal, which has no constant here.
     */
    public static final short OBJ_TYPE_WORK = 1;
    public static final short OBJ_TYPE_ARTICLE = 2;
    public static final short OBJ_TYPE_VIDEO = 3;
    public static final short OBJ_TYPE_SMALL_VIDEO = 4;

    /**
     * One logger per instance; getItemType writes objType to it on every call.
     */
    private logging.Logger log = logging.Logger.forClass(FamilyMomentsResult.class);

    /**
     * The highlight arrays are fastjson JSONArray values, held as given and null until set.
     */
    private JSONArray objDescHighlight;

    private long objID;
    private JSONArray objTitleHighlight;

    private JSONArray objTopicHighlight;

    private short objType;

    private String pendant;

    private int priority;

    /**
     * vv小视频结果
     * */
    private SmallVideoInfo smartVideoResult;

    private String sortNo;

    /**
     * vv小视频审核状态
     * */
    private short status;

    /**
     * 图文结果
     * */
    private TopicTuwenBean tuwenResult;

    private String useGradeUrl;

    private String userAuthInfo;

    private short userAuthType;

    private long userID;

    private String userImage;

    private String userName;

    private short userVip;

    private DynamicArticleInfo vvArticle;

    /**
     * Cache for getSpaceVpianInfo. It stays null until that method is first called.
     */
    private SpaceVpianInfo mSpaceVpianInfo;

    private FamilyVideoInfo familyMomentsVideo;

    private FamilyWorkInfo familyWork;

    private String createTimeFormatStr;

    private long familyID;

    /**
     * Only stored and returned; no logic here reads it.
     */
    private DataLimitCfgItem mBindDataLimitItem;

    public DataLimitCfgItem getBindDataLimitItem() {
        return mBindDataLimitItem;
    }

    public String getCreateTimeFormatStr() {
        return createTimeFormatStr;
    }

    public long getFamilyID() {
        return familyID;
    }

    public FamilyVideoInfo getFamilyMomentsVideo() {
        return familyMomentsVideo;
    }

    public FamilyWorkInfo getFamilyWork() {
        // While familyWork is null, each call returns a fresh empty FamilyWorkInfo that is not
        // stored, so any changes made to it are lost.
        return familyWork == null ?  new FamilyWorkInfo() : familyWork;
    }

    /**
     * Mapping: 1 gives 2 for fileType 4, 3 for exFileType 2, and 1 otherwise. 2 gives 5, 4 gives
     * 6, 5 gives 7, 3 gives 8, and any other value gives -1. For objType 1 it reads the work
     * through getFamilyWork, so an unset familyWork gives 1.
     */
    @Override
    public int getItemType() {
        // Logs on every call, including each time an adapter asks for the type.
        log.info("objType = " + objType);
        if(objType == OBJ_TYPE_WORK){ //作品
            FamilyWorkInfo work = getFamilyWork();
            // Checked first, so a fileType of 4 gives 2 even when exFileType is also 2.
            if(work.getFileType() == 4){ //音频
                return 2;
            }else if(work.getExFileType() == 2){ //视频
                return 3;
            }
            return 1; //作品
        }else if(objType == OBJ_TYPE_ARTICLE){ // vv短文帖子
            return 5; //帖子
        }else if(objType == OBJ_TYPE_SMALL_VIDEO){ //vv小视频
            return 6;
        }else if(objType == 5){ //图文帖子
            return 7;
        }else if(objType == OBJ_TYPE_VIDEO){ //视频
			return 8;
		}
        // Reached for 0, the default before setObjType is called, and for any unknown type.
        return -1;
    }

    public JSONArray getObjDescHighlight() {
        return objDescHighlight;
    }

    public long getObjID() {
        return objID;
    }

    public JSONArray getObjTitleHighlight() {
        return objTitleHighlight;
    }

    public JSONArray getObjTopicHighlight() {
        return objTopicHighlight;
    }

    public short getObjType() {
        return objType;
    }

    public String getPendant() {
        return pendant;
    }

    public int getPriority() {
        return priority;
    }

    public SmallVideoInfo getSmartVideoResult() {
        return smartVideoResult;
    }

    public String getSortNo() {
        return sortNo;
    }

    /**
     * Built once from vvArticle and status on the first call. Later changes to either are not
     * reflected. With no vvArticle, the values come from an empty DynamicArticleInfo.
     */
    public SpaceVpianInfo getSpaceVpianInfo() {
        if(mSpaceVpianInfo == null){
            mSpaceVpianInfo = new SpaceVpianInfo();
            // When vvArticle is null, each getVvArticle call makes a new empty article, so the
            // three reads use separate empty objects.
            mSpaceVpianInfo.setArticleId(getVvArticle().getArticleId());
            mSpaceVpianInfo.setCheckstatus(getStatus());
            // The cast narrows the praise count to an int.
            mSpaceVpianInfo.setPraiseCount((int) getVvArticle().getPraiseCount());
            mSpaceVpianInfo.setUserLikeState(getVvArticle().getLikeState());
        }
        return mSpaceVpianInfo;
    }

    public short getStatus() {
        return status;
    }

    public TopicTuwenBean getTuwenResult() {
        return tuwenResult;
    }

    public String getUseGradeUrl() {
        return useGradeUrl;
    }

    public String getUserAuthInfo() {
        return userAuthInfo;
    }

    public short getUserAuthType() {
        return userAuthType;
    }

    public long getUserID() {
        return userID;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }

    public short getUserVip() {
        return userVip;
    }

    public DynamicArticleInfo getVvArticle() {
        // Like getFamilyWork: a new empty DynamicArticleInfo on every call while unset, never stored.
        return vvArticle == null ? new DynamicArticleInfo() : vvArticle;
    }

    public void setBindDataLimitItem(DataLimitCfgItem bindDataLimitItem) {
        mBindDataLimitItem = bindDataLimitItem;
    }

    public void setCreateTimeFormatStr(String createTimeFormatStr) {
        this.createTimeFormatStr = createTimeFormatStr;
    }

    public void setFamilyID(long familyID) {
        this.familyID = familyID;
    }

    public void setFamilyMomentsVideo(FamilyVideoInfo familyMomentsVideo) {
        this.familyMomentsVideo = familyMomentsVideo;
    }

    /**
     * getItemType reads this on every call, so a later change alters the type returned for objType
     * 1.
     */
    public void setFamilyWork(FamilyWorkInfo familyWork) {
        this.familyWork = familyWork;
    }

    public void setObjDescHighlight(JSONArray objDescHighlight) {
        this.objDescHighlight = objDescHighlight;
    }

    public void setObjID(long objID) {
        this.objID = objID;
    }

    public void setObjTitleHighlight(JSONArray objTitleHighlight) {
        this.objTitleHighlight = objTitleHighlight;
    }

    public void setObjTopicHighlight(JSONArray objTopicHighlight) {
        this.objTopicHighlight = objTopicHighlight;
    }

    /**
     * getItemType reads objType on every call, so changing it changes the item type the adapter
     * gets.
     */
    public void setObjType(short objType) {
        this.objType = objType;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSmartVideoResult(SmallVideoInfo smartVideoResult) {
        this.smartVideoResult = smartVideoResult;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public void setTuwenResult(TopicTuwenBean tuwenResult) {
        this.tuwenResult = tuwenResult;
    }

    public void setUseGradeUrl(String useGradeUrl) {
        this.useGradeUrl = useGradeUrl;
    }

    public void setUserAuthInfo(String userAuthInfo) {
        this.userAuthInfo = userAuthInfo;
    }

    public void setUserAuthType(short userAuthType) {
        this.userAuthType = userAuthType;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserVip(short userVip) {
        this.userVip = userVip;
    }

    public void setVvArticle(DynamicArticleInfo vvArticle) {
        this.vvArticle = vvArticle;
    }
}
