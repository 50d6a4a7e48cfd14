/*
 * Shows the signed-in user's recently played works, live streams and K rooms as three
 * pull-to-refresh list pages inside a tabbed ViewPager. onCreate gets the services, builds the
 * three pages in initViews, attaches listeners in setup, then loads the current tab. Each page
 * keeps a backing list that its ListAdapter reads. The request, show and delete methods clear,
 * fill or trim that list and then notify the adapter. Tapping an item opens the player, the live
 * room or the K room. A long press asks for confirmation, then deletes the record on the server
 * and removes it locally. Pages are addressed by index: 0 is works, 1 is live, 2 is rooms.
 */
package com.vv51.mvbox.home.mediacontrol.recentplay;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import aq.KRoomLauncher;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.WelcomePagerAdapter;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.RecentLiveInfo;
import com.vv51.mvbox.repository.entities.RecentRoomInfo;
import com.vv51.mvbox.repository.entities.RecentWorkInfo;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ToastUtil2;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import recentlist.ListAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import u50.ActivityClassFilter;

/**
 * The status bar annotation pads from the view whose id is given as a string, so that id must
 * exist in the inflated layout.
 */
@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "ll_root_head_view_layout")
public class RecentPlayActivity extends BaseFragmentActivity {
    /**
     * Status, LoginManager, RepositoryService and the HTTP data source are all fetched in
     * onCreate; every request and click path reads them, so none may run before onCreate
     * completes.
     */
    private Status status;
    private LoginManager loginManager;
    private RepositoryService repositoryService;
    private DataSourceHttpApi dataSourceApi;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private WelcomePagerAdapter pagerAdapter;
    /** 选项卡标题*/
    private List<String> tabTitles = new ArrayList<>();
    /** 页面布局*/
    private List<View> pageViews = new ArrayList<>();
    /** 作品布局*/
    private FrameLayout workContainer;
    /** 直播布局*/
    private FrameLayout liveContainer;
    /** K房间布局*/
    private FrameLayout roomContainer;
    /** 容器布局*/
    private List<FrameLayout> pageContainers = new ArrayList<>();
    /** 下拉刷新布局*/
    private SmartRefreshLayout workRefreshLayout;
    private SmartRefreshLayout liveRefreshLayout;
    private SmartRefreshLayout roomRefreshLayout;
    /** 作品列表*/
    private ListView workListView;
    /** 直播列表*/
    private ListView liveListView;
    /** 房间列表*/
    private ListView roomListView;
    /** 作品适配器*/
    private ListAdapter workAdapter;
    /** 直播适配器*/
    private ListAdapter liveAdapter;
    /** 房间适配器*/
    private ListAdapter roomAdapter;
    /**
     * Hint text for each page's empty view, indexed by page position 0 to 2 in the same order as
     * pageContainers.
     */
    private String[] emptyHints;
    /** 作品列表信息*/
    private List<RecentWorkInfo> works = new ArrayList<>();
    /** 直播列表信息*/
    private List<RecentLiveInfo> lives = new ArrayList<>();
    /** 房间列表信息*/
    private List<RecentRoomInfo> rooms = new ArrayList<>();
    private Logger log = Logger.create(getClass());

