/*
 * Holds the display settings for the lyrics surface view: how many rows to show, which row holds
 * the current line, colors, stroke, a size limit and feature flags. They come from XML styled
 * attributes or fixed defaults. The view builds one in init and snapshots it into its window
 * status whenever the surface size changes; callers get copies made by copy(), the copy
 * constructor and copyFrom. Colors and the two icon bitmaps are resolved lazily through the stored
 * context, so a getter may load resources on its first call. The line count and offset change only
 * through setLineCountAndOffset, which keeps the count at least 1 and the offset below it.
 */
package com.vv51.mvbox.player.ksc.texture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.vv51.mvbox.R;

/**
 * This class is used for {@link LyricsSurfaceView}.
 */
public class LyricsAttribute {
    /**
     * A color resource id, not a color value; it is resolved through the context's resources each
     * time a default is needed.
     */
    private static final int DEFAULT_OTHER_TEXT_COLOR = R.color.gray_797b7d;
    private Context context;
    private int lineCount;
    private int lineCountOffset;
    /**
     * 0 means unset: getOtherTextColor replaces a stored 0 with the default color on first read
     * and keeps the result.
     */
    private int otherTextColor;
    /**
     * 0 means unset here too, so setting fully transparent black (0) makes getMainTextColor return
     * the default color instead.
     */
    private int mainTextColor;
    private int maxLrcSize;
    private boolean clipToParent;
    boolean needShadowLayer;
    private Bitmap leftIcon;
    private Bitmap rightIcon;
    private boolean needDrawScore;
    private boolean needLineWrap;
    private boolean needFollowSystemStyle;
    private boolean needDrawProgress;

    /**
     * drawTimelineAlways and notDrawTimelineAlways come from separate attributes and can both be
     * true; this class gives neither one precedence.
     */
    public boolean drawTimelineAlways;
    boolean notDrawTimelineAlways;
    public boolean disableMainTextProcess;
    private boolean needDefaultTitleColor;

    /**
     * 描边颜色
     */
    public int strokeColor;
    /**
     * 描边宽度
     */
    public float strokeWidth;

    /**
     * The context is set here and again by copyFrom. Icons are not copied, so the copy decodes its
     * own bitmaps on first request.
     */
    public LyricsAttribute(LyricsAttribute lyricsAttribute) {
        this.context = lyricsAttribute.getContext();
        copyFrom(lyricsAttribute);
    }

    @SuppressLint("ResourceAsColor")
    public LyricsAttribute(Context context, AttributeSet attrs) {
        this.context = context;

        // The typed array is recycled after the last read at the end of this constructor; each
        // default below applies when the XML omits that attribute.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LyricsView);
        // Defaults to two rows with the current line in the first row; a lineCount of 0 in XML is
        // raised to 1 by the clamp.
        setLineCountAndOffset(
                typedArray.getInteger(R.styleable.LyricsView_lineCount, 2),
                typedArray.getInteger(R.styleable.LyricsView_lineCountOffset, 0));
        this.maxLrcSize = typedArray.getInteger(R.styleable.LyricsView_maxLrcSize, 15);
        this.clipToParent = typedArray.getBoolean(R.styleable.LyricsView_clipToParent, false);
        this.needDrawScore = typedArray.getBoolean(R.styleable.LyricsView_needDrawScore, false);
        this.needLineWrap = typedArray.getBoolean(R.styleable.LyricsView_needLineWrap, false);
        this.needFollowSystemStyle = typedArray.getBoolean(R.styleable.LyricsView_needFollowSystemStyle, true);
        this.needDrawProgress = typedArray.getBoolean(R.styleable.LyricsView_needDrawProgress, true);
        // These write static fields of LyricsDefaults, not this object, so the sizes are shared by
        // everything that reads those defaults; an omitted attribute keeps the current static
        // value.
        LyricsDefaults.mainLineTextSize = typedArray.getInt(R.styleable.LyricsView_mainLineTextSize, LyricsDefaults.mainLineTextSize);
        LyricsDefaults.subLineTextSize = typedArray.getInt(R.styleable.LyricsView_subLineTextSize, LyricsDefaults.subLineTextSize);
        this.otherTextColor = typedArray.getColor(R.styleable.LyricsView_otherTextColor,
                getContext().getResources().getColor(DEFAULT_OTHER_TEXT_COLOR));
        this.mainTextColor = typedArray.getColor(R.styleable.LyricsView_mainTextColor, getContext().getResources().getColor(LyricsDefaults.mainTextColorRes));
        needShadowLayer = typedArray.getBoolean(R.styleable.LyricsView_needShadowLayer, true);
        drawTimelineAlways = typedArray.getBoolean(R.styleable.LyricsView_drawTimelineAlways, false);
        notDrawTimelineAlways = typedArray.getBoolean(R.styleable.LyricsView_notDrawTimelineAlways, false);
        disableMainTextProcess = typedArray.getBoolean(R.styleable.LyricsView_disableMainTextProcess, false);
        needDefaultTitleColor = typedArray.getBoolean(R.styleable.LyricsView_needDefaultTitleColor, true);
        strokeColor = typedArray.getColor(R.styleable.LyricsView_ksc_strokeColor, getContext().getResources().getColor(LyricsDefaults.mainTextColorRes));
        // Read as a dimension, so the XML unit is converted to pixels; 0 when the attribute is
        // absent.
        strokeWidth = typedArray.getDimension(R.styleable.LyricsView_ksc_strokeWidth, 0);
        typedArray.recycle();
    }

