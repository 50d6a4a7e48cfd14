package groupsetting;

import com.vv51.mvbox.dialog.BaseDialogFragment;

/** The note on what a group's "active" limit counts, shown from the limit screen. */
public class GroupLimitActiveDialog extends BaseDialogFragment {
}
