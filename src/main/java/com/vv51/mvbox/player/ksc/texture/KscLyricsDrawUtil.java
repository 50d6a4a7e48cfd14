/*
 * Draws a KSC lyric into the window that a LyricsWindowStatus describes, and answers time and line
 * queries for the view by delegating to the KSC. draw walks the window's slots from the line
 * lineCountOffset above status.position, and hands each line to drawLine with its slot's centre.
 * drawLine draws an optional stroke first, then the text in its role colour, and for the main line
 * the sung part again in the main colour, clipped to the progress. The setters only store colours,
 * strokes and modes, which the next draw picks up; the trim and pitch setters do nothing here.
 */
package com.vv51.mvbox.player.ksc.texture;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Color;
import android.graphics.Paint;

import com.vv51.mvbox.player.ksc.KSC;
import com.vv51.mvbox.player.ksc.KscLine;

/**
 * Draws a KSC lyric karaoke-style: the main line in the main size, filled in the main colour as it
 * is sung (word by word, or whole once it starts), the other lines in the sub size and colour.
 */
public class KscLyricsDrawUtil implements LyricsDrawUtil {

    /** Whether a lyric surface draws from its very top rather than below its top padding. */
    public static boolean ignorePaddingTop = false;

    protected final KSC ksc;
    protected final Paint mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint subPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by drawStroke and drawTimeline, which both set its size, colour and width before each
     * use.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mainTextColor = Color.WHITE;
    protected int otherTextColor = Color.GRAY;
    private int strokeColor;
    /**
     * Stays 0 until an attribute or setter gives a width, so the main line has no stroke by
     * default.
     */
    private float strokeWidth;
    private int subStrokeColor;
    private int subStrokeWidth;
    private boolean needSubStroke;
    private boolean needDrawByWord;
    private int markedGroup = -1;
    private int subMarkedGroup = -1;
    protected String primaryCoverPath;
    protected String secondaryCoverPath;

    public KscLyricsDrawUtil(KSC ksc, LyricsAttribute attribute) {
        this.ksc = ksc;
        // A lyric timed by line fills whole lines; otherwise fills by word until setNeedDrawByWord
        // changes it.
        needDrawByWord = !ksc.isDrawByLine();
        strokePaint.setStyle(Paint.Style.STROKE);
        if (attribute != null) {
            // With no attribute the paints keep their default text size and the colours stay white
            // and gray.
            setLyricsAttribute(attribute);
        }
    }

    @Override
    public void setLyricsAttribute(LyricsAttribute attribute) {
        mainTextColor = attribute.getMainTextColor();
        otherTextColor = attribute.getOtherTextColor();
        strokeColor = attribute.strokeColor;
        strokeWidth = attribute.strokeWidth;
        setNeedShadowLayer(attribute.isNeedShadowLayer());
        // Sizes are sp values scaled to pixels, e.g. 18 × scaledDensity 3 = 54 px for the main
        // line. needDrawByWord is not touched here.
        float scale = attribute.getContext().getResources().getDisplayMetrics().scaledDensity;
        mainPaint.setTextSize(LyricsDefaults.mainLineTextSize * scale);
        subPaint.setTextSize(LyricsDefaults.subLineTextSize * scale);
    }

    @Override
    public void draw(Canvas canvas, LyricsWindowStatus status) {
        // A zero line height (no line count or no height yet) would stack every slot on one spot.
        if (status.lineHeight <= 0) {
            return;
        }
        int first = status.position - status.lineCountOffset;
        for (int slot = 0; slot < status.lineCount; slot++) {
            KscLine line = ksc.getItem(first + slot);
            if (line != null) {
                // The slot's vertical centre, e.g. offset.y 0, line height 120, slot 2 gives 300.
                float centerY = status.offset.y + slot * status.lineHeight + status.lineHeight / 2f;
                drawLine(canvas, line, status, centerY, first + slot == status.position);
            }
        }
    }

    @Override
    public void drawLine(LyricsLineDrawer drawer) {
        KscLine line = ksc.getItem(drawer.getLineNo());
        if (line != null) {
            drawLine(drawer.canvas, line, drawer.status, drawer.point.y, drawer.isMain());
        }
    }

    @Override
    public void drawTimeline(Canvas canvas, Point p, int width, int lineno) {
        // Start ms to whole seconds, a negative start shown as 0; e.g. 125300 ms gives 125 s,
        // drawn as 02:05.
        int time = Math.max(0, getLineStartTime(lineno)) / 1000;
        String text = String.format(java.util.Locale.US, "%02d:%02d", time / 60, time % 60);
        strokePaint.setStrokeWidth(1f);
        strokePaint.setColor(mainTextColor);
        float textWidth = subPaint.measureText(text);
        // The rule stops 8 px left of the right-aligned time text and shrinks to nothing when the
        // text fills the width.
        canvas.drawLine(0, p.y, Math.max(0, width - textWidth - 8), p.y, strokePaint);
        subPaint.setColor(mainTextColor);
        // Moves the baseline so the text's middle sits on p.y; drawLine uses the same method to
        // centre each line.
        canvas.drawText(text, width - textWidth, p.y - (subPaint.ascent() + subPaint.descent()) / 2f, subPaint);
    }

