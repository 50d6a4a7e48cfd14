/*
 * Computes and caches pixel sizes for a floating video window in a live show, and positions that
 * window. initSizes must run first: it turns the screen into portrait width and height and fills
 * the size tables, which are indexed by orientation and video type; until then every entry is 0.
 * Most getters take the row from the current Configuration orientation and the column from
 * ShowMaster's current video type. In audio mode (per VCInfoManager) they read the audio table
 * instead. Separate helpers derive top and bottom margins from an aspect ratio, or set gravity and
 * margins on a FrameLayout.LayoutParams.
 */
package com.vv51.mvbox.vvlive.master.show.date;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.vvlive.constfile.Const.VideoType;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.show.manager.mic.MicScreenHelper;

import logging.Logger;

import static com.vv51.mvbox.vvlive.constfile.Const.VideoType.VIDEO_TYPE_16_9;
import static com.vv51.mvbox.vvlive.constfile.Const.VideoType.VIDEO_TYPE_4_3;
import static com.vv51.mvbox.vvlive.constfile.Const.VideoType.VIDEO_TYPE_9_16;
import static com.vv51.mvbox.vvlive.master.show.date.VCSize.ScreenMode.horizontal;
import static com.vv51.mvbox.vvlive.master.show.date.VCSize.ScreenMode.vertical;

/**
 * Process-wide singleton whose tables are shared by every caller, so one initSizes call serves all
 * later lookups.
 */
public class VCSize {
    private static final Logger log = Logger.getLogger(VCSize.class);
    private static VCSize instance = null;
    /**
     * Each table has one row per ScreenMode (vertical, horizontal) and one column per VideoType. A
     * value of -1 marks the horizontal 9:16 slot, which has no size. Audio entries exist only in
     * the vertical row, so horizontal audio lookups return 0.
     */
    private int[][] screenWidths = new int[ScreenMode.COUNT.ordinal()][VideoType.COUNT.ordinal()];
    private int[][] screenHeights = new int[ScreenMode.COUNT.ordinal()][VideoType.COUNT.ordinal()];
    private int[][] videoWidths = new int[ScreenMode.COUNT.ordinal()][VideoType.COUNT.ordinal()];
    private int[][] videoHeights = new int[ScreenMode.COUNT.ordinal()][VideoType.COUNT.ordinal()];
    private int[][] audioWidths = new int[ScreenMode.COUNT.ordinal()][VideoType.COUNT.ordinal()];
    /**
     * Multipliers that turn a window width into a height: 0.75 for 4:3 and 0.5625 for 16:9.
     */
    private final double ratio16x9 = 1.7777;
    private final double ratio4x3 = 0.75;
    private final double ratio9x16 = 0.5625;

    private VCSize() {
    }

    /**
     * Creates the instance lazily on the first call, checking again under the class lock.
     */
    public static VCSize getInstance() {
        if (instance == null) {
            synchronized (VCSize.class) {
                if (instance == null) {
                    instance = new VCSize();
                }
            }
        }

        return instance;
    }

    /**
     * Configuration orientation 1 (portrait) maps to vertical and 2 (landscape) to horizontal; any
     * other value makes valueOf return null.
     */
    private ScreenMode getScreenMode(Context context) {
        return ScreenMode.valueOf(context.getResources().getConfiguration().orientation - 1);
    }

