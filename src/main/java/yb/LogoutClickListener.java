package yb;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;

import rc.MmkvHelper;
import sb.SessionHelper;

/**
 * The subscription drawer's sign-out (kind 5), shown while another account than the kept one
 * ("user_backup") is signed in: the kept account becomes the user again (none kept: the user is
 * forgotten) and the app starts again, as after a sign-in.
 */
public final class LogoutClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final int kind;

    public LogoutClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind != 5) {
            return;
        }
        MMKV store = MmkvHelper.INSTANCE.mmkv();
        if (store != null) {
            String backup = store.decodeString("user_backup", "");
            if (backup == null || backup.isEmpty()) {
                store.removeValueForKey("user");
            } else {
                store.encode("user", backup);
            }
        }
        Activity activity = fragment.getActivity();
        if (activity != null) {
            SessionHelper.clear(activity);
        }
    }
}
