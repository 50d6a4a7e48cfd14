package ranking;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.GlobalRankingListRsp;
import com.vv51.mvbox.repository.entities.http.RspSongBean;
import com.vv51.mvbox.util.ResourceUtil;

/** One row of a global ranking list: a ranked song or a ranked musician. */
public class RankItem {
    private RspSongBean song;
    private GlobalRankingListRsp.GlobalRankMusicMan musicMan;

    public RankItem(RspSongBean song) {
        this.song = song;
    }

    public RankItem(GlobalRankingListRsp.GlobalRankMusicMan musicMan) {
        this.musicMan = musicMan;
    }

    /** The song's name, or the musician's. */
    public String getName() {
        return song != null ? song.getName() : musicMan.getName();
    }

    /** The song's singer, or how many works the musician has. */
    public String getDescription() {
        return song != null ? song.getSingerName() : ResourceUtil.getString(R.string.music_rank_works, musicMan.getZpCount());
    }
}
