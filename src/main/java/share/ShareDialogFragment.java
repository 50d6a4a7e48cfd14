package share;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.R;

/**
 * The share panel that a page shows over itself. The panel's share targets are not in the tree:
 * it shows its title only; closing it closes the page that opened it only for it.
 */
public class ShareDialogFragment extends DialogFragment {

    /** The two flags are kept as the panel's arguments (what each hides or shows is not in the tree). */
    public static ShareDialogFragment newInstance(boolean flag1, boolean flag2) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("flag1", flag1);
        args.putBoolean("flag2", flag2);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.menu_share_text)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
