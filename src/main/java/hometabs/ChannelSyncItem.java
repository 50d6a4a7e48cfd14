package hometabs;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SmartVideoChannel;
import com.vv51.mvbox.util.ResourceUtil;

import synchronization.SynchronizationItem;

/**
 * A home tab's channel (the live tab's, the recommend tab's): its id, name and kind, which the tab's
 * page reads. Kinds: 1 topics and 3 v-pian (the pages with the dark title), 0 any other channel.
 */
public class ChannelSyncItem extends SynchronizationItem {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_VPIAN = 3;

    private long channelId;
    private String name;
    private int channelType;

    public static int getChannelType(String title) {
        if (ResourceUtil.getString(R.string.find_topic).equals(title)) {
            return TYPE_TOPIC;
        }
        if (ResourceUtil.getString(R.string.my_space_vpian).equals(title)) {
            return TYPE_VPIAN;
        }
        return TYPE_NORMAL;
    }

    public void setChannel(long channelId, String name) {
        this.channelId = channelId;
        this.name = name;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public int getChannelType() {
        return channelType;
    }

    /** The tab's channel as the channel list holds it (id and name). */
    public SmartVideoChannel getSelectedChannel() {
        SmartVideoChannel channel = new SmartVideoChannel();
        channel.setChannelId(channelId);
        channel.setName(name);
        return channel;
    }
}
