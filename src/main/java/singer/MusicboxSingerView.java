package singer;

import com.vv51.mvbox.repository.entities.MusicSongIntent;
import com.vv51.mvbox.repository.entities.http.PhotosRsp;

import java.util.List;

/** The singer page (songs, albums and videos tabs), as its MusicboxSingerPresenter reports to it. */
public interface MusicboxSingerView {

    void setPresenter(MusicboxSingerPresenter presenter);

    /** The singer the page was opened for. */
    MusicSongIntent getMusicSongIntent();

    /**
     * A page of tab index's list came back (success) or failed; isNoNet when the device had no
     * network, refresh when it was the first page, totalNum the server's count of the whole list.
     */
    void onPageDataLoaded(int index, boolean success, boolean isNoNet, boolean refresh, List<?> list, int totalNum);

    /** The singer's photos. */
    void onPhotosLoaded(List<PhotosRsp> photoRspList);
}
