/*
 * Draws its drawable cut to a centred circle. In onDraw the drawable is drawn into an offscreen
 * layer, with its bounds inset by the border thickness. A path covering everything outside the
 * circle is then drawn with a CLEAR transfer mode, which erases that area before the layer is
 * composited. The drawable's earlier bounds are then put back. rectOld remembers the bounds last
 * restored, and it is cleared whenever a new image is set.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.vv51.mvbox.R;

public class RoundedImageView extends ImageView {

	private Context mContext;

	/**
	 * The size of the border (in pixels) around the image.
	 */
	private int mBorderThickness = 0;
	/**
	 * The color of the border around the image.
	 */
	private int mBorderColor = 0xFFFFFFFF;

	/**
	 * Its CLEAR mode erases the layer's pixels wherever the path is drawn.
	 */
	private Paint dstPaint;

	private Rect rectOld;

	public RoundedImageView(Context context) {
		super(context);
		mContext = context;
		setCustomAttributes(null);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		setCustomAttributes(attrs);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mContext = context;
		setCustomAttributes(attrs);
	}

	private void setCustomAttributes(AttributeSet attrs) {
		// With null attrs, as from the one-argument constructor, the defaults declared above are
		// kept.
		TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
		mBorderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
		mBorderColor = a.getColor(R.styleable.roundedimageview_border_color, mBorderColor);
		a.recycle();

		dstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dstPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		dstPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}


	@Override
	protected void onDraw(Canvas canvas) {


		// The drawable is drawn here directly, not through ImageView.onDraw, so it is stretched to
		// the inset bounds set below.
		Drawable drawable = getDrawable();

		if (drawable == null) {
			return;
		}

		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		
		int w = getWidth();
		int h = getHeight();
		
		// The circle must fit the shorter side: a 200×100 view with a 4 px border gets radius
		// 100/2 − 4 = 46, centred at (100, 50).
		int min_size = w >= h ? h : w;
		
        Path path = new Path();
        // Under EVEN_ODD, points inside both circle and rectangle count twice and stay unfilled,
        // so the path covers only the corners outside the circle.
        path.setFillType(Path.FillType.EVEN_ODD);
        
        /*add Circle*/
        path.addCircle(w / 2f, h / 2f, min_size * 10f / 20 - mBorderThickness, Path.Direction.CCW);
        /*add Rect*/
        path.addRect(0, 0, w, h, Path.Direction.CCW);
       
        path.close();
        
        // Copied before the temporary inset, so the original bounds can be restored after drawing.
        Rect rect = drawable.copyBounds();
        
        drawable.setBounds(mBorderThickness, mBorderThickness, w - mBorderThickness, h - mBorderThickness);
        
        // The offscreen layer makes CLEAR erase only the drawable's pixels, not what lies under
        // the view, once restore composites the layer.
        canvas.saveLayerAlpha(0, 0, w, h, 0xff, Canvas.ALL_SAVE_FLAG);
        
        drawable.draw(canvas);
        dstPaint.setColor(mBorderColor);
        canvas.drawPath(path, dstPaint);
        /*restore*/
        canvas.restore();
        
        // Bounds are restored only when the copy differs from the rectangle stored at the last
        // restore; clearing rectOld makes the first draw after a new image always restore.
        if (rectOld == null || !rect.equals(rectOld))
        {
        	rectOld = rect;
        	drawable.setBounds(rect);
        }
        

	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		rectOld = null;
		super.setImageBitmap(bm);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		rectOld = null;
		super.setImageDrawable(drawable);
	}
	
	

}
