/*
 * Animates a bitmap stripe that moves down the view and wraps back to the top, the way a scan line
 * sweeps a QR frame. Each onDraw moves the stripe down by refreshDistance pixels, draws it across
 * the full width, then calls postInvalidateDelayed so another frame follows after refreshFrequency
 * milliseconds. The loop runs for as long as the view keeps being drawn. Calling setFirst(true)
 * puts the stripe back at the top on the next frame.
 */
package com.vv51.mvbox.my.newspace.scan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.R;

public class QRCodeRayView extends View
{
    private Paint paint=new Paint();
    private boolean first=true;
    /**
     * Delay between frames in milliseconds. The initializer is always replaced in initAttributes,
     * whose default is 5.
     */
    private int refreshFrequency=10;
    /**
     * Pixels the stripe moves down per frame.
     */
    private int refreshDistance=5;
    /**
     * Y coordinate of the stripe's top edge on the canvas.
     */
    private int rayPosition = 0;
    private BitmapDrawable cursorDrawable;
    private Bitmap cursorBitmap;

    public QRCodeRayView(Context context)
    {
        super(context);
        initAttributes(null);
    }

    public QRCodeRayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(attrs);
    }

    public QRCodeRayView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs)
    {
        // attrs is null when the one-argument constructor is used, so every lookup below falls
        // back to its default.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.QRCodeRayView);
        refreshFrequency = a.getInt(R.styleable.QRCodeRayView_refresh_frequency, 5);
        refreshDistance = a.getInt(R.styleable.QRCodeRayView_refresh_distance, 5);
        // The drawable must be a BitmapDrawable, or this cast throws.
        cursorDrawable = (BitmapDrawable)a.getDrawable(R.styleable.QRCodeRayView_draw_drawable);
        if(cursorDrawable==null)
        {
            BitmapDrawable defaultDrawable = (BitmapDrawable)getContext().getResources().getDrawable(R.drawable.ui_home_scan_bg_cursor_nor);
            cursorDrawable = defaultDrawable;
        }
        cursorBitmap = cursorDrawable.getBitmap();
        a.recycle();
    }

    private void drawRay(Canvas canvas)
    {
        // setFirst(true) makes the next frame restart from the top.
        if(first)
        {
            first = false;
            rayPosition = 0;
        }
        rayPosition += refreshDistance;
        // The stripe wraps before its bottom can pass the canvas edge. With height 400, bitmap 20
        // and distance 5, the tops go 5, 10 … 375, then 380 resets to 0.
        if(rayPosition >= canvas.getHeight() - cursorBitmap.getHeight())
        {
            rayPosition = 0;
        }

        Rect bounds = new Rect();
        bounds.left = 0;
        bounds.right = canvas.getWidth();
        bounds.top = rayPosition;
        bounds.bottom = rayPosition + cursorBitmap.getHeight();

        // With a null source rect the whole bitmap is stretched to the full view width.
        canvas.drawBitmap(cursorBitmap,null,bounds,paint);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        drawRay(canvas);
        // Schedules the next frame, which keeps the animation looping.
        postInvalidateDelayed(refreshFrequency);
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
