package click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valviza.unblock.free.accelerator.top.user.ChangeUserInfoActivity;

/**
 * The account page's pens by the user name (kind 8) and by the password (kind 4): both open the
 * change form (user name and password together) for request 13001; its answer 13003 makes the page
 * ask for the user again.
 */
public class SetUsernameClickListener implements View.OnClickListener {

    public static final int REQUEST_CHANGE_USER = 13001;

    private final Activity activity;
    private final int kind;

    public SetUsernameClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 8 || kind == 4) {
            activity.startActivityForResult(new Intent(activity, ChangeUserInfoActivity.class), REQUEST_CHANGE_USER);
        }
    }
}
