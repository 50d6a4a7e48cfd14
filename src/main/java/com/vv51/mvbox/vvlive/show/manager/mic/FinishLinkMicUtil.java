/*
 * Shows confirmation dialogs that end a multi-mic link. One dialog lets the current user remove
 * another user from a mic, and the other lets the user give up their own mic. On confirm, each
 * sends its request through the ShowMaster service and dismisses itself; cancel only dismisses.
 * The Context must be a BaseFragmentActivity, because both methods cast it to reach the fragment
 * manager, and both dialogs use the same fragment tag.
 */
package com.vv51.mvbox.vvlive.show.manager.mic;

import android.content.Context;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.dialog.ConfirmDialog;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

public final class FinishLinkMicUtil {

    private final Context context;

    /**
     * Resolved once per instance from the application's service factory when the object is built.
     */
    private final ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);

    public FinishLinkMicUtil(Context context) {
        this.context = context;
    }

    public void showKickoutLinkMicDialog(final long userId, String nickName) {
        // A zero id counts as no target, so no dialog is shown and no request can be sent.
        if (userId == 0) return;
        // The message is the kickout text template formatted with the nickname; the two trailing
        // integers are passed to ConfirmDialog unchanged.
        ConfirmDialog dialog = ConfirmDialog.newInstance(
                ResourceUtil.getString(R.string.hint)
                , StringFormatUtil.format(ResourceUtil.getString(R.string.live_much_mic_anchor_finish_link), nickName)
                , 3
                , 2
                ).setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        // kick out mic
                        showMaster.ClientMicKickoutReq(userId);
                        dialog.dismiss();
                    }
                });
        dialog.show(((BaseFragmentActivity) context).getSupportFragmentManager(), "FinishMicFragment");
    }

    public void showGiveUpLinkMicDialog() {
        ConfirmDialog dialog = ConfirmDialog.newSimpleInstance(
                "", ResourceUtil.getString(R.string.live_much_mic_audience_finish_link), 3
                ).setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        // give up mic
                        showMaster.ClientMicGiveUpReq();
                        dialog.dismiss();
                    }
                });
        // Unlike the kickout dialog, this one cannot be closed by the back key or an outside
        // touch, so the user must pick confirm or cancel.
        dialog.setCancelable(false);
        dialog.show(((BaseFragmentActivity) context).getSupportFragmentManager(), "FinishMicFragment");
    }
}
