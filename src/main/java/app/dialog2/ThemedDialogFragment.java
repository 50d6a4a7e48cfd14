package app.dialog2;

import android.app.Dialog;

import com.valviza.unblock.free.accelerator.top.R;

import logging.Logger;

/**
 * Concrete dialogs get the NoTitleDialog style from getTheme(), which createDialog() also uses.
 */
public abstract class ThemedDialogFragment extends BaseDialogFragment {
    public Logger logger2;

    public ThemedDialogFragment() {
        // getClass() gives the runtime subclass, so each concrete dialog logs under its own tag.
        logger2 = Logger.getLogger(ThemedDialogFragment.this.getClass().getName());
    }

    @Override
    public int getTheme() {
        return R.style.NoTitleDialog;
    }


    public Dialog createDialog() {
        return new Dialog(requireActivity(), getTheme());
    }
}
