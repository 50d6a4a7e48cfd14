package privategift;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Makes the dialog where a user adds a private gift for an anonymous audience card (the card's
 * source, AnonymousAudienceInfoDialog's FROM, as its "from" argument). The private gift dialog's
 * content is not in the tree: the dialog is empty.
 */
public final class PrivateGiftDialogFactory {
    private PrivateGiftDialogFactory() {
    }

    public static DialogFragment create(int from) {
        DialogFragment dialog = new DialogFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        dialog.setArguments(args);
        return dialog;
    }
}
