/*
 * Binds each message of a list the screen owns to a row of the item_message layout, showing its
 * content and its display time, and hands the bound message to the screen's click or long-click
 * handler when the row is tapped or long-pressed. The adapter reads the list on every count and
 * bind, so the screen must notify it after changing the list.
 */
package qc;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.MessageListBean;

import java.util.List;

/** The accelerator's message list: each message's text and display time; a tap or long press goes to the screen's handlers. */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

    public interface ItemClick {
        void onItemClick(MessageListBean.Message message);
    }

    public interface ItemLongClick {
        void onItemLongClick(MessageListBean.Message message);
    }

    /**
     * The caller's list itself, not a copy; getItemCount and onBindViewHolder both read it.
     */
    public final List<MessageListBean.Message> items;
    private final ItemClick click;
    private final ItemLongClick longClick;

    public MessageAdapter(List<MessageListBean.Message> items, ItemClick click, ItemLongClick longClick) {
        this.items = items;
        this.click = click;
        this.longClick = longClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MessageListBean.Message message = items.get(position);
        holder.content.setText(message.getContent());
        holder.time.setText(DateFormat.format("yyyy-MM-dd HH:mm", message.getDisplayTime()));
        // Both listeners are set again on each bind because holders are recycled, so each tap
        // reaches the message now shown in the row.
        holder.itemView.setOnClickListener(v -> click.onItemClick(message));
        holder.itemView.setOnLongClickListener(v -> {
            longClick.onItemLongClick(message);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_message_content);
            time = itemView.findViewById(R.id.tv_message_time);
        }
    }
}
