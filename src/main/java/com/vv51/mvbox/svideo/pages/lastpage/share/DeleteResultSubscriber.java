/*
 * Receives the delete request's response on the main thread, passing a successful response to the
 * owning action and the optional listener, and reporting failure with a toast.
 */
package com.vv51.mvbox.svideo.pages.lastpage.share;

import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ToastUtil2;

import rx.Observer;

class DeleteResultSubscriber implements Observer<Rsp> {
    final NormalDialogFragment fragment;
    final DeleteDialogListener dialogListener;


    DeleteResultSubscriber(DeleteDialogListener dialogListener, NormalDialogFragment fragment) {
        this.dialogListener = dialogListener;
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        dialogListener.outer.log.error(throwable.getMessage());
        fragment.dismiss();
        // The failure toast is shown only when a connection exists; the action is closed in both
        // cases.
        if (!NetworkUtils.isNoConnection()) {
            ToastUtil2.showToast(R.string.svideo_share_save_delete_fail);
        }
        dialogListener.outer.close();
    }

    @Override
    public void onNext(Rsp rsp) {
        // The subclass sees the response before the optional listener, and the dialog is dismissed
        // last.
        dialogListener.outer.onDeleteResult(rsp, dialogListener.info);

        if (dialogListener.listener != null) {
            dialogListener.listener.onResult(rsp);
        }
        fragment.dismiss();
    }
}
