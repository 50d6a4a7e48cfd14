package com.vv51.mvbox.vpian.databean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/** One paragraph of a V-pian article (cover, text, picture, music, video), by its type. */
public class VPBaseDataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int type;
    private String mediaPath;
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
}
