/*
 * Runs a search screen for either contacts or group chats and shows the matches in a list. In
 * onCreate the views and the adapter are set up first, then the presenter is created, then the
 * intent extras are read. Each text change calls search, which clears the list, shows loading,
 * stores the keyword on the adapter and asks the presenter for results according to searchType.
 * The presenter answers through the SocialSearchView callbacks: the link-man and group callbacks
 * either fill the adapter or show a lazily inflated empty view, and the two error callbacks are
 * handed to PageLifecycleHelper. A delayed message on the handler scrolls the list back to the top
 * after the first batch arrives.
 */
package com.vv51.mvbox.society.socialsearch;

import a90.PageLifecycleHelper;
import a90.SocialSearchPresenter;
import a90.SocialSearchView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.http.LinkManSearchRsp;
import com.vv51.mvbox.repository.entities.http.MyGroupSearchRsp;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.vvbase.SHandler;

import java.util.List;

import com.vv51.mvbox.R;

public class SocialSearchActivity extends BaseFragmentActivity implements View.OnClickListener,
        SocialSearchView, TextWatcher {
    /**
     * Bound to the looper of the thread that builds the activity and routed to handleMessage;
     * released in onDestroy.
     */
    private SHandler handler = new SHandler(Looper.myLooper(), this::handleMessage);
    /**
     * 0 runs a link-man search and 1 a group search; with any other value search shows loading but
     * sends no query.
     */
    private int searchType;
    private RecyclerView recyclerView;
    private SocialSearchAdapter adapter;
    private ViewStub emptyViewStub;
    private View emptyView;
    private EditText searchInput;
    private SocialSearchPresenter presenter;
    private FrameLayout container;

    /**
     * Counts views the list currently has laid out, not adapter items, so it reflects what is on
     * screen.
     */
    public boolean isResultEmpty() {
        return recyclerView.getChildCount() == 0;
    }

    /**
     * The adapter's add methods only prepend or append rows, so old rows must be removed before a
     * new query.
     */
    private void clearResults() {
        hideEmptyView();
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public String pageName() {
        return null;
    }

    /**
     * The watcher is attached before setText, so the keyword passed in the extras fires
     * afterTextChanged and starts the first search at once.
     */
    private void readIntentExtras() {
        String searchKeyword = getIntent().getStringExtra("search_key");
        searchType = getIntent().getIntExtra("search_type", 0);
        searchInput.addTextChangedListener(this);
        searchInput.setText(searchKeyword);
    }

    /**
     * Called before rows are added, so the check passes only for the first batch after a clear; it
     * then posts message 1001 to scroll to position 0 after 500 ms.
     */
    private void scheduleScrollToTop() {
        if (adapter.getItemCount() == 0) {
            handler.sendEmptyMessageDelayed(1001, 500);
        }
    }

    private void hideEmptyView() {
        // The empty view is inflated only on first use, so null means it was never shown.
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(View.GONE);
    }

    private void initView() {
        findViewById(R.id.iv_activity_social_search_back).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        searchInput = findViewById(R.id.et_main_friend_no_dynamic_search_key);
        initRecyclerView();
        emptyViewStub = findViewById(R.id.vs_social_search_empty_view);
        container = findViewById(R.id.fl_social_search_container);
        container.setOnClickListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit that leaves text starts a fresh search; deleting everything just empties the
        // list.
        if (s.length() > 0) {
            search(s.toString());
        } else {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void search(String text) {
        // Clearing and showing loading come first so that the result callback's showLoading(false)
        // ends this loading state.
        clearResults();
        showLoading(true, container, 0);
        // Stored on the adapter, which copies it into each item at bind time.
        adapter.setKeyword(text);
        if (searchType == 0) {
            presenter.searchLinkMan(text);
        } else if (searchType == 1) {
            presenter.searchGroup(text);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 16 dp bottom gap under the last row only; with 5 items, only position 4 gets the
        // offset.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int bottom = DensityUtil2.dpToPx(SocialSearchActivity.this, 16.0F);
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, 0, bottom);
                }
            }
        });
        adapter = new SocialSearchAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back closes without setting a result, cancel returns RESULT_OK with an empty intent, and
        // a tap on the container hides the keyboard.
        if (id == R.id.iv_activity_social_search_back) {
            finish();
        } else if (id == R.id.tv_cancel) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (id == R.id.fl_social_search_container) {
            hideInputMethod(v);
        }
    }

    private boolean handleMessage(Message message) {
        // 1001 is the delayed scroll posted by scheduleScrollToTop; other messages are ignored.
        if (message.what == 1001) {
            recyclerView.scrollToPosition(0);
        }
        return false;
    }

    private void showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is cached and reused on later
        // calls.
        if (emptyView == null) {
            emptyView = emptyViewStub.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setOnClickListener(this::hideInputMethod);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once instead of rebuilding; the return skips the layout
        // and presenter setup, leaving presenter null.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_social_search);
        initView();
        presenter = new SocialSearchPresenter(this);
        readIntentExtras();
    }

    private static void startSearch(Activity activity, String keyword, int searchType) {
        Intent intent = new Intent(activity, SocialSearchActivity.class);
        intent.putExtra("search_key", keyword);
        intent.putExtra("search_type", searchType);
        // The caller gets the cancel button's RESULT_OK under request code 1001.
        activity.startActivityForResult(intent, 1001);
    }

    public static void startLinkManSearch(Activity activity, String keyword) {
        startSearch(activity, keyword, 0);
    }

    public static void startGroupSearch(Activity activity, String keyword) {
        startSearch(activity, keyword, 1);
    }

    @Override
    public void showLinkManResults(List<LinkManSearchRsp.LinkManSearchResult> results) {
        // With no matches, the empty view appears and loading stops only if the list shows
        // nothing; otherwise the existing rows stay as they are.
        if (results == null || results.isEmpty()) {
            if (isResultEmpty()) {
                showEmptyView();
                showLoading(false, container);
            }
            return;
        }
        hideEmptyView();
        showLoading(false, container);
        // Must run before the rows are added so that the adapter is still empty and the scroll is
        // scheduled.
        scheduleScrollToTop();
        // False adds every result with no "more" row; link-man rows are inserted ahead of anything
        // already listed.
        adapter.addLinkManResults(results, false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGroupResults(List<MyGroupSearchRsp.MyGroupSearchResult> results) {
        if (results == null || results.isEmpty()) {
            if (isResultEmpty()) {
                showEmptyView();
                showLoading(false, container);
            }
            return;
        }
        hideEmptyView();
        showLoading(false, container);
        scheduleScrollToTop();

        // Group rows are appended after any rows already listed.
        adapter.addGroupResults(results, false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchError() {
        PageLifecycleHelper.handleSearchError(this);
    }

    @Override
    public void onNetworkError() {
        PageLifecycleHelper.handleNetworkError(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early for a restored state.
        if (presenter != null) {
            presenter.destroy();
        }
        handler.destroy();
    }
}
