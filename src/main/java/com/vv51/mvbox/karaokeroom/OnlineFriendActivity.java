/*
 * Lists online friends in a paged pull-to-refresh list, acting as the view for a presenter.
 * onCreate creates the presenter first, because the adapter built in initView takes it, then
 * attaches listeners and loads the first page. The first argument to loadFriends marks a reset:
 * true replaces the list (initial load, pull-down, retry) and false appends the next page (footer
 * pull). The presenter answers through showOnlineFriends, showNetworkError or showLoadError, which
 * update the friends list shared with the adapter, the empty view and the refresh indicators.
 */
package com.vv51.mvbox.karaokeroom;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.OnlineFriend;
import com.vv51.mvbox.selfview.pulltorefresh.OnFooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.OnHeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.RetryListener;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import karaoke.OnlineFriendAdapter;
import karaoke.OnlineFriendPresenter;
import karaoke.OnlineFriendView;
import karaoke.OnlineFriendPresenterImpl;

public class OnlineFriendActivity extends BaseFragmentActivity implements OnlineFriendView {
    private OnlineFriendPresenter presenter;

    private RelativeLayout emptyLayout;
    private PullToRefreshForListView refreshList;
    private ListView listView;
    private List<OnlineFriend> friends = new ArrayList<>();
    private OnlineFriendAdapter friendAdapter;

    /**
     * Retry from the network-error empty view repeats the same call as onCreate, a reset load with
     * second argument true.
     */
    RetryListener retryListener = new RetryListener() {
        @Override
        public void onRetry() {
            presenter.loadFriends(true, true);
        }
    };

    private void showEmptyView(boolean show) {
        if (show) {
            EmptyViewUtil.showEmptyView(this, emptyLayout,
                    getString(R.string.no_online_friend),
                    R.color.gray_7d7d7d,
                    13,
                    R.drawable.no_online_friend,
                    R.color.white);
        } else {
            EmptyViewUtil.hideEmptyView(emptyLayout);
        }
    }

    private void initView() {
        setActivityTitle(R.string.online_person);
        setBackButtonEnable(true);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_fanslstContent);

        refreshList = (PullToRefreshForListView) findViewById(R.id.pullToRefreshview);
        refreshList.setCanNotHeaderRefresh(false);
        // Footer loading starts enabled; showOnlineFriends turns it off once a short page arrives.
        refreshList.setCanNotFootRefresh(false);
        listView = refreshList.getRefreshableView();
        listView.setBackgroundColor(getResources().getColor(R.color.white));

        // The adapter gets the presenter, so the presenter must already exist here, as onCreate
        // ensures.
        friendAdapter = new OnlineFriendAdapter(this, presenter, friends);
        listView.setAdapter(friendAdapter);
    }

    private void setup() {
        refreshList.setOnHeaderRefreshListener(new OnHeaderRefreshListener<ListView>() {
            @Override
            public void onHeaderRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from the start with reset true, but passes false as the second
                // argument, unlike onCreate and retry.
                presenter.loadFriends(true, false);
            }
        });
        refreshList.setOnFooterRefreshListener(new OnFooterRefreshListener<ListView>() {
            @Override
            public void onFooterRefresh(PullToRefreshBase<ListView> refreshView) {
                // Footer pull asks for the next page; reset false makes showOnlineFriends append
                // instead of clear.
                presenter.loadFriends(false, false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a restored instance is closed instead of being rebuilt
        if(null != savedInstanceState){
            finish();
            return;
        }
        setContentView(R.layout.activity_attention_fans);
        presenter = new OnlineFriendPresenterImpl(this, this);
        initView();
        setup();
        presenter.loadFriends(true, true);
    }

    @Override
    public String pageName() {
        return "roomonlinefriend";
    }

    @Override
    public void showOnlineFriends(boolean reset, List<OnlineFriend> onlineFriends) {
        // A reset hides the loading indicator and clears the list; a null or empty result then
        // shows the empty view instead of items.
        if (reset) {
            showLoading3(false);
            friends.clear();
            if (onlineFriends == null || onlineFriends.isEmpty()) {
                showEmptyView(true);
            } else {
                showEmptyView(false);
                friends.addAll(onlineFriends);
                friendAdapter.notifyDataSetChanged();
            }
        } else {
            // On append, an empty page keeps the existing items and shows the empty view only when
            // nothing has been loaded at all.
            if (onlineFriends == null || onlineFriends.isEmpty()) {
                showEmptyView(friends.isEmpty());
            } else {
                showEmptyView(false);
                friends.addAll(onlineFriends);
                friendAdapter.notifyDataSetChanged();
            }
        }
        refreshList.onHeaderRefreshComplete();
        refreshList.onFooterRefreshComplete();

        // fewer than 30 results: no further loading from the footer
        if (onlineFriends != null && onlineFriends.size() < 30) {
            refreshList.setCanNotFootRefresh(true);
        } else if (reset && onlineFriends != null) {
            refreshList.setCanNotFootRefresh(false);
        }
    }

    @Override
    public void showLoading3(boolean isShow) {
        showLoading(isShow, 0);
    }

    @Override
    public void showNetworkError(boolean reset) {
        if (reset) {
            // A failed reset with no items shows the retry empty view, while with items loaded
            // they stay and only a toast appears; a non-reset call just hides the empty view.
            if (friends.isEmpty()) {
                EmptyViewUtil.showEmptyView(this, emptyLayout, retryListener);
            } else {
                ToastUtil2.show(ResourceUtil.getString(R.string.http_network_failure));
            }
        } else {
            EmptyViewUtil.hideEmptyView(emptyLayout);
        }
    }

    @Override
    public void showLoadError(boolean reset) {
        if (reset) {
            showLoading3(false);
        }
        // Both refresh indicators are ended whichever direction failed, so neither spinner stays
        // stuck.
        refreshList.onHeaderRefreshComplete();
        refreshList.onFooterRefreshComplete();
        ToastUtil2.show(this, getString(R.string.http_none_error), 0);
    }

    @Override
    public void setPresenter(OnlineFriendPresenter presenter) {
        this.presenter = presenter;
    }
}
