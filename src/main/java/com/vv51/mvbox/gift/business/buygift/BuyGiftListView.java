/*
 * Grid view of purchasable packs that builds one cell per PackConfigInfo and reports taps to a
 * GiftSelectListener. setPackConfigInfos copies the list and sizes the holder array, getTView
 * inflates a cell and binds it, and bindItem reads the page view's selected ID to draw the
 * highlight. A cell's click chooses between select and deselect, refuses expired or sold-out
 * packs, switches the send button through the page view and then notifies the listener.
 * setBuyGiftListPageView must be called before cells are built, because both binding and clicks
 * read it.
 */
package com.vv51.mvbox.gift.business.buygift;

import android.content.Context;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

import format.CountFormatUtil;
import image.ImageUrlUtil;
import logging.Logger;
import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

public class BuyGiftListView extends GridLayout {
    private final Logger logger = Logger.create(this.getClass());
    private BuyGiftListPageView pageView;
    private BuyGiftListView.GiftItemHolder[] holders;
    private boolean loaded = false;
    private List<PackConfigInfo> packConfigs = new ArrayList<>();
    private int selectedIndex = -1;

    private GiftSelectListener selectListener;

    public BuyGiftListView(Context context) {
        super(context);
    }

    public BuyGiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyGiftListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A limitTime of 0 means no time limit. Otherwise it is compared with
     * System.currentTimeMillis(), so it must be in epoch milliseconds; for example, a limitTime of
     * 1000 is long past and counts as expired.
     */
    private boolean isExpired(PackConfigInfo info) {
        return info.getLimitTime() != 0 && info.getLimitTime() < System.currentTimeMillis();
    }

    /**
     * A limitTotal of 0 means no stock limit. With a limit, the pack is sold out only when
     * limitCount is exactly 0, so limitTotal 50 with limitCount 0 is sold out, while limitCount 3
     * is not.
     */
    private boolean isSoldOut(PackConfigInfo info) {
        return info.getLimitTotal() != 0 && info.getLimitCount() == 0L;
    }

    /**
     * Needs setPackConfigInfos to have run first, because holders is allocated there and indexed
     * by position. A null item leaves the holder unbound.
     */
    private void bindItem(int position, BuyGiftListView.GiftItemHolder holder) {
        PackConfigInfo configInfo = (PackConfigInfo) this.getTItem(position);
        if (null != configInfo) {
            holder.packCfgId = configInfo.getPackCfgID();
            this.holders[position] = holder;

            if (pageView.getSelectedItemId() == configInfo.getPackCfgID()) {
                holder.container.setBackgroundResource(R.drawable.room_gift_item_bg_check);
            } else {
                holder.container.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_color));
            }

            String iconUri = configInfo.getViewImg();
            holder.icon.setImageURI(ImageUrlUtil.getSizedUrl(iconUri, 3));
            String text = StringFormatUtil.format(this.getContext().getString(R.string.room_gift_value), configInfo.getSaleDiamond());
            holder.valueText.setText(text);

            String showTitle = configInfo.getShowTitle();
            if (TextUtils.isEmpty(showTitle)) {
                holder.stateText.setVisibility(View.GONE);
            } else {
                holder.stateText.setText(showTitle);
                holder.stateText.setVisibility(View.VISIBLE);
            }

            holder.nameText.setText(configInfo.getPackCfgName());
            holder.balanceIcon.setImageResource(R.drawable.music_icon);
            holder.root.setTag(R.id.gift_data, configInfo);
            holder.valueSuffix.setText(CountFormatUtil.formatCount(configInfo.getPackCount(), configInfo.getUnitName()));

