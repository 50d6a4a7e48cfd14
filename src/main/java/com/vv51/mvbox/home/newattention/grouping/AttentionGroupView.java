/*
 * Shows attention groups and users in a four-column grid inside a height-capped RecyclerView, with
 * the rows and cells supplied by AttentionGroupAdapter. Construction inflates the layout, reads
 * the spacings, installs the adapter and grid, and then attaches the item spacing and the
 * create-group click. setData hands both lists to the adapter, refreshes it, and re-registers a
 * layout listener that recomputes viewHeight from the list's measured height. Until that listener
 * runs, getViewHeight reports a fixed 380dp. dispatchItemClick reads the adapter's current
 * selection and passes it to the listener given to setItemClickListener.
 */
package com.vv51.mvbox.home.newattention.grouping;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.http.AttentionGroupInfo;
import com.vv51.mvbox.selfview.MaxHeightRecyclerView;
import com.vv51.mvbox.society.linkman.LinkmanGroupActivity;
import com.vv51.mvbox.util.DensityUtil2;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

public class AttentionGroupView extends FrameLayout {
    private MaxHeightRecyclerView recyclerView;
    private AttentionGroupAdapter adapter;
    private AttentionGroupCallbacks.OnGroupSelectListener itemClickListener;
    private List<AttentionGroupInfo> groupList = new ArrayList<>();
    private List<AttentionGroupInfo> userList = new ArrayList<>();
    private int horizontalSpacing;
    private int topSpacing;
    private int bottomSpacing;
    private int viewHeight;
    private final View.OnLayoutChangeListener layoutChangeListener = this::onLayoutChanged;

    public AttentionGroupView(@NonNull Context context) {
        super(context);
        init();
    }

    public AttentionGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttentionGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * initRecyclerView must come first because every later step uses recyclerView. initAdapter
     * must come before initListeners, which registers a callback on the adapter and reads view
     * types from it.
     */
    private void init() {
        initRecyclerView();
        initDimens();
        initAdapter();
        initListeners();
    }

    private void initAdapter() {
        adapter = new AttentionGroupAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);

        // View type 3 takes 2 of the 4 columns, so two fit per row, and type 1 takes 1 column, so
        // four fit per row. Every other type fills the whole row, for example a header.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == 3) {
                    return 2;
                } else if (type == 1) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // This is the default height, which onLayoutChanged overwrites once a layout pass has run
        // after setData.
        viewHeight = DensityUtil2.dp2px(getContext(), 380f);
    }

    private void initDimens() {
        horizontalSpacing = DensityUtil2.dp2px(getContext(), 5f);
        topSpacing = DensityUtil2.dp2px(getContext(), 7f);
        bottomSpacing = DensityUtil2.dp2px(getContext(), 3f);
    }

    private void initRecyclerView() {
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, so the lookup searches its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_attention_group, this);
        recyclerView = (MaxHeightRecyclerView) view.findViewById(R.id.rv_attention_group);
    }

    private void initListeners() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int viewType = adapter.getItemViewType(position);
                // Only grid cells of types 1 and 3 get padding, which is 5dp on each side, 7dp
                // above and 3dp below. Full-width rows keep zero offsets.
                if (viewType == 1 || viewType == 3) {
                    outRect.set(horizontalSpacing, topSpacing, horizontalSpacing, bottomSpacing);
                }
            }
        });

        adapter.setOnCreateGroupListener(new AttentionGroupAdapter.OnCreateGroupListener() {
            @Override
            public void onCreateGroupClick() {
                // The cast requires the view to live in a BaseFragmentActivity. In any other
                // context it throws ClassCastException.
                LinkmanGroupActivity.startForResult((BaseFragmentActivity) getContext());
            }
        });
    }

    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * The selection is read from the adapter when this is called, not when the item was tapped. If
     * no listener has been set, nothing happens.
     */
    public void dispatchItemClick() {
        if (itemClickListener != null) {
            itemClickListener.onGroupSelected(adapter.getSelectedGroupInfo(), adapter.getSelectedUserInfo());
        }
    }

    public void setData(List<AttentionGroupInfo> groupList, List<AttentionGroupInfo> userList) {
        // These clear the lists the previous caller passed in, unless the same list is passed
        // again. The new lists are then kept by reference, not copied.
        if (this.groupList != groupList) {
            this.groupList.clear();
        }
        if (this.userList != userList) {
            this.userList.clear();
        }
        this.groupList = groupList;
        this.userList = userList;
        adapter.setGroupData(groupList, userList);
        adapter.notifyDataSetChanged();

        // Removing the listener before adding it keeps repeated setData calls from stacking
        // duplicates. This works because the field always holds the same method reference.
        recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The result is the list's current height plus 100dp. For example, a 600px list at density
        // 3 gives 600 + 300 = 900px.
        viewHeight = recyclerView.getHeight() + DensityUtil2.dp2px(getContext(), 100f);
    }

    public void setItemClickListener(AttentionGroupCallbacks.OnGroupSelectListener listener) {
        this.itemClickListener = listener;
    }
}
