package yb;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;

import ic.InitMainHttp;
import rc.MmkvHelper;
import sb.SessionHelper;

/**
 * One click listener for the accelerator's drawer controls, chosen by kind.
 * Kind 2: the VIP sign-out: the VIP sign-in (VIP_TOKEN, VIP_USER_ID) is forgotten and the app
 * starts again, as after a sign-in. Other kinds are not written yet.
 */
public final class DrawerClickListener implements View.OnClickListener {

    public final Object owner;
    public final int kind;

    public DrawerClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2: {
                MMKV store = MmkvHelper.INSTANCE.mmkv();
                if (store != null) {
                    store.removeValueForKey("VIP_TOKEN");
                    store.removeValueForKey("VIP_USER_ID");
                }
                InitMainHttp.INSTANCE.reset();
                Activity activity = ((Fragment) owner).getActivity();
                if (activity != null) {
                    SessionHelper.clear(activity);
                }
                break;
            }
            default:
                break;
        }
    }
}
