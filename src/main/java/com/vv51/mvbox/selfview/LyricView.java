/*
 * Draws one lyric line at a fixed position, taking it from a string map keyed by the current line
 * number. The text is drawn twice at the same spot: first as a 3-pixel stroked outline in the
 * lyric color, then as filled text in the font color on top. Both paints are configured again on
 * each draw, so the setters take effect at the next redraw.
 */
package com.vv51.mvbox.selfview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public final class LyricView extends View{
	
	private logging.Logger log = logging.Logger.create(LyricView.class);
	
	private long time = 0;
	private Paint fontPaint = null;		//字体画笔
	private Paint lrcPaint = null;			//歌词画笔
	private int fontColor = Color.RED;	//字体颜色，默认红色
	private int lrcColor = Color.WHITE;		//歌词的颜色
	private int fontSize = 35;				//设置字体的大小，默认为35
	private int lrcSize = 80;				//设置歌词字体的大小
	
	String url = "/storage/sdcard0/mp3/雨花石.ksc";
	Map<String, String> map_1 = new HashMap<String, String>();
	
	/** 表示当前播放第几行歌词  */
	int lineNumber = 1;
	Map<String, String> map = new HashMap<String, String>();
	
	/** 歌词行 */
	private String songLine;
	
	public LyricView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	public LyricView(Context context){
		super(context);
	}
	
	public int getLineNumber() {
		return lineNumber;
	}
	public Map<String, String> getMap_1() {
		return map_1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		songLine = map_1.get(lineNumber+"");				//取当前行的歌词
		super.onDraw(canvas);
		// Any exception thrown while drawing is logged instead of passed on.
		try {
			if(fontPaint == null)		fontPaint = new Paint();
			if(lrcPaint == null)		lrcPaint = new Paint();
			setFont();
			setLrc();
			// The outline is drawn first so the filled text lies on top of it; both use x 0 and
			// baseline y 80.
			canvas.drawText(songLine, 0, 80, lrcPaint);		// 动态显示歌词
			canvas.drawText(songLine, 0, 80, fontPaint);
		} catch (Exception e) {
			log.logException(e, "LyricView onDraw");
		}
	}
	
	/**
	 * 设置歌词的背景字体
	 */
	public void setFont(){
		// 设置歌词的字体和颜色
		fontPaint.setColor(fontColor);
		fontPaint.setTextSize(fontSize);
	}
	
	public void setFontColor(int color){
		this.fontColor = color;
	}
	public void setFontSize(int size){
		fontSize = size;
	}
	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	
	/**
	 * 设置歌词上的字体
	 */
	public void setLrc(){
		// 设置上层字体
		lrcPaint.setColor(lrcColor);
		// The outline uses fontSize, the same size as the filled text, so the two shapes line up.
		lrcPaint.setTextSize(fontSize);
		lrcPaint.setStyle(Paint.Style.STROKE);
		lrcPaint.setStrokeWidth(3);
	}
	
	public void setLyricColor(int color){
		lrcColor = color;
	}
	public void setMap_1(Map<String, String> map_1) {
		this.map_1 = map_1;
	}
	
}
