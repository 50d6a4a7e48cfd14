package pager;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongPagerAdapter;

/** Tells a song pager's adapter which page the user selected. */
public class PageAdapterListener extends ViewPager.SimpleOnPageChangeListener {

    private final SongPagerAdapter adapter;

    public PageAdapterListener(SongPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        adapter.onPageSelected(position);
    }
}
