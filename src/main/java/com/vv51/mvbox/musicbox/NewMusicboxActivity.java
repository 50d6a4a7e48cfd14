/*
 * Hosts a MusicboxTabFragment, built with index 0, in the music_box_container view and passes
 * activity results on to every fragment the support manager holds. It also implements tab and
 * pager listeners meant to keep a TabLayout and ViewPager in step: a selected tab moves the pager,
 * and a selected page reports a tracking event and selects its tab. An activity recreated from
 * saved state closes at once.
 */
package com.vv51.mvbox.musicbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.TabLayout;
import com.vv51.mvbox.customview.TabSelectedDefaults;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import config.ConstantConfig;
import logging.Logger;
import statistics.EventTracker;

@Deprecated
@StatusBarStyle(isDark = true, paddingOffsetId = "content", type = StatusBarType.PIC)
public class NewMusicboxActivity extends BaseFragmentActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    private static final Logger logger = Logger.getLogger(NewMusicboxActivity.class);

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After being recreated from saved state, the activity closes and no fragment is added.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_mvbox_new);

        MusicboxTabFragment fragment = MusicboxTabFragment.newInstance(0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.music_box_container, fragment);
        // Allowing state loss lets the replace commit even after state was saved, but the change
        // is then not kept on a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The page report is sent only when ConstantConfig.isMultiDex is set.
        if (ConstantConfig.isMultiDex) {
            StatReporter4.reportPage(31);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();

        }
    }

    @Override
    public String pageName() {
        // Returns null, unlike the empty or named page names used by other activities.
        return null;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's position is used directly as the pager index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        TabSelectedDefaults.onTabReselected(this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TabSelectedDefaults.onTabUnselected(this, tab);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        trackTabStat(position);
        // Selecting the tab at the page's position keeps the tab strip in step when the user
        // swipes between pages.
        tabLayout.getTabAt(position).select();
    }

    /**
     * tab切换上报点埋点
     * @param position
     */
    private void trackTabStat(int position) {
        // Page 0 reports the song tab on the songbox page, page 1 reports a generic tab event, and
        // any other position reports nothing.
        if (position == 0){
            EventTracker.createSongTabEvent()
                    .setTab("songtab")
                    .setPage("songbox")
                    .submit();
        } else if (position == 1){
            EventTracker.createTabEvent().submit();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first; then each fragment is called directly with the same arguments. A null
        // or empty fragment list ends here.
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (null == list || list.isEmpty()) {
            return;
        }
        for (Fragment f : list) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

}
