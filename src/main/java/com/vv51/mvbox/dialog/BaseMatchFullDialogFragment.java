package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import logging.Logger;

/**
 * Base for dialogs whose window fills the screen (createMatchFullDialog) or its width
 * (createMatchFullDialogWithWrap), in the fragment's theme.
 */
public class BaseMatchFullDialogFragment extends BaseDialogFragment {

    protected Logger log = Logger.create(getClass());

    protected Dialog createMatchFullDialog() {
        return createDialog(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected Dialog createMatchFullDialog(View contentView) {
        Dialog dialog = createMatchFullDialog();
        dialog.setContentView(contentView);
        return dialog;
    }

    /** Full width, as high as its content. */
    protected Dialog createMatchFullDialogWithWrap(View contentView) {
        Dialog dialog = createDialog(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(contentView);
        return dialog;
    }

    private Dialog createDialog(int height) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        return dialog;
    }
}
