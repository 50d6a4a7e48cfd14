package push;

import android.content.Intent;

/** The push message that opened a page (its intent), kept until the page resets it. */
public class PushRouter {

    private static Intent current;

    public static void route(Intent intent) {
        current = intent;
    }

    public static void reset() {
        current = null;
    }
}
