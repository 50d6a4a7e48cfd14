package xa0;

import ga0.BaseEditorFragment;

/** The subtitle text editor the video editor opens over its page for one subtitle. */
public class SubtitleEditFragment extends BaseEditorFragment {

    /** Told about the edit of the subtitle. */
    public interface Listener {
    }

    private Listener listener;
    private int subtitleIndex;
    private boolean editing;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSubtitleIndex(int subtitleIndex) {
        this.subtitleIndex = subtitleIndex;
    }

    public boolean isEditing() {
        return editing;
    }
}
