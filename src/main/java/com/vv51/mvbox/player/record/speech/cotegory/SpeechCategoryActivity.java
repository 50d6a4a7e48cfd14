/*
 * Shows the speech-reading categories in a two-column staggered grid, loaded once when the screen
 * opens. onCreate builds the views, creates a SpeechCategoryPresenter with this activity as its
 * DataCallback, and asks it for data while a loading indicator shows. onSuccess and onError hide
 * the indicator and show the empty view only when the adapter holds no categories. Tapping the
 * empty view starts another load.
 */
package com.vv51.mvbox.player.record.speech.cotegory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.entities.http.SpeechCategory;

import callback.CallbackHelper;
import callback.DataCallback;

import speech.SpeechCategoryAdapter;
import speech.SpeechCategoryPresenter;

import java.util.List;

public class SpeechCategoryActivity extends BaseFragmentActivity implements DataCallback<List<SpeechCategory>> {
    private RecyclerView recyclerView;
    private SpeechCategoryAdapter categoryAdapter;
    private SmartRefreshLayout refreshLayout;
    private TextView emptyMessageView;
    private View emptyView;

    private SpeechCategoryPresenter presenter;


    private void initView() {
        setBackButtonEnable(true);
        setActivityTitle(R.string.music_box_speech_cate);
        emptyView = findViewById(R.id.ll_empty);
        emptyMessageView = findViewById(R.id.tv_empty_message);
        emptyMessageView.setText(R.string.global_none_data);
        emptyView.setOnClickListener(v -> onEmptyClick(v));
        recyclerView = findViewById(R.id.music_box_fragment_recycler);
        categoryAdapter = new SpeechCategoryAdapter();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(categoryAdapter);
        refreshLayout = findViewById(R.id.music_box_refresh_layout);
        // Pull-to-refresh and load-more are both off, so the presenter is called only from
        // onCreate and from a tap on the empty view.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    private void onEmptyClick(View view) {
        // Shows the loading indicator again and repeats the initial request.
        showLoading(true, 0);
        presenter.loadData();
    }

    public static void start() {
        // Launches from whichever activity is current, so no Context argument is needed. The
        // Intent carries no extras.
        Context context = VVApplication.getApplicationLike().getCurrentActivity();
        Intent intent = new Intent(context, SpeechCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An activity recreated from saved state closes itself instead of rebuilding, so the list
        // is only ever built by a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_speech_category_list);
        initView();
        presenter = new SpeechCategoryPresenter(this);
        showLoading(true, 0);
        presenter.loadData();
    }

    @Override
    public void onError(Throwable throwable, Object... args) {
        showLoading(false, 0);
        // Keeps any categories already shown, and reveals the empty view, with its retry tap, only
        // when nothing has loaded.
        emptyView.setVisibility(categoryAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(List<SpeechCategory> speechReadItems, Object... args) {
        showLoading(false, 0);
        // Results are appended rather than swapped in. The empty view is decided after the append,
        // so an empty result on an empty adapter shows it.
        categoryAdapter.addAll(speechReadItems);
        emptyView.setVisibility(categoryAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDefaultHandle() {
        CallbackHelper.handleDefault(this);
    }

    @Override
    public String pageName() {
        return "readclass";
    }
}
