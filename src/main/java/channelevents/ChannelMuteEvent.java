package channelevents;

/** A channel's notifications were turned on or off (the channel page shows its new state). */
public class ChannelMuteEvent {

    private final long channelId;
    private final boolean mute;

    public ChannelMuteEvent(long channelId, boolean mute) {
        this.channelId = channelId;
        this.mute = mute;
    }

    public long getChannelId() {
        return channelId;
    }

    public boolean isMute() {
        return mute;
    }
}
