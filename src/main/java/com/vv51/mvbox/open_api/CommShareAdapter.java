/*
 * Fills each share-panel row with a platform's icon and its name string, which is read from
 * resources by the item's name resource ID. An optional text color, set before rows are bound, is
 * applied to the name.
 */
package com.vv51.mvbox.open_api;

import android.content.Context;

import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.R;
import com.draravio.chameleon.ui.adapter.CommonAdapter;
import com.draravio.chameleon.ui.adapter.ViewHolder;

import sharepanel.SharePlatformPanel.PlatformViewItem;

import java.util.List;

/**
 * 分享平台adapter
 */

public class CommShareAdapter extends CommonAdapter<PlatformViewItem> {

    /**
     * Zero means no override, so rows keep the layout's own text color.
     */
    private int mTextColor;

    public CommShareAdapter(Context context, int layoutId, List<PlatformViewItem> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    private void changeTextColor(ViewHolder holder) {
        if (0 != mTextColor) {
            holder.setTextColor(R.id.tv_room_share_item, mTextColor);
        }
    }

    /**
     * The value goes straight to ViewHolder.setTextColor. Rows bound before this call keep their
     * earlier color until they are bound again.
     */
    public void setTextColor(int resId) {
        mTextColor = resId;
    }

    @Override
    public void convert(ViewHolder holder, PlatformViewItem PlatformViewItem) {
        holder.setImageResource(R.id.iv_room_share_item, PlatformViewItem.getIconRes());
        holder.setText(R.id.tv_room_share_item, ResourceUtil.getString(PlatformViewItem.getNameRes()));
        changeTextColor(holder);
    }

}
