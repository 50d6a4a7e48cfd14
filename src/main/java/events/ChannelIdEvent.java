package events;

/** A channel event of the EventCenter (eChannelMessage): the channel whose messages changed. */
public class ChannelIdEvent extends EventArgs {

    private final long channelId;

    public ChannelIdEvent(long channelId) {
        this.channelId = channelId;
    }

    public long getChannelId() {
        return channelId;
    }
}
