/*
 * Wraps a four-column grid RecyclerView driven by a GiftAdapter. Every constructor runs initView,
 * so the adapter exists before refresh, setClickListener or setGiftList can reach it. Those three
 * methods only forward to the adapter.
 */
package com.vv51.mvbox.vvlive.letsong.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import letsinggift.GiftAdapter;
import letsinggift.GiftClickListener;
import com.vv51.mvbox.gift.bean.GiftInfo;

import com.vv51.mvbox.R;

import java.util.List;

public class LetSingGiftSubView extends FrameLayout {
    private GiftAdapter adapter;

    public LetSingGiftSubView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LetSingGiftSubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LetSingGiftSubView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing true attaches the inflated layout as a child of this view, and the RecyclerView
        // is then looked up inside it.
        RecyclerView rv = ((RecyclerView) LayoutInflater.from(context).inflate(R.layout.fragment_let_sing_gift_sub, this, true)
                .findViewById(R.id.rv_fragment_live_let_sing_sub_gift));
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new GiftAdapter();
        rv.setAdapter(adapter);
    }

    /**
     * Rebinds every item from the adapter's current data without replacing the list.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void setClickListener(GiftClickListener listener) {
        adapter.setClickListener(listener);
    }

    /**
     * Hands the new list to the adapter and then notifies it, so the whole grid redraws from the
     * new data.
     */
    public void setGiftList(List<GiftInfo> list) {
        adapter.setGiftList(list);
        adapter.notifyDataSetChanged();
    }
}
