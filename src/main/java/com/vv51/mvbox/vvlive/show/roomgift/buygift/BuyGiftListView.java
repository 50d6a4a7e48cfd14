/*
 * Lays out one page of gift packs in a grid, building a fresh item view for each position from the
 * copied pack list. Each item shows the pack's image, diamond price, title, name and count, and is
 * dimmed with a badge when expired or sold out. A tap works out whether it selects or deselects,
 * sets the send button on the owning page view's contract view, then reports the result through
 * the select listener. setBuyGiftListPageView must be called before any item is built or tapped,
 * since binding and clicks read selection state from that page view.
 */
package com.vv51.mvbox.vvlive.show.roomgift.buygift;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.selfview.GridLayout;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import com.vv51.mvbox.R;

import format.CountFormatUtil;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import image.ImageUrlUtil;

public class BuyGiftListView extends GridLayout {

	private final Logger log = Logger.create(getClass());

	/**
	 * Remembers the holder bound at each position, indexed by position.
	 */
	private GiftItemHolder[] holders;

	private GiftSelectListener selectListener;

	private BuyGiftListPageView pageView;

	/**
	 * Own copy of the pack list; getTCount and getTItem read only from it.
	 */
	private boolean bound = false;
    private List<PackConfigInfo> packConfigInfos = new ArrayList<>();
    private int lastPosition = -1;

	public BuyGiftListView(Context context) {
		super(context);
	}

