package restart;

import android.content.Context;
import android.content.Intent;

import com.vv51.mvbox.socialservice.SocialService;

/**
 * Keeps the social service running: start (re)starts it, so that it runs on its own and not only
 * while the main process is bound to it.
 */
public final class ServiceRestarter {

    private static final ServiceRestarter INSTANCE = new ServiceRestarter();

    private ServiceRestarter() {
    }

    public static ServiceRestarter getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        context.startService(new Intent(context, SocialService.class));
    }
}
