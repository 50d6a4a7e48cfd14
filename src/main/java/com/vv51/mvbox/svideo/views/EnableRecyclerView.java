/*
 * A RecyclerView whose touch handling can be switched off from code.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EnableRecyclerView extends RecyclerView {

    /**
     * 手动控制触摸事件分发
     */
    private boolean touchDisabled;

    public EnableRecyclerView(Context context) {
        super(context);
    }

    public EnableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param disabled true禁用触摸事件，false启用触摸事件
     */
    public void setTouchDisabled(boolean disabled) {
        this.touchDisabled = disabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While disabled, super is skipped, so neither the list nor its items see the event.
        // Returning false for the down event also means the rest of that gesture is not delivered
        // here.
        return !touchDisabled && super.dispatchTouchEvent(ev);
    }
}
