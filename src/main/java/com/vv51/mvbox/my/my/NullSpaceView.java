/*
 * A space view whose only own behaviour is to pass the recommended user list and click id to
 * SpaceUtils.setRecommendedUserList; its constructors just forward to BaseSpaceView.
 */
package com.vv51.mvbox.my.my;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import space.SpaceUtils;

public class NullSpaceView extends BaseSpaceView {
    public NullSpaceView(Context context) {
        super(context);
    }

    public NullSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NullSpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setRecommendedUserList(List list, long clickId){
        SpaceUtils.setRecommendedUserList(this, list, clickId);
    }
}
