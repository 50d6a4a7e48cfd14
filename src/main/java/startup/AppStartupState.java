package startup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.MainActivity;

/**
 * State of the app's start shared by the start screens: whether the permission step was shown,
 * whether the start is a restore, how many welcome screens are alive, and how deep links (reflux)
 * and notification clicks reach the running MainActivity.
 */
public final class AppStartupState {

    private static final AppStartupState INSTANCE = new AppStartupState();

    /** WelcomeActivity instances created and not yet finished through finishWelcome. */
    public static int welcomeActivityCount;

    private volatile boolean shownCheckPermission;

    private AppStartupState() {
    }

    public static AppStartupState getInstance() {
        return INSTANCE;
    }

    public boolean hasShownCheckPermission() {
        return shownCheckPermission;
    }

    public void setShownCheckPermission(boolean shown) {
        shownCheckPermission = shown;
    }

    /**
     * SystemInformation is enabled right after the permission step, not when the welcome screen
     * stops.
     */
    public boolean shouldEnableOnStop() {
        return false;
    }

    public boolean isRestore() {
        return StartupManager.getInstance().isRestore();
    }

    public void setRestore(boolean restore) {
        StartupManager.getInstance().setRestore(restore);
    }

    /** A start from a deep link: the intent carries a link or a forwarded reflow intent. */
    public static boolean isReflow(Intent intent) {
        return intent != null && (intent.getData() != null || intent.hasExtra("reflowIntent"));
    }

    /**
     * Reads the link WelcomeActivity was started with (or the one ReFlowProxyActivity forwarded):
     * ...?moduleName=..&param=..&funcName=..&funcInfo=.. . Null when there is no module.
     */
    public static RefluxParam parseRefluxParam(Intent intent) {
        Uri data = linkOf(intent);
        if (data == null || data.isOpaque()) {
            return null;
        }
        String moduleName = data.getQueryParameter("moduleName");
        if (moduleName == null || moduleName.isEmpty()) {
            return null;
        }
        return new RefluxParam(moduleName, data.getQueryParameter("param"),
                data.getQueryParameter("funcName"), data.getQueryParameter("funcInfo"));
    }

    /**
     * An AppsFlyer link carries the target as JSON in deep_link_sub1:
     * {"moduleName":..,"param":..,"funcName":..,"funcInfo":..}. Null when it has none.
     */
    public static RefluxParam parseAppsFlyerRefluxParam(Intent intent) {
        Uri data = linkOf(intent);
        String sub = data == null || data.isOpaque() ? null : data.getQueryParameter("deep_link_sub1");
        if (sub == null || sub.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = JSON.parseObject(sub);
            String moduleName = json.getString("moduleName");
            if (moduleName == null || moduleName.isEmpty()) {
                return null;
            }
            return new RefluxParam(moduleName, json.getString("param"), json.getString("funcName"),
                    json.getString("funcInfo"));
        } catch (Exception e) {
            return null;
        }
    }

    private static Uri linkOf(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getData() == null && intent.hasExtra("reflowIntent")) {
            Intent reflow = intent.getParcelableExtra("reflowIntent");
            return reflow != null ? reflow.getData() : null;
        }
        return intent.getData();
    }

    /** Opens the link of intent in the running MainActivity, started from activity. */
    public void reflow(Activity activity, Intent intent) {
        Intent main = new Intent(activity, MainActivity.class);
        RefluxParam param = parseRefluxParam(intent);
        if (param == null) {
            param = parseAppsFlyerRefluxParam(intent);
        }
        if (param != null) {
            main.putExtra("moduleName", param.getModuleName());
            main.putExtra("paramJson", param.getParamJson());
            main.putExtra("funcName", param.getFuncName());
            main.putExtra("funcInfo", param.getFuncInfo());
        }
        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(main);
    }

    /** Hands a notification click to the running MainActivity with its extras. */
    public void handleIntent(Activity activity, Intent intent) {
        Intent main = new Intent(activity, MainActivity.class);
        if (intent.getExtras() != null) {
            main.putExtras(intent.getExtras());
        }
        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(main);
    }

    /** Flags players set while they run. */
    public static final class SharedFlagsHolder {
        public static volatile boolean inPlayer;
        public static volatile boolean enabled;

        private SharedFlagsHolder() {
        }
    }
}
