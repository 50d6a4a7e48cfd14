/*
 * Builds the share confirmation panel by stacking three child views into one inflated layout; the
 * child holder for each position comes from ShareViewFartoryMethod and is bound to the same
 * ShareBean.
 */
package com.vv51.mvbox.open_api.word;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.open_api.word.view.IShareWordViewHolder;

public class CombinationShareViewHolder extends AbsCombinationShareViewHolder{

    private Context mContext;
    /**
     * Number of rows requested from the factory: positions 0, 1 and 2, which map to the head,
     * content and send views.
     */
    private final int POSITION_COUNT = 3;
    private LinearLayout rootView;

    public CombinationShareViewHolder(Context context){
        this.mContext = context;
        rootView = (LinearLayout) View.inflate(context, R.layout.item_shareword_combinationview, null);
    }

    public IShareWordViewHolder getShareViewHolder(int position, ShareBean shareBean) {
       return ShareViewFartoryMethod.createShareWordViewHolder(mContext, position, shareBean);
    }

    @Override
    public View adapterView(ShareBean shareBean) {
        for (int i = 0; i < POSITION_COUNT; i++) {
            IShareWordViewHolder shareViewHolder = getShareViewHolder(i, shareBean);
            View view = shareViewHolder.adapterView(shareBean);
            rootView.addView(view);
        }
        return rootView;

    }
}
