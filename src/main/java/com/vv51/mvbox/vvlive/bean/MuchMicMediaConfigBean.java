/*
 * Plain mutable holders: a layout number with a list of per-seat configs, each seat holding a
 * standard and an HD MediaSizeBean. Nothing is validated or defaulted, so ints start at 0, and the
 * list and sizes at null, until set. The toString methods build one-line summaries.
 */
package com.vv51.mvbox.vvlive.bean;

import java.util.List;

/**
 * The stream settings of one many-mic layout: per mic seat (showIndex) the push and preview
 * sizes and bitrates, with an HD size where the device can.
 */
public class MuchMicMediaConfigBean {
    private int layout;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<MediaConfigBean> media_config;

    public int getLayout() { return layout; }
    public void setLayout(int layout) { this.layout = layout; }
    public List<MediaConfigBean> getMedia_config() { return media_config; }
    public void setMedia_config(List<MediaConfigBean> media_config) { this.media_config = media_config; }

    public static class MediaConfigBean {
        /**
         * Nothing here checks that the indices in the list are unique or in order.
         */
        private int showIndex;
        private MediaSizeBean media_size;
        /**
         * Null when no HD size is set. The standard media_size does not depend on it.
         */
        private MediaSizeBean media_size_hd;

        public int getShowIndex() { return showIndex; }
        public void setShowIndex(int showIndex) { this.showIndex = showIndex; }
        public MediaSizeBean getMedia_size() { return media_size; }
        public void setMedia_size(MediaSizeBean media_size) { this.media_size = media_size; }
        public MediaSizeBean getMedia_size_hd() { return media_size_hd; }
        public void setMedia_size_hd(MediaSizeBean media_size_hd) { this.media_size_hd = media_size_hd; }

        @Override
        public String toString() {
            // Nested sizes print through MediaSizeBean.toString, and a null size prints as null.
            return "MediaConfigBean{showIndex=" + showIndex + ", media_size=" + media_size + ", media_size_hd=" + media_size_hd + "}";
        }

        public static class MediaSizeBean {
            private int push_width;
            private int push_height;
            private int preview_width;
            private int preview_height;
            /**
             * Both bitrates are plain ints with no unit fixed here, and nothing keeps
             * videoMinBitrate at or below videoBitrate.
             */
            private int videoBitrate;
            private int videoMinBitrate;

            public int getPush_width() { return push_width; }
            public void setPush_width(int push_width) { this.push_width = push_width; }
            public int getPush_height() { return push_height; }
            public void setPush_height(int push_height) { this.push_height = push_height; }
            public int getPreview_width() { return preview_width; }
            public void setPreview_width(int preview_width) { this.preview_width = preview_width; }
            public int getPreview_height() { return preview_height; }
            public void setPreview_height(int preview_height) { this.preview_height = preview_height; }
            public int getVideoBitrate() { return videoBitrate; }
            public void setVideoBitrate(int videoBitrate) { this.videoBitrate = videoBitrate; }
            public int getVideoMinBitrate() { return videoMinBitrate; }
            public void setVideoMinBitrate(int videoMinBitrate) { this.videoMinBitrate = videoMinBitrate; }

            @Override
            public String toString() {
                // For example, push 720x1280, preview 360x640 and bitrates 1200 and 600 print as
                // 720x1280 preview 360x640 bitrate 1200/600.
                return push_width + "x" + push_height + " preview " + preview_width + "x" + preview_height
                        + " bitrate " + videoBitrate + "/" + videoMinBitrate;
            }
        }
    }
}
