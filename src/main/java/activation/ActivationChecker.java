package activation;

import android.content.Context;

/** Whether the install's activation is still to be reported (once per install). */
public interface ActivationChecker {

    void init(Context context, Object listener);

    boolean shouldReport();
}
