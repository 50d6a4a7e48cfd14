/*
 * Opens the switch-account screen from the activity it was built with. Only listeners built with
 * kind 7 act; a click on any other kind does nothing.
 */
package click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valviza.unblock.free.accelerator.top.user.SwitchAccountActivity;

/** The account page's "change account" (kind 7): opens the switch-account form. */
public class ChangeAccountClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int kind;

    public ChangeAccountClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The kind is fixed when the listener is built, so this check only decides whether this
        // instance acts at all.
        if (kind == 7) {
            activity.startActivity(new Intent(activity, SwitchAccountActivity.class));
        }
    }
}
