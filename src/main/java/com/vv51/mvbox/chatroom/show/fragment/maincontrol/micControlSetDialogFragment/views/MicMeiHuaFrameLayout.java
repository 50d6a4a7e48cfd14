/*
 * Holds the two beauty-setting pages, MicMeiyanSetView at index 0 and MicMeiXingSetView at index
 * 1, in a pager that cannot be swiped. Two text buttons switch between the pages and swap their
 * highlight colors. The presenter must be passed to the constructor, because init reads the beauty
 * controller and filter listener from it before inflating. initialized becomes true only after
 * inflation and page setup finish. Each page selection shows a toast while DownloadManager reports
 * it is not ready.
 */
package com.vv51.mvbox.chatroom.show.fragment.maincontrol.micControlSetDialogFragment.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.adapter.WelcomePagerAdapter;
import com.vv51.mvbox.kroom.show.beauty.BeautyPreferenceHolder;
import com.vv51.mvbox.net.download.DownloadManager;
import com.vv51.mvbox.player.record.prepare.PreItemViewBeautyFilterManager;
import com.vv51.mvbox.selfview.NoScrollViewPager;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import eg.MeiHuaPresenter;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

public class MicMeiHuaFrameLayout extends FrameLayout implements PlayControlCallback<MeiHuaPresenter>, View.OnClickListener {

    protected BeautyPreferenceHolder beautyController;
    /**
     * Read from the presenter once in init. setPresenter does not read it again, so it keeps the
     * value from construction.
     */
    PreItemViewBeautyFilterManager.FilterListener filterListener;
    private NoScrollViewPager viewPager;
    private TextView meiyanButton;
    private TextView meixingButton;

    /**
     * False while inflation and view setup run, then true; isInitialized returns it.
     */
    private boolean initialized;
    private Context context;

    /**
     * The order matters: onClick selects page 0 for the meiyan button and page 1 for the meixing
     * button.
     */
    private List<View> pages = new ArrayList<>();

    private MeiHuaPresenter presenter;

    public MicMeiHuaFrameLayout(Context context, MeiHuaPresenter presenter) {
        super(context);
        this.presenter = presenter;
        init(context);
    }

    private void init(Context context) {
        initialized = false;
        this.context = context;
        beautyController = presenter.getBeautyController();
        filterListener = presenter.getFilterListener();

        inflate(context, R.layout.k_view_mic_meihua_layout, this);
        initViews();
        initialized = true;
    }

    private void initViews() {
        viewPager = findViewById(R.id.k_mic_beauty_type_viewpager);
        meiyanButton = findViewById(R.id.k_mic_meiyan_btn);
        // The meiyan button starts highlighted to match page 0, the page shown first.
        meiyanButton.setTextColor(ResourceUtil.getColor(R.color.color_0095F6));
        meixingButton = findViewById(R.id.k_mic_meixing_btn);
        meiyanButton.setOnClickListener(this);
        meixingButton.setOnClickListener(this);

        pages.add(new MicMeiyanSetView(context));
        pages.add(new MicMeiXingSetView(context));
        WelcomePagerAdapter adapter = new WelcomePagerAdapter(pages);
        viewPager.setCurrentItem(0);
        viewPager.setNeedAnim(false);
        // With swiping off, pages change only through the two buttons in onClick, which also keep
        // the button colors in sync.
        viewPager.setScrollEnable(false);
        viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither page view is destroyed and rebuilt when the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only warns. The selected page still changes, and the toast appears on every
                // selection while the manager is not ready.
                if (!DownloadManager.getInstance().isReady()) {
                    ToastUtil2.show(ResourceUtil.getString(R.string.checkLicense_error_reset));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.k_mic_meiyan_btn) {
            viewPager.setCurrentItem(0);
            meiyanButton.setTextColor(ResourceUtil.getColor(R.color.color_0095F6));
            meixingButton.setTextColor(ResourceUtil.getColor(R.color.color_666666));
        } else if (id == R.id.k_mic_meixing_btn) {
            viewPager.setCurrentItem(1);
            meiyanButton.setTextColor(ResourceUtil.getColor(R.color.color_666666));
            meixingButton.setTextColor(ResourceUtil.getColor(R.color.color_0095F6));
        }
    }

    @Override
    public void setPresenter(MeiHuaPresenter presenter) {
        // Replaces only the presenter reference. beautyController and filterListener keep the
        // values taken in init.
        this.presenter = presenter;
    }
}
