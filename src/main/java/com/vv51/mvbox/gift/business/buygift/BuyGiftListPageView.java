/*
 * Hosts a four-column grid of purchasable packs and tracks which pack is selected, so the buy
 * button state and the grid highlight stay in step. setContract, setGiftListFound and setShowAll
 * must be called before setupList, which builds the adapter and loads packs from a
 * GiftListProvider. Selections arrive through selectListener into onSelect2, which updates the
 * selected pack, ID and flag, switches the view's send button and pushes the ID to the adapter.
 * submit then hands the selected pack, possibly null, to the presenter.
 */
package com.vv51.mvbox.gift.business.buygift;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.gift.master.GiftFoundListener;

import logging.Logger;
import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

public class BuyGiftListPageView extends FrameLayout {

    private BuyGiftView view;
    private BuyGiftPresenter presenter;
    private GiftFoundListener giftListFound;
    private Context context;
    private Logger logger = Logger.create(getClass());
    private RecyclerView recyclerView;
    private boolean showAll;

    private PackConfigInfo selectedPackInfo;
    private GiftListAdapter adapter;

    private View rootView;

    /**
     * Mirrors selectedItemId after every pack event, so -1 means nothing is selected.
     */
    private int lastSelectedGiftId = -1;

    private int selectedItemId = -1;

    private boolean selected = false;

    /**
     * Always forwards position 1, so onSelect2 takes its pack branch whatever grid cell was
     * tapped.
     */
    private GiftSelectListener selectListener = new GiftSelectListener() {
        @Override
        public void onSelect(int position, Object item, boolean selected) {
            onSelect2(1, item, selected);
        }
    };

    private Handler handler = new Handler();

    public BuyGiftListPageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BuyGiftListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuyGiftListPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initList(final Context context) {
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(mGridLayoutManager);
        //设置数据到RecycleView
        recyclerView.setAdapter(adapter);
        // Packs are loaded only when the listener is also a GiftListProvider; otherwise the grid
        // starts empty.
        if (giftListFound != null && giftListFound instanceof GiftListProvider) {
            adapter.updateData(((GiftListProvider) giftListFound).getPackConfigInfos());
        }
    }

    /**
     * Inflates with no parent and then sets MATCH_PARENT params explicitly, because a view
     * inflated without a parent gets no layout params from its XML root.
     */
    private void init(@NonNull final Context context) {
        this.context = context;
        removeAllViews();
        rootView = inflate(context, R.layout.k_room_gift_list_page_view_buy, null);
        FrameLayout.LayoutParams parent = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        rootView.setLayoutParams(parent);
        addView(rootView);
    }

    public void onSelect2(int position, Object item, boolean selected) {
        // 1 marks a pack selection event
        if (1 == position) {
            // Items that are not a PackConfigInfo leave the selection unchanged, but the adapter
            // is still refreshed below with the current ID.
            if (item != null && item instanceof PackConfigInfo) {
                if (selected) {
                    selectedPackInfo = (PackConfigInfo) item;
                    this.selectedItemId = selectedPackInfo.getPackCfgID();
                    this.selected = true;
                    view.sendBtnAvailable();
                } else {
                    selectedPackInfo = null;
                    this.selectedItemId = -1;
                    this.selected = false;
                    view.sendBtnUnAvailable();
                }
                lastSelectedGiftId = this.selectedItemId;
            }

            refreshSelection(this.selectedItemId);
        }
    }

    public void submit() {
        // Passes selectedPackInfo even when it is null, for example after a deselect; requires
        // setContract to have been called first.
        presenter.buyPack(selectedPackInfo);
    }

    /**
     * Does nothing before setupList, because the adapter is only created there.
     */
    public void refreshSelection(int selectedItemId) {
        if (adapter != null) {
            adapter.setSelectedItemId(selectedItemId);
        }
    }

    /**
     * Returns early without building anything when giftListFound or view is missing, so the
     * contract and listener must be set first.
     */
    public void setupList() {
        if (giftListFound == null || view == null) {
            return;
        }
        recyclerView = rootView.findViewById(R.id.pager);
        adapter = new GiftListAdapter(this, getContext(), showAll);
        adapter.setSelectListener(this.selectListener);
        initList(getContext());
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public int getLastSelectedGiftId() {
        return lastSelectedGiftId;
    }

    public boolean getSelected() {
        return selected;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public BuyGiftView getView() {
        return view;
    }

    public void setContract(BuyGiftView view, BuyGiftPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    public void setGiftListFound(GiftFoundListener giftListFound) {
        this.giftListFound = giftListFound;
    }
}
