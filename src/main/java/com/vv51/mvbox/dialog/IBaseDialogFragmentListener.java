package com.vv51.mvbox.dialog;

/** Told when a BaseDialogFragment is dismissed. */
public interface IBaseDialogFragmentListener {

    void onDismiss();
}
