package subtitle;

import com.vv51.mvbox.repository.entities.AutoSubtitleTextResult;

/** What a subtitle line's presenter tells its row (AutoSubTitleEditView). */
public interface SubtitleCallback {
    /** The line was broken in two where the user typed a new line. */
    void onResultsReady(AutoSubtitleTextResult[] split);

    void onTimingChanged();
}
