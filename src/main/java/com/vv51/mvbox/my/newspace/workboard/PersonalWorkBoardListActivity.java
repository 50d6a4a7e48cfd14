/*
 * Shows a user's board listing: a header with the user's picture, name and combined count, and a
 * ViewPager of two WorkBoardListFragment pages tied to a SlidingTabLayout. start() puts fromType
 * and userId into the Intent; onCreate reads them, binds the views, then asks
 * AnonymousRelationshipTable for the SpaceUser. Only the success callback builds the fragments,
 * tab titles and starting page, so the pager has no adapter until the data arrives, while an error
 * shows a toast and closes the page. The activity finishes itself when recreated from saved state
 * rather than restoring.
 */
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
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.BaseFragment;
import albumadapter.AlbumSquareAdapter;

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

    /**
     * Defaults to 0 when the intent lacks the extra.
     */
    private int fromType = 0;

    /**
     * Stays 0 if the intent carries no user_id_key; that 0 is then passed to the lookup and to
     * both fragments.
     */
    private long userId;

    /**
     * The extra keys here must match the ones read in initIntent.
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
        // When the system recreates this activity from a saved state it finishes immediately, so
        // the page is built only from a fresh intent.
        if (savedInstanceState != null) {
            this.finish();
            return;
        }
        setContentView(R.layout.activity_work_board_list);
        // Order matters: userId must be read and the views bound before loadUserInfo, whose
        // callback writes into those views.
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
                // Nothing can be shown without the user data, so any failure closes the page after
                // the toast.
                ToastUtil2.showToast(R.string.server_exception_try_again_later);
                finish();
            }
        }); // 获取个人信息
    }

    private void bindUserInfo(SpaceUser spaceUser) {
        FrescoImageLoader.loadImage(imageBgView, Uri.parse(spaceUser.getPhoto1()));
        FrescoImageLoader.loadImageWithResolution(userIconView, spaceUser.getPhoto1(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
        userNameView.setText(spaceUser.getNickName());
        // The header total is the sum of the two tab counts, e.g. 3 boards plus 4 short-video
        // ranks shows 7.
        workCountView.setText(String.valueOf(spaceUser.getBillboardCount() + spaceUser.getSmartVideoRankCount()));
        List<BaseFragment> fragments = new ArrayList<>();
        // The second argument selects the list, 1 for the first tab and 2 for the second; this
        // order must match the titles list below.
        fragments.add(WorkBoardListFragment.newInstance(userId, 1));
        fragments.add(WorkBoardListFragment.newInstance(userId, 2));
        List<String> titles = new ArrayList<>();
        // Each title is a label, a space and that tab's count, so with 3 boards the first tab
        // reads the work label followed by " 3".
        titles.add(getString(R.string.topic_homepage_tab_work) + " " + spaceUser.getBillboardCount());
        titles.add(getResources().getString(R.string.svideo_label) + " " + spaceUser.getSmartVideoRankCount());
        // 仅有短视频榜单新增时默认显示第二页
        int pos = 0;
        // Example: 0 new boards and 2 new short-video ranks gives pos 1; if both counts are above
        // 0, or none is new, pos stays 0.
        if (spaceUser.getIncrBillBoardNum() == 0 && spaceUser.getIncrSmartVideoRankCount() > 0) {
            pos = 1;
        }
        // The pager gets its adapter and current page before setupTabLayout hands it to the tab
        // layout.
        setupViewPager(pos, fragments, titles);
        setupTabLayout(pos);
    }

    private void setupTabLayout(int pos) {
        tabLayout.setDivideEquale(true);
        tabLayout.setDividerColors(ResourceUtil.getColor(R.color.transparent));
        tabLayout.setDrawRoundrectNotUseBitmap(true);
        tabLayout.setSelectedIndicatorColors(ResourceUtil.getColor(R.color.color_ff4e46));
        tabLayout.setSelectedIndicatorWidth(25);
        tabLayout.setCustomTabView(R.layout.item_personal_work_board_tab, R.id.tv_tab);
        tabLayout.setViewPager(viewPager);
        // Colours the starting tab to match pos, since the listener below only reacts to later
        // selections.
        updateTabColor(pos);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recolours the tabs and keeps the pager in step with the selected tab.
                updateTabColor(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }); // 切换监听
    }

    private void updateTabColor(int position) {
        tabLayout.setTabViewTextColor(position, getResources().getColor(R.color.color_ff4e46), getResources().getColor(R.color.color_333333));
    }

    private void setupViewPager(int pos, List<BaseFragment> fragments, List<String> tabTitles) {
        AlbumSquareAdapter adapter = new AlbumSquareAdapter(getSupportFragmentManager());
        adapter.setData(fragments, tabTitles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pos);
        // The offscreen limit equals the page count, 2 here, so both fragments stay alive once
        // created.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    private void initView() {
        ((ImageView) findViewById(R.id.iv_work_board_back_btn)).setOnClickListener(this);
        imageBgView = findViewById(R.id.bsd_work_board_image_bg);
        userIconView = findViewById(R.id.bsd_work_board_user_icon);
        userNameView = findViewById(R.id.bsd_work_board_user_name);
        workCountView = findViewById(R.id.work_board_count);
        tabLayout = findViewById(R.id.stl_board_list_page);
        viewPager = findViewById(R.id.vp_board_list_page);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        fromType = intent.getIntExtra("from_type_key", 0);
        // Both extras fall back to 0 when absent; with a null intent the fields keep their initial
        // values.
        userId = intent.getLongExtra("user_id_key", 0);
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes, the same as the back button handled in onClick.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_work_board_back_btn) {
            finish();
        }
    }
}
