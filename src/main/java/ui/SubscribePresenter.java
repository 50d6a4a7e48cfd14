package ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valviza.unblock.free.accelerator.top.subscribe.SubscribePreviewActivity;

/**
 * The menu's premium entry (kind 1: the premium regions button): opens the subscription preview
 * (SubscribePreviewActivity).
 */
public class SubscribePresenter implements View.OnClickListener {

    private final Fragment fragment;
    private final int kind;

    public SubscribePresenter(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /** Opens the subscription preview. */
    static void openSubscribe(Context context) {
        context.startActivity(new Intent(context, SubscribePreviewActivity.class));
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();
        if (context != null) {
            openSubscribe(context);
        }
    }
}
