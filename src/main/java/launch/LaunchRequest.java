package launch;

import android.os.Bundle;

/** A screen to start without a Context at hand (AppBaseManager's launcher): its class and the extras it gets. */
public class LaunchRequest {

    Class<?> target;
    Bundle extras;

    public Class<?> getTarget() {
        return target;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
