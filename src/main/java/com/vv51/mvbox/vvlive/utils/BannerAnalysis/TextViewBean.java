/*
 * Gson bean for a text item. getView wraps a single-line StrokeTextView, cut with an ellipsis at
 * the end, in a RelativeLayout whose LinearLayout params take the item's weight and side margins.
 * Vertical placement comes from the container's padding and gravity. Bold and italics pick the
 * typeface, the outline sets the stroke, and italic text gets an explicit measured width. Later
 * steps in getView read what earlier steps set.
 */
package com.vv51.mvbox.vvlive.utils.BannerAnalysis;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.vvlive.selfview.StrokeTextView;

import java.lang.reflect.Type;

public class TextViewBean extends AbstractBaseBean {
    public int italics;
    public Shadow shadow;
    public int weight;
    public int size;
    public int color;
    public int bold;
    public String text;
    public OutLine outLine; /*描边*/

    private ViewGroup.LayoutParams getLayoutParams() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setMargin(layoutParams);
        // The int weight lets several text items share the row's spare width.
        layoutParams.weight = weight;

        return layoutParams;
    }

    private void setTextViewWidth(TextView view) {
        if (italics == 1) {
            Paint paint = new Paint();
            paint.setTypeface(view.getTypeface());
            paint.setTextSize(view.getTextSize());
            // italics 是斜体标签, 所以打印出来字段会向斜右交错, 为了全部显示出来 就干脆单独把宽度加了
            // 把绘制字段的宽度单独加上就可以了
            int moreWidth = getSize(2);
            view.setLayoutParams(new ViewGroup.LayoutParams((int) paint.measureText(text) + moreWidth + view.getPaddingLeft() + view.getPaddingRight(), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static Type getType() {
        return new TypeToken<TextViewBean>() {
        }.getType();
    }

    private void setBoldAndItalics(TextView view) {
        int styles = bold == 1 ? Typeface.BOLD : Typeface.NORMAL;
        // Mapping: bold only gives BOLD, italics only ITALIC, both BOLD_ITALIC, and neither
        // NORMAL.
        if (italics == 1) {
            view.setPadding(0, 0, 2, 0);
            styles = Typeface.ITALIC;
            }
        int typefaceStyle = styles;
        if (bold == 1 && italics == 1) {
            typefaceStyle = Typeface.BOLD_ITALIC;
        }
        view.setTypeface(Typeface.defaultFromStyle(typefaceStyle));
    }

    private void setOutline(StrokeTextView view) {

        if (outLine != null) {
            // A zero color or size leaves that stroke property at the view's current value.
            if (outLine.color != 0) {
                view.setStrokeColor(outLine.getRGBA());
            }
            if (outLine.size != 0) {
                view.setStrokeWidth(getSize(outLine.size));
            }
            logger.debug("outline size: " + getSize(outLine.size) + " color: " + (outLine.color));
        } else {
            // Without outline data the stroke is cleared.
            view.clearStroke();
            logger.error("outline null");
        }
    }


    private void setPadding(RelativeLayout view) {
        if (marginBottom != -1f) {
            // Vertical placement is done on the container here, since this bean's setMargin sets
            // no gravity or bottom margin.
            view.setPadding(0, 0, 0, getSize(marginBottom));
            view.setGravity(Gravity.BOTTOM);
        } else view.setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public View getView(Context context) {
        this.context = context;

        RelativeLayout relativeLayout = new RelativeLayout(context);

        relativeLayout.setLayoutParams(getLayoutParams());

        setPadding(relativeLayout);

        StrokeTextView textView = new StrokeTextView(context);
        // Integer division halves the size: 25 gives 12dip.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.size / 2);
        textView.setTextColor(getRGB(color));
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);

        setBoldAndItalics(textView);
        setTranslationY(textView);
        setOutline(textView);
        // Must follow setBoldAndItalics, since the width is measured with the typeface and padding
        // set there.
        setTextViewWidth(textView);

        relativeLayout.addView(textView);

        return relativeLayout;
    }

    /**
     * Overrides the base version to keep only the side margins, leaving bottom placement to
     * setPadding.
     */
    @Override
    protected void setMargin(LinearLayout.LayoutParams layoutParams) {
        /* 接口设计失误, 上下左右的margin 回来点为原来的2倍, 这不科学,然并卵*/
        layoutParams.rightMargin = getSize((int) marginRight);
        layoutParams.leftMargin = getSize((int) marginLeft);
    }
}
