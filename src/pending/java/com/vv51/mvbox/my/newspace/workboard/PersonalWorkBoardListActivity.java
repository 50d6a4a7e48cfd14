package com.vv51.mvbox.my.newspace.workboard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.StringRes2;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.ColorRes2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.IdRes2;
import com.vv51.mvbox.LayoutRes2;
import adapters.AlbumSquareAdapter;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(
        isDark = true,
        paddingOffsetId = "content",
        type = StatusBarType.PIC
)
public class PersonalWorkBoardListActivity extends BaseFragmentActivity implements View.OnClickListener {

    private BaseSimpleDrawee imageBgView;
    private BaseSimpleDrawee userIconView;
    private TextView userNameView;
    private TextView workCountView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private int fromType = 0;

    private long userId;

    /**
     * These extra keys must match the ones read in initIntent. A caller that omits the user id
     * gets 0 there.
     */
    public static void start(Activity activity, int fromType, long userId) {
        Intent intent = new Intent(activity, PersonalWorkBoardListActivity.class);
        intent.putExtra("from_type_key", fromType);
        intent.putExtra("user_id_key", userId);
        activity.startActivity(intent);
    }

    @Override
    public String pageName() {
        return "ranknote";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance (saved state present) is closed instead of rebuilt. Only a fresh
        // launch reaches setContentView, so the fragments and user info are never restored from
        // saved state.
        if (savedInstanceState != null) {
            this.finish();
            return;
        }
        setContentView(LayoutRes2.activity_work_board_list);
        // Order matters: userId is read before loading, and the views are bound before the
        // callback writes to them.
        initIntent();
        initView();
        loadUserInfo();
    }

    private void loadUserInfo() {
        AnonymousRelationshipTable.getInstance().getSpaceUserInfo(userId, new AnonymousRelationshipTable.UserInfoCallback() {
            @Override
            public void onSuccess(SpaceUser spaceUser) {
                bindUserInfo(spaceUser);
            }

            @Override
            public void onError(Throwable t) {
                ToastUtil2.showToast(StringRes2.server_exception_try_again_later);
                finish();
            }
        }); // 获取个人信息
    }

    private void bindUserInfo(SpaceUser spaceUser) {
        FrescoImageLoader.loadImage(imageBgView, Uri.parse(spaceUser.getPhoto1()));
        FrescoImageLoader.loadImageWithResolution(userIconView, spaceUser.getPhoto1(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
        userNameView.setText(spaceUser.getNickName());
        // The header shows the sum of both counts, e.g. 3 work entries and 2 short video entries
        // show "5".
        workCountView.setText(String.valueOf(spaceUser.getBillboardCount() + spaceUser.getSmartVideoRankCount()));
        List<BaseFragment> fragments = new ArrayList<>();
        // Tab 0 holds works (type 1) and tab 1 short videos (type 2). The titles below must keep
        // the same order.
        fragments.add(WorkBoardListFragment.newInstance(userId, 1));
        fragments.add(WorkBoardListFragment.newInstance(userId, 2));
        List<String> titles = new ArrayList<>();
        titles.add(getString(StringRes2.topic_homepage_tab_work) + " " + spaceUser.getBillboardCount());
        titles.add(getResources().getString(StringRes2.svideo_label) + " " + spaceUser.getSmartVideoRankCount());
        // 仅有短视频榜单新增时默认显示第二页
        int pos = 0;
        // Opens on the short video tab only when there are no new work entries and at least one
        // new short video entry. Otherwise it opens on the first tab.
        if (spaceUser.getIncrBillBoardNum() == 0 && spaceUser.getIncrSmartVideoRankCount() > 0) {
            pos = 1;
        }
        // The pager is moved to pos before the tab layout is attached.
        setupViewPager(pos, fragments, titles);
        setupTabLayout(pos);
    }

    private void setupTabLayout(int pos) {
        tabLayout.setDivideEquale(true);
        tabLayout.setDividerColors(ResourceUtil.getColor(ColorRes2.transparent));
        tabLayout.setDrawRoundrectNotUseBitmap(true);
        tabLayout.setSelectedIndicatorColors(ResourceUtil.getColor(ColorRes2.color_ff4e46));
        tabLayout.setSelectedIndicatorWidth(25);
        tabLayout.setCustomTabView(LayoutRes2.item_personal_work_board_tab, IdRes2.tv_tab);
        tabLayout.setViewPager(viewPager);
        // Colours the starting tab directly, because the listener is set afterwards and sees no
        // selection for the starting page.
        updateTabColor(pos);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabColor(position);
                // If the pager already shows this position, it stays where it is.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }); // 切换监听
    }

    private void updateTabColor(int position) {
        // The tab at position is red (ff4e46) and the other tabs are dark grey (333333).
        tabLayout.setTabViewTextColor(position, getResources().getColor(ColorRes2.color_ff4e46), getResources().getColor(ColorRes2.color_333333));
    }

    private void setupViewPager(int pos, List<BaseFragment> fragments, List<String> tabTitles) {
        AlbumSquareAdapter adapter = new AlbumSquareAdapter(getSupportFragmentManager());
        adapter.setData(fragments, tabTitles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pos);
        // Keeps every page (two here) alive off screen, so switching tabs does not rebuild either
        // list.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    private void initView() {
        ((ImageView) findViewById(IdRes2.iv_work_board_back_btn)).setOnClickListener(this);
        imageBgView = findViewById(IdRes2.bsd_work_board_image_bg);
        userIconView = findViewById(IdRes2.bsd_work_board_user_icon);
        userNameView = findViewById(IdRes2.bsd_work_board_user_name);
        workCountView = findViewById(IdRes2.work_board_count);
        tabLayout = findViewById(IdRes2.stl_board_list_page);
        viewPager = findViewById(IdRes2.vp_board_list_page);
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Without an intent, fromType and userId stay 0.
        if (intent == null) {
            return;
        }
        fromType = intent.getIntExtra("from_type_key", 0);
        userId = intent.getLongExtra("user_id_key", 0);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.iv_work_board_back_btn) {
            finish();
        }
    }
}
