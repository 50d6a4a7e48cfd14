/*
 * A GridView that draws separator lines between its cells after the children are drawn. init reads
 * the line color and width from the LineGridView styleable attributes into a stroke paint.
 * dispatchDraw derives the column count from the first child's width, then draws right and bottom
 * edges for each child whose R.id.tag_gift_select tag is not true, skipping right edges in the
 * last column and bottom edges in the last row.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.vv51.mvbox.R;

public class LineGridView extends GridView {
    private Paint linePaint;

    private int m_splitLineColor;
    private int m_splitWidth;

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr){
        linePaint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineGridView);

        m_splitLineColor = typedArray.getColor(R.styleable.LineGridView_splitLineColor,context.getResources().getColor(R.color.ffe3e3e3));
        // Without the attribute the line is 1 pixel wide.
        m_splitWidth = typedArray.getDimensionPixelSize(R.styleable.LineGridView_splitWidth,1);

        // The TypedArray is recycled once both values are read.
        typedArray.recycle();

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(m_splitLineColor);
        linePaint.setStrokeWidth(m_splitWidth);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildAt(0) != null) {
            View rowView = getChildAt(0);
            // Counts the attached child views, which are the ones laid out now.
            int num = getChildCount();
            // 获得总列数
            int rowNum= getWidth()/rowView.getWidth();
            // 获得总行数
            int rowCount = 0; // 行数
            // Ceiling division, for example a grid width of 1080 and a cell width of 360 give 3
            // columns, so 8 children make 3 rows.
            if (num % rowNum == 0) {
                rowCount = num / rowNum;
            } else {
                rowCount = num / rowNum + 1;
            }
            // Index of the first cell in the last row; with 3 rows of 3 this is 6, so cells
            // numbered 1 to 6 (j+1) get bottom lines and 7 and 8 do not.
            int bottomPosition = (rowCount - 1) * rowNum;
            for (int j = 0; j < num; j++) {
                View localView = getChildAt(j);
                Boolean selected = (Boolean)localView.getTag(R.id.tag_gift_select);
                int value;
                // A missing tag counts like false; selected cells get no lines at all.
                if(selected != null ){
                    value = selected ? 1:0;
                }else{
                    value = 0;
                }
                if(value == 0){
                    // 绘制右侧和底部
                    // 最后一列不需要绘制右边
                    if ((j+1) % rowNum != 0) {
                        // With 3 columns, indices 0, 1, 3, 4, 6 and 7 get a right edge.
                        canvas.drawLine(localView.getRight(), localView.getTop(), localView.getRight(), localView.getBottom(), linePaint);
                    }
                    // 最后一行不需要绘制底部
                    if ((j + 1) <= bottomPosition) {
                        canvas.drawLine(localView.getLeft(), localView.getBottom(), localView.getRight(), localView.getBottom(), linePaint);
                    }
                }

            }
        }
    }
}
