/*
 * Shows room gifts as grid cells, with free gifts listed before paid ones, and reports taps to a
 * selection listener. The overrides supply a count, an item per position and a view per position.
 * getTView builds a fresh cell for each position and binds it from the gift and from the page
 * view's selected id and portal. Every bound holder is kept in holders under its position, and
 * each free gift records that position, so free-gift counts can be rewritten in place without
 * rebinding. A tap goes through onItemSelected, which updates the page view's last selected id and
 * send buttons before calling the listener.
 */
package com.vv51.mvbox.chatroom.show.roomgift;

import static com.vv51.mvbox.util.fresco.PictureSizeFormatUtil.formatPictureUrlByResolution;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.gift.bean.FreeGiftInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.selfview.GridLayout;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil.PictureResolution;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.gift.master.GiftMaster;

import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomGiftListView extends GridLayout {

    private final Logger logger = Logger.create(RoomGiftListView.class);

    public RoomGiftListView(Context context) {
        super(context);
    }

    public RoomGiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomGiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Bound holders indexed by grid position, each a GiftViewHolder or a FreeGiftViewHolder;
     * getTView grows the array to getTCount before binding, so a bind never writes past its end.
     */
    private Object[] holders = new Object[0];
    private GiftListPageView pageView;
    /**
     * Gate for refreshFreeGiftCounts and setFreeGiftTick: both return without effect while it is
     * false, which is its starting value.
     */
    private boolean enabled = false;

    private List<GiftInfo> gifts = new ArrayList<>();
    /**
     * Free gifts come first in grid order, and paid gifts follow them; see getTItem.
     */
    private List<FreeGiftItem> freeGifts = new ArrayList<>();

    private long freeGiftTick = 90;

    private int selectedGiftId = -1;

    /**
     * Pairs a free gift with the grid position where it was last bound; bindFreeGiftItem sets the
     * position and refreshFreeGiftCounts uses it to find the holder.
     */
    public static class FreeGiftItem {
        public FreeGiftInfo giftInfo;
        public int index;
    }

    /**
     * Views of one free-gift cell; giftId selects the unit name shown after the count.
     */
    class FreeGiftViewHolder {
        BaseSimpleDrawee icon;
        View container;
        TextView message;
        TextView experience;
        View itemView;
        BaseSimpleDrawee continuityState;
        public int giftId;

        public FreeGiftViewHolder(View itemView) {
            super();
            this.itemView = itemView;
            this.icon = (BaseSimpleDrawee) itemView.findViewById(R.id.img_gift_icon);
            container = itemView.findViewById(R.id.rl_container);
            message = (TextView) itemView.findViewById(R.id.tv_free_gift_message_text);
            experience = (TextView) itemView.findViewById(R.id.tv_free_gift_experence);
            continuityState = (BaseSimpleDrawee) itemView.findViewById(R.id.img_continuityState);
        }

    }

    /**
     * Views of one paid-gift cell; giftId is the gift id narrowed to int.
     */
    class GiftViewHolder {
        View itemView;
        BaseSimpleDrawee icon;
        TextView value;
        TextView experience;
        ImageView balanceIcon;
        View container;
        BaseSimpleDrawee continuityState;
        public int giftId;

        public GiftViewHolder(View itemView) {
            super();
            this.itemView = itemView;
            this.icon = (BaseSimpleDrawee) itemView.findViewById(R.id.img_gift_icon);
            this.value = (TextView) itemView.findViewById(R.id.txt_gift_value);
            this.experience = (TextView) itemView.findViewById(R.id.txt_experience);
            this.balanceIcon = (ImageView) itemView.findViewById(R.id.img_balance_icon);
            continuityState = (BaseSimpleDrawee) itemView.findViewById(R.id.img_continuityState);
            container = itemView.findViewById(R.id.rl_container);
        }
    }

    /**
     * Records the holder and position first, so later count refreshes reach this cell, then
     * highlights the cell when its id equals the page view's selected id.
     */
    private void bindFreeGiftItem(FreeGiftViewHolder viewHolder, int index) {
        FreeGiftItem ofItem = (FreeGiftItem) getTItem(index);
        FreeGiftInfo giftInfo = ofItem.giftInfo;

        // Must be set before updateFreeGiftCount, which looks up the unit name by this id.
        viewHolder.giftId = giftInfo.giftID;
        holders[index] = viewHolder;
        ofItem.index = index;

        long id = pageView.getSelectedItemId();
        if (id == giftInfo.giftID) {
            viewHolder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        } else {
            viewHolder.container.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
        }

        // The marker image shows only on a nonzero portal with a non-empty giftXuan; otherwise it
        // is INVISIBLE, so the cell keeps its layout.
        if (pageView.getPortal() != 0) {
            if (!StringUtils.isEmpty(giftInfo.giftXuan)) {
                viewHolder.continuityState.setVisibility(View.VISIBLE);
                viewHolder.continuityState.setImageURI(giftInfo.giftXuan);
            } else {
                viewHolder.continuityState.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.continuityState.setVisibility(View.INVISIBLE);
        }

        viewHolder.experience.setVisibility(View.VISIBLE);
        viewHolder.experience.setText(giftInfo.name);
        viewHolder.icon.setImageURI(formatPictureUrlByResolution(giftInfo.largeImage,
                PictureResolution.SMALL_IMG));
        updateFreeGiftCount(viewHolder, giftInfo.giftCount);
    }

    /**
     * Uses the same highlight and marker rules as free gifts, and adds a price line and text
     * colors that depend on the portal: dark on portal 0, light otherwise.
     */
    private void bindGiftItem(int index, GiftViewHolder holder) {
        GiftInfo giftInfo = (GiftInfo) getTItem(index);

        holder.giftId = (int) giftInfo.giftID;
        holders[index] = holder;
        long id = pageView.getSelectedItemId();

        if (pageView.getPortal() != 0) {
            if (!StringUtils.isEmpty(giftInfo.giftXuan)) {
                holder.continuityState.setVisibility(View.VISIBLE);
                holder.continuityState.setImageURI(giftInfo.giftXuan);
            } else {
                holder.continuityState.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.continuityState.setVisibility(View.INVISIBLE);
        }

        if (id == giftInfo.giftID) {
            holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        } else {
            holder.container.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
        }
        holder.icon.setImageURI(formatPictureUrlByResolution(giftInfo.largeImage,
                PictureResolution.SMALL_IMG));
        // The price text is the room_gift_value pattern filled with diamondPrice.
        holder.value.setText(StringFormatUtil.format(pageView.getActivity().getString(R.string.room_gift_value), giftInfo.diamondPrice));

        if (pageView.getPortal() == 0) {
            holder.value.setTextColor(ResourceUtil.getColor(R.color.color_626262));
        } else {
            holder.value.setTextColor(ResourceUtil.getColor(R.color.white));
        }
        holder.experience.setText(giftInfo.name);
        holder.balanceIcon.setImageResource(R.drawable.music_icon);
        // Stores the gift on the cell under gift_data, separate from the holder kept in the plain
        // tag.
        holder.itemView.setTag(R.id.gift_data, giftInfo);

        if (pageView.getPortal() == 0) {
            holder.experience.setTextColor(getContext().getResources().getColor(R.color.tip_dialog_content));
        } else {

            holder.experience.setTextColor(getContext().getResources().getColor(R.color.color_4cffffff));

        }
    }

    /**
     * Writes the count followed by the gift's unit name from GiftMaster, showing a negative count
     * as 0, so -3 is shown as 0. A null holder or message view is ignored.
     */
    private void updateFreeGiftCount(FreeGiftViewHolder holder, long giftCount) {
        if (holder == null) {
            return;
        }
        if (holder.message == null)
            return;
        holder.message.setText(
                new StringBuilder()
                        .append(String.valueOf(giftCount < 0 ? 0 : giftCount))
                        .append(VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class).onlyUnitName(holder.giftId))
                        .toString()
        );
    }

    /**
     * A tap is a deselect only when it hits the gift the page view last selected while the page
     * view still reports a selection; any other tap is a select. Example: last id 7 and selected,
     * tap gift 7 gives selected false, the send button comes back and the listener gets false; tap
     * gift 9 stores 9 as last id, restores the send button and the listener gets true. A free gift
     * reaches the listener as its FreeGiftInfo, not the wrapper.
     */
    public void onItemSelected(int position) {
        Object itemAtPosition = getTItem(position);
        // Positions past both lists have no item, so the tap is dropped.
        if (itemAtPosition == null) {
            return;
        }
        int lastSelectedGiftId = pageView.getLastSelectedGiftId();
        int selectedGiftId = -1;

        boolean isGiftInfo = false;
        if (itemAtPosition instanceof GiftInfo) {
            isGiftInfo = true;
            selectedGiftId = (int) ((GiftInfo) itemAtPosition).giftID;
        } else if (itemAtPosition instanceof FreeGiftItem) {
            selectedGiftId = ((FreeGiftItem) itemAtPosition).giftInfo.giftID;
        }
        boolean selected = !(lastSelectedGiftId == selectedGiftId && pageView.getSelected()); // 旧选中的是否跟当前选中的不同？
        if (!selected) {
            pageView.getGiftFragment().hideContinueSend();
            pageView.getGiftFragment().showSendBtn();
        }
        // Updated before the listener runs, so a listener that reads it sees the new id.
        if (lastSelectedGiftId != selectedGiftId) {
            pageView.setLastSelectedGiftId(selectedGiftId);
        }
        if (lastSelectedGiftId != selectedGiftId && selected) {
            pageView.getGiftFragment().hideContinueSend();
            pageView.getGiftFragment().showSendBtn();
        }
        if (selectListener != null) {
            if (isGiftInfo) {
                selectListener.onSelect(position, itemAtPosition, selected);
            } else if (itemAtPosition instanceof FreeGiftItem) {
                selectListener.onSelect(position, ((FreeGiftItem) itemAtPosition).giftInfo, selected);
            }
        }
    }

    /**
     * Updates only free gifts whose recorded position is inside holders and still holds a
     * FreeGiftViewHolder; other positions are skipped.
     */
    public void refreshFreeGiftCounts() {
        if(! enabled) return;

        if (freeGifts == null || freeGifts.size() == 0) {
            return;
        }

        for (FreeGiftItem giftItem : freeGifts) {
            if (giftItem.index < holders.length && holders[giftItem.index] instanceof FreeGiftViewHolder) {
                updateFreeGiftCount((FreeGiftViewHolder) holders[giftItem.index], giftItem.giftInfo.giftCount);
            }
        }
    }

    private GiftSelectListener selectListener;

    public void setSelectListener(GiftSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Free plus paid gifts; a null list counts as zero.
     */
    @Override
    protected int getTCount() {
        return (gifts != null ? gifts.size() : 0) + (freeGifts != null ? freeGifts.size() : 0);
    }

    /**
     * Free gifts first, then paid gifts offset by the free count. Example with 2 free and 3 paid:
     * position 1 is free gift 1, position 3 is paid gift 1, and position 5 returns null.
     */
    @Override
    protected Object getTItem(int position) {
        if (freeGifts == null) {
            if (gifts != null && position < gifts.size())
                return gifts.get(position);
        } else {
            if (position < freeGifts.size())
                return freeGifts.get(position);
            else {
                if (gifts != null && gifts.size() > position - freeGifts.size())
                    return gifts.get(position - freeGifts.size());
            }
        }
        return null;
    }

    /**
     * Inflates a new cell on every call without reusing convertView; an item of neither gift type
     * gives an empty View.
     */
    @Override
    public View getTView(final int position, View convertView, ViewGroup parent) {
        Object item = getTItem(position);
        if (holders.length < getTCount()) {
            holders = Arrays.copyOf(holders, getTCount());
        }
        View itemView;
        if (item instanceof GiftInfo) {
            itemView = View.inflate(getContext(), R.layout.item_kroom_gift_page, null);
            GiftViewHolder holder = new GiftViewHolder(itemView);
            itemView.setTag(holder);
            bindGiftItem(position, holder);
        } else if (item instanceof FreeGiftItem) {
            itemView = View.inflate(getContext(), R.layout.item_kroom_free_gift_page, null);
            FreeGiftViewHolder holder = new FreeGiftViewHolder(itemView);
            itemView.setTag(holder);
            bindFreeGiftItem(holder, position);
        } else {
            itemView = new View(getContext());
        }

        // The listener captures this position, so a tap reports the position the cell was built
        // for.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelected(position);
            }
        });
        return itemView;
    }

    /**
     * Stores the tick, raising a negative value to zero, logs it and refreshes free-gift counts;
     * it does nothing while enabled is false.
     */
    public void setFreeGiftTick(long tick) {
        if(! enabled)   return;
        freeGiftTick = tick;
        if (freeGiftTick < 0)
            freeGiftTick = 0;
        logger.e("setFreeGiftTick tick = " + tick);
        refreshFreeGiftCounts();
    }

    /**
     * Must be set before any cell is bound or tapped, since binding and onItemSelected read
     * selection, portal and fragment from it.
     */
    public void setGiftListPageView(GiftListPageView pageView) {
        this.pageView = pageView;
    }
}
