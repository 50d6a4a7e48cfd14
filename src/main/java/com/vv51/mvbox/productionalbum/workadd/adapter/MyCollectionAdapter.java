package com.vv51.mvbox.productionalbum.workadd.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

import java.util.List;

import r40.AnonymousRelationshipTable;

/**
 * The album works picker's collected albums: a row per album by its name; a tap hands the album to
 * the host, which shows its works (the works picked there join the same selection).
 */
public class MyCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<WorkCollectionListBean> albums;
    private final AnonymousRelationshipTable listener;

    public MyCollectionAdapter(List<WorkCollectionListBean> albums, List<WorksInfoBean> selectedList,
                               AnonymousRelationshipTable listener) {
        this.albums = albums;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        row.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.onCollectionClick(albums.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(albums.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }
}
