/*
 * A panel combining a three-column channel grid with an optional two-sided advertising banner, and
 * it reports its total height so callers can size it. Construction inflates the layout, records
 * the banner's layout height and installs the grid adapter. setAdvertisementData splits the ads
 * alternately into left and right lists, feeds them to the banner and recomputes viewHeight. A
 * banner tap opens the tapped ad's param1 as a web page, and a channel pick reaches the owner
 * through notifyChannelClick. getViewHeight returns 0 until setAdvertisementData has run once.
 */
package com.vv51.mvbox.feedpage.titlebar.livetab;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pl.BannerImageUrlProvider;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.repository.entities.SmartVideoChannel;
import com.vv51.mvbox.repository.entities.http.AdvertisementInfo;
import com.vv51.mvbox.selfview.ImageCircleView;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveTabMoreView extends FrameLayout {

    private RecyclerView recyclerView;
    private HomeLiveTabAdapter adapter;
    /**
     * Still 0 when setupRecyclerView runs in the constructor, so the adapter starts with position
     * 0 selected until setChannelDataPosition is called.
     */
    private int channelPosition;
    private OnChannelClickListener closeListener;

    // 广告条
    private ImageCircleView bannerView;
    private List<AdvertisementInfo> leftBanners = new ArrayList<>();
    private List<AdvertisementInfo> rightBanners = new ArrayList<>();


    // 间距
    private int bannerMargin;
    /**
     * Captured once from the inflated layout so that adjustBannerHeight can restore it after it
     * has forced the fixed single-ad height.
     */
    private int bannerLayoutHeight;

    // 高度
    private int viewHeight;


    public HomeLiveTabMoreView(@NonNull Context context) {
        super(context);
        init();
    }

    public HomeLiveTabMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeLiveTabMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        initView();
        setupRecyclerView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_live_tab_more, this);
        recyclerView = view.findViewById(R.id.rv_home_live_tab_more);
        bannerView = view.findViewById(R.id.icv_circle_view);
        bannerMargin = DensityUtil2.dip2px(getContext(),5f);
        // Read here before any adjustment, so this holds the height given in the layout file.
        bannerLayoutHeight = bannerView.getLayoutParams().height;
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView rv, @NonNull RecyclerView.State s) {
                super.getItemOffsets(outRect, view, rv, s);
                // Each grid cell gets 5dp on its left and right and no vertical inset, so two
                // neighbouring cells end up 10dp apart.
                outRect.set(bannerMargin, 0, bannerMargin, 0);
            }
        });
        adapter = new HomeLiveTabAdapter(this);
        // channelPosition has not been set by any caller yet at this point.
        adapter.setSelectedPosition(channelPosition);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // 设置广告条
        bannerView.setOnCircleImageListener(new ImageCircleView.IOnCircleImageListener() {
            @Override
            public void onImageClick(int i, View view) {
                // Passes on the index and the tapped view; onBannerClick uses the view's id to
                // choose the left or the right list.
                onBannerClick(i,view);
            }

            @Override
            public void onDisplayImageView(String s, ImageContentView imageContentView) {

            }
        });

    }

    private void adjustBannerHeight(){
        // The cast requires the banner's parent in the layout to be a LinearLayout; any other
        // parent would throw a ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        // One left ad means the list had one or two entries. Only then is the height forced to
        // 93dp. Otherwise the height from the layout is used.
        if(leftBanners.size() == 1){
            // 只有一张广告时使用固定高度
            layoutParams.height = DensityUtil2.dip2px(getContext(),93f);
            bannerView.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = bannerLayoutHeight;
            bannerView.setLayoutParams(layoutParams);
        }
        // Example: with a single left ad the height is 93dp, so viewHeight becomes 140dp plus
        // 93dp, that is 233dp, with each part converted to pixels separately.
        viewHeight = DensityUtil2.dip2px(getContext(),140f) + layoutParams.height;
    }


    private void onBannerClick(int pos,View v){
        // A tap is dropped silently when it follows another too quickly or when the network is
        // unavailable.
        if(!DensityUtil.isFastDoubleClick() && !NetworkUtils.isNetworkUnavailable()) {
            // pos is checked against the chosen list's size, so an index past its end is ignored
            // instead of throwing.
            if (v.getId() == R.id.ll_home_live_banner_left_layout && pos < leftBanners.size()) {
                WebPageActivity.openWebPageDefault(getContext(), "", leftBanners.get(pos).getParam1());
            }else if(v.getId() == R.id.ll_home_live_banner_right_layout && pos < rightBanners.size()){
                WebPageActivity.openWebPageDefault(getContext(), "", rightBanners.get(pos).getParam1());
            }
        }
    }


    public void notifyChannelClick(SmartVideoChannel channel){
        if(closeListener != null){
            closeListener.onChannelClick(channel);
        }
    }


    public int getViewHeight() {
        return viewHeight;
    }

    public void setAdvertisementData(List<AdvertisementInfo> advertisementInfoList){
        leftBanners.clear();
        rightBanners.clear();
        // Both lists were cleared above, so null or empty input hides the banner and leaves only
        // the 140dp grid height. The early return skips adjustBannerHeight, so the banner's layout
        // height stays as it was last set.
        if(advertisementInfoList == null || advertisementInfoList.isEmpty()){
            bannerView.setVisibility(GONE);
            this.viewHeight = DensityUtil2.dip2px(getContext(),140f);
            return;
        }else{
            for(int i = 0; i < advertisementInfoList.size(); i++){
                // Even indices go left and odd ones go right. Example: five ads at indices 0 to 4
                // give left 0, 2, 4 and right 1, 3.
                if((i & 0x01) == 0){
                    leftBanners.add(advertisementInfoList.get(i));
                }else{
                    rightBanners.add(advertisementInfoList.get(i));
                }
            }
        }
        bannerView.setVisibility(VISIBLE);
        bannerView.setSinglePicDotGone(true);
        bannerView.setImageUrls(new BannerImageUrlProvider(leftBanners,rightBanners));
        // Must run after the lists are filled, because it decides the height from
        // leftBanners.size().
        adjustBannerHeight();
    }

    /**
     * The adapter is created in the constructor, so this works at any time after construction and
     * redraws the grid with the new selection.
     */
    public void setChannelDataPosition(int channelPosition) {
        this.channelPosition = channelPosition;
        adapter.setSelectedPosition(channelPosition);
        adapter.notifyDataSetChanged();
    }

    public void setOnClickCloseListener(OnChannelClickListener closeListener){
        this.closeListener = closeListener;
    }

    public interface OnChannelClickListener{
        void onChannelClick(SmartVideoChannel channel);
    }


}
