/*
 * Shows a three-tab favorites screen (posts, videos, works) in a pager, with a title bar of four
 * controls that switch between normal and selection modes. Only tabs 0 and 2 keep a select state:
 * 0 is normal, 1 shows "select all" and 2 shows "deselect all". Every change follows the same
 * path: a click or a fragment callback sets the state, updateBottomBar redraws the bar, and
 * syncFragmentState pushes the state to the current tab's fragment. A login-success event closes
 * the screen.
 */
package com.mirato.tg.personal.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vv51.mvbox.R;

import com.google.android.material.tabs.TabLayout;
import com.vv51.base.ui.viewpager.rtl.RtlViewPager;
import com.vv51.base.util.ResourceUtils;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongFromType;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import w3.PlayContext;
import w3.PostListFragment;
import w3.VideoListFragment;
import w3.WorkListFragment;

import dialog.ConfirmDialogItem;
import dialog.ConfirmDialog;

import events.EventArgs;
import events.EventListener;

import y3.SelectListener;
import y3.SelectListenerDefaults;

import dialogmanager.ConfirmDialogManager;

@StatusBarStyle(
        paddingOffsetId = "ll_official_ann_rootview",
        isDark = true,
        type = StatusBarType.PIC
)
public class SpaceFavoriteLitActivity extends BaseFragmentActivity
        implements View.OnClickListener {

    /**
     * The start icon finishes the activity and the end icon opens the action sheet. The start text
     * cancels selection and the end text toggles select-all.
     */
    private ImageView startIcon, endIcon;
    private TextView startText, endText;

    private TabLayout tabLayout;
    private PostListFragment postFragment;
    private VideoListFragment videoFragment;
    private WorkListFragment workFragment;

    private Toast toast;

    /**
     * Mirrors the selected TabLayout position, which is also the index into the fragment list.
     */
    private int selectedTab = 0;
    /**
     * Per-tab select states as read by updateBottomBar: 0 is normal, 1 shows "select all", and any
     * other value shows "deselect all".
     */
    private int postSelectState = 0;
    private int workSelectState = 0;

    /**
     * Set only from the fragments' onAllSelectedChanged callbacks. In normal mode the end icon,
     * and so the action sheet, is visible only while either flag is true.
     */
    private boolean postAllSelected = false;
    private boolean workAllSelected = false;
    private RtlViewPager viewPager;
    private EventCenter eventCenter;

    @Override
    public String pageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance closes itself; initViews and initData run only on a fresh start.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_space_favorite_lit_acitivity);

        initViews();
        initData();
    }

    private void initViews() {
        startIcon = (ImageView) findViewById(R.id.start_iv);
        startText = (TextView) findViewById(R.id.start_tv);
        endIcon = (ImageView) findViewById(R.id.end_iv);
        endText = (TextView) findViewById(R.id.end_tv);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (RtlViewPager) findViewById(R.id.view_pager);
        final View titleBar = findViewById(R.id.title_bar);

        startIcon.setOnClickListener(this);
        endIcon.setOnClickListener(this);
        startText.setOnClickListener(this);
        endText.setOnClickListener(this);

        // Dismisses any toast on ACTION_DOWN and returns false, so the touch is not consumed.
        titleBar.setOnTouchListener((v, event) -> onTitleBarTouch(v, event));
    }

    private boolean isAnyAllSelected() {
        return postAllSelected || workAllSelected;
    }

    /**
     * Any tab other than 0 or 2 counts as not normal. updateBottomBar therefore handles those tabs
     * before checking the mode, and onTabChanged sets tab 1's bar by hand.
     */
    private boolean isNormalMode() {
        if (selectedTab == 0) {
            return postSelectState == 0;
        } else if (selectedTab == 2) {
            return workSelectState == 0;
        }
        return false;
    }

    private boolean onTitleBarTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismissToast();
        }
        return false;
    }

    private void initData() {
        // 设置Tab图标
        int postTabIcon = R.drawable.post_tab_selector;
        int videoTabIcon = R.drawable.video_tab_selector;
        int workTabIcon = R.drawable.work_tab_selector;

        // The tab order must match the fragment order added below, because one position indexes
        // both.
        tabLayout.addTab(tabLayout.newTab().setIcon(postTabIcon));
        tabLayout.addTab(tabLayout.newTab().setIcon(videoTabIcon));
        tabLayout.addTab(tabLayout.newTab().setIcon(workTabIcon));

        tabLayout.setBackground(null);

        List<Fragment> fragments = new ArrayList<>();

        // The post tab's reset, pending and show-select-all callbacks only delegate to
        // SelectListenerDefaults, so postSelectState changes only through this activity's own
        // clicks and tab changes.
        postFragment = PostListFragment.newInstance(new SelectListener() {
            @Override
            public void onReset() {
                SelectListenerDefaults.onReset(this);
            }

            @Override
            public void onPending() {
                SelectListenerDefaults.onPending(this);
            }

            @Override
            public void onDismiss() {
                dismissToast();
            }

            @Override
            public void onConfirm(String videoCount, String string, List<Long> selectedIds) {
                // Hands the confirmed ids to the video tab; the null check covers videoFragment
                // still being unassigned.
                if (videoFragment != null) {
                    videoFragment.setSelectedIds(selectedIds);
                }
                // The toast is kept so that dismissToast can cancel it on the next click or
                // title-bar touch.
                toast = PlayControlCallback.INSTANCE.showToast(videoCount, string);
                postSelectState = 0;
                updateBottomBar();
                syncFragmentState();
            }

            @Override
            public void onShowSelectAll() {
                SelectListenerDefaults.onShowSelectAll(this);
            }

            @Override
            public void onAllSelectedChanged(boolean allSelected) {
                postAllSelected = allSelected;
                updateBottomBar();
            }
        });

        videoFragment = new VideoListFragment();

        workFragment = createWorkFragment();

        fragments.add(postFragment);
        fragments.add(videoFragment);
        fragments.add(workFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);

        // 设置适配器
        viewPager.setAdapter(adapter);

        // 设置预加载数量，保持所有Fragment存活
        viewPager.setOffscreenPageLimit(fragments.size());

        // 同步 TabLayout 和 ViewPager
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A swipe selects the tab through TabLayoutOnPageChangeListener, which lands here too. So
        // both swipes and tab taps reset the new tab's selection in onTabChanged.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                onTabChanged(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Both tabs start in normal mode, and the bar is drawn for tab 0 before any tab callback
        // has run.
        postSelectState = 0;
        workSelectState = 0;

        updateBottomBar();

        // The EventCenter comes from whichever activity the application reports as current. The
        // listener is removed again in onDestroy.
        eventCenter = VVApplication.getApplicationLike().getCurrentActivity().getServiceProvider(EventCenter.class);
        eventCenter.addListener(EventId.eLoginOk, loginListener);
    }

    /**
     * A field initializer, so it already exists when initData registers it.
     */
    private EventListener loginListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs eventArgs) {
            if (eventId == EventId.eLoginOk) {
                finish();
            }
        }
    };

    @NonNull
    private WorkListFragment createWorkFragment() {
        // In the works tab, onReset moves to state 2 and onPending to state 1, while onConfirm
        // returns to 0. Each of these then redraws the bar and syncs the fragment.
        return WorkListFragment.newInstance(
                        new PlayContext(this),
                        SongFromType.HOME_SONG_TAB,
                        1,
                        new SelectListener() {
                            @Override
                            public void onReset() {
                                workSelectState = 2;
                                updateBottomBar();
                                syncFragmentState();
                            }

                            @Override
                            public void onDismiss() {
                                dismissToast();
                            }

                            @Override
                            public void onConfirm(String videoCount, String string, List<Long> selectedIds) {
                                toast = PlayControlCallback.INSTANCE.showToast(videoCount, string);
                                workSelectState = 0;
                                updateBottomBar();
                                syncFragmentState();
                            }

                            @Override
                            public void onPending() {
                                workSelectState = 1;
                                updateBottomBar();
                                syncFragmentState();
                            }

                            @Override
                            public void onShowSelectAll() {
                                // Only changes the views; workSelectState stays as it is, so the
                                // next updateBottomBar redraws the bar from that state.
                                showSelectAllBar();
                            }

                            @Override
                            public void onAllSelectedChanged(boolean allSelected) {
                                workAllSelected = allSelected;
                                updateBottomBar();
                            }
                        }
                );
    }

    /**
     * Resets only the newly selected tab's state and leaves the all-selected flags alone. For
     * example, if posts are in state 1 and the user moves to works and back, posts return to 0 and
     * the fragment is synced.
     */
    private void onTabChanged(int position) {
        selectedTab = position;
        if (position == 0) {
            postSelectState = 0;
            updateBottomBar();
            syncFragmentState();
        } else if (position == 2) {
            workSelectState = 0;
            updateBottomBar();
            syncFragmentState();
        } else {
            // Tab 1 has no select state, so it gets the back-only bar, the same one
            // updateBottomBar's first branch draws.
            startIcon.setVisibility(View.VISIBLE);
            startText.setVisibility(View.GONE);
            endIcon.setVisibility(View.GONE);
            endText.setVisibility(View.GONE);
        }
    }

    /**
     * Non-selectable tabs show only the back icon. In normal mode the end icon is added if either
     * all-selected flag is true. State 1 shows the select-all bar, and any other state shows
     * cancel plus "deselect all".
     */
    private void updateBottomBar() {
        if (selectedTab != 0 && selectedTab != 2) {
            startIcon.setVisibility(View.VISIBLE);
            startText.setVisibility(View.GONE);
            endIcon.setVisibility(View.GONE);
            endText.setVisibility(View.GONE);
            return;
        }
        if (isNormalMode()) {
            startIcon.setVisibility(View.VISIBLE);
            startText.setVisibility(View.GONE);
            if (isAnyAllSelected()) {
                endIcon.setVisibility(View.VISIBLE);
            } else {
                endIcon.setVisibility(View.GONE);
            }
            endText.setVisibility(View.GONE);
        } else if (isSingleSelectMode()) {
            showSelectAllBar();
        } else {
            startIcon.setVisibility(View.GONE);
            startText.setVisibility(View.VISIBLE);
            endIcon.setVisibility(View.GONE);
            endText.setVisibility(View.VISIBLE);
            endText.setText(ResourceUtils.getString(R.string.i18n_Deselect_all));
        }
    }

    private boolean isSingleSelectMode() {
        if (selectedTab == 0) {
            return postSelectState == 1;
        } else if (selectedTab == 2) {
            return workSelectState == 1;
        }
        return false;
    }

    private void showSelectAllBar() {
        startIcon.setVisibility(View.GONE);
        startText.setVisibility(View.VISIBLE);
        endIcon.setVisibility(View.GONE);
        endText.setVisibility(View.VISIBLE);
        endText.setText(ResourceUtils.getString(R.string.i18n_select_all));
    }

    /**
     * Starts the activity with no extras, since all state is built in initData.
     */
    public static void start2(Context context) {
        Intent intent = new Intent(context, SpaceFavoriteLitActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        dismissToast();
        // Branches on view ids, so the four controls must have distinct ids; every click first
        // dismisses the toast.
        if (id == startIcon.getId()) {
            finish();
        } else if (id == endIcon.getId()) {
            showActionSheet();
        } else if (id == startText.getId()) {
            if (selectedTab == 0) {
                postSelectState = 0;
            } else if (selectedTab == 2) {
                workSelectState = 0;
            }
            updateBottomBar();
            syncFragmentState();
        } else if (id == endText.getId()) {
            toggleSelectAll();
        }
    }

    private void dismissToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    private void showActionSheet() {
        List<ConfirmDialogItem> items = new ArrayList<>();

        // The single menu item enters selection mode through onSelectAction. The dialog is shown
        // on the application's current activity.
        ConfirmDialogItem batchItem = new ConfirmDialogItem(StringFormatUtil.getString(R.string.i18n_choose_));
        batchItem.setOnClick(this::onSelectAction);
        items.add(batchItem);

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setCancelText(StringFormatUtil.getString(R.string.cancel));
        dialog.setItems(items);
        ConfirmDialogManager.INSTANCE.showMenuDialog(VVApplication.getApplicationLike().getCurrentActivity(), dialog, null);
    }

    /**
     * Puts the current selectable tab into state 1 and refreshes the bar and the fragment; tab 1
     * only gets a redraw.
     */
    private Unit onSelectAction(ConfirmDialogItem item) {
        if (selectedTab == 0) {
            postSelectState = 1;
        } else if (selectedTab == 2) {
            workSelectState = 1;
        }
        updateBottomBar();
        syncFragmentState();
        return null;
    }

    /**
     * State 1 becomes 2, and 0 or 2 becomes 1. For example, tapping "select all" in state 1 gives
     * 2 and the label becomes "deselect all"; tapping again returns to 1.
     */
    private void toggleSelectAll() {
        if (selectedTab == 0) {
            if (postSelectState == 1) {
                postSelectState = 2;
            } else {
                postSelectState = 1;
            }
        } else if (selectedTab == 2) {
            if (workSelectState == 1) {
                workSelectState = 2;
            } else {
                workSelectState = 1;
            }
        }
        updateBottomBar();
        syncFragmentState();
    }

    /**
     * Pushes the current tab's state to its fragment; tab 1 receives nothing.
     */
    private void syncFragmentState() {
        if (selectedTab == 0) {
            PostListFragment fragment = postFragment;
            if (fragment == null) {
                return;
            }

            fragment.setSelectState(postSelectState);
        } else if (selectedTab == 2) {
            WorkListFragment fragment = workFragment;
            if (fragment == null) {
                return;
            }

            fragment.setSelectState(workSelectState);
        }
    }

    /**
     * Plays from the work tab's selected songs only. A null list returns quietly, but an index at
     * or beyond the list size makes songList.get throw.
     */
    private void playSongAt(int index) {
        List<GlobalSongItem> songItems = workFragment.getSelectedSongs();
        if (songItems == null) {
            return;
        }

        List<Song> songList = new ArrayList<>();
        for (GlobalSongItem item : songItems) {
            Song song = item.getSong();
            // Sets the source on the Song object obtained from each item before the list is handed
            // on.
            song.setSource(11);
            songList.add(song);
        }

        getServiceProvider(ListFactory.class)
                .setSongs(3, songList);
        MediaPlayerUtil.playSong(this, songList.get(index), 16);
    }

    private void onSongItemClick(View view, int position, int mediaType) {
        playSongAt(position);
    }

    /**
     * Static entry that lets code outside this class reach the private click handler, which uses
     * only the position.
     */
    public static void forwardSongItemClick(SpaceFavoriteLitActivity self, View view, int position, int mediaType) {
        self.onSongItemClick(view, position, mediaType);
    }

    /**
     * Serves a fixed fragment list, so the page position maps directly to the list index.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // eventCenter stays null when onCreate finished early on recreation, so there is then no
        // listener to remove.
        if (eventCenter != null) {
            eventCenter.removeListener(loginListener);
        }
    }
}
