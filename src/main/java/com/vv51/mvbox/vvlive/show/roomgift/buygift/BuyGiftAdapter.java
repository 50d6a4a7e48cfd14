package com.vv51.mvbox.vvlive.show.roomgift.buygift;

import android.content.Context;

import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.selfview.GridLayoutAdapter;
import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import java.util.List;

/**
 * The live room's buy-gift page grid: a cell per pack for sale, made and bound by BuyGiftListView
 * (the page's selected pack highlighted, expired and sold-out packs marked and not selectable).
 */
public class BuyGiftAdapter extends GridLayoutAdapter {
    private final BuyGiftListView cells;

    public BuyGiftAdapter(BuyGiftListPageView pageView, Context context) {
        this(new BuyGiftListView(context), pageView);
    }

    private BuyGiftAdapter(BuyGiftListView cells, BuyGiftListPageView pageView) {
        super(cells);
        this.cells = cells;
        cells.setBuyGiftListPageView(pageView);
    }

    public void setSelectListener(GiftSelectListener listener) {
        cells.setSelectListener(listener);
    }

    public void updateData(List<PackConfigInfo> packConfigInfos) {
        cells.setPackConfigInfos(packConfigInfos);
        notifyDataSetChanged();
    }

    /** The cells read the page's selected pack id when bound. */
    public void setSelectedId(int selectedId) {
        notifyDataSetChanged();
    }
}
