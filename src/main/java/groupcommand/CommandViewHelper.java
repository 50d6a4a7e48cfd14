package groupcommand;

import android.view.View;

/** The group command row of the group settings. */
public final class CommandViewHelper {

    private CommandViewHelper() {
    }

    /** Shows the row (its click goes to the screen's stepGroupCommand). */
    public static void setup(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
