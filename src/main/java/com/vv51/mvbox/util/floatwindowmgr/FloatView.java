/*
 * FrameLayout that inflates floatview_one when constructed and adds it as its only child.
 */
package com.vv51.mvbox.util.floatwindowmgr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.vv51.mvbox.R;

public class FloatView extends FrameLayout{

    public FloatView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a null parent, the root's XML layout params are dropped, and addView gives it
        // FrameLayout defaults that fill the parent.
        View view = inflater.inflate(R.layout.floatview_one, null);
        addView(view);
    }
}