    /**
     * Only the line count and offset are set. Colors stay 0 and resolve to defaults in their
     * getters, every flag is false, and maxLrcSize and strokeWidth are 0.
     */
    public LyricsAttribute(Context context) {
        this.context = context;
        setLineCountAndOffset(2, 0);
    }

    private void setOtherTextColor(int otherTextColor) {
        this.otherTextColor = otherTextColor;
    }

    private void setClipToParent(boolean clipToParent) {
        this.clipToParent = clipToParent;
    }


    private void setDrawTimelineAlways(boolean timelineAlways) {
        drawTimelineAlways = timelineAlways;
    }

    /**
     * 行数至少为1，偏移量小于行数
     */
    private void setLineCountAndOffset(int lineCount, int lineCountOffset) {
        // Examples: (0, 3) becomes count 1 and offset 0; (2, 5) becomes offset 1. A negative
        // offset is not raised and passes through unchanged.
        if (lineCount < 1) {
            lineCount = 1;
        }

        if (lineCountOffset >= lineCount) {
            lineCountOffset = lineCount - 1;
        }

        this.lineCount = lineCount;
        this.lineCountOffset = lineCountOffset;
    }

    private void setMaxLrcSize(int maxLrcSize) {
        this.maxLrcSize = maxLrcSize;
    }

    public void setNeedDefaultTitleColor(boolean needDefaultTitleColor) {
        this.needDefaultTitleColor = needDefaultTitleColor;
    }

    void setNeedDrawProgress(boolean needDrawProgress) {
        this.needDrawProgress = needDrawProgress;
    }

    void setNeedDrawScore(boolean needDrawScore) {
        this.needDrawScore = needDrawScore;
    }

    void setNeedFollowSystemStyle(boolean needFollowSystemStyle) {
        this.needFollowSystemStyle = needFollowSystemStyle;
    }

    void setNeedLineWrap(boolean needLineWrap) {
        this.needLineWrap = needLineWrap;
    }

    void setNeedShadowLayer(boolean needShadowLayer) {
        this.needShadowLayer = needShadowLayer;
    }


    /**
     * The new holder shares only the context. Its colors come out already resolved, because
     * copyFrom reads them through their getters.
     */
    public LyricsAttribute copy() {
        return new LyricsAttribute(this);
    }

    /**
     * @return View引用的context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取左侧图标
     */
    public Bitmap getLeftIcon() {
        // Decoded on first request and cached, so later calls return the same Bitmap.
        if (leftIcon == null) {
            leftIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ui_videomusiclibrary_icon_lineleft_nor);
        }
        return leftIcon;
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getLineCountOffset() {
        return lineCountOffset;
    }

