/*
 * Shows a list of karaoke rooms under a header that holds a banner carousel, three room tabs, an
 * online-friends entry and a title-bar search button, acting as the view for a presenter. onCreate
 * creates the presenter, then initView builds the views and binds the adapter, then setup attaches
 * listeners, and only then does presenter.start load data; setup needs the views from initView.
 * The presenter pushes results back through showRooms and showBanner, and each ends the
 * pull-to-refresh animation. User actions are forwarded to the presenter, and currentTab remembers
 * the last tab so it can be reopened after a login returns.
 */
package com.vv51.mvbox.karaokeroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.MyGridListAdapter;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.EdittextInputDialogFragment;
import com.vv51.mvbox.repository.entities.KaraokeRoom;
import com.vv51.mvbox.repository.entities.SpaceADBean;
import com.vv51.mvbox.selfview.ImageCircleView;
import com.vv51.mvbox.selfview.pulltorefresh.OnHeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.stat.StatReporter;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import karaoke.KaraokeRoomAdapter;
import karaoke.KaraokeRoomPresenter;
import karaoke.KaraokeRoomView;
import karaoke.KaraokeRoomPresenterImpl;

public class KaraokeRoomActivity extends BaseFragmentActivity implements KaraokeRoomView {
    private Logger logger = Logger.forClass(getClass());
    private PullToRefreshForListView refreshList;
    private ListView listView;
    private ImageCircleView bannerView;
    /**
     * The same list object is handed to the adapter, so showRooms refills it in place instead of
     * replacing it.
     */
    private List<KaraokeRoom> rooms = new ArrayList<>();
    private KaraokeRoomAdapter roomAdapter;
    private KaraokeRoomPresenter presenter;
    /**
     * Kept in the same order as the URLs given to the banner view, so a banner click position
     * indexes straight into it.
     */
    private List<SpaceADBean> bannerItems = new ArrayList<>();

    private TextView accessHistoryView;
    private TextView collectRoomView;
    private TextView manageRoomView;
    private TextView onlineFriendView;
    private ImageView searchButton;
    /**
     * Holds 0, 1 or 2 to match the three tabs; onActivityResult reuses it for request code 2.
     */
    private int currentTab = 0;

