/*
 * Carries the detail of one video in a response. The outer response holds a single VideoDetail,
 * and the detail holds the video's id, its pixel size and a list of VideoFileList entries, one per
 * playable file. A caller reads getVideoDetail(), then picks an entry from getVvVideoFileList() by
 * its fileType and plays its fileUrl. The nested types are Serializable, so a detail can be
 * written out and read back whole.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class VideoDetailRsp extends Rsp {

    /**
     * Null until set or filled by the parser, so callers check it before reading ids or files.
     */
    private VideoDetail videoDetail;

    public VideoDetail getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(VideoDetail videoDetail) {
        this.videoDetail = videoDetail;
    }

    /**
     * Declares no members; it is Serializable like the other nested types.
     */
    public static class UserInfo implements java.io.Serializable {
    }

    /** A big video: its id, its size and its files (one per definition). */
    public static class VideoDetail implements java.io.Serializable {
        /**
         * VideoDetail is Serializable, so the objects it holds must be serializable too; the file
         * entries are VideoFileList, which is.
         */
        private long videoId;
        /**
         * Width and height are plain ints that read 0 until set, so code dividing one by the other
         * to get an aspect ratio must guard against 0.
         */
        private int fileWidth;
        private int fileHeight;
        /**
         * Nothing here orders the entries or promises any definition is present: a list holding
         * only type 20 gives no type 30 to choose.
         */
        private List<VideoFileList> vvVideoFileList;

        public long getVideoId() {
            return videoId;
        }

        public void setVideoId(long videoId) {
            this.videoId = videoId;
        }

        public int getFileWidth() {
            return fileWidth;
        }

        public void setFileWidth(int fileWidth) {
            this.fileWidth = fileWidth;
        }

        public int getFileHeight() {
            return fileHeight;
        }

        public void setFileHeight(int fileHeight) {
            this.fileHeight = fileHeight;
        }

        public List<VideoFileList> getVvVideoFileList() {
            return vvVideoFileList;
        }

        public void setVvVideoFileList(List<VideoFileList> vvVideoFileList) {
            this.vvVideoFileList = vvVideoFileList;
        }
    }

    /** One file of a video: its url, its definition (type 20 normal, 30 high) and the definition's name. */
    public static class VideoFileList implements java.io.Serializable {
        /**
         * fileDesc is the text shown for a definition, and fileType is the number that code
         * compares, so choosing a file goes by fileType.
         */
        private String fileUrl;
        private String fileDesc;
        private int fileType;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getFileDesc() {
            return fileDesc;
        }

        public void setFileDesc(String fileDesc) {
            this.fileDesc = fileDesc;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }
    }
}
