/*
 * Holds one page of a song sheet read from a response. The outer result wraps the sheet's name,
 * cover, description, the hasMore number and the list of MusicInfo songs. Callers read getResult()
 * first and then the page through getSongSheetResult() or getMusicInfos(), which return the same
 * list.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.svideo.audio.datas.MusicInfo;

import java.util.List;

/** A page of a short video song sheet's songs (getSongSheetInfoList). */
public class SongSheetInfoRsp extends Rsp {
    /**
     * Null until setResult or the response parser fills it, so callers check it before reading the
     * sheet.
     */
    private SongSheetinfo result;

    public SongSheetinfo getResult() {
        return result;
    }

    public void setResult(SongSheetinfo result) {
        this.result = result;
    }

    /** The sheet (name, cover, intro) and the page of its songs; hasMore 0: the last page. */
    public static class SongSheetinfo {
        private String name;
        private String cover;
        private String description;
        private int hasMore;
        private List<MusicInfo> songSheetResult;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getHasMore() {
            return hasMore;
        }

        public void setHasMore(int hasMore) {
            this.hasMore = hasMore;
        }

        public List<MusicInfo> getSongSheetResult() {
            return songSheetResult;
        }

        public void setSongSheetResult(List<MusicInfo> songSheetResult) {
            this.songSheetResult = songSheetResult;
        }

        /** The page's songs. */
        public List<MusicInfo> getMusicInfos() {
            return songSheetResult;
        }
    }
}
