package com.vv51.mvbox.gift.business.buygift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import java.util.List;

/**
 * The buy-gift page's grid: a cell per pack for sale, made and bound as BuyGiftListView makes its
 * cells (the page's selected pack highlighted, expired and sold-out packs marked and not selectable).
 * What showAll limits is not in the tree: every pack given is shown.
 */
public class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.Holder> {
    private final BuyGiftListView cells;
    private final boolean showAll;

    public GiftListAdapter(BuyGiftListPageView pageView, Context context, boolean showAll) {
        this.showAll = showAll;
        cells = new BuyGiftListView(context);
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

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new FrameLayout(parent.getContext()));
    }

    /** Every cell is made fresh, as BuyGiftListView's are. */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        cell.removeAllViews();
        cell.addView(cells.getTView(position, null, cell));
    }

    @Override
    public int getItemCount() {
        return cells.getTCount();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
