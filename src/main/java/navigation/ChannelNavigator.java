package navigation;

import android.content.Context;
import android.content.Intent;

import com.vv51.mvbox.channel.ChannelInfoActivity;

/** Opens a channel's introduction page (the channel page's head). */
public final class ChannelNavigator {

    private ChannelNavigator() {
    }

    public static void openChannel(Context context, long channelId) {
        context.startActivity(new Intent(context, ChannelInfoActivity.class).putExtra("channel_id", channelId));
    }
}
