/*
 * Lists the creator weekly system messages in the platform's two-line row, with the title on top
 * and the message content below. addData appends a batch and clearData empties the list; each
 * sends the matching change notice.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.repository.entities.http.SystemMessagesRsp;

import java.util.ArrayList;
import java.util.List;

/** The creator weekly messages, one a row: the message's title and text. */
public class CreatorWeeklyAdapter extends RecyclerView.Adapter<CreatorWeeklyAdapter.Holder> {

    private final LayoutInflater inflater;
    private final List<SystemMessagesRsp.SysMessage> messages = new ArrayList<>();

    public CreatorWeeklyAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void addData(List<SystemMessagesRsp.SysMessage> list) {
        // The inserted range starts at the old size. With 10 rows and 5 new ones, rows 10 to 14
        // are announced, so the existing rows are not rebound. list must not be null, because
        // addAll would throw.
        int start = messages.size();
        messages.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clearData() {
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The built-in simple_list_item_2 layout provides the text1 and text2 views that Holder
        // looks up.
        return new Holder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SystemMessagesRsp.SysMessage message = messages.get(position);
        ChatMessageInfo info = message.getMessageInfo();
        holder.title.setText(message.getTitle());
        // A message without message info gets null text, which clears the second line. This also
        // wipes text left over in a recycled holder.
        holder.text.setText(info == null ? null : info.getContent());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            text = itemView.findViewById(android.R.id.text2);
        }
    }
}
