/*
 * Adds a work paragraph's id, cover address and title to the base paragraph fields. It does not
 * override getShowContent, so the base counts it as an empty paragraph and sends empty textRaw.
 */
package com.vv51.mvbox.vpian.databean;

/** A paragraph of a V-pian article that shows one of the program's works (type 5). */
public class VPOpusDataBean extends VPBaseDataBean {
    private static final long serialVersionUID = 1L;

    private long opusAVID;
    private String opusCoverUrl;
    private String opusTitle;

    /**
     * The type goes to the base unchanged and is kept final, so a bean cannot change kind after it
     * is made.
     */
    public VPOpusDataBean(int type) {
        super(type);
    }

    public long getOpusAVID() {
        return opusAVID;
    }

    public void setOpusAVID(long opusAVID) {
        this.opusAVID = opusAVID;
    }

    public String getOpusCoverUrl() {
        return opusCoverUrl;
    }

    public void setOpusCoverUrl(String opusCoverUrl) {
        this.opusCoverUrl = opusCoverUrl;
    }

    public String getOpusTitle() {
        return opusTitle;
    }

    public void setOpusTitle(String opusTitle) {
        this.opusTitle = opusTitle;
    }
}
