/*
 * Shows a ranked list of hot-search words in a RecyclerView. setData swaps in the list and
 * redraws, and onBindViewHolder writes the 1-based rank and the word into each row. A tap on a row
 * goes through notifyItemClicked to the listener set by setOnItemClickListener. Until setData is
 * called the list is null, and getItemCount reports zero rows.
 */
package com.vv51.mvbox.musicbox.newsearch.hotsearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

/**
 * 热搜列表adapter
 */
public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.HotSearchViewHolder> {

    private Context context;
    private List<HotSearchModel> hotSearchList;

    private SearchHotItemClickListener itemClickListener;

    public SearchHotAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when no listener is set, or when the position is no longer inside the current
     * list, for example a row bound before a shorter list arrived.
     */
    private void notifyItemClicked(int position, View v) {
            if (itemClickListener != null && position < hotSearchList.size()) {
                itemClickListener.onItemClick(position, hotSearchList.get(position));
            }
    }

    @Override
    public void onBindViewHolder(@NonNull HotSearchViewHolder holder, int position) {
        holder.countView.setText(String.valueOf(position + 1));
        //设置颜色
        int color = ResourceUtil.getColor(position < 6 ? R.color.color_ff4e46 : R.color.gray_999999);
        holder.countView.setTextColor(color);

        holder.contentView.setText(hotSearchList.get(position).getHotword());
        // The lambda captures this bind's position, so a row that moves without being rebound
        // still reports its old position.
        holder.itemView.setOnClickListener((view) -> notifyItemClicked(position, view));
    }


    @NonNull
    @Override
    public HotSearchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i2) {
        View convertView = View.inflate(context, R.layout.item_hot_search, null);
        return new HotSearchViewHolder(convertView);
    }

    public void setOnItemClickListener(SearchHotItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface SearchHotItemClickListener {
        void onItemClick(int position, HotSearchModel hotSearchModel);
    }

    public void setData(List<HotSearchModel> hotList) {
        this.hotSearchList = hotList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hotSearchList == null ? 0 : hotSearchList.size();
    }

    class HotSearchViewHolder extends RecyclerView.ViewHolder {
        TextView countView;
        TextView contentView;

        public HotSearchViewHolder(View itemView) {
            super(itemView);
            countView = (TextView) itemView.findViewById(R.id.tv_search_item_count);
            contentView = (TextView) itemView.findViewById(R.id.tv_search_item_content);
        }
    }

}
