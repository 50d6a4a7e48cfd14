package checker;

import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean;

import app.config2.ConfigStore;
import logging.Logger;

/**
 * Whether the signed-in user is banned (the stored user's isForbidden is 1), and whether the
 * requests that follow the check have been set up (InitMainHttp.initialized).
 */
public final class ForbiddenChecker {

    public static final ForbiddenChecker instance = new ForbiddenChecker();
    public static final Logger logger = Logger.create(ForbiddenChecker.class);

    private ForbiddenChecker() {
    }

    public boolean isForbidden() {
        UserBean.Result result = ConfigStore.UserStore.INSTANCE.getUser().getResult();
        return result != null && result.getForbidden() == 1;
    }

    public void setInitialized(boolean initialized) {
        ic.InitMainHttp.initialized = initialized;
    }
}
