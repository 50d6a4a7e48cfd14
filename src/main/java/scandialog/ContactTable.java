/*
 * Builds a DialogFragment whose dialog is a bare ImageView loaded from the imagePath argument.
 * newInstance stores both paths in the argument bundle, and setCancelOnTouchOutside only takes
 * effect if called before the dialog is created.
 */
package scandialog;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import java.io.File;

/** Shows the picked image while the template's material is filled from it. */
public class ContactTable extends DialogFragment {
    /**
     * Defaults to true; it is a plain field, not an argument, so a recreated fragment goes back to
     * true.
     */
    private boolean cancelOnTouchOutside = true;

    public static ContactTable newInstance(String imagePath, String originImagePath) {
        ContactTable dialog = new ContactTable();
        Bundle args = new Bundle();
        args.putString("imagePath", imagePath);
        args.putString("originImagePath", originImagePath);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        ImageView imageView = new ImageView(requireContext());
        // requireArguments throws if the fragment was not built through newInstance; a missing
        // path leaves the view empty rather than failing.
        String imagePath = requireArguments().getString("imagePath");
        if (imagePath != null) {
            imageView.setImageURI(Uri.fromFile(new File(imagePath)));
        }
        dialog.setContentView(imageView);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }
}
