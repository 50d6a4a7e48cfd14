/*
 * Draws one line of text, looked up by line number in a string map, as white text with a black
 * outline. Callers fill the map through setMap_1 or getMap_1, pick the line with setLineNumber,
 * and then have the view redraw. Each onDraw rereads both the map and the number, so changing them
 * between draws changes what is shown.
 */
package com.vv51.mvbox.selfview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

@SuppressLint("ResourceAsColor")
public final class LyricViewBack extends View {
    private Logger log = Logger.create(LyricViewBack.class);// 获取LOG 日志对象
    private String songLine;
    private long time = 0;
    private Paint fontPaint = null;
    private Paint lrcPaint = null;
    private int fontColor = 0xffffffff;// 歌词字体颜色
    private int lrcColor = 0xffff0000;// 歌词颜色
    private int fontSize = 40;// 设置歌词字体大小
    private int lrcSize = 80;// 设置歌词字体大小
    Map<String, String> map_1 = new HashMap<>();
    int lineNumber = 1;

    public LyricViewBack(Context context) {
        super(context);
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public Map<String, String> getMap_1() {
        return map_1;
    }

    /**
     * 主要方法这里设置显示歌词 设置歌词颜色 画笔FontPaint用来画歌词 画笔lrcPaint用来渲染歌词
     *
     * @param canvas ....
     */
    @Override
    protected void onDraw(Canvas canvas) {
        songLine = map_1.get("" + lineNumber);
        super.onDraw(canvas);
        try {
            // Both paints are made on the first draw and reused after that; setFont and setLrc
            // reset their style on every draw.
            if (fontPaint == null) {
                fontPaint = new Paint();
            }
            if (lrcPaint == null) {
                lrcPaint = new Paint();
            }
            setFont();
            setLrc();
            // The 3-pixel black stroke is drawn first and the white fill on top of it at the same
            // point, which gives the text an outline. Both use size 35 and a baseline 80 pixels
            // below the top.
            canvas.drawText(songLine, 0, 0 + 80, lrcPaint);
            canvas.drawText(songLine, 0, 0 + 80, fontPaint);
        } catch (Exception e) {
            log.error(e, "LyricViewBack onDraw");
        }
    }

    /**
     * 设置歌词画笔
     */
    public void setFont() {
        fontPaint.setColor(Color.WHITE);
        fontPaint.setTextSize(35);

    }

    /**
     * 设置歌词字体颜色
     *
     * @param color 颜色
     */
    public void setFontColor(int color) {
        this.fontColor = color;
    }

    /**
     * 设置显示字体的大小
     *
     * @param size ...
     */
    public void setFontSize(int size) {
        this.fontSize = size;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setLrc() {
        lrcPaint.setColor(Color.BLACK);
        lrcPaint.setTextSize(35);
        lrcPaint.setStyle(Paint.Style.STROKE);
        lrcPaint.setStrokeWidth(3);
    }

    /**
     * 设置渲染颜色
     *
     * @param color 颜色
     */
    public void setLyricColor(int color) {
        this.lrcColor = color;
    }

    public void setMap_1(Map<String, String> map_1) {
        this.map_1 = map_1;
    }

    public LyricViewBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
