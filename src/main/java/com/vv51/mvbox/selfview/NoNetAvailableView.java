/*
 * A no-network placeholder that inflates its layout into itself and calls the RetryListener's
 * onRetry whenever the layout's root is tapped.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.RetryListener;

/**
 * 没网页面
 */
public class NoNetAvailableView extends LinearLayout{

    /**
     * Supplied through setCallback and read only when the root is tapped.
     */
    private RetryListener callback;

    public NoNetAvailableView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NoNetAvailableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoNetAvailableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.common_default_page_no_net, this);
        // The callback is looked up at click time, so setCallback can come after construction as
        // long as it comes before the first tap.
        findViewById(R.id.ll_default_page_no_net_root).setOnClickListener(v -> callback.onRetry());
    }

    public void setCallback(RetryListener callback) {
        this.callback = callback;
    }
}
