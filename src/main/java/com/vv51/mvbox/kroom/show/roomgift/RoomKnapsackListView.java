/*
 * Lays out one page of backpack items as grid cells. On page 0, cell 0 is a buy entry and every
 * pack moves one cell right. getTCount and getTItem apply that shift, getTView reuses or inflates
 * a cell, and bindHolder fills it and stores the holder by cell position in holders, where the
 * click listener and setEnterEffectInUsing reach it later. Each holder carries its cell position
 * in the root tag and its pack index in holder.position; selectedPos holds a pack index, with -2
 * meaning none. setPageNumber and setPackInfos must run before binding, and bindPackInfo needs the
 * page view to be set.
 */
package com.vv51.mvbox.kroom.show.roomgift;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.selfview.GridLayout;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;

import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;
import image.ImageUrlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import packtime.PackTimeUtil;

public class RoomKnapsackListView extends GridLayout {

    private KnapsackListPageView pageView;
    private List<PackConfigInfo> packs;
    private GiftSelectListener selectListener;

    /**
     * Holders by cell position, including the buy cell on page 0; bindHolder creates and grows the
     * array lazily.
     */
    private KnapsackHolder[] holders;
    private int pageNumber;
    /**
     * Pack index of the selected item, or -2 for none. -2 is used rather than -1 because the buy
     * cell's holder.position is -1 on page 0, so -1 would match it in bindPackInfo and
     * markInvalid.
     */
    private int selectedPos;

    public RoomKnapsackListView(Context context) {
        super(context);
        init();
    }

