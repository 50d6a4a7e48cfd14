package qrscan;

import android.view.animation.AccelerateDecelerateInterpolator;

/** The scan line's fade: slow at both ends of its travel, fastest in the middle. */
public class ScanInterpolator extends AccelerateDecelerateInterpolator {
}
