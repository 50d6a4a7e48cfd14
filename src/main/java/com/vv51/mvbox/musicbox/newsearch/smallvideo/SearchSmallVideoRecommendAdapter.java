/*
 * Lists recommended short-video search words in a RecyclerView, one word per row. A tapped row's
 * word and position go to the listener set by setOnItemClickListener. setData replaces the list
 * and redraws, and buildSearchWordsJson turns the current list into a JSON array of "rank,word"
 * strings.
 */
package com.vv51.mvbox.musicbox.newsearch.smallvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.SVideoSearchWord;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频推荐列表
 */
public class SearchSmallVideoRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final logging.Logger logger = logging.Logger.create(getClass());

    private Context context;

    /**
     * Starts as an empty list, so getItemCount and buildSearchWordsJson work before setData.
     * setData then stores the caller's list object itself.
     */
    private List<SVideoSearchWord> searchWords = new ArrayList<>();

    private SearchSmallVideoItemClickListener itemClickListener;

    public SearchSmallVideoRecommendAdapter(Context context){
        this.context = context;
    }

    private void notifyItemClicked(String searchWord, int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(searchWord, position);
        }
    }

    public String buildSearchWordsJson() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < searchWords.size(); i++) {
            SVideoSearchWord model = searchWords.get(i);
            // Ranks are 1-based, so the words [a, b] become ["1,a", "2,b"].
            datas.add((i + 1) + "," + model.getSearchWord());
        }
        // An empty list returns an empty string rather than a JSON "[]".
        return searchWords.isEmpty() ? "" : JSON.toJSONString(datas);
    }

    public void setOnItemClickListener(SearchSmallVideoItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return searchWords.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String searchWord = searchWords.get(position).getSearchWord();
        // The cast holds because onCreateViewHolder returns a SearchSmallVideoViewHolder for every
        // view type.
        SearchSmallVideoViewHolder holder1 = (SearchSmallVideoViewHolder) holder;
        holder1.wordView.setText(searchWord);
        // The word and position are captured at bind time, so a click reports the values from the
        // last bind of this row.
        holder.itemView.setOnClickListener((view) -> notifyItemClicked(searchWord, position, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.recommend_search_rlv_item, null);
        return new SearchSmallVideoViewHolder(convertView);
    }

    public void setData(List<SVideoSearchWord> data) {
        this.searchWords = data;
        notifyDataSetChanged();
    }

    protected class SearchSmallVideoViewHolder extends RecyclerView.ViewHolder {

        TextView wordView;

        public SearchSmallVideoViewHolder(View itemView) {
            super(itemView);
            wordView = itemView.findViewById(R.id.tv_search_item_content);
        }
    }


    public interface SearchSmallVideoItemClickListener {
        void onItemClick(String searchWord, int position);
    }
}
