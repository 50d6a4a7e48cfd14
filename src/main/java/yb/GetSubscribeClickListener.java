package yb;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The subscription drawer's subscribe button (kind 5): opens the subscription page (its purchases
 * go through the Play Billing stand-in, which answers unpaid). The page is named, as the account
 * page's subscribe button names it.
 */
public final class GetSubscribeClickListener implements View.OnClickListener {

    static final String SUBSCRIBE_PAGE = "com.valviza.unblock.free.accelerator.top.subscribe.GoogleSubscribeActivity";

    public final Fragment fragment;
    public final int kind;

    public GetSubscribeClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 5) {
            fragment.startActivity(new Intent().setClassName(fragment.requireContext(), SUBSCRIBE_PAGE));
        }
    }
}
