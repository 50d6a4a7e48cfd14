package events;

import com.vv51.mvbox.repository.entities.http.ChannelMessageBean;

/**
 * A channel event of the EventCenter (eChannelMessageLook): the channel it concerns and the
 * message to look at.
 */
public class ChannelEventArgs extends EventArgs {

    private final long channelId;
    private final ChannelMessageBean message;

    public ChannelEventArgs(long channelId, ChannelMessageBean message) {
        this.channelId = channelId;
        this.message = message;
    }

    public long getChannelId() {
        return channelId;
    }

    public ChannelMessageBean getMessage() {
        return message;
    }

    @Override
    public Object getData() {
        return message;
    }

    @Override
    public String toString() {
        return "ChannelEventArgs{channelId=" + channelId + ", message=" + message + "}";
    }
}
