/*
 * Shows a list of background photos as swipeable pages of 24 and lets the user select single
 * photos or a whole page, then reports the chosen picture and cover paths to a presenter. The
 * presenter loads the photos and hands them back through showPhotos, which copies them into photos
 * and rebuilds every page with refreshPages. Each page gets a subList view of photos, so a
 * selection flag changed through photos shows up as soon as that page is refreshed. The select-all
 * button tracks whether every photo on the current page is selected and is recomputed after taps
 * and page changes. An empty list shows the upload layout in place of the pager.
 */
package com.vv51.mvbox.chatroom.show.fragment.maincontrol.micControlSetDialogFragment.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.adapter.PageAdapter;
import com.vv51.mvbox.customview.ImageCheckButton;
import com.vv51.mvbox.kroom.selfview.CirclePageIndicator;
import com.vv51.mvbox.module.SpacePhoto;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import kroombgpic.BgPicHost;
import kroombgpic.BgPicPresenter;
import kroombgpic.BgPicPresenterImpl;
import kroombgpic.BgPicView;

import com.vv51.mvbox.R;

import mvp.PresenterBase;

/**
 * The presenter calls back into this view through showPhotos; the other overrides let a host
 * inject a presenter, trigger a reload on resume and query readiness.
 */
public class BgPictureView extends FrameLayout implements PlayControlCallback<BgPicPresenter>, BgPicView {
    private final Logger logger = Logger.create(getClass());

    // VIEW的依赖
    // layout
    private LinearLayout noneLayout;    // 还没有背景图片时的布局
    private ImageView noneUpImage;      // 上传背景
    private LinearLayout sectorLayout;  // 只有在有图片的情况下才会显示的布局
    private ImageCheckButton selectAllButton;   // 全选按钮
    private ViewPager pager;            // 滑动背景图
    private CirclePageIndicator pageIndicator;  // 页码指示器
    private TextView selCountText;      // 背景信息显示（已选择）

    // 业务中特殊的依赖
    private List<View> pageViews = new ArrayList<>();
    /**
     * Kept in a field so refreshPages can remove the previous listener before adding a new one;
     * without that each refresh would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private BgPicGridLayout.OnItemClickListener gridClickListener = new BgPicGridLayout.OnItemClickListener() {
        @Override
        public void onItemClick(int row, int column) {
            // The first argument is used as the page index and the second as the offset inside the
            // page, e.g. (1, 5) maps to photos index 1 * 24 + 5 = 29. After toggling, only that
            // page is redrawn, the full selection is sent to the presenter and the select-all
            // button is recomputed for the page currently shown.
            SpacePhoto photo = photos.get(row * 24 + column);
            photo.setSelected(!photo.isSelected());
            ((BgPicGridLayout) pageViews.get(row)).refresh();
            updateSelectedCount(true);
            updateSelectAllState(pager.getCurrentItem());
        }
    };

    // 数据和接口的依赖
    private BgPicHost host;
    private BgPicPresenter presenter;
    /**
     * Owned by this view and only changed in showPhotos; page grids hold subList views onto it, so
     * any structural change must be followed by refreshPages.
     */
    private List<SpacePhoto> photos = new ArrayList<>();

    public BgPictureView(Context context, BgPicHost host) {
        super(context);
        this.host = host;

        // The presenter is created before setupViews because the upload click uses it, and the
        // views are bound before initData because refreshPages writes to them.
        presenter = new BgPicPresenterImpl(this);
        setupViews(context);
        initData();
    }

