/*
 * Screen for reporting a missing song. start passes the searched song name as the "searchText"
 * extra, and onCreate inflates the layout and hands it to a FeedbackPresenter.
 */
package com.vv51.mvbox.musicbox.search.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import feedback.FeedbackPresenter;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

public class MissingSongFeedbackActivity extends BaseFragmentActivity {
    
    public static void start(Context context, String songName) {
        Intent intent = new Intent(context, MissingSongFeedbackActivity.class);
        intent.putExtra("searchText", songName);
        context.startActivity(intent);
    }

    private FeedbackPresenter feedbackPresenter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When recreated from saved state, the screen closes instead of rebuilding, so the
        // presenter is only set up on a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        View contentView = View.inflate(this, R.layout.activity_missing_song_feedback, null);
        setContentView(contentView);

        setBackButtonEnable(true);
        setActivityTitle(R.string.missing_song_feedback_title);

        feedbackPresenter = new FeedbackPresenter(this, contentView);
    }

    @Override
    public String pageName() {
        return "missingsongfeedback";
    }
}
