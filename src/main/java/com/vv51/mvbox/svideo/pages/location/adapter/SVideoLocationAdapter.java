/*
 * Backs the location page's video grid with a single list in which real videos and marker rows
 * share the SmallVideoInfo type and are told apart by makeSameLoadType. The state methods rewrite
 * that list: showLoadingState and showErrorState replace it with one marker row, updateItems
 * replaces or extends it with fetched videos, and appendNoMoreItem adds a footer. getItemViewType
 * turns each entry into a view type, and onCreateViewHolder builds the matching holder. Only video
 * rows and the error row are bound to data.
 */
package com.vv51.mvbox.svideo.pages.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.comment.view.CommentNoMoreHolder;
import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

import lc0.AnonymousRelationshipTable;
import oc0.LoadingHolder;
import oc0.MakeSameItemHolder;
import lc0.OtherViewHolder;

import logging.Logger;

public class SVideoLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final Logger logger = Logger.create(SVideoLocationAdapter.class);
    /**
     * getData returns this same list, so the activity reads live contents for exposure reports and
     * item refreshes.
     */
    private List<SmallVideoInfo> items = new ArrayList<>();
    private final Context context;

    public SVideoLocationAdapter(Context context) {
        this.context = context;
    }

    /**
     * True only when the list holds a single empty-list or no-more marker; for example, a list
     * holding just the empty row returns true, so no footer is added under it.
     */
    public boolean isPlaceholderOnly() {
        return items.size() == 1 && (items.get(0).getMakeSameLoadType() == 4
                || items.get(0).getMakeSameLoadType() == 2);
    }

    public void appendNoMoreItem(boolean hasMore) {
        // A footer is added only when no more pages exist and the list is not already a lone
        // marker.
        if (!hasMore && !isPlaceholderOnly()) {
            SmallVideoInfo noMoreItem = new SmallVideoInfo();
            noMoreItem.setMakeSameLoadType(4);
            items.add(noMoreItem);
            notifyDataSetChanged();
        }
    }

    /**
     * The error row replaces everything, so any videos shown before are dropped.
     */
    public void showErrorState() {
        SmallVideoInfo item = new SmallVideoInfo();
        item.setMakeSameLoadType(3);
        items.clear();
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Given to each error-row holder as its retry action when that holder is created.
     */
    private LoadingHolder.RetryListener itemListener;

    public void setItemListener(LoadingHolder.RetryListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * reload decides between replacing and appending; for example, a reload with three videos
     * leaves exactly those three.
     */
    public void updateItems(List<SmallVideoInfo> others, boolean reload) {
        if (reload) {
            items.clear();
            // An empty or null first page becomes a single empty-list row instead of an empty
            // grid.
            if (others == null || others.size() == 0) {
                SmallVideoInfo item = new SmallVideoInfo();
                item.setMakeSameLoadType(2);
                items.add(item);
                notifyDataSetChanged();
                return;
            }
        } else {
            // An empty follow-up page changes nothing, so the rows already shown, including any
            // footer, stay.
            if (others == null || others.size() == 0) {
                return;
            }
        }
        items.addAll(others);
        notifyDataSetChanged();
    }

    public void showLoadingState() {
        SmallVideoInfo item = new SmallVideoInfo();
        item.setMakeSameLoadType(5);
        items.clear();
        items.add(item);
        notifyDataSetChanged();
    }

    public List<SmallVideoInfo> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        // Counts marker rows as items, so a grid with only the loading row reports one item.
        return items == null ? 0 : items.size();
    }

    // 3: error with retry, 2: empty list, 4: no more data, 5: loading, 1: video item
    @Override
    public int getItemViewType(int position) {
        // Error, empty and loading rows are recognized only at position 0, and the footer only after it.
        // Every other load type maps to the video type 1.
        if (position == 0) {
            if (items.get(position).getMakeSameLoadType() == 3) {
                return 3;
            } else if (items.get(position).getMakeSameLoadType() == 2) {
                return 2;
            } else if (items.get(position).getMakeSameLoadType() == 5) {
                return 5;
            } else {
                return 1;
            }
        } else {
            if (items.get(position).getMakeSameLoadType() == 4) {
                return 4;
            }
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only video rows and the error row; the other holders need no data.
        if (holder == null) {
            logger.error("onBindViewHolder null item");
            return;
        }
        switch (holder.getItemViewType()) {
            case 1:
                ((MakeSameItemHolder) holder).bind(items.get(holder.getAdapterPosition()));
                break;
            case 3:
                ((LoadingHolder) holder).bind();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 4:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_svideo_location_no_more, parent, false);
                holder = new CommentNoMoreHolder.ViewHolder(view);
                break;
            case 2:
                holder = AnonymousRelationshipTable.create(parent);
                break;
            case 1:
                holder = MakeSameItemHolder.create(parent, context);
                break;
            case 3:
                holder = LoadingHolder.create(parent);
                ((LoadingHolder) holder).setRetryAction(itemListener);
                break;
            // The loading row (5) is a blank row; LoadingHolder is the failed-load retry text.
            default:
                holder = OtherViewHolder.create(parent);
                break;
        }
        return holder;
    }

}
