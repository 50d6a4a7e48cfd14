package com.vv51.mvbox.vvlive.bean;

import com.vv51.mvbox.vvlive.beginlive.BeginLiveViewPagerAdapter;

/**
 * The kind of live an anchor begins (video or voice) with its title and cover: setupBeginLiveEnum
 * takes the live type and closeCameraStream of the chosen BeginLiveEnum.
 */
public class LiveTypeInfo {
    private String liveTitle;
    private int liveType;
    private int closeCameraStream;
    private String coverImgUrl;
    private String cdnImgUrl;
    private String imgLocalPath;

    public void setupBeginLiveEnum(BeginLiveViewPagerAdapter.BeginLiveEnum beginLiveEnum) {
        this.liveType = beginLiveEnum.getLiveType();
        this.closeCameraStream = beginLiveEnum.getCloseCameraStream();
    }

    public String getLiveTitle() { return liveTitle; }
    public void setLiveTitle(String liveTitle) { this.liveTitle = liveTitle; }
    public int getLiveType() { return liveType; }
    public int getCloseCameraStream() { return closeCameraStream; }
    public String getCoverImgUrl() { return coverImgUrl; }
    public void setCoverImgUrl(String coverImgUrl) { this.coverImgUrl = coverImgUrl; }
    public String getCdnImgUrl() { return cdnImgUrl; }
    public void setCdnImgUrl(String cdnImgUrl) { this.cdnImgUrl = cdnImgUrl; }
    public String getImgLocalPath() { return imgLocalPath; }
    public void setImgLocalPath(String imgLocalPath) { this.imgLocalPath = imgLocalPath; }
}
