package channelstate;

import androidx.annotation.NonNull;

import com.vv51.mvbox.repository.entities.http.ChannelMessageBean;

import java.util.List;

/** Hears the channels' message changes: new messages, deleted ones, changed ones. */
public interface ChannelStateListener {

    void onMessagesReceived(long channelId, @NonNull List<ChannelMessageBean> messages);

    void onMessagesDeleted(long channelId, List<ChannelMessageBean> messages);

    void onSendUpdate(long channelId, boolean orderChanged, @NonNull List<ChannelMessageBean> messages);
}
