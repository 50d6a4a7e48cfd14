package speechgrade;

import com.vv51.mvbox.repository.entities.http.SpeechReadDetail;

import java.util.List;

/** The graded reading list screen as its presenter sees it. */
public interface GradeSpeechListView {

    /** The readings, each grade's title row followed by its readings. */
    void updateData(List<SpeechReadDetail> detailList);

    void showEmptyState();
}
