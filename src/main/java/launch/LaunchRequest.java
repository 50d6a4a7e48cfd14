package launch;

import android.os.Bundle;

/** A screen to start without a Context at hand (AppBaseManager's launcher): its class and the extras it gets. */
public class LaunchRequest {

    Class<?> target;
    Bundle extras;
    private int type;
    private String channelTarget;
    private String userId;

    public Class<?> getTarget() {
        return target;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /** The kind of page to open when the target is not a screen class (100: a user's page of a notification channel). */
    public void setType(int type) {
        this.type = type;
    }

    /** The notification channel whose page opens (channel.NotificationChannelId). */
    public void setTarget(String channelId) {
        this.channelTarget = channelId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The given extras with this request's own added: its screen class, or its type, channel and user. */
    public Bundle toExtras(Bundle bundle) {
        if (extras != null) {
            bundle.putAll(extras);
        }
        if (target != null) {
            bundle.putString("launch_target", target.getName());
        } else {
            bundle.putInt("launch_type", type);
            bundle.putString("launch_channel", channelTarget);
            bundle.putString("launch_user_id", userId);
        }
        return bundle;
    }
}
