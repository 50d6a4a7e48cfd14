/*
 * Image view that shows a blurred, rounded-corner image under a SpoilerEffect2 overlay and can
 * uncover it with a growing circle. Images load through Glide with BlurTransform followed by a
 * corner transformation built from cornerRadii and the styled border attributes. onMeasure resets
 * any reveal, gets the spoiler effect and rebuilds the corner clip path. onDraw clips to that
 * path, cuts out the reveal circle, then draws the image and the effect. reveal takes its radius
 * from the current size, and a reveal runs at most once until the next measure resets
 * revealProgress.
 */
package com.vv51.mvbox.channel.main.adapter.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.math.MathUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.vv51.mvbox.R;
import com.vv51.mvbox.tg_components.SpoilerEffect2;
import com.vv51.mvbox.tg_components.Utilities;
import com.vv51.mvbox.tg_components.NativeSongDao;

import java.io.File;
import java.security.MessageDigest;

import corners.CornerTransformation;

/**
 * 马赛克效果的view
 */

public class MediaSpoilerView extends AppCompatImageView {

    /**
     * Created in onMeasure; on window attach it is re-registered, or replaced if it has been
     * destroyed.
     */
    private SpoilerEffect2 spoilerEffect;

    @ColorInt
    private int roundingBorderColor;

    @Px
    private int roundingBorderWidth;

    @DrawableRes
    private int placeholderResId;


    /**
     * revealX and revealY are the circle centre in view pixels.
     */
    private float revealX;

    private float revealY;
    /**
     * 0 means no reveal; it climbs to 1 during the animation and stays at 1 after it ends.
     */
    private float revealProgress;
    private float maxRevealRadius;
    private Path revealPath = new Path();

    private boolean revealFinished;

    /**
     * Eight x/y pairs, clockwise from top-left, used both for the clip path and, cast to int, for
     * the Glide corner transformation.
     */
    private float[] cornerRadii = new float[8];
    private Path cornerPath;

    public MediaSpoilerView(Context context) {
        super(context);
    }

    public MediaSpoilerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MediaSpoilerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void onRevealUpdate(ValueAnimator animator) {
        revealProgress = (float) animator.getAnimatedValue();
        invalidate();
    }

