package com.vv51.mvbox.player.ksc.texture;

import android.graphics.Canvas;
import android.graphics.Point;

/** Draws a lyric's lines into the lyric window and tells where its lines lie in time (ms). */
public interface LyricsDrawUtil {

    /** Draws the window's lines: the line at status.position in the main slot, sung to status.time. */
    void draw(Canvas canvas, LyricsWindowStatus status);

    int getItemCount();

    /** The line being sung at a time, or else the next one; -1 once the last line is over. */
    int getPositionByTime(int time);

    int getLineTime(int position);

    /** The lyric line at a position of the list (lines and positions are one to one here). */
    default int getLineNo(int position) {
        return position;
    }

    /** Draws one line of the window (LyricsSurfaceView draws its window line by line). */
    void drawLine(LyricsLineDrawer drawer);

    /** Draws the drag time line across the width at p, with the start time of the line lineno. */
    void drawTimeline(Canvas canvas, Point p, int width, int lineno);

    int getLineStartTime(int position);

    int getLineEndTime(int position);

    void setLyricsAttribute(LyricsAttribute attribute);

    void setCoverPaths(String primaryPath, String secondaryPath);

    /** The singer (a line's role) whose lines are drawn in the main colour. */
    void setMarkedLine(int group);

    /** The singer whose lines are drawn in the sub stroke colour. */
    void setSubMarkedLine(int group);

    void setPitchOnLyricStartTime(long time);

    void setPitchOnLyricEndTime(long time);

    void setMainTextColor(int color);

    void setOtherTextColor(int color);

    void setNeedDrawByWord(boolean needDrawByWord);

    void setNeedShadowLayer(boolean needShadowLayer);

    void setNeedSubStroke(boolean needSubStroke);

    void setStrokeColor(int color);

    void setStrokeWidth(float width);

    void setSubStrokeColor(int color);

    void setSubStrokeWidth(int width);

    void setTrimChangeDuration(boolean isNeedAnimation, long durationMills);

    void setTrimDuration(long trimDuration);

    void setTrimInMillSec(long trimInMillSec);

    void onDestroy();
}
