package com.vv51.mvbox.player.ksc;

import android.graphics.Paint;

import java.util.Collections;
import java.util.List;

/**
 * One timed line of a KSC lyric: its start and end (ms), its words with how long each is sung,
 * and the singer's tag in front of it ("男：", "女：", "合：") that chorus lyrics carry. The
 * widths are those of the paint the line was last measured with.
 */
public class KscLine {

    private final int index;
    private final int startTime;
    private final int endTime;
    private final String prefix;
    private final String text;
    private final List<String> words;
    private final List<Integer> wordDurations;
    private int role;
    private Paint paint;
    private float prefixWidth;
    private float textWidth;
    private int measureState;
    /** The line's own colour; nothing in the tree's KSC parsing gives one, so it stays 0 (unset). */
    private int customColor;
    /** The size of the text the line was laid out at (0 until laid out). */
    private float textSize;
    /** How many characters of the text fit on this row; -1 when the whole text does. */
    private int shownLength = -1;
    /** The rest of the text when it did not fit the width it was laid out to (null when it did). */
    private KscLine next;

    KscLine(int index, int startTime, int endTime, String prefix, String text, List<String> words,
            List<Integer> wordDurations) {
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
        this.prefix = prefix;
        this.text = text;
        this.words = words;
        this.wordDurations = wordDurations;
        this.role = roleOf(prefix);
    }

    private static int roleOf(String prefix) {
        if (prefix.contains("男")) {
            return 1;
        }
        if (prefix.contains("女")) {
            return 2;
        }
        return prefix.contains("合") ? 3 : 0;
    }

    public int getIndex() {
        return index;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getDuration() {
        return endTime - startTime;
    }

    /** The singer's tag in front of the line, or "" when it has none. */
    public String getPrefix() {
        return prefix;
    }

    /** The sung text, without the singer's tag. */
    public String getText() {
        return text;
    }

    public List<String> getWords() {
        return Collections.unmodifiableList(words);
    }

    /** How long each word is sung (ms); empty when the line is timed as a whole. */
    public List<Integer> getWordDurations() {
        return Collections.unmodifiableList(wordDurations);
    }

    /** The line's singer: 0 none given, 1 male, 2 female, 3 together (or the chorus rule's). */
    public int getRole() {
        return role;
    }

    void setRole(int role) {
        this.role = role;
    }

    /**
     * How much of the line is sung at a song time: -1 before it starts, 1 once it is over, and
     * between them the sung words plus the part of the word being sung, over all words.
     */
    public float getProgress(int time) {
        if (time < startTime) {
            return -1f;
        }
        if (time >= endTime || text.isEmpty()) {
            return 1f;
        }
        if (wordDurations.isEmpty() || wordDurations.size() != words.size()) {
            return (time - startTime) / (float) getDuration();
        }
        int total = 0;
        for (int duration : wordDurations) {
            total += duration;
        }
        if (total <= 0) {
            return (time - startTime) / (float) getDuration();
        }
        int elapsed = time - startTime;
        float sung = 0;
        for (int i = 0; i < words.size(); i++) {
            int duration = wordDurations.get(i);
            if (elapsed >= duration) {
                sung += words.get(i).length();
                elapsed -= duration;
            } else {
                sung += words.get(i).length() * (elapsed / (float) duration);
                break;
            }
        }
        return Math.min(1f, sung / text.length());
    }

    public Paint getPaint() {
        return paint;
    }

    /** Measures the line with the paint it is drawn with. */
    public void setPaint(Paint paint) {
        measure(paint);
    }

    public void measure(Paint paint) {
        this.paint = paint;
        prefixWidth = paint.measureText(prefix);
        textWidth = paint.measureText(text);
        measureState = 1;
    }

    /**
     * Measures the line with its paint and, when maxWidth is positive and the line is wider,
     * breaks it: this row keeps what fits and the rest goes on in {@link #getNext()}, sung over
     * the rest of the line's time in proportion to its characters.
     */
    public void layout(Paint paint, int maxWidth) {
        measure(paint);
        textSize = paint.getTextSize();
        shownLength = -1;
        next = null;
        if (maxWidth <= 0 || getLineWidth() <= maxWidth || text.length() < 2) {
            return;
        }
        int fit = paint.breakText(prefix + text, true, maxWidth, null) - prefix.length();
        if (fit <= 0 || fit >= text.length()) {
            return;
        }
        shownLength = fit;
        textWidth = paint.measureText(text, 0, fit);
        String rest = text.substring(fit);
        int restStart = startTime + (int) ((long) getDuration() * fit / text.length());
        next = new KscLine(index, restStart, endTime, "", rest, Collections.singletonList(rest),
                Collections.<Integer>emptyList());
        next.role = role;
        next.customColor = customColor;
        next.layout(paint, maxWidth);
    }

    public float getTextSize() {
        return textSize;
    }

    /** The rest of a line broken by {@link #layout}, or null. */
    public KscLine getNext() {
        return next;
    }

    /** The text shown on this line's row (all of it unless {@link #layout} broke it). */
    public String getShownText() {
        return shownLength < 0 ? text : text.substring(0, shownLength);
    }

    /** How much of this row's text is sung at a time (0 to 1), as {@link #getProgress} counts it. */
    public float getShownProgress(int time) {
        float progress = getProgress(time);
        if (progress <= 0f) {
            return 0f;
        }
        if (shownLength < 0) {
            return progress;
        }
        return Math.min(1f, progress * text.length() / shownLength);
    }

    /** 0 until the line has been measured, then 1. */
    public int getMeasureState() {
        return measureState;
    }

    public float getPrefixWidth() {
        return prefixWidth;
    }

    public float getTextWidth() {
        return textWidth;
    }

    public float getLineWidth() {
        return prefixWidth + textWidth;
    }

    public boolean hasCustomColor() {
        return customColor != 0;
    }

    public int getCustomColor() {
        return customColor;
    }

    /** The sung colour without a custom one: the lyric views' highlight red (a guess). */
    public int getDefaultColor() {
        return 0xFFEE322F;
    }

    /** The colour the line's sung part is filled with: its default colour (the tree's KSC parsing gives no line its own). */
    public int getFillColor() {
        return getDefaultColor();
    }

    /** The shadow under the sung part: the fill colour at half its brightness (a guess). */
    public int getShadowColor() {
        int fill = getFillColor();
        return (fill & 0xFF000000) | ((fill >> 1) & 0x007F7F7F);
    }

    @Override
    public String toString() {
        return text;
    }
}
