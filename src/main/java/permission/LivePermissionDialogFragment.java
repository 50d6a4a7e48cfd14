package permission;

import androidx.fragment.app.DialogFragment;

/** The live find-friend page's permission dialog; what it asks and shows is not in the tree. */
public class LivePermissionDialogFragment extends DialogFragment {
}
