/*
 * Builds a small progress dialog in code. newInstance stores the text in the fragment's arguments
 * and makes the dialog not cancellable. onCreateDialog later reads that text back and lays it out
 * beside a spinner inside an AlertDialog.
 */
package ih0;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** The "importing pictures" dialog of the photo selector: a spinner and the text, not cancellable. */
public class ImportProgressDialog extends DialogFragment {

    private static final String KEY_TEXT = "text";

    public static ImportProgressDialog newInstance(String text) {
        ImportProgressDialog dialog = new ImportProgressDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        // Because the text travels in the arguments, the framework can recreate the dialog with
        // the same text after a configuration change.
        dialog.setArguments(args);
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireActivity());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16dp in pixels, for example 48 at density 3.0; the text uses it only on its left, to
        // stand apart from the spinner.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(requireActivity()));
        TextView text = new TextView(requireActivity());
        text.setPadding(padding, 0, 0, 0);
        text.setText(requireArguments().getString(KEY_TEXT));
        layout.addView(text);
        return new AlertDialog.Builder(requireActivity()).setView(layout).create();
    }
}
