/*
 * Draws a row of nine scale labels, −4 through +4, over the TextView's normal text. The label
 * equal to selectScale is drawn in the selected color and placed higher than the rest. Horizontal
 * positions come from a step of width/8 plus fixed pixel adjustments per label. The vertical
 * placement uses an offset scaled from a 1080×1920 baseline.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.vv51.mvbox.util.DensityUtil;

public class SelfTextView extends TextView {
	private int m_scaleColor;
	private int m_selectScaleColor;
	private int itemW=0;
	private final int baseSize=40;
	private int selectScale=0;
	/**
	 * Nine labels over eight gaps; index 0 and index 8 are the two ends, and each has its own
	 * placement rule.
	 */
	private int [] num={-4,-3,-2,-1,0,1,2,3,4};
	public SelfTextView(Context context) {
		super(context);
		init(context);
	}

	public SelfTextView(Context context,AttributeSet attr) {
		super(context,attr);
		init(context);
	}

	public SelfTextView(Context context,AttributeSet attr,int defStyle) {
		super(context,attr,defStyle);
		init(context);
	}

	private void init(Context context) {
	}
	
	/**
	 * Returns min(width/1080, height/1920)·40 rounded, e.g. 27 on a 720×1280 display; if the
	 * context is not an Activity the metrics stay zero and the result is 0. onDraw uses it as a
	 * vertical offset, not as a text size.
	 */
	private int calcTextSize(){
        DisplayMetrics dm = new DisplayMetrics();
        if (getContext() instanceof  Activity) {
        	((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        float widthScale=dm.widthPixels/1080f;
        float heightScale=dm.heightPixels/1920f;
        float globalScale=Math.min(widthScale,heightScale);
        return Math.round(globalScale*baseSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int h=getHeight();
		int w=getWidth();
		// w/8 is integer division before widening: a width of 1000 gives a step of 125.
		float tempLen=w/8 ;
		float fontLen;
		int text_y;
		// getPaint returns the TextView's own paint, so the size and colors set below remain on it
		// after this draw.
		TextPaint paint = getPaint();
		
		int offset=calcTextSize();
		
		paint.setTextSize(DensityUtil.spToPx(getContext(), 10));
		for (int i = 0; i < num.length; i++) {
			if (num[i]==selectScale) {
				 // For h = 100 and offset 27, the selected label's baseline is (73·3)/5 = 43 and
				 // the others' is 75 − 13 = 62, so the selected one sits higher.
				 text_y = (h - offset)*3/5;
			     paint.setColor(m_selectScaleColor);
			} else{
				 text_y = h*3/4 - offset/2;
				 paint.setColor(m_scaleColor);
			}
				 fontLen=paint.measureText(String.valueOf(num[i]));
			// The index checks come first, so −4 and +4 use the edge formulas rather than the
			// sign-based ones.
			if (i==0) {
				canvas.drawText(String.valueOf(num[i]), 8, text_y,paint);
			}else if(i==8) {
				// fontLen is measured without the "+" sign, and the three-widths margin leaves
				// room for it at the right edge.
				canvas.drawText("+"+String.valueOf(num[i]), w-fontLen*3+5, text_y,paint);
			}else if(num[i]<0) {
				if (num[i]==-3) {
					canvas.drawText(String.valueOf(num[i]), i*tempLen+5, text_y,paint);
				}else if (num[i]==-1) {
					canvas.drawText(String.valueOf(num[i]), i*(tempLen-2)-3, text_y,paint);
				}
				else {
					canvas.drawText(String.valueOf(num[i]), i*tempLen, text_y,paint);
				}
				
			}else if(num[i]==0){
				 if (num[i]==selectScale) {
					 canvas.drawText(String.valueOf(num[i]), i*tempLen-fontLen*7/10+2, text_y, paint);
				}else {
					 canvas.drawText(String.valueOf(num[i]), i*tempLen-fontLen*7/10+6, text_y, paint);
				}
				 
			}else if (num[i]>0) {
			    if (num[i]==3) {
			    	canvas.drawText("+"+String.valueOf(num[i]), i*(tempLen-4)-3, text_y,paint);
				}else{
					canvas.drawText("+"+String.valueOf(num[i]), i*(tempLen-4)+2, text_y,paint);
                }
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	// 设置刻度文字的颜色
	public void setScaleTextColor(int color) {
		m_scaleColor = color;
	}

	/**
	 * Only this setter redraws; the color setters take effect on the next draw.
	 */
	public void setSelectScale(int number) {
		selectScale = number;
		invalidate();
	}

	public void setSelectScaleTextColor(int color) {
		m_selectScaleColor = color;
	}

}
