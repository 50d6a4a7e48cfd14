/*
 * The calls a resing screen takes from its presenter: receiving the presenter, saying whether a
 * song is being read, and showing song info, rank state, best voices, an off-shelf notice or the
 * exit dialog.
 */
package resinger;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;

import java.util.List;

/** The resing screen (ResingerActivity) as its presenter sees it. */
public interface ResingerView {
    void setPresenter(ResingerPresenter presenter);

    boolean isReadingSong();

    void bindRankState(int loadResult, long rankId);

    void showExitDialog();

    void showSongInfo(Song song);

    void onSongRemovedFromShelf();

    void showBestVoices(List<BestVoiceRsp.WorksBean> bestVoiceList, boolean isAuth);
}
