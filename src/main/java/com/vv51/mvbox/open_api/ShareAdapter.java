/*
 * Binds each share-platform row with its icon and name, and adds a clipboard-supplied share tip,
 * plus an optional icon, for WEIXIN and WEIXIN_CIRCLE rows. The award badge on WEIXIN rows depends
 * on a flag that convert reads on every bind. Call setIsShowAwardIcon before the list is bound or
 * refreshed for the badge to appear. The tip text and icon URL come from ClipboardHelper at bind
 * time, not from the item.
 */
package com.vv51.mvbox.open_api;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.R;
import com.draravio.chameleon.ui.adapter.CommonAdapter;
import com.draravio.chameleon.ui.adapter.ViewHolder;

import java.util.List;

import sharepanel.SharePlatformPanel.PlatformViewItem;

public class ShareAdapter extends CommonAdapter<PlatformViewItem> {
    /**
     * Read during each bind. It only ever makes the award icon visible, and only for WEIXIN items.
     */
    private boolean mIsShowAwardIcon;

    public ShareAdapter(Context context, int layoutId, List<PlatformViewItem> list) {
        super(context, layoutId, list);
        mContext = context;
    }

    /**
     * 显示分享文案
     */
    private void showShareTip(ViewHolder holder, PlatformViewItem item) {
        String shareTip = ClipboardHelper.getShareTipText();
        // The tip block appears only for WEIXIN or WEIXIN_CIRCLE items when the tip is non-empty.
        // Any other item type, or an empty tip, hides both the tip and the icon views.
        if ((OpenAPIType.WEIXIN == item.getOpenAPIType() || OpenAPIType.WEIXIN_CIRCLE == item.getOpenAPIType()) && !StringUtils.isEmpty(shareTip)) {
            holder.setVisible(R.id.tv_room_share_tip, true);
            holder.setText(R.id.tv_room_share_tip, shareTip);
            BaseSimpleDrawee drawee = (BaseSimpleDrawee) holder.getView(R.id.iv_room_share_icon);
            String url = ClipboardHelper.getShareIconUrl();
            // With a tip but no icon URL, the icon view is set to GONE, so it takes no layout
            // space next to the tip.
            if (!StringUtils.isEmpty(url)) {
                drawee.setVisibility(View.VISIBLE);
                FrescoImageLoader.loadImage(drawee, url);
            } else {
                drawee.setVisibility(View.GONE);
            }
        } else {
            holder.setVisible(R.id.iv_room_share_icon, false);
            holder.setVisible(R.id.tv_room_share_tip, false);
        }

        ImageView ivAward = (ImageView) holder.getView(R.id.k_room_share_dialog_item_iv_award);
        if (OpenAPIType.WEIXIN == item.getOpenAPIType() && mIsShowAwardIcon) {
            ivAward.setVisibility(View.VISIBLE);
        }
    }

    public void setIsShowAwardIcon(boolean isShowAwardIcon) {
        mIsShowAwardIcon = isShowAwardIcon;
    }

    @Override
    public void convert(ViewHolder holder, PlatformViewItem item) {
        // The name is held as a string resource ID and resolved to text on each bind.
        holder.setImageResource(R.id.iv_room_share_item, item.getIconRes());
        holder.setText(R.id.tv_room_share_item, ResourceUtil.getString(item.getNameRes()));
        showShareTip(holder, item);
    }
}
