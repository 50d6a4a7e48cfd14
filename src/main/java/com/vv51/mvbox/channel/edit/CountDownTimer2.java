package com.vv51.mvbox.channel.edit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A channel's share link shown in a dialog, with a button that hands it to the system share sheet
 * (what the original dialog offered is not in the tree: a guess).
 */
public class CountDownTimer2 extends DialogFragment {

    private static final String KEY_LINK = "link";

    public static CountDownTimer2 newInstance(String link) {
        CountDownTimer2 dialog = new CountDownTimer2();
        Bundle args = new Bundle();
        args.putString(KEY_LINK, link);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String link = requireArguments().getString(KEY_LINK);
        return new AlertDialog.Builder(requireContext())
                .setMessage(link)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
                    startActivity(Intent.createChooser(send, null));
                })
                .create();
    }
}
