package com.vv51.mvbox.vvlive.anchorpk;

import androidx.fragment.app.DialogFragment;

/** The dialog that shows the anchor PK views; the views only keep a reference to it. */
public class AnchorPKDialogFragment extends DialogFragment {
}
