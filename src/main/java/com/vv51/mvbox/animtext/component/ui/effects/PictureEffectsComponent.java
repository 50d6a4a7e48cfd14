/*
 * Shows a horizontal row of effect items and passes the adapter's events on to listeners that the
 * caller sets. setupViews builds the list and its adapter, and bindListeners, which needs that
 * adapter, routes the adapter's cancel, toast, custom and item callbacks through this component.
 * setEffectsData puts a head item at index 0 and, for whole effects, a placeholder at index 1,
 * then hands the list to the adapter. selectEffect turns the id -1 into the placeholder's id -11.
 * A main-looper handler dismisses the toast after a delay and is destroyed when the view is
 * detached.
 */
package com.vv51.mvbox.animtext.component.ui.effects;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.animtext.component.ui.base.BaseComponent;
import com.vv51.mvbox.svideo.views.SVideoToastPopWindow;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.vvbase.SHandler;

import java.util.List;

import effectlistener.CustomClickListener;
import effectlistener.EffectCancelListener;
import effectlistener.EffectItemClickListener;

public class PictureEffectsComponent extends BaseComponent {
    /**
     * Bound to the main looper, so the delayed toast dismissal runs on the UI thread;
     * onDetachedFromWindow destroys it.
     */
    private final SHandler handler;
    private RecyclerView recyclerView;
    private EffectsAdapter effectsAdapter;
    /**
     * Created on the first showToast call and reused after that.
     */
    private SVideoToastPopWindow toastPopWindow;

    private CustomClickListener customClickListener;
    private EffectCancelListener cancelListener;
    private EffectItemClickListener itemClickListener;

    public PictureEffectsComponent(Context context) {
        super(context);
        handler = new SHandler(Looper.getMainLooper());
    }

    public PictureEffectsComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new SHandler(Looper.getMainLooper());
    }

    public PictureEffectsComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new SHandler(Looper.getMainLooper());
    }

    /**
     * Nothing is loaded here; items arrive through setEffectsData.
     */
    @Override
    protected void initData() {

    }

    /**
     * 给列表的头部新增一个选项
     */
    private void addFirstItem(List<EffectInfo> animInfoList, int effectType) {
        // The head item gets id 0 and view type 2. Inserting it at index 0 moves every caller item
        // one place to the right, and the caller's list is changed in place.
        EffectInfo effectInfo = new EffectInfo();
        effectInfo.setType(effectType);
        effectInfo.setEffectId(0L);
        effectInfo.setViewType(2);
        animInfoList.add(0, effectInfo);
    }

    private void addPlaceholderItem(boolean isWholeEffect, List<EffectInfo> animInfoList, int effectType) {
        // 第二个占位格子
        if (isWholeEffect) {
            // Index 1 relies on the head item already being at index 0, so it stays valid even
            // when the caller's list is empty. The id -11 is the value that selectEffect maps -1
            // to.
            EffectInfo selectInfo = new EffectInfo();
            selectInfo.setType(effectType);
            selectInfo.setEffectId(-11L);
            selectInfo.setViewType(1);
            animInfoList.add(1, selectInfo);
        }
    }

    private void notifyCustomClick() {
        if (customClickListener != null) {
            customClickListener.onCustomClick();
        }
    }

    private void dismissToast() {
        if (toastPopWindow != null) {
            toastPopWindow.dismiss();
        }
    }

    private void showToast() {
        if (toastPopWindow == null) {
            toastPopWindow = new SVideoToastPopWindow(getContext());
        }
        // While the popup is showing, more requests do nothing, so only one delayed dismissal is
        // ever pending for each showing.
        if (!toastPopWindow.isShowing()) {
            toastPopWindow.showAtView(this);
            // Dismisses 1000 ms later through the main-looper handler.
            handler.postDelayed(this::dismissToast, 1000);
        }
    }

    @Override
    protected void setupViews(Context context) {
        inflate(context, R.layout.layout_picture_effects, this);

        recyclerView = findViewById(R.id.rv_effects);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false));
        effectsAdapter = new EffectsAdapter();
        recyclerView.setAdapter(effectsAdapter);
    }

    /**
     * Must be called after setupViews, because recyclerView is assigned there. Each call adds one
     * more decoration.
     */
    public void addSpacingDecoration(int spacingInDp) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int itemPosition = parent.getChildAdapterPosition(view);
                // Converts on every layout pass. For example, 10 dp at density 3 gives 30 px.
                int spacing = DensityUtil.dp2px(getContext(), spacingInDp);
                // Only the first adapter position gets a left inset. The last and middle items get
                // zero offsets, so those items sit flush against each other.
                if (itemPosition == 0) {
                    outRect.set(spacing, 0, 0, 0);
                } else if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
    }

    /**
     * Does nothing if setupViews has not yet created the adapter.
     */
    public void selectEffect(long effectId) {
        if (effectsAdapter == null) {
            return;
        }
        // -1 映射为占位项的 id
        effectsAdapter.setSelectedEffectId(effectId == -1L ? -11L :effectId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes any pending toast dismissal along with the handler once the view leaves the
        // window.
        if (handler != null) {
            handler.destroy();
        }
    }

    public void setCustomClickListener(CustomClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    public void setEffectCancelClickListener(EffectCancelListener effectCancelListener) {
        cancelListener = effectCancelListener;
    }

    /**
     * Needs setupViews to have run. Passing the same list again inserts the head item, and the
     * placeholder, a second time.
     */
    public void setEffectsData(boolean isWholeEffect, List<EffectInfo> list, int effectType) {
        addFirstItem(list, effectType);
        addPlaceholderItem(isWholeEffect, list, effectType);
        effectsAdapter.setData(list);
    }

    public void setItemEffectClickListener(EffectItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void bindListeners() {
        // The wrappers read the outer listener fields when the event fires, so the setters can be
        // called before or after binding.
        effectsAdapter.setCancelListener(new EffectCancelListener() {
            @Override
            public void onCancel() {
                // Moves the selection back to position 0, the head item, before the outer cancel
                // listener is told.
                effectsAdapter.setSelectedPosition(0);
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        effectsAdapter.setShowToastListener(this::showToast);
        effectsAdapter.setOnCustomClickListener(this::notifyCustomClick);
        effectsAdapter.setOnItemClickListener(new EffectItemClickListener() {
            @Override
            public void onItemClick(int position, EffectInfo effectInfo) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, effectInfo);
                }
            }
        });
    }
}
