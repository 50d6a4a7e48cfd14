/*
 * Acts on a blacklist relation value on the UI thread, using the state held by its
 * BlacklistRelationCallback. Depending on the value, it continues at once, refuses with a toast,
 * or asks the user through a dialog whose buttons BlacklistDialogListener handles.
 */
package com.vv51.mvbox.vvlive.webviewpage;

import android.content.Intent;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.util.ToastUtil2;

class BlacklistRelationRunnable implements Runnable {
    final BlacklistRelationCallback callback;
    final int relation;

    BlacklistRelationRunnable(BlacklistRelationCallback callback, int relation) {
        this.callback = callback;
        this.relation = relation;
    }

    @Override
    public void run() {
        // Value 0 requests the user's space info and reports success.
        if (relation == 0) {
            callback.userSpaceChat.requestSpaceUserInfo(callback.userId);
            callback.responseCallback.onCallBack(WebLauncherFactory.result.toOkJson());
        } else if (relation == 2) {
            ToastUtil2.showToast(callback.activity, callback.activity.getResources().getString(R.string.be_blacked_user_to_talk), 1);
            callback.responseCallback.onCallBack(WebLauncherFactory.result.toFailJson());
        } else {
            // For any other value, the dialog layout, button ids and listener are set on
            // NoAnimationDialogActivity before it is started, and the page gets its answer only
            // when a button is pressed.
            int[] clickIds = {
                    R.id.rl_confirm,
                    R.id.rl_cancel};
            NoAnimationDialogActivity.initDialog(R.layout.dialog_talk_to_user_in_blacklist, clickIds, new BlacklistDialogListener(this));
            Intent intent = new Intent(callback.activity, NoAnimationDialogActivity.class);
            callback.activity.startActivity(intent);
        }
    }
}
