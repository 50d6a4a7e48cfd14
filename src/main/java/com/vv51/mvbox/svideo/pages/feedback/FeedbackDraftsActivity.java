/*
 * Full-screen page that holds a FeedbackDraftsFragment in its container, with a back icon that
 * closes the page; start() launches it from any Context.
 */
package com.vv51.mvbox.svideo.pages.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

import zb0.FeedbackDraftsFragment;

public class FeedbackDraftsActivity extends BaseFragmentActivity {

    private void addDraftsFragment() {
        FeedbackDraftsFragment feedbackDraftsFragment = new FeedbackDraftsFragment();
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_fragment_container, feedbackDraftsFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state it closes itself instead of rebuilding,
        // so the fragment is only ever added on a fresh launch.
        if(savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_feedback_small_video_draft);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        addDraftsFragment();
    }

    @Override
    public String pageName() {
        return FeedbackDraftsActivity.class.getSimpleName();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackDraftsActivity.class);
        context.startActivity(intent);
    }
}
