/*
 * Keeps the pack items in a list and renders one cell each. It tracks the selected item and the
 * entry effect in use by user pack id rather than by position, so both marks follow an item
 * through removals. A tap flips the selection, rebinds every cell and tells the select listener.
 * updatePackCount subtracts used counts and drops an item at zero, clearing the selection if it
 * pointed there. setDatas must come first, because the other updates only search the list it
 * holds. That list is the caller's own, not a copy, so removals reach the caller too.
 */
package com.vv51.mvbox.kroom.show.roomgift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import java.util.ArrayList;
import java.util.List;

import image.ImageUrlUtil;

/**
 * The grid of the K-room knapsack's page (KnapsackListPageView): a cell per pack item with its
 * picture, name and count, the selected one highlighted; a tap selects an item, a tap on the
 * selected one deselects it. An item used up leaves the grid.
 */
public class KnapsackAdapter extends RecyclerView.Adapter<KnapsackAdapter.Holder> {
    private final Context context;
    private GiftSelectListener listener;
    private List<PackConfigInfo> datas = new ArrayList<>();
    /**
     * User pack id of the highlighted item; -1 means none is selected.
     */
    private long selectedPackId = -1;
    /**
     * User pack id of the entry effect marked as in use; -1 means none.
     */
    private long enterEffectInUsingId = -1;

    public KnapsackAdapter(Context context, GiftListPage page) {
        this.context = context;
    }

    public void setSelectListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<PackConfigInfo> datas) {
        // A null list becomes an empty one, so getItemCount and the searches below never see null.
        this.datas = datas != null ? datas : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** The items' times and counts are shown again. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void resetSelection() {
        selectedPackId = -1;
        notifyDataSetChanged();
    }

    /** The entry effect the user has on shows "using". */
    public void setEnterEffectInUsing(PackConfigInfo packConfigInfo) {
        enterEffectInUsingId = packConfigInfo != null ? packConfigInfo.getUserPackID() : -1;
        notifyDataSetChanged();
    }

    /** The entry effect of the user's pack packId shows "using". */
    public void setEnterEffectInUsing(long packId) {
        enterEffectInUsingId = packId;
        notifyDataSetChanged();
    }

    /** count of the item packId were used. */
    public void updatePackCount(long packId, int count) {
        for (int i = 0; i < datas.size(); i++) {
            PackConfigInfo pack = datas.get(i);
            if (pack.getUserPackID() == packId) {
                // The count drops by the amount used. 3 held minus 1 used leaves 2 and the cell is
                // redrawn; 3 minus 3 reaches 0 and the item is removed.
                pack.setPackCount(pack.getPackCount() - count);
                if (pack.getPackCount() <= 0) {
                    datas.remove(i);
                    if (selectedPackId == packId) {
                        selectedPackId = -1;
                    }
                    // Removing with this call rather than a full refresh lets later rows shift up
                    // by one with the removal animation.
                    notifyItemRemoved(i);
                } else {
                    notifyItemChanged(i);
                }
                // Only the first item with this id is touched.
                return;
            }
        }
    }

    public void refreshItem(long packId) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getUserPackID() == packId) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(View.inflate(context, R.layout.item_kroom_knapsack, null));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PackConfigInfo pack = datas.get(position);
        holder.icon.setImageURI(ImageUrlUtil.getSizedUrl(pack.getViewImg(), 3));
        holder.title.setText(pack.getPackItemName());
        holder.count.setText(String.valueOf(pack.getPackCount()));
        holder.using.setText(R.string.using);
        // The using label appears only on the cell whose user pack id equals enterEffectInUsingId.
        holder.using.setVisibility(pack.getUserPackID() == enterEffectInUsingId ? View.VISIBLE : View.GONE);
        boolean selected = pack.getUserPackID() == selectedPackId;
        if (selected) {
            holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.transparent_color));
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read before notifyDataSetChanged, after which the holder's adapter
            // position may be unknown until the next layout.
            int at = holder.getAdapterPosition();
            // selected and pack are captured at bind time. The full rebind after every tap
            // refreshes them, so a second tap on the same cell sees selected as true and clears
            // the selection.
            selectedPackId = selected ? -1 : pack.getUserPackID();
            notifyDataSetChanged();
            if (listener != null) {
                // The last argument is true when this tap selected the item and false when it
                // deselected it.
                listener.onSelect(at, pack, !selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final View container;
        final BaseSimpleDrawee icon;
        final TextView title;
        final TextView count;
        final TextView using;

        Holder(View root) {
            super(root);
            container = root.findViewById(R.id.rl_container);
            icon = root.findViewById(R.id.img_gift_icon);
            title = root.findViewById(R.id.tv_knap_item_title);
            count = root.findViewById(R.id.tv_knap_item_count);
            using = root.findViewById(R.id.tv_knap_item_using);
        }
    }
}
