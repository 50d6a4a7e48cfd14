/*
 * Shows SocialChatOtherUserInfo conversations as rows of picture, nickname, last message and
 * unread badge; a tap on a row opens SocietyChatActivity for its entry. setData copies into the
 * adapter's own list, so later changes to the caller's list are not seen until it is called again.
 */
package systemmsg;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.society.chat.SocietyChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the program's own accounts (system messages, recommendations): an account's picture and name, its last message and the
 * unread count; a tap opens its conversation.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.Holder> {

    private final Activity activity;
    private final List<SocialChatOtherUserInfo> items = new ArrayList<>();

    public AlbumListAdapter(Activity activity) {
        this.activity = activity;
    }

    public AlbumListAdapter(Activity activity, SystemMsgPresenter presenter) {
        this(activity);
    }

    /**
     * Does not notify the RecyclerView, so the caller has to call notifyDataSetChanged or similar
     * afterwards for the rows to refresh; a null list clears all rows.
     */
    public void setData(List<SocialChatOtherUserInfo> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_system_msg_p10, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SocialChatOtherUserInfo item = items.get(position);
        holder.photo.setImageURI(item.getPhoto());
        holder.name.setText(item.getNickName());
        holder.content.setText(item.getLastContent());
        int count = item.getMessageCount();
        // The badge is hidden at 0 or below, and its text is capped: 5 shows "5", 150 shows "99+".
        holder.count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.count.setText(count > 99 ? "99+" : String.valueOf(count));
        // The listener captures this row's item, so a recycled holder gets a fresh listener on
        // each bind.
        holder.itemView.setOnClickListener(v -> SocietyChatActivity.show(activity, item));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final BaseSimpleDrawee photo;
        final TextView name;
        final TextView content;
        final TextView count;

        /**
         * Looks up the four views once per holder, so binding does not search the layout again.
         */
        Holder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.bsd_system_msg_photo);
            name = itemView.findViewById(R.id.tv_system_msg_name);
            content = itemView.findViewById(R.id.tv_system_msg_content);
            count = itemView.findViewById(R.id.tv_system_msg_count);
        }
    }
}
