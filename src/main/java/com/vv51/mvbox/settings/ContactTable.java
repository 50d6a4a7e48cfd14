/*
 * Shows a list dialog of the field's options and, on a pick, sends the option's index to the
 * server through ModifyUserInfoTool. The field rides in the fragment arguments, set by
 * newInstance, while the listener is set separately with setListener.
 */
package com.vv51.mvbox.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ToastUtil2;

/**
 * The privacy option dialog of the message and privacy settings ("SetPrivacyDialogFragment"): the
 * field's options (everyone, friends, followed, nobody); the picked option is saved on the server
 * by ModifyUserInfoTool and, once the server takes it, handed to the listener.
 */
public class ContactTable extends DialogFragment {

    public interface OptionListener {
        void onOptionSelected(ModifyUserInfoTool.EUserInfoFieldType userInfoFieldType, int option);
    }

    private static final String KEY_FIELD = "field";

    private OptionListener listener;

    public static ContactTable newInstance(ModifyUserInfoTool.EUserInfoFieldType fieldType) {
        ContactTable dialog = new ContactTable();
        Bundle args = new Bundle();
        args.putSerializable(KEY_FIELD, fieldType);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs the arguments newInstance sets.
        ModifyUserInfoTool.EUserInfoFieldType field =
                (ModifyUserInfoTool.EUserInfoFieldType) requireArguments().getSerializable(KEY_FIELD);
        return new AlertDialog.Builder(requireActivity())
                .setItems(field.options, (dialog, which) -> save(field, which))
                .create();
    }

    private void save(ModifyUserInfoTool.EUserInfoFieldType field, int option) {
        // The listener is taken when the option is picked and used when the server answers.
        OptionListener optionListener = listener;
        // The host activity must be a BaseFragmentActivity, or this cast throws.
        ModifyUserInfoTool tool = new ModifyUserInfoTool((BaseFragmentActivity) requireActivity());
        tool.setListener((which, resultCode) -> {
            // "1000" is the only result code that reaches the listener; any other shows a
            // network-failure toast.
            if ("1000".equals(resultCode)) {
                if (optionListener != null) {
                    optionListener.onOptionSelected(which, option);
                }
            } else {
                ToastUtil2.show(R.string.http_network_failure);
            }
        });
        // The option is sent as its list index in text, so the third option is sent as "2".
        tool.saveUserInfo(field, String.valueOf(option));
    }
}
