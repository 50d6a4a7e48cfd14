package com.valviza.unblock.free.accelerator.top.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity;
import com.valviza.unblock.free.accelerator.top.R;

import databinding.ActionBarBinding;

/**
 * How the subscriptions are billed and renewed, opened from the subscribe screen (written from its
 * caller: the screen is not in the tree; the text is the store's usual subscription terms).
 */
public class SubscribeInfoActivity extends BaseFragmentActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SubscribeInfoActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_info);
        ActionBarBinding actionBar = ActionBarBinding.bind(findViewById(R.id.actionbar_layout));
        actionBar.title.setText(R.string.subscribe_info);
        actionBar.extraButton.setVisibility(View.GONE);
        actionBar.backButton.setOnClickListener(v -> finish());
    }
}
