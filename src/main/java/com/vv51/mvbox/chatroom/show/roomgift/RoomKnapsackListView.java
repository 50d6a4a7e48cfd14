/*
 * Shows a user's pack items as grid cells and tracks one selected item, reporting changes to a
 * listener. On page 0 the first cell is a buy cell, so view positions are data positions plus one:
 * getTCount adds the cell, getTItem subtracts it, and each holder keeps the data index in
 * position, while holders and the click tag use the view position. getTView reuses views, and
 * bindItem with refreshItemState rebuilds the whole visual state from the pack info, fading items
 * that are used up or expired. selectedPos holds the selected data index, or -2 for none; the
 * click listener, markInvalid and refreshItemState share it.
 */
package com.vv51.mvbox.chatroom.show.roomgift;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.selfview.GridLayout;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;

import com.vv51.mvbox.R;

import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import packtime.PackTimeUtil;

import image.ImageUrlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomKnapsackListView extends GridLayout {

    public RoomKnapsackListView(Context context) {
        super(context);
    }

    public RoomKnapsackListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomKnapsackListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Supplies the activity, gift fragment and selection clearing; it must be set before cells are
     * bound or clicked.
     */
    private KnapsackListPageView pageView;
    private List<PackConfigInfo> packInfos = new ArrayList<>();
    /**
     * Bound holders by view position, created and grown in bindItem; the click listener and
     * setEnterEffectInUsing find cells through it.
     */
    private KnapsackViewHolder[] holders;
    // 0 --- 带着商城标签
    private int pageNumber = 0;
    /**
     * -2 means nothing is selected and stays distinct from -1, the data index the buy cell gets on
     * page 0.
     */
    private int selectedPos = -2;

    /**
     * available turns false when markInvalid runs or when a use-type 2 item has expired, and
     * clicks on such a cell are ignored; position holds the data index.
     */
    private class KnapsackViewHolder {
        View root;
        View container;
        BaseSimpleDrawee icon;
        ImageView addIcon;
        TextView title;
        TextView subtitle;
        TextView invalidText;
        TextView usingText;
        ImageView newIcon;
        View countLayout;
        TextView countText;
        ImageView timeIcon;
        PackConfigInfo packInfo;
        boolean available;
        int position;

        KnapsackViewHolder(View root) {
            this.root = root;
            this.container = root.findViewById(R.id.rl_container);
            this.icon = (BaseSimpleDrawee) root.findViewById(R.id.img_gift_icon);
            this.addIcon = (ImageView) root.findViewById(R.id.iv_knap_item_add);
            this.title = (TextView) root.findViewById(R.id.tv_knap_item_title);
            this.subtitle = (TextView) root.findViewById(R.id.tv_knap_item_text);
            this.newIcon = (ImageView) root.findViewById(R.id.iv_knap_item_new);
            this.countLayout = root.findViewById(R.id.ll_knap_item_count);
            this.countText = (TextView) root.findViewById(R.id.tv_knap_item_count);
            this.timeIcon = (ImageView) root.findViewById(R.id.iv_knap_item_time_icon);
            this.invalidText = (TextView) root.findViewById(R.id.tv_knap_invalid);
            this.usingText = (TextView) root.findViewById(R.id.tv_knap_item_using);
            available = true;
        }
    }

    /**
     * Usable items show a count and are marked used up at zero; a null item is never usable.
     */
    private boolean isUsable(PackConfigInfo info) {
        if (info == null)
            return false;
        return info.getUseType() == 1 || info.getPackItemType() == 3;
    }

    /**
     * Type 3 has its pack expiry cleared on the shared PackConfigInfo, so it always takes the
     * use-expiry branch. Use type 2 with a positive pack expiry counts down from that time;
     * otherwise the item is either permanent or counts down from its use expiry. A remaining time
     * of zero or less marks the cell expired and shows a zero countdown.
     */
    private void updateExpireTime(KnapsackViewHolder holder) {
        PackConfigInfo packInfo = holder.packInfo;
        if (packInfo.getPackItemType() == 3) {
            packInfo.setPackExpireTime(0);
        }
        if (packInfo.getUseType() == 2 && packInfo.getPackExpireTime() > 0) {
            holder.timeIcon.setVisibility(VISIBLE);
            long expire = PackTimeUtil.getRemainingTime(packInfo.getPackExpireTime());
            if (expire <= 0) {
                markInvalid(holder, R.string.expired);
                holder.subtitle.setText(PackTimeUtil.formatPackRemainingTime(0));
                holder.available = false;
            } else {
                holder.subtitle.setText(PackTimeUtil.formatPackRemainingTime(expire));
            }
        } else {
            if (PackTimeUtil.isPermanent(packInfo)) { // 永久
                holder.timeIcon.setVisibility(GONE);
                holder.subtitle.setText(R.string.lasting);
            } else {
                holder.timeIcon.setVisibility(VISIBLE);
                long expire = PackTimeUtil.getRemainingTime(packInfo.getUseExpireTime());
                if (expire <= 0) {
                    markInvalid(holder, R.string.expired);
                    holder.subtitle.setText(PackTimeUtil.formatUseRemainingTime(0));
                } else {
                    holder.subtitle.setText(PackTimeUtil.formatUseRemainingTime(expire));
                }
            }
        }
    }

    /**
     * Besides fading the cell and blocking clicks, a cell that held the selection sends the
     * listener a deselect with a null item and resets selectedPos to -2, so an item that runs out
     * or expires stops being selected.
     */
    private void markInvalid(KnapsackViewHolder holder, int reason) {
        holder.icon.setAlpha(0.5f);
        holder.title.setAlpha(0.5f);
        holder.subtitle.setAlpha(0.24f);
        holder.timeIcon.setAlpha(0.24f);
        holder.invalidText.setVisibility(VISIBLE);
        holder.invalidText.setText(reason);
        holder.available = false;
        if (selectedPos == holder.position) {
            if (selectListener != null)
                selectListener.onSelect(selectedPos, null, false);
            selectedPos = -2;
        }
    }

    /**
     * holder.position gets the data index, which is pos - 1 on page 0. The view position goes into
     * the plain tag for the click listener, and the holder is kept under tag_item_holder so that
     * this tag does not replace it.
     */
    private void bindItem(KnapsackViewHolder holder, int pos) {
        holder.position = pos;
        if (pageNumber == 0) {
            holder.position = pos - 1;
        }
        holder.packInfo = null;
        if (holders == null) {
            holders = new KnapsackViewHolder[Math.max(getTCount(), pos + 1)];
        } else if (holders.length <= pos) {
            holders = Arrays.copyOf(holders, Math.max(getTCount(), pos + 1));
        }
        holders[pos] = holder;
        holder.root.setTag(pos);
        holder.root.setOnClickListener(itemClickListener);
        // Resets every alpha and hides the invalid text, because a reused view may still show the
        // faded state of an item cell.
        if (pos == 0 && pageNumber == 0) {
            holder.addIcon.setVisibility(VISIBLE);
            holder.subtitle.setVisibility(View.GONE);
            holder.countLayout.setVisibility(View.GONE);
            holder.newIcon.setVisibility(View.GONE);
            holder.icon.setVisibility(View.INVISIBLE);
            holder.timeIcon.setVisibility(View.GONE);
            holder.icon.setAlpha(1.0f);
            holder.title.setAlpha(1.0f);
            holder.subtitle.setAlpha(1.0f);
            holder.timeIcon.setAlpha(1.0f);
            holder.invalidText.setVisibility(View.GONE);
            holder.title.setTextColor(getResources().getColor(R.color.white));
            holder.title.setText(R.string.buy);
        } else {
            holder.title.setTextColor(getResources().getColor(R.color.room_knap_item_title_color));
            holder.addIcon.setVisibility(View.GONE);
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            PackConfigInfo packInfo = (PackConfigInfo) getTItem(pos);
            // A position with no pack item keeps its space but hides its content.
            if (packInfo == null) {
                holder.container.setVisibility(INVISIBLE);
                return;
            }
            holder.container.setVisibility(VISIBLE);
            holder.packInfo = packInfo;
            String imageUrl = ImageUrlUtil.getSizedUrl(packInfo.getViewImg(), 3);
            holder.icon.setImageURI(Uri.parse(imageUrl));
            holder.title.setText(packInfo.getPackName());
            refreshItemState(holder);
        }
    }

    /**
     * First restores the full, available look so a reused view loses its old state, then applies
     * the count, using-label and expiry rules, any of which may call markInvalid. The highlight
     * check runs last, so it sees the final available flag and selectedPos.
     */
    private void refreshItemState(KnapsackViewHolder holder) {
        PackConfigInfo packInfo = holder.packInfo;
        holder.available = true;
        holder.icon.setAlpha(1.0f);
        holder.title.setAlpha(1.0f);
        holder.subtitle.setAlpha(1.0f);
        holder.timeIcon.setAlpha(1.0f);
        holder.invalidText.setVisibility(View.GONE);
        holder.usingText.setVisibility(View.GONE);

        if (packInfo.getIsNew() == 1) {
            holder.newIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newIcon.setVisibility(View.GONE);
        }
        // Type 6 shows the count over a total read from the item ID, with wider padding; for
        // example, count 2 and item ID 5 show 2/5.
        if (packInfo.getPackItemType() == 6) {
            long itemCount = packInfo.getPackCount();
            long total = Long.valueOf(packInfo.getItemID());
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.countText.setText(StringFormatUtil.format("%d/%d", itemCount, total));
            holder.countText.setPadding(DensityUtil.dp2px(getContext(), 3.0f), 0, DensityUtil.dp2px(getContext(), 3.0f), 0);
        } else if (isUsable(packInfo)) {
            holder.countText.setPadding(DensityUtil.dp2px(getContext(), 1.0f), 0, DensityUtil.dp2px(getContext(), 1.0f), 0);
            // The badge shows only for a count above 1; exactly 1 hides it, and 0 or less marks
            // the item used up.
            if (packInfo.getPackCount() > 1) {
                holder.countLayout.setVisibility(VISIBLE);
                holder.countText.setText(packInfo.getPackCountToDisplay());
            } else {
                holder.countLayout.setVisibility(GONE);
                if (packInfo.getPackCount() <= 0) { // 数量为0，标记为失效
                    markInvalid(holder, R.string.run_out);
                }
            }
        } else {
            holder.countLayout.setVisibility(GONE);
        }

        // Type 5 shows the using label when isCurShow is 1 and counts down from its pack expiry,
        // or from its use expiry when the pack expiry is zero or less.
        if (packInfo.getPackItemType() == 5) {
            if(packInfo.getIsCurShow() == 1){
                holder.usingText.setVisibility(View.VISIBLE);
                holder.usingText.setText(R.string.using);
            }
            if (PackTimeUtil.isPermanent(packInfo)) { // 永久
                holder.timeIcon.setVisibility(GONE);
                holder.subtitle.setText(R.string.lasting);
            } else {
                holder.timeIcon.setVisibility(VISIBLE);
                long packTime = packInfo.getPackExpireTime();
                packTime = (packTime <= 0 ? packInfo.getUseExpireTime() : packTime);
                long expire = PackTimeUtil.getRemainingTime(packTime);
                if (expire <= 0) {
                    markInvalid(holder, R.string.expired);
                    holder.subtitle.setText(PackTimeUtil.formatUseRemainingTime(0));
                } else {
                    holder.subtitle.setText(PackTimeUtil.formatUseRemainingTime(expire));
                }
            }
        } else {
            updateExpireTime(holder);
        }
        // An item invalidated above has already been deselected, so it is never highlighted.
        if(getSelectedItemPos() == holder.position && holder.available){
            holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        } else {
            holder.container.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
        }
    }

    /**
     * Reads the view position from the tag; on page 0, position 0 posts a show event and selects
     * nothing. Cells outside holders or not available are ignored. The position is then turned
     * into the data index and the selection toggles: a different item clears other selections,
     * refreshes by user pack id and becomes selected, while the same item resets selectedPos to
     * -2. Example on page 0: tag 3 becomes data index 2, and the listener gets packInfos.get(2).
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (Integer) v.getTag();
            if (pos == 0 && pageNumber == 0) {
                pageView.getGiftFragment().showEventPoster.postShowEvent(80);
                return;
            }
            if (pos < 0 || pos >= holders.length) {
                return;
            }
            KnapsackViewHolder holder = holders[pos];
            if (!holder.available) {
                return;
            }
            pos = holder.position;

            if (selectedPos != pos) {
                pageView.clearAdapterSelection();
                pageView.refreshItem(holder.packInfo.getUserPackID());
                selectedPos = pos;
                if (selectListener != null) {
                    selectListener.onSelect(pos, packInfos.get(pos), true);
                }
            } else {
                pageView.clearAdapterSelection();
                selectedPos = -2;
                if (selectListener != null) {
                    selectListener.onSelect(pos, packInfos.get(pos), false);
                }
            }
        }
    };

    public int getSelectedItemPos() {
        return selectedPos;
    }

    /**
     * Adds one on page 0, so selectedPos 2 gives 3 and no selection gives -1.
     */
    public int getSelectedViewPos() {
        if (pageNumber == 0)
            return selectedPos + 1;
        return selectedPos;
    }

    /**
     * On page 0 there is one cell more than the items; for example, 4 items give 5 cells.
     */
    @Override
    protected int getTCount() {
        int items = 0;
        if (packInfos != null) {
            items = packInfos.size();
        }
        if (pageNumber == 0) {
            items += 1;
        }
        return items;
    }

    /**
     * Returns null for the buy cell and for negative positions; otherwise shifts by one on page 0
     * before indexing packInfos.
     */
    @Override
    protected Object getTItem(int position) {
        if (position == 0 && pageNumber == 0) {
            return null;
        }
        if (pageNumber == 0) {
            position--;
        }
        if (position < 0)
            return null;
        return packInfos.get(position);
    }

    /**
     * A new holder is made only when convertView is null; a reused view keeps its holder and is
     * fully rebound.
     */
    @Override
    public View getTView(int position, View convertView, ViewGroup parent) {
        View v = null;
        if (convertView == null) {
            v = View.inflate(getContext(), R.layout.item_kroom_knapsack, null);
            KnapsackViewHolder holder = new KnapsackViewHolder(v);
            v.setTag(R.id.tag_item_holder, holder);
        } else {
            v = convertView;
        }
        KnapsackViewHolder holder = (KnapsackViewHolder) v.getTag(R.id.tag_item_holder);
        bindItem(holder, position);
        return v;
    }

    private GiftSelectListener selectListener;

    public void setSelectListener(GiftSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * A null list is ignored and the old items stay; otherwise the items are copied into the
     * view's own list. No cell is rebound here.
     */
    public void setPackInfos(List<PackConfigInfo> packInfos) {
        if (packInfos == null)
            return;
        this.packInfos.clear();
        this.packInfos.addAll(packInfos);
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageView(KnapsackListPageView pageView) {
        this.pageView = pageView;
    }

    /**
     * Sets isCurShow to 1 on the bound pack with this user pack id and to 2 on every other bound
     * pack, skipping the buy cell, and rebinds only cells whose flag changed. Example: if A was in
     * use and B is passed, only A and B are refreshed.
     */
    public void setEnterEffectInUsing(long usingEffectPackId) {
        if (holders == null) {
            return;
        }
        for (int i = 0; i < holders.length; i++) {
            if (pageNumber == 0 && i == 0) {
                continue;
            }
            KnapsackViewHolder holder = holders[i];
            if (holder == null)
                continue;
            if (holder.packInfo == null)
                continue;
            boolean refresh = false;
            if (holder.packInfo.getUserPackID() == usingEffectPackId) {
                refresh = holder.packInfo.getIsCurShow() != 1;
                holder.packInfo.setIsCurShow(1);
            } else {
                refresh = holder.packInfo.getIsCurShow() == 1;
                holder.packInfo.setIsCurShow(2);
            }
            if (refresh) {
                refreshItemState(holder);
            }
        }
    }
}
