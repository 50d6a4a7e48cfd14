/*
 * Builds a centered dialog from the dialog_inter_test layout: onCreateDialog inflates it, passes
 * it through initView, which does nothing, and wraps it with the base class's createCenterDialog.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.R;

public class InterTestDialog extends BaseCenterDialogFragment {

    public static InterTestDialog newInstance() {
        return new InterTestDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_inter_test, null);
        initView(view);

        Dialog dialog = createCenterDialog(view);
        return dialog;
    }

    private void initView(View view) {
    }
}
