/*
 * Clips the layout and its children to a rounded rectangle using the view outline, with the corner
 * radius read from the cornerRadius styleable attribute.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class ClipFrameLayout extends FrameLayout {

    private int mRadius;

    /**
     * This constructor skips init, so mRadius stays 0 and the corners are square.
     */
    public ClipFrameLayout(@NonNull Context context) {
        super(context);
    }

    public ClipFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ClipFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ClipFrameLayout);
        // The radius is in pixels and defaults to 0 when the attribute is absent.
        mRadius = attributes.getDimensionPixelSize(R.styleable.ClipFrameLayout_cornerRadius,0);
        attributes.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Outline clipping exists only from API 21. Older devices draw unclipped, and the clip
        // takes effect only after the first dispatchDraw has installed the provider.
        if(Build.VERSION.SDK_INT >= 21){
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The size and mRadius are read each time the outline is queried.
                    outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),mRadius);
                }
            });
        }
    }
}