    /**
     * 获取歌词主行颜色
     *
     * @return 主行文字颜色
     */
    public int getMainTextColor() {
        // Example: after setMainTextColor(0), this call loads LyricsDefaults.mainTextColorRes,
        // stores it and returns it.
        if (mainTextColor == 0) {
            mainTextColor =  getContext().getResources().getColor(LyricsDefaults.mainTextColorRes);
        }
        return mainTextColor;
    }

    public int getMaxLrcSize() {
        return maxLrcSize;
    }

    /**
     * 获取歌词非主行颜色
     *
     * @return 非主行文字颜色
     */
    public int getOtherTextColor() {
        if (otherTextColor == 0) {
            otherTextColor = getContext().getResources().getColor(DEFAULT_OTHER_TEXT_COLOR);
        }
        return otherTextColor;
    }


    /**
     * 获取右侧图标
     */
    public Bitmap getRightIcon() {
        if (rightIcon == null) {
            rightIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ui_videomusiclibrary_icon_lineright_nor);
        }
        return rightIcon;
    }

    boolean isClipToParent() {
        return clipToParent;
    }

    public boolean isNeedDefaultTitleColor() {
        return needDefaultTitleColor;
    }

    public boolean isNeedDrawProgress() {
        return needDrawProgress;
    }

    boolean isNeedDrawScore() {
        return needDrawScore;
    }

    public boolean isNeedFollowSystemStyle() {
        return needFollowSystemStyle;
    }

    boolean isNeedLineWrap() {
        return needLineWrap;
    }

    public boolean isNeedShadowLayer() {
        return needShadowLayer;
    }


    public boolean isNotDrawTimelineAlways() {
        return notDrawTimelineAlways;
    }

    /**
     * Colors are read through getters, which also resolves a 0 color on the source object. This
     * object's cached icons are left as they are.
     */
    public void copyFrom(LyricsAttribute lyricsAttribute) {
        this.context = lyricsAttribute.getContext();
        setLineCountAndOffset(lyricsAttribute.getLineCount(), lyricsAttribute.getLineCountOffset());
        setOtherTextColor(lyricsAttribute.getOtherTextColor());
        setMainTextColor(lyricsAttribute.getMainTextColor());
        setMaxLrcSize(lyricsAttribute.getMaxLrcSize());
        setClipToParent(lyricsAttribute.isClipToParent());
        setNeedShadowLayer(lyricsAttribute.needShadowLayer);
        setNeedDrawScore(lyricsAttribute.isNeedDrawScore());
        setNeedLineWrap(lyricsAttribute.isNeedLineWrap());
        setNeedFollowSystemStyle(lyricsAttribute.isNeedFollowSystemStyle());
        setNeedDrawProgress(lyricsAttribute.isNeedDrawProgress());
        setDrawTimelineAlways(lyricsAttribute.drawTimelineAlways);
        setNeedDefaultTitleColor(lyricsAttribute.needDefaultTitleColor);
        setNotDrawTimelineAlways(lyricsAttribute.notDrawTimelineAlways);
        setDisableMainTextProcess(lyricsAttribute.disableMainTextProcess);
        this.strokeColor = lyricsAttribute.strokeColor;
        this.strokeWidth = lyricsAttribute.strokeWidth;
    }


    public void setDisableMainTextProcess(boolean disableMainTextProcess) {
        this.disableMainTextProcess = disableMainTextProcess;
    }

    public void setNotDrawTimelineAlways(boolean notDrawTimelineAlways) {
        this.notDrawTimelineAlways = notDrawTimelineAlways;
    }


    /**
     * 设置歌词的行数
     *
     * @param lineCount 行数
     */
    public void setLineCount(int lineCount) {
        // Passes through the same clamp as the constructors, so the offset is lowered only when it
        // no longer fits. The view reads this in applySize, which runs on the next surface change.
        setLineCountAndOffset(lineCount, this.lineCountOffset);
    }

    /**
     * 设置歌词主行颜色
     *
     * @param color 要设置的颜色
     */
    public void setMainTextColor(int color) {
        this.mainTextColor = color;
    }

}
