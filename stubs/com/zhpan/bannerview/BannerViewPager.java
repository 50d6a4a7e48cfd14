// Stand-in for zhpan's BannerViewPager (io.github.zhpanvip:bannerviewpager; no version is
// served): a plain RelativeLayout. The accelerator's menu gives it an adapter and its pages
// (refreshData): it shows the first page, bound by the adapter, and tells the page click listener
// of a tap on it; it does not scroll or turn pages (the interval and lifecycle are kept only).
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {

    /** A tap on a page, with the page's position. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private Lifecycle lifecycle;
    private int interval;
    private final List<T> data = new ArrayList<>();

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        return this;
    }

    public List<T> getData() {
        return data;
    }

    /** The pages: the first one is shown. */
    public void refreshData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        removeAllViews();
        if (adapter == null || data.isEmpty()) {
            return;
        }
        View page = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(0), this, false);
        adapter.bindData(new BaseViewHolder<T>(page), data.get(0), 0, data.size());
        page.setOnClickListener(v -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(v, 0);
            }
        });
        addView(page);
    }
}
