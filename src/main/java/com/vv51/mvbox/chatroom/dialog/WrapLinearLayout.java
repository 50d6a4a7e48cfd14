/*
 * Lays out children left to right in rows, starting a new row whenever the next child plus its
 * margins would pass the available width. onMeasure measures each visible child and adds up row
 * heights to size the view for wrap_content. onLayout repeats the same row-breaking walk over
 * those measured sizes to place children, so both loops must keep the same break rule. GONE
 * children take no space in either pass.
 */
package com.vv51.mvbox.chatroom.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class WrapLinearLayout extends LinearLayout {


    public WrapLinearLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public WrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Default, XML and converted params all become this class's LayoutParams, because onMeasure
     * and onLayout cast every child's params to it to read the margins.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // x starts at the left padding, so the limit is the width minus only the right padding;
        // the break test then matches onMeasure, whose count starts at zero against a width less
        // both paddings.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int mLineHeight = 0;

        // 遍历所有的孩子
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childH = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // Example: width 300 with 10 padding on each side gives a limit of 290; three 100-wide
            // children start at x 10 and 110, then 210 + 100 = 310 > 290, so the third moves to x
            // 10 one row lower. A first child wider than the row breaks with a line height of 0,
            // so it stays on the top row.
            if (x + childW > maxWidth) {
                // 换行
                x = getPaddingLeft();
                y += mLineHeight;
                mLineHeight = 0;
            }

            // 确定孩子的位置，args : 左上右下
            int cl = x + params.leftMargin;
            int ct = y + params.topMargin;
            int cr = cl + child.getMeasuredWidth();
            int cb = ct + child.getMeasuredHeight();
            child.layout(cl, ct, cr, cb);

            // 记录X坐标的偏移以及行的高度
            x += childW;
            // Row height is the tallest child including its vertical margins, and it is added to y
            // only when the next row begins.
            mLineHeight = Math.max(childH, mLineHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // size计算
        int maxWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int maxHeight = heightSize - getPaddingTop() - getPaddingBottom();
        int lineHeight = 0;     //控件高度
        int tempX = 0;
        int tempY = 0;
        int maxLineWidth = 0;

        //遍历孩子
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() == View.GONE) {
                continue;
            }
            // measureChild takes this view's padding into account but not the child's margins,
            // which are added to its size just below.
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);

            LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
            int childW = childAt.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int childH = childAt.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            if (tempX + childW > maxWidth) {
                //换行
                tempX = 0;
                tempY += lineHeight;
                lineHeight = 0;
            }
            //记录行宽
            tempX += childW;
            maxLineWidth = Math.max(maxLineWidth, tempX);
            //记录行高
            lineHeight = Math.max(childH, lineHeight);
            // When the height is bounded, measuring stops once the rows pass the spec height minus
            // padding. Children after that keep their previous measurement.
            if (modeHeight != MeasureSpec.UNSPECIFIED && tempY + lineHeight > maxHeight) {
                break;
            }
        }

        // EXACTLY takes the spec size; otherwise width is the widest row plus padding, and height
        // is all finished rows plus the current row plus padding. Example: rows 40 and 30 tall
        // with 8 padding top and bottom give 40 + 30 + 16 = 86.
        int wT = modeWidth == MeasureSpec.EXACTLY ? widthSize : maxLineWidth + getPaddingLeft()
                + getPaddingRight();
        int hT = modeHeight == MeasureSpec.EXACTLY ? heightSize : tempY + lineHeight + getPaddingTop()
                + getPaddingBottom();
        // 设置wrap content的情况
        setMeasuredDimension(wT, hT);
    }

    /**
     * Adds no fields; params generated here exist so they pass the casts in onMeasure and
     * onLayout.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
