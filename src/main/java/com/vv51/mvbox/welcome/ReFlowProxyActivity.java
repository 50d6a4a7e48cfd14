/*
 * Forwards a re-flow launch to WelcomeActivity, wrapping its own launching Intent as the
 * "reflowIntent" extra along with its class name. It then finishes itself. When the activity is
 * recreated from saved state, it finishes without forwarding again.
 */
package com.vv51.mvbox.welcome;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseCompatOreoActivity;
import com.vv51.mvbox.WelcomeActivity;

import logging.Logger;

/**
 * 用作重流代理的Activity
 */
public class ReFlowProxyActivity extends BaseCompatOreoActivity {
    private Logger log = Logger.getLogger(getClass());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            finish();
            return;
        }
        log.info("----------------> ReFlowProxyActivity savedInstanceState = " + savedInstanceState + " , threadId = " + Thread.currentThread().getId());
        Intent intent = new Intent(this, WelcomeActivity.class);
        // The whole incoming Intent travels inside the new one for WelcomeActivity to read back.
        intent.putExtra("reflowIntent", getIntent());
        intent.putExtra("Caller Class", getClass().getName());
        // 重流的Intent，默认在新的Task中
        intent.setFlags(getIntent().getBooleanExtra("reflow_proxy_new_stack", true) ?
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
