package semiworks;

import android.app.Activity;

/** The semi work player's handler of its chat input bar (added to the screen's ChatInputController). */
public class SemiWorksChatHelper {

    private final Activity activity;

    public SemiWorksChatHelper(Activity activity) {
        this.activity = activity;
    }

}
