/*
 * Shortens the first line of a text so it fits a given pixel width, ending it with up to three
 * dots. ellipsize takes the first line and sets a wrap flag when the text has a line break, then
 * sends Spanned text down the span-aware path and any other text down the plain path. All widths
 * come from measureText, using the view's paint. The span-aware path keeps DynamicDrawableSpan
 * images whole, sorting them by start and cutting only inside text or in place of an image.
 * Several paths store in remainingWidth the width left after the appended dots.
 */
package com.vv51.base.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import androidx.appcompat.widget.AppCompatTextView;

import logging.Logger;

import java.util.Arrays;

public class EllipsizeTextViewCommon extends AppCompatTextView {
    private static Logger logger = Logger.getLogger(EllipsizeTextViewCommon.class);
    /**
     * Width left on the line after the last appended "...". Only the paths that append it write
     * this field and it is never reset, so it can hold a value from an earlier call. It goes
     * negative when the wrap fallback appends to text wider than the line.
     */
    protected float remainingWidth = 0;
    protected int maxLine;

    public EllipsizeTextViewCommon(Context context) {
        this(context, null);
    }

    public EllipsizeTextViewCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextViewCommon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the longest run of dots, up to three, whose width fits maxWidth. Callers return
     * anything shorter than "..." as the final result, because no text can fit beside it.
     */
    private CharSequence pickEllipsis(float maxWidth) {
        if (measureText(".") > maxWidth)
            return "";

        if (measureText("..") > maxWidth)
            return ".";

        if (measureText("...") > maxWidth)
            return "..";

        return "...";
    }

    private CharSequence firstLine(CharSequence text) {
        // For "ab\ncd" this yields "ab", taken as a subsequence so spans stay. Text made only of
        // line breaks splits into an empty array and is returned whole.
        String[] lines = text.toString().split("\n");
        if (lines.length > 0)
            return text.subSequence(0, lines[0].length());
        else
            return text;
    }

    // 非 Editable 的文本（如 String）复制为可追加的文本
    private static Editable asEditable(CharSequence text) {
        // When the argument is already Editable, the append below changes that same object rather
        // than a copy.
        return text instanceof Editable ? (Editable) text : new SpannableStringBuilder(text);
    }

    private CharSequence truncatePlain(CharSequence text, float maxWidth, boolean warp) {
        float textWidth;
        float ellipsisWidth;

        ellipsisWidth = measureText("...");
        textWidth = measureText(text);
        // In wrap mode, text that already fits still gets "..." to mark the dropped lines. Without
        // wrap, the caller only gets here once the text is too wide.
        if (warp && (ellipsisWidth + textWidth) <= maxWidth) {
            remainingWidth = maxWidth - ellipsisWidth - textWidth;
            return asEditable(text).append("...");
        }

        // Counting and offsetting by code points keeps a surrogate pair together, so an emoji is
        // removed whole rather than split in half.
        int characters = text.toString().codePointCount(0, text.length());

        // 逐个去掉末尾字符，直到加上省略号后能放下
        while (characters > 0) {
            characters--;
            CharSequence subText = text.subSequence(0, text.toString().offsetByCodePoints(0, characters));
            float subTextWidth = measureText(subText);

            // With maxWidth 100 and "..." 12 wide, characters are dropped until the prefix is at
            // most 88 wide. The last pass tries the empty prefix, so the loop itself returns
            // whenever the dots fit.
            if ((ellipsisWidth + subTextWidth) <= maxWidth) {
                remainingWidth = maxWidth - ellipsisWidth - subTextWidth;
                return asEditable(subText).append("...");
            }
        }

        // 判断宽度是否能显示省略号
        if (ellipsisWidth <= maxWidth) {
            // Dots that fit only reach this line when the text is empty and the loop is skipped;
            // remainingWidth is left unchanged here.
            return "...";
        }

        // 可以折行时，仍在完整文本后追加省略号
        if (warp) {
            // Here even "..." is wider than the line, so remainingWidth becomes negative.
            remainingWidth = maxWidth - ellipsisWidth - textWidth;
            text = asEditable(text).append("...");
        }

        return text;

    }

    private CharSequence ellipsizeDispatch(CharSequence firstLine, float lineWidth, boolean warp) {
        // Only Spanned input can carry drawable spans; a plain String goes straight to width-based
        // truncation.
        if (firstLine instanceof Spanned)
            return ellipsizeSpanned(firstLine, lineWidth, warp);
        else
            return ellipsizePlain(firstLine, lineWidth, warp);
    }

