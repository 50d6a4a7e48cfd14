package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import appcontext.AppContextProvider;
import util.KeyValueStore;

/**
 * The install channel that requests send (X-CHANNEL) and the first run stores: the manifest's
 * "CHANNEL" meta-data, "" when the build names none.
 */
public final class ChannelProvider {

    private static final ChannelProvider INSTANCE = new ChannelProvider();

    private String channel;

    private ChannelProvider() {
    }

    public static ChannelProvider getInstance() {
        return INSTANCE;
    }

    public synchronized String getChannel() {
        if (channel == null) {
            String value = null;
            Context context = AppContextProvider.getContext();
            if (context != null) {
                try {
                    ApplicationInfo info = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (info.metaData != null) {
                        Object v = info.metaData.get("CHANNEL");
                        value = v == null ? null : String.valueOf(v);
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            channel = value == null ? "" : value;
        }
        return channel;
    }

    /** The channel of the first run (AcceleratorApplication keeps it as "channel_id"), else this one. */
    public String getOriginChannel() {
        return KeyValueStore.getInstance().getString("channel_id", getChannel());
    }
}