    private void setupViews(Context context) {
        // Attaches the layout to this FrameLayout; bindViews must run after it or every
        // findViewById returns null.
        inflate(context, R.layout.k_view_mic_bg_pic, this);
        bindViews();

        // 全选 初始化
        selectAllButton.setCheckStatus("1", R.drawable.k_mic_bg_pic_select_all_unchecked, R.drawable.k_mic_bg_pic_select_all_checked);
        selectAllButton.setCurrentStatus("1");
        selectAllButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllButton.change();
                // change() flips the button first, so isChecked() already holds the new state that
                // is applied to every photo on the current page.
                setPageChecked(pager.getCurrentItem(), selectAllButton.isChecked());
            }
        });
        // 上传点击
        noneUpImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.uploadBackground();
            }
        });

        pageIndicator.setRadius(getResources().getDimension(R.dimen.kroom_bg_pic_cpi_radius));
        pageIndicator.setmSpacing(getResources().getDimension(R.dimen.kroom_bg_pic_cpi_spacing));

        // 默认两个布局都隐藏
        noneLayout.setVisibility(GONE);
        // Both stay hidden until refreshPages picks one based on the photo count.
        sectorLayout.setVisibility(GONE);
    }

    // 刷新所有页，photos必须先准备
    private void refreshPages() {
        pageViews.clear();
        if (photos.size() == 0) {
            // 一页也没有 显示添加图片
            noneLayout.setVisibility(VISIBLE);
            sectorLayout.setVisibility(GONE);
        } else {
            noneLayout.setVisibility(GONE);
            sectorLayout.setVisibility(VISIBLE);
        }
        // Ceiling of size / 24: 50 photos give 49 / 24 + 1 = 3 pages. With 0 photos Java integer
        // division gives -1 / 24 = 0, so one empty page is still built.
        int count = (photos.size() - 1) / 24 + 1;
        for (int index = 0; index < count; index++) {
            BgPicGridLayout pageView = new BgPicGridLayout(getContext());
            pageView.setPageNumber(index);
            pageViews.add(pageView);
            // The end index is clamped to the list size, e.g. page 2 of 50 photos covers [48, 50);
            // the sublist is backed by photos.
            List<SpacePhoto> phs = photos.subList(index * 24,
                    (index + 1) * 24 > photos.size() ? photos.size() : (index + 1) * 24);
            pageView.setPhotos(phs);
            pageView.setOnClickItemListener(gridClickListener);
        }

        PageAdapter pa = new PageAdapter(pageViews);
        pager.setAdapter(pa);
        pageIndicator.setViewPager(pager);
        // The indicator is only shown when there is more than one page to swipe between.
        if (count > 1) {
            pageIndicator.setVisibility(VISIBLE);
        } else {
            pageIndicator.setVisibility(GONE);
        }
        pager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateSelectAllState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        // false keeps a reload from echoing the loaded selection back to the presenter; only user
        // actions pass true.
        updateSelectedCount(false);
        updateSelectAllState(pager.getCurrentItem());
    }

    // 设置某一页选中/未选中，参数：页码，“全选操作”的选中状态
    private void setPageChecked(int page, boolean isCheck) {
        // Same clamped range as the pages use: page 1 of 30 photos covers [24, 30).
        int startIndex = page * 24;
        int endIndex = (page + 1) * 24;
        endIndex = endIndex > photos.size() ? photos.size() : endIndex;

        for (int index = startIndex; index < endIndex; index++) {
            SpacePhoto photo = photos.get(index);
            photo.setSelected(isCheck);
        }
        ((BgPicGridLayout) pageViews.get(page)).refresh();

        updateSelectedCount(true);
    }

    // 更新“全选框”的状态
    private void updateSelectAllState(int page) {
        int startIndex = page * 24;
        int endIndex = (page + 1) * 24;
        endIndex = endIndex > photos.size() ? photos.size() : endIndex;

        int count = 0;
        for (int index = startIndex; index < endIndex; index++) {
            SpacePhoto photo = photos.get(index);
            if (photo.isSelected()) {
                count++;
            }
        }
        // An empty range gives 0 == 0, so with no photos the button is checked.
        if (count == endIndex - startIndex) {
            selectAllButton.check();
        } else {
            selectAllButton.uncheck();
        }
    }

    // 更新选择背景图片的数量
    private void updateSelectedCount(boolean isUserNotify) {
        // Walks all pages, not just the current one; backgrounds and cover grow together, so
        // matching indexes refer to the same photo.
        int count = 0;
        List<String> backgrounds = new ArrayList<>();
        List<String> cover = new ArrayList<>();
        for (SpacePhoto photo : photos) {
            if (photo.isSelected()) {
                count++;
                backgrounds.add(photo.getPicPath());
                cover.add(photo.getCoverPath());
            }
        }
        if (isUserNotify) {
            presenter.setSelectedBackgrounds(backgrounds, cover);
        }

        selCountText.setText(StringFormatUtil.format(getResources().getString(R.string.k_mic_bg_pic_view_sel_count), count));
    }

    // 初始化、获取数据  显示界面
    private void initData() {
        // Loads only when a host exists and reports ready, but refreshPages runs regardless so one
        // of the two layouts becomes visible right away.
        if (host != null && host.isReady()) {
            presenter.loadPhotos();
        }

        refreshPages();
    }

    private void bindViews() {
        noneLayout = (LinearLayout) findViewById(R.id.ll_k_mic_bg_pic_view_none);
        noneUpImage = (ImageView) findViewById(R.id.iv_k_mic_bg_pic_view_none_up);
        sectorLayout = (LinearLayout) findViewById(R.id.ll_k_mic_bg_pic_view_sector);
        selectAllButton = (ImageCheckButton) findViewById(R.id.icb_k_mic_bg_pic_view_select_all);
        pager = (ViewPager) findViewById(R.id.vp_k_mic_bg_pic_view);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.cpi_k_mic_bg_pic_view);
        selCountText = (TextView) findViewById(R.id.tv_k_mic_bg_pic_view_sel_count);
    }

    @Override
    public void showPhotos(List<SpacePhoto> photos) {
        // Copies instead of keeping the caller's list; clearing invalidates the old page sublists,
        // which refreshPages replaces.
        this.photos.clear();
        this.photos.addAll(photos);
        refreshPages();
    }

    @Override
    public void onResume() {
        // Asks the presenter to load again each time the host resumes.
        presenter.loadPhotos();
    }

    @Override
    public boolean isInitialized() {
        // Always true, since the constructor finishes all setup.
        return true;
    }

    public void setPresenter(PresenterBase presenter) {
        // Any presenter that is not a BgPicPresenter throws ClassCastException here.
        setPresenter((BgPicPresenter) presenter);
    }

    @Override
    public void setPresenter(BgPicPresenter presenter) {
        // Replaces the presenter created in the constructor; later uploads and selection reports
        // go to this one.
        this.presenter = presenter;
    }
}
