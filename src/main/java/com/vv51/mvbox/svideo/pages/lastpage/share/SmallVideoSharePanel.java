package com.vv51.mvbox.svideo.pages.lastpage.share;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;

/**
 * The share panel of a short video (the work, and the page type it is shared from). The panel's
 * share targets are not in the tree: it shows its title and the work's title.
 */
public class SmallVideoSharePanel extends DialogFragment {
    private static final String KEY_INFO = "info";
    private static final String KEY_FROM_TYPE = "from_type";

    public static SmallVideoSharePanel newInstance(SmallVideoInfo info) {
        SmallVideoSharePanel panel = new SmallVideoSharePanel();
        Bundle args = new Bundle();
        args.putParcelable(KEY_INFO, info);
        panel.setArguments(args);
        return panel;
    }

    /** Where the share starts from (1: the upload banner's play library button). */
    public void setFromType(int fromType) {
        requireArguments().putInt(KEY_FROM_TYPE, fromType);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SmallVideoInfo info = requireArguments().getParcelable(KEY_INFO);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.menu_share_text)
                .setMessage(info != null ? info.getTitle() : null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
