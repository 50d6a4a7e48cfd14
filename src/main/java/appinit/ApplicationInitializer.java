package appinit;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.concurrent.Executor;

/**
 * Work VVApplication starts from attachBaseContext: the router, which MvboxApplication and the
 * services look providers up in from onCreate on. The rest of the work it started is not in the
 * tree.
 */
public final class ApplicationInitializer {

    private ApplicationInitializer() {
    }

    public static void init(Application application, Executor executor) {
        ARouter.init(application);
    }
}
