/*
 * Serializable model of one article: cover, title and background-music fields plus an ordered list
 * of Section blocks. createArticleInfoBean builds it from the editor's bean list, where bean 0
 * must be the VPCoverBean and each later non-cover bean becomes one Section in order.
 * updateLocalVPDataBeanSectionId copies section ids back onto the editor beans, shifted by one for
 * the cover. Section.fillData and convert2TitleData turn a stored section back into editor beans.
 * getFirstPicUrl scans the sections for the first image URL or video cover.
 */
package com.vv51.mvbox.vpian.bean;

import com.google.gson.Gson;
import com.vv51.mvbox.R;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StereoPresenter;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vpian.databean.VPBaseDataBean;
import com.vv51.mvbox.vpian.databean.VPCoverBean;
import com.vv51.mvbox.vpian.databean.VPMusicDataBean;
import com.vv51.mvbox.vpian.databean.VPOpusDataBean;
import com.vv51.mvbox.vpian.databean.VPPicDataBean;
import com.vv51.mvbox.vpian.databean.VPTextDataBean;
import com.vv51.mvbox.vpian.databean.VPVideoDataBean;
import com.vv51.mvbox.vpian.databean.VpArticleDataBean;
import com.vv51.mvbox.vpian.databean.VpSubheadingInfo;
import com.vv51.mvbox.vpian.databean.VpTitleDataBean;
import com.vv51.mvbox.vpian.master.VPMainEditMaster;
import com.vv51.mvbox.vpian.publish.VPEditModel;

import logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.createLogger(ArticleInfoBean.class);

    /**
     * 文章唯一id
     */
    private long articleId;

    private String articleIdExt;


    private String articleTitle;

    private String articleTextRaw;

    /**
     * 封面图
     */
    private String coverPic;

    private String md5;

    private String coverPicDesc;

    /**
     * 标题的无注解文本
     */
    private String titleRaw;

    /**
     * 背景音乐
     */
    private String backgroundMusic;
    private String backgroundMusicTitle;
    private String backgroundMusicPlayLength;
    private Long backgroundMusicId;
    private String backgroundMusicCover;

    /**
     * Defaults to 2 until createArticleInfoBean copies the cover bean's value or setBgmType
     * replaces it.
     */
    private int bgmType = 2;
    private int localBackMusic;

    /**
     * 板块部分
     */
    private List<Section> section = new ArrayList<>();

    /**
     * Left null unless setReprint is called; createArticleInfoBean calls it only for a nonzero
     * task id.
     */
    private Long reprint;

    private String docUrl;
    private long updateTime;
    private String createTime;

    private String draftId;

    private Integer state;

    private Integer templateConf;

    private Integer contribute;

    private Long templateType;

    private long topicId;

    private String topicName;

    /**
     * 分享封面
     */
    private String shareCoverPic;

    private String shareCoverPicMd5;

    /**
     * 原封面
     */
    private String oriCoverPic;

    private String oriCoverPicMd5;

    /**
     * 封面编辑器快照地址
     */
    private String coverEditSnapshot;

    private Integer coverWidth;

    private Integer coverHeight;

    /**
     * Defaults to 2; createArticleInfoBean also turns an editor value of -1 into 2.
     */
    private Integer authStatus = 2;

    /**
     * Keeps positive section ids unique within one build. The first section with an id records it
     * in sectionIds. A later section with the same id is reported as a "pre-save-section" event
     * tagged "index::id", and its id is reset to 0. Example: ids 5, 7, 5 at bean indices 1, 2, 3
     * report "3::5" and leave the third section with id 0.
     */
    private static void checkSectionId(List<Integer> sectionIds, int index, Section section) {
        if (sectionIds.contains(section.sectionId)) {
            StatReporter4.reportEvent(String.valueOf(index) + "::" + section.sectionId, "pre-save-section", 0);
            section.sectionId = 0;
        } else {
            sectionIds.add(section.sectionId);
        }
    }

    /**
     * Sets taskId from the string resource only when the section has none yet. The video and music
     * branches call this with vp_section_task_state_need before the common call with
     * vp_section_task_state_already, so those sections keep the "need" value and the later call
     * changes nothing.
     */
    private static void checkTaskId(Section section, int stringRes) {
        String taskId = ResourceUtil.getString(stringRes);
        if (StringUtils.isEmpty(section.taskId)) {
            section.taskId = taskId;
        }
    }

    public long getArticleId() {
        return articleId;
    }

    public String getArticleIdExt() {
        return articleIdExt;
    }

    /**
     * 封面标题
     */
    public String getArticleTitle() {
        return articleTitle;
    }

    /**
     * 获取文章主体内容
     */
    public List<Section> getSection() {
        return section;
    }

    public String getMd5() {
        return md5;
    }

    public String getCoverPicDesc() {
        return coverPicDesc;
    }

    public String getBackgroundMusic() {
        return backgroundMusic;
    }

    public String getBackgroundMusicTitle() {
        return backgroundMusicTitle;
    }

    public String getBackgroundMusicPlayLength() {
        return backgroundMusicPlayLength;
    }

    public Long getBackgroundMusicId() {
        return backgroundMusicId;
    }

    public String getBackgroundMusicCover() {
        return backgroundMusicCover;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDraftId() {
        return draftId;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getArticleTextRaw() {
        return articleTextRaw;
    }

    public int getLocalBackMusic() {
        return localBackMusic;
    }

    public int getBgmType() {
        return bgmType;
    }

    public int getIsDefaultCoverPic() {
        return isDefaultCoverPic;
    }

    private int isDefaultCoverPic;

    public void setBackgroundMusic(String backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
    }

    public void setBackgroundMusicTitle(String backgroundMusicTitle) {
        this.backgroundMusicTitle = backgroundMusicTitle;
    }

    public void setBackgroundMusicPlayLength(String backgroundMusicPlayLength) {
        this.backgroundMusicPlayLength = backgroundMusicPlayLength;
    }

    public void setBackgroundMusicId(Long backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    public void setBackgroundMusicCover(String backgroundMusicCover) {
        this.backgroundMusicCover = backgroundMusicCover;
    }

    public void setLocalBackMusic(int localBackMusic) {
        this.localBackMusic = localBackMusic;
    }

    public void setBgmType(int bgmType) {
        this.bgmType = bgmType;
    }

    public void setArticleIdExt(String articleIdExt) {
        this.articleIdExt = articleIdExt;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleTextRaw(String articleTextRaw) {
        this.articleTextRaw = articleTextRaw;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setCoverPicDesc(String coverPicDesc) {
        this.coverPicDesc = coverPicDesc;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    /**
     * The parameter is the repost task id from the editor; it is boxed into reprint.
     */
    public void setReprint(long taskId) {
        reprint = taskId;
    }

    public Long getTemplateType() {
        return templateType;
    }

    public Integer getTemplateConf() {
        return templateConf;
    }

    public void setTemplateConf(Integer templateConf) {
        this.templateConf = templateConf;
    }

    public void setTemplateType(Long templateType) {
        this.templateType = templateType;
    }

    public int getContribute() {
        return contribute;
    }

    /**
     * Returns the same state value as getState.
     */
    public Integer getPublish() {
        return state;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getShareCoverPic() {
        return shareCoverPic;
    }

    public void setShareCoverPic(String shareCoverPic) {
        this.shareCoverPic = shareCoverPic;
    }

    public String getShareCoverPicMd5() {
        return shareCoverPicMd5;
    }

    public void setShareCoverPicMd5(String shareCoverPicMd5) {
        this.shareCoverPicMd5 = shareCoverPicMd5;
    }

    public String getOriCoverPic() {
        return oriCoverPic;
    }

    public void setOriCoverPic(String oriCoverPic) {
        this.oriCoverPic = oriCoverPic;
    }

    public String getOriCoverPicMd5() {
        return oriCoverPicMd5;
    }

    public void setOriCoverPicMd5(String oriCoverPicMd5) {
        this.oriCoverPicMd5 = oriCoverPicMd5;
    }

    public String getCoverEditSnapshot() {
        return coverEditSnapshot;
    }

    public void setCoverEditSnapshot(String coverEditSnapshot) {
        this.coverEditSnapshot = coverEditSnapshot;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public void setSection(List<Section> section) {
        this.section = section;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setIsDefaultCoverPic(int isDefaultCoverPic) {
        this.isDefaultCoverPic = isDefaultCoverPic;
    }

    /**
     * Walks the sections in order and returns the first nonempty mediaUrl of an image section
     * (type 2) or mediaCover of a video section (type 4). Image or video sections with empty
     * values are skipped and the scan continues. A null bean, a null or empty list, or no match
     * gives "". Example: [text, video with empty cover, image "a.jpg"] returns "a.jpg".
     */
    public static String getFirstPicUrl(ArticleInfoBean articleInfoBean) {
        if (articleInfoBean != null && articleInfoBean.section != null && articleInfoBean.section.size() > 0) {

            for (Section section : articleInfoBean.section) {
                if (section.sectionType == 2) {  /*图片*/
                    if (!StringUtils.isEmpty(section.mediaUrl)) {
                        return section.mediaUrl;
                    }
                } else if (section.sectionType == 4) { /*视频*/
                    if (!StringUtils.isEmpty(section.mediaCover)) {
                        return section.mediaCover;
                    }
                }

            }
        }

        return "";
    }

    public static Logger getLog() {
        return log;
    }

    // 回填背景音乐封面
    public void updateVPDataBeanBackgroundMusicCover(List<VPBaseDataBean> dataBeanList) {
        // dataBeanList第一个数据为cover
        if (dataBeanList.get(0) instanceof VPCoverBean) {
            ((VPCoverBean) dataBeanList.get(0)).setBackgroundMusicCover(backgroundMusicCover);
        }
    }

    // 批量回填sectionid
    public void updateLocalVPDataBeanSectionId(List<VPBaseDataBean> dataBeanList) {
        // dataBeanList第一个数据为cover, articleInfoBean section裁去了这个数据，所以相互对应的位置均+1
        if (dataBeanList == null || dataBeanList.size() <= 1 || section.isEmpty()) {
            // Nothing to map when the list is null, holds only the cover, or there are no
            // sections.
            return;
        }
        // Section index i maps to bean index i + 1 because bean 0 is the cover. Example: 3
        // sections fill beans 1..3. Sections beyond dataBeanList.size() - 1 are not copied.
        for (int i = 0; i < section.size() && i + 1 < dataBeanList.size(); i++) {
            dataBeanList.get(i + 1).setSectionId(section.get(i).sectionId);
        }
        // A size mismatch is only reported as a "queryArticleInfoByNetError" event; the ids that
        // fit were already copied. Example: 4 sections and 4 beans copy ids for i = 0..2 into
        // beans 1..3, and then report because 4 != 3.
        if(section.size()!=dataBeanList.size()-1){
            StatReporter4.reportEvent("articleId:" + articleId+" section.size="+section.size()+" dataBeanList.size="+dataBeanList.size(), "queryArticleInfoByNetError", 0);
        }
    }


    /**
     * Builds the bean from the editor's current state. Fewer than two beans means no content after
     * the cover, so a fresh bean with only default values comes back: no article id, topic or
     * sections. Otherwise the cover supplies title, music and cover fields, and the sections
     * follow in editor order.
     */
    public static ArticleInfoBean createArticleInfoBean(VPEditModel editModel) {
        VPMainEditMaster editMaster = editModel.getVPMainEditMaster();
        List<VPBaseDataBean> dataBeanList = editMaster.getBeanList();
        ArticleInfoBean result = new ArticleInfoBean();
        if (dataBeanList == null || dataBeanList.size() < 2) {
            return result;
        }
        result.topicId = editModel.getTopicId();
        result.topicName = editModel.getTopicName();
        // The cast requires bean 0 to be the cover; any other type throws ClassCastException here.
        VPCoverBean coverBean = (VPCoverBean) dataBeanList.get(0);
        result.articleId = editMaster.getArticleId();
        result.coverEditSnapshot = editMaster.getCoverEditSnapshot();
        // -1 from the editor means unset, and the class default of 2 is used in its place.
        result.authStatus = editMaster.getAuthStatus() == -1 ? 2 : editMaster.getAuthStatus();
        // The same cover title fills both titleRaw and articleTitle.
        result.titleRaw = result.articleTitle = coverBean.getArticleTitle();
        result.backgroundMusic = coverBean.getBgmUrl();
        result.backgroundMusicTitle = coverBean.getBgmTitle();
        result.localBackMusic = coverBean.getLocalBackMusic();
        result.bgmType = coverBean.getBgmType();
        result.backgroundMusicCover = coverBean.getBackgroundMusicCover();
        // A song id of 0 leaves backgroundMusicId null rather than storing 0.
        if (coverBean.getSongId() != 0) {
            result.backgroundMusicId = coverBean.getSongId();
        }
        // 封面信息
        result.coverPic = coverBean.getUploadFileUrl();
        // 分享封面图
        result.shareCoverPic = coverBean.getShareCoverPicUploadUrl();
        // 原图
        result.oriCoverPic = coverBean.getOriCoverUploadUrl();
        if (coverBean.getFileSourceInfo() != null) {
            result.coverPicDesc = coverBean.getFileSourceInfo().getFilePath();
        }
        // The first element of the returned array is stored as the width and the second as the
        // height.
        int[] coverMediaSize = StereoPresenter.getMediaSize(coverBean.getMediaPath());
        result.coverWidth = coverMediaSize[0];
        result.coverHeight = coverMediaSize[1];

        int contribute = editModel.getContribute();
        // -1 means no value, so contribute stays null; any other value is boxed and stored.
        if (contribute != -1) {
            result.contribute = contribute;
        }
        long templateType = editMaster.getTemplateType();
        // Same sentinel rule: -1 leaves templateType null.
        if (templateType != -1L) {
            result.templateType = templateType;
        }

        // 转载任务
        long repostTaskId = editMaster.getTaskID();
        // A zero task id leaves reprint null.
        if (repostTaskId != 0)
            result.setReprint(repostTaskId);
        // 其他各段处理
        List<Integer> sectionIds = new ArrayList<>();  // 存储sectionId，保证不重复
        // i counts the cover as well, so the index passed to checkSectionId is the editor bean
        // index, one more than the section's position.
        for (int i = 0; i < dataBeanList.size(); i++) {
            VPBaseDataBean baseDataBean = dataBeanList.get(i);
            // Any cover bean is skipped, not only the one at index 0, so it never becomes a
            // section.
            if (baseDataBean instanceof VPCoverBean) {
                continue;
            }
            Section section = new Section();
            section.sectionId = baseDataBean.getSectionId();
            // Ids of 0 or below are neither recorded nor checked, so several sections may share id
            // 0.
            if (section.sectionId > 0) {
                checkSectionId(sectionIds, i, section);
            }
            section.sectionType = baseDataBean.getType();
            section.textRaw = baseDataBean.getShowContent();
            section.textRes = baseDataBean.getHtmlContent();
            section.taskId = baseDataBean.getTaskId();
            if (baseDataBean.getFileSourceInfo() != null) {
                section.mediaUrlDesc = baseDataBean.getFileSourceInfo().getFilePath();
            }
            // At most one link is built, from the bean's link url and description; an empty url
            // leaves links null.
            if (!StringUtils.isEmpty(baseDataBean.getLinkUrl())) {
                section.links = new ArrayList<>();
                Link link = new Link();
                link.name = baseDataBean.getLinkDescription();
                link.url = baseDataBean.getLinkUrl();
                section.links.add(link);
            }
            // Default media URL is the bean's upload URL. The video branch below overwrites it
            // with the video upload URL and moves the upload URL into mediaCover.
            section.mediaUrl = baseDataBean.getUploadFileUrl();
            // 图片
            if (baseDataBean.getType() == 2) {
                VPPicDataBean picDataBean = (VPPicDataBean) baseDataBean;
                // setMediaWidth and setMediaHeight ignore 0, so a missing size stays null and the
                // getters report 0.
                section.setMediaWidth(picDataBean.getCompatMediaWidth());
                section.setMediaHeight(picDataBean.getCompatMediaHeight());
                section.setPhotoDevice(picDataBean.getPhotoDevice());
            }
            // 视频
            if (baseDataBean.getType() == 4) {
                section.mediaCover = baseDataBean.getUploadFileUrl();
                VPVideoDataBean vpVideoDataBean = (VPVideoDataBean) baseDataBean;
                section.mediaUrl = vpVideoDataBean.getVideoUploadUrl();
                section.mediaPlayLength = vpVideoDataBean.getVideoDuration();
                section.setMediaHeight(vpVideoDataBean.getMediaHeight());
                section.setMediaWidth(vpVideoDataBean.getMediaWidth());
                checkTaskId(section, R.string.vp_section_task_state_need);
            }
            // 音乐
            if (baseDataBean.getType() == 3) {
                VPMusicDataBean vpMusicDataBean = (VPMusicDataBean) baseDataBean;
                section.mediaName = vpMusicDataBean.getMusicTitle();
                section.mediaPlayLength = vpMusicDataBean.getMusicDuration();
                checkTaskId(section, R.string.vp_section_task_state_need);
            }
            // 作品
            if (baseDataBean.getType() == 5) {
                VPOpusDataBean vpOpusDataBean = (VPOpusDataBean) baseDataBean;
                section.avid = vpOpusDataBean.getOpusAVID();
                section.mediaCover = vpOpusDataBean.getOpusCoverUrl();
                section.mediaName = vpOpusDataBean.getOpusTitle();
            }
            // 文章
            if (baseDataBean.getType() == 6) {
                VpArticleDataBean vpArticleDataBean = (VpArticleDataBean) baseDataBean;
                section.avid = vpArticleDataBean.getArticleID();
                section.mediaCover = vpArticleDataBean.getArticleCoverUrl();
                section.mediaName = vpArticleDataBean.getArticleTitle();
            }
            // 小标题
            if (baseDataBean.getType() == 7) {
                VpTitleDataBean vpTitleDataBean = (VpTitleDataBean) baseDataBean;
                section.subHeadId = vpTitleDataBean.getSubheadId();
                VpSubheadingInfo subheadingInfo = vpTitleDataBean.getSubheadingInfo();
                if (subheadingInfo != null) {
                    // The subheading object is stored as a JSON string; convert2TitleData parses
                    // it back with Gson.
                    section.subHeadInfo = new Gson().toJson(subheadingInfo);
                }
            }

            // Runs for every section type; it only fills taskId when no earlier step set one.
            checkTaskId(section, R.string.vp_section_task_state_already);
            result.section.add(section);
        }
        return result;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * One content block of the article. sectionId is a nullable Integer, so fillData and
     * convert2TitleData copy it to editor beans only when it is present. mediaWidth, mediaHeight
     * and mediaPlayLength are also nullable, and their getters report 0 for null.
     */
    public static class Section implements Serializable {

        private static final long serialVersionUID = 1L;

        private int resdbid;
        /**
         * Positive values are kept unique by checkSectionId during createArticleInfoBean;
         * duplicates become 0.
         */
        private Integer sectionId;
        // 段落内的类型，文字还是图片
        private int sectionType;
        // 段落内的无注解文本
        private String textRaw;
        // 段落内的文本内容,html内容
        private String textRes;
        // 段落内的媒体描述
        private String mediaUrlDesc;
        // 段落内的媒体文件的URL
        private String mediaUrl;
        // 段落内的媒体的MD5
        private String md5;
        // 段落内的媒体的名字
        private String mediaName;

        private String photoDevice;

        // 段落内的媒体的长度/播放时长，音频，视频，MV
        private Long mediaPlayLength;
        // 段落内的媒体的封面
        private String mediaCover;
        private String mediaCoverMd5;
        // AVID
        private long avid;
        // 段落内的链接
        private List<Link> links;
        private String docUrl;
        private String subHeadInfo;
        private long subHeadId;
        // 段落任务id
        private String taskId = null;

        private Long mediaWidth;
        private Long mediaHeight;

        public String getDocUrl() {
            return docUrl;
        }

        public String getMd5() {
            return md5;
        }

        public String getMediaCoverMd5() {
            return mediaCoverMd5;
        }

        public void setMediaCoverMd5(String mediaCoverMd5) {
            this.mediaCoverMd5 = mediaCoverMd5;
        }

        public String getMediaCover() {
            return mediaCover;
        }

        public long getAVID() {
            return avid;
        }

        public Long getMediaPlayLength() {
            // Null means no play length was set and is reported as 0.
            return mediaPlayLength == null ? 0 : mediaPlayLength;
        }

        public String getMediaName() {
            return mediaName;
        }

        public String getMediaUrlDesc() {
            return mediaUrlDesc;
        }

        public String  getMediaUrl() {
            return mediaUrl;
        }

        public int getSectionType() {
            return sectionType;
        }

        public long getSubHeadId() {
            return subHeadId;
        }

        public String getSubHeadInfo() {
            return subHeadInfo;
        }

        public Long getMediaWidth() {
            return mediaWidth == null ? 0 : mediaWidth;
        }

        public Long getMediaHeight() {
            return mediaHeight == null ? 0 : mediaHeight;
        }

        public void setDocUrl(String docUrl) {
            this.docUrl = docUrl;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setMediaCover(String mediaCover) {
            this.mediaCover = mediaCover;
        }

        public void setSubHeadId(long subHeadId) {
            this.subHeadId = subHeadId;
        }

        public void setAVID(long avid) {
            this.avid = avid;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        /**
         * A width of 0 is ignored, so the previous value, or null if none was set, is kept.
         */
        public void setMediaWidth(long mediaWidth) {
            if (mediaWidth != 0) {
                this.mediaWidth = mediaWidth;
            }
        }

        /**
         * A height of 0 is ignored in the same way as a zero width.
         */
        public void setMediaHeight(long mediaHeight) {
            if (mediaHeight != 0) {
                this.mediaHeight = mediaHeight;
            }
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public void setMediaUrlDesc(String mediaUrlDesc) {
            this.mediaUrlDesc = mediaUrlDesc;
        }

        public void setSectionType(int sectionType) {
            this.sectionType = sectionType;
        }

        public void setSubHeadInfo(String subHeadInfo) {
            this.subHeadInfo = subHeadInfo;
        }

        /**
         * Copies this section's text back into an editor text bean: html content, plain text, task
         * id, and the sectionId only when it is not null. Only the first link is used; with a null
         * or empty list the bean's link fields are left untouched.
         */
        public void fillData(VPTextDataBean vpTextDataBean) {
            if (this.sectionId != null) {
                vpTextDataBean.setSectionId(this.sectionId);
            }
            if (links != null && links.size() > 0) {
                vpTextDataBean.setLinkUrl(links.get(0).url);
                vpTextDataBean.setLinkDescription(links.get(0).name);
            }
            vpTextDataBean.setHtmlContent(textRes);
            vpTextDataBean.setShowContent(textRaw);
            vpTextDataBean.setTaskId(this.taskId);
        }

        public VpTitleDataBean convert2TitleData() {
            // If subHeadInfo is null, Gson returns null, and the title bean is built with null
            // subheading info.
            VpSubheadingInfo subheadingInfo = new Gson().fromJson(this.subHeadInfo, VpSubheadingInfo.class);
            VpTitleDataBean titleDataBean = new VpTitleDataBean(this.subHeadId, subheadingInfo);
            if (this.sectionId != null) {
                titleDataBean.setSectionId(this.sectionId);
            }
            titleDataBean.setShowContent(this.textRaw);
            return titleDataBean;
        }

        public void setPhotoDevice(String photoDevice) {
            this.photoDevice = photoDevice;
        }
    }


    /**
     * Link text and URL for a section. createArticleInfoBean fills these private fields directly
     * and fillData reads them, which works because Link is nested in the outer class.
     */
    public static class Link implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * 链接描述
         */
        private String name;
        /**
         * 链接url
         */
        private String url;
    }
}
