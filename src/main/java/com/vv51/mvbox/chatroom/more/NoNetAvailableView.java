/*
 * Placeholder for the no-network state: it inflates its own layout into itself and passes a tap on
 * that layout's root to a RetryListener supplied from outside through setCallback.
 */
package com.vv51.mvbox.chatroom.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.RetryListener;

public class NoNetAvailableView extends LinearLayout{
    private RetryListener callback;

    public void setCallback(RetryListener callback){
        this.callback = callback;
    }
    public NoNetAvailableView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NoNetAvailableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoNetAvailableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * Shared by all three constructors. Inflating with this as the root attaches the layout's
     * children directly inside this LinearLayout.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.kroom_more_default_page_no_net, this);
        findViewById(R.id.ll_default_page_no_net_root).setOnClickListener(v -> onNoNetClick(v));
    }
    private void onNoNetClick(View view){
        // setCallback must have been called before the first tap, because the listener is used
        // without a null check.
        callback.onRetry();
    }
}
