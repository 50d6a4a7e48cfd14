package com.vv51.mvbox.gift.business.buygift;

import android.content.Context;

import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.selfview.GridLayoutAdapter;
import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import java.util.List;

/**
 * The buy-gift page's grid: a cell per pack for sale, made and bound as BuyGiftListView makes its
 * cells (the page's selected pack highlighted, expired and sold-out packs marked and not selectable).
 * What showAll limits is not in the tree: every pack given is shown.
 */
public class GiftListAdapter extends GridLayoutAdapter {
    private final BuyGiftListView cells;
    private final boolean showAll;

    public GiftListAdapter(BuyGiftListPageView pageView, Context context, boolean showAll) {
        this(new BuyGiftListView(context), pageView, showAll);
    }

    private GiftListAdapter(BuyGiftListView cells, BuyGiftListPageView pageView, boolean showAll) {
        super(cells);
        this.cells = cells;
        this.showAll = showAll;
        cells.setBuyGiftListPageView(pageView);
    }

    public void setSelectListener(GiftSelectListener listener) {
        cells.setSelectListener(listener);
    }

    public void updateData(List<PackConfigInfo> packConfigInfos) {
        cells.setPackConfigInfos(packConfigInfos);
        notifyDataSetChanged();
    }

    /** The cells read the page's selected pack when bound. */
    public void setSelectedItemId(int selectedItemId) {
        notifyDataSetChanged();
    }
}
