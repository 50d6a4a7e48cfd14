/*
 * Holds the lyrics window's size, scroll, draw-position and style state as a serializable value.
 * copy takes every field from another instance. equals compares only the fields that place the
 * text: line count and offset, line height, time, position, point offset and the invalid flag.
 * resetWindowDrawStatus zeroes the placement fields and leaves size and style untouched.
 */
package com.vv51.mvbox.player.ksc.texture;

import android.graphics.Point;

import java.io.Serializable;

public class LyricsWindowStatus implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 是否正在滑动 **/
	public boolean isScrolling;
	/** 窗体宽 **/
	public int width;
	/** 窗体高 **/
	public int height;
	/** 一行歌词显示数量 **/
	public int lineCount;
	/** 歌词行偏移量 **/
	public int lineCountOffset;
	/** 最大的ksc句子长度 **/
	public int maxKscSize;
	
	/**
	 * Package-private like the four flags below, so only code in this package can set them.
	 */
	boolean mNeedDrawProgress;
	/** 自适应系统样式 **/
	boolean mNeedFollowSystemStyle;
	/** 是否要阴影层 **/
	boolean mNeedShadowLayer = true;
	/** 是否需要画分数 **/
	boolean mNeedDrawScore;
	/** 是否需要自动换行 **/
	boolean mNeedLineWrap;

	/** 是否需要裁剪 **/
	public boolean clipToParent;
	/** 窗口数据是否无效 **/
	public boolean isInvalid;
	/** 歌词行高 **/
	public int lineHeight;
	/** 时间 **/
	public volatile int time;
	/** 时间位置 **/
	public int position;

    /**
     * Stroke color and width are carried by copy but left out of equals and toString.
     */
    public int mStrokeColor;
    public float mStrokeWidth;
    
    /** 时间标记线是否始终画 **/
    public boolean mIsDrawTimeLineAlways;
    /** 时间标记线是否不画 **/
    public boolean mIsNotDrawTimeLine;
    /** 是否关闭主歌词处理 **/
    public boolean mDisableMainTextProcess;
    
    /**
     * Starts as true and is carried over by copy.
     */
    public boolean isDrawCenter = true;
	/** 起始偏移位置 **/
	public final Point offset = new Point();


	/**
	 * A null source leaves this instance unchanged. The offset is set by value into this object's
	 * own Point, so two statuses never share one.
	 */
	public void copy(LyricsWindowStatus status) {
		if(status != null)
		{
			isScrolling = status.isScrolling;
			width = status.width;
			height = status.height;
			lineCount = status.lineCount;
			lineCountOffset = status.lineCountOffset;
			maxKscSize = status.maxKscSize;
			clipToParent = status.clipToParent;
			mNeedShadowLayer = status.mNeedShadowLayer;
			mIsDrawTimeLineAlways = status.mIsDrawTimeLineAlways;
			mIsNotDrawTimeLine = status.mIsNotDrawTimeLine;
			mDisableMainTextProcess = status.mDisableMainTextProcess;
			isInvalid = status.isInvalid;
			lineHeight = status.lineHeight;
			time = status.time;
			position = status.position;
			isDrawCenter = status.isDrawCenter;
			mNeedFollowSystemStyle = status.mNeedFollowSystemStyle;
			mNeedDrawScore = status.mNeedDrawScore;
			mNeedLineWrap = status.mNeedLineWrap;
			mNeedDrawProgress = status.mNeedDrawProgress;
			mStrokeColor = status.mStrokeColor;
			mStrokeWidth = status.mStrokeWidth;
			offset.set(status.offset.x, status.offset.y);
		}
	}
	
	/**
	 * Overloads rather than overrides Object.equals, so equals(Object) calls and collections still
	 * use identity, and hashCode is not overridden. Two windows that differ only in size, scroll
	 * flag or style compare equal.
	 */
	public boolean equals(LyricsWindowStatus status) {
		return null != status && lineCount == status.lineCount
				&& lineCountOffset == status.lineCountOffset
				&& isInvalid == status.isInvalid
				&& lineHeight == status.lineHeight 
				&& time == status.time 
				&& position == status.position
				&& offset.equals(status.offset);
	}
	
	/**
	 * width, height, isInvalid, lineHeight and the style flags keep their values.
	 */
	void resetWindowDrawStatus() {
		lineCount = 0;
		lineCountOffset = 0;
		time = 0;
		position = 0;
		offset.set(0, 0);
	}
	
	@Override
	public String toString() {
		// Leaves out the style, stroke and centering fields.
		return "LyricsWindowStatus{" +
				"isScrolling=" + isScrolling +
				", width=" + width +
				", height=" + height +
				", lineCount=" + lineCount +
				", lineCountOffset=" + lineCountOffset +
				", maxKscSize=" + maxKscSize +
				", isInvalid=" + isInvalid +
				", lineHeight=" + lineHeight +
				", time=" + time +
				", position=" + position +
				", offset=" + offset +
				'}';
	}
}
