/*
 * Binds received gifts to rows inflated from the layout the caller passes, which must hold
 * tv_gift_message and tv_gift_reply. Each row has two taps: the reply button goes to the
 * GiftActionListener with the gift, and the row itself goes to the OnItemClickListener with its
 * position. Both listeners are optional and set after construction; a tap with no listener set
 * does nothing.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.GiftMessagesBean;

import java.util.List;

import giftmessage.GiftActionListener;

/** The rows of the received-gifts list: who gave how much, with a reply button. */
public class GiftMessageAdapter extends BaseAdapter {

    /**
     * Receives the tapped row view and its position in the data list.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private final Context context;
    private final int layoutId;
    private final List<GiftMessagesBean> dataList;
    private OnItemClickListener onItemClickListener;
    private GiftActionListener giftActionListener;

    public GiftMessageAdapter(Context context, int layoutId, List<GiftMessagesBean> dataList) {
        this.context = context;
        this.layoutId = layoutId;
        this.dataList = dataList;
    }

    /**
     * The caller's own list, not a copy: changes made through it show up after
     * notifyDataSetChanged.
     */
    public List<GiftMessagesBean> getDataList() {
        return dataList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setGiftActionListener(GiftActionListener listener) {
        this.giftActionListener = listener;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public GiftMessagesBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        GiftMessagesBean gift = getItem(position);
        // A gift with a bound data limit item is a limit row, drawn with empty text and no reply
        // button. Any other gift reads its user id, then x and the amount: user 1001 with amount 3
        // gives "1001 x3".
        boolean limitItem = gift.getBindDataLimitItem() != null;
        ((TextView) convertView.findViewById(R.id.tv_gift_message))
                .setText(limitItem ? "" : gift.getUserID() + " x" + gift.getAmount());
        View reply = convertView.findViewById(R.id.tv_gift_reply);
        reply.setVisibility(limitItem ? View.GONE : View.VISIBLE);
        reply.setOnClickListener(v -> {
            if (giftActionListener != null) {
                giftActionListener.onGiftClick(gift);
            }
        });
        // Both listeners are set on every bind, so a recycled row reports its current gift and
        // position.
        convertView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        return convertView;
    }
}
