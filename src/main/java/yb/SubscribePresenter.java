package yb;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.vip.VipLoginActivity;

import app.config2.ConfigStore;
import nh.ToastUtils;

/**
 * One click listener for the accelerator's subscribe and sign-in controls, chosen by kind.
 * Kind 5: the navigation drawer's sign-in opens the VIP sign-in form (request 10001; it answers
 * 10002 when signed in). Kind 6: the subscription drawer's copy puts the stored user's id on the
 * clipboard. Other kinds are not written yet.
 */
public final class SubscribePresenter implements View.OnClickListener {

    public final Object owner;
    public final int kind;

    public SubscribePresenter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 5: {
                Fragment fragment = (Fragment) owner;
                fragment.startActivityForResult(new Intent(fragment.requireContext(), VipLoginActivity.class), 10001);
                break;
            }
            case 6: {
                Context context = ((Fragment) owner).requireContext();
                String userId = String.valueOf(ConfigStore.UserStore.INSTANCE.getUserId());
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("user_id", userId));
                ToastUtils.makeText(context, R.string.copy_success).show();
                break;
            }
            default:
                break;
        }
    }
}
