/*
 * Builds a three-page beauty settings panel in a pager that cannot be swiped. Three text buttons
 * switch the pages and recolor their labels. The presenter passed to the constructor supplies the
 * beauty holder and the filter listener, and both go to the filter page. setPresenter later
 * replaces only the field and leaves the built pages as they are. Each page selection checks the
 * download manager and shows a toast when it is not ready.
 */
package com.vv51.mvbox.kroom.show.fragment.maincontrol.micControlSetDialogFragment.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.WelcomePagerAdapter;
import com.vv51.mvbox.kroom.show.beauty.BeautyPreferenceHolder;
import com.vv51.mvbox.net.download.DownloadManager;
import com.vv51.mvbox.player.record.prepare.PreItemViewBeautyFilterManager;
import com.vv51.mvbox.selfview.NoScrollViewPager;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import eg.MeiHuaPresenter;

public class MicMeiHuaFrameLayout extends FrameLayout implements
        PlayControlCallback<MeiHuaPresenter>, View.OnClickListener
{
    private MeiHuaPresenter presenter;
    protected BeautyPreferenceHolder beautyPresenter;
    private NoScrollViewPager viewPager;
    /**
     * False while the constructor runs and true once the layout and pages are built; nothing here
     * sets it back.
     */
    private boolean initialized;
    private List<View> pages = new ArrayList<>();
    private TextView meiyanButton;
    private TextView meixingButton;
    private TextView filterButton;
    private Context context;

    PreItemViewBeautyFilterManager.FilterListener beautyFilterCallback;

    public MicMeiHuaFrameLayout(Context context, MeiHuaPresenter presenter)
    {
        super(context);
        this.presenter = presenter;
        initView(context);
    }

    private void initView(Context context)
    {
        initialized = false;
        this.context = context;
        // Both values are read before initPages, because the filter page is built with them.
        beautyPresenter = presenter.getBeautyController();
        beautyFilterCallback = presenter.getFilterListener();
        // Inflating into this view first lets initPages find the pager and buttons by id.
        inflate(context, R.layout.k_view_mic_meihua_layout, this);
        initPages();
        initialized = true;
    }

    private void initPages()
    {
        viewPager = findViewById(R.id.k_mic_beauty_type_viewpager);

        meiyanButton = (TextView) findViewById(R.id.k_mic_meiyan_btn);
        // The first button starts with the selected color to match page 0.
        meiyanButton.setTextColor(ResourceUtil.getColor(R.color.color_ff6157));
        meixingButton = (TextView) findViewById(R.id.k_mic_meixing_btn);
        filterButton = (TextView) findViewById(R.id.k_mic_filter_btn);
        meiyanButton.setOnClickListener(this);
        meixingButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);

        // The order of this list is the page index used in onClick: 0 for MicMeiyanSetView, 1 for
        // MicMeiXingSetView, 2 for MicFilterSetView.
        pages.add(new MicMeiyanSetView(context));
        pages.add(new MicMeiXingSetView(context));
        pages.add(new MicFilterSetView(context, beautyPresenter, beautyFilterCallback));

        WelcomePagerAdapter pagerAdapter = new WelcomePagerAdapter(pages);
        viewPager.setCurrentItem(0);
        viewPager.setNeedAnim(false);
        viewPager.setScrollEnable(false);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 on either side of any of the three pages keeps all of them built while one
        // is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {
            }

            @Override
            public void onPageSelected(int i)
            {
                // Swiping is off, so this runs when a button press moves the pager to a different
                // page.
                if (!DownloadManager.getInstance().isReady())
                {
                    ToastUtil2.showToast(ResourceUtil.getString(R.string.checkLicense_error_reset));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {
            }
        });
    }

    @Override
    public boolean isInitialized()
    {
        return initialized;
    }

    @Override
    public void setPresenter(MeiHuaPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onResume()
    {
    }

    /**
     * Each branch moves to its page and gives the pressed button's label one color and the other
     * two labels another; ids outside the three buttons are ignored.
     */
    @Override
    public void onClick(View v)
    {
        int i = v.getId();
        if (i == R.id.k_mic_meiyan_btn)
        {
            viewPager.setCurrentItem(0);
            meiyanButton.setTextColor(ResourceUtil.getColor(R.color.color_ff6157));
            meixingButton.setTextColor(ResourceUtil.getColor(R.color.color_666666));
            filterButton.setTextColor(ResourceUtil.getColor(R.color.color_666666));
        }
        else if (i == R.id.k_mic_meixing_btn)
        {
            viewPager.setCurrentItem(1);
            meiyanButton.setTextColor(ResourceUtil.getColor(R.color.color_666666));
            meixingButton.setTextColor(ResourceUtil.getColor(R.color.color_ff6157));
            filterButton.setTextColor(ResourceUtil.getColor(R.color.color_666666));
        }
        else if (i == R.id.k_mic_filter_btn)
        {
            viewPager.setCurrentItem(2);
            meiyanButton.setTextColor(ResourceUtil.getColor(R.color.color_666666));
            meixingButton.setTextColor(ResourceUtil.getColor(R.color.color_666666));
            filterButton.setTextColor(ResourceUtil.getColor(R.color.color_ff6157));
        }
    }
}
