/*
 * Adapts a list of SmallVideoInfo for the grid, where some entries are marker rows instead of
 * videos, told apart by their makeSameLoadType. A retry or title (empty placeholder) marker is
 * only recognised at position 0, and a no-more footer only at later positions. bindData replaces
 * or appends pages, addNoMoreItem appends a single footer, and showRetryItem swaps everything for
 * one retry row. The retry row's action is forwarded to a LoadMoreListener set by the owning
 * activity.
 */
package com.vv51.mvbox.svideo.pages.makesame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.comment.view.CommentNoMoreHolder;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import oc0.EmptyHolder;
import oc0.LoadingHolder;
import oc0.MakeSameItemHolder;

public class SVideoMakeSameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final Logger LOG = Logger.forClass(SVideoMakeSameListAdapter.class);

    /**
     * These values serve both as view types and as the marker stored in makeSameLoadType.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_TITLE = 2;
    public static final int TYPE_RETRY = 3;
    public static final int TYPE_NO_MORE = 4;

    protected List<SmallVideoInfo> items;
    /**
     * Shared by every retry holder the adapter creates; it reaches the listener only if one has
     * been set.
     */
    private LoadingHolder.RetryListener retryAction = () -> notifyLoadMore();

    public SVideoMakeSameListAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }
    private Context context;
    /**
     * Holds the latest title given to bindData and is passed to EmptyHolder when a title row is
     * created.
     */
    private String refer;
    private LoadMoreListener loadMoreListener;

    /**
     * True when the last entry is a no-more marker; an empty list gives false.
     */
    private boolean hasLoadMoreFooter() {
        if (items.isEmpty()) {
            return false;
        }

        return items.get(items.size() - 1).getMakeSameLoadType() == TYPE_NO_MORE;
    }

    private void notifyLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public List<SmallVideoInfo> getItems() {
        return items;
    }

    /**
     * True when the list holds exactly one title or no-more marker. A lone retry row does not
     * count.
     */
    public boolean isEmptyPlaceholder() {
        return items.size() == 1 && (items.get(0).getMakeSameLoadType() == TYPE_NO_MORE || items.get(0).getMakeSameLoadType() == TYPE_TITLE);
    }

    /**
     * 添加没有更多item holder
     */
    public void addNoMoreItem(boolean hasMore) {
        // The footer is added only when there is no more data, the list is not just a placeholder,
        // and no footer is present yet, so repeated calls never add a second one.
        if (!hasMore && !isEmptyPlaceholder() && !hasLoadMoreFooter()) {
            SmallVideoInfo item = new SmallVideoInfo();
            item.setMakeSameLoadType(TYPE_NO_MORE);
            items.add(item);
            notifyDataSetChanged();
        }
    }

    public void showRetryItem() {
        SmallVideoInfo item = new SmallVideoInfo();
        item.setMakeSameLoadType(TYPE_RETRY);
        items.clear();
        items.add(item);
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * With isClear, the list is emptied and a null or empty page becomes a single title row.
     * Without isClear, an empty page leaves the list untouched and does not notify. Otherwise the
     * page is appended, so 2 items plus a page of 3 gives 5 rows.
     */
    public void bindData(List<SmallVideoInfo> newItems, boolean isClear, String refer) {
        this.refer = refer;
        if (isClear) {
            items.clear();
            // The hook receives the incoming page, which may be null, before any item is added.
            onItemsSet(newItems);
            if (newItems == null || newItems.size() == 0) {
                SmallVideoInfo item = new SmallVideoInfo();
                item.setMakeSameLoadType(TYPE_TITLE);
                items.add(item);
                notifyDataSetChanged();
                return;
            }
        } else {
            if (newItems == null || newItems.size() == 0) {
                return;
            }
        }

        items.addAll(newItems);
        onItemsAppended(isClear, items);
        notifyDataSetChanged();
    }

    /**
     * Empty hooks for subclasses: one before a cleared list is refilled, one with the whole list
     * after items are added.
     */
    public void onItemsSet(List<SmallVideoInfo> items) {}
    protected void onItemsAppended(boolean isClear, List<SmallVideoInfo> items) {}

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row can be a retry or title; any other marker there is treated as an
        // item.
        if (position == 0) {
            if (items.get(position).getMakeSameLoadType() == TYPE_RETRY) {
                return TYPE_RETRY;
            } else if (items.get(position).getMakeSameLoadType() == TYPE_TITLE) {
                return TYPE_TITLE;
            } else {
                return TYPE_ITEM;
            }
        } else {
            if (items.get(position).getMakeSameLoadType() == TYPE_NO_MORE) {
                return TYPE_NO_MORE;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            LOG.warn("onBindViewHolder null item");
            return;
        }

        // Only video items and the retry row are bound; title and no-more rows carry no per-item
        // data. The item is fetched by the holder's adapter position.
        final int itemType = holder.getItemViewType();
        switch (itemType) {
            case TYPE_ITEM:
                MakeSameItemHolder itemHolder = (MakeSameItemHolder) holder;
                itemHolder.bind(items.get(holder.getAdapterPosition()));
                break;
            case TYPE_RETRY:
                LoadingHolder retryHolder = (LoadingHolder)holder;
                retryHolder.bind();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // A view type outside the four constants returns null.
        switch (viewType) {
            case TYPE_ITEM:
                holder = MakeSameItemHolder.create(parent, context);
                break;
            case TYPE_RETRY:
                LoadingHolder retryHolder = LoadingHolder.create(parent);
                retryHolder.setRetryAction(retryAction);
                holder = retryHolder;
                break;
            case TYPE_TITLE:
                holder = EmptyHolder.create(parent, refer);
                break;
            case TYPE_NO_MORE:
                // The no-more footer is inflated here and wrapped in CommentNoMoreHolder's
                // ViewHolder.
                View noMore = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_svideo_makesame_list_no_more, parent, false);
                holder = new CommentNoMoreHolder.ViewHolder(noMore);
                break;
        }
        return holder;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

}
