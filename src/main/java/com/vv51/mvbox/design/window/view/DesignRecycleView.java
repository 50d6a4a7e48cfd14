/*
 * LinearLayout wrapper holding a RecyclerView from its own layout, fixed to a vertical,
 * non-reversed list; callers only provide the adapter through setAdapter.
 */
package com.vv51.mvbox.design.window.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.design.window.DesignRecycleAdapter;

/**
 * 设计模式-recycle view
 *
 *
 */
public class DesignRecycleView extends LinearLayout {

    /**
     * recycle view
     */
    private RecyclerView recyclerView;

    public DesignRecycleView(Context context) {
        super(context);
        init(context, null);
    }

    public DesignRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DesignRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //===========================================================================
    // init
    //===========================================================================

    /**
     * 控件初始化
     */
    private void init(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.gl_design_rv, this);
        recyclerView = rootView.findViewById(R.id.rv_gl_design);
        // Vertical with reverseLayout false, so the adapter's first item is drawn at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 设置适配器
     */
    public void setAdapter(DesignRecycleAdapter adapter) {
        // Passes the adapter straight to the inner RecyclerView, which then binds its items.
        recyclerView.setAdapter(adapter);
    }
}
