/*
 * Feeds a RecyclerView list of backpack items in which index 0 is the store entry and each later
 * index shows one PackConfigInfo. setDatas puts an empty placeholder at index 0 ahead of the
 * caller's items. onBindViewHolder goes through bindView to bindItemDetails, which sets the count,
 * then the expiry text through bindExpireInfo or updateLastingText, then the selection background.
 * Selection is held in selectedPackId, with -2 meaning none: the click listener sets it, while
 * markInvalid and clearSelection reset it. Each holder carries its pack, its position and a
 * selected flag that invalid items clear so their clicks are ignored.
 */
package com.vv51.mvbox.gift.business.packgift;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.kroom.show.roomgift.GiftReporter;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import packtime.PackTimeUtil;

import store.StoreLauncher;

import image.ImageUrlUtil;

public class GiftPackAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PackConfigInfo> packs;
    private GiftSelectListener listener;

    /**
     * User pack ID of the highlighted item; -2 means nothing is selected, and it is the value
     * clearSelection and markInvalid restore.
     */
    private long selectedPackId = -2L;
    private static final Logger logger = Logger.create(GiftPackAdapter.class);

    public GiftPackAdapter(Context context) {
        this.context = context;
        packs = new ArrayList<>();
    }

    /**
     * Consumable means use type 1 or item type 3 or 9. Only these are decremented by
     * deductPackCount and get the run-out state at zero. A null pack is not consumable.
     */
    private boolean isConsumable(PackConfigInfo pack) {
        return pack != null && (pack.getUseType() == 1 || pack.getPackItemType() == 3 || pack.getPackItemType() == 9);
    }

    /**
     * Writes the using label and the remaining time for worn items. When the pack expire time is
     * zero or less, the use expire time is used instead. A remaining time of zero or less marks
     * the item expired and shows the formatted zero time. A false used flag does not hide the
     * label, which relies on bindItemDetails hiding it first.
     */
    private void updateLastingText(PackConfigInfo pack, PackViewHolder vh, boolean used) {
        if (used) {
            vh.usingText.setVisibility(View.VISIBLE);
            vh.usingText.setText(R.string.using);
        }
        if (PackTimeUtil.isPermanent(pack)) {
            vh.timeIcon.setVisibility(View.GONE);
            vh.subText.setText(R.string.lasting);
        } else {
            vh.timeIcon.setVisibility(View.VISIBLE);
            long exp = pack.getPackExpireTime();
            if (exp <= 0) exp = pack.getUseExpireTime();
            exp = PackTimeUtil.getRemainingTime(exp);
            if (exp <= 0) {
                markInvalid(vh, R.string.expired);
                vh.subText.setText(PackTimeUtil.formatUseRemainingTime(0L));
            } else {
                vh.subText.setText(PackTimeUtil.formatUseRemainingTime(exp));
            }
        }
    }

    /**
     * Picks one of four displays in this order: a type 9 voucher shows a fixed expire-date label,
     * use type 2 with a positive pack expire time counts down the pack time, a permanent pack
     * shows the lasting label, and everything else counts down the use expire time. Type 3 first
     * has its pack expire time zeroed on the data object itself, which keeps it out of the use
     * type 2 branch on this and later binds.
     */
    private void bindExpireInfo(PackViewHolder vh) {
        PackConfigInfo pack = vh.pack;
        // 类型3的道具清除过期时间
        if (pack.getPackItemType() == 3)
            pack.setPackExpireTime(0);
        // 绑定兑换券过期时间
        if (pack.getPackItemType() == 9) {
            vh.timeIcon.setVisibility(View.VISIBLE);
            vh.subText.setText(R.string.redemption_voucher_expire_date);
        } else if (pack.getUseType() == 2 && pack.getPackExpireTime() > 0) {
            vh.timeIcon.setVisibility(View.VISIBLE);
            long packExpire = PackTimeUtil.getRemainingTime(pack.getPackExpireTime());
            if (packExpire <= 0) {
                markInvalid(vh, R.string.expired);
                vh.subText.setText(PackTimeUtil.formatPackRemainingTime(0L));
                vh.selected = false;    // 标志为无效，以免被选中
            } else {
                vh.subText.setText(PackTimeUtil.formatPackRemainingTime(packExpire));
            }
        } else if (PackTimeUtil.isPermanent(pack)) {
            vh.timeIcon.setVisibility(View.GONE);
            vh.subText.setText(R.string.lasting);
        } else {
            vh.timeIcon.setVisibility(View.VISIBLE);
            long useExpire = PackTimeUtil.getRemainingTime(pack.getUseExpireTime());
            if (useExpire <= 0) {
                markInvalid(vh, R.string.expired);
                vh.subText.setText(PackTimeUtil.formatUseRemainingTime(0L));
            } else {
                vh.subText.setText(PackTimeUtil.formatUseRemainingTime(useExpire));
            }
        }
    }

    /**
     * 判断是不是在使用中
     */
    private boolean isCurrentlyShown(PackConfigInfo pack) {
        if (pack == null)
            return false;
        // Type 5 counts as shown when its flag is 1 and type 7 when it is 3, the values setCurShow
        // writes for true; any other type is never shown.
        boolean pendant = pack.getPackItemType() == 5 && pack.getIsCurShow() == 1;
        boolean headwear = pack.getPackItemType() == 7 && pack.getIsCurShow() == 3;
        return pendant || headwear;
    }

    private void selectItem(int position, PackViewHolder vh) {
        PackConfigInfo pack = vh.pack;
        PackConfigInfo same = packs.get(position);
    }

    /**
     * Dims the icon, title and time, shows the given reason label and makes the holder ignore
     * clicks. If this item is the current selection, the listener is told it was deselected and
     * the selection is dropped, so an item that expires or runs out while selected does not stay
     * picked.
     */
    private void markInvalid(PackViewHolder vh, int stringId) {
        vh.iconView.setAlpha(0.5f);
        vh.titleText.setAlpha(0.5f);
        vh.subText.setAlpha(0.24f);
        vh.timeIcon.setAlpha(0.24f);
        vh.invalidText.setVisibility(View.VISIBLE);
        vh.invalidText.setText(stringId);
        vh.selected = false;

        // 如果当前是被选中的，删除选中记录
        if (selectedPackId == vh.pack.getUserPackID()) {
            if (listener != null)
                listener.onSelect(vh.position, null, false);

            selectedPackId = -2L;
            //更新UI状态
            try {
                // This can run inside a bind pass, so an exception from the refresh is logged
                // rather than escaping the bind.
                notifyDataSetChanged();
            } catch (Exception e) {
                logger.error(e.getStackTrace());
            }
        }
    }

    /**
     * 更新点亮状态
     */
    private void setCurShow(PackConfigInfo pack, boolean isCurShow) {
        // Type 5 is written as 1 for shown and 2 for hidden, type 7 as 3 and 4; other types are
        // left unchanged.
        if (pack.getPackItemType() == 5)
            pack.setIsCurShow(isCurShow ? 1 : 2);
        else if (pack.getPackItemType() == 7)
            pack.setIsCurShow(isCurShow ? 3 : 4);
    }

    /**
     * Holders are reused across positions, so the pack is cleared first. The tags carry the
     * position and the holder so the one shared click listener can recover both.
     */
    private void bindView(PackViewHolder vh, int position) {
        vh.position = position;
        vh.pack = null;
        vh.container.setVisibility(View.VISIBLE);
        vh.rootView.setTag(position);
        vh.rootView.setTag(R.id.bt_clear_input_key, vh);
        vh.rootView.setOnClickListener(itemClickListener);

        // 第一个为购买入口
        if (position == 0) {
            // Index 0 ignores its placeholder and draws the buy entry, restoring every alpha and
            // label that a recycled holder may have dimmed or shown.
            vh.addIcon.setVisibility(View.VISIBLE);
            vh.subText.setVisibility(View.GONE);
            vh.countLayout.setVisibility(View.GONE);
            vh.newIcon.setVisibility(View.GONE);
            vh.iconView.setVisibility(View.INVISIBLE);
            vh.timeIcon.setVisibility(View.GONE);
            vh.iconView.setAlpha(1.0f);
            vh.titleText.setAlpha(1.0f);
            vh.subText.setAlpha(1.0f);
            vh.timeIcon.setAlpha(1.0f);
            vh.invalidText.setVisibility(View.GONE);
            vh.usingText.setVisibility(View.GONE);
            vh.titleText.setText(R.string.buy);
            vh.container.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_color));
        } else {
            vh.addIcon.setVisibility(View.GONE);
            vh.subText.setVisibility(View.VISIBLE);
            vh.iconView.setVisibility(View.VISIBLE);

            // 后续为普通礼物道具
            PackConfigInfo pack = packs.get(position);

            // A null entry from the caller's list is hidden and made unclickable.
            if (pack == null) {
                vh.container.setVisibility(View.INVISIBLE);
                vh.selected = false;
                return;
            }
            vh.pack = pack;

            // 绑定基础信息
            vh.iconView.setImageURI(Uri.parse(ImageUrlUtil.getSizedUrl(pack.getViewImg(), 3)));
            vh.titleText.setText(pack.getPackName());

            bindItemDetails(vh);
        }
    }

    /**
     * Each item starts selectable and fully opaque, then the count and expiry steps may call
     * markInvalid, which dims it and clears selected again. The reset must come before those
     * checks, or a recycled holder would keep the previous item's state.
     */
    private void bindItemDetails(PackViewHolder vh) {
        PackConfigInfo pack = vh.pack;
        vh.selected = true;

        vh.iconView.setAlpha(1.0f);
        vh.titleText.setAlpha(1.0f);
        vh.subText.setAlpha(1.0f);
        vh.timeIcon.setAlpha(1.0f);
        vh.invalidText.setVisibility(View.GONE);
        vh.usingText.setVisibility(View.GONE);

        if (pack.getIsNew() == 1)
            vh.newIcon.setVisibility(View.VISIBLE);
        else
            vh.newIcon.setVisibility(View.GONE);

        // 类型6的道具显示“数量/总数”
        if (pack.getPackItemType() == 6) {
            // Type 6 shows the owned count over a total parsed from the item ID; for example, a
            // count of 2 and an item ID of 5 show 2/5.
            long packCount = pack.getPackCount();
            long maxCount = Long.valueOf(pack.getItemID());
            vh.countLayout.setVisibility(View.VISIBLE);
            vh.countText.setText(StringFormatUtil.format("%d/%d", packCount, maxCount));
            vh.countText.setPadding(DensityUtil.dip2px(getContext(), 3f), 0,
                    DensityUtil.dip2px(getContext(), 3f), 0);
        } else if (isConsumable(pack)) {
            // 绑定消耗品数量、状态
            vh.countText.setPadding(DensityUtil.dip2px(getContext(), 1f), 0,
                    DensityUtil.dip2px(getContext(), 1f), 0);
            // The badge shows only when more than one is left. Exactly one hides it, and zero or
            // less also marks the item as run out.
            if (pack.getPackCount() > 1) {
                vh.countLayout.setVisibility(View.VISIBLE);
                vh.countText.setText(pack.getPackCountToDisplay());
            } else {
                vh.countLayout.setVisibility(View.GONE);
                if (pack.getPackCount() <= 0) {
                    markInvalid(vh, R.string.run_out);
                }
            }
        } else {
            vh.countLayout.setVisibility(View.GONE);
        }

        // 绑定过期信息
        if (pack.getPackItemType() == 5) {
            // Type 5 gets only the worn-item text and skips bindExpireInfo.
            updateLastingText(pack, vh, pack.getIsCurShow() == 1);
        } else {
            bindExpireInfo(vh);
        }

        // Type 7 has already been through bindExpireInfo, so this text replaces the sub text set
        // there and may add the using label.
        if (pack.getPackItemType() == 7) {
            updateLastingText(pack, vh, pack.getIsCurShow() == 3);
        }

        // 绑定选中状态
        if (selectedPackId == pack.getUserPackID() && vh.position != 0)
            vh.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        else
            vh.container.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_color));
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the tag set in bindView; index 0 opens the store instead of
            // selecting.
            int position = (int)v.getTag();
            // 购买礼物入口
            if (position == 0) {
                openStore();
            } else if (position >= 0) {
                PackViewHolder vh = (PackViewHolder)v.getTag(R.id.bt_clear_input_key);

                // Null, expired or used-up items leave selected false, so taps on them do nothing.
                if (!vh.selected)
                    return;

                position = vh.position;
                selectItem(position, vh);

                // Tapping the item that is already selected keeps it selected and skips the
                // callback. Otherwise the ID is always stored, but the listener and the report run
                // only when a listener is set.
                if (selectedPackId != vh.pack.getUserPackID()) {
                    selectedPackId = vh.pack.getUserPackID();
                    if (listener != null) {
                        listener.onSelect(position, vh.pack, true);
                        GiftReporter.getInstance().reportGiftSelect("live_knapsack", vh.pack.getUserPackID(), vh.pack.getPackName(),
                                position, vh.pack.getPackItemType());
                    }
                }
                // Redraws every item so the previous selection loses its highlight background.
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Drops the selection without calling the listener; nothing is redrawn when nothing was
     * selected.
     */
    public void clearSelection() {
        if (selectedPackId != -2L) {
            selectedPackId = -2L;
            try {
                notifyDataSetChanged();
            } catch (Exception e) {
                logger.error(e.getStackTrace());
            }
        }
    }

    /**
     * Subtracts count from every consumable entry with the given user pack ID, skipping the store
     * slot, and floors the result at zero. For example, 3 left minus 5 gives 0, and the next bind
     * marks the item as run out. Returns whether any entry matched; non-consumable packs are never
     * changed.
     */
    public boolean deductPackCount(long packId, long count) {
        boolean deducted = false;

        for (int i = 0; i < packs.size(); ++i) {
            if (i == 0)
                continue;
            PackConfigInfo pack = packs.get(i);
            if (pack != null && pack.getUserPackID() == packId && isConsumable(pack)) {
                long leftCount = pack.getPackCount() - count;
                if (leftCount < 0)
                    leftCount = 0;

                pack.setPackCount(leftCount);
                deducted = true;
            }
        }

        if (deducted)
            notifyDataSetChanged();
        return deducted;
    }

    /**
     * 更新同类型道具的主互斥状态
     */
    public void updateSameTypeSelection (PackConfigInfo pack) {
        // Makes the given pack the only shown one among packs of its item type: the matching ID is
        // set shown and every other pack of that type is set hidden. For example, choosing a type
        // 7 item sets it to 3 and the others of type 7 to 4. The list is redrawn only if some
        // shown state actually flipped.
        long selectedId = pack.getUserPackID();
        boolean needUpdate = false;

        for (int i = 0; i < packs.size(); ++i) {
            if (i == 0)
                continue;
            PackConfigInfo p = packs.get(i);

            if (p == null || p.getPackItemType() != pack.getPackItemType())
                continue;

            // 更新装点状态
            if (p.getUserPackID() == selectedId) {
                if (!isCurrentlyShown(p))
                    needUpdate = true;
                setCurShow(p, true);
            } else {
                if (isCurrentlyShown(p))
                    needUpdate = true;
                setCurShow(p, false);
            }
        }
        if (needUpdate) notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return packs == null ? 0 : packs.size();
    }

    public void setOnSelectListener(GiftSelectListener l) {
        listener = l;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((PackViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout attributes in the item XML are not applied
        // as layout params.
        View view = View.inflate(context, R.layout.item_chat_pack_gift, null);
        return new PackViewHolder(view);
    }

    /**
     * Opens the store on tab 1 with tab switching enabled.
     */
    public void openStore() {
        // 打开商店
        StoreLauncher.create()
                .setTab(1)
                .setSwitchTab(true)
                .launch();
    }

    /**
     * Replaces all items and puts a blank PackConfigInfo at index 0, so caller items start at
     * position 1. This matches bindView's buy slot and the loops that skip index 0. The selection
     * is kept, so a selected ID that is still present stays highlighted.
     */
    public void setDatas(List<PackConfigInfo> data) {
        packs.clear();

        // 在第一个数据位置插入一个普通信息
        packs.add(new PackConfigInfo());
        packs.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds the item views plus the bound pack, its position and whether a tap may select it. The
     * selected flag starts true, and bindItemDetails sets it again on each bind.
     */
    private class PackViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        View container;
        BaseSimpleDrawee iconView;
        ImageView addIcon;
        TextView titleText;
        TextView subText;
        ImageView newIcon;
        View countLayout;
        TextView countText;
        ImageView timeIcon;
        TextView invalidText;
        TextView usingText;

        PackConfigInfo pack;
        int position;
        boolean selected;

        PackViewHolder(View view) {
            super(view);
            rootView = view;
            container = view.findViewById(R.id.rl_container);
            iconView = (BaseSimpleDrawee)view.findViewById(R.id.img_gift_icon);
            addIcon = (ImageView)view.findViewById(R.id.iv_knap_item_add);
            titleText = (TextView)view.findViewById(R.id.tv_knap_item_title);
            subText = (TextView)view.findViewById(R.id.tv_knap_item_text);
            newIcon = (ImageView)view.findViewById(R.id.iv_knap_item_new);
            countLayout = view.findViewById(R.id.ll_knap_item_count);
            countText = (TextView)view.findViewById(R.id.tv_knap_item_count);
            timeIcon = (ImageView)view.findViewById(R.id.iv_knap_item_time_icon);
            invalidText = (TextView)view.findViewById(R.id.tv_knap_invalid);
            usingText = (TextView)view.findViewById(R.id.tv_knap_item_using);
            selected = true;
        }
    }
}
