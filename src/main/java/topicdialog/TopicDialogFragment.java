package topicdialog;

import androidx.fragment.app.DialogFragment;

/** A dialog shown over the topic page, under its simple class name as tag. */
public class TopicDialogFragment extends DialogFragment {
}
