package attachment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.R;

/**
 * The attachment picker of a channel post ("/channel/SelectAttachmentDialogFragment"): lists the
 * kinds of attachment and hands the chosen one back as the fragment result REQUEST_KEY, its
 * index (TYPE_PHOTO, TYPE_VIDEO) under KEY_TYPE.
 */
public class SelectAttachmentDialogFragment extends DialogFragment {

    public static final String REQUEST_KEY = "select_attachment";
    public static final String KEY_TYPE = "type";
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_VIDEO = 1;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        CharSequence[] kinds = {getString(R.string.album), getString(R.string.channel_attachment_video)};
        return new AlertDialog.Builder(requireContext())
                .setItems(kinds, (dialog, which) -> {
                    Bundle result = new Bundle();
                    result.putInt(KEY_TYPE, which);
                    getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
