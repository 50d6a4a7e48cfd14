// Stand-in for SmartRefreshLayout 1.x's util.DensityUtil (com.scwang.smartrefresh:SmartRefreshLayout 1.x, JCenter only: not served).
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    /** dp to px by the screen's density, rounded. */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
