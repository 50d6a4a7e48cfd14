/*
 * Wraps a horizontal RecyclerView that uses a CenterLayoutManager and a PagerSnapHelper2. When
 * scrolling settles, the adapter position of the snapped child becomes selectedPosition and is
 * passed to the OnPageSelectListener, but only if it changed. Programmatic scrolls are posted, and
 * a newer request replaces an older one that has not run yet; a pending scroll is also removed
 * when the view is detached. A BottomColorStyle switches the background of the bottom choice view.
 */
package com.vv51.mvbox.creator.widget.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.vv51.mvbox.R;

public class CenterSelectView extends FrameLayout {
    // 底部选中指示视图，用于更改背景色
    private View bottomChoiceView;

    private RecyclerView recyclerView;
    private CenterLayoutManager layoutManager;
    // 中心位置元素
    private int selectedPosition;
    private SnapHelper snapHelper;
    private OnPageSelectListener onPageSelectListener;
    /**
     * Holds the most recently posted scroll, so that a later request or a detach can remove it
     * from the queue.
     */
    private Runnable pendingScrollRunnable;

    public CenterSelectView(@NonNull Context context) {
        this(context, null);
    }

    public CenterSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterSelectView(@NonNull Context context, @Nullable AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated layout as children of this FrameLayout, which lets
        // the following findViewById calls find its views.
        LayoutInflater.from(context).inflate(R.layout.view_center_select,this, true);
        recyclerView = findViewById(R.id.rv_center_select);
        bottomChoiceView = findViewById(R.id.alhv_svideo_record_bottom_change_view_choice);
        initRecyclerView();
    }

    public interface OnPageSelectListener {
        // 当前中心元素位置
        void onPageSelected(int targetIndex);
    }

    public enum BottomColorStyle {
        BLACK,
        WHITE
    }


    /**
     * Acts only when the scroll becomes idle and there are children. Any exception, such as a null
     * snap view, is caught and ignored, which leaves the selection unchanged.
     */
    private void onSnapPositionChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (recyclerView.getChildCount() <= 0) {
                return;
            }
            try {
                View view = snapHelper.findSnapView(recyclerView.getLayoutManager());
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                int newPosition = lp.getViewAdapterPosition();
                // selectedPosition starts at 0, so the first time the list settles on item 0 no
                // callback is made.
                if (selectedPosition != newPosition) {
                    selectedPosition = newPosition;
                    if (onPageSelectListener != null) {
                        onPageSelectListener.onPageSelected(newPosition);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    private void initRecyclerView() {
        snapHelper = new PagerSnapHelper2();
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.addItemDecoration(new HandlerCallback());
        layoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                onSnapPositionChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Removing the earlier runnable means only the latest request runs. Example: calls with 3 and
     * then 5 in the same frame scroll only to 5.
     */
    public void smoothScrollToPositionDeferred(int position) {
        if (pendingScrollRunnable != null) {
            removeCallbacks(pendingScrollRunnable);
        }
        pendingScrollRunnable = () -> smoothScrollToPositionInternal(position);
        post(pendingScrollRunnable);
    }

    private void smoothScrollToPositionInternal(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    /**
     * Cancels the deferred scroll posted by this view, if any.
     */
    private void cancelPendingCallbacks() {
        if (pendingScrollRunnable != null) {
            removeCallbacks(pendingScrollRunnable);
            pendingScrollRunnable = null;
        }
    }

    public CenterLayoutManager getCenterLayoutManager() {
        return layoutManager;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelPendingCallbacks();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // 设置RecyclerView的适配器
        recyclerView.setAdapter(adapter);
        // 通过post方法延迟执行滚动
        if (adapter.getItemCount() > 0) {
            // With a non-empty adapter the view scrolls to the second item, not the first, once
            // the posted runnable runs.
            smoothScrollToPositionDeferred(1);
        }
    }

    public void setBottomChoiceViewBackground(BottomColorStyle colorStyle) {
        // Any style other than BLACK, including null, gets the default drawable.
        if (colorStyle == BottomColorStyle.BLACK) {
            bottomChoiceView.setBackgroundResource(R.drawable.shape_svideo_record_time_black);
        } else {
            bottomChoiceView.setBackgroundResource(R.drawable.shape_svideo_record_time);
        }
    }

    // 动态设置滑动屏幕
    public void setCanScroll(boolean can){
        layoutManager.setCanScroll(can);
    }

    public void setOnPageSelectListener(OnPageSelectListener onPageSelectListener) {
        this.onPageSelectListener = onPageSelectListener;
    }
}
