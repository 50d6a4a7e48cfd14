package topichome;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The page of one topic (topic_id), opened on the tab topic_tab when one is given. It remembers
 * whether the topic's data changed while it was open, so that the screen can report it back.
 */
public class TopicHomeFragment extends Fragment {

    private boolean dataChanged;

    public static TopicHomeFragment newInstance(long topicId, String topicTab) {
        TopicHomeFragment fragment = new TopicHomeFragment();
        Bundle args = new Bundle();
        args.putLong("topic_id", topicId);
        args.putString("topic_tab", topicTab);
        fragment.setArguments(args);
        return fragment;
    }

    /** An article was published to the topic. */
    public void onVpPublished() {
        dataChanged = true;
    }

    /** A screen opened from the topic (request 17) came back with RESULT_OK. */
    public void handleResultOk() {
        dataChanged = true;
    }

    public boolean isDataChanged() {
        return dataChanged;
    }
}
