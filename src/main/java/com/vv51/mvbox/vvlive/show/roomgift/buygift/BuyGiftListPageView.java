/*
 * Hosts one page of buyable gift packs: it inflates a fixed layout, and once a contract view,
 * presenter and gift source are supplied, it builds a four-column grid from the provider's pack
 * list. Item taps come back through selectListener into onGiftSelected, which records the chosen
 * pack, toggles the send button on the contract view, and pushes the selected id back to the
 * adapter for highlighting. submitSelectedGift then hands the recorded pack to the presenter.
 * Callers must call setContract and setGiftListFound before initAdapterAndList, or no adapter or
 * grid is created.
 */
package com.vv51.mvbox.vvlive.show.roomgift.buygift;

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

import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.gift.master.GiftFoundListener;
import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import com.vv51.mvbox.R;

import logging.Logger;

import com.vv51.mvbox.gift.business.buygift.BuyGiftPresenter;
import com.vv51.mvbox.gift.business.buygift.BuyGiftView;
import com.vv51.mvbox.gift.business.buygift.GiftListProvider;

/**
 * 单页的礼物列表布局
 */
public class BuyGiftListPageView extends FrameLayout {
    private Logger log = Logger.create(getClass());

    private RecyclerView recyclerView;
    private BuyGiftAdapter adapter;
    private GiftFoundListener giftList;
    private View contentView;

    private int lastSelectedGiftId = -1;
    private int selectedItemId = -1;
    private boolean selected = false;

    private BuyGiftView contractView;
    private BuyGiftPresenter contractPresenter;
    private PackConfigInfo selectedPack;

    /**
     * 监听器，点击了某个列表项时调用
     */
    private GiftSelectListener selectListener = new GiftSelectListener() {
        @Override
        public void onSelect(int position, Object data, boolean selected) {
            onGiftSelected(1, data, selected);
        }
    };
    private Handler handler = new Handler();
    private Context context;

    public BuyGiftListPageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BuyGiftListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BuyGiftListPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void setupRecyclerView(Context context) {
        // Four columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Only a GiftListProvider can supply data; any other GiftFoundListener leaves the grid
        // empty.
        if (giftList != null && (giftList instanceof GiftListProvider)) {
            adapter.updateData(((GiftListProvider) giftList).getPackConfigInfos());
        }
    }

    private void initView(@NonNull Context context) {
        this.context = context;
        // Clears earlier children so the page holds only the inflated content view.
        removeAllViews();
        contentView = View.inflate(context, R.layout.room_gift_list_page_view_buy, null);
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER_HORIZONTAL);
        contentView.setLayoutParams(params);
        addView(contentView);
    }

    /**
     * 当某个礼物被选中或不被选中时调用
     */
    public void onGiftSelected(int type, Object data, boolean selected) {
        // 类型1为列表项的选择
        if (1 == type) {
            // Non-pack data skips the state update but still re-applies the current selectedItemId
            // to the adapter.
            if (data != null && data instanceof PackConfigInfo) {
                if (selected) {
                    selectedPack = (PackConfigInfo) data;
                    selectedItemId = selectedPack.getPackCfgID();
                    this.selected = true;
                    contractView.sendBtnAvailable();
                } else {
                    selectedPack = null;
                    selectedItemId = -1;
                    this.selected = false;
                    contractView.sendBtnUnAvailable();
                }
                // Mirrors selectedItemId, so after a deselect it also becomes -1; list items
                // compare against it to decide whether a tap toggles off.
                lastSelectedGiftId = selectedItemId;
            }
            updateSelection(selectedItemId);
        }
    }

    /**
     * Passes whatever pack is currently recorded, which is null when nothing is selected.
     */
    public void submitSelectedGift() {
        contractPresenter.buyPack(selectedPack);
    }

    public void updateSelection(int index) {
        if (adapter != null) {
            adapter.setSelectedId(index);
        }
    }

    /**
     * Both guards must pass; if either giftList or contractView is still null, the call does
     * nothing and recyclerView stays unset.
     */
    public void initAdapterAndList() {
        if (giftList != null) {
            if (contractView != null) {
                adapter = new BuyGiftAdapter(this, getContext());
                adapter.setSelectListener(selectListener);
                recyclerView = contentView
                        .findViewById(R.id.pager);
                setupRecyclerView(getContext());
            }
        }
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
        return contractView;
    }

    public void setContract(BuyGiftView view, BuyGiftPresenter presenter) {
        contractView = view;
        contractPresenter = presenter;
    }

    public void setGiftListFound(GiftFoundListener giftList) {
        this.giftList = giftList;
    }
}
