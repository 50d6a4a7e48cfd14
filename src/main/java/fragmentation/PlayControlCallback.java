package fragmentation;

import androidx.fragment.app.FragmentActivity;

/** The fragment helper of a chameleon base activity: it keeps its activity. */
public class PlayControlCallback implements CareGroupTable {
    private final FragmentActivity activity;

    public PlayControlCallback(FragmentActivity activity) {
        this.activity = activity;
    }
}
