package com.vv51.mvbox.groupchat.search.picandvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.module.ChatMessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of a chat's picture messages, one square cell each (view type 1; type 0 would be a
 * full row). The cells are plain squares: the picture loading of the grid is not in the tree.
 */
public class DownloadDao extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final int itemWidth;
    private final List<ChatMessageInfo> messages = new ArrayList<>();
    private boolean scrolling;

    public DownloadDao(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public ChatMessageInfo getMessageAt(int position) {
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    /** The read messages followed by the unread ones. */
    public void updateData(List<ChatMessageInfo> data, List<ChatMessageInfo> unreadData) {
        messages.clear();
        if (data != null) {
            messages.addAll(data);
        }
        if (unreadData != null) {
            messages.addAll(unreadData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = new View(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemWidth));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
