/*
 * Shows the detail page of one ranking, passed in as a search-tab bean under the intent extra
 * "EXTRA_TAB_BEAN", with a header fragment and a content fragment stacked under a collapsing app
 * bar. The fragments report back through the RankView methods. showCoverImage switches the bar to
 * the dark style and loads the cover, and showEmptyState reverts to the light style and shows a
 * retry layout. A static callback takes the cover's dominant colour, scales it, and paints the
 * title bar and status bar with it on the main thread. App bar scrolling fades that background in
 * and shows the title near full collapse, but only after cover data has arrived.
 */
package com.vv51.mvbox.music.rank;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.BitmapColorUtil;
import com.vv51.mvbox.repository.entities.http.GlobalSearchTabRsp;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import com.vv51.mvbox.R;

import logging.Logger;

import java.lang.ref.WeakReference;

/**
 * 榜单详情页
 */
@StatusBarStyle(type = StatusBarType.PIC)
@Route(path = "/music/MusicRankActivity")
public class MusicRankActivity extends BaseFragmentActivity implements RankView {
    @VVServiceProvider
    private Conf conf = VvServiceProviderFactory.get(Conf.class);

    /**
     * Holds the status bar strip, the background layer and the back, title and rule views;
     * onOffsetChanged fades only the status strip and the background layer.
     */
    private LinearLayout titleBar;
    private View titleBarBg;
    private View statusBarView;

    /**
     * Set in onCreate before initViews, which reads its rank name, so the order of those two steps
     * matters.
     */
    private GlobalSearchTabRsp.SearchTabBean searchTab;
    private CollapsingToolbarLayout collapsingToolbar;

    private ImageView backIcon;
    private TextView titleText;
    private TextView text;
    private ImageView icon;

    private EmptyLayout emptyLayout;


    private RankHeadFragment rankHeadFragment;
    private RankContentFragment rankContentFragment;

    /**
     * True from showCoverImage until showEmptyState; while false, app bar offsets are ignored and
     * the bar keeps its last alpha.
     */
    private boolean dataLoaded;

    private void onRuleClick(View view) {
        WebPageActivity.openWebPageDefault(this, ResourceUtil.getString(R.string.global_ranking_rule_title), conf.getGlobalSearchRulePageUrl());
    }

    /**
     * Hides the empty layout first so the retried action can show it again if it fails once more.
     */
    private void onRetryClick(Runnable actionRun, View view) {
        emptyLayout.setViewGone();
        actionRun.run();
    }

    /**
     * The bitmap is decoded at only about 6dp square because the callback needs just its dominant
     * colour, not a displayable image; an empty URL falls back to the default rank drawable.
     */
    private void loadRankCover(String coverUrl) {
        DominantColorCallback callback = new DominantColorCallback(this);
        int defaultSize = ResourceUtil.dp2px(6F);
        if (TextUtils.isEmpty(coverUrl)) {
            ImageLoader2.loadBitmapFromResource(this, R.drawable.ui_music_icon_rank_default, defaultSize, defaultSize, callback);
        } else {
            ImageLoader2.loadBitmapFromUrl(this, coverUrl, defaultSize, defaultSize, callback);
        }
    }


    private void applyBackgroundColor(int color) {
        titleBarBg.setBackgroundColor(color);
        statusBarView.setBackgroundColor(color);
    }

    /**
     * The dark style uses white text and light icons over the cover colour, with light status bar
     * text; the light style uses grey text, dark icons and dark status bar text.
     */
    private void applyThemeStyle(boolean isDarkStyle) {
        if (isDarkStyle) {
            backIcon.setImageResource(R.drawable.co_top_icon_return_sun_nor_night);
            text.setTextColor(ResourceUtil.getColor(R.color.white));
            icon.setImageResource(R.drawable.ui_music_icon_rank_rule);
            StatusBarUtil.setStatusBarDarkText(getWindow(), false);
        } else {
            backIcon.setImageResource(R.drawable.co_top_icon_return_sun_nor);
            text.setTextColor(ResourceUtil.getColor(R.color.theme_text_color_gray));
            icon.setImageResource(R.drawable.ui_music_icon_rank_rule_dark);
            StatusBarUtil.setStatusBarDarkText(getWindow(), true);
        }
    }