    private CharSequence ellipsizeSpanned(CharSequence firstLine, float lineWidth, boolean warp) {
        // Checked first so the span scan is skipped when fewer than three dots fit the line.
        CharSequence ellipsis = pickEllipsis(lineWidth);
        if (!ellipsis.equals("..."))
            return ellipsis;

        int firstLineLen = firstLine.length();
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(firstLine);
        DynamicDrawableSpan[] spans = builder.getSpans(0, firstLineLen, DynamicDrawableSpan.class);
        int len = spans.length;
        if (spans.length == 0)
            return ellipsizePlain(firstLine, lineWidth, warp);

        int[] spanStart = new int[len];
        int[] spanEnd = new int[len];
        for (int i = 0; i < len; i++) {
            spanStart[i] = builder.getSpanStart(spans[i]);
            spanEnd[i] = builder.getSpanEnd(spans[i]);
        }

        // The walks below move left to right and rely on ascending starts.
        sortSpans(spanStart, spanEnd, spans);

        float spanWidth = spannedWidth(firstLine, spans, spanStart, spanEnd);
        // Without wrap, a line whose text and images fit is returned untouched.
        if (!warp && !(spanWidth > lineWidth))
            return firstLine;

        // available space in the whole line
        float available = lineWidth;

        // width of a "..." appended at the end
        float ellipsisWidth = measureText("...");

        int begin;
        CharSequence subText;
        SpannableStringBuilder output = new SpannableStringBuilder();

        // Output always holds firstLine[0, begin) copied verbatim, so its offsets equal the
        // source's. That is why each span can be reattached at its original start and end.
        for (int i = begin = 0; i < len; i++) {
            // stop at a span that starts inside the text already consumed
            if (spanStart[i] < begin)
                break;

            // space left before the span is added
            float beforeSpan = available;

            // normal text
            if (begin < spanStart[i]) {
                subText = firstLine.subSequence(begin, spanStart[i]);
                // Example: with lineWidth 200, dots 12 wide, "ab" 30 wide and an image 40 wide,
                // beforeSpan is 170 and available then 130, so the image is kept since 130 is at
                // least 12.
                beforeSpan = available - measureText(subText);

                // not enough space for a "...", end and return the output
                if (beforeSpan < ellipsisWidth) {
                    // Truncating against available rather than beforeSpan lets the cut land
                    // anywhere in this run. Returning here drops all later images and text.
                    output.append(truncatePlain(subText, available, warp));
                    return output;
                }

                output.append(subText);
            }

            // drawable span
            begin = spanEnd[i];
            // getSize with the view's paint and font metrics gives the image's advance width,
            // which is used instead of measuring its placeholder characters.
            spanWidth = spans[i].getSize(getPaint(), firstLine, spanStart[i], spanEnd[i], getPaint().getFontMetricsInt());
            available = beforeSpan - spanWidth;

            // not enough space to append the span, end and return the output
            if (available < ellipsisWidth) {
                // The image is replaced by "...". beforeSpan is at least ellipsisWidth here:
                // either it passed the text check, or it equals available, which passed the
                // previous image check or is the full line width that pickEllipsis showed fits
                // "...".
                remainingWidth = beforeSpan - ellipsisWidth;
                output.append("...");
                return output;
            }

            output.append(firstLine, spanStart[i], spanEnd[i]);
            output.setSpan(spans[i], spanStart[i], spanEnd[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // append trailing plain text, if any
        if (begin < firstLineLen) {
            subText = firstLine.subSequence(begin, firstLineLen);
            spanWidth = measureText(subText);
            // In wrap mode the remainder always goes through ellipsizePlain so it ends in "...".
            // This is why the final wrap branch below runs only when the line ends at an image or
            // at an overlap stop.
            if (spanWidth > available || warp)
                return output.append(ellipsizePlain(subText, available, warp));
            else
                output.append(subText);
        }

        // 如果可以折行
        if (warp) {
            remainingWidth = available - ellipsisWidth;
            output.append("...");
        }

        return output;
    }

    /**
     * Sums text and image widths in the same order, and with the same overlap stop, as
     * ellipsizeSpanned, so the fit check there matches its walk. After a stop, the text from the
     * last image end to the line end is still measured.
     */
    private float spannedWidth(CharSequence firstLine, DynamicDrawableSpan[] spans, int[] spanStart, int[] spanEnd) {
        float spanWidth = 0;
        int begin;
        CharSequence subText;
        int firstLineLen = firstLine.length();
        int len = spans.length;
        for (int i = begin = 0; i < len; i++) {
            // stop at a span that starts inside the text already measured
            if (spanStart[i] < begin)
                break;

            // normal text
            if (begin < spanStart[i]) {
                subText = firstLine.subSequence(begin, spanStart[i]);
                spanWidth += measureText(subText);
            }

            // drawable span
            begin = spanEnd[i];
            spanWidth += spans[i].getSize(getPaint(), firstLine, spanStart[i], spanEnd[i], getPaint().getFontMetricsInt());
        }

        // add the width of trailing plain text, if any
        if (begin < firstLineLen) {
            subText = firstLine.subSequence(begin, firstLineLen);
            spanWidth += measureText(subText);
        }

        return spanWidth;
    }

    /* 计算纯文本在给定宽度下的截断结果 */
    private CharSequence ellipsizePlain(CharSequence firstLine, float lineWidth, boolean warp) {
        float spanWidth;

        spanWidth = measureText(firstLine);
        // Without wrap, text that fits is returned as is. In wrap mode even fitting text
        // continues, so it gets "..." appended.
        if (!warp && !(spanWidth > lineWidth))
            return firstLine;

        CharSequence ellipsis = pickEllipsis(lineWidth);
        if (!ellipsis.equals("..."))
            return ellipsis;

        return truncatePlain(firstLine, lineWidth, warp);
    }

    /**
     * Orders the spans by their start positions, using a sparse array keyed
     * by start position instead of a sort.
     */
    private void sortSpans(int[] starts, int[] ends, DynamicDrawableSpan[] spans) {
        SparseIntArray indexes;
        int i, len = spans.length;

        // Map each start position to its index
        indexes = new SparseIntArray(len);
        // SparseIntArray keeps its keys ascending, so keyAt walks the indexes in start order. A
        // repeated start keeps only the last index put.
        for (i = 0; i < len; i++)
            indexes.put(starts[i], i);

        int[] k = new int[len];
        int[] t = new int[len];
        try {
            // With duplicate starts, size() is below len and the tail of k stays 0, so those slots
            // repeat the span at index 0.
            for (i = 0; i < indexes.size(); i++)
                k[i] = indexes.get(indexes.keyAt(i));
        } catch (Exception e) {
            // Any exception is logged together with the arrays, and the reorder below still runs
            // with k as filled so far.
            logger.logException(e, "sortSpans");
            logger.log("sortArray = " + indexes + " k = " + Arrays.toString(k) + " t = " + Arrays.toString(t));
        }



        // Reorder starts, ends and span objects by the sorted indexes.
        for (i = 0; i < len; i++)
            t[i] = starts[k[i]];
        // Copying back through t updates the caller's arrays in place, which is how the sorted
        // order reaches the caller.
        System.arraycopy(t, 0, starts, 0, len);

        for (i = 0; i < len; i++)
            t[i] = ends[k[i]];
        System.arraycopy(t, 0, ends, 0, len);

        DynamicDrawableSpan[] objs = new DynamicDrawableSpan[len];
        for (i = 0; i < len; i++)
            objs[i] = spans[k[i]];
        System.arraycopy(objs, 0, spans, 0, len);
    }

    /**
     * Gives the same span-aware width as the fit check in ellipsizeSpanned, but for the whole text
     * and with no truncation. Text without drawable spans is measured directly.
     */
    protected float measureWidth(CharSequence text) {
        int textLen = text.length();
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(text);
        DynamicDrawableSpan[] spans = builder.getSpans(0, textLen, DynamicDrawableSpan.class);
        int len = spans.length;
        if (spans.length == 0)
            return measureText(text);

        int[] spanStart = new int[len];
        int[] spanEnd = new int[len];
        for (int i = 0; i < len; i++) {
            spanStart[i] = builder.getSpanStart(spans[i]);
            spanEnd[i] = builder.getSpanEnd(spans[i]);
        }

        sortSpans(spanStart, spanEnd, spans);

        return spannedWidth(text, spans, spanStart, spanEnd);
    }

    protected boolean containsNewline(CharSequence text) {
        return text.toString().contains("\n") || text.toString().contains("\r\n");
    }

    protected void setMaxline(int maxLine) {
        this.maxLine = maxLine;
    }

    public CharSequence ellipsize(CharSequence str, float lineWidth) {
        // A line break means later lines are hidden, so wrap mode forces "..." even when the first
        // line fits.
        if (containsNewline(str))
            return ellipsizeDispatch(firstLine(str), lineWidth, true);
        else
            return ellipsizeDispatch(firstLine(str), lineWidth, false);
    }

    protected float measureText(CharSequence str) {
        // Layout.getDesiredWidth measures with the view's current paint, so results change with
        // text size or typeface.
        return Layout.getDesiredWidth(str, getPaint());
    }
}
