/*
 * Works player page where the player fills one screen height at the top of a collapsing app bar
 * and a list scrolls beneath it. As the app bar collapses, offsetChangedListener fades in the
 * toolbar background, switches the title and icons between light and dark styles, and shows a
 * bottom bar once the player has scrolled nearly out of view. setup must run before offsets
 * matter, because the listener returns early while contentHeight is still 0. The presenter reaches
 * this view and its two sub-views through setPresenter.
 */
package com.vv51.mvbox.player.worksplayer;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.player.worksplayer.views.WorksContentListView;
import com.vv51.mvbox.player.worksplayer.views.WorksInfoView;
import com.vv51.mvbox.player.worksplayer.views.WorksPlayerAdapter;
import com.vv51.mvbox.util.DrawableUtils;

import playercontract.PlayerPresenter;
import playercontract.PlayerPresenterImpl;
import playercontract.PlayerView;

import logging.Logger;

public class WorksPlayerActivity extends BaseFragmentActivity implements PlayerView {
    private Logger logger = Logger.getLogger(getClass());

    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;
    private View toolbarBg;
    private Toolbar toolbar;
    private FrameLayout playerContainer;
    private RelativeLayout bottomBar;
    private TextView titleText;
    private ImageView backButton;
    private ImageView singButton;
    private View divider;

    private WorksPlayerAdapter adapter;
    private PlayerPresenter presenter;

    private WorksInfoView infoView;
    private WorksContentListView contentListView;

    private int contentHeight = 0;
    private int toolbarHeight = 0;

    /**
     * The created presenter is not stored here; the presenter field is set only when setPresenter
     * is called.
     */
    private void initPresenter() {
        new PlayerPresenterImpl(this);
    }

    private void hideBottomBar() {
        bottomBar.setVisibility(View.INVISIBLE);

    }

    private void showBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * The listener keeps its own light/dark flag, so colours and drawables are swapped once per
     * crossing of the 0.8 alpha threshold rather than on every offset callback.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {

        //深色标志位 0:浅色 1:深色
        private int darkState = 0;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (contentHeight <= 0) {
                return;
            }
            // The toolbar reaches full opacity after one third of the player height has scrolled
            // away. Example: with contentHeight 1860, offHeight is 620, so an offset of -310 gives
            // alpha 0.5, and any offset of 620 or more gives 1.0.
            int offHeight = (int) (contentHeight * 0.333333333333333333333);
            int offsetValue = verticalOffset;
            if (offsetValue < 0) {
                offsetValue = -offsetValue;
            }
            if (offHeight < 0) {
                offHeight = -offHeight;
            }
            logger.info(">>>>>> offHeight : %d, offsetValue : %d", offHeight, offsetValue);
            float alphaValue = 1.0f;
            if (offsetValue < offHeight) {
                alphaValue = (offsetValue * 1.0f) / offHeight;
            }
            // Past alpha 0.8 (an offset above 496 in the 1860 example), the bar turns to a black
            // title, dark back icon, red sing icon and a visible divider. Dropping back to 0.8 or
            // below restores the white, shadowed style and hides the divider.
            toolbarBg.setAlpha(alphaValue);
            //切换深浅色模式
            if (alphaValue > 0.8f && darkState == 0) {
                darkState = 1;
                titleText.setTextColor(getResources().getColor(R.color.black));
                titleText.setShadowLayer(0, 0, 0, R.color.black);
                DrawableUtils.setImageDrawable(WorksPlayerActivity.this, backButton, R.drawable.selector_title_back);
                DrawableUtils.setImageDrawable(WorksPlayerActivity.this, singButton, R.drawable.works_player_sing_red);
                divider.setVisibility(View.VISIBLE);
            } else if (alphaValue <= 0.8f && darkState == 1) {
                darkState = 0;
                titleText.setTextColor(getResources().getColor(R.color.white));
                titleText.setShadowLayer(2f, -2f, 2f, getResources().getColor(R.color.translucent50));
                DrawableUtils.setImageDrawable(WorksPlayerActivity.this, backButton, R.drawable.selector_title_back_white);
                DrawableUtils.setImageDrawable(WorksPlayerActivity.this, singButton, R.drawable.works_player_sing_white);
                divider.setVisibility(View.GONE);
            }

            //上浮或展开bottombar
            if (offsetValue >= contentHeight - toolbarHeight) {
                // The bottom bar appears once the scroll reaches the player height minus the
                // toolbar height, so only a toolbar's height of the player is left behind it.
                // Example: 1860 - 150 = 1710.
                showBottomBar();
            } else {
                hideBottomBar();
            }

        }
    };

    private void initView() {
        appBarLayout = findViewById(R.id.al_works_player);
        toolbar = findViewById(R.id.tb_works_player);
        toolbarBg = findViewById(R.id.v_works_player_toolbar_bg);
        recyclerView = findViewById(R.id.rv_works_player_listview);
        playerContainer = findViewById(R.id.fl_works_player_player);
        bottomBar = findViewById(R.id.rl_works_player_bottom_bar);
        titleText = findViewById(R.id.tv_works_player_title);
        backButton = findViewById(R.id.iv_works_player_toolbar_back);
        singButton = findViewById(R.id.iv_works_player_toolbar_sing);
        divider = findViewById(R.id.v_works_player_toolbar_divi);
        infoView = new WorksInfoView(this, findViewById(R.id.ll_works_player_info));
        contentListView = new WorksContentListView(this, findViewById(R.id.ll_works_player_cont_list));
    }

    private void setup() {
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        toolbarBg.setAlpha(0f);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WorksPlayerAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // toolbarHeight has to be set here, because the listener compares offsets against
        // contentHeight minus this value.
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.work_player_toolber_height);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int statusBarHeight = 0;
        // The status bar height is read from the platform's dimension resource. If that resource
        // is not found, the height is taken as 0 and the player fills the whole display height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The player container is sized to the display height minus the status bar, so it fills
        // exactly one visible screen; the same value drives the fade and bottom-bar thresholds.
        // Example: 1920 - 60 = 1860.
        contentHeight = dm.heightPixels - statusBarHeight;
        ViewGroup.LayoutParams layoutParams = playerContainer.getLayoutParams();
        layoutParams.height = contentHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerContainer.setLayoutParams(layoutParams);
    }

    /**
     * Hands the same presenter to the info header and the content list so all three share it;
     * infoView and contentListView must already exist, as they do once initView has run.
     */
    @Override
    public void setPresenter(PlayerPresenter presenter) {
        this.presenter = presenter;
        infoView.setPresenter(presenter);
        contentListView.setPresenter(this.presenter);
    }

    @Override
    public String pageName() {
        return getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes instead of rebuilding, so the page is only built from a
        // fresh start.
        if (savedInstanceState != null) {
            finish();
        } else {
            setContentView(R.layout.activity_works_player);
            initView();
            setup();
            initPresenter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
