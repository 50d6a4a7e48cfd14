/*
 * Shows one page of room gifts as grid cells, with free gifts first and paid gifts after them.
 * getTCount and getTItem treat the two lists as one index space. getTView inflates the matching
 * layout and binds it, and a click goes to selectItem, which updates the last-selected id on the
 * page view, resets the send buttons and tells the listener. Holders are kept by cell position in
 * holders so refreshFreeGifts can rewrite free-gift counts without rebinding. The page view must
 * be set before any cell is bound, because binding reads its portal, selection and activity.
 */
package com.vv51.mvbox.kroom.show.roomgift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.gift.bean.FreeGiftInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.selfview.GridLayout;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import logging.Logger;
import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomGiftListView extends GridLayout {
    private final Logger logger = Logger.getLogger(RoomGiftListView.class);
    private List<GiftInfo> gifts;
    private List<FreeGiftItem> freeGifts;
    private GiftSelectListener listener;
    private int lastSelectedIndex;
    private GiftListPageView pageView;

    /**
     * Gate for refreshFreeGifts and setFreeGiftTick; init sets it false, and both methods return
     * at once while it stays false.
     */
    private boolean ready;
    /**
     * Holders indexed by cell position, typed Object because a slot holds either a GiftHolder or a
     * FreeGiftHolder. getTView grows it to the item count and it never shrinks, so slots past the
     * current count may keep holders from an earlier, longer list.
     */
    private Object[] holders = new Object[0];
    /**
     * Last tick passed to setFreeGiftTick, clamped to zero or more; init starts it at 90.
     */
    private long freeGiftTick;

    public RoomGiftListView(Context context) {
        super(context);
        init();
    }

    public RoomGiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomGiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        ready = false;
        gifts = new ArrayList<>();
        freeGifts = new ArrayList<>();

        lastSelectedIndex = -1;
        freeGiftTick = 90;
    }

    public void setSelectListener(GiftSelectListener l) {
        this.listener = l;
    }

    /**
     * Fills a paid-gift cell and records its holder at position, narrowing the long gift id to
     * int. Portal 0 hides the continuity badge and uses dark text colours; any other portal shows
     * the badge only when giftXuan is non-empty and uses white and translucent text. The cell gets
     * the checked background only when its id equals the page view's selected id, and the GiftInfo
     * is tagged on the root under gift_data.
     */
    private void bindGiftHolder(final int position, GiftHolder holder) {
        GiftInfo giftItem = (GiftInfo) getTItem(position);
        holder.giftId = (int) giftItem.giftID;
        holders[position] = holder;

        long selectGiftId = pageView.getSelectedItemId();
        if (pageView.getPortal() != 0) {
            if (!StringUtils.isEmpty(giftItem.giftXuan)) {
                holder.continuityIcon.setVisibility(View.VISIBLE);
                holder.continuityIcon.setImageURI(giftItem.giftXuan);
            } else {
                holder.continuityIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.continuityIcon.setVisibility(View.INVISIBLE);
        }
        if (selectGiftId == giftItem.giftID) {
            holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        } else {
            holder.container.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
        }
        holder.icon.setImageURI(PictureSizeFormatUtil.formatPictureUrlByResolution(giftItem.largeImage, PictureSizeFormatUtil.PictureResolution.SMALL_IMG));
        holder.value.setText(StringFormatUtil.format(pageView.getActivity().getString(R.string.room_gift_value), giftItem.diamondPrice));
        if (pageView.getPortal() == 0) {
            holder.value.setTextColor(ResourceUtil.getColor(R.color.color_626262));
        } else {
            holder.value.setTextColor(ResourceUtil.getColor(R.color.white));
        }
        holder.experience.setText(giftItem.name);
        holder.balanceIcon.setImageResource(R.drawable.music_icon);
        holder.root.setTag(R.id.gift_data, giftItem);

        if (pageView.getPortal() == 0) {
            holder.experience.setTextColor(getContext().getResources().getColor(R.color.tip_dialog_content));
        } else {
            holder.experience.setTextColor(getContext().getResources().getColor(R.color.color_4cffffff));
        }
    }

    /**
     * Fills a free-gift cell. The count line goes through updateCountText so that this path and
     * refreshFreeGifts format it the same way.
     */
    private void bindFreeGiftHolder(FreeGiftHolder holder, int position) {
        FreeGiftItem freeGift = (FreeGiftItem) getTItem(position);
        FreeGiftInfo fg = freeGift.giftInfo;
        holder.giftId = fg.giftID;
        holders[position] = holder;
        // 记录当前绑定item的位置, 用于刷新倒计时时再次绑定时用
        freeGift.position = position;
        long selectGiftId = pageView.getSelectedItemId();
        if (selectGiftId == fg.giftID) {
            holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        } else {
            holder.container.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
        }

        if (pageView.getPortal() != 0) {
            if (!StringUtils.isEmpty(fg.giftXuan)) {
                holder.continuityIcon.setVisibility(View.VISIBLE);
                holder.continuityIcon.setImageURI(fg.giftXuan);
            } else {
                holder.continuityIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.continuityIcon.setVisibility(View.INVISIBLE);
        }

        holder.experience.setVisibility(View.VISIBLE);
        holder.experience.setText(fg.name);
        holder.icon.setImageURI(PictureSizeFormatUtil.formatPictureUrlByResolution(fg.largeImage, PictureSizeFormatUtil.PictureResolution.SMALL_IMG));
        updateCountText(holder, fg.giftCount);
    }

    public void setGiftListPageView(GiftListPageView pageView) {
        this.pageView = pageView;
    }

    /**
     * Handles a tap on a cell. isCurrent is false only when the tapped gift is already the last
     * selected one and the page view reports a selection. For example, with last id 5, tapping
     * gift 5 while selected gives false, and tapping gift 7 gives true and stores 7. A free gift
     * reaches the listener as its FreeGiftInfo, not as the wrapper.
     */
    public void selectItem(int position) {
        Object item = getTItem(position);
        if (item == null) {
            return;
        }
        int lastGiftId = pageView.getLastSelectedGiftId();
        int giftId = -1;
        boolean isGift = item instanceof GiftInfo;
        if (isGift) {
            giftId = (int) ((GiftInfo) item).giftID;
        } else if (item instanceof FreeGiftItem) {
            giftId = ((FreeGiftItem) item).giftInfo.giftID;
        }

        boolean isCurrent = !(lastGiftId == giftId && pageView.getSelected());
        if (!isCurrent) {
            pageView.getGiftFragment().hideContinueSend();  //显示礼物发送
            pageView.getGiftFragment().showSendBtn();
        }
        // 选中事件
        if (lastGiftId != giftId) {
            pageView.setLastSelectedGiftId(giftId);
        }

        // A change of gift already implies isCurrent, so the send button is restored on every
        // change and on a repeat tap while selected, but not on a repeat tap while nothing is
        // selected.
        if (lastGiftId != giftId&&isCurrent) {
            pageView.getGiftFragment().hideContinueSend();  //显示礼物发送
            pageView.getGiftFragment().showSendBtn();
        }
        if (listener != null) {
            if (isGift) {
                listener.onSelect(position, item, isCurrent);
            } else if (item instanceof FreeGiftItem) {
                listener.onSelect(position, ((FreeGiftItem) item).giftInfo, isCurrent);
            }
        }
    }

    /**
     * Sum of both list sizes, with a null list counted as zero; it must agree with the indexing in
     * getTItem.
     */
    @Override
    protected int getTCount() {
        int count = 0;
        if (gifts != null) {
            count = gifts.size();
        }
        if (freeGifts != null) {
            count += freeGifts.size();
        }
        return count;
    }

    /**
     * Free gifts take positions 0 to freeGifts.size()-1 and paid gifts follow. With 2 free and 3
     * paid gifts, position 1 is the second free gift, 2 maps to gifts[0], 4 to gifts[2], and 5
     * returns null.
     */
    @Override
    protected Object getTItem(int position) {
        if (freeGifts == null) {
            if (gifts != null && position < gifts.size()) {
                return gifts.get(position);
            }
            return null;
        }
        if (position < freeGifts.size()) {
            return freeGifts.get(position);
        }
        if (gifts != null && gifts.size() > (position - freeGifts.size())) {
            return gifts.get(position - freeGifts.size());
        }
        return null;
    }

    @Override
    public View getTView(final int position, View convertView, ViewGroup parent) {
        View v;
        Object item = getTItem(position);
        // Grow the holder array before binding, because both bind methods write into
        // holders[position].
        if (holders.length < getTCount()) {
            holders = Arrays.copyOf(holders, getTCount());
        }

        if (item instanceof GiftInfo) {
            v = View.inflate(getContext(), R.layout.item_kroom_gift_page, null);
            GiftHolder holder = new GiftHolder(v);
            v.setTag(holder);
            bindGiftHolder(position, holder);
        } else if (item instanceof FreeGiftItem) {
            v = View.inflate(getContext(), R.layout.item_kroom_free_gift_page, null);
            FreeGiftHolder holder = new FreeGiftHolder(v);
            v.setTag(holder);
            bindFreeGiftHolder(holder, position);
        } else {
            // A position with no item still gets an empty View, so the grid keeps a cell there.
            v = new View(getContext());
        }

        // The click captures the cell position, not the item, so it selects whatever getTItem
        // returns for that position at click time.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
            }
        });
        return v;
    }

    /**
     * 刷新所有免费礼物
     */
    public void refreshFreeGifts() {
        if (!ready) return;
        if (freeGifts == null || freeGifts.size() == 0) return;

        // Only the count text is rewritten. The bounds and instanceof checks skip items whose
        // recorded slot is out of range or now holds a paid-gift holder.
        for (FreeGiftItem freeGift : freeGifts) {
            int position = freeGift.position;
            if (position < holders.length && holders[position] instanceof FreeGiftHolder) {
                updateCountText((FreeGiftHolder) holders[position], freeGift.giftInfo.giftCount);
            }
        }
    }

    /**
     * Negative counts show as 0, and the unit name from GiftMaster for the holder's gift id is
     * appended with no separator; a count of -3 gives "0" followed by the unit.
     */
    private void updateCountText(FreeGiftHolder holder, long giftCount) {
        if (holder == null || holder.message == null) return;

        String s = String.valueOf(giftCount < 0 ? 0 : giftCount);
        String unit = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class).onlyUnitName(holder.giftId);
        holder.message.setText(s + unit);
    }

    /**
     * Pairs a free gift with the cell position it was last bound at; position stays 0 until
     * bindFreeGiftHolder sets it.
     */
    public static class FreeGiftItem {
        public int position;
        public FreeGiftInfo giftInfo;
    }

    /**
     * Ignored while ready is false; otherwise it stores the tick clamped at zero and rewrites
     * every free-gift count.
     */
    public void setFreeGiftTick(long tick) {
        if (!ready) return;
        freeGiftTick = tick;
        if (freeGiftTick < 0) {
            freeGiftTick = 0;
        }
        logger.e("setFreeGiftTick tick = " + tick);
        refreshFreeGifts();
    }


    /**
     * View lookups for a paid-gift cell, done once per inflated layout; bindGiftHolder sets
     * giftId.
     */
    class GiftHolder {
        View root;
        View container;
        public int giftId;

        BaseSimpleDrawee icon;
        TextView value;
        TextView experience;
        ImageView balanceIcon;

        BaseSimpleDrawee continuityIcon;

        public GiftHolder(View root) {
            this.root = root;
            this.icon = (BaseSimpleDrawee) root.findViewById(R.id.img_gift_icon);
            this.value = (TextView) this.root.findViewById(R.id.txt_gift_value);
            this.experience = (TextView) this.root.findViewById(R.id.txt_experience);
            this.balanceIcon = (ImageView) this.root.findViewById(R.id.img_balance_icon);
            this.continuityIcon = (BaseSimpleDrawee) this.root.findViewById(R.id.img_continuityState);
            this.container = this.root.findViewById(R.id.rl_container);
        }
    }

    /**
     * View lookups for a free-gift cell; giftId is set by bindFreeGiftHolder and used by
     * updateCountText to fetch the unit name.
     */
    class FreeGiftHolder {
        View root;
        public int giftId;
        View container;
        BaseSimpleDrawee icon;
        TextView experience;
        TextView message;
        BaseSimpleDrawee continuityIcon;

        public FreeGiftHolder(View root) {
            this.root = root;
            this.icon = (BaseSimpleDrawee) root.findViewById(R.id.img_gift_icon);
            this.container = this.root.findViewById(R.id.rl_container);
            this.message = (TextView) this.root.findViewById(R.id.tv_free_gift_message_text);
            this.experience = (TextView) this.root.findViewById(R.id.tv_free_gift_experence);
            this.continuityIcon = (BaseSimpleDrawee) this.root.findViewById(R.id.img_continuityState);
        }
    }
}
