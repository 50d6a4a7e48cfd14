/*
 * A compound button that shows one of three modes and swaps between them by changing which child
 * views are visible. Text mode shows a styled label, progress mode shows a filling rounded
 * rectangle with a percentage, and play-state mode shows an animated image. mShowType records the
 * current mode, so visibility is only toggled when the mode actually changes, while colours, sizes
 * and text are reapplied on every call. The four texts and styles for the none, wait, done and
 * update states can be configured through setters and are shown by the matching show methods. When
 * mNeedDynamicSize is true, the button's own layout width is rewritten on each mode or text
 * change.
 */
package com.vv51.mvbox.customview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.record.DrawRoundRect;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

import imageload.ImageLoadCallback;

/**
 * 下载播放按钮
 *
 */
public class DownAndPlayButton extends RelativeLayout {

    private final static Logger log = Logger.create(DownAndPlayButton.class);

    /**
     * Upper bound handed to the rounded rectangle's setMax, so setProcess values are read as 0 to
     * 100.
     */
    public static final int PROCESS_MAX_VALUE = 100;

    private static final int RECT_START_COLOR = 0xffdfdfdf;
    private static final int RECT_END_COLOR = 0x00000000;

    public enum ShowType {
        Unknown,
        TYPE_SHOW_TEXT,
        TYPE_SHOW_PROCESS,
        TYPE_SHOW_PLAY_STATE
    }

    public enum TextType {
        GRAY, RED,  //矩形带边框
        RED_ALL,     //全红: 文字白 背景红
        GRAY_ALL,    //全灰
        BLUE_ALL;    //全蓝
    }

    /**
     * Starts as Unknown so the first show call of any mode always applies its visibility changes.
     */
    private ShowType mShowType = ShowType.Unknown;

    protected TextView tvRectProcess;
    protected DrawRoundRect vRoundRect;
    private ImageContentView mNoteBsd;
    /**
     * Last width written to this view's layout params, in pixels; 0 means none has been set yet or
     * the width is WRAP_CONTENT.
     */
    private int mWidth = 0;
    private boolean mShowNoneImage;
    private int mProcessTextColor;
    private int mProcessTextBackground;
    private String mNoneText;
    private TextType mNoneTextType;
    private String mWaitText;
    private TextType mWaitTextType;
    private String mDoneText;
    private TextType mDoneTextType;
    private String mUpdateText;
    private TextType mUpdateTextType;
    private boolean mNeedDynamicSize;
    //单位px
    private int mTextSize;

    /**
     * Each constructor sets the same defaults before initView, because initView ends by calling
     * the initData hook and the show methods later read these fields.
     */
    public DownAndPlayButton(Context context) {
        super(context);
        //默认颜色
        mProcessTextColor = ResourceUtil.getColor(R.color.gray_999999);
        //默认背景
        mProcessTextBackground = R.drawable.shape_choose_song_process;

        mNoneText = ResourceUtil.getString(R.string.download_wait_down);
        mNoneTextType = TextType.GRAY;

        mWaitText = ResourceUtil.getString(R.string.download_wait_text);
        mWaitTextType = TextType.GRAY;

        mDoneText = ResourceUtil.getString(R.string.acco_choose);
        mDoneTextType = TextType.RED;

        mUpdateText = ResourceUtil.getString(R.string.update_song);
        mUpdateTextType = TextType.GRAY;

        mNeedDynamicSize = true;
        mTextSize = -1;
        initView(context);
    }

    public DownAndPlayButton(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
        //默认颜色
        mProcessTextColor = ResourceUtil.getColor(R.color.gray_999999);
        //默认背景
        mProcessTextBackground = R.drawable.shape_choose_song_process;

        mNoneText = ResourceUtil.getString(R.string.download_wait_down);
        mNoneTextType = TextType.GRAY;

        mWaitText = ResourceUtil.getString(R.string.download_wait_text);
        mWaitTextType = TextType.GRAY;

        mDoneText = ResourceUtil.getString(R.string.acco_choose);
        mDoneTextType = TextType.RED;

        mUpdateText = ResourceUtil.getString(R.string.update_song);
        mUpdateTextType = TextType.GRAY;

        mNeedDynamicSize = true;
        mTextSize = -1;
        initView(context);
    }

