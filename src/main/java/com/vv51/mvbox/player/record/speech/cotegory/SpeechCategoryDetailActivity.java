/*
 * Shows the reading texts of one speech category as a paged vertical list with pull-to-refresh and
 * load-more. start passes the category id and title as Intent extras. onCreate builds a
 * SpeechReadPresenter for that id and loads the first page. Later refresh and load-more gestures
 * call loadData(true) or loadData(false), and both callbacks receive that flag back as args[0].
 * Tapping the choose control on a row reports a tracking event with the category title and the
 * text id.
 */
package com.vv51.mvbox.player.record.speech.cotegory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;
import com.vv51.mvbox.repository.entities.http.SpeechTextInfo;

import callback.CallbackHelper;
import callback.DataCallback;

import speechread.SpeechReadAdapter;

import speech.SpeechReadPresenter;

import java.util.List;

import statistics.EventTracker;

public class SpeechCategoryDetailActivity extends BaseFragmentActivity implements DataCallback<List<SpeechReadItem>> {
    private RecyclerView recyclerView;
    private SpeechReadAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView emptyMessageView;
    private View emptyView;

    private SpeechReadPresenter presenter;

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the next page. The false flag comes back as args[0], so onSuccess keeps the
        // existing rows.
        presenter.loadData(false);
    }

    private void chooseRecite(String cateName, View itemView) {
        Object o = itemView.getTag(R.id.tag_source);
        // The row's tag must be a SpeechTextInfo; a missing tag or a tag of another type skips the
        // report.
        if (o == null || !(o instanceof SpeechTextInfo)) {
            return;
        }
        SpeechTextInfo reciteItem = (SpeechTextInfo) o;
        EventTracker.create().setCategoryName(cateName).setTextId(reciteItem.getTextId()).report();
    }

    public static void start(long cateId, String cateName) {
        Context context = VVApplication.getApplicationLike().getCurrentActivity();
        Intent intent = new Intent(context, SpeechCategoryDetailActivity.class);
        // Both extras are read back in initView and onCreate; a missing cateId is read as 0.
        intent.putExtra("title", cateName);
        intent.putExtra("cateId", cateId);
        context.startActivity(intent);
    }

    private void initView() {
        setBackButtonEnable(true);
        // Read once here and captured by the row click lambda, so every report carries the title
        // the screen was opened with.
        String title = getIntent().getStringExtra("title");
        setActivityTitle(getIntent().getStringExtra("title"));
        emptyView = findViewById(R.id.ll_empty);
        emptyMessageView = findViewById(R.id.tv_empty_message);
        emptyMessageView.setText(R.string.global_none_data);
        emptyView.setOnClickListener(v -> onEmptyClick(v));
        recyclerView = findViewById(R.id.music_box_fragment_recycler);
        adapter = new SpeechReadAdapter(itemView -> onItemClick(title, itemView));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.music_box_refresh_layout);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    // No more pages when a load-more request (not a refresh) returned nothing
    private boolean hasNoMoreData(List<SpeechReadItem> list, Object... args) {
        // args[0] must be the Boolean refresh flag the presenter echoes back. For example,
        // loadData(false) returning an empty list gives true, while a refresh returning nothing
        // gives false and leaves load-more enabled.
        return !((Boolean) args[0]).booleanValue() && (list == null || list.size() == 0);
    }

    private void onEmptyClick(View view) {
        // Starts the refresh gesture, which reaches onRefresh and so loadData(true); on success
        // the list is cleared and refilled.
        refreshLayout.autoRefresh();
    }

    private void onItemClick(String cateName, View itemView) {
        // Only the choose-recite control is handled; clicks from any other view id are ignored.
        switch (itemView.getId()) {
            case R.id.recite_image_item_choose_recite:
                chooseRecite(cateName, itemView);
                break;
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadData(true);
    }

    @Override
    public void onSuccess(List<SpeechReadItem> speechReadItems, Object... args) {
        boolean isRefresh = (boolean) args[0];
        showLoading(false, 0);
        // finishRefresh runs for both kinds of request; the load-more state is ended below, after
        // the new rows are in place.
        refreshLayout.finishRefresh();
        if (isRefresh) {
            // A refresh replaces the rows, while a load-more page is appended after them.
            adapter.clear();
        }
        adapter.addAll(speechReadItems);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        if (hasNoMoreData(speechReadItems, args)) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance recreated from saved state closes instead of rebuilding its list.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_speech_common_list);
        initView();
        presenter = new SpeechReadPresenter(this, getIntent().getLongExtra("cateId", 0l));
        showLoading(true, 0);
        presenter.loadData(true);
    }

    @Override
    public void onError(Throwable throwable, Object... args) {
        // Both gesture states are ended because the failed request could be either kind. Existing
        // rows stay, and the empty view appears only if none are held.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showLoading(false, 0);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDefaultHandle() {
        CallbackHelper.handleDefault(this);
    }

    @Override
    public String pageName() {
        return "readclasslist";
    }
}
