/*
 * Shows text followed by inline icon images and keeps the icons on the last visible line. setText
 * stores the raw text; when icons are set and a width is known, it lays the text out at that width
 * and trims the last shown line one character at a time. Trimming stops when the text, an ellipsis
 * if needed, and all icons fit, and then one image span is appended per icon. Until a width is
 * known it shows empty text, and onDraw re-runs setText.
 */
package com.vv51.mvbox.topic.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import span.AnonymousRelationshipTable;

/**
 * 能够按照上下文改变最后一行的ellipses省略号以及inlineIcon的标签文本
 */
public class RecommendTagTextView extends AppCompatTextView {
    private TextPaint paint;
    /**
     * Holds the raw text from the last setText, before the ellipsis and icons are added; it is
     * reused whenever the text is rebuilt.
     */
    private CharSequence text;
    private TextView.BufferType bufferType = BufferType.NORMAL;
    /**
     * Holds the width taken from the view's layout. It is written only while it is zero or less,
     * so once positive it is kept.
     */
    private int layoutWidth = 0;
    private Drawable[] drawableIcons;

    public RecommendTagTextView(Context context) {
        this(context, null);
    }

    public RecommendTagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取带有省略号和图标的新文本
     *
     * @param layout 用于计算最后一行的layout
     * @return 处理后的文本，空间不够时返回原文本
     */
    private CharSequence getEllipsizedText(Layout layout) {
        boolean ellipsized = false;
        int maxLine = getMaxLines();

        if (maxLine <= 0) maxLine = 1;//至少显示一行

        int lineCount = layout.getLineCount();
        lineCount = Math.min(lineCount, maxLine);

        ellipsized = layout.getLineCount() > maxLine; //实际文本是否超过最大行，决定了是否需要增加ellipsize

        // Index of the last line that will be shown; the lines before it are copied unchanged.
        int lastLineStartIndex = lineCount - 1;
        int startIndex = layout.getLineStart(lastLineStartIndex);
        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(text.subSequence(0, startIndex));//添加非最后一行的全部文字

        int endIndex = layout.getLineEnd(lastLineStartIndex);
        int cutOff = 0;//不进行切割初始值
        float lastLineWidth = measureTextWidth(startIndex, endIndex, cutOff, ellipsized);

        //当最后一行加上所有标签大于总宽度时，对最后一行进行切割，直到不超过总宽度为止
        while (lastLineWidth > layoutWidth) {
            cutOff -= 1;//逐字减去末尾的字符
            // Example: if the last line spans 10 to 20 and nothing fits, cutOff falls to -10, so
            // 10 >= 10 holds and the untouched text is returned without icons.
            if (startIndex >= endIndex + cutOff) {
                //如果空间不够，直接返回原文本
                return text;
            } else {
                // Once any character is cut, the line is measured with the ellipsis, because
                // dropped text has to be marked.
                lastLineWidth = measureTextWidth(startIndex, endIndex, cutOff, true);
                ellipsized = true;
            }
        }

        result.append(text.subSequence(startIndex, endIndex + cutOff));//添加最后一行的截取后的开头文本

        if (ellipsized) {
            result.append("...");
        }

        // drawableIcons is non-null here, since getNewTextByConfig only calls this method when
        // hasDrawableIcons is true.
        for (int i = 0; i < drawableIcons.length; i++) {
            Drawable drawable = drawableIcons[i];
            // Each icon is drawn by a span over a placeholder character "A". Each icon gets a left
            // margin of padding; with padding 4, every icon gets 4.
            result.append("A");
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            AnonymousRelationshipTable image = new AnonymousRelationshipTable(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            image.setMarginLeft(getCompoundDrawablePadding());
            int lastIndex = result.length();
            result.setSpan(image, lastIndex - 1, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * Sums the width of the text from lineStart to lineEnd + cutOff, then padding plus intrinsic
     * width for each icon, then the ellipsis if asked. For example, text of 100px with two 20px
     * icons and padding 4 gives 148 before the ellipsis.
     */
    private float measureTextWidth(int lineStart, int lineEnd, int cutOff, boolean ellipsized) {
        String lastLineText = text.subSequence(lineStart, lineEnd + cutOff).toString();
        float lastLineWidth = measureSequenceWidth(lastLineText);
        for (Drawable drawable : drawableIcons) {
            lastLineWidth += getCompoundDrawablePadding() + drawable.getIntrinsicWidth();
        }
        if (ellipsized)
            lastLineWidth += measureSequenceWidth("...");
        return lastLineWidth;
    }

    /**
     * 是否有需要计算的tag标签
     */
    private boolean hasDrawableIcons() {
        return drawableIcons != null && drawableIcons.length > 0;
    }

    /**
     * Calls the TextView setter directly so the override below is not re-entered.
     */
    private void setTextInternal(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    private CharSequence getNewTextByConfig() {
        if (!TextUtils.isEmpty(this.text) && hasDrawableIcons()) {
            Layout layout = getLayout();
            if (layoutWidth <= 0 && layout != null) {
                layoutWidth = layout.getWidth();
            }
            // Before the first layout no width is known, so empty text is shown until onDraw
            // triggers another pass.
            if (layoutWidth <= 0) return "";

            // paint must be set before getEllipsizedText, because measureSequenceWidth reads it.
            paint = getPaint();
            DynamicLayout staticLayout = new DynamicLayout(text, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0f, false);
            return getEllipsizedText(staticLayout);
        } else {
            return text;
        }
    }

    protected float measureSequenceWidth(CharSequence text) {
        // Null or empty text measures 0 without touching the paint.
        if (text != null && !"".contentEquals(text)) {
            return paint.measureText(text.toString());
        } else {
            return 0;
        }
    }

    public void setTextWithIcons(CharSequence text, int... icons) {
        setDrawableIcon(icons);
        setText(text, bufferType);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The re-run stops once a width has been cached, since layoutWidth is then no longer 0.
        if (hasDrawableIcons() && layoutWidth == 0 && !TextUtils.isEmpty(this.text)) {
            setText(this.text, bufferType);
        }
    }

    /**
     * Null or no ids clears the icons, after which setText shows the text unchanged. Loaded
     * drawables only take effect on the next setText.
     */
    public void setDrawableIcon(int... iconResIds) {
        if (iconResIds == null || iconResIds.length == 0) {
            this.drawableIcons = null;
        } else {
            this.drawableIcons = new Drawable[iconResIds.length];
            for (int i = 0; i < iconResIds.length; i++) {
                drawableIcons[i] = getResources().getDrawable(iconResIds[i]);
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Stores the raw text and type first, so getNewTextByConfig and later re-runs from onDraw
        // work on the original text, not the decorated one.
        this.text = text;
        this.bufferType = type;
        CharSequence newText = getNewTextByConfig();
        setTextInternal(newText, type);
    }
}
