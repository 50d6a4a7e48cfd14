/*
 * A full-size popup that shows an inflated toast layout anchored below a given view, without
 * taking any touch input.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.vv51.mvbox.R;

public class SVideoToastPopWindow extends PopupWindow {
    public SVideoToastPopWindow(Context context)
    {
        View conentView = View.inflate(context, R.layout.popup_window_svideo_toast, null);
        //设置view
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(conentView);
        // Not touchable and not outside-touchable, so touches on its area are not consumed by the
        // popup.
        setTouchable(false);
        setOutsideTouchable(false);
    }
    /**
     * 显示在parentView下方
     */
    public void showAtView(View parentView){
        showAsDropDown(parentView);
    }

}
