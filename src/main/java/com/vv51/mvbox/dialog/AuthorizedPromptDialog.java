/*
 * Shows a centered prompt that back presses and outside touches cannot close. Only the next button
 * closes it; when a listener is set, that tap also sends a tracking event and calls onClickNext
 * before dismissing. An instance recreated from saved state dismisses itself during onCreate.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.vv51.mvbox.R;

import logging.Logger;

import tracking.EventTracker;

/**
 * 授权提示弹窗
 */

public class AuthorizedPromptDialog extends BaseCenterDialogFragment {

    private IDialogListener mListener;

    /**
     * The argument Bundle is empty; the listener has to be set with setDialogListener after
     * creation.
     */
    public static AuthorizedPromptDialog newInstance() {
        Bundle bundle = new Bundle();
        AuthorizedPromptDialog overtimeDialog = new AuthorizedPromptDialog();
        overtimeDialog.setArguments(bundle);
        return overtimeDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.info("savedInstanceState = " + savedInstanceState);
        // A non-null state means the fragment was recreated. mListener is a plain field that is
        // not saved, so the restored copy would have no listener and is closed at once.
        if (savedInstanceState != null) {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                log.error(Logger.getStackTraceString(e));
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_authorized_prompt, null);

        Dialog dialog = createCenterDialog(view);

        dialog.setCanceledOnTouchOutside(false);

        // Returning true consumes KEYCODE_BACK so the dialog stays open; every other key is passed
        // on.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                    default:
                        return false;
                }
            }
        });
        view.findViewById(R.id.iv_ap_dialog_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking event and callback fire only when a listener is set, but the dialog
                // closes either way.
                if (mListener != null) {
                    EventTracker.getInstance().reportAuthorizedPromptNext();

                    mListener.onClickNext(AuthorizedPromptDialog.this);
                }
                dismissAllowingStateLoss();
            }
        });
        return dialog;
    }

    public void setDialogListener(IDialogListener listener) {
        mListener = listener;
    }

    public interface IDialogListener {

        void onClickNext(AuthorizedPromptDialog dialog);

    }
}
