package com.vv51.mvbox.productionalbum.tag;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
    private int dialogTitle = R.string.works_album_add_tag;

    /** maxLength: the longest name allowed, -1 for no limit. */
    public static AddWorksTagDialogFragment newInstance(TagCallback callback, int maxLength) {
        AddWorksTagDialogFragment fragment = new AddWorksTagDialogFragment();
        fragment.callback = callback;
        Bundle args = new Bundle();
        args.putInt("maxLength", maxLength);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The same dialog in a layout of its own (layoutRes: the name box goes at its end); the tip
     * (emptyTipRes) is the name box's hint.
     */
    public static AddWorksTagDialogFragment newInstance(TagCallback callback, int layoutRes, int emptyTipRes) {
        AddWorksTagDialogFragment fragment = newInstance(callback, -1);
        fragment.getArguments().putInt("layoutRes", layoutRes);
        fragment.getArguments().putInt("emptyTipRes", emptyTipRes);
        return fragment;
    }

    /** The dialog's title (a string resource); the tag title unless set before it shows. */
    public void setDialogTitle(int dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        int maxLength = getArguments() != null ? getArguments().getInt("maxLength", -1) : -1;
        if (maxLength > 0) {
            input.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
        }
        View content = input;
        int layoutRes = getArguments() != null ? getArguments().getInt("layoutRes", 0) : 0;
        if (layoutRes != 0) {
            input.setHint(getArguments().getInt("emptyTipRes"));
            content = View.inflate(requireContext(), layoutRes, null);
            ((ViewGroup) content).addView(input);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(dialogTitle)
                .setView(content)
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
