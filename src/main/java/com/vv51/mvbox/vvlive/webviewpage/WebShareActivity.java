/*
 * Hosts a share dialog. onCreate finds the ShareDialogFragment by tag or creates one, and the
 * dialog is shown only when the window first gains focus. A recreated instance finishes at once.
 */
package com.vv51.mvbox.vvlive.webviewpage;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;

import share.ShareDialogFragment;

public class WebShareActivity extends BaseFragmentActivity {

    private ShareDialogFragment shareDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A recreated instance closes instead of restoring its state.
        if (savedInstanceState != null) {
            finish();
            return;
        }


        shareDialogFragment = (ShareDialogFragment) getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        if (shareDialogFragment == null) {
            shareDialogFragment = ShareDialogFragment.newInstance(false, true);
        }

        getIntent().getStringExtra("WebShareUrl");
        getIntent().getStringExtra("WebShareTitle");
        getIntent().getStringExtra("WebShareDescription");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Showing waits for window focus, and the field is cleared afterwards so later focus
        // changes do not show the dialog again.
        if (hasFocus) {
            if (shareDialogFragment != null) {
                shareDialogFragment.show(getSupportFragmentManager(), "ShareDialogFragment");
                shareDialogFragment = null;
            }
        }
    }

    @Override
    public String pageName() {
        return "webshare";
    }

}