    private void animateReveal(float x, float y, float maxRadius) {
        // Ignores a new reveal while one runs or after one has completed, because revealProgress
        // stays non-zero until onMeasure sets it back to 0.
        if (revealProgress != 0) {
            return;
        }
        revealX = x;
        revealY = y;
        // Duration scales with the diagonal at 0.3 ms per pixel, clamped to 250–550 ms: a 1000 px
        // diagonal gives 300 ms, a 3000 px one gives 550 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F)
                .setDuration((long) MathUtils.clamp(maxRevealRadius * 0.3F, 250F, 550F));
        animator.setInterpolator(NativeSongDao.interpolator);
        animator.addUpdateListener(this::onRevealUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                revealFinished = true;
                invalidate();
            }
        });
        animator.start();
    }

    private CornerTransformation getCornerTransform() {
        // Takes one value from each x/y pair: index 0 top-left, 2 top-right, 6 bottom-left, 4
        // bottom-right, passed in that order with fractions truncated.
        CornerTransformation cornerTransform = new CornerTransformation((int) cornerRadii[0],
                (int) cornerRadii[2], (int) cornerRadii[6],
                (int) cornerRadii[4]);
        if (roundingBorderWidth > 0) {
            cornerTransform.setBorder(roundingBorderColor, roundingBorderWidth);
        }
        return cornerTransform;
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageHierarchy);
            try {
                int numAttrs = typedArray.getIndexCount();
                // Only attributes actually set in XML are visited, so unset ones keep their
                // default of 0.
                for (int i = 0; i < numAttrs; i++) {
                    int attr = typedArray.getIndex(i);
                    if (attr == R.styleable.ImageHierarchy_roundingBorderWidth) {
                        roundingBorderWidth = typedArray.getDimensionPixelSize(attr, 0);
                    }
                    else if (attr == R.styleable.ImageHierarchy_roundingBorderColor) {
                        roundingBorderColor = typedArray.getColor(attr, 0);
                    }
                    else if (attr == R.styleable.ImageHierarchy_placeholderImage) {
                        placeholderResId = typedArray.getResourceId(attr, 0);
                    }
                }
            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * 从 (x, y) 处以圆形逐渐揭开遮罩
     */
    public void reveal(float x, float y) {
        // The radius is the view diagonal, for example 300×400 gives 500. No point inside the view
        // is farther than that from any corner, so the circle always covers the whole view. Before
        // layout the size is 0, so the radius is 0.
        maxRevealRadius = (float) Math.sqrt(Math.pow(getWidth(), 2) + Math.pow(getHeight(), 2));
        animateReveal(x, y, maxRevealRadius);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (spoilerEffect != null) {
            // A destroyed effect is not reused, so a fresh instance is fetched; a live one just
            // gets this view attached again.
            if (spoilerEffect.destroyed) {
                spoilerEffect = SpoilerEffect2.getInstance(this);
            }
            else {
                spoilerEffect.attach(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (spoilerEffect != null) {
            spoilerEffect.detach(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerPath != null) {
            // The corner clip comes first, so the reveal hole and the spoiler effect stay inside
            // the rounded shape.
            canvas.clipPath(cornerPath);
        }
        if (revealProgress != 0) {
            revealPath.rewind();
            revealPath.addCircle(revealX, revealY, maxRevealRadius * revealProgress, Path.Direction.CW);
            // DIFFERENCE removes the circle from the drawable area, so neither the image nor the
            // effect is drawn inside it and whatever lies behind the view shows through.
            canvas.clipPath(revealPath, Region.Op.DIFFERENCE);
        }
        super.onDraw(canvas);
        if (spoilerEffect != null) {
            spoilerEffect.draw(canvas, this, getWidth(), getHeight(), getAlpha());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A new measure clears the reveal so the next reveal call can animate again.
        revealProgress = 0;
        revealPath.rewind();
        if (spoilerEffect == null) {
            spoilerEffect = SpoilerEffect2.getInstance(this);
        }
        // A null array skips the rebuild, and a path built by an earlier measure stays in use.
        if (cornerRadii == null) {
            return;
        }
        if (cornerPath == null) {
            cornerPath = new Path();
        }
        cornerPath.rewind();
        cornerPath.moveTo(0, 0);
        cornerPath.addRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), cornerRadii, Path.Direction.CW);
        cornerPath.close();
    }

    /**
     * Stored by reference and used on the next measure and the next image load, with no invalidate
     * here. The array needs eight entries, since both addRoundRect and getCornerTransform index
     * into it.
     */
    public void setCornersRadii(float[] cornersRadii) {
        this.cornerRadii = cornersRadii;
    }

    public void setImageForFile(File file, int width, int height) {
        // override fixes the decode size. The blur runs before the corner transformation, so the
        // rounding and any border are applied to the blurred bitmap.
        Glide.with(getContext()).load(file).placeholder(placeholderResId).override(width, height)
                .transform(new BlurTransform(), getCornerTransform()).into(this);

    }

    public void setImageForUri(Uri uri, int width, int height) {
        Glide.with(getContext()).load(uri).placeholder(placeholderResId).override(width, height)
                .transform(new BlurTransform(), getCornerTransform()).into(this);
    }

    public void setImageURI(String uri) {
        // With no override, Glide sizes the image to the view.
        Glide.with(getContext()).load(uri).placeholder(placeholderResId).transform(new BlurTransform(),
                getCornerTransform()).into(this);
    }

    public class BlurTransform implements Transformation<Bitmap> {

        @Override
        public Resource<Bitmap> transform(Context context,
                                          Resource<Bitmap> resource,
                                          int outWidth, int outHeight) {
            Bitmap bitmap = resource.get();
            // The blur works on a mutable copy, so the bitmap held by the incoming resource is not
            // the one passed to blurBitmap.
            Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
            copy = Utilities.blurBitmap(copy);
            return new  BitmapResource(copy,
                    Glide.get(context).getBitmapPool());
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // A constant key gives every BlurTransform the same cache identity, since the blur
            // takes no parameters.
            messageDigest.update("BlurTransformation".getBytes());
        }
    }
}
