package channeltype;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

/** A channel type's name: 1 is a private channel, otherwise public (0). */
public final class ChannelTypeText {

    private ChannelTypeText() {
    }

    public static String getText(int channelType) {
        return ResourceUtil.getString(channelType == 1 ? R.string.channel_type_private : R.string.channel_type_public);
    }
}
