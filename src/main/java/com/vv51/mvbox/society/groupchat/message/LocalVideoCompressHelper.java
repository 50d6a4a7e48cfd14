/*
 * Chooses a target size for compressing a local video from its width and height. Landscape input
 * (width greater than height) is fitted to a 1280x720 or a 640x360 box, and square or portrait
 * input to a 720x1280 or a 360x640 box. The larger box is picked when the video reaches its long
 * side or exceeds its short side. The pair is (width, height) with at most one side set to a box
 * edge; a zero side is not fixed here, and (0, 0) comes back when no target edge is chosen.
 */
package com.vv51.mvbox.society.groupchat.message;

import com.vv51.mvbox.util.Pair2;

import logging.Logger;

public class LocalVideoCompressHelper {
    protected final static Logger log = Logger.getLogger("LocalVideoCompressHelper");
    private final int videoSize720 = 720;
    private final int videoSize1280 = 1280;
    private final int videoSize360 = 360;
    private final int videoSize640 = 640;

    public LocalVideoCompressHelper() {
    }

    /**
     * 计算压缩后宽高
     */
    public Pair2<Integer, Integer> calculateVideoSize(int videoWidth, int videoHeight) {
        log.info("videoWidth:" + videoWidth + "videoHeight:" + videoHeight);
        // Square videos fall to the portrait branch: 1000x1000 is not landscape, and isVertical720
        // is true because width 1000 exceeds 720.
        if (videoWidth > videoHeight) {
            if (isHorizontal720(videoWidth, videoHeight)) {
                //水平isHorizontal720
                return calculateWidthHeight720(videoWidth, videoHeight);
            } else {
                //水平360
                return calculateWidthHeight360(videoWidth, videoHeight);
            }
        } else {
            if (isVertical720(videoWidth, videoHeight)) {
                //垂直720
                return calculateVerticalWidthHeight720(videoWidth, videoHeight);
            } else {
                //垂直360
                return calculateVerticalWidthHeight360(videoWidth, videoHeight);
            }
        }
    }

    /**
     * True when height is at least 720 or width exceeds 1280; 1280x600 gives false and takes the
     * 360 box, while 1500x600 gives true.
     */
    private boolean isHorizontal720(int videoWidth, int videoHeight) {
        //水平
        if (videoHeight < videoSize720 && videoWidth > videoSize1280) {
            //水平isHorizontal720
            return true;
        } else if (videoHeight < videoSize720) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Portrait counterpart: true when height is at least 1280 or width exceeds 720.
     */
    private boolean isVertical720(int videoWidth, int videoHeight) {
        //垂直
        if (videoHeight < videoSize1280 && videoWidth > videoSize720) {
            //垂直720
            return true;
        } else if (videoHeight < videoSize1280) {
            return false;
        } else {
            return true;
        }
    }

    private Pair2<Integer, Integer> calculateWidthHeight360(int videoWidth, int videoHeight) {
        Pair2<Integer, Integer> size = new Pair2<>(0, 0);
        // Any source within 640x360, such as 600x300 or 640x360 itself, gets (0, 0).
        if ((videoHeight < videoSize360 && videoWidth < videoSize640) || (videoHeight == videoSize360 && videoWidth <= videoSize640)
                || (videoWidth == videoSize640 && videoHeight < videoSize360)) {
            return size;
        }
        // Past the check above, a height under 360 means the width exceeds 640.
        if (videoHeight < videoSize360) {
            //x轴全屏
            size.setFirst(videoSize640);
            size.setSecond(0);
            return size;
        }
        // The float cast keeps 360/height from truncating to 0 in integer division. This compares
        // the width at height 360 with 640: 1280x700 gives about 658, so width is pinned to 640,
        // while 960x540 comes to 640, not above it, so height is pinned to 360.
        if ((float) videoSize360 / videoHeight * videoWidth > videoSize640) {
            //x轴全屏,按照x轴比例算
            size.setFirst(videoSize640);
            size.setSecond(0);
        } else {
            size.setFirst(0);
            size.setSecond(videoSize360);
        }
        return size;
    }

    private Pair2<Integer, Integer> calculateWidthHeight720(int videoWidth, int videoHeight) {
        Pair2<Integer, Integer> size = new Pair2<>(0, 0);
        // A source with one side on the box edge and the other within it, such as 1280x720 or
        // 1000x720, returns (0, 0).
        if ((videoWidth == videoSize1280 && videoHeight <= videoSize720) || (videoHeight == videoSize720 && videoWidth <= videoSize1280)) {
            return size;
        }
        if (videoHeight < videoSize720 && videoWidth > videoSize1280) {
            //x轴全屏
            size.setFirst(videoSize1280);
            size.setSecond(0);
            return size;
        }
        if (videoHeight > videoSize720) {
            // Example: 1920x1080 scales to 1280 wide at height 720, which is not above 1280, so
            // (0, 720); 2560x1080 would be about 1707 wide, so (1280, 0).
            if ((float) videoSize720 / videoHeight * videoWidth > videoSize1280) {
                //x轴全屏,按照x轴比例算
                size.setFirst(videoSize1280);
                size.setSecond(0);
            } else {
                size.setFirst(0);
                size.setSecond(videoSize720);
            }
        }
        return size;
    }

    private Pair2<Integer, Integer> calculateVerticalWidthHeight720(int videoWidth, int videoHeight) {
        Pair2<Integer, Integer> size = new Pair2<>(0, 0);
        if ((videoWidth == videoSize720 && videoHeight <= videoSize1280) || (videoHeight == videoSize1280 && videoWidth <= videoSize720)) {
            return size;
        }
        // A portrait-branch video wider than 720 but under 1280 tall, such as 1000x1000, gets
        // width 720.
        if (videoHeight < videoSize1280 && videoWidth > videoSize720) {
            //x轴全屏
            size.setFirst(videoSize720);
            size.setSecond(0);
            return size;
        }
        if (videoHeight > videoSize1280) {
            // Example: 1080x1920 comes to 720 wide at height 1280, which is not above 720, so (0,
            // 1280).
            if ((float) videoSize1280 / videoHeight * videoWidth > videoSize720) {
                //x轴全屏,按照x轴比例算
                size.setFirst(videoSize720);
                size.setSecond(0);
            } else {
                size.setFirst(0);
                size.setSecond(videoSize1280);
            }
        }
        return size;
    }

    private Pair2<Integer, Integer> calculateVerticalWidthHeight360(int videoWidth, int videoHeight) {
        Pair2<Integer, Integer> size = new Pair2<>(0, 0);
        if ((videoWidth < videoSize360 && videoHeight < videoSize640) || (videoWidth == videoSize360 && videoHeight <= videoSize640)
                || (videoHeight == videoSize640 && videoWidth <= videoSize360)) {
            return size;
        }
        // Past the first check, the width here exceeds 360, so a short video such as 400x600 gets
        // width 360.
        if (videoHeight < videoSize640) {
            //x轴全屏
            size.setFirst(videoSize360);
            size.setSecond(0);
            return size;
        }
        if ((float) videoSize640 / videoHeight * videoWidth > videoSize360) {
            //x轴全屏,按照x轴比例算
            size.setFirst(videoSize360);
            size.setSecond(0);
        } else {
            size.setFirst(0);
            size.setSecond(videoSize640);
        }
        return size;
    }
}
