package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The pager adapter ImageCircleView shows: it is handed the view's size, art, listener and
 * context, and tells the real image count apart from the pager's page count.
 */
public abstract class BaseImageCircleAdapter extends PagerAdapter {

    public abstract void setWidthAndHeight(int width, int height);

    public abstract void setOnCircleImageListener(ImageCircleView.IOnCircleImageListener listener);

    public abstract void setContext(Context context);

    public abstract void setPlaceholderImage(Drawable imgDrawable);

    public abstract void setFailedImage(Drawable imgDrawable);

    public abstract int getItemCount();
}
