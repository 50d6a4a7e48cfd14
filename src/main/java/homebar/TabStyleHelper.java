package homebar;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.util.ResourceUtil;

/** The home bar's tabs on a light page (dark mode: black titles and indicator) or over pictures (white). */
public final class TabStyleHelper {

    private TabStyleHelper() {
    }

    public static void applyDarkMode(SlidingTabLayout tabLayout, boolean dark) {
        if (tabLayout == null) {
            return;
        }
        int selected = ResourceUtil.getColor(dark ? R.color.black : R.color.white);
        int normal = ResourceUtil.getColor(dark ? R.color.color_b3000000 : R.color.color_b3ffffff);
        tabLayout.setSelectedIndicatorColors(selected);
        ViewPager pager = tabLayout.getCurViewPager();
        if (pager != null) {
            tabLayout.setTabViewTextColor(pager.getCurrentItem(), selected, normal);
        }
    }
}
