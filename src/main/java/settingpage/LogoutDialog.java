/*
 * Shows a confirmation whose confirm action logs out through the activity's LoginManager, closes
 * the dialog and finishes the activity, in that order.
 */
package settingpage;

import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.util.ResourceUtil;

import hf.ConfirmDialogFragment;

/** Asks before logging out; confirming logs the user out and closes the settings page. */
public class LogoutDialog {

    private final BaseFragmentActivity activity;

    public LogoutDialog(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void show(FragmentManager fragmentManager) {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance("",
                ResourceUtil.getString(R.string.setting_up_logout_confirm), 3, 0);
        dialog.setListener(fragment -> {
            activity.getServiceProvider(LoginManager.class).logout();
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state, where a plain dismiss would throw.
            fragment.dismissAllowingStateLoss();
            activity.finish();
        });
        dialog.show(fragmentManager, "LogoutDialog");
    }
}
