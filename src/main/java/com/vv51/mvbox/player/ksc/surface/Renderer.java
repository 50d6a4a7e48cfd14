package com.vv51.mvbox.player.ksc.surface;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vv51.mvbox.player.ksc.KSC;
import com.vv51.mvbox.player.ksc.KscDocument;
import com.vv51.mvbox.player.ksc.KscLine;

import java.util.Arrays;

import lyric.KscUpdateListener;

/**
 * The lyric of a {@link KSCSurfaceView} and how its rows are drawn: loads the KSC file (or text),
 * keeps the song time and the line last drawn, and draws a row's text with a Paint on the
 * surface's canvas, the current line's sung part in the fill colour.
 */
class Renderer {

    private final KSCSurfaceView view;
    private volatile KscDocument ksc;
    private volatile int time;
    /** The line current when the last frame was drawn. */
    volatile int currentLine;
    private volatile boolean active = true;
    private int clipStart;
    private int clipEnd;
    private String parseRule;
    private String chorusRule;
    private float lineLeft;
    private KscUpdateListener kscUpdateListener;

    Renderer(KSCSurfaceView view) {
        this.view = view;
    }

    KSCSurfaceView getView() {
        return view;
    }

    /** Loads the lyric of a KSC file or text, with the clip and rules set before. */
    void load(String kscPath, KSC.Type type) {
        KscDocument document = new KscDocument(kscPath, 0, chorusRule);
        if (clipEnd > clipStart) {
            document.setClipTime(clipStart, clipEnd);
        }
        if (parseRule != null) {
            document.setParseRule(parseRule);
        }
        document.load(type, false, null);
        ksc = document;
        currentLine = 0;
    }

    boolean isEmpty() {
        KscDocument document = ksc;
        return document == null || document.size() == 0;
    }

    /** The lyric as it is now, for the rows' paints. */
    KSC getSnapshot() {
        return ksc;
    }

    KscLine getLine(int index) {
        KscDocument document = ksc;
        if (document == null || index < 0 || index >= document.size()) {
            return null;
        }
        return document.getItem(index);
    }

    /** The line at an index kept within the lyric (null when it has none). */
    KscLine findLine(int index) {
        KscDocument document = ksc;
        if (document == null || document.size() == 0) {
            return null;
        }
        return document.getItem(Math.max(0, Math.min(index, document.size() - 1)));
    }

    /** The line sung at a song time, or else the next one; the last one once the lyric is over. */
    int resolvePosition(int position) {
        KscDocument document = ksc;
        if (document == null || document.size() == 0) {
            return 0;
        }
        int index = document.findIndex(position);
        return index < 0 ? document.size() - 1 : index;
    }

    int getTime() {
        return time;
    }

    void setTime(int time) {
        this.time = time;
    }

    void setLineIndex(int index) {
        currentLine = index;
    }

    /** False while a frame is drawn, true when one is wanted again (on resume). */
    void setActive(boolean active) {
        this.active = active;
    }

    /** After a pause the next frame is drawn afresh. */
    void resume() {
        view.getDrawDataHolder().previousData = null;
    }

    /** A refresh with no lyric, or at the time already shown while no frame is wanted, draws nothing. */
    boolean shouldSkipRefresh(int time) {
        return isEmpty() || (time == this.time && !active);
    }

    void setClipTime(int start, int end) {
        clipStart = start;
        clipEnd = end;
        KscDocument document = ksc;
        if (document != null) {
            document.setClipTime(start, end);
        }
    }

    /** A lyric header's rule: given as the chorus rule (which line which singer sings; a guess). */
    void setHeaderRule(String headerName, String rule) {
        chorusRule = rule;
        KscDocument document = ksc;
        if (document != null) {
            document.applyChorusRule(rule);
        }
    }

    void setParseRule(String rule) {
        parseRule = rule;
        KscDocument document = ksc;
        if (document != null) {
            document.setParseRule(rule);
        }
    }

    int getDumpSeek() {
        KscDocument document = ksc;
        return document != null ? document.getDumpSeek() : -1;
    }

    void setKscUpdateListener(KscUpdateListener listener) {
        kscUpdateListener = listener;
    }

    /** Whether a frame drawn in place shows something other than the last one; remembers it. */
    boolean resolveDataChanged(int[] drawData, int[] previousData) {
        boolean changed = !Arrays.equals(drawData, previousData);
        view.getDrawDataHolder().previousData = drawData;
        return changed;
    }

    /** The top of the first row. */
    float getTopOffset() {
        return view.getPaddingTop();
    }

    /** Where the next row drawn starts across: centred in the width, or at the left padding. */
    void measure(int width, KscLine line) {
        if (view.getCustomAttribute().isCentered()) {
            lineLeft = Math.max(0f, (width - line.getLineWidth()) / 2f);
        } else {
            lineLeft = view.getPaddingLeft();
        }
    }

    /**
     * Draws a row in place and the rows its line goes on in; returns how much lower (px) the
     * rows after it must go for those. The listener is told of the current line when it changed.
     */
    float drawKscLine(boolean dataChanged, int globeLine, DrawParams params) {
        if (params.paint == view.getPaintHelper().highlightPaint) {
            drawHighlight(params);
            if (dataChanged && kscUpdateListener != null) {
                kscUpdateListener.onUpdate(params.line, params.time, true);
            }
        } else {
            drawNormal(params.canvas, params.paint, params.line, params.top);
        }
        decorate(params);
        KscLine next = params.line.getNext();
        if (next == null) {
            return 0f;
        }
        float spacing = params.paint.getFontSpacing();
        measure(params.width, next);
        return spacing + drawKscLine(dataChanged, globeLine, new DrawParams(params.canvas, params.paint, next,
                params.top + spacing, params.time, params.width, params.lineHeight));
    }

    /** The current line: all of it in the paint's colour, then its sung part over it in the fill colour. */
    void drawHighlight(DrawParams params) {
        KscLine line = params.line;
        String text = line.getPrefix() + line.getShownText();
        float y = baseline(params.paint, params.top);
        params.canvas.drawText(text, lineLeft, y, params.paint);
        float sung = line.getShownProgress(params.time);
        if (sung <= 0f) {
            return;
        }
        Paint fill = new Paint(params.paint);
        fill.setColor(line.hasCustomColor() ? line.getFillColor()
                : view.getCustomAttribute().getMainLineOverColor());
        float right = lineLeft + line.getPrefixWidth() + line.getTextWidth() * sung;
        params.canvas.save();
        params.canvas.clipRect(lineLeft, params.top, right, params.top + params.paint.getFontSpacing());
        params.canvas.drawText(text, lineLeft, y, fill);
        params.canvas.restore();
    }

    /** Another line: in the paint's colour. */
    void drawNormal(Canvas canvas, Paint paint, KscLine line, float top) {
        canvas.drawText(line.getPrefix() + line.getShownText(), lineLeft, baseline(paint, top), paint);
    }

    /** The lines' decoration: nothing hands this renderer a decoration drawer, so none is drawn. */
    void decorate(DrawParams params) {
    }

    /** The baseline of a paint's text at the top of a row. */
    private static float baseline(Paint paint, float top) {
        return top - paint.getFontMetrics().ascent;
    }
}
