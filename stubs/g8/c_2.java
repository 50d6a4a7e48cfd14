// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, JCenter only: not
// served) under the R8 name the program uses: util.DensityUtil (b = dp2px).
package g8;

import android.content.res.Resources;

public class c_2 {
    public static int b(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
