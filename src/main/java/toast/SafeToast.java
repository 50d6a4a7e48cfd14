/*
 * Wraps a toast from Toast.makeText; callers show it through getToast, as the wrapper has no show
 * method.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/** A toast made for a context: makeText(...).getToast().show(). */
public class SafeToast {
    private final Toast toast;

    private SafeToast(Toast toast) {
        this.toast = toast;
    }

    public static SafeToast makeText(Context context, CharSequence text, int duration) {
        return new SafeToast(Toast.makeText(context, text, duration));
    }

    public Toast getToast() {
        return toast;
    }
}
