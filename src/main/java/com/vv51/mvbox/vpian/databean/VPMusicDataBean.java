/*
 * Holds a music paragraph's title and duration on top of the base paragraph. It keeps the base's
 * empty show content, so isEmptyPara is true and its web section's textRaw is empty.
 */
package com.vv51.mvbox.vpian.databean;

/** A music paragraph of a V-pian article. */
public class VPMusicDataBean extends VPBaseDataBean {
    private static final long serialVersionUID = 1L;

    private String musicTitle;
    private long musicDuration;

    public VPMusicDataBean(int type) {
        super(type);
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public long getMusicDuration() {
        return musicDuration;
    }

    public void setMusicDuration(long musicDuration) {
        this.musicDuration = musicDuration;
    }
}
