package topicpanel;

import androidx.fragment.app.Fragment;

/** A panel opened over the topic page under TAG; back closes it first. */
public class TopicPanelFragment extends Fragment {

    public static final String TAG = "TopicPanelFragment";

    /** Removes the panel from its screen. */
    public void dismissPanel() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
