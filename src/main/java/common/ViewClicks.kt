package common

import android.view.View
import com.vv51.mvbox.util.FastClickUtil

/** Whether this tap on the view comes too soon after the last one (500 ms), so it is dropped. */
fun View.isFastDoubleClick(): Boolean = FastClickUtil.isFastDoubleClick(this, 500L)
