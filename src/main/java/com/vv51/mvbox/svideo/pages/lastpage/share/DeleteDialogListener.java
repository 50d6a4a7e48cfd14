/*
 * Handles the delete confirmation dialog's buttons: confirm submits a "clickok" statistic and
 * starts the delete request, cancel submits a "cancel" statistic, and both close the dialog.
 */
package com.vv51.mvbox.svideo.pages.lastpage.share;

import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.util.DensityUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

class DeleteDialogListener implements NormalDialogFragment.OnButtonClickListener {
    final DeleteAbsFuncType outer;
    final SmallVideoInfo info;
    final DeleteCallbacks.ChorusDataListener listener;

    DeleteDialogListener(DeleteAbsFuncType outer, SmallVideoInfo info, DeleteCallbacks.ChorusDataListener listener) {
        this.outer = outer;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void onConfirm(NormalDialogFragment normalDialogFragment) {
        // Repeated fast taps are ignored so a single confirmation cannot start two delete
        // requests.
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        outer.createDeleteReport(info).setAction("clickok").submit();

        Subscription sub = outer.httpApi.smallVideoDelete(info.getSmartVideoId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteResultSubscriber(this, normalDialogFragment));

        // The subscription is registered with the inherited workAreaContext, and the dialog is
        // dismissed right away while the response is still pending; DeleteResultSubscriber handles
        // the outcome on the main thread.
        outer.workAreaContext.add(sub);
        normalDialogFragment.dismiss();

    }

    @Override
    public void onCancel(NormalDialogFragment normalDialogFragment) {
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }

        outer.createDeleteReport(info).setAction("cancel").submit();
        normalDialogFragment.dismiss();
    }

    @Override
    public void onHint(NormalDialogFragment normalDialogFragment) {
        NormalDialogFragment.OnButtonClickListener.super.onHint(normalDialogFragment);
    }
}
