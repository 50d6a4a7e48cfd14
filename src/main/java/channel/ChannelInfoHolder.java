package channel;

/**
 * The install channel, version and build that the native side is handed on start (JniTools):
 * the channel is ChannelProvider's until setInfo sets them.
 */
public final class ChannelInfoHolder {

    private static final ChannelInfoHolder INSTANCE = new ChannelInfoHolder();

    private String channel;
    private String version = "";
    private String build = "";

    private ChannelInfoHolder() {
    }

    public static ChannelInfoHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void setInfo(String channel, String version, String build) {
        this.channel = channel;
        this.version = version;
        this.build = build;
    }

    public synchronized String getChannel() {
        return channel != null ? channel : ChannelProvider.getInstance().getChannel();
    }

    public synchronized String getVersion() {
        return version;
    }

    public synchronized String getBuild() {
        return build;
    }
}
