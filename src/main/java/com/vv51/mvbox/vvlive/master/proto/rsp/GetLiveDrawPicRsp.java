/*
 * Models a doodle-board response and its board items. The outer class carries two candidate lists,
 * and getLiveDrawPic picks between them. LiveDrawPic holds one board's server data (ids, cover,
 * video URL, MD5, tag, audit and collection state) along with client-side data (progress, local
 * path, custom-background and cancel flags). Instances come from the factory methods, from
 * fromJson, or from the shared default in genDefaultDrawPic, and toJson writes one back out with
 * fastjson. isSame and isLiveDrawInvalid read the ids and audit state to compare boards and to
 * tell whether a board was rejected.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import filepath.FilePaths;

import java.util.List;

import events.EventArgs;

/**
 * 涂鸦画板
 */
public class GetLiveDrawPicRsp extends VVProtoRsp {

    /**
     * Primary list; getLiveDrawPic returns it whenever it holds at least one item.
     */
    public List<LiveDrawPic> liveDrawPic;

    /**
     * Fallback list, returned only when liveDrawPic is null or empty.
     */
    public List<LiveDrawPic> liveDrawPicList;

    private boolean isListEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Chooses by emptiness. If liveDrawPic is null or has size 0, it returns liveDrawPicList as
     * is, which may itself be null or empty. For example, liveDrawPic=[] with
     * liveDrawPicList=[a,b] gives [a,b], while liveDrawPic=[c] gives [c] whatever the other list
     * holds.
     */
    public List<LiveDrawPic> getLiveDrawPic() {
        return isListEmpty(liveDrawPic) ? liveDrawPicList : liveDrawPic;
    }

    public static class LiveDrawPic extends EventArgs {

        /**
         * 画板默认类型，未下载
         */
        public static final int DEFAULT_TYPE = 0;

        /**
         * 画板类型：下载
         */
        public static final int DOWNLOAD_TYPE = 1;

        /**
         * 收藏状态：否
         */
        public static final int STATE_UNCOLLECTION = 0;

        /**
         * 收藏状态：是
         */
        public static final int STATE_COLLECTION = 1;

        /**
         * 收藏状态：无（当前列表非收藏列表）
         */
        public static final int STATE_IDLE = -1;

        /**
         * 文件类型：图片
         */
        public static final int FILE_TYPE_IMG = 0;

        /**
         * 文件类型：视频
         */
        public static final int FILE_TYPE_VIDEO = 1;

        public static final int AUDIT_STATE_AUDITING = 0;
        public static final int AUDIT_STATE_SUCCESS = 1;
        public static final int AUDIT_STATE_FAILURE = 2;

        /**
         * 画板资源id：
         * 默认 画板快照缓存id
         */
        public int resourceId;

        /**
         * 画板类型：
         */
        public int type = DOWNLOAD_TYPE;

        /**
         * 一级画板id
         */
        public int tabId = -1;

        /**
         * 二级画板id，草稿=-100
         */
        public int drawId;

        /**
         * 画板名字（分类名称缺省为二级标题）
         */
        public String title = ResourceUtil.getString(R.string.origin);

        /**
         * 进度0-100
         */
        public int progress;

        /**
         * 封面图片
         */
        public String picUrl;

        /**
         * MD5
         */
        public String fileMd5;

        public String description;

        /**
         * 视频地址
         */
        public String videoFileUrl;

        /**
         * 是否收藏:0否,1是
         */
        public int collectionState = STATE_IDLE;

        /**
         * 标签是否显示:0否,1是
         */
        private int tagDisplay;

        /**
         * 标签地址
         */
        private String tagUrl;

        private long createTime;
        private long updateTime;
        /**
         * Defaults to 0, the same value as AUDIT_STATE_AUDITING, so a board whose data never sets
         * it counts as valid in isLiveDrawInvalid.
         */
        private int auditState;

        /**
         * Defaults to 0, the FILE_TYPE_IMG value; none of the factories here set it.
         */
        private int fileType;
        /**
         * 下载后的本地路径
         */
        private String localFilePath;

        private boolean isCustomBg;

        private String userID;

        private boolean mIsNeedCancel;

        /**
         * 生产默认画板背景
         */
        private static LiveDrawPic DEFAULT_DRAW_PIC;

        /**
         * Builds one shared instance on the first call, with drawId -100 and the local path
         * FilePaths.DEFAULT_DRAW_PIC_PATH, and returns that same object on every later call. Any
         * setter a caller applies to it is therefore seen by all other callers.
         */
        public static LiveDrawPic genDefaultDrawPic() {
            if (DEFAULT_DRAW_PIC == null) {
                DEFAULT_DRAW_PIC = new LiveDrawPic();
                DEFAULT_DRAW_PIC.setDrawId(-100);
                DEFAULT_DRAW_PIC.setLocalFilePath(FilePaths.DEFAULT_DRAW_PIC_PATH);
            }
            return DEFAULT_DRAW_PIC;
        }

        public boolean isIsNeedCancel() {
            return mIsNeedCancel;
        }

        public void setIsNeedCancel(boolean mIsNeedCancel) {
            this.mIsNeedCancel = mIsNeedCancel;
        }

        /**
         * Builds an instance with type 0, the DEFAULT_TYPE value, in place of the DOWNLOAD_TYPE
         * field default. Resource id, video URL, title and draw id come from the arguments, and
         * fileType stays 0.
         */
        public static LiveDrawPic getPictureType(int resourceId, String videoFileUrl, int drawId, String title) {
            LiveDrawPic live = new LiveDrawPic();
            live.setType(0);
            live.setResourceId(resourceId);
            live.setVideoFileUrl(videoFileUrl);
            live.setTitle(title);
            live.setDrawId(drawId);

            return live;
        }

