package com.vv51.mvbox.dynamic.editor;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.vv51.mvbox.BaseFragmentActivity;

/**
 * The dynamic (post) editor behind DynamicEditorActivity: it lays out the text the user writes and
 * gets the activity's touch, result, back and lifecycle events.
 */
public class DynamicEditorPresenter {

    private final BaseFragmentActivity activity;
    private final EditText contentEdit;

    public DynamicEditorPresenter(BaseFragmentActivity activity) {
        this.activity = activity;
        contentEdit = new EditText(activity);
        contentEdit.setHint(android.R.string.untitled);
        activity.setContentView(contentEdit);
    }

    public void onDispatchTouchEvent(MotionEvent ev) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Back is not taken over by the editor: the activity closes as usual. */
    public boolean handleBackPressed() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
