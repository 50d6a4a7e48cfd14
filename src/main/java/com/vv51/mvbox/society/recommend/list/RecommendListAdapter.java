/*
 * Feeds a RecyclerView from two lists kept apart: the message entries and a map from user id to
 * nickname. Either setter rebinds every row through notifyDataSetChanged, so names that arrive
 * after the messages still reach rows already on screen. Each row is a vertical LinearLayout built
 * in code with two TextViews, and the Holder keeps both so binding needs no view lookups.
 */
package com.vv51.mvbox.society.recommend.list;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import recommendlist.AlbumListAdapter;

/**
 * The recommendation messages: a row shows the recommending account's name and the message's text;
 * a tap hands the message to the click listener. No row layout is in the tree: the row is built here.
 */
public class RecommendListAdapter extends RecyclerView.Adapter<RecommendListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(ChatMessageInfo info);
    }

    /**
     * Rows in display order: a position from getItemCount and onBindViewHolder indexes straight
     * into this list.
     */
    private final List<AlbumListAdapter> items = new ArrayList<>();
    /**
     * Keyed by each user's getToUserId but read by a message's getOtherUserId, so a message whose
     * id matches no key shows an empty name; a duplicate id keeps the last nickname put.
     */
    private final Map<String, String> names = new HashMap<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears before delegating, so a null list leaves the adapter empty instead of keeping the old
     * rows.
     */
    public void setItems(List<AlbumListAdapter> list) {
        items.clear();
        addItems(list);
    }

    /**
     * A null list adds nothing but still notifies, and notifyDataSetChanged rebinds all rows, not
     * only the new ones.
     */
    public void addItems(List<AlbumListAdapter> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setUsers(List<SocialChatOtherUserInfo> users) {
        names.clear();
        if (users != null) {
            for (SocialChatOtherUserInfo user : users) {
                names.put(user.getToUserId(), user.getNickName());
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 this is 32 px, and the int cast drops any fraction
        // (density 1.33 gives 21).
        int padding = (int) (parent.getResources().getDisplayMetrics().density * 16);
        row.setPadding(padding, 0, padding, 0);
        // The params must be RecyclerView.LayoutParams because the parent is the RecyclerView;
        // full width, height fitting the two lines.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChatMessageInfo info = items.get(position).getMessage();
        String name = names.get(info.getOtherUserId());
        // A null and an empty nickname both show as "".
        holder.name.setText(TextUtils.isEmpty(name) ? "" : name);
        holder.text.setText(info.getContent());
        // The listener field is read at tap time, so one set after binding still gets the tap;
        // while it is null a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView text;

        Holder(LinearLayout row) {
            super(row);
            name = new TextView(row.getContext());
            text = new TextView(row.getContext());
            // Added first, so the name sits above the message text.
            row.addView(name);
            row.addView(text);
        }
    }
}
