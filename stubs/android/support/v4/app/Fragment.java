package android.support.v4.app;

import android.os.Bundle;

/**
 * Stand-in for the support library's Fragment (com.android.support:support-fragment), which the
 * served ARouter 1.5.2 checks a fragment route's page against (instanceof, then setArguments) after
 * the framework's Fragment. No page of this program is one (they are AndroidX fragments), so the
 * check answers false; it only has to load.
 */
public class Fragment {

    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
