package result;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Ends a page with its result, and hands a page's activity results on to its fragments. */
public final class ResultHelper {

    private ResultHelper() {
    }

    /** Closes the page; its finish() sets the result it has. */
    public static void finishWith(Activity activity) {
        activity.finish();
    }

    /** Hands an activity result to each fragment the page shows. */
    @SuppressWarnings("deprecation")
    public static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