        /**
         * Sets the same fields to the same values as getPictureType, with fileType also left at 0,
         * so the two results differ only by the arguments passed.
         */
        public static LiveDrawPic getVideoType(int resourceId, String videoFileUrl, int drawId, String title) {
            LiveDrawPic live = new LiveDrawPic();
            live.setType(0);
            live.setResourceId(resourceId);
            live.setVideoFileUrl(videoFileUrl);
            live.setDrawId(drawId);
            live.setTitle(title);

            return live;
        }

        /**
         * Builds a DOWNLOAD_TYPE instance from draft data. localPicUrl becomes picUrl, the http
         * argument is stored as fileMd5, describtion becomes description and draftId becomes
         * drawId; resourceId stays 0.
         */
        public static LiveDrawPic getCommonType(int draftId, String drawTitle,
                                                String localPicUrl, String http,
                                                String describtion, String drawVideoFile, int tabId) {
            LiveDrawPic live = new LiveDrawPic();
            live.setType(DOWNLOAD_TYPE);
            live.setVideoFileUrl(drawVideoFile);
            live.setPicUrl(localPicUrl);
            live.setFileMd5(http);
            live.setDescription(describtion);
            live.setDrawId(draftId);
            live.setTabId(tabId);
            live.setTitle(drawTitle);
            return live;
        }

        /**
         * Returns null for a null or empty string and also when fastjson throws while parsing, so
         * callers must null-check the result. Fields missing from the JSON keep their constructor
         * defaults; for example, collectionState stays STATE_IDLE.
         */
        public static LiveDrawPic fromJson(String strDraw) {
            LiveDrawPic live = null;
            try {
                if (!TextUtils.isEmpty(strDraw)) {
                    live = JSON.parseObject(strDraw, LiveDrawPic.class);
                }
            } catch (Exception e) {
                live = null;
            }

            return live;
        }

        /**
         * Serializes with fastjson; fromJson parses strings of this form.
         */
        public String toJson() {
            String json = JSON.toJSONString(this);
            return json;
        }

        public int getCollectionState() {
            return collectionState;
        }

        public void setCollectionState(int collectionState) {
            this.collectionState = collectionState;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTabId() {
            return tabId;
        }

        public void setTabId(int tabId) {
            this.tabId = tabId;
        }

        public int getDrawId() {
            return drawId;
        }

        public void setDrawId(int drawId) {
            this.drawId = drawId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getProgress() {
            return progress;
        }

        /**
         * Clamps into 0..100: 150 is stored as 100 and -5 as 0.
         */
        public void setProgress(int progress) {
            this.progress = Math.max(0, Math.min(100, progress));
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getFileMd5() {
            return fileMd5;
        }

        public void setFileMd5(String fileMd5) {
            this.fileMd5 = fileMd5;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getVideoFileUrl() {
            return videoFileUrl;
        }

        public void setVideoFileUrl(String videoFileUrl) {
            this.videoFileUrl = videoFileUrl;
        }

        /**
         * 是否可显示标签
         * @return true标签
         */
        public boolean canShowTag() {
            // Needs both a positive tagDisplay and a tagUrl that StringUtils.isEmpty does not
            // treat as empty; tagDisplay 1 with an empty tagUrl still returns false.
            return tagDisplay > 0 && !StringUtils.isEmpty(tagUrl);
        }

        /**
         * 标签是否显示:0否,1是
         * @return  标签是否显示:0否,1是
         */
        public int getTagDisplay() {
            return tagDisplay;
        }

        public void setTagDisplay(int tagDisplay) {
            this.tagDisplay = tagDisplay;
        }

        /**
         * 标签地址
         * @return 标签地址
         */
        public String getTagUrl() {
            return tagUrl;
        }

        public void setTagUrl(String tagUrl) {
            this.tagUrl = tagUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        public int getResourceId() {
            return resourceId;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        /**
         * 直播画板是否禁用
         *
         * @return true 无效，false有效
         */
        public boolean isLiveDrawInvalid() {
            // Only the failure state counts: auditing (0) and success (1) both return false.
            return getAuditState() == AUDIT_STATE_FAILURE;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public String getLocalFilePath() {
            return localFilePath;
        }

        public void setLocalFilePath(String localFilePath) {
            this.localFilePath = localFilePath;
        }

        /**
         * Matches on tabId, drawId and auditState only, ignoring title, URLs and collection state.
         * Two boards with tab 3, draw 7 and audit 1 match even if their titles differ, and a null
         * argument gives false.
         */
        public boolean isSame(LiveDrawPic lp) {
            if (lp == null) {
                return false;
            }
            if (tabId == lp.tabId && drawId == lp.drawId && auditState == lp.auditState) {
                return true;
            } else {
                return false;
            }
        }

        public boolean isCustomBg() {
            return isCustomBg;
        }

        public void setCustomBg(boolean customBg) {
            isCustomBg = customBg;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        @Override
        public String toString() {
            // Lists resourceId through tagUrl. It leaves out audit state, times, file type, local
            // path, the custom-background flag, user id and the cancel flag.
            return "LiveDrawPic{" +
                    "resourceId=" + resourceId +
                    ", type=" + type +
                    ", tabId=" + tabId +
                    ", drawId=" + drawId +
                    ", title='" + title + '\'' +
                    ", progress=" + progress +
                    ", picUrl='" + picUrl + '\'' +
                    ", fileMd5='" + fileMd5 + '\'' +
                    ", description='" + description + '\'' +
                    ", videoFileUrl='" + videoFileUrl + '\'' +
                    ", collectionState=" + collectionState +
                    ", tagDisplay=" + tagDisplay +
                    ", tagUrl='" + tagUrl + '\'' +
                    '}';
        }
    }
}