	public BuyGiftListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BuyGiftListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void bindHolder(int position, GiftItemHolder holder) {

		PackConfigInfo packConfigInfo = (PackConfigInfo)getTItem(position);

		// Positions beyond the list get no data, tag or selection styling.
		if (packConfigInfo  == null) {
			return;
		}

		holder.packCfgId = packConfigInfo.getPackCfgID();

		// When position does not fit, the array is replaced by a new one sized to the current
		// count, dropping holders stored earlier.
		if (holders == null || holders.length <= position) {
			holders = new GiftItemHolder[getTCount()];
		}
		holders[position] = holder;

        // The item showing the page view's selected pack id gets the checked background; all
        // others are transparent.
        if (pageView.getSelectedItemId() == packConfigInfo.getPackCfgID()) {
            holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
        } else {
            holder.container.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_color));
        }

        // Requests the image at size variant 3 through ImageUrlUtil.
        holder.iconView.setImageURI(ImageUrlUtil.getSizedUrl(packConfigInfo.getViewImg(), 3));

        String giftValue = StringFormatUtil.format(getContext().getString(R.string.room_gift_value),
                packConfigInfo.getSaleDiamond());
        holder.valueText.setText(giftValue);

        String showTitle = packConfigInfo.getShowTitle();
        if (TextUtils.isEmpty(showTitle)) {
            holder.stateText.setVisibility(View.GONE);
        } else {
            holder.stateText.setText(showTitle);
            holder.stateText.setVisibility(View.VISIBLE);
        }

        holder.nameText.setText(packConfigInfo.getPackCfgName());
        holder.balanceIcon.setImageResource(R.drawable.music_icon);
        // Tags the root with its pack so the pack can be read back from the view.
        holder.root.setTag(R.id.gift_data, packConfigInfo);
        holder.suffixText.setText(CountFormatUtil.formatCount(packConfigInfo.getPackCount(),
                packConfigInfo.getUnitName()));

        // 设置礼物过期效果
        if (isExpired(packConfigInfo)) {
            holder.iconView.setAlpha(0.5f);
            holder.hasGoneIcon.setVisibility(View.VISIBLE);
            holder.hasGoneIcon.setBackgroundResource(R.drawable.has_end_icon);
        }

        // 设置礼物售空效果
        if (isSoldOut(packConfigInfo)) {
            holder.iconView.setAlpha(0.5f);
            holder.hasGoneIcon.setVisibility(View.VISIBLE);
            holder.hasGoneIcon.setBackgroundResource(R.drawable.has_sale_out_icon);
        }
	}

    /**
     * 过期
     *
     */
    private boolean isExpired(PackConfigInfo packConfigInfo) {
        // A limit time of 0 means no expiry; otherwise it is compared with the current time in
        // epoch milliseconds, so 1000 is expired while a time an hour from now is not.
        return packConfigInfo.getLimitTime() != 0 && packConfigInfo.getLimitTime() < System.currentTimeMillis();
    }

    /**
     * 售空
     *
     */
    private boolean isSoldOut(PackConfigInfo packConfigInfo) {
        // Limit total 0 means unlimited; with total 100 and remaining count 0 the pack counts as
        // sold out, while total 100 with count 3 does not.
        return packConfigInfo.getLimitTotal() != 0 && packConfigInfo.getLimitCount() == 0;
    }

	@Override
	protected int getTCount() {
        return packConfigInfos == null ? 0 : packConfigInfos.size();
	}

	@Override
	protected Object getTItem(int position) {
        // Only the upper bound is checked, so callers must pass a non-negative position.
        if (position < getTCount()) {
            return packConfigInfos.get(position);
        }
        return null;
    }

	@Override
	public View getTView(final int position, View reuseView, ViewGroup parent) {
		View converView = null;

        // reuseView is ignored; every call inflates a new item view.
        converView = View.inflate(getContext(), R.layout.item_buy_gift_page, null);
        GiftItemHolder holder = new GiftItemHolder(converView);
        converView.setTag(holder);

		bindHolder(position, holder);

        final PackConfigInfo packConfig = (PackConfigInfo) getTItem(position);

		converView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Deselects only when the tapped pack is the last selected one and the page still
				// reports a selection; any other tap selects. For example, tapping pack 7 twice
				// gives true, then false.
				final boolean selected = pageView.getLastSelectedGiftId() != packConfig.getPackCfgID() || !pageView.getSelected() ? true
						: false;
                // Expired or sold-out packs always report false, so they can never become the
                // selection.
                boolean result = !isExpired(packConfig) && !isSoldOut(packConfig) && selected;
                if (!result) {
                    pageView.getView().sendBtnUnAvailable();
                } else {
                    pageView.getView().sendBtnAvailable();
                }
				if(selectListener != null) {
					selectListener.onSelect(position, packConfig, result);
				}
			}
		});

		return converView;
	}



	public void setBuyGiftListPageView(BuyGiftListPageView pageView) {
		this.pageView = pageView;
	}

	class GiftItemHolder {
		View root;
		BaseSimpleDrawee iconView;
		TextView nameText;
		TextView valueText;
		ImageView balanceIcon;
		TextView suffixText;
        TextView stateText;
		View container;
		ImageView hasGoneIcon;

		public int packCfgId;

		public GiftItemHolder(View item) {
            root = item;
            iconView = (BaseSimpleDrawee) item.findViewById(R.id.img_gift_icon);
            hasGoneIcon = (ImageView) root.findViewById(R.id.iv_has_gone);
            nameText = (TextView) root.findViewById(R.id.txt_gift_name);
            valueText = (TextView) root.findViewById(R.id.txt_gift_value);
            suffixText = (TextView) root.findViewById(R.id.txt_gift_value_suffix);
            stateText = (TextView) root.findViewById(R.id.txt_state);
            balanceIcon = (ImageView) root.findViewById(R.id.img_balance_icon);
            container = root.findViewById(R.id.rl_container);
		}
	}

    public void setPackConfigInfos(List<PackConfigInfo> packConfigInfos) {
        // A null list leaves the previous contents in place rather than clearing them.
        if (packConfigInfos == null) {
            return;
        }
        this.packConfigInfos.clear();
        this.packConfigInfos.addAll(packConfigInfos);
    }

	public void setSelectListener(GiftSelectListener selectListener) {
		this.selectListener = selectListener;
	}
}
