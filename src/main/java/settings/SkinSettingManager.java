package settings;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import appcontext.AppContextProvider;

/**
 * Whether the app is in front of the user, asked from any process (the database service records
 * it with each operation's timing).
 */
public final class SkinSettingManager {

    private SkinSettingManager() {
    }

    public static boolean isAppOnForeground() {
        Context context = AppContextProvider.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
