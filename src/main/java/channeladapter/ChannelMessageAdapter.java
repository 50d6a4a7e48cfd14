package channeladapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.channel.main.adapter.gallery.GalleryGroup;
import com.vv51.mvbox.kroom.master.proto.rsp.ChannelMessageId;
import com.vv51.mvbox.repository.entities.http.ChannelMessageBean;
import com.vv51.mvbox.tg_components.ChatMessageCell;
import com.vv51.mvbox.tg_components.ChatMessageCellDelegate;

import java.util.ArrayList;
import java.util.List;

import channellist.ChannelLayoutHelper;

/**
 * The channel page's messages, newest first (the list is laid out reversed, so the newest is at
 * the bottom): each a text cell with its time (item_channel_message); a link in a text goes to
 * the delegate when the cell is tapped. The album, voice and file cells are not in the tree, so
 * such a message shows its caption; no message is in an album group.
 */
public class ChannelMessageAdapter extends RecyclerView.Adapter<ChannelMessageAdapter.MessageHolder> {

    /** The media type of the local "you joined" row the page adds. */
    private static final int MEDIA_TYPE_JOIN = -111110001;

    private final Context context;
    private final ChatMessageCellDelegate delegate;
    private final List<ChannelMessageBean> messages = new ArrayList<>();
    private ChannelLayoutHelper layoutHelper;

    public ChannelMessageAdapter(Context context, ChatMessageCellDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    public void setLayoutHelper(ChannelLayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    public List<ChannelMessageBean> getMessageList() {
        return messages;
    }

    public ChannelMessageId getMessageAt(int position) {
        return messages.get(position);
    }

    public GalleryGroup getGroup(long clientGroupedId) {
        return null;
    }

    public int findPositionByMessageId(long messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMessageId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasJoinTypeData() {
        for (ChannelMessageBean message : messages) {
            if (message.getMediaType() == MEDIA_TYPE_JOIN) {
                return true;
            }
        }
        return false;
    }

    public void setMessages(List<ChannelMessageBean> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /** Newer messages, at the bottom of the list. */
    public void prependMessages(List<ChannelMessageBean> list) {
        messages.addAll(0, list);
        notifyItemRangeInserted(0, list.size());
    }

    /** Older messages, at the top of the list. */
    public void appendMessages(List<ChannelMessageBean> list) {
        int start = messages.size();
        messages.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Messages changed on the server replace the ones with their ids. */
    public void updateMessages(List<ChannelMessageBean> list) {
        for (ChannelMessageBean message : list) {
            int position = findPositionByMessageId(message.getMessageId());
            if (position >= 0) {
                messages.set(position, message);
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        ChannelMessageBean message = messages.get(position);
        SpannableString text = new SpannableString(message.getMessage() == null ? "" : message.getMessage());
        Linkify.addLinks(text, Linkify.WEB_URLS);
        holder.cell.setText(text);
        holder.time.setText(message.getCreateTime());
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        holder.itemView.setOnClickListener(links.length == 0 ? null
                : v -> delegate.onPressUrl(holder.cell, links[0], false));
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final ChatMessageCell cell;
        final TextView time;

        MessageHolder(@NonNull View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.chat_message_cell);
            time = itemView.findViewById(R.id.caption_right_bottom);
        }
    }
}
