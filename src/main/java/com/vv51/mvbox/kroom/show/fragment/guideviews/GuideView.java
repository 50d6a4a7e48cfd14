/*
 * Draws a black mask over the view's area with an oval hole cut out for each RectF in holes. Each
 * onDraw renders the mask into a new alpha-only bitmap, clears the ovals in it, and paints the
 * bitmap onto the view's canvas. Because a ViewGroup draws its children after onDraw, the children
 * appear above the mask.
 */
package com.vv51.mvbox.kroom.show.fragment.guideviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends RelativeLayout {
    private Paint holePaint;

    private Paint maskPaint;

    private int screenWidth=0,screenHeight=0;

    private List<RectF> holes = new ArrayList<>();
    public GuideView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(maskPaint==null) maskPaint = new Paint();
        if(holePaint == null) holePaint = new Paint();

        // A ViewGroup skips onDraw by default. Clearing this flag makes drawOverlay run.
        setWillNotDraw(false);
        maskPaint.setColor(context.getColor(R.color.black));
        // Takes the view's alpha once, at construction. An alpha of 1.0 gives 255, and 0.5 gives
        // 127 because the int cast drops the fraction of 127.5.
        maskPaint.setAlpha((int) (getAlpha() * 255));
    }

    private void drawOverlay(Canvas canvas){
        Bitmap mbitmap ;
        // A zero-sized canvas falls back to the size set through the setters. If that is also 0,
        // nothing is drawn.
        if (canvas.getWidth() != 0 && canvas.getHeight() != 0){
            mbitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ALPHA_8);
        }else if (screenWidth!=0){
            mbitmap = Bitmap.createBitmap(screenWidth, screenWidth, Bitmap.Config.ALPHA_8);
        }else {
            return;
        }


        Canvas mcanvas = new Canvas(mbitmap);
        mcanvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), maskPaint);

        // DST_OUT scales the mask's alpha by one minus the alpha of what is drawn. holePaint keeps
        // Paint's default opaque black, so each oval drawn with it clears the mask to alpha 0
        // inside that oval.
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        holePaint.setXfermode(porterDuffXfermode);
        holePaint.setAntiAlias(true);

        if (holes.size() > 0) {
            for (int i=0;i<holes.size();i++){
                mcanvas.drawOval(holes.get(i), holePaint);
            }
        }

        // An ALPHA_8 bitmap is drawn tinted with the paint's color. The mask therefore shows as
        // black, and the holes are see-through.
        canvas.drawBitmap(mbitmap, 0, 0, maskPaint);
        // A new bitmap is made on every draw, so a software canvas recycles it at once to free its
        // memory; a hardware canvas only records the draw and still needs the bitmap afterwards.
        if (!canvas.isHardwareAccelerated()) mbitmap.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawOverlay(canvas);
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }
}
