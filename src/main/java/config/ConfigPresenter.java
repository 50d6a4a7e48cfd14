package config;

import android.app.Activity;

import com.vv51.mvbox.repository.entities.UserExtConfigRsp;
import com.vv51.mvbox.repository.entities.http.LeftMenuLiveTaskRsp;

/**
 * Keeps the user's extended config and left-menu task for MainActivity, and the state of the
 * home navigation bar.
 */
public class ConfigPresenter {

    private UserExtConfigRsp userExtConfig;
    private LeftMenuLiveTaskRsp leftMenuTask;
    private boolean navigationVisible;
    private boolean highlighted;

    /** Ready once the user config has arrived. */
    public boolean isReady() {
        return userExtConfig != null;
    }

    public boolean isEnabled() {
        return userExtConfig != null;
    }

    public void setUserExtConfig(UserExtConfigRsp userExtConfig) {
        this.userExtConfig = userExtConfig;
    }

    public void setLeftMenuTask(LeftMenuLiveTaskRsp leftMenuTask) {
        this.leftMenuTask = leftMenuTask;
    }

    /** The account validation started for request 10000 has returned. */
    public void onValidateResult(Activity activity) {
    }

    public void setNavigationVisible(boolean visible) {
        navigationVisible = visible;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * The home screen found a user logged in. The config is handed in by MainActivity when it
     * arrives: nothing is asked for here.
     */
    public void refresh() {
    }
}
