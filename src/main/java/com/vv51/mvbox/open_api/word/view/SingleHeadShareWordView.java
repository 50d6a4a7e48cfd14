/*
 * Shows one share recipient as an avatar, a name and an authentication badge. adapterView fills
 * these views from the ShareBean's first-recipient getters and from the first entry of
 * getShareToUserInfos. It therefore relies on that list having at least one entry whenever
 * isHasSpaceUsers returns true.
 */
package com.vv51.mvbox.open_api.word.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.AuthBadgeHelper;
import com.vv51.mvbox.open_api.word.ShareBean;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.society.groupchat.summarymanager.GroupSummaryHelper;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

public class SingleHeadShareWordView extends RelativeLayout implements IShareWordViewHolder<ShareBean>{

    private BaseSimpleDrawee mSinglePhotoBsd;
    private TextView mSingleNameTv;
    private ImageView mSingleAuthIv;

    public SingleHeadShareWordView(Context context) {
        super(context);
        init(context,null);
    }

    public SingleHeadShareWordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public SingleHeadShareWordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context,AttributeSet attrs){
        inflate(context, R.layout.item_shareword_singlehead,this);
        mSinglePhotoBsd = (BaseSimpleDrawee) findViewById(R.id.bsd_item_share_content_single_photo);
        mSingleAuthIv = (ImageView) findViewById(R.id.iv_item_share_content_single_auth);
        mSingleNameTv = (TextView) findViewById(R.id.tv_item_share_content_single_name);
    }


    @Override
    public View adapterView(ShareBean shareBean) {
        if(shareBean != null){
            // A null bean, or one whose isHasSpaceUsers is false, leaves all three views
            // unchanged.
            if(shareBean.isHasSpaceUsers()){
                // The group marker is applied to the avatar view before the photo is loaded into
                // it.
                GroupSummaryHelper.setFirstGroup(mSinglePhotoBsd, shareBean.isFirstGroup());
                FrescoImageLoader.loadImage(mSinglePhotoBsd, shareBean.getFirstPhoto());
                mSingleNameTv.setText(shareBean.getFirstName());
                // The badge is updated only when auth info exists. Otherwise mSingleAuthIv keeps
                // its previous state, which matters if the view is reused for another bean.
                if(shareBean.getShareToUserInfos().get(0).getAuthInfo() != null){
                    AuthBadgeHelper.showAuthIcon(getContext(),mSingleAuthIv,shareBean.getShareToUserInfos().get(0).getAuthInfo().getAuthType());
                }
            }
        }
        return this;
    }

}
