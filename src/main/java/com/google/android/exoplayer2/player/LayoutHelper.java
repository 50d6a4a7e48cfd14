/*
 * Builds RelativeLayout.LayoutParams from sizes and margins in density-independent units,
 * converting them through AndroidUtilities.dp. Every overload funnels into the nine-argument
 * createRelative and passes -1 or 0 for what it omits.
 */
package com.google.android.exoplayer2.player;

import android.widget.RelativeLayout;

public class LayoutHelper 
{

	/**
	 * These equal the framework's MATCH_PARENT and WRAP_CONTENT values, so getSize passes them
	 * through unconverted.
	 */
	public final static int MATCH_PARENT = -1;
    public final static int WRAP_CONTENT = -2;
	
    
    private LayoutHelper() 
    {

    }
    public static RelativeLayout.LayoutParams createRelative(float width, float height, int left, int top, int right, int bottom, int aligning, int align, int anchor)
    {
    	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getSize(width), getSize(height));
    	// A negative rule or anchor means skip it. The anchored rule is added only when both align
    	// and anchor are non-negative.
    	if (aligning >= 0) 
        {
        	layoutParams.addRule(aligning);
        }
        if ((align >= 0) && (anchor >= 0))
        {
            layoutParams.addRule(align, anchor);
        }
        layoutParams.leftMargin = (AndroidUtilities.dp(left));
        layoutParams.topMargin = (AndroidUtilities.dp(top));
        layoutParams.rightMargin = (AndroidUtilities.dp(right));
        layoutParams.bottomMargin = (AndroidUtilities.dp(bottom));
        return layoutParams;
    }
    private static int getSize(float size) 
    {
    	// With density 2, getSize(MATCH_PARENT) stays -1 while getSize(10) becomes 20.
    	return (int)(size < 0 ? size : AndroidUtilities.dp(size));
    }
    /**
     * The int sizes widen to float to reach the nine-argument overload, with no alignment rules.
     */
    public static RelativeLayout.LayoutParams createRelative(int width, int height, int left, int top, int right, int bottom)
    {
        return createRelative(width, height, left, top, right, bottom, -1, -1, -1);
    }
    public static RelativeLayout.LayoutParams createRelative(int width, int height, int left, int top, int right, int bottom, int aligning)
    {
        return createRelative(width, height, left, top, right, bottom, aligning, -1, -1);
    }
    public static RelativeLayout.LayoutParams createRelative(float width, float height, int left, int top, int right, int bottom, int alignRule, int alignAnchor)
    {
        return createRelative(width, height, left, top, right, bottom, -1, alignRule, alignAnchor);
    }
    public static RelativeLayout.LayoutParams createRelative(int width, int height, int alignParent, int alignRule, int alignAnchor)
    {
    	return createRelative(width, height, 0, 0, 0, 0, alignParent, alignRule, alignAnchor);
    }
    public static RelativeLayout.LayoutParams createRelative(int width, int height)
    {
        return createRelative(width, height, 0, 0, 0, 0, -1, -1, -1);
    }
}
