/*
 * Keeps chat lines in arrival order and shows each as a single padded TextView built in code, with
 * one view type and no layout file. add appends a line and notifies just its position. Binding
 * builds a fresh text for each row.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The K-room's public chat: one row a line, its sender (for a chat line) then its text. */
public class KRoomChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<PublicChatBaseMsg> lines = new ArrayList<>();

    public void add(PublicChatBaseMsg line) {
        lines.add(line);
        // The new line's position is the size after adding, minus one. For example, the third line
        // added goes to position 2.
        notifyItemInserted(lines.size() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // 4dp of padding on every side, converted to pixels and truncated. At density 2.75 that is
        // 11px.
        int padding = (int) (parent.getResources().getDisplayMetrics().density * 4);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PublicChatBaseMsg line = lines.get(position);
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Only normal chat lines get their content (the sender part) plus a space in front of the
        // message. Every other line type shows just its message.
        if (line instanceof PublicChatNormalMsg) {
            text.append(((PublicChatNormalMsg) line).buildContent()).append(' ');
        }
        text.append(line.buildMessage());
        ((TextView) holder.itemView).setText(text);
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }
}
