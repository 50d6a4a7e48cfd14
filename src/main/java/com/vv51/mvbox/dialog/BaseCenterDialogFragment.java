/*
 * Base for centered dialogs. Subclasses must implement onCreateDialog and can build it with
 * createCenterDialog, which applies getTheme(): NoTitleDialog unless a subclass overrides it. The
 * log field is shared with subclasses.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.R;

import logging.Logger;

public abstract class BaseCenterDialogFragment extends BaseDialogFragment {

    protected Logger log = Logger.getLogger(getClass());

    protected Dialog createCenterDialog(View contentView) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        dialog.setContentView(contentView);

        return dialog;
    }

    protected Dialog createCenterDialog() {
        return new Dialog(getActivity(), getTheme());
    }

    @Override
    abstract public Dialog onCreateDialog(Bundle savedInstanceState);

    @Override
    public int getTheme() {
        return R.style.NoTitleDialog;
    }
}
