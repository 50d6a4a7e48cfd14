/*
 * Shows a pull-to-refresh, load-more vertical list of speech model recommendations, backed by
 * SpeechModelPresenter and rendered by RankingDataTable. The activity is the presenter's
 * DataCallback: loadData(true) starts a first page or refresh, and loadData(false) appends the
 * next page. onSuccess and onError both stop the refresh and load-more animations and hide the
 * loading indicator. They then show the empty view only when the adapter holds no rows. Tapping
 * the empty view triggers an automatic refresh, which goes back through onRefresh to
 * loadData(true).
 */
package com.vv51.mvbox.player.record.speech.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.player.record.speech.record.SpeechAvCommendModel;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import callback.CallbackHelper;
import callback.DataCallback;

import musicbox.RankingDataTable;

import speechmodel.SpeechModelPresenter;

import java.util.List;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, needOffsetId = "ly_music_box_bg")
public class SpeechModelActivity extends BaseFragmentActivity implements DataCallback<List<SpeechAvCommendModel>> {
    private RankingDataTable adapter;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyMessage;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private SpeechModelPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes immediately, so the list and presenter only exist after a
        // fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_speech_common_list);
        initView();
        // The presenter must exist before the first loadData and before any refresh or load-more
        // listener can fire; it is assigned here, right after the listeners are wired.
        presenter = new SpeechModelPresenter(this);

        showLoading(true, 0);
        presenter.loadData(true);
    }

    private void initView() {
        setBackButtonEnable(true);
        setActivityTitle(R.string.speech_record_speech_model);
        emptyView = findViewById(R.id.ll_empty);
        emptyImage = findViewById(R.id.iv_empty);
        emptyMessage = findViewById(R.id.tv_empty_message);
        emptyMessage.setText(R.string.music_box_speech_model_empty);
        DrawableUtils.setDrawable(this, emptyImage, R.drawable.global_none_data_nor);
        emptyView.setOnClickListener(this::onEmptyClick);

        recyclerView = findViewById(R.id.music_box_fragment_recycler);
        int commonPadding = ResourceUtil.getDimenPx(R.dimen.dp_15);
        int top = ResourceUtil.getDimenPx(R.dimen.dp_20);
        // Every row gets the dp_20 dimension above it and the dp_15 dimension on both sides.
        // RecyclerView adds these offsets to those of the bottom-space decoration added later, so
        // the last row carries top, sides and the extra bottom.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = top;
                outRect.left = outRect.right = commonPadding;
            }
        });

        // The adapter keeps rows across calls: a refresh clears it and a load-more only appends.
        adapter = new RankingDataTable(this, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ModelBottomSpaceDecoration());

        refreshLayout = findViewById(R.id.music_box_refresh_layout);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * autoRefresh goes through the refresh layout, so it plays the refresh animation and then
     * calls onRefresh, which reloads from the first page.
     */
    private void onEmptyClick(View view) {
        refreshLayout.autoRefresh();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadData(false);
    }

    /**
     * Rows already loaded stay in place on a failure, so the empty view appears only if nothing
     * was loaded before.
     */
    @Override
    public void onError(Throwable throwable, Object... args) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showLoading(false, 0);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(List<SpeechAvCommendModel> speechAvCommendModels, Object... args) {
        showLoading(false, 0);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // the first argument tells whether this is a refresh
        if ((boolean) args[0]) {
            adapter.clear();
        }
        adapter.addAll(speechAvCommendModels);
        // For example, a refresh that returns an empty list clears all rows, leaves the count at
        // 0, and shows the empty view, while an empty load-more keeps the existing rows visible.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
        CallbackHelper.handleRetry(this);
    }

    @Override
    public String pageName() {
        return "extensivelist";
    }

    /**
     * The launch context is whatever activity the application currently reports as in front, so
     * callers need not pass one; it must be non-null when this runs.
     */
    public static void start() {
        Context context = VVApplication.getApplicationLike().getCurrentActivity();
        Intent intent = new Intent(context, SpeechModelActivity.class);
        context.startActivity(intent);
    }

    class ModelBottomSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the child at the final adapter position gets the 28dp bottom space, converted
            // to pixels; all other children fall back to the default zero offsets.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = DensityUtil2.dp2px(SpeechModelActivity.this, 28.0F);
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }
}
