package com.vv51.mvbox.vpian.databean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/** One paragraph of a V-pian article (cover, text, picture, music, video), by its type. */
public class VPBaseDataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int type;
    private String mediaPath;
    private Integer sectionId = 0;
    private String htmlContent;
    private String taskId;
    private String linkUrl;
    private String linkDescription;
    private String uploadFileUrl;
    private FileSourceInfo fileSourceInfo;
    private final ProgressCalculateCell progressCalculateCell = new ProgressCalculateCell();

    public VPBaseDataBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The text the paragraph shows; a paragraph without text shows "". */
    public String getShowContent() {
        return "";
    }

    /** A paragraph with no text to show. */
    public boolean isEmptyPara() {
        return getShowContent() == null || getShowContent().isEmpty();
    }

    /** Fills the paragraph's section of the article sent to the web page. */
    public void toWebSectionJson(JSONObject obj, String paraId) {
        obj.put("paraId", paraId);
        obj.put("sectionType", type);
        obj.put("textRaw", getShowContent());
    }

    /** The local file of the paragraph's picture, video or music (the cover's picture for the cover). */
    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    /** The server's id of the paragraph (0 until the article is saved). */
    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    /** The paragraph's text as html (the shown text with its marks). */
    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    /** The id of the repost task the paragraph comes from. */
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkDescription() {
        return linkDescription;
    }

    public void setLinkDescription(String linkDescription) {
        this.linkDescription = linkDescription;
    }

    /** The address of the paragraph's media once uploaded. */
    public String getUploadFileUrl() {
        return uploadFileUrl;
    }

    public void setUploadFileUrl(String uploadFileUrl) {
        this.uploadFileUrl = uploadFileUrl;
    }

    /** Where the paragraph's media came from on the device; null when it was not picked from a file. */
    public FileSourceInfo getFileSourceInfo() {
        return fileSourceInfo;
    }

    public void setFileSourceInfo(FileSourceInfo fileSourceInfo) {
        this.fileSourceInfo = fileSourceInfo;
    }

    /** The upload progress of the paragraph's media; a paragraph without media has none. */
    public ProgressCalculateCell getProgressCalculateCell() {
        return progressCalculateCell;
    }

    /** The upload of a paragraph's media: the total to upload and what is uploaded so far. */
    public static class ProgressCalculateCell implements Serializable {
        private static final long serialVersionUID = 1L;

        private long totalBasicValue;
        private long progressValue;

        public long calculateTotalBasicValue() {
            return totalBasicValue;
        }

        public long calculateProgressValue() {
            return progressValue;
        }
    }

    /** The source file of a paragraph's media. */
    public static class FileSourceInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
