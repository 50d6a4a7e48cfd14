/*
 * Draws a round progress indicator. It paints a ring in roundColor, and in STROKE style it also
 * paints the percentage (or a pause triangle) in the middle. Over the ring it draws the progress
 * as an arc in STROKE style or as a filled sector in FILL style. Attributes are read once in the
 * constructor. setProgress and setPause are synchronized and call postInvalidate, so any thread
 * can update the view, and onDraw reads the latest fields on its next pass. setPause makes the
 * next draw show only the ring and triangle, and any setProgress call clears that state again.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.R;

public class RoundProgressBar extends View {
	/**
	 * Reused for the ring, the text and the arc in that order, so onDraw resets stroke width,
	 * color and style before each step; t_paint only fills the pause triangle.
	 */
	private Paint paint = new Paint();
	private Paint t_paint = new Paint();
	private int roundColor;
	private int roundProgressColor;
	private int textColor;
	private float textSize;
	private float roundWidth;
	/**
	 * The divisor for both the percentage and the sweep angle; setMax raises values at or below
	 * zero to 1.
	 */
	private long max;
	/**
	 * Starts at 10 until setProgress is called.
	 */
	private long progress = 10;
	private boolean pause = false;
	private boolean textIsDisplayable;
	/**
	 * STROKE or FILL; it picks arc versus sector in onDraw, and the centre text only appears for
	 * STROKE.
	 */
	private int style;

	public static final int STROKE = 0;
	public static final int FILL = 1;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Unset attributes fall back to red ring, green progress and text, 15 px text, 5 px ring
	 * width, max 100, text shown and style 0 (STROKE); the TypedArray is recycled once all values
	 * are copied out.
	 */
	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 获取自定义属性和默认值
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

		roundColor = typedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
		roundProgressColor = typedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		textColor = typedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		textSize = typedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		roundWidth = typedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		max = typedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = typedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = typedArray.getInt(R.styleable.RoundProgressBar_style, 0);
		typedArray.recycle();
	}
	/**
	 * Two vertical bars at x = center ± r·cos60° running from y = center − r·sin60° to center +
	 * r·sin60°, with r = 0.7·(center − roundWidth); e.g. center 50 and roundWidth 5 give r = 31.5,
	 * bars at x ≈ 34.25 and 65.75 spanning y ≈ 22.7 to 77.3.
	 */
	private void drawPause(Canvas canvas,int center) {

		paint.setStrokeWidth(10);
		float t_radius = (float)((center - roundWidth) * 0.7);
		float x1 = (float) (center - t_radius * Math.cos(Math.PI * 60 / 180));
		float x2 = (float) (center - t_radius * Math.cos(Math.PI * 60 / 180));
		float y1 = (float) (center - t_radius * Math.sin(Math.PI * 60 / 180));
		float y2 = (float) (center + t_radius * Math.sin(Math.PI * 60 / 180));

		float x3 = (float) (center + t_radius * Math.cos(Math.PI * 60 / 180));
		float x4 = (float) (center + t_radius * Math.cos(Math.PI * 60 / 180));
		float y3 = (float) (center - t_radius * Math.sin(Math.PI * 60 / 180));
		float y4 = (float) (center + t_radius * Math.sin(Math.PI * 60 / 180));
		canvas.drawLine(x1, y1, x2, y2, paint);
		canvas.drawLine(x3, y3, x4, y4, paint);
	}
	/**
	 * Fills a right-pointing triangle with t_paint, so onDraw must set t_paint before calling it.
	 * With r = 0.5·(center − roundWidth), the left edge is vertical at x = center − r/2 and of
	 * height r·√3, and the tip sits height·√2/2 to the right at mid-height; e.g. center 50,
	 * roundWidth 5 give r = 22.5, left edge x = 38.75 from y ≈ 30.5 to 69.5, tip ≈ (66.3, 50).
	 */
	private void drawPause(Canvas canvas,int center,int t_radius) {
		float t_radius_new = (float)((center - roundWidth) * 0.5);
		float x1 = (float) (center - t_radius_new * Math.cos(Math.PI * 60 / 180));
		float x2 = (float) (center - t_radius_new * Math.cos(Math.PI * 60 / 180));
		float y1 = (float) (center - t_radius_new * Math.sin(Math.PI * 60 / 180));
		float y2 = (float) (center + t_radius_new * Math.sin(Math.PI * 60 / 180));
		float height = y2 - y1;
		float x4 =  x1  +  (float)( height * (Math.sqrt(2) / 2) );
		Path path =new Path();
		path.moveTo(x1,y1);
		path.lineTo(x2,y2);
		path.lineTo(x4,y1+ height/2);
		path.lineTo(x1,y1);
		canvas.drawPath(path,t_paint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		/**
		 * 画最外层的大圆环
		 */
		int center = getWidth() / 2;
		// Only the width is read: the ring is centred at (w/2, w/2), and its radius is inset by
		// roundWidth from that half-width.
		float centerPos=center;
		int radius = (int) (center - roundWidth);
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setAntiAlias(true);
		canvas.drawCircle(centerPos, centerPos, radius, paint);

		// t_paint is configured here, before the pause branch below uses it to fill the triangle.
		int t_radius = center / 2 + 3;
		t_paint.setColor(roundProgressColor);
		t_paint.setStyle(Paint.Style.FILL);
		t_paint.setAntiAlias(true);

		/**
		 * 画进度百分比
		 */
		paint.setStrokeWidth(0);
		// The shared paint is switched from ring stroke to bold filled text.
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// Float division, then truncation: progress 37 of max 120 gives 30.83, shown as "30%".
		int percent = (int) (((float) progress / (float) max) * 100);
		float textWidth = paint.measureText(percent + "%");

		// center is 0 before the view has a width. The pause check only runs inside this branch,
		// and it returns early, so a paused STROKE view never draws the arc.
		if (textIsDisplayable && center != 0 && style == STROKE) {
			if(pause){
                drawPause(canvas,center,t_radius);
				return;
			}
			// Centred horizontally by half the measured width; the baseline at centre + textSize/2
			// − 2 places the digits roughly at mid-height.
			canvas.drawText(percent + "%",centerPos - textWidth / 2,centerPos + textSize / 2 -2, paint);
		}

		/**
		 * 画圆弧 ，画圆环的进度
		 */

		// 设置进度是实心还是空心
		paint.setStrokeWidth(roundWidth * 2); // 设置圆环的宽度
		paint.setColor(roundProgressColor); // 设置进度的颜色
		// The arc uses the ring's own radius, and its stroke was doubled just above, so the
		// roundWidth-wide ring lies fully under the progress arc.
		RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius); // 用于定义的圆弧的形状和大小的界限

		switch (style) {
		case STROKE: {
			paint.setStyle(Paint.Style.STROKE);
			// Long integer arithmetic, starting at the top (−90°) and sweeping clockwise: 37 of
			// max 120 gives 37·360/120 = 111 degrees, and fractions are truncated.
			canvas.drawArc(oval, -90, progress * 360/ max, false, paint); // 根据进度画圆弧
			break;
		}
		case FILL: {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// A zero sweep is skipped for the filled sector only.
			if (progress != 0)
				canvas.drawArc(oval, -90, progress * 360 / max, true, paint); // 根据进度画圆弧
			break;
		}
		default:
		}

	}

	/**
	 * These accessors share the object lock with setProgress and setPause, so the values read here
	 * are consistent with updates made from other threads.
	 */
	public synchronized long getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 * 
	 * @param max
	 */
	public synchronized void setMax(long max) {
		// Keeps the divisor used in onDraw positive; this neither clamps the current progress nor
		// schedules a redraw.
		if (max <= 0) {
			max = 1;
		}
		this.max = max;
	}

	public synchronized long getProgress() {
		return progress;
	}
	/**
	 * postInvalidate lets a non-UI thread request the redraw that shows the triangle.
	 */
	public synchronized void setPause(){
		pause = true;
		postInvalidate();
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 * 
	 * @param progress
	 */
	public synchronized void setProgress(long progress) {
		// Pause is cleared before validation, so even a call that throws leaves the view unpaused.
		pause = false;
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		// After the clamp any non-negative value reaches here: 150 with max 100 is stored as 100
		// and redrawn.
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	public int getCricleColor() {
		return roundColor;
	}

	/**
	 * The color and size setters only store the value; nothing is redrawn until the next
	 * invalidate.
	 */
	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

}
