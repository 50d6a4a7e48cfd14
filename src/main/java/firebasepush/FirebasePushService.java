package firebasepush;

import android.content.Context;

import com.vv51.mvbox.socialservice.IFirebasePushService;

import push.PushConfig;
import pushnotifier.PushNotifier;

/**
 * The Google Play flavour's push service ("/flavorGooglePlay/firebasePush"): the push settings;
 * no notifier is in the tree (nothing calls for one).
 */
public class FirebasePushService implements IFirebasePushService {

    @Override
    public void init(Context context) {
    }

    @Override
    public PushConfig getPushConfig() {
        return PushConfig.getInstance();
    }

    @Override
    public PushNotifier getPushNotifier() {
        return null;
    }
}
