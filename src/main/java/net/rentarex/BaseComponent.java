/*
 * Base for app components: it creates a logger tagged with the runtime subclass's name, stores the
 * listener given to setAppComponentListener, and supplies empty g and init callbacks.
 */
package net.rentarex;

import android.content.Context;

public abstract class BaseComponent implements pc.AppComponent, pc.CoreService {
    public final logging.Logger logger;
    public pc.AppComponentListener listener;

    public BaseComponent() {
        logger = logging.Logger.create(getClass().getName());
    }

    @Override
    public void setAppComponentListener(pc.AppComponentListener appComponentListener) {
        this.listener = appComponentListener;
    }

    @Override
    public void g() {

    }

    @Override
    public void init(Context context) {

    }
}