    /**
     * The collapsing toolbar's minimum height is status bar plus 48dp title bar, so the collapsed
     * app bar stops exactly under a full title bar.
     */
    private void initViews() {
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_Layout);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged);

        int statusHeight = StatusBarUtil.getStatusBarHeight();
        int titleBarHeight = ResourceUtil.dp2px(48F);

        collapsingToolbar = findViewById(R.id.collapsing_tool_bar_layout);
        collapsingToolbar.setMinimumHeight(statusHeight + titleBarHeight);

        titleBar = findViewById(R.id.title_bar);
        titleBarBg = titleBar.findViewById(R.id.title_bar_bg);

        statusBarView = titleBar.findViewById(R.id.status_bar);
        // The status strip inside the title bar is sized at runtime to the real status bar height.
        ViewGroup.MarginLayoutParams statusBarParams = (ViewGroup.MarginLayoutParams) statusBarView.getLayoutParams();
        statusBarParams.height = statusHeight;
        statusBarView.setLayoutParams(statusBarParams);

        backIcon = titleBar.findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this::onBackClick);

        titleText = titleBar.findViewById(R.id.tv_title);
        titleText.setText(searchTab.getRankName());

        titleBar.findViewById(R.id.ll_music_rank_rule).setOnClickListener(this::onRuleClick);
        text = titleBar.findViewById(R.id.tv_music_rank_rule);
        icon = titleBar.findViewById(R.id.iv_music_rank_rule);

        applyThemeStyle(false);
    }

    /**
     * Maps the app bar offset to a fraction of the drag range, 245dp minus the collapsed height.
     * For example, at 3x density that is 735 − (72 + 144) = 519px, so an offset of −259 gives
     * about 0.5 alpha with the title hidden, and −450 gives about 0.87, which shows the title.
     */
    private void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (!dataLoaded) {
            return;
        }
        int maxDragOffset = ResourceUtil.dp2px(245F) - collapsingToolbar.getMinimumHeight();
        float percent = Math.abs(offset) * 1.0F / maxDragOffset;
        // The offset is made absolute, so the else branch covers only the fully expanded case,
        // where both layers are made transparent.
        if (percent > 0) {
            statusBarView.setAlpha(percent);
            titleBarBg.setAlpha(percent);
        } else {
            statusBarView.setAlpha(0F);
            titleBarBg.setAlpha(0F);
        }

        titleText.setVisibility(percent >= 0.85F ? View.VISIBLE : View.GONE);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public String pageName() {
        return "";
    }

    @Override
    public void showEmptyState(String msg, Runnable actionRun) {
        dataLoaded = false;
        applyThemeStyle(false);
        emptyLayout.setViewVisible();
        emptyLayout.setEmptyViewType(0);
        emptyLayout.setImageViewBottomText(msg);
        emptyLayout.setOnClickListener(view -> onRetryClick(actionRun, view));
    }

    @Override
    public void showCoverImage(String coverUrl) {
        dataLoaded = true;
        applyThemeStyle(true);

        loadRankCover(coverUrl);
        if (rankHeadFragment != null) {
            rankHeadFragment.updateCover(coverUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GlobalSearchTabRsp.SearchTabBean searchTab = getIntent().getParcelableExtra("EXTRA_TAB_BEAN");
        // A restored instance is finished rather than rebuilt, so fragments are only ever created
        // fresh below.
        if (searchTab == null || savedInstanceState != null) {
            finish();
            return;
        }
        this.searchTab = searchTab;

        setContentView(R.layout.activity_music_rank);
        initViews();
        emptyLayout = findViewById(R.id.el_data_empty_view);

        // 初始化头部
        rankHeadFragment = RankHeadFragment.newInstance(searchTab);
        // commitAllowingStateLoss lets these transactions run even if state has already been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_music_rank_head, rankHeadFragment)
                .commitAllowingStateLoss();

        // 榜单歌曲内容
        rankContentFragment = RankContentFragment.newInstance(searchTab);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_music_rank_content, rankContentFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Static and holding only a weak reference, so a pending image load does not keep a finished
     * activity alive; a cleared reference just drops the colour.
     */
    private static class DominantColorCallback implements ImageLoader2.BitmapCallback {
        private final Logger logger = Logger.createLogger(getClass());

        private WeakReference<MusicRankActivity> activityRef;

        DominantColorCallback(MusicRankActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private void applyPaletteColor(int color) {
            MusicRankActivity activity = activityRef.get();
            if (activity != null) {
                activity.applyBackgroundColor(color);
            }
        }

        @Override
        public void onBitmapLoaded(@Nullable Bitmap bitmap) {
            // A null bitmap leaves the background unchanged.
            if (bitmap == null) return;
            try {
                long start = System.currentTimeMillis();
                byte[] rgb = BitmapColorUtil.getDominantColorBytes(bitmap);
                // Keeps the first byte and scales the other three components by 0.8 before
                // rebuilding an int colour.
                byte[] darker = BitmapColorUtil.scaleRgb(rgb[1], rgb[2], rgb[3], 0.8f);
                byte[] arr = new byte[]{rgb[0], darker[0], darker[1], darker[2]};
                int argb = BitmapColorUtil.bytesToColor(arr);

                DominantColorCallback callback = this;
                // The colour is computed on the callback's thread, but the view update is posted
                // to the main thread.
                VVApplication.getApplicationLike().runOnMainThread(() -> callback.applyPaletteColor(argb));

                long end = System.currentTimeMillis();

                logger.info("take time: " + (end - start) + "ms");
            } catch (Exception e) {
                logger.error(e);
            }
        }
    }
}
