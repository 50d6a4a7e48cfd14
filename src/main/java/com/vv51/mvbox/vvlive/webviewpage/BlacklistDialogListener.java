/*
 * Handles the two buttons of the blacklist dialog that BlacklistRelationRunnable starts, reaching
 * the user id, the BlacklistHandler and the bridge callback through runnable.callback.
 */
package com.vv51.mvbox.vvlive.webviewpage;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.R;

class BlacklistDialogListener implements NoAnimationDialogActivity.OnClickDialogListener {
    final BlacklistRelationRunnable runnable;

    BlacklistDialogListener(BlacklistRelationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClickDialog(View v, BaseFragmentActivity activity) {
        int vId = v.getId();

        // Confirm requests the user's space info, tells the page the call succeeded, then closes
        // the dialog activity. Cancel closes the dialog and reports failure. Any other view is
        // ignored.
        if (vId == R.id.rl_confirm) {
            runnable.callback.userSpaceChat.requestSpaceUserInfo(runnable.callback.userId);
            runnable.callback.responseCallback.onCallBack(WebLauncherFactory.result.toOkJson());
            activity.finish();
        } else if (vId == R.id.rl_cancel) {
            activity.finish();
            runnable.callback.responseCallback.onCallBack(WebLauncherFactory.result.toFailJson());
        }

    }
}