    /**
     * 点击作品ListView监听事件
     */
    AdapterView.OnItemClickListener workItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A work whose status is 4 gets the same "work deleted" toast as a deleted work, and
            // playback stops here.
            if (4 == works.get(position).getStatus()) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.share_work_is_deleted));
                return;
            }
            // A work owned by another user with the private upload flag set to 1 is blocked with
            // the same toast; the owner can still play their own private work.
            if (!works.get(position).getUserID().equals(getCurrentUserId())
                    && 1 == works.get(position).getPrivateUpload()) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.share_work_is_deleted));
                return;
            }
            if (!status.isNetAvailable()) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }
            // The play list is rebuilt from every entry in works, not only the tapped one, so the
            // player receives the whole recent list alongside the chosen song.
            ListFactory listService = getServiceProvider(ListFactory.class);
            Song song = works.get(position).fillSong();
            List<Song> songs = new ArrayList<>();
            for (RecentWorkInfo item : works) {
                songs.add(item.fillSong());
            }
            listService.setSongs(3, songs);
            MediaPlayerUtil.startPlayer(RecentPlayActivity.this, song, 14);
        }
    };

    /**
     * 点击直播ListView监听事件
     */
    AdapterView.OnItemClickListener liveItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!status.isNetAvailable()) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }
            // A live id of zero or less is treated as a finished broadcast, and the room is not
            // entered.
            if (lives.get(position).getLiveID() <= 0) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.tv_live_end));
                return;
            }
            ActivityClassFilter.enterLiveRoom(
                    RecentPlayActivity.this, lives.get(position).getLiveID(), 0);
        }
    };

    /**
     * 点击房间ListView监听事件
     */
    AdapterView.OnItemClickListener roomItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!status.isNetAvailable()) {
                ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }
            KRoomLauncher.open(RecentPlayActivity.this, rooms.get(position).getRoomID(), null);
        }
    };

    /**
     * 长按作品列表项监听事件
     */
    AdapterView.OnItemLongClickListener workItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Type 0 tells showDeleteDialog to act on works; returning true consumes the press, so
            // the normal item click does not also fire.
            showDeleteDialog(position, 0);
            return true;
        }
    };

    /**
     * 长按直播列表项监听事件
     */
    AdapterView.OnItemLongClickListener liveItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            showDeleteDialog(position, 1);
            return true;
        }
    };

    /**
     * 长按房间列表项监听事件
     */
    AdapterView.OnItemLongClickListener roomItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            showDeleteDialog(position, 2);
            return true;
        }
    };

    /**
     * 作品刷新控件刷新事件监听
     */
    OnRefreshListener workRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // The refresh header is finished before returning; otherwise it would keep spinning
            // with no request in flight.
            if (!status.isNetAvailable()) {
                stopRefresh(0);
                ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }
            requestWorks(false);
        }
    };

    /**
     * 直播刷新控件刷新事件监听
     */
    OnRefreshListener liveRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            if (!status.isNetAvailable()) {
                stopRefresh(1);
                ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }
            requestLives(false);
        }
    };

    /**
     * 房间刷新控件刷新事件监听
     */
    OnRefreshListener roomRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            if (!status.isNetAvailable()) {
                stopRefresh(2);
                ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }
            requestRooms(false);
        }
    };

    /**
     * 选项卡改变监听事件
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The tab strip is rebuilt before the colours are applied so that the selected tab is
            // red and the rest gray. initData then reloads the newly selected page each time it
            // becomes selected.
            tabLayout.populateTabStrip();
            tabLayout.setTabViewTextColor(
                    position, getResources().getColor(R.color.ffe65048),
                    getResources().getColor(R.color.theme_text_color_gray));
            initData();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Loads recently played works for the current user. The network check runs before any loading
     * indicator is shown. Results arrive on the main thread and go to showWorkList; errors go to
     * showLoadError(0), which also ends the refresh.
     */
    private void requestWorks(boolean isShowLoading) {
        if (!status.isNetAvailable()) {
            stopRefresh(0);
            ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
            return;
        }
        // Callers pass true for a full loading view on first load or tab switch, and false for
        // pull-to-refresh, where the refresh header already shows progress.
        showLoading(isShowLoading, 0);
        dataSourceApi.getRecentWorkRsp(getCurrentUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<RecentWorkInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.logException(e, "reqRecentWork");
                        showLoadError(0);
                    }

                    @Override
                    public void onNext(List<RecentWorkInfo> recentWorkInfos) {
                        showWorkList(recentWorkInfos);
                    }
                });
    }

    /**
     * 删除记录确认对话框，type：0 作品，1 直播，2 房间
     */
    private void showDeleteDialog(final int position, final int type) {
        // Confirming sends the matching delete request for the record at position; type 0 is
        // works, 1 is live and 2 is rooms.
        NormalDialogFragment dialogFragment = NormalDialogFragment.newInstance(getString(R.string.hint), ResourceUtil.getString(R.string.recently_delete_record), 3);
        dialogFragment.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
            @Override
            public void onCancel(NormalDialogFragment confirmedDialog) {
                confirmedDialog.dismiss();
            }

            @Override
            public void onConfirm(NormalDialogFragment confirmedDialog) {
                // When offline, the dialog is left open after the toast, so the user can confirm
                // again once the network returns.
                if (!status.isNetAvailable()) {
                    ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
                    return;
                }
                confirmedDialog.dismiss();
                switch (type) {
                    case 0:
                        // The index is re-checked at confirm time because the list may have been
                        // refilled or shortened since the long press. For example, if position is
                        // 5 but works now holds 3 items, nothing is deleted.
                        if (position < 0 || position >= works.size()) {
                            return;
                        }
                        // The list index is passed along with the id; the success callback removes
                        // exactly that index from works.
                        deleteWork(position, works.get(position).getAVID());
                        break;
                    case 1:
                        if (position < 0 || position >= lives.size()) {
                            return;
                        }
                        deleteLive(position, lives.get(position).getUserID());
                        break;
                    case 2:
                        if (position < 0 || position >= rooms.size()) {
                            return;
                        }
                        deleteRoom(position, rooms.get(position).getRoomID());
                        break;
                }
            }

            @Override
            public void onHint(NormalDialogFragment confirmedDialog) {
                NormalDialogFragment.OnButtonClickListener.super.onHint(confirmedDialog);
            }
        });
        // executePendingTransactions commits the show transaction at once instead of on a later
        // frame.
        dialogFragment.show(getSupportFragmentManager(), "showDeleteRecentRecordDialog");
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Shows or hides the empty placeholder inside the container of page position, using that
     * page's hint from emptyHints; position must be 0, 1 or 2.
     */
    private void showEmptyState(boolean isShow, int position) {
        if (isShow) {
            EmptyViewUtil.showEmptyView(
                    this, pageContainers.get(position), emptyHints[position],
                    R.color.gray_999999, 15, R.drawable.no_chorus_data,
                    R.color.white);
        } else {
            EmptyViewUtil.hideEmptyView(pageContainers.get(position));
        }
    }

    /**
     * On a null or empty result the empty view is shown and lives is left as it was; otherwise its
     * contents are replaced and the adapter is notified.
     */
    private void showLiveList(List<RecentLiveInfo> recentLives) {
        showLoading(false, 1);
        if (recentLives == null || recentLives.isEmpty()) {
            showEmptyState(true, 1);
        } else {
            showEmptyState(false, 1);
            lives.clear();
            lives.addAll(recentLives);
            liveAdapter.notifyDataSetChanged();
        }
        // The refresh header is finished on both branches, so a pull-to-refresh ends whether or
        // not data came back.
        stopRefresh(1);
    }

    private void showRoomList(List<RecentRoomInfo> recentRooms) {
        showLoading(false, 2);
        if (recentRooms == null || recentRooms.isEmpty()) {
            showEmptyState(true, 2);
        } else {
            showEmptyState(false, 2);
            rooms.clear();
            rooms.addAll(recentRooms);
            roomAdapter.notifyDataSetChanged();
        }
        stopRefresh(2);
    }

    /**
     * Same flow as showLiveList but for page 0: the loading view is hidden first, the list is
     * replaced only when the result is non-empty, and the refresh is ended last.
     */
    private void showWorkList(List<RecentWorkInfo> recentWorks) {
        showLoading(false, 0);
        if (recentWorks == null || recentWorks.isEmpty()) {
            showEmptyState(true, 0);
        } else {
            showEmptyState(false, 0);
            works.clear();
            works.addAll(recentWorks);
            workAdapter.notifyDataSetChanged();
        }
        stopRefresh(0);
    }

    /**
     * The shared failure path for every page: it clears the loading view and refresh state of page
     * position, then shows one generic network error toast.
     */
    private void showLoadError(int position) {
        showLoading(false, position);
        stopRefresh(position);
        ToastUtil2.showToast(this, getString(R.string.http_none_error), Toast.LENGTH_SHORT);
    }

    /**
     * Sends the live-record delete request with the given user id. On success it removes index
     * from lives and shows the empty view once the list is empty. On failure the list is left
     * unchanged.
     */
    private void deleteLive(final int index, long userId) {
        dataSourceApi.getDeleteRecentLiveRsp(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VVProtoRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(VVProtoRsp vvProtoRsp) {
                        lives.remove(index);
                        liveAdapter.notifyDataSetChanged();
                        if (lives.isEmpty()) {
                            showEmptyState(true, 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.logError("deleteRecentLive , " + Log.getStackTraceString(e));
                        // When the server returned an HttpResultException with a non-empty
                        // message, that message is formatted into the failure template and the
                        // generic text is skipped; any other error gets the generic delete failure
                        // toast.
                        if (e instanceof HttpResultException) {
                            String msg = ((HttpResultException) e).getRetMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtil.showToast(
                                        StringFormatUtil.format(
                                                ResourceUtil.getString(R.string.delete_failure_errormsg), msg));
                                return;
                            }
                        }
                        ToastUtil.showToast(ResourceUtil.getString(R.string.delete_fail));
                    }
                });
    }

    /**
     * Same pattern as deleteLive, but for a K room record keyed by room id, changing rooms and
     * page 2.
     */
    private void deleteRoom(final int index, long roomId) {
        dataSourceApi.getDeleteRecentRoomRsp(roomId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VVProtoRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.logError("deleteRecentRoom , " + Log.getStackTraceString(e));
                        if (e instanceof HttpResultException) {
                            String msg = ((HttpResultException) e).getRetMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtil.showToast(
                                        StringFormatUtil.format(
                                                ResourceUtil.getString(R.string.delete_failure_errormsg), msg));
                                return;
                            }
                        }
                        ToastUtil.showToast(ResourceUtil.getString(R.string.delete_fail));
                    }

                    @Override
                    public void onNext(VVProtoRsp vvProtoRsp) {
                        rooms.remove(index);
                        roomAdapter.notifyDataSetChanged();
                        if (rooms.isEmpty()) {
                            showEmptyState(true, 2);
                        }
                    }
                });
    }

    /**
     * Loads only the page currently shown, with the full loading view; any item outside 0 to 2 is
     * ignored.
     */
    private void initData() {
        switch (viewPager.getCurrentItem()) {
            case 0:
                requestWorks(true);
                break;
            case 1:
                requestLives(true);
                break;
            case 2:
                requestRooms(true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the title, tab titles, empty hints and the three pages. pageContainers, pageViews and
     * tabTitles must be filled in the same works, live, rooms order, because every other method
     * addresses pages by that index.
     */
    private void initViews() {
        setActivityTitle(getString(R.string.recentlyPlay));
        setBackButtonEnable(true);
        tabTitles.clear();
        tabTitles.add(getString(R.string.works));
        tabTitles.add(getString(R.string.live));
        tabTitles.add(getString(R.string.kroom));
        emptyHints = new String[]{ResourceUtil.getString(R.string.recently_watch_work_nodata),
                ResourceUtil.getString(R.string.recently_watch_live_nodata),
                ResourceUtil.getString(R.string.recently_watch_room_nodata)};

        // One layout is inflated three times, so each page has its own container, refresh layout
        // and list even though the view ids are the same; each lookup is made on its own page
        // view.
        View workView = View.inflate(this, R.layout.item_recent_play, null);
        View liveView = View.inflate(this, R.layout.item_recent_play, null);
        View roomView = View.inflate(this, R.layout.item_recent_play, null);
        workContainer = workView.findViewById(R.id.fl_container);
        liveContainer = liveView.findViewById(R.id.fl_container);
        roomContainer = roomView.findViewById(R.id.fl_container);
        pageContainers.add(workContainer);
        pageContainers.add(liveContainer);
        pageContainers.add(roomContainer);
        workRefreshLayout = workView.findViewById(R.id.all_smart_refresh_layout);
        liveRefreshLayout = liveView.findViewById(R.id.all_smart_refresh_layout);
        roomRefreshLayout = roomView.findViewById(R.id.all_smart_refresh_layout);
        workListView = workView.findViewById(R.id.pullToRefreshview);
        liveListView = liveView.findViewById(R.id.pullToRefreshview);
        roomListView = roomView.findViewById(R.id.pullToRefreshview);
        // Each adapter wraps the shared backing list for its page; the third argument is the same
        // 0, 1 or 2 type code used for the page index.
        workAdapter = new ListAdapter<RecentWorkInfo>(this, works, 0);
        liveAdapter = new ListAdapter<RecentLiveInfo>(this, lives, 1);
        roomAdapter = new ListAdapter<RecentRoomInfo>(this, rooms, 2);
        workListView.setAdapter(workAdapter);
        liveListView.setAdapter(liveAdapter);
        roomListView.setAdapter(roomAdapter);

        pageViews.add(workView);
        pageViews.add(liveView);
        pageViews.add(roomView);
        // Only pull-down refresh is enabled; the server lists are loaded whole, so there is no
        // paging.
        workRefreshLayout.setEnableRefresh(true);
        liveRefreshLayout.setEnableRefresh(true);
        roomRefreshLayout.setEnableRefresh(true);
        workRefreshLayout.setEnableLoadMore(false);
        liveRefreshLayout.setEnableLoadMore(false);
        roomRefreshLayout.setEnableLoadMore(false);

        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs_recent_visitors);
        viewPager = (ViewPager) findViewById(R.id.vp_recent_visitors);
        viewPager.setCurrentItem(0);
        // The offscreen limit equals the page count, so all three pages stay attached and keep
        // their lists while tabs are switched.
        viewPager.setOffscreenPageLimit(pageViews.size());
        pagerAdapter = new WelcomePagerAdapter(pageViews, tabTitles);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setDivideEquale(true);
        tabLayout.setCustomTabView(R.layout.item_sliding_tab, R.id.item_sliding_tab_title);
        tabLayout.setViewPager(viewPager);
        tabLayout.setSelectedIndicatorWidth(25);
        tabLayout.setDividerColors(getResources().getColor(R.color.white));
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.ffe65048));
        // The page change listener is registered through the tab layout, which is bound to the
        // ViewPager just above.
        tabLayout.setOnPageChangeListener(pageChangeListener);
        tabLayout.setTabViewTextColor(
                viewPager.getCurrentItem(), getResources().getColor(R.color.ffe65048),
                getResources().getColor(R.color.theme_text_color_gray));
        // The "recent_type" intent extra picks the starting tab and defaults to 0, the works page;
        // ViewPager clamps an out-of-range index to a valid page.
        int index = getIntent().getIntExtra("recent_type", 0);
        viewPager.setCurrentItem(index);
    }

    /**
     * Sends the work-record delete request for the current user and the given work id. On success
     * it removes index from works and shows the empty view once none are left.
     */
    private void deleteWork(final int index, String avId) {
        dataSourceApi.getDeleteRecentWorkRsp(getCurrentUserId(), avId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        works.remove(index);
                        workAdapter.notifyDataSetChanged();
                        if (works.isEmpty()) {
                            showEmptyState(true, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.logError("deleteRecentWork , " + Log.getStackTraceString(e));
                        if (e instanceof HttpResultException) {
                            String msg = ((HttpResultException) e).getRetMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtil.showToast(
                                        StringFormatUtil.format(
                                                ResourceUtil.getString(R.string.delete_failure_errormsg), msg));
                                return;
                            }
                        }
                        ToastUtil.showToast(ResourceUtil.getString(R.string.delete_fail));
                    }
                });
    }

    /**
     * Finishes the pull-to-refresh animation of one page by its 0 to 2 code; any other value does
     * nothing.
     */
    private void stopRefresh(int type) {
        if (type == 0) {
            workRefreshLayout.finishRefresh();
        }
        if (type == 1) {
            liveRefreshLayout.finishRefresh();
        }
        if (type == 2) {
            roomRefreshLayout.finishRefresh();
        }
    }

    /**
     * Returns an empty id when there is no LoginManager or no user is logged in, so callers never
     * get null from here.
     */
    private String getCurrentUserId() {
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            return "";
        }
        return loginManager.getStringLoginAccountID();
    }

    /**
     * Loads recent live streams. Unlike works, this request sends no user id. Results go to
     * showLiveList, and errors end page 1's loading state through showLoadError(1).
     */
    private void requestLives(boolean isShowLoading) {
        if (!status.isNetAvailable()) {
            stopRefresh(0);
            ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
            return;
        }
        showLoading(isShowLoading, 1);
        dataSourceApi.getRecentLiveRsp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<RecentLiveInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.logException(e, "reqRecentLive");
                        showLoadError(1);
                    }

                    @Override
                    public void onNext(List<RecentLiveInfo> recentLiveInfos) {
                        showLiveList(recentLiveInfos);
                    }
                });
    }

    /**
     * Attaches the refresh, click and long-click listeners. It must run after initViews, because
     * the layouts and lists it uses are only assigned there.
     */
    private void setup() {
        workRefreshLayout.setOnRefreshListener(workRefreshListener);
        liveRefreshLayout.setOnRefreshListener(liveRefreshListener);
        roomRefreshLayout.setOnRefreshListener(roomRefreshListener);
        workListView.setOnItemClickListener(workItemClickListener);
        liveListView.setOnItemClickListener(liveItemClickListener);
        roomListView.setOnItemClickListener(roomItemClickListener);
        workListView.setOnItemLongClickListener(workItemLongClickListener);
        liveListView.setOnItemLongClickListener(liveItemLongClickListener);
        roomListView.setOnItemLongClickListener(roomItemLongClickListener);
    }

    /**
     * Loads recent K rooms, again without a user id. Results go to showRoomList, and errors go to
     * showLoadError(2).
     */
    private void requestRooms(boolean isShowLoading) {
        if (!status.isNetAvailable()) {
            stopRefresh(0);
            ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
            return;
        }
        showLoading(isShowLoading, 2);
        dataSourceApi.getRecentRoomRsp()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<RecentRoomInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.logException(e, "reqRecentRoom");
                        showLoadError(2);
                    }

                    @Override
                    public void onNext(List<RecentRoomInfo> recentRoomInfos) {
                        showRoomList(recentRoomInfos);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is being recreated from saved state it is closed instead of rebuilt,
        // so no view or list state has to be restored.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_my_recent_visitors);
        // The services are resolved before initViews, setup and initData, because the listeners
        // and the first request read status and dataSourceApi.
        status = getServiceProvider(Status.class);
        loginManager = getServiceProvider(LoginManager.class);
        repositoryService = getServiceProvider(RepositoryService.class);
        dataSourceApi = repositoryService.getDataSource(DataSourceHttpApi.class);
        initViews();
        setup();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String pageName() {
        // The page name this screen reports to the base activity.
        return "recentvisitors";
    }

    @Override
    public void showLoading(boolean isShowLoading, int position) {
        // Maps a page index to its container and delegates to the base class overload; position
        // must be 0, 1 or 2, or pageContainers.get throws.
        showLoading(isShowLoading, pageContainers.get(position));
    }
}
