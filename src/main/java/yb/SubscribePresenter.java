package yb;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valviza.unblock.free.accelerator.top.vip.VipLoginActivity;

/**
 * One click listener for the accelerator's subscribe and sign-in controls, chosen by kind.
 * Kind 5: the navigation drawer's sign-in opens the VIP sign-in form (request 10001; it answers
 * 10002 when signed in). Other kinds are not written yet.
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
            default:
                break;
        }
    }
}
