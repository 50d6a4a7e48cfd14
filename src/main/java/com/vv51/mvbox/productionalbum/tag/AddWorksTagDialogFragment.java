package com.vv51.mvbox.productionalbum.tag;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.R;

/** Asks for the name of a new custom work tag. */
public class AddWorksTagDialogFragment extends DialogFragment {

    public interface TagCallback {
        void onSuccess(String content);

        void onCancel();
    }

    private TagCallback callback;

    /** maxLength: the longest name allowed, -1 for no limit. */
    public static AddWorksTagDialogFragment newInstance(TagCallback callback, int maxLength) {
        AddWorksTagDialogFragment fragment = new AddWorksTagDialogFragment();
        fragment.callback = callback;
        Bundle args = new Bundle();
        args.putInt("maxLength", maxLength);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        int maxLength = getArguments() != null ? getArguments().getInt("maxLength", -1) : -1;
        if (maxLength > 0) {
            input.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.works_album_add_tag)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (callback != null) {
                        callback.onSuccess(input.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .create();
    }
}
