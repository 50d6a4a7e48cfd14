/*
 * Lists an album's articles by title. Clicking a row removes that article from the list at once
 * and then reports its select id and former position to the callback. updateData swaps in a new
 * list and redraws every row.
 */
package com.vv51.mvbox.productionalbum.create.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.productionalbum.articleadd.ArticleWrapBean;

import java.util.List;

import albumedit.WorksCallback;

/**
 * The articles of an album on the album create page, by title: a click on a row takes it off the album
 * and tells the callback which item left (its select id and position).
 */
public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<ArticleWrapBean> items;
    private WorksCallback callback;

    public ArticleAdapter(Context context, List<ArticleWrapBean> items) {
        // The list is kept by reference, so a removal here changes the caller's list too.
        this.context = context;
        this.items = items;
    }

    public void setCallback(WorksCallback callback) {
        this.callback = callback;
    }

    public void updateData(List<ArticleWrapBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        row.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The item is removed and the removal notified before the callback runs, so the
            // callback sees the list without it. The position is where the item was: clicking the
            // second row removes index 1 and reports 1.
            ArticleWrapBean item = items.remove(position);
            notifyItemRemoved(position);
            if (callback != null) {
                callback.onChanged(item.getSelectId(), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).getArticleTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
