/*
 * onCreateDialog builds the content in code, a status text over a horizontal progress bar. It
 * keeps both views in fields that the show and update methods change later. Until the dialog is
 * created those fields are null, and the methods change nothing but errorShown.
 */
package logdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.R;

/** Shows how a log upload goes: uploading with its progress, then success or the error. */
public class LogUploadDialog extends DialogFragment {

    private TextView stateText;
    private ProgressBar progressBar;
    /**
     * Set by showZipError and showFailure and cleared by showUploading; showSuccess leaves it as
     * it is.
     */
    private boolean errorShown;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp in pixels: at density 2.0 the padding is 48 px on each side.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        stateText = new TextView(requireContext());
        stateText.setText(R.string.log_upload_uploading);
        progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        // Progress is a percentage: updateProgress(50) fills half the bar.
        progressBar.setMax(100);
        layout.addView(stateText);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(layout);
        return dialog;
    }

    public void showUploading() {
        errorShown = false;
        show(R.string.log_upload_uploading);
    }

    public void updateProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void showSuccess() {
        show(R.string.log_upload_success);
    }

    public void showZipError() {
        errorShown = true;
        show(R.string.vvmusic_log_zip_fail);
    }

    public void showFailure() {
        errorShown = true;
        show(R.string.log_upload_failure);
    }

    public boolean isErrorShown() {
        return errorShown;
    }

    private void show(int text) {
        // Text ids given before onCreateDialog are not kept, so the created dialog starts at the
        // uploading text.
        if (stateText != null) {
            stateText.setText(text);
        }
    }
}
