/*
 * List adapter that shows one avatar cell per share recipient. Each cell is inflated once and its
 * views are cached in a ViewHolder stored as the view tag, so recycled rows skip findViewById.
 * setupUI then binds the placeholder, the photo and the authentication badge for the recipient in
 * that row.
 */
package com.vv51.mvbox.open_api.word;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.AuthBadgeHelper;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.List;

public class MultileHeadShareWordAdapter extends BaseAdapter{
    private  Context m_Context;
    private List<ShareBean.ShareToUserInfo> mShareToUserInfos;

    public MultileHeadShareWordAdapter(Context context, List<ShareBean.ShareToUserInfo> shareToUserInfos){
        this.m_Context = context;
        mShareToUserInfos = shareToUserInfos;
    }

    @Override
    public int getCount() {
        // Requires a non-null list. The list is held as passed in, not copied, so changes to it
        // show only after the adapter is notified.
        return mShareToUserInfos.size();
    }

    @Override
    public ShareBean.ShareToUserInfo getItem(int position) {
        return mShareToUserInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item ID, so IDs are not stable if the list changes
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            convertView = View.inflate(m_Context, R.layout.item_item_shareword_multiplehead, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setupUI(position, viewHolder);

        return convertView;
    }

    private void setupUI(int position, ViewHolder viewHolder) {
        ShareBean.ShareToUserInfo shareToUserInfo = getItem(position);
        // The placeholder is set before loading, so the group or user default shows while the
        // photo loads.
        if(shareToUserInfo.isGroup()){
            viewHolder.mMultiplePhotoBsd.getHierarchy().setPlaceholderImage(R.drawable.icon_group_head_default);
        }else{
            viewHolder.mMultiplePhotoBsd.getHierarchy().setPlaceholderImage(R.drawable.login_head_new);
        }
        FrescoImageLoader.loadImage(viewHolder.mMultiplePhotoBsd, shareToUserInfo.getPhoto());
        if(shareToUserInfo.getAuthInfo() != null){
            AuthBadgeHelper.showAuthIcon(m_Context, viewHolder.mMultipleAuthIv, shareToUserInfo.getAuthInfo().getAuthType());
        }else{
            viewHolder.mMultipleAuthIv.setImageDrawable(null);
        }
    }



    class ViewHolder{
        View convertView;
        BaseSimpleDrawee mMultiplePhotoBsd;
        ImageView mMultipleAuthIv;

        ViewHolder(View convertView){
            this.convertView = convertView;
            mMultiplePhotoBsd = (BaseSimpleDrawee) convertView.findViewById(R.id.bsd_item_share_content_multiple_photo);
            mMultipleAuthIv = (ImageView) this.convertView.findViewById(R.id.iv_item_share_content_multiple_auth);
        }
    }
}
