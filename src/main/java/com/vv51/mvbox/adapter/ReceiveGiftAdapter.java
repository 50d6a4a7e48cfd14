/*
 * Fills a gift row layout from the caller's list, reusing the recycled row when there is one. Each
 * bind sets the name, a count text and the picture. The picture falls back to a placeholder when
 * the gift has no image address.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.ReceiveGiftBean;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.List;

/** The received gifts page's rows: the gift's picture, its name and how many were received. */
public class ReceiveGiftAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list, not copied; the caller changes it and notifies.
     */
    private final List<ReceiveGiftBean> gifts;

    public ReceiveGiftAdapter(Context context, List<ReceiveGiftBean> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public ReceiveGiftBean getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled row fits because every row uses the same layout.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_receive_gift, parent, false);
        // The count text is "x", then the amount, then the unit when present: amount 3 with no
        // unit gives "x3", with unit "pcs" gives "x3pcs".
        ReceiveGiftBean gift = gifts.get(position);
        ((TextView) row.findViewById(R.id.tv_receive_gift_name)).setText(gift.getGiftName());
        ((TextView) row.findViewById(R.id.tv_receive_gift_count)).setText(
                "x" + gift.getAmount() + (gift.getUnitName() == null ? "" : gift.getUnitName()));
        BaseSimpleDrawee image = (BaseSimpleDrawee) row.findViewById(R.id.bsd_receive_gift_image);
        // An image is always set, so a recycled row never keeps the previous gift's picture.
        if (gift.getGiftImage() != null) {
            FrescoImageLoader.loadImage(image, gift.getGiftImage());
        } else {
            image.setImageResource(R.drawable.placeholder_button);
        }
        return row;
    }
}
