package channel;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.channel.create.channeltype.CreateChannelTypeActivity;
import com.vv51.mvbox.channel.create.channeltype.CreateChannelTypeData;
import com.vv51.mvbox.society.channel.ICreateChannelLauncher;

/**
 * The create-channel flow ("/channel/create") the Social tab's add menu asks for: opens the
 * channel-type step for a new channel (no id, share id or domain yet).
 */
public class ChannelCreateService implements ICreateChannelLauncher {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchCreateChannel(FragmentActivity activity) {
        CreateChannelTypeActivity.start(activity, new CreateChannelTypeData());
    }
}