    /** Draws one line centred on centerY; the main line fills with the main colour as it is sung. */
    protected void drawLine(Canvas canvas, KscLine line, LyricsWindowStatus status, float centerY, boolean main) {
        Paint paint = main ? mainPaint : subPaint;
        String text = line.getPrefix() + line.getText();
        float width = paint.measureText(text);
        // Centred in the window's width, e.g. width 1080 and text 400 give x = 340; otherwise at
        // offset.x.
        float x = status.isDrawCenter ? (status.width - width) / 2f : status.offset.x;
        // ascent is negative, so e.g. ascent −40 and descent 10 give a baseline 15 px below
        // centerY.
        float baseline = centerY - (paint.ascent() + paint.descent()) / 2f;
        if (main && strokeWidth > 0) {
            // The stroke goes down before the fill so the fill covers its inner half.
            drawStroke(canvas, text, x, baseline, paint, strokeColor, strokeWidth);
        } else if (!main && needSubStroke && subStrokeWidth > 0) {
            drawStroke(canvas, text, x, baseline, paint, subStrokeColor, subStrokeWidth);
        }
        // The colour is set on every call because mainPaint and subPaint are shared by all lines
        // and drawTimeline also recolours subPaint.
        paint.setColor(lineColor(line, main));
        canvas.drawText(text, x, baseline, paint);
        if (!main) {
            return;
        }
        // Line mode fills the whole line the moment the time reaches its start, and leaves it
        // empty before that.
        float progress = needDrawByWord ? line.getProgress(status.time)
                : (status.time >= line.getStartTime() ? 1f : 0f);
        if (progress > 0) {
            canvas.save();
            // The clip covers the slot's height and the sung fraction of the width, e.g. 0.5 of
            // 400 px ends at x + 200; save and restore drop the clip before the next line.
            canvas.clipRect(x, centerY - status.lineHeight / 2f, x + width * progress, centerY + status.lineHeight / 2f);
            paint.setColor(mainTextColor);
            canvas.drawText(text, x, baseline, paint);
            canvas.restore();
        }
    }

    /** The colour of a line before it is sung: a marked singer's lines stand out. */
    protected int lineColor(KscLine line, boolean main) {
        // Checked before the sub mark, so a role equal to both groups gets the main colour.
        if (line.getRole() == markedGroup) {
            return mainTextColor;
        }
        if (line.getRole() == subMarkedGroup) {
            // The sub-marked singer's lines use the sub stroke colour as their text colour.
            return subStrokeColor;
        }
        return otherTextColor;
    }

    private void drawStroke(Canvas canvas, String text, float x, float baseline, Paint paint, int color, float width) {
        strokePaint.setTextSize(paint.getTextSize());
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(width);
        canvas.drawText(text, x, baseline, strokePaint);
    }

    @Override
    public int getItemCount() {
        return ksc.size();
    }

    @Override
    public int getPositionByTime(int time) {
        // The result is the KSC's own index for the time; LyricsDrawUtil describes −1 once the
        // last line is over.
        return ksc.findIndex(time);
    }

    @Override
    public int getLineTime(int position) {
        return getLineStartTime(position);
    }

    /** 0 for a line that is not there. */
    @Override
    public int getLineStartTime(int position) {
        KscLine line = ksc.getItem(position);
        return line == null ? 0 : line.getStartTime();
    }

    @Override
    public int getLineEndTime(int position) {
        KscLine line = ksc.getItem(position);
        // As with the start time, a missing line gives 0.
        return line == null ? 0 : line.getEndTime();
    }

    @Override
    public void setCoverPaths(String primaryPath, String secondaryPath) {
        primaryCoverPath = primaryPath;
        secondaryCoverPath = secondaryPath;
    }

    @Override
    public void setMarkedLine(int group) {
        markedGroup = group;
    }

    @Override
    public void setSubMarkedLine(int group) {
        subMarkedGroup = group;
    }

    /** A whole lyric has no chosen part: the trim draw util marks one. */
    @Override
    public void setPitchOnLyricStartTime(long time) {
    }

    @Override
    public void setPitchOnLyricEndTime(long time) {
    }

    @Override
    public void setMainTextColor(int color) {
        mainTextColor = color;
    }

    @Override
    public void setOtherTextColor(int color) {
        otherTextColor = color;
    }

    @Override
    public void setNeedDrawByWord(boolean needDrawByWord) {
        this.needDrawByWord = needDrawByWord;
    }

    @Override
    public void setNeedShadowLayer(boolean needShadowLayer) {
        for (Paint paint : new Paint[]{mainPaint, subPaint}) {
            if (needShadowLayer) {
                // Offsets the shadow 1 px right and down with a 2 px blur in half-transparent
                // black.
                paint.setShadowLayer(2f, 1f, 1f, 0x80000000);
            } else {
                paint.clearShadowLayer();
            }
        }
    }

    @Override
    public void setNeedSubStroke(boolean needSubStroke) {
        this.needSubStroke = needSubStroke;
    }

    @Override
    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    @Override
    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    @Override
    public void setSubStrokeColor(int color) {
        subStrokeColor = color;
    }

    /**
     * Only drawn when setNeedSubStroke also enables sub strokes.
     */
    @Override
    public void setSubStrokeWidth(int width) {
        subStrokeWidth = width;
    }

    @Override
    public void setTrimChangeDuration(boolean isNeedAnimation, long durationMills) {
    }

    @Override
    public void setTrimDuration(long trimDuration) {
    }

    @Override
    public void setTrimInMillSec(long trimInMillSec) {
    }

    @Override
    public void onDestroy() {
    }
}
