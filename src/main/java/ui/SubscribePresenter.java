package ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The menu's premium entry (kind 1: the premium regions button): opens the subscription preview
 * (SubscribePreviewActivity, by name: its screen is not compiled with the menu).
 */
public class SubscribePresenter implements View.OnClickListener {

    static final String SUBSCRIBE_PREVIEW = "com.valviza.unblock.free.accelerator.top.subscribe.SubscribePreviewActivity";

    private final Fragment fragment;
    private final int kind;

    public SubscribePresenter(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /** Opens the subscription preview. */
    static void openSubscribe(Context context) {
        context.startActivity(new Intent().setClassName(context, SUBSCRIBE_PREVIEW));
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();
        if (context != null) {
            openSubscribe(context);
        }
    }
}
