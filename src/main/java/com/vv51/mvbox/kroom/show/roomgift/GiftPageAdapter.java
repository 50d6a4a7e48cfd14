/*
 * Turns a mixed list of gift objects into grid cells, picking one of two cell layouts by item
 * type. setDatas replaces the list and redraws it all. Each bind reads the page's current
 * selection through the two suppliers, so a new selection shows only once the grid is notified, as
 * GiftListHelper.updateItemLockState does with notifyDataSetChanged. A tap hands the listener the
 * cell's position, its item and the opposite of the selection it was bound with.
 */
package com.vv51.mvbox.kroom.show.roomgift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.FreeGiftInfo;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.bean.ILockGift;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

/**
 * The grid of a K-room gift page (GiftListPageView, RoomGiftListPageView): a cell per gift (GiftInfo) or free gift
 * (FreeGiftInfo) or lucky gift (RoomLuckyGiftInfo), the page's selected gift highlighted; a tap selects a gift, a tap on the
 * selected one deselects it. The live room's gift page (vvlive GiftAdapter) uses it too.
 */
public class GiftPageAdapter extends RecyclerView.Adapter<GiftPageAdapter.Holder> {
    private final Context context;
    private final Supplier<Object> selectedGift;
    private final LongSupplier selectedGiftId;
    private GiftSelectListener listener;
    /**
     * Empty until setDatas, so the grid has no cells at first; the list is held as given, so later
     * changes to it show only after a notify.
     */
    private List<Object> datas = new ArrayList<>();

    public GiftPageAdapter(Context context, GiftListPage page) {
        this(context, page::getSelectedGiftInfo, page::getSelectedItemId);
    }

    /** A grid whose page's selection (the gift and its id) is read at each bind. */
    protected GiftPageAdapter(Context context, Supplier<Object> selectedGift, LongSupplier selectedGiftId) {
        this.context = context;
        this.selectedGift = selectedGift;
        this.selectedGiftId = selectedGiftId;
    }

    public void setOnSelectListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<Object> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /** The gifts of the page that are locked. */
    public List<Object> getLockGiftList() {
        // Builds a new list on each call, in grid order; it is empty when no item is both an
        // ILockGift and locked.
        List<Object> locked = new ArrayList<>();
        for (Object item : datas) {
            if (item instanceof ILockGift && ((ILockGift) item).isLocked()) {
                locked.add(item);
            }
        }
        return locked;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is only for FreeGiftInfo and gets the free-gift layout in onCreateViewHolder;
        // every other item is type 0.
        return datas.get(position) instanceof FreeGiftInfo ? 1 : 0;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(View.inflate(context, viewType == 1 ? R.layout.item_kroom_free_gift_page
                : R.layout.item_kroom_gift_page, null));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = datas.get(position);
        long id;
        String name;
        String image;
        // FreeGiftInfo is tested first, then GiftCommonInfo; any item that is neither is cast to
        // GiftInfo, so items of another type fail here.
        if (item instanceof FreeGiftInfo) {
            FreeGiftInfo free = (FreeGiftInfo) item;
            id = free.giftID;
            name = free.name;
            image = free.largeImage;
            // A negative count shows as zero: a giftCount of -3 shows "0".
            holder.message.setText(String.valueOf(Math.max(free.giftCount, 0)));
        } else if (item instanceof GiftCommonInfo) {
            GiftCommonInfo gift = (GiftCommonInfo) item;
            id = gift.getGiftID();
            name = gift.getName();
            image = gift.getImage();
            holder.value.setText(StringFormatUtil.format(context.getString(R.string.room_gift_value), gift.getDiamondPrice()));
        } else {
            GiftInfo gift = (GiftInfo) item;
            id = gift.giftID;
            name = gift.name;
            image = gift.largeImage;
            holder.value.setText(StringFormatUtil.format(context.getString(R.string.room_gift_value), gift.diamondPrice));
        }
        holder.name.setText(name);
        holder.icon.setImageURI(PictureSizeFormatUtil.formatPictureUrlByResolution(image,
                PictureSizeFormatUtil.PictureResolution.SMALL_IMG));
        // Both parts must hold: if the page has no selected gift but its id still reads 5, the
        // cell with id 5 stays plain.
        boolean selected = selectedGift.get() != null && selectedGiftId.getAsLong() == id;
        if (selected) {
            holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        } else {
            // Holders are reused, so the plain background is set again; otherwise a cell once
            // highlighted would keep that look.
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.transparent_color));
        }
        // The item and its selection are fixed at bind time, while the position is read at tap
        // time; tapping the highlighted cell passes false.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(holder.getAdapterPosition(), item, !selected);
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
        final TextView name;
        final TextView value;
        final TextView message;

        Holder(View root) {
            super(root);
            container = root.findViewById(R.id.rl_container);
            icon = root.findViewById(R.id.img_gift_icon);
            TextView giftName = root.findViewById(R.id.txt_experience);
            // The two layouts give the name different ids, so the free-gift id is the fallback
            // when the normal one is absent.
            name = giftName != null ? giftName : root.findViewById(R.id.tv_free_gift_experence);
            value = root.findViewById(R.id.txt_gift_value);
            message = root.findViewById(R.id.tv_free_gift_message_text);
        }
    }
}
