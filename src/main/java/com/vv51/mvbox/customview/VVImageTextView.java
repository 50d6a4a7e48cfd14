/*
 * Shows one drawable beside the text on the left, top, right or bottom side by putting it into the
 * matching compound-drawable slot of the TextView. Construction reads the image, direction,
 * spacing, size and single-line flag from XML attributes, then goes through the same setImage path
 * that code calls later. Every setImage overload ends in the four-argument Drawable version, which
 * sizes the drawable through its bounds, stores it in mImage and hands it to setDirection for
 * placement. The requested size and the direction are kept in fields, so the shorter overloads
 * reuse the last values.
 */
package com.vv51.mvbox.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.vv51.mvbox.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 带图标的文字，图标可位于文字的左、上、右、下侧
 */
public class VVImageTextView extends AppCompatTextView {
    /**
     * Restricts direction arguments to the four constants at compile time only, since SOURCE
     * retention drops the annotation from the built class.
     */
    @IntDef({LTR, TTB, RTL, BTT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageTextDir {
    }

    static final public int LTR = 0;
    static final public int TTB = 1;
    static final public int RTL = 2;
    static final public int BTT = 3;

    private Drawable mImage;
    private int     imageTextDir = LTR;
    /**
     * Requested size in pixels; 0 or less means the drawable's intrinsic size on that axis.
     */
    private int     mImageWidth  = 0, mImageHeight = 0;

    public VVImageTextView(Context context) {
        super(context);
        init(context, null);
    }

    public VVImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public VVImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Drawable image = null;
        int imageWidth = 0;
        int imageHeight = 0;
        // Without an it_direction attribute the direction stays at the field default, LTR.
        int textDir = imageTextDir;
        int interval = 0;
        boolean disabledInitTextView = false;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VVImageTextView);
            image = ta.getDrawable(R.styleable.VVImageTextView_it_image);
            textDir = ta.getInt(R.styleable.VVImageTextView_it_direction, textDir);
            interval = ta.getDimensionPixelSize(R.styleable.VVImageTextView_it_interval, 0);
            imageWidth = ta.getDimensionPixelSize(R.styleable.VVImageTextView_it_imageWidth, 0);
            imageHeight = ta.getDimensionPixelSize(R.styleable.VVImageTextView_it_imageHeight, 0);
            disabledInitTextView = ta.getBoolean(R.styleable.VVImageTextView_it_disabledInitTextView, false);
            ta.recycle();
        }

        // Also runs when there are no attributes, so a plain view starts with all four compound
        // slots cleared.
        setImage(image, imageWidth, imageHeight, textDir);
        setInterval(interval);
        // Unless the attribute disables it, the text is forced to one line and truncated at the
        // end.
        if (!disabledInitTextView) {
            initTextView();
        }

    }
    /**
     * 初始化TextView
     */
    private void initTextView() {
        setSingleLine();

        setEllipsize(TextUtils.TruncateAt.END);
    }
	public Drawable getImage() {
        return mImage;
    }

    public int getImageHeight() {
        // Reports the applied bounds, not the requested size: a 48x48 drawable set with width 0
        // reports 48.
        if (mImage != null && mImage.getBounds() != null) {
            return mImage.getBounds().height();
        } else {
            return 0;
        }
    }

    public int getImageWidth() {
        if (mImage != null && mImage.getBounds() != null) {
            return mImage.getBounds().width();
        } else {
            return 0;
        }
    }

    public int getInterval() {
        return getCompoundDrawablePadding();
    }

    public void setDirection(@ImageTextDir int textDir) {
        // Each case fills one slot and clears the other three, so a change of direction moves the
        // image instead of duplicating it.
        switch (textDir) {
            case LTR:
                setCompoundDrawables(mImage,  null, null, null);
                break;
            case TTB:
                setCompoundDrawables(null, mImage,  null, null);
                break;
            case RTL:
                setCompoundDrawables(null, null, mImage , null);
                break;
            case BTT:
                setCompoundDrawables(null, null, null,  mImage);
                break;
        }
        imageTextDir = textDir;
    }

    public void setImage(@DrawableRes int resId) {
        // A resource id of 0 clears the image instead of loading a resource.
        setImage(resId == 0 ? null : getResources().getDrawable(resId));
    }

    public void setImage(@Nullable Drawable image) {
        setImage(image, imageTextDir);
    }

    public void setImage(@DrawableRes int resId, int textDir) {
        setImage(resId == 0 ? null : getResources().getDrawable(resId), textDir);
    }

    public void setImage(@Nullable Drawable image, int textDir) {
        setImage(image, mImageWidth, mImageHeight, textDir);
    }

    public void setImage(@DrawableRes int resId, int width, int height, int textDir) {
        setImage(resId == 0 ? null : getResources().getDrawable(resId), width, height, textDir);
    }

    public void setImage(@Nullable Drawable image, int width, int height, int textDir) {
        mImageWidth = width;
        mImageHeight = height;
        // Subclasses may substitute a wrapping drawable; the returned object is the one sized,
        // stored and shown.
        image = generateDrawableWrapper(image);
        if (image != null) {
            {
                // setCompoundDrawables draws with the bounds already set, so they must be set
                // first; each axis falls back separately, e.g. width 0 and height 20 on a 48x48
                // drawable gives 48x20.
                image.setBounds(0, 0, width <= 0 ? image.getIntrinsicWidth() : width, height <= 0 ? image.getIntrinsicHeight() : height);
            }
        }

        mImage = image;
        // Re-runs placement even when the direction is unchanged, so the new drawable replaces the
        // old one in its slot.
        setDirection(textDir);
    }
    protected Drawable generateDrawableWrapper(Drawable image) {
        return image;
    }
    public void setInterval(int interval) {
        setCompoundDrawablePadding(interval);
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Accepting mImage here lets invalidation requests from that drawable, such as animation
        // frames, redraw this view.
        return super.verifyDrawable(who) || who == mImage;
    }

}
