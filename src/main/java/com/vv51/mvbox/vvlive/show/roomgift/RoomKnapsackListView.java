/*
 * Lays out one grid page of backpack items: page 0 reserves its first cell for a buy entry, and
 * every other cell shows one PackConfigInfo. Positions count grid cells, while holder.index and
 * selectedPos are indexes into packInfos, so on page 0 the two differ by one. getTView reuses
 * convertView, and bindItem records each holder in holders by position for the shared click
 * listener and for setEnterEffectInUsing. refreshItem decides the count badge, the expiry text and
 * whether a cell is disabled, and setInvalid drops a selection that becomes unusable.
 * setPageNumber and setPackInfos must be called before cells are bound, because counts and offsets
 * depend on them.
 */
package com.vv51.mvbox.vvlive.show.roomgift;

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

import image.ImageUrlUtil;
import packtime.PackTimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomKnapsackListView extends GridLayout
{
    private KnapsackListPageView pageView;

    private List<PackConfigInfo> packInfos;

    private int pageNumber = 0;
    /**
     * This is an index into packInfos, and -2 means nothing is selected; in that case
     * getSelectedViewPos reports -1 on page 0 and -2 on other pages.
     */
    private int selectedPos = -2;
    private GiftSelectListener selectListener;

    /**
     * Holders indexed by grid position and grown in bindItem; the click listener reads a view's
     * position tag to find its holder here.
     */
    private KnapsackViewHolder[] holders;

    public RoomKnapsackListView(Context context)
    {
        super(context);
        packInfos = new ArrayList();
    }

    public RoomKnapsackListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        packInfos = new ArrayList();
    }

    public RoomKnapsackListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        packInfos = new ArrayList();
    }


    @Override
    protected int getTCount()
    {
        int count = 0;
        if (packInfos != null)
        {
            count += packInfos.size();
        }
        return (pageNumber == 0)? count + 1 : count;
    }

    @Override
    protected Object getTItem(int index)
    {
        if (index == 0 && pageNumber == 0)
        {
            return null;
        }

        index = (pageNumber == 0) ? index - 1 : index;

        if (index < 0)
        {
            return null;
        }
        else
        {
            return packInfos.get(index);
        }
    }

    private boolean isUsable(PackConfigInfo packConfigInfo)
    {
        return packConfigInfo != null &&
                (packConfigInfo.getUseType() == 1 ||
                packConfigInfo.getPackItemType() == 3);
    }

    private OnClickListener itemClickListener = new OnClickListener() {
        // Reads the grid position from the view tag. The buy cell posts a show event to the gift
        // fragment, and a disabled holder ignores the tap. Otherwise the tap toggles selection of
        // the holder's data index: it clears the page selection first, then notifies the listener
        // with the item and true, or with false when the same item is tapped again.
        @Override
        public void onClick(View view) {
            int pos = (Integer)(view.getTag());

            if (pos == 0 && pageNumber == 0)
            {
                pageView.getGiftFragment().showEventPoster.postShowEvent(80);
                return;
            }
            else if (pos >= 0 && pos < holders.length)
            {
                KnapsackViewHolder holder = holders[pos];
                if (!holder.enabled)
                {
                    return;
                }
                int viewPos = holder.index;
                if (selectedPos != viewPos)
                {
                    pageView.clearSelection();
                    // On a new choice, the page view is told which user pack id is now in use.
                    pageView.updateUsing(holder.packInfo.getUserPackID());
                    selectedPos = viewPos;
                    if (null != selectListener)
                    {
                        selectListener.onSelect(viewPos, packInfos.get(viewPos), true);
                    }
                }
                else
                {
                    pageView.clearSelection();
                    selectedPos = -2;
                    if (null != selectListener)
                    {
                        selectListener.onSelect(viewPos, packInfos.get(viewPos), false);
                    }
                }
            }
        }
    };

    private void updateExpireText(KnapsackViewHolder holder)
    {
        PackConfigInfo packConfigInfo = holder.packInfo;
        if (packConfigInfo.getPackItemType() == 3)
        {
            packConfigInfo.setPackExpireTime(0);
        }
        if (packConfigInfo.getUseType() == 2 && packConfigInfo.getPackExpireTime() > 0)
        {
            holder.timeIcon.setVisibility(VISIBLE);
            long time = PackTimeUtil.getRemainingTime(packConfigInfo.getPackExpireTime());
            if (time <= 0)
            {
                setInvalid(holder, R.string.expired);
                holder.expireView.setText(PackTimeUtil.formatPackRemainingTime(0));
                holder.enabled = false;
            }
            else
            {
                holder.expireView.setText(PackTimeUtil.formatPackRemainingTime(time));
            }
        }
        else if (PackTimeUtil.isPermanent(packConfigInfo))
        {
            holder.timeIcon.setVisibility(GONE);
            holder.expireView.setText(R.string.lasting);
        }
        else
        {
            holder.timeIcon.setVisibility(VISIBLE);
            long time = PackTimeUtil.getRemainingTime(packConfigInfo.getUseExpireTime());
            if (time <= 0)
            {
                setInvalid(holder, R.string.expired);
                holder.expireView.setText(PackTimeUtil.formatUseRemainingTime(0));
            }
            else
            {
                holder.expireView.setText(PackTimeUtil.formatUseRemainingTime(time));
            }
        }
    }

    private void setInvalid(KnapsackViewHolder holder, int invalidType)
    {
        holder.iconView.setAlpha(0.5f);
        holder.titleView.setAlpha(0.5f);
        holder.expireView.setAlpha(0.24f);
        holder.timeIcon.setAlpha(0.24f);
        holder.invalidView.setVisibility(VISIBLE);
        holder.invalidView.setText(invalidType);
        holder.enabled = false;
        if (selectedPos == holder.index)
        {
            if (selectListener != null)
            {
                selectListener.onSelect(selectedPos, null, false);
            }
            selectedPos = -2;
        }
    }

    private void bindItem(KnapsackViewHolder holder, final int position)
    {
        holder.index = position;
        // holder.index is the data index: on page 0, position 3 becomes index 2 and the buy cell
        // gets -1.
        holder.index = (pageNumber == 0) ? position - 1 : position;
        holder.packInfo = null;

        if (holders == null)
        {
            // The array is sized to the larger of the cell count and position + 1, so the store
            // below stays in bounds.
            holders = new KnapsackViewHolder[Math.max(getTCount(), position + 1)];
        }
        else if (holders.length <= position)
        {
            holders = Arrays.copyOf(holders, Math.max(getTCount(), position + 1));
        }
        holders[position] = holder;
        // The plain tag carries the position for the shared click listener, while the holder
        // itself is stored under a separate key set in getTView.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemClickListener);

        if (position == 0 && pageNumber == 0)
        {
            holder.addIcon.setVisibility(VISIBLE);
            holder.expireView.setVisibility(GONE);
            holder.countLayout.setVisibility(GONE);
            holder.newIcon.setVisibility(GONE);
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.timeIcon.setVisibility(GONE);
            holder.iconView.setAlpha(1f);
            holder.titleView.setAlpha(1f);
            holder.expireView.setAlpha(1f);
            holder.timeIcon.setAlpha(1f);
            holder.invalidView.setVisibility(GONE);
            holder.titleView.setTextColor(getResources().getColor(R.color.white));
            holder.titleView.setText(R.string.buy);
            return;
        }
        else
        {
            holder.titleView.setTextColor(getResources().getColor(R.color.room_knap_item_title_color));
            holder.addIcon.setVisibility(GONE);
            holder.expireView.setVisibility(VISIBLE);
            holder.iconView.setVisibility(VISIBLE);
        }

        PackConfigInfo packConfigInfo = (PackConfigInfo) getTItem(position);
        // A missing item leaves packInfo null, and setEnterEffectInUsing skips holders in that
        // state.
        if (null == packConfigInfo)
        {
            holder.containerView.setVisibility(INVISIBLE);
            return;
        }
        holder.containerView.setVisibility(VISIBLE);

        holder.packInfo = packConfigInfo;

        holder.iconView.setImageURI(Uri.parse(ImageUrlUtil.getSizedUrl(packConfigInfo.getViewImg(), 3)));
        holder.titleView.setText(packConfigInfo.getPackName());

        refreshItem(holder);
    }

    private void refreshItem(KnapsackViewHolder holder)
    {
        PackConfigInfo packConfigInfo = holder.packInfo;

        holder.enabled = true;
        holder.iconView.setAlpha(1f);
        holder.titleView.setAlpha(1f);
        holder.expireView.setAlpha(1f);
        holder.timeIcon.setAlpha(1f);
        holder.invalidView.setVisibility(GONE);
        holder.usingView.setVisibility(GONE);


        if (packConfigInfo.getIsNew() == 1)
        {
            holder.newIcon.setVisibility(VISIBLE);
        }
        else
        {
            holder.newIcon.setVisibility(GONE);
        }

        // Type 6 items show progress as packCount over itemID converted to a long, so 2 and 5
        // display as 2/5, with wider padding than the plain count badge.
        if (packConfigInfo.getPackItemType() == 6)
        {
            long packCount = packConfigInfo.getPackCount();
            long itemID = Long.valueOf(packConfigInfo.getItemID());

            holder.countLayout.setVisibility(VISIBLE);
            holder.countView.setText(StringFormatUtil.format("%d/%d",
                    packCount, itemID));
            holder.countView.setPadding(DensityUtil.dpToPx(getContext(), 3), 0, DensityUtil.dpToPx(getContext(), 3), 0);
        }
        else if (isUsable(packConfigInfo))
        {
            holder.countView.setPadding(DensityUtil.dpToPx(getContext(), 1), 0, DensityUtil.dpToPx(getContext(), 1), 0);
            // Usable items show a count badge only when the count is above one; a count of zero or
            // less disables the cell as run out.
            if (packConfigInfo.getPackCount() > 1)
            {

                holder.countLayout.setVisibility(VISIBLE);
                holder.countView.setText(packConfigInfo.getPackCountToDisplay());
            }
            else
            {
                holder.countLayout.setVisibility(GONE);
                if (packConfigInfo.getPackCount() <= 0)
                {
                    setInvalid(holder, R.string.run_out);
                }
            }
        }
        else
        {
            holder.countLayout.setVisibility(GONE);
        }

        // Type 5 items show the using label when isCurShow is 1, and take their expiry from the
        // pack time, falling back to the use time when the pack time is 0 or less.
        if (packConfigInfo.getPackItemType() == 5)
        {
            if (packConfigInfo.getIsCurShow() == 1)
            {
                holder.usingView.setVisibility(VISIBLE);
                holder.usingView.setText(R.string.using);
            }

            if (PackTimeUtil.isPermanent(packConfigInfo))
            {
                holder.timeIcon.setVisibility(GONE);
                holder.expireView.setText(R.string.lasting);
            }
            else
            {
                holder.timeIcon.setVisibility(VISIBLE);
                long time = packConfigInfo.getPackExpireTime();
                time = time <= 0 ? packConfigInfo.getUseExpireTime() : time;
                time = PackTimeUtil.getRemainingTime(time);
                if (time <= 0)
                {
                    setInvalid(holder, R.string.expired);
                    holder.expireView.setText(PackTimeUtil.formatUseRemainingTime(0));
                }
                else
                {
                    holder.expireView.setText(PackTimeUtil.formatUseRemainingTime(time));
                }
            }
        }
        else
        {
            updateExpireText(holder);
        }

        // The highlight needs both selection and enabled, since setInvalid above may already have
        // disabled the cell and cleared the selection.
        if (getSelectedItemPos() == holder.index && holder.enabled)
        {
            holder.containerView.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        }
        else
        {
            holder.containerView.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
        }
    }

    public int getSelectedItemPos() {
        return selectedPos;
    }

    public int getSelectedViewPos() {
        // Converts the data index back to a grid position by adding one for the buy cell on page
        // 0.
        if (pageNumber == 0)
        {
            return selectedPos + 1;
        }

        return selectedPos;
    }

    private class KnapsackViewHolder
    {
        View itemView;
        View containerView;
        BaseSimpleDrawee iconView;
        ImageView addIcon;
        TextView titleView;
        TextView expireView;
        ImageView newIcon;
        View countLayout;
        TextView countView;
        ImageView timeIcon;
        TextView invalidView;
        TextView usingView;
        int index;
        PackConfigInfo packInfo;
        boolean enabled;

        KnapsackViewHolder(View conv)
        {
            itemView = conv;
            containerView = conv.findViewById(R.id.rl_container);
            iconView = (BaseSimpleDrawee) conv.findViewById(R.id.img_gift_icon);
            addIcon = (ImageView) conv.findViewById(R.id.iv_knap_item_add);
            titleView = (TextView) conv.findViewById(R.id.tv_knap_item_title);
            expireView = (TextView) conv.findViewById(R.id.tv_knap_item_text);
            newIcon = (ImageView) conv.findViewById(R.id.iv_knap_item_new);
            countLayout = conv.findViewById(R.id.ll_knap_item_count);
            countView = (TextView) conv.findViewById(R.id.tv_knap_item_count);
            timeIcon = (ImageView) conv.findViewById(R.id.iv_knap_item_time_icon);
            invalidView = (TextView) conv.findViewById(R.id.tv_knap_invalid);
            usingView = (TextView) conv.findViewById(R.id.tv_knap_item_using);
            enabled = true;
        }
    }

    @Override
    public View getTView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = View.inflate(getContext(), R.layout.item_room_knapsack, null);
            convertView.setTag(R.id.tag_item_holder, new KnapsackViewHolder(convertView));
        }

        KnapsackViewHolder viewHolder = (KnapsackViewHolder) convertView.getTag(R.id.tag_item_holder);
        bindItem(viewHolder, position);

        return convertView;
    }

    public void setEnterEffectInUsing(long enterEffectId)
    {
        if (holders == null)
        {
            return;
        }

        for (int i = 0; i < holders.length; ++i)
        {
            if (i == 0 && pageNumber == 0)
            {
                continue;
            }

            KnapsackViewHolder holder = holders[i];
            if (holder == null || holder.packInfo == null)
            {
                continue;
            }

            boolean needUpdate = false;
            if (holder.packInfo.getUserPackID() == enterEffectId)
            {
                needUpdate = (holder.packInfo.getIsCurShow() != 1);
                holder.packInfo.setIsCurShow(1);
            }
            else
            {
                needUpdate = (holder.packInfo.getIsCurShow() == 1);
                holder.packInfo.setIsCurShow(2);
            }

            if (needUpdate)
            {
                refreshItem(holder);
            }
        }
    }

    public void setPackInfos(List<PackConfigInfo> infos)
    {
        if (infos == null)
        {
            return;
        }

        packInfos.clear();
        packInfos.addAll(infos);
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageView(KnapsackListPageView pageView) {
        this.pageView = pageView;
    }

    public void setSelectListener(GiftSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
