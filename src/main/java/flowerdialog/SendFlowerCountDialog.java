/*
 * Shows a numeric text field prefilled with 1 in an alert dialog; OK posts the entered count with
 * the work's id on the app bus, while cancel or an invalid entry posts nothing.
 */
package flowerdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import busevents.SelectFlowerCountEvent;
import ku0.AppEventBus;

/**
 * Asks how many flowers to send to the work (argument "avid"); the count goes out on the app bus
 * as a SelectFlowerCountEvent.
 */
public class SendFlowerCountDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText("1");
        // avid stays null when the fragment was created without arguments, and the event then
        // carries that null.
        String avid = getArguments() != null ? getArguments().getString("avid") : null;
        return new AlertDialog.Builder(requireContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    // Nine digits or fewer always fit in an int (at most 999999999), so parseInt
                    // can't overflow here; an empty field posts nothing.
                    if (!text.isEmpty() && text.length() < 10) {
                        int count = Integer.parseInt(text);
                        // Zero, e.g. "0" or "000", is dropped.
                        if (count > 0) {
                            AppEventBus.getDefault().post(new SelectFlowerCountEvent(avid, count));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
