/*
 * Builds a StaticLayout for the width the parent allows, sizes the view to the widest laid-out
 * line plus padding, and draws that same layout in onDraw. setText drops the layout so the next
 * measure pass rebuilds it. getLastTextLineWidth reads whatever layout the last measure left.
 */
package com.vv51.mvbox.tg_components;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A chat message cell: lays its message text out in the width it is given and draws it.
 */
public class ChatMessageCell extends View {

    /**
     * The text size is set once, in the constructor, from StringRes2.fontSize in dp, so changing
     * fontSize later only affects cells made afterwards.
     */
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    /**
     * Built only in onMeasure. It is null after setText until the next measure pass; in that time
     * onDraw draws nothing and getLastTextLineWidth returns 0.
     */
    private StaticLayout textLayout;

    public ChatMessageCell(Context context) {
        this(context, null);
    }

    public ChatMessageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                StringRes2.fontSize, getResources().getDisplayMetrics()));
    }

    public void setText(CharSequence text) {
        // Null becomes empty so that text.length() in makeLayout and Layout.getDesiredWidth never
        // receive null.
        this.text = text == null ? "" : text;
        // Dropping the layout and requesting layout makes the new text be measured before it is
        // drawn; the old layout would otherwise be drawn with stale text.
        textLayout = null;
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit, the text's desired width is used, rounded up, so it lays out on one
        // line apart from its own line breaks.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            available = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        }
        // The width is negative when padding exceeds the given size, and Layout rejects a negative
        // width, so it is clamped to 0.
        textLayout = makeLayout(Math.max(0, available));
        int textWidth = 0;
        for (int i = 0; i < textLayout.getLineCount(); i++) {
            textWidth = Math.max(textWidth, (int) Math.ceil(textLayout.getLineWidth(i)));
        }
        // resolveSize takes the spec size under EXACTLY and caps the wanted size to it under
        // AT_MOST.
        int width = resolveSize(textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(textLayout.getHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private StaticLayout makeLayout(int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).build();
    }

    /** The width in pixels of the text's last line, as last laid out (0 before layout). */
    public int getLastTextLineWidth() {
        if (textLayout == null || textLayout.getLineCount() == 0) {
            return 0;
        }
        return (int) Math.ceil(textLayout.getLineWidth(textLayout.getLineCount() - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textLayout == null) {
            return;
        }
        canvas.save();
        // Shifting by the padding puts the layout's origin where onMeasure reserved room for it.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        textLayout.draw(canvas);
        canvas.restore();
    }
}
