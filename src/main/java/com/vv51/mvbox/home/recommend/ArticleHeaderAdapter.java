/*
 * Maps the header's two channel lists onto one run of adapter positions. The shown channels come
 * first, then a single title position, then the "more" channels, then a single buttons position,
 * so a "more" channel's list index is its position minus items.size() + 1. Taps and drags change
 * the lists handed to updateData directly, so the header sees each edit without a copy. The
 * editing flag set by startEditing and stopEditing decides whether a tap moves a channel or
 * reports it, and whether a hold starts a drag. During a drag the ItemTouchHelper calls back into
 * canMove and onItemMove.
 */
package com.vv51.mvbox.home.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import articleheader.ArticleHeaderView;
import articletouch.ArticleItemTouchCallback;
import feed.ArticleItem;

/**
 * The channel grid of an article channel header: the shown channels (type 1, one column each),
 * the "more" title (2), the other channels (3, one column each) and a row of reset and confirm
 * buttons (4). It edits the header's own lists: while editing, a shown channel tapped goes to
 * "more" (one stays), a "more" channel tapped joins the shown ones, and a shown channel held is
 * dragged to another place. Not editing, a tapped shown channel is reported by its index among
 * the shown ones; a "more" channel tapped joins them first.
 */
public class ArticleHeaderAdapter extends RecyclerView.Adapter<ArticleHeaderAdapter.Holder>
        implements ArticleItemTouchCallback.MovableAdapter {

    /**
     * View types returned by getItemViewType; onCreateViewHolder picks the buttons layout only for
     * TYPE_BUTTONS and the text layout for the other three.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_MORE_TITLE = 2;
    public static final int TYPE_MORE_ITEM = 3;
    public static final int TYPE_BUTTONS = 4;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ConfirmListener {
        void onConfirm(View view);
    }

    public interface ResetListener {
        void onReset(View view);
    }

    public interface CompleteListener {
        void onComplete();
    }

    private final ArticleHeaderView headerView;
    private final ItemTouchHelper itemTouchHelper;
    /**
     * Both lists start empty, so getItemCount gives 2 (title and buttons) before updateData is
     * called.
     */
    private List<ArticleItem> items = new ArrayList<>();
    private List<ArticleItem> moreItems = new ArrayList<>();
    /**
     * Never null, because bindChannelConfig ignores a null config.
     */
    private ChannelConfig channelConfig = ChannelConfig.DEFAULT;
    private boolean editing;
    private ItemClickListener itemClickListener;
    private ConfirmListener confirmListener;
    private ResetListener resetListener;
    private CompleteListener completeListener;

    public ArticleHeaderAdapter(ArticleHeaderView headerView, ItemTouchHelper itemTouchHelper) {
        this.headerView = headerView;
        this.itemTouchHelper = itemTouchHelper;
    }

    /** The header's working lists, edited in place. */
    public void updateData(List<ArticleItem> items, List<ArticleItem> moreItems) {
        // No refresh happens here; the new lists show at the next notify call, for example from
        // bindChannelConfig or startEditing.
        this.items = items;
        this.moreItems = moreItems;
    }

    public void bindChannelConfig(ChannelConfig channelConfig) {
        // A null config keeps the current one, but the grid is still refreshed.
        if (channelConfig != null) {
            this.channelConfig = channelConfig;
        }
        notifyDataSetChanged();
    }

    public ChannelConfig getChannelConfig() {
        return channelConfig;
    }

    public boolean isEditing() {
        return editing;
    }

    public void startEditing() {
        editing = true;
        notifyDataSetChanged();
    }

    public void stopEditing() {
        editing = false;
        notifyDataSetChanged();
        // The listener runs after the refresh, so it sees the grid already out of edit mode.
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public ConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public void setResetListener(ResetListener resetListener) {
        this.resetListener = resetListener;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    @Override
    public int getItemCount() {
        // The two extra positions are the title and the buttons row. With 3 shown and 2 more
        // channels the count is 7.
        return items.size() + 1 + moreItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Traced with 3 shown and 2 more channels: positions 0 to 2 are shown channels, 3 is the
        // title, 4 and 5 (below 7 - 1) are more channels, and 6 is the buttons row.
        if (position < items.size()) {
            return TYPE_ITEM;
        }
        if (position == items.size()) {
            return TYPE_MORE_TITLE;
        }
        if (position < getItemCount() - 1) {
            return TYPE_MORE_ITEM;
        }
        return TYPE_BUTTONS;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_BUTTONS ? R.layout.item_article_header_buttons : R.layout.item_article_header_text;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_BUTTONS) {
            // The button listeners are set again on each bind and read the listener fields when
            // clicked, so listeners set later still take effect.
            holder.itemView.findViewById(R.id.tv_article_header_reset).setOnClickListener(v -> {
                if (resetListener != null) {
                    resetListener.onReset(v);
                }
            });
            holder.itemView.findViewById(R.id.tv_article_header_confirm).setOnClickListener(v -> {
                // Editing ends first, so the complete listener runs before the confirm listener.
                if (editing) {
                    stopEditing();
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm(v);
                }
            });
            return;
        }
        TextView text = holder.itemView.findViewById(R.id.tv_article_header_text);
        if (type == TYPE_MORE_TITLE) {
            text.setText(R.string.more);
            text.setTextColor(ResourceUtil.getColor(R.color.color_999999));
            text.setOnClickListener(null);
            text.setOnLongClickListener(null);
            return;
        }
        // Worked index with 3 shown channels: position 5 reads moreItems.get(5 - 3 - 1), which is
        // index 1.
        ArticleItem item = type == TYPE_ITEM ? items.get(position) : moreItems.get(position - items.size() - 1);
        text.setText(item.getName());
        // Only a selected shown channel gets the highlight colour; a "more" channel is drawn plain
        // even if its flag is set.
        text.setTextColor(ResourceUtil.getColor(type == TYPE_ITEM && item.isSelected()
                ? R.color.color_FF4E46 : R.color.color_222222));
        // The position is read when the tap happens, not when the cell is bound, because drags
        // move cells with notifyItemMoved and do not rebind them.
        text.setOnClickListener(v -> onCellClick(v, holder.getAdapterPosition()));
        text.setOnLongClickListener(v -> {
            // Returning false outside editing, or on a "more" cell, leaves the long press
            // unhandled so no drag begins.
            if (!editing || holder.getItemViewType() != TYPE_ITEM) {
                return false;
            }
            itemTouchHelper.startDrag(holder);
            return true;
        });
    }

    private void onCellClick(View view, int position) {
        // A cell being removed or not yet laid out has no position, so the tap is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            if (editing) {
                // At least one shown channel is always kept; tapping the last one in editing does
                // nothing.
                if (items.size() > 1) {
                    ArticleItem item = items.remove(position);
                    // The flag is cleared so the channel is not highlighted if it later returns to
                    // the shown list.
                    item.setSelected(false);
                    moreItems.add(0, item);
                    notifyDataSetChanged();
                }
            } else if (itemClickListener != null && headerView.isAdded()) {
                itemClickListener.onItemClick(view, position);
            }
        } else if (type == TYPE_MORE_ITEM) {
            // A "more" channel always joins the end of the shown list, in both modes. Outside
            // editing the reported index is that new last slot: with 3 shown channels it is 3.
            ArticleItem item = moreItems.remove(position - items.size() - 1);
            items.add(item);
            notifyDataSetChanged();
            if (!editing && itemClickListener != null && headerView.isAdded()) {
                itemClickListener.onItemClick(view, items.size() - 1);
            }
        }
    }

    @Override
    public boolean canMove(int position) {
        // Only shown-channel positions can move, and only while editing; the title, "more" cells
        // and buttons stay fixed.
        return editing && position >= 0 && position < items.size();
    }

    @Override
    public boolean onItemMove(int from, int to) {
        if (!canMove(from) || !canMove(to)) {
            return false;
        }
        // Swapping neighbours one step at a time works like a remove and insert. From 0 to 2,
        // [A,B,C] becomes [B,A,C] and then [B,C,A].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // A single move notice matches the list change, so the cell being dragged keeps its holder
        // and the drag goes on.
        notifyItemMoved(from, to);
        return true;
    }

    /**
     * Holds only the item view; each bind looks its children up by id.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
