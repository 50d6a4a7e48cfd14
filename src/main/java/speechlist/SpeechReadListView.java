package speechlist;

import androidx.annotation.NonNull;

import com.vv51.mvbox.repository.entities.http.SpeechReadDetail;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;

import java.util.List;

/**
 * A read list's page as its lists and presenter tell it: the list's detail, its collect state,
 * the texts of a tab. fromCache marks a first page (a refresh: the page ends its pull indicator
 * on it); no cache of read lists is in the tree.
 */
public interface SpeechReadListView {

    void onDetailLoaded(@NonNull SpeechReadDetail detail, boolean fromCache);

    void onCollectStateChanged(@NonNull SpeechReadDetail detail, int operateType);

    void onDetailFailed(Throwable throwable);

    void onItemsLoaded(@NonNull List<SpeechReadItem> list, boolean fromCache);

    void onItemsNotLoaded(boolean fromCache);
}
