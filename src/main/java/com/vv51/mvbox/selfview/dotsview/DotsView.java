/*
 * Shows a centered row of ImageView dots built from XML attributes, in which at most one dot shows
 * the "selected" drawable and the rest show the normal one. init reads the drawables, spacing and
 * padding first, then builds the dots, so every new dot gets those settings. m_iSeleteNumber holds
 * the selected index, and -1 means no dot is selected. setCursorPosition, setDotsSize and the two
 * image setters all keep m_DotViews and that index in step.
 */
package com.vv51.mvbox.selfview.dotsview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DrawableUtils;

public class DotsView extends LinearLayout implements IDotsView
{
    public DotsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }
    public DotsView(Context context)
    {
        super(context);
        init(context, null);
    }
    @SuppressLint("NewApi")
    public DotsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    private void init(Context context, AttributeSet attrs)
    {
        // Centering is set before the null-attrs return, so a view built in code is also centered,
        // even though it gets no dots.
        setGravity(Gravity.CENTER);
        
        if(attrs == null)
        {
            return;
        }
        
        // The TypedArray is released by the recycle call at the end of this method, after every
        // attribute has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotsView);
        if(a.hasValue(R.styleable.DotsView_dotImage))
        {
           m_DotImage = a.getDrawable(R.styleable.DotsView_dotImage);
        }
        
        if(a.hasValue(R.styleable.DotsView_dotSelectImage))
        {
           m_DotSelectImage = a.getDrawable(R.styleable.DotsView_dotSelectImage);
        }
        
        if(a.hasValue(R.styleable.DotsView_dotDistance))
        {
            // getDimension gives pixels, so a "4dp" value becomes 4 times the screen density. The
            // 0 default is never used, because hasValue was checked first.
            m_fDistance = a.getDimension(R.styleable.DotsView_dotDistance, 0);
        }

        if(a.hasValue(R.styleable.DotsView_dotPadding))
        {
            m_fPadding = a.getDimension(R.styleable.DotsView_dotPadding, 0);
        }

        // Dots are only built when dotSize is given. The drawables, distance and padding must
        // already be read at this point, because initDotViews copies them into each new dot.
        if(a.hasValue(R.styleable.DotsView_dotSize))
        {
            m_iDotSize = a.getInteger(R.styleable.DotsView_dotSize, 0);
            initDotViews(context, attrs);
            if(a.hasValue(R.styleable.DotsView_dotDefautlNumber))
            {
                m_iSeleteNumber = a.getInteger(R.styleable.DotsView_dotDefautlNumber, 0);
                // An out-of-range default, such as 5 with 3 dots, highlights nothing but still
                // keeps 5 as the stored index.
                if(m_iSeleteNumber >= 0 && m_iSeleteNumber < m_iDotSize)
                {
                    m_DotViews[m_iSeleteNumber].setImageDrawable(m_DotSelectImage);
                }
            }
            else
            {
                // With no default given, -1 records that no dot is selected, which is why the
                // first setCursorPosition restores nothing.
                m_iSeleteNumber = -1;
            }
        }
        a.recycle();
    }
    
    private void initDotViews(Context context, AttributeSet attrs)
    {
        // A size of zero or less adds no dots and leaves m_DotViews null. setCursorPosition and
        // setSelectImageResource check for that null.
        if(m_iDotSize <= 0)
        {
            return;
        }
        m_DotViews = new ImageView[m_iDotSize];
        for(int i = 0; i < m_iDotSize; i++)
        {
            ImageView img = new ImageView(context);
            img.setImageDrawable(m_DotImage);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Distance pads left and right and padding pads top and bottom, each cut down to int
            // (6.7px becomes 6). Two neighbouring dots are therefore 2 × distance apart.
            img.setPadding((int)m_fDistance, (int)m_fPadding, (int)m_fDistance, (int)m_fPadding);
            addView(img);
            m_DotViews[i] = img;
        }
    }

    @Override
    public int getDotsSize()
    {
        return m_iDotSize;
    }

    @Override
    public void setCursorPosition(int iPosition)
    {
        // The old dot is restored only if its index is in range, so -1 means nothing is selected.
        // Callers pass an index in 0..getDotsSize()-1. A view built without dots ignores this.
        if(m_DotViews != null && iPosition != m_iSeleteNumber)
        {
            if(m_iSeleteNumber < m_DotViews.length && m_iSeleteNumber >= 0)
            {
                m_DotViews[m_iSeleteNumber].setImageDrawable(m_DotImage);
            }
            // Callers must pass an index within the array here.
            m_DotViews[iPosition].setImageDrawable(m_DotSelectImage);
            m_iSeleteNumber = iPosition;
        }
    }

    @Override
    public void setDotImageResource(int resId)
    {
        m_DotImage = DrawableUtils.getDrawable(getContext(), resId);
        // The selected dot is skipped, so it keeps the select drawable while every other dot
        // switches to the new normal image.
        for(int i = 0; i < m_iDotSize; i++)
        {
            if(i == m_iSeleteNumber)
            {
                continue;
            }
            m_DotViews[i].setImageDrawable(m_DotImage);
        }
    }

    @Override
    public void setDotsSize(int iSize)
    {
        // Resizing only takes effect when the view already has dots. A view created with no
        // dotSize ignores this call.
        if(m_iDotSize <= 0)
        {
            return;
        }
        m_iDotSize = iSize;
        // All old dot views are thrown away and rebuilt. The stored selection is drawn selected
        // again if it still falls inside the new size.
        removeAllViews();
        m_DotViews = new ImageView[m_iDotSize];
        for(int i = 0; i < m_iDotSize; i++)
        {
            ImageView img = new ImageView(getContext());
            if( i == m_iSeleteNumber)
            {
                img.setImageDrawable(m_DotSelectImage);
            }
            else
            {
                img.setImageDrawable(m_DotImage);
            }
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            img.setPadding((int)m_fDistance, (int)m_fPadding, (int)m_fDistance, (int)m_fPadding);
            addView(img);
            m_DotViews[i] = img;
        }
        // When shrinking leaves the selection outside the new size, such as index 4 with a new
        // size of 3, every dot shows normal and the index resets to -1.
        if(m_iSeleteNumber >= m_iDotSize)
        {
            m_iSeleteNumber = -1;
        }
    }

    @Override
    public void setSelectImageResource(int resId)
    {
        m_DotSelectImage = DrawableUtils.getDrawable(getContext(), resId);
        // Only the currently selected dot is redrawn, and only when it exists. The new drawable is
        // also kept for later setCursorPosition calls.
        if(m_DotViews != null && m_iSeleteNumber >= 0 && m_iSeleteNumber < m_DotViews.length)
        {
            m_DotViews[m_iSeleteNumber].setImageDrawable(m_DotSelectImage);
        }
    }
    private int m_iDotSize = 0;
    /**
     * This starts at 0, but init overwrites it whenever dotSize is declared.
     */
    private int m_iSeleteNumber = 0;
    private Drawable  m_DotImage;
    private Drawable  m_DotSelectImage;
    private ImageView[] m_DotViews;
    /**
     * Both values are pixel sizes taken from dotDistance and dotPadding. They stay 0 when those
     * attributes are absent.
     */
    private float m_fDistance;
    private float m_fPadding;
}
