// Stand-in for zhpan's BaseBannerAdapter (io.github.zhpanvip:bannerviewpager; no version is
// served): a page's layout and how its data is bound, as BannerViewPager (a stand-in) asks.
package com.zhpan.bannerview;

public abstract class BaseBannerAdapter<T> {

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);
}
