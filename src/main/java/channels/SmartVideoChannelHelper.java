package channels;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SmartVideoChannel;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * The live tab's channels by title (live, K-room, live chat): no id of their own (0); their
 * statistics name is "ls" for live as the home bar's default, the title for the others (a guess).
 */
public final class SmartVideoChannelHelper {

    private static final String LIVE_STAT_NAME = "ls";

    private SmartVideoChannelHelper() {
    }

    public static SmartVideoChannel createChannel(String title) {
        SmartVideoChannel channel = new SmartVideoChannel();
        channel.setChannelId(0L);
        channel.setName(title);
        channel.setStatName(ResourceUtil.getString(R.string.live).equals(title) ? LIVE_STAT_NAME : title);
        return channel;
    }
}
