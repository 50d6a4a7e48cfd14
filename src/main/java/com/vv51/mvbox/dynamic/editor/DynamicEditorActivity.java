/*
 * Hosts the dynamic editor screen and hands nearly all work to a DynamicEditorPresenter built in
 * onCreate. Touch events, activity results, back presses and the resume, pause and destroy
 * callbacks are forwarded to the presenter whenever one exists. Creation also fires an event
 * asking any picture-in-picture window to close. When restored from saved state the activity
 * finishes at once, so the presenter stays null and every forwarding guard falls back to the base
 * behaviour.
 */
package com.vv51.mvbox.dynamic.editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;

public class DynamicEditorActivity extends BaseFragmentActivity {

    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);

    private DynamicEditorPresenter presenter;

    /**
     * Plain launch with no extras and no result expected.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DynamicEditorActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the editor preset with a topic, passing its id and name as the TopicId and TopicName
     * extras; the result returns to the caller's onActivityResult under requestCode.
     */
    public static void startForTopic(BaseFragmentActivity baseActivity, long topicId, String topicName, int requestCode) {
        Intent intent = new Intent(baseActivity, DynamicEditorActivity.class);
        intent.putExtra("TopicId", topicId);
        intent.putExtra("TopicName", topicName);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of rebuilt.
        if (savedInstanceState != null) {
            this.finish();
            return;
        }
        presenter = new DynamicEditorPresenter(this);
        closePipWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (presenter != null) {
            // The presenter sees every touch before normal dispatch, but cannot stop the touch
            // reaching the views.
            presenter.onDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    // back pressed start

    @Override
    protected void onBack() {
        // The presenter gets the first claim on back; if it returns false, the base handling runs.
        if (presenter == null) {
            super.onBack();
        } else {
            if (!presenter.handleBackPressed()) {
                super.onBack();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as onBack, applied to the system back press.
        if (presenter == null) {
            super.onBackPressed();
        } else {
            if (!presenter.handleBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    // back pressed end

    // lifecycle start

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    // lifecycle end

    private void closePipWindow() {
        eventCenter.fireEvent(EventId.eClosePipWindow, null);
    }

    @Override
    public String pageName() {
        return "commentdynamic";
    }
}
