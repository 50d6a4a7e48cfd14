package com.vv51.mvbox.vvlive.dialog;

import androidx.fragment.app.DialogFragment;

/** A dialog showing a web page; the page's close button closes it (dismissDialog). */
public class BaseWebViewDialogFragment extends DialogFragment {

    /** Closes the dialog, also after its activity saved its state. */
    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
