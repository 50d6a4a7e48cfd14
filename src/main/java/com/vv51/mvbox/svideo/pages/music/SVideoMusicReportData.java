/*
 * Holds the context of a music report: the source page, search keyword, tag, position, sort type
 * and count. The session id is not stored; every call to getSessionId reads it from
 * UserInfoManager. Instances come from the static factories and are filled in with setters, and
 * clone copies all six stored fields into a fresh instance.
 */
package com.vv51.mvbox.svideo.pages.music;

import com.vv51.mvbox.util.UserInfoManager;

public class SVideoMusicReportData {

    private String keyword;
    private FromPage fromPage;
    private int count;
    private String tag;
    private long position;
    private int sortType;

    /**
     * Keyword and tag are null, and count, position and sortType keep their zero defaults.
     */
    public static SVideoMusicReportData of(FromPage page) {
        return create(page, null, null);
    }

    public static SVideoMusicReportData create(FromPage page, String keyword, String tag) {
        SVideoMusicReportData data = new SVideoMusicReportData();
        data.setFromPage(page);
        data.setKeyword(keyword);
        data.setTag(tag);
        return data;
    }

    @Override
    public SVideoMusicReportData clone() {
        SVideoMusicReportData data = create(this.fromPage, this.keyword, this.tag);
        data.setPosition(this.position);
        data.setSortType(this.sortType);
        data.setCount(this.count);
        return data;
    }

    public String getKeyword() {
        return keyword;
    }

    public SVideoMusicReportData.FromPage getFromPage() {
        return fromPage;
    }

    public int getCount() {
        return count;
    }

    public String getSessionId() {
        return UserInfoManager.getInstance().getSessionId();
    }

    public String getTag() {
        return tag;
    }

    public long getPosition() {
        return position;
    }

    public int getSortType() {
        return sortType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setFromPage(SVideoMusicReportData.FromPage fromPage) {
        this.fromPage = fromPage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Each source page carries a fixed lowercase name, which getPageName returns.
     */
    public enum FromPage {
        MusicBox("svmusicbox"),
        HitSong("svhitsong"),
        MusicTypeList("svmusictypelist"),
        MyMusicList("svmymusiclist"),
        MusicSearch("svmusicsearch");

        private String pageName;

        FromPage(String pageName) {
            this.pageName = pageName;
        }

        public String getPageName() {
            return pageName;
        }
    }
}
