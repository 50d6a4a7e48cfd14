package o50;

import com.vv51.mvbox.module.UploadSettings;

/** What the saved recordings page asks of its presenter: a tapped recording, a row's mark. */
public interface RecordPresenter {

    void handleItemClick(UploadSettings settings);

    /** Whether the room's song player holds this recording's song now. */
    boolean isPlaying(UploadSettings settings);

    void destory();
}
