package notification;

import android.content.Context;

import com.mirato.tg.home.systemmessage.SystemNotificationActivity;
import com.vv51.mvbox.society.notification.ISystemNotificationLauncher;

/**
 * The system notifications open SystemNotificationActivity, which takes the kind to show as its
 * "showType" extra (1 likes, 2 comments, else follows).
 */
public class SystemNotificationLauncherProvider implements ISystemNotificationLauncher {

    @Override
    public String getRouterPath() {
        return "showType";
    }

    @Override
    public Class<?> getTargetActivity() {
        return SystemNotificationActivity.class;
    }

    @Override
    public void init(Context context) {
    }
}
