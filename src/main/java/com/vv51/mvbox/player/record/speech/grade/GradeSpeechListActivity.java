/*
 * Shows a three-column grid of graded speech reading lists, with category titles spanning whole
 * rows and an empty layout as the alternative. On a fresh launch the activity builds the grid,
 * shows the loading indicator, hands itself to CareGroupTable as the GradeSpeechListView, and asks
 * it to query the list. updateData and showEmptyState, the view methods, hide the loading
 * indicator and switch between the grid and the empty layout. SpeechGradeListAdapter turns the
 * details into rows, and BottomSpaceDecoration pads below the last one.
 */
package com.vv51.mvbox.player.record.speech.grade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.SpeechReadDetail;
import com.vv51.mvbox.util.DensityUtil2;

import java.util.List;

import speechgrade.CareGroupTable;
import speechgrade.GradeSpeechListView;
import speechgrade.PlayControlCallback;

public class GradeSpeechListActivity extends BaseFragmentActivity implements GradeSpeechListView {
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private SpeechGradeListAdapter adapter;
    private PlayControlCallback presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once instead of rebuilding, so the grid and presenter are
        // only ever set up on a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_grade_speech_list);
        setBackButtonEnable(true);
        initView();
        initData();
    }

    private void initData() {
        // The loading indicator stays up until updateData or showEmptyState hides it; all three
        // calls pass the same second argument.
        showLoading(true, 2);
        presenter = new CareGroupTable(this);
        presenter.queryReadListMore();
    }

    private void initView() {
        setActivityTitle(R.string.speech_title_grade_list);
        recyclerView = (RecyclerView) findViewById(R.id.rv_speech_grade_list);
        emptyView = (LinearLayout) findViewById(R.id.ll_speech_grade_list_none);
        adapter = new SpeechGradeListAdapter(this);
        // Each title row takes all 3 spans and each item takes 1. For example, a title followed by
        // four items lays out as a full-width title, a row of three, then a row holding one item.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // category titles take the full row
                return adapter.getItemViewType(position) == SpeechGradeListAdapter.VIEW_TYPE_TITLE ? 3 : 1;
            }
        });

        // The decoration has to be added before data arrives so the last row gets its extra bottom
        // space on the first layout.
        recyclerView.addItemDecoration(new BottomSpaceDecoration());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void updateData(List<SpeechReadDetail> detailList) {
        // A null or empty list goes through the same path as an explicit empty result, which also
        // hides the loading indicator.
        if (detailList == null || detailList.isEmpty()) {
            showEmptyState();
        } else {
            showLoading(false, 2);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setData(detailList);
        }
    }

    @Override
    public void showEmptyState() {
        showLoading(false, 2);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public String pageName() {
        return "p_readlist";
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GradeSpeechListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Only the child at the last adapter position gets a 28dp bottom offset, converted to pixels
     * for the screen density; every other child keeps the default zero offsets.
     */
    class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = DensityUtil2.dp2px(GradeSpeechListActivity.this, 28.0F);
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }
}
