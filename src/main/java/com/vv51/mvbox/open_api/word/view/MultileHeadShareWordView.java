/*
 * Shows the avatars of several share recipients in a grid. Each adapterView call builds a new
 * MultileHeadShareWordAdapter from the ShareBean's recipient list and sets it on the grid that was
 * found at inflate time.
 */
package com.vv51.mvbox.open_api.word.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.open_api.word.MultileHeadShareWordAdapter;
import com.vv51.mvbox.open_api.word.ShareBean;

public class MultileHeadShareWordView extends RelativeLayout implements IShareWordViewHolder<ShareBean> {

    private GridView mMultiplePhotoGr;

    public MultileHeadShareWordView(Context context) {
        super(context);
        init(context, null);
    }

    public MultileHeadShareWordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MultileHeadShareWordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }



    private void init(Context context, AttributeSet attrs){
        inflate(context, R.layout.item_shareword_multipehead,this);
        mMultiplePhotoGr = (GridView) findViewById(R.id.gr_item_share_content_multiple_photo);
    }


    @Override
    public View adapterView(final ShareBean shareBean) {
        if(shareBean != null){
            // When the bean is null, or isHasSpaceUsers is false, no adapter is set and the grid
            // keeps whatever adapter it already had.
            if(shareBean.isHasSpaceUsers()){
                MultileHeadShareWordAdapter adapter = new MultileHeadShareWordAdapter(getContext(),shareBean.getShareToUserInfos());
                mMultiplePhotoGr.setAdapter(adapter);
            }
        }
        return this;
    }
}
