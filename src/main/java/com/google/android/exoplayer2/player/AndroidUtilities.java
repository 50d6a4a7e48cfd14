/*
 * Holds display values in static fields and converts density-independent sizes to pixels by
 * multiplying by density. The dp methods differ only in how they round the product. The class also
 * has three-way compares and a coordinate truncation.
 */
package com.google.android.exoplayer2.player;

import android.graphics.Point;
import android.util.DisplayMetrics;

public class AndroidUtilities 
{
	public static DisplayMetrics displayMetrics = new DisplayMetrics();
	public static float density = 1;
	public static Point displaySize = new Point();
	public static int statusBarHeight = 0;
	public static float screenRefreshRate = 60;
	
	
	public static int dp(float value) 
	{
        if (value == 0) 
        {
            return 0;
        }
        // Rounds up. With density 1.5, dp(3) gives ceil(4.5) = 5, dp2 floors it to 4 and dpr
        // rounds it to 5.
        return (int) Math.ceil(density * value);
    }
    public static int dp2(float value) 
    {
        if (value == 0) {
            return 0;
        }
        return (int) Math.floor(density * value);
    }
    public static float dpf2(float value)
	{
		if(value == 0)
		{
			return 0;
		}
		return value * density;
	}
    public static int dpr(float value) 
    {
        if (value == 0) 
        {
            return 0;
        }
        return Math.round(density * value);
    }
    
    public static int compare(int lhs, int rhs) 
    {
        return lhs == rhs ? 0 : (lhs > rhs ? 1 : -1);
    }

    public static int compare(long lhs, long rhs) 
    {
        return lhs == rhs ? 0 : (lhs > rhs ? 1 : -1);
    }
    
    public static double fixLocationCoord(double value) 
    {
        double mult = 1000000;
        // The cast to long truncates toward zero after scaling, which keeps six decimals:
        // 12.3456789 becomes 12.345678.
        return (long) (value * mult) / mult;
    }
}