            // Both checks can apply. The sold-out check runs second, so its icon replaces the
            // expired icon. Nothing resets alpha or goneIcon, because each cell comes from a fresh
            // inflate in getTView.
            if (isExpired(configInfo)) {
                holder.icon.setAlpha(0.5F);
                holder.goneIcon.setVisibility(View.VISIBLE);
                holder.goneIcon.setBackgroundResource(R.drawable.has_end_icon);
            }
            if (isSoldOut(configInfo)) {
                holder.icon.setAlpha(0.5F);
                holder.goneIcon.setVisibility(View.VISIBLE);
                holder.goneIcon.setBackgroundResource(R.drawable.has_sale_out_icon);
            }
        }
    }

    protected int getTCount() {
        return this.packConfigs == null ? 0 : this.packConfigs.size();
    }

    /**
     * Returns null for positions at or past the end, which bindItem treats as nothing to bind.
     */
    protected Object getTItem(int i) {
        return i < this.getTCount() ? this.packConfigs.get(i) : null;
    }

    /**
     * Ignores convertView and inflates a new cell on every call, so each binding starts from the
     * layout's defaults.
     */
    public View getTView(final int position, View convertView, ViewGroup parent) {
        View view = inflate(this.getContext(), R.layout.k_item_buy_gift_page, null);
        BuyGiftListView.GiftItemHolder holder = new BuyGiftListView.GiftItemHolder(view);
        view.setTag(holder);
        this.bindItem(position, holder);
        final PackConfigInfo packConfig = (PackConfigInfo) this.getTItem(position);

        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                int previousGiftId = pageView.getLastSelectedGiftId();
                int currentGiftId = packConfig.getPackCfgID();
                boolean selected = pageView.getSelected();

                // clicking the selected pack again deselects it; expired or sold-out packs can't be selected
                boolean shouldSelect = previousGiftId != currentGiftId || !selected;
                // Example: with pack 5 already selected, tapping pack 5 gives false (deselect) and
                // tapping pack 7 gives true. Tapping pack 5 again after a deselect gives true,
                // because selected is then false.
                if (isExpired(packConfig)) {
                    shouldSelect = false;
                } else if (isSoldOut(packConfig)){
                    shouldSelect = false;
                }
                // The send button is switched here before the listener runs, so it reflects this
                // tap even when no listener is set.
                if (!shouldSelect) {
                    pageView.getView().sendBtnUnAvailable();
                } else {
                    pageView.getView().sendBtnAvailable();
                }

                if (selectListener != null) {
                    selectListener.onSelect(position, packConfig, shouldSelect);
                }
            }
        });

        return view;
    }

    public void setBuyGiftListPageView(BuyGiftListPageView pageView) {
        this.pageView = pageView;
    }

    /**
     * A null list is ignored and the previous packs stay. Otherwise the elements are copied into
     * this view's own list, so later changes to the caller's list do not show here, and holders is
     * resized to match.
     */
    public void setPackConfigInfos(List<PackConfigInfo> packConfigs) {
        if (packConfigs == null) {
            return;
        }
        this.packConfigs.clear();

        this.packConfigs.addAll(packConfigs);
        this.holders = new BuyGiftListView.GiftItemHolder[this.packConfigs.size()];
    }

    public void setSelectListener(GiftSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Looks up every cell view once at creation; packCfgId records which pack the cell was last
     * bound to.
     */
    class GiftItemHolder {
        View root;
        BaseSimpleDrawee icon;

        ImageView goneIcon;
        TextView nameText;
        TextView valueText;
        TextView valueSuffix;
        TextView stateText;
        ImageView balanceIcon;
        View container;

        public int packCfgId;

        public GiftItemHolder(View view) {
            this.root = view;
            this.icon = (BaseSimpleDrawee) view.findViewById(R.id.img_gift_icon);
            this.goneIcon = (ImageView) this.root.findViewById(R.id.iv_has_gone);
            this.nameText = (TextView) this.root.findViewById(R.id.txt_gift_name);
            this.valueText = (TextView) this.root.findViewById(R.id.txt_gift_value);
            this.valueSuffix = (TextView) this.root.findViewById(R.id.txt_gift_value_suffix);

            this.stateText = (TextView) this.root.findViewById(R.id.txt_state);
            this.balanceIcon = (ImageView) this.root.findViewById(R.id.img_balance_icon);
            this.container = this.root.findViewById(R.id.rl_container);
        }
    }
}