    /**
     * Looked up on each call; its current video type chooses the table column.
     */
    private ShowMaster getShowMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
    }

    /**
     * Truncates width*ratio, then bumps an odd result to the next even number, e.g. 100*0.75 = 75
     * becomes 76.
     */
    private int scaleRoundUp(int width, double ratio) {
        int roundHeight = (int) (width * ratio);
        if (roundHeight % 2 != 0) {
            roundHeight += 1;
        }
        return roundHeight;
    }

    /**
     * Truncates, then drops an odd result to the even number below, e.g. 720*0.382 = 275.04 → 275
     * → 274.
     */
    private int scaleRoundDown(int height, double ratio) {
        int roundWidth = (int) (height * ratio);
        if (roundWidth % 2 != 0) {
            roundWidth -= 1;
        }
        return roundWidth;
    }

    /**
     * 按屏幕高度比例计算的底部距离
     */
    public int getBottomOffset(Context context) {
        // 9.4% of screen height, made even: 2340*0.094 = 219.96 → 219 → 220.
        int height = (int) (DensityUtil2.getScreenHeight(context) * 0.094);
        if (height % 2 != 0) {
            height += 1;
        }
        return height;
    }

    /**
     * 底层视频的Margin
     */
    public Pair2<Integer, Integer> getVideoMargins(Context context) {
        int marginTop = 0;
        int marginBottom = 0;

        float ratio;
        // Usable height is the real screen height minus the navigation bar when shown and minus
        // the status bar when visible. The context must be an Activity for the casts.
        float realScreenHeight = ScreenUtils.getRealScreenSize()[1];
        if (ScreenUtils.isNavigationBarShown((Activity) context)) {
            realScreenHeight -= ScreenUtils.getNavigationBarHeight(context);
        }

        if (!StatusBarUtil.isStatusBarHidden()) {
            realScreenHeight -= StatusBarUtil.getStatusBarHeight();
        }
        ratio = (float) ScreenUtils.getScreenWidth((Activity) context) / realScreenHeight;
        // Both tests together mean any ratio of at least 0.5294118 gets no margins. Example: 1080
        // wide over 2100 usable gives 0.514, which lands in the bottom-margin-only band. A ratio
        // of 0.45 gets both margins.
        if (ratio > 0.5625F ||(0.5294118F <= ratio && ratio <= 0.5625F)) {
            // 16:9偏胖
        } else if (0.52023125F <= ratio && ratio < 0.5294118F) {
            marginTop = ResourceUtil.getDimensionPixelSize(R.dimen.live_muchmic_ijkview_top_margin);
        } else if (0.5F <= ratio && ratio < 0.52023125F) {
            marginBottom = ResourceUtil.getDimensionPixelSize(R.dimen.live_muchmic_ijkview_bottom_margin);
        } else if (ratio <= 0.5F) {
            marginTop = ResourceUtil.getDimensionPixelSize(R.dimen.live_muchmic_ijkview_top_margin);
            marginBottom = ResourceUtil.getDimensionPixelSize(R.dimen.live_muchmic_ijkview_bottom_margin);
        }
        return new Pair2<>(marginTop, marginBottom);
    }

    public Pair2<Integer, Integer> getCameraMargins() {
        int marginTop = 0;
        int marginBottom = 0;

        // Same threshold ladder as getVideoMargins, but using the mic screen's size with no bar
        // subtraction. A zero height with nonzero width gives Infinity, so no margins. Zero over
        // zero gives NaN, which fails every test and falls to the last branch, so it gets both
        // margins.
        float ratio = (float) MicScreenHelper.getInstance().getWidth() / MicScreenHelper.getInstance().getHeight();
        if (ratio > 0.5625F ||(0.5294118F <= ratio)) {
            // 如果在16:9以上
        } else if (0.52023125F <= ratio) {
            marginTop = ResourceUtil.getDimensionPixelSize(R.dimen.live_muchmic_ijkview_top_margin);
        } else if (0.5F <= ratio) {
            marginBottom = ResourceUtil.getDimensionPixelSize(R.dimen.live_muchmic_ijkview_bottom_margin);
        } else {
            marginTop = ResourceUtil.getDimensionPixelSize(R.dimen.live_muchmic_ijkview_top_margin);
            marginBottom = ResourceUtil.getDimensionPixelSize(R.dimen.live_muchmic_ijkview_bottom_margin);
        }
        return new Pair2<>(marginTop, marginBottom);
    }

    public int getHorizontalOffset(Context context) {
        // Centers the 4:3 frame across the current width. In landscape at 1920 wide with a 1080
        // short side, the entry is 1080/3*4 = 1440, so the offset is (1920-1440)/2 = 240. In
        // portrait the entry equals the width, giving 0.
        return (DensityUtil2.getScreenWidth(context) - getInstance().getScreenWidth(context, VIDEO_TYPE_4_3)) / 2;
    }

    /**
     * Logs the orientation, the type ordinal and the value, then reads the same cell it logged.
     */
    public int getVideoHeight(Context context) {
        log.info("screenMode: " + getScreenMode(context));
        log.info("videoType: " + getShowMaster().getVideoType().ordinal());
        log.info("vc Height: " + videoHeights[getScreenMode(context).ordinal()][getShowMaster().getVideoType().ordinal()]);
        return videoHeights[getScreenMode(context).ordinal()][getShowMaster().getVideoType().ordinal()];
    }

    public int getVideoWidth(Context context) {
        log.info("screenMode: " + getScreenMode(context));
        log.info("videoType: " + getShowMaster().getVideoType().ordinal());
        log.info("vc width: " + videoWidths[getScreenMode(context).ordinal()][getShowMaster().getVideoType().ordinal()]);
        return videoWidths[getScreenMode(context).ordinal()][getShowMaster().getVideoType().ordinal()];
    }

    /**
     * In audio mode both height and width come from audioWidths, so the audio window is square.
     */
    public int getLayoutHeight(Context context) {
        if (!VCInfoManager.getInstance().isAudioMode()) {
            return videoHeights[getScreenMode(context).ordinal()][getShowMaster().getVideoType().ordinal()];
        }

        return audioWidths[getScreenMode(context).ordinal()][getShowMaster().getVideoType().ordinal()];
    }

    public int getLayoutWidth(Context context) {
        if (!VCInfoManager.getInstance().isAudioMode()) {
            return videoWidths[getScreenMode(context).ordinal()][getShowMaster().getVideoType().ordinal()];
        }

        return audioWidths[getScreenMode(context).ordinal()][getShowMaster().getVideoType().ordinal()];
    }

    /**
     * Uses the video type passed in, not ShowMaster's current type.
     */
    public int getScreenWidth(Context context, VideoType videoType) {
        return screenWidths[getScreenMode(context).ordinal()][videoType.ordinal()];
    }

    public void initSizes(Context context) {
        int width = DensityUtil2.getScreenWidth(context), height = DensityUtil2.getScreenHeight(context);
        // Swaps in landscape so width is always the short side and height the long side, whichever
        // way the device is held.
        if (context.getResources().getConfiguration().orientation == ScreenMode.horizontal.ordinal() + 1) {
            int nTmp = width;
            width = height;
            height = nTmp;
        }

        screenWidths[vertical.ordinal()][VIDEO_TYPE_9_16.ordinal()] = width;
        screenWidths[vertical.ordinal()][VIDEO_TYPE_4_3.ordinal()] = width;
        screenWidths[vertical.ordinal()][VIDEO_TYPE_16_9.ordinal()] = width;

        screenWidths[horizontal.ordinal()][VIDEO_TYPE_9_16.ordinal()] = -1;
        // Integer division happens before the multiply: with a 1080 short side, 4:3 gives 1080/3*4
        // = 1440 and 16:9 gives 1080/9*16 = 1920.
        screenWidths[horizontal.ordinal()][VIDEO_TYPE_4_3.ordinal()] = width / 3 * 4;
        screenWidths[horizontal.ordinal()][VIDEO_TYPE_16_9.ordinal()] = width / 9 * 16;

        screenHeights[vertical.ordinal()][VIDEO_TYPE_9_16.ordinal()] = height;
        // For 1080 wide, 4:3 gives 810. 16:9 gives 1080/16 = 67, then 67*9 = 603 rather than 607.
        screenHeights[vertical.ordinal()][VIDEO_TYPE_4_3.ordinal()] = width / 4 * 3;
        screenHeights[vertical.ordinal()][VIDEO_TYPE_16_9.ordinal()] = width / 16 * 9;

        screenHeights[horizontal.ordinal()][VIDEO_TYPE_9_16.ordinal()] = -1;
        screenHeights[horizontal.ordinal()][VIDEO_TYPE_4_3.ordinal()] = width;
        screenHeights[horizontal.ordinal()][VIDEO_TYPE_16_9.ordinal()] = width;

        videoWidths[vertical.ordinal()][VIDEO_TYPE_9_16.ordinal()] = (int) context.getResources().getDimension(R.dimen.vc_video_width);
        // The window is 0.382 of the frame width, rounded down to even: 1080*0.382 = 412.56 → 412.
        videoWidths[vertical.ordinal()][VIDEO_TYPE_4_3.ordinal()] = scaleRoundDown(screenWidths[vertical.ordinal()][VIDEO_TYPE_4_3.ordinal()], 0.382);
        videoWidths[vertical.ordinal()][VIDEO_TYPE_16_9.ordinal()] = scaleRoundDown(screenWidths[vertical.ordinal()][VIDEO_TYPE_16_9.ordinal()], 0.382);

        videoWidths[horizontal.ordinal()][VIDEO_TYPE_9_16.ordinal()] = -1;
        videoWidths[horizontal.ordinal()][VIDEO_TYPE_4_3.ordinal()] = scaleRoundDown(screenWidths[horizontal.ordinal()][VIDEO_TYPE_4_3.ordinal()], 0.382);
        videoWidths[horizontal.ordinal()][VIDEO_TYPE_16_9.ordinal()] = scaleRoundDown(screenWidths[horizontal.ordinal()][VIDEO_TYPE_16_9.ordinal()], 0.382);

        videoHeights[vertical.ordinal()][VIDEO_TYPE_9_16.ordinal()] = (int) context.getResources().getDimension(R.dimen.vc_video_height);
        // Heights follow from the even widths, rounded up to even. For a 412 width, 4:3 gives 309
        // → 310 and 16:9 gives 231.75 → 231 → 232.
        videoHeights[vertical.ordinal()][VIDEO_TYPE_4_3.ordinal()] = scaleRoundUp(videoWidths[vertical.ordinal()][VIDEO_TYPE_4_3.ordinal()], ratio4x3);
        videoHeights[vertical.ordinal()][VIDEO_TYPE_16_9.ordinal()] = scaleRoundUp(videoWidths[vertical.ordinal()][VIDEO_TYPE_16_9.ordinal()], ratio9x16);

        videoHeights[horizontal.ordinal()][VIDEO_TYPE_9_16.ordinal()] = -1;
        videoHeights[horizontal.ordinal()][VIDEO_TYPE_4_3.ordinal()] = scaleRoundUp(videoWidths[horizontal.ordinal()][VIDEO_TYPE_4_3.ordinal()], ratio4x3);
        videoHeights[horizontal.ordinal()][VIDEO_TYPE_16_9.ordinal()] = scaleRoundUp(videoWidths[horizontal.ordinal()][VIDEO_TYPE_16_9.ordinal()], ratio9x16);

        // Only the vertical row is filled. Portrait 9:16 and 4:3 use the big audio size; 16:9 uses
        // the small one.
        audioWidths[vertical.ordinal()][VIDEO_TYPE_9_16.ordinal()] = (int) ResourceUtil.getDimension(R.dimen.vc_audio_width_big);
        audioWidths[vertical.ordinal()][VIDEO_TYPE_4_3.ordinal()] = (int) ResourceUtil.getDimension(R.dimen.vc_audio_width_big);
        audioWidths[vertical.ordinal()][VIDEO_TYPE_16_9.ordinal()] = (int) ResourceUtil.getDimension(R.dimen.vc_audio_width_small);
    }

    /**
     * params.height must already hold the window's pixel height, because the top margin subtracts
     * it. Null params leave nothing changed, and an unlisted video type leaves params untouched.
     */
    public void applyMargins(FrameLayout.LayoutParams params, Context context) {
        int margin = DensityUtil2.dip2px(context, 5.0F);
        if (params != null) {

            VideoType videoType = getShowMaster().getVideoType();
            if (!VCInfoManager.getInstance().isAudioMode()) {
                if (videoType == VIDEO_TYPE_4_3) {
                    // Puts the window's bottom edge at the 4:3 frame bottom plus the resource
                    // offset. For 1080 wide and height 310, topMargin = 810 + offset - 310 = 500 +
                    // offset.
                    params.topMargin = DensityUtil2.getScreenWidth(context) / 4 * 3 + (int) ResourceUtil.getDimension(R.dimen.topMargin_VIDEO_TYPE_4_3)
                            - params.height;
                    params.rightMargin = margin;
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                } else if (videoType == VIDEO_TYPE_16_9) {
                    params.topMargin = DensityUtil2.getScreenWidth(context) / 16 * 9 + (int) ResourceUtil.getDimension(R.dimen.topMargin_VIDEO_TYPE_16_9)
                            - params.height;
                    params.rightMargin = margin;
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                } else if (videoType == VIDEO_TYPE_9_16) {
                    // The tall 9:16 frame fills the screen, so the window is anchored to the
                    // bottom right instead of the frame edge.
                    params.bottomMargin = getInstance().getBottomOffset(context);
                    params.rightMargin = margin;
                    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                }
            } else {
                if (videoType == VIDEO_TYPE_4_3) {
                    // In audio mode the window sits a further 5dp higher than the matching
                    // video-mode position.
                    params.topMargin = (DensityUtil2.getScreenWidth(context) / 4 * 3 + (int) ResourceUtil.getDimension(R.dimen.topMargin_VIDEO_TYPE_4_3)
                            - params.height) - margin;
                    params.rightMargin = margin;
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                } else if (videoType == VIDEO_TYPE_16_9) {
                    params.topMargin = (DensityUtil2.getScreenWidth(context) / 16 * 9 + (int) ResourceUtil.getDimension(R.dimen.topMargin_VIDEO_TYPE_16_9)
                            - params.height) - margin;
                    params.rightMargin = margin;
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                } else if (videoType == VIDEO_TYPE_9_16) {
                    params.bottomMargin = getInstance().getBottomOffset(context);
                    params.rightMargin = margin;
                    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                }
            }
        }
    }

    /**
     * The ordinals index the table rows; COUNT is only a size marker used to dimension the arrays.
     */
    public enum ScreenMode {
        vertical,   // 垂直屏幕
        horizontal, // 水平屏幕
        COUNT;

        /**
         * Overloads the generated valueOf(String). Maps 0 and 1 to modes and returns null for any
         * other value, including 2, which would be COUNT.
         */
        public static ScreenMode valueOf(int value) {
            switch (value) {
                case 0:
                    return vertical;
                case 1:
                    return horizontal;
            }
            return null;
        }
    }
}
