/*
 * Builds the system message list's rows in code and tracks which messages are ticked for deletion.
 * Each message holds its own tick state, and checkedMessages lists the ticked ones. toggle keeps
 * the two in step and tells the view whether the delete button should be on. isMultiSelectMode is
 * read on every getView, so rows pick up a mode change only when they are redrawn.
 */
package com.vv51.mvbox.society.official_system_message;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.module.ChatMessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The system message page's rows, oldest first: the message's time over its text; in the page's
 * tick mode a tick box before it, and a tap ticks or unticks the row (the page's delete button is
 * on while a row is ticked). A long press goes to the page's listener, the row's tag its
 * {@link ViewHolder}.
 */
public class SystemMessageAdapter extends BaseAdapter {

    private final SocietySystemMessageView view;
    private final Context context;
    /**
     * Ticked messages in the order they were ticked, without duplicates. getCheckedMessages
     * returns this list itself, so callers see and change the live list.
     */
    private final List<ChatMessageInfo> checkedMessages = new ArrayList<>();
    /**
     * The given list is kept as it is and setData does not notify, so the caller must call
     * notifyDataSetChanged for the rows to change.
     */
    private List<ChatMessageInfo> messages = new ArrayList<>();
    private View.OnLongClickListener itemLongClickListener;

    public SystemMessageAdapter(SocietySystemMessageView view) {
        this.view = view;
        this.context = view.getContext();
    }

    public void setData(List<ChatMessageInfo> messages) {
        this.messages = messages;
    }

    public void setItemLongClickListener(View.OnLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void addCheckedMessage(ChatMessageInfo message) {
        // contains goes by the message's equals, so ticking an already ticked message adds
        // nothing.
        if (message != null && !checkedMessages.contains(message)) {
            checkedMessages.add(message);
        }
    }

    public List<ChatMessageInfo> getCheckedMessages() {
        return checkedMessages;
    }

    public void clearCheckedMessages() {
        // Every ticked message is unticked before the list is emptied, so redrawn rows show no
        // tick.
        for (ChatMessageInfo message : checkedMessages) {
            message.setCheckboxstate(false);
        }
        checkedMessages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public ChatMessageInfo getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.position = position;
        ChatMessageInfo message = getItem(position);
        // A time of 0 or less leaves the time line empty; otherwise the millisecond time is shown
        // as year-month-day hour:minute.
        holder.time.setText(message.getCreateTime() > 0
                ? DateFormat.format("yyyy-MM-dd HH:mm", message.getCreateTime()) : "");
        holder.content.setText(message.getContent());
        boolean multiSelect = view.isMultiSelectMode();
        holder.check.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        holder.check.setChecked(message.isCheckboxstate());
        // In tick mode a tap toggles the row and long presses are off; outside it a long press
        // goes to the page's listener. Both listeners are set on every bind because recycled rows
        // keep the listeners of their last position.
        convertView.setOnLongClickListener(multiSelect ? null : itemLongClickListener);
        convertView.setOnClickListener(multiSelect ? v -> toggle(message) : null);
        return convertView;
    }

    /**
     * Flips the message's own tick and keeps checkedMessages in step. The delete button is turned
     * on while any row is ticked, and the rows are redrawn so the tick box shows the new state.
     */
    private void toggle(ChatMessageInfo message) {
        boolean checked = !message.isCheckboxstate();
        message.setCheckboxstate(checked);
        if (checked) {
            addCheckedMessage(message);
        } else {
            checkedMessages.remove(message);
        }
        view.setDeleteEnabled(!checkedMessages.isEmpty());
        notifyDataSetChanged();
    }

    /** A row's views and where it stands in the list. */
    public static class ViewHolder {
        final View itemView;
        final CheckBox check;
        final TextView time;
        final TextView content;
        /**
         * Rebound on every getView, so it is the position of the message the row shows now.
         */
        int position;

        ViewHolder(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // 12dp of padding in pixels, for example 36 px at a density of 3.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            check = new CheckBox(context);
            // The box only shows the state: taps reach the row, whose click listener toggles it.
            check.setClickable(false);
            check.setFocusable(false);
            row.addView(check);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            time = new TextView(context);
            time.setGravity(Gravity.CENTER_HORIZONTAL);
            content = new TextView(context);
            texts.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            texts.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Zero width with weight 1 lets the text column take all the width the tick box
            // leaves.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            itemView = row;
        }

        public int getPosition() {
            return position;
        }
    }
}
