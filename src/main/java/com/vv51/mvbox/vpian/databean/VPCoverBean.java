package com.vv51.mvbox.vpian.databean;

/** The cover of a V-pian article, always its first paragraph: the article's title. */
public class VPCoverBean extends VPBaseDataBean {
    private static final long serialVersionUID = 1L;

    private String bgmUrl;
    private String bgmTitle;
    private int bgmType;
    private int localBackMusic;
    private String backgroundMusicCover;
    private long songId;
    private String shareCoverPicUploadUrl;
    private String oriCoverUploadUrl;

    private String articleTitle;

    public VPCoverBean(int type) {
        super(type);
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    /** The background music's address. */
    public String getBgmUrl() {
        return bgmUrl;
    }

    public void setBgmUrl(String bgmUrl) {
        this.bgmUrl = bgmUrl;
    }

    public String getBgmTitle() {
        return bgmTitle;
    }

    public void setBgmTitle(String bgmTitle) {
        this.bgmTitle = bgmTitle;
    }

    public int getBgmType() {
        return bgmType;
    }

    public void setBgmType(int bgmType) {
        this.bgmType = bgmType;
    }

    /** Whether the background music is a local file (as the article's localBackMusic). */
    public int getLocalBackMusic() {
        return localBackMusic;
    }

    public void setLocalBackMusic(int localBackMusic) {
        this.localBackMusic = localBackMusic;
    }

    public String getBackgroundMusicCover() {
        return backgroundMusicCover;
    }

    public void setBackgroundMusicCover(String backgroundMusicCover) {
        this.backgroundMusicCover = backgroundMusicCover;
    }

    /** The background music's song id; 0 when it has none. */
    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    /** The uploaded cover picture for sharing. */
    public String getShareCoverPicUploadUrl() {
        return shareCoverPicUploadUrl;
    }

    public void setShareCoverPicUploadUrl(String shareCoverPicUploadUrl) {
        this.shareCoverPicUploadUrl = shareCoverPicUploadUrl;
    }

    /** The uploaded original (uncropped) cover picture. */
    public String getOriCoverUploadUrl() {
        return oriCoverUploadUrl;
    }

    public void setOriCoverUploadUrl(String oriCoverUploadUrl) {
        this.oriCoverUploadUrl = oriCoverUploadUrl;
    }
}
