/*
 * Binds a list of work collections to cards showing a cover, a name and a formatted play count.
 * setItems replaces the adapter's own list and refreshes everything. Each holder's bind sets a
 * click listener that opens the collection detail page by its id, using the context given to the
 * adapter.
 */
package com.vv51.mvbox.music.recommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.productionalbum.detail.NewProductionAlbumDetailActivity;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.selfview.PlayerCountShadowView;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.NumberFormatUtil;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

public class WorkCollectionItemAdapter extends RecyclerView.Adapter<WorkCollectionItemAdapter.ItemViewHolder> {

    private Context context;

    /**
     * The adapter owns this list; setItems copies into it, so later changes to the caller's list
     * are not seen. Passing null throws from addAll after the list has already been cleared.
     */
    private List<WorkCollectionListBean> items = new ArrayList<>();


    public WorkCollectionItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        WorkCollectionListBean item = items.get(position);
        holder.bind(item);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_work_collection_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    public void setItems(List<WorkCollectionListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private ImageContentView coverView;
        private TextView titleView;
        private PlayerCountShadowView playCountView;
        private TextView playCountText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;
            coverView = itemView.findViewById(R.id.recommend_work_collection_item_cover);
            titleView = itemView.findViewById(R.id.recommend_work_collection_item_title);
            playCountView = itemView.findViewById(R.id.view_count_one_rl);
            playCountText = itemView.findViewById(R.id.view_counts_one);
        }

        /**
         * Ignores fast repeated taps and taps while the network is unavailable; otherwise opens
         * the collection by its id.
         */
        private void onItemClick(WorkCollectionListBean item, View view) {
            if (DensityUtil.isFastDoubleClick()){
                return;
            }
            if (NetworkUtils.isNetworkUnavailable()) {
                return;
            }
            // 跳转到合集详情
            Context context = WorkCollectionItemAdapter.this.context;
            NewProductionAlbumDetailActivity.start(context, item.getCollectionId());
        }

        /**
         * Runs on every rebind of a recycled holder, so the click listener is replaced each time
         * and always captures the current item.
         */
        public void bind(WorkCollectionListBean item) {
            // 加载封面
            ImageLoader2.loadImage(coverView, item.getCoverUrl(), PictureSizeFormatUtil.PictureResolution.MEDIUM_IMG);

            // 设置标题
            titleView.setText(item.getName());

            // 设置播放量
            playCountView.setShadowColor(item.getCoverUrl());
            // The play-count badge's shadow colour is derived from the same cover URL that the
            // image is loaded from.
            playCountText.setText(NumberFormatUtil.formatCount(item.getPlayTimes()));

            rootView.setOnClickListener(v -> onItemClick(item, v));
        }
    }
}
