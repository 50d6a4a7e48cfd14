/*
 * RelativeLayout that strokes a rounded-rectangle border around its own bounds. init reads the
 * color, stroke width and corner radius from XML attributes, and onDraw applies them.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

//圆角描边的layout
public class DrawRoundRectLayout extends RelativeLayout {

    private Paint paint = new Paint();

    private int m_BorderColor;
    private float m_BorrderWidth; //描边宽度
    private float m_BorrderRound; //圆角

    public DrawRoundRectLayout(Context context) {
        this(context, null);
        // ViewGroups skip onDraw by default; turning willNotDraw off is what lets the border be
        // painted.
        this.setWillNotDraw(false);
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        init(context, null);
    }

    public DrawRoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Any attribute that is absent leaves its field at zero: a transparent color, a zero
        // stroke width (which Paint draws as a one-pixel hairline), and square corners.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawRoundRectLayout);

        if (typedArray.hasValue(R.styleable.DrawRoundRectLayout_bordercolor)){
            m_BorderColor = typedArray.getColor(R.styleable.DrawRoundRectLayout_bordercolor, ResourceUtil.getColor(R.color.gray_e8e8e8));
        }

        if (typedArray.hasValue(R.styleable.DrawRoundRectLayout_borrderwidth)){
            m_BorrderWidth = typedArray.getDimension(R.styleable.DrawRoundRectLayout_borrderwidth, 1f);
        }

        if (typedArray.hasValue(R.styleable.DrawRoundRectLayout_borrderround)){
            m_BorrderRound = typedArray.getDimension(R.styleable.DrawRoundRectLayout_borrderround, 3f);
        }

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setColor(m_BorderColor);
        paint.setStrokeWidth(m_BorrderWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The rectangle matches the view bounds, so the stroke is centred on the edge and its
        // outer half falls outside the view.
        RectF rectF = new RectF();
        rectF.left   = 0;
        rectF.top    = 0;
        rectF.right  = getWidth();
        rectF.bottom = getHeight();
        // onDraw runs before the children are drawn, so child views paint over the border where
        // they overlap.
        canvas.drawRoundRect(rectF, m_BorrderRound, m_BorrderRound, paint);
    }
}
