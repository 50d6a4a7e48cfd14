package com.vv51.mvbox.animtext;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.vv51.mvbox.animtext.bean.AnimTextModel;
import com.vv51.mvbox.player.ksc.KscDocument;
import com.vv51.mvbox.player.ksc.KscLine;

import java.util.ArrayList;
import java.util.List;

/**
 * The lyric of a record template: the lyric lines sung between the two times, one under the
 * other around the middle of the canvas in the lyric's font; with no line in that time (or no
 * lyric), the opening: the song's name over its singer, in the opening's font. Sizes are shares
 * of the canvas width (a guess: the template's own layout is in its PAG file, drawn apart).
 */
public class AnimText extends AnimTextDrawer {

    private static final float LYRIC_SIZE = 0.052f;
    private static final float TITLE_SIZE = 0.067f;
    private static final float SINGER_SIZE = 0.041f;
    private static final float LINE_SPACING = 1.5f;

    private final KscDocument kscDocument;
    private final String song;
    private final String singer;
    private final Paint lyricPaint;
    private final Paint openingPaint;

    public AnimText(AnimTextModel model, KscDocument kscDocument, String song, String singer,
                    Typeface lyricTypeface, Typeface openingTypeface) {
        super(model);
        this.kscDocument = kscDocument;
        this.song = song;
        this.singer = singer;
        lyricPaint = textPaint(lyricTypeface);
        openingPaint = textPaint(openingTypeface);
    }

    private static Paint textPaint(Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(4f, 0f, 2f, 0x80000000);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        return paint;
    }

    /** The lines that are sung (in part) between the two times. */
    public List<String> linesBetween(long startTime, long endTime) {
        List<String> lines = new ArrayList<>();
        if (kscDocument == null || endTime <= startTime) {
            return lines;
        }
        for (KscLine line : kscDocument.getContent()) {
            if (line.getEndTime() > startTime && line.getStartTime() < endTime) {
                lines.add(line.getText());
            }
        }
        return lines;
    }

    @Override
    public void draw(Canvas canvas, long startTime, long endTime) {
        float width = canvas.getWidth();
        float centerX = width / 2f;
        float centerY = canvas.getHeight() / 2f;
        List<String> lines = linesBetween(startTime, endTime);
        if (!lines.isEmpty()) {
            lyricPaint.setTextSize(width * LYRIC_SIZE);
            float step = lyricPaint.getTextSize() * LINE_SPACING;
            float y = centerY - step * (lines.size() - 1) / 2f;
            for (String text : lines) {
                canvas.drawText(text, centerX, y, lyricPaint);
                y += step;
            }
            return;
        }
        openingPaint.setTextSize(width * TITLE_SIZE);
        float titleSize = openingPaint.getTextSize();
        if (song != null) {
            canvas.drawText(song, centerX, centerY, openingPaint);
        }
        if (singer != null) {
            openingPaint.setTextSize(width * SINGER_SIZE);
            canvas.drawText(singer, centerX, centerY + titleSize * LINE_SPACING, openingPaint);
        }
    }
}
