/*
 * Cuts a TextView's text to fit the view's inner width, ending it with "..." or a single "." where
 * it is cut. setText stores the uncut text and buffer type; onMeasure computes the width inside
 * padding and, when it changes, stores it as the limit and feeds the stored text through
 * checkWidth. Plain text is measured whole and, if too wide, cut by trying shorter prefixes;
 * Spanned text is walked run by run, with DynamicDrawableSpan images counted at their own size and
 * kept whole or replaced by dots. CalcWidthResult carries the running width, result text and cut
 * flag between these steps.
 */
package com.vv51.mvbox.selfview.widthlimitedview;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.TextView;

import logging.Logger;

import java.lang.ref.WeakReference;

public class DynamicDrawableSpanWidthLimitedTextView extends TextView implements IWidthLimited {
    private static Logger _log = Logger.getLogger(DynamicDrawableSpanWidthLimitedTextView.class);
    /**
     * Shared start value for the limit; being 0, a new view leaves text uncut until onMeasure
     * stores a positive width.
     */
    private static int TEMP_MAXWIDTH = 0;
    private int m_iMeasureWidth = -1;
    /**
     * Width of "..." in the current paint, refreshed at the start of each check and read by
     * checkWidth.
     */
    private float m_fSuffixWidth;
    private BufferType mBufferType;
    private CharSequence mSrcText;
    private final String m_strSuffix = "...";

    /**
     * Mutable state for one width check: checkWidth overwrites width, resText and limited on the
     * same object it returns, so callers that accumulate width save the old value first.
     */
    private static class CalcWidthResult {
        private final CharSequence srcText;
        private CharSequence resText = "";
        private float width = 0;
        private boolean limited = false;
        private WeakReference<char[]> cacheArray = null;

        public CalcWidthResult(CharSequence srcText) {
            this.srcText = (srcText != null) ? srcText : "";
        }

        /**
         * 缓存计算宽度的文本。
         */
        public synchronized char[] getCacheArray() {
            char[] cacheArray = null;
            if (this.cacheArray != null) {
                cacheArray = this.cacheArray.get();
            }

            // The weak reference may have been cleared, so the array is rebuilt from srcText when
            // needed.
            if (cacheArray == null) {
                cacheArray = getSrcText().toString().toCharArray();
                this.cacheArray = new WeakReference<char[]>(cacheArray);
            }

            return cacheArray;
        }

        /**
         * Rounded up so a fractional width is never compared as narrower than it is, e.g. 40.2
         * becomes 41.
         */
        public int getCmpWidth() {
            return (int) Math.ceil(width);
        }

        public CharSequence getResText() {
            return resText;
        }

        public CharSequence getSrcText() {
            return srcText;
        }

        public float getWidth() {
            return width;
        }

        public boolean isLimited() {
            return limited;
        }

        public void setLimited(boolean limited) {
            this.limited = limited;
        }

        public void setResText(CharSequence resText) {
            this.resText = resText;
        }

        public void setWidth(float width) {
            this.width = width;
        }
    }

    public DynamicDrawableSpanWidthLimitedTextView(Context context) {
        super(context);
        init();
    }

    public DynamicDrawableSpanWidthLimitedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DynamicDrawableSpanWidthLimitedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        init();
    }

    private void init() {
        m_iMeasureWidth = TEMP_MAXWIDTH;
    }

    /**
     * Reorders all three arrays in place by span start. SparseIntArray keeps its keys ascending,
     * so keyAt(i) gives the i-th smallest start and newIndex[i] the original index holding it;
     * e.g. starts {7, 2} give newIndex {1, 0} and become {2, 7}.
     */
    private void sortSpans(int[] starts, int[] ends, DynamicDrawableSpan[] spans) {
        final int spanCount = spans.length;
        SparseIntArray sorted = new SparseIntArray(spanCount);
        for (int i = 0; i < spanCount; i++) {
            sorted.put(starts[i], i);
        }

        int[] newIndex = new int[spanCount];
        int[] array = new int[spanCount];
        for (int i = 0; i < spanCount; i++) {
            newIndex[i] = sorted.get(sorted.keyAt(i));
        }

        for (int i = 0; i < spanCount; i++) {
            array[i] = starts[newIndex[i]];
        }
        System.arraycopy(array, 0, starts, 0, spanCount);

        for (int i = 0; i < spanCount; i++) {
            array[i] = ends[newIndex[i]];
        }
        System.arraycopy(array, 0, ends, 0, spanCount);

        DynamicDrawableSpan[] array2 = new DynamicDrawableSpan[spanCount];
        for (int i = 0; i < spanCount; i++) {
            array2[i] = spans[newIndex[i]];
        }
        System.arraycopy(array2, 0, spans, 0, spanCount);
    }

    private CharSequence checkSpannableWidth(Spanned src) {
        m_fSuffixWidth = getPaint().measureText(m_strSuffix);
        final int length = src.length();
        DynamicDrawableSpan[] spans = src.getSpans(0, length, DynamicDrawableSpan.class);
        final int spanCount = spans.length;
        // Without image spans the text is handled like plain text.
        if (spans.length == 0) {
            return checkTextWidth(src);
        }

        int[] starts = new int[spanCount];
        int[] ends = new int[spanCount];
        for (int i = 0; i < spanCount; i++) {
            starts[i] = src.getSpanStart(spans[i]);
            ends[i] = src.getSpanEnd(spans[i]);
        }
        // Sorting lets the loop walk the text left to right, taking the plain run before each span
        // and then the span itself.
        sortSpans(starts, ends, spans);

        SpannableStringBuilder sb = new SpannableStringBuilder();

        CalcWidthResult cpr = new CalcWidthResult(src);
        int cpos = 0;
        for (int i = 0; i < spanCount; i++) {
            int start = starts[i];
            if (cpos < start) {
                float preWidth = cpr.getWidth();
                // The budget for the plain run is the limit minus the rounded width so far;
                // checkWidth replaces cpr's width with the run's own width, so the earlier total
                // is added back afterwards.
                cpr = checkWidth(cpr, cpos, start, m_iMeasureWidth - cpr.getCmpWidth());
                cpr.setWidth(preWidth + cpr.getWidth());
                sb.append(cpr.getResText());
                // A cut run already ends in "...", so nothing after it is added.
                if (cpr.isLimited()) {
                    break;
                }
            }

            int end = ends[i];
            float preWidth = cpr.getWidth();
            DynamicDrawableSpan span = spans[i];
            // The image counts at the width its getSize returns for the current paint and font
            // metrics.
            cpr.setWidth(preWidth + span.getSize(getPaint(), src, start, end, getPaint().getFontMetricsInt()));
            cpos = end;

            _log.log("checkSpannableWidth cmpWidth=%d, measureWidth=%d", cpr.getCmpWidth(), m_iMeasureWidth);

            if (cpr.getCmpWidth() <= m_iMeasureWidth) {
                // Positions from src stay valid in sb because every piece before this span was
                // appended uncut, so sb holds exactly src up to start.
                sb.append(src, start, end);
                sb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                cpr.setLimited(true);
                // An image narrower than "..." is replaced by a single dot, a wider one by the
                // full suffix.
                if (cpr.getWidth() - preWidth < m_fSuffixWidth) {
                    sb.append('.');
                } else {
                    sb.append(m_strSuffix);
                }
                break;
            }
        }

        // Text after the last span is appended as is when nothing was cut.
        if (!cpr.isLimited() && cpos < length) {
            sb.append(src, cpos, length);
        }

        // When nothing was cut and the builder rebuilt the whole text, the input itself is
        // returned.
        if (!cpr.isLimited() && sb.length() == src.length()) {
            return src;
        }

        return sb;
    }

    /**
     * Measures the whole text once; if its rounded width fits the limit the text is kept as is,
     * otherwise the result is flagged limited so checkTextWidth cuts it.
     */
    private CalcWidthResult getCalcWidthResult(CharSequence src) {
        Paint paint = getPaint();
        // m_fSuffixWidth is set here and in checkSpannableWidth, so it holds the paint's values
        // from the last check.
        m_fSuffixWidth = paint.measureText(m_strSuffix);
        CalcWidthResult cpr = new CalcWidthResult(src);
        cpr.setWidth(paint.measureText(cpr.getCacheArray(), 0, cpr.getCacheArray().length));
        if (cpr.getCmpWidth() <= m_iMeasureWidth) {
            cpr.setResText(src);
        } else {
            cpr.setLimited(true);
            if (src.length() <= 3) {
                switch (src.length()) {
                    case 0:
                        cpr.setResText("");
                        break;
                    case 1:
                        cpr.setResText(".");
                        break;
                    case 2:
                        cpr.setResText("..");
                        break;
                    case 3:
                        cpr.setResText(m_strSuffix);
                        break;
                }
            }
        }
        return cpr;
    }

    /**
     * Tries prefixes [start, len) from longest to shortest and keeps the first whose rounded width
     * fits measureWidth. A shortened prefix gets "..." appended, and the suffix width is counted
     * in the width compared against measureWidth, so the result never exceeds the limit.
     */
    private CalcWidthResult checkWidth(CalcWidthResult cpr, int start, int end, int measureWidth) {
        Paint paint = getPaint();
        cpr.setResText(m_strSuffix);
        // Example with 10 px per character, a 12 px suffix and a limit of 40 on "abcdef": full
        // length measures 60, then 62, 52 and 42 with the suffix, and length 2 gives 32, so the
        // result is "ab..." with width 32.
        for (int len = end; len > start; len--) {
            cpr.setWidth(paint.measureText(cpr.getSrcText(), start, len));
            // Only the full run is measured without the suffix, and only a shortened one sets
            // limited.
            if (len != end)
                cpr.setWidth(cpr.getWidth() + m_fSuffixWidth);
            if (cpr.getCmpWidth() > measureWidth)
                continue;

            StringBuilder sb = new StringBuilder();
            sb.append(cpr.getSrcText(), start, len);
            if (len != end) {
                cpr.setLimited(true);
                sb.append(m_strSuffix);
            }
            cpr.setResText(sb);
            break;
        }

        // A found prefix leaves a StringBuilder here; otherwise resText is still the "..." string,
        // so the width becomes the suffix alone and the run counts as cut.
        if (!(cpr.getResText() instanceof StringBuilder)) {

            if (m_strSuffix.equals(cpr.getResText())) {
                cpr.setWidth(m_fSuffixWidth);
                cpr.setLimited(true);
            }
        }

        return cpr;
    }

    public CharSequence checkTextWidth(CharSequence src) {
        CharSequence dst;
        CalcWidthResult cpr = getCalcWidthResult(src);
        if (cpr.isLimited()) {
            // Only text flagged too wide goes through the prefix search, with the whole limit as
            // its budget.
            dst = checkWidth(cpr, 0, src.length(), m_iMeasureWidth).getResText() ;
        } else {
            dst = cpr.getResText();
        }

        return dst;
    }

    @Override
    public CharSequence checkWidth(CharSequence src) {
        long startTime = System.currentTimeMillis();

        // A limit of 0 or less, as before the first measure, returns the text unchanged.
        if (m_iMeasureWidth > 0) {
            if (src instanceof Spanned) {
                src = checkSpannableWidth((Spanned) src);
            } else {
                src = checkTextWidth(src);
            }
        }

        _log.log("checkWidth time=%d", System.currentTimeMillis() - startTime);
        return src;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int oldWidthLimited = m_iMeasureWidth;
        // The limit is the measured width inside the left and right padding.
        int newWidth = this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if(oldWidthLimited != newWidth) {
            setMaxWidthLimited(newWidth);
            // Cutting starts from the stored uncut text so a wider view can show more again;
            // super.setText bypasses the override, so mSrcText keeps the original rather than the
            // cut result.
            super.setText(checkWidth(mSrcText != null ? mSrcText : getText()), mBufferType);
        }
    }

    @Override
    public void setMaxWidthLimited(int maxWidth) {
        m_iMeasureWidth = maxWidth;
    }

    @Override
    public void setText(CharSequence src, BufferType type) {
        // Remembered so onMeasure can cut the original text again with the same buffer type.
        mBufferType = type;
        mSrcText = src;
        super.setText(src, type);
    }
}
