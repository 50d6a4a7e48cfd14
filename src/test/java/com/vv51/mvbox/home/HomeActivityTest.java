package com.vv51.mvbox.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The HOME tab (as the tab bar's delegate starts it) shows its feed pages under their titles. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeTabShowsItsFeedPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        HomeActivity home = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(home.isFinishing());
        PagerAdapter pages = ((ViewPager) home.findViewById(R.id.viewpager_discover)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            titles.add(String.valueOf(pages.getPageTitle(i)));
        }
        assertTrue(titles.toString(), titles.contains(home.getString(R.string.svideo_label)));
        assertTrue(titles.toString(), titles.contains(home.getString(R.string.discover_page_item_Kroom)));
        assertTrue(titles.toString(), titles.contains(home.getString(R.string.chat_room)));
        assertFalse(home.getSupportFragmentManager().getFragments().isEmpty());
    }
}