    ImageCircleView.IOnCircleImageListener circleImageListener = new ImageCircleView.IOnCircleImageListener() {
        @Override
        public void onDisplayImageView(String url, ImageContentView imageContentView) {

        }

        @Override
        public void onImageClick(int position, View view) {
            // Ignores positions outside bannerItems, for example any click while the list is still
            // empty before the first showBanner.
            if (position < 0 || position >= bannerItems.size()) {
                return;
            }
            StatReporter.reportBannerClick();
            presenter.onBannerClick(bannerItems.get(position));
        }
    };

    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The tab index is stored before switchTab so that a login started by the presenter
            // can reopen the same tab from onActivityResult.
            if (id == R.id.tv_access_history) {
                currentTab = 0;
                presenter.switchTab(0);
            } else if (id == R.id.tv_collect_room) {
                currentTab = 1;
                presenter.switchTab(1);
            } else if (id == R.id.tv_manage_room) {
                currentTab = 2;
                presenter.switchTab(2);
            } else if (id == R.id.tv_online_friend) {
                openOnlineFriends();
            } else if (id == R.id.iv_head_right) {
                showSearchDialog();
            }
        }
    };

    MyGridListAdapter.OnItemClickListener roomClickListener = new MyGridListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, long groupId) {
            // The position is used directly as an index into rooms, so it must fall within that
            // list.
            StatReporter.reportRoomClick(position, rooms.get(position).getRoomID());
            presenter.enterRoom(rooms.get(position).getRoomID());
        }
    };

    OnHeaderRefreshListener<ListView> headerRefreshListener = new OnHeaderRefreshListener<ListView>() {
        @Override
        public void onHeaderRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull-down repeats the same full load as onCreate; the spinner stops when showRooms
            // or showBanner calls finishRefresh.
            presenter.start();
        }
    };

    private void openOnlineFriends() {
        presenter.gotoOnlineFriend();
    }

    private void showSearchDialog() {
        StatReporter.reportSearchClick();
        EdittextInputDialogFragment dialogFragment = EdittextInputDialogFragment.newInstance(
                getString(R.string.search_room),
                getString(R.string.input_room_id),
                getString(R.string.cancel),
                getString(R.string.goto_room));
        dialogFragment.setEdittextInputListener(new EdittextInputDialogFragment.EdittextInputListener() {
            @Override
            public void onConfirm(EdittextInputDialogFragment dialog, String content) {
                // Empty input shows a prompt toast and closes the dialog without reporting a
                // confirm.
                if (StringUtils.isEmpty(content)) {
                    ToastUtil2.show(KaraokeRoomActivity.this, getString(R.string.please_input_room_id), 0);
                    dialog.dismissAllowingStateLoss();
                    return;
                }

                StatReporter.reportSearchConfirm();
                try {
                    // Integer.parseInt throws for non-numeric or out-of-range text such as "abc"
                    // or "99999999999", which lands in the catch and shows the not-found toast;
                    // the finally closes the dialog on both paths.
                    int roomId = Integer.parseInt(content);
                    presenter.enterRoom(roomId);
                } catch (Exception e) {
                    ToastUtil2.show(KaraokeRoomActivity.this, getString(R.string.not_find_room), 0);
                    logger.error(e);
                }finally {
                    dialog.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onCancel(EdittextInputDialogFragment dialog) {
                dialog.dismissAllowingStateLoss();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "KaraokeRoomSearchDialog");
        // Runs the pending show transaction now, so the dialog is added right away rather than on
        // a later main-loop pass.
        getSupportFragmentManager().executePendingTransactions();
    }

    private void initView() {
        setActivityTitle(R.string.karaoke_room);
        setBackButtonEnable(true);
        refreshList = ((PullToRefreshForListView) findViewById(R.id.pullToRefreshview));
        // Pull-down refresh is enabled and footer loading is disabled, so this list has no paging.
        refreshList.setCanNotHeaderRefresh(false);
        refreshList.setCanNotFootRefresh(true);
        listView = refreshList.getRefreshableView();

        searchButton = (ImageView) findViewById(R.id.iv_head_right);
        searchButton.setImageResource(R.drawable.selector_title_search);
        searchButton.setVisibility(View.VISIBLE);

        View header = View.inflate(this, R.layout.item_karaoke_room_head, null);
        bannerView = (ImageCircleView) header.findViewById(R.id.img_cicle_view);
        accessHistoryView = (TextView) header.findViewById(R.id.tv_access_history);
        collectRoomView = (TextView) header.findViewById(R.id.tv_collect_room);
        manageRoomView = (TextView) header.findViewById(R.id.tv_manage_room);
        onlineFriendView = (TextView) header.findViewById(R.id.tv_online_friend);
        // The header is added before setAdapter; on older Android versions ListView rejects header
        // views added after an adapter is set.
        listView.addHeaderView(header);

        roomAdapter = new KaraokeRoomAdapter(this, rooms);
        listView.setAdapter(roomAdapter);
    }

    private void setup() {
        bannerView.setOnCircleImageListener(circleImageListener);
        accessHistoryView.setOnClickListener(tabClickListener);
        collectRoomView.setOnClickListener(tabClickListener);
        manageRoomView.setOnClickListener(tabClickListener);
        onlineFriendView.setOnClickListener(tabClickListener);
        searchButton.setOnClickListener(tabClickListener);

        refreshList.setOnHeaderRefreshListener(headerRefreshListener);
        roomAdapter.setOnItemClickListener(roomClickListener);
    }

    public static void launch(Activity activity, boolean autoShowSearchDialog) {
        Intent intent = new Intent(activity, KaraokeRoomActivity.class);
        // Passes the flag to the started activity under the extra key
        // "karaoke_auto_show_search_dialog".
        intent.putExtra("karaoke_auto_show_search_dialog", autoShowSearchDialog);
        activity.startActivity(intent);
    }

    @Override
    public void setPresenter(KaraokeRoomPresenter presenter) {
        // Replaces the presenter created in onCreate; all listeners read the field at click time,
        // so they use the new one.
        this.presenter = presenter;
    }

    @Override
    public void showRooms(List<KaraokeRoom> rooms) {
        // A null list keeps the rooms already shown, while an empty list clears them; the refresh
        // animation ends in both cases.
        if (rooms != null) {
            this.rooms.clear();
            this.rooms.addAll(rooms);
            roomAdapter.notifyDataSetChanged();
        }
        finishRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: login requested before opening online friends
        if (1 == requestCode) {
            // Result codes other than RESULT_OK and RESULT_CANCELED are ignored for both requests.
            if (RESULT_OK == resultCode) {
                openOnlineFriends();
            }
            if (RESULT_CANCELED == resultCode){
                logger.error("goto online friend login failed");
            }
        }

        // 2: login requested before opening a room list tab
        if (2 == requestCode) {
            if (RESULT_OK == resultCode) {
                // Reopens whichever tab was last chosen, defaulting to 0 if none was clicked.
                presenter.switchTab(currentTab);
            }
            if (RESULT_CANCELED == resultCode){
                logger.error("goto room list login failed");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a restored instance is closed instead of being rebuilt
        if(null != savedInstanceState){
            finish();
            return;
        }
        // The presenter is created before setup because the listeners call it, and start runs last
        // so its callbacks find the adapter and views ready.
        setContentView(R.layout.activity_karaoke_room);
        presenter = new KaraokeRoomPresenterImpl(this, this);
        initView();
        setup();
        presenter.start();
    }

    @Override
    public void finishRefresh() {
        refreshList.onHeaderRefreshComplete();
    }

    @Override
    public void showBanner(List<SpaceADBean> spaceADBeens) {
        // Only a non-empty list replaces bannerItems and the carousel images; null or empty keeps
        // the previous banners and just logs.
        List<String> bannerUrls = new ArrayList<>();
        if (spaceADBeens != null && !spaceADBeens.isEmpty()) {
            bannerItems.clear();
            bannerItems.addAll(spaceADBeens);
            for (SpaceADBean item : spaceADBeens) {
                bannerUrls.add(item.getCover());
            }
            if (bannerView != null) {
                bannerView.setImageUrls(bannerUrls);
            }
        } else {
            logger.error("showImageCircle spaceADBeens is empty");
        }
        finishRefresh();
    }

    @Override
    public String pageName() {
        return "roomsquare";
    }
}
