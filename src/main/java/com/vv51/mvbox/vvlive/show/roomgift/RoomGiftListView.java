/*
 * Fills a grid of gift cells for a live room, with free gifts first and regular gifts after them,
 * through the getTCount, getTItem and getTView hooks of the GridLayout base. The selected id,
 * portal mode, activity and gift fragment all come from the attached GiftListPageView, which must
 * be set before cells are built. Each bound holder is kept in views by its position, and each free
 * gift records its own position, so refreshFreeGiftCounts can rewrite the count text of existing
 * cells without rebinding them. Clicks update the page view's last selected id, drive the
 * fragment's send buttons and pass the choice to the optional GiftSelectListener.
 */
package com.vv51.mvbox.vvlive.show.roomgift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.FreeGiftInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.selfview.GridLayout;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

import imageload.ImageLoadCallback;
import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomGiftListView extends GridLayout
{
    private final Logger log = Logger.createLogger(RoomGiftListView.class);
    /**
     * Every bind and click dereferences this, so setGiftListPageView must run before any cell is
     * built or tapped.
     */
    private GiftListPageView pageView;

    private List<GiftInfo> gifts;
    private List<FreeGiftItem> freeGifts;

    /**
     * Holds a GiftViewHolder or FreeGiftViewHolder for each cell position; getTView grows it to
     * the current item count and refreshFreeGiftCounts reads it.
     */
    private Object[] views = new Object[0];
    private int selectedPos = -1;
    private GiftSelectListener selectListener;
    /**
     * setFreeGiftTick stores values here after clamping them to zero or above.
     */
    private long freeGiftTick = 90;

    /**
     * Pairs a free gift with the grid position it was last bound at; bindFreeGift writes that
     * position so count refreshes can find the cell's holder.
     */
    public static class FreeGiftItem
    {
        public FreeGiftInfo giftInfo;
        public int position;
    }

    public RoomGiftListView(Context context) {
        super(context);
        // Both lists start empty, so getTCount returns 0 until entries are added.
        gifts = new ArrayList();
        freeGifts = new ArrayList();
    }

    public RoomGiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gifts = new ArrayList();
        freeGifts = new ArrayList();
    }

    public RoomGiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gifts = new ArrayList();
        freeGifts = new ArrayList();
    }

    @Override
    protected int getTCount() {
        int i = 0;
        int j = 0;
        if (gifts != null)
        {
            i = 0 + gifts.size();
        }

        if (freeGifts != null)
        {
            j = freeGifts.size();
        }

        return i + j;
    }

    @Override
    protected Object getTItem(int index) {
        if (freeGifts == null)
        {
            if (gifts != null && index < gifts.size())
            {
                return gifts.get(index);
            }
            return null;
        }

        if (index < freeGifts.size())
        {
            return freeGifts.get(index);
        }
        else
        {
            if (gifts != null && gifts.size() > index - freeGifts.size())
            {
                return gifts.get(index - freeGifts.size());
            }
            else
            {
                return null;
            }
        }
    }

    @Override
    public View getTView(final int position, View convertView, ViewGroup parent)
    {
        Object obj = getTItem(position);
        // Grows views so that bindGift and bindFreeGift can store the holder at this position
        // without going out of bounds.
        if (views.length < getTCount())
        {
            views = Arrays.copyOf(views, getTCount());
        }
        if (obj instanceof GiftInfo)
        {
            convertView = View.inflate(getContext(), R.layout.item_room_gift_page_vv_live, null);
            GiftViewHolder holder = new GiftViewHolder(convertView);
            convertView.setTag(holder);
            bindGift(position, holder);
        }
        else if (obj instanceof FreeGiftItem)
        {
            convertView = View.inflate(getContext(), R.layout.item_room_free_gift_page, null);
            FreeGiftViewHolder holder = new FreeGiftViewHolder(convertView);
            convertView.setTag(holder);
            bindFreeGift(holder, position);
        }

        convertView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The item is fetched again because the lists may have changed since binding; a
                // position that is now past the end does nothing.
                Object item = getTItem(position);
                if (item == null)
                {
                    return ;
                }

                int lastPackId = pageView.getLastSelectedGiftId();
                long itemId = -1;
                boolean isGift = item instanceof GiftInfo;
                if (isGift)
                {
                    // Gift ids are narrowed to int here and again when stored, to match the int id
                    // kept by the page view.
                    itemId = (int) ((GiftInfo) item).giftID;
                }
                else if (item instanceof FreeGiftItem)
                {
                    itemId = ((FreeGiftItem)item).giftInfo.giftID;
                }
                boolean selected = pageView.getSelected();
                // isSelected is false only when the tapped item is the one already selected, and
                // tapping any other item gives true; the listener receives this value as the new
                // selected state.
                boolean isSelected = !(lastPackId == itemId && selected);

                if (!isSelected)
                {
                    // Tapping the current selection puts the fragment back to its plain send
                    // button before the selection callback runs.
                    pageView.getGiftFragment().hideContinueSend();
                    pageView.getGiftFragment().showSendBtn();
                }

                if (lastPackId != itemId)
                {
                    pageView.setLastSelectedGiftId((int)itemId);
                }

                pageView.getGiftFragment().onGiftItemSelected(item);

                // When the choice moves to a different item, the continue-send control is hidden
                // again after the fragment's callback has run.
                if (lastPackId != itemId && isSelected)
                {
                    pageView.getGiftFragment().hideContinueSend();
                    pageView.getGiftFragment().showSendBtn();
                }

                if (selectListener != null)
                {
                    if (isGift)
                    {
                        selectListener.onSelect(position, item, isSelected);
                    }
                    else if (item instanceof FreeGiftItem)
                    {
                        // Free gifts reach the listener as their FreeGiftInfo, not as the wrapper
                        // item.
                        selectListener.onSelect(position, ((FreeGiftItem)item).giftInfo, isSelected);
                    }
                }

            }
        });

        return convertView;
    }

    /**
     * Records the holder and position for later count refreshes, highlights the cell when its id
     * matches the page view's selected id, shows the continuity badge only in a non-zero portal
     * with a non-empty giftXuan, and loads the icon formatted to a width of 200.
     */
    private void bindFreeGift(FreeGiftViewHolder holder, int position)
    {
        FreeGiftItem item = (FreeGiftItem)getTItem(position);
        FreeGiftInfo giftInfo = item.giftInfo;
        holder.giftId = giftInfo.giftID;
        views[position] = holder;
        // Written onto the shared item so that refreshFreeGiftCounts can reach this cell's holder
        // through views.
        item.position = position;

        int packId = pageView.getSelectedItemId();
        if (packId == giftInfo.giftID)
        {
            holder.containerView.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        }
        else
        {
            holder.containerView.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
        }

        if (pageView.getPortal() != 0)
        {
            if (StringUtils.isEmpty(giftInfo.giftXuan))
            {
                holder.continuityStateView.setVisibility(View.INVISIBLE);
            }
            else
            {
                holder.continuityStateView.setVisibility(View.VISIBLE);
                loadGiftImage(holder.continuityStateView, giftInfo.giftXuan);
            }
        }
        else
        {
            holder.continuityStateView.setVisibility(View.INVISIBLE);
        }

        holder.nameView.setVisibility(View.VISIBLE);
        holder.nameView.setText(giftInfo.name);
        String giftImgUrl = giftInfo.largeImage;
        giftImgUrl = PictureSizeFormatUtil.formatCustomWidth(giftImgUrl, 200);
        holder.iconView.setImageUri(giftImgUrl);
        updateFreeGiftCount(holder, giftInfo.giftCount);
    }

    /**
     * Handles highlighting and the continuity badge the same way as bindFreeGift, then fills in
     * the price and picks text colours by portal: portal 0 gets dark text and any other portal
     * gets light text.
     */
    private void bindGift(final int position, GiftViewHolder holder)
    {
        GiftInfo giftInfo = (GiftInfo) getTItem(position);
        holder.giftId = (int) giftInfo.giftID;
        views[position] = holder;
        int packId = pageView.getSelectedItemId();

        if (pageView.getPortal() != 0)
        {
            if (StringUtils.isEmpty(giftInfo.giftXuan))
            {
                holder.continuityStateView.setVisibility(View.INVISIBLE);
            }
            else
            {
                holder.continuityStateView.setVisibility(View.VISIBLE);
                loadGiftImage(holder.continuityStateView, giftInfo.giftXuan);
            }
        }
        else
        {
            holder.continuityStateView.setVisibility(View.INVISIBLE);
        }

        if (packId == giftInfo.giftID)
        {
            holder.containerView.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        }
        else
        {
            holder.containerView.setBackgroundColor(pageView.getActivity().getResources().getColor(R.color.transparent_color));
        }

        String url = giftInfo.largeImage;
        url = PictureSizeFormatUtil.formatCustomWidth(url, 200);
        holder.iconView.setImageUri(url);
        // The room_gift_value format string is filled with diamondPrice.
        holder.valueView.setText(StringFormatUtil.format(pageView.getActivity().getString(R.string.room_gift_value), giftInfo.diamondPrice));
        if (pageView.getPortal() == 0)
        {
            holder.valueView.setTextColor(ResourceUtil.getColor(R.color.color_626262));
        }
        else
        {
            holder.valueView.setTextColor(ResourceUtil.getColor(R.color.white));
        }
        holder.nameView.setText(giftInfo.name);
        holder.balanceIcon.setImageResource(R.drawable.music_icon);

        holder.itemView.setTag(R.id.gift_data, giftInfo);

        //礼物名称字体颜色
        if (pageView.getPortal() == 0)
        {
            holder.nameView.setTextColor(getContext().getResources().getColor(R.color.tip_dialog_content));
        }
        else
        {
            holder.nameView.setTextColor(getContext().getResources().getColor(R.color.color_4cffffff));
        }

    }

    // Loads the image and scales the view's width to keep its aspect ratio at a fixed height
    private void loadGiftImage(final ImageContentView imageView, String url)
    {
        ImageLoader2.load(imageView, url, PictureSizeFormatUtil.PictureResolution.SMALL_IMG, new ImageLoadCallback() {
            @Override
            public void onImageSet(Object source, Object image) {
                if (image instanceof Drawable)
                {
                    Drawable drawable = (Drawable) image;
                    int height = drawable.getIntrinsicHeight();
                    int width = drawable.getIntrinsicWidth();
                    float imageHeight = DensityUtil2.dpToPx(VVApplication.getApplicationLike(), 15.0F);
                    // The width follows the drawable's aspect ratio at a height of 15dp; for
                    // example, a 60 by 20 drawable at density 2 gives a height of 30px and a width
                    // of 90px.
                    int imageWidth = (int) (imageHeight * ((float) width / (float) height));
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = imageWidth;
                    imageView.setLayoutParams(layoutParams);
                }
            }
        });
        imageView.setImageUri(url);
    }



    /**
     * Holds the views of one paid gift cell and the int gift id bound into it.
     */
    class GiftViewHolder
    {
        public int giftId;
        View itemView;
        ImageContentView iconView;
        TextView valueView;
        TextView nameView;
        ImageView balanceIcon;
        ImageContentView continuityStateView;
        View containerView;

        public GiftViewHolder(View conv)
        {
            this.itemView = conv;
            iconView = (ImageContentView) conv.findViewById(R.id.img_gift_icon);
            valueView = (TextView) itemView.findViewById(R.id.txt_gift_value);
            nameView = (TextView) itemView.findViewById(R.id.txt_experience);
            balanceIcon = (ImageView) itemView.findViewById(R.id.img_balance_icon);
            continuityStateView = (ImageContentView) itemView.findViewById(R.id.img_continuityState);
            containerView = itemView.findViewById(R.id.rl_container);
        }
    }

    /**
     * Holds the views of one free gift cell; unlike the paid cell it has a message line for the
     * remaining count and has no price view or balance icon.
     */
    class FreeGiftViewHolder
    {
        public int giftId;
        View itemView;
        ImageContentView iconView;
        View containerView;
        TextView messageView;
        TextView nameView;
        ImageContentView continuityStateView;

        public FreeGiftViewHolder(View conv)
        {
            this.itemView = conv;
            iconView = (ImageContentView) conv.findViewById(R.id.img_gift_icon);
            containerView = itemView.findViewById(R.id.rl_container);
            messageView = (TextView) itemView.findViewById(R.id.tv_free_gift_message_text);
            nameView = (TextView) itemView.findViewById(R.id.tv_free_gift_experence);
            continuityStateView = (ImageContentView) itemView.findViewById(R.id.img_continuityState);
        }
    }

    /**
     * Writes the count into the flower format string, showing a negative count as 0; a null holder
     * or message view is ignored.
     */
    private void updateFreeGiftCount(FreeGiftViewHolder holder, long count)
    {
        if (holder != null && holder.messageView != null)
        {
            count = count < 0 ? 0 : count;
            holder.messageView.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.flower), String.valueOf(count)));
        }
    }

    /**
     * Rewrites the count text of free gift cells that are already bound, using each item's current
     * giftCount and without rebinding; it returns at once before initialized is set or when there
     * are no free gifts.
     */
    public void refreshFreeGiftCounts()
    {
        if (!initialized)
        {
            return;
        }

        if (freeGifts == null || freeGifts.size() == 0)
        {
            return;
        }

        for (FreeGiftItem item: freeGifts)
        {
            // The bounds check and type test skip items that were never bound, and positions whose
            // slot now holds a paid gift holder after the lists changed.
            if (item.position < views.length && views[item.position] instanceof FreeGiftViewHolder)
            {
                updateFreeGiftCount((FreeGiftViewHolder) views[item.position], item.giftInfo.giftCount);
            }
        }
    }

    private boolean initialized = false;

    /**
     * Ignored until initialized; after that it stores the tick clamped to 0 or above, logs the
     * value as it was passed in, and refreshes the visible free gift counts.
     */
    public void setFreeGiftTick(long tick)
    {
        if (!initialized)
        {
            return;
        }
        freeGiftTick = tick;
        if (freeGiftTick < 0)
        {
            freeGiftTick = 0;
        }
        log.info("setFreeGiftTick tick = "+ tick);
        refreshFreeGiftCounts();
    }

    public void setGiftListPageView(GiftListPageView pageView) {
        this.pageView = pageView;
    }

    public void setSelectListener(GiftSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
