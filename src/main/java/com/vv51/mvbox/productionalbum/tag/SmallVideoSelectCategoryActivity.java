/*
 * Lets the user pick one album category from a four-column grid and hands it back to the caller.
 * `start` passes the currently chosen tag. `initData` creates a `SmallVideoCategoryPresenterImpl`
 * with this activity as its view and asks it to load. `onAlbumCategoriesLoaded` fills the adapter
 * and preselects the matching tag; `onRecommendLoadFailed` swaps in the no-network view, whose
 * retry reloads. Closing goes through the overridden `finish`, which always sets `RESULT_OK` with
 * the adapter's current selection.
 */
package com.vv51.mvbox.productionalbum.tag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.tag.adapter.SmallVideoCategoryAdapter;
import com.vv51.mvbox.repository.entities.AlbumCategoryInfo;
import com.vv51.mvbox.repository.entities.SmallVideoAlbumLabelInfo;
import com.vv51.mvbox.selfview.NoNetAvailableView;
import com.vv51.mvbox.util.RetryListener;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.List;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC, needOffsetId = "title_bar_fl")
public class SmallVideoSelectCategoryActivity extends BaseFragmentActivity implements View.OnClickListener, SmallVideoSelectLabelView {

    private RecyclerView recyclerView;
    private TextView titleView;
    private ImageView backView;
    private SmallVideoCategoryAdapter adapter;
    private SmallVideoLabelPresenter presenter;
    private NoNetAvailableView noNetView;
    /**
     * Tag handed in by the caller, used once categories arrive to preselect the matching item.
     */
    private String selectedTag;
    private RelativeLayout loadingLayout;

    /**
     * Runs after `initView` because it uses `titleView` and `recyclerView`; `loadData` comes last
     * so the adapter exists before results can arrive.
     */
    private void initData() {
        selectedTag = getIntent().getStringExtra("select_category_text");
        presenter = new SmallVideoCategoryPresenterImpl(this);
        titleView.setText(getString(R.string.svideo_album_select_category));
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);

        adapter = new SmallVideoCategoryAdapter(this);
        recyclerView.setAdapter(adapter);
        // A tap only moves the selection; nothing is returned to the caller until `finish`.
        adapter.setOnItemClickListener(new SmallVideoCategoryAdapter.CategoryClickListener() {
            @Override
            public void onItemClick(int position) {
                adapter.setSelectedIndex(position);
            }
        });
        presenter.loadData();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.svideo_select_label_rv);
        titleView = (TextView) findViewById(R.id.tv_title);
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        noNetView = (NoNetAvailableView) findViewById(R.id.iv_resing_none_net_image);
        findViewById(R.id.v_root_head_divider).setVisibility(View.GONE);
    }

    public static void start(BaseFragmentActivity activity, String selectLabel, int requestCode) {
        Intent intent = new Intent(activity, SmallVideoSelectCategoryActivity.class);
        intent.putExtra("select_category_text", selectLabel);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initListeners() {
        backView.setOnClickListener(this);
        noNetView.setCallback(new RetryListener() {
            @Override
            public void onRetry() {
                // Shows loading and hides both the error view and the list before reloading;
                // `onAlbumCategoriesLoaded` or `onRecommendLoadFailed` then decides what stays
                // visible.
                loadingLayout.setVisibility(View.VISIBLE);
                noNetView.setVisibility(View.GONE);
                SmallVideoSelectCategoryActivity.this.recyclerView.setVisibility(View.GONE);
                presenter.loadData();
            }
        });
    }

    @Override
    public void onLabelsLoaded(List<SmallVideoAlbumLabelInfo> labels) {

    }

    @Override
    public void finish() {
        // The selection is taken at close time, so the last tapped or preselected category is what
        // the caller receives.
        AlbumCategoryInfo info = adapter.getSelectedCategory();
        Intent intent = new Intent();
        // With no selection the caller gets an empty tag and no id extra, still under `RESULT_OK`,
        // so the presence of the id extra tells whether a category was chosen.
        intent.putExtra("select_category_text", info != null ? info.getTag() : "");
        if (info != null) {
            intent.putExtra("select_category_id", info.getId());
        }
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onLabelsLoadFailed() {

    }

    @Override
    public void onRecommendLoadFailed(boolean isNeedToast) {
        // The toast is optional, but the no-network view always replaces both the loading layout
        // and the list.
        if (isNeedToast) {
            ToastUtil2.show(getString(R.string.http_network_failure));
        }
        loadingLayout.setVisibility(View.GONE);
        noNetView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }


    @Override
    public void onLoadingChanged(boolean isShow) {

    }

    @Override
    public void onRecommendLoaded(List<String> tags) {
    }

    @Override
    public void onAlbumCategoriesLoaded(List<AlbumCategoryInfo> categories) {
        noNetView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Data is set first so `selectByTag` searches the new list.
        adapter.setData(categories);
        adapter.selectByTag(selectedTag);

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener, so any click here closes the screen and
        // returns the selection.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_svideo_select_category);
        // Views are looked up before listeners and data are set up, since both use them.
        initView();
        initListeners();
        initData();
    }

    @Override
    public String pageName() {
        return null;
    }
}
