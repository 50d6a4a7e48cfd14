package com.vv51.mvbox.design.window;

import androidx.fragment.app.DialogFragment;

/** The dialog of the design window: its views' click listeners are handed the dialog they sit in. */
public class DesignDialog extends DialogFragment {
}