    public DownAndPlayButton(Context context,
                             AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //默认颜色
        mProcessTextColor = ResourceUtil.getColor(R.color.gray_999999);
        //默认背景
        mProcessTextBackground = R.drawable.shape_choose_song_process;
        mNoneText = ResourceUtil.getString(R.string.download_wait_down);
        mNoneTextType = TextType.GRAY;

        mWaitText = ResourceUtil.getString(R.string.download_wait_text);
        mWaitTextType = TextType.GRAY;

        mDoneText = ResourceUtil.getString(R.string.acco_choose);
        mDoneTextType = TextType.RED;

        mUpdateText = ResourceUtil.getString(R.string.update_song);
        mUpdateTextType = TextType.GRAY;

        mNeedDynamicSize = true;
        mTextSize = -1;
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DownAndPlayButton(Context context,
                             AttributeSet attrs,
                             int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        //默认颜色
        mProcessTextColor = ResourceUtil.getColor(R.color.gray_999999);
        //默认背景
        mProcessTextBackground = R.drawable.shape_choose_song_process;
        mNoneText = ResourceUtil.getString(R.string.download_wait_down);
        mNoneTextType = TextType.GRAY;

        mWaitText = ResourceUtil.getString(R.string.download_wait_text);
        mWaitTextType = TextType.GRAY;

        mDoneText = ResourceUtil.getString(R.string.acco_choose);
        mDoneTextType = TextType.RED;

        mUpdateText = ResourceUtil.getString(R.string.update_song);
        mUpdateTextType = TextType.GRAY;

        mNeedDynamicSize = true;
        mTextSize = -1;
        initView(context);
    }

    /**
     * Width in dp grows with the character count, size * 15 + 20, with a floor of 50, and is then
     * converted to pixels; for example 2 characters give 50 dp and 4 characters give 80 dp.
     */
    private int getTextWidth(int size) {
        int width = size * 15 + 20;
        if (width <= 50) {
            width = 50;
        }
        return DensityUtil.dip2px(getContext(), width);
    }

    /**
     * One shared listener, attached to the inflated root and to any view passed to
     * agentViewClickListener, so that all of them end up in handleOnClick.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            handleOnClick();
        }
    };

    /**
     * Empty hook for subclasses; every click routed through mOnClickListener lands here.
     */
    public void handleOnClick() {

    }

    private void initView(Context context) {
        // Inflates with this as the parent, so the returned view is this layout itself and the
        // three children are looked up inside it.
        View view = inflate(context, R.layout.view_song_down_and_play, this);
        vRoundRect = view.findViewById(R.id.v_round_rect);
        tvRectProcess = view.findViewById(R.id.tv_rect_process);
        mNoteBsd = view.findViewById(R.id.iv_home_media_control_status);
        vRoundRect.setMax(PROCESS_MAX_VALUE);
        vRoundRect.setDrawColors(new int[]{RECT_START_COLOR, RECT_END_COLOR});

        // Posted so it runs after the view has layout params; if no show call has set a width by
        // then, the default dimen_50 width is applied (only when dynamic sizing is on).
        view.post(() -> {
            if (mWidth == 0) {
                setWidthFromDimen(R.dimen.dimen_50);
            }
        });

        view.setOnClickListener(mOnClickListener);

        initData();
    }


    /**
     * Subclass hook that runs at the end of initView, after the child views are bound.
     */
    protected void initData() {

    }

    //设置进度跟背景颜色
    public void setProcessTextColorAndBackground(int textColor, int processTextBackground) {
        this.mProcessTextColor = textColor;
        this.mProcessTextBackground = processTextBackground;
    }

    public void setShowNoneImage(boolean showNoneImage) {
        this.mShowNoneImage = showNoneImage;
    }

    public void setNeedDynamicSize(boolean need) {
        this.mNeedDynamicSize = need;
    }

    //0-100
    @SuppressLint("DefaultLocale")
    public void setProcess(final int process) {
        final int newProcess = process;

        if (vRoundRect != null) {
            vRoundRect.setProgress(newProcess);
        }

        if (tvRectProcess != null) {
            tvRectProcess.setText(StringFormatUtil.format("%d%%", newProcess));
        }
        setWidthFromDimen(R.dimen.dimen_50);
    }

    /**
     * Converts a count pair to a whole percent using float division truncated to int; 3 of 8 gives
     * 37. With totalCount 0 the result is Infinity, which casts to Integer.MAX_VALUE, or NaN when
     * processCount is also 0, which casts to 0.
     */
    public void setProcess(long totalCount, long processCount) {
        int percent = (int) (processCount / (float) totalCount * 100);
        setProcess(percent);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Lets an outside view trigger the same handleOnClick as this button.
     */
    public void agentViewClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * setProcessRectColor
     *
     * @param start 背景颜色
     * @param end   背景跟文本变化的颜色
     */
    public void setProcessRectColor(int start, int end) {
        // vRoundRect is assigned in initView, so this may be called any time after construction.
        vRoundRect.setDrawColors(new int[]{start, end});
    }

    /**
     * 设置等待状态文本
     *
     * @param type 文本展示类型，参考 showText() 内设置
     */
    public void setWaitStyle(TextType type, String text) {
        mWaitText = text;
        mWaitTextType = type;
    }

    /**
     * 设置等待状态文本
     *
     * @param type  文本展示类型，参考 showText() 内设置
     */
    public void setWaitStyle(TextType type, @StringRes int resID) {
        setWaitStyle(type, ResourceUtil.getString(resID));
    }

    /**
     * 已下载完成
     *
     * @param type 文本展示类型，参考 showText() 内设置
     */
    public void setDoneStyle(TextType type, String text) {
        mDoneText = text;
        mDoneTextType = type;
    }

    /**
     * 已下载完成
     *
     * @param type 文本展示类型，参考 showText() 内设置
     */
    public void setDoneStyle(TextType type, @StringRes int resID) {
        setDoneStyle(type, ResourceUtil.getString(resID));
    }

    /**
     * 无歌无文件
     *
     * @param type 文本展示类型，参考 showText() 内设置
     */
    public void setNoneStyle(TextType type, String text) {
        mNoneText = text;
        mNoneTextType = type;
    }

    /**
     * 设置无
     *
     * @param type 文本展示类型，参考 showText() 内设置
     */
    public void setNoneStyle(TextType type, @StringRes int resID) {
        setNoneStyle(type, ResourceUtil.getString(resID));
    }

    /**
     * 已更新
     *
     * @param type 文本展示类型，参考 showText() 内设置
     */
    public void setUpdateStyle(TextType type, String text) {
        mUpdateText = text;
        mUpdateTextType = type;
    }

    /**
     * 已更新
     *
     * @param type 文本展示类型，参考 showText() 内设置
     */
    public void setUpdateStyle(TextType type, @StringRes int resID) {
        setUpdateStyle(type, ResourceUtil.getString(resID));
    }


    /**
     * Switches to text mode and styles the label before setting the text. With dynamic sizing the
     * width follows the text length through getTextWidth, so text must not be null.
     */
    public void setText(TextType textType, String text) {
        if (tvRectProcess != null) {
            showText(textType);
            tvRectProcess.setText(text);
            if (mNeedDynamicSize) {
                setWidthPixel(getTextWidth(text.length()));
            }
        }
    }

    public void showWait() {
        //等待状态
        setText(mWaitTextType, mWaitText);
    }

    public void showUpdate() {
        //已更新
        setText(mUpdateTextType, mUpdateText);
    }

    public void showDone() {
        //已下载完成
        setText(mDoneTextType, mDoneText);
    }

    /**
     * Uses the image variant when setShowNoneImage(true) was called, otherwise the configured none
     * text and style.
     */
    public void showNone() {
        //没有下载
        if (mShowNoneImage) {
            showNoneState();
        } else {
            setText(mNoneTextType, mNoneText);
        }
    }

    /**
     * Reuses the play-state mode slot for the static download icon, at 24dp instead of the play
     * state's 20dp. Because mShowType becomes TYPE_SHOW_PLAY_STATE, a following showPlayState does
     * not toggle visibility again.
     */
    private void showNoneState() {
        if (mShowType != ShowType.TYPE_SHOW_PLAY_STATE) {
            vRoundRect.setVisibility(View.INVISIBLE);
            tvRectProcess.setVisibility(View.INVISIBLE);
            mNoteBsd.setVisibility(VISIBLE);
        }

        ViewGroup.LayoutParams layoutParams = mNoteBsd.getLayoutParams();
        layoutParams.width = ResourceUtil.getDimensionPixelSize(R.dimen.dp_24);
        layoutParams.height = ResourceUtil.getDimensionPixelSize(R.dimen.dp_24);
        mNoteBsd.setLayoutParams(layoutParams);
        ImageLoader2.loadResource(mNoteBsd, R.drawable.co_ktv_download_nor);

        mShowType = ShowType.TYPE_SHOW_PLAY_STATE;
        setWidthFromDimen(R.dimen.dimen_50);
    }

    /**
     * Has no effect when dynamic sizing is off, so callers can call it without checking.
     */
    private void setWidthFromDimen(@DimenRes int resId) {
        if (mNeedDynamicSize) {
            setWidthPixel(ResourceUtil.getDimensionPixelOffset(resId));
        }
    }

    /**
     * 设置宽度
     *
     * @param widthPixel 可设置为 0.
     *                   为 0 时wrap_content，重新设置。
     */
    private void setWidthPixel(int widthPixel) {
        // Skips the layout request when the width is unchanged; this depends on mWidth always
        // matching what was last written.
        if (widthPixel == mWidth) return;
        // Assumes this view already has layout params from its parent, which is why initView posts
        // its first width change.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (widthPixel > 0) {
            mWidth = widthPixel;
            layoutParams.width = widthPixel;
        } else {
            mWidth = 0;
            layoutParams.width = LayoutParams.WRAP_CONTENT;
        }
        setLayoutParams(layoutParams);
    }

    public void showPlayState() {
        if (mShowType != ShowType.TYPE_SHOW_PLAY_STATE) {
            vRoundRect.setVisibility(View.INVISIBLE);
            tvRectProcess.setVisibility(View.INVISIBLE);
            mNoteBsd.setVisibility(VISIBLE);
        }

        ViewGroup.LayoutParams layoutParams = mNoteBsd.getLayoutParams();
        layoutParams.width = ResourceUtil.getDimensionPixelSize(R.dimen.dp_20);
        layoutParams.height = ResourceUtil.getDimensionPixelSize(R.dimen.dp_20);
        mNoteBsd.setLayoutParams(layoutParams);

        // The animated image may arrive asynchronously, so the animation is started again once it
        // is set, unless stopPlayAnim has cleared mIsPlay in the meantime.
        mNoteBsd.setOnLoadCallback(new ImageLoadCallback<Object, Object>() {
            @Override
            public void onImageSet(Object src) {
                if (mIsPlay) {
                    startPlayAnim();
                }
            }

            @Override
            public void onImageSet(Object src, Object dst) {
            }

            @Override
            public void onLoadFail(Object errorMessage) {
            }
        });

        mNoteBsd.setImageForAnimRes(R.drawable.ui_music_song_tiktok, false);
        // Started at once as well, in case the image is already in place when this call is made.
        startPlayAnim();

        mShowType = ShowType.TYPE_SHOW_PLAY_STATE;
        setWidthFromDimen(R.dimen.dimen_50);
    }

    protected void showProcess() {
        // On entering progress mode the bar restarts at 0, which also resets the width, and any
        // play animation is stopped.
        if (mShowType != ShowType.TYPE_SHOW_PROCESS) {
            vRoundRect.setVisibility(View.VISIBLE);
            tvRectProcess.setVisibility(View.VISIBLE);
            mNoteBsd.setVisibility(INVISIBLE);

            setProcess(0);

            stopPlayAnim();
        }

        // The colour and background set by setProcessTextColorAndBackground are reapplied on every
        // call, even when the mode is unchanged.
        tvRectProcess.setTextColor(mProcessTextColor);
        tvRectProcess.setBackgroundResource(mProcessTextBackground);

        mShowType = ShowType.TYPE_SHOW_PROCESS;
    }

    /**
     * 设置进度文本大小
     *
     * @param size 单位px
     */
    public void setTextSize(int size) {
        mTextSize = size;
    }

    public void setDrawRoundRectSize(int height, int width) {
        // The casts require both children to sit directly in a RelativeLayout; parameters are
        // given as height first, then width.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) tvRectProcess.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        tvRectProcess.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (LayoutParams) vRoundRect.getLayoutParams();
        layoutParams2.height = height;
        layoutParams2.width = width;
        vRoundRect.setLayoutParams(layoutParams2);
    }

    protected void showText(TextType textType) {
        // The bar is hidden in text mode; only the label stays visible.
        if (mShowType != ShowType.TYPE_SHOW_TEXT) {
            vRoundRect.setVisibility(View.INVISIBLE);
            tvRectProcess.setVisibility(View.VISIBLE);
            mNoteBsd.setVisibility(INVISIBLE);
            stopPlayAnim();
        }

        // The size is interpreted as raw pixels, not sp.
        if (mTextSize != -1) {
            tvRectProcess.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
        switch (textType) {
            case GRAY:
                tvRectProcess.setBackgroundResource(R.drawable.shape_choose_song_process);
                tvRectProcess.setTextColor(ResourceUtil.getColor(R.color.gray_999999));
                break;
            case RED:
                tvRectProcess.setBackgroundResource(R.drawable.shape_choose_song_selected);
                tvRectProcess.setTextColor(ResourceUtil.getColor(R.color.common_red_color));
                break;
            case RED_ALL:
                tvRectProcess.setBackgroundResource(R.drawable.shape_ff4e46_to_ff405c_corner_14);
                tvRectProcess.setTextColor(ResourceUtil.getColor(R.color.color_ffffff));
                break;
            case GRAY_ALL:
                tvRectProcess.setBackgroundResource(R.drawable.shape_f0f0f0_8);
                tvRectProcess.setTextColor(ResourceUtil.getColor(R.color.color_000000));
                break;
            case BLUE_ALL:
                tvRectProcess.setBackgroundResource(R.drawable.shape_0098fd_8);
                tvRectProcess.setTextColor(ResourceUtil.getColor(R.color.color_FEFFFE));
                break;
        }
        mShowType = ShowType.TYPE_SHOW_TEXT;
    }

    public void startPlayAnim() {
        // The flag is set before the null check, so a later image-set callback still restarts the
        // animation even if mNoteBsd was missing at this point.
        mIsPlay = true;
        if (mNoteBsd != null) {
            mNoteBsd.setVisibility(View.VISIBLE);
            mNoteBsd.startAnimation();
        }
    }

    /**
     * Starts true, so the first image-set callback animates unless stopPlayAnim ran before it.
     */
    private boolean mIsPlay = true;

    public void stopPlayAnim() {
        mIsPlay = false;
        if (mNoteBsd != null) {
            mNoteBsd.stopAnimation();
        }
    }


    public void setTextStyleBold() {
        // Fake bold is applied through the label's paint, so invalidate is needed to redraw it.
        tvRectProcess.getPaint().setFakeBoldText(true);
        tvRectProcess.invalidate();
    }
}
