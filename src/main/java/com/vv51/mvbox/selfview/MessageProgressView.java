/*
 * Layout for a chat media bubble: it inflates an image view and a progress panel (a container, a
 * spinner and a percentage text), and clips all children to rounded corners. On API 21 and above
 * the clipping is done by an outline provider with clipToOutline; below that, dispatchDraw draws
 * the children into an offscreen layer and masks them with a DST_IN round rect. onSizeChanged
 * keeps rectF and mRect at the current size, since both clipping paths read them. updateProgress
 * is the single place that switches the panel's visibility and text.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

public class MessageProgressView extends RelativeLayout {
    private Logger logger = Logger.getLogger(getClass());
    protected ImageContentView mImageIcv;
    protected LinearLayout llProgress;
    protected ProgressBar pbSocialChatSending;
    protected TextView tvProgress;
    /**
     *圆角的大小
     * */
    private float mCornerSize = 20f;
    /**
     * Bounds for the pre-21 clipping paths; it is rebuilt on every dispatchDraw and every size
     * change.
     */
    private RectF rectF;
    private Paint mPaint;
    /**
     * Bounds read by the outline provider whenever it is asked for an outline; it starts empty
     * because nothing has been measured yet in the constructor, and onSizeChanged replaces it with
     * the real size.
     */
    private Rect mRect;

    public MessageProgressView(Context context) {
        super(context);
        init(context, null, -1, -1);
    }

    public MessageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1, -1);
    }

    public MessageProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, -1);
    }

    public MessageProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Replaces the 20f field default with the dimension resource before any corner setup uses
        // it.
        mCornerSize = ResourceUtil.getDimension(R.dimen.dp_20);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // Inflating with this view as the root attaches the children directly, and the
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.view_message_image, this);

        mImageIcv = findViewById(R.id.iv_image);
        llProgress = findViewById(R.id.ll_progress);
        pbSocialChatSending = findViewById(R.id.pb_social_chat_sending);
        tvProgress = findViewById(R.id.tv_progress);

        mRect = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
        //21以上使用系统默认的圆角切割实现
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setCornerByOutline();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Taken from the current size at each draw, so the xfermode mask always matches the view.
        rectF = new RectF(0, 0, getWidth(), getHeight());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // setCornerByXfermode calls super.dispatchDraw itself, so the children are drawn
            // exactly once on either branch.
            setCornerByXfermode(canvas);
            logger.info("dispatchDraw setCorner ByXferMode");
        } else {
            super.dispatchDraw(canvas);
            logger.info("dispatchDraw setCorner ByViewOutlineProvider");
        }
    }

    public ImageContentView getImageIcv() {
        return mImageIcv;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        rectF = new RectF(0, 0, w, h);
        mRect = new Rect(0, 0, w, h);
    }

    /**
     * 使用canvas裁剪切圆角
     * */
    public void setCornerByCanvasClip(Canvas canvas) {
        // With a zero width or height the children are drawn unclipped, which avoids building an
        // empty round-rect path.
        if (rectF.width() <= 0 || rectF.height() <= 0) {
            super.dispatchDraw(canvas);
            return;
        }

        Path mPath = new Path();
        mPath.addRoundRect(rectF, mCornerSize, mCornerSize, Path.Direction.CW);
        // save and restore bracket the clip, so the clip does not leak into drawing that happens
        // after this view.
        canvas.save();
        canvas.clipPath(mPath);
        //对canvas进行切割
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * 使用ViewOutlineProvider切圆角
     * 只能用于21以上的系统
     * */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setCornerByOutline() {
        // The radius is fixed when the provider is created, so a new radius needs a new provider,
        // as setCornerSize does; the rect is read from mRect each time an outline is needed.
        setOutlineProvider(new RelativeLayoutViewOutlineProvider(mCornerSize));
        setClipToOutline(true);
    }


    /**
     * 使用canvas裁剪和xfermode切圆角
     * */
    public void setCornerByXFermodeAndByCanvasClip(Canvas canvas) {
        if (rectF.width() <= 0 || rectF.height() <= 0) {
            super.dispatchDraw(canvas);
            return;
        }

        Path mPath = new Path();
        mPath.addRoundRect(rectF, mCornerSize, mCornerSize, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        //对canvas进行切割
        super.dispatchDraw(canvas);

        // DST_IN keeps the already drawn pixels only where the round rect is filled, which removes
        // the corners.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mPaint.setStyle(Paint.Style.FILL);
        Path rectPath = new Path();
        rectPath.addRoundRect(rectF, mCornerSize, mCornerSize, Path.Direction.CW);
        //切图
        canvas.drawPath(rectPath, mPaint);
        mPaint.setXfermode(null);
        canvas.restore();
    }

    /**
     * 使用xfermode切圆角
     * */
    public void setCornerByXfermode(Canvas canvas) {
        if (rectF.width() <= 0 || rectF.height() <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        //备份图层,切图必须要要在新的图层上来进行操作
        canvas.saveLayer(rectF, mPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mPaint.setStyle(Paint.Style.FILL);
        Path rectPath = new Path();
        rectPath.addRoundRect(rectF, mCornerSize, mCornerSize, Path.Direction.CW);
        //切图
        canvas.drawPath(rectPath, mPaint);
        // Resets the xfermode on the shared paint, so the next saveLayer call, which uses this
        // paint, does not blend with DST_IN.
        mPaint.setXfermode(null);
        canvas.restore();
    }

    public void setCornerSize(float mCornerSize) {
        // Below API 21 the new size takes effect at the next draw, because the xfermode path reads
        // mCornerSize every time.
        this.mCornerSize = mCornerSize;
        //21以上使用系统默认的圆角切割实现
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setCornerByOutline();
        }
    }

    public void updateProgress(int progress) {
        logger.info("updateProgress:" + progress);
        // At 100 or more the panel and spinner are hidden, otherwise both are shown; the text is
        // set in both cases, for example 42 becomes "42%".
        if (progress >= 100) {
            llProgress.setVisibility(GONE);
            pbSocialChatSending.setVisibility(GONE);
        } else {
            llProgress.setVisibility(VISIBLE);
            pbSocialChatSending.setVisibility(VISIBLE);
        }
        tvProgress.setText(progress + "%");
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public class RelativeLayoutViewOutlineProvider extends ViewOutlineProvider {
        private float mRadius;

        public RelativeLayoutViewOutlineProvider(float radius) {
            mRadius = radius;

        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void getOutline(View view, Outline outline) {
            // Uses mRect as it is at call time, so the outline follows later size changes.
            outline.setRoundRect(mRect, mRadius);
        }
    }
}
