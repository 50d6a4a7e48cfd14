/*
 * Hosts a GlobalSearchFragment dialog and closes itself when that dialog is dismissed. start
 * writes the "enter" and "from" extras, which showSearchDialog reads back with defaults of 0 and
 * 1. An instance recreated from saved state finishes at once and does not show the dialog again.
 */
package com.vv51.mvbox.musicbox.newsearch;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

public class NewGlobalSearchActivity extends BaseFragmentActivity {

    private void showSearchDialog() {
        Intent intent = getIntent();
        int enter = intent.getIntExtra("enter", 0);
        int from = intent.getIntExtra("from", 1);
        GlobalSearchFragment fragment = GlobalSearchFragment.newInstance(enter, from);
        fragment.show(getSupportFragmentManager(), GlobalSearchFragment.TAG);
        // The dismiss callback is registered after show and gets the same fragment, so
        // dismissSearchDialog tears down exactly this dialog.
        fragment.setDismissListener(() -> dismissSearchDialog(fragment));
    }

    /**
     * Clears the callback, dismisses with state loss allowed so the call does not fail after state
     * has been saved, and then finishes the activity.
     */
    private void dismissSearchDialog(GlobalSearchFragment fragment) {
        fragment.setDismissListener(null);
        fragment.dismissAllowingStateLoss();
        finish();
    }

    public static void start(BaseFragmentActivity activity, int enter, int source) {
        Intent intent = new Intent(activity, NewGlobalSearchActivity.class);
        intent.putExtra("enter", enter);
        intent.putExtra("from", source);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of rebuilt, so the dialog is only ever created
        // from a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_new_global_search);
        showSearchDialog();
    }

    @Override
    public String pageName() {
        return null;
    }
}