    public RoomKnapsackListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomKnapsackListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        packs = new ArrayList<>();
        pageNumber = 0;
        selectedPos = -2;
    }

    /**
     * Marks the pack with this userPackID as in use (isCurShow 1) and every other bound pack as
     * not in use (2), writing into the PackConfigInfo objects. A cell is rebound only when its
     * in-use state flips. If A was 1 and B's id is passed, A and B are rebound, and a third pack
     * already at 2 is left alone. Holders with no pack, such as empty cells, are skipped.
     */
    public void setEnterEffectInUsing(long userPackID) {
        if (holders == null) return;
        for(int i = 0; i < holders.length; i++) {
            // page0的第一个item是购买入口
            if (i == 0 && pageNumber == 0) {
                continue;
            }
            KnapsackHolder holder = holders[i];
            if (holder == null || holder.pack == null) {
                continue;
            }
            boolean refresh = false;
            if (holder.pack.getUserPackID() == userPackID) {
                if (holder.pack.getIsCurShow() != 1) {
                    refresh = true;
                }
                holder.pack.setIsCurShow(1);
            } else {
                if (holder.pack.getIsCurShow() == 1) {
                    refresh = true;
                }
                holder.pack.setIsCurShow(2);
            }
            if (refresh) {
                bindPackInfo(holder);
            }
        }
    }

    public void setPageView(KnapsackListPageView pageView) {
        this.pageView = pageView;
    }

    public void setSelectListener(GiftSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setPageNumber(int number) {
        this.pageNumber = number;
    }

    /**
     * Pack count plus one for the buy cell on page 0, so 4 packs give 5 cells on page 0 and 4
     * cells on other pages.
     */
    @Override
    protected int getTCount() {
        int count = 0;
        if (packs != null) {
            count += packs.size();
        }
        if (pageNumber == 0) {
            count++;
        }
        return count;
    }

    @Override
    protected Object getTItem(int position) {
        // page0的第一个item为添加图标
        if (position == 0 && pageNumber == 0) {
            return null;
        }
        // On page 0, cell n shows packs[n-1]; other pages map cells to packs one to one.
        if (pageNumber == 0) {
            position -= 1;
        }
        if (position < 0) {
            return null;
        }
        return packs.get(position);
    }

    /**
     * Reuses convertView when one is given, finding its holder under tag_item_holder, and always
     * rebinds so a recycled holder never keeps the previous cell's data.
     */
    @Override
    public View getTView(final int position, View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {
            v = View.inflate(getContext(), R.layout.item_kroom_knapsack, null);
            KnapsackHolder holder = new KnapsackHolder(v);
            v.setTag(R.id.tag_item_holder, holder);
        } else {
            v = convertView;
        }


        KnapsackHolder holder = (KnapsackHolder)v.getTag(R.id.tag_item_holder);
        bindHolder(holder, position);
        return v;
    }

    /**
     * Reads the cell position from the root tag set in bindHolder. Tapping the buy cell posts a
     * show event and stops, and unavailable cells (expired or run out) ignore taps. Tapping a
     * different pack clears the page's selection, refreshes the new pack by userPackID, records
     * its pack index and reports it with true. Tapping the selected pack again clears the
     * selection, resets selectedPos to -2 and reports it with false.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (position == 0 && pageNumber == 0) {  //点击购买
                pageView.getGiftFragment().showEventPoster.postShowEvent(80);
                return;
            }
            if (position < 0 || position >= holders.length) return;
            KnapsackHolder holder = holders[position];
            if (!holder.available) return;
            // 第一个item为添加图标, 所以开始的position需要-1
            int packPosition = holder.position;
            if (selectedPos != packPosition) {
                pageView.clearSelection();
                pageView.refreshItem(holder.pack.getUserPackID());
                selectedPos = packPosition;
                if (selectListener != null) {
                    selectListener.onSelect(packPosition, packs.get(packPosition), true);
                }
            } else {
                pageView.clearSelection();
                selectedPos = -2;
                if (selectListener != null) {
                    selectListener.onSelect(packPosition, packs.get(packPosition), false);
                }
            }
        }
    };

    public int getSelectedItemPos() {
        return selectedPos;
    }

    /**
     * 获取选中项在页面中的位置
     */
    public int getSelectedViewPos() {
        // Adds the buy cell's offset back on page 0, so with nothing selected page 0 returns -1
        // and other pages return -2.
        if (pageNumber == 0) {
            return (selectedPos + 1);
        } else {
            return selectedPos;
        }
    }

    /**
     * A null list is ignored and the old packs stay. Otherwise the packs are copied into this
     * view's own list. No cell is rebound here, so views show the new list only when getTView runs
     * again.
     */
    public void setPackInfos(List<PackConfigInfo> packs) {
        if (packs == null) return;
        this.packs.clear();
        this.packs.addAll(packs);
    }

    /**
     * Chooses which expiry drives the cell's time text. Item type 3 has its pack expiry forced to
     * 0, so it never takes the first branch. Use type 2 with a pack expiry counts down to that
     * time, permanent packs show the lasting text with no clock, and anything else counts down to
     * the use expiry. When the remaining seconds reach 0 or less, the cell is marked expired and
     * shows a zero time.
     */
    private void updateExpireTime(KnapsackHolder holder) {
        PackConfigInfo pack = holder.pack;
        if (pack.getPackItemType() == 3) {
            pack.setPackExpireTime(0);
        }
        if (pack.getUseType() == 2 && pack.getPackExpireTime() > 0) {
            holder.timeIcon.setVisibility(View.VISIBLE);
            long seconds = PackTimeUtil.getRemainingTime(pack.getPackExpireTime());
            if (seconds <= 0) {
                markInvalid(holder, R.string.expired);
                holder.text.setText(PackTimeUtil.formatPackRemainingTime(0));
                holder.available = false;
            } else {
                holder.text.setText(PackTimeUtil.formatPackRemainingTime(seconds));
            }
        } else if (PackTimeUtil.isPermanent(pack)) {
            holder.timeIcon.setVisibility(View.GONE);
            holder.text.setText(R.string.lasting);
        } else {
            holder.timeIcon.setVisibility(View.VISIBLE);
            long seconds = PackTimeUtil.getRemainingTime(pack.getUseExpireTime());
            if (seconds <= 0) {
                markInvalid(holder, R.string.expired);
                holder.text.setText(PackTimeUtil.formatUseRemainingTime(0));
            } else {
                holder.text.setText(PackTimeUtil.formatUseRemainingTime(seconds));
            }
        }
    }

    /**
     * Dims the icon and title to half and the text and clock further, shows the tip, and makes the
     * cell ignore taps. If this pack is the selected one, the listener gets a deselect with a null
     * item and selectedPos falls back to -2, so an item that expires while selected cannot stay
     * chosen.
     */
    private void markInvalid(KnapsackHolder holder, int tipRes) {
        holder.icon.setAlpha(0.5f);
        holder.title.setAlpha(0.5f);
        holder.text.setAlpha(0.24f);
        holder.timeIcon.setAlpha(0.24f);
        holder.invalid.setVisibility(View.VISIBLE);
        holder.invalid.setText(tipRes);
        holder.available = false;
        if (selectedPos == holder.position) {
            if (selectListener != null) {
                selectListener.onSelect(selectedPos, null, false);
            }
            selectedPos = -2;
        }
    }

    /**
     * holder.position becomes the pack index: cell 3 on page 0 maps to pack 2, and the buy cell
     * maps to -1. pack is cleared first, so a recycled holder left empty keeps no old pack for
     * setEnterEffectInUsing to edit. The array grows to at least the item count and this position,
     * and the cell position goes into the root tag for the click listener.
     */
    private void bindHolder(KnapsackHolder holder, int position) {
        holder.position = position;
        if (pageNumber == 0) {
            holder.position -= 1;
        }
        holder.pack = null;
        if (holders == null) {
            holders = new KnapsackHolder[Math.max(getTCount(), position + 1)];
        } else if (holders.length <= position) {
            holders = Arrays.copyOf(holders, Math.max(getTCount(), position + 1));
        }
        holders[position] = holder;
        holder.root.setTag(position);
        holder.root.setOnClickListener(itemClickListener);

        // The buy cell resets alpha, visibility and the invalid tip because the holder may be a
        // recycled pack cell that markInvalid dimmed.
        if (position == 0 && pageNumber == 0) {
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.GONE);
            holder.countLayout.setVisibility(View.GONE);
            holder.newBadge.setVisibility(View.GONE);
            holder.icon.setVisibility(View.INVISIBLE);
            holder.timeIcon.setVisibility(View.GONE);
            holder.icon.setAlpha(1.0f);
            holder.title.setAlpha(1.0f);
            holder.text.setAlpha(1.0f);
            holder.timeIcon.setAlpha(1.0f);
            holder.invalid.setVisibility(View.GONE);
            holder.title.setTextColor(getResources().getColor(R.color.white));
            holder.title.setText(R.string.buy);
            return;
        }
        holder.title.setTextColor(getResources().getColor(R.color.room_knap_item_title_color));
        holder.addIcon.setVisibility(View.GONE);
        holder.text.setVisibility(View.VISIBLE);
        holder.icon.setVisibility(View.VISIBLE);

        PackConfigInfo pack = (PackConfigInfo)getTItem(position);
        // With no pack at this position, the cell body is hidden but keeps its space in the grid.
        if (pack == null) {
            holder.container.setVisibility(View.INVISIBLE);
            return;
        }
        holder.container.setVisibility(View.VISIBLE);
        holder.pack = pack;
        holder.icon.setImageURI(Uri.parse(ImageUrlUtil.getSizedUrl(pack.getViewImg(), 3)));
        holder.title.setText(pack.getPackName());
        bindPackInfo(holder);
    }

    /**
     * Restores full opacity, availability and hidden labels first, since an earlier bind may have
     * marked this holder invalid; the later steps can only make it invalid again.
     */
    private void bindPackInfo(KnapsackHolder holder) {
        PackConfigInfo pack = holder.pack;
        holder.available = true;
        holder.icon.setAlpha(1.0f);
        holder.title.setAlpha(1.0f);
        holder.text.setAlpha(1.0f);
        holder.timeIcon.setAlpha(1.0f);
        holder.invalid.setVisibility(View.GONE);
        holder.usingLabel.setVisibility(View.GONE);
        if (pack.getIsNew() == 1) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }

        // Item type 6 shows the held count over a target parsed from the item id; 3 held with item
        // id "10" shows 3/10.
        if (pack.getPackItemType() == 6) {
            long has = pack.getPackCount();
            long need = Long.valueOf(pack.getItemID());
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.count.setText(StringFormatUtil.format("%d/%d", has, need));
            holder.count.setPadding(DensityUtil.dip2px(getContext(), 3), 0, DensityUtil.dip2px(getContext(), 3), 0);
        } else if (isUsablePack(pack)){
            holder.count.setPadding(DensityUtil.dip2px(getContext(), 1), 0, DensityUtil.dip2px(getContext(), 1), 0);
            if (pack.getPackCount() > 1) {
                holder.countLayout.setVisibility(View.VISIBLE);
                holder.count.setText(pack.getPackCountToDisplay());
            } else {
                holder.countLayout.setVisibility(View.GONE);
                if (pack.getPackCount() <= 0) {
                    markInvalid(holder, R.string.run_out);
                }
            }
        } else {
            holder.countLayout.setVisibility(View.GONE);
        }

        // Item type 5 shows the in-use label when isCurShow is 1 and counts down to the pack
        // expiry, falling back to the use expiry when the pack expiry is 0 or less.
        if (pack.getPackItemType() == 5) {
            if (pack.getIsCurShow() == 1) {
                holder.usingLabel.setVisibility(View.VISIBLE);
                holder.usingLabel.setText(R.string.using);
            }
            if (PackTimeUtil.isPermanent(pack)) {
                holder.timeIcon.setVisibility(View.GONE);
                holder.text.setText(R.string.lasting);
            } else {
                holder.timeIcon.setVisibility(View.VISIBLE);
                long expire = pack.getPackExpireTime();
                if (expire <= 0) {
                    expire = pack.getUseExpireTime();
                }
                long seconds = PackTimeUtil.getRemainingTime(expire);
                if (seconds <= 0) {
                    markInvalid(holder, R.string.expired);
                    holder.text.setText(PackTimeUtil.formatUseRemainingTime(0));
                } else {
                    holder.text.setText(PackTimeUtil.formatUseRemainingTime(seconds));
                }
            }
        } else {
            updateExpireTime(holder);
        }
        // The checked background needs both a matching pack index and availability, and
        // markInvalid during this bind may already have reset selectedPos.
        if (getSelectedItemPos() == holder.position && holder.available) {
            holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        } else {
            holder.container.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
        }
    }

    /**
     * True for use type 1 or item type 3; a null pack is never usable.
     */
    private boolean isUsablePack(PackConfigInfo pack) {
        return (pack != null && (pack.getUseType() == 1
                || pack.getPackItemType() == 3));
    }

    /**
     * Per-cell view lookups plus binding state. position is the pack index, available decides
     * whether taps are handled, and pack stays null for the buy cell and for empty cells.
     */
    private class KnapsackHolder {
        View root;
        View container;
        BaseSimpleDrawee icon;
        ImageView addIcon;
        TextView title;
        TextView text;
        ImageView newBadge;
        View countLayout;
        TextView count;
        ImageView timeIcon;
        TextView invalid;
        TextView usingLabel;

        int position;
        boolean available;
        PackConfigInfo pack;

        KnapsackHolder(View root) {
            this.root = root;
            this.container = root.findViewById(R.id.rl_container);
            this.icon = (BaseSimpleDrawee) root.findViewById(R.id.img_gift_icon);
            this.addIcon = (ImageView) root.findViewById(R.id.iv_knap_item_add);
            this.title = (TextView) root.findViewById(R.id.tv_knap_item_title);
            this.text = (TextView) root.findViewById(R.id.tv_knap_item_text);
            this.newBadge = (ImageView) root.findViewById(R.id.iv_knap_item_new);
            this.countLayout = root.findViewById(R.id.ll_knap_item_count);
            this.count = (TextView) root.findViewById(R.id.tv_knap_item_count);
            this.timeIcon = (ImageView) root.findViewById(R.id.iv_knap_item_time_icon);
            this.invalid = (TextView) root.findViewById(R.id.tv_knap_invalid);
            this.usingLabel = (TextView) root.findViewById(R.id.tv_knap_item_using);
            this.available = true;
        }
    }
}
