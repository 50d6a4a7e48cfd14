/*
 * Builds an AlertDialog from fields set before it is shown and reports button taps, showing and
 * dismissal to an optional listener. newInstance sets the texts, button type and cancelability;
 * the setters must run before the dialog is created to take effect. onCreateDialog picks the
 * buttons from bits of buttonType, and onStart applies the message gravity once the dialog's views
 * exist.
 */
package hf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A title, a text and one or two buttons (buttonType as NormalDialogFragment.DialogButtonType:
 * 1 confirm only, 3 cancel and confirm); the listener hears which button was tapped, and when the
 * dialog shows and goes away.
 */
public class ConfirmDialogFragment extends DialogFragment {

    /**
     * The confirm callback is required; the other three have empty defaults, so a listener
     * overrides only what it needs.
     */
    public interface ConfirmDialogListener {
        void onConfirm(ConfirmDialogFragment fragment);

        default void onCancel(ConfirmDialogFragment fragment) {
        }

        default void onDialogShow(DialogFragment fragment) {
        }

        default void onDialogDismiss(DialogFragment fragment) {
        }
    }

    /**
     * The bit of buttonType that adds the cancel button: type 3 has it (3 & 2 = 2), type 1 does
     * not (1 & 2 = 0).
     */
    private static final int TYPE_CANCEL = 2;

    private String title;
    private String content;
    private int buttonType;
    private String btn1Name;
    private String btn2Name;
    private ConfirmDialogListener listener;
    /**
     * -1 marks the gravity as unset, so onStart leaves the message view alone.
     */
    private int messageGravity = -1;

    public static ConfirmDialogFragment newInstance(String title, String content, int buttonType, int modal) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.title = title;
        fragment.content = content;
        fragment.buttonType = buttonType;
        // ModalMode.DisBackAndClick (2): neither back nor a tap outside closes it.
        fragment.setCancelable(modal != 2);
        return fragment;
    }

    public void setBtn1Name(String name) {
        btn1Name = name;
    }

    public void setBtn2Name(String name) {
        btn2Name = name;
    }

    /**
     * Writes the same field as setBtn2Name, so whichever of the two is called last sets the
     * confirm button's text.
     */
    public void setConfirmText(String text) {
        btn2Name = text;
    }

    /** The text's gravity (android.view.Gravity); unset, the dialog's own. */
    public ConfirmDialogFragment setMessageGravity(int gravity) {
        messageGravity = gravity;
        return this;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(btn2Name != null ? btn2Name : getString(android.R.string.ok), (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm(this);
                    }
                });
        // The negative button is added only when the cancel bit is set.
        if ((buttonType & TYPE_CANCEL) != 0) {
            builder.setNegativeButton(btn1Name != null ? btn1Name : getString(android.R.string.cancel), (dialog, which) -> {
                if (listener != null) {
                    listener.onCancel(this);
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so the message view can be found only after this call.
        super.onStart();
        if (messageGravity != -1 && getDialog() != null) {
            TextView message = getDialog().findViewById(android.R.id.message);
            // The message view can be missing, for example when the content is null and no message
            // was set.
            if (message != null) {
                message.setGravity(messageGravity);
            }
        }
        if (listener != null) {
            listener.onDialogShow(this);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener hears of the dismissal only after the fragment's own dismissal handling has
        // run.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDialogDismiss(this);
        }
    }
}
